/*
 * A calculator screen built like the inflation one. onCreateView inflates and binds the layout,
 * reads id, title and trackCode from the arguments, and takes over MainActivity's shared refresh,
 * example, info, history and favourite icons. An edit to the interest rate, initial balance, years
 * or monthly contribution calls getResult, which writes etFinalBalance and stores a history row
 * when all four are filled, and clears it otherwise. onStart sets the shared titles, shows the
 * icons and writes the currency into three labels.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Compounds an initial balance over a number of years and writes the final balance, recording each
 * result in history. Interest compounds monthly and etMonthlyContribution is added every month.
 */
public class FragmentInvestmentCalculator extends Fragment {


    /**
     * Assigned by ButterKnife.bind in onCreateView; etFinalBalance is only written by getResult
     * and has no watcher.
     */
    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.etMonthlyContribution)
    EditText etMonthlyContribution;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    /**
     * Stays 0 when the arguments are missing or lack "id"; title and trackCode then stay null.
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
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        View root = inflater.inflate(R.layout.fragment_investment_calc, null, false);
        ButterKnife.bind(this, root);

        // Clearing etInitialBalance first makes its watcher call getResult, which takes the empty
        // branch and clears etFinalBalance, so no history row is written during the reset.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etInitialBalance.setText("");
                etInterestRate.setText("");
                etNoOfYears.setText("");
                etFinalBalance.setText("");
                etMonthlyContribution.setText("");


            }
        });


        // Kept final so the click listeners can read example, desc and formula from it at tap
        // time.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.investment_calculator_ex));
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });


        // Opens the same activity as the example icon, but with the info title and text, plus desc
        // and formula in place of example.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.investment_calculator_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);

            }
        });


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The title goes in as calcName; it is the same title that getResult passes to
                // DBHelper.insert.
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);

            }
        });


        // The result is ignored here; the click handler below calls it again for the state at tap
        // time.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Made unclickable before toggling, so further taps do nothing until something
                // sets it clickable again; the state is then read fresh and passed to
                // makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Watchers go on the four inputs only, so writing etFinalBalance in getResult does not
        // call getResult again.
        etInterestRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        etInitialBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        etNoOfYears.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        etMonthlyContribution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        return root;
    }

    /**
     * Runs after every edit of a watched field. With the other three filled, typing "12" into the
     * rate computes and stores a row for rate 1 and then another for rate 12. An exception from
     * parsing or the database is caught and printed.
     */
    private void getResult() {
        try {
            // Values are trimmed first, so whitespace-only input counts as empty.
            if (!etInitialBalance.getText().toString().trim().equalsIgnoreCase("") &&
                    !etInterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                    !etNoOfYears.getText().toString().trim().equalsIgnoreCase("") &&
                    !etMonthlyContribution.getText().toString().trim().equalsIgnoreCase("")) {


                double initialBalance = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                double interestRate = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                double noOfYears = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                double monthlyContribution = Utils.parseDoubleValue(etMonthlyContribution.getText().toString().trim());
                // Doubles for the constants 1 and 100 in the formula below.
                double one = 1;
                double hundred = 100;

                // initial × (1 + i)^n + m × ((1 + i)^n − 1) / i, with i = rate/100/12, n = 12 ×
                // years and m the monthly contribution. Example: 1000, 12, 1 year and m = 100
                // give 1126.83 + 1268.25 = 2395.08. A rate of 0 adds the contributions without interest.
                double growth = Math.pow(one + interestRate / hundred / 12, 12 * noOfYears);
                // The zero-rate branch is needed because growth is then exactly 1 and the
                // contribution term would be 0 / 0 = NaN. Example: 1000, rate 0, 2 years and 50 a
                // month give 1000 + 50 × 24 = 2200. Years may be fractional: 1.5 years compound
                // over 18 months.
                double finalBalance = interestRate == 0 ? initialBalance + monthlyContribution * 12 * noOfYears
                        : initialBalance * growth + monthlyContribution * (growth - one) / (interestRate / hundred / 12);

                // The field shows the formatted value; the history text below uses the raw
                // doubles, and it is the same text whichever branch of the rate test ran.
                etFinalBalance.setText("" + Utils.decimalFormater(finalBalance));
                // The logged growth factor is (1 + i)^n. All logged values are unformatted
                // doubles.
                new DBHelper(getActivity()).insert(title, initialBalance + " * " + growth + " + " + monthlyContribution + " * (" + growth + " - 1) / (" + interestRate + " / 1200) = " + finalBalance);
            } else {
                // An empty input clears the result, so no stale balance stays on screen.
                etFinalBalance.setText("");
            }

        } catch (Exception e) {
            // Errors are only printed; etFinalBalance keeps its old text when the failure comes
            // before the setText.
            e.printStackTrace();
        }
    }


    /**
     * Runs on each start, including on return from the example, info or history screens, so the
     * shared titles and icons are set again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.investment_calculator));

        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // All three currency labels are read from the preference on each start, so a changed
        // setting shows the next time the fragment starts.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();


    }
}
