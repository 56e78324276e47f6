/*
 * Connects FragmentGrossProfitMarginRatioCalc's four number fields and three currency labels to
 * their views by id, and unbind sets them back to null. ButterKnife.bind in the fragment's
 * onCreateView creates this binding.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentGrossProfitMarginRatioCalc_ViewBinding<T extends FragmentGrossProfitMarginRatioCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGrossProfitMarginRatioCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.etCostOfGoodSold = Utils.findRequiredViewAsType(source, R.id.etCostOfGoodSold, "field 'etCostOfGoodSold'", EditText.class);
    target.etGrossProfitForTheMonth = Utils.findRequiredViewAsType(source, R.id.etGrossProfitForTheMonth, "field 'etGrossProfitForTheMonth'", EditText.class);
    target.etTotalRevenues = Utils.findRequiredViewAsType(source, R.id.etTotalRevenues, "field 'etTotalRevenues'", EditText.class);
    target.etGrossMargin = Utils.findRequiredViewAsType(source, R.id.etGrossMargin, "field 'etGrossMargin'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCostOfGoodSold = null;
    target.etGrossProfitForTheMonth = null;
    target.etTotalRevenues = null;
    target.etGrossMargin = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
