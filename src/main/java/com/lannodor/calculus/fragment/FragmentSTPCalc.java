/*
 * Runs a gas-volume calculator screen: pressure, volume and temperature typed into three fields
 * give a value shown in etSTP and saved as a history row through DBHelper. onCreateView inflates
 * and binds the layout, reads the arguments into id, title and trackCode, then wires the shared
 * toolbar buttons on the MainActivity singleton to clear, open history, open example or info, or
 * toggle the favourite. Each input has its own text watcher, and all three call getResult. onStart
 * sets the toolbar titles and makes the icons visible.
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
 * STP Calculator
 */
public class FragmentSTPCalc extends Fragment {

    /**
     * The three input fields each get a watcher in onCreateView, so editing any one of them
     * recomputes; etSTP is output only.
     */
    @BindView(R.id.etPressure)
    EditText etPressure;
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.etTemperature)
    EditText etTemperature;
    @BindView(R.id.etSTP)
    EditText etSTP;
    /**
     * Filled from the fragment arguments in onCreateView; with no arguments they stay 0 and null
     * and are passed on as they are.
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
        View view = inflater.inflate(R.layout.fragment_stp_calc, null, false);
        ButterKnife.bind(this, view);
        // Clearing each input fires its watcher, which finds a blank field and empties etSTP;
        // etSTP is also cleared directly at the end.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPressure.setText("");
                etTemperature.setText("");
                etVolume.setText("");
                etSTP.setText("");
            }
        });
        // The click handlers read the fields when clicked; the example and info handlers also
        // capture args to forward the optional example, desc and formula strings.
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
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.stp_calc));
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
                intent.putExtra("text", getResources().getString(R.string.stp_calc));
                if (args != null) {
                    intent.putExtra("desc", args.getString("desc"));
                    intent.putExtra("formula", args.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // Called once with the id read above; its boolean result is used only in the click handler
        // below.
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
        // All three watchers call the same getResult, so the entry order does not matter: a result
        // appears once the last of the three fields becomes nonblank.
        etPressure.addTextChangedListener(new TextWatcher() {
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
        etVolume.addTextChangedListener(new TextWatcher() {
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
        etTemperature.addTextChangedListener(new TextWatcher() {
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
     * Requires all three fields to be nonblank after trimming; if any is blank the output is
     * cleared and no history row is written. With volume 10, temperature 300 and pressure 760, the
     * result is 10 * (273.15 / 300) * (760 / 760) = 10 * 0.9105 * 1 = 9.105, shown through
     * Utils.decimalFormater. The history row records the parsed doubles, such as "10.0 *
     * (273.15/300.0) * (760.0/760) = ", followed by the unformatted result.
     */
    private void getResult() {
        try {
            if (!etPressure.getText().toString().trim().equalsIgnoreCase("") &&
                    !etTemperature.getText().toString().trim().equalsIgnoreCase("") &&
                    !etVolume.getText().toString().trim().equalsIgnoreCase("")) {
                double pressure = Utils.parseDoubleValue(etPressure.getText().toString().trim());
                double volume = Utils.parseDoubleValue(etVolume.getText().toString().trim());
                double temp = Utils.parseDoubleValue(etTemperature.getText().toString().trim());
                // A temperature of 0 gives Infinity through double division rather than an
                // exception, and NaN if volume or pressure is also 0.
                double result = (volume) * (273.15 / temp) * (pressure / 760);
                etSTP.setText(Utils.decimalFormater(result));
                // Each recomputation with all three fields filled inserts a new row, so every
                // keystroke in any input adds to the history.
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, volume + " * (273.15/" + temp + ") * (" + pressure + "/760) = " + result);
            } else {
                etSTP.setText("");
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
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.stp_calc));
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
