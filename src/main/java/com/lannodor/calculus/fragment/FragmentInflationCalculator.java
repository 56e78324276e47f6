/*
 * A calculator screen. onCreateView inflates and binds the layout, reads id, title and trackCode
 * from the arguments, and points MainActivity's shared refresh, example, info, history and
 * favourite icons at this fragment. An edit to the initial balance, final balance, start year or
 * end year calls getResult, which fills etInflation and stores a history row when all four are
 * filled, and clears etInflation otherwise. onStart sets the shared titles, shows the icons and
 * writes the currency labels. The icon listeners sit on the MainActivity instance, so the fragment
 * that last ran onCreateView handles them.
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
 * Derives the yearly inflation in per cent from an initial and a final balance over a span of
 * years, and records each result in history. It also takes over the shared toolbar icons of
 * MainActivity.
 */
public class FragmentInflationCalculator extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView through the generated binding class; they are
     * null before that and again after the binding's unbind.
     */
    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etInflation)
    EditText etInflation;
    @BindView(R.id.etStartYear)
    EditText etStartYear;
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.etEndYear)
    EditText etEndYear;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;

    /**
     * Key for the favourite calls; it stays 0 when there are no arguments or the key "id" is
     * absent, and title and trackCode then stay null.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view, so the layout_ attributes on the layout's root are not resolved against the
        // container here.
        View root = inflater.inflate(R.layout.fragment_inflation_calc, null, false);
        // Must run before the listeners below are set, because they read the bound fields.
        ButterKnife.bind(this, root);

        // Clearing etInitialBalance first fires its watcher, and getResult then takes its empty
        // branch. So etInflation ends up empty and no history row is written.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etInitialBalance.setText("");
                etInflation.setText("");
                etStartYear.setText("");
                etEndYear.setText("");
                etFinalBalance.setText("");

            }
        });

        // Kept final so the click listeners can read example, desc and formula from it at tap
        // time; with no arguments those extras are left out.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.inflation_calculator_ex));
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });


        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same activity as the example icon, but with the info title and text,
                // plus the desc and formula arguments in place of example.
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.inflation_calculator_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);

            }
        });


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title goes in as calcName; it is the same title that getResult passes to
                // DBHelper.insert.
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);

            }
        });


        // The result is ignored here; the click handler below calls it again to get the favourite
        // state at tap time.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Made unclickable before toggling, so further taps do nothing until something
                // sets it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The state is read fresh on each tap rather than cached, then passed with id,
                // title and trackCode to makeFavUnfav.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // Only the four inputs get watchers; etInflation has none, so the setText calls in
        // getResult do not call getResult again.
        etFinalBalance.addTextChangedListener(new TextWatcher() {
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

        etInitialBalance.addTextChangedListener(new TextWatcher() {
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


        etStartYear.addTextChangedListener(new TextWatcher() {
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


        etEndYear.addTextChangedListener(new TextWatcher() {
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


        return root;
    }

    /**
     * Runs after every edit of a watched field, so each keystroke that leaves all four fields
     * filled computes a result and inserts one history row. An exception, from parsing or the
     * database, is caught here; if it comes before the setText, etInflation keeps its old text.
     */
    private void getResult() {
        try {
            // Each value is trimmed first, so whitespace-only input counts as empty and takes the
            // else branch.
            if (!etInitialBalance.getText().toString().trim().equalsIgnoreCase("") &&
                    !etFinalBalance.getText().toString().trim().equalsIgnoreCase("") &&
                    !etStartYear.getText().toString().trim().equalsIgnoreCase("") &&
                    !etEndYear.getText().toString().trim().equalsIgnoreCase("")) {


                double finalBalance = Utils.parseDoubleValue(etFinalBalance.getText().toString().trim());
                double initialBalance = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                double startYear = Utils.parseDoubleValue(etStartYear.getText().toString().trim());
                double endYear = Utils.parseDoubleValue(etEndYear.getText().toString().trim());

                // Example: initial 100, final 200 and years 2000 to 2010 give (2.0 ^ (1/10) − 1) ×
                // 100 ≈ 7.18. A zero initial balance or equal years produce Infinity, NaN or -100
                // rather than an exception.
                double diffFinalInitial = finalBalance / initialBalance;
                // The 1 is divided by a double, so this is floating-point division: 2000 to 2010
                // gives 0.1, not 0.
                double power = 1 / (endYear - startYear);
                double inflation = (Math.pow(diffFinalInitial, power) - 1) * 100;

                etInflation.setText("" + Utils.decimalFormater(inflation));
                // History keeps the unformatted doubles, as in "(Math.pow((200.0 / 100.0),1/(2010.0
                // - 2000.0)) - 1) * 100 = …", while the field shows the formatted value.
                new DBHelper(getActivity()).insert(title, "(Math.pow((" + finalBalance + " / " + initialBalance + "),1/(" + endYear + " - " + startYear + ")) - 1) * 100 = " + inflation);
            } else {
                // An empty input clears the result, so no stale value stays on screen.
                etInflation.setText("");
            }
        } catch (Exception e) {
            // Errors are only printed; the screen shows no message.
            e.printStackTrace();
        }
    }


    /**
     * Runs each time the fragment is started, for example on return from the example, info or
     * history screens, so the shared titles and icons are set again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.inflation_calculator));


        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // The currency preference is read again on each start, so a changed setting shows the next
        // time the fragment starts.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));


        mCurrentTime = Calendar.getInstance().getTime();


    }
}
