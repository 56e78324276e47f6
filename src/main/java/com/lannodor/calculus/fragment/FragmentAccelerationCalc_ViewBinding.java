/*
 * Connects the fragment's sixteen annotated view fields to the views of its inflated layout, and
 * later disconnects them. The constructor looks up each view by id and type and assigns it to the
 * matching field. unbind sets every one of those fields back to null and then drops the target, so
 * it succeeds only once.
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

public class FragmentAccelerationCalc_ViewBinding<T extends FragmentAccelerationCalc> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to reject a second call.
   */
  protected T target;

  @UiThread
  public FragmentAccelerationCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, naming the field in its message. A layout missing any of these views therefore fails
    // at bind time.
    target.etMass = Utils.findRequiredViewAsType(source, R.id.etMass, "field 'etMass'", EditText.class);
    target.etFinalSpeed = Utils.findRequiredViewAsType(source, R.id.etFinalSpeed, "field 'etFinalSpeed'", EditText.class);
    target.etInitialSpeed = Utils.findRequiredViewAsType(source, R.id.etInitialSpeed, "field 'etInitialSpeed'", EditText.class);
    target.etCentrifugalAcceleration = Utils.findRequiredViewAsType(source, R.id.etCentrifugalAcceleration, "field 'etCentrifugalAcceleration'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    target.etForce = Utils.findRequiredViewAsType(source, R.id.etForce, "field 'etForce'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblMS2 = Utils.findRequiredViewAsType(source, R.id.lblMS2, "field 'lblMS2'", TextView.class);
    target.lblMS2Hiddenn = Utils.findRequiredViewAsType(source, R.id.lblMS2Hiddenn, "field 'lblMS2Hiddenn'", TextView.class);
    target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
    target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
    target.lblMSs = Utils.findRequiredViewAsType(source, R.id.lblMSs, "field 'lblMSs'", TextView.class);
    // The field name differs from the id: lblMSsMHiddenn is filled from R.id.lblMSsHiddenn,
    // matching the annotation in the fragment.
    target.lblMSsMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSsHiddenn, "field 'lblMSsMHiddenn'", TextView.class);
    target.lblSec = Utils.findRequiredViewAsType(source, R.id.lblSec, "field 'lblSec'", TextView.class);
    target.lblSecHiddenn = Utils.findRequiredViewAsType(source, R.id.lblSecHiddenn, "field 'lblSecHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor set, in the same order.
    target.etMass = null;
    target.etFinalSpeed = null;
    target.etInitialSpeed = null;
    target.etCentrifugalAcceleration = null;
    target.etTime = null;
    target.etForce = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblMS2 = null;
    target.lblMS2Hiddenn = null;
    target.lblMS = null;
    target.lblMSHiddenn = null;
    target.lblMSs = null;
    target.lblMSsMHiddenn = null;
    target.lblSec = null;
    target.lblSecHiddenn = null;

    // Marks the binding as cleared, so the check above throws on a repeat call.
    this.target = null;
  }
}
