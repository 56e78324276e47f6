/*
 * Picker for speed units that, on each pick, converts the number in etValue from the unit index
 * stored in tvHidden to the picked index and then stores the new index. Rows are built from the
 * unitsPerSce array in onCreate, with one click listener per row. The conversion happens in
 * evaluate by way of index 0, the unit left unchanged by both switches.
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

/**
 * Speed unit picker. Like the other unit dialogs, it writes the converted value as a plain number.
 */
public class UnitPerSceondDialog extends Dialog {

    TextView tv;
    // holds the index of the currently selected unit
    TextView tvHidden;
    EditText etValue;
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;
    private ConvertingUnits converter;

    /**
     * The caller keeps ownership of tv, tvHidden and etValue; the dialog only writes to them when
     * a row is clicked.
     */
    public UnitPerSceondDialog(Context context, TextView tv, TextView tvHidden, EditText etValue) {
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unit_dialog);
        ButterKnife.bind(this);
        String[] units = context.getResources().getStringArray(R.array.unitsPerSce);
        final String[] shortunits = context.getResources().getStringArray(R.array.unitsPerSceShort);
        // Starts the container empty, so only the rows added in this loop are listed.
        list.removeAllViews();

        for (int j = 0; j < units.length; j++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(units[j]);
            // Each anonymous listener needs its own final copy of the loop index.
            final int position = j;
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(shortunits[position]);
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        // Throws NumberFormatException if tvHidden does not hold an integer, so it
                        // must be set before the first pick with a value present.
                        int fromOption = Integer.parseInt(tvHidden.getText().toString().trim());
                        double temp2 = Utils.parseDoubleValue(etValue.getText().toString().trim().replace(",", ""));
                        // Going from index 1 to 3, for example, the value passes through
                        // KilopersecToMeterpersec and then MeterpersecToMilepersec.
                        double temp = evaluate(fromOption, position, temp2);
                        // The next conversion reads this text back with Utils.parseDoubleValue, so
                        // the output has no grouping commas.
                        etValue.setText("" + temp);
                    }
                    // Updated only after the conversion has read the old index.
                    tvHidden.setText("" + position);
                    dismiss();
                }
            });
            list.addView(view);
        }
    }

    /**
     * Returns the input unchanged for equal indices. An unknown source index zeroes the value, and
     * an unknown target leaves the index-0 value as the result.
     */
    public double evaluate(int firstOption, int secondOption, double value) {
        double result = 0;
        if (firstOption == secondOption) {
            result = value;
        } else {

            switch (firstOption) {
                case 0:
                    break;
                case 1:
                    value = converter.KilopersecToMeterpersec(value);
                    break;
                case 2:

                    value = converter.FootpersecToMeterpersec(value);
                    break;
                case 3:
                    value = converter.MilepersecToMeterpersec(value);

                    break;

                default:
                    value = 0;


            }


            switch (secondOption) {
                case 0:
                    break;
                case 1:

                    value = converter.MeterpersecToKilopersec(value);

                    break;
                case 2:
                    value = converter.MeterpersecToFootpersec(value);

                    break;
                case 3:
                    value = converter.MeterpersecToMilepersec(value);

                    break;

                default:

            }

            result = value;
        }

        return result;
    }
}
