/*
 * Connects FragmentRequiredRateOfReturnCalc's view fields to the views in its inflated layout and
 * releases them on unbind. The constructor looks up each view by id in source and assigns it, cast
 * to the field's type, to the target; unbind nulls the same fields and then drops the target.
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

public class FragmentRequiredRateOfReturnCalc_ViewBinding<T extends FragmentRequiredRateOfReturnCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRequiredRateOfReturnCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, naming the field in the message.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.etCurrentAnnualDividend = Utils.findRequiredViewAsType(source, R.id.etCurrentAnnualDividend, "field 'etCurrentAnnualDividend'", EditText.class);
    target.etGrowthRate = Utils.findRequiredViewAsType(source, R.id.etGrowthRate, "field 'etGrowthRate'", EditText.class);
    target.etRequiredRateofReturn = Utils.findRequiredViewAsType(source, R.id.etRequiredRateofReturn, "field 'etRequiredRateofReturn'", EditText.class);
    target.etCurrentPrice = Utils.findRequiredViewAsType(source, R.id.etCurrentPrice, "field 'etCurrentPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblRs = null;
    target.lblRss = null;
    target.etCurrentAnnualDividend = null;
    target.etGrowthRate = null;
    target.etRequiredRateofReturn = null;
    target.etCurrentPrice = null;

    this.target = null;
  }
}
