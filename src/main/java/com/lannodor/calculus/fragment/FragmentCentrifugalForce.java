/*
 * Computes centrifugal force, centrifugal acceleration and angular velocity whenever the mass,
 * velocity or radius input changes. Each input, and the acceleration output, has a tappable unit
 * label that opens a conversion dialog, plus a hidden label holding the chosen unit's index, which
 * getResult uses to convert values before and after the formulas. The isResult flag is set by
 * refresh or a unit-label tap and cleared by the next getResult or a dialog's dismissal; it holds
 * off recalculation during those changes. Creating the view also takes over the shared
 * MainActivity toolbar icons, and onStart sets the shared titles and shows the icons.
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
import com.lannodor.calculus.ConverterDialog.UnitPerSceondDialog;
import com.lannodor.calculus.ConverterDialog.UnitWeightDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentCentrifugalForce extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {


    @BindView(R.id.etMass)
    EditText etMass;
    @BindView(R.id.etVelocity)
    EditText etVelocity;
    @BindView(R.id.etRadius)
    EditText etRadius;
    @BindView(R.id.etCentrifugalAcceleration)
    EditText etCentrifugalAcceleration;
    @BindView(R.id.etAngularVelocity)
    EditText etAngularVelocity;
    @BindView(R.id.etForce)
    EditText etForce;
    @BindView(R.id.lblCm)
    TextView lblCm;
    /**
     * Each Hiddenn label holds an integer unit index as text. getResult reads it with
     * Integer.parseInt, and text that is not an integer throws, which the catch there swallows.
     */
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
    @BindView(R.id.lblCmm)
    TextView lblCmm;
    @BindView(R.id.lblCmmHiddenn)
    TextView lblCmmMHiddenn;
    int id;
    String title, trackCode;
    /**
     * Set by the refresh button and by taps on the mass, velocity and radius unit labels; cleared
     * by getResult itself or by a unit dialog's dismissal.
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
        View view = inflater.inflate(R.layout.fragment_centrifuga_force, null, false);
        ButterKnife.bind(this, view);
        // Replaces the listener on the shared MainActivity icon; the last screen to create its
        // view owns it. Clearing mass only resets the flag; clearing velocity then finds an input
        // empty, and getResult blanks all three outputs.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResult = true;
                etMass.setText("");
                etCentrifugalAcceleration.setText("");
                etVelocity.setText("");
                etRadius.setText("");
                etAngularVelocity.setText("");
                etForce.setText("");
            }
        });

        // All four unit labels route to this fragment's onClick, but only the three input labels
        // also register a dismiss listener there.
        lblCm.setOnClickListener(this);
        lblMS2.setOnClickListener(this);
        lblMS.setOnClickListener(this);
        lblCmm.setOnClickListener(this);

        // If there are no arguments, id stays 0 and title and trackCode stay null; they feed every
        // intent and history row below. The bundle is kept final for the example and info taps.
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
                intent.putExtra("text", getResources().getString(R.string.centrifugal_force_calculator_ex));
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
                intent.putExtra("text", getResources().getString(R.string.centrifugal_force_calculator_info));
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
                // The icon stops accepting taps before the current favourite state is read and
                // passed to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Only the three inputs are watched; the three output fields are written by getResult and
        // never trigger it.
        etMass.addTextChangedListener(new TextWatcher() {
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
        etVelocity.addTextChangedListener(new TextWatcher() {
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
        etRadius.addTextChangedListener(new TextWatcher() {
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
     * Example with the inputs already in kg, m/s and metres: mass 2, velocity 3 and radius 1.5
     * give force 2 * 9 / 1.5 = 12, acceleration 6 before conversion to its label's unit, and
     * angular velocity 3 / 1.5 = 2. A zero radius is a double division, so the computed values
     * become Infinity or NaN instead of throwing.
     */
    private void getResult() {
        try {
            // The flag skips the recalculation that a unit dialog's conversion of an input
            // triggers (the new number in the old unit); closing the dialog clears it.
            if (isResult) {
                isResult = false;
            } else if (etMass.getText().toString().trim().equalsIgnoreCase("") || etVelocity.getText().toString().trim().equalsIgnoreCase("") || etRadius.getText().toString().trim().equalsIgnoreCase("")) {
                etForce.setText("");
                etAngularVelocity.setText("");
                etCentrifugalAcceleration.setText("");
            } else {
                // Each input is converted from the unit its label shows to kg, m/s and metres.
                double mass = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass)
                        .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etMass.getText().toString().trim()));
                double velocity = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etVelocity)
                        .evaluate(Integer.parseInt(lblMSHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etVelocity.getText().toString().trim()));
                double radius = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etRadius)
                        .evaluate(Integer.parseInt(lblCmmMHiddenn.getText().toString().trim()), 3, Utils.parseDoubleValue(etRadius.getText().toString().trim()));

                double netCentrifugalForceFc = (mass * (velocity * velocity)) / radius;
                etForce.setText("" + Utils.decimalFormater(netCentrifugalForceFc));

                // Velocity squared over radius, which equals force over mass: 9 / 1.5 = 6 in the
                // example. It does not depend on mass. It is shown in the unit of its own
                // label.
                double centrifugalacceleration = (velocity * velocity) / radius;
                etCentrifugalAcceleration.setText("" + Utils.decimalFormater(new UnitPerSceondDialog(getActivity(), lblMS2, lblMS2Hiddenn, etCentrifugalAcceleration)
                        .evaluate(0, Integer.parseInt(lblMS2Hiddenn.getText().toString().trim()), centrifugalacceleration)));

                // Velocity over radius, taken from the converted values and shown with no unit
                // conversion.
                double angularVelocity = velocity / radius;
                etAngularVelocity.setText("" + Utils.decimalFormater(angularVelocity));


                // Each completed recalculation writes three history rows under the same title, one
                // per output, using the converted values.
                new DBHelper(getActivity()).insert(title, "(" + mass + " * (" + velocity + " * " + velocity + ")) / " + radius + ") = " + netCentrifugalForceFc);
                new DBHelper(getActivity()).insert(title, "(" + mass + " * (" + velocity + " * " + velocity + ")) / " + radius + ")/" + mass + " = " + centrifugalacceleration);
                new DBHelper(getActivity()).insert(title, "" + velocity + " / " + radius + " = " + angularVelocity);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Taps on the mass, radius and velocity labels set isResult before opening their dialog, so
     * the dialog's conversion of its input does not trigger a recalculation. They also register
     * this fragment to clear the flag on dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCm:
                isResult = true;
                UnitWeightDialog massDialog = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass);
                massDialog.setOnDismissListener(this);
                massDialog.show();
                break;
            case R.id.lblCmm:
                isResult = true;
                UnitDialog radiusDialog = new UnitDialog(getActivity(), lblCmm, lblCmmMHiddenn, etRadius);
                radiusDialog.setOnDismissListener(this);
                radiusDialog.show();
                break;
            case R.id.lblMS:
                isResult = true;
                UnitPerSceondDialog velocityDialog = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etVelocity);
                velocityDialog.setOnDismissListener(this);
                velocityDialog.show();
                break;
            // This dialog changes an output field that has no watcher, so it needs neither the
            // flag nor a dismiss listener; its hidden label is read again at the next
            // recalculation.
            case R.id.lblMS2:
                new UnitPerSceondDialog(getActivity(), lblMS2, lblMS2Hiddenn, etCentrifugalAcceleration).show();
                break;
        }
    }

    /**
     * Clears the flag whether or not the dialog changed a value, so the next input edit
     * recalculates.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /**
     * Repeats the shared toolbar setup on every start, so returning from another screen restores
     * this calculator's titles and icons.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity mainActivity = MainActivity.getInstance();
        mainActivity.tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        mainActivity.tvSubTitle.setText(getResources().getString(R.string.centrifugal_force_calculator));
        mainActivity.tvSubTitle.setVisibility(View.VISIBLE);
        mainActivity.ivHistory.setVisibility(View.VISIBLE);
        mainActivity.ivFavUnFav.setVisibility(View.VISIBLE);
        mainActivity.ivRefresh.setVisibility(View.VISIBLE);
        mainActivity.ivExample.setVisibility(View.VISIBLE);
        mainActivity.ivInfoCalculation.setVisibility(View.VISIBLE);
        mainActivity.ivPlus.setVisibility(View.VISIBLE);

        mCurrentTime = Calendar.getInstance().getTime();
    }
}
