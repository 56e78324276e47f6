/*
 * Lets a signed-in user change their password. The button runs checkValidation, which stores the
 * trimmed field values in instance fields, and then posts the user id and those values to a remote
 * endpoint with Ion; the reply is shown in an alert. The fragment also drives the host activity's
 * shared toolbar: onStart sets the title and icon visibility, and onCreateView points the refresh
 * icon at this form.
 */
package com.lannodor.calculus.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import org.json.JSONObject;

/*changePassword*/
public class FragmentChangePassword extends Fragment implements View.OnClickListener {
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;

    /**
     * Trimmed inputs written by checkValidation and read when the request body is built, so
     * validation must run first.
     */
    String strOldpassword = "", strPassword = "", strConfirmPassword = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changepassword, null, false);
        ButterKnife.bind(this, view);
        // The refresh icon is shared through MainActivity, so this replaces the listener any
        // earlier screen set; here it only empties the three fields.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etOldPassword.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");
            }
        });
        btnChangePassword.setOnClickListener(this);

        return view;
    }

    //    Edittext Checking
    public boolean checkValidation() {
        // Checks stop at the first failure, each showing one alert and returning false: empty old
        // password, then empty new password, then new and confirm differing. Trimming first means
        // "abc " matches "abc" and a blank-only entry counts as empty.
        strOldpassword = etOldPassword.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();
        if (strOldpassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_old_password));
            return false;
        } else if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_password));
            return false;
        } else if (!strPassword.equals(strConfirmPassword)) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_confirm_password_same));
            return false;
        } else {
            return true;
        }
    }

    //    When Click  execute code
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChangePassword:
                if (checkValidation()) {
                    // Without a network connection the click ends here with no request sent.
                    if (Utils.isNetworkConnected(getActivity())) { // is network connection available
                        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
                        // The user id comes from preferences, and the three values are the ones
                        // checkValidation just stored. They are sent as form parameters, and the
                        // reply is read as a raw string.
                        Ion.with(this).load("POST", "https://api.mathtool.example/changepassword.php")
                                .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                                .setBodyParameter("user_old_pass", strOldpassword)
                                .setBodyParameter("user_pass", strPassword)
                                .setBodyParameter("user_pass_confirm", strConfirmPassword)
                                .asString().setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String s) {
                                // Dismissed before parsing, so the progress dialog closes even
                                // when the reply is rejected or parsing throws.
                                dialog.dismiss();
                                try {
                                    // The exception e is not read; what happens depends only on
                                    // isValidData accepting s.
                                    if (Utils.isValidData(s, getActivity(), true)) {
                                        JSONObject jsonObjectData = new JSONObject(s);
                                        // The alert shows the "errors" value whatever the outcome.
                                        // A reply lacking that key throws, the catch prints it,
                                        // and the fields keep their text.
                                        String msg = jsonObjectData.getString("errors");
                                        DialogAlert.showAlertDialog(getActivity(), msg);
                                        etConfirmPassword.setText("");
                                        etOldPassword.setText("");
                                        etPassword.setText("");
                                    }

                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        });

                    }

                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only refresh stays visible among the toolbar icons here, and the subtitle is hidden.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.change_password));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);

    }
}
