/*
 * Looks up eleven views of an inflated layout by resource id and stores them in the matching
 * fields of a FragmentQuitSmokingSaveCalc target: eight EditText inputs and three TextView labels.
 * The constructor does every lookup at once, and each one must find a view of the given type;
 * otherwise ButterKnife's findRequiredViewAsType fails with an error that names the field from its
 * description string. unbind reverses this by nulling every field, and it may run only once per
 * binding.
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

public class FragmentQuitSmokingSaveCalc_ViewBinding<T extends FragmentQuitSmokingSaveCalc> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public FragmentQuitSmokingSaveCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etCigarettesSmoked = Utils.findRequiredViewAsType(source, R.id.etCigarettesSmoked, "field 'etCigarettesSmoked'", EditText.class);
    target.etPackSize = Utils.findRequiredViewAsType(source, R.id.etPackSize, "field 'etPackSize'", EditText.class);
    target.etPackCost = Utils.findRequiredViewAsType(source, R.id.etPackCost, "field 'etPackCost'", EditText.class);
    target.etPacksSmoked = Utils.findRequiredViewAsType(source, R.id.etPacksSmoked, "field 'etPacksSmoked'", EditText.class);
    target.etMoneySpent = Utils.findRequiredViewAsType(source, R.id.etMoneySpent, "field 'etMoneySpent'", EditText.class);
    target.etHowLongYouNotSmoke = Utils.findRequiredViewAsType(source, R.id.etHowLongYouNotSmoke, "field 'etHowLongYouNotSmoke'", EditText.class);
    target.etReturnOnInvestment = Utils.findRequiredViewAsType(source, R.id.etReturnOnInvestment, "field 'etReturnOnInvestment'", EditText.class);
    target.etFinalSaving = Utils.findRequiredViewAsType(source, R.id.etFinalSaving, "field 'etFinalSaving'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCigarettesSmoked = null;
    target.etPackSize = null;
    target.etPackCost = null;
    target.etPacksSmoked = null;
    target.etMoneySpent = null;
    target.etHowLongYouNotSmoke = null;
    target.etReturnOnInvestment = null;
    target.etFinalSaving = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    // Dropping the reference last means any later unbind call hits the guard above.
    this.target = null;
  }
}
