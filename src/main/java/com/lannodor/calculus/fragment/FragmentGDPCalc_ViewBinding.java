/*
 * Connects FragmentGDPCalc's annotated fields to the views of its inflated layout and later
 * disconnects them. The constructor finds each of the twelve views by id inside source and stores
 * it in the matching field of target. unbind sets those same fields back to null and then drops
 * its own reference to target, so it succeeds only once per binding.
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

public class FragmentGDPCalc_ViewBinding<T extends FragmentGDPCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGDPCalc_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, naming the field in the message through the quoted description.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.lblRssss = Utils.findRequiredViewAsType(source, R.id.lblRssss, "field 'lblRssss'", TextView.class);
    target.lblRsssss = Utils.findRequiredViewAsType(source, R.id.lblRsssss, "field 'lblRsssss'", TextView.class);
    target.lblRssssss = Utils.findRequiredViewAsType(source, R.id.lblRssssss, "field 'lblRssssss'", TextView.class);
    target.etPrivateConsumption = Utils.findRequiredViewAsType(source, R.id.etPrivateConsumption, "field 'etPrivateConsumption'", EditText.class);
    target.etGrossInvestment = Utils.findRequiredViewAsType(source, R.id.etGrossInvestment, "field 'etGrossInvestment'", EditText.class);
    target.etGovernmentSpending = Utils.findRequiredViewAsType(source, R.id.etGovernmentSpending, "field 'etGovernmentSpending'", EditText.class);
    target.etExports = Utils.findRequiredViewAsType(source, R.id.etExports, "field 'etExports'", EditText.class);
    target.etImports = Utils.findRequiredViewAsType(source, R.id.etImports, "field 'etImports'", EditText.class);
    target.etGDP = Utils.findRequiredViewAsType(source, R.id.etGDP, "field 'etGDP'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;
    target.lblRssss = null;
    target.lblRsssss = null;
    target.lblRssssss = null;
    target.etPrivateConsumption = null;
    target.etGrossInvestment = null;
    target.etGovernmentSpending = null;
    target.etExports = null;
    target.etImports = null;
    target.etGDP = null;

    // Cleared last, which is what lets the check above detect a repeated call.
    this.target = null;
  }
}
