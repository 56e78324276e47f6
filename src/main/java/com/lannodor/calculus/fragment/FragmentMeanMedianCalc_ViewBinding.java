/*
 * Links the mean/median calculator's three EditText fields to views in its layout by id, and later
 * detaches them. The constructor assigns the fields and unbind nulls them, so unbind must follow
 * construction and run at most once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentMeanMedianCalc_ViewBinding<T extends FragmentMeanMedianCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMeanMedianCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
    target.etMean = Utils.findRequiredViewAsType(source, R.id.etMean, "field 'etMean'", EditText.class);
    target.etMedian = Utils.findRequiredViewAsType(source, R.id.etMedian, "field 'etMedian'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call the target is already null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etN = null;
    target.etMean = null;
    target.etMedian = null;

    this.target = null;
  }
}
