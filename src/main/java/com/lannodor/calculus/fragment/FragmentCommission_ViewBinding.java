/*
 * Connects FragmentCommission's annotated fields to the views of an inflated layout. The
 * constructor looks up each view by id in the source view and assigns it, checked against the
 * expected type, onto the target fragment. unbind nulls those fields and the target reference, so
 * bindings can be cleared only once.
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

public class FragmentCommission_ViewBinding<T extends FragmentCommission> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCommission_ViewBinding(T target, View source) {
    this.target = target;

    // The "field ..." label names the field in the error ButterKnife raises when the id is absent
    // or the view has another type.
    target.etSalePrice = Utils.findRequiredViewAsType(source, R.id.etSalePrice, "field 'etSalePrice'", EditText.class);
    target.etCommission = Utils.findRequiredViewAsType(source, R.id.etCommission, "field 'etCommission'", EditText.class);
    target.etCommissionAmount = Utils.findRequiredViewAsType(source, R.id.etCommissionAmount, "field 'etCommissionAmount'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSalePrice = null;
    target.etCommission = null;
    target.etCommissionAmount = null;
    target.lblRs = null;
    target.lblRss = null;

    // Dropping the reference releases the fragment from this binding object.
    this.target = null;
  }
}
