/*
 * Connects the fragment's @BindView fields to the views of an inflated layout and later releases
 * them. The constructor looks up each of the thirty ids in source and stores the typed view in the
 * matching field of target. unbind sets every one of those fields back to null and drops the
 * reference to the fragment, after which a second call throws.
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

public class FragmentWeightOnOtherPlanets_ViewBinding<T extends FragmentWeightOnOtherPlanets> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread with source being the fragment's inflated view.
   * findRequiredViewAsType fails with an exception if an id is absent or its view is not of the
   * given class, and the quoted field name is used in that error.
   */
  @UiThread
  public FragmentWeightOnOtherPlanets_ViewBinding(T target, View source) {
    this.target = target;

    // The input field first, then the nine output fields in the order the fragment declares them.
    target.etYourWeight = Utils.findRequiredViewAsType(source, R.id.etYourWeight, "field 'etYourWeight'", EditText.class);
    target.etOnMercury = Utils.findRequiredViewAsType(source, R.id.etOnMercury, "field 'etOnMercury'", EditText.class);
    target.etOnVenus = Utils.findRequiredViewAsType(source, R.id.etOnVenus, "field 'etOnVenus'", EditText.class);
    target.etOnMars = Utils.findRequiredViewAsType(source, R.id.etOnMars, "field 'etOnMars'", EditText.class);
    target.etOnJupiter = Utils.findRequiredViewAsType(source, R.id.etOnJupiter, "field 'etOnJupiter'", EditText.class);
    target.etOnSaturn = Utils.findRequiredViewAsType(source, R.id.etOnSaturn, "field 'etOnSaturn'", EditText.class);
    target.etOnNeptum = Utils.findRequiredViewAsType(source, R.id.etOnNeptum, "field 'etOnNeptum'", EditText.class);
    target.etOnUranus = Utils.findRequiredViewAsType(source, R.id.etOnUranus, "field 'etOnUranus'", EditText.class);
    target.etOnPluto = Utils.findRequiredViewAsType(source, R.id.etOnPluto, "field 'etOnPluto'", EditText.class);
    target.etOnTheMoon = Utils.findRequiredViewAsType(source, R.id.etOnTheMoon, "field 'etOnTheMoon'", EditText.class);
    // Each visible unit label is followed by its lblKGHiddenn counterpart, the pairing that
    // getResult and onClick in the fragment rely on.
    target.lblKG = Utils.findRequiredViewAsType(source, R.id.lblKG, "field 'lblKG'", TextView.class);
    target.lblKGHiddenn = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn, "field 'lblKGHiddenn'", TextView.class);
    target.lblKG2 = Utils.findRequiredViewAsType(source, R.id.lblKG2, "field 'lblKG2'", TextView.class);
    target.lblKGHiddenn2 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn2, "field 'lblKGHiddenn2'", TextView.class);
    target.lblKG3 = Utils.findRequiredViewAsType(source, R.id.lblKG3, "field 'lblKG3'", TextView.class);
    target.lblKGHiddenn3 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn3, "field 'lblKGHiddenn3'", TextView.class);
    target.lblKG4 = Utils.findRequiredViewAsType(source, R.id.lblKG4, "field 'lblKG4'", TextView.class);
    target.lblKGHiddenn4 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn4, "field 'lblKGHiddenn4'", TextView.class);
    target.lblKG5 = Utils.findRequiredViewAsType(source, R.id.lblKG5, "field 'lblKG5'", TextView.class);
    target.lblKGHiddenn5 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn5, "field 'lblKGHiddenn5'", TextView.class);
    target.lblKG6 = Utils.findRequiredViewAsType(source, R.id.lblKG6, "field 'lblKG6'", TextView.class);
    target.lblKGHiddenn6 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn6, "field 'lblKGHiddenn6'", TextView.class);
    target.lblKG7 = Utils.findRequiredViewAsType(source, R.id.lblKG7, "field 'lblKG7'", TextView.class);
    target.lblKGHiddenn7 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn7, "field 'lblKGHiddenn7'", TextView.class);
    target.lblKG8 = Utils.findRequiredViewAsType(source, R.id.lblKG8, "field 'lblKG8'", TextView.class);
    target.lblKGHiddenn8 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn8, "field 'lblKGHiddenn8'", TextView.class);
    target.lblKG9 = Utils.findRequiredViewAsType(source, R.id.lblKG9, "field 'lblKG9'", TextView.class);
    target.lblKGHiddenn9 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn9, "field 'lblKGHiddenn9'", TextView.class);
    target.lblKG10 = Utils.findRequiredViewAsType(source, R.id.lblKG10, "field 'lblKG10'", TextView.class);
    target.lblKGHiddenn10 = Utils.findRequiredViewAsType(source, R.id.lblKGHiddenn10, "field 'lblKGHiddenn10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this every bound field of the fragment is null, so any later use in the fragment
    // throws a NullPointerException, which getResult would catch and only print.
    target.etYourWeight = null;
    target.etOnMercury = null;
    target.etOnVenus = null;
    target.etOnMars = null;
    target.etOnJupiter = null;
    target.etOnSaturn = null;
    target.etOnNeptum = null;
    target.etOnUranus = null;
    target.etOnPluto = null;
    target.etOnTheMoon = null;
    target.lblKG = null;
    target.lblKGHiddenn = null;
    target.lblKG2 = null;
    target.lblKGHiddenn2 = null;
    target.lblKG3 = null;
    target.lblKGHiddenn3 = null;
    target.lblKG4 = null;
    target.lblKGHiddenn4 = null;
    target.lblKG5 = null;
    target.lblKGHiddenn5 = null;
    target.lblKG6 = null;
    target.lblKGHiddenn6 = null;
    target.lblKG7 = null;
    target.lblKGHiddenn7 = null;
    target.lblKG8 = null;
    target.lblKGHiddenn8 = null;
    target.lblKG9 = null;
    target.lblKGHiddenn9 = null;
    target.lblKG10 = null;
    target.lblKGHiddenn10 = null;

    // Releases the fragment and marks the binding as cleared for the check above.
    this.target = null;
  }
}
