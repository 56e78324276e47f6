/*
 * ButterKnife binding for FragmentFutureValue: the constructor finds each annotated view by id in
 * the inflated layout and assigns it to the fragment's matching field, and unbind clears those
 * fields again. A missing view, or one of the wrong type, makes the lookup throw, so the layout
 * ids and field types must match the fragment.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentFutureValue_ViewBinding<T extends FragmentFutureValue> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFutureValue_ViewBinding(T target, View source) {
    this.target = target;

    target.etInitialBalance = Utils.findRequiredViewAsType(source, R.id.etInitialBalance, "field 'etInitialBalance'", EditText.class);
    target.etInterestRate = Utils.findRequiredViewAsType(source, R.id.etInterestRate, "field 'etInterestRate'", EditText.class);
    target.etNoOfYears = Utils.findRequiredViewAsType(source, R.id.etNoOfYears, "field 'etNoOfYears'", EditText.class);
    target.etFinalBalance = Utils.findRequiredViewAsType(source, R.id.etFinalBalance, "field 'etFinalBalance'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInitialBalance = null;
    target.etInterestRate = null;
    target.etNoOfYears = null;
    target.etFinalBalance = null;
    target.lblRs = null;
    target.lblRss = null;

    this.target = null;
  }
}
