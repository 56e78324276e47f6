/*
 * Weight unit converter: both searchable spinners show the unit names from the weight_conversion
 * string array, and getUnitList pairs each name by position with a numeric factor in
 * arrayConversionList. Pressing convert rejects identical unit choices, then multiplies the
 * quantity by the first unit's factor and divides by the second's. The result appears in
 * tvConvertCurrency with the sep image and is logged through DBHelper; any change to the quantity
 * or either spinner hides it again. The toolbar icons from MainActivity are wired to this
 * fragment's arguments as on other calculator screens.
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

public class FragmentWeightConversion extends Fragment implements View.OnClickListener {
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
    int id;
    String title,trackCode;
    ArrayList<ConversionList> arrayConversionList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion, null, false);
        ButterKnife.bind(this, view);
        // Created before getUnitList, which clears and fills it.
        arrayConversionList = new ArrayList<>();
        getUnitList();
        btnConvert.setOnClickListener(this);
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                // Setting the quantity to "1" also fires the quantity watcher, which hides the
                // result as well.
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("title",title);
                intent.putExtra("text", getResources().getString(R.string.weight_conversion_ex));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.weight_conversion_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isOldFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isOldFav,trackCode);
            }
        });
        // Any quantity edit hides the previous result so it never sits beside input it was not
        // computed from.
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Changing either unit hides the result for the same reason as a quantity edit.
        spConversion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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

    /**
     * Pairs names and factors by index: conversion_list may have at most 23 entries, or
     * arrayConversion.get(i) throws; factors past the array's length are ignored.
     */
    private void getUnitList() {
        String[] conversion_list = getResources().getStringArray(R.array.weight_conversion);
        ArrayList<String> arrayConversionDisplay = new ArrayList<>();
        // Factors in the same order as the weight_conversion string array
        ArrayList<Double> arrayConversion = new ArrayList<>();
        arrayConversion.add(0.00001);
        arrayConversion.add(0.0001);
        arrayConversion.add(.01);
        arrayConversion.add(0.0017718451953125);
        arrayConversion.add(6.479891e-5);
        arrayConversion.add(0.001);
        arrayConversion.add(0.1);
        arrayConversion.add(50.80234544);
        arrayConversion.add(45.359237);
        arrayConversion.add(1.0);
        arrayConversion.add(.45359237);
        arrayConversion.add(1016.0469088000001);
        arrayConversion.add(1000.0);
        arrayConversion.add(1000.0);
        arrayConversion.add(1e-9);
        arrayConversion.add(1e-6);
        arrayConversion.add(0.028349523125);
        arrayConversion.add(.453592370);
        arrayConversion.add(907.18474);
        arrayConversion.add(1016.0469088000001);
        arrayConversion.add(1000.0);
        arrayConversion.add(907.18474);
        arrayConversion.add(1000.);

        // Keeps arrayConversionList indexed exactly like the spinner rows.
        arrayConversionList.clear();
        for (int i = 0; i < conversion_list.length; i++) {
            ConversionList conversion = new ConversionList(arrayConversion.get(i), conversion_list[i]);
            arrayConversionList.add(conversion);
            arrayConversionDisplay.add(conversion_list[i]);
        }
        // A single adapter serves both spinners, so a selected position in either one is a valid
        // index into arrayConversionList, which convertUnits depends on.
        ArrayAdapter<String> adapterConversion = new ArrayAdapter<String>(getActivity(), R.layout.currency_item_row, arrayConversionDisplay);
        spConversion1.setAdapter(adapterConversion);
        spConversion2.setAdapter(adapterConversion);
    }

    private boolean checkValidation() {
        // Compares the shown names case-insensitively; a match shows an alert and blocks
        // conversion.
        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the convert button is routed here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnConvert:
                if (checkValidation())
                    convertUnits();
                break;
        }
    }

    /**
     * If parsing or lookup throws, the exception is printed and the result view is left as it was.
     */
    private void convertUnits() {
        try {
            double units = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // toUnit holds the first spinner's factor and fromUnit the second's; the output is
            // units * toUnit / fromUnit.
            double toUnit = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            double fromUnit = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();
            // Example: quantity 2, first unit at index 12 (factor 1000.0), second at index 9
            // (factor 1.0) gives 2 * 1000.0 / 1.0 = 2000.0.
            double output = (units * toUnit) / (fromUnit);
            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The left side repeats the raw quantity text, while the right side uses the formatted
            // computed value.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = " + Utils.decimalFormater(output) + " " + spConversion2.getSelectedItem());
            // The history line holds the unformatted doubles in the form "units * toUnit/fromUnit
            // = output".
            new DBHelper(getActivity()).insert(title, units + " * " + toUnit + "/" + fromUnit + " = " + output);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the revenue screen there are no currency labels; onStart only sets the titles and
     * shows the shared toolbar icons.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.weight_conversion));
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
