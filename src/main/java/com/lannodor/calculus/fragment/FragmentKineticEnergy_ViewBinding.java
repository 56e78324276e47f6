/*
 * Connects the kinetic energy fragment's fields to the widgets of its inflated layout, and
 * disconnects them later. The constructor finds each widget by resource id in the source view and
 * assigns it to the matching field of the target. unbind nulls the same fields and drops the
 * target. unbind succeeds only once per instance.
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

public class FragmentKineticEnergy_ViewBinding<T extends FragmentKineticEnergy> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentKineticEnergy_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted field name if an id is missing or the view has another type.
    target.etMass = Utils.findRequiredViewAsType(source, R.id.etMass, "field 'etMass'", EditText.class);
    target.etVelocity = Utils.findRequiredViewAsType(source, R.id.etVelocity, "field 'etVelocity'", EditText.class);
    target.etEnergy = Utils.findRequiredViewAsType(source, R.id.etEnergy, "field 'etEnergy'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    // The hidden unit-index labels are bound like the visible ones, so they must also be present
    // in the layout.
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblMJ = Utils.findRequiredViewAsType(source, R.id.lblMJ, "field 'lblMJ'", TextView.class);
    target.lblMJHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMJHiddenn, "field 'lblMJHiddenn'", TextView.class);
    target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
    target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMass = null;
    target.etVelocity = null;
    target.etEnergy = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblMJ = null;
    target.lblMJHiddenn = null;
    target.lblMS = null;
    target.lblMSHiddenn = null;

    // Cleared last, so the null check above detects a second call.
    this.target = null;
  }
}
