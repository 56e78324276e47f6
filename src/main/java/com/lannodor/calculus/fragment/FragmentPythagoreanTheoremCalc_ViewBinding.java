/*
 * Connects the fragment's five EditText fields to their views in an inflated layout, and clears
 * them again on unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPythagoreanTheoremCalc_ViewBinding<T extends FragmentPythagoreanTheoremCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPythagoreanTheoremCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is of another type.
    target.etA = Utils.findRequiredViewAsType(source, R.id.etA, "field 'etA'", EditText.class);
    target.etB = Utils.findRequiredViewAsType(source, R.id.etB, "field 'etB'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etPerimeter = Utils.findRequiredViewAsType(source, R.id.etPerimeter, "field 'etPerimeter'", EditText.class);
    target.etC = Utils.findRequiredViewAsType(source, R.id.etC, "field 'etC'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etA = null;
    target.etB = null;
    target.etArea = null;
    target.etPerimeter = null;
    target.etC = null;

    this.target = null;
  }
}
