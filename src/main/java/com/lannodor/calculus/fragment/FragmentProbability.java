/*
 * Probability screen for two events given as percentages in etA and etB. Each edit of either box
 * recomputes the joint results (A and B, A or B, exactly one, neither) in getResult. It also
 * recomputes the complement of the edited box in getResultNotA or getResultNotB, which also store
 * a history row. onCreateView binds the eight fields, reads id, title and trackCode from the
 * arguments, and attaches clear, example, info, history and favourite actions to the toolbar icons
 * of the MainActivity singleton. onStart restores the shared header each time the screen becomes
 * visible.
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

public class FragmentProbability extends Fragment {
    @BindView(R.id.etA)
    EditText etA;
    @BindView(R.id.etB)
    EditText etB;
    /**
     * etNotA, etNotB and the four fields below are outputs written by the result methods; only etA
     * and etB have watchers.
     */
    @BindView(R.id.etNotA)
    EditText etNotA;
    @BindView(R.id.etNotB)
    EditText etNotB;
    @BindView(R.id.etAAndB)
    EditText etAAndB;
    @BindView(R.id.etAOrB)
    EditText etAOrB;

    @BindView(R.id.etAXOrB)
    EditText etAXOrB;
    @BindView(R.id.etNeitherANOrB)
    EditText etNeitherANOrB;


    /**
     * Calculator id from the arguments, 0 if none; used as the favourite key.
     */
    int id;
    String title, trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_probability, null, false);
        ButterKnife.bind(this, v);

        // Clearing etA and etB fires their watchers, which blank the derived fields; the output
        // fields are also cleared directly here.
        MainActivity.getInstance().ivRefresh.setOnClickListener(view -> {
            etA.setText("");
            etB.setText("");
            etNotA.setText("");
            etNotB.setText("");
            etAAndB.setText("");
            etAOrB.setText("");
            etAXOrB.setText("");
            etNeitherANOrB.setText("");
        });

        final Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.example));
            intent.putExtra("title", title);
            intent.putExtra("trackCode", trackCode);
            // Both the example and info screens receive R.string.probability as their text.
            intent.putExtra("text", getResources().getString(R.string.probability));
            if (args != null) {
                intent.putExtra("example", args.getString("example"));
            }
            startActivity(intent);
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
            intent.putExtra("screen_title", getResources().getString(R.string.info));
            intent.putExtra("trackCode", trackCode);
            intent.putExtra("title", title);
            intent.putExtra("text", getResources().getString(R.string.probability));

            if (args != null) {

                intent.putExtra("desc", args.getString("desc"));
                intent.putExtra("formula", args.getString("formula"));
            }
            startActivity(intent);
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(view -> {

            Intent intent = new Intent(getActivity(), ActivityHistory.class);
            intent.putExtra("calcName", title);
            intent.putExtra("trackCode", trackCode);
            startActivity(intent);
        });
        /*
         *
         * for view fav icon
         *
         * */
        Utils.checkFavUnfav(getActivity(), id);
        /*
         * For fav and unfav
         * */
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(view -> {
            // Made unclickable before the toggle so repeated taps cannot start another; nothing in
            // this class enables it again.
            MainActivity.getInstance().ivFavUnFav.setClickable(false);
            boolean isFavUnFav = Utils.checkFavUnfav(getActivity(), id);
            Utils.makeFavUnfav(getActivity(), id, title, isFavUnFav, trackCode);

        });
        etA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A change to A affects the joint results and not-A; not-B depends only on B and
                // is left alone.
                getResult();
                getResultNotA();
            }
        });
        etB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                getResult();
                getResultNotB();
            }
        });
        return v;
    }

    /**
     * Needs both boxes filled; if either is blank, all four joint fields are cleared. Example A =
     * 50, B = 40: A and B = 0.5 × 0.4 = 20, A or B = 0.5 + 0.4 − 0.2 = 70, exactly one = 0.9 − 0.4
     * = 50, neither = 0.5 × 0.6 = 30. No history row is written here.
     */
    private void getResult() {


        try {
            if (!etA.getText().toString().trim().equalsIgnoreCase("") &&
                    !etB.getText().toString().trim().equalsIgnoreCase("")) {

                // A and B as fractions of independent events; each result is shown in per cent.
                double valueA = Utils.parseDoubleValue(etA.getText().toString().trim()) / 100;
                double valueB = Utils.parseDoubleValue(etB.getText().toString().trim()) / 100;

                // Reused by the later formulas: "A or B" subtracts the overlap once, and "exactly
                // one" subtracts it twice.
                double AAndB = valueA * valueB;
                etAAndB.setText("" + Utils.decimalFormater(AAndB * 100));
                etAOrB.setText("" + Utils.decimalFormater((valueA + valueB - AAndB) * 100));
                etAXOrB.setText("" + Utils.decimalFormater((valueA + valueB - 2 * AAndB) * 100));
                etNeitherANOrB.setText("" + Utils.decimalFormater((1 - valueA) * (1 - valueB) * 100));

            } else {
                etAAndB.setText("");
                etAOrB.setText("");
                etAXOrB.setText("");
                etNeitherANOrB.setText("");
            }
        } catch (Exception ex) {
            // Any exception is only logged; the output fields keep their previous values.
            ex.printStackTrace();

        }
    }

    /**
     * Works in per cent directly, with no division by 100: A = 30 shows 70 and stores "Not A:
     * (100- 30.0)  = 70.0", since a double prints with a decimal point. Input is used as given, so
     * values outside 0 to 100 give results below 0 or above 100. A row is stored on every edit
     * that leaves A non-blank.
     */
    private void getResultNotA() {
        try {
            if (!etA.getText().toString().trim().equalsIgnoreCase("")) {

                double valueA = Utils.parseDoubleValue(etA.getText().toString().trim());

                double NotA = 100 - valueA;
                etNotA.setText("" + Utils.decimalFormater(NotA));
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "Not A: (100- " + valueA + ")  = " + NotA);

            } else {
                etNotA.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Mirror of getResultNotA for B: B = 25 shows 75 and stores a "Not B" history row.
     */
    private void getResultNotB() {
        try {
            if (!etB.getText().toString().trim().equalsIgnoreCase("")) {

                double valueB = Utils.parseDoubleValue(etB.getText().toString().trim());

                double NotB = 100 - valueB;
                etNotB.setText("" + Utils.decimalFormater(NotB));
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "Not B: (100- " + valueB + ")  = " + NotB);

            } else {
                etNotB.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sets the shared header under the statistics group each time the screen starts, and shows
        // the toolbar icons that screens such as the privacy policy hide.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.probability));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        Calendar mCalendar = Calendar.getInstance();
        mCurrentTime = mCalendar.getTime();
    }
}
