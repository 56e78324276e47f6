/*
 * Connects FragmentPercentageIncrease's four EditText fields to the views with matching ids in the
 * inflated layout, and disconnects them again. The constructor fails through
 * findRequiredViewAsType if any id is missing or is not an EditText. unbind nulls the fields and
 * then the target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPercentageIncrease_ViewBinding<T extends FragmentPercentageIncrease> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentageIncrease_ViewBinding(T target, View source) {
    this.target = target;

    target.etDecrease = Utils.findRequiredViewAsType(source, R.id.etDecrease, "field 'etDecrease'", EditText.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.etFrom, "field 'etFrom'", EditText.class);
    target.etIs = Utils.findRequiredViewAsType(source, R.id.etIs, "field 'etIs'", EditText.class);
    target.etDifference = Utils.findRequiredViewAsType(source, R.id.etDifference, "field 'etDifference'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared last, a repeated unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDecrease = null;
    target.etFrom = null;
    target.etIs = null;
    target.etDifference = null;

    this.target = null;
  }
}
