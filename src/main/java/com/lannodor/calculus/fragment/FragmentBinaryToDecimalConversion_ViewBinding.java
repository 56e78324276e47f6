/*
 * Assigns etNumber and etDecimal in FragmentBinaryToDecimalConversion from the inflated layout by
 * id when ButterKnife.bind runs, and throws if either view is absent or is not an EditText. unbind
 * nulls both fields and throws if called a second time.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentBinaryToDecimalConversion_ViewBinding<T extends FragmentBinaryToDecimalConversion> implements Unbinder {
  /**
   * Non-null until unbind; the null left afterwards marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public FragmentBinaryToDecimalConversion_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etDecimal = Utils.findRequiredViewAsType(source, R.id.etDecimal, "field 'etDecimal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etDecimal = null;

    this.target = null;
  }
}
