/*
 * Computes the straight-line distance between two points in three dimensions and updates it live
 * whenever any of the six coordinate fields changes. Each coordinate field's watcher calls
 * getResult, which clears the result while an X or Y field is empty and otherwise writes the
 * formatted distance into etDistance. onCreateView also attaches this screen's handlers to the
 * host activity's shared toolbar icons, using id, title and trackCode from the fragment arguments;
 * onStart sets the title bar and shows the icons.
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

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentThreeDimensionalDistanceCalc extends Fragment {

    @BindView(R.id.etX1)
    EditText etX1;
    @BindView(R.id.etY1)
    EditText etY1;
    @BindView(R.id.etZ1)
    EditText etZ1;
    @BindView(R.id.etX2)
    EditText etX2;
    @BindView(R.id.etY2)
    EditText etY2;
    @BindView(R.id.etZ2)
    EditText etZ2;
    /**
     * Output only: it has no watcher, so writing the distance here does not call getResult again.
     */
    @BindView(R.id.etDistance)
    EditText etDistance;

    Date mCurrentTime;

    int id;
    String title;
    String trackCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_three_dimesional_distance_calc, null, false);
        ButterKnife.bind(this, convertView);


        // Clearing each field fires its watcher; getResult then sees empty X and Y fields and
        // keeps etDistance empty.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etX1.setText("");
                etX2.setText("");
                etY1.setText("");
                etY2.setText("");
                etZ1.setText("");
                etZ2.setText("");
                etDistance.setText("");
            }
        });

        // Final so the example and info handlers read example, desc and formula from it at tap
        // time.
        final Bundle bundle = getArguments();

        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }

        // setOnClickListener on these shared host icons replaces whatever the previous screen
        // installed.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.three_diaensional_calculatore_ex));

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
                intent.putExtra("text", getResources().getString(R.string.three_diaensional_calculatore_info));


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

                // Taps are blocked before the toggle, and the freshly read favourite state is
                // passed to makeFavUnfav as isFav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });


        // All six fields use the same watcher body, so an edit to any coordinate recomputes the
        // distance at once.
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

        etZ1.addTextChangedListener(new TextWatcher() {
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

        etZ2.addTextChangedListener(new TextWatcher() {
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

        return convertView;
    }

    /**
     * Recomputes the distance from the current field text; every call rereads all six fields, so
     * the order of edits does not matter.
     */
    private void getResult() {
        try {

            // Only the X and Y fields are checked for empty; empty Z text goes straight to
            // Utils.parseDoubleValue, whose result or exception decides the outcome.
            if (etX1.getText().toString().trim().equalsIgnoreCase("") ||
                    etX2.getText().toString().trim().equalsIgnoreCase("") ||
                    etY1.getText().toString().trim().equalsIgnoreCase("") ||
                    etY2.getText().toString().trim().equalsIgnoreCase("")) {
                etDistance.setText("");
            } else {
                double X1 = Utils.parseDoubleValue(etX1.getText().toString().trim());
                double X2 = Utils.parseDoubleValue(etX2.getText().toString().trim());
                double Y1 = Utils.parseDoubleValue(etY1.getText().toString().trim());
                double Y2 = Utils.parseDoubleValue(etY2.getText().toString().trim());
                double Z1 = Utils.parseDoubleValue(etZ1.getText().toString().trim());
                double Z2 = Utils.parseDoubleValue(etZ2.getText().toString().trim());

                // Differences per axis, e.g. from (1,2,3) to (4,6,3) gives 3, 4 and 0.
                double x = X2 - X1;
                double y = Y2 - Y1;
                double z = Z2 - Z1;

                // Euclidean length: with 3, 4 and 0 it is sqrt(9+16+0) = 5. The order of the
                // points does not matter because each difference is squared.
                double distance = Math.sqrt(x * x + y * y + z * z);
                etDistance.setText( "" + Utils.decimalFormater(distance));
            }

        } catch (Exception e) {
            // On any failure, such as text that does not parse, only a stack trace is printed and
            // etDistance keeps its previous text.
            e.printStackTrace();
        }
    }

    /**
     * Points the host title bar at this calculator, shows all toolbar icons each time the fragment
     * starts, and stamps the start time into mCurrentTime.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.three_diaensional_calculatore));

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
