/*
 * Computes the sum of yearly cash flows, each discounted at a given percent rate, minus an initial
 * investment, and shows that figure in etIRR. The count field drives addCashFlow, which rebuilds
 * one row per year and keeps the amounts in cashFlowArray. Every edit to the investment, the rate,
 * the count or any row reruns getResult, which also writes a formula string to DBHelper. As in
 * FragmentHourlyToSalary, onCreateView takes over the host activity's shared toolbar icons, and
 * onStart retitles the header and shows them.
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
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragmentIRRCalc extends Fragment {
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.etInitialInvestment)
    EditText etInitialInvestment;
    @BindView(R.id.etInsterestRate)
    EditText etInsterestRate;
    @BindView(R.id.etCashFlow)
    EditText etCashFlow;
    @BindView(R.id.llCashFlow)
    LinearLayout llCashFlow;
    @BindView(R.id.etIRR)
    EditText etIRR;
    int id;
    String title;
    Date mCurrentTime;
    /**
     * Index 0 is a 0.0 placeholder, so index i holds the year-i amount typed in row i. getResult
     * reads indices 1 through the count, so the list must hold at least count + 1 entries.
     */
    ArrayList<Double> cashFlowArray;
    String trackCode;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_irr_calc, null, false);
        ButterKnife.bind(this, view);

        // Whichever fragment ran onCreateView last owns these shared activity icons, because each
        // setOnClickListener replaces the previous listener.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset the values before the rows are rebuilt for the default count
                clearCashFlowData();
                // Clearing rate and investment first means the getResult calls fired by these
                // edits, and by the count change, all take the blank branch and clear etIRR.
                etInsterestRate.setText("");
                etInitialInvestment.setText("");
                etCashFlow.setText("3");
                etIRR.setText("");
            }
        });


        // Final so the example and info handlers can read it when clicked.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intentHistoryActivity = new Intent(getActivity(), ActivityHistory.class);
                intentHistoryActivity.putExtra("calcName", title);
                intentHistoryActivity.putExtra("trackCode", trackCode);
                startActivity(intentHistoryActivity);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                // The example and info screens are both passed internal_rate_of_return_calculator
                // as their text; they differ in screen title and in which argument strings follow.
                intent.putExtra("text", getResources().getString(R.string.internal_rate_of_return_calculator));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.internal_rate_of_return_calculator));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);


            }
        });

        // The result is ignored at creation; the click handler asks again to toggle from the
        // current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps before the toggle.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etInitialInvestment.addTextChangedListener(new TextWatcher() {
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

        etInsterestRate.addTextChangedListener(new TextWatcher() {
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

        // Changing the count rebuilds every row and recomputes etIRR over the new count.
        etCashFlow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addCashFlow();
                getResult();
            }
        });


        // The list must exist before addCashFlow indexes it, so these two calls must run in this
        // order. The layout's initial count decides how many rows appear, and a blank count shows
        // none.
        clearCashFlowData();
        addCashFlow();
        return view;
    }

    /**
     * Starts a fresh list holding only the index-0 placeholder, so all earlier amounts are
     * dropped; clear() on the new list has nothing to remove.
     */
    private void clearCashFlowData() {
        cashFlowArray = new ArrayList<>();
        cashFlowArray.clear();
        cashFlowArray.add(0.0);
    }

    private void addCashFlow() {

        // A blank count leaves the existing rows and the list untouched.
        if (!etCashFlow.getText().toString().trim().equalsIgnoreCase("")) {

            // Rows are rebuilt from scratch on each count change, but cashFlowArray is not
            // trimmed. With count 3 and amounts 100, 200 and 300, changing the count to 2 shows
            // rows 100 and 200, and changing it back to 3 brings 300 back into row 3.
            llCashFlow.removeAllViews();
            int mNoOfTimes = Integer.parseInt(etCashFlow.getText().toString().trim());

            for (int i = 1; i <= mNoOfTimes; i++) {
                // Copied to a final local so each row's watcher writes its own index.
                final int pos = i;
                View mView = getActivity().getLayoutInflater().inflate(R.layout.row_irr_cash_flow, null);


                TextView lblYearly = mView.findViewById(R.id.lblYearly);
                TextView lblYrRs = mView.findViewById(R.id.lblYrRs);
                // This local shadows the count field of the same name; inside the loop, etCashFlow
                // is the row's amount box.
                final EditText etCashFlow = mView.findViewById(R.id.etCashFlowAmount);

                // A stored amount is shown before the watcher is attached, so prefilling does not
                // fire getResult for each row. A missing entry is appended as 0.0, which keeps
                // index i in step with row i.
                if (cashFlowArray.size() > i) {
                    etCashFlow.setText(Utils.decimalFormater(cashFlowArray.get(i)));

                } else {
                    cashFlowArray.add(0.0);
                }
                etCashFlow.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // An emptied row counts as 0, as a new one does. Text such as "-" or "."
                        // counts as 0 too, and a restored amount's grouping commas are dropped.
                        cashFlowArray.set(pos, Utils.parseDoubleValue(s.toString().replace(",", "")));
                        getResult();

                    }
                });
                // Rows are labelled Year 1 to Year n, matching the list index each one writes to.
                lblYearly.setText(getResources().getString(R.string.year) + " " + i);
                lblYrRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
                llCashFlow.addView(mView);


            }

        }
    }


    private void getResult() {

        try {

            // All three fields must be non-blank, but row amounts may be blank because they are
            // stored as 0.
            if (!etInitialInvestment.getText().toString().trim().equalsIgnoreCase("") && !etInsterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                    !etCashFlow.getText().toString().trim().equalsIgnoreCase("")) {
                double mInterestRate = Utils.parseDoubleValue(etInsterestRate.getText().toString().trim());
                double mInitialInvestment = Utils.parseDoubleValue(etInitialInvestment.getText().toString().trim());

                // The rate is entered as a percent, so 10 becomes 0.1.
                mInterestRate = (mInterestRate / 100);

                int mNoOfTimes = Integer.parseInt(etCashFlow.getText().toString().trim());

                double mTotal = 0;
                String formula = "";
                // Year i is discounted by (1 + rate)^i, and zero amounts are skipped and leave no
                // trace in the formula. For investment 1000, rate 10 and rows 500 and 600: 500 /
                // 1.1 = 454.545…, 600 / 1.21 = 495.867…, the sum is 950.413… and the result is
                // -49.587….
                for (int i = 1; i <= mNoOfTimes; i++) {

                    if (cashFlowArray.get(i) != 0) {
                        mTotal += cashFlowArray.get(i) / Math.pow(1 + mInterestRate, i);

                        // Each appended figure is the running total after that year, not that
                        // year's own term, so the example above records 454.545… + 950.413… -
                        // 1000.0.
                        formula = formula.equalsIgnoreCase("") ? String.valueOf(mTotal) : formula + " + " + mTotal;
                    }
                }
                mTotal = mTotal - mInitialInvestment;
                etIRR.setText(Utils.decimalFormater(mTotal));
                // One history row is written per complete recompute, so every triggering keystroke
                // adds one.
                new DBHelper(getActivity()).insert(title, formula + " - " + mInitialInvestment + " = " + mTotal);

            } else {
                etIRR.setText("");
            }

        } catch (Exception e) {
            // Any exception is only printed, and etIRR keeps whatever was last written to it.
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // Runs on each start, so the shared header and icons are restored after another screen
        // changed them. Only the top currency label is set here; the row labels get theirs in
        // addCashFlow.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.internal_rate_of_return_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
    }


}
