/*
 * Converts a typed quantity between two units chosen in searchable spinners, using a fixed table
 * of per-unit factors. onCreateView binds the views, builds the unit names and factors through
 * getUnitList, and takes over the host activity's shared toolbar icons (refresh, example, info,
 * history, favourite) for this fragment. Pressing convert runs checkValidation and then
 * convertUnits, which shows the result and stores the calculation as a history row. Editing the
 * quantity or picking a new unit in either spinner hides any result already shown. onStart resets
 * the host's titles and makes the toolbar icons visible.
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

public class FragmentAreaConversion extends Fragment implements View.OnClickListener {
    /**
     * These view fields are null until ButterKnife.bind runs in onCreateView, and each ID must
     * exist in the fragment_conversion layout or binding throws.
     */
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
     * id, title and trackCode come from the fragment arguments. With no arguments, id stays 0 and
     * the strings stay null, and they are passed on as is to favourites, history and the info
     * screens.
     */
    int id;
    String title;
    String trackCode;
    /**
     * Holds one entry per spinner position, so a spinner's selected position indexes this list to
     * fetch that unit's factor.
     */
    ArrayList<ConversionList> arrayConversionList;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * All wiring happens here, so every listener is registered again each time the fragment's view
     * is recreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root and attachToRoot false, the view is not attached here and no layout
        // params from the container are applied during inflation; the fragment manager attaches
        // the returned view.
        View v = inflater.inflate(R.layout.fragment_conversion, null, false);
        // Binding must come before any view field is used below.
        ButterKnife.bind(this, v);

        // The list must exist before getUnitList fills it, and its positions later index the
        // spinner selections.
        arrayConversionList = new ArrayList<>();

        getUnitList();

        // The fragment itself is the click listener, and onClick dispatches by view id.
        btnConvert.setOnClickListener(this);
        // The toolbar icons live on the shared MainActivity instance. setOnClickListener replaces
        // whatever listener another fragment left there, so the fragment that created its view
        // last handles these icons.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sep.setVisibility(View.GONE);
                // Resets the quantity to 1 and clears the result. At click time the text watcher
                // below is already registered, so this setText also fires afterTextChanged, which
                // hides the result in the same way.
                etQuantity.setText("1");
                tvConvertCurrency.setVisibility(View.GONE);
                tvConvertCurrency.setText("");

            }
        });

        // For a missing key, getInt returns 0 and getString returns null.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }

        // The click listeners capture args, so "example", "desc" and "formula" are read from the
        // arguments at click time instead of being kept in fields.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.area_converter_ex));
                if (args != null) {
                    i.putExtra("example", args.getString("example"));
                }
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("trackCode", trackCode);
                i.putExtra("title", title);
                i.putExtra("text", getResources().getString(R.string.area_converter_info));
                if (args != null) {
                    i.putExtra("desc", args.getString("desc"));
                    i.putExtra("formula", args.getString("formula"));
                }
                startActivity(i);
            }
        });
        // History is looked up by title and trackCode, and convertUnits inserts its rows under the
        // same title.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // The return value is discarded on this first call.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Blocks further taps before the toggle starts.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                // The favourite state is read again on every tap rather than cached, so it
                // reflects changes made elsewhere.
                boolean isFavUnFav = Utils.checkFavUnfav(getActivity(), id);

                Utils.makeFavUnfav(getActivity(), id, title, isFavUnFav, trackCode);
            }
        });

        // Any edit to the quantity makes a shown result stale, so the result stays hidden until
        // convert is pressed again. The two spinner listeners below do the same for a new unit
        // selection.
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

        return v;
    }

    /**
     * Builds the unit names and the factor table in matching order, pairs them by index into
     * arrayConversionList, and gives both spinners one shared adapter. As a result, position i
     * names the same unit in either spinner and in the list.
     */
    private void getUnitList() {
        String[] currencyList = getResources().getStringArray(R.array.area_conersion);

        ArrayList<String> arrayCurrency = new ArrayList<>();
        // Unit factors, in the same order as the area_conersion string array
        ArrayList<Double> arrayCurrencyValue = new ArrayList<>();

        // All factors are positive, so the division in convertUnits never divides by zero.
        // Entries equal to 1 are the base unit of the scale.
        arrayCurrencyValue.add(4046.8564224);
        arrayCurrencyValue.add(3344.50944);
        arrayCurrencyValue.add(4046.87262672);
        arrayCurrencyValue.add((double) 6555);
        arrayCurrencyValue.add((double) 100);
        arrayCurrencyValue.add(3418.89);
        arrayCurrencyValue.add((double) 60000);
        arrayCurrencyValue.add((double) 10000);
        arrayCurrencyValue.add((double) 400000);
        arrayCurrencyValue.add((double) 450000);
        arrayCurrencyValue.add((double) 134200);
        arrayCurrencyValue.add((double) 12900);
        arrayCurrencyValue.add((double) 486000);
        arrayCurrencyValue.add(5395.8085632);
        arrayCurrencyValue.add((double) 1);
        arrayCurrencyValue.add((double) 1000);
        arrayCurrencyValue.add((double) 2698);
        arrayCurrencyValue.add((double) 3930);
        arrayCurrencyValue.add((double) 1000);
        arrayCurrencyValue.add((double) 10925);
        arrayCurrencyValue.add(16.929);
        arrayCurrencyValue.add((double) 1000);
        arrayCurrencyValue.add(32.15);
        arrayCurrencyValue.add(47.03);
        arrayCurrencyValue.add((double) 6430);
        arrayCurrencyValue.add((double) 1012);
        arrayCurrencyValue.add((double) 89600000);
        arrayCurrencyValue.add((double) 10000);
        arrayCurrencyValue.add((double) 486000);
        arrayCurrencyValue.add((double) 647500);
        arrayCurrencyValue.add((double) 50000000);
        arrayCurrencyValue.add((double) 2000);
        arrayCurrencyValue.add((double) 5755);
        arrayCurrencyValue.add(1.62);
        arrayCurrencyValue.add(154.26);
        arrayCurrencyValue.add((double) 338);
        arrayCurrencyValue.add((double) 716850);
        arrayCurrencyValue.add((double) 17920000);
        arrayCurrencyValue.add(6988.96);
        arrayCurrencyValue.add((double) 10000);
        arrayCurrencyValue.add((double) 7044);
        arrayCurrencyValue.add((double) 2500);
        arrayCurrencyValue.add((double) 8567);
        arrayCurrencyValue.add(666.666666667);
        arrayCurrencyValue.add((double) 400);
        arrayCurrencyValue.add(80937.128);
        arrayCurrencyValue.add((double) 60000);
        arrayCurrencyValue.add(25.29285264);
        arrayCurrencyValue.add(34.19);
        arrayCurrencyValue.add(3.305);
        arrayCurrencyValue.add(3.306);
        arrayCurrencyValue.add((double) 1600);
        arrayCurrencyValue.add(1011.7141);
        arrayCurrencyValue.add(2589998.5);
        arrayCurrencyValue.add(1e-51);
        arrayCurrencyValue.add((double) 18000000);
        arrayCurrencyValue.add(9.290304);
        arrayCurrencyValue.add(1e-20);
        arrayCurrencyValue.add(2.2379523E22);
        arrayCurrencyValue.add(1e-36);
        arrayCurrencyValue.add(1e-28);
        arrayCurrencyValue.add(1e-24);
        arrayCurrencyValue.add(0.0001);
        arrayCurrencyValue.add(404.68726);
        arrayCurrencyValue.add(929.03412);
        arrayCurrencyValue.add(6474.97027584);
        arrayCurrencyValue.add(10117.141056);
        arrayCurrencyValue.add(25899.88110336);
        arrayCurrencyValue.add(0.20903184);
        arrayCurrencyValue.add(0.01);
        arrayCurrencyValue.add(100.0);
        arrayCurrencyValue.add(1E36);
        arrayCurrencyValue.add(3.3445228);
        arrayCurrencyValue.add(1e-30);
        arrayCurrencyValue.add(1e-30);
        arrayCurrencyValue.add(0.09290304);
        arrayCurrencyValue.add(0.092903412);
        arrayCurrencyValue.add(40468.726);
        arrayCurrencyValue.add(1E18);
        arrayCurrencyValue.add(10000.0);
        arrayCurrencyValue.add(0.00064516);
        arrayCurrencyValue.add(0.000645163);
        arrayCurrencyValue.add(1000000.0);
        arrayCurrencyValue.add(30869136.0);
        arrayCurrencyValue.add(23309986.0);
        arrayCurrencyValue.add(8.9505412E31);
        arrayCurrencyValue.add(0.040468726);
        arrayCurrencyValue.add(0.092903412);
        arrayCurrencyValue.add(1E12);
        arrayCurrencyValue.add((double) 1);
        arrayCurrencyValue.add(6.451599999999999e-16);
        arrayCurrencyValue.add(1e-12);
        arrayCurrencyValue.add(1e-24);
        arrayCurrencyValue.add(1e-12);
        arrayCurrencyValue.add(6.4516e-10);
        arrayCurrencyValue.add(2.589988110336E06);
        arrayCurrencyValue.add(3.429904E06);
        arrayCurrencyValue.add(2.5899985E06);
        arrayCurrencyValue.add(1e-06);
        arrayCurrencyValue.add(1e-18);
        arrayCurrencyValue.add(1E08);
        arrayCurrencyValue.add(1e-18);
        arrayCurrencyValue.add(0.1055);
        arrayCurrencyValue.add(9.5214087E32);
        arrayCurrencyValue.add(25.292954);
        arrayCurrencyValue.add(51.072);
        arrayCurrencyValue.add(1E30);
        arrayCurrencyValue.add(1e-24);
        arrayCurrencyValue.add(25.292953917);
        arrayCurrencyValue.add(1e-20);
        arrayCurrencyValue.add(1E24);
        arrayCurrencyValue.add(6.4516e-10);
        arrayCurrencyValue.add(0.70258205);
        arrayCurrencyValue.add(0.71684731);
        arrayCurrencyValue.add(0.83612736);
        arrayCurrencyValue.add(0.836130708);
        arrayCurrencyValue.add(1e-48);
        arrayCurrencyValue.add(1E48);
        arrayCurrencyValue.add(2709.0);
        arrayCurrencyValue.add(10000.0);
        arrayCurrencyValue.add(628.8);
        arrayCurrencyValue.add(1.62);
        arrayCurrencyValue.add(5516.0);
        arrayCurrencyValue.add(9.32399453196288E07);
        arrayCurrencyValue.add(3.3058);
        arrayCurrencyValue.add(4936.4);
        arrayCurrencyValue.add(0.83612736);
        arrayCurrencyValue.add(120000.0);

        // Cleared so that a repeated call rebuilds the list rather than appending a second copy.
        arrayConversionList.clear();

        // The loop reads one factor per name. The factor list therefore needs at least as many
        // entries as area_conersion has strings, or get(i) throws IndexOutOfBoundsException;
        // factors past that count are never read.
        for (int i = 0; i < currencyList.length; i++) {
            arrayConversionList.add(new ConversionList(arrayCurrencyValue.get(i), currencyList[i]));
            arrayCurrency.add(currencyList[i]);
        }


        // Because one adapter over one list backs both spinners, a given position means the same
        // unit in each.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.currency_item_row, arrayCurrency);

        spConversion1.setAdapter(spinnerAdapter);
        spConversion2.setAdapter(spinnerAdapter);
    }

    /**
     * The selected names are compared ignoring case, so names that differ only in case count as
     * the same unit. A match shows an alert and returns false, which skips the conversion.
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
        // Only the convert button is handled, and clicks from any other view fall through the
        // switch.
        switch (view.getId()) {
            case R.id.btnConvert:
                if (checkValidation())
                    convertUnits();
                break;
        }
    }

    /**
     * Converts through the common scale: multiplying by the source factor gives the amount in the
     * units whose factor is 1, and dividing by the target factor gives the target amount.
     */
    private void convertUnits() {
        try {
            double etCurrency1Value = Utils.parseDoubleValue(etQuantity.getText().toString().trim());
            // getSelectedItemPosition returns -1 when nothing is selected, and get(-1) then
            // throws, which ends in the catch below.
            double currencyrate1 = arrayConversionList.get(spConversion1.getSelectedItemPosition()).getValue();
            double currencyrate2 = arrayConversionList.get(spConversion2.getSelectedItemPosition()).getValue();

            // For example, a quantity of 2 with a source factor of 100 and a target factor of
            // 10000 gives 2 * 100 / 10000 = 0.02.
            double finalResult = etCurrency1Value * currencyrate1 / currencyrate2;

            sep.setVisibility(View.VISIBLE);
            tvConvertCurrency.setVisibility(View.VISIBLE);
            // The shown text keeps the quantity exactly as typed, while the result is passed
            // through decimalFormater.
            tvConvertCurrency.setText(etQuantity.getText().toString() + " " + spConversion1.getSelectedItem() + " = "
                    + Utils.decimalFormater(finalResult) + " " + spConversion2.getSelectedItem());
            DBHelper dbHelper = new DBHelper(getActivity());
            // A new DBHelper is created for each conversion. The stored row holds the raw factors
            // and the unformatted result, for example "2.0 * 100.0/10000.0 = 0.02" for the case
            // above.
            dbHelper.insert(title, etCurrency1Value + " * " + currencyrate1 + "/" + currencyrate2 + " = " + finalResult);


        } catch (Exception e) {
            // Exceptions are only printed. If the insert is the step that fails, the result is
            // already shown but no history row is stored.
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, so the fragment takes back the shared titles and toolbar icons from
     * whichever screen set them before it.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.area_converter));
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
