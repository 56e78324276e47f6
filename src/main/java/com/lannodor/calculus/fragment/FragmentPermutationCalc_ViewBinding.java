/*
 * Links the calculator's three EditText fields to views in its inflated layout. ButterKnife.bind
 * in FragmentPermutationCalc creates this object, and unbind undoes the link by setting the fields
 * to null.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPermutationCalc_ViewBinding<T extends FragmentPermutationCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPermutationCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // error names the field.
    target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
    target.etR = Utils.findRequiredViewAsType(source, R.id.etR, "field 'etR'", EditText.class);
    target.etPermutation = Utils.findRequiredViewAsType(source, R.id.etPermutation, "field 'etPermutation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etN = null;
    target.etR = null;
    target.etPermutation = null;

    this.target = null;
  }
}
