/*
 * Binds FragmentPercentageOffCalc's four EditText fields and three TextView labels to views in an
 * inflated layout, and clears them again. The constructor assigns each field from the source view
 * by id. unbind nulls every field and the stored target, and a second unbind throws.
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

public class FragmentPercentageOffCalc_ViewBinding<T extends FragmentPercentageOffCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentageOffCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails while binding rather than at first use.
    target.etOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'etOriginalPrice'", EditText.class);
    target.etOff = Utils.findRequiredViewAsType(source, R.id.etOff, "field 'etOff'", EditText.class);
    target.etFinalPrice = Utils.findRequiredViewAsType(source, R.id.etFinalPrice, "field 'etFinalPrice'", EditText.class);
    target.etYouSave = Utils.findRequiredViewAsType(source, R.id.etYouSave, "field 'etYouSave'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOriginalPrice = null;
    target.etOff = null;
    target.etFinalPrice = null;
    target.etYouSave = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
