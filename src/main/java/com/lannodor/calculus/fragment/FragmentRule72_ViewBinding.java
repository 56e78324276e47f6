/*
 * Binds and releases the two EditText fields of FragmentRule72: the constructor looks up each view
 * by id in the inflated layout and assigns it into the fragment's fields, and unbind sets them
 * back to null and drops the fragment reference.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentRule72_ViewBinding<T extends FragmentRule72> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRule72_ViewBinding(T target, View source) {
    this.target = target;

    target.etIncrease = Utils.findRequiredViewAsType(source, R.id.etIncrease, "field 'etIncrease'", EditText.class);
    target.etDoubling = Utils.findRequiredViewAsType(source, R.id.etDoubling, "field 'etDoubling'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etIncrease = null;
    target.etDoubling = null;

    this.target = null;
  }
}
