/*
 * Binds the etNumber and etOctal fields of FragmentBinaryToOctalConversion to views found by id in
 * the inflated layout, failing if either view is missing or of another type. unbind later nulls
 * both fields and drops the target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentBinaryToOctalConversion_ViewBinding<T extends FragmentBinaryToOctalConversion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBinaryToOctalConversion_ViewBinding(T target, View source) {
    this.target = target;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etOctal = Utils.findRequiredViewAsType(source, R.id.etOctal, "field 'etOctal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so any further call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.etNumber = null;
    target.etOctal = null;
    this.target = null;
  }
}
