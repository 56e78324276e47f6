/*
 * Binds the temperature conversion fragment's six view fields to views found by id in an inflated
 * layout, and clears them again on unbind. The constructor fills every field at once and fails if
 * any required view is missing or has the wrong type. unbind nulls the fields and the stored
 * target, so it can run only once per binding.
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

public class FragmentTempuratereConversion_ViewBinding<T extends FragmentTempuratereConversion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentTempuratereConversion_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted name appears in that error.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'etQuantity'", EditText.class);
    target.spConversion1 = Utils.findRequiredViewAsType(source, R.id.spConversion1, "field 'spConversion1'", SearchableSpinner.class);
    target.spConversion2 = Utils.findRequiredViewAsType(source, R.id.spConversion2, "field 'spConversion2'", SearchableSpinner.class);
    target.btnConvert = Utils.findRequiredViewAsType(source, R.id.btnConvert, "field 'btnConvert'", Button.class);
    target.sep = Utils.findRequiredViewAsType(source, R.id.sep, "field 'sep'", ImageView.class);
    target.tvConvertCurrency = Utils.findRequiredViewAsType(source, R.id.tvConvertCurrency, "field 'tvConvertCurrency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etQuantity = null;
    target.spConversion1 = null;
    target.spConversion2 = null;
    target.btnConvert = null;
    target.sep = null;
    target.tvConvertCurrency = null;

    // Dropping the target is what makes a later unbind call fail with the check above.
    this.target = null;
  }
}
