/*
 * Butter Knife's view binding for FragmentAverageCalc. ButterKnife.bind creates it on the UI
 * thread, and its constructor looks up the nine EditTexts by id and stores them in the fragment's
 * fields. unbind nulls those same fields, so the fragment must not touch its inputs afterwards.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentAverageCalc_ViewBinding<T extends FragmentAverageCalc> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentAverageCalc_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view has another class.
    target.etHash1 = Utils.findRequiredViewAsType(source, R.id.etHash1, "field 'etHash1'", EditText.class);
    target.etHash2 = Utils.findRequiredViewAsType(source, R.id.etHash2, "field 'etHash2'", EditText.class);
    target.etHash3 = Utils.findRequiredViewAsType(source, R.id.etHash3, "field 'etHash3'", EditText.class);
    target.etHash4 = Utils.findRequiredViewAsType(source, R.id.etHash4, "field 'etHash4'", EditText.class);
    target.etHash5 = Utils.findRequiredViewAsType(source, R.id.etHash5, "field 'etHash5'", EditText.class);
    target.etHash6 = Utils.findRequiredViewAsType(source, R.id.etHash6, "field 'etHash6'", EditText.class);
    target.etHash7 = Utils.findRequiredViewAsType(source, R.id.etHash7, "field 'etHash7'", EditText.class);
    target.etHash8 = Utils.findRequiredViewAsType(source, R.id.etHash8, "field 'etHash8'", EditText.class);
    target.etAverage = Utils.findRequiredViewAsType(source, R.id.etAverage, "field 'etAverage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etHash1 = null;
    target.etHash2 = null;
    target.etHash3 = null;
    target.etHash4 = null;
    target.etHash5 = null;
    target.etHash6 = null;
    target.etHash7 = null;
    target.etHash8 = null;
    target.etAverage = null;

    this.target = null;
  }
}
