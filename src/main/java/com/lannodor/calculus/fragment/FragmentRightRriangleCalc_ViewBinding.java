/*
 * Binds and releases the views of FragmentRightRriangleCalc: the constructor looks each view up by
 * id in the inflated layout and assigns it to the fragment's package-visible field, and unbind
 * sets every field back to null. It is marked to run on the UI thread.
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

public class FragmentRightRriangleCalc_ViewBinding<T extends FragmentRightRriangleCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRightRriangleCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type, so a layout missing any of these twelve views fails at bind time
    // rather than on first use.
    target.etA = Utils.findRequiredViewAsType(source, R.id.etA, "field 'etA'", EditText.class);
    target.etB = Utils.findRequiredViewAsType(source, R.id.etB, "field 'etB'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etHypotenuse = Utils.findRequiredViewAsType(source, R.id.etHypotenuse, "field 'etHypotenuse'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblCm2 = Utils.findRequiredViewAsType(source, R.id.lblCm2, "field 'lblCm2'", TextView.class);
    target.lblCm2MHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm2MHiddenn, "field 'lblCm2MHiddenn'", TextView.class);
    target.lblCmm = Utils.findRequiredViewAsType(source, R.id.lblCmm, "field 'lblCmm'", TextView.class);
    // The field lblCmmMHiddenn is filled from the view with id lblCmmHiddenn; this is the only
    // place where field and id names differ.
    target.lblCmmMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmHiddenn, "field 'lblCmmMHiddenn'", TextView.class);
    target.lblCmmm = Utils.findRequiredViewAsType(source, R.id.lblCmmm, "field 'lblCmmm'", TextView.class);
    target.lblCmmmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmmHiddenn, "field 'lblCmmmHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etA = null;
    target.etB = null;
    target.etArea = null;
    target.etHypotenuse = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblCm2 = null;
    target.lblCm2MHiddenn = null;
    target.lblCmm = null;
    target.lblCmmMHiddenn = null;
    target.lblCmmm = null;
    target.lblCmmmHiddenn = null;

    this.target = null;
  }
}
