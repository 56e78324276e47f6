/*
 * Kinetic energy calculator screen: it computes E = m·v²/2 from a mass and a velocity, each
 * converted from its chosen unit, and shows the result in a chosen energy unit. onCreateView
 * inflates and binds the layout, reads id, title and trackCode from the arguments, and wires the
 * host activity's shared toolbar buttons to this screen. Text watchers on the two inputs call
 * getResult, which also stores each computed formula in the history database. The isResult flag
 * links the refresh handler, the unit label clicks, getResult and onDismiss, so that one
 * recalculation can be skipped.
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

import com.lannodor.calculus.ConverterDialog.UnitJouleDialog;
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

/**
 * Listens for taps on its own unit labels and for dismissal of the unit dialogs it opens.
 */
public class FragmentKineticEnergy extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etMass)
    EditText etMass;
    @BindView(R.id.etVelocity)
    EditText etVelocity;
    @BindView(R.id.etEnergy)
    EditText etEnergy;
    @BindView(R.id.lblCm)
    TextView lblCm;
    /**
     * Each hidden label holds an integer unit index that getResult reads with Integer.parseInt.
     * Text that is not an integer throws, and the catch in getResult swallows it.
     */
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblMJ)
    TextView lblMJ;
    @BindView(R.id.lblMJHiddenn)
    TextView lblMJHiddenn;
    @BindView(R.id.lblMS)
    TextView lblMS;
    @BindView(R.id.lblMSHiddenn)
    TextView lblMSHiddenn;
    Date mCurrentTime;
    /**
     * Comes from the arguments and is the key used for the favourite check and toggle. It stays 0
     * when there are no arguments.
     */
    int id;
    String title;
    String trackCode;
    /**
     * While true, the next getResult call only resets it and computes nothing.
     */
    boolean isResult = false;

    public FragmentKineticEnergy() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kinetic_energy,null,false);
        // Binding must happen before any listener below touches a bound field.
        ButterKnife.bind(this,v);
        // The toolbar buttons belong to the single MainActivity instance. Setting a listener
        // replaces the one any other screen registered, so the most recently created screen
        // handles the taps.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult = true;
                // Clearing mass only resets the flag; clearing velocity then blanks the energy
                // field because both inputs are empty.
                etMass.setText("");
                // The energy field has no watcher, so clearing it triggers no getResult call.
                etEnergy.setText("");
                etVelocity.setText("");
            }
        });
        lblCm.setOnClickListener(this);
        lblMJ.setOnClickListener(this);
        lblMS.setOnClickListener(this);

        // Final so that the click listeners below can capture it. When it is null, title and
        // trackCode stay null and the extra extras are left out of the intents.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }
        // Opens the shared example screen. The "example" extra is added only when arguments exist.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text",getResources().getString(R.string.kinetic_energy_ex));
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
                startActivity(intent);

            }
        });

        // Opens the same screen as the example button with the info title and text, plus the
        // description and formula from the arguments when they exist.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title",getResources().getString(R.string.info));
                intent.putExtra("title",title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.kinetic_energy_info));

                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));

                }
                startActivity(intent);
            }
        });

        // The history screen gets the same title that getResult passes to dbHelper.insert.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the toggle so a second tap can't start another toggle while it
                // runs. Nothing in this class re-enables it.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // The current state is read fresh on each tap and passed in so makeFavUnfav can
                // flip it.
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // afterTextChanged also fires for setText calls from code, such as refresh or a unit
        // dialog's conversion, so those changes reach getResult too.
        etMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                getResult();
            }

        });
        etVelocity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                getResult();
            }

        });

        return v;

    }

    /**
     * Any exception, such as a bad number or a hidden unit index that can't be parsed, is printed
     * and swallowed. If it happens before setText, the energy field keeps its previous text.
     */
    private void getResult() {
        try {
            // Both inputs must be non-blank. Otherwise the energy field is cleared instead of
            // keeping a stale value.
            // The flag skips the recalculation that a unit dialog's conversion of an input
            // triggers (the new number in the old unit); closing the dialog clears it.
            if (isResult) {
                isResult = false;
            } else if (!etMass.getText().toString().trim().equalsIgnoreCase("") && !etVelocity.getText().toString().trim().equalsIgnoreCase("")) {
                // Each input is converted from the unit its label shows to kg and m/s.
                double mass = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass)
                        .evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 4, Utils.parseDoubleValue(etMass.getText().toString().trim()));
                // Each conversion builds a dialog object only to call evaluate. The dialog is
                // never shown.
                double velocity = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etVelocity)
                        .evaluate(Integer.parseInt(lblMSHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etVelocity.getText().toString().trim()));

                // Example: 2 kg at 3 m/s gives 2 * (3 * 3) / 2 = 9 J, which is then converted for
                // display.
                double energy = (mass*(velocity *velocity))/2;

                // Shown in the unit of the energy's own label.
                etEnergy.setText(Utils.decimalFormater(new UnitJouleDialog(getActivity(), lblMJ, lblMJHiddenn, etEnergy)
                        .evaluate(0, Integer.parseInt(lblMJHiddenn.getText().toString().trim()), energy))+"");
                // Records the converted SI values and the unformatted energy in joules, for
                // example "(2.0 * (3.0*3.0))/2 = 9.0", not the numbers as typed.
                String history = "("+mass+" * "+"("+velocity+"*"+velocity+")"+")/2"+" = "+energy;
                // A new helper is created on each call. A row is written for every edit that
                // leaves both inputs non-blank.
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title,history);
            } else {
                etEnergy.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the unit picker for the tapped label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblCm:
                isResult = true;

                UnitWeightDialog massDialog = new UnitWeightDialog(getActivity(), lblCm, lblCmHiddenn, etMass);
                // Registered so that onDismiss clears the flag even when closing the dialog
                // changes no input.
                massDialog.setOnDismissListener(this);
                massDialog.show();
                break;
            case R.id.lblMJ:
                // The flag is not needed here because the energy field has no watcher.
                new UnitJouleDialog(getActivity(), lblMJ, lblMJHiddenn, etEnergy).show();
                break;
            case R.id.lblMS:
                isResult = true;

                UnitPerSceondDialog velocityDialog = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn , etVelocity);
                velocityDialog.setOnDismissListener(this);
                velocityDialog.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.kinetic_energy));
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
