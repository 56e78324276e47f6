/*
 * Robolectric tests that drive the main activity into the fun section and then follow the intents
 * it fires into the detail, zoom, share and notification screens, building each started screen by
 * hand from its recorded intent. Server answers arrive asynchronously, so tests poll with waitFor
 * until a row count, adapter or dialog appears, and use settle to give a page that must not come
 * the time to show up. All helpers read the inherited activity field. launch and tapRow return new
 * screens but leave that field alone; only the notifications test reassigns it.
 */
package com.lannodor.calculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.FunFacts.ActivityDetailFunFacts;
import com.lannodor.calculus.Puzzle.ActivityDetailPuzzle;
import com.lannodor.calculus.activity.ActivityZoomImage;
import com.lannodor.calculus.notification.ActivityNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fun section (fun facts 1700, puzzles 1701), notifications (1607) and the launch extras that a
 * notification brings, driven from the app's start against the backend stand-in (25 fun facts, 6
 * puzzles; pages of AppConstant.SIZE = 10).
 */
public class FunTest extends AppCase {

    @Test
    public void funFactsListLoadsPageByPageUntilAShortPage() {
        open(1700);
        // Captured before funFactsList waits, because the dialog is already dismissed once the
        // first 10 rows arrive.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        ListView list = funFactsList();
        assertFalse(progress.isShowing());
        assertEquals("Zero is even", rowTitle(list, 0));
        // Paging trace: the first page gives 10 rows, the second 20, and the third brings only the
        // remaining 5 (25 in all), which is fewer than the page size of 10.
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("the short third page", () -> rows(list) == 25);
        assertEquals("Any number to the power 0", rowTitle(list, 24));
        // After a short page, scrolling to the end must request nothing more; settle waits long
        // enough for a stray page to land, so the count staying at 25 proves none was asked for.
        scrollToEnd(list);
        settle();
        assertEquals(25, rows(list));
    }

    @Test
    public void funFactsListShowsAgainWhenGoingBackToIt() {
        open(1700);
        funFactsList();
        // Leaving for the puzzle list and pressing back must rebuild the fun facts list;
        // funFactsList waits for its first 10 rows again.
        open(1701);
        waitFor("the puzzle list", () -> rows(activity.findViewById(R.id.llpuzzle)) == 6);
        activity.onBackPressed();
        idle();
        ListView list = funFactsList();
        assertEquals("Zero is even", rowTitle(list, 0));
    }

    @Test
    public void offlineAndFailedAnswersAlert() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open(1700);
        assertEquals(activity.getString(R.string.please_connect_network), alertMessage());
        // Offline, the list never receives an adapter at all.
        assertNull(((ListView) activity.findViewById(R.id.llFunFacts)).getAdapter());
        shadowOf(cm).setActiveNetworkInfo(online);

        // A fun fact the server does not know: its errors text is shown and the wait ends.
        MainActivity main = launch(new Intent().putExtra("post_id", "999"));
        // The detail screen is built from the intent that the post_id launch extra made the main
        // activity start.
        Activity detail = Robolectric.buildActivity(ActivityDetailFunFacts.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the error", () -> "Post not found".equals(alertMessage()));
        // The progress dialog captured before the answer must be closed by the error, and the
        // pager gets no adapter.
        assertFalse(progress.isShowing());
        assertNull(((ViewPager) detail.findViewById(R.id.vpView)).getAdapter());
    }

    @Test
    public void funFactDetailOpensAtTheRowAndSwipesThroughEveryPage() {
        open(1700);
        ListView list = funFactsList();
        // Tapping row 2 must open the detail pager already positioned at index 2, not at the first
        // page.
        ActivityDetailFunFacts detail = tapRow(list, 2, ActivityDetailFunFacts.class);
        ViewPager pager = detail.findViewById(R.id.vpView);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Odd numbers make squares", text(detail, R.id.tvSubTitle));
        assertTrue(pageText(pager).startsWith("Adding the first n odd numbers"));

        // The swipe hint shows on first opening and "Got it" hides it at once.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlInfoswipe).getVisibility());
        detail.findViewById(R.id.btnGotItSWipe).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.rlInfoswipe).getVisibility());

        pager.setCurrentItem(3);
        idle();
        assertEquals("0.999... is 1", text(detail, R.id.tvSubTitle));
        // Item 8 is near the end of the 10 loaded pages, which makes the pager fetch the next
        // page. The list then also shows 20 rows because both views use the same data.
        pager.setCurrentItem(8);
        waitFor("the second page in the pager", () -> pager.getAdapter().getCount() == 20);
        assertEquals(20, rows(list));
        // At item 18 the third, short page arrives (20 + 5 = 25).
        pager.setCurrentItem(18);
        waitFor("the third page in the pager", () -> pager.getAdapter().getCount() == 25);
        // Reaching item 24, the last of 25, shows the no-more-records toast.
        pager.setCurrentItem(24);
        idle();
        assertEquals("Any number to the power 0", text(detail, R.id.tvSubTitle));
        assertEquals(detail.getString(R.string.no_more_fun_record), ShadowToast.getTextOfLatestToast());
        // The list, which shares these pages, asks for no page again.
        scrollToEnd(list);
        settle();
        assertEquals(25, rows(list));

        // The hint stays away once "Got it" was tapped.
        list.getAdapter().getView(0, null, list).performClick();
        // The row tap was made in the main activity, so its started intent is read from there.
        Activity again = Robolectric.buildActivity(ActivityDetailFunFacts.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rlInfoswipe).getVisibility());
    }

    @Test
    public void funFactShareSendsTitleTextLinkAndTheImageFetchedOffTheMainThread() {
        // The share path runs with the storage write permission already granted.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        open(1700);
        ActivityDetailFunFacts detail = tapRow(funFactsList(), 1, ActivityDetailFunFacts.class);
        detail.findViewById(R.id.ivShareDetail).performClick();
        // Nothing is started synchronously by the share tap; the chooser only appears once the
        // image has been fetched, which sharedIntent waits for.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        Intent send = sharedIntent(detail);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the fact's text, carries the social share string and ends
        // with the app link.
        assertTrue(text.startsWith("A googol"));
        assertTrue(text.contains(detail.getString(R.string.share_text_social)));
        assertTrue(text.endsWith(detail.getString(R.string.link)));
    }

    @Test
    public void funFactImageOpensZoomWhichSavesIt() {
        open(1700);
        ActivityDetailFunFacts detail = tapRow(funFactsList(), 0, ActivityDetailFunFacts.class);
        // The image view of the page on screen is tapped, not a freshly inflated one.
        currentPage(detail.findViewById(R.id.vpView)).findViewById(R.id.ivImage).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityZoomImage.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the page's image URL under the imageUrl extra.
        String url = "https://api.mathfacts.example/images/fact-01.png";
        assertEquals(url, zoom.getStringExtra("imageUrl"));

        ActivityZoomImage zoomImage = Robolectric.buildActivity(ActivityZoomImage.class, zoom).setup().get();
        zoomImage.findViewById(R.id.btnSave).performClick();
        // The save tap reports success by toast once the request has been handed off.
        waitFor("the save", () -> "Image download successfully.".equals(ShadowToast.getTextOfLatestToast()));
        DownloadManager downloads = (DownloadManager) zoomImage.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is enqueued, for the same URL the zoom screen was given.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void puzzlesListOneShortPageAndPuzzleDetail() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        open(1701);
        ListView list = activity.findViewById(R.id.llpuzzle);
        // Six puzzles are fewer than the page size of 10, so the very first page is already short.
        waitFor("the puzzle list", () -> rows(list) == 6);
        assertEquals("Bat and ball", rowTitle(list, 0));
        // Scrolling to the end of a short first page must request no second page.
        scrollToEnd(list);
        settle();
        assertEquals(6, rows(list));

        ActivityDetailPuzzle detail = tapRow(list, 1, ActivityDetailPuzzle.class);
        ViewPager pager = detail.findViewById(R.id.vpView);
        // The puzzle detail uses a fixed main title and shows the current puzzle's title as its
        // subtitle.
        assertEquals(detail.getString(R.string.puzzle), text(detail, R.id.tvMainTitle));
        assertEquals("Next in the row", text(detail, R.id.tvSubTitle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlInfoswipe).getVisibility());
        // Item 5 is the last of 6 puzzles, so the no-more-puzzles toast appears.
        pager.setCurrentItem(5);
        idle();
        assertEquals("Squares on a chessboard", text(detail, R.id.tvSubTitle));
        assertEquals(detail.getString(R.string.no_more_puzzle_record), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.ivShareDetail).performClick();
        assertNull(shadowOf(detail).peekNextStartedActivity());
        Intent send = sharedIntent(detail);
        assertEquals("image/*", send.getType());
        // The shared text starts with the title of the page on screen, item 5.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Squares on a chessboard"));

        // The image URL sent to the zoom screen is that of the current page.
        currentPage(pager).findViewById(R.id.ivImage).performClick();
        assertEquals("https://apps.puzzlehost.example/images/puzzle-06.png",
                shadowOf(detail).getNextStartedActivity().getStringExtra("imageUrl"));
    }

    @Test
    public void notificationsListOpenAndClearAll() {
        // The launch message carries HTML; the notification screen shows it with the tags
        // stripped.
        MainActivity main = launch(new Intent().putExtra("message", "New <b>puzzles</b> this week"));
        Activity shown = Robolectric.buildActivity(ActivityNotification.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("New puzzles this week", text(shown, R.id.tvNotitficationMessage));
        // A second launch with another message stores a second notification.
        ActivityController<MainActivity> loan = Robolectric.buildActivity(MainActivity.class,
                new Intent(main, MainActivity.class).putExtra("message", "Try the loan calculator")).setup();
        // Consumes the notification screen this launch started, so it is not left as the next
        // started intent.
        shadowOf(loan.get()).getNextStartedActivity();
        // The recreated activity becomes the one that open and click act on.
        activity = loan.recreate().get();
        idle();
        // Kept to check the stored notifications directly after clearing.
        DBHelper db = new DBHelper(activity);
        open(1607);
        ListView list = activity.findViewById(R.id.llNotification);
        // Both messages are stored, the earlier one in row 0.
        assertEquals(2, rows(list));
        assertEquals("New puzzles this week", rowTitle(list, 0));

        // Row 1 opens the later message in the notification screen.
        list.getAdapter().getView(1, null, list).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        Activity message = Robolectric.buildActivity(ActivityNotification.class, open).setup().get();
        assertEquals("Try the loan calculator", text(message, R.id.tvNotitficationMessage));

        // Clear-all asks for confirmation first; only the positive button empties both the
        // database and the list.
        click(R.id.btnClearAll);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.clear_all_notification_confirm), alertMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.showNotification().size());
        assertEquals(0, rows(list));
    }

    @Test
    public void launchExtrasOpenTheMessageTheFunFactAndThePuzzle() {
        // Each launch extra makes the main activity start a different screen: message, fun fact or
        // puzzle.
        MainActivity main = launch(new Intent().putExtra("message", "Your daily fact is here"));
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity message = Robolectric.buildActivity(ActivityNotification.class, open).setup().get();
        assertEquals("Your daily fact is here", text(message, R.id.tvNotitficationMessage));

        main = launch(new Intent().putExtra("post_id", "3"));
        Activity fact = Robolectric.buildActivity(ActivityDetailFunFacts.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A single fun fact is fetched by id, so the progress dialog shows until it arrives.
        assertTrue(progress.isShowing());
        ViewPager factPager = fact.findViewById(R.id.vpView);
        // A fun fact opened by id gets a pager with exactly one page.
        waitFor("the fun fact", () -> factPager.getAdapter() != null && factPager.getAdapter().getCount() == 1);
        assertFalse(progress.isShowing());
        assertTrue(pageText(factPager).startsWith("Adding the first n odd numbers"));
        // Post id 3 is the same fact as row 2 of the list.
        assertEquals("Odd numbers make squares", text(fact, R.id.tvSubTitle));
        // Permission is granted before the share tap so the image step can run.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        fact.findViewById(R.id.ivShareDetail).performClick();
        Intent send = sharedIntent(fact);
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Odd numbers make squares"));

        // A puzzle opened by id also gets a one-page pager.
        main = launch(new Intent().putExtra("puzzle_post_id", "104"));
        ActivityController<ActivityDetailPuzzle> puzzleRun = Robolectric.buildActivity(ActivityDetailPuzzle.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity puzzle = puzzleRun.get();
        ViewPager puzzlePager = puzzle.findViewById(R.id.vpView);
        waitFor("the puzzle", () -> puzzlePager.getAdapter() != null && puzzlePager.getAdapter().getCount() == 1);
        assertTrue(pageText(puzzlePager).contains("handshake"));
        assertEquals("Handshakes", text(puzzle, R.id.tvSubTitle));
        // Re-created (a rotation), its restored page meets a list that is loaded anew.
        puzzleRun.recreate();
    }

    // ---- Steps --------------------------------------------------------------------------------

    /** The fun facts list on screen, once its first page has arrived. */
    protected ListView funFactsList() {
        // Waits for exactly 10 rows, one full page, and re-finds the list each time it polls.
        waitFor("the first fun facts page", () -> rows(activity.findViewById(R.id.llFunFacts)) == 10);
        return activity.findViewById(R.id.llFunFacts);
    }

    /** Rows the list shows (its loading footer aside). */
    protected int rows(ListView list) {
        // An adapter-less list counts as 0 rows, which is the state before the first page and
        // while offline.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    protected String rowTitle(ListView list, int row) {
        // Inflates a fresh row view for the position and reads its title.
        return text(list.getAdapter().getView(row, null, list), R.id.tvTitle);
    }

    /** Scrolls the list to its last row. */
    protected void scrollToEnd(ListView list) {
        // Selecting the last row moves the list to its end; idle then lets the list react, which
        // may request the next page.
        list.setSelection(rows(list) - 1);
        idle();
    }

    /** Gives an answer that should not come (a further page) the time to arrive. */
    protected void settle() {
        // Runs for 1.5 s of wall-clock time, idling the main looper every 20 ms so that any late
        // answer would be delivered. An interrupt fails the test.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a list row and starts the detail screen it asks for. */
    protected <T extends Activity> T tapRow(ListView list, int row, Class<T> screen) {
        // The click goes to a freshly inflated row view. The next started intent must target the
        // expected screen class, or the test fails before that screen is built.
        list.getAdapter().getView(row, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected MainActivity launch(Intent extras) {
        // setClass keeps the given extras but aims the intent at MainActivity. The new activity is
        // returned and is not stored in the activity field.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, extras.setClass(activity, MainActivity.class)).setup().get();
        idle();
        return main;
    }

    /** The page the pager shows. */
    protected View currentPage(ViewPager pager) {
        // instantiateItem hands back the fragment for the current position; the page's views are
        // read from its root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    protected String pageText(ViewPager pager) {
        return text(currentPage(pager), R.id.desc);
    }

    /** Waits for the share chooser and returns the intent it offers. */
    protected Intent sharedIntent(Activity screen) {
        // The chooser is polled with peek, then taken with get so it is consumed. The ACTION_SEND
        // intent it offers sits in its EXTRA_INTENT.
        waitFor("the share chooser", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    protected String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null while no alert dialog has been shown.
        return alert == null ? null : shadowOf(alert).getMessage().toString();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
