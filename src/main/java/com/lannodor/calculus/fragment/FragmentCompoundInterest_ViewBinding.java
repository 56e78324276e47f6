package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

/**
 * Binds FragmentCompoundInterest's six annotated fields to views in an inflated layout. The
 * constructor finds each view by id under the source, checks its type and stores it on the target
 * fragment. unbind reverses this by nulling every field and the target, after which another unbind
 * call fails.
 */
public class FragmentCompoundInterest_ViewBinding<T extends FragmentCompoundInterest> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCompoundInterest_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field ..." text identifies which field is missing or mistyped in ButterKnife's
    // error for a required view.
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
    // Guards against double unbinding: once target is cleared, a second call throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInitialBalance = null;
    target.etInterestRate = null;
    target.etNoOfYears = null;
    target.etFinalBalance = null;
    target.lblRs = null;
    target.lblRss = null;

    // Clearing the target drops this binding object's hold on the fragment.
    this.target = null;
  }
}
