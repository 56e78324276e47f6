/*
 * Binds the views of a FragmentPressureConversion to its @BindView fields. The constructor looks
 * each one up by id in the inflated view and casts it to the field's type, and unbind clears them
 * again.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.R;

public class FragmentPressureConversion_ViewBinding<T extends FragmentPressureConversion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentPressureConversion_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type; the quoted field
    // name is used in that error message.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    target.spConversion1 = Utils.findRequiredViewAsType(source, R.id.spConversion1, "field 'spConversion1'", SearchableSpinner.class);
    target.spConversion2 = Utils.findRequiredViewAsType(source, R.id.spConversion2, "field 'spConversion2'", SearchableSpinner.class);
    target.btnConvert = Utils.findRequiredViewAsType(source, R.id.btnConvert, "field 'btnConvert'", Button.class);
    target.sep = Utils.findRequiredViewAsType(source, R.id.sep, "field 'sep'", ImageView.class);
    target.tvConvertCurrency = Utils.findRequiredViewAsType(source, R.id.tvConvertCurrency, "field 'tvConvertCurrency'", TextView.class);
  }

  /**
   * Meant to be called once: a second call finds target null and throws; otherwise every bound
   * field and the target reference are set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etQuantity = null;
    target.spConversion1 = null;
    target.spConversion2 = null;
    target.btnConvert = null;
    target.sep = null;
    target.tvConvertCurrency = null;

    this.target = null;
  }
}
