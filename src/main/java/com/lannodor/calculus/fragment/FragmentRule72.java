/*
 * Runs a rule-of-72 calculator screen: the rate typed into etIncrease is divided into 72, and the
 * result is shown in etDoubling and saved as a history row through DBHelper. onCreateView inflates
 * and binds the layout, reads the arguments into id, title and trackCode, then wires the shared
 * toolbar buttons on the MainActivity singleton to clear, open history, open example or info, or
 * toggle the favourite. A text watcher calls getResult after every edit. onStart sets the toolbar
 * titles and makes the icons this screen uses visible.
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

/**
 * Rule 72 Calc
 */
public class FragmentRule72 extends Fragment {

    /**
     * Input field that drives the calculation; it is the only field with a text watcher, so each
     * edit here recomputes the result.
     */
    @BindView(R.id.etIncrease)
    EditText etIncrease;
    /**
     * Output field, written by getResult and cleared by refresh; nothing listens to it.
     */
    @BindView(R.id.etDoubling)
    EditText etDoubling;
    /**
     * id, trackCode and title come from the fragment arguments in onCreateView; with no arguments
     * they stay 0 and null, and every toolbar handler and history insert uses them as they are.
     */
    int id;
    String trackCode;
    String title;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rule_seven_two, null, false);
        ButterKnife.bind(this, view);
        // The toolbar buttons belong to the MainActivity singleton and each calculator fragment
        // sets its own listeners on them when its view is created; clearing etIncrease fires its
        // watcher, which finds blank input and empties etDoubling too.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDoubling.setText("");
                etIncrease.setText("");
            }
        });
        // The click handlers read the fields when clicked, while the example and info handlers
        // also capture args to forward the optional example, desc and formula strings.
        final Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            title = args.getString("title");
            trackCode = args.getString("trackCode");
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

                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.rule_of_72_ex));
                if (args != null) {
                    intent.putExtra("example", args.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.rule_of_72_info));
                if (args != null) {
                    intent.putExtra("desc", args.getString("desc"));
                    intent.putExtra("formula", args.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // Called once with the id read above; its boolean result is used only in the click handler
        // below, where it is passed to makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared button is made unclickable before the favourite state is read and
                // toggled.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavUnFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavUnFav, trackCode);
            }
        });
        // Only afterTextChanged is used, so the result follows the full edited text after every
        // keystroke.
        etIncrease.addTextChangedListener(new TextWatcher() {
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
     * Computes 72 divided by the entered rate: for input 8 the result is 9.0, the field shows
     * Utils.decimalFormater(9.0), and the history row reads "72/8.0 = 9.0" because x is a double.
     * Blank or whitespace-only input clears the output and writes nothing. Input 0 gives Infinity
     * through double division rather than an exception. Every nonblank edit opens a DBHelper and
     * inserts a new row. Any exception from parsing, formatting or the insert is printed and the
     * update stops there.
     */
    private void getResult() {
        try {
            if (!etIncrease.getText().toString().trim().equalsIgnoreCase("")) {
                double x = Utils.parseDoubleValue(etIncrease.getText().toString().trim());
                double result = 72 / x;
                etDoubling.setText(Utils.decimalFormater(result) + "");
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "72/" + x + " = " + result + "");
            } else {
                etDoubling.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the titles and toolbar icons are restored on
        // every return to this screen.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.finance_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.rule_of_72));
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
