/*
 * Binds and releases the five EditText and three TextView fields of a FragmentMortgageCalculator.
 * The constructor looks each one up by id in the inflated view and assigns it into the fragment's
 * package-private fields. unbind sets every one back to null and drops the fragment reference.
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

public class FragmentMortgageCalculator_ViewBinding<T extends FragmentMortgageCalculator> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMortgageCalculator_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or its view has a
    // different type. Every field below is therefore present once the constructor returns.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.etNoOfYears, "field 'etNoOfYears'", EditText.class);
    target.etPayment = Utils.findRequiredViewAsType(source, R.id.etPayment, "field 'etPayment'", EditText.class);
    target.etTotalPaid = Utils.findRequiredViewAsType(source, R.id.etTotalPaid, "field 'etTotalPaid'", EditText.class);
    // The three currency labels are bound as plain TextViews. onStart writes into them, which
    // works because binding happens in onCreateView, before the fragment starts.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAmount = null;
    target.etInterestRate = null;
    target.etNoOfYears = null;
    target.etPayment = null;
    target.etTotalPaid = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
