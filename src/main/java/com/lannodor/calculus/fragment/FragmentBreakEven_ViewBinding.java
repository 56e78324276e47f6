/*
 * Binds the break-even screen's six EditText fields and three currency TextViews from the inflated
 * view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws
 * when an id is missing or its view has another type, so the layout must contain all nine ids.
 * unbind nulls every field and then target, so a second call finds target null and throws
 * IllegalStateException.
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

public class FragmentBreakEven_ViewBinding<T extends FragmentBreakEven> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBreakEven_ViewBinding(T target, View source) {
    this.target = target;

    target.etPreUnitCost = Utils.findRequiredViewAsType(source, R.id.etPreUnitCost, "field 'etPreUnitCost'", EditText.class);
    target.etMargin = Utils.findRequiredViewAsType(source, R.id.etMargin, "field 'etMargin'", EditText.class);
    target.etMarkUp = Utils.findRequiredViewAsType(source, R.id.etMarkUp, "field 'etMarkUp'", EditText.class);
    target.etPerUnitRevenue = Utils.findRequiredViewAsType(source, R.id.etPerUnitRevenue, "field 'etPerUnitRevenue'", EditText.class);
    target.etFixedCost = Utils.findRequiredViewAsType(source, R.id.etFixedCost, "field 'etFixedCost'", EditText.class);
    target.etYouNeedToSell = Utils.findRequiredViewAsType(source, R.id.etYouNeedToSell, "field 'etYouNeedToSell'", EditText.class);
    // The label fields are looked up as TextView, so the layout must declare them as TextViews or
    // a subclass, or the lookup throws.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPreUnitCost = null;
    target.etMargin = null;
    target.etMarkUp = null;
    target.etPerUnitRevenue = null;
    target.etFixedCost = null;
    target.etYouNeedToSell = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
