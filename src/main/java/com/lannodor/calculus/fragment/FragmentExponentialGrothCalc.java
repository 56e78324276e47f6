/*
 * Predicts exponential growth: from an initial balance, a final balance and a number of years it
 * computes the yearly growth rate in per cent and splits it into daily, weekly and monthly shares,
 * and a yearly rate typed in directly is split the same way. Watchers on the four input fields
 * feed getResult or getResultYearly. The shared isResult flag marks that a watched field was
 * written by code, so getResult and getResultYearly skip work while it is raised and the years and
 * yearly watchers only lower it. Years and yearly rate are kept in step, since emptying one
 * empties the other. onStart sets the header, icons and currency labels.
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

public class FragmentExponentialGrothCalc extends Fragment {
    Date mCurrentTime;
    /**
     * Raised just before code writes into a watched field and lowered by the etNoOfYears or
     * etYearly watcher that then fires; while raised, getResult and getResultYearly do nothing.
     */
    boolean isResult = false;
    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.etDaily)
    EditText etDaily;
    @BindView(R.id.etWeekly)
    EditText etWeekly;
    @BindView(R.id.etMonthly)
    EditText etMonthly;
    @BindView(R.id.etYearly)
    EditText etYearly;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;

    /**
     * Filled from the fragment arguments; without arguments id is 0 and title and trackCode are
     * null.
     */
    int id;
    String title,trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_exponential_groth_calc, null, false);
        ButterKnife.bind(this, view);

        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before clearing so the first write is skipped: the initial-balance clear
                // reaches getResult, which returns; the years clear lowers the flag; the
                // final-balance clear then runs getResult, which empties the outputs, and the
                // yearly watcher and years watcher leave the flag lowered at the end.
                isResult = true;
                etInitialBalance.setText("");
                etNoOfYears.setText("");
                etFinalBalance.setText("");
                etDaily.setText("");
                etWeekly.setText("");
                etMonthly.setText("");
                etYearly.setText("");
            }
        });
        // Captured by the example and info listeners, which read its example, desc and formula
        // extras when tapped.
        Bundle bundle = this.getArguments();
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
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.exponential_growth_prediction));
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.exponential_growth_prediction));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName",title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });

        // Called once at creation with its returned boolean discarded; the tap handler calls it
        // again to read the current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are switched off, then the state just read is passed to makeFavUnfav with
                // id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // Balance edits go straight to getResult, which itself ignores the change while the flag
        // is raised.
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
                // A raised flag means code wrote this field, as refresh or the yearly watcher do,
                // so the flag is just lowered and nothing is recomputed.
                if (isResult) {
                    isResult = false;
                } else {
                    // Emptying the years also empties the yearly rate; the flag is raised first so
                    // the yearly watcher lowers it instead of clearing the years back.
                    if (s.toString().equals("")) {
                        isResult = true;
                        etYearly.setText("");
                    } else {
                        getResult();
                    }
                }
            }
        });
        etYearly.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A raised flag here usually comes from getResult writing the computed yearly
                // rate, so that write does not trigger getResultYearly.
                if (isResult) {
                    isResult = false;
                } else {
                    // Emptying the yearly rate also empties the years, with the flag raised so the
                    // years watcher does not react.
                    if (s.toString().equals("")) {
                        isResult = true;
                        etNoOfYears.setText("");
                    } else {
                        // A typed yearly rate is split into daily, weekly and monthly shares
                        // without touching the years.
                        getResultYearly();
                    }
                }
            }
        });
        etFinalBalance.addTextChangedListener(new TextWatcher() {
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
        return view;
    }

    /**
     * Computes only while the flag is down and raises it before writing, so the etYearly write
     * below is absorbed by the yearly watcher. An empty input blanks the four outputs instead.
     * With the flag raised it returns at once and does not lower it.
     */
    private void getResult() {
        try {
            if (!isResult) {
                isResult = true;
                if (!etInitialBalance.getText().toString().trim().equalsIgnoreCase("") &&
                        !etNoOfYears.getText().toString().trim().equalsIgnoreCase("") &&
                        !etFinalBalance.getText().toString().trim().equalsIgnoreCase("")
                        ) {

                    double temp = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                    double temp2 = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                    double temp3 = Utils.parseDoubleValue(etFinalBalance.getText().toString().trim());
                    // Yearly growth rate in per cent. Example: initial 100, final 121, years 2 gives
                    // ((121/100)^(1/2) - 1) * 100 = 10. Zero years or a zero initial balance gives
                    // an infinite or NaN value.
                    double result = (Math.pow(temp3 / temp, 1 / temp2) - 1) * 100;
                    // Shares are plain divisions of the yearly rate, 52.1429 being 365/7 weeks: a
                    // rate of 10 gives about 0.0274 daily, 0.1918 weekly and 0.8333 monthly before
                    // formatting.
                    etDaily.setText("" + Utils.decimalFormater(result / 365));
                    etWeekly.setText("" + Utils.decimalFormater(result / 52.1429));
                    etMonthly.setText("" + Utils.decimalFormater(result / 12));
                    etYearly.setText("" + Utils.decimalFormater(result));

                    // Each complete calculation adds a history row under this screen's title.
                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, "(Math.pow(" + temp3 + " / " + temp + ", 1 / " + temp2 + ") - 1) * 100 = " + result);

                } else {
                    etDaily.setText("");
                    etWeekly.setText("");
                    etMonthly.setText("");
                    etYearly.setText("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the daily, weekly and monthly fields, none of which is watched, so the flag is
     * left clear.
     */
    private void getResultYearly() {
        try {
            if (!isResult) {
                // An empty yearly field blanks the three shares; otherwise they are divided as in
                // getResult, so 12 gives 12/365 daily, 12/52.1429 weekly and 1 monthly.
                if (!etYearly.getText().toString().trim().equalsIgnoreCase("")) {
                    double temp = Utils.parseDoubleValue(etYearly.getText().toString().trim());
                    etDaily.setText("" + Utils.decimalFormater(temp / 365));
                    etWeekly.setText("" + Utils.decimalFormater((temp / 52.1429)));
                    etMonthly.setText("" + Utils.decimalFormater(temp / 12));
                } else {
                    etDaily.setText("");
                    etWeekly.setText("");
                    etMonthly.setText("");
                }

                if (!etInitialBalance.getText().toString().trim().equalsIgnoreCase("") &&
                        !etYearly.getText().toString().trim().equalsIgnoreCase("") &&
                        !etFinalBalance.getText().toString().trim().equalsIgnoreCase("")
                        ) {

                    double temp = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                    double temp2 = Utils.parseDoubleValue(etYearly.getText().toString().trim());
                    double temp3 = Utils.parseDoubleValue(etFinalBalance.getText().toString().trim());
                    for (int i = 0; i < temp3; i++) {

                    }
                    double result1 = Math.pow(2.718281828459045, (temp3 / temp) * Math.pow(2.718281828459045, temp2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.exponential_growth_prediction));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Both labels show the currency stored under DEFAULT_CURRENCY_SETTING, reread on every
        // start so a changed setting appears when the screen returns.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
