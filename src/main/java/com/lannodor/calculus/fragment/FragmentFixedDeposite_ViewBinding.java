/*
 * Connects FragmentFixedDeposite's @BindView fields to its layout when ButterKnife.bind is called.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment's package-visible field. unbind later sets every field and the held target to null. The
 * quoted field names appear in the error ButterKnife raises if a view is missing or has the wrong
 * type.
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

public class FragmentFixedDeposite_ViewBinding<T extends FragmentFixedDeposite> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FragmentFixedDeposite_ViewBinding(T target, View source) {
    this.target = target;

    target.lblMonth2 = Utils.findRequiredViewAsType(source, R.id.lblMonth2, "field 'lblMonth2'", TextView.class);
    target.lblMonthHidden = Utils.findRequiredViewAsType(source, R.id.lblMonthHidden, "field 'lblMonthHidden'", TextView.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.etPaymentPeriod = Utils.findRequiredViewAsType(source, R.id.etPaymentPeriod, "field 'etPaymentPeriod'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etInsterestRate = Utils.findRequiredViewAsType(source, R.id.etInsterestRate, "field 'etInsterestRate'", EditText.class);
    target.etMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.etMonthlyPayment, "field 'etMonthlyPayment'", EditText.class);
    target.etFrequency = Utils.findRequiredViewAsType(source, R.id.etFrequency, "field 'etFrequency'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblMonth2 = null;
    target.lblMonthHidden = null;
    target.lblRs = null;
    target.lblRss = null;
    target.etPaymentPeriod = null;
    target.etAmount = null;
    target.etInsterestRate = null;
    target.etMonthlyPayment = null;
    target.etFrequency = null;

    // Dropping the target leaves the binding holding no reference to the fragment.
    this.target = null;
  }
}
