package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

/**
 * Binds FragmentFrequent's grid from fragment_favourite_frquent; ButterKnife.bind in onCreateView
 * creates it.
 */
public class FragmentFrequent_ViewBinding<T extends FragmentFrequent> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFrequent_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a GridView.
    target.llFrequent = Utils.findRequiredViewAsType(source, R.id.llFrequent, "field 'llFrequent'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFrequent = null;

    this.target = null;
  }
}
