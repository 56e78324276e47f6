/*
 * Butter Knife binding for the CPC fragment. The constructor finds nine views by id in the
 * inflated layout (six EditTexts for inputs and results, and three TextViews for currency labels)
 * and assigns them to the fragment's fields. unbind sets every one of those fields to null, then
 * drops its reference to the fragment. A second unbind call therefore throws instead of silently
 * doing nothing.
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

public class FragmentCPC_ViewBinding<T extends FragmentCPC> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCPC_ViewBinding(T target, View source) {
    // The target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    target.etImpressions = Utils.findRequiredViewAsType(source, R.id.etImpressions, "field 'etImpressions'", EditText.class);
    target.etClick = Utils.findRequiredViewAsType(source, R.id.etClick, "field 'etClick'", EditText.class);
    target.etCTR = Utils.findRequiredViewAsType(source, R.id.etCTR, "field 'etCTR'", EditText.class);
    target.etTotalCost = Utils.findRequiredViewAsType(source, R.id.etTotalCost, "field 'etTotalCost'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.etCPM = Utils.findRequiredViewAsType(source, R.id.etCPM, "field 'etCPM'", EditText.class);
    // The three labels are looked up as TextView, so the layout must declare them as TextViews or
    // a subclass.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a successful unbind the target is null, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etImpressions = null;
    target.etClick = null;
    target.etCTR = null;
    target.etTotalCost = null;
    target.etResult = null;
    target.etCPM = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    // Dropping the reference lets the fragment be collected even while this binding object is
    // still held.
    this.target = null;
  }
}
