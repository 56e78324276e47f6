/*
 * Computes air pressure at an altitude from sea-level pressure and temperature with the barometric
 * formula, recalculating after each edit of the three input fields. Each input and the result have
 * a visible unit label and a hidden label holding that unit's integer index, and the unit dialogs
 * are given that pair along with the field. getResult converts the inputs to SI units through
 * those indices, applies the formula and converts the answer back into the result's unit. The
 * isResult flag is shared by the text watchers, the unit-label clicks, the refresh button and
 * onDismiss, and lets one programmatic text change pass without a recalculation. Each computed
 * result is also written to the history database under the calculator's title.
 */
package com.lannodor.calculus.fragment;

import android.content.DialogInterface;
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

import com.lannodor.calculus.ConverterDialog.UnitDialog;
import com.lannodor.calculus.ConverterDialog.UnitPascalDialog;
import com.lannodor.calculus.ConverterDialog.UnitTemperatureDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the click listener for the four unit labels and as the dismiss listener for the three
 * input-unit dialogs.
 */
public class FragmentAirPressure extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etPressure)
    EditText etPressure;
    @BindView(R.id.etAltitude)
    EditText etAltitude;
    @BindView(R.id.etPressureAtSeaLevel)
    EditText etPressureAtSeaLevel;
    @BindView(R.id.etTemperature)
    EditText etTemperature;
    @BindView(R.id.lblPaa)
    TextView lblPaa;
    @BindView(R.id.lblPaaHiddenn)
    TextView lblPaaHiddenn;
    @BindView(R.id.lblMS)
    TextView lblMS;
    @BindView(R.id.lblMSHiddenn)
    TextView lblMSHiddenn;
    @BindView(R.id.lblPa)
    TextView lblPa;
    @BindView(R.id.lblPaHiddenn)
    TextView lblPaMHiddenn;
    @BindView(R.id.lblK)
    TextView lblK;
    @BindView(R.id.lblKHiddenn)
    TextView lblKHiddenn;

    Date mCurrentTime;
    /**
     * Filled from the fragment arguments. title names this calculator in history rows and on the
     * example and info screens, id selects its favourite entry, and trackCode is passed along to
     * the screens opened from here.
     */
    String title, trackCode;
    int id;
    /**
     * Set before a unit dialog rewrites a watched field: the getResult call that finds it true
     * only clears it and skips the work. Closing an input's dialog clears it too, so a dialog
     * that wrote nothing does not make the next edit be ignored.
     */
    boolean isResult = false;
    /**
     * Standard gravity in m/s², used in the exponent of the barometric formula.
     */
    double g = 9.80665;
    /**
     * Molar mass of dry air in kg/mol.
     */
    double M = 0.0289644;
    /**
     * Universal gas constant in J/(mol·K).
     */
    double Rr = 8.31432;
    /**
     * Reference altitude in metres for p0; at 0 the altitude is measured from sea level.
     */
    double h0 = 0.0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_air_pressure, null, false);
        ButterKnife.bind(this, view);
        // The refresh, example, info, history and favourite icons belong to MainActivity and are
        // shared between screens. Setting their listeners here replaces whatever listener was
        // installed before, so they act for this calculator while it is shown.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag skips only the getResult call from clearing etAltitude, the first
                // watched field. Clearing the next two fields runs getResult again, which finds
                // empty inputs and blanks etPressure.
                isResult = true;
                etPressure.setText("");
                etAltitude.setText("");
                etPressureAtSeaLevel.setText("");
                etTemperature.setText("");
            }
        });

        // Each unit label opens its unit dialog through onClick below.
        lblPaa.setOnClickListener(this);
        lblMS.setOnClickListener(this);
        lblPa.setOnClickListener(this);
        lblK.setOnClickListener(this);

        // The arguments are optional; without them id stays 0 and title and trackCode stay null.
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
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text", getResources().getString(R.string.air_pressure_at_altitude_calculator_ex));
                // bundle is the one read above and is captured by this listener, so the example
                // text comes from the arguments this fragment was opened with.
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
                intent.putExtra("trackCode",trackCode);
                intent.putExtra("text", getResources().getString(R.string.air_pressure_at_altitude_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });



        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent history = new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("calcName", title);
                history.putExtra("trackCode",trackCode);
                startActivity(history);
            }
        });

        // The result is ignored here; the tap handler below calls it again to read the current
        // state before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the icon ignore further taps before toggling; the state read just after
                // tells makeFavUnfav which way to switch.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean fav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, fav, trackCode);
            }
        });


        // Only the three inputs are watched. etPressure is written by getResult and has no
        // watcher, so writing the result cannot start another calculation.
        etAltitude.addTextChangedListener(new TextWatcher() {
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

        etPressureAtSeaLevel.addTextChangedListener(new TextWatcher() {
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

        etTemperature.addTextChangedListener(new TextWatcher() {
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
     * Runs after every change to a watched input. When isResult is set, it only clears the flag,
     * which uses up one skip. Otherwise it recalculates if all three inputs are non-blank, and
     * blanks etPressure if any of them is blank. Any exception, such as a hidden label whose text
     * is not an integer, is printed and leaves etPressure as it was.
     */
    private void getResult() {
        try {
            if (!isResult) {
                if (!etTemperature.getText().toString().trim().equalsIgnoreCase("") &&
                        !etPressureAtSeaLevel.getText().toString().trim().equalsIgnoreCase("") &&
                        !etAltitude.getText().toString().trim().equalsIgnoreCase("")) {
                    // Each input is converted from the unit its label shows to kelvin, metres and
                    // pascals.
                    double T0 = new UnitTemperatureDialog(getActivity(), lblK, lblKHiddenn, etTemperature)
                            .evaluate(Integer.parseInt(lblKHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etTemperature.getText().toString().trim()));
                    double h = new UnitDialog(getActivity(), lblMS, lblMSHiddenn, etAltitude)
                            .evaluate(Integer.parseInt(lblMSHiddenn.getText().toString().trim()), 3, Utils.parseDoubleValue(etAltitude.getText().toString().trim()));
                    // Example for the formula below, with SI inputs p0 = 101325 Pa, h = 1000 m and
                    // T0 = 288.15 K: the exponent is -9.80665 * 0.0289644 * 1000 / (8.31432 *
                    // 288.15) ≈ -0.1186, so p ≈ 101325 * 0.888 ≈ 90,000 Pa before conversion to
                    // the result's unit.
                    double p0 = new UnitPascalDialog(getActivity(), lblPa, lblPaMHiddenn, etPressureAtSeaLevel)
                            .evaluate(Integer.parseInt(lblPaMHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etPressureAtSeaLevel.getText().toString().trim()));

                    // Barometric formula; it gives p0 when h equals h0. T0 of 0 divides by zero,
                    // and the result is then printed and stored as computed.
                    double p = p0 * Math.exp(-g * M * (h - h0) / (Rr * T0));
                    // Shown in the unit of the pressure's own label.
                    etPressure.setText("" + Utils.decimalFormater(new UnitPascalDialog(getActivity(), lblPaa, lblPaaHiddenn, etPressure)
                            .evaluate(0, Integer.parseInt(lblPaaHiddenn.getText().toString().trim()), p)));
                    //save data in history database

                    new DBHelper(getActivity()).insert(title, p0 + " * Math.exp(-" + g + " * " + M + "(" + h + " - " + h0 + ") / (" + Rr + " * " + T0 + ") = " + p);
                } else {
                    // A blank input blanks the result instead of leaving a value computed from
                    // older inputs.
                    etPressure.setText("");
                }
            } else
                isResult = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This changes only the result's unit. etPressure has no watcher, so no flag or
            // dismiss listener is set here, and this class does not recompute the shown result
            // until an input changes.
            case R.id.lblPaa: {
                new UnitPascalDialog(getActivity(), lblPaa, lblPaaHiddenn, etPressure).show();
            }
            break;
            case R.id.lblMS: {
                // Lets the next watcher call, possibly from the dialog rewriting the field, skip
                // the recalculation. Closing the dialog clears it.
                isResult = true;
                UnitDialog altitudeDialog = new UnitDialog(getActivity(), lblMS, lblMSHiddenn, etAltitude);
                altitudeDialog.setOnDismissListener(this);
                altitudeDialog.show();
            }
            break;
            case R.id.lblPa: {
                isResult = true;
                UnitPascalDialog pressureDialog = new UnitPascalDialog(getActivity(), lblPa, lblPaMHiddenn, etPressureAtSeaLevel);
                pressureDialog.setOnDismissListener(this);
                pressureDialog.show();
            }
            break;
            case R.id.lblK: {
                isResult = true;
                UnitTemperatureDialog temperatureDialog = new UnitTemperatureDialog(getActivity(), lblK, lblKHiddenn, etTemperature);
                temperatureDialog.setOnDismissListener(this);
                temperatureDialog.show();
            }
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Registered only on the three input-unit dialogs, not on the result-unit dialog.
        isResult = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, it puts its own titles on MainActivity's shared header
        // and shows the icons whose listeners onCreateView set.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.air_pressure_at_altitude_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // reset time
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
