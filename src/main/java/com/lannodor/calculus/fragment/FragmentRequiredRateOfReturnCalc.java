/*
 * Computes a required rate of return, as a percentage, from a current annual dividend, a growth
 * percentage and a current share price, and recomputes it after every edit of those three inputs.
 * onCreateView inflates and binds the layout, reads id, title and trackCode from the arguments,
 * and takes over the shared MainActivity toolbar icons for refresh, history, example, info and
 * favourite actions. Each watcher calls getResult, which shows the formatted rate and stores a
 * text record of the calculation through DBHelper. onStart resets the toolbar titles, icon
 * visibility and currency labels whenever the fragment starts.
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

public class FragmentRequiredRateOfReturnCalc extends Fragment {
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.etCurrentAnnualDividend)
    EditText etCurrentAnnualDividend;
    @BindView(R.id.etGrowthRate)
    EditText etGrowthRate;
    @BindView(R.id.etRequiredRateofReturn)
    EditText etRequiredRateofReturn;
    @BindView(R.id.etCurrentPrice)
    EditText etCurrentPrice;

    Date mCurrentTime;
    /**
     * title, id and trackCode are set from the arguments in onCreateView; without arguments they
     * stay null, 0 and null and are passed on as such.
     */
    String title;
    int id;
    String trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_required_rate_of_return_calc, null, false);
        ButterKnife.bind(this, view);

        // The result field is cleared directly because it has no watcher; the three watched inputs
        // call getResult when cleared, and it finds them empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               etCurrentAnnualDividend.setText("");
                etGrowthRate.setText("");
                etRequiredRateofReturn.setText("");
                etCurrentPrice.setText("");

            }
        });

        // With no arguments the identifying fields keep their defaults, and the example and info
        // handlers leave out their bundle extras.
        Bundle bundle = getArguments();
        if (bundle != null) {

            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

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
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.required_rate_of_return_calc));
                if (bundle != null) {
                    intent.putExtra("example", bundle.getString("example"));
                }
                startActivity(intent);


            }
        });


        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.required_rate_of_return_calc));
                if(bundle!=null)
                {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);

            }
        });


        // Must follow the argument read because it uses id; the returned state is discarded here.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With clickability off, later taps are not handled as clicks; the current
                // favourite state is read fresh and passed to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);

            }
        });


        // Dividend, growth and price are watched; etRequiredRateofReturn is not, so setting the
        // result does not call getResult again.
        etCurrentAnnualDividend.addTextChangedListener(new TextWatcher() {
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


        etGrowthRate.addTextChangedListener(new TextWatcher() {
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

        etCurrentPrice.addTextChangedListener(new TextWatcher() {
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
     * Recomputes the required rate from the current input text; called by each watcher after each
     * change.
     */
    private void getResult() {

        try {

            // All three trimmed inputs must be non-empty; otherwise the result field is cleared.
            if (!etCurrentAnnualDividend.getText().toString().trim().equalsIgnoreCase("") &&
                        !etGrowthRate.getText().toString().trim().equalsIgnoreCase("") &&
                        !etCurrentPrice.getText().toString().trim().equalsIgnoreCase("")) {


                double currentAnnualDividend = Utils.parseDoubleValue(etCurrentAnnualDividend.getText().toString().trim());
                double growthRate = Utils.parseDoubleValue(etGrowthRate.getText().toString().trim());
                double currentPrice = Utils.parseDoubleValue(etCurrentPrice.getText().toString().trim());
                String query="";


                // dividend expected after one period of growth
                double nextDividend = currentAnnualDividend * (1 + growthRate / 100);
               // The next dividend over the price plus the growth rate, both as fractions, times
               // 100. Example: dividend 2, growth 5, price 40 gives 2 * 1.05 = 2.1, then 2.1 / 40
               // = 0.0525, plus 0.05 is 0.1025, shown as 10.25. A price of 0 does not throw:
               // double division gives Infinity, or NaN when the next dividend is also 0.
               double sum = (((nextDividend/currentPrice) + (growthRate / 100)) * 100);


                // query spells out the same formula with the numbers filled in, and the computed
                // value is appended after the equals sign.
                query = "("+(growthRate / 100) + " + ("+currentAnnualDividend+"*(1 + "+growthRate / 100 +")/"+currentPrice+"))*100"+
                " = ";
                // The result is shown before the record is stored, so a failing insert still
                // leaves it visible.
                etRequiredRateofReturn.setText(Utils.decimalFormater(sum));

                query=query+sum;
               // A new DBHelper and one inserted row per call, so each edit made while all three
               // inputs are filled adds a history entry.
               DBHelper dbHelper=new DBHelper(getActivity());
               dbHelper.insert(title,query);

            } else {
               etRequiredRateofReturn.setText("");
            }


        } catch (Exception e) {
            // Exceptions are only printed; the result field keeps its last written value.
            e.printStackTrace();
        }
    }


    /**
     * Runs on every start, so returning from another screen restores this calculator's toolbar
     * text and icons.
     */
    @Override
    public void onStart() {
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.required_rate_of_return_calc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();


        // Both currency labels show the preference stored under DEFAULT_CURRENCY_SETTING, read
        // again on each start.
        lblRs.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(),AppConstant.DEFAULT_CURRENCY_SETTING));
    }

}
