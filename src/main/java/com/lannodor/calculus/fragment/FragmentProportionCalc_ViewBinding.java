/*
 * Connects FragmentProportionCalc's four EditText fields to their views by id and lets them be
 * released again. The constructor looks up each id in the given root view and assigns the typed
 * result to the target's field. unbind sets those fields and the target reference to null, so a
 * second call finds no target and throws.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentProportionCalc_ViewBinding<T extends FragmentProportionCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentProportionCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText, so a layout missing any of these fields fails here.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etDividedBy = Utils.findRequiredViewAsType(source, R.id.etDividedBy, "field 'etDividedBy'", EditText.class);
    target.etDividedBy2 = Utils.findRequiredViewAsType(source, R.id.etDividedBy2, "field 'etDividedBy2'", EditText.class);
    target.etEquals = Utils.findRequiredViewAsType(source, R.id.etEquals, "field 'etEquals'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, which makes this check reject a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etDividedBy = null;
    target.etDividedBy2 = null;
    target.etEquals = null;

    this.target = null;
  }
}
