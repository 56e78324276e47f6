/*
 * Looks up FragmentCombinationCalc's three fields by ID in an inflated layout and stores them in
 * its @BindView fields. unbind nulls them and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentCombinationCalc_ViewBinding<T extends FragmentCombinationCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCombinationCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Uses ButterKnife's internal Utils, which throws when an ID is missing from source or names a
    // view of another type.
    target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
    target.etR = Utils.findRequiredViewAsType(source, R.id.etR, "field 'etR'", EditText.class);
    target.etCombinations = Utils.findRequiredViewAsType(source, R.id.etCombinations, "field 'etCombinations'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etN = null;
    target.etR = null;
    target.etCombinations = null;

    this.target = null;
  }
}
