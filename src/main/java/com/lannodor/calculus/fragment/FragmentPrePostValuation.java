/*
 * Computes pre-money and post-money valuation from an investment amount and the investor's equity
 * percentage, and records each result in history. onCreateView inflates the layout, binds views
 * through ButterKnife, reads the fragment arguments, and attaches this screen's handlers to icons
 * owned by MainActivity. Text watchers on the two inputs call getResult, which fills both outputs
 * and writes two history rows through DBHelper. onStart refreshes the shared title bar, shows the
 * icons and sets the currency labels each time the fragment starts.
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

public class FragmentPrePostValuation extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView; these fields are not usable before that call.
     */
    @BindView(R.id.etInvestment)
    EditText etInvestment;
    @BindView(R.id.etInvestorEquity)
    EditText etInvestorEquity;
    @BindView(R.id.etPreMoneyval)
    EditText etPreMoneyval;
    @BindView(R.id.etPostMoneyval)
    EditText etPostMoneyval;
    Date mCurrentTime;

    /**
     * id, title and trackCode come from the arguments. They stay at 0 and null when no arguments
     * are supplied, and the click handlers read them when clicked.
     */
    int id;
    String title;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    String trackCode;

    /**
     * The framework needs this empty public constructor to re-create the fragment, so setup data
     * must arrive through arguments.
     */
    public FragmentPrePostValuation() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pre_post_valuation, null, false);
        // Binding has to come before the listener setup below, because the watchers are attached
        // to the bound EditTexts.
        ButterKnife.bind(this, rootView);

        // The icons belong to MainActivity and are shared by fragments, so each setOnClickListener
        // replaces whatever handler a previously shown fragment installed.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the inputs fires their watchers; getResult then sees empty text and
                // blanks both outputs as well.
                etInvestment.setText("");
                etInvestorEquity.setText("");
                etPreMoneyval.setText("");
                etPostMoneyval.setText("");
            }
        });
        // Declared final so the example and info handlers can capture it; they add the optional
        // extras only when arguments exist.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent example = new Intent(getActivity(), ActivityExampleInfo.class);
                example.putExtra("screen_title", getResources().getString(R.string.example));
                example.putExtra("title", title);
                example.putExtra("trackCode", trackCode);
                example.putExtra("text", getResources().getString(R.string.pre_and_post_money_ex));
                if (bundle != null) {
                    example.putExtra("example", bundle.getString("example"));
                }
                startActivity(example);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent info = new Intent(getActivity(), ActivityExampleInfo.class);
                info.putExtra("screen_title", getResources().getString(R.string.info));
                info.putExtra("title", title);
                info.putExtra("trackCode", trackCode);
                info.putExtra("text", getResources().getString(R.string.pre_and_post_money_info));
                if (bundle != null) {
                    info.putExtra("desc", bundle.getString("desc"));
                    info.putExtra("formula", bundle.getString("formula"));
                }

                startActivity(info);
            }
        });

        // Runs after id is read from the arguments, so the check uses this calculator's id; its
        // return value is ignored here.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is made unclickable before the toggle starts, and the state returned by
                // checkFavUnfav is passed to makeFavUnfav along with the calculator's details.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Only the two inputs are watched. afterTextChanged recomputes after every edit, including
        // each single typed character.
        etInvestment.addTextChangedListener(new TextWatcher() {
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

        etInvestorEquity.addTextChangedListener(new TextWatcher() {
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
     * Needs both inputs non-blank and equity non-zero. It computes post-money = investment * 100 /
     * equity and pre-money = post-money - investment; for example, investment 200 at equity 25
     * gives post 800 and pre 600.
     */
    private void getResult() {
        try {
            if (!etInvestment.getText().toString().trim().equalsIgnoreCase("") &&
                    !etInvestorEquity.getText().toString().trim().equalsIgnoreCase("")) {
                String investorEquity = etInvestorEquity.getText().toString().trim();
                double investorEquityVal = Utils.parseDoubleValue(investorEquity);


                String investment = etInvestment.getText().toString().trim();
                double investmentVal = Utils.parseDoubleValue(investment);

                // A zero equity blanks both outputs and writes no history rows.
                if (investorEquityVal == 0) {
                    etPreMoneyval.setText("");
                    etPostMoneyval.setText("");
                    return;
                }

                // This holds the post-money value. Equity 0 is handled above, so the division
                // does not reach Infinity or NaN.
                double amount_of_investment_in_percentage = (investmentVal * 100) / investorEquityVal;

                etPostMoneyval.setText("" + Utils.decimalFormater(amount_of_investment_in_percentage));
                // Each successful recompute adds two history rows, each through a new DBHelper, so
                // typing a three-digit amount records three pairs.
                new DBHelper(getActivity()).insert(title, "(" + investmentVal + " * 100)/(" + investorEquityVal + ") = Post Money Valuation: " + amount_of_investment_in_percentage);


                double pre_money_valuation = amount_of_investment_in_percentage - investmentVal;

                etPreMoneyval.setText("" + Utils.decimalFormater(pre_money_valuation));
                new DBHelper(getActivity()).insert(title, "((" + investmentVal + " * 100)/(" + investorEquityVal + "))-" + investmentVal + " = Per Money Valuation: " + pre_money_valuation);


            } else {
                etPreMoneyval.setText("");
                etPostMoneyval.setText("");
            }
        } catch (Exception e) {
            // Any exception, such as one from parsing, is only logged; the output fields keep
            // whatever they held before.
            e.printStackTrace();
        }

    }


    @Override
    public void onStart() {
        // onStart runs each time the fragment becomes visible, so the shared title, the icon
        // visibility and the currency labels are set again after the user returns from another
        // screen.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_planning_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.pre_and_post_money));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);

        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // All three labels show the same stored default currency setting.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        // Records when the fragment was last started.
        mCurrentTime = Calendar.getInstance().getTime();

    }

}
