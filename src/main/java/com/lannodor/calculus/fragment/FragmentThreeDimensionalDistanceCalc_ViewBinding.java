/*
 * Wires seven EditText views from an inflated layout into the fields of a
 * FragmentThreeDimensionalDistanceCalc, and clears them again on unbind. The constructor looks up
 * each view by resource id and checks its type. unbind nulls every field and then drops the
 * target, so a second unbind call throws.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentThreeDimensionalDistanceCalc_ViewBinding<T extends FragmentThreeDimensionalDistanceCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentThreeDimensionalDistanceCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is not found under source or the view is not an
    // EditText. The quoted field name appears in that failure message.
    target.etX1 = Utils.findRequiredViewAsType(source, R.id.etX1, "field 'etX1'", EditText.class);
    target.etX2 = Utils.findRequiredViewAsType(source, R.id.etX2, "field 'etX2'", EditText.class);
    target.etY1 = Utils.findRequiredViewAsType(source, R.id.etY1, "field 'etY1'", EditText.class);
    target.etZ1 = Utils.findRequiredViewAsType(source, R.id.etZ1, "field 'etZ1'", EditText.class);
    target.etY2 = Utils.findRequiredViewAsType(source, R.id.etY2, "field 'etY2'", EditText.class);
    target.etZ2 = Utils.findRequiredViewAsType(source, R.id.etZ2, "field 'etZ2'", EditText.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran to completion.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds references to these views after
    // unbinding.
    target.etX1 = null;
    target.etX2 = null;
    target.etY1 = null;
    target.etZ1 = null;
    target.etY2 = null;
    target.etZ2 = null;
    target.etDistance = null;

    this.target = null;
  }
}
