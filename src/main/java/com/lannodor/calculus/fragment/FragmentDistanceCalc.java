/*
 * Computes the straight-line distance between (x1, y1) and (x2, y2). Each of the four coordinate
 * fields calls getResult after every edit, and getResult shows the result and logs the formula to
 * the history database under the calculator title. onCreateView takes id, title and trackCode from
 * the arguments and attaches refresh, example, info, history and favourite handlers to icons owned
 * by MainActivity. These handlers replace any listeners another fragment set on those icons.
 * onStart relabels the shared header and makes the icons visible.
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

public class FragmentDistanceCalc extends Fragment {

    /**
     * These are the coordinate inputs. etDistance only receives output and has no watcher, so
     * setting it does not re-enter getResult.
     */
    @BindView(R.id.etX1)
    EditText etX1;
    @BindView(R.id.etX2)
    EditText etX2;
    @BindView(R.id.etY1)
    EditText etY1;
    @BindView(R.id.etY2)
    EditText etY2;
    @BindView(R.id.etDistance)
    EditText etDistance;
    Date mCurrentTime;
    /**
     * These are filled from the arguments when present, otherwise they stay null and 0. title keys
     * the history rows.
     */
    String title, trackCode;
    int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_distance_calc, null, false);
        ButterKnife.bind(this, v);


        // Clearing the four inputs fires their watchers, and each getResult call that follows sees
        // an empty field and blanks etDistance.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etX1.setText("");
                etX2.setText("");
                etY1.setText("");
                etY2.setText("");
                etDistance.setText("");
            }
        });
        // bundle is held final so that the example and info handlers can read the example, desc
        // and formula extras on click. Those extras are added only when arguments exist.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }


        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent example = new Intent(getActivity(), ActivityExampleInfo.class);
                example.putExtra("screen_title", getResources().getString(R.string.example));
                example.putExtra("title", title);
                example.putExtra("trackCode",trackCode);
                // The example and info screens both receive the same distance_calculator string as
                // text. Only screen_title and the extras differ between them.
                example.putExtra("text", getResources().getString(R.string.distance_calculator));
                if (bundle != null)
                    example.putExtra("example", bundle.getString("example"));
                startActivity(example);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent informaton = new Intent(getActivity(), ActivityExampleInfo.class);
                informaton.putExtra("screen_title", getResources().getString(R.string.info));
                informaton.putExtra("title", title);
                informaton.putExtra("trackCode",trackCode);
                informaton.putExtra("text", getResources().getString(R.string.distance_calculator));
                if (bundle != null) {
                    informaton.putExtra("desc", bundle.getString("desc"));
                    informaton.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(informaton);
            }
        });


        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent history=new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("trackCode",trackCode);
                history.putExtra("calcName",title);
                startActivity(history);
            }
        });
        // Called once here, before the click listener exists, and its returned state is discarded.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is made unclickable before toggling, so further taps do nothing until
                // it is enabled again elsewhere. The state read just after is what makeFavUnfav
                // receives as fav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav,trackCode);
            }
        });
        // All four watchers call the same getResult, so any edit recomputes from the current
        // contents of every field.
        etX1.addTextChangedListener(new TextWatcher() {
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
        etX2.addTextChangedListener(new TextWatcher() {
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
        etY1.addTextChangedListener(new TextWatcher() {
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
        etY2.addTextChangedListener(new TextWatcher() {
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
     * Needs all four trimmed inputs non-empty, otherwise clears etDistance. With (x1, y1) = (1, 2)
     * and (x2, y2) = (4, 6), dx = 3 and dy = 4, so distance = sqrt(9 + 16) = 5.
     */
    private void getResult() {
        try {
            if (!etX1.getText().toString().trim().equalsIgnoreCase("") && !etX2.getText().toString().trim().equalsIgnoreCase("") && !etY1.getText().toString().trim().equalsIgnoreCase("") && !etY2.getText().toString().trim().equalsIgnoreCase("")) {
                double x1 = Utils.parseDoubleValue(etX1.getText().toString().trim());
                double x2 = Utils.parseDoubleValue(etX2.getText().toString().trim());
                double y1 = Utils.parseDoubleValue(etY1.getText().toString().trim());
                double y2 = Utils.parseDoubleValue(etY2.getText().toString().trim());
                double distance = Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
                etDistance.setText("" + Utils.decimalFormater(distance));
                DBHelper dbHelper=new DBHelper(getActivity());
                // Writes one history row per calculation, spelling out the formula with the parsed
                // doubles, e.g. "Math.sqrt(((4.0 - 1.0)*(4.0 - 1.0)) + ((6.0 - 2.0)*(6.0 - 2.0)))
                // = 5.0". Because this runs on each edit, typing a multi-digit coordinate logs a
                // row for every intermediate value once the other three fields are filled.
                dbHelper.insert(title,"Math.sqrt(((" + x2 + " - " + x1 + ")*(" + x2 + " - " + x1 + ")) + ((" + y2 + " - " + y1 + ")*(" + y2 + " - " + y1 + "))) = " + distance);
            } else {
                etDistance.setText("");
            }
        } catch (Exception e) {
            // Failures from parsing, formatting or the insert are only printed. If the insert
            // fails, the distance has already been shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start to restore this calculator's header and make all six icons visible
        // again after screens that hide them. Unlike the discount screen, there are no currency
        // labels to refresh.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.distance_calculator));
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
