/*
 * Converts a quantity between two speed units chosen from a pair of searchable spinners by scaling
 * through one factor per unit. onCreateView builds the unit list, reads id, title and trackCode
 * from the arguments, points the shared MainActivity toolbar icons at this screen's actions and
 * hides the result whenever the quantity or either unit changes. Pressing the convert button runs
 * checkValidation and then convertUnits, which shows the result line and stores one history row.
 * onStart sets the header titles and shows the toolbar icons.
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
 * Only the convert button is registered with this listener, in onCreateView.
 */
public class FragmentSpeedConversion extends Fragment implements View.OnClickListener {

    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;
    int id;
    String trackCode;
    String title;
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

    /**
     * Holds one factor and name per unit; its index matches the spinner position, which
     * convertUnits relies on to look up both factors.
     */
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
        // Must exist before getUnitList, which clears and fills it.
        arrayConversionList = new ArrayList<>();

        getUnitList();

        btnConvert.setOnClickListener(this);
        // Setting the quantity to "1" fires the quantity watcher, which also hides the result; the
        // unit selections stay as they are.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });

        // get data via the key
        final Bundle i = this.getArguments();
        // id, title and trackCode keep 0 and null when there are no arguments, and those values
        // still reach the favourite and history calls. The bundle is also read at click time by
        // the example and info handlers.
        if (i != null) {
            id = i.getInt("id");
            title = i.getString("title");
            trackCode = i.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.speed_converter_ex));
                if (i != null)
                    intent.putExtra("example", i.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.speed_converter_info));

                if (i != null) {
                    intent.putExtra("desc", i.getString("desc"));
                    intent.putExtra("formula", i.getString("formula"));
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
        // Called once when the view is built, with its returned flag ignored; the tap handler
        // below reads the state again and passes it to makeFavUnfav as isFav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Any edit hides the result line and separator, so a shown result is not left next to a
        // changed quantity.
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

        // Changing either unit hides the result the same way; both spinners use identical
        // handlers.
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
     * Pairs the names from the speed_conversion string array with the factors below by index,
     * filling both the list and a shared adapter. The factor list has thirteen entries, so a
     * longer string array makes doubleValue.get throw, and factors past the array's length go
     * unused.
     */
    private void getUnitList(){

        String[] arr = getResources().getStringArray(R.array.speed_conversion);
        ArrayList<String> stringSaved = new ArrayList<>();
        ArrayList<Double> doubleValue = new ArrayList<>();

        // Factors follow the order of the resource entries; a unit's factor scales a quantity in
        // that unit onto one common scale, on which the unit with factor 1.000 is unchanged.
        doubleValue.add(0.01);
        doubleValue.add(0.3048);
        doubleValue.add(0.0254);
        doubleValue.add(0.277777778);
        doubleValue.add(1000.000);
        doubleValue.add(0.514444444);
        doubleValue.add(340.29);
        doubleValue.add(1.000);
        doubleValue.add(0.44704);
        doubleValue.add(1609.344);
        doubleValue.add(0.001);
        doubleValue.add(299792458.00);
        doubleValue.add(340.29);

        // Clearing first keeps the list in step with the adapter when the view is built again.
        arrayConversionList.clear();
        for (int i=0; i<arr.length; i++){
            arrayConversionList.add(new ConversionList(doubleValue.get(i), arr[i]));
            stringSaved.add(arr[i]);
        }

        // The same adapter backs both spinners, so one position means the same unit, and the same
        // factor, in either spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.currency_item_row, stringSaved);
        spConversion1.setAdapter(adapter);
        spConversion2.setAdapter(adapter);
    }

    /**
     * Compares the two selected names ignoring case; picking the same unit twice shows an alert
     * and returns false, so no conversion runs.
     */
    private boolean checkValidation(){
        boolean ret = true;

        if (spConversion1.getSelectedItem().toString().equalsIgnoreCase(spConversion2.getSelectedItem().toString())){
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.select_diff_unit));
            ret = false;
        }

        return ret;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConvert){
            if (checkValidation()){
                convertUnits();
            }
        }
    }

    private void convertUnits(){
        try{

            // If Utils.parseDoubleValue throws on the quantity text, the catch below is reached
            // before the result line is made visible.
            double value = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            double fromValue = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            double toValue = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();

            // Example: quantity 10 from the unit with factor 1000.000 to the unit with factor
            // 1.000 gives 10 × 1000 / 1 = 10000; the reverse gives 10 × 1 / 1000 = 0.01.
            double result = (value * fromValue) / toValue;

            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The line repeats the quantity exactly as typed, not the parsed value, followed by
            // the formatted result and both unit names.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = "
                    + Utils.decimalFormater(result) + " " + spConversion2.getSelectedItem());

            DBHelper dbHelper = new DBHelper(getActivity());
            // Stores the raw parsed value and factors, not the formatted text, under title.
            dbHelper.insert(title, value + " * " + fromValue + "/" + toValue + " = " + result);

        }catch (Exception e){
            // A failure during parsing or factor lookup leaves the result line hidden; a failure
            // while storing the history row comes after the result is already shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, setting this screen's header and showing the toolbar
        // icons.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.speed_converter));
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
