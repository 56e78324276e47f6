/*
 * Future-value calculator screen: three inputs (starting balance, yearly rate in percent, number
 * of years) are watched, and each edit recomputes the final balance with monthly compounding,
 * shows it and stores the formula as a history row. onCreateView binds the views, reads id, title
 * and trackCode from the fragment arguments and puts click handlers on MainActivity's shared
 * toolbar icons, which clear the inputs, open example, info or history screens, or toggle a
 * favourite. onStart then shows those icons and fills both currency labels.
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

public class FragmentFutureValue extends Fragment {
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
     * variable for get current time of system
     */
    Date mCurrentTime;

    /**
     * Filled from the arguments in onCreateView. Without arguments, title and trackCode stay null
     * and id stays 0, and these values go on to the example, info, history, favourite and
     * history-insert calls.
     */
    String trackCode, title;
    int id;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_future_value, null, false);
        ButterKnife.bind(this, rootView);

        // The toolbar icons belong to MainActivity, so each time this view is created their
        // listeners are replaced with ones tied to this calculator. Clearing an input fires its
        // watcher, and getResult then empties the result field anyway.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInitialBalance.setText("");
                etInterestRate.setText("");
                etNoOfYears.setText("");
                etFinalBalance.setText("");
            }
        });

        // Final so the click handlers below can read the extra strings when they fire.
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
                i.putExtra("text", getResources().getString(R.string.future_value_calculator_ex));
                // The example text is added only when arguments exist; otherwise the extra is
                // simply absent.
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
                i.putExtra("text", getResources().getString(R.string.future_value_calculator_info));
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
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // Its return value is not used here.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the toggle, so further taps are ignored until it is made
                // clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All three watchers do the same thing: after any edit, getResult recomputes from the
        // current text of every field.
        etInterestRate.addTextChangedListener(new TextWatcher() {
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

        etNoOfYears.addTextChangedListener(new TextWatcher() {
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

        return rootView;
    }

    /**
     * get result of calculator
     */
    private void getResult() {
        try {
            // If any field is blank after trimming, the result is cleared instead of computed.
            if (!etInitialBalance.getText().toString().trim().equalsIgnoreCase("") && !etInterestRate.getText().toString().trim().equalsIgnoreCase("") && !etNoOfYears.getText().toString().trim().equalsIgnoreCase("")) {
                double p = Utils.parseDoubleValue(etInitialBalance.getText().toString().trim());
                double i = Utils.parseDoubleValue(etInterestRate.getText().toString().trim());
                double n = Utils.parseDoubleValue(etNoOfYears.getText().toString().trim());
                // The rate is a yearly percentage compounded monthly: i / 1200 is the monthly
                // fraction and n * 12 is the number of months. Example: p = 1000, i = 12, n = 1
                // gives 1000 * 1.01^12 ≈ 1126.83.
                double result = p * Math.pow((1 + (i / 1200)), n * 12);
                String txtResult = Utils.decimalFormater(result);
                etFinalBalance.setText(txtResult + "");
                // A history row is written on every successful recompute, so each keystroke made
                // while all fields are filled adds one. The text uses raw double formatting, e.g.
                // "1000.0 * Math.pow(1.01 , (1.0*12)) = 1126.825...".
                new DBHelper(getActivity()).insert(title, p + " * Math.pow(" + (1 + (i / 1200)) + " , (" + n + "*12)) = " + result);
            } else {
                etFinalBalance.setText("");
            }
        } catch (Exception e) {
            // Parse or database errors are only logged, and the result field keeps its previous
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Titles and icon visibility are set again on every start because the toolbar is shared
        // with other screens.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.future_value_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Both labels show the stored default currency and are refreshed on every start, so a
        // changed setting appears when the screen returns.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        /**
         * getting current time from system
         */
        mCurrentTime = Calendar.getInstance().getTime();
    }

}
