/*
 * Connects FragmentFractionToPercent's three @BindView fields to its layout when ButterKnife.bind
 * is called. The constructor looks up each view by id and casts it to EditText; ButterKnife's
 * lookup raises an error naming the quoted field if the view is missing or has the wrong type.
 * unbind sets the fields and the held target to null.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentFractionToPercent_ViewBinding<T extends FragmentFractionToPercent> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFractionToPercent_ViewBinding(T target, View source) {
    this.target = target;

    target.etFractionNumber = Utils.findRequiredViewAsType(source, R.id.etFractionNumber, "field 'etFractionNumber'", EditText.class);
    target.etDenominator = Utils.findRequiredViewAsType(source, R.id.etDenominator, "field 'etDenominator'", EditText.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFractionNumber = null;
    target.etDenominator = null;
    target.tvResult = null;

    this.target = null;
  }
}
