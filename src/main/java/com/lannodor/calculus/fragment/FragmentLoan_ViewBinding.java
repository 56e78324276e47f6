/*
 * Binds the loan screen's views: the constructor looks up each of the eight view ids in the
 * inflated view and assigns the view to the matching package-private field of the target, and
 * unbind clears those fields and then the target reference.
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

public class FragmentLoan_ViewBinding<T extends FragmentLoan> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLoan_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only labels that error.
    target.lblMonth2 = Utils.findRequiredViewAsType(source, R.id.lblMonth2, "field 'lblMonth2'", TextView.class);
    target.lblMonthHidden = Utils.findRequiredViewAsType(source, R.id.lblMonthHidden, "field 'lblMonthHidden'", TextView.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.etPaymentPeriod = Utils.findRequiredViewAsType(source, R.id.etPaymentPeriod, "field 'etPaymentPeriod'", EditText.class);
    target.etFullLoan = Utils.findRequiredViewAsType(source, R.id.etFullLoan, "field 'etFullLoan'", EditText.class);
    target.etInsterestRate = Utils.findRequiredViewAsType(source, R.id.etInsterestRate, "field 'etInsterestRate'", EditText.class);
    target.etMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.etMonthlyPayment, "field 'etMonthlyPayment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblMonth2 = null;
    target.lblMonthHidden = null;
    target.lblRs = null;
    target.lblRss = null;
    target.etPaymentPeriod = null;
    target.etFullLoan = null;
    target.etInsterestRate = null;
    target.etMonthlyPayment = null;

    // Dropping the reference lets the fragment be collected even if this binder is kept.
    this.target = null;
  }
}
