/*
 * Butter Knife's view binding for FragmentBMI. Its constructor, created by ButterKnife.bind on the
 * UI thread, finds the three EditTexts and six TextViews by id and stores them in the fragment's
 * fields, and unbind nulls the same fields. The generic target lets a subclass of FragmentBMI
 * reuse it, and @CallSuper requires an overriding unbind to call this one.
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

public class FragmentBMI_ViewBinding<T extends FragmentBMI> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBMI_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // from the layout or the view is of another class.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etBMI = Utils.findRequiredViewAsType(source, R.id.etBMI, "field 'etBMI'", EditText.class);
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
    // A second unbind finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWeight = null;
    target.etHeight = null;
    target.etBMI = null;
    target.lblKg = null;
    target.lblCmHiddenn = null;
    target.lblM = null;
    target.lblMHiddenn = null;
    target.lblKgM = null;
    target.lblKgMHiddenn = null;

    this.target = null;
  }
}
