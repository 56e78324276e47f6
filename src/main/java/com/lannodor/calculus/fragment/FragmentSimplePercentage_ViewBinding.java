/*
 * Assigns the three EditText fields of a FragmentSimplePercentage from an inflated view and later
 * clears them. The constructor looks each one up by id through Butter Knife, which throws if a
 * view is missing or of another type; unbind nulls the fields and drops the target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentSimplePercentage_ViewBinding<T extends FragmentSimplePercentage> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSimplePercentage_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etPer = Utils.findRequiredViewAsType(source, R.id.etPer, "field 'etPer'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etPer = null;
    target.etResult = null;

    this.target = null;
  }
}
