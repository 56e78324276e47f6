/*
 * Picker for pressure units. A click on a row relabels tv, converts the number in etValue from the
 * unit index held in tvHidden to the clicked index, saves that index back into tvHidden and closes
 * the dialog. evaluate converts through index 0, which neither switch changes.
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

public class UnitPascalDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;
    TextView tv;
    // holds the index of the currently selected unit
    TextView tvHidden;
    EditText etValue;
    private ConvertingUnits converter;
    /**
     * Requires tvHidden to carry a parseable integer index whenever etValue is non-empty at pick
     * time.
     */
    public UnitPascalDialog(Context context,TextView tv,TextView tvHidden,EditText etValue) {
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
        String[] units = context.getResources().getStringArray(R.array.pascalUnits);
        final String[] shortunits = context.getResources().getStringArray(R.array.pascalShort);

        // Clears whatever the layout put in the container, so only the rows built below appear.
        list.removeAllViews();

        for (int j = 0; j < units.length; j++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(units[j]);
            final int position = j;
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(shortunits[position]);
                    // Skips the conversion on an empty field; the label and index are still
                    // updated.
                    if(!etValue.getText().toString().equalsIgnoreCase("")){
                        int fromOption=Integer.parseInt(tvHidden.getText().toString().trim());
                        // Commas are removed first, so "2,500" reaches the parser as "2500".
                        double temp2= Utils.parseDoubleValue(etValue.getText().toString().trim().replace(",", ""));
                        double temp=evaluate(fromOption,position,temp2);
                        // Written via Double.toString, so results of ten million or more appear in
                        // exponent form such as 2.5E9.
                        etValue.setText(""+temp);
                    }
                    tvHidden.setText(""+position);
                    dismiss();
                }
            });
            list.addView(view);
        }

    }
    /**
     * Equal indices return the input untouched. Otherwise, going from 2 to 1 for example runs
     * MegaPascalToPascal and then PascalToKiloPascal. A source index outside 0 to 3 yields 0, and
     * a target outside that range returns the index-0 value.
     */
    public double evaluate(int firstOption, int secondOption, double value) {
        double result = 0;
        if (firstOption==secondOption){
            result=value;
        }else {
            switch (firstOption){
                case 0:

                    break;
                case 1:
                    value=converter.KiloPascalToPascal(value);
                    break;
                case 2:

                    value=converter.MegaPascalToPascal(value);

                    break;
                case 3:

                    value=converter.GigaPascalToPascal(value);


                    break;
                default:
                    value=0;
            }
            switch (secondOption){
                case 0:

                    break;
                case 1:

                    value=converter.PascalToKiloPascal(value);

                    break;
                case 2:

                    value=converter.PascalToMegaPascal(value);

                    break;
                case 3:

                    value=converter.PascalToGigaPascal(value);
                    break;
                default:

            }
            result=value;
        }


        return result;
    }
}
