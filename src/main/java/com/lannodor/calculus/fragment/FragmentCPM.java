/*
 * Computes cost per thousand impressions as the user types. The watchers on the impressions and
 * total cost fields call getResult, which divides total cost times 1000 by impressions, shows the
 * formatted result and records the formula in the history database. Creating the view takes over
 * the shared MainActivity toolbar icons, wiring refresh, example, info, history and favourite
 * actions to the id, title and trackCode read from the fragment arguments. onStart then sets the
 * shared titles, shows those icons and writes the saved currency setting into both currency
 * labels.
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

public class FragmentCPM extends Fragment {

    @BindView(R.id.etImpressions)
    EditText etImpressions;
    @BindView(R.id.etTotalCost)
    EditText etTotalCost;
    @BindView(R.id.etResult)
    EditText etResult;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;

    /**
     * Read from the arguments in onCreateView. If there are none, id stays 0 and title and
     * trackCode stay null, and those values go into every intent and history row.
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
        View view = inflater.inflate(R.layout.fragment_cpm, null, false);
        // Fills the annotated fields from this view; every listener and getResult below reads
        // them, so this must come first.
        ButterKnife.bind(this, view);
        // Each listener set on a MainActivity icon replaces whatever listener the previously shown
        // screen put there. Clearing the inputs fires their watchers, and getResult then finds a
        // blank field and clears the result.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etImpressions.setText("");
                etTotalCost.setText("");
                etResult.setText("");
            }
        });

        // Kept final so the click listeners below can read the example, desc and formula extras at
        // tap time.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.cpm_ex));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.cpm_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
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

        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stops taking taps first; then the current favourite state is read and
                // passed to makeFavUnfav along with this calculator's id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Any edit, including the clearing done by refresh, recomputes the result.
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
     * Clears the result when either input is blank after trimming; otherwise it parses both and
     * computes the cost per thousand impressions. Example: total cost 50 and impressions 20000
     * give 50 * 1000 / 20000 = 2.5, stored in history as (50.0 * 1000)/20000.0 = 2.5. Zero
     * impressions is a double division, so it yields Infinity or NaN rather than an exception.
     */
    private void getResult() {
        try {
            if (etImpressions.getText().toString().trim().equalsIgnoreCase("") || etTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                etResult.setText("");
            } else {
                double impressions = Utils.parseDoubleValue(etImpressions.getText().toString().trim());
                double totalCost = Utils.parseDoubleValue(etTotalCost.getText().toString().trim());

                double res = (totalCost * 1000.0) / impressions;
                etResult.setText("" + Utils.decimalFormater(res));
                // A history row is written on every edit that yields a result, so typing a number
                // digit by digit stores one row per keystroke.
                new DBHelper(getActivity()).insert(title, "(" + totalCost + " * 1000)/" + impressions + " = " + res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs each time the screen starts, so the shared titles and icons show this calculator again
     * after another screen has changed them.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity mainActivity = MainActivity.getInstance();
        mainActivity.tvMainTitle.setText(getResources().getString(R.string.online_marketing_calculators));
        mainActivity.tvSubTitle.setText(getResources().getString(R.string.cpm));
        mainActivity.tvSubTitle.setVisibility(View.VISIBLE);
        mainActivity.ivHistory.setVisibility(View.VISIBLE);
        mainActivity.ivFavUnFav.setVisibility(View.VISIBLE);
        mainActivity.ivRefresh.setVisibility(View.VISIBLE);
        mainActivity.ivExample.setVisibility(View.VISIBLE);
        mainActivity.ivInfoCalculation.setVisibility(View.VISIBLE);
        mainActivity.ivPlus.setVisibility(View.VISIBLE);

        // Both currency labels show the same saved default currency, read again on every start so
        // that a changed setting appears on return.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
