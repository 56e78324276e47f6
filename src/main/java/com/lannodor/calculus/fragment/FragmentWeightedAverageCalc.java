/*
 * Implements a weighted-average screen. Eight value fields (etHash1–etHash8) are paired by
 * position with eight weight fields (etHash11–etHash18), and any edit to one of the sixteen
 * recomputes the result into etAverage. onCreateView binds the views, reads id, title and
 * trackCode from the arguments, and wires the host activity's shared toolbar icons (refresh,
 * example, info, history, favourite) to this screen. onStart then sets the toolbar titles and
 * shows those icons. Each computed result is also stored through DBHelper under the calculator
 * title, and the history icon opens ActivityHistory with that same title.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentWeightedAverageCalc extends Fragment {


    /**
     * Value fields. getResult pairs etHashN with etHash1N, which acts as its weight.
     */
    @BindView(R.id.etHash1)
    EditText etHash1;
    @BindView(R.id.etHash2)
    EditText etHash2;
    @BindView(R.id.etHash3)
    EditText etHash3;
    @BindView(R.id.etHash4)
    EditText etHash4;
    @BindView(R.id.etHash5)
    EditText etHash5;
    @BindView(R.id.etHash6)
    EditText etHash6;
    @BindView(R.id.etHash7)
    EditText etHash7;
    @BindView(R.id.etHash8)
    EditText etHash8;


    /**
     * Weight fields: etHash11 weights etHash1, etHash12 weights etHash2, and so on. The sum of the
     * weights actually used is the divisor.
     */
    @BindView(R.id.etHash11)
    EditText etHash11;
    @BindView(R.id.etHash12)
    EditText etHash12;
    @BindView(R.id.etHash13)
    EditText etHash13;
    @BindView(R.id.etHash14)
    EditText etHash14;
    @BindView(R.id.etHash15)
    EditText etHash15;
    @BindView(R.id.etHash16)
    EditText etHash16;
    @BindView(R.id.etHash17)
    EditText etHash17;
    @BindView(R.id.etHash18)
    EditText etHash18;

    /**
     * Output field. In this file it is written only by getResult and by the refresh icon.
     */
    @BindView(R.id.etAverage)
    EditText etAverage;

    /**
     * Both come from the fragment arguments and stay null when none were passed. title is also the
     * key passed to DBHelper.insert and the calcName sent to ActivityHistory.
     */
    String title, trackCode;
    /**
     * Favourite id from the arguments. It stays 0 when there are none.
     */
    int id;

    /**
     * Set to the current time each time onStart runs.
     */
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root with attachToRoot false only builds the view tree. The fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_weighted_average_clac, null, false);
        // Fills the @BindView fields through FragmentWeightedAverageCalc_ViewBinding. This must
        // happen before any listener below touches those fields.
        ButterKnife.bind(this, view);


        // ivRefresh and the other toolbar icons belong to MainActivity. Each setOnClickListener
        // here therefore replaces whatever listener an earlier screen installed, and the new
        // listener holds a reference to this fragment.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing a field fires its TextWatcher, so getResult runs once per cleared
                // field. While later pairs are still filled, averages of the remaining pairs are
                // computed and stored to history along the way.
                etHash1.setText("");
                etHash2.setText("");
                etHash3.setText("");
                etHash4.setText("");
                etHash5.setText("");
                etHash6.setText("");
                etHash7.setText("");
                etHash8.setText("");

                etHash11.setText("");
                etHash12.setText("");
                etHash13.setText("");
                etHash14.setText("");
                etHash15.setText("");
                etHash16.setText("");
                etHash17.setText("");
                etHash18.setText("");

                // etAverage has no watcher, so clearing it triggers no recalculation.
                etAverage.setText("");
            }
        });

        // Declared final so the anonymous listeners below can read it. When it is null, id, title
        // and trackCode keep their default values.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        // Opens ActivityExampleInfo in example mode. The example extra is added only when
        // arguments exist; otherwise the activity receives no example key.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.the_weighted_average_calculator_ex));
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });

        // Opens the same activity as the example icon, told apart by screen_title and text. desc
        // and formula are copied from the arguments when present.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.the_weighted_average_calculator_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });

        // Passes title as calcName, the same string getResult stores its rows under through
        // dbHelper.insert.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // Runs once when the view is built, before any tap. The tap handler below calls it again
        // to read the current flag.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks on the icon are turned off before the toggle, and nothing in this
                // fragment turns them back on.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                // The flag read here is passed to makeFavUnfav together with id, title and
                // trackCode.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Each of the sixteen inputs gets an identical watcher that acts only in afterTextChanged.
        // The average is recomputed from all fields after every change, including programmatic
        // setText calls.
        etHash1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });


        // Watchers for the weight fields, identical to the value-side ones above.
        etHash11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash17.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        etHash18.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });


        return view;
    }

    // Weighted average: sum(value * weight) / sum(weight) over the filled value/weight pairs
    private void getResult() {
        // Any exception from parsing or from the database insert is caught below and only printed,
        // which leaves etAverage as it was before the call.
        try {

            // Running sums rebuilt from scratch on every call: numerator collects value*weight and
            // denominator collects weight.
            double numerator = 0.0;
            double denominator = 0.0;
            double answer;

            double a;
            double b;
            // A pair counts only when both value and weight are non-blank after trimming; value 70
            // with an empty weight is skipped and neither sum changes. Worked case: values 80 and
            // 90 with weights 2 and 3 give numerator 160 + 270 = 430 and denominator 5.
            if (!etHash1.getText().toString().trim().equalsIgnoreCase("") && !etHash11.getText().toString().trim().equalsIgnoreCase("")) {
                a = Utils.parseDoubleValue(etHash1.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash11.getText().toString().trim());

                numerator += a * b;
                denominator += b;
            }
            // Pairs 2 to 8 repeat the same rule using the matching etHashN and etHash1N fields.
            if (!etHash2.getText().toString().trim().equalsIgnoreCase("") && !etHash12.getText().toString().trim().equalsIgnoreCase("")) {
                a = Utils.parseDoubleValue(etHash2.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash12.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }

            if (!etHash3.getText().toString().trim().equalsIgnoreCase("") && !etHash13.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash3.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash13.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }
            if (!etHash4.getText().toString().trim().equalsIgnoreCase("") && !etHash14.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash4.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash14.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }
            if (!etHash5.getText().toString().trim().equalsIgnoreCase("") && !etHash15.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash5.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash15.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }
            if (!etHash6.getText().toString().trim().equalsIgnoreCase("") && !etHash16.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash6.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash16.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }
            if (!etHash7.getText().toString().trim().equalsIgnoreCase("") && !etHash17.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash7.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash17.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }
            if (!etHash8.getText().toString().trim().equalsIgnoreCase("") && !etHash18.getText().toString().trim().equalsIgnoreCase("")) {

                a = Utils.parseDoubleValue(etHash8.getText().toString().trim());
                b = Utils.parseDoubleValue(etHash18.getText().toString().trim());

                numerator += a * b;
                denominator += b;

            }



            // When no pair is filled, both stay 0.0 and nothing is written. etAverage is then
            // cleared.
            if (numerator != 0.0 || denominator != 0.0) {

                // Continuing the example, 430 / 5 gives 86.0. A weight total of 0 with a non-zero
                // numerator, such as weights 1 and -1, gives an infinite double rather than an
                // exception.
                answer = numerator / denominator;

                // A new DBHelper is built and insert is called once for every recalculation that
                // reaches this branch, so each such keystroke adds a history entry.
                DBHelper dbHelper = new DBHelper(getActivity());

                // Uses Java's double-to-string form, so the example stores "430.0/5.0 = 86.0".
                // formula is the same string, saved under title.
                String desc = numerator + "/" + denominator + " = " +
                        answer;

                String formula = desc;
                dbHelper.insert(title, formula);
                // The displayed value goes through Utils.decimalFormater, while the stored formula
                // keeps the raw double text.
                etAverage.setText(Utils.decimalFormater(answer) + "");
            } else {
                // Also reached when filled pairs give both sums 0.0, such as a single value 5 with
                // weight 0.
                etAverage.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs each time the fragment becomes visible, so the toolbar titles and icons are set for
     * this screen again after another screen changed them.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.math_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.the_weighted_average_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);


        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);

        // ivPlus is made visible here but gets no listener in this fragment.
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
