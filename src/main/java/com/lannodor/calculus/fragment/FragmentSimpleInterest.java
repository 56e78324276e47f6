/*
 * Runs one interest screen: it binds four input fields and a result field, and recomputes the
 * final balance after every edit to any input. getResult reads the inputs and evaluates
 * initialBalance * (1 + rate/100/m)^(m * years), where m is the value typed into
 * etMonthlyContribution. It then shows the formatted value and stores the expression as a history
 * row through DBHelper. onCreateView takes over the click listeners of MainActivity's shared
 * toolbar icons for reset, example, info, history and favourite actions, all keyed by the id,
 * title and trackCode from the fragment arguments. onStart relabels the shared toolbar and the
 * currency labels each time the screen becomes visible.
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

public class FragmentSimpleInterest extends Fragment {
    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.etMonthlyContribution)
    EditText etMonthlyContribution;
    /**
     * Copied from the arguments in onCreateView. Without arguments, id stays 0 and title and
     * trackCode stay null, and those values still flow into the intents, favourite calls and
     * history rows.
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
        View view = inflater.inflate(R.layout.fragment_simple_interest, null, false);
        // Fills the @BindView fields from the inflated view; it has to run before the listeners
        // below, which call methods on those fields.
        ButterKnife.bind(this, view);
        // MainActivity's toolbar icons are shared by every screen, and setOnClickListener replaces
        // whatever listener an earlier fragment installed, so these handlers act for the fragment
        // whose view was created last. Clearing the inputs also fires their watchers, and
        // getResult then finds them empty.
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
        // Kept final so the click handlers can read example, desc and formula from it at click
        // time, while id, title and trackCode are copied into fields once here.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        // Opens ActivityExampleInfo in example mode; the example extra is added only when
        // arguments exist, otherwise the intent carries just the title, track code and fixed
        // example text.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.simple_interest_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        // Same target activity as the example icon, but with the info title and text plus desc and
        // formula from the arguments.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.simple_interest_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // ActivityHistory receives the title under the key calcName, the same title that getResult
        // passes to DBHelper.insert when saving rows.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable before toggling so further taps are ignored; the current
                // favourite state from checkFavUnfav is passed to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // All four inputs share this watcher body. Only afterTextChanged acts, so the result is
        // recomputed after every insertion, deletion or setText on any input, including the clears
        // done by the refresh icon.
        etInterestRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        etInitialBalance.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        etNoOfYears.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });


        etMonthlyContribution.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });
        return view;
    }


    /**
     * Any input that is empty after trimming clears the result and saves nothing. Otherwise every
     * computation appends a history row, so typing a multi-digit value stores one row per
     * keystroke once the other fields are filled. A parse exception leaves the result field as it
     * was; a database exception comes after the result is already shown.
     */
    private void getResult() {
        try {
            double initialBalance, interestRate, monthlyContribution, noOfYears;
            if (etInitialBalance.getText().toString().trim().equalsIgnoreCase("") ||
                    etInterestRate.getText().toString().trim().equalsIgnoreCase("") ||
                    etNoOfYears.getText().toString().trim().equalsIgnoreCase("") ||
                    etMonthlyContribution.getText().toString().trim().equalsIgnoreCase("")) {
                etFinalBalance.setText("");
            } else {
                initialBalance = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                interestRate = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                noOfYears = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                monthlyContribution = Utils.parseDoubleValue(etMonthlyContribution.getText().toString().trim());
                // The rate is typed as a percentage, so 12 becomes 0.12; the history string below
                // records this converted fraction, not the typed value.
                interestRate = interestRate / 100;
                // The monthly contribution value acts as the period count m: the rate is divided
                // by m and the years multiplied by m. Example: 1000, 12, 1 year and m = 12 give
                // 1000 * 1.01^12, about 1126.83. With m = 0 the exponent is 0, and Math.pow
                // returns 1.0 for any base, so the result equals the initial balance.
                double resultValue = initialBalance * (Math.pow(1 + interestRate / monthlyContribution, (monthlyContribution * noOfYears)));
                etFinalBalance.setText(Utils.decimalFormater(resultValue) + "");
                DBHelper dbHelper = new DBHelper(getActivity());
                // A new DBHelper is made per computation. The saved text prints doubles with
                // Java's default conversion, e.g. 1000.0 * Math.pow((1 + (0.12)/ 12.0),(12.0 *
                // 1.0)) = followed by the unformatted result.
                dbHelper.insert(title, initialBalance + " * Math.pow((1 + (" + interestRate + ")/ " + monthlyContribution + "),(" + monthlyContribution + " * " + noOfYears + ")) = " + resultValue);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.simple_interest));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // All three currency labels show the same value stored under DEFAULT_CURRENCY_SETTING,
        // re-read on every start so a changed setting appears on return.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }

}
