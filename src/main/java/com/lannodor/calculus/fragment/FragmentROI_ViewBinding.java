/*
 * Binds the three EditText fields and the two currency labels of a FragmentROI target from its
 * inflated view by resource id, and each lookup requires a view of that type. unbind nulls them
 * all again. The constructor must come before unbind, and unbind works once per binding.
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

public class FragmentROI_ViewBinding<T extends FragmentROI> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public FragmentROI_ViewBinding(T target, View source) {
    this.target = target;

    target.etInvestedAmount = Utils.findRequiredViewAsType(source, R.id.etInvestedAmount, "field 'etInvestedAmount'", EditText.class);
    target.etReturnAmount = Utils.findRequiredViewAsType(source, R.id.etReturnAmount, "field 'etReturnAmount'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvestedAmount = null;
    target.etReturnAmount = null;
    target.etResult = null;
    target.lblRs = null;
    target.lblRss = null;

    this.target = null;
  }
}
