/*
 * Connects FragmentGoldenRectangleCalc's twelve view fields to views in its inflated layout by id,
 * and unbind sets them all back to null. ButterKnife.bind in the fragment's onCreateView creates
 * this binding.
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

public class FragmentGoldenRectangleCalc_ViewBinding<T extends FragmentGoldenRectangleCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGoldenRectangleCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // the layout or the view has another type.
    target.etA = Utils.findRequiredViewAsType(source, R.id.etA, "field 'etA'", EditText.class);
    target.etB = Utils.findRequiredViewAsType(source, R.id.etB, "field 'etB'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etAB = Utils.findRequiredViewAsType(source, R.id.etAB, "field 'etAB'", EditText.class);
    target.lblCm = Utils.findRequiredViewAsType(source, R.id.lblCm, "field 'lblCm'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblCm2 = Utils.findRequiredViewAsType(source, R.id.lblCm2, "field 'lblCm2'", TextView.class);
    target.lblCm2MHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCm2MHiddenn, "field 'lblCm2MHiddenn'", TextView.class);
    target.lblCmm = Utils.findRequiredViewAsType(source, R.id.lblCmm, "field 'lblCmm'", TextView.class);
    // The field lblCmmMHiddenn is filled from id lblCmmHiddenn, matching its @BindView annotation.
    target.lblCmmMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmHiddenn, "field 'lblCmmMHiddenn'", TextView.class);
    target.lblCmmm = Utils.findRequiredViewAsType(source, R.id.lblCmmm, "field 'lblCmmm'", TextView.class);
    target.lblCmmmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmmmHiddenn, "field 'lblCmmmHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here and throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etA = null;
    target.etB = null;
    target.etArea = null;
    target.etAB = null;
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
