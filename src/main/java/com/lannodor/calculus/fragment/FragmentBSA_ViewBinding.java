/*
 * Fills FragmentBSA's nine view fields from the inflated layout by resource id when
 * ButterKnife.bind runs, and nulls them again on unbind. Each lookup throws when its id is absent
 * or the view has another type.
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

public class FragmentBSA_ViewBinding<T extends FragmentBSA> implements Unbinder {
  /**
   * Non-null between construction and unbind; the null left afterwards is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public FragmentBSA_ViewBinding(T target, View source) {
    this.target = target;

    // All lookups run in the constructor, so every field is set before ButterKnife.bind returns to
    // onCreateView.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etBSA = Utils.findRequiredViewAsType(source, R.id.etBSA, "field 'etBSA'", EditText.class);
    target.lblKg = Utils.findRequiredViewAsType(source, R.id.lblKg, "field 'lblKg'", TextView.class);
    target.lblCmHiddenn = Utils.findRequiredViewAsType(source, R.id.lblCmHiddenn, "field 'lblCmHiddenn'", TextView.class);
    target.lblM = Utils.findRequiredViewAsType(source, R.id.lblM, "field 'lblM'", TextView.class);
    target.lblMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblMHiddenn, "field 'lblMHiddenn'", TextView.class);
    target.lblKgM = Utils.findRequiredViewAsType(source, R.id.lblKgM, "field 'lblKgM'", TextView.class);
    target.lblKgMHiddenn = Utils.findRequiredViewAsType(source, R.id.lblKgMHiddenn, "field 'lblKgMHiddenn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets a destroyed view hierarchy be garbage-collected while the
    // fragment object lives on.
    target.etWeight = null;
    target.etHeight = null;
    target.etBSA = null;
    target.lblKg = null;
    target.lblCmHiddenn = null;
    target.lblM = null;
    target.lblMHiddenn = null;
    target.lblKgM = null;
    target.lblKgMHiddenn = null;

    this.target = null;
  }
}
