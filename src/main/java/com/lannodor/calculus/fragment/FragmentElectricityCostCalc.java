/*
 * Estimates electricity use and cost from a power consumption, an energy price and a usage time.
 * Whenever any input changes it recomputes three outputs: the consumed amount, a yearly cost and a
 * monthly cost. The consumed amount is consumption times time divided by 1000, and the yearly cost
 * is that amount times the price times 365.25. The monthly cost is the yearly cost divided by 12,
 * and each recompute stores two expressions as history rows through DBHelper. onCreateView binds
 * the views, reads id, title and trackCode from the arguments and points the shared MainActivity
 * toolbar icons at this screen. onStart restores the titles, icon visibility and the unit labels
 * that carry the currency.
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
 * Unlike the loan screen it opens no dialog, so getResult has no flag for skipping a recompute.
 */
public class FragmentElectricityCostCalc extends Fragment {

    @BindView(R.id.etPowerConsumption)
    EditText etPowerConsumption;
    @BindView(R.id.etEnergyPrice)
    EditText etEnergyPrice;
    @BindView(R.id.etUsageTime)
    EditText etUsageTime;
    /**
     * etPowerConsumed, etCost and etMonthCost are outputs with no watchers, so writing them never
     * calls getResult.
     */
    @BindView(R.id.etPowerConsumed)
    EditText etPowerConsumed;
    @BindView(R.id.etCost)
    EditText etCost;
    @BindView(R.id.etMonthCost)
    EditText etMonthCost;
    @BindView(R.id.lblRskwh)
    TextView lblRskwh;
    @BindView(R.id.lblkWhDay)
    TextView lblkWhDay;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    @BindView(R.id.lblRssss)
    TextView lblRssss;
    Date mCurrentTime;
    /**
     * Read from the "id" argument for the favourite check and toggle; it stays 0 without
     * arguments.
     */
    int id;
    String trackCode;
    /**
     * Read from the "title" argument and used as the name of each history row; it is null without
     * arguments.
     */
    String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electricity_cost_calc, null, false);
        // Must run before the listeners below touch any bound field.
        ButterKnife.bind(this, view);
        // Clears the three inputs, whose watchers then empty the outputs through getResult, and
        // also clears the outputs directly.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPowerConsumption.setText("");
                etEnergyPrice.setText("");
                etUsageTime.setText("");
                etPowerConsumed.setText("");
                etMonthCost.setText("");
                etCost.setText("");
            }
        });

        /*getting arguments*/
        final Bundle args = getArguments();
        // Without arguments id stays 0 and title and trackCode stay null, and those values are
        // still passed to the toolbar screens.
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
        }

        /*example navigation*/
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentExample = new Intent(getActivity(), ActivityExampleInfo.class);
                intentExample.putExtra("screen_title", getResources().getString(R.string.example));
                intentExample.putExtra("title", title);
                intentExample.putExtra("trackCode", trackCode);
                intentExample.putExtra("text", getResources().getString(R.string.electricity_cost_calc_ex));
                // args is final so the listener can read it when the icon is tapped; the example
                // extra is only sent when arguments exist.
                if (args != null) {
                    intentExample.putExtra("example", args.getString("example"));
                }
                startActivity(intentExample);
            }
        });

        /*info navigation*/
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentInfo = new Intent(getActivity(), ActivityExampleInfo.class);
                intentInfo.putExtra("screen_title", getResources().getString(R.string.info));
                intentInfo.putExtra("title", title);
                intentInfo.putExtra("trackCode", trackCode);
                intentInfo.putExtra("text", getResources().getString(R.string.electricity_cost_calc_info));
                // desc and formula are only sent when arguments exist.
                if (args != null) {
                    intentInfo.putExtra("desc", args.getString("desc"));
                    intentInfo.putExtra("formula", args.getString("formula"));
                }
                startActivity(intentInfo);
            }
        });

        /*history navigation*/
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentHistory = new Intent(getActivity(), ActivityHistory.class);
                intentHistory.putExtra("calcName", title);
                intentHistory.putExtra("trackCode", trackCode);
                startActivity(intentHistory);
            }
        });

        /*for setting fav unfav*/
        Utils.checkFavUnfav(getActivity(), id);
        // Clickability is turned off before the current state is read and handed to makeFavUnfav,
        // so a second tap cannot act while this one is handled.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        /*for getting result*/
        etUsageTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic changes too, such as the refresh button clearing the
                // field.
                getResult();
            }
        });

        etPowerConsumption.addTextChangedListener(new TextWatcher() {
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

        etEnergyPrice.addTextChangedListener(new TextWatcher() {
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
     * Recomputes all three outputs from the current inputs. With no guard flag, every change that
     * leaves the three inputs filled adds two history rows.
     */
    private void getResult() {
        try {
            // Any input that is blank after trimming clears all outputs instead.
            if (!etPowerConsumption.getText().toString().trim().equalsIgnoreCase("") && !etEnergyPrice.getText().toString().trim().equalsIgnoreCase("") && !etUsageTime.getText().toString().trim().equalsIgnoreCase("")) {
                // powerPrice holds the consumption entered in etPowerConsumption, and power on the
                // next line holds the energy price; the formulas use them in those roles.
                double powerPrice = Utils.parseDoubleValue(etPowerConsumption.getText().toString().trim());
                double power = Utils.parseDoubleValue(etEnergyPrice.getText().toString().trim());
                double time = Utils.parseDoubleValue(etUsageTime.getText().toString().trim());
                // For example, a consumption of 100 and a time of 5 give pc = 100 * 5 / 1000 =
                // 0.5.
                double pc = ((powerPrice * time) / 1000);
                // With a price of 0.2, cost = 0.5 * 0.2 * 365.25 = 36.525, and the monthly figure
                // below is 36.525 / 12 ≈ 3.04.
                double cost = (pc * power) * 365.25;

                etPowerConsumed.setText(Utils.decimalFormater(pc) + "");
                etCost.setText(Utils.decimalFormater(cost) + "");
                etMonthCost.setText(Utils.decimalFormater((cost / 12)) + "");
                // The two inserts record the consumed amount and the yearly cost; the monthly
                // figure is not stored.
                new DBHelper(getActivity()).insert(title, "(" + powerPrice + " * " + time + ")/1000 = " + pc);
                new DBHelper(getActivity()).insert(title, "(((" + powerPrice + " * " + time + ")/1000)*" + power + ")*365.25 = " + cost);
            } else {
                // Reached whenever an input is blank, so erasing any input empties every output.
                etPowerConsumed.setText("");
                etMonthCost.setText("");
                etCost.setText("");
            }
        } catch (Exception e) {
            // A failure is only printed, and the outputs keep their last values.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shared toolbar is reset on every start, since other screens change it.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.electricity_cost_calc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Each label template receives the currency from preferences through String.format, read
        // again on each start so a changed setting appears.
        lblRskwh.setText(String.format(getResources().getString(R.string.rskwh), Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING)));
        lblkWhDay.setText(String.format(getResources().getString(R.string.kWh_day), Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING)));
        lblRsss.setText(String.format(getResources().getString(R.string.rs_year), Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING)));
        lblRssss.setText(String.format(getResources().getString(R.string.rs_month), Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING)));
        // Records the time the fragment last started.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
