/*
 * Shows a tip calculator that takes a bill and a tip percentage and fills in the tip amount and
 * the total. onCreateView inflates and binds the layout and reads id, title and trackCode from the
 * arguments. It also attaches handlers to the toolbar icons held by the MainActivity singleton,
 * for refresh, example, info, history and favourites. Text watchers on the bill and tip fields
 * call getResult after every edit; getResult computes both figures and stores each result through
 * DBHelper. onStart sets the shared toolbar titles, icon visibility and currency labels each time
 * the fragment is started.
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

public class FragmentTip extends Fragment {
    @BindView(R.id.etBill)
    EditText etBill;
    @BindView(R.id.etTip)
    EditText etTip;
    @BindView(R.id.etTipAmount)
    EditText etTipAmount;
    @BindView(R.id.etTotal)
    EditText etTotal;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;


    /**
     * id, title and trackCode are filled from the fragment arguments and passed on to the example,
     * info, history and favourite actions. They keep 0 and null when no arguments were set.
     */
    int id;
    String title;
    String trackCode;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflater builds no parent layout params for the top view; the
        // fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_tip, null, false);
        // Binding has to come first, because the watchers attached below use etTip and etBill,
        // which stay null until bound.
        ButterKnife.bind(this, v);
        // These icons belong to MainActivity and are shared by every calculator screen, so each
        // fragment replaces their listeners with its own. The last fragment to run onCreateView
        // owns them.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bill fires its watcher, and getResult then blanks tip amount and
                // total as well. The explicit clears below end in the same empty state.
                etBill.setText("");
                etTip.setText("");
                etTipAmount.setText("");
                etTotal.setText("");

            }
        });
        // Declared final so the click handlers can read example, desc and formula from it at click
        // time.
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
                i.putExtra("text", getResources().getString(R.string.tip_ex));
                // example is added only when arguments exist. Without them the example screen also
                // gets null title and trackCode.
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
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
                i.putExtra("text", getResources().getString(R.string.tip_info));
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
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // The returned flag is discarded here. The same call inside the click handler uses it to
        // decide which way to toggle.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Further taps on the icon are ignored from this point, and this class never makes
                // it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current state is read first and passed in, so makeFavUnfav knows which way
                // to switch the favourite.
                boolean isFaved = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFaved, trackCode);
            }
        });
        etTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every keystroke, so partial entries are computed and stored too.
            @Override
            public void afterTextChanged(Editable s) {
               getResult();

            }
        });
        etBill.addTextChangedListener(new TextWatcher() {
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

        return v;
    }

    /**
     * Computes tip = bill × percent / 100 and total = tip + bill once both inputs are non-blank.
     * For example, bill 200 and tip 15 give a tip of 30 and a total of 230. Each successful run
     * inserts a history row, so typing 200 digit by digit with a tip present records rows for 2,
     * 20 and 200. Any exception from parsing or saving is printed and leaves the outputs
     * unchanged.
     */
    private void getResult() {
        try {
            // Both checks trim first, so whitespace-only input counts as empty and clears both
            // results.
            if (!etBill.getText().toString().trim().equalsIgnoreCase("") && !etTip.getText().toString().trim().equalsIgnoreCase("")) {
                double iBill = Utils.parseDoubleValue(etBill.getText().toString().trim());
                double iPercent = Utils.parseDoubleValue(etTip.getText().toString().trim());
                double total = (iBill * iPercent / 100.0);
                double finalAmount = total + iBill;
                // The empty-string prefix turns whatever decimalFormater returns into a String for
                // setText.
                etTipAmount.setText("" + Utils.decimalFormater(total));
                etTotal.setText("" + Utils.decimalFormater(finalAmount));
                DBHelper helper = new DBHelper(getActivity());
                // The row uses plain double formatting, not decimalFormater: bill 200 and tip 15
                // give ((200.0 * 15.0)/100) + 200.0 = 230.0.
                helper.insert(title, "((" + iBill + " * " + iPercent + ")/100) + " + iBill + " = " + finalAmount);
            }else {
                etTipAmount.setText("");
                etTotal.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The titles and icons live in MainActivity and are shared across screens, so they are
        // reset on every start.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.tip));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // The currency labels are re-read from preferences on each start, so a changed default
        // currency shows when the user returns to this screen.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();

    }
}
