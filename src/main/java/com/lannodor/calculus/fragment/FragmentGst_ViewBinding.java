/*
 * Wires FragmentGst's annotated view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type;
 * unbind nulls the same nine fields and then drops the target, so it can run only once per
 * binding.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentGst_ViewBinding<T extends FragmentGst> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGst_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or of another type, naming the field in
    // its message, so a layout missing any of these ids fails at bind time.
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
    target.etGst = Utils.findRequiredViewAsType(source, R.id.etGst, "field 'etGst'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etGstAmount = Utils.findRequiredViewAsType(source, R.id.etGstAmount, "field 'etGstAmount'", EditText.class);
    target.etTotalAmount = Utils.findRequiredViewAsType(source, R.id.etTotalAmount, "field 'etTotalAmount'", EditText.class);
    target.rbAdd = Utils.findRequiredViewAsType(source, R.id.rbAdd, "field 'rbAdd'", RadioButton.class);
    target.rbSubtract = Utils.findRequiredViewAsType(source, R.id.rbSubtract, "field 'rbSubtract'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;
    target.etGst = null;
    target.etAmount = null;
    target.etGstAmount = null;
    target.etTotalAmount = null;
    target.rbAdd = null;
    target.rbSubtract = null;

    this.target = null;
  }
}
