/*
 * Connects FragmentGoldenRation's two EditText fields to their views by id in the constructor and
 * sets both back to null in unbind, which throws if called a second time.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentGoldenRation_ViewBinding<T extends FragmentGoldenRation> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentGoldenRation_ViewBinding(T target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etGolendRation = Utils.findRequiredViewAsType(source, R.id.etGolendRation, "field 'etGolendRation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target left by an earlier unbind marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNumber = null;
    target.etGolendRation = null;

    this.target = null;
  }
}
