/*
 * Computes a wavelength as velocity divided by frequency. Each input is read from a field whose
 * unit is chosen through a dialog, and the result appears in a third field with its own selectable
 * unit. Both input fields carry text watchers that call getResult on every edit. getResult then
 * does one of three things: it clears the output, skips once, or computes, shows and stores a
 * history row. The isResult flag is the state shared by the refresh action, the unit labels, the
 * dialogs' dismiss callback and getResult. The fragment also takes over MainActivity's shared
 * toolbar icons and wires them to this calculator's example, info, history, favourite and refresh
 * actions.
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
import com.lannodor.calculus.ConverterDialog.UnitFrequencyDialog;
import com.lannodor.calculus.ConverterDialog.UnitPerSceondDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as click listener for the three unit labels and as dismiss listener for the two
 * input-unit dialogs, so both callbacks below run through this one instance.
 */
public class FragmentWaveLength extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.etWaveFrequency)
    EditText etWaveFrequency;
    @BindView(R.id.etWaveVelocity)
    EditText etWaveVelocity;
    @BindView(R.id.etWavelength)
    EditText etWavelength;
    @BindView(R.id.lblHZ)
    TextView lblHZ;
    /**
     * The hidden companion labels hold unit codes that getResult parses with Integer.parseInt. The
     * visible labels are the ones given click listeners.
     */
    @BindView(R.id.lblHZHiddenn)
    TextView lblHZHiddenn;
    @BindView(R.id.lblMS)
    TextView lblMS;
    @BindView(R.id.lblMSHiddenn)
    TextView lblMSHiddenn;
    @BindView(R.id.lblM)
    TextView lblM;
    @BindView(R.id.lblMHiddenn)
    TextView lblMHiddenn;

    /**
     * Skip-once flag: while true, the next getResult call only resets it to false and computes
     * nothing.
     */
    boolean isResult = false;
    /**
     * These three are filled from the fragment arguments in onCreateView. Without arguments, id
     * stays 0 and title and trackCode stay null.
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
        // Inflated with no parent and attachToRoot false; the view is returned for the fragment to
        // attach rather than being added to a container here.
        View view = inflater.inflate(R.layout.fragment_wave_length, null, false);
        // Must come before any of the listener setup below, since that code dereferences the bound
        // fields.
        ButterKnife.bind(this, view);

        // setOnClickListener replaces whatever listener the activity's shared icon had, so each
        // toolbar action belongs to whichever fragment most recently ran onCreateView.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag swallows the getResult call fired by clearing the frequency field.
                // Clearing the velocity field then reaches the empty branch and blanks the output.
                isResult = true;
                etWaveFrequency.setText("");
                etWaveVelocity.setText("");
                etWavelength.setText("");
            }
        });

        lblHZ.setOnClickListener(this);
        lblMS.setOnClickListener(this);
        lblM.setOnClickListener(this);

        // Final because the example and info click handlers below capture it; they test it for
        // null again at click time.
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
                intent.putExtra("text", getResources().getString(R.string.wavelength_calculator_ex));
                // Passes the caller's example text along; without arguments the extra is simply
                // left out.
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
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.wavelength_calculator_info));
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

        // Called once here with its result discarded. The click handler below calls it again on
        // each click and passes the answer to makeFavUnfav as isFav.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        etWaveFrequency.addTextChangedListener(new TextWatcher() {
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

        // Mirrors the frequency watcher, so an edit to either input triggers a recalculation.
        etWaveVelocity.addTextChangedListener(new TextWatcher() {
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
     * Reads both inputs, converts them, and writes velocity divided by frequency into the
     * wavelength field. Any exception is caught and printed, for example when a hidden label's
     * text is not an integer. In that case the wavelength field keeps whatever it showed before.
     */
    private void getResult() {
        try {
            // Both inputs must be non-blank after trimming; whitespace alone counts as empty and
            // clears the result.
            // The flag skips the recalculation that a unit dialog's conversion of an input
            // triggers (the new number in the old unit); closing the dialog clears it.
            if (isResult) {
                isResult = false;
            } else if (!etWaveFrequency.getText().toString().trim().equalsIgnoreCase("")
                    && !etWaveVelocity.getText().toString().trim().equalsIgnoreCase("")) {
                // Each input is converted from the unit its label shows to hertz and m/s.
                double f = new UnitFrequencyDialog(getActivity(), lblHZ, lblHZHiddenn, etWaveFrequency)
                        .evaluate(Integer.parseInt(lblHZHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etWaveFrequency.getText().toString().trim()));
                double v = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etWaveVelocity)
                        .evaluate(Integer.parseInt(lblMSHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etWaveVelocity.getText().toString().trim()));
                // This is double division, so a zero frequency gives Infinity (or NaN for 0/0)
                // rather than an exception. The metres are shown in the unit of the wavelength's
                // own label.
                etWavelength.setText("" + Utils.decimalFormater(new UnitDialog(getActivity(), lblM, lblMHiddenn, etWavelength)
                        .evaluate(3, Integer.parseInt(lblMHiddenn.getText().toString().trim()), v / f)));
                // A history row is inserted on every recalculation. Typing 3, 4 and 0 into the
                // velocity field while a frequency is present stores three rows, under the
                // calculator's title.
                DBHelper dbHelper = new DBHelper(getActivity());
                // The stored text uses the converted values and Java's default double formatting,
                // not decimalFormater: with v = 340 and f = 170 it reads 340.0 / 170.0 = 2.0.
                dbHelper.insert(title, v + " / " + f + " = " + (v / f));
            } else {
                // Reached when either input is blank, so deleting one input clears the answer.
                etWavelength.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the unit dialog for the tapped label; any other id matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblHZ:
                isResult = true;
                UnitFrequencyDialog frequencyDialog = new UnitFrequencyDialog(getActivity(), lblHZ, lblHZHiddenn, etWaveFrequency);
                // Only these two dialogs get this fragment as dismiss listener, because only their
                // labels raise the flag.
                frequencyDialog.setOnDismissListener(this);
                frequencyDialog.show();
                break;
            case R.id.lblMS:
                isResult = true;
                UnitPerSceondDialog velocityDialog = new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etWaveVelocity);
                velocityDialog.setOnDismissListener(this);
                velocityDialog.show();
                break;
            case R.id.lblM:
                // The flag is not needed here because the wavelength field has no watcher.
                new UnitDialog(getActivity(), lblM, lblMHiddenn, etWavelength).show();
                break;
        }
    }

    /**
     * Runs for both input-unit dialogs. Resetting here means a later user edit is not skipped when
     * the dialog changed nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /**
     * Runs again whenever the screen returns from the example, info or history activities started
     * above. Each time, the shared toolbar title, subtitle and icons are set back to this
     * calculator.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.wavelength_calculator));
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
