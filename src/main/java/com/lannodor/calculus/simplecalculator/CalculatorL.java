/*
 * Implements a four-function calculator that evaluates strictly left to right, without operator
 * precedence. Each click goes through onClick to a handler. Digits and the point build the entry
 * in txtCalc; an operator or equals folds that entry into the running total num using the operator
 * chosen before it, then stores the new operator. Three shared fields drive this: operator holds
 * the pending operation, readyToClear makes the next digit start a new entry, and hasChanged stops
 * an operator from applying twice. For example, 2 + 3 × 4 = shows 5 after × and then 20.
 */
package com.lannodor.calculus.simplecalculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class CalculatorL extends Fragment implements View.OnClickListener {

    @BindView(R.id.txtCalc)
    EditText txtCalc;
    @BindView(R.id.btnC)
    Button btnC;
    @BindView(R.id.btnPM)
    Button btnPM;
    @BindView(R.id.btnSqrRoot)
    Button btnSqrRoot;
    @BindView(R.id.btnPerc)
    Button btnPerc;
    @BindView(R.id.btnZero)
    Button btnZero;
    @BindView(R.id.btnDecimal)
    Button btnDecimal;
    @BindView(R.id.btnEquals)
    Button btnEquals;
    @BindView(R.id.btnDivide)
    Button btnDivide;
    @BindView(R.id.btnOne)
    Button btnOne;
    /**
     * btnTwol is the field for the btnTwo id; onClick matches on the id, not on the field name.
     */
    @BindView(R.id.btnTwo)
    Button btnTwol;
    @BindView(R.id.btnThree)
    Button btnThree;
    @BindView(R.id.btnMultiply)
    Button btnMultiply;
    @BindView(R.id.btnFour)
    Button btnFour;
    @BindView(R.id.btnFive)
    Button btnFive;
    @BindView(R.id.btnSix)
    Button btnSix;
    @BindView(R.id.btnMinus)
    Button btnMinus;
    @BindView(R.id.btnSeven)
    Button btnSeven;
    @BindView(R.id.btnEight)
    Button btnEight;
    @BindView(R.id.btnNine)
    Button btnNine;
    @BindView(R.id.btnPlus)
    Button btnPlus;
    /**
     * Running total, combined with the display each time an operator or equals takes effect.
     * Because operator starts as plus, the first entry is added to this 0, which loads it as the
     * first operand.
     */
    private double num = 0;
    private double memNum = 0;
    // 0 = none (after equals), 1 = plus, 2 = minus, 3 = multiply, 4 = divide
    private int operator = 1;
    /**
     * Set after a result is shown, so the next digit or point replaces the display instead of
     * extending it.
     */
    private boolean readyToClear = false;
    /**
     * True once the display has been edited since the last result; handleEquals applies the
     * pending operator only while it is set.
     */
    private boolean hasChanged = false;

    Date mCurrentTime;

    Typeface font;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_simple_calc, null, false);
        // Must run before any bound field is touched below, since it fills every BindView field
        // from root.
        ButterKnife.bind(this, root);

        Utils.hideKeyBoard(getActivity());

        // Loaded from the app's assets on each onCreateView; createFromAsset throws if the file is
        // absent.
        font = Typeface.createFromAsset(getContext().getAssets(), "HELN.TTF");
        btnZero.setTypeface(font);
        btnOne.setTypeface(font);
        btnTwol.setTypeface(font);
        btnThree.setTypeface(font);
        btnFour.setTypeface(font);
        btnFive.setTypeface(font);
        btnSix.setTypeface(font);
        btnSeven.setTypeface(font);
        btnEight.setTypeface(font);
        btnNine.setTypeface(font);
        btnPlus.setTypeface(font);
        btnMinus.setTypeface(font);
        btnMultiply.setTypeface(font);
        btnDivide.setTypeface(font);
        btnPerc.setTypeface(font);
        btnDecimal.setTypeface(font);
        btnSqrRoot.setTypeface(font);
        btnPM.setTypeface(font);
        btnC.setTypeface(font);
        btnEquals.setTypeface(font);


        // All twenty buttons share this fragment as their listener, and onClick tells them apart
        // by view id.
        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwol.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnMultiply.setOnClickListener(this);
        btnDivide.setOnClickListener(this);
        btnPerc.setOnClickListener(this);
        btnDecimal.setOnClickListener(this);
        btnSqrRoot.setOnClickListener(this);
        btnPM.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnEquals.setOnClickListener(this);

        // FragmentHome hides the shared header icons on this page, so it sets no listeners on
        // them: those would take the icons over from the page that shows them (the currency
        // converter beside it).
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnZero:
                handleNumber(0);
                break;
            case R.id.btnOne:
                handleNumber(1);
                break;
            case R.id.btnTwo:
                handleNumber(2);
                break;
            case R.id.btnThree:
                handleNumber(3);
                break;
            case R.id.btnFour:
                handleNumber(4);
                break;
            case R.id.btnFive:
                handleNumber(5);
                break;
            case R.id.btnSix:
                handleNumber(6);
                break;
            case R.id.btnSeven:
                handleNumber(7);
                break;
            case R.id.btnEight:
                handleNumber(8);
                break;
            case R.id.btnNine:
                handleNumber(9);
                break;
            case R.id.btnPlus:
                handleEquals(1);
                break;
            case R.id.btnMinus:
                handleEquals(2);
                break;
            case R.id.btnMultiply:
                handleEquals(3);
                break;
            case R.id.btnDivide:
                handleEquals(4);
                break;
            case R.id.btnPerc:
                // Percent takes that share of the running total. After 200 + 10, num is 200, so
                // the display shows 200 × 0.01 × 10 = 20, and pressing = then gives 220.
                setValue(Double.toString(num * (0.01 * Utils.parseDoubleValue(txtCalc.getText().toString()))));
                break;
            case R.id.btnEquals:
                handleEquals(0);
                break;
            case R.id.btnDecimal:
                handleDecimal();
                break;
            case R.id.btnSqrRoot:
                // Replaces the display with its square root without touching num or the pending
                // operator. So 9 √ shows 3, and the next operator uses 3.
                setValue(Double.toString(Math.sqrt(Utils.parseDoubleValue(txtCalc.getText().toString()))));
                break;
            case R.id.btnC:
                reset();
                break;
            case R.id.btnPM:
                handlePlusMinus();
                break;
        }

    }

    private void setValue(String stringValue) {

        // Right after equals (operator 0), the old result is dropped first: num returns to 0 and
        // operator to plus, so the new value starts a fresh calculation.
        if (operator == 0)
            reset();
        if (readyToClear)
            readyToClear = false;
        //insert some stringValue in display.
        txtCalc.setText(decimalFormater(Utils.parseDoubleValue(stringValue)));
        // Moves the cursor to the end of the rewritten text; setText would otherwise leave it at
        // the start.
        txtCalc.setSelection(txtCalc.getText().toString().length());
        hasChanged = true;

    }

    private void reset() {

        //reset everything to the beginning values.
        num = 0;
        // Display 0 and operator plus give the same state as a fresh fragment, so the next entry
        // is added to a zero total.
        txtCalc.setText("0");
        txtCalc.setSelection(1);
        operator = 1;

    }

    private void handleNumber(int i) {

        if (operator == 0)
            reset();

        String displDisplay = txtCalc.getText().toString();
        if (readyToClear) {
            // A result is on screen, so the digit starts a new entry instead of being appended to
            // it.
            displDisplay = "";
            readyToClear = false;
        } else if (displDisplay.equals("0")) {
            // A lone 0 is replaced, so typing 0 then 5 shows 5, not 05.
            displDisplay = "";
        }
        displDisplay += Integer.toString(i);
        txtCalc.setText(displDisplay);
        // With no key listener the field takes no keyboard input, leaving the buttons as the only
        // way to change it.
        txtCalc.setKeyListener(null);
        txtCalc.setSelection(txtCalc.getText().toString().length());
        hasChanged = true;

    }

    private void handleEquals(int op) {

        // Guards against applying an operator twice. After 5 + the display still shows 5; pressing
        // − at once only changes operator to 2 instead of computing 5 + 5.
        if (hasChanged) {
            switch (operator) {

                case 1:
                    num += Utils.parseDoubleValue(txtCalc.getText().toString());
                    break;
                case 2:
                    num -= Utils.parseDoubleValue(txtCalc.getText().toString());
                    break;
                case 3:
                    num *= Utils.parseDoubleValue(txtCalc.getText().toString());
                    break;
                case 4:
                    // This is double division, so dividing by 0 yields an infinite or NaN total
                    // rather than throwing.
                    num /= Utils.parseDoubleValue(txtCalc.getText().toString());
                    break;
                case 5:
                    num = Math.pow(num, 2.0);
                    break;
                case 6:
                    num = Math.pow(num, Utils.parseDoubleValue(txtCalc.getText().toString()));
                    break;
                case 7:
                    num += Math.sin(Utils.parseDoubleValue(txtCalc.getText().toString()));
                    break;
                case 8:
                    num += Math.cos(Utils.parseDoubleValue(txtCalc.getText().toString()));
                    break;
                case 9:
                    num += Math.tan(Utils.parseDoubleValue(txtCalc.getText().toString()));
                    break;
                case 10:
                    num = Math.log(Utils.parseDoubleValue(txtCalc.getText().toString()));
                    break;
                case 11:
                    num = Math.exp(Math.log(Utils.parseDoubleValue(txtCalc.getText().toString())));
                    break;
                case 12:
                    num = Math.PI;
                    break;
                case 13:
                    num = Math.E;
                    break;
            }

            // The result is rounded to two decimals for display only; num keeps full precision. So
            // 1 ÷ 3 shows 0.33 while num still holds a third.
            String backToString = Double.toString(num);
            txtCalc.setText(decimalFormater(Utils.parseDoubleValue(backToString)));
            txtCalc.setSelection(txtCalc.getText().toString().length());
            readyToClear = true;
            hasChanged = false;
        }

        // Set even when nothing was computed. Op 0 marks a shown result, which makes the next
        // digit, point or value start over through reset.
        operator = op;
    }

    private void handleDecimal() {
        if (operator == 0)
            reset();
        if (readyToClear) {
            // After a result, the point starts a new entry, written as 0. rather than a bare
            // point.
            txtCalc.setText("0.");
            txtCalc.setSelection(2);
            readyToClear = false;
            hasChanged = true;

        } else if (!txtCalc.getText().toString().contains("."))  //a decimal can only be typed once
        {
            // Appended as raw text, not reformatted, so a trailing point or zero such as 2.50
            // stays visible while the number is built.
            txtCalc.append(".");
            hasChanged = true;
        }

    }

    private void handlePlusMinus() {
        // A result on screen is not negated; the sign toggles only on an entry being typed.
        if (readyToClear)
            return;
        String displDisplay = txtCalc.getText().toString();
        if (displDisplay.equals("0"))
            return;
        // Toggles a leading minus on the text before reformatting it, so 12 becomes -12 and -12
        // becomes 12.
        if (displDisplay.charAt(0) == '-')
            displDisplay = displDisplay.substring(1, displDisplay.length());
        else
            displDisplay = "-" + displDisplay;
        txtCalc.setText(decimalFormater(Utils.parseDoubleValue(displDisplay)));
        txtCalc.setSelection(txtCalc.getText().toString().length());
    }

    /**
     * The display is read back with Double.parseDouble, so it is written without grouping and
     * with a '.' point: at most 2 decimals, as before.
     */
    private static String decimalFormater(double value) {
        // A new formatter is built on each call. Trailing zeros are dropped and the default
        // half-even rounding applies, so 2.0 shows as 2 and 0.125 as 0.12.
        return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
