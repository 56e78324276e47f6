/*
 * Connects a FragmentDistanceCalc to its layout. The constructor finds the five EditText views by
 * id in source and assigns them to the fragment's fields. unbind sets those fields and its own
 * target back to null, so a second unbind call throws IllegalStateException.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentDistanceCalc_ViewBinding<T extends FragmentDistanceCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDistanceCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etX1 = Utils.findRequiredViewAsType(source, R.id.etX1, "field 'etX1'", EditText.class);
    target.etX2 = Utils.findRequiredViewAsType(source, R.id.etX2, "field 'etX2'", EditText.class);
    target.etY1 = Utils.findRequiredViewAsType(source, R.id.etY1, "field 'etY1'", EditText.class);
    target.etY2 = Utils.findRequiredViewAsType(source, R.id.etY2, "field 'etY2'", EditText.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etX1 = null;
    target.etX2 = null;
    target.etY1 = null;
    target.etY2 = null;
    target.etDistance = null;

    this.target = null;
  }
}
