/*
 * Computes the present value of a future sum as the user types, inside a screen hosted by the
 * app's main activity. onCreateView binds the fields and reads the calculator's id, title and
 * track code from the fragment arguments. It then points the main activity's shared toolbar icons
 * (refresh, history, example, info, favourite) at this calculator. Edits to the final balance,
 * rate or years field run getResult, which writes the discounted amount into the initial-balance
 * field and logs the expression to the history database. onStart sets the toolbar titles, shows
 * the icons and labels both amounts with the saved currency.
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

public class FragmentPresentValue extends Fragment {

    @BindView(R.id.etInitialBalance)
    EditText etInitialBalance;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etNoOfYears)
    EditText etNoOfYears;
    @BindView(R.id.etFinalBalance)
    EditText etFinalBalance;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;

    /**
     * Calculator id, title and track code from the fragment arguments; they stay 0 and null when
     * no arguments were set, and the toolbar handlers below read them.
     */
    int id;
    String title, trackCode;

    Date mCurrentTime;


    public FragmentPresentValue() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_present_value, null, false);

        ButterKnife.bind(this, view);

        // The toolbar icons belong to the main activity and are shared, so each handler set here
        // replaces whatever the previous screen set. Clearing the three input fields fires their
        // watchers, which then empty the result as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInitialBalance.setText("");
                etInterestRate.setText("");
                etNoOfYears.setText("");
                etFinalBalance.setText("");
            }
        });

        // Read before the favourite check and the handlers below, which use id, title and
        // trackCode. The bundle is final so the example and info handlers can pull extra strings
        // from it at tap time.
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
                i.putExtra("text", getResources().getString(R.string.present_value_ex));
                if (bundle != null)
                    i.putExtra("example", bundle.getString("example"));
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
                i.putExtra("text", getResources().getString(R.string.present_value_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });

        // Called with its result ignored, and only after id has been read from the arguments.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The favourite state is read again on every tap, so the toggle acts on the stored
                // state rather than on one cached when the view was created.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Only the three inputs are watched; etInitialBalance is the output, so the setText calls
        // in getResult do not trigger another calculation.
        etFinalBalance.addTextChangedListener(new TextWatcher() {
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

        etInterestRate.addTextChangedListener(new TextWatcher() {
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

        etNoOfYears.addTextChangedListener(new TextWatcher() {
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

    /**
     * Recomputes from the current text of the three inputs and clears the result whenever any of
     * them is blank after trimming. For example, final balance 1000, rate 10 and 2 years give a
     * factor of 1.1, then 1.1^2 = 1.21, and 1000 / 1.21 ≈ 826.45. Years are parsed as a double, so
     * fractional periods go through Math.pow. A rate of -100 makes the factor zero, and the
     * division then yields infinity rather than throwing. Any exception is only printed.
     */
    private void getResult() {
        try {
            if (!etFinalBalance.getText().toString().trim().equalsIgnoreCase("") &&
                    !etInterestRate.getText().toString().trim().equalsIgnoreCase("") &&
                    !etNoOfYears.getText().toString().trim().equalsIgnoreCase("")) {
                // The result is cleared first, so a parse exception caught below leaves no
                // previous result on screen.
                etInitialBalance.setText("");
                double finalBal = Utils.parseDoubleValue(etFinalBalance.getText().toString().trim());
                double roi = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                double year = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                // Present value: PV = FV / (1 + r/100)^n
                double roiFactor = 1 + (roi / 100.0);
                double presentVal = (finalBal / Math.pow(roiFactor, year));
                etInitialBalance.setText(Utils.decimalFormater(presentVal) + "");

                // Every edit that leaves all three inputs filled inserts one history row under
                // this calculator's title, holding the raw operands and the unformatted result as
                // text.
                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, finalBal + "/Math.pow(( 1 + " + roi + "/100),"
                        + year + ") = " + presentVal);
            } else {
                etInitialBalance.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the shared toolbar shows this calculator's titles and icons again
        // after returning from the history or info screens.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.present_value));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Both amount labels show the currency saved in preferences, re-read on each start so a
        // changed setting appears on return.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
