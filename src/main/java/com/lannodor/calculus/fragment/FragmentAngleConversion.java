/*
 * Converts a typed angle between two units picked in searchable spinners when the Convert button
 * is pressed. getUnitList pairs each unit name from a string array with a factor, the size of that
 * unit in radians. It gives the same names to both spinners, so a spinner position indexes the
 * factor list. convertUnits multiplies by the source factor, divides by the target factor, shows
 * the result as a sentence and records it in the history database. Any edit to the quantity or
 * change of either unit hides the previous result until the next conversion.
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

/**
 * Listens only for the Convert button; the other views use their own inline listeners.
 */
public class FragmentAngleConversion extends Fragment implements View.OnClickListener {
    @BindView(R.id.etQuantity)
    EditText etQuantity;
    @BindView(R.id.spConversion1)
    SearchableSpinner spConversion1;
    @BindView(R.id.spConversion2)
    SearchableSpinner spConversion2;
    @BindView(R.id.btnConvert)
    Button btnConvert;
    @BindView(R.id.tvConvertCurrency)
    TextView tvConvertCurrency;
    @BindView(R.id.sep)
    ImageView sep;

    String title, trackCode;
    int id;
    /**
     * Holds a factor and name for each unit, in the order of the spinners' entries; filled by
     * getUnitList.
     */
    ArrayList<ConversionList> arrayConversionList;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_conversion, null, false);
        ButterKnife.bind(this, view);

        // Must exist before getUnitList, which clears and fills it.
        arrayConversionList = new ArrayList<>();
        getUnitList();
        btnConvert.setOnClickListener(this);

        // Resets the quantity to 1 and hides the result. The text change also runs the quantity
        // watcher, which hides the result as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // Missing arguments leave id at 0 and title and trackCode null; the listeners below read
        // these fields at click time.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        // These icons are shared by MainActivity; each setOnClickListener replaces the listener a
        // previous screen installed.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text", getResources().getString(R.string.angle_conversion_ex));
                if (bundle != null) {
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
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text", getResources().getString(R.string.angle_conversion_info));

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
                Intent history = new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("calcName", title);
                history.putExtra("trackCode",trackCode);
                startActivity(history);
            }
        });

        // The result is ignored here; the tap handler calls it again to read the current state
        // before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
            }
        });

        // Changing the quantity hides the last result, so it is never shown next to a number it
        // was not computed from.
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

        // Picking a unit in either spinner also hides the last result; a new one appears only
        // after Convert.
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
     * Builds the unit list by pairing the n-th name of the string array with the n-th factor
     * below. The array may hold at most 14 names, since get(x) throws past the last factor; with
     * fewer names, the extra factors are left out. Both spinners share one adapter, so equal
     * positions mean equal units.
     */
    private void getUnitList() {
        String[] units = getResources().getStringArray(R.array.angle_conersion);
        ArrayList<String> arrayUnit = new ArrayList<>();
        ArrayList<Double> arrayValue = new ArrayList<>();
        // Factors are radians per unit, so the entry of 1.0 is the radian itself.
        arrayValue.add(1.0);
        arrayValue.add( 0.000981747);
        arrayValue.add(0.01570795);
        arrayValue.add(0.017453278);
        arrayValue.add(0.000290888);
        arrayValue.add(0.000004848);
        arrayValue.add(0.196349375);
        arrayValue.add(0.39269875);
        arrayValue.add(0.628318);
        arrayValue.add(0.7853975);
        arrayValue.add(1.047196667);
        arrayValue.add(1.570795);
        arrayValue.add(3.14159);
        arrayValue.add(6.28318);

        // Cleared first so that a second call does not append the units twice.
        arrayConversionList.clear();
        for (int x = 0; x < units.length; x++) {
            arrayConversionList.add(new ConversionList(arrayValue.get(x), units[x]));
            arrayUnit.add(units[x]);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.currency_item_row, arrayUnit);

        spConversion1.setAdapter(dataAdapter);
        spConversion2.setAdapter(dataAdapter);
    }

    /**
     * Returns false and shows an alert when both spinners show the same unit name, compared
     * ignoring case. With equal factors the conversion would only return the quantity unchanged.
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
        switch (view.getId()) {
            // Conversion runs only when the two units differ.
            case R.id.btnConvert:
                if (checkValidation())
                    convertUnits();
                break;
        }
    }

    /**
     * Reads the quantity and both factors, computes the result, then shows and stores it. An
     * exception is printed and ends the method; if it happens before the result views are made
     * visible, they stay hidden.
     */
    private void convertUnits() {
        try {
            double quantity = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // Spinner positions index the list built in getUnitList.
            double fromValue = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            // Example: 1 of the unit with factor 3.14159 converted into degrees gives 1 * 3.14159
            // / 0.017453278 ≈ 180.
            double unitValue = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();
            // The quantity is turned into radians, then into the target unit. Example: 180 degrees
            // to radians gives 180 * 0.017453278 / 1 = 3.14. None of the listed values is zero,
            // so this never divides by zero.
            double q1 = quantity * fromValue / unitValue;

            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The sentence repeats the quantity as typed rather than the parsed number, and
            // formats only the result.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = " + (Utils.decimalFormater(q1)) + " " + spConversion2.getSelectedItem());
            // The history row stores the parsed quantity and both factors, so it shows how the
            // result was derived.
            new DBHelper(getActivity()).insert(title, quantity + " * " + fromValue + "/" + unitValue + " = " + q1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, it sets this converter's titles on MainActivity's shared
        // header and shows its icons.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.angle_conversion));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // reset time
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
