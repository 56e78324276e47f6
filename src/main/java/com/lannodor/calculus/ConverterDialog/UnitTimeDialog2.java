/*
 * Offers a two-entry list of time units and, on a tap, converts the caller's input value from the
 * last chosen unit to the tapped one. The caller's tv shows the short label, tvHidden keeps the
 * chosen index as text and etValue holds the number. The click handler reads the old index,
 * converts, writes the result and stores the new index before closing. evaluate routes month (0)
 * and year (1) through seconds.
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

public class UnitTimeDialog2 extends Dialog {
    public Context context;
    @BindView(R.id.list)
    LinearLayout list;

    TextView tv, tvHidden;
    EditText etValue;
    private ConvertingUnits converter;

    public UnitTimeDialog2(Context context, TextView tv, TextView tvHidden, EditText etValue) {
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
        // These arrays are read by the same index, and their order must match the cases in
        // evaluate.
        String[] data = context.getResources().getStringArray(R.array.time2);
        final String[] shortunits = context.getResources().getStringArray(R.array.timeShort2);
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
                    if (!etValue.getText().toString().equalsIgnoreCase("")) {
                        try {
                            double result = evaluate(Integer.parseInt(tvHidden.getText().toString().trim()), position,
                                    Double.parseDouble(etValue.getText().toString().replace(",", "").trim()));
                            // The result replaces the typed text in Double.toString form, such as
                            // 12.0.
                            etValue.setText("" + result);
                        } catch (NumberFormatException e) {
                            // A value that is not a plain number is left as typed.
                        }
                    }
                    // The new index is written only after evaluate has read the old one.
                    tvHidden.setText("" + position);
                    dismiss();
                }
            });
            list.addView(view);
        }
    }

    public double evaluate(int fromIndex, int toIndex, double val) {
        // val only reaches the result through the from switch, so an unknown fromIndex yields 0.
        double rslt = 0;
        // With two units, only 0→1 and 1→0 pass this check; 0→1 runs MonthToSec, then SecToYear.
        if (fromIndex == toIndex) {
            return val;
        }
        switch (fromIndex) {// from
            case 0: // Month
                rslt = converter.MonthToSec(val);
                break;
            case 1: //Year
                rslt = converter.YearToSec(val);
                break;
            default:
                rslt = 0;
        }

        switch (toIndex) {//to
            case 0: // Month
                rslt = converter.SecToMonth(rslt);
                break;
            case 1: // Year
                rslt = converter.SecToYear(rslt);
                break;
            // An unknown toIndex returns the intermediate seconds value.
            default:
                break;
        }

        return rslt;
    }

}
