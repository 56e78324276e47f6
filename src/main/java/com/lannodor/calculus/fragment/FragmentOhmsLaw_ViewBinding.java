/*
 * Generated Butter Knife binder that assigns FragmentOhmsLaw's four EditText fields from the
 * inflated layout and nulls them on unbind. ButterKnife.bind finds this class by its name.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentOhmsLaw_ViewBinding<T extends FragmentOhmsLaw> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentOhmsLaw_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not an
    // EditText.
    target.etVoltage = Utils.findRequiredViewAsType(source, R.id.etVoltage, "field 'etVoltage'", EditText.class);
    target.etPower = Utils.findRequiredViewAsType(source, R.id.etPower, "field 'etPower'", EditText.class);
    target.etResistance = Utils.findRequiredViewAsType(source, R.id.etResistance, "field 'etResistance'", EditText.class);
    target.etCurrent = Utils.findRequiredViewAsType(source, R.id.etCurrent, "field 'etCurrent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVoltage = null;
    target.etPower = null;
    target.etResistance = null;
    target.etCurrent = null;

    // Clearing the target drops the fragment reference and is what the null check above tests on a
    // repeat call.
    this.target = null;
  }
}
