/*
 * Drives the app end to end through account jobs: Google, Facebook and email login, registration,
 * forgotten and changed passwords, logout, favourites kept on the backend, feedback, invite, and
 * the install and tracking reports sent at start. Each test begins from the MainActivity that
 * AppCase builds and acts through drawer items, clicks and typed text. Sign-in requests are
 * answered by feeding a result intent to the screen that started them. Backend state is set up or
 * checked either directly with post, which fails unless the answer reports success, or through
 * BackendStandIn's readers. AppCase starts the backend once per class, so every new user gets its
 * own address from newEmail.
 */
package com.lannodor.calculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.activity.ActivityRegistration;
import com.lannodor.calculus.activity.AppInviteWithFacebook;
import com.lannodor.calculus.activity.FavUnfavDialog;
import com.lannodor.calculus.activity.FeedbackDialog;
import com.lannodor.calculus.activity.ForgotPasswordDialog;
import com.lannodor.calculus.fragment.FragmentChangePassword;
import com.lannodor.calculus.fragment.FragmentFavourite;
import com.lannodor.calculus.fragment.FragmentLogin;
import com.lannodor.calculus.fragment.FragmentLoginGoogle;
import com.lannodor.calculus.fragment.FragmentSquareRoot;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.model.NavigationItem;
import com.lannodor.calculus.model.NavigationSubItem;
import com.lannodor.calculus.standin.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts, favourites on the backend, feedback, invite and the reports, each from the app's start
 * through the backend stand-in and the sign-in stand-ins.
 */
public class AccountsTest extends AppCase {

    /**
     * Appended to each newEmail address so two addresses made in the same nanoTime reading still
     * differ. It is static so it keeps counting across the fresh instance JUnit makes for each
     * test method.
     */
    private static int unique;

    // ---- Jobs ----------------------------------------------------------------------------

    @Test
    public void googleSignInFromSettingsLogsInAndRestarts() throws Exception {
        String email = newEmail();
        // The account is created with a gmail_id of "g-" plus the email, so the later sign-in
        // answer carrying that id finds a known user and logs in instead of registering.
        String id = idOf(user(post("registration.php", "user_email", email, "gmail_id", "g-" + email)));
        // Stores a backend tracking row with count 3 for code SC. After login, trackingRow is
        // expected to read "SC 3 1" locally, so the login is expected to bring the user's rows
        // into the local tracking table.
        post("exporttrackdata.php", "user_id", id, "tracking_data",
                "[{\"OfferCode\":\"SC\",\"OfferTime\":\"0\",\"OfferCount\":\"3\",\"OfferCreatedDate\":\"2024-01-01 10:00:00\","
                        + "\"OfferUpdatedDate\":\"2024-01-02 10:00:00\",\"OfferName\":\"Simple\"}]");
        // While logged out, drawer item 1608 is labelled Login. After the restart it must read
        // Logout.
        assertEquals("Login", drawerLabel(1608));
        assertTrue(open(1608) instanceof FragmentLoginGoogle);
        click(R.id.btnGoogleSignIn);
        // The id "g-" plus email matches the gmail_id posted above.
        answer(activity, "com.google.android.gms.auth.stand_in.SIGN_IN", "g-" + email, email, "Ann Lee");
        // After login the app starts MainActivity again and finishes itself. The intent it fired
        // is kept so restart can rebuild the activity from it.
        Intent restart = waitForIntent(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(id, pref(AppConstant.USER_ID));
        assertEquals(email, pref(AppConstant.EMAIL));
        assertEquals("SC 3 1", trackingRow("SC"));
        // restart replaces both controller and activity, so the drawer check that follows reads
        // the new window.
        restart(restart);
        assertEquals("Logout", drawerLabel(1608));
    }

    @Test
    public void logoutClearsUserAndFavourites() {
        // The logged-in state is written straight into prefs rather than reached through a login.
        // FAV_LIST_STORE and a local favourite row give logout something to clear.
        Pref.putString(activity, AppConstant.USER_ID, "1");
        Pref.putString(activity, AppConstant.FAV_LIST_STORE, "true");
        new DBHelper(activity).insertFav("9010", "Square root");
        // logout answers the confirm dialog. Afterwards USER_ID must read as an empty string and
        // the local favourite table must hold no rows.
        logout();
        assertEquals("", pref(AppConstant.USER_ID));
        assertEquals(0, new DBHelper(activity).showFav().size());
        assertEquals("Login", drawerLabel(1608));
    }

    @Test
    public void emailLoginFromTheFavouritePromptChecksAndLogsIn() {
        selectTab(s(R.string.currency_convertor));
        openLoginFromStar();
        // Cancel on the login screen goes back to the home pages: frameContainer is shown and the
        // calculator area frameContainer2 is gone.
        click(R.id.btnCancel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frameContainer2).getVisibility());
        selectTab(s(R.string.currency_convertor));
        openLoginFromStar();
        click(R.id.btnLogin);
        // The checks come in a fixed order: empty email, malformed email, then empty password.
        // These alerts appear at once, so they are read without waiting. "demo@calculus" fails the
        // format check.
        assertEquals(s(R.string.enter_email), alert());
        type(R.id.etEmail, "demo@calculus");
        click(R.id.btnLogin);
        assertEquals(s(R.string.valid_email), alert());
        type(R.id.etEmail, "demo@calculus.example");
        click(R.id.btnLogin);
        assertEquals(s(R.string.enter_password), alert());
        type(R.id.etPassword, "wrong");
        click(R.id.btnLogin);
        // A well-formed but wrong password is judged by the server, so its alert arrives later and
        // has to be polled.
        waitForAlert("Invalid email or password");
        type(R.id.etPassword, "demo1234");
        click(R.id.btnLogin);
        waitFor("logged in", () -> pref(AppConstant.USER_ID).equals("1"));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frameContainer2).getVisibility());
    }

    @Test
    public void registrationChecksThenRegisters() throws Exception {
        // ActivityRegistration is started by MainActivity, and waitForStarted builds it from the
        // fired intent. Later taps and fills act on that form, not on MainActivity.
        open(9010);
        openLoginFromStar();
        click(R.id.btnRegistration);
        Activity form = waitForStarted(activity, ActivityRegistration.class);
        // The form checks locally in this order: first name, last name, email, email format,
        // password, then that the confirmation matches. Each check blocks the next one.
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.enter_first_name), alert());
        fill(form, R.id.etName, "Cy");
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.enter_last_name), alert());
        fill(form, R.id.etLastName, "Moss");
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.enter_email), alert());
        fill(form, R.id.etEmail, "cy.moss");
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.valid_email), alert());
        fill(form, R.id.etEmail, "demo@calculus.example");
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.enter_password), alert());
        fill(form, R.id.etPassword, "pw12");
        fill(form, R.id.etConfirmPassword, "pw13");
        tap(form, R.id.btnRegistration);
        assertEquals(s(R.string.enter_confirm_password_same), alert());
        fill(form, R.id.etConfirmPassword, "pw12");
        tap(form, R.id.btnRegistration);
        waitForAlert("This email is already registered");
        String email = newEmail();
        fill(form, R.id.etEmail, email);
        tap(form, R.id.btnRegistration);
        // With a fresh address the form finishes itself once the server accepts.
        waitFor("registered", () -> form.isFinishing());
        // Logging in directly with the form's password shows the account was stored, and its id
        // must equal the one the app saved.
        JSONObject user = user(post("login.php", "user_email", email, "user_pass", "pw12"));
        assertEquals(user.getString("id"), pref(AppConstant.USER_ID));
        assertEquals("Cy Moss", user.getString("user_first") + " " + user.getString("user_last"));
        // The pause and resume let MainActivity react to the finished form. It is expected back on
        // FragmentSquareRoot, the screen drawer item 9010 opened before the login.
        controller.pause().resume();
        idle();
        assertTrue(current() instanceof FragmentSquareRoot);
    }

    @Test
    public void forgotPasswordChecksThenSendsANewPassword() throws Exception {
        String email = newEmail();
        // The account exists with password old1 before the dialog is used.
        post("registration.php", "user_email", email, "user_pass", "old1", "user_pass_confirm", "old1");
        open(9010);
        openLoginFromStar();
        click(R.id.btnForgotPassword);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForgotPasswordDialog);
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(s(R.string.enter_email), alert());
        ((TextView) dialog.findViewById(R.id.etEmail)).setText("nobody@");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(s(R.string.valid_email), alert());
        ((TextView) dialog.findViewById(R.id.etEmail)).setText(email);
        dialog.findViewById(R.id.btnSend).performClick();
        // Only a well-formed address reaches the server. The dialog closes once the server
        // confirms.
        waitForAlert("A new password has been sent to " + email);
        assertFalse(dialog.isShowing());
        // The last entry of resetOutbox is the newest mail. Its password is then used on the login
        // screen, which is still showing under the closed dialog.
        Map<String, String> mail = BackendStandIn.resetOutbox().get(BackendStandIn.resetOutbox().size() - 1);
        assertEquals(email, mail.get("email"));
        type(R.id.etEmail, email);
        type(R.id.etPassword, mail.get("password"));
        click(R.id.btnLogin);
        waitFor("logged in with the new password", () -> !pref(AppConstant.USER_ID).isEmpty());
    }

    @Test
    public void googleSignInFromLoginScreenRegistersNewAndLogsInKnown() throws Exception {
        String email = newEmail();
        open(9010);
        openLoginFromStar();
        click(R.id.btnGoogleSignIn);
        // The email is unknown to the backend, so this answer leads the app to start
        // ActivityRegistration. The form finishes without any field being filled.
        answer(activity, "com.google.android.gms.auth.stand_in.SIGN_IN", "g-" + email, email, "Di Park");
        Activity form = waitForStarted(activity, ActivityRegistration.class);
        waitFor("registered", () -> form.isFinishing());
        // The user is looked up by gmail_id. The picker's name "Di Park" is expected to be split
        // into user_first and user_last.
        JSONObject user = user(post("chk-registration.php", "gmail_id", "g-" + email));
        assertEquals(user.getString("id"), pref(AppConstant.USER_ID));
        assertEquals(email + " Di Park", user.getString("user_email") + " " + user.getString("user_first") + " " + user.getString("user_last"));

        controller.pause().resume();
        // Second round: the same Google id now belongs to a known user, so the sign-in must log in
        // directly with no registration form. The saved id must be the one from the first round.
        logout();
        open(9010);
        openLoginFromStar();
        click(R.id.btnGoogleSignIn);
        answer(activity, "com.google.android.gms.auth.stand_in.SIGN_IN", "g-" + email, email, "Di Park");
        waitFor("logged in", () -> pref(AppConstant.USER_ID).equals(idOf(user)));
    }

    @Test
    public void facebookLoginFromLoginScreenRegistersNewAndLogsInKnown() throws Exception {
        String email = newEmail();
        open(9010);
        openLoginFromStar();
        click(R.id.btnFacebook);
        // Same flow as the Google test, but with the Facebook action and a facebook_id of "f-"
        // plus the email.
        answer(activity, "com.facebook.stand_in.LOGIN", "f-" + email, email, "Ed Ruiz");
        Activity form = waitForStarted(activity, ActivityRegistration.class);
        waitFor("registered", () -> form.isFinishing());
        JSONObject user = user(post("chk-registration.php", "facebook_id", "f-" + email));
        assertEquals(user.getString("id"), pref(AppConstant.USER_ID));
        assertEquals(email + " Ed Ruiz", user.getString("user_email") + " " + user.getString("user_first") + " " + user.getString("user_last"));

        controller.pause().resume();
        logout();
        open(9010);
        openLoginFromStar();
        click(R.id.btnFacebook);
        answer(activity, "com.facebook.stand_in.LOGIN", "f-" + email, email, "Ed Ruiz");
        // The known Facebook id logs in straight away, and the saved id must match the account
        // created in the first round.
        waitFor("logged in", () -> pref(AppConstant.USER_ID).equals(idOf(user)));
    }

    @Test
    public void registrationScreenSignsUpWithGoogleAndFacebook() throws Exception {
        open(9010);
        openLoginFromStar();
        String google = newEmail();
        click(R.id.btnRegistration);
        Activity form = waitForStarted(activity, ActivityRegistration.class);
        // These sign-ins start from the registration form's own buttons, so answer is given to
        // form rather than to MainActivity.
        tap(form, R.id.btnGoogleSignIn);
        answer(form, "com.google.android.gms.auth.stand_in.SIGN_IN", "g-" + google, google, "Fay Ng");
        waitFor("registered by Google", () -> form.isFinishing());
        JSONObject user = user(post("chk-registration.php", "gmail_id", "g-" + google));
        assertEquals(google + " Fay Ng", user.getString("user_email") + " " + user.getString("user_first") + " " + user.getString("user_last"));

        controller.pause().resume();
        // The logout between the two rounds makes the second registration start from a logged-out
        // state again.
        logout();
        open(9010);
        openLoginFromStar();
        String facebook = newEmail();
        click(R.id.btnRegistration);
        Activity form2 = waitForStarted(activity, ActivityRegistration.class);
        tap(form2, R.id.btnFacebook);
        answer(form2, "com.facebook.stand_in.LOGIN", "f-" + facebook, facebook, "Gus Obi");
        waitFor("registered by Facebook", () -> form2.isFinishing());
        user = user(post("chk-registration.php", "facebook_id", "f-" + facebook));
        assertEquals(facebook + " Gus Obi", user.getString("user_email") + " " + user.getString("user_first") + " " + user.getString("user_last"));
        // Only the Facebook round checks the saved id, which must now be the Facebook user's.
        assertEquals(idOf(user), pref(AppConstant.USER_ID));
    }

    @Test
    public void changePasswordChecksAndTheServerVerifiesTheOldOne() throws Exception {
        String email = newEmail();
        // The user is registered with old1 and logged in by writing USER_ID, without going through
        // a login screen.
        String id = idOf(user(post("registration.php", "user_email", email, "user_pass", "old1", "user_pass_confirm", "old1")));
        Pref.putString(activity, AppConstant.USER_ID, id);
        assertTrue(open(1609) instanceof FragmentChangePassword);
        click(R.id.btnChangePassword);
        // Locally the screen checks only for an empty old password, an empty new password, and a
        // confirmation mismatch. "old2" passes these checks and is then rejected by the server.
        assertEquals(s(R.string.enter_old_password), alert());
        type(R.id.etOldPassword, "old2");
        click(R.id.btnChangePassword);
        assertEquals(s(R.string.enter_password), alert());
        type(R.id.etPassword, "new1");
        type(R.id.etConfirmPassword, "new2");
        click(R.id.btnChangePassword);
        assertEquals(s(R.string.enter_confirm_password_same), alert());
        type(R.id.etConfirmPassword, "new1");
        click(R.id.btnChangePassword);
        waitForAlert("Old password is wrong");
        type(R.id.etOldPassword, "old1");
        click(R.id.btnChangePassword);
        waitForAlert("Password changed successfully");
        // Success clears all three fields. The concatenation is empty only if each field is empty.
        assertEquals("", text(R.id.etOldPassword) + text(R.id.etPassword) + text(R.id.etConfirmPassword));
        // post asserts success, so a successful login with new1 proves the server stored the new
        // password.
        post("login.php", "user_email", email, "user_pass", "new1");
    }

    @Test
    public void favouriteStarAndFavouritesTab() throws Exception {
        open(9010);
        // While logged out, the star opens FavUnfavDialog instead of changing anything. Cancel
        // just closes it.
        click(R.id.ivFavUnFav);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof FavUnfavDialog);
        prompt.findViewById(R.id.btnCancel).performClick();

        String id = idOf(user(post("registration.php", "user_email", newEmail(), "user_pass", "p1", "user_pass_confirm", "p1")));
        Pref.putString(activity, AppConstant.USER_ID, id);
        click(R.id.ivFavUnFav);
        // Once logged in, each star tap toggles 9010 on the backend, and the star's content
        // description flips between the add and remove texts.
        waitFor("added", () -> BackendStandIn.favourites(id).contains("9010") && star().equals("Remove from favourites"));
        click(R.id.ivFavUnFav);
        waitFor("removed", () -> !BackendStandIn.favourites(id).contains("9010") && star().equals("Add to favourites"));

        // With no active network the star answers at once with an alert and stays clickable. Wi-Fi
        // is then restored so the later requests go out.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.ivFavUnFav);
        assertEquals(s(R.string.please_connect_network), alert());
        assertTrue(activity.findViewById(R.id.ivFavUnFav).isClickable());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));

        // The favourite is added on the backend directly. The Favourites tab must then list
        // exactly that one entry in its grid and set FAV_LIST_STORE to "true".
        post("favourite.php", "user_id", id, "calc_id", "9010", "is_fav", "1");
        open(1);
        selectTab(s(R.string.favourite));
        GridView grid = FragmentFavourite.getInstance().getView().findViewById(R.id.llFavourite);
        waitFor("favourites listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("true", pref(AppConstant.FAV_LIST_STORE));
        // getView builds a fresh row for entry 0. Clicking it must open the calculator with the
        // star already showing the remove text.
        grid.getAdapter().getView(0, null, grid).performClick();
        idle();
        assertTrue(current() instanceof FragmentSquareRoot);
        assertEquals("Remove from favourites", star());
    }

    @Test
    public void feedbackNeedsLoginAndSendsTheText() {
        open(1601);
        // Feedback refuses without a USER_ID. Once one is set, FeedbackDialog opens, rejects empty
        // text, and then sends.
        assertEquals(s(R.string.not_login), alert());
        Pref.putString(activity, AppConstant.USER_ID, "1");
        open(1601);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedbackDialog);
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(s(R.string.enter_feedback), alert());
        // The newEmail suffix makes the text unique, so the contains check can only match this
        // test's feedback.
        String text = "More unit converters please " + newEmail();
        ((TextView) dialog.findViewById(R.id.etFeedback)).setText(text);
        dialog.findViewById(R.id.btnSend).performClick();
        waitForAlert("Thank you for your feedback");
        assertFalse(dialog.isShowing());
        assertTrue(BackendStandIn.feedbackTexts().contains(text));
    }

    @Test
    public void inviteSharesTheTextAndStoreLinkAndCloses() {
        open(1606);
        Activity invite = waitForStarted(activity, AppInviteWithFacebook.class);
        // The invite screen fires a chooser whose EXTRA_INTENT holds the ACTION_SEND share. Its
        // text is the share text, a space, a newline, then the link, and the screen then finishes
        // itself.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(s(R.string.share_text_social) + " \n" + s(R.string.link), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void installReportAndTrackingRowsGoOutAtStart() throws Exception {
        // At start the app sends an install report and marks INSTALL_URL as "true".
        waitFor("install report taken", () -> pref(AppConstant.INSTALL_URL).equals("true"));
        assertFalse(BackendStandIn.installReports().isEmpty());
        String id = idOf(user(post("registration.php", "user_email", newEmail(), "user_pass", "p1", "user_pass_confirm", "p1")));
        Pref.putString(activity, AppConstant.USER_ID, id);
        open(800);
        open(7015);
        open(7015);
        // Opening 7015 twice gives the local LOAN row count 2 with status 0 before any export.
        assertEquals("LOAN 2 0", trackingRow("LOAN"));
        restart(new Intent(activity, MainActivity.class));
        // A fresh start exports the logged-in user's rows. The backend must then hold two rows,
        // BMIC then LOAN, and the local LOAN row must move to status 1.
        waitFor("rows exported", () -> BackendStandIn.trackingRows(id).size() == 2 && "LOAN 2 1".equals(trackingRow("LOAN")));
        assertEquals("BMIC 1", BackendStandIn.trackingRows(id).get(0).get("OfferCode") + " " + BackendStandIn.trackingRows(id).get(0).get("OfferCount"));
        assertEquals("LOAN 2", BackendStandIn.trackingRows(id).get(1).get("OfferCode") + " " + BackendStandIn.trackingRows(id).get(1).get("OfferCount"));
        // None of the install reports may carry this user's id.
        for (Map<String, String> report : BackendStandIn.installReports()) {
            assertNotEquals(id, report.get("user_id"));
        }
    }

    // ---- Steps ---------------------------------------------------------------------------

    /** Taps the favourite star while logged out and takes the prompt's login choice. */
    private void openLoginFromStar() {
        // Requires a logged-out user; getLatestDialog takes the newest dialog shown. The idle lets
        // the fragment transaction run before current() is checked.
        click(R.id.ivFavUnFav);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof FavUnfavDialog);
        prompt.findViewById(R.id.btnLogin).performClick();
        idle();
        assertTrue(current() instanceof FragmentLogin);
    }

    /** Settings, Logout, and yes. */
    private void logout() {
        open(1608);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm message is checked before the positive button is pressed.
        assertEquals(s(R.string.are_you_logout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A fresh e-mail address for a user this test creates. */
    private static String newEmail() {
        // Example: "acc" plus the nanoTime value, "x", the counter, then "@calculus.example".
        return "acc" + System.nanoTime() + "x" + (unique++) + "@calculus.example";
    }

    private String s(int id) {
        return activity.getString(id);
    }

    private String pref(String key) {
        return Pref.getString(activity, key);
    }

    /** The message of the latest alert. */
    private String alert() {
        // Returns null when no alert has been shown yet. Unlike AppCase.alertText it does not
        // dismiss the alert, so a later call returns the same message until a newer alert appears.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private void waitForAlert(String message) {
        // It matches as soon as the latest alert carries the message. This relies on the expected
        // message differing from the alert shown before it.
        waitFor("alert " + message, () -> message.equals(alert()));
    }

    /** What the favourite star in the header says. */
    private String star() {
        ViewGroup star = activity.findViewById(R.id.ivFavUnFav);
        // The text is read from the first child's content description, not from any visible label.
        return star.getChildAt(0).getContentDescription().toString();
    }

    /**
     * Acts on the given screen directly, because AppCase.click only looks in MainActivity.
     */
    private void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private void fill(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The label the drawer shows for a settings item. */
    private String drawerLabel(int id) {
        // Walks the drawer like AppCase.open, but reads the label instead of tapping the item.
        // Only sub-items are searched, and an id not found throws.
        click(R.id.ivMenu);
        if (activity.findViewById(R.id.ivBackSideMenu).getVisibility() == View.VISIBLE) {
            click(R.id.ivBackSideMenu);
        }
        GridView grid = activity.findViewById(R.id.lvSlidermenu);
        ListAdapter groups = grid.getAdapter();
        for (int g = 0; g < groups.getCount(); g++) {
            NavigationItem group = (NavigationItem) groups.getItem(g);
            if (group.getSubItem() == null) continue;
            for (NavigationSubItem item : group.getSubItem()) {
                if (item.getId() != id) continue;
                // Tapping the group tile swaps the grid's adapter to the group's children, so the
                // adapter is read again after the idle.
                groups.getView(g, null, grid).performClick();
                idle();
                ListAdapter children = grid.getAdapter();
                for (int c = 0; c < children.getCount(); c++) {
                    if (((NavigationSubItem) children.getItem(c)).getId() == id) {
                        View row = children.getView(c, null, grid);
                        return ((TextView) row.findViewById(R.id.tvMenuTitle)).getText().toString();
                    }
                }
            }
        }
        throw new AssertionError("no drawer item " + id);
    }

    /** Answers what the screen started for result with this action, as the account picker or login page would. */
    private void answer(Activity screen, String action, String id, String email, String name) {
        Intent request = null;
        ShadowActivity.IntentForResult forResult;
        // Drains every intent started for result and keeps the last one with this action, so
        // earlier requests are discarded. RESULT_OK carries the id, email and name as extras.
        while ((forResult = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (action.equals(forResult.intent.getAction())) {
                request = forResult.intent;
            }
        }
        if (request == null) throw new AssertionError("nothing started for " + action);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("email", email).putExtra("name", name));
        idle();
    }

    /** Waits until the screen starts the activity and gives the intent. */
    private Intent waitForIntent(Activity screen, Class<?> type) {
        // A one-element array lets the lambda hand its match back. Each poll drains the started
        // intents and the last match wins; intents that do not match are consumed.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent started;
            while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the screen starts the activity, and starts it. */
    private <T extends Activity> T waitForStarted(Activity screen, Class<T> type) {
        // setup runs create, start and resume with the fired intent, since Robolectric does not
        // launch the started activity itself.
        T started = Robolectric.buildActivity(type, waitForIntent(screen, type)).setup().get();
        idle();
        return started;
    }

    /** Starts MainActivity again, as the launcher or the app's own restart does. */
    private void restart(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** "code count status" of the local tracking row. */
    private String trackingRow(String code) {
        // Returns null when the code has no row, otherwise code, count and status separated by
        // spaces. The cursor is closed even when reading fails.
        Cursor cursor = new DBHelper(activity).getReadableDatabase()
                .rawQuery("select offer_count, offer_status from tracking where offer_code = ?", new String[]{code});
        try {
            return cursor.moveToFirst() ? code + " " + cursor.getString(0) + " " + cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }

    private static JSONObject user(String answer) throws Exception {
        // Throws if the answer has no "user" object, which fails the test.
        return new JSONObject(answer).getJSONObject("user");
    }

    private static String idOf(JSONObject user) {
        // Turns the checked JSON error into an AssertionError so idOf can be called inside waitFor
        // lambdas.
        try {
            return user.getString("id");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Sets up or reads the backend's side directly (not through the app): posts the form and gives the answer, which must be a success. */
    private static String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // The arguments are name and value pairs, and only the values are URL-encoded. Example:
        // ("a", "x y", "b", "1") becomes "a=x+y&b=1". An odd count throws when form[i + 1] is
        // read.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://backend.example/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        String answer;
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole response one token. An empty body throws from
            // next().
            answer = in.useDelimiter("\\A").next();
        }
        // The raw answer is the assertion message, so a failure shows the server's reply.
        assertTrue(answer, new JSONObject(answer).getBoolean("success"));
        return answer;
    }
}
