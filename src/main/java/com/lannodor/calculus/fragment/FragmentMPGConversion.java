/*
 * Converts a typed quantity between the units listed in a string-array resource, chosen in two
 * searchable spinners, and shows the result as one line of text. onCreateView fills a factor table
 * and the spinner list, wires the Convert button and MainActivity's shared toolbar icons, and
 * hides the result whenever the quantity or either unit changes. A Convert click runs
 * checkValidation, then convertUnits, which maps each spinner position to a unit code and passes
 * both codes to get_fact. get_fact turns the quantity into an intermediate value with the first
 * code's factor, then turns that value into the result with the second code's factor.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.ConversionList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragmentMPGConversion extends Fragment implements View.OnClickListener {

    @BindView(R.id.etQuantity)
    EditText etQuantity;
    @BindView(R.id.spConversion1)
    SearchableSpinner spConversion1;
    @BindView(R.id.spConversion2)
    SearchableSpinner spConversion2;
    @BindView(R.id.btnConvert)
    Button btnConvert;
    @BindView(R.id.sep)
    ImageView sep;
    @BindView(R.id.tvConvertCurrency)
    TextView tvConvertCurrency;

    /**
     * One entry per spinner row, in the same order as the adapter, so a spinner position indexes
     * straight into it; each entry pairs the row text with its unit code.
     */
    ArrayList<ConversionList> arrayConversionList;
    Date mCurrentTime;
    int id;
    String title, trackCode;
    /**
     * Filled in onCreateView before any click can reach get_fact; index 0 holds 1.0, so code 0
     * passes the value through unchanged.
     */
    ArrayList<Double> arrayVar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_conversion, null, false);
        ButterKnife.bind(this, view);

        arrayConversionList = new ArrayList<>();
        arrayVar = new ArrayList<>();

        // Conversion factors used by get_fact, indexed by unit code
        arrayVar.add(1.0);
        arrayVar.add(282.48093633182214);
        arrayVar.add(454.609);
        arrayVar.add(62.1371192237334);
        arrayVar.add(100.0);
        arrayVar.add(235.21458333333334);
        arrayVar.add(378.5411784);
        arrayVar.add(2.824809363318222);
        arrayVar.add(4.54609);
        arrayVar.add(1.609344);
        arrayVar.add(2.352145833333333);
        arrayVar.add(3.785411784);

        // Must run after ButterKnife.bind, since it sets adapters on the bound spinners.
        getUnitList();

        btnConvert.setOnClickListener(this);

        // The toolbar icons belong to MainActivity and are shared by every calculator screen, so
        // each listener set here replaces whatever was registered before. Refresh puts the
        // quantity back to 1 and hides the result but keeps both unit selections.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Arguments are optional: without them id stays 0 and title and trackCode stay null, and
        // those values are what the history, example, info and favourite handlers send on.
        Bundle bundles = getArguments();
        if (bundles != null) {
            id = bundles.getInt("id");
            title = bundles.getString("title");
            trackCode = bundles.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mpg_converter_ex));

                if (bundles != null) {
                    intent.putExtra("example", bundles.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.mpg_converter_info));

                if (bundles != null) {
                    intent.putExtra("desc", bundles.getString("desc"));
                    intent.putExtra("formula", bundles.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The returned state is not used here; the favourite click handler asks again, so it
        // toggles from the state at click time rather than the state when the view was created.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the quantity hides the old result, so the text shown never describes a
                // number other than the one typed; a new Convert click is needed to show a result
                // again.
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        spConversion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A change of either unit hides the result in the same way, so visible text always
                // matches the current pair of units.
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spConversion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.mpg_converter));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();
    }

    private void getUnitList() {
        // The loop below reads values.get(i) for each array entry, so the array must have at most
        // twelve entries, in the order the codes are listed; a longer array throws
        // IndexOutOfBoundsException.
        String[] currencyList = getResources().getStringArray(R.array.mpg_convertor);
        ArrayList<CharSequence> title = new ArrayList<>();
        ArrayList<Double> values = new ArrayList<>();

        // Unit code for each entry of the mpg_convertor array, in array order
        values.add(0.0);
        values.add(5.0);
        values.add(6.0);
        values.add(1.0);
        values.add(2.0);
        values.add(3.0);
        values.add(4.0);
        values.add(10.0);
        values.add(11.0);
        values.add(7.0);
        values.add(8.0);
        values.add(9.0);

        // Cleared first so a repeat call does not append a second copy and push positions out of
        // line with the adapter rows.
        arrayConversionList.clear();

        for (int i = 0; i < currencyList.length; i++) {
            arrayConversionList.add(new ConversionList(values.get(i), currencyList[i]));
            title.add(currencyList[i]);
        }

        // Both spinners share one adapter built from the same titles, so position p means the same
        // unit in either spinner and in arrayConversionList.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), R.layout.currency_item_row, title);
        spConversion1.setAdapter(adapter);
        spConversion2.setAdapter(adapter);
    }

    private boolean checkValidation() {
        // Units are compared by their row text, ignoring case; identical picks show an alert and
        // stop the conversion.
        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConvert:
                if (checkValidation())
                    convertUnits();
                break;
        }
    }

    private void convertUnits() {
        try {
            double leftCurrency = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // Positions map to unit codes through arrayConversionList; with the order set in
            // getUnitList, position 1 gives code 5 and position 3 gives code 1.
            double currency1 = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            double currency2 = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();

            // The stored codes are doubles, so they are cast to int for get_fact's switches.
            double value = get_fact(leftCurrency, (int) currency1, (int) currency2);
            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = " + Utils.decimalFormater(value) + " " + spConversion2.getSelectedItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Converts the value from leftUnit to an intermediate base, then from that base to rightUnit
    public double get_fact(double value, int leftUnit, int rightUnit) {
        // result starts as value, so an unmatched rightUnit returns the input unchanged; var
        // starts at 0.0, so an unmatched leftUnit feeds 0.0 into the second switch.
        double var = 0.0, result = value;
        // Worked example: value 2 with leftUnit 1 gives var = 282.48093633182214 / 2 =
        // 141.24046816591107; rightUnit 7 then gives 141.24046816591107 / 2.824809363318222 = 50.
        switch (leftUnit) {
            case 0:
                var = value * 1;
                break;

            // Codes 1 to 6 take the reciprocal (factor / value). A zero value then gives Infinity,
            // which does not throw, so the catch in convertUnits never sees it.
            case 1:
                var = arrayVar.get(1) / value;
                break;

            case 2:
                var = arrayVar.get(2) / value;
                break;

            case 3:
                var = arrayVar.get(3) / value;
                break;

            case 4:
                var = arrayVar.get(4) / value;
                break;

            case 5:
                var = arrayVar.get(5) / value;
                break;

            case 6:
                var = arrayVar.get(6) / value;
                break;

            case 7:
                var = arrayVar.get(7) * value;
                break;

            case 8:
                var = arrayVar.get(8) * value;
                break;

            case 9:
                // Code 9 is the one code that divides by its factor on the way in and multiplies
                // on the way out: value 16.09344 from code 9 to code 0 gives var = 16.09344 /
                // 1.609344 = 10, then result = 10 / 1.0 = 10.
                var = value / arrayVar.get(9);
                break;


            case 10:
                var = arrayVar.get(10) * value;
                break;


            case 11:
                var = arrayVar.get(11) * value;
                break;

        }

        // Each case undoes the matching first-switch case: codes 1 to 6 take factor / var again,
        // codes 7, 8, 10 and 11 divide by the factor, 9 multiplies and 0 divides by 1.0. The same
        // code on both sides therefore returns the input, e.g. code 5: 235.21458333333334 /
        // (235.21458333333334 / value) = value. A var of 0.0 gives Infinity for codes 1 to 6
        // rather than an exception.
        switch (rightUnit) {
            case 0:
                result = var / arrayVar.get(0);
                break;

            case 1:
                result = arrayVar.get(1) / var;
                break;

            case 2:
                result = arrayVar.get(2) / var;
                break;

            case 3:
                result = arrayVar.get(3) / var;
                break;

            case 4:
                result = arrayVar.get(4) / var;
                break;
            case 5:
                result = arrayVar.get(5) / var;
                break;
            case 6:
                result = arrayVar.get(6) / var;
                break;
            case 7:
                result = var / arrayVar.get(7);
                break;

            case 8:
                result = var / arrayVar.get(8);
                break;

            case 9:
                result = arrayVar.get(9) * var;
                break;


            case 10:
                result = var / arrayVar.get(10);
                break;

            case 11:
                result = var / arrayVar.get(11);
                break;

        }
        return result;
    }
}
