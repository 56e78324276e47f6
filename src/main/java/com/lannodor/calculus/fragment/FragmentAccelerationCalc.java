/*
 * Computes acceleration as (final speed − initial speed) / time and force as mass × acceleration,
 * and adds a history row for each value it computes. Text watchers on the mass, final speed,
 * initial speed and time fields call getResult or getResultMass whenever those fields change.
 * getResult ends by calling getResultMass, so the force tracks each new acceleration. Tapping a
 * unit label opens a conversion dialog, and the shared isResult flag keeps that dialog's write,
 * and the refresh clear, from being handled as user input. The fragment also takes over the host
 * activity's shared toolbar icons for refresh, history, example, info and favourites.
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

import com.lannodor.calculus.ConverterDialog.UnitPerSceondDialog;
import com.lannodor.calculus.ConverterDialog.UnitTimeDialog;
import com.lannodor.calculus.ConverterDialog.UnitWeightDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Listens for clicks on the five unit labels, and for the dismissal of the unit dialogs opened on
 * watched inputs.
 */
public class FragmentAccelerationCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etMass)
    EditText etMass;
    @BindView(R.id.etFinalSpeed)
    EditText etFinalSpeed;
    @BindView(R.id.etInitialSpeed)
    EditText etInitialSpeed;
    @BindView(R.id.etCentrifugalAcceleration)
    EditText etCentrifugalAcceleration;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.etForce)
    EditText etForce;
    /**
     * Each visible unit label is paired with a Hiddenn label. Its text is parsed as an integer and
     * passed to evaluate as the unit index, while the visible label opens the dialog.
     */
    @BindView(R.id.lblCm)
    TextView lblCm;
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblMS2)
    TextView lblMS2;
    @BindView(R.id.lblMS2Hiddenn)
    TextView lblMS2Hiddenn;
    @BindView(R.id.lblMS)
    TextView lblMS;
    @BindView(R.id.lblMSHiddenn)
    TextView lblMSHiddenn;
    @BindView(R.id.lblMSs)
    TextView lblMSs;
    /**
     * The field name differs from its id R.id.lblMSsHiddenn; it pairs with the initial-speed label
     * lblMSs.
     */
    @BindView(R.id.lblMSsHiddenn)
    TextView lblMSsMHiddenn;
    @BindView(R.id.lblSec)
    TextView lblSec;
    @BindView(R.id.lblSecHiddenn)
    TextView lblSecHiddenn;

    /**
     * Read from the fragment arguments. title names each history row, and together with trackCode
     * it is passed to the history, example and info screens.
     */
    String title, trackCode;
    /**
     * Identifies this calculator for the favourite checks; it stays 0 without arguments, since the
     * fields are never set then.
     */
    int id;

    /**
     * When true, the next getResult or getResultMass call does nothing except reset it to false.
     * Set it before a unit dialog converts a watched field (or refresh clears them) to stop that
     * write from recalculating and adding a history row; closing an input's dialog clears it, so a
     * dialog that wrote nothing does not make the next edit be ignored.
     */
    boolean isResult = false;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_acceleration_calc, null, false);
        // Must run before any bound field is used, because it fills every @BindView field from
        // mView.
        ButterKnife.bind(this, mView);

        // This replaces any listener a previous fragment set on the shared icon. The first clear of
        // a watched field consumes the flag.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult = true;
                etMass.setText("");
                etCentrifugalAcceleration.setText("");
                etFinalSpeed.setText("");
                etInitialSpeed.setText("");
                etTime.setText("");
                etForce.setText("");
            }
        });
        // Each label click reaches onClick, which picks the dialog by view id.
        lblCm.setOnClickListener(this);
        lblMS2.setOnClickListener(this);
        lblMS.setOnClickListener(this);
        lblMSs.setOnClickListener(this);
        lblSec.setOnClickListener(this);

        // Final so the example and info listeners can read the optional example, desc and formula
        // strings at click time.
        final Bundle getBundle = this.getArguments();
        if (getBundle != null) {
            id = getBundle.getInt("id");
            title = getBundle.getString("title");
            trackCode = getBundle.getString("trackCode");
        }
        // Like the refresh listener, these handlers replace whatever the shared icons did before;
        // they read title and trackCode only when clicked.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.acceleration_Calculator_ex));

                // Without arguments the example extra is simply left out.
                if (getBundle != null) {
                    intent.putExtra("example", getBundle.getString("example"));
                }
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.acceleration_Calculator_info));

                if (getBundle != null) {
                    intent.putExtra("desc", getBundle.getString("desc"));
                    intent.putExtra("formula", getBundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        // The result is ignored here; the click handler calls it again to read the current
        // favourite state before toggling it.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // etCentrifugalAcceleration has no watcher: mass changes recalculate the force here, and
        // getResult recalculates it after each new acceleration.
        etMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultMass();
            }
        });

        // The three acceleration inputs recalculate on every change. Once all three are filled,
        // each keystroke in any of them writes a new history row.
        etFinalSpeed.addTextChangedListener(new TextWatcher() {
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

        etInitialSpeed.addTextChangedListener(new TextWatcher() {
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

        etTime.addTextChangedListener(new TextWatcher() {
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
        return mView;
    }

    /**
     * Runs only when the flag is false. A call made while the flag is true (a unit dialog
     * rewriting a field) just clears it. Parse errors are printed and do not propagate.
     */
    private void getResult() {
        try {
            if (!isResult) {
                // Only a blank check. Text that is not a number goes to Utils.parseDoubleValue,
                // and an exception there, or in Integer.parseInt of a hidden label, lands in the
                // catch. Both results are then left as they were.
                if (!etTime.getText().toString().trim().equalsIgnoreCase("") && !etInitialSpeed.getText().toString().trim().equalsIgnoreCase("") && !etFinalSpeed.getText().toString().trim().equalsIgnoreCase("")) {

                    // Each input is converted from the unit its label shows to seconds and m/s.
                    double time = new UnitTimeDialog(getActivity(), lblSec, lblSecHiddenn, etTime)
                            .evaluate(Integer.parseInt(lblSecHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etTime.getText().toString().trim()));
                    double finalSpeed = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etFinalSpeed)
                            .evaluate(Integer.parseInt(lblMSHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etFinalSpeed.getText().toString().trim()));
                    double initialSpeed = new UnitPerSceondDialog(getActivity(), lblMSs, lblMSsMHiddenn, etInitialSpeed)
                            .evaluate(Integer.parseInt(lblMSsMHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etInitialSpeed.getText().toString().trim()));
                    // If the conversions leave the values unchanged, a final speed of 20, initial
                    // speed of 10 and time of 5 give (20 − 10) / 5 = 2. A time of 0 does not
                    // throw: double division yields Infinity, or NaN when the speeds are equal.
                    double result = (finalSpeed - initialSpeed) / time;

                    // Shown in the unit of the acceleration's own label.
                    etCentrifugalAcceleration.setText(Utils.decimalFormater(new UnitPerSceondDialog(getActivity(), lblMS2, lblMS2Hiddenn, etCentrifugalAcceleration)
                            .evaluate(0, Integer.parseInt(lblMS2Hiddenn.getText().toString().trim()), result)));
                    // The row records the converted values, so that example is stored as "(20.0 -
                    // 10.0) /5.0 = 2.0". The field shows the result in its display unit instead.
                    new DBHelper(getActivity()).insert(title, "(" + finalSpeed + " - " + initialSpeed + ") /" + time + " = " + result);
                } else {
                    // With the acceleration blank, the getResultMass call below clears the force
                    // as well.
                    etCentrifugalAcceleration.setText("");
                }
                // The force follows the new acceleration.
                getResultMass();
            } else {
                isResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flag and error handling as getResult. When mass and acceleration are both
     * non-blank, it converts them, multiplies them, shows the force and writes one history row;
     * otherwise it clears the force. It is reached from the mass watcher and from the end of
     * getResult, so a single speed or time edit can add two history rows.
     */
    private void getResultMass() {
        try {
            if (!isResult) {
                if (!etMass.getText().toString().trim().equalsIgnoreCase("") && !etCentrifugalAcceleration.getText().toString().trim().equalsIgnoreCase("")) {

                    double mass = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass)
                            .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etMass.getText().toString().trim()));
                    // Commas are removed only here, so grouped text already in the acceleration
                    // field can still be parsed. Mass and acceleration go to kg and m/s.
                    double etCentripetal = new UnitPerSceondDialog(getActivity(), lblMS2, lblMS2Hiddenn, etCentrifugalAcceleration)
                            .evaluate(Integer.parseInt(lblMS2Hiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etCentrifugalAcceleration.getText().toString().trim().replace(",", "")));
                    // For a mass of 3 and an acceleration of 2 after conversion, the force is 6
                    // and the row reads "2.0*3.0 = 6.0".
                    double result = etCentripetal * mass;

                    // The force is shown as computed, with no unit conversion.
                    etForce.setText(Utils.decimalFormater(result));
                    new DBHelper(getActivity()).insert(title, etCentripetal + "*" + mass + " = " + result);
                } else {
                    etForce.setText("");
                }
            } else {
                isResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblCm:
                // Setting the flag first means the unit conversion written into the watched field
                // does not trigger a calculation or a history row. Closing the dialog clears it.
                isResult = true;
                UnitWeightDialog massDialog = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass);
                massDialog.setOnDismissListener(this);
                massDialog.show();
                break;
            // No flag and no dismiss listener: the acceleration field has no watcher, so the
            // dialog's write starts no calculation.
            case R.id.lblMS2:
                new UnitPerSceondDialog(getActivity(), lblMS2, lblMS2Hiddenn, etCentrifugalAcceleration).show();
                break;
            // Same sequence as the mass label: set the flag, attach this fragment as the dismiss
            // listener, then show the dialog.
            case R.id.lblMS:
                isResult = true;
                UnitPerSceondDialog finalSpeedDialog = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etFinalSpeed);
                finalSpeedDialog.setOnDismissListener(this);
                finalSpeedDialog.show();
                break;
            case R.id.lblMSs:
                isResult = true;
                UnitPerSceondDialog initialSpeedDialog = new UnitPerSceondDialog(getActivity(), lblMSs, lblMSsMHiddenn, etInitialSpeed);
                initialSpeedDialog.setOnDismissListener(this);
                initialSpeedDialog.show();
                break;
            case R.id.lblSec:
                isResult = true;
                UnitTimeDialog timeDialog = new UnitTimeDialog(getActivity(), lblSec, lblSecHiddenn, etTime);
                timeDialog.setOnDismissListener(this);
                timeDialog.show();
                break;
        }
    }

    /**
     * Registered only on the four dialogs whose target fields have watchers.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /**
     * Each start relabels the host's shared header for this calculator and makes all seven toolbar
     * icons visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.acceleration_Calculator));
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
