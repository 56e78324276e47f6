/*
 * Fills the seven view fields of a FragmentTip, four EditTexts and three TextViews, by resource id
 * from the inflated layout, and nulls them on unbind. A second unbind throws because the first one
 * clears the target reference at its end.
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

public class FragmentTip_ViewBinding<T extends FragmentTip> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentTip_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail at bind time, with the field
    // named in the message.
    target.etBill = Utils.findRequiredViewAsType(source, R.id.etBill, "field 'etBill'", EditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.etTip, "field 'etTip'", EditText.class);
    target.etTipAmount = Utils.findRequiredViewAsType(source, R.id.etTipAmount, "field 'etTipAmount'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.etTotal, "field 'etTotal'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment holds no references to the bound views.
    target.etBill = null;
    target.etTip = null;
    target.etTipAmount = null;
    target.etTotal = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    this.target = null;
  }
}
