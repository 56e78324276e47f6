/*
 * Sign-up screen that collects first name, last name, email and password, either typed in or
 * filled from a Facebook or Google sign-in, and posts them with Ion. Each path that succeeds calls
 * doRegidtration, which re-reads the name and email fields, so the social callbacks only need to
 * fill the text fields first; typed input passes through checkValidation before that. On a reply
 * accepted by Utils.isValidData, the returned user id is stored in preferences and the screen
 * finishes. The string fields carry state between validation, the social callbacks and the request
 * body.
 */
package com.lannodor.calculus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.TrackEvent;
import com.lannodor.calculus.helper.Utils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistration extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart; any other
     * code is handed to the Facebook callback manager.
     */
    public static final int RC_SIGN_IN = 9001;
    /**
     * Set by the constructor and cleared in onDestroy only if it still points to this instance, so
     * destroying an older activity does not erase a newer one's reference.
     */
    public static ActivityRegistration mInstance = null;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    /**
     * Form values and social ids shared across methods. They start empty, so a Google sign-up, for
     * example, sends an empty facebook_id unless one was set earlier.
     */
    String strName = "", strLastName = "", strEmail = "", strPassword = "", strConfirmPassword = "", facebook_id = "", gmail_id = "";
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.btnGoogleSignIn)
    SignInButton btnGoogleSignIn;
    @BindView(R.id.btnFacebook)
    LoginButton btnFacebook;

    /**
     * Replaced on each Facebook login success so the form is cleared when the token goes away; the
     * old one is stopped before replacement and again in onDestroy.
     */
    AccessTokenTracker accessTokenTracker;
    CallbackManager callbackManager;
    GoogleApiClient mGoogleApiClient;


    public ActivityRegistration() {
        mInstance = this;
    }

    public static synchronized ActivityRegistration getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityRegistration();
        }
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before setContentView because the layout inflates the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);

        // Any earlier Facebook session is logged out so each visit starts signed out; a failure
        // here is ignored.
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
        }

        // When launched with an "email" extra, sign-up runs at once from the extras. A "name" of
        // "x y" splits into first name "x" and last name "y"; a name of one word, or of more than
        // two, leaves the last-name field as it was.
        if (getIntent().hasExtra("email")) {
            strEmail = getIntent().getExtras().getString("email");
            facebook_id = getIntent().getExtras().getString("id");
            gmail_id = getIntent().getExtras().getString("gmail_id");
            String name = getIntent().getExtras().getString("name");
            String[] myArray = name.split(" ");
            if (myArray.length != 0) {
                etName.setText("" + myArray[0]);
                if (myArray.length == 2) {
                    etLastName.setText("" + myArray[1]);
                }
            }
            etEmail.setText(strEmail);
            doRegidtration();
        }
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText(getResources().getString(R.string.sign_up));
        tvSubTitle.setVisibility(View.GONE);

        // ivRefresh clears the form fields in onClick.
        ivRefresh.setOnClickListener(this);
        btnRegistration.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        // "email" must be among the permissions, because the Graph callback below reads the email
        // field.
        btnFacebook.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));

        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        // On login, a Graph "me" request fetches profile fields asynchronously. Its callback fills
        // the form and registers, or shows the enter-email alert when getString finds a key, such
        // as email, missing from the JSON.
        btnFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            strEmail = object.getString("email");
                            facebook_id = object.getString("id");
                            String name = object.getString("name");
                            String[] myArray = name.split(" ");
                            if (myArray.length != 0) {
                                etName.setText("" + myArray[0]);
                                if (myArray.length == 2) {
                                    etLastName.setText("" + myArray[1]);
                                }
                            }
                            etEmail.setText(strEmail);
                            doRegidtration();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogAlert.showAlertDialog(ActivityRegistration.this, getResources().getString(R.string.enter_email));
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // This list decides which keys the response JSON carries; id, name and email must
                // be in it for the callback's getString calls to succeed.
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
                // A tracker from an earlier login is stopped before a new one is created, so only
                // one tracker clears the form on logout.
                if (accessTokenTracker != null) {
                    accessTokenTracker.stopTracking();
                }
                accessTokenTracker = new AccessTokenTracker() {
                    // AccessTokenTracker to manage logout
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        // A null current token means the Facebook session ended, so the social
                        // fields and facebook_id are reset.
                        if (currentAccessToken == null) {
                            etEmail.setText("");
                            etName.setText("");
                            etLastName.setText("");
                            facebook_id = "";
                        }
                    }
                };
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });


        // Email is requested so handleSignInResult can put the account's email into the form. The
        // client built next is auto-managed: it connects and disconnects with this activity's
        // lifecycle and reports failures to onConnectionFailed.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    /**
     * Reads and trims every field into the shared strings, then checks them in form order, shows
     * the first failing message and returns false. For example, a password "abc" with confirmation
     * "abd" passes the empty check and fails the case-sensitive equality check. The email format
     * is judged by Utils.checkEmail.
     */
    public boolean checkValidation() {
        strName = etName.getText().toString().trim();
        strLastName = etLastName.getText().toString().trim();
        strEmail = etEmail.getText().toString().trim();
        strPassword = etPassword.getText().toString().trim();
        strConfirmPassword = etConfirmPassword.getText().toString().trim();

        if (strName.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_first_name));
            return false;
        }
        if (strLastName.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_last_name));
            return false;
        }
        if (strEmail.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_email));
            return false;
        } else if (!Utils.checkEmail(strEmail)) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.valid_email));
            return false;
        }
        if (strPassword.equalsIgnoreCase("")) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_password));
            return false;
        } else if (!strPassword.equals(strConfirmPassword)) {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_confirm_password_same));
            return false;
        }
        return true;
    }

    /**
     * Sends the POST only when a network is available; with no network nothing is sent and no
     * message is shown. The password fields are not re-read here, so the social paths send
     * whatever checkValidation last stored, which starts out empty.
     */
    private void doRegidtration() {
        // The Google and Facebook paths fill only the fields, so the values are read from them here
        strName = etName.getText().toString().trim();
        strLastName = etLastName.getText().toString().trim();
        strEmail = etEmail.getText().toString().trim();
        TrackEvent.eventTrack(this, "SIGNUP", "Default", "", "Default");
        if (Utils.isNetworkConnected(this)) {
            //create an ProgressDialog
            final ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.please_wait));
            // The user login is the part of the email before the first "@", so "a@b" gives "a".
            String[] myArray = strEmail.split("@");
            Ion.with(this).load("POST", "https://apps.calculus.example/registration.php")
                    .setBodyParameter("user_login", myArray[0])
                    .setBodyParameter("user_email", strEmail)
                    .setBodyParameter("user_first", strName)
                    .setBodyParameter("user_last", strLastName)
                    .setBodyParameter("user_pass", strPassword)
                    .setBodyParameter("user_pass_confirm", strConfirmPassword)
                    .setBodyParameter("facebook_id", facebook_id)
                    .setBodyParameter("gmail_id", gmail_id)
                    .setBodyParameter("device_token", Pref.getString(this, AppConstant.DEVICE_TOKEN))
                    .asString().setCallback(new FutureCallback<String>() {
                // Runs when the request completes or fails; the progress dialog is always
                // dismissed first.
                @Override
                public void onCompleted(Exception e, String result) {
                    dialog.dismiss();
                    try {
                        // Utils.isValidData decides whether the reply counts as success. Only then
                        // is the nested "user" value read as text, parsed again, and its id stored
                        // under USER_ID before the screen closes. Parsing errors are caught and
                        // printed, and the screen stays open.
                        if (Utils.isValidData(result, ActivityRegistration.this, true)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonUser = new JSONObject(jsonObject.getString("user"));
                            Pref.putString(ActivityRegistration.this, AppConstant.USER_ID, jsonUser.getString("id"));
                            finish();
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRegistration:
                Utils.hideKeyBoard(this);
                if (checkValidation())
                    doRegidtration();
                break;
            // Clears all five text fields; the shared strings and social ids keep their values
            // until they are next read or set.
            case R.id.ivRefresh:
                etName.setText("");
                etLastName.setText("");
                etEmail.setText("");
                etPassword.setText("");
                etConfirmPassword.setText("");
                break;
            case R.id.ivBack:
                TrackEvent.eventTrack(this, "SIGNUP", "Back", "", "Back Press");
                onBackPressed();
                break;
            // Opens the Google sign-in flow, whose result returns to onActivityResult with
            // RC_SIGN_IN.
            case R.id.btnGoogleSignIn:
                TrackEvent.eventTrack(this, "SIGNUP", "Gmail", "", "Gmail Login");
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
        }
    }

    /**
     * Both sign-in flows return here. RC_SIGN_IN goes to the Google handler, and every other
     * request code is passed to the Facebook callback manager, which delivers it to the
     * LoginButton callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            TrackEvent.eventTrack(this, "SIGNUP", "Facebook", "", "Facebook Login");
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success the account's email and id fill the form and registration starts; a failed result
     * does nothing. A null display name becomes "", which splits into one empty part and blanks
     * the first-name field.
     */
    public void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            etEmail.setText("" + acct.getEmail());
            gmail_id = acct.getId();
            String name = acct.getDisplayName();
            if (name == null) {
                name = "";
            }
            String[] myArray = name.split(" ");
            if (myArray.length != 0) {
                etName.setText("" + myArray[0]);
                if (myArray.length == 2) {
                    etLastName.setText("" + myArray[1]);
                }
            }
            doRegidtration();
        }
    }

    /**
     * Stops the token tracker so it no longer writes to the form after destruction, then releases
     * the static instance if it is still this one.
     */
    @Override
    protected void onDestroy() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Connection failures of the auto-managed Google client arrive here and are not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

}
