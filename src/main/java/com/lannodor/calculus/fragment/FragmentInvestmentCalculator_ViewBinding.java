/*
 * Connects the investment calculator fragment's view fields to the widgets of its inflated layout,
 * and disconnects them later. The constructor looks up each widget by resource id in the source
 * view and stores it in the matching field of the target. unbind sets those same fields to null
 * and then drops the target. Construction must come before unbind, and unbind can succeed only
 * once per instance.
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

public class FragmentInvestmentCalculator_ViewBinding<T extends FragmentInvestmentCalculator> implements Unbinder {
  /**
   * Holds the fragment while it is bound. unbind sets it to null, and a later unbind call checks
   * for that null.
   */
  protected T target;

  @UiThread
  public FragmentInvestmentCalculator_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // absent from the layout or the view has another type. Every id listed here must therefore
    // exist in the layout.
    target.etInitialBalance = Utils.findRequiredViewAsType(source, R.id.etInitialBalance, "field 'etInitialBalance'", EditText.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.etNoOfYears, "field 'etNoOfYears'", EditText.class);
    target.etFinalBalance = Utils.findRequiredViewAsType(source, R.id.etFinalBalance, "field 'etFinalBalance'", EditText.class);
    target.etMonthlyContribution = Utils.findRequiredViewAsType(source, R.id.etMonthlyContribution, "field 'etMonthlyContribution'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInitialBalance = null;
    target.etInterestRate = null;
    target.etNoOfYears = null;
    target.etFinalBalance = null;
    target.etMonthlyContribution = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    // Clearing the reference last is what lets a repeated call be detected by the check above.
    this.target = null;
  }
}
