/*
 * Connects FragmentCPM's five view fields to the views with matching ids in the inflated layout,
 * and unbind sets them all back to null. The constructor looks up each view as a required view of
 * the declared type.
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

public class FragmentCPM_ViewBinding<T extends FragmentCPM> implements Unbinder {
  /**
   * Holds the fragment while it is bound; it becomes null after unbind.
   */
  protected T target;

  @UiThread
  public FragmentCPM_ViewBinding(T target, View source) {
    this.target = target;

    target.etImpressions = Utils.findRequiredViewAsType(source, R.id.etImpressions, "field 'etImpressions'", EditText.class);
    target.etTotalCost = Utils.findRequiredViewAsType(source, R.id.etTotalCost, "field 'etTotalCost'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared at the end, so a second unbind throws instead of nulling the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etImpressions = null;
    target.etTotalCost = null;
    target.etResult = null;
    target.lblRs = null;
    target.lblRss = null;

    this.target = null;
  }
}
