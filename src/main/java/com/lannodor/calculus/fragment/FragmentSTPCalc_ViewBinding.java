/*
 * Binds and releases the four EditText fields of FragmentSTPCalc: the constructor looks up each
 * required view by id in the inflated layout and assigns it into the fragment's package-private
 * fields, and unbind sets all four back to null and drops the fragment reference, so the fragment
 * must not touch them afterwards.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentSTPCalc_ViewBinding<T extends FragmentSTPCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSTPCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etVolume = Utils.findRequiredViewAsType(source, R.id.etVolume, "field 'etVolume'", EditText.class);
    target.etPressure = Utils.findRequiredViewAsType(source, R.id.etPressure, "field 'etPressure'", EditText.class);
    target.etTemperature = Utils.findRequiredViewAsType(source, R.id.etTemperature, "field 'etTemperature'", EditText.class);
    target.etSTP = Utils.findRequiredViewAsType(source, R.id.etSTP, "field 'etSTP'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVolume = null;
    target.etPressure = null;
    target.etTemperature = null;
    target.etSTP = null;

    this.target = null;
  }
}
