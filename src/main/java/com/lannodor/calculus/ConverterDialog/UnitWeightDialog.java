/*
 * Shows a title-less list of weight units and, on a tap, converts the value in the caller's input
 * field from the last chosen unit to the tapped one. The caller's tv gets the short label,
 * tvHidden stores the chosen index as text, and etValue holds the number. The click handler reads
 * the old index, calls evaluate, writes the result, then records the new index and closes.
 * evaluate converts to kilograms (index 4, untouched in both switches) and then out to the target
 * unit, so each pair of the eight units needs only one conversion in and one out.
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

public class UnitWeightDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;

    TextView tv, tvHidden;
    EditText etValue;
    private ConvertingUnits converter;

    public UnitWeightDialog(Context context, TextView tv, TextView tvHidden, EditText etValue) {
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
        // weightUnits and shortweightUnits are indexed together, and their order must follow the
        // 0–7 cases in evaluate.
        String[] data = context.getResources().getStringArray(R.array.weightUnits);
        final String[] shortunits = context.getResources().getStringArray(R.array.shortweightUnits);
        list.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.row, null);
            TextView tView = view.findViewById(R.id.tvTitle);
            tView.setText(data[i]);
            final int position = i;
            tView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(shortunits[position]);
                    // An empty field skips conversion; the label and stored index still update.
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        // There is no try/catch here: the text is trimmed, stripped of commas and
                        // passed to Utils.parseDoubleValue, while tvHidden must hold an integer or
                        // parseInt throws.
                        double result = evaluate(Integer.parseInt(tvHidden.getText().toString().trim()), position,
                                Utils.parseDoubleValue(etValue.getText().toString().trim().replace(",", "")));
                        // Double.toString form, so large or small results may appear as 1.5E7 or
                        // 2.0E-4.
                        etValue.setText("" + result);
                    }
                    // Saved after converting so the next tap starts from this unit.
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
        // From 3 (gram) to 6 (pounds) runs GramToKilo, then KiloToPounds; an index outside 0–7
        // turns the value into 0.
        switch (fromIndex) {// from
            case 0: //milligram
                val = converter.MilliToKilo(val);
                break;
            case 1: //centigram
                val = converter.CentiToKilo(val);
                break;
            case 2: //decigram
                val = converter.DeciToKilo(val);
                break;
            case 3: //gram
                val = converter.GramToKilo(val);
                break;
            case 4: // kilogram
                break;
            case 5: //metric tonnes
                val = converter.MetricTonnesToKilo(val);
                break;
            case 6: //Pounds
                val = converter.PoundsToKilo(val);
                break;
            case 7: //ounces
                val = converter.OuncesToKilo(val);
                break;
            default:
                val = 0;
        }

        switch (toIndex) {//to
            case 0: //milligram
                val = converter.KiloToMilli(val);
                break;
            case 1: //centigram
                val = converter.KiloToCenti(val);
                break;
            case 2: //decigram
                val = converter.KiloToDeci(val);
                break;
            case 3: //gram
                val = converter.KiloToGram(val);
                break;
            // A kilogram target returns the pivot value as is, just as kilogram as source skips
            // the first conversion.
            case 4:
                break;
            case 5: //metric tonnes
                val = converter.KiloToMetricTonnes(val);
                break;
            case 6: //Pounds
                val = converter.KiloToPounds(val);
                break;
            case 7: //ounces
                val = converter.KiloToOunces(val);
                break;
            default:
                break;

        }

        return val;
    }

}
