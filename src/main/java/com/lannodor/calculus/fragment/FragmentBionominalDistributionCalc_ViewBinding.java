/*
 * Binds the binomial calculator's four EditText fields from the inflated view and releases them
 * again. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * is of another type. unbind nulls the fields and then target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentBionominalDistributionCalc_ViewBinding<T extends FragmentBionominalDistributionCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentBionominalDistributionCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etN = Utils.findRequiredViewAsType(source, R.id.etN, "field 'etN'", EditText.class);
    target.etX = Utils.findRequiredViewAsType(source, R.id.etX, "field 'etX'", EditText.class);
    target.etProbability = Utils.findRequiredViewAsType(source, R.id.etProbability, "field 'etProbability'", EditText.class);
    target.etBinomialDistribution = Utils.findRequiredViewAsType(source, R.id.etBinomialDistribution, "field 'etBinomialDistribution'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etN = null;
    target.etX = null;
    target.etProbability = null;
    target.etBinomialDistribution = null;

    this.target = null;
  }
}
