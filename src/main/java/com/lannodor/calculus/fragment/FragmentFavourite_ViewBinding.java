/*
 * Wires FragmentFavourite's grid and message views to its inflated layout and nulls them on
 * unbind. ButterKnife.bind in the fragment's onCreateView creates it, so both fields are set
 * before getList first uses them.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentFavourite_ViewBinding<T extends FragmentFavourite> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFavourite_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is looked up in source and cast to GridView or TextView, and a missing view fails
    // with an error naming the field.
    target.llFavourite = Utils.findRequiredViewAsType(source, R.id.llFavourite, "field 'llFavourite'", GridView.class);
    target.tvNoLoginNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoLoginNoRecord, "field 'tvNoLoginNoRecord'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFavourite = null;
    target.tvNoLoginNoRecord = null;

    this.target = null;
  }
}
