/*
 * Average star rating calculator: five input fields hold vote counts weighted one to five, and the
 * screen shows the total votes and the weighted average. onCreateView inflates and binds the
 * layout, reads the id, title and trackCode arguments, and sets the shared MainActivity header
 * buttons for refresh, history, example, info and favorite. Each of the five count fields has a
 * text watcher that calls getResult after every edit. getResult recomputes both outputs and logs
 * nonzero results to history under title. onStart sets the header titles and shows the buttons.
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

public class FragmentRatingCalc extends Fragment {
    @BindView(R.id.etHash1)
    EditText etHash1;
    @BindView(R.id.etHash2)
    EditText etHash2;
    @BindView(R.id.etHash3)
    EditText etHash3;
    @BindView(R.id.etHash4)
    EditText etHash4;
    @BindView(R.id.etHash5)
    EditText etHash5;
    @BindView(R.id.etAverage)
    EditText etAverage;
    /**
     * From the "trackCode" argument, and forwarded to the history, example, info and favorite
     * actions.
     */
    String trackCode;
    /**
     * Favorite id from the "id" argument; it is 0 when no arguments were given.
     */
    int id;
    /**
     * Calculator name from "title", and the key under which getResult stores history rows.
     */
    String title;
    @BindView(R.id.etTotalVotes)
    EditText etTotalVotes;
    /**
     * Set to the current time on each onStart.
     */
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_rating_clac, null, false);

        // Fills the @BindView fields, which the refresh listener and the watchers below depend on.
        ButterKnife.bind(this, rootView);

        // Blanking each count fires its watcher, and the last recompute leaves etTotalVotes
        // holding the formatted 0 of an empty sum. Clearing etTotalVotes after the five inputs is
        // what empties it again.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etHash1.setText("");
                etHash2.setText("");
                etHash3.setText("");
                etHash4.setText("");
                etHash5.setText("");
                etAverage.setText("");
                etTotalVotes.setText("");
            }
        });
        // Final so that the example and info listeners can read extra strings from it when tapped.
        // Missing arguments leave id at 0 and title and trackCode null.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");

        }
        // Passes title as calcName, the same value getResult stores its rows under.
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName", title);
                intent.putExtra("trackCode", trackCode);
                startActivity(intent);

            }
        });
        // The example screen gets this calculator's example text, plus the "example" argument when
        // arguments exist.
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                                                                        intent.putExtra("screen_title", getResources().getString(R.string.example));
                                                                        intent.putExtra("trackCode", trackCode);
                                                                        intent.putExtra("title", title);
                                                                        intent.putExtra("text", getResources().getString(R.string.average_rating_ex));
                                                                        if (bundle != null)
                                                                            intent.putExtra("example", bundle.getString("example"));
                                                                        startActivity(intent);
                                                                    }
                                                                }

        );
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                                                                                intent.putExtra("screen_title", getResources().getString(R.string.info));
                                                                                intent.putExtra("title", title);
                                                                                intent.putExtra("trackCode", trackCode);
                                                                                intent.putExtra("text", getResources().getString(R.string.average_rating_info));
                                                                                if (bundle != null) {
                                                                                    intent.putExtra("desc", bundle.getString("desc"));
                                                                                    intent.putExtra("formula", bundle.getString("formula"));
                                                                                }
                                                                                startActivity(intent);
                                                                            }
                                                                        }

        );
        // The result is discarded here; the favorite handler calls it again for the current state
        // before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Made unclickable before toggling, so further taps are not handled until
                // something makes it clickable again.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // All five count fields share one recompute, so any edit refreshes both outputs.
        etHash1.addTextChangedListener(new TextWatcher() {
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
        etHash2.addTextChangedListener(new TextWatcher() {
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
        etHash3.addTextChangedListener(new TextWatcher() {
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
        etHash4.addTextChangedListener(new TextWatcher() {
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
        etHash5.addTextChangedListener(new TextWatcher() {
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

        return rootView;
    }

    /**
     * Reads the five counts, skips blank ones, and weights the count in field n by n. Example: 2
     * in etHash1 and 3 in etHash5 give 5 votes and a weighted total of 2*1 + 3*5 = 17, so the
     * average is 17 / 5 = 3.4 and the row "17.0/5.0 = 3.4" is stored under title. The variables i
     * and j are only scratch holders reused across the fields.
     */
    private void getResult() {
        try {
            // finalAverage holds the star-weighted sum, sum the total vote count
            double num1 = 0.0, finalAverage = 0.0, sum = 0.0, i = 0.0, j = 0.0;
            if (etHash1.getText().toString().trim().equalsIgnoreCase("")) {

            } else {
                i = Utils.parseDoubleValue(etHash1.getText().toString().trim());
                sum += i;
                finalAverage += i * 1.0;
            }
            if (etHash2.getText().toString().trim().equalsIgnoreCase("")) {

            } else {
                j = Utils.parseDoubleValue(etHash2.getText().toString().trim());
                sum += j;
                finalAverage += j * 2.0;
            }

            if (etHash3.getText().toString().trim().equalsIgnoreCase("")) {

            } else {
                i = Utils.parseDoubleValue(etHash3.getText().toString().trim());
                sum += i;
                finalAverage += i * 3.0;

            }
            if (etHash4.getText().toString().trim().equalsIgnoreCase("")) {

            } else {
                j = Utils.parseDoubleValue(etHash4.getText().toString().trim());
                sum += j;
                finalAverage += j * 4.0;

            }
            if (etHash5.getText().toString().trim().equalsIgnoreCase("")) {

            } else {
                i = Utils.parseDoubleValue(etHash5.getText().toString().trim());
                sum += i;
                finalAverage += i * 5.0;

            }
            // The vote total is shown even when every field is blank, as the formatted value of 0.
            etTotalVotes.setText("" + Utils.decimalFormater(sum));

            // num1 never leaves 0, so only the weighted total decides; when it is 0 (all blank or
            // zero) the average is cleared and nothing is logged.
            if (num1 != 0 || finalAverage != 0) {

                // Double division does not throw. If the counts sum to 0 while the weighted total
                // does not, which takes a negative entry, the result is an infinity.
                double result = finalAverage / sum;
                // A history row is written on every edit that leaves a nonzero weighted total, so
                // typing a multi-digit count stores one row per keystroke.
                DBHelper helper = new DBHelper(getActivity());
                helper.insert(title, finalAverage + "/" + sum + " = " + result);
                etAverage.setText("" + Utils.decimalFormater(result));
            } else {
                etAverage.setText("");
            }
        } catch (Exception e) {
            // A parse failure stops before etTotalVotes is set and leaves both outputs at their
            // previous values. A failure in the insert leaves the new total but the old average.
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, putting this calculator's titles back into the shared MainActivity
     * header and showing its buttons.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.other_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.average_rating));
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
