/*
 * Converts an hourly wage and weekly hours into daily, weekly, monthly and annual pay, and
 * recomputes on every edit of those two input fields. onCreateView binds the views, reads id,
 * title and trackCode from the arguments, and takes over the click listeners of the host
 * activity's shared toolbar icons: refresh, example, info, history and favourite. Each complete
 * recomputation writes four formula strings to DBHelper under the title, and the history icon
 * opens ActivityHistory with that same title as calcName. onStart then retitles the shared header,
 * shows the icons and fills the five currency labels.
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

public class FragmentHourlyToSalary extends Fragment {
    /**
     * Only etHourlySalary and etHoursPerWeek get text watchers; the other four EditTexts are
     * outputs written by getResult, and typing into them triggers nothing.
     */
    @BindView(R.id.etAnnualSalary)
    EditText etAnnualSalary;
    @BindView(R.id.etHoursPerWeek)
    EditText etHoursPerWeek;
    @BindView(R.id.etMonthlySalary)
    EditText etMonthlySalary;
    @BindView(R.id.etWeeklySalary)
    EditText etWeeklySalary;
    @BindView(R.id.etDailySalary)
    EditText etDailySalary;
    @BindView(R.id.etHourlySalary)
    EditText etHourlySalary;
    /**
     * All five currency labels are filled with the same preference value in onStart.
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
     * Favourite key, read from the arguments as id; it stays 0 when there are no arguments.
     */
    int id;
    /**
     * Names this calculator in history rows, on the history screen and on the info screens; it is
     * null when the arguments are missing.
     */
    String title;
    /**
     * Reset to the current time on each onStart.
     */
    Date mCurrentTime;
    String trackCode;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hourly_to_salary, null, false);
        ButterKnife.bind(this, view);

        // These icons belong to the activity and are shared by every calculator screen. Setting a
        // listener replaces the previous screen's listener, so whichever fragment last ran
        // onCreateView owns them. Clearing the two inputs fires their watchers, and getResult then
        // takes its blank branch and clears the outputs again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etAnnualSalary.setText("");
                etHoursPerWeek.setText("");
                etMonthlySalary.setText("");
                etWeeklySalary.setText("");
                etDailySalary.setText("");
                etHourlySalary.setText("");

            }
        });


        // Kept final so the click handlers below can read example, desc and formula from it when
        // clicked.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.hourly_to_salary_ex));
                // Without arguments the example extra is left out rather than put as null.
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
                intent.putExtra("text", getResources().getString(R.string.hourly_to_salary_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);


            }
        });


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intentHistoryActivity = new Intent(getActivity(), ActivityHistory.class);
                intentHistoryActivity.putExtra("calcName", title);
                intentHistoryActivity.putExtra("trackCode", trackCode);
                startActivity(intentHistoryActivity);
            }
        });

        // The returned state is ignored at creation; the click handler asks again so it toggles
        // from the current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps before the toggle starts.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Each keystroke in either input reruns getResult, so a partly typed number is also
        // converted and saved to history.
        etHourlySalary.addTextChangedListener(new TextWatcher() {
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

        etHoursPerWeek.addTextChangedListener(new TextWatcher() {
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

    private void getResult() {

        try {

            // Both inputs must be non-blank after trimming; otherwise the else branch blanks the
            // four outputs, so deleting either input clears them.
            if (!etHourlySalary.getText().toString().trim().equalsIgnoreCase("") && !etHoursPerWeek.getText().toString().trim().equalsIgnoreCase("")) {


                double mHourlySalary = Utils.parseDoubleValue(etHourlySalary.getText().toString().trim());
                double mHoursPerWeek = Utils.parseDoubleValue(etHoursPerWeek.getText().toString().trim());

                // Assumes a five-day week. For 20 per hour and 40 hours: daily is 40 / 5 * 20 =
                // 160, weekly is 20 * 40 = 800, annual is 800 * 52 = 41600 and monthly is 41600 /
                // 12 = 3466.666…, each passed through decimalFormater for display.
                etDailySalary.setText("" + Utils.decimalFormater((mHoursPerWeek / 5) * mHourlySalary));
                etWeeklySalary.setText("" + Utils.decimalFormater(mHourlySalary * mHoursPerWeek));
                etMonthlySalary.setText("" + Utils.decimalFormater(((mHourlySalary * mHoursPerWeek) * 52) / 12));
                etAnnualSalary.setText("" + Utils.decimalFormater(((mHourlySalary * mHoursPerWeek) * 52)));

                // Four history rows are written on every successful recompute, which means per
                // keystroke. They hold the raw doubles, not the formatted display text, and a new
                // DBHelper is built for each insert.
                new DBHelper(getActivity()).insert(title, mHourlySalary + " * " + "(" + mHoursPerWeek + " / 5) = " + (mHoursPerWeek / 5) * mHourlySalary);
                new DBHelper(getActivity()).insert(title, mHourlySalary + " * " + mHoursPerWeek + "  = " + mHourlySalary * mHoursPerWeek);
                new DBHelper(getActivity()).insert(title, "(" + mHourlySalary + " * " + mHoursPerWeek + "*" + "52) / 12)" + " = " + ((mHourlySalary * mHoursPerWeek) * 52) / 12);
                new DBHelper(getActivity()).insert(title, "(" + mHourlySalary + " * " + mHoursPerWeek + "*" + "52)" + " = " + ((mHourlySalary * mHoursPerWeek) * 52));


            } else {
                etMonthlySalary.setText("");
                etWeeklySalary.setText("");
                etDailySalary.setText("");
                etAnnualSalary.setText("");
            }

        } catch (Exception e) {
            // Any exception is only printed, and outputs already set before it stay as they are.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just on creation, so returning to this screen restores header
        // text and icon visibility that another screen may have changed.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.hourly_to_salary));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);


        // The currency preference is reread on each start, so a changed setting shows on return
        // without rebuilding the view.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsssss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();

    }


}
