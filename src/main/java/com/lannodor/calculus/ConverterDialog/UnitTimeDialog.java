/*
 * Shows a title-less list of time units and, on a tap, converts the value in the caller's input
 * field from the last chosen unit to the tapped one. The host's views are shared: tv gets the
 * short label, tvHidden stores the chosen index as text, and etValue holds the number. A click
 * reads the old index from tvHidden, calls evaluate, writes the result, then records the new index
 * and closes. evaluate turns the value into seconds (index 0, left unchanged) and then into the
 * target unit.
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

public class UnitTimeDialog extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;

    TextView tv, tvHidden;
    EditText etValue;
    private ConvertingUnits converter;

    public UnitTimeDialog(Context context, TextView tv, TextView tvHidden, EditText etValue) {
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
        // Rows and short labels are matched by index, so the array order must follow the case
        // numbers in evaluate.
        String[] data = context.getResources().getStringArray(R.array.time);
        final String[] shortunits = context.getResources().getStringArray(R.array.timeShort);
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
                    // With an empty field only the label and the stored index change; nothing is
                    // converted.
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        try {
                            // Commas are stripped so 1,200 parses as 1200; other non-numeric text
                            // throws NumberFormatException, which the catch below absorbs.
                            double result = evaluate(Integer.parseInt(tvHidden.getText().toString().trim()), position,
                                    Double.parseDouble(etValue.getText().toString().replace(",", "").trim()));
                            // "" + result uses Double.toString, so the field may show 2.0 or
                            // 1.0E-5, both of which Double.parseDouble accepts on the next change.
                            etValue.setText("" + result);
                        } catch (NumberFormatException e) {
                            // Text that is not a number is left as it is; only the unit changes.
                        }
                    }
                    // Stored after converting so the next tap converts from this unit.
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
        // From 2 (Hour) to 1 (Minute) runs HourToSec, then SecToMinute; an index outside 0–5 turns
        // the value into 0.
        switch (fromIndex) {// from
            case 0: //Seconds
                break;
            case 1: //Minute
                val = converter.MinuteToSec(val);
                break;
            case 2: //Hour
                val = converter.HourToSec(val);
                break;
            case 3: //Day
                val = converter.DayToSec(val);
                break;
            case 4:
                val = converter.MonthToSec(val);
                break;
            case 5: //Year
                val = converter.YearToSec(val);
                break;
            default:
                val = 0;
        }

        // Target 0 (seconds) hits default and returns the seconds value unchanged.
        switch (toIndex) {//to
            case 1: // Minutes
                val = converter.SecToMinute(val);
                break;
            case 2: // Hours
                val = converter.SecToHour(val);
                break;
            case 3: // Days
                val = converter.SecToDay(val);
                break;
            case 4: // Months
                val = converter.SecToMonth(val);
                break;
            case 5: // Year
                val = converter.SecToYear(val);
                break;
            default:
                break;
        }

        return val;
    }

}
