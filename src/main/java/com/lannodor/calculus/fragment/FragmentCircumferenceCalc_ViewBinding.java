/*
 * Connects FragmentCircumferenceCalc's twelve @BindView fields to the views of an inflated layout,
 * and later disconnects them. The constructor looks up each ID in source, checks its type and
 * stores the view in the fragment's package-private field. unbind sets every field back to null
 * and drops the target, so it can run only once.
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

public class FragmentCircumferenceCalc_ViewBinding<T extends FragmentCircumferenceCalc> implements Unbinder {
  /**
   * Null after unbind, which checks it to reject a second call.
   */
  protected T target;

  @UiThread
  public FragmentCircumferenceCalc_ViewBinding(T target, View source) {
    this.target = target;

    // This Utils is ButterKnife's internal helper, not the app's
    // com.lannodor.calculus.helper.Utils. findRequiredViewAsType throws IllegalStateException when
    // the ID is absent from source or the view has another type, and the quoted text names the
    // field in that message.
    target.etDiameter = Utils.findRequiredViewAsType(source, R.id.etDiameter, "field 'etDiameter'", EditText.class);
    target.etRadius = Utils.findRequiredViewAsType(source, R.id.etRadius, "field 'etRadius'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etCircumference = Utils.findRequiredViewAsType(source, R.id.etCircumference, "field 'etCircumference'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblCm2 = Utils.findRequiredViewAsType(source, R.id.lblCm2, "field 'lblCm2'", TextView.class);
    target.lblCm2MHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm2MHiddenn, "field 'lblCm2MHiddenn'", TextView.class);
    target.lblCmm = Utils.findRequiredViewAsType(source, R.id.lblCmm, "field 'lblCmm'", TextView.class);
    // The field lblCmmMHiddenn is bound to ID lblCmmHiddenn, matching its @BindView annotation.
    target.lblCmmMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmHiddenn, "field 'lblCmmMHiddenn'", TextView.class);
    target.lblCmmm = Utils.findRequiredViewAsType(source, R.id.lblCmmm, "field 'lblCmmm'", TextView.class);
    target.lblCmmmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmmHiddenn, "field 'lblCmmmHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDiameter = null;
    target.etRadius = null;
    target.etArea = null;
    target.etCircumference = null;
    target.lblCm = null;
    target.lblCmHiddenn = null;
    target.lblCm2 = null;
    target.lblCm2MHiddenn = null;
    target.lblCmm = null;
    target.lblCmmMHiddenn = null;
    target.lblCmmm = null;
    target.lblCmmmHiddenn = null;

    // Clearing the target here is what makes a later unbind throw.
    this.target = null;
  }
}
