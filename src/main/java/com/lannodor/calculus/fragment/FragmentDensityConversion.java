/*
 * Converts a quantity between density units. Unit names come from R.array.density_conversion, and
 * each is paired by index with a hard-coded factor. The result is quantity × factor(from) ÷
 * factor(to). The fragment also wires MainActivity's shared toolbar icons (refresh, example, info,
 * history, favourite) to this calculator, using the id, title and trackCode passed in its
 * arguments. Any change to the quantity or to either unit hides the shown result. Convert
 * validates the units, computes the value, shows it and saves a formula line through DBHelper
 * under the calculator's title.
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

public class FragmentDensityConversion extends Fragment implements View.OnClickListener {
    /**
     * Holds one ConversionList per spinner entry at the same position, and convertUnits looks
     * factors up by spinner position.
     */
    ArrayList<ConversionList> arrayConversionList;
    @BindView(R.id.spConversion1)
    SearchableSpinner spConversion1;

    @BindView(R.id.spConversion2)
    SearchableSpinner spConversion2;

    @BindView(R.id.etQuantity)
    EditText etQuantity;

    @BindView(R.id.btnConvert)
    Button btnConvert;

    @BindView(R.id.tvConvertCurrency)
    TextView tvConvertCurrency;

    @BindView(R.id.sep)
    ImageView sep;

    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;

    /**
     * id, title and trackCode stay 0 and null when the fragment has no arguments. The icon
     * handlers read them at click time.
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
        View v = inflater.inflate(R.layout.fragment_conversion, null, false);

        ButterKnife.bind(this, v);

        arrayConversionList = new ArrayList<>();

        // getUnitList sets adapters on the bound spinners, so it must run after ButterKnife.bind.
        getUnitList();

        btnConvert.setOnClickListener(this);

        // setOnClickListener replaces any listener on MainActivity's shared icon, so the icon acts
        // on whichever fragment registered last. Setting the text to "1" also fires
        // afterTextChanged, which hides the result again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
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

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.density_conversion_ex));
                // The example extra is only added when arguments exist. Without them the activity
                // gets screen_title, trackCode, title and text only.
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
                intent.putExtra("text", getResources().getString(R.string.density_conversion_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // The returned favourite state is not used here. At 377 the same call supplies the current
        // state that makeFavUnfav toggles.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon stops taking clicks before the toggle, and nothing in this class makes
                // it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavourite = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavourite, trackCode);
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing on every edit keeps a result from being shown next to a quantity it was not
            // computed from.
            @Override
            public void afterTextChanged(Editable s) {
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // This also fires when the spinner first lays out its selection, which clears an already
        // empty result.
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
        return v;
    }

    private void getUnitList() {

        // Entry i of this array is paired with factors.get(i), so reordering either list changes
        // the results.
        String[] density_conversion = getResources().getStringArray(R.array.density_conversion);
        final ArrayList<String> arrayUnits = new ArrayList<>();
        // One factor per entry of R.array.density_conversion, in the same order
        ArrayList<Double> factors = new ArrayList<>();
        // There are 94 factors. If the resource array has more entries, factors.get throws in the
        // loop below, and factors beyond its length are ignored.
        factors.add(0.002288351910565734);
        factors.add(3.9542721014575886);
        factors.add(0.014253767523300242);
        factors.add(0.017118061045270944);
        factors.add(2.2806028037280384);
        factors.add(2.191111813794681);
        factors.add(0.05701507009320097);
        factors.add(0.06847224418108377);
        factors.add(1000.0000000000001);
        factors.add(1e-12);
        factors.add(0.001);
        factors.add(1E06);
        factors.add(0.001);
        factors.add(1.0);
        factors.add(1.0);
        factors.add(1E06);
        factors.add(1000.0000000000001);
        factors.add(100000.00000000001);
        factors.add(1e-10);
        factors.add(0.1);
        factors.add(1E17);
        factors.add(1E08);
        factors.add(1.0);
        factors.add(0.1);
        factors.add(100.0);
        factors.add(100.0);
        factors.add(1E08);
        factors.add(100000.00000000001);
        factors.add(1E06);
        factors.add(1e-09);
        factors.add(1.0);
        factors.add(9.999999999999999E17);
        factors.add(9.999999999999999E08);
        factors.add(1.0);
        factors.add(1000.0);
        factors.add(1000.0);
        factors.add(9.999999999999999E08);
        factors.add(1E06);
        factors.add(2.437626167358002e-07);
        factors.add(2.176451935141073e-07);
        factors.add(1328.9391836174336);
        factors.add(1186.552842515566);
        factors.add(0.001);
        factors.add(1E06);
        factors.add(1E06);
        factors.add(1E09);
        factors.add(1E09);
        factors.add(0.001);
        factors.add(1e-18);
        factors.add(1e-09);
        factors.add(1E09);
        factors.add(1.0);
        factors.add(1E18);
        factors.add(1e-09);
        factors.add(1e-06);
        factors.add(1e-06);
        factors.add(1.0);
        factors.add(0.001);
        factors.add(1.0);
        factors.add(9.999999999999999e-16);
        factors.add(1e-06);
        factors.add(999.9999999999999);
        factors.add(1e-06);
        factors.add(0.001);
        factors.add(0.001);
        factors.add(999.9999999999999);
        factors.add(1.0);
        factors.add(1e-06);
        factors.add(1e-21);
        factors.add(1e-12);
        factors.add(0.001);
        factors.add(1e-12);
        factors.add(1e-09);
        factors.add(1e-09);
        factors.add(0.001);
        factors.add(1e-06);
        factors.add(1.0011539566408785);
        factors.add(1729.994037075438);
        factors.add(6.236023291443856);
        factors.add(7.489151675651247);
        factors.add(16.018463306254056);
        factors.add(27679.904593207008);
        factors.add(1.0882259629708744e-10);
        factors.add(0.5932764187501501);
        factors.add(99.7763726631017);
        factors.add(119.82642681041995);
        factors.add(1e-06);
        factors.add(1000.0);
        factors.add(1000.0);
        factors.add(1E06);
        factors.add(1E06);
        factors.add(915.0);
        factors.add(998.2);
        factors.add(1000.0);


        // Cleared before rebuilding so that list indices keep matching adapter positions.
        arrayConversionList.clear();
        for (int i = 0; i < density_conversion.length; i++) {
            arrayConversionList.add(new ConversionList(factors.get(i), density_conversion[i]));
            arrayUnits.add(density_conversion[i]);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.currency_item_row, arrayUnits);
        spConversion1.setAdapter(adapter);
        // Both spinners share one adapter, so they always offer the same units in the same order.
        spConversion2.setAdapter(adapter);
    }

    private boolean checkValidation() {
        // Compares the shown labels ignoring case. When both sides are equal, an alert appears and
        // no conversion or history entry happens.
        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only btnConvert is handled, and clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.btnConvert:
                if (checkValidation()) {
                    convertUnits();
                }
                break;
        }
    }

    private void convertUnits() {
        try {
            // Any exception from parsing or from the lookups lands in the catch below. In that
            // case nothing is shown and nothing is saved.
            double val = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // For example, with quantity 2, from index 8 (factor 1000.0000000000001) and to index
            // 10 (factor 0.001), the result is 2 × 1000.0000000000001 ÷ 0.001 ≈ 2,000,000.
            double convertValue = val * arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue() /
                    arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();

            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The line shows the quantity exactly as typed, not the parsed val, while the
            // converted value is formatted by Utils.decimalFormater.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " +
                    spConversion1.getSelectedItem() + " = " +
                    Utils.decimalFormater(convertValue) + " " +
                    spConversion2.getSelectedItem());

            DBHelper dbHelper = new DBHelper(getActivity());
            // Stores a line such as "(2.0 * 1000.0000000000001)/0.001 = " followed by the raw
            // double result, filed under the calculator title.
            dbHelper.insert(title, "(" + val + " * " + arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue() + ")/" +
                    arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue() + " = " + convertValue);

        } catch (Exception e) {
            // Failures are only printed, and the screen is left as it was before the click.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the shared header and shows every toolbar icon. The default-currency screen hides
        // the same icons, so each screen resets them on start.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.density_conversion));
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
