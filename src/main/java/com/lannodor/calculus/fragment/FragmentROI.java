/*
 * Return-on-investment calculator screen. onCreateView inflates the layout, binds the views, reads
 * the id, title and trackCode arguments and points the shared MainActivity header buttons at this
 * fragment. Refresh, example, info, history and favorite each get a listener there, and the
 * example and info listeners also copy extra strings from the same arguments bundle. Text watchers
 * on the two amount fields call getResult after every edit; getResult shows the percentage and
 * logs the calculation to history under title. onStart sets the header titles, shows the buttons
 * and fills the two currency labels.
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

public class FragmentROI extends Fragment {
    @BindView(R.id.etInvestedAmount)
    EditText etInvestedAmount;
    @BindView(R.id.etReturnAmount)
    EditText etReturnAmount;
    @BindView(R.id.etResult)
    EditText etResult;
    /**
     * Calculator name from the "title" argument. It is the history key in getResult and is passed
     * to the example, info, history and favorite actions; it is null when no arguments were given.
     */
    String title;
    /**
     * Favorite id from the "id" argument; it stays 0 without arguments.
     */
    int id;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    /**
     * From the "trackCode" argument, and forwarded to every screen this fragment opens.
     */
    String trackCode;
    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment framework adds the returned view
        // to the container.
        View rootView = inflater.inflate(R.layout.fragment_roi, null, false);

        // Must run before the watchers below are added, since it fills the EditText and TextView
        // fields they use.
        ButterKnife.bind(this, rootView);

        // Each setText("") fires the watchers, so getResult runs on the blanked inputs and already
        // empties etResult; the last line then clears it directly.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etInvestedAmount.setText("");
                etReturnAmount.setText("");
                etResult.setText("");
            }
        });
        // Final so that the click listeners below can read "example", "desc" and "formula" from it
        // when tapped.
        final Bundle bundle = this.getArguments();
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
                                                                        intent.putExtra("text", getResources().getString(R.string.roi_ex));
                                                                        if (bundle != null)
                                                                            intent.putExtra("example", bundle.getString("example"));
                                                                        startActivity(intent);
                                                                    }
                                                                }

        );
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                                                                                intent.putExtra("screen_title", getResources().getString(R.string.info));
                                                                                intent.putExtra("title", title);
                                                                                intent.putExtra("trackCode", trackCode);
                                                                                intent.putExtra("text", getResources().getString(R.string.roi_info));
                                                                                if (bundle != null) {
                                                                                    intent.putExtra("desc", bundle.getString("desc"));
                                                                                    intent.putExtra("formula", bundle.getString("formula"));
                                                                                }
                                                                                startActivity(intent);
                                                                            }
                                                                        }

        );
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);

            }
        });
        // The result is discarded here; the favorite click handler calls it again to read the
        // current state just before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is made unclickable before toggling, so further taps are not handled
                // until something sets it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Runs after every edit, including the programmatic clears done by the refresh button.
        etInvestedAmount.addTextChangedListener(new TextWatcher() {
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

        // The return field drives the same recompute as the invested field.
        etReturnAmount.addTextChangedListener(new TextWatcher() {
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
     * Recomputes the return on investment as ((return - invested) / invested) * 100 whenever
     * either amount changes. If either field is blank after trimming, the result is cleared and
     * nothing is logged. Example: invested 200 and return 250 give (50 / 200) * 100 = 25, which is
     * shown through decimalFormater and saved under title as "((250.0 - 200.0)/200.0) * 100 =
     * 25.0". A history row is written on every edit that leaves both fields filled, so typing 250
     * with the invested amount already set stores rows for 2, 25 and 250.
     */
    private void getResult() {
        try {
            if (etInvestedAmount.getText().toString().trim().equalsIgnoreCase("") ||
                    etReturnAmount.getText().toString().trim().equalsIgnoreCase("")) {
                etResult.setText("");
            } else {
                double investedAmount = Utils.parseDoubleValue(etInvestedAmount.getText().toString().trim());
                double returnAmount = Utils.parseDoubleValue(etReturnAmount.getText().toString().trim());
                // Double division does not throw. An invested amount of 0 gives Infinity, or NaN
                // when the return is also 0, and that value flows on to the display and the
                // history row.
                double result = ((returnAmount - investedAmount) / investedAmount) * 100.0;
                etResult.setText("" + Utils.decimalFormater(result));

                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, "((" + returnAmount + " - " +
                        investedAmount + ")/" + investedAmount + ")" + " * 100 = " + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, so returning to this fragment puts its titles and buttons back into the
     * shared MainActivity header.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_planning_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.roi));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Both labels show the currency stored under DEFAULT_CURRENCY_SETTING, and reading it on
        // each start picks up a changed setting.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();

    }
}
