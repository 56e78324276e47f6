/*
 * ButterKnife binding for the double-discount screen. The constructor runs when ButterKnife.bind
 * is called on the fragment; it looks up the eight annotated views in the inflated layout by id
 * and assigns them to the fragment's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws with the field's name when an id is missing from the layout or its
 * view has another type, so the layout and the annotations must change together.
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

public class FragmentDoubleDiscountCalc_ViewBinding<T extends FragmentDoubleDiscountCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDoubleDiscountCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'etOriginalPrice'", EditText.class);
    target.etDiscount1 = Utils.findRequiredViewAsType(source, R.id.etDiscount1, "field 'etDiscount1'", EditText.class);
    target.etDiscount2 = Utils.findRequiredViewAsType(source, R.id.etDiscount2, "field 'etDiscount2'", EditText.class);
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
    // A second unbind finds target already null and throws here rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOriginalPrice = null;
    target.etDiscount1 = null;
    target.etDiscount2 = null;
    target.etFinalPrice = null;
    target.etYouSave = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
