/*
 * Converts between mass and volume for a chemical: kilograms divided by bulk density gives litres,
 * and litres times specific gravity gives kilograms. Four text watchers recompute as the user
 * types, and the shared isResult flag keeps each programmatic setText from starting another round
 * of calculation. Litre results are also written to the history database under the calculator's
 * title. Fragment arguments supply the id, title and track code that the activity's example, info,
 * history and favourite buttons use, and onStart makes those buttons visible.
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

public class FragmentChemicalConversion extends Fragment {
    @BindView(R.id.etKG)
    EditText etKG;
    @BindView(R.id.etLiter)
    EditText etLiter;
    @BindView(R.id.etBulkDensity)
    EditText etBulkDensity;
    @BindView(R.id.etSpecificGravity)
    EditText etSpecificGravity;
    /**
     * Read from the fragment arguments; with no arguments id stays 0 and title and trackCode stay
     * null.
     */
    String title, trackCode;
    int id;
    Date mCurrentTime;

    /**
     * Set just before code writes into a field, so that field's watcher, which runs during
     * setText, clears it and returns instead of recalculating. Each setting covers exactly one
     * watcher callback.
     */
    boolean isResult = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chemical_conversion, null, false);
        ButterKnife.bind(this, view);
        // Refresh sets the flag once, so only the first cleared field's watcher swallows it. Each
        // later clear reaches its watcher's empty branch, which clears a partner field under the
        // flag again, so no calculation runs.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult = true;
                etBulkDensity.setText("");
                etKG.setText("");
                etLiter.setText("");
                etSpecificGravity.setText("");
            }
        });
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        // These toolbar listeners live on MainActivity and replace those of whichever fragment set
        // them before. The captured bundle supplies the optional example text, and desc and
        // formula for the info screen.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.chemical_conversion_ex));
                if (bundle!=null) {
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
                intent.putExtra("text", getResources().getString(R.string.chemical_conversion_info));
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

        // Its result is discarded here; the click handler below calls it again to learn the
        // current state before toggling.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is made unclickable first, so further taps do not reach this listener
                // during the toggle.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        // Bulk density and kilograms both feed getResult, so an edit to either recomputes litres.
        // Emptying either clears the litre field under the flag; for example, deleting a bulk
        // density of 1.25 empties the litres shown.
        etBulkDensity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A pending flag means this change came from code, not typing; it is consumed and
                // ignored.
                if (isResult) {
                    isResult = false;
                    return;
                }

                if (s.toString().equals("")) {
                    isResult = true;
                    etLiter.setText("");
                    return;

                }

                getResult();
            }
        });
        etKG.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResult) {
                    isResult = false;
                    return;
                }
                if (s.toString().equals("")) {
                    isResult = true;
                    etLiter.setText("");
                    return;

                }
                getResult();
            }
        });
        // Litres and specific gravity feed getResultKG, and emptying either clears the kilogram
        // field. Typing litres therefore overwrites kilograms once specific gravity is filled,
        // while typing kilograms overwrites litres.
        etLiter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResult) {
                    isResult = false;
                    return;
                }

                if (s.toString().equals("")) {
                    isResult = true;
                    etKG.setText("");
                    return;
                }
                getResultKG();
            }
        });
        etSpecificGravity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isResult) {
                    isResult = false;
                    return;
                }
                if (s.toString().equals("")) {
                    isResult = true;
                    etKG.setText("");
                    return;

                }
                getResultKG();
            }
        });

        return view;

    }

    /*get result*/
    private void getResult() {
        // Runs only when no write is pending and both kilograms and bulk density are non-blank;
        // otherwise it leaves litres as they are.
        try {
            if (!isResult) {
                if (!etBulkDensity.getText().toString().trim().equalsIgnoreCase("") && !etKG.getText().toString().trim().equalsIgnoreCase("")) {
                    // Set before setText so the litre watcher swallows its own update; the history
                    // insert runs after it, with the flag already cleared.
                    isResult = true;
                    // Commas are removed before parsing, so "1,250" with bulk density 1.25 gives
                    // 1000.0.
                    double volume = Utils.parseDoubleValue(etKG.getText().toString().trim().replace(",", "")) / Utils.parseDoubleValue(etBulkDensity.getText().toString().trim().replace(",", ""));
                    etLiter.setText(Utils.decimalFormater(volume) + "");
                    // Each result is saved to history under title as "1250.0 / 1.25 = 1000.0". The
                    // stored quotient is unformatted, while the field shows the decimalFormater
                    // output.
                    new DBHelper(getActivity()).insert(title, Utils.parseDoubleValue(etKG.getText().toString().trim().replace(",", "")) + " / " + Utils.parseDoubleValue(etBulkDensity.getText().toString().trim().replace(",", "")) + " = " + volume);
                }
            }
        } catch (Exception ee) {
            // A parse or database error is only printed. If it is thrown before setText, the litre
            // field keeps its old value and isResult stays true, so the next change to a watched
            // field is ignored.
            ee.printStackTrace();
        }
    }

    /**
     * Mirror of getResult for the other direction: kilograms equal litres times specific gravity.
     * The result is written under the flag so the kilogram watcher does not start getResult, and
     * unlike getResult it writes nothing to history.
     */
    private void getResultKG() {
        try {
            if (!isResult) {
                if (!etLiter.getText().toString().trim().equalsIgnoreCase("") && !etSpecificGravity.getText().toString().trim().equalsIgnoreCase("")) {
                    isResult = true;
                    // Multiplies, so 500 with specific gravity 1.25 gives 625.
                    double KG = Utils.parseDoubleValue(etLiter.getText().toString().trim().replace(",", "")) * Utils.parseDoubleValue(etSpecificGravity.getText().toString().trim().replace(",", ""));
                    etKG.setText(Utils.decimalFormater(KG) + "");
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Shows the category as title and the calculator name as subtitle, and turns on every
        // toolbar icon this screen wires up, plus the plus icon.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.chemical_conversion));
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
