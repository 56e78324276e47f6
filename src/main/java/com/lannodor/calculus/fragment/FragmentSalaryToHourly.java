/*
 * Converts an annual salary into monthly, weekly and daily amounts, and a daily amount plus weekly
 * hours into an hourly rate, recalculating as the user types. onCreateView binds the views, reads
 * id, title and trackCode from the arguments, wires MainActivity's shared toolbar icons (clear,
 * history, example, info, favourite) and attaches text watchers. Annual edits run getResult, which
 * writes the daily field. That write fires the daily watcher and so runs getResultHour, chaining
 * the calculations. Each computation is also stored as a history line through DBHelper under
 * title, and onStart sets the titles, icon visibility and currency labels.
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

public class FragmentSalaryToHourly extends Fragment {


    /**
     * Input for the yearly amount; every edit reruns getResult.
     */
    @BindView(R.id.etAnnualSalary)
    EditText etAnnualSalary;
    @BindView(R.id.etHoursPerWeek)
    EditText etHoursPerWeek;
    /**
     * Monthly, weekly and daily fields are filled by getResult; etDailySalary is also an input
     * whose edits, typed or written by getResult, rerun getResultHour.
     */
    @BindView(R.id.etMonthlySalary)
    EditText etMonthlySalary;
    @BindView(R.id.etWeeklySalary)
    EditText etWeeklySalary;
    @BindView(R.id.etDailySalary)
    EditText etDailySalary;
    /**
     * Output only: written by getResultHour and cleared when either of its inputs is blank.
     */
    @BindView(R.id.etHourlySalary)
    EditText etHourlySalary;
    /**
     * Five labels showing the currency preference, refreshed in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.lblRssss)
    TextView lblRssss;
    @BindView(R.id.lblRsssss)
    TextView lblRsssss;
    /**
     * Calculator id, title and track code come from the fragment arguments and stay 0 and null
     * when none are set; title is also the key DBHelper stores each history line under.
     */
    int id;
    String title;
    String trackCode;
    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_salary_to_hourly, null, false);
        ButterKnife.bind(this, view);

        // setOnClickListener replaces any earlier listener on MainActivity's shared icons, so
        // these handlers act on whichever calculator fragment last created its view. Clearing the
        // fields fires their watchers, which blank the computed outputs as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAnnualSalary.setText("");
                etHoursPerWeek.setText("");
                etMonthlySalary.setText("");
                etWeeklySalary.setText("");
                etDailySalary.setText("");
                etHourlySalary.setText("");
            }
        });

        // Kept final so the click handlers can read example, desc and formula from it at tap time.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.salary_to_hourly_ex));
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
                intent.putExtra("text", getResources().getString(R.string.salary_to_hourly_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The returned flag is ignored here; the click handler below calls it again to read the
        // current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Further taps on the icon are disabled before the toggle, and makeFavUnfav
                // receives the state just read by checkFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Annual edits drive the monthly, weekly and daily outputs.
        etAnnualSalary.addTextChangedListener(new TextWatcher() {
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

        // Fires both on typing and when getResult writes the daily figure, so an annual edit flows
        // through to the hourly rate once hours per week is filled.
        etDailySalary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResultHour();
            }
        });

        etHoursPerWeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResultHour();
            }
        });

        return view;
    }


    /**
     * Divides the annual figure by 12 months, 52 weeks and 260 days (52 × 5, the same five-day
     * week getResultHour uses). Example: 52000 gives about 4333.33 a month, 1000 a week and 200 a
     * day. Any parsing or formatting exception is printed and leaves the fields as they were.
     */
    private void getResult() {
        try {
            if (!(etAnnualSalary.getText().toString().trim().equalsIgnoreCase(""))) {

                double annualSalary = Utils.parseDoubleValue(etAnnualSalary.getText().toString().trim());

                etMonthlySalary.setText("" + Utils.decimalFormater((annualSalary / 12)));

                etWeeklySalary.setText("" + Utils.decimalFormater((annualSalary / 52)));

                // This write triggers the daily watcher and thus getResultHour.
                etDailySalary.setText("" + Utils.decimalFormater((annualSalary / 260)));

                // Runs on every edit of a non-blank annual field, so each keystroke adds three
                // history rows holding the raw, unformatted quotients.
                new DBHelper(getActivity()).insert(title, annualSalary + "/ 12 = " + (annualSalary / 12));
                new DBHelper(getActivity()).insert(title, annualSalary + "/ 52 = " + (annualSalary / 52));
                new DBHelper(getActivity()).insert(title, annualSalary + "/ 260 = " + (annualSalary / 260));

            } else {
                // A blank annual field clears the derived fields; clearing etDailySalary in turn
                // blanks the hourly field through its watcher.
                etMonthlySalary.setText("");
                etWeeklySalary.setText("");
                etDailySalary.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hourly rate = daily amount ÷ (weekly hours ÷ 5), the daily amount over hours per day.
     * Example: 200 a day at 40 hours a week gives 200 ÷ 8 = 25. Zero hours divides by zero in
     * double arithmetic, yielding Infinity or NaN instead of an exception.
     */
    private void getResultHour() {
        try {
            if (!(etDailySalary.getText().toString().trim().equalsIgnoreCase(""))
                    && !(etHoursPerWeek.getText().toString().trim().equalsIgnoreCase("")))
            {

                // Commas are stripped from the daily text before parsing; the hours text is parsed
                // as typed.
                double dailySalary = Utils.parseDoubleValue(etDailySalary.getText().toString().trim().replace(",", ""));
                double hoursPerWeek = Utils.parseDoubleValue(etHoursPerWeek.getText().toString().trim());

                etHourlySalary.setText("" + Utils.decimalFormater((dailySalary / (hoursPerWeek / 5))));

                // Only the hours-per-day step is written to history, not the hourly result.
                new DBHelper(getActivity()).insert(title, hoursPerWeek + "/ 5 = " + (hoursPerWeek / 5));
            }else {

                etHourlySalary.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start re-applies the shared header titles and shows the toolbar icons this screen
        // uses.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.salary_to_hourly));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Re-read on every start so a currency changed elsewhere appears when the screen returns.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
