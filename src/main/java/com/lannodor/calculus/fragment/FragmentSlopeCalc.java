/*
 * Computes the x and y differences, the distance, the slope and the angle in degrees between two
 * points typed into four fields, recomputing on every edit. onCreateView binds the views, reads
 * id, title and trackCode from the fragment arguments, and points the toolbar icons of the shared
 * MainActivity instance at this screen's clear, example, info, history and favourite actions. Each
 * input watcher calls getResult, which fills the five output fields only when all four inputs are
 * non-blank and blanks them otherwise, then records two history rows through DBHelper. onStart
 * sets the header titles and shows the toolbar icons.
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

public class FragmentSlopeCalc extends Fragment {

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

    @BindView(R.id.etSlope)
    EditText etSlope;

    @BindView(R.id.etAngle)
    EditText etAngle;

    @BindView(R.id.etDeltaX)
    EditText etDeltaX;

    @BindView(R.id.etDeltaY)
    EditText etDeltaY;

    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;
    /**
     * Filled from the fragment arguments in onCreateView; Bundle.getInt gives 0 and getString
     * gives null for a missing key, and without any arguments these keep 0 and null, which still
     * go to the favourite and history calls.
     */
    int id;
    String trackCode;
    String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container argument is not used, and the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_slope_calc, null, false);
        ButterKnife.bind(this, view);

        // The toolbar icons live on MainActivity, so each setOnClickListener here replaces
        // whatever listener another screen had set. Clearing the inputs fires their watchers, and
        // with blank inputs getResult blanks the outputs as well.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etX1.setText("");
                etX2.setText("");
                etY1.setText("");
                etY2.setText("");
                etDistance.setText("");
                etSlope.setText("");
                etAngle.setText("");
                etDeltaX.setText("");
                etDeltaY.setText("");
            }
        });

        // get data via the key
        final Bundle i = this.getArguments();
        // The bundle is also captured by the example and info handlers below, which read example,
        // desc and formula from it at click time; those extras are skipped when there are no
        // arguments.
        if (i != null) {
            id = i.getInt("id");
            title = i.getString("title");
            trackCode = i.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.slope_calculatore_ex));
                if (i != null)
                    intent.putExtra("example", i.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.slope_calculatore_info));
                if (i != null) {
                    intent.putExtra("desc", i.getString("desc"));
                    intent.putExtra("formula", i.getString("formula"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("calcName", title);
                startActivity(intent);
            }
        });

        // Called once when the view is built; its returned flag is ignored here, while the tap
        // handler below reads the state again and uses it as the current state.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The state is read fresh on every tap and handed to makeFavUnfav as isFav,
                // together with id, title and trackCode.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All four input watchers do the same thing: any change to a coordinate recomputes every
        // output through getResult.
        etX1.addTextChangedListener(new TextWatcher() {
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
        etX2.addTextChangedListener(new TextWatcher() {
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
        etY1.addTextChangedListener(new TextWatcher() {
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
        etY2.addTextChangedListener(new TextWatcher() {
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
     * Example: points (1, 2) and (4, 6) give deltaX 3, deltaY 4, distance sqrt(9 + 16) = 5, slope
     * 4 / 3 ≈ 1.333 and angle atan(1.333) ≈ 53.13 degrees, each shown through
     * Utils.decimalFormater.
     */
    private void getResult(){
        try{
            // Inputs are trimmed first, so a field holding only spaces counts as blank and sends
            // control to the else branch.
            if (!etX1.getText().toString().trim().equalsIgnoreCase("") && !etX2.getText().toString().trim().equalsIgnoreCase("") &&
                    !etY1.getText().toString().trim().equalsIgnoreCase("") && !etY2.getText().toString().trim().equalsIgnoreCase("")) {

                double x1 = Utils.parseDoubleValue(etX1.getText().toString().trim());
                double x2 = Utils.parseDoubleValue(etX2.getText().toString().trim());
                double y1 = Utils.parseDoubleValue(etY1.getText().toString().trim());
                double y2 = Utils.parseDoubleValue(etY2.getText().toString().trim());

                double deltaX = x2 - x1;
                etDeltaX.setText("" + Utils.decimalFormater(deltaX));

                double deltaY = y2 - y1;
                etDeltaY.setText("" + Utils.decimalFormater(deltaY));

                double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                etDistance.setText("" + Utils.decimalFormater(distance));

                // With deltaX zero the double division does not throw. A nonzero deltaY gives
                // positive or negative infinity, which atan turns into ±90 degrees, and two
                // identical points give 0 / 0 = NaN. The slope and angle fields then show whatever
                // decimalFormater makes of those values.
                double slope = deltaY / deltaX;
                etSlope.setText("" + Utils.decimalFormater(slope));

                // Math.atan returns radians between -π/2 and π/2, so the shown angle stays within
                // -90 to 90 degrees; swapping the two points keeps the same slope and angle but
                // negates both deltas.
                double angle = Math.atan(slope);

                etAngle.setText("" + Utils.decimalFormater(Math.toDegrees(angle)));

                // Runs on every text change once all four fields are filled, so each keystroke
                // that keeps them filled adds two more rows under title. The rows hold the raw
                // doubles, not the formatted output.
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, "Math.sqrt(((" + x2 + " - " + x1 + ") * (" + x2 + " - " + x1 + ")) + ((" + y2 + " - " + y1 + ") * (" + y2 + " - " + y1 + "))) = " + distance);
                dbHelper.insert(title, "(" + y2 + " - " + y1 + ")/(" + x2 + " - " + x1 + ") = " + slope);
            }else{
                // Only the outputs are cleared; the inputs stay as typed.
                etSlope.setText("");
                etAngle.setText("");
                etDeltaX.setText("");
                etDeltaY.setText("");
                etDistance.setText("");
            }
        }catch (Exception e){
            // If any step above throws, the trace is printed and the method returns: output fields
            // written earlier in this call keep their new text and the rest keep their old text.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, so the header and toolbar are set again whenever
        // this screen comes back into view.
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.slope_calculatore));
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
