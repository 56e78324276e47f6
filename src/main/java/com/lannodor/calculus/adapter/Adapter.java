/*
 * Shows a list of unit names and, when a row is tapped, converts the number typed in etValue from
 * the previously chosen unit to the tapped one. The chosen unit index is kept as text in tvHidden.
 * Each tap reads the old index from it, runs evaluate(old, tapped, value), writes the result back
 * into etValue and then stores the tapped index. evaluate always passes through meters: it turns
 * the source unit into meters, then turns meters into the target unit, with index 3 standing for
 * meters itself.
 */
package com.lannodor.calculus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.ConvertingUnits;
import com.lannodor.calculus.helper.Utils;

import java.util.ArrayList;

public class Adapter extends ArrayAdapter<String> {

    /**
     * mArray holds the row labels shown in the list; mArray2 is read at the same position on a tap
     * and shown in tv, so it needs an entry for every row position.
     */
    ArrayList<String> mArray,mArray2;

    Context context;

    /**
     * tv shows the text for the chosen row. tvHidden keeps the chosen row's index as a decimal
     * string and must hold a parseable integer whenever etValue is non-empty, because the click
     * handler runs Integer.parseInt on it.
     */
    TextView tvHidden, tv;
    private ConvertingUnits converter;

    EditText etValue;

    public Adapter(Context context, ArrayList<String> mArray,ArrayList<String> mArray2, TextView tv,TextView tvHidden, EditText etValue) {
        super(context, 0, mArray);

        this.context = context;

        this.mArray = mArray;
        this.mArray2 = mArray2;
        this.tv = tv;
        this.tvHidden = tvHidden;
        this.etValue = etValue;

        converter = new ConvertingUnits();
    }

    public class ViewHolder {
        TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
        }
        // Lookup view for data population


        ViewHolder viewHolder = new ViewHolder();
        // A fresh holder is built on every call and nothing is stored on the row view, so the
        // findViewById lookup runs each time a row is bound.
        viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);

        // Populate the data into the template view using the data object
        viewHolder.tvTitle.setText(mArray.get(position));

        // The listener is set again on every bind, so a recycled row always acts for the position
        // it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tv.setText(mArray2.get(position));
                // With an empty input nothing is converted, but the tapped index is still recorded
                // below, so the next conversion starts from it.
                if(!etValue.getText().toString().equalsIgnoreCase("")) {
                    // Example: with tvHidden holding "4" and a tap on row 1, the typed value is
                    // converted from index 4 to index 1.
                    double value = evaluate(Integer.parseInt(tvHidden.getText().toString().trim()), position, Utils.parseDoubleValue(etValue.getText().toString().trim()));
                    etValue.setText(value + "");
                }
                // This must come after the conversion, which reads the old index from tvHidden.
                tvHidden.setText(position+"");
            }
        });

        // Return the completed view to render on screen

        return convertView;
    }

    /**
     * Returns value unchanged when both indices match. Otherwise it converts from index position
     * to meters and then from meters to index position2. For example, evaluate(4, 1, 2.0) returns
     * converter.MeterToMilli(converter.KiloToMeter(2.0)).
     */
    public double evaluate(int position, int position2, double value){
        double temp=value;

        if(position == position2)
            temp = value;
        else {
            switch (position) {
                case 0:
                    temp = converter.NanoToMeter(value);
                    break;
                case 1:
                    temp = converter.MilliToMeter(value);
                    break;
                case 2:
                    temp = converter.CentiToMeter(value);
                    break;
                // Index 3 is meters, so no conversion to meters is needed.
                case 3:
                    temp = value;
                    break;
                case 4:
                    temp = converter.KiloToMeter(value);
                    break;
                case 5:
                    temp = converter.InchToMeter(value);
                    break;
                case 6:
                    temp = converter.FootToMeter(value);
                    break;
                case 7:
                    temp = converter.YardToMeter(value);
                    break;
                case 8:
                    temp = converter.MileToMeter(value);
                    break;
                // An unknown source index sets the intermediate meter value to 0 before the target
                // conversion runs.
                default:
                    temp = 0;
                    break;
            }

            switch (position2){
                case 0:
                    temp = converter.MeterToNano(temp);
                    break;
                case 1:
                    temp = converter.MeterToMilli(temp);
                    break;
                case 2:
                    temp = converter.MeterToCenti(temp);
                    break;
                // The target is meters, so the meter value is already the answer.
                case 3:
                    break;
                case 4:
                    temp = converter.MeterToKilo(temp);
                    break;
                case 5:
                    temp = converter.MeterToInch(temp);
                    break;
                case 6:
                    temp = converter.MeterToFoot(temp);
                    break;
                case 7:
                    temp = converter.MeterToYard(temp);
                    break;
                case 8:
                    temp = converter.MeterToMile(temp);
                    break;
                // An unknown target index returns the meter value unchanged.
                default:
                    break;
            }

        }

        return temp;

    }

}
