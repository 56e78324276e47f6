/*
 * Binds the fragment's seventeen EditText fields to views found by id in the inflated layout, and
 * releases them again. The constructor fills every field on the target from source. unbind sets
 * the same fields back to null and drops the target, so it can run only once per binding.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentWeightedAverageCalc_ViewBinding<T extends FragmentWeightedAverageCalc> implements Unbinder {
  /**
   * Held until unbind and null afterwards; a null value is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public FragmentWeightedAverageCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id that is an EditText. The quoted field name is used
    // in the failure message.
    target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
    target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
    target.etHash3 = Utils.findRequiredViewAsType(source, R.id.etHash3, "field 'etHash3'", EditText.class);
    target.etHash4 = Utils.findRequiredViewAsType(source, R.id.etHash4, "field 'etHash4'", EditText.class);
    target.etHash5 = Utils.findRequiredViewAsType(source, R.id.etHash5, "field 'etHash5'", EditText.class);
    target.etHash6 = Utils.findRequiredViewAsType(source, R.id.etHash6, "field 'etHash6'", EditText.class);
    target.etHash7 = Utils.findRequiredViewAsType(source, R.id.etHash7, "field 'etHash7'", EditText.class);
    target.etHash8 = Utils.findRequiredViewAsType(source, R.id.etHash8, "field 'etHash8'", EditText.class);
    target.etHash11 = Utils.findRequiredViewAsType(source, R.id.etHash11, "field 'etHash11'", EditText.class);
    target.etHash12 = Utils.findRequiredViewAsType(source, R.id.etHash12, "field 'etHash12'", EditText.class);
    target.etHash13 = Utils.findRequiredViewAsType(source, R.id.etHash13, "field 'etHash13'", EditText.class);
    target.etHash14 = Utils.findRequiredViewAsType(source, R.id.etHash14, "field 'etHash14'", EditText.class);
    target.etHash15 = Utils.findRequiredViewAsType(source, R.id.etHash15, "field 'etHash15'", EditText.class);
    target.etHash16 = Utils.findRequiredViewAsType(source, R.id.etHash16, "field 'etHash16'", EditText.class);
    target.etHash17 = Utils.findRequiredViewAsType(source, R.id.etHash17, "field 'etHash17'", EditText.class);
    target.etHash18 = Utils.findRequiredViewAsType(source, R.id.etHash18, "field 'etHash18'", EditText.class);
    target.etAverage = Utils.findRequiredViewAsType(source, R.id.etAverage, "field 'etAverage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the fragment's view fields are null until a new binding is made.
    target.etHash1 = null;
    target.etHash2 = null;
    target.etHash3 = null;
    target.etHash4 = null;
    target.etHash5 = null;
    target.etHash6 = null;
    target.etHash7 = null;
    target.etHash8 = null;
    target.etHash11 = null;
    target.etHash12 = null;
    target.etHash13 = null;
    target.etHash14 = null;
    target.etHash15 = null;
    target.etHash16 = null;
    target.etHash17 = null;
    target.etHash18 = null;
    target.etAverage = null;

    this.target = null;
  }
}
