/*
 * Converts in both directions between a number and its square root. Editing the number writes its
 * root, and editing the root writes its square. Each direction writes into the other field, so the
 * shared isResult flag breaks the loop between the two text watchers. Creating the view also
 * points MainActivity's shared toolbar icons at this calculator, and onStart sets the titles and
 * visibility.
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

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentSquareRoot extends Fragment {
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etRoot)
    EditText etRoot;

    /**
     * Set just before this code writes one field from the other. The watcher of the written field
     * then resets it and skips its own calculation, so the two fields do not keep updating each
     * other.
     */
    boolean isResult = false;

    String title, trackCode;
    Date mCurrentTime;
    int id;

    public FragmentSquareRoot() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_square_root, null, false);
        ButterKnife.bind(this, view);

        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag swallows the etNumber clear. The etRoot clear then goes through that
                // watcher's empty branch.
                isResult = true;
                etNumber.setText("");
                etRoot.setText("");
            }
        });

        // With no arguments, id stays 0 and title and trackCode stay null.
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
                intent.putExtra("text", getResources().getString(R.string.square_root_calculator_ex));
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
                intent.putExtra("text", getResources().getString(R.string.square_root_calculator_info));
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

        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });

        // Trace: typing 16 calls getResult, which sets the flag and writes 4 into etRoot. The
        // etRoot watcher sees the flag, resets it, and stops there.
        etNumber.addTextChangedListener(new TextWatcher() {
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
                } else {
                    // An emptied field empties the other one. The flag is set first so that second
                    // clear does not come back here.
                    if (s.toString().equals("")) {
                        isResult = true;
                        etRoot.setText("");
                    } else {
                        getResult();
                    }
                }
            }
        });
        // Mirror of the number watcher, running the reverse calculation.
        etRoot.addTextChangedListener(new TextWatcher() {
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
                } else {
                    if (s.toString().equals("")) {
                        isResult = true;
                        etNumber.setText("");
                    } else {
                        getResultRoot();
                    }
                }
            }
        });

        return view;
    }

    private void getResult() {
        try {
            // The flag is set before etRoot is written so the etRoot watcher consumes it instead
            // of calling getResultRoot.
            if (!isResult) {
                isResult = true;
                if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    // Commas are stripped, so grouped input such as 1,024 parses as 1024 and gives
                    // a root of 32.
                    String val = etNumber.getText().toString().trim().replace(",", "");
                    double squareRoot = Math.sqrt(Utils.parseDoubleValue(val));
                    etRoot.setText("" + Utils.decimalFormater(squareRoot));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getResultRoot() {
        try {

            if (!isResult) {
                isResult = true;
                if (!etRoot.getText().toString().trim().equalsIgnoreCase("")) {
                    String rootVal = etRoot.getText().toString().trim().replace(",", "");
                    // Squares the root back into the number, for example 3 becomes 9. Commas are
                    // removed first, as in getResult.
                    double number = Math.pow(Utils.parseDoubleValue(rootVal), 2);
                    etNumber.setText("" + Utils.decimalFormater(number));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen restores its toolbar titles and icons
        // after another calculator changed them.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.square_root_calculator));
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
