/*
 * Connects a FragmentPercentageDecrease to its layout: the constructor assigns the four EditText
 * fields from views found by id, and unbind sets them and the stored target back to null.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPercentageDecrease_ViewBinding<T extends FragmentPercentageDecrease> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentageDecrease_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if no view has this id or the view is not an EditText, and the error
    // message includes the quoted field name.
    target.etDecrease = Utils.findRequiredViewAsType(source, R.id.etDecrease, "field 'etDecrease'", EditText.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.etFrom, "field 'etFrom'", EditText.class);
    target.etIs = Utils.findRequiredViewAsType(source, R.id.etIs, "field 'etIs'", EditText.class);
    target.etDifference = Utils.findRequiredViewAsType(source, R.id.etDifference, "field 'etDifference'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDecrease = null;
    target.etFrom = null;
    target.etIs = null;
    target.etDifference = null;

    this.target = null;
  }
}
