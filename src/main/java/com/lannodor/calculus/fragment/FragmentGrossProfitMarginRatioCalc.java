/*
 * Runs a gross profit margin calculator. Cost of goods sold and gross profit are the inputs, and
 * each edit of either recomputes total revenue as their sum and the margin as gross profit over
 * revenue times 100. Each step is written to history through DBHelper. The revenue and margin
 * fields are only written, never watched. When its view is created it binds the host activity's
 * shared toolbar icons to its own actions, and onStart retitles that toolbar and fills the three
 * currency labels from a saved preference.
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

public class FragmentGrossProfitMarginRatioCalc extends Fragment {

    @BindView(R.id.etCostOfGoodSold)
    EditText etCostOfGoodSold;
    @BindView(R.id.etGrossProfitForTheMonth)
    EditText etGrossProfitForTheMonth;
    @BindView(R.id.etTotalRevenues)
    EditText etTotalRevenues;
    @BindView(R.id.etGrossMargin)
    EditText etGrossMargin;
    /**
     * Refilled in onStart from the DEFAULT_CURRENCY_SETTING preference, so a changed setting shows
     * when the screen starts again.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;
    /**
     * Taken from the fragment arguments; without arguments they stay null and 0 but are still
     * passed to history, example, info and favourites.
     */
    String trackCode;
    int id;
    String title;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gross_profit_margin_ration_calc, null, false);
        ButterKnife.bind(this, rootView);


        // Replaces any earlier listener on the shared icon. Clearing the two inputs fires their
        // watchers, which blank the outputs again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCostOfGoodSold.setText("");
                etGrossProfitForTheMonth.setText("");
                etTotalRevenues.setText("");
                etGrossMargin.setText("");
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);

            }
        });
        // Example and info open the same screen with the same text string; only the screen title
        // and the argument extras differ.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.gross_profit_margin_calc));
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
                intent.putExtra("text", getResources().getString(R.string.gross_profit_margin_calc));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });


        // The result is discarded here; on a tap, the same call gives the current state passed to
        // makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-clickable view ignores taps, so the icon stays inert until something makes
                // it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // There is no guard flag here: every change, including the clears done by the refresh
        // icon, calls getResult.
        etCostOfGoodSold.addTextChangedListener(new TextWatcher() {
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
        etGrossProfitForTheMonth.addTextChangedListener(new TextWatcher() {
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
     * Recomputes revenue and margin from the two inputs. With Cg = 60 and Gp = 40, Tr = 100 and Gm
     * = (40 / 100) * 100 = 40. Any exception from parsing or formatting is caught and printed.
     */
    private void getResult() {

        try {

            // Whitespace-only input counts as empty. Either side blank clears both outputs and
            // saves nothing.
            if (etCostOfGoodSold.getText().toString().trim().equalsIgnoreCase("") || etGrossProfitForTheMonth.getText().toString().trim().equalsIgnoreCase("")) {
                etTotalRevenues.setText("");
                etGrossMargin.setText("");
            } else {
                double Cg = Utils.parseDoubleValue(etCostOfGoodSold.getText().toString().trim());
                double Gp = Utils.parseDoubleValue(etGrossProfitForTheMonth.getText().toString().trim());

                // Revenue is shown and saved before the zero check. For example, Cg = -40 and Gp =
                // 40 still record "-40.0 + 40.0 = 0.0" while the margin stays blank.
                double Tr = (Cg + Gp);
                etTotalRevenues.setText("" + Utils.decimalFormater(Tr));
                new DBHelper(getActivity()).insert(title, "" + Cg + " + " + Gp + " = " + Tr);

                // When Cg + Gp is 0, this double division would give NaN or Infinity instead of
                // throwing, so the margin is left blank and not saved.
                if (Tr == 0) {
                    etGrossMargin.setText("");
                    return;
                }
                double Gm = (Gp / Tr) * 100;
                etGrossMargin.setText("" + Utils.decimalFormater(Gm));
                // This second history row is written only when revenue is nonzero. A negative
                // revenue still gives a margin: Cg = -50 and Gp = 40 give Tr = -10 and Gm = -400.
                new DBHelper(getActivity()).insert(title,"("+Gp + " / " + Tr + ")*100) = " + Gm);


            }


        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.gross_profit_margin_calc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // The currency symbol is read once per label from the same preference key.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
