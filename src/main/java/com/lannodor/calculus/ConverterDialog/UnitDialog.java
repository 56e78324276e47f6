/*
 * Presents a list of length units and, when one is picked, rescales the number in a caller-owned
 * field from the previously picked unit to the new one. The caller supplies three views: tv shows
 * the unit label, tvHidden keeps the current unit index as text, and etValue holds the number.
 * Each row's click handler formats the label, converts through evaluate, records the new index and
 * closes the dialog. evaluate goes from the source unit into a base unit and from there into the
 * target.
 */
package com.lannodor.calculus.ConverterDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.ConvertingUnits;
import com.lannodor.calculus.helper.Utils;

public class UnitDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;
    TextView tv;
    // holds the index of the currently selected unit
    TextView tvHidden;
    EditText etValue;
    private ConvertingUnits converter;
    /**
     * The power of the length that etValue holds: 1 for a length, 2 for an area, 3 for a volume,
     * -2 for an amount per area. The value converts by the length factor raised to it.
     */
    public int power = 1;
    /** How tv shows the picked short unit, e.g. "%s²" for an area. */
    public String label = "%s";
    /**
     * The views stay owned by the caller and are written on every pick. tvHidden must already hold
     * an integer index, or the parse in the click handler throws NumberFormatException once the
     * value field is non-empty.
     */
    public UnitDialog(Context context, TextView tv, TextView tvHidden, EditText etValue) {
        super(context);
        this.context = context;
        this.tv = tv;
        this.tvHidden = tvHidden;
        this.etValue = etValue;
        converter = new ConvertingUnits();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unit_dialog);
        ButterKnife.bind(this);
        String[] units = context.getResources().getStringArray(R.array.units);
        final String[] shortunits = context.getResources().getStringArray(R.array.shortunits);
        list.removeAllViews();

        // A row's position in the units array is the index evaluate switches on, so the array
        // order must match the cases.
        for (int j = 0; j < units.length; j++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(units[j]);
            final int position = j;
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(String.format(label, shortunits[position]));
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        // Read before tvHidden is overwritten below, so this is the unit the
                        // current value is expressed in.
                        int fromOption = Integer.parseInt(tvHidden.getText().toString().trim());
                        double temp2 = Utils.parseDoubleValue(etValue.getText().toString().trim().replace(",", ""));
                        // Calling evaluate with 1 yields the one-unit factor f. The first call
                        // scales by f once and the pow term by f to the (power - 1), so a linear
                        // conversion scales by f to the power. With power 2 and f = 100, a value
                        // of 3 becomes 300 × 100 = 30000. With power 1 the pow term is 1, and with
                        // -2 it is f to the -3, leaving value × f to the -2.
                        double temp = evaluate(fromOption, position, temp2) * Math.pow(evaluate(fromOption, position, 1), power - 1);
                        etValue.setText("" + temp);
                    }
                    tvHidden.setText("" + position);
                    dismiss();
                }
            });
            list.addView(view);
        }
    }

    public double evaluate(int firstOption, int secondOption, double value) {
        double result = 0;
        if (firstOption == secondOption) {
            result = value;
        } else {
            // Into the base unit: index 3 passes through unchanged, and an index outside 0 to 8
            // zeroes the value, so the result is 0.
            switch (firstOption) {
                case 0:
                    value = converter.NanoToMeter(value);
                    break;
                case 1:
                    value = converter.MilliToMeter(value);
                    break;
                case 2:
                    value = converter.CentiToMeter(value);
                    break;
                case 3:

                    break;
                case 4:
                    value = converter.KiloToMeter(value);
                    break;
                case 5:
                    value = converter.InchToMeter(value);
                    break;
                case 6:
                    value = converter.FootToMeter(value);
                    break;
                case 7:
                    value = converter.YardToMeter(value);
                    break;
                case 8:
                    value = converter.MileToMeter(value);
                    break;
                default:
                    value = 0;
            }
            // Out of the base unit; an unknown target index leaves the value in the base unit.
            switch (secondOption) {
                case 0:
                    value = converter.MeterToNano(value);
                    break;
                case 1:

                    value = converter.MeterToMilli(value);

                    break;
                case 2:

                    value = converter.MeterToCenti(value);

                    break;
                case 3:

                    break;
                case 4:

                    value = converter.MeterToKilo(value);

                    break;
                case 5:

                    value = converter.MeterToInch(value);

                    break;
                case 6:

                    value = converter.MeterToFoot(value);

                    break;
                case 7:

                    value = converter.MeterToYard(value);

                    break;
                case 8:

                    value = converter.MeterToMile(value);

                    break;
                default:

            }
            result = value;
        }
        return result;
    }
}
