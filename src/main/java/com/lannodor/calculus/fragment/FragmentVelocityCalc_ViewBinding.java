/*
 * Binds the views of FragmentVelocityCalc for ButterKnife.bind. The constructor looks up the three
 * inputs, the three unit labels and their three hidden companions by id, and stores them in the
 * fragment's fields; unbind sets them back to null. findRequiredViewAsType throws, naming the
 * field, when a view is missing or has the wrong type, so the layout must contain all nine ids.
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

public class FragmentVelocityCalc_ViewBinding<T extends FragmentVelocityCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentVelocityCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    target.etVelocity = Utils.findRequiredViewAsType(source, R.id.etVelocity, "field 'etVelocity'", EditText.class);
    target.lblSec = Utils.findRequiredViewAsType(source, R.id.lblSec, "field 'lblSec'", TextView.class);
    target.lblSecHiddenn = Utils.findRequiredViewAsType(source, R.id.lblSecHiddenn, "field 'lblSecHiddenn'", TextView.class);
    target.lblMS = Utils.findRequiredViewAsType(source, R.id.lblMS, "field 'lblMS'", TextView.class);
    target.lblMSHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMSHiddenn, "field 'lblMSHiddenn'", TextView.class);
    target.lblM = Utils.findRequiredViewAsType(source, R.id.lblM, "field 'lblM'", TextView.class);
    target.lblMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMHiddenn, "field 'lblMHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a repeated call throws. @CallSuper
    // requires overriding subclasses to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDistance = null;
    target.etTime = null;
    target.etVelocity = null;
    target.lblSec = null;
    target.lblSecHiddenn = null;
    target.lblMS = null;
    target.lblMSHiddenn = null;
    target.lblM = null;
    target.lblMHiddenn = null;

    this.target = null;
  }
}
