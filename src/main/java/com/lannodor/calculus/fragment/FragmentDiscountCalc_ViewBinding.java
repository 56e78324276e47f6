/*
 * Connects a FragmentDiscountCalc to its inflated layout. The constructor stores seven views,
 * found by id in source, in the fragment's fields: four as EditText and three as TextView. unbind
 * reverses this by nulling every field and then the target reference. unbind succeeds only once,
 * since a second call throws IllegalStateException.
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

public class FragmentDiscountCalc_ViewBinding<T extends FragmentDiscountCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDiscountCalc_ViewBinding(T target, View source) {
    // target is kept so that unbind can later reach the same fragment.
    this.target = target;

    target.etBefore = Utils.findRequiredViewAsType(source, R.id.etBefore, "field 'etBefore'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.etDiscount, "field 'etDiscount'", EditText.class);
    target.etAfter = Utils.findRequiredViewAsType(source, R.id.etAfter, "field 'etAfter'", EditText.class);
    target.etYouSave = Utils.findRequiredViewAsType(source, R.id.etYouSave, "field 'etYouSave'", EditText.class);
    target.lblRs = Utils.findRequiredViewAsType(source, R.id.lblRs, "field 'lblRs'", TextView.class);
    target.lblRss = Utils.findRequiredViewAsType(source, R.id.lblRss, "field 'lblRss'", TextView.class);
    target.lblRsss = Utils.findRequiredViewAsType(source, R.id.lblRsss, "field 'lblRsss'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBefore = null;
    target.etDiscount = null;
    target.etAfter = null;
    target.etYouSave = null;
    target.lblRs = null;
    target.lblRss = null;
    target.lblRsss = null;

    // Clearing target last makes any later unbind call fail at the null check.
    this.target = null;
  }
}
