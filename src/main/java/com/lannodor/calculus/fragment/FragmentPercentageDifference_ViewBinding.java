/*
 * Connects FragmentPercentageDifference's four EditText fields to the views with matching ids in
 * the inflated layout, and disconnects them again. The constructor looks up each view with
 * findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind nulls the
 * four fields and the stored target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPercentageDifference_ViewBinding<T extends FragmentPercentageDifference> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentageDifference_ViewBinding(T target, View source) {
    this.target = target;

    target.etValueA = Utils.findRequiredViewAsType(source, R.id.etValueA, "field 'etValueA'", EditText.class);
    target.etValueB = Utils.findRequiredViewAsType(source, R.id.etValueB, "field 'etValueB'", EditText.class);
    target.etChange = Utils.findRequiredViewAsType(source, R.id.etChange, "field 'etChange'", EditText.class);
    target.etDifference = Utils.findRequiredViewAsType(source, R.id.etDifference, "field 'etDifference'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call reaches this check and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etValueA = null;
    target.etValueB = null;
    target.etChange = null;
    target.etDifference = null;

    this.target = null;
  }
}
