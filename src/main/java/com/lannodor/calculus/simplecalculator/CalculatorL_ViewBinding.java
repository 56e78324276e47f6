/*
 * Holds the view references for the calculator screen. The constructor resolves the display field
 * and twenty keypad buttons from the inflated layout, one required lookup per field. unbind nulls
 * every one of them and forgets the target. It must be built after inflating a layout that
 * contains all these ids, and each instance can be unbound once.
 */
package com.lannodor.calculus.simplecalculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannodor.calculus.R;

/**
 * Binds the calculator display and keypad views into fields of any CalculatorL subclass,
 * and clears those fields again on unbind.
 */
public class CalculatorL_ViewBinding<T extends CalculatorL> implements Unbinder {
  protected T target;

  /**
   * Lookups run in the order written, and the first missing id or wrongly typed view throws,
   * leaving later fields unassigned.
   */
  @UiThread
  public CalculatorL_ViewBinding(T target, View source) {
    this.target = target;

    target.txtCalc = Utils.findRequiredViewAsType(source, R.id.txtCalc, "field 'txtCalc'", EditText.class);
    target.btnZero = Utils.findRequiredViewAsType(source, R.id.btnZero, "field 'btnZero'", Button.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", Button.class);
    // The field btnTwol is filled from the id btnTwo; the quoted description names the field, so
    // an error from this lookup mentions btnTwol.
    target.btnTwol = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwol'", Button.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btnThree, "field 'btnThree'", Button.class);
    target.btnFour = Utils.findRequiredViewAsType(source, R.id.btnFour, "field 'btnFour'", Button.class);
    target.btnFive = Utils.findRequiredViewAsType(source, R.id.btnFive, "field 'btnFive'", Button.class);
    target.btnSix = Utils.findRequiredViewAsType(source, R.id.btnSix, "field 'btnSix'", Button.class);
    target.btnSeven = Utils.findRequiredViewAsType(source, R.id.btnSeven, "field 'btnSeven'", Button.class);
    target.btnEight = Utils.findRequiredViewAsType(source, R.id.btnEight, "field 'btnEight'", Button.class);
    target.btnNine = Utils.findRequiredViewAsType(source, R.id.btnNine, "field 'btnNine'", Button.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'btnPlus'", Button.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'btnMinus'", Button.class);
    target.btnMultiply = Utils.findRequiredViewAsType(source, R.id.btnMultiply, "field 'btnMultiply'", Button.class);
    target.btnDivide = Utils.findRequiredViewAsType(source, R.id.btnDivide, "field 'btnDivide'", Button.class);
    target.btnEquals = Utils.findRequiredViewAsType(source, R.id.btnEquals, "field 'btnEquals'", Button.class);
    target.btnC = Utils.findRequiredViewAsType(source, R.id.btnC, "field 'btnC'", Button.class);
    target.btnPM = Utils.findRequiredViewAsType(source, R.id.btnPM, "field 'btnPM'", Button.class);
    target.btnDecimal = Utils.findRequiredViewAsType(source, R.id.btnDecimal, "field 'btnDecimal'", Button.class);
    target.btnPerc = Utils.findRequiredViewAsType(source, R.id.btnPerc, "field 'btnPerc'", Button.class);
    target.btnSqrRoot = Utils.findRequiredViewAsType(source, R.id.btnSqrRoot, "field 'btnSqrRoot'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field nulled here matches one assigned in the constructor, so the target holds no
    // keypad or display views once unbound.
    target.txtCalc = null;
    target.btnZero = null;
    target.btnOne = null;
    target.btnTwol = null;
    target.btnThree = null;
    target.btnFour = null;
    target.btnFive = null;
    target.btnSix = null;
    target.btnSeven = null;
    target.btnEight = null;
    target.btnNine = null;
    target.btnPlus = null;
    target.btnMinus = null;
    target.btnMultiply = null;
    target.btnDivide = null;
    target.btnEquals = null;
    target.btnC = null;
    target.btnPM = null;
    target.btnDecimal = null;
    target.btnPerc = null;
    target.btnSqrRoot = null;

    // Cleared last, after every field, so the null check above then marks this binding as spent.
    this.target = null;
  }
}
