/*
 * Connects FragmentCentrifugalForce's fourteen view fields to their views in the inflated layout
 * by id, and unbind sets each one back to null. The constructor fetches every view as a required
 * view of the declared type. Note that lblCmmMHiddenn is filled from the view whose id is
 * lblCmmHiddenn.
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

public class FragmentCentrifugalForce_ViewBinding<T extends FragmentCentrifugalForce> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCentrifugalForce_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned in order; if a view is absent, the lookup fails before the remaining
    // fields are set.
    target.etMass = Utils.findRequiredViewAsType(source, R.id.etMass, "field 'etMass'", EditText.class);
    target.etVelocity = Utils.findRequiredViewAsType(source, R.id.etVelocity, "field 'etVelocity'", EditText.class);
    target.etRadius = Utils.findRequiredViewAsType(source, R.id.etRadius, "field 'etRadius'", EditText.class);
    target.etCentrifugalAcceleration = Utils.findRequiredViewAsType(source, R.id.etCentrifugalAcceleration, "field 'etCentrifugalAcceleration'", EditText.class);
    target.etAngularVelocity = Utils.findRequiredViewAsType(source, R.id.etAngularVelocity, "field 'etAngularVelocity'", EditText.class);
    target.etForce = Utils.findRequiredViewAsType(source, R.id.etForce, "field 'etForce'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblMS2 = Utils.findRequiredViewAsType(source, R.id.lblMS2, "field 'lblMS2'", TextView.class);
    target.lblMS2Hiddenn = Utils.findRequiredViewAsType(source, R.id.lblMS2Hiddenn, "field 'lblMS2Hiddenn'", TextView.class);
    target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
    target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
    target.lblCmm = Utils.findRequiredViewAsType(source, R.id.lblCmm, "field 'lblCmm'", TextView.class);
    target.lblCmmMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmHiddenn, "field 'lblCmmMHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field last makes a second unbind throw rather
    // than run again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to these views.
    target.etMass = null;
    target.etVelocity = null;
    target.etRadius = null;
    target.etCentrifugalAcceleration = null;
    target.etAngularVelocity = null;
    target.etForce = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblMS2 = null;
    target.lblMS2Hiddenn = null;
    target.lblMS = null;
    target.lblMSHiddenn = null;
    target.lblCmm = null;
    target.lblCmmMHiddenn = null;

    this.target = null;
  }
}
