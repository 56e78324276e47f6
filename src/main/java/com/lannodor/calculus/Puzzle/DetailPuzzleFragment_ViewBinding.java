/*
 * Connects the four view fields of DetailPuzzleFragment to its row layout and routes image taps to
 * clickImage. The click goes through DebouncingOnClickListener, which ignores repeat clicks until
 * the first has been handled. unbind removes that listener and nulls the fields.
 */
package com.lannodor.calculus.Puzzle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class DetailPuzzleFragment_ViewBinding<T extends DetailPuzzleFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable view is kept so unbind can detach its listener after the fields are nulled.
   */
  private View ivImageView;

  @UiThread
  public DetailPuzzleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'clickImage'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards the tap to the fragment's clickImage.
        target.clickImage();
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.desc = null;
    target.progressBarImage = null;
    target.flImage = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are
    // already null.
    ivImageView.setOnClickListener(null);
    ivImageView = null;

    this.target = null;
  }
}
