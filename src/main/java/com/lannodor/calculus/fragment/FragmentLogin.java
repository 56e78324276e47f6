/*
 * Sign-in screen with three routes, each ending by storing the user id preference and leaving
 * through closeLogin. Email and password are validated and posted to a login endpoint. A Facebook
 * login fetches the profile with a Graph request, and a Google result is handed in through
 * handleSignInResult; both of these post the email and the provider ids to a registration check,
 * which either logs the user in or opens a prefilled registration screen. strEmail and the
 * provider ids are shared between these callbacks, and onResume also leaves the screen once a user
 * id is stored.
 */
package com.lannodor.calculus.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityRegistration;
import com.lannodor.calculus.activity.ForgotPasswordDialog;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set by the constructor, so it holds the most recently constructed instance; getInstance
     * creates one only when none has been made yet.
     */
    public static FragmentLogin mInstance;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;
    @BindView(R.id.btnForgotPassword)
    Button btnForgotPassword;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    GoogleApiClient mGoogleApiClient;
    String strEmail = "", strPassword = "";

    AccessTokenTracker accessTokenTracker;
    /**
     * Public so the host activity can pass activity results to it, because the Facebook login
     * callback registered on it is only delivered that way.
     */
    public CallbackManager callbackManager;
    /**
     * These stay empty until a provider fills them; the registration check always sends both ids,
     * so the id of the provider not used in this login keeps whatever it last held.
     */
    String facebook_id = "", gmail_id = "", strName = "";
    public FragmentLogin() {
        mInstance = this;
    }

    public synchronized static FragmentLogin getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentLogin();
        }
        return mInstance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The SDK is initialised before inflating because the layout contains the Facebook login
        // button.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_login, null, false);
        ButterKnife.bind(this, view);
        try {
            // Ends any earlier Facebook session so each visit starts signed out; failures are
            // ignored.
            LoginManager.getInstance().logOut();
        } catch (Exception ex){}
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEmail.setText("");
                etPassword.setText("");
            }
        });

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // A client is built only when none exists or the existing one is not connected.
        // enableAutoManage ties the client to the activity lifecycle and allows one managed client
        // per id per activity, so rebuilding can throw; the error is then printed and the field
        // keeps its old value.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                        .enableAutoManage(getActivity(), this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        btnLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);

        btnFacebook.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        callbackManager = CallbackManager.Factory.create();
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // The profile is fetched asynchronously with the fields listed below, and the
                // handler copies email, id and name into the shared fields before running the
                // registration check.
                final GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    strEmail = object.getString("email");
                                    facebook_id = object.getString("id");
                                    strName = object.getString("name");
                                    etEmail.setText(strEmail);
                                    checkLoginFBandGmail();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_email));
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
                // Any previous tracker is stopped before a new one replaces it, so only one
                // tracker listens for token changes.
                if (accessTokenTracker != null) {
                    accessTokenTracker.stopTracking();
                }
                accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        // A null token means the Facebook session ended, so the shown email and
                        // the Facebook id are cleared.
                        if (currentAccessToken == null) {
                            etEmail.setText("");
                            facebook_id = "";
                        }
                    }
                };
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        return view;
    }

    /**
     * Copies the trimmed inputs into strEmail and strPassword, then checks for an empty email,
     * then the email format, then an empty password; the first failure shows its alert and returns
     * false.
     */
    public boolean checkValidation() {
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_email));
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.valid_email));
            return false;
        } else if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(getActivity(), getResources().getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoogleSignIn :
                // The intent is started from the activity, so the result reaches the host
                // activity's onActivityResult under FragmentLoginGoogle.RC_SIGN_IN, and
                // handleSignInResult is public so it can receive that result.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                FragmentActivity activity = getActivity();
                ActivityRegistration.getInstance();
                activity.startActivityForResult(signInIntent, FragmentLoginGoogle.RC_SIGN_IN);
                break;
            case R.id.btnFacebook:

                break;
            case R.id.btnCancel:
                closeLogin();
                break;
            case R.id.btnForgotPassword:
                new ForgotPasswordDialog(getActivity()).show();
                break;
            case R.id.btnRegistration:
                startActivity(new Intent(getActivity(), ActivityRegistration.class));
                break;
            case R.id.btnLogin:
                // Nothing is sent unless the inputs are valid and a network is reported; the
                // request posts the email, the password and the stored device token.
                if (checkValidation() && Utils.isNetworkConnected(getActivity())) {
                    final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
                    Ion.with(getActivity()).load("POST", "https://apps.app-backend.example/login.php")
                            .setBodyParameter("user_email", strEmail)
                            .setBodyParameter("user_pass", strPassword)
                            .setBodyParameter("device_token", Pref.getString(getActivity(), AppConstant.DEVICE_TOKEN))
                            .asString().setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // The progress dialog is dismissed first, so it closes on every
                            // outcome, including a failed request.
                            dialog.dismiss();
                            try {
                                if (Utils.isValidData(result, getActivity(), true)) {
                                    JSONObject object = new JSONObject(result);
                                    // getString returns the user value as text whether it arrived
                                    // as a string or as a nested object, and that text is parsed
                                    // again into an object.
                                    JSONObject objectUser = new JSONObject(object.getString("user"));
                                    Pref.putString(getActivity(), AppConstant.USER_ID, objectUser.getString("id"));
                                    closeLogin();
                                }
                            } catch (Exception exx) {
                                exx.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Titles the shared toolbar for sign-in and hides the calculator-only buttons, keeping
        // refresh, which here clears the fields.
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.sign_in));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
        MainActivity.getInstance().llOption.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user id stored by any route, including one that finished while this screen was paused,
        // closes the screen when it resumes.
        if (!Pref.getString(getActivity(), AppConstant.USER_ID).equalsIgnoreCase("")) {
            closeLogin();
        }
    }

    /* back to the screen the login was opened from, or home when it was opened from home */
    private void closeLogin() {
        // popBackStack only queues the pop, so the count read next still includes this entry; a
        // count of one or less means nothing lay beneath the login.
        getActivity().getSupportFragmentManager().popBackStack();
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            if (MainActivity.getInstance().frameContainer2.getVisibility() == View.VISIBLE) {
                MainActivity.getInstance().selectDrawerItemMain(100, getResources().getString(R.string.simple_calculator));
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Failed Google results are ignored; on success the account's email and id replace the shared
     * values, a missing display name becomes empty, and the registration check runs.
     */
    public void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText("" + acct.getEmail());
            strName = acct.getDisplayName() != null ? acct.getDisplayName() : "";
            strEmail = acct.getEmail();
            gmail_id = acct.getId();
            checkLoginFBandGmail();
        }
    }

    /**
     * Posts the email, both provider ids and the device token, and does nothing when no network is
     * reported.
     */
    private void checkLoginFBandGmail() {
        if (Utils.isNetworkConnected(getActivity())) {
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            Ion.with(getActivity()).load("POST", "https://apps.app-backend.example/chk-registration.php")
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("facebook_id", facebook_id)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("device_token", Pref.getString(getActivity(), AppConstant.DEVICE_TOKEN))
                    .asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    dialog.dismiss();
                    try {
                        // This marker is stored on every completed request, before the response is
                        // examined.
                        Pref.putString(getActivity(), AppConstant.GMAIL_FACEBOOK, "true");
                        if (Utils.isValidData(result, getActivity(), false)) {
                            JSONObject object = new JSONObject(result);
                            JSONObject objectUser = new JSONObject(object.getString("user"));
                            Pref.putString(getActivity(), AppConstant.USER_ID, objectUser.getString("id"));
                            closeLogin();
                        } else {
                            // When isValidData rejects the response, the registration screen opens
                            // prefilled with the email, the name and both ids.
                            startActivity(new Intent(getActivity(), ActivityRegistration.class).putExtra("email", strEmail).putExtra("name", strName).putExtra("id", facebook_id).putExtra("gmail_id", gmail_id));
                        }
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases what onCreateView set up: the token tracker and the auto-managed Google client,
        // so that a later view can register a new client; errors from the client are printed.
        super.onDestroy();
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        if (mGoogleApiClient != null) {
            try {
                mGoogleApiClient.stopAutoManage(getActivity());
                mGoogleApiClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
