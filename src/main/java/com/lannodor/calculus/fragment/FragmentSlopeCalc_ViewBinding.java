/*
 * Assigns the nine EditText fields of a FragmentSlopeCalc, four inputs and five outputs, from an
 * inflated view, and clears them again. The constructor must run on the UI thread before any field
 * is used, and unbind may be called once, since it drops the target.
 */
package com.lannodor.calculus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

public class FragmentSlopeCalc_ViewBinding<T extends FragmentSlopeCalc> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws with the quoted field
   * name if the layout lacks that id or the view is not an EditText, so a layout change fails here
   * rather than at first use.
   */
  @UiThread
  public FragmentSlopeCalc_ViewBinding(T target, View source) {
    this.target = target;

    target.etX1 = Utils.findRequiredViewAsType(source, R.id.etX1, "field 'etX1'", EditText.class);
    target.etX2 = Utils.findRequiredViewAsType(source, R.id.etX2, "field 'etX2'", EditText.class);
    target.etY1 = Utils.findRequiredViewAsType(source, R.id.etY1, "field 'etY1'", EditText.class);
    target.etY2 = Utils.findRequiredViewAsType(source, R.id.etY2, "field 'etY2'", EditText.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.etDistance, "field 'etDistance'", EditText.class);
    target.etSlope = Utils.findRequiredViewAsType(source, R.id.etSlope, "field 'etSlope'", EditText.class);
    target.etAngle = Utils.findRequiredViewAsType(source, R.id.etAngle, "field 'etAngle'", EditText.class);
    target.etDeltaX = Utils.findRequiredViewAsType(source, R.id.etDeltaX, "field 'etDeltaX'", EditText.class);
    target.etDeltaY = Utils.findRequiredViewAsType(source, R.id.etDeltaY, "field 'etDeltaY'", EditText.class);
  }

  /**
   * Nulls every bound field so the fragment stops holding the views; a second call finds a null
   * target and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etX1 = null;
    target.etX2 = null;
    target.etY1 = null;
    target.etY2 = null;
    target.etDistance = null;
    target.etSlope = null;
    target.etAngle = null;
    target.etDeltaX = null;
    target.etDeltaY = null;

    this.target = null;
  }
}
