/*
 * Break-even calculator: from a per-unit cost and a markup it derives per-unit revenue and margin
 * percentage, and from the markup and a fixed cost it derives how many units must be sold. Edits
 * to the cost field run getResult, edits to the fixed cost run getResultFixed, and edits to the
 * markup run both, in that order. Each method fills its output fields and appends history rows
 * through DBHelper. onCreateView also takes over the click listeners of MainActivity's shared
 * toolbar icons. onStart retitles that toolbar and fills three currency labels from preferences.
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

public class FragmentBreakEven extends Fragment {

    @BindView(R.id.etPreUnitCost)
    EditText etPreUnitCost;
    /**
     * Output only: no watcher is attached, and getResult writes the margin percentage here.
     */
    @BindView(R.id.etMargin)
    EditText etMargin;
    @BindView(R.id.etMarkUp)
    EditText etMarkUp;
    /**
     * Output only, written by getResult with markup plus cost.
     */
    @BindView(R.id.etPerUnitRevenue)
    EditText etPerUnitRevenue;
    @BindView(R.id.etFixedCost)
    EditText etFixedCost;
    /**
     * Output only, written by getResultFixed.
     */
    @BindView(R.id.etYouNeedToSell)
    EditText etYouNeedToSell;
    /**
     * These three labels show the currency string from Pref, set in onStart rather than at
     * inflation.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    /**
     * Read from the arguments; without them id stays 0 and title and trackCode stay null.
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
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_break_even, null, false);
        ButterKnife.bind(this, v);

        // Clearing the cost field fires getResult, which blanks margin and revenue; clearing
        // markup or fixed cost fires getResultFixed, which blanks the units field.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPreUnitCost.setText("");
                etMargin.setText("");
                etMarkUp.setText("");
                etPerUnitRevenue.setText("");
                etFixedCost.setText("");
                etYouNeedToSell.setText("");
            }
        });
        final Bundle b = getArguments();
        if (b != null) {
            id = b.getInt("id");
            title = b.getString("title");
            trackCode = b.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.break_even_ex));
                if (b != null)
                    i.putExtra("example", b.getString("example"));
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.break_even_info));
                if (b != null) {
                    i.putExtra("desc", b.getString("desc"));
                    i.putExtra("formula", b.getString("formula"));
                }
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        //Favorite or UnFavorite
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // Reads the favorite flag again at click time, so the toggle acts on the current
                // state.
                final boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        etPreUnitCost.addTextChangedListener(new TextWatcher() {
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
        // Markup feeds both formulas, so its watcher runs both, and one markup edit can append up
        // to three history rows.
        etMarkUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
                getResultFixed();
            }
        });
        // Fixed cost affects only the units-to-sell figure.
        etFixedCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultFixed();
            }
        });

        return v;
    }

    /**
     * Needs cost and markup only. The margin is markup as a share of revenue, not of cost.
     */
    private void getResult() {
        try {
            if (!etPreUnitCost.getText().toString().trim().equalsIgnoreCase("") && !etMarkUp.getText().toString().trim().equalsIgnoreCase("")) {
                double preUnitCost = Utils.parseDoubleValue(etPreUnitCost.getText().toString().trim());
                double markUp = Utils.parseDoubleValue(etMarkUp.getText().toString().trim());

                // Example: cost 40 and markup 10 give revenue 50 and margin (10 * 100) / 50 = 20 %.
                double unitRevenue = markUp + preUnitCost;
                // If markup equals minus the cost, revenue is 0, and double division gives NaN or
                // an infinity instead of throwing, so the catch is not reached.
                double marginCalc = (markUp * 100) / unitRevenue;

                etMargin.setText("" + Utils.decimalFormater(marginCalc));
                etPerUnitRevenue.setText("" + Utils.decimalFormater(unitRevenue));
                // Two rows are written per recompute, margin first and then revenue; they hold the
                // raw doubles, not the formatted text shown in the fields.
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "(" + markUp + "*100) / (" + markUp + "+ " + preUnitCost + ") = " + marginCalc);
                new DBHelper(getActivity()).insert(title, "" + markUp + " + " + preUnitCost + " = " + unitRevenue);
            } else {
                etMargin.setText("");
                etPerUnitRevenue.setText("");
            }
        } catch (Exception e) {
            // After a parse failure the outputs keep their previous values; only an empty input
            // clears them.
            e.printStackTrace();
        }
    }

    /**
     * Divides fixed cost by markup, treating markup as the profit per unit. Example: fixed cost
     * 750 and markup 25 give 30 units.
     */
    private void getResultFixed() {
        try {
            if (!etMarkUp.getText().toString().trim().equalsIgnoreCase("") && !etFixedCost.getText().toString().trim().equalsIgnoreCase("")) {

                double markUp = Utils.parseDoubleValue(etMarkUp.getText().toString().trim());
                double fixedCost = Utils.parseDoubleValue(etFixedCost.getText().toString().trim());

                // A markup of 0 gives an infinity, or NaN when fixed cost is also 0, rather than
                // an exception.
                double youNeedToSell = fixedCost / markUp;

                etYouNeedToSell.setText("" + Utils.decimalFormater(youNeedToSell));
                DBHelper dbHelper = new DBHelper(getActivity());
                // The stored value is youNeedToSell. Example entry:
                // "1000.0 / 10.0 = 100.0".
                dbHelper.insert(title, "" + fixedCost + " / " + markUp + " = " + youNeedToSell);

            } else {
                etYouNeedToSell.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_planning_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.break_even));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Refreshed on every start, so a currency changed elsewhere appears when the user comes
        // back to this screen.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }

}
