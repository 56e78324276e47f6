/*
 * Fills the ten view fields of a FragmentTipNetPrice, six EditTexts and four TextViews, from an
 * inflated layout by resource id, and nulls them all again on unbind. The target reference is held
 * between the two calls and cleared last by unbind. A second unbind therefore throws instead of
 * touching a fragment that has already let go of its views.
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

public class FragmentTipNetPrice_ViewBinding<T extends FragmentTipNetPrice> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentTipNetPrice_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is not found under source or the view has a
    // different type. The message names the quoted field.
    target.etBill = Utils.findRequiredViewAsType(source, R.id.etBill, "field 'etBill'", EditText.class);
    target.etTax = Utils.findRequiredViewAsType(source, R.id.etTax, "field 'etTax'", EditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.etTip, "field 'etTip'", EditText.class);
    target.etTipAmount = Utils.findRequiredViewAsType(source, R.id.etTipAmount, "field 'etTipAmount'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.etTotal, "field 'etTotal'", EditText.class);
    target.etGrossPrice = Utils.findRequiredViewAsType(source, R.id.etGrossPrice, "field 'etGrossPrice'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.lblRssss = Utils.findRequiredViewAsType(source, R.id.lblRssss, "field 'lblRssss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field, including the labels, leaves the fragment with no references to these
    // views.
    target.etBill = null;
    target.etTax = null;
    target.etTip = null;
    target.etTipAmount = null;
    target.etTotal = null;
    target.etGrossPrice = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;
    target.lblRssss = null;

    this.target = null;
  }
}
