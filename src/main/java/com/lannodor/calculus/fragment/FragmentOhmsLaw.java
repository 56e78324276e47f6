/*
 * Computes resistance and power from a typed voltage and current and records each computation in
 * the history database. onCreateView binds the four fields and reads id, title and trackCode from
 * the arguments. It then installs handlers on MainActivity's shared reset, example, info, history
 * and favourite icons. Text watchers on voltage and current call getResult, which writes the two
 * derived fields and inserts history rows through DBHelper under this calculator's title. onStart
 * sets the shared titles and shows the icons this screen uses.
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

public class FragmentOhmsLaw extends Fragment {

    @BindView(R.id.etVoltage)
    EditText etVoltage;
    @BindView(R.id.etPower)
    EditText etPower;
    @BindView(R.id.etResistance)
    EditText etResistance;
    @BindView(R.id.etCurrent)
    EditText etCurrent;

    /**
     * These stay 0 and null when no arguments are supplied; they key the favourite, history and
     * example/info screens.
     */
    int id;
    String title,trackCode;
    Date mCurrentTime;
    boolean isResult  =   false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view   =   inflater.inflate(R.layout.fragment_ohms_law,null,false);

        ButterKnife.bind(this,view);

        // setOnClickListener replaces whatever handler an earlier screen put on this shared icon.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isResult    =   true;

                // Voltage is cleared first, so its watcher runs getResult with an empty voltage,
                // which blanks resistance and power without inserting a history row.
                etVoltage.setText("");
                etPower.setText("");
                etResistance.setText("");
                etCurrent.setText("");
            }
        });

        // Declared final so the click handlers below can read example, desc and formula from it
        // when they are tapped.
        final Bundle bundle =   getArguments();

        if (bundle != null){
            id  =   bundle.getInt("id");
            title =   bundle.getString("title");
            trackCode   =   bundle.getString("trackCode");
        }

        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent example  =   new Intent(getActivity(), ActivityExampleInfo.class);
                example.putExtra("screen_title",getResources().getString(R.string.example));
                example.putExtra("title",title);
                example.putExtra("trackCode",trackCode);
                example.putExtra("text",getResources().getString(R.string.ohms_law_ex));

                // Without arguments, ActivityExampleInfo gets only the title, trackCode and text
                // extras.
                if (bundle != null){
                    example.putExtra("example",bundle.getString("example"));
                }

                startActivity(example);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent info =   new Intent(getActivity(), ActivityExampleInfo.class);
                info.putExtra("screen_title",getResources().getString(R.string.info));
                info.putExtra("title",title);
                info.putExtra("trackCode",trackCode);
                info.putExtra("text",getResources().getString(R.string.ohms_law_info));

                if (bundle != null){
                    info.putExtra("desc",bundle.getString("desc"));
                    info.putExtra("formula",bundle.getString("formula"));
                }
                startActivity(info);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent history =   new Intent(getActivity(), ActivityHistory.class);
                history.putExtra("calcName",title);
                history.putExtra("trackCode",trackCode);
                startActivity(history);
            }
        });


        // The return value is unused here; the handler below calls this again on each tap to read
        // the current state.
        Utils.checkFavUnfav(getActivity(), id);

        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared icon is made non-clickable, then the current favourite state is
                // passed to makeFavUnfav with this screen's id, title and trackCode.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isFav = Utils.checkFavUnfav(getActivity(),id);
                Utils.makeFavUnfav(getActivity(),id,title,isFav,trackCode);

            }
        });

        // Only voltage and current are watched; getResult writes resistance and power, which have
        // no watchers, so those writes don't trigger it again.
        etVoltage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every edit: typing 12 into voltage while current holds 2 calls getResult
                // after the 1 and again after the 12, inserting rows each time.
                getResult();

            }
        });

        etCurrent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                getResult();
            }
        });

        return view;

    }

    private void getResult() {
        try{

            if (etVoltage.getText().toString().trim().equalsIgnoreCase("") || etCurrent.getText().toString().trim().equalsIgnoreCase("")){

                etResistance.setText("");
                etPower.setText("");

            }else {

                double voltage          =   Utils.parseDoubleValue(etVoltage.getText().toString().trim());
                // Any exception from parsing, formatting or inserting is caught below and only
                // printed, so outputs already written stay as they are.
                double currentResult    =   Utils.parseDoubleValue(etCurrent.getText().toString().trim());

                // A current of 0 leaves the resistance undefined, so it stays blank; the power is 0.
                double resistanceResult =   voltage / currentResult;
                // Double division by 0 gives Infinity or NaN rather than throwing, so the guard is
                // applied when displaying, not before dividing.
                etResistance.setText(currentResult == 0 ? "" : ""+ Utils.decimalFormater(resistanceResult));

                double powerResult  =   voltage * currentResult;
                etPower.setText(""+ Utils.decimalFormater(powerResult));


                DBHelper dbHelper =   new DBHelper(getActivity());

                // The resistance row is added only for a nonzero current and the power row always;
                // rows hold the raw doubles, such as 12.0 / 2.0 = 6.0.
                if (currentResult != 0)
                    dbHelper.insert(title,voltage+" / "+currentResult+" = "+resistanceResult);
                dbHelper.insert(title,voltage+" * "+currentResult+" = "+powerResult);


            }



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on each start because other screens relabel or hide these same shared views.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.physics_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.ohms_law));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);


        mCurrentTime  =   Calendar.getInstance().getTime();
    }
}
