/*
 * Converts a temperature between scales chosen in two searchable spinners and shows the result
 * line only after Convert is pressed. onCreateView binds the views, loads the unit list into the
 * spinners and attaches handlers to the host activity's shared toolbar icons (refresh, example,
 * info, history, favourite). It also makes every edit to the quantity or a spinner hide the
 * previous result. On Convert, checkValidation rejects identical units, then convertUnits maps
 * each spinner position to a scale code and get_fact converts through kelvin. Arguments supply id,
 * title and trackCode, which the toolbar handlers pass on.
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
import java.util.List;

public class FragmentTempuratereConversion extends Fragment implements View.OnClickListener {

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
    Date mCurrentTime;
    /**
     * Parallel to the spinner adapter: entry i holds the scale code for spinner position i, which
     * convertUnits reads back by position.
     */
    ArrayList<ConversionList> arrayConversionList;
    /**
     * id, title and trackCode come from the fragment arguments; with no arguments they stay 0 and
     * null and are still passed to the favourite and history calls.
     */
    int id;
    String title;
    String trackCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_conversion, null, false);
        ButterKnife.bind(this, convertView);

        // Must exist before getUnitList, which clears and refills it.
        arrayConversionList = new ArrayList<>();
        getUnitList();

        btnConvert.setOnClickListener(this);


        // These icons belong to the host activity and are shared by every calculator screen, so
        // setOnClickListener replaces the previous screen's handler; each handler below acts for
        // whichever fragment created its view last.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sep.setVisibility(View.GONE);
                // Setting the text fires the etQuantity watcher, which hides the result a second
                // time.
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");

            }
        });

        // Kept final so the click handlers read example, desc and formula from it when tapped, not
        // now.
        final Bundle bundle = getArguments();

        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.temperature_conversion_ex));

                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);

                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.temperature_conversion_info));


                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are blocked before toggling, so repeated taps cannot start a second toggle
                // while this one runs.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current favourite state is read first and handed to makeFavUnfav, which
                // receives it as isFav.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the quantity makes the shown result stale, so it is hidden and
                // cleared until Convert runs again.
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Changing either unit also invalidates the displayed result, the same way a quantity edit
        // does.
        spConversion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spConversion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return convertView;
    }

    /**
     * Builds the spinner labels from the temperature_conversion string array and pairs label i
     * with code i in arrayConversionList.
     */
    private void getUnitList() {
        String[] mLengthUnit = getResources().getStringArray(R.array.temperature_conversion);
        List<String> array = new ArrayList<>();

        // Codes 0 to 4 by position; the string array may have at most five entries or
        // arrayValue.get(i) throws IndexOutOfBoundsException.
        ArrayList<Double> arrayValue = new ArrayList<>();
        arrayValue.add(0.0);
        arrayValue.add(1.0);
        arrayValue.add(2.0);
        arrayValue.add(3.0);
        arrayValue.add(4.0);


        arrayConversionList.clear();
        for (int i = 0; i < mLengthUnit.length; i++) {
            arrayConversionList.add(new ConversionList(arrayValue.get(i), mLengthUnit[i]));
            array.add(mLengthUnit[i]);
        }
        // One adapter is shared by both spinners, so their positions index the same labels and the
        // same arrayConversionList entries.
        ArrayAdapter mCurrencyUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.currency_item_row, array);
        spConversion1.setAdapter(mCurrencyUnitAdapter);
        spConversion2.setAdapter(mCurrencyUnitAdapter);
    }


    /**
     * Compares the selected labels case-insensitively; if they match, it shows an alert and
     * returns false so no conversion runs.
     */
    private boolean checkValidation() {
        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())) {

            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConvert) {
            if (checkValidation()) {
                convertUnits();
            }
        }
    }

    private void convertUnits() {
        try {
            // Parses the trimmed text; any exception from parsing or conversion is caught below,
            // leaving the result hidden.
            double inputVal = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // The double code is truncated to int, so code 1.0 becomes 1 for get_fact.
            int pos1 = (int) arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            int pos2 = (int) arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();
            double result = get_fact(inputVal, pos1, pos2);

            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // Shows the raw typed quantity rather than the parsed number, followed by the
            // formatted result, e.g. "212 <unit1> = 100 <unit2>".
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = " +
                    Utils.decimalFormater(result) + " " + spConversion2.getSelectedItem());
        } catch (Exception e) {
            // On failure only a stack trace is printed; the user sees no message and the result
            // stays hidden.
            e.printStackTrace();
        }
    }

    /**
     * Points the host title bar at this calculator, shows all toolbar icons each time the fragment
     * starts, and stamps the start time into mCurrentTime.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.temperature_conversion));

        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
    }


    /**
     * Converts sum from scale code from to scale code to by first bringing it to kelvin, then out
     * to the target scale.
     */
    public double get_fact(double sum, int from, int to) {

        double inputVal = sum;
        // Convert to kelvins.

        if (from == 0) {
            // Code 0 adds 273.15, e.g. 25 becomes 298.15.
            inputVal = inputVal + 273.15;
        } else if (from == 1) {
            // Code 1 subtracts 32, divides by 1.8 and adds 273.15: 212 gives 180, then 100, then
            // 373.15.
            inputVal = inputVal - 32;
            inputVal = inputVal / 1.8;
            inputVal = inputVal + 273.15;
        } else if (from == 2) {
            // Code 2 only divides by 1.8: 536.67 gives 298.15.
            inputVal = inputVal / 1.8;
        } else if (from == 3) {
            // Code 3 multiplies by 1.25 and adds 273.15: 80 gives 100, then 373.15.
            inputVal = inputVal * 1.25;
            inputVal = inputVal + 273.15;
        }

        // Verify we don't have subzero K.
        if (inputVal < 0) {
            // Below zero kelvin returns 0 at once, without the target step.
            return 0;
        }

        // Codes outside 0 to 3, such as the fifth list entry (4), skip both steps, so such a code
        // treats the value as kelvin on either side.
        if (to == 0) {
            inputVal = inputVal - 273.15;
        } else if (to == 1) {
            // Code 1 reverses its input step: 373.15 gives 100, then 180, then 212.
            inputVal = inputVal - 273.15;
            inputVal = inputVal * 1.8;
            inputVal = inputVal + 32;
        } else if (to == 2) {
            // Code 2 multiplies by 1.8: 298.15 gives 536.67.
            inputVal = inputVal * 1.8;
        } else if (to == 3) {
            // Code 3 reverses its input step: 373.15 gives 100, then 80.
            inputVal = inputVal - 273.15;
            inputVal = inputVal / 1.25;
        }

        return inputVal;
    }


}
