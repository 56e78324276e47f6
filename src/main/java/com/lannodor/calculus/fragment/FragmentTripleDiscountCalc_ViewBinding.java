/*
 * Binds the views of FragmentTripleDiscountCalc for ButterKnife.bind. The constructor looks up the
 * nine views by id in the inflated layout and stores them in the fragment's fields, and unbind
 * sets those fields back to null. findRequiredViewAsType throws, naming the field, when a view is
 * missing or has the wrong type, so the layout must contain all nine ids with the declared widget
 * types.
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

public class FragmentTripleDiscountCalc_ViewBinding<T extends FragmentTripleDiscountCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentTripleDiscountCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etOriginalPrice = Utils.findRequiredViewAsType(source, R.id.etOriginalPrice, "field 'etOriginalPrice'", EditText.class);
    target.etDiscount1 = Utils.findRequiredViewAsType(source, R.id.etDiscount1, "field 'etDiscount1'", EditText.class);
    target.etDiscount2 = Utils.findRequiredViewAsType(source, R.id.etDiscount2, "field 'etDiscount2'", EditText.class);
    target.etDiscount3 = Utils.findRequiredViewAsType(source, R.id.etDiscount3, "field 'etDiscount3'", EditText.class);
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
    // A second unbind throws, since target is cleared at the end of the first. Because of
    // @CallSuper, subclasses that override unbind must call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOriginalPrice = null;
    target.etDiscount1 = null;
    target.etDiscount2 = null;
    target.etDiscount3 = null;
    target.etFinalPrice = null;
    target.etYouSave = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
