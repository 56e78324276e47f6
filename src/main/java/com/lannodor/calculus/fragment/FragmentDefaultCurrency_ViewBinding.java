/*
 * Copies the three views of a FragmentDefaultCurrency layout into its fields by id, and clears
 * those fields again on unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.R;

public class FragmentDefaultCurrency_ViewBinding<T extends FragmentDefaultCurrency> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDefaultCurrency_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.spCurrency1 = Utils.findRequiredViewAsType(source, R.id.spCurrency1, "field 'spCurrency1'", SearchableSpinner.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spCurrency1 = null;
    target.pbLoader = null;
    target.llMain = null;

    this.target = null;
  }
}
