/*
 * Runs a GST calculator screen: the user enters an amount and a rate, picks add or subtract, and
 * the tax and total fields are recomputed on every edit or mode change. Both text watchers and the
 * add button's checked listener lead into getResult, which reads the inputs, writes the two
 * outputs and stores each step as a history row through DBHelper. onCreateView also takes over the
 * click listeners of MainActivity's shared header icons for refresh, history, example, info and
 * favourite, handing them the id, title and trackCode read from the fragment arguments. onStart
 * retitles that header, makes its icons visible and puts the saved currency symbol beside the
 * amount fields.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentGst extends Fragment
{


    /**
     * These three labels only ever receive the currency symbol from preferences, set in onStart.
     */
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    @BindView(R.id.lblRsss)
    TextView lblRsss;

    @BindView(R.id.etGst)
    EditText etGst;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etGstAmount)
    EditText etGstAmount;
    @BindView(R.id.etTotalAmount)
    EditText etTotalAmount;
    @BindView(R.id.rbAdd)
    RadioButton rbAdd;
    @BindView(R.id.rbSubtract)
    RadioButton rbSubtract;

    Date mCurrentTime;
    /**
     * Both stay null when no arguments are given; title is the first argument of every
     * DBHelper.insert call and goes to the history screen as calcName.
     */
    String title, trackCode;
    /**
     * Defaults to 0 without arguments; it is the key passed to the favourite checks.
     */
    int id;
    /**
     * Starts true, so results are computed in add mode until rbAdd reports a change.
     */
    boolean isAdd = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // ButterKnife must fill the @BindView fields before any listener below touches them.
        View v = inflater.inflate(R.layout.fragment_gst, null, false);
        ButterKnife.bind(this, v);
        // A view keeps one click listener, so this replaces whatever the shared refresh icon did
        // before, and the next fragment to set one replaces this.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Clearing the amount triggers its watcher, and getResult then sees a blank input
                // and empties the output fields as well.
                etAmount.setText("");
                etGst.setText("");
                etGstAmount.setText("");
                etTotalAmount.setText("");
            }
        });

        // Fires on both check and uncheck, so isAdd mirrors rbAdd and the result is recomputed at
        // once in the new mode.
        rbAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                isAdd = b;
                getResult();

            }
        });

        // Kept final so the click listeners can read example, desc and formula from it when
        // tapped.
        final Bundle arguments = getArguments();
        if (arguments != null)
        {
            // getInt returns 0 when id is missing.
            id = arguments.getInt("id");
            title = arguments.getString("title");
            trackCode = arguments.getString("trackCode");
        }


        // History Button...Show History List of perticular Calculation...
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);
            }
        });

        // get Example
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the same screen as the info icon; screen_title and the example extra set
                // the two apart.
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("title", title);
                intent.putExtra("text", getResources().getString(R.string.gst_calculator));
                if (arguments != null)
                {
                    String example = arguments.getString("example");
                    intent.putExtra("example", example);
                }
                startActivity(intent);

            }
        });


        // Opens the shared info screen with the description and formula from the arguments, when
        // present.
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.gst_calculator));
                if (arguments != null)
                {
                    String desc = arguments.getString("desc");
                    String formula = arguments.getString("formula");

                    intent.putExtra("desc", desc);
                    intent.putExtra("formula", formula);
                }
                startActivity(intent);

            }
        });

        // Favourite Unfavourite Calculation .....
        Utils.checkFavUnfav(getActivity(), id);
        // Each tap turns clickability off, reads the stored favourite state for id again, and
        // passes that state to makeFavUnfav with the title and trackCode.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);

                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Only afterTextChanged acts, so each finished edit, including setText from code,
        // recomputes the result.
        etAmount.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                getResult();
            }
        });

        // Rate edits recompute too, so a change in either field updates the outputs.
        etGst.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                getResult();

            }
        });


        return v;
    }

    /**
     * Recomputes both outputs from the inputs, or clears them when either input is blank. Any
     * exception inside is printed and swallowed, so the outputs can keep their last values.
     */
    private void getResult()
    {
        try
        {

            if (!etGst.getText().toString().trim().equalsIgnoreCase("") && !etAmount.getText().toString().trim().equalsIgnoreCase(""))
            {
                double gstAmount = 0, totalAmount = 0;
                final double amount = Utils.parseDoubleValue(etAmount.getText().toString().trim());
                final double gst = Utils.parseDoubleValue(etGst.getText().toString().trim());

                // Add mode treats the amount as net: 100 at 18 gives tax 18 and total 118.
                if (isAdd)
                {
                    gstAmount = (amount * gst) / 100;
                    totalAmount = gstAmount + amount;
                    etGstAmount.setText(Utils.decimalFormater(gstAmount));
                    etTotalAmount.setText(Utils.decimalFormater(totalAmount));

                    // Runs on every recompute, so each keystroke that leaves both fields filled
                    // stores another pair of rows.
                    new DBHelper(getActivity()).insert(title, "(" + amount + " * " + gst + ") /100 = " + gstAmount);
                    new DBHelper(getActivity()).insert(title, gstAmount + " + " + amount + " = " + totalAmount);
                } else
                {
                    // Subtract mode treats the amount as gross and extracts the tax: 118 at 18
                    // gives 118 - (100 / 118) * 118 = 18, so the total is 100, the net amount.
                    gstAmount = amount - (100 / (100 + gst)) * amount;
                    totalAmount = amount - gstAmount;
                    etGstAmount.setText(Utils.decimalFormater(gstAmount));
                    etTotalAmount.setText(Utils.decimalFormater(totalAmount));

                    new DBHelper(getActivity()).insert(title, amount + " - ( " + amount + " *( 100 / (100 + " + gst + "))) = " + gstAmount);
                    new DBHelper(getActivity()).insert(title, amount + " - " + gstAmount + " = " + totalAmount);

                }

            } else
            {
                // With an input blank there is nothing to show, so earlier results are cleared.
                etGstAmount.setText("");
                etTotalAmount.setText("");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs at every start, so coming back to this screen restores its header after another
        // screen changed it.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.business_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.gst_calculator));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        mCurrentTime = Calendar.getInstance().getTime();

        // The symbol is reread at every start, so a changed setting shows on return.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRsss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
    }
}
