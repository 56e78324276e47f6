/*
 * Wires ActivityNotification's views: the constructor looks up the required message TextView and
 * ivBack in source, keeps ivBack in view2131296747, and gives it a debounced listener that calls
 * clickBack. unbind reverses this, and a second call throws IllegalStateException.
 */
package com.lannodor.calculus.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class ActivityNotification_ViewBinding<T extends ActivityNotification> implements Unbinder {
  protected T target;

  private View view2131296747;

  @UiThread
  public ActivityNotification_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNotitficationMessage = Utils.findRequiredViewAsType(source, R.id.tvNotitficationMessage, "field 'tvNotitficationMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvNotitficationMessage = null;

    // The listener is removed so the stored view no longer calls back into the released activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
