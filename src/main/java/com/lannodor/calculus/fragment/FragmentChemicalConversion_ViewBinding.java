/*
 * Connects FragmentChemicalConversion's four input fields to the inflated layout by id in the
 * constructor, and clears them, along with the target, in unbind.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentChemicalConversion_ViewBinding<T extends FragmentChemicalConversion> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentChemicalConversion_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not an EditText, so the layout
    // must contain all four.
    target.etBulkDensity = Utils.findRequiredViewAsType(source, R.id.etBulkDensity, "field 'etBulkDensity'", EditText.class);
    target.etKG = Utils.findRequiredViewAsType(source, R.id.etKG, "field 'etKG'", EditText.class);
    target.etLiter = Utils.findRequiredViewAsType(source, R.id.etLiter, "field 'etLiter'", EditText.class);
    target.etSpecificGravity = Utils.findRequiredViewAsType(source, R.id.etSpecificGravity, "field 'etSpecificGravity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBulkDensity = null;
    target.etKG = null;
    target.etLiter = null;
    target.etSpecificGravity = null;

    this.target = null;
  }
}
