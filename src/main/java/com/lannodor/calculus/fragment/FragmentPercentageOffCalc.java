/*
 * Computes a sale price from an original price and a percentage off. An edit to either input runs
 * getResult, which shows the amount saved and the final price and writes two history rows through
 * DBHelper, or clears both outputs when an input is blank. onCreateView reads the calculator id,
 * title and track code from the arguments and wires the host activity's shared toolbar icons to
 * this calculator. onStart sets the toolbar titles, shows the icons and fills the three currency
 * labels from a stored preference.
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

public class FragmentPercentageOffCalc extends Fragment {
    /**
     * Stays 0 when there are no arguments; passed to the favourite check and toggle.
     */
    int id;
    /**
     * First argument of the history rows written in getResult, and an extra for the history,
     * example and info screens.
     */
    String title;
    String trackCode;
    Date mCurrentTime;

    @BindView(R.id.etOriginalPrice)
    EditText etOriginalPrice;
    @BindView(R.id.etOff)
    EditText etOff;
    @BindView(R.id.etFinalPrice)
    EditText etFinalPrice;
    @BindView(R.id.etYouSave)
    EditText etYouSave;
    /**
     * Three labels that onStart fills with the same currency string.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_percentage_off_calc, null, false);
        // Must run before the listeners below, which use the bound fields.
        ButterKnife.bind(this, view);


        // Refresh Click
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing an input fires its watcher, so getResult runs and clears the outputs as
                // well.
                etOriginalPrice.setText("");
                etOff.setText("");
                etFinalPrice.setText("");
                etYouSave.setText("");

            }
        });
        // Get args
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        //History Click
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // Example Click
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.percent_off_calculator_ex));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });
        // Info Click
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.percent_off_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });


        // Check fav
        Utils.checkFavUnfav(getActivity(), id);
        // Fav Unfav Click
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are switched off before the current favourite state is read, and that
                // state is passed to makeFavUnfav as fav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                // Set fav unfav
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
            }
        });

        etOriginalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });
        // Only these two inputs have watchers; the output fields are written by getResult and do
        // not trigger a recompute.
        etOff.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        return view;
    }

    /**
     * Recomputes the outputs after any edit. The saving is price × off / 100 and the final price
     * is the price minus that, e.g. 80 with 25 gives 80 × 25 / 100 = 20 saved and 60 final.
     * Nothing limits the percentage, so 150 off 80 gives 120 saved and a final price of -40. Any
     * exception is only printed and leaves the fields as they were.
     */
    private void getResult() {
        try {
            if (!etOriginalPrice.getText().toString().trim().equalsIgnoreCase("")
                    && !etOff.getText().toString().trim().equalsIgnoreCase("")) {

                double originalPrice = Utils.parseDoubleValue(etOriginalPrice.getText().toString().trim());
                double off = Utils.parseDoubleValue(etOff.getText().toString().trim());

                double finalAmound = originalPrice * off / 100;
                double finalPrice = originalPrice - finalAmound;

                etFinalPrice.setText("" + Utils.decimalFormater(finalPrice));
                etYouSave.setText("" + Utils.decimalFormater(finalAmound));

                // Rows store the unformatted doubles, e.g. (80.0 * 25.0)/100 = 20.0, and a pair is
                // added on every edit while both inputs are filled.
                new DBHelper(getActivity()).insert(title,"("+originalPrice+" * "+off+")/100 = "+finalAmound);

                // The second row spells out the whole subtraction rather than referring to the
                // saved amount.
                new DBHelper(getActivity()).insert(title,originalPrice+" - (("+originalPrice+" * "+off+")/100) = "+finalPrice);
            } else {
                etFinalPrice.setText("");
                etYouSave.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        // Runs after onCreateView, so the bound labels below already exist, and again whenever the
        // fragment restarts, which refreshes the titles, icons and currency text.
        super.onStart();

        // Set titles
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percent_off_calculator));

        // Set icons
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Set Currency
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
