/*
 * Connects the LCM fragment's three input and result fields to the widgets of its inflated layout
 * by resource id, and nulls them again on unbind. unbind must follow construction and succeeds
 * only once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentLCM_ViewBinding<T extends FragmentLCM> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLCM_ViewBinding(T target, View source) {
    this.target = target;

    target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
    target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etHash1 = null;
    target.etHash2 = null;
    target.etResult = null;

    this.target = null;
  }
}
