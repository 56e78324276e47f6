/*
 * Connects FragmentRecuringDeposite's view fields to the views in its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id in source and stores it, cast to
 * the field's type, in the target; unbind nulls the same fields and then drops the target.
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

public class FragmentRecuringDeposite_ViewBinding<T extends FragmentRecuringDeposite> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRecuringDeposite_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, naming the field in the message.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.etNumberOfQuartes = Utils.findRequiredViewAsType(source, R.id.etNumberOfQuartes, "field 'etNumberOfQuartes'", EditText.class);
    target.etInstallment = Utils.findRequiredViewAsType(source, R.id.etInstallment, "field 'etInstallment'", EditText.class);
    target.etInsterestRate = Utils.findRequiredViewAsType(source, R.id.etInsterestRate, "field 'etInsterestRate'", EditText.class);
    target.etMaturityValue = Utils.findRequiredViewAsType(source, R.id.etMaturityValue, "field 'etMaturityValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblRs = null;
    target.lblRss = null;
    target.etNumberOfQuartes = null;
    target.etInstallment = null;
    target.etInsterestRate = null;
    target.etMaturityValue = null;

    this.target = null;
  }
}
