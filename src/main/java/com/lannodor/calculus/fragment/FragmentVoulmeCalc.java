package com.lannodor.calculus.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.ConverterDialog.UnitDialog;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


/**
 * Volume calculator screen for sphere, cube, cone, cylinder and rectangular cuboid. Sphere and
 * cube share one radius/edge field and one volume field, and either one can be typed to fill the
 * other. Cone and cylinder share one layout, and the cuboid has its own. Each time a result is
 * computed, one history row is stored.
 */
public class FragmentVoulmeCalc extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    Date mCurrentTime;
    @BindView(R.id.spVoulmeType)
    Spinner spVoulmeType;
    //Sphere
    @BindView(R.id.lblRadius)
    TextView lblRadius;
    @BindView(R.id.etRadius)
    EditText etRadius;
    @BindView(R.id.lblCm)
    TextView lblCm;
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.lblCm3)
    TextView lblCm3;
    @BindView(R.id.llSphere)
    LinearLayout llSphere;
    //Cone
    @BindView(R.id.lblCmCone)
    TextView lblCmCone;
    @BindView(R.id.etRadiusCone)
    EditText etRadiusCone;
    @BindView(R.id.lblCmHiddennCone)
    TextView lblCmHiddennCone;
    @BindView(R.id.etHeightCone)
    EditText etHeightCone;
    @BindView(R.id.lblCmHeightCone)
    TextView lblCmHeightCone;
    @BindView(R.id.etVolumeCone)
    EditText etVolumeCone;
    @BindView(R.id.lblCmHiddennHeightCone)
    TextView lblCmHiddennHeightCone;
    @BindView(R.id.lblCm3Cone)
    TextView lblCm3Cone;
    @BindView(R.id.llCone)
    LinearLayout llCone;
    @BindView(R.id.lblCm3Hiddenn)
    TextView lblCm3Hiddenn;
    @BindView(R.id.lblCmHiddenn)
    TextView lblCmHiddenn;
    @BindView(R.id.lblCm3HiddennCone)
    TextView lblCm3HiddennCone;
    //RC
    @BindView(R.id.etWidth)
    EditText etWidth;
    @BindView(R.id.etLength)
    EditText etLength;
    @BindView(R.id.etHeightRC)
    EditText etHeightRC;
    @BindView(R.id.etVolumeRC)
    EditText etVolumeRC;
    @BindView(R.id.lblCmWidth)
    TextView lblCmWidth;
    @BindView(R.id.lblCmHiddennWidth)
    TextView lblCmHiddennWidth;
    @BindView(R.id.lblCmLength)
    TextView lblCmLength;
    @BindView(R.id.lblCmHiddennLength)
    TextView lblCmHiddennLength;
    @BindView(R.id.lblCmHeightRC)
    TextView lblCmHeightRC;
    @BindView(R.id.lblCmHiddennHeightRC)
    TextView lblCmHiddennHeightRC;
    @BindView(R.id.lblCm3RC)
    TextView lblCm3RC;
    @BindView(R.id.lblCm3HiddennRC)
    TextView lblCm3HiddennRC;
    @BindView(R.id.llRC)
    LinearLayout llRC;

    /**
     * Stays 0 when no arguments are passed; title and trackCode then stay null.
     */
    int id;
    String title;
    String trackCode;
    /**
     * Handshake flag between the etRadius and etVolume watchers. A method that is about to write
     * into one of these fields sets it to true first. The watcher on the written field then sees
     * it, resets it to false and does not recalculate, so the two fields cannot keep rewriting
     * each other. Tapping the unit label of an input sets it too, so the dialog's conversion of
     * that field in place (the same quantity in another unit) is not recalculated; onDismiss
     * clears it when the dialog converted nothing.
     */
    boolean isResult = false;

    /*
   * Default Constructor
   * */
    public FragmentVoulmeCalc() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
    * Inflates the layout and adds all the listeners.
    * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with no parent, so the attached view comes only from the return
        // value.
        View rootView = inflater.inflate(R.layout.fragment_voulme, null, false);
        ButterKnife.bind(this, rootView);
        // The toolbar icons belong to MainActivity and are shared by all fragments. Setting a
        // listener here replaces the one left by the previous fragment.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllField();
                etWidth.setText("");
                etLength.setText("");
                etHeightRC.setText("");
            }
        });
        // The selection listener compares entries by their text, not by position. The entries must
        // therefore use the same string resources it checks against.
        ArrayList list = new ArrayList();
        //"Sphere","Cone","Cylinder","Rectangular Cuboid","Cube volume"
        list.add(getResources().getString(R.string.sphere));
        list.add(getResources().getString(R.string.cone));
        list.add(getResources().getString(R.string.cylinder));
        list.add(getResources().getString(R.string.rectangular_cuboid));
        list.add(getResources().getString(R.string.cube_voulme));
        spVoulmeType.setAdapter(new ArrayAdapter(getActivity(), R.layout.currency_item_row, list));
        spVoulmeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching shape empties the sphere/cube and cone/cylinder fields; the cuboid
                // fields keep their values.
                clearAllField();
                if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.sphere))
                        || spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cube_voulme))) {
                    //"Sphere","Cube volume"
                    if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cube_voulme))) {
                        lblRadius.setText(getResources().getString(R.string.edge));
                    } else {
                        lblRadius.setText(getResources().getString(R.string.radius));
                        // The radius was just cleared, so this writes nothing and leaves the flag.
                        getResult();
                    }
                    llCone.setVisibility(View.GONE);
                    llSphere.setVisibility(View.VISIBLE);
                    llRC.setVisibility(View.GONE);

                } else if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cone))
                        || spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cylinder))) {
                    //Cone and Cylinder
                    llCone.setVisibility(View.VISIBLE);
                    llSphere.setVisibility(View.GONE);
                    llRC.setVisibility(View.GONE);
                } else {
                    //RC
                    llCone.setVisibility(View.GONE);
                    llSphere.setVisibility(View.GONE);
                    llRC.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        lblCm.setOnClickListener(this);
        lblCm3.setOnClickListener(this);
        lblCmCone.setOnClickListener(this);
        lblCmHeightCone.setOnClickListener(this);
        lblCm3Cone.setOnClickListener(this);
        lblCmWidth.setOnClickListener(this);
        lblCmHiddennWidth.setOnClickListener(this);
        lblCmLength.setOnClickListener(this);
        lblCmHiddennLength.setOnClickListener(this);
        lblCmHeightRC.setOnClickListener(this);
        lblCmHiddennHeightRC.setOnClickListener(this);
        lblCm3RC.setOnClickListener(this);
        lblCm3HiddennRC.setOnClickListener(this);
        // Declared final so the click listeners below can read the optional "example", "desc" and
        // "formula" extras later.
        final Bundle mBundle = getArguments();
        if (mBundle != null) {
            id = mBundle.getInt("id");
            title = mBundle.getString("title");
            trackCode = mBundle.getString("trackCode");
        }
        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * using putExtra method of the intent  to put the data passed from one activity to another
                 * @parms
                 * trackCode= name/ Id of the fragment open currently
                 * calcName= tittle of the fragment open currently
                 * */
                Intent intent = new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("calcName", title);
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * using putExtra method of the intent  to put the data passed from one activity to another
                 * @parms
                 * screen_title=open example screen title
                 * title= title of the example fragment open currently
                 * trackCode= name/ Id of the fragment open currently
                 * example= description of the example of the fragment open currently
                 * */
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.volume_calculatore_ex));
                if (mBundle != null) {
                    intent.putExtra("example", mBundle.getString("example"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * using putExtra method of the intent  to put the data passed from one activity to another
                 * @parms
                 * screen_title=open info screen title
                 * title= title of the example fragment open currently
                 * trackCode= name/ Id of the fragment open currently
                 * text =  description of the info screen of the fragment open currently
                 * desc= descriptiom of the fragment open currently
                 * formula= formula of the fragment open currently
                 * */
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.volume_calculatore_info));
                if (mBundle != null) {
                    intent.putExtra("desc", mBundle.getString("desc"));
                    intent.putExtra("formula", mBundle.getString("formula"));
                }
                startActivity(intent);
            }
        });
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * Using setClickable method to set the clicking property of the  favImage
                 */
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                /**
                 * using checkFavUnfav method  to check the Favourites
                 */
                boolean isFav = Utils.checkFavUnfav(getActivity(), id);
                /**
                 * @value
                 * id = id of fragment open currently
                 * title = tittle of the fragment
                 * isFav = favourites check by checkFavUnfav method
                 * trackCode = track of the fragment open currently
                 * */
                Utils.makeFavUnfav(getActivity(), id, title, isFav, trackCode);
            }
        });
        //"Sphere","Cube volume"
        etRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This change came from the other field being filled in code; consume the flag and
                // skip it.
                if (isResult) {
                    isResult = false;
                } else {
                    // Clearing the radius also clears the volume, and the flag is set first so the
                    // volume watcher does not clear the radius in return.
                    if (s.toString().equals("")) {
                        isResult = true;
                        etVolume.setText("");
                    } else {
                        // The shape is read at each keystroke, so the same field computes a cube
                        // from an edge or a sphere from a radius.
                        if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cube_voulme)))
                            getResultCube();
                        else {
                            getResult();
                        }
                    }
                }

            }
        });
        etVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the radius watcher: this change came from code filling in the volume,
                // so it is ignored once.
                if (isResult) {
                    isResult = false;
                } else {
                    if (s.toString().equals("")) {
                        isResult = true;
                        etRadius.setText("");
                    } else {
                        if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cube_voulme)))
                            getResultVolumeCube();
                        else {
                            getResultVolume();
                        }
                    }
                }

            }
        });
        //Cone
        etRadiusCone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 0.333333333 stands in for 1/3, so the cone volume is one third of the cylinder
                // volume with the same radius and height. These watchers skip only a unit
                // dialog's conversion (isResult). etVolumeCone has no watcher, so writing the
                // result starts no loop.
                if (isResult) {
                    isResult = false;
                    return;
                }
                if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cone)))
                    getResultCone(0.333333333);
                else {
                    getResultCone(1);
                }
            }
        });
        etHeightCone.addTextChangedListener(new TextWatcher() {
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
                if (spVoulmeType.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.cone)))
                    getResultCone(0.333333333);
                else {
                    getResultCone(1);
                }
            }
        });
        //RC
        etWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every cuboid edit but a unit dialog's conversion recomputes; nothing is computed
                // until all three fields are filled.
                if (isResult) {
                    isResult = false;
                    return;
                }
                getResultRC();
            }
        });
        etLength.addTextChangedListener(new TextWatcher() {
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
                getResultRC();
            }
        });
        etHeightRC.addTextChangedListener(new TextWatcher() {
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
                getResultRC();
            }
        });

        return rootView;
    }

    private void clearAllField() {
        // The flag is reset before the fields are emptied, so the first watcher to fire treats the
        // change as user input.
        isResult = false;
        etRadius.setText("");//S
        etVolume.setText(""); //S
        etRadiusCone.setText("");
        etVolumeCone.setText("");
        etHeightCone.setText("");
    }

    /**
     * Cuboid volume = width * length * height; for example 2 * 3 * 4 = 24. A blank input clears
     * the result.
     */
    private void getResultRC() {
        try {
            if (!etWidth.getText().toString().trim().equalsIgnoreCase("")
                    && !etLength.getText().toString().trim().equalsIgnoreCase("")
                    && !etHeightRC.getText().toString().trim().equalsIgnoreCase("")
                    ) {
                // Computed in cm: each input is taken from its label's unit, and the volume is
                // shown in its label's unit (by the cube).
                double width = new UnitDialog(getActivity(), lblCmWidth, lblCmHiddennWidth, etWidth).evaluate(Integer.parseInt(lblCmHiddennWidth.getText().toString().trim()), 2, Utils.parseDoubleValue(etWidth.getText().toString().trim()));
                double length = new UnitDialog(getActivity(), lblCmLength, lblCmHiddennLength, etLength).evaluate(Integer.parseInt(lblCmHiddennLength.getText().toString().trim()), 2, Utils.parseDoubleValue(etLength.getText().toString().trim()));
                double height = new UnitDialog(getActivity(), lblCmHeightRC, lblCmHiddennHeightRC, etHeightRC).evaluate(Integer.parseInt(lblCmHiddennHeightRC.getText().toString().trim()), 2, Utils.parseDoubleValue(etHeightRC.getText().toString().trim()));
                double etResult = width * length * height;
                etVolumeRC.setText(Utils.decimalFormater(etResult * Math.pow(new UnitDialog(getActivity(), lblCm3RC, lblCm3HiddennRC, etVolumeRC).evaluate(2, Integer.parseInt(lblCm3HiddennRC.getText().toString().trim()), 1), 3)) + "");

                /**
                 * using Dbhelper class to Save history  of the etResult getting from the etField
                 * */
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, width + " * " + length + " * " + height + " = " + etResult);
            } else {
                etVolumeRC.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * n is the shape factor: 1 for a cylinder, about 1/3 for a cone. For r = 2 and h = 3, a
     * cylinder gives pi * 4 * 3 ≈ 37.699 and a cone ≈ 12.566. Both fields must be non-blank.
     */
    private void getResultCone(double n) {
        try {
            if (!etRadiusCone.getText().toString().trim().equalsIgnoreCase("")
                    && !etHeightCone.getText().toString().trim().equalsIgnoreCase("")) {
                // Computed in cm, from and to the units the labels show, as for the cuboid.
                double radias = new UnitDialog(getActivity(), lblCmCone, lblCmHiddennCone, etRadiusCone).evaluate(Integer.parseInt(lblCmHiddennCone.getText().toString().trim()), 2, Utils.parseDoubleValue(etRadiusCone.getText().toString().trim()));
                double height = new UnitDialog(getActivity(), lblCmHeightCone, lblCmHiddennHeightCone, etHeightCone).evaluate(Integer.parseInt(lblCmHiddennHeightCone.getText().toString().trim()), 2, Utils.parseDoubleValue(etHeightCone.getText().toString().trim()));
                double etResult = n * Math.PI * (radias * radias) * height;
                etVolumeCone.setText(Utils.decimalFormater(etResult * Math.pow(new UnitDialog(getActivity(), lblCm3Cone, lblCm3HiddennCone, etVolumeCone).evaluate(2, Integer.parseInt(lblCm3HiddennCone.getText().toString().trim()), 1), 3)) + "");
            /*
            * Using DBHelper class to store the history of calculation.
            * */
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.insert(title, n + " * " + Math.PI + " * (" + radias + " * " + radias + ") * " + height + " = " + etResult);
            } else {
                etVolumeCone.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cube volume from the edge in etRadius; for example an edge of 2 gives 8.
     */
    private void getResultCube() {
        try {
            if (!isResult) {
                // The flag is set before etVolume is written, so its watcher skips the change.
                // When etRadius is blank, the flag stays set and nothing is written.
                isResult = true;
                if (!etRadius.getText().toString().trim().equalsIgnoreCase("")) {
                    // Computed in cm, from and to the units the labels show, as for the cuboid.
                    double radias = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etRadius).evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etRadius.getText().toString().trim()));
                    double etResult = Math.pow(radias, 3);
                    etVolume.setText(Utils.decimalFormater(etResult * Math.pow(new UnitDialog(getActivity(), lblCm3, lblCm3Hiddenn, etVolume).evaluate(2, Integer.parseInt(lblCm3Hiddenn.getText().toString().trim()), 1), 3)) + "");

                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, "Math.pow(" + radias + ",3) = " + etResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sphere volume = 1.333333333 (about 4/3) * pi * r^3; for example r = 3 gives ≈ 113.097.
     */
    private void getResult() {
        try {
            if (!isResult) {
                if (!etRadius.getText().toString().trim().equalsIgnoreCase("")) {
                    isResult = true;
                    // Computed in cm, from and to the units the labels show, as for the cuboid.
                    double radias = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etRadius).evaluate(Integer.parseInt(lblCmHiddenn.getText().toString().trim()), 2, Utils.parseDoubleValue(etRadius.getText().toString().trim()));
                    double etResult = 1.333333333 * Math.PI * (radias * radias * radias);
                    etVolume.setText(Utils.decimalFormater(etResult * Math.pow(new UnitDialog(getActivity(), lblCm3, lblCm3Hiddenn, etVolume).evaluate(2, Integer.parseInt(lblCm3Hiddenn.getText().toString().trim()), 1), 3)) + "");

                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, "1.333333333 * " + Math.PI + " * " + radias + " * " + radias + " * " + radias + " = " + etResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of the sphere formula: r = cbrt(V / (4/3 * pi)); for example V ≈ 113.097 gives r ≈
     * 3. The flag is set first, so writing etRadius does not recompute the volume.
     */
    private void getResultVolume() {
        try {
            if (!isResult) {
                isResult = true;
                if (!etVolume.getText().toString().trim().equalsIgnoreCase("")) {
                    // Computed in cm, from and to the units the labels show, as for the cuboid.
                    double volume = Utils.parseDoubleValue(etVolume.getText().toString().trim()) * Math.pow(new UnitDialog(getActivity(), lblCm3, lblCm3Hiddenn, etVolume).evaluate(Integer.parseInt(lblCm3Hiddenn.getText().toString().trim()), 2, 1), 3);
                    double radias = Math.cbrt((volume / (1.333333333 * Math.PI)));
                    etRadius.setText(Utils.decimalFormater(new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etRadius).evaluate(2, Integer.parseInt(lblCmHiddenn.getText().toString().trim()), radias)) + "");

                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, "1.333333333 * " + Math.PI + " = " + radias);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cube edge from the volume by cube root; for example 27 gives 3.
     */
    private void getResultVolumeCube() {
        try {
            if (!isResult) {
                isResult = true;
                if (!etVolume.getText().toString().trim().equalsIgnoreCase("")) {
                    double volume = Utils.parseDoubleValue(etVolume.getText().toString().trim()) * Math.pow(new UnitDialog(getActivity(), lblCm3, lblCm3Hiddenn, etVolume).evaluate(Integer.parseInt(lblCm3Hiddenn.getText().toString().trim()), 2, 1), 3);
                    double radias = Math.cbrt(volume);
                    etRadius.setText(Utils.decimalFormater(new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etRadius).evaluate(2, Integer.parseInt(lblCmHiddenn.getText().toString().trim()), radias)) + "");
                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.insert(title, "Math.cbrt(" + volume + ") = " + radias);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    * Opens the unit dialog for the clicked unit label.
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCm:
                // The flag is set before the unit dialog opens for an input: the radius/edge, the
                // sphere or cube volume, or a cone or cuboid length. That field's watcher then
                // skips the dialog's conversion, and onDismiss clears the flag when the dialog
                // converted nothing. The volume labels convert by the cube of the length factor.
                isResult = true;
                UnitDialog dialogRR = new UnitDialog(getActivity(), lblCm, lblCmHiddenn, etRadius);
                dialogRR.setOnDismissListener(this);
                dialogRR.show();
                break;
            case R.id.lblCm3:
                isResult = true;
                UnitDialog dialogV = new UnitDialog(getActivity(), lblCm3, lblCm3Hiddenn, etVolume);
                dialogV.power = 3;
                dialogV.label = "%s³";
                dialogV.setOnDismissListener(this);
                dialogV.show();
                break;
            case R.id.lblCm3Cone:
                UnitDialog dialogVC = new UnitDialog(getActivity(), lblCm3Cone, lblCm3HiddennCone, etVolumeCone);
                dialogVC.power = 3;
                dialogVC.label = "%s³";
                dialogVC.show();
                break;
            case R.id.lblCm3RC:
                UnitDialog dialogVR = new UnitDialog(getActivity(), lblCm3RC, lblCm3HiddennRC, etVolumeRC);
                dialogVR.power = 3;
                dialogVR.label = "%s³";
                dialogVR.show();
                break;
            case R.id.lblCmCone://Cone
                isResult = true;
                UnitDialog dialogRC = new UnitDialog(getActivity(), lblCmCone, lblCmHiddennCone, etRadiusCone);
                dialogRC.setOnDismissListener(this);
                dialogRC.show();
                break;
            case R.id.lblCmHeightCone:
                isResult = true;
                UnitDialog dialogHC = new UnitDialog(getActivity(), lblCmHeightCone, lblCmHiddennHeightCone, etHeightCone);
                dialogHC.setOnDismissListener(this);
                dialogHC.show();
                break;
            case R.id.lblCmHeightRC:
                isResult = true;
                UnitDialog dialogHR = new UnitDialog(getActivity(), lblCmHeightRC, lblCmHiddennHeightRC, etHeightRC);
                dialogHR.setOnDismissListener(this);
                dialogHR.show();
                break;
            case R.id.lblCmLength:
                isResult = true;
                UnitDialog dialogLR = new UnitDialog(getActivity(), lblCmLength, lblCmHiddennLength, etLength);
                dialogLR.setOnDismissListener(this);
                dialogLR.show();
                break;
            case R.id.lblCmWidth:
                isResult = true;
                UnitDialog dialogWR = new UnitDialog(getActivity(), lblCmWidth, lblCmHiddennWidth, etWidth);
                dialogWR.setOnDismissListener(this);
                dialogWR.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isResult = false;
    }

    /*
    * Sets up the toolbar titles and icons of the main screen for this calculator.
    * */
    @Override
    public void onStart() {
        // Runs each time the fragment starts, so the shared toolbar shows this calculator's titles
        // and icons again after another screen changed them.
        super.onStart();
    /*
    * Getting the string values according to the fragment.
    * */
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.geometry_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.volume_calculatore));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Records when this screen last started.
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
