/*
 * Connects a square-footage fragment to its three input fields and six unit labels. The
 * constructor looks up each view by id in the inflated source and assigns it to the target. unbind
 * nulls those fields and drops the target, so a second unbind throws.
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

public class FragmentSquareFootage_ViewBinding<T extends FragmentSquareFootage> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSquareFootage_ViewBinding(T target, View source) {
    this.target = target;

    target.etWidth = Utils.findRequiredViewAsType(source, R.id.etWidth, "field 'etWidth'", EditText.class);
    target.etLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'etLength'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.lblKg = Utils.findRequiredViewAsType(source, R.id.lblKg, "field 'lblKg'", TextView.class);
    // The hidden labels are bound like the visible ones, so the layout must contain all of them or
    // construction fails.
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
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWidth = null;
    target.etLength = null;
    target.etArea = null;
    target.lblKg = null;
    target.lblCmHiddenn = null;
    target.lblM = null;
    target.lblMHiddenn = null;
    target.lblKgM = null;
    target.lblKgMHiddenn = null;

    // Dropping the target is the last step, so a failure above leaves the binding able to run
    // unbind again.
    this.target = null;
  }
}
