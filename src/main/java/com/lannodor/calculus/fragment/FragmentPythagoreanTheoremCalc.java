/*
 * Computes a right triangle's hypotenuse, area and perimeter from the two legs the user types, and
 * does it again after every edit of either leg. onCreateView inflates the layout, binds the five
 * fields and reads id, title and trackCode from the fragment arguments. It also takes over the
 * click listeners of MainActivity's shared toolbar icons for refresh, example, info, history and
 * favourite. getResult reads both legs, writes the three outputs and inserts three history rows
 * under the title. onStart sets the shared header text and shows the toolbar icons.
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

public class FragmentPythagoreanTheoremCalc extends Fragment {
    Date mCurrentTime;
    boolean isResult = false;
    @BindView(R.id.etA)
    EditText etA;
    @BindView(R.id.etB)
    EditText etB;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etPerimeter)
    EditText etPerimeter;
    @BindView(R.id.etC)
    EditText etC;
    /**
     * These are filled from the fragment arguments in onCreateView. Without arguments they stay
     * null and id stays 0, and every toolbar action below passes them on as they are.
     */
    String title, trackCode;
    int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pythagorean_theoream_calc, null, false);
        ButterKnife.bind(this, v);
        // The toolbar icons belong to the shared MainActivity instance, so setting a listener here
        // replaces any listener an earlier calculator set. Whichever fragment created its view
        // last owns these icons.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying a leg fires that leg's watcher, so getResult also blanks hypotenuse,
                // area and perimeter. That is how perimeter gets emptied even though this listener
                // never sets it.
                etB.setText("");
                etA.setText("");
                etArea.setText("");

                etC.setText("");
            }
        });

        // The bundle is final so the click listeners below can read example, desc and formula from
        // it at click time rather than now.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.pythagorean_theorem_calculatore_ex));

                if (bundle != null) {

                    intent.putExtra("example", bundle.getString("example"));
                }

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.pythagorean_theorem_calculatore_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));

                }

                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("calcName", title);
                startActivity(intent);
            }
        });

        // This call runs once when the view is built and its return value is ignored. The
        // favourite click below calls it again to get the current state and passes that to
        // makeFavUnfav.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the shared favourite icon are switched off before the toggle runs.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Each finished edit of etA or etB reruns getResult. The output fields have no watchers,
        // so writing results into them does not loop back here.
        etA.addTextChangedListener(new TextWatcher() {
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
        etB.addTextChangedListener(new TextWatcher() {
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
        return v;
    }

    /**
     * Both legs must be non-blank after trimming, or else hypotenuse, area and perimeter are
     * emptied. Example: legs 3 and 4 give hypotenuse sqrt(9 + 16) = 5, area 3 * 4 / 2 = 6 and
     * perimeter 5 + 3 + 4 = 12.
     */
    private void getResult() {
        try {

            if (!etA.getText().toString().trim().equalsIgnoreCase("")) {
                if (!etB.getText().toString().trim().equalsIgnoreCase("")) {
                    double valA = Utils.parseDoubleValue(etA.getText().toString().trim());
                    double valB = Utils.parseDoubleValue(etB.getText().toString().trim());
                    double valC = Math.sqrt((valA * valA) + (valB * valB));
                    // The outputs show the formatted values, while the history rows below use the
                    // raw doubles.
                    etC.setText("" + Utils.decimalFormater(valC));
                    etArea.setText("" + Utils.decimalFormater((valA * valB) / 2));
                    etPerimeter.setText("" + Utils.decimalFormater(valC + valA + valB));
                    // Every edit that leaves both legs filled adds three history rows, one per
                    // formula, each built from the raw doubles.
                    new DBHelper(getActivity()).insert(title, "Math.sqrt((" + valA + " * " + valA + ") + (" + valB + " * " + valB + ")) = " + valC);
                    new DBHelper(getActivity()).insert(title, "(" + valA + " * " + valB + ")/2 = " + (valA * valB) / 2);
                    new DBHelper(getActivity()).insert(title, "" + valC + " + " + valA + " + " + valB + " = " + (valC + valA + valB));
                } else {
                    etArea.setText("");

                    etC.setText("");
                    etPerimeter.setText("");
                }
            } else {
                etArea.setText("");

                etC.setText("");
                etPerimeter.setText("");
            }

        } catch (Exception e) {
            // Any exception in the block is only printed. Outputs already written before the
            // failure keep their new text.
            e.printStackTrace();

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on each start, so the shared header and the icon visibility are set again
        // whenever this calculator is shown.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.pythagorean_theorem_calculatore));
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
