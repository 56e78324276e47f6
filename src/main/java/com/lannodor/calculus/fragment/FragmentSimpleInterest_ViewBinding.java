/*
 * Connects FragmentSimpleInterest's eight annotated views to its fields. The constructor looks up
 * each view in the inflated layout and assigns it to the matching field. unbind sets those fields
 * back to null and drops the target. It must be built after the layout is inflated, and each
 * instance can be unbound once.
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

public class FragmentSimpleInterest_ViewBinding<T extends FragmentSimpleInterest> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from the source view or the view has another type, so
   * the layout must provide all eight ids.
   */
  @UiThread
  public FragmentSimpleInterest_ViewBinding(T target, View source) {
    this.target = target;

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
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInitialBalance = null;
    target.etInterestRate = null;
    target.etNoOfYears = null;
    target.etFinalBalance = null;
    target.etMonthlyContribution = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
