/*
 * Connects a square-root fragment to its two input fields by id, and clears them again in unbind.
 * The target is dropped last, so a second unbind throws.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentSquareRoot_ViewBinding<T extends FragmentSquareRoot> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSquareRoot_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etRoot = Utils.findRequiredViewAsType(source, R.id.etRoot, "field 'etRoot'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etRoot = null;

    this.target = null;
  }
}
