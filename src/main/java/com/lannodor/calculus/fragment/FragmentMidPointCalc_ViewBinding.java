/*
 * Binds and releases the six EditText fields of a FragmentMidPointCalc. The constructor looks each
 * one up by id in the inflated view and assigns it straight into the fragment's package-private
 * fields, and unbind sets them back to null.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentMidPointCalc_ViewBinding<T extends FragmentMidPointCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMidPointCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view or its view is not an
    // EditText. A layout that drops one of these ids therefore fails at bind time.
    target.etX1 = Utils.findRequiredViewAsType(source, R.id.etX1, "field 'etX1'", EditText.class);
    target.etX2 = Utils.findRequiredViewAsType(source, R.id.etX2, "field 'etX2'", EditText.class);
    target.etY1 = Utils.findRequiredViewAsType(source, R.id.etY1, "field 'etY1'", EditText.class);
    target.etY2 = Utils.findRequiredViewAsType(source, R.id.etY2, "field 'etY2'", EditText.class);
    target.etXMidpoint = Utils.findRequiredViewAsType(source, R.id.etXMidpoint, "field 'etXMidpoint'", EditText.class);
    target.etYMidpoint = Utils.findRequiredViewAsType(source, R.id.etYMidpoint, "field 'etYMidpoint'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etX1 = null;
    target.etX2 = null;
    target.etY1 = null;
    target.etY2 = null;
    target.etXMidpoint = null;
    target.etYMidpoint = null;

    this.target = null;
  }
}
