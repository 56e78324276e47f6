/*
 * Shows a title-less list of temperature units and, when one is tapped, converts the number in the
 * caller's input field from the previously chosen unit to the tapped one. The caller supplies
 * three of its own views: tv receives the short unit label, tvHidden keeps the chosen unit's index
 * as text, and etValue holds the value. Each row's click handler calls evaluate with the old index
 * from tvHidden and the row's index, then stores the row's index. evaluate goes through Kelvin
 * (index 2), which both switches pass through unchanged.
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

public class UnitTemperatureDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;

    TextView tv, tvHidden;
    EditText etValue;
    private ConvertingUnits converter;

    public UnitTemperatureDialog(Context context, TextView tv, TextView tvHidden, EditText etValue) {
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
        // The no-title feature must be requested before setContentView, and ButterKnife.bind needs
        // that layout in place to find list.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unit_dialog);
        ButterKnife.bind(this);
        String[] data = context.getResources().getStringArray(R.array.temperature);
        final String[] shortunits = context.getResources().getStringArray(R.array.temperatureShort);
        list.removeAllViews();
        // data and shortunits are read in parallel by index, and that index must match the case
        // numbers in evaluate.
        for (int i = 0; i < data.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tView = view.findViewById(R.id.tvTitle);
            tView.setText(data[i]);
            final int position = i;
            tView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(shortunits[position]);
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        // tvHidden is read before it is overwritten below, so it still names the
                        // old unit; its text must parse as an integer or parseInt throws.
                        double result = evaluate(Integer.parseInt(tvHidden.getText().toString().trim()), position,
                                Utils.parseDoubleValue(etValue.getText().toString().trim()));
                        etValue.setText("" + result);
                    }
                    tvHidden.setText("" + position);
                    dismiss();
                }
            });
            list.addView(view);
        }
    }

    public double evaluate(int fromIndex, int toIndex, double val) {
        if (fromIndex == toIndex) {
            return val;
        }
        switch (fromIndex) {// from
            case 0: //Celsius
                val = converter.CelsiTokelvin(val);
                break;
            case 1: //Fahrenheit
                val = converter.FerToKelvin(val);
                break;
            case 2: //Kelvin
                break;
            default:
                val = 0;
        }

        // Index 2 (Kelvin) falls to default and is returned as is; e.g. from 1 to 0 runs
        // FerToKelvin, then KelvinToCelsi.
        switch (toIndex) {//to
            case 0:
                val = converter.KelvinToCelsi(val);
                break;
            case 1:
                val = converter.KelvinToFer(val);
                break;
            default:
                break;
        }

        return val;
    }

}
