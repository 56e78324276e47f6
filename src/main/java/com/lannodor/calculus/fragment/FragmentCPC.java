/*
 * Computes three online-advertising figures from impressions, clicks and total cost, and records
 * each computed result in the history database. onCreateView binds the views, reads id, title and
 * trackCode from the arguments, and attaches handlers to the shared MainActivity toolbar icons.
 * Each handler replaces the one set by any earlier fragment. Watchers on the three input fields
 * call getResult on every edit. getResult fills each output independently once its own two inputs
 * are present. onStart sets the toolbar titles, shows the icons and writes the saved currency
 * setting into the three currency labels.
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

public class FragmentCPC extends Fragment {


    @BindView(R.id.etImpressions)
    EditText etImpressions;

    @BindView(R.id.etClick)
    EditText etClick;

    @BindView(R.id.etCTR)
    EditText etCTR;

    @BindView(R.id.etTotalCost)
    EditText etTotalCost;

    /**
     * Holds total cost divided by clicks, the per-click figure.
     */
    @BindView(R.id.etResult)
    EditText etResult;

    @BindView(R.id.etCPM)
    EditText etCPM;

    @BindView(R.id.lblRs)
    TextView lblRs;

    @BindView(R.id.lblRss)
    TextView lblRss;

    @BindView(R.id.lblRsss)
    TextView lblRsss;

    /**
     * Set from the arguments and read by the click handlers. With no arguments, id is 0 and title
     * and trackCode are null.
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

        View view  = inflater.inflate(R.layout.fragment_cpc, null, false);
        ButterKnife.bind(this, view);

        // Clears inputs and outputs alike. Clearing the inputs fires their watchers, which rerun
        // getResult and blank the outputs again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etImpressions.setText("");
                etClick.setText("");
                etCTR.setText("");
                etTotalCost.setText("");
                etResult.setText("");
                etCPM.setText("");
            }
        });

        // Final so the example and info handlers can read the bundle when they are clicked later.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(),ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(),ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.example));
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.cpc_ex));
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
                intent.putExtra("title",title);
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text",getResources().getString(R.string.cpc_info));
                if (bundle != null)
                {
                    intent.putExtra("desc",bundle.getString("desc"));
                    intent.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(intent);

            }
        });




        // The result is ignored here. The favourite click handler asks again for the current state
        // and passes it to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(),id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The icon is left unclickable after this tap until something else makes it
                // clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavourite=Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id, title,isFavourite,trackCode);
            }
        });

        // Only impressions, clicks and total cost are watched. The three output fields are written
        // by getResult, so watching them would re-enter it.
        etImpressions.addTextChangedListener(new TextWatcher() {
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


        etClick.addTextChangedListener(new TextWatcher() {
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


        etTotalCost.addTextChangedListener(new TextWatcher() {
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
     * Three independent blocks, each needing its own two inputs non-blank. With 2000 impressions,
     * 50 clicks and a cost of 100, CTR is 50*100/2000 = 2.5, CPM is 100*1000/2000 = 50 and CPC is
     * 100/50 = 2. A block whose inputs are missing clears only its own output. Each filled block
     * inserts its own history row, so one edit can add up to three rows.
     */
    private void getResult(){

        try {
            if (!etImpressions.getText().toString().trim().equalsIgnoreCase("") && !etClick.getText().toString().trim().equalsIgnoreCase("")) {
                double Impressions = Utils.parseDoubleValue(etImpressions.getText().toString().trim());
                double Click = Utils.parseDoubleValue(etClick.getText().toString().trim());
                // Double division, so zero impressions gives Infinity, or NaN when clicks is also
                // zero, instead of an exception.
                double result = (Click * 100) / Impressions;
                etCTR.setText("" + com.lannodor.calculus.helper.Utils.decimalFormater(result));
                new DBHelper(getActivity()).insert(title,"("+Click+" * 100)/"+Impressions+" = "+result);


            } else etCTR.setText("");
            // Despite its name, Cpm holds the total cost entered in etTotalCost. Multiplying by
            // 1000 gives the cost per thousand impressions.
            if (!etImpressions.getText().toString().trim().equalsIgnoreCase("") && !etTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                double Impressions = Utils.parseDoubleValue(etImpressions.getText().toString().trim());
                double Cpm = Utils.parseDoubleValue(etTotalCost.getText().toString().trim());
                double result = (Cpm * 1000) / Impressions;
                etCPM.setText("" + com.lannodor.calculus.helper.Utils.decimalFormater(result));
                new DBHelper(getActivity()).insert(title,"("+Cpm+" * 1000)/"+Impressions+" = "+result);

            } else etCPM.setText("");
            if (!etTotalCost.getText().toString().trim().equalsIgnoreCase("") && !etClick.getText().toString().trim().equalsIgnoreCase("")) {
                double Cpm = Utils.parseDoubleValue(etTotalCost.getText().toString().trim());
                double Click = Utils.parseDoubleValue(etClick.getText().toString().trim());
                // Zero clicks gives Infinity here, not an exception.
                double result = Cpm / Click;
                etResult.setText("" + com.lannodor.calculus.helper.Utils.decimalFormater(result));
                new DBHelper(getActivity()).insert(title,Cpm+" / "+Click+" = "+result);

            } else etResult.setText("");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.online_marketing_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.cpc));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);

        // Read on every onStart, so a currency setting changed elsewhere shows up when the user
        // returns to this screen.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
