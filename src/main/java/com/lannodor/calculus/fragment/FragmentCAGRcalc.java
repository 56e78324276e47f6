/*
 * Computes a compound annual growth rate from a final value, an initial value and a number of
 * periods, shows it in the growth-rate field, and records each computed result in the history
 * database. onCreateView binds the fields, reads id, title and trackCode from the fragment
 * arguments, and attaches click handlers to the toolbar icons owned by the MainActivity instance.
 * Because those icons are shared, each handler set here replaces whatever handler the icon had
 * before. Text watchers on the three input fields call getResult on every edit, so the output
 * follows each keystroke. onStart sets the toolbar titles and shows the icons.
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

public class FragmentCAGRcalc extends Fragment {

    @BindView(R.id.etFinalPrice)
    EditText etFinalPrice;

    @BindView(R.id.etNumberOfPeriods)
    EditText etNumberOfPeriods;

    @BindView(R.id.etGrowthRate)
    EditText etGrowthRate;

    @BindView(R.id.etInitialPrice)
    EditText etInitialPrice;

    /**
     * Filled from the arguments in onCreateView and read later by the click handlers. With no
     * arguments, id stays 0 and title and trackCode stay null.
     */
    int id; String title;
    String trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View view  = inflater.inflate(R.layout.fragment_cagr_calc, null, false);
        ButterKnife.bind(this, view);

        // Clearing the three input fields fires their watchers, so getResult runs and also blanks
        // the growth rate.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etGrowthRate.setText("");
                etNumberOfPeriods.setText("");
                etFinalPrice.setText("");
                etInitialPrice.setText("");
            }
        });

        // Declared final so the example and info handlers can read the same bundle later when they
        // are clicked.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(),ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("title",title);
                // The example and info screens use the same activity; they differ only in screen
                // title, text resource and the extra bundle entries they pass.
                intent.putExtra("text",getResources().getString(R.string.cagr_calculator_ex));
                if (bundle != null)
                {
                    intent.putExtra("example",bundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(),ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("title",title);
                intent.putExtra("text",getResources().getString(R.string.cagr_calculator_info));
                if (bundle != null)
                {
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(intent);

            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(),ActivityHistory.class);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("calcName",title);
                startActivity(intent);
            }
        });

        // The returned flag is discarded here. The click handler below calls this again to get the
        // current state before it toggles.
        Utils.checkFavUnfav(getActivity(),id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The icon becomes unclickable before the toggle, so further taps do nothing until
                // something makes it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavourite=Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id, title,isFavourite,trackCode);
            }
        });


        // Only the three inputs get watchers. etGrowthRate is written by getResult, so a watcher
        // on it would call getResult again from inside getResult.
        etFinalPrice.addTextChangedListener(new TextWatcher() {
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


        etInitialPrice.addTextChangedListener(new TextWatcher() {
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


        etNumberOfPeriods.addTextChangedListener(new TextWatcher() {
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
     * Needs final price, periods and initial price all non-blank after trimming. If any is blank
     * the output is cleared. If anything throws, the stack trace is printed and the output keeps
     * its previous text.
     */
    private void getResult(){

        try {

            if (!etFinalPrice.getText().toString().trim().equalsIgnoreCase("")
                    && !etNumberOfPeriods.getText().toString().trim().equalsIgnoreCase("")) {
                if (!etInitialPrice.getText().toString().trim().equalsIgnoreCase("")) {
                    double FinalPrice = Utils.parseDoubleValue(etFinalPrice.getText().toString().trim());
                    double InitialPriceI = Utils.parseDoubleValue(
                            etInitialPrice.getText().toString().trim());

                    double NumberOfPeriods = Utils.parseDoubleValue(
                            etNumberOfPeriods.getText().toString().trim());

                    // NumberOfPeriods is a double, so 1/NumberOfPeriods is fractional: 4 periods
                    // gives 0.25, not 0. Example: final 200, initial 100, periods 2 gives
                    // (1.41421 - 1) * 100 = 41.42. A zero initial price or zero periods yields
                    // Infinity or NaN rather than an exception.
                    double result = (Math.pow((FinalPrice/InitialPriceI),(1/NumberOfPeriods))-1)*100;
                    // The shown value is the formatted number, while the history row below stores
                    // the unformatted double.
                    etGrowthRate.setText("" + com.lannodor.calculus.helper.Utils.decimalFormater(result));
                    // A new helper is created on each call, and every edit that leaves all three
                    // inputs filled adds one history row under this calculator's title.
                    new DBHelper(getActivity()).insert(title,"Math.sqrt((" +FinalPrice+"/"+InitialPriceI+
                            ") ,1/ "+NumberOfPeriods+") - 1 * 100 = "+result);

                } else etGrowthRate.setText("");
            } else etGrowthRate.setText("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }






    /**
     * Runs each time the fragment becomes visible, so returning to it restores its own titles and
     * icons in the shared toolbar.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.cagr_calculator));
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
