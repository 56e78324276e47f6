/*
 * Connects FragmentPercentageOfPercentage's six EditText fields to the views of an inflated layout
 * and disconnects them again. The constructor looks up each id in the source view and assigns the
 * view to the fragment's field. unbind sets all those fields and its own target reference to null,
 * so it can succeed once per binding.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentPercentageOfPercentage_ViewBinding<T extends FragmentPercentageOfPercentage> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPercentageOfPercentage_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText, so a mismatched layout fails at bind time.
    target.et1stPer = Utils.findRequiredViewAsType(source, R.id.et1stPer, "field 'et1stPer'", EditText.class);
    target.et2stPer = Utils.findRequiredViewAsType(source, R.id.et2stPer, "field 'et2stPer'", EditText.class);
    target.etCumulativePer = Utils.findRequiredViewAsType(source, R.id.etCumulativePer, "field 'etCumulativePer'", EditText.class);
    target.etOriginalValue = Utils.findRequiredViewAsType(source, R.id.etOriginalValue, "field 'etOriginalValue'", EditText.class);
    target.etValueAfter1stPre = Utils.findRequiredViewAsType(source, R.id.etValueAfter1stPre, "field 'etValueAfter1stPre'", EditText.class);
    target.etFinalValue = Utils.findRequiredViewAsType(source, R.id.etFinalValue, "field 'etFinalValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et1stPer = null;
    target.et2stPer = null;
    target.etCumulativePer = null;
    target.etOriginalValue = null;
    target.etValueAfter1stPre = null;
    target.etFinalValue = null;

    this.target = null;
  }
}
