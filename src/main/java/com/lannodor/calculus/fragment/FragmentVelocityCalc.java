/*
 * Computes velocity as distance divided by time. Each of the three fields carries a unit chosen
 * through a dialog opened from its label, and a hidden label beside each holds that unit as an
 * integer. onCreateView binds the layout, reads id, title and track code from the arguments, takes
 * over the shared MainActivity toolbar icons, and watches the distance and time inputs so each
 * edit calls getResult. Clicking the distance or time label sets isResult before its dialog opens,
 * and onDismiss clears it. This keeps the dialog's conversion of its input from producing an extra
 * calculation. onStart restores the titles and icon visibility.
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
import com.lannodor.calculus.ConverterDialog.UnitTimeDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentVelocityCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {


    /**
     * Filled from the arguments; without them they default to 0 and null.
     */
    int id;
    String title, trackCode;
    @BindView(R.id.etDistance)
    EditText etDistance;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.etVelocity)
    EditText etVelocity;
    /**
     * Each visible unit label opens its dialog when clicked. The matching Hiddenn label holds the
     * selected unit as an integer string, which getResult parses.
     */
    @BindView(R.id.lblSec)
    TextView lblSec;
    @BindView(R.id.lblSecHiddenn)
    TextView lblSecHiddenn;
    @BindView(R.id.lblMS)
    TextView lblMS;
    @BindView(R.id.lblMSHiddenn)
    TextView lblMSHiddenn;
    @BindView(R.id.lblM)
    TextView lblM;
    @BindView(R.id.lblMHiddenn)
    TextView lblMHiddenn;

    Date mCurrentTime;
    /**
     * Set by the reset icon and by clicks on the distance and time labels. getResult consumes it
     * on its next call, and onDismiss clears it.
     */
    boolean isResult=false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_velocity_calc, null, false);
        ButterKnife.bind(this, rootview);

        // Setting the flag first makes the watcher fired by clearing distance skip its
        // calculation. Clearing time then finds distance empty and blanks the velocity, so a reset
        // writes no history row.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResult=true;
                etDistance.setText("");
                etTime.setText("");
                etVelocity.setText("");

            }
        });
        // All three unit labels are handled by this fragment's onClick.
        lblSec.setOnClickListener(this);
        lblMS.setOnClickListener(this);
        lblM.setOnClickListener(this);

        // The info and example listeners capture this bundle and read example, desc and formula
        // from it when clicked.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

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
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.velocity_calculator_ex));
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
                intent.putExtra("text", getResources().getString(R.string.velocity_calculator_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are refused from here until something makes the icon clickable again. The
                // state read next is handed to makeFavUnfav.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isfav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isfav, trackCode);
            }
        });


        // Only distance and time are watched; editing the velocity field starts no calculation.
        etDistance.addTextChangedListener(new TextWatcher() {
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

        return rootview;
    }

    private void getResult() {
        // Integer.parseInt throws NumberFormatException when a hidden label does not hold an
        // integer. That and any other exception is caught and printed, leaving the velocity as it
        // was.
        try {
            // Example: 100 / 20 gives 5. A zero time gives Infinity, or NaN for 0 / 0, because
            // double division never throws. Each recalculation adds one history row.
            // The flag skips the recalculation that a unit dialog's conversion of an input
            // triggers (the new number in the old unit); closing the dialog clears it.
            if (isResult) {
                isResult = false;
            } else if (!etDistance.getText().toString().trim().equalsIgnoreCase("") && !etTime.getText().toString().trim().equalsIgnoreCase("")) {
                // Each input is converted from the unit its label shows to metres and seconds, and
                // the velocity is shown in the unit of its own label.
                double distance = new UnitDialog(getActivity(), lblM, lblMHiddenn, etDistance)
                        .evaluate(Integer.parseInt(lblMHiddenn.getText().toString().trim()), 3, Utils.parseDoubleValue(etDistance.getText().toString().trim()));
                double time = new UnitTimeDialog(getActivity(), lblSec, lblSecHiddenn, etTime)
                        .evaluate(Integer.parseInt(lblSecHiddenn.getText().toString().trim()), 0, Utils.parseDoubleValue(etTime.getText().toString().trim()));
                etVelocity.setText("" + Utils.decimalFormater(new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etVelocity)
                        .evaluate(0, Integer.parseInt(lblMSHiddenn.getText().toString().trim()), distance / time)));
                // The history row holds the converted distance and time and their raw quotient,
                // taken before the velocity is converted to its label's unit and formatted.
                new DBHelper(getActivity()).insert(title, distance + " / " + time + " = " + (distance / time));
            } else {
                etVelocity.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblSec:
                // The flag is set before the dialog opens so the recalculation caused by its
                // conversion of the time is skipped. The dismiss listener clears the flag
                // afterwards, so the next real edit still computes.
                isResult=true;
                UnitTimeDialog timeDialog = new UnitTimeDialog(getActivity(), lblSec, lblSecHiddenn, etTime);
                timeDialog.setOnDismissListener(this);
                timeDialog.show();
                break;
            case R.id.lblMS:
                // The flag is not needed here because the velocity field has no watcher.
                new UnitPerSceondDialog(getActivity(), lblMS, lblMSHiddenn, etVelocity).show();
                break;
            case R.id.lblM:
                // Same handling as for time, applied to the distance input.
                isResult=true;
                UnitDialog distanceDialog = new UnitDialog(getActivity(), lblM, lblMHiddenn, etDistance);
                distanceDialog.setOnDismissListener(this);
                distanceDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clears the flag left by a label click, whether or not the dialog changed its input.
        isResult = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // These run on every start, so coming back to this screen restores its titles and icons.
        // Unlike the discount screen, no currency labels are set here.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.velocity_calculator));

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
