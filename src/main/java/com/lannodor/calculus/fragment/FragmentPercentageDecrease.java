/*
 * Percentage-decrease screen: it takes the values in etDecrease and etFrom, shows their absolute
 * difference in etDifference and that difference as a percent of the etDecrease value in etIs, and
 * logs each result to history. onCreateView binds the four fields, reads id, title and trackCode
 * from the arguments and attaches listeners to the shared MainActivity toolbar icons. Both input
 * watchers call getResult. onStart sets the toolbar titles and shows the icons, so the icons act
 * on whichever screen last created its view.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentPercentageDecrease extends Fragment {

    @BindView(R.id.etDecrease)
    EditText etDecrease;
    @BindView(R.id.etFrom)
    EditText etFrom;
    @BindView(R.id.etIs)
    EditText etIs;
    @BindView(R.id.etDifference)
    EditText etDifference;

    /**
     * When no arguments are supplied these fields keep their defaults (null title and trackCode,
     * id 0), and those defaults flow into every toolbar action.
     */
    String title;
    int id;
    Date mCurrentTime;
    String trackCode;

    public FragmentPercentageDecrease() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the root's layout parameters are not resolved against a
        // container. ButterKnife.bind assigns the four @BindView fields from the result.
        View view = inflater.inflate(R.layout.fragment_percentage_decrease, null, false);
        ButterKnife.bind(this, view);

        // This listener replaces whatever listener the shared refresh icon had. Emptying the
        // inputs triggers their watchers, and getResult then clears etIs and etDifference as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDecrease.setText("");
                etFrom.setText("");
                etIs.setText("");
                etDifference.setText("");
            }
        });

        // It is kept final so the Example and Info listeners can read the example, desc and
        // formula keys from it when clicked.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_decrease_calculator_ex));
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
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.percentage_decrease_calculator_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });

        // The first call's result is ignored. In the click handler the fresh result is the state
        // makeFavUnfav toggles from, after the icon is made unclickable so repeated taps are
        // ignored while it stays so.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavorite = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavorite, trackCode);
            }
        });

        // Work happens only in afterTextChanged, so any change to etDecrease or etFrom, typed or
        // set in code, recomputes.
        etDecrease.addTextChangedListener(new TextWatcher() {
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

        etFrom.addTextChangedListener(new TextWatcher() {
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
     * a comes from etDecrease and b from etFrom. It computes c = |b − a| and d = c / (a / 100).
     * For example, a = 80 and b = 60 give c = 20, mul = 0.8 and d = 25, so etIs shows 25 and
     * etDifference shows 20.
     */
    private void getResult() {
        try {

            // Either trimmed input being empty clears both outputs and skips logging.
            if (!etDecrease.getText().toString().trim().equalsIgnoreCase("") &&
                    !etFrom.getText().toString().trim().equalsIgnoreCase("")) {

                double  a = Utils.parseDoubleValue(etDecrease.getText().toString().trim());
                double  b = Utils.parseDoubleValue(etFrom.getText().toString().trim());

                double c = 0;

                if(b > a) {
                    c = b - a;
                }else {
                    c = a - b;
                }

                // If a is 0, mul is 0 and the double division gives Infinity, or NaN when b is
                // also 0, rather than an exception.
                double mul = a / 100;

                double d = c/mul;

                etIs.setText("" + Utils.decimalFormater(d));
                etDifference.setText("" + Utils.decimalFormater(c));

                // Two history rows are written under title on every recompute with both inputs
                // filled, each through its own new DBHelper.
                new DBHelper(getActivity()).insert(title,b + " - " + a + " = " + c);
                new DBHelper(getActivity()).insert(title, "(" + b + " - " + a + ")/(" + a + " / 100) = " + d);

            } else {
                etIs.setText("");
                etDifference.setText("");
            }
        } catch (Exception ex) {
            // Exceptions, for instance from parsing, are printed and otherwise ignored, leaving
            // the outputs as they were.
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // On every start it reclaims the shared toolbar: it sets this screen's titles, makes the
        // icons visible and stores the current time in mCurrentTime.
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.percentage_decrease_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
