/*
 * ButterKnife binding for the mass-energy screen. The constructor assigns the two input fields,
 * the two visible unit labels and their two hidden companions from the inflated layout. It throws,
 * naming the field, when an id is missing or has the wrong view type. unbind nulls the same six
 * fields and then the target, so calling it a second time throws.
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

public class FragmentEMC2_ViewBinding<T extends FragmentEMC2> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentEMC2_ViewBinding(T target, View source) {
    this.target = target;

    target.etMass = Utils.findRequiredViewAsType(source, R.id.etMass, "field 'etMass'", EditText.class);
    target.etEnergy = Utils.findRequiredViewAsType(source, R.id.etEnergy, "field 'etEnergy'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblMJ = Utils.findRequiredViewAsType(source, R.id.lblMJ, "field 'lblMJ'", TextView.class);
    target.lblMJHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMJHiddenn, "field 'lblMJHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMass = null;
    target.etEnergy = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblMJ = null;
    target.lblMJHiddenn = null;

    this.target = null;
  }
}
