/*
 * Runs a markup calculator: the user types a cost and a revenue, and profit and markup percentage
 * are computed and written back into two output fields on every edit. onCreateView binds the views
 * and reads the id, title and trackCode arguments. It then takes over the click handlers of
 * MainActivity's shared toolbar icons, so refresh, example, info, history and favourite act on
 * this screen. Each computed result is also added to the DBHelper history under title. onStart
 * sets the toolbar titles, icon visibility and currency labels.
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

public class FragmentMarkupCalc extends Fragment {
    int id;
    String title;
    String trackCode;
    @BindView(R.id.etCost)
    EditText etCost;
    @BindView(R.id.etRevenue)
    EditText etRevenue;
    @BindView(R.id.etMarkup)
    EditText etMarkup;
    @BindView(R.id.etProfit)
    EditText etProfit;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;


    Date mCurrentTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_markup_calc, null, false);
        // Binding must come before the watchers further down, because they dereference the bound
        // EditText fields.
        ButterKnife.bind(this, view);
        // The icons belong to the single MainActivity, and setOnClickListener replaces any earlier
        // listener, so the fragment whose view was created last handles these clicks. Clearing
        // etCost here also fires its watcher, whose blank branch clears the outputs again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCost.setText("");
                etRevenue.setText("");
                etMarkup.setText("");
                etProfit.setText("");
            }
        });

        // Without arguments, id stays 0 and title and trackCode stay null, and those values flow
        // into the intents, the favourite calls and the history rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }


        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.markup_ex));
                // bundle is read when the icon is clicked, and with no arguments the example extra
                // is left out.
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.markup_info));
                // As with the example icon, the desc and formula extras are sent only when
                // arguments exist.
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current favourite state is looked up and passed as isFav to makeFavUnfav,
                // together with id, title and trackCode.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Only the two inputs are watched. getResult writes the outputs with setText, and since
        // they have no watcher this does not start another calculation.
        etCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        etRevenue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }
        });

        return view;
    }

    /**
     * Recomputes profit and markup from the two inputs. For example, cost 80 and revenue 100 give
     * profit 20 and markup 100 * 20 / 80 = 25. If either input is blank after trimming, both
     * outputs are cleared. An exception is caught and printed, and if it is thrown before the
     * setText calls the outputs keep their previous text.
     */
    private void getResult() {
        try {
            if (!etCost.getText().toString().trim().equalsIgnoreCase("") &&
                    !etRevenue.getText().toString().trim().equalsIgnoreCase("")) {
                double cost = Utils.parseDoubleValue(etCost.getText().toString().trim());
                double revenue = Utils.parseDoubleValue(etRevenue.getText().toString().trim());

                double profit = revenue - cost;
                // With cost 0, the double division gives Infinity or NaN rather than throwing, and
                // that value is passed to the formatter.
                double markup = (100 * profit) / cost;

                etMarkup.setText("" + Utils.decimalFormater(markup));
                etProfit.setText("" + Utils.decimalFormater(profit));

                // Two history rows are written on every edit where both fields are filled, using
                // the raw doubles rather than the formatted text, as in "100.0 - 80.0 = 20.0".
                // Typing 100 into revenue digit by digit therefore records a pair for 1, 10 and
                // 100.
                new DBHelper(getActivity()).insert(title, revenue + " - " + cost + " = " + profit);
                new DBHelper(getActivity()).insert(title, "100 * (" + revenue + " - " + cost + ")/" + cost + " = " + markup);

            } else {

                etMarkup.setText("");
                etProfit.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning here restores this screen's titles and icons after
        // another screen has changed the shared toolbar.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sales_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.markup));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // The currency symbol is read from preferences again on each start, so a changed setting
        // shows the next time the screen starts.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        // Records when the screen last started.
        mCurrentTime = Calendar.getInstance().getTime();

    }
}
