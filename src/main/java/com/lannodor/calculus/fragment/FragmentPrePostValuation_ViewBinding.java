/*
 * Connects the valuation fragment's four EditTexts and three currency TextViews to its layout. The
 * constructor looks each one up by id and stores it in the fragment; unbind clears the fields and
 * drops the fragment, so a second call throws.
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

public class FragmentPrePostValuation_ViewBinding<T extends FragmentPrePostValuation> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPrePostValuation_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in the inflated layout with the stated widget type, or ButterKnife
    // throws and names the quoted field.
    target.etInvestment = Utils.findRequiredViewAsType(source, R.id.etInvestment, "field 'etInvestment'", EditText.class);
    target.etInvestorEquity = Utils.findRequiredViewAsType(source, R.id.etInvestorEquity, "field 'etInvestorEquity'", EditText.class);
    target.etPreMoneyval = Utils.findRequiredViewAsType(source, R.id.etPreMoneyval, "field 'etPreMoneyval'", EditText.class);
    target.etPostMoneyval = Utils.findRequiredViewAsType(source, R.id.etPostMoneyval, "field 'etPostMoneyval'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind has already run, and this body may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvestment = null;
    target.etInvestorEquity = null;
    target.etPreMoneyval = null;
    target.etPostMoneyval = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
