/*
 * Fills the ten view fields of FragmentElectricityCostCalc from the inflated layout when
 * ButterKnife.bind creates this binding, and sets them all back to null in unbind. Each lookup
 * names its field in the message reported when a view is missing or has the wrong type.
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

/**
 * The type parameter lets the same binding fill the fields of the fragment or of any subclass.
 */
public class FragmentElectricityCostCalc_ViewBinding<T extends FragmentElectricityCostCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentElectricityCostCalc_ViewBinding(T target, View source) {
    // Kept so unbind clears the fields of the same fragment it filled.
    this.target = target;

    target.etPowerConsumption = Utils.findRequiredViewAsType(source, R.id.etPowerConsumption, "field 'etPowerConsumption'", EditText.class);
    target.etEnergyPrice = Utils.findRequiredViewAsType(source, R.id.etEnergyPrice, "field 'etEnergyPrice'", EditText.class);
    target.etUsageTime = Utils.findRequiredViewAsType(source, R.id.etUsageTime, "field 'etUsageTime'", EditText.class);
    target.etPowerConsumed = Utils.findRequiredViewAsType(source, R.id.etPowerConsumed, "field 'etPowerConsumed'", EditText.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", EditText.class);
    target.etMonthCost = Utils.findRequiredViewAsType(source, R.id.etMonthCost, "field 'etMonthCost'", EditText.class);
    target.lblRskwh = Utils.findRequiredViewAsType(source, R.id.lblRskwh, "field 'lblRskwh'", TextView.class);
    target.lblkWhDay = Utils.findRequiredViewAsType(source, R.id.lblkWhDay, "field 'lblkWhDay'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.lblRssss = Utils.findRequiredViewAsType(source, R.id.lblRssss, "field 'lblRssss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPowerConsumption = null;
    target.etEnergyPrice = null;
    target.etUsageTime = null;
    target.etPowerConsumed = null;
    target.etCost = null;
    target.etMonthCost = null;
    target.lblRskwh = null;
    target.lblkWhDay = null;
    target.lblRsss = null;
    target.lblRssss = null;

    // A null target marks the binding as cleared, so any further unbind fails the check above.
    this.target = null;
  }
}
