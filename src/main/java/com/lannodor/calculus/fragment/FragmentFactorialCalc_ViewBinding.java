/*
 * Wires FragmentFactorialCalc's etNumber and etFactor fields to the views in its inflated layout
 * and nulls them on unbind; ButterKnife.bind in the fragment's onCreateView creates it.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentFactorialCalc_ViewBinding<T extends FragmentFactorialCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFactorialCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is looked up in source and cast to EditText, and a missing view fails with an error
    // naming the field.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etFactor = Utils.findRequiredViewAsType(source, R.id.etFactor, "field 'etFactor'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etFactor = null;

    this.target = null;
  }
}
