/*
 * Converts a binary string typed into etNumber to its decimal form in etDecimal as the user types,
 * and records each successful conversion in the history database. onCreateView binds the two
 * fields, reads id, title and trackCode from the arguments, and rewires the shared MainActivity
 * toolbar icons for refresh, example, info, history and favourite to this screen. One text watcher
 * on etNumber calls getResult, which parses base 2 through Integer.parseInt. onStart resets the
 * shared toolbar titles and makes the icons visible.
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

/*
 * Binary to Decimal Conversion
 */

public class FragmentBinaryToDecimalConversion extends Fragment {
    /**
     * Output only: it has no watcher, so getResult can set it without triggering anything.
     */
    @BindView(R.id.etDecimal)
    EditText etDecimal;
    @BindView(R.id.etNumber)
    EditText etNumber;

    /**
     * Filled from the arguments in onCreateView; with no arguments id stays 0 and title and
     * trackCode stay null.
     */
    int id;
    String title;
    String trackCode;


    /**
     * Set to the current time at each onStart.
     */
    Date mCurrentTime;

    /**
     * Android recreates fragments through a public no-argument constructor, so inputs come through
     * getArguments.
     */
    public FragmentBinaryToDecimalConversion() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_binary_to_decimal_conversion, null, false);
        // Must run before the listeners below, which read the bound fields.
        ButterKnife.bind(this, rootView);
        // Clearing etNumber fires its watcher, and getResult's empty branch then clears etDecimal
        // a second time.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDecimal.setText("");
                etNumber.setText("");
            }
        });

        // Captured by the example and info handlers, which read example, desc and formula from it
        // at click time.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.binary_to_decimal));
                if (bundle != null)
                    i.putExtra("example", bundle.getString("example"));
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode", trackCode);
                i.putExtra("text", getResources().getString(R.string.binary_to_decimal));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode", trackCode);
                startActivity(i);
            }
        });

        // The result is discarded here; the click handler queries the state again before toggling
        // it.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared button stops taking taps before the favourite state is read and
                // flipped.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFavClick = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFavClick, trackCode);
            }
        });

        //text watcher converts the binary number in etNumber to decimal in etDecimal
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change recomputes, and no suppression flag is needed because getResult
                // never writes etNumber.
                getResult();
            }
        });
        return rootView;
    }


    /**
     * Parses etNumber as base 2 into an int. For example, "101" gives 5 and "-101" gives -5.
     * Digits other than 0 and 1, or values beyond the int range (more than 31 magnitude bits),
     * throw NumberFormatException. That exception is logged, and etDecimal is cleared.
     */
    private void getResult() {
        try {

            // Whitespace-only input counts as empty, because the text is trimmed before the
            // comparison.
            if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                // Only the ends are trimmed. Radix-2 parseInt accepts one leading plus or minus
                // sign, so "1111" gives 15 and "+10" gives 2, while "1 0" throws.
                String number = etNumber.getText().toString().trim();
                //Binary Number to Decimal Number converter
                String decimal = Integer.toString(Integer.parseInt(number, 2));
                // The text is set before the insert, so if the database call fails, the answer
                // stays shown and the failure is caught below.
                etDecimal.setText(String.valueOf(decimal));
                // Inserted on each successful parse, so typing 1011 digit by digit writes four
                // history rows: 1, 2, 5 and 11.
                DBHelper dbHelper=new DBHelper(getActivity());
                dbHelper.insert(title,"Binary Number of "+number+": = "+decimal);
            } else {
                // Blank input clears the answer without writing a history row.
                etDecimal.setText("");
            }

        } catch (NumberFormatException e) {
            // Invalid input leaves etDecimal empty, so appending 2 to "101" blanks the answer
            // until the 2 is removed.
            etDecimal.setText("");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is shared across screens, so each start resets the titles and shows this
        // calculator's icons.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.conversion_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.binary_to_decimal));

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
