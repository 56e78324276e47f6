/*
 * Generated Butter Knife binder for FragmentPercentOffCalc. The constructor assigns three EditText
 * and two TextView fields from the inflated layout, and unbind sets them back to null so the
 * fragment drops its view references.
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

public class FragmentPercentOffCalc_ViewBinding<T extends FragmentPercentOffCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentOffCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view's type doesn't match the field.
    target.etOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'etOriginalPrice'", EditText.class);
    target.etOff = Utils.findRequiredViewAsType(source, R.id.etOff, "field 'etOff'", EditText.class);
    target.etSalesPrice = Utils.findRequiredViewAsType(source, R.id.etSalesPrice, "field 'etSalesPrice'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOriginalPrice = null;
    target.etOff = null;
    target.etSalesPrice = null;
    target.lblRs = null;
    target.lblRss = null;

    // Clearing the target is what lets the null check above catch a repeat call.
    this.target = null;
  }
}
