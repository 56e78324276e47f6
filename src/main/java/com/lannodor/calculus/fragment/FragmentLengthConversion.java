/*
 * Converts a typed length between two units picked from searchable spinners by scaling through a
 * common base factor, shows the result line and appends it to the history database. onCreateView
 * builds the unit list, routes the Convert button to this class's onClick, and takes over the host
 * activity's shared toolbar icons (refresh, history, example, info, favourite) by replacing their
 * click listeners. Editing the quantity or changing either spinner hides the previous result, so a
 * stale conversion is not left on screen. onStart sets the host titles and shows the toolbar icons
 * each time the fragment becomes visible.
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
import java.util.List;

public class FragmentLengthConversion extends Fragment implements View.OnClickListener {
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
     * id, trackCode and title come from the fragment arguments and stay at 0 and null when there
     * are none; the toolbar handlers and the history insert read them when they run.
     */
    int id;
    String trackCode, title;
    Date mCurrentTime;
    /**
     * Pairs each unit label with its factor in the same order as both spinners.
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
        // This list must exist before getUnitList fills it. convertUnits reads it by
        // spinner position.
        arrayConversionList = new ArrayList<>();
        getUnitList();
        btnConvert.setOnClickListener(this);
        // The refresh icon belongs to MainActivity and is also set by other fragments such as
        // FragmentLinearSum; assigning a listener replaces the previous one, so the icons act on
        // whichever fragment last created its view.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                // Setting the quantity back to "1" also fires the text watcher below, which hides
                // the result as well.
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });
        // Kept in a final local so the click handlers below can read example, desc and formula
        // from it when tapped; without arguments those extras are simply left out of the intent.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            trackCode = bundle.getString("trackCode");
            title = bundle.getString("title");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                intent.putExtra("text", getResources().getString(R.string.length_conversion_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.length_conversion_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // Needs the id read from the arguments just above, so it must follow that block; its
        // boolean result is not used here.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable before the toggle so a quick second tap cannot start another;
                // nothing in this class makes it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The favourite state is read fresh on each tap and handed to makeFavUnfav
                // together with the id, title and trackCode from the arguments.
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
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
                sep.setVisibility(View.GONE);
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");
            }
        });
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
     * Builds labels and factors side by side so entry i of the string array, spinner row i and
     * arrayConversionList entry i all name the same unit. The loop runs over the string array's
     * length, so that array may hold no more entries than the 11 factors, or get(i) throws.
     */
    private void getUnitList() {
        String[] currencyName = getResources().getStringArray(R.array.length_conversion);
        List<String> spinnerArray = new ArrayList<String>();
        // Factor of each unit in metres, in the order of R.array.length_conversion
        ArrayList<Double> listUnitItem = new ArrayList<>();
        listUnitItem.add(0.01);
        listUnitItem.add(0.3048);
        listUnitItem.add(0.0254);
        listUnitItem.add(1000.0);
        listUnitItem.add(4828.0417);
        listUnitItem.add(5556.0);
        listUnitItem.add(1.0);
        listUnitItem.add(0.0000000254);
        listUnitItem.add(1609.344);
        listUnitItem.add(0.001);
        listUnitItem.add(0.9144);
        // Cleared first so a repeated call does not append a second copy of every unit.
        arrayConversionList.clear();
        for (int i = 0; i < currencyName.length; i++) {
            arrayConversionList.add(new ConversionList(listUnitItem.get(i), currencyName[i]));
            spinnerArray.add(currencyName[i]);
        }
        // One adapter backs both spinners, so a position means the same unit in either one.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.currency_item_row, spinnerArray);
        spConversion1.setAdapter(adapter);
        spConversion2.setAdapter(adapter);
    }

    /**
     * Blocks a conversion when both spinners show the same label, compared ignoring case, by
     * showing an alert and returning false; labels are compared, not positions.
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
        // Only the Convert button is registered with this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnConvert:
                if (checkValidation()) {
                    convertUnits();
                }
                break;
        }
    }

    /**
     * Looks up both factors by spinner position and computes quantity × from-factor ÷ to-factor;
     * for example 2 at a factor of 1000.0 into a factor of 1.0 gives 2 × 1000.0 / 1.0 = 2000.0.
     * Any exception is printed: one while parsing or looking up leaves the result hidden, while
     * one from the database insert comes after the result is already on screen.
     */
    private void convertUnits() {
        try {
            double qt = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            double unit1 = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            double unit2 = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();
            double result = (qt * unit1) / unit2;
            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The shown line repeats the quantity text as typed and formats only the result, while
            // the history row below stores the raw doubles of the calculation.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = " + Utils.decimalFormater(result) + " " + spConversion2.getSelectedItem());
            DBHelper dbHelper = new DBHelper(getActivity());
            dbHelper.insert(title, qt + " * " + unit1 + "/" + unit2 + " = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.length_conversion));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Stamped on every start, so it holds the time the fragment last became visible.
        mCurrentTime = Calendar.getInstance().getTime();
    }

}
