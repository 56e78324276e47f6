/*
 * Binds the etNumber and etHexadecimal fields of FragmentBinaryToHaxaDecimalConversion to views
 * found by id in the inflated layout, failing if either view is missing or of another type. unbind
 * later nulls both fields and drops the target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentBinaryToHaxaDecimalConversion_ViewBinding<T extends FragmentBinaryToHaxaDecimalConversion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBinaryToHaxaDecimalConversion_ViewBinding(T target, View source) {
    this.target = target;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etHexadecimal = Utils.findRequiredViewAsType(source, R.id.etHexadecimal, "field 'etHexadecimal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // Because target is nulled on the first call, a second unbind throws instead of silently
      // doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.etNumber = null;
    target.etHexadecimal = null;
    this.target = null;
  }
}
