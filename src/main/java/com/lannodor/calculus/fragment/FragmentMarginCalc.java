/*
 * Works out profit and margin percentage from a cost and a revenue as the user types, and writes
 * both into two output fields. onCreateView binds the views, wires MainActivity's shared toolbar
 * icons, and attaches a TextWatcher to cost and to revenue that each call getResult. getResult
 * fills margin and profit only when both inputs are non-blank, clears them otherwise, and inserts
 * two history rows through DBHelper on each run that computes a result. onStart sets the shared
 * titles and puts the saved currency setting into the three labels.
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

public class FragmentMarginCalc extends Fragment {

    @BindView(R.id.etCost)
    EditText etCost;

    @BindView(R.id.etRevenue)
    EditText etRevenue;

    @BindView(R.id.etMargin)
    EditText etMargin;

    @BindView(R.id.etProfit)
    EditText etProfit;

    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    Date mCurrentTime;
    int id;
    String title, trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_margin_calc, null, false);
        ButterKnife.bind(this, view);

        // Clearing cost and revenue fires their watchers, whose getResult call takes the empty
        // branch; margin and profit are also cleared directly here.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCost.setText("");
                etRevenue.setText("");
                etMargin.setText("");
                etProfit.setText("");
            }
        });

        // Without arguments id stays 0 and title and trackCode stay null; title is also the name
        // getResult stores history under.
        Bundle bundles = getArguments();
        if (bundles != null) {
            id = bundles.getInt("id");
            title = bundles.getString("title");
            trackCode = bundles.getString("trackCode");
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
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.margin_ex));

                if (bundles != null) {
                    intent.putExtra("example", bundles.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.margin_info));

                if (bundles != null) {
                    intent.putExtra("desc", bundles.getString("desc"));
                    intent.putExtra("formula", bundles.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The returned state is not used here; the favourite click handler asks again so it
        // toggles from the state at click time.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Each character typed in cost or revenue runs getResult; margin and profit have no
        // watcher, so writing to them does not re-enter getResult.
        etCost.addTextChangedListener(new TextWatcher() {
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

        etRevenue.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.margin_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Read on every start, so a changed currency setting shows as soon as this screen comes
        // back.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }

    private void getResult() {
        try {
            // Both inputs must be non-blank after trimming; otherwise the outputs are cleared and
            // nothing is stored.
            if (!etCost.getText().toString().trim().equalsIgnoreCase("") && !etRevenue.getText().toString().trim().equalsIgnoreCase("")) {
                double cost = Utils.parseDoubleValue(etCost.getText().toString().trim());
                double revenue = Utils.parseDoubleValue(etRevenue.getText().toString().trim());

                // Example: cost 60 and revenue 100 give profit 40 and margin 100 * 40 / 100 = 40.
                // Revenue 0 gives Infinity or NaN, which are double results rather than
                // exceptions, so they are formatted and stored like any other value.
                double profit = revenue - cost;
                double margin = 100 * profit / revenue;
                etMargin.setText("" + Utils.decimalFormater(margin));
                etProfit.setText("" + Utils.decimalFormater(profit));

                // Two rows are written on every keystroke that leaves both inputs filled, so
                // typing 100 into revenue one digit at a time stores three pairs. With the example
                // above the rows read 100.0 - 60.0 = 40.0 and (100 * (100.0 - 60.0)/100.0 = 40.0,
                // since doubles print with a trailing .0.
                new DBHelper(getActivity()).insert(title, String.valueOf(revenue + " - " + cost + " = " + String.valueOf(profit)));
                new DBHelper(getActivity()).insert(title, "(100 * (" + String.valueOf(revenue + " - " + cost + ")/" + revenue) + " = " + String.valueOf(margin));
            } else {
                etMargin.setText("");
                etProfit.setText("");
            }
        } catch (Exception e) {
            // Any exception in parsing, formatting or inserting is only printed; fields already
            // set before the failure keep their new text.
            e.printStackTrace();
        }
    }
}
