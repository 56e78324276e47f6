/*
 * Pressure unit converter screen. It fills two searchable spinners with unit names from a resource
 * array and pairs each name by index with a numeric factor. On the convert button it multiplies
 * the entered quantity by the source factor and divides by the target factor, shows the result and
 * writes it to the history database under the calculator's title. onCreateView also takes over
 * MainActivity's shared toolbar icons (refresh, example, info, history, favourite), wiring them to
 * this calculator's title and trackCode from the fragment arguments. Any edit to the quantity or
 * either spinner hides the last result.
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
import com.lannodor.calculus.DatabaseHelper.DBHelper;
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

public class FragmentPressureConversion extends Fragment implements View.OnClickListener {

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
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;
    /**
     * Unit entries in spinner order; a spinner position is used directly as an index into this
     * list, so it must stay aligned with the adapter built in getUnitList.
     */
    ArrayList<ConversionList> arrayConversionList;
    /**
     * Calculator id, title and trackCode from the fragment arguments; they keep their defaults (0
     * and null) when no arguments were supplied.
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
        View view = inflater.inflate(R.layout.fragment_conversion, null, false);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this, view);

        // Created before getUnitList, which clears and fills it.
        arrayConversionList = new ArrayList<>();

        getUnitList();

        btnConvert.setOnClickListener(this);

        // These toolbar icons belong to MainActivity, so each listener set here replaces whatever
        // was on the same view before and acts on this fragment's state.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh restores the default quantity of 1 and hides the result; setting the
                // text also fires the watcher below, which hides the result as well.
                sep.setVisibility(View.GONE);
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Captured as final so the listeners below can read example, desc and formula later; when
        // it is null those extras are left out of the intent.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // Example and info open the same activity with different screen titles and texts; only
        // info passes desc and formula.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.pressure_conversion_ex));
                if (bundle != null){
                    intent.putExtra("example", bundle.getString("example"));
                }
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
                intent.putExtra("text", getResources().getString(R.string.pressure_conversion_info));
                if (bundle != null){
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

        // Its return value is not used here.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disables further taps on the icon, then reads the current favourite state and
                // passes it with id, title and trackCode to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Any edit hides the previous result so a stale conversion is not shown next to a
            // changed quantity.
            @Override
            public void afterTextChanged(Editable s) {
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Changing either unit likewise clears the shown result.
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


        return view;
    }

    /**
     * Builds the unit list: the name array from resources and the factor list below are matched by
     * index, so entry i of each describes the same unit. Both spinners share one adapter, so a
     * position means the same unit in either spinner.
     */
    private void getUnitList() {

        String[] countryList = getResources().getStringArray(R.array.pressure_connversion);
        ArrayList<String> arrayCurrency = new ArrayList<>();
        // Conversion factor of each unit, in the order of the unit names
        ArrayList<Double> arrayCurrencyVal = new ArrayList<>();
        // Factors share one common base: converting multiplies by the source factor and divides by
        // the target factor, so only the ratios between entries matter.
        arrayCurrencyVal.add(101325.01);
        arrayCurrencyVal.add(98066.5);
        arrayCurrencyVal.add(1.000000E-13);
        arrayCurrencyVal.add(1.000E-18);
        arrayCurrencyVal.add(1.000E+05);
        arrayCurrencyVal.add(1.000E-1);
        arrayCurrencyVal.add(1.000E-1);
        arrayCurrencyVal.add(1.000E+03);
        arrayCurrencyVal.add(1333.2239);
        arrayCurrencyVal.add(1333.2239);
        arrayCurrencyVal.add(98.0665);
        arrayCurrencyVal.add(1.000E-02);
        arrayCurrencyVal.add(1.3332237);
        arrayCurrencyVal.add(1.000E+04);
        arrayCurrencyVal.add(1.000E-1);
        arrayCurrencyVal.add(13.332237);
        arrayCurrencyVal.add(1.000000E+06);
        arrayCurrencyVal.add(1.000E+1);
        arrayCurrencyVal.add(1.000E-1);
        arrayCurrencyVal.add(1.000000E+23);
        arrayCurrencyVal.add(1.000E+18);
        arrayCurrencyVal.add(1.000E-10);
        arrayCurrencyVal.add(1.000E-15);
        arrayCurrencyVal.add(3.8640888);
        arrayCurrencyVal.add(3.6622931);
        arrayCurrencyVal.add(2989.0669);
        arrayCurrencyVal.add(40636.664);
        arrayCurrencyVal.add(2989.0669);
        arrayCurrencyVal.add(1.000E+14);
        arrayCurrencyVal.add(1.000E+09);
        arrayCurrencyVal.add(98.0665);
        arrayCurrencyVal.add(1.000E+07);
        arrayCurrencyVal.add(100.);
        arrayCurrencyVal.add(0.3220074);
        arrayCurrencyVal.add(0.30519109166666664);
        arrayCurrencyVal.add(3386.3886666666663);
        arrayCurrencyVal.add(249.0889083333333);
        arrayCurrencyVal.add(1.000E+8);
        arrayCurrencyVal.add(98066.5);
        arrayCurrencyVal.add(9.80665);
        arrayCurrencyVal.add(9.80665E+6);
        arrayCurrencyVal.add(1.000E+3);
        arrayCurrencyVal.add(1.000E+3);
        arrayCurrencyVal.add(98066.5);
        arrayCurrencyVal.add(9.80665);
        arrayCurrencyVal.add(9.80665E+6);
        arrayCurrencyVal.add(47880.258888888886);
        arrayCurrencyVal.add(6894757.279999999);
        arrayCurrencyVal.add(1.000000E+11);
        arrayCurrencyVal.add(1.000E+6);
        arrayCurrencyVal.add(1.000E+6);
        arrayCurrencyVal.add(12.677457);
        arrayCurrencyVal.add(12.015397);
        arrayCurrencyVal.add(9.80413943200000E+03);
        arrayCurrencyVal.add(1.000E-1);
        arrayCurrencyVal.add(0.13332239);
        arrayCurrencyVal.add(9.80665E-3);
        arrayCurrencyVal.add(0.13332239);
        arrayCurrencyVal.add(1.000E-06);
        arrayCurrencyVal.add(1.000E+02);
        arrayCurrencyVal.add(133.32239);
        arrayCurrencyVal.add(133.32239);
        arrayCurrencyVal.add(9.80665);
        arrayCurrencyVal.add(1.000E-03);
        arrayCurrencyVal.add(0.13332237);
        arrayCurrencyVal.add(1.000E-04);
        arrayCurrencyVal.add(1.000E-09);
        arrayCurrencyVal.add(1.00);
        arrayCurrencyVal.add(1.000E+6);
        arrayCurrencyVal.add(430.92233);
        arrayCurrencyVal.add(1.00);
        arrayCurrencyVal.add(1.000000E+20);
        arrayCurrencyVal.add(1.000E15);
        arrayCurrencyVal.add(1.000E-07);
        arrayCurrencyVal.add(1.000E-12);
        arrayCurrencyVal.add(1.000E+03);
        arrayCurrencyVal.add(47.88025888888889);
        arrayCurrencyVal.add(6894.75728);
        arrayCurrencyVal.add(1.4881639);
        arrayCurrencyVal.add(1.000E+03);
        arrayCurrencyVal.add(98066.5);
        arrayCurrencyVal.add(1.000E+17);
        arrayCurrencyVal.add(1.000E+12);
        arrayCurrencyVal.add(107251.77991111111);
        arrayCurrencyVal.add(95760.51777777777);
        arrayCurrencyVal.add(1.5444256307200000E+07);
        arrayCurrencyVal.add(1.3789514559999999E+07);
        arrayCurrencyVal.add(9806.65);
        arrayCurrencyVal.add(133.32237);
        arrayCurrencyVal.add(98.0665);
        arrayCurrencyVal.add(249.0889083333333);
        arrayCurrencyVal.add(9.80665);
        arrayCurrencyVal.add(1.000E-19);
        arrayCurrencyVal.add(1.000E-24);
        arrayCurrencyVal.add(1.000E+29);
        arrayCurrencyVal.add(1.000E+24);
        arrayCurrencyVal.add(1.000E-16);
        arrayCurrencyVal.add(1.000E-21);
        arrayCurrencyVal.add(1.000E+26);
        arrayCurrencyVal.add(1.000E+21);

        // The loop reads one factor per name, so the name array may hold at most as many entries
        // as the factor list; extra factors are ignored.
        arrayConversionList.clear();
        for (int i = 0; i < countryList.length; i++) {
            ConversionList conversionList = new ConversionList(arrayCurrencyVal.get(i), countryList[i]);
            arrayConversionList.add(conversionList);
            arrayCurrency.add(countryList[i]);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.currency_item_row, arrayCurrency);
        spConversion1.setAdapter(adapter);
        spConversion2.setAdapter(adapter);
    }

    /**
     * Rejects converting a unit to itself by comparing the displayed names case-insensitively; it
     * shows an alert and returns false so onClick skips convertUnits.
     */
    private boolean checkValidation() {

        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {

        // Only the convert button is routed here, and it runs convertUnits only after validation
        // passes.
        switch (v.getId()) {
            case R.id.btnConvert:
                if (checkValidation()) {
                    convertUnits();
                }
                break;
        }
    }

    /**
     * Worked example: quantity 2, source factor 1000 and target factor 100 give (2 * 1000) / 100 =
     * 20.
     */
    private void convertUnits() {

        try {
            double quantity = Utils.parseDoubleValue(etQuantity.getText().toString().trim());

            double fromFactor, toFactor, valueReturn;

            // Spinner positions index straight into arrayConversionList, relying on the order set
            // up in getUnitList.
            fromFactor = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            toFactor = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();

            valueReturn = (quantity * fromFactor) / toFactor;
            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The shown text repeats the raw, untrimmed input, while the result goes through
            // Utils.decimalFormater.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " " + "=" + " " + Utils.decimalFormater(valueReturn) + " " + spConversion2.getSelectedItem());
            DBHelper dbHelper = new DBHelper(getActivity());
            // Each successful conversion adds a history row under title, storing the formula with
            // the unformatted numbers.
            dbHelper.insert(title, quantity+" * "+fromFactor+"/"+toFactor+" = "+valueReturn);

        } catch (Exception e) {
            // Any exception from parsing, lookup or storage is only logged; if it happens before
            // the result views are made visible, they stay hidden.
            e.printStackTrace();
        }

    }

    /**
     * Each time the fragment starts it sets MainActivity's titles and shows the shared toolbar
     * icons.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.pressure_conversion));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();
    }

}
