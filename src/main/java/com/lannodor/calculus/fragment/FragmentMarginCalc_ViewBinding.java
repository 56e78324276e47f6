/*
 * Links the margin calculator fragment's fields to the views in its inflated layout, and later
 * detaches them. The constructor looks up each view by id under the given root view and assigns it
 * straight into the target's package-private fields. unbind reverses this by nulling those fields
 * and dropping the target, so it must follow construction and run at most once.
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

public class FragmentMarginCalc_ViewBinding<T extends FragmentMarginCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMarginCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing or the view has another type, ButterKnife
    // throws instead of leaving the field null.
    target.etCost = Utils.findRequiredViewAsType(source, R.id.etCost, "field 'etCost'", EditText.class);
    target.etRevenue = Utils.findRequiredViewAsType(source, R.id.etRevenue, "field 'etRevenue'", EditText.class);
    target.etMargin = Utils.findRequiredViewAsType(source, R.id.etMargin, "field 'etMargin'", EditText.class);
    target.etProfit = Utils.findRequiredViewAsType(source, R.id.etProfit, "field 'etProfit'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call the target is already null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCost = null;
    target.etRevenue = null;
    target.etMargin = null;
    target.etProfit = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
