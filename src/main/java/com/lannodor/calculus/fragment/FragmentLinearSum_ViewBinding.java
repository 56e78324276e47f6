/*
 * ButterKnife binding that assigns FragmentLinearSum's five EditText fields from the inflated
 * layout and nulls them on unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentLinearSum_ViewBinding<T extends FragmentLinearSum> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLinearSum_ViewBinding(T target, View source) {
    this.target = target;

    target.etInitialValue = Utils.findRequiredViewAsType(source, R.id.etInitialValue, "field 'etInitialValue'", EditText.class);
    target.etFinalValue = Utils.findRequiredViewAsType(source, R.id.etFinalValue, "field 'etFinalValue'", EditText.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.etSum, "field 'etSum'", EditText.class);
    target.etDifference = Utils.findRequiredViewAsType(source, R.id.etDifference, "field 'etDifference'", EditText.class);
    target.etPeriod = Utils.findRequiredViewAsType(source, R.id.etPeriod, "field 'etPeriod'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInitialValue = null;
    target.etFinalValue = null;
    target.etSum = null;
    target.etDifference = null;
    target.etPeriod = null;

    this.target = null;
  }
}
