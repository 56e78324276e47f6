/*
 * Picker for energy units that converts the number in a caller-owned field from the unit stored in
 * tvHidden to the chosen one, then stores the chosen index there. Rows come from the jouleUnits
 * array. evaluate converts through index 2, the unit both switches leave unchanged.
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

public class UnitJouleDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;
    TextView tv;
    // holds the index of the currently selected unit
    TextView tvHidden;
    EditText etValue;
    private ConvertingUnits converter;
    /**
     * Nothing is drawn here; the rows are built in onCreate when the dialog is first shown.
     */
    public UnitJouleDialog(Context context,TextView tv,TextView tvHidden,EditText etValue) {
        super(context);
        this.context = context;
        this.tv = tv;
        this.tvHidden = tvHidden;
        this.etValue = etValue;
        converter=new ConvertingUnits();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unit_dialog);
        ButterKnife.bind(this);
        String[] units = context.getResources().getStringArray(R.array.jouleUnits);
        final String[] shortunits = context.getResources().getStringArray(R.array.jouleUnitsShort);
        list.removeAllViews();

        // Each row index must match a case in evaluate, so the array order and the switch order
        // have to stay in step.
        for (int j = 0; j < units.length; j++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(units[j]);
            final int position = j;
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(shortunits[position]);
                    if(!etValue.getText().toString().equalsIgnoreCase("")){
                        int fromOption=Integer.parseInt(tvHidden.getText().toString().trim());
                        // Grouping commas are stripped before parsing, so "1,000" reaches the
                        // parser as "1000".
                        double temp2= Utils.parseDoubleValue(etValue.getText().toString().trim().replace(",", ""));
                        double temp=evaluate(fromOption,position,temp2);
                        etValue.setText(""+temp);
                    }
                    // Updated after the conversion, so a later pick converts from this unit rather
                    // than the original one.
                    tvHidden.setText(""+position);
                    dismiss();
                }
            });
            list.addView(view);
        }

    }
    /**
     * Works in two stages: the first switch converts into the index-2 unit and the second converts
     * out of it. Going from 0 to 1, for instance, runs JouleToMegajoule and then
     * MegajouleToKilojoule. A source index outside 0 to 2 zeroes the value, and an unknown target
     * leaves it in the index-2 unit.
     */
    public double evaluate(int firstOption, int secondOption, double value) {
        double result = 0;
        if (firstOption==secondOption){
            result=value;
        }else {
            switch (firstOption){
                case 0:
                    value=converter.JouleToMegajoule(value);
                    break;
                case 1:
                    value=converter.KilojouleToMegajoule(value);
                    break;
                case 2:

                    break;
                default:
                    value=0;
            }
            switch (secondOption){
                case 0:
                    value=converter.MegajouleToJoule(value);
                    break;
                case 1:
                    value=converter.MegajouleToKilojoule(value);

                    break;
                case 2:

                    break;
                default:

            }
            result=value;
        }

        return result;
    }
}
