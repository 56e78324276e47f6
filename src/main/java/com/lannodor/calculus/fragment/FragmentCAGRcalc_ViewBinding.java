/*
 * Butter Knife binding for the CAGR fragment. The constructor looks up four EditTexts by id in the
 * inflated view and stores them in the fragment's fields. unbind sets those fields to null and
 * then clears the target, so it can run only once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentCAGRcalc_ViewBinding<T extends FragmentCAGRcalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCAGRcalc_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is absent from the layout or the view is not an EditText.
    target.etGrowthRate = Utils.findRequiredViewAsType(source, R.id.etGrowthRate, "field 'etGrowthRate'", EditText.class);
    target.etNumberOfPeriods = Utils.findRequiredViewAsType(source, R.id.etNumberOfPeriods, "field 'etNumberOfPeriods'", EditText.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.etFinalPrice, "field 'etFinalPrice'", EditText.class);
    target.etInitialPrice = Utils.findRequiredViewAsType(source, R.id.etInitialPrice, "field 'etInitialPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etGrowthRate = null;
    target.etNumberOfPeriods = null;
    target.etFinalPrice = null;
    target.etInitialPrice = null;

    this.target = null;
  }
}
