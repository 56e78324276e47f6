/*
 * Binds FragmentRootMeanCalc's three text fields by id from the inflated layout in the constructor
 * and nulls them in unbind, which may run only once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentRootMeanCalc_ViewBinding<T extends FragmentRootMeanCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRootMeanCalc_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, if the layout lacks that id or the
    // view is not an EditText.
    target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
    target.etNumInput = Utils.findRequiredViewAsType(source, R.id.etNumInput, "field 'etNumInput'", EditText.class);
    target.etMean = Utils.findRequiredViewAsType(source, R.id.etMean, "field 'etMean'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etN = null;
    target.etNumInput = null;
    target.etMean = null;

    this.target = null;
  }
}
