/*
 * Finds the two EditText views by id in the inflated layout and assigns them to the fragment's
 * fields. unbind clears those fields and the stored target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentCubeRoot_ViewBinding<T extends FragmentCubeRoot> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCubeRoot_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etRoot = Utils.findRequiredViewAsType(source, R.id.etRoot, "field 'etRoot'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etRoot = null;

    this.target = null;
  }
}
