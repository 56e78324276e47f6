/*
 * Binds the fragment's views. The constructor looks up each id in the inflated source view and
 * assigns it, cast, to the matching field on the target; unbind later sets those same fields to
 * null. findRequiredViewAsType throws an exception naming the field when a view is missing or of
 * another type, so the layout must contain all thirteen ids. The binding holds the target until
 * unbind, which may succeed only once.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.R;

public class FragmentCurrencyConvertor_ViewBinding<T extends FragmentCurrencyConvertor> implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null the bindings are live.
   */
  protected T target;

  @UiThread
  public FragmentCurrencyConvertor_ViewBinding(T target, View source) {
    this.target = target;

    target.etCurrency = Utils.findRequiredViewAsType(source, R.id.etCurrency, "field 'etCurrency'", EditText.class);
    target.spCurrency1 = Utils.findRequiredViewAsType(source, R.id.spCurrency1, "field 'spCurrency1'", SearchableSpinner.class);
    target.spCurrency2 = Utils.findRequiredViewAsType(source, R.id.spCurrency2, "field 'spCurrency2'", SearchableSpinner.class);
    target.btnConvert = Utils.findRequiredViewAsType(source, R.id.btnConvert, "field 'btnConvert'", Button.class);
    target.sep = Utils.findRequiredViewAsType(source, R.id.sep, "field 'sep'", ImageView.class);
    target.tvConvertCurrency = Utils.findRequiredViewAsType(source, R.id.tvConvertCurrency, "field 'tvConvertCurrency'", TextView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rlInfoToDefault = Utils.findRequiredViewAsType(source, R.id.rlInfoToDefault, "field 'rlInfoToDefault'", RelativeLayout.class);
    target.ivCurrency = Utils.findRequiredViewAsType(source, R.id.ivCurrency, "field 'ivCurrency'", ImageView.class);
    target.ivCurrency2 = Utils.findRequiredViewAsType(source, R.id.ivCurrency2, "field 'ivCurrency2'", ImageView.class);
    target.tvNoInterNet = Utils.findRequiredViewAsType(source, R.id.tvNoInterNet, "field 'tvNoInterNet'", TextView.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btnGotIt, "field 'btnGotIt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be released while the fragment instance lives
    // on.
    target.etCurrency = null;
    target.spCurrency1 = null;
    target.spCurrency2 = null;
    target.btnConvert = null;
    target.sep = null;
    target.tvConvertCurrency = null;
    target.pbLoader = null;
    target.llMain = null;
    target.rlInfoToDefault = null;
    target.ivCurrency = null;
    target.ivCurrency2 = null;
    target.tvNoInterNet = null;
    target.btnGotIt = null;

    this.target = null;
  }
}
