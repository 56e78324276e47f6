/*
 * Fills the eight view fields of FragmentEMI from the inflated layout when ButterKnife.bind
 * creates this binding, and sets them all back to null in unbind. Each lookup names its field in
 * the message reported when the view is missing or has the wrong type.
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

public class FragmentEMI_ViewBinding<T extends FragmentEMI> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentEMI_ViewBinding(T target, View source) {
    // Kept so unbind can clear the same fragment's fields.
    this.target = target;

    target.lblMonth2 = Utils.findRequiredViewAsType(source, R.id.lblMonth2, "field 'lblMonth2'", TextView.class);
    target.lblMonthHidden = Utils.findRequiredViewAsType(source, R.id.lblMonthHidden, "field 'lblMonthHidden'", TextView.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.etDuration = Utils.findRequiredViewAsType(source, R.id.etDuration, "field 'etDuration'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etInsterestRate = Utils.findRequiredViewAsType(source, R.id.etInsterestRate, "field 'etInsterestRate'", EditText.class);
    target.etMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.etMonthlyPayment, "field 'etMonthlyPayment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblMonth2 = null;
    target.lblMonthHidden = null;
    target.lblRs = null;
    target.lblRss = null;
    target.etDuration = null;
    target.etAmount = null;
    target.etInsterestRate = null;
    target.etMonthlyPayment = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
