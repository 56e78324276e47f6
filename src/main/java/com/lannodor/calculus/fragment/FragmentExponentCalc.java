/*
 * Raises the value typed in one field to the power typed in another and shows the result in a
 * third, recomputing whenever either input changes. onCreateView binds the three fields, reads the
 * id, title and trackCode arguments, and gives the shared header icons of MainActivity (refresh,
 * history, favourite, example, info) this screen's click actions. Both input watchers funnel into
 * getResult, which writes the formatted result and logs every completed calculation to history
 * through DBHelper. onStart then sets the header titles and makes the icons visible.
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

/**
 * Exponent calculator screen: raises the number field to the power field and shows the result.
 * While its view exists it takes over the shared header icons of MainActivity.
 */
public class FragmentExponentCalc extends Fragment {
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etPower)
    EditText etPower;
    @BindView(R.id.etResult)

    EditText etResult;
    /**
     * Filled from the fragment arguments; without arguments id stays 0 and title and trackCode
     * stay null, and those values are still handed to the history, favourite, example and info
     * actions.
     */
    int id;
    String trackCode, title;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against the container; attaching the view is left to the fragment framework after it is
        // returned.
        final View view = inflater.inflate(R.layout.fragment_exponent_calc, null, false);
        // Binding must come before any listener below uses etNumber, etPower or etResult, which
        // are null until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        // setOnClickListener replaces the listener set by whichever screen configured this shared
        // icon before, so refresh acts on this screen's fields while it is shown.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing an input fires its watcher, and getResult then finds an empty field and
                // blanks the result on its own as well.
                etNumber.setText("");
                etPower.setText("");
                etResult.setText("");
            }
        });
        // Kept final so the example and info listeners can read the example, desc and formula
        // extras later, when tapped.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName",title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });

        // Called once at creation with its returned boolean discarded; the tap handler below calls
        // it again to read the current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are switched off first, then the state just read is passed to makeFavUnfav
                // together with id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.exponent_calculator_ex));
                // Without arguments the intent simply carries no example extra.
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
                i.putExtra("trackCode",trackCode);
                i.putExtra("text", getResources().getString(R.string.exponent_calculator));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });
        // Only afterTextChanged does work, so every edit, including the setText calls from
        // refresh, triggers a full recompute.
        etNumber.addTextChangedListener(new TextWatcher() {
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
        etPower.addTextChangedListener(new TextWatcher() {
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
     * Both trimmed texts must be non-empty, otherwise the result is cleared. Example: number 2 and
     * power 10 give Math.pow(2.0, 10.0) = 1024; a negative base with a fractional power, such as
     * -8 and 0.5, yields NaN. Any exception thrown by these steps is printed and stops the
     * remaining steps.
     */
    private void getResult() {
        try {
            if (!etNumber.getText().toString().trim().equalsIgnoreCase("") && !etPower.getText().toString().trim().equalsIgnoreCase("")) {
                double temp = Utils.parseDoubleValue(etNumber.getText().toString().trim());
                double temp2 = Utils.parseDoubleValue(etPower.getText().toString().trim());

                double result = Math.pow(temp, temp2);
                etResult.setText("" + Utils.decimalFormater(result));
                // A new DBHelper is built for each calculation, so every keystroke that completes
                // a pair adds a history row: typing 12 as the power with number 2 logs the power 1
                // result and then the power 12 result.
                DBHelper dbHelper = new DBHelper(getActivity());
                // Logs the parsed inputs with the unformatted result, e.g. "(Math.pow(2.0,0.5)) =
                // 1.4142135623730951".
                dbHelper.insert(title, "(Math.pow(" + temp + "," + temp2 + ")) = " + result );
            } else {
                etResult.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Header text and icon visibility are set on every start, so they are restored whenever
        // this screen comes back into view.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.exponent_calculator));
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
