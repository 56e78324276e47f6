/*
 * Generated Butter Knife binder that fills FragmentNotificaion's list and button fields from the
 * inflated view and clears them again on unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentNotificaion_ViewBinding<T extends FragmentNotificaion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNotificaion_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has a different type.
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", ListView.class);
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btnClearAll, "field 'btnClearAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNotification = null;
    target.btnClearAll = null;

    this.target = null;
  }
}
