/*
 * Two-way cube root screen: typing a number fills in its cube root, and typing a root fills in its
 * cube, with each calculation saved to a history database. onCreateView reads the id, title and
 * trackCode arguments, hooks the host activity's shared toolbar icons, and attaches a text watcher
 * to each field. The isResult flag is shared by both watchers and by getResult and getResultRoot,
 * so a value written into one field does not trigger the reverse calculation. onStart sets the
 * toolbar titles and shows the icons.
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
 * The arguments bundle supplies id, title, trackCode and optionally example, desc and formula.
 * Without it, id stays 0 and the strings stay null.
 */
public class FragmentCubeRoot extends Fragment {

    public FragmentCubeRoot() {
    }
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etRoot)
    EditText etRoot;

    String title, trackCode;
    int id;
    // Set while one field is filled from the other, so the next text change is skipped.
    boolean isResult=false;
    Date mCurrentTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cube_root, null, false);
        ButterKnife.bind(this, view);
        // These listeners go on icons owned by the activity, so each new view of this fragment
        // replaces whatever listener another screen left there. Setting isResult first lets the
        // etNumber watcher consume the flag instead of computing from the cleared text.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResult=true;
                etNumber.setText("");
                etRoot.setText("");
            }
        });

        // The bundle is final because the example and info click handlers below capture it and
        // read extra strings from it at click time.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode=bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHistory.class);
                i.putExtra("calcName", title);
                i.putExtra("trackCode",trackCode);
                startActivity(i);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.example));
                i.putExtra("title", title);
                i.putExtra("trackCode",trackCode);

                i.putExtra("text", getResources().getString(R.string.cube_root_ex));
                if (bundle != null) {
                    i.putExtra("example", bundle.getString("example"));
                }
                startActivity(i);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityExampleInfo.class);
                i.putExtra("screen_title", getResources().getString(R.string.info));
                i.putExtra("title", title);
                i.putExtra("trackCode",trackCode);

                i.putExtra("text", getResources().getString(R.string.cube_root_info));
                if (bundle != null) {
                    i.putExtra("desc", bundle.getString("desc"));
                    i.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(i);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        // Clickability is turned off before the toggle, presumably so repeated taps cannot start
        // overlapping toggles. Re-enabling it is left to code outside this class. The favourite
        // state read from Utils at click time is passed on to makeFavUnfav.
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title,isFav, trackCode);
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag is set when the other field was just filled by code. This watcher
                // resets it and returns, so that write is not treated as user input.
                if (isResult) {
                    isResult = false;
                } else {

                    // Clearing this field also clears etRoot. The flag is set first so that
                    // etRoot's watcher skips the write instead of acting on it.
                    if (editable.toString().equals("")) {
                        isResult = true;
                        etRoot.setText("");
                    } else {
                        getResult();
                    }

                }
            }
        });
        etRoot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isResult) {
                    isResult = false;
                } else {
                    if (editable.toString().equals("")) {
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

    /**
     * Thousands separators are stripped before parsing, so "1,000" gives 10. Math.cbrt keeps the
     * sign, so -27 gives -3. Any exception, such as text that cannot be parsed, is caught and
     * printed, and etRoot is left unchanged.
     */
    private void getResult() {
        try {
            if (!isResult) {
                if (!etNumber.getText().toString().trim().equalsIgnoreCase("")) {
                            double x = Utils.parseDoubleValue(etNumber.getText().toString().trim().replace(",", ""));
                            double y = Math.cbrt(x);
                            // The flag must be set before setText, because etRoot's watcher runs
                            // synchronously inside that call and would otherwise cube the result
                            // back into etNumber.
                            isResult = true;
                            etRoot.setText(""+Utils.decimalFormater(y));

                    // The history entry holds the raw doubles, not the formatted text, so input 8
                    // is stored as "Math.cbrt(8.0) = 2.0".
                    new DBHelper(getActivity()).insert(title,"Math.cbrt("+x+") = "+y);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirror of getResult: the root is cubed with Math.pow. For example, 1.5 gives 3.375, which is
     * written into etNumber and logged as "Math.pow(1.5,3) = 3.375".
     */
    private void getResultRoot() {
        try {
            if (!isResult) {
                if (!etRoot.getText().toString().trim().equalsIgnoreCase("")) {
                            double x = Utils.parseDoubleValue(etRoot.getText().toString().trim().replace(",", ""));
                            double y = Math.pow(x, 3);
                            isResult = true;
                            etNumber.setText(""+Utils.decimalFormater(y));

                    new DBHelper(getActivity()).insert(title,"Math.pow("+x+",3) = "+y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The titles and icon visibility are set on every start, because the toolbar belongs to the
     * activity and other screens may have changed it.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.algebra_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.cube_root));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Records the time at which the fragment became started.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
