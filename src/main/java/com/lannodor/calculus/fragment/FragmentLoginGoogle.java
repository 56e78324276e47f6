/*
 * Shows a Google sign-in button, runs the Google sign-in flow and registers the resulting account
 * with a backend by HTTP POST. onCreateView builds a GoogleApiClient auto-managed by the host
 * activity, and a click starts the sign-in intent on that activity under RC_SIGN_IN.
 * handleSignInResult copies the account fields into instance strings, which checkLoginFBandGmail
 * then posts. A successful reply stores the user id and email in preferences, saves any returned
 * tracking rows to the database and opens MainActivity.
 */
package com.lannodor.calculus.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLoginGoogle extends Fragment implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code attached to the sign-in intent; the result returns to the host activity tagged
     * with this value.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Written by handleSignInResult and read by checkLoginFBandGmail; the empty defaults mean a
     * one-word name is posted with user_last as "".
     */
    String strEmail = "", gmail_id = "", strName = "", strFirst = "",strLast = "";
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    GoogleApiClient mGoogleApiClient;
    public static FragmentLoginGoogle mInstance;

    /**
     * Because the constructor also stores itself in mInstance, this returns the most recently
     * constructed instance, including one the framework recreated, not necessarily the first.
     */
    public static synchronized FragmentLoginGoogle getInstance() {
        if (mInstance == null)
            mInstance = new FragmentLoginGoogle();

        return mInstance;
    }

    public FragmentLoginGoogle() {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_google, null, false);
        ButterKnife.bind(this, view);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // A client is built only when there is none or the existing one is not connected; a
        // connected client is reused across view recreations.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            try {
                // A second enableAutoManage on the same activity throws, and the catch then keeps
                // the previous client in mGoogleApiClient.
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                        .enableAutoManage(getActivity(), this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
                mGoogleApiClient.connect();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        btnGoogleSignIn.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoogleSignIn:
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // Started on the activity rather than the fragment, so the result arrives in the
                // activity's onActivityResult.
                getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconfigures the shared toolbar of the MainActivity instance on every start: the title
        // becomes the sign-in text and the subtitle, icons and option row are hidden.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sign_in));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
        MainActivity.getInstance().llOption.setVisibility(View.GONE);
    }

    /* takes the account data from a successful sign-in and registers it with the server */
    public void handleSignInResult(GoogleSignInResult result) {
        // The status is logged on every result, successful or not.
        Log.v("error", "error: " + result.getStatus().toString());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // Names are split on single spaces: "Jo Ann Lee" gives first "Jo" and last "Ann", and
            // later words are dropped; a null name becomes "", which splits to one empty element,
            // so strFirst is "".
            strName = acct.getDisplayName() != null ? acct.getDisplayName() : "";
            strEmail = acct.getEmail();
            gmail_id = acct.getId();
            String[] array = strName.split(" ");
            if (array.length != 0) {
                strFirst = array[0];
            }
            if (array.length > 1) {
                strLast = array[1];
            }

            // Runs only on success; a failed or cancelled sign-in leaves the screen unchanged.
            checkLoginFBandGmail();
        }
    }

    /**
     * Connection failures reported by the auto-managed client are received but not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /*send the Google account to the server and open the main screen if the login is successful */
    private void checkLoginFBandGmail() {
        // With no network nothing is sent and no progress dialog appears.
        if (Utils.isNetworkConnected(getActivity())) {
            final ProgressDialog progress1 = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            String[] array = strEmail.split("@");
            Ion.with(getActivity())
                    .load("POST", "https://backend.example/google_signup.php")
                    .setBodyParameter("user_login", array[0])
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("user_name", strName)
                    .setBodyParameter("user_first", strFirst)
                    .setBodyParameter("user_last", strLast)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("device_token", Pref.getString(getActivity(), AppConstant.DEVICE_TOKEN))
                    .setBodyParameter("device_id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    // Dismissed first so the dialog closes on every completion, including errors
                    // and invalid replies.
                    progress1.dismiss();
                    try {
                        // The exception argument is not inspected; the reply is processed only
                        // when Utils.isValidData accepts the result.
                        if (Utils.isValidData(result, getActivity(), true)) {
                            JSONObject jObj = new JSONObject(result);
                            // Reading "user" with getString and parsing again works whether the
                            // server sends a nested object or a JSON string holding one.
                            JSONObject jsonObject1 = new JSONObject(jObj.getString("user"));
                            String user_id = jsonObject1.getString("id");
                            Pref.putString(getActivity(), AppConstant.USER_ID, user_id);
                            Pref.putString(getActivity(), AppConstant.EMAIL, strEmail);
                            if (jsonObject1.has("track_result")) {
                                // track_result is parsed the same way; each element must carry all
                                // six Offer fields, or getString throws and the loop stops.
                                JSONArray jsonArray = new JSONArray(jsonObject1.getString("track_result"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String OfferCode = jsonObject.getString("OfferCode");
                                    String OfferTime = jsonObject.getString("OfferTime");
                                    String OfferCount = jsonObject.getString("OfferCount");
                                    String OfferCreatedDate = jsonObject.getString("OfferCreatedDate");
                                    String OfferUpdatedDate = jsonObject.getString("OfferUpdatedDate");
                                    String OfferName = jsonObject.getString("OfferName");

                                    // Each returned offer is inserted with "1" as its third
                                    // argument, using a fresh DBHelper per row.
                                    new DBHelper(getActivity()).insertTracking(OfferCode, OfferCount, "1", OfferName, OfferCreatedDate, OfferUpdatedDate, OfferTime);
                                }
                            }
                            // Runs even when no track_result was returned.
                            new DBHelper(getActivity()).updateTrackingSatusAll();

                            // Opens a new MainActivity and finishes the current host activity,
                            // leaving the login screen off the back stack.
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        }
                    } catch (Exception e1) {
                        // Any parse or database error ends processing here; preferences already
                        // written stay written and no navigation happens.
                        e1.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            try {
                // Releasing the auto-manage slot lets a later client register on the same activity
                // without enableAutoManage throwing.
                mGoogleApiClient.stopAutoManage(getActivity());
                mGoogleApiClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
