/*
 * Computes the root mean square of a comma-separated list typed into etN, showing the item count
 * and the result as the user types. onCreateView binds the three fields, points the activity's
 * shared toolbar icons at this screen and attaches a watcher only to etN, whose every change calls
 * getResult. getResult parses the list, writes the count and formatted result, and records the
 * input with the raw result in the history database. onStart sets the activity's titles and shows
 * the icons each time the screen starts.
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

public class FragmentRootMeanCalc extends Fragment{

    @BindView(R.id.etN)
    EditText etN;
    /**
     * etNumInput and etMean are outputs only; they have no watcher, so writing them never leads
     * back into getResult.
     */
    @BindView(R.id.etNumInput)
    EditText etNumInput;
    @BindView(R.id.etMean)
    EditText etMean;

    /**
     * Read from the fragment arguments in onCreateView; id stays 0 and the strings stay null when
     * no arguments were given.
     */
    int id;
    String trackCode, title;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_root_mean_calc, null, false);
        ButterKnife.bind(this, mView);

        // Clearing etN fires its watcher and getResult then blanks etMean; etNumInput is cleared
        // only by the line after.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etN.setText("");
                etNumInput.setText("");
                etMean.setText("");
            }
        });

        // Kept final so the tap handlers read example, desc and formula when tapped; absent keys
        // give null extras.
        final Bundle mBuble = getArguments();

        if(mBuble != null){

            id = getArguments().getInt("id");
            title = getArguments().getString("title");
            trackCode = getArguments().getString("trackCode");
        }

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
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.root_mean_square_calculator));
                if (mBuble != null){
                    intent.putExtra("example", mBuble.getString("example"));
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
                // The example and info screens get the same text resource here; they differ in
                // screen_title and in the extra keys passed.
                intent.putExtra("text", getResources().getString(R.string.root_mean_square_calculator));
                if (mBuble != null){
                    intent.putExtra("desc", mBuble.getString("desc"));
                    intent.putExtra("formula", mBuble.getString("formula"));
                }
                startActivity(intent);
            }
        });

        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFev = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFev, trackCode);
            }
        });

        // Every edit, each keystroke and the refresh clear included, recomputes and, when the list
        // parses, writes a history row.
        etN.addTextChangedListener(new TextWatcher() {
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
     * Example: "3,4" gives squares 9 and 16, sum 25, mean 25 / 2 = 12.5, count 2 and RMS
     * sqrt(12.5) ≈ 3.5355 before decimalFormater. Items are not trimmed here, but
     * Double.parseDouble ignores surrounding whitespace, so "3, 4" gives the same.
     */
    private void getResult() {

        try {
            if (!etN.getText().toString().trim().equalsIgnoreCase("")) {

                String txtValue = etN.getText().toString().trim();
                etNumInput.setText("");
                etMean.setText("");
                // split drops trailing empty items, so "3,4," counts 2 values, and "," alone
                // yields 0 items, which leaves both outputs blank. An empty item in the middle,
                // as in "3,,4", makes parseDouble throw.
                String[] arrayEtN = txtValue.split(",");     // List must be comma separated.
                // Guards the division below, where zero items would give 0.0 / 0, which is NaN.
                if (arrayEtN.length == 0) {
                    return;
                }


                double result = 0;

                for (int i = 0; i< arrayEtN.length; i++) {
                    // Squaring makes the sign irrelevant, so "-3,4" gives the same result as
                    // "3,4".
                    result += Math.pow(Double.parseDouble(arrayEtN[i]), 2);
                }

                double doubleMean = result / arrayEtN.length;
                String numInput = String.valueOf(arrayEtN.length);
                etNumInput.setText(numInput);

                double rms = Math.sqrt(doubleMean);

                etMean.setText(Utils.decimalFormater(rms));

                // The history row keeps the trimmed input text and the unformatted rms, not the
                // displayed value.
                String insertVal = "Root Mean Square: "+ txtValue +" = "+ rms;
                new DBHelper(getActivity()).insert(title, insertVal);

            }else{
                // Only etMean is blanked when etN is empty; etNumInput keeps its last count until
                // refresh clears it.
                etMean.setText("");
            }

        } catch (Exception e) {
            // Any failure, such as a non-numeric item or a database error, is only logged; the
            // outputs are blanked before parsing, so a bad item leaves them empty.
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen restores the statistics titles and
        // the shared toolbar icons.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.statistics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.root_mean_square_calculator));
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
