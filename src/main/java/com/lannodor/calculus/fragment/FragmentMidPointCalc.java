/*
 * Shows a two-point midpoint calculator. The two x values and the two y values go into separate
 * fields, and each axis's midpoint is recomputed into its own output field whenever either input
 * for that axis changes. onCreateView binds the views and reads id, title and trackCode from the
 * fragment arguments. It then installs click listeners on the host activity's shared toolbar icons
 * for clearing, history, example, info and favourite. Each computation is also appended to history
 * through DBHelper under the title, and onStart relabels the host toolbar and shows its icons each
 * time the fragment starts.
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

public class FragmentMidPointCalc extends Fragment {

    @BindView(R.id.etX1)
    EditText etX1;
    @BindView(R.id.etX2)
    EditText etX2;
    @BindView(R.id.etY1)
    EditText etY1;
    @BindView(R.id.etY2)
    EditText etY2;
    @BindView(R.id.etXMidpoint)
    EditText etXMidpoint;
    @BindView(R.id.etYMidpoint)
    EditText etYMidpoint;
    Date mCurrentTime;
    /**
     * Filled from the arguments in onCreateView. With no arguments they stay 0 and null, and the
     * history, example, info and favourite handlers pass those values on unchanged.
     */
    int id;
    String title, trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_mid_point_calc, null, false);
        // Fills the six @BindView fields from the inflated view. Every listener and watcher below
        // reads these fields, so this call must come first.
        ButterKnife.bind(this, convertView);
        // setOnClickListener replaces any earlier listener, so the host's shared icons act for
        // whichever fragment last ran onCreateView. Emptying the x and y inputs here also fires
        // their watchers, which find an empty field and blank the outputs themselves.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etX1.setText("");
                etX2.setText("");
                etY1.setText("");
                etY2.setText("");
                etXMidpoint.setText("");
                etYMidpoint.setText("");
            }
        });
        // Held final so the example and info click handlers can read their extra keys later. They
        // check for null again because the fragment may have been created without arguments.
        final Bundle b = getArguments();
        if (b != null) {
            id = b.getInt("id");
            title = b.getString("title");
            trackCode = b.getString("trackCode");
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
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.midpoint_calculatore_ex));
                if(b!=null){
                    intent.putExtra("example", b.getString("example"));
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
                intent.putExtra("text", getResources().getString(R.string.midpoint_calculatore_info));
                if(b!=null){
                    intent.putExtra("desc", b.getString("desc"));
                    intent.putExtra("formula", b.getString("formula"));
                }
                startActivity(intent);
            }
        });
        // Called once when the view is built. The tap handler below calls it again to get the
        // current state before toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                // isFav is the state before this tap, and makeFavUnfav receives it together with
                // id, title and trackCode.
                boolean isFav=Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav, trackCode);
            }
        });
        // The x inputs drive only getResult and the y inputs only getResultY, so each axis updates
        // on its own. afterTextChanged fires once per edit, including the setText("") calls from
        // the refresh handler.
        etX1.addTextChangedListener(new TextWatcher() {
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
        etX2.addTextChangedListener(new TextWatcher() {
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

        etY1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultY();
            }
        });
        etY2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getResultY();
            }
        });
        return convertView;
    }

    /**
     * Writes (x1 + x2) / 2 to etXMidpoint when both x fields hold text after trimming, and blanks
     * it otherwise; for example, x1 = 2 and x2 = 8 give 5. A row is inserted on each run with both
     * fields filled, so typing 12 into a filled pair writes one row per keystroke.
     */
    private void getResult() {
        try {
            if(!etX1.getText().toString().trim().equalsIgnoreCase("") &&
                    !etX2.getText().toString().trim().equalsIgnoreCase("")){
                double x1 = Utils.parseDoubleValue(etX1.getText().toString().trim());
                double x2 = Utils.parseDoubleValue(etX2.getText().toString().trim());
                double midpoint = (x2+x1)/2;
                etXMidpoint.setText(""+ Utils.decimalFormater(midpoint));
                DBHelper dbHelper = new DBHelper(getActivity());
                // The stored text puts x2 first and holds the raw doubles, not the formatted
                // value: 8 and 2 give "8.0 + 2.0/2 = 5.0".
                dbHelper.insert(title , x2 + " + " + x1 +"/2 = "+ midpoint);
            }else{
                etXMidpoint.setText("");
            }
        }catch (Exception e){
            // Any exception is only printed. The method stops where it was thrown, and steps
            // already done, such as the midpoint setText, stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Same rule for the y axis: y1 = -4 and y2 = 10 give 3, which is written to etYMidpoint and
     * stored as "10.0 + -4.0/2 = 3.0".
     */
    private void getResultY() {
        try {
            if(!etY1.getText().toString().trim().equalsIgnoreCase("") &&
                    !etY2.getText().toString().trim().equalsIgnoreCase("")){
                double y1 = Utils.parseDoubleValue(etY1.getText().toString().trim());
                double y2 = Utils.parseDoubleValue(etY2.getText().toString().trim());
                double midpoint = (y2+y1)/2;
                etYMidpoint.setText(""+ Utils.decimalFormater(midpoint));
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title , y2 + " + " + y1 +"/2 = "+ midpoint);
            }else{
                etYMidpoint.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, so returning to this fragment sets the toolbar titles again and makes
     * the subtitle and six toolbar icons visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.midpoint_calculatore));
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
