/*
 * Shows fun-fact items one per page in a ViewPager, with a title bar, a swipe hint, a share action
 * and a banner ad. Items come either from the list FragmentFunFacts already holds, opened at a
 * given position, or, when the intent carries post_id, from a single-post request whose result
 * becomes the only item. Selecting the second-to-last page runs getDataAsync, and loadData appends
 * the next page to funFactsDetail, rebuilds the adapter and copies the paging state (from,
 * hasMoreRecord) back to FragmentFunFacts. The static mInstance lets each DetailFunFactsFragment
 * page read its item from funFactsDetail by index.
 */
package com.lannodor.calculus.FunFacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.R;
import com.lannodor.calculus.adapter.DetailViewPagerAdapter;
import com.lannodor.calculus.fragment.FragmentFunFacts;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.TrackEvent;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.FunFacts;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ActivityDetailFunFacts extends AppCompatActivity implements View.OnClickListener {
    /**
     * Items shown by the pager, read by index from the page fragments. On the list path it is the
     * same list object as FragmentFunFacts.arrayFunFacts, so appends in loadData also grow the
     * fragment's list.
     */
    public ArrayList<FunFacts> funFactsDetail;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.vpView)
    ViewPager vpView;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlInfoswipe)
    RelativeLayout rlInfoswipe;
    @BindView(R.id.btnGotItSWipe)
    Button btnGotItSWipe;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Title of the current item, the first part of the shared text; kept in step with the visible
     * page.
     */
    String shareText = "";
    String shareContent = "";
    @BindView(R.id.ivShareDetail)
    ImageView ivShareDetail;
    ProgressDialog dialog;
    /**
     * Full-image URL of the current item; null or empty means the share carries text only.
     */
    String shareImage = "";
    /**
     * Static, so the value outlives this activity; it turns false once a page returns fewer than
     * AppConstant.SIZE items, and from then on no load-more request starts.
     */
    public static boolean hasMoreRecord = true;
    /**
     * Page counter sent as the from body parameter; it starts at 1 and goes up by one after each
     * full page.
     */
    int from = 1;
    DetailViewPagerAdapter adapter;
    /**
     * Index of the current page; the default 3 is replaced by the intent's position, or by 0 on
     * the post_id path.
     */
    int pos = 3;
    /**
     * Kept so the frequent onPageScrolled calls on the last page reuse one toast.
     */
    Toast noMoreToast;
    /**
     * Blocks a second load-more request while one is in flight; set before the request and cleared
     * in its callback or on exception.
     */
    boolean isLoading = false;
    /**
     * Most recently constructed instance; page fragments use it to reach funFactsDetail.
     */
    public static ActivityDetailFunFacts mInstance;

    /**
     * Each construction records itself in mInstance, so the newest activity is the one fragments
     * see.
     */
    public ActivityDetailFunFacts() {
        mInstance = this;
    }

    /**
     * Returns the recorded instance, or constructs a new one when none is recorded.
     */
    public static synchronized ActivityDetailFunFacts getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityDetailFunFacts();
        }
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so tearing down an older instance leaves a newer
        // one's reference in place.
        if (mInstance == this) {
            mInstance = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funfacts_detail);
        ButterKnife.bind(this);
        // On the list path this is replaced by FragmentFunFacts' list below; on the post_id path
        // it stays and receives the single post.
        funFactsDetail = new ArrayList<>();
        rlInfoswipe.setOnClickListener(this);
        btnGotItSWipe.setOnClickListener(this);
        rlShare.setOnClickListener(this);

        tvMainTitle.setText(getResources().getString(R.string.fun_facts));
        ivBack.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);

        checkSwipeShow();
        // A post_id extra loads one post over the network; otherwise items, position and paging
        // state come from FragmentFunFacts.
        if (getIntent().hasExtra("post_id")) {
            new getDataAsyncPost().execute();
        } else {
            pos = getIntent().getExtras().getInt("position");
            // Paging state is copied from the fragment so load-more continues where the fragment's
            // own list stopped.
            hasMoreRecord = FragmentFunFacts.getInstance().hasMoreRecord;
            from = FragmentFunFacts.getInstance().from;
            funFactsDetail = FragmentFunFacts.getInstance().arrayFunFacts;
            // loadAdapter also calls setCurrentItem(pos), so the pager opens at the tapped item.
            loadAdapter();
            // Falls back to the first item when pos is past the end, e.g. pos 5 with 3 items shows
            // item 0's title; an empty list leaves the subtitle and share fields unset.
            if (funFactsDetail.size() > pos) {
                shareText = funFactsDetail.get(pos).getTitle();
                shareImage = funFactsDetail.get(pos).getFull();
                tvSubTitle.setText(funFactsDetail.get(pos).getTitle());
            } else if (funFactsDetail.size() != 0) {
                shareText = funFactsDetail.get(0).getTitle();
                shareImage = funFactsDetail.get(0).getFull();
                tvSubTitle.setText(funFactsDetail.get(0).getTitle());
            }
        }
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll event, so while the last page is reached with no more
                // records the single cached toast is shown again rather than a new one built each
                // time.
                if (funFactsDetail.size() - 1 == position && !hasMoreRecord) {
                    if (noMoreToast == null) {
                        noMoreToast = Toast.makeText(ActivityDetailFunFacts.this, getResources().getString(R.string.no_more_fun_record), Toast.LENGTH_SHORT);
                    }
                    noMoreToast.show();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the share text, share image and subtitle in step with the visible page.
                shareText = funFactsDetail.get(position).getTitle();
                shareImage = funFactsDetail.get(position).getFull();
                tvSubTitle.setText(funFactsDetail.get(position).getTitle());
                pos = position;
                // Load-more trigger: with 10 items, selecting index 8 starts the request, so the
                // next page can arrive before the user reaches index 9. The request also needs a
                // connection, more records and no request in flight.
                if (Utils.isNetworkConnected(ActivityDetailFunFacts.this) && funFactsDetail.size() - 2 == position && hasMoreRecord && !isLoading) {
                    isLoading = true;
                    new getDataAsync().execute();
                }

                // A separate, freshly built toast on selecting the last page when no more records
                // exist.
                if (funFactsDetail.size() - 1 == position && !hasMoreRecord) {
                    Toast.makeText(ActivityDetailFunFacts.this, getResources().getString(R.string.no_more_fun_record), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivBack.setOnClickListener(this);
        ivShareDetail.setOnClickListener(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner stays as laid out until onAdLoaded makes it visible; the other callbacks only
        // defer to the base listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

    }

    /**
     * Puts the list as JSON and the position in the intent; onCreate reads the position and takes
     * the items from FragmentFunFacts.
     */
    public static void startFunfactsDetailActivity(ArrayList<FunFacts> funfactslist, int pos, Activity activity) {
        Intent i = new Intent(activity, ActivityDetailFunFacts.class);
        i.putExtra("viewitem_lisst", new Gson().toJson(funfactslist));
        i.putExtra("position", pos);
        activity.startActivity(i);
    }
    /**
     * Opens the screen for one post; the post_id extra makes onCreate run getDataAsyncPost.
     */
    public static void startDetailActivityNotify(String post_id, Activity activity) {
        Intent i = new Intent(activity, ActivityDetailFunFacts.class);
        i.putExtra("post_id", post_id);
        activity.startActivity(i);
    }

    /**
     * A new adapter is built on every call instead of notifying the old one, then the pager jumps
     * to pos so the user stays on the page they were viewing.
     */
    private void loadAdapter() {
        adapter = new DetailViewPagerAdapter(this, getSupportFragmentManager(), funFactsDetail);
        vpView.setAdapter(adapter);
        vpView.setCurrentItem(pos);
    }

    /**
     * Handles one load-more response: its data field holds a JSON array of FunFacts, appended in
     * order to funFactsDetail.
     */
    private void loadData(String result) {
        try {
            if (Utils.isValidData(result, ActivityDetailFunFacts.this, false)) {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                Type listType = new TypeToken<ArrayList<FunFacts>>() {
                }.getType();
                ArrayList<FunFacts> viewItemsList = new Gson().fromJson(data, listType);
                for (int i = 0 ; i <viewItemsList.size() ; i++ ){
                    funFactsDetail.add(viewItemsList.get(i));
                }
                // A short page marks the end: with a SIZE of 10, receiving 7 items sets
                // hasMoreRecord false and leaves from unchanged, while receiving 10 raises from by
                // one for the next request.
                if (viewItemsList.size() < AppConstant.SIZE) {
                    // hide load more
                    hasMoreRecord = false;
                } else {
                    from = from + 1;
                    hasMoreRecord = true;
                }
                loadAdapter();
                // On the list path the fragment shares this list object, so notifying its adapter
                // is enough; the paging state is then written back so the fragment's own load-more
                // resumes from here.
                FragmentFunFacts.getInstance().adapter.notifyDataSetChanged();
                vpView.setPageMargin(10);
                FragmentFunFacts.getInstance().from = from;
                FragmentFunFacts.getInstance().hasMoreRecord = hasMoreRecord;
                FragmentFunFacts.getInstance().llFunFacts.setHasMoreItems(hasMoreRecord);

            }
        } catch (Exception e) {
            // Parse errors are logged and otherwise ignored; items added before the error stay in
            // the list.
            e.printStackTrace();
        }

    }

    private void checkSwipeShow() {
        // The hint stays hidden once the got-it button has stored "true" under
        // SWIPE_GOT_IT_DETAIL.
        if (Pref.getString(ActivityDetailFunFacts.this, AppConstant.SWIPE_GOT_IT_DETAIL).equalsIgnoreCase("true")) {
            rlInfoswipe.setVisibility(View.GONE);
        } else {
            rlInfoswipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivShareDetail:
            case R.id.rlShare:
                // Tracking needs a valid pos; sharing goes ahead either way with the stored share
                // fields.
                if (pos < funFactsDetail.size()) {
                    TrackEvent.eventTrack(ActivityDetailFunFacts.this, "Fun Facts", funFactsDetail.get(pos).getTitle(), funFactsDetail.get(pos).getId() + "", "Share");
                }
                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The text is the title, shareContent, the social share line and the link string,
                // separated by blank lines.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + " \n\n" + shareContent + " \n\n" +
                        getResources().getString(R.string.share_text_social) + " \n"
                        + getResources().getString(R.string.link));
                if (shareImage != null && !shareImage.equals("")) {
                    // The stored image's name is the URL tail from the last slash, slash included,
                    // e.g. ".../img/fact.jpg" gives "/fact.jpg".
                    final String imgname = shareImage.substring(shareImage.lastIndexOf('/'), shareImage.length());
                    // The image is fetched off the main thread; the share goes on once it is there.
                    new AsyncTask<String, Integer, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(String... params) {
                            return Utils.getBitmapFromURL(params[0]);
                        }

                        @Override
                        protected void onPostExecute(Bitmap icon) {
                            // When the download returns null, nothing is shared.
                            if (icon != null) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // From API 23 storage permission is checked at run time; without
                                // it the share is dropped and permission requested, so the user
                                // has to tap share again after granting.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (checkPermission()) {
                                        // insertImage stores the bitmap in the media store and
                                        // returns a content URI string, or null, in which case
                                        // only the text is shared.
                                        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), icon, imgname, null);
                                        if (pathofBmp != null) {
                                            Uri bmpUri = Uri.parse(pathofBmp);
                                            shareIntent.setType("image/*");
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        } else {
                                            shareIntent.setType("text/plain");
                                        }
                                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                                    } else {
                                        requestPermission();
                                    }
                                } else {
                                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), icon, imgname, null);
                                    if (pathofBmp != null) {
                                        Uri bmpUri = Uri.parse(pathofBmp);
                                        shareIntent.setType("image/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                    } else {
                                        shareIntent.setType("text/plain");
                                    }
                                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                                }
                            }
                        }
                    }.execute(shareImage);
                } else {
                    // With no image URL the share opens at once with text only.
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                }
                break;
            case R.id.rlInfoswipe:
                // Tapping the hint hides it only for this visit; nothing is stored.
                rlInfoswipe.setVisibility(View.GONE);
                break;
            case R.id.btnGotItSWipe:
                rlInfoswipe.setVisibility(View.GONE);
                // The stored flag makes checkSwipeShow hide the hint on later visits.
                Pref.putString(ActivityDetailFunFacts.this, AppConstant.SWIPE_GOT_IT_DETAIL, "true");
                break;
        }

    }

    private void requestPermission() {
        // Asks for the storage permission, also when a rationale is due, using request code 1.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Requests the next page of fun facts. The Ion call is asynchronous, so doInBackground returns
     * at once and the result arrives in the callback, which clears isLoading and hands the
     * response to loadData.
     */
    public class getDataAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // The body carries the page counter, page size, fun-facts category and stored user
                // id.
                Ion.with(ActivityDetailFunFacts.this).load("POST", "https://api.mathfacts.example/post.php")
                        .setBodyParameter("from", String.valueOf(from))
                        .setBodyParameter("size", String.valueOf(AppConstant.SIZE))
                        .setBodyParameter("category", AppConstant.FUN_FACTS_ID)
                        .setBodyParameter("user_id", Pref.getString(ActivityDetailFunFacts.this, AppConstant.USER_ID))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                // Cleared before parsing, also after a failed request, so a later
                                // page selection can retry.
                                isLoading = false;
                                loadData(result);
                            }
                        });

            } catch (Exception e) {
                isLoading = false;
                e.printStackTrace();

            }
            return "";
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Loads one post by post_id behind a progress dialog; on valid data the single FunFacts object
     * in data becomes item 0 and the pager is built around it.
     */
    public class getDataAsyncPost extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(ActivityDetailFunFacts.this, "", getResources().getString(R.string.please_wait));
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {

                String post_id = getIntent().getExtras().getString("post_id");
                Ion.with(ActivityDetailFunFacts.this).load("POST", "https://api.mathfacts.example/post.php")
                        .setBodyParameter("category", AppConstant.FUN_FACTS_ID)
                        .setBodyParameter("post_id", post_id)
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                // Dismissed first so the dialog closes even when the response is
                                // invalid or parsing fails.
                                dialog.dismiss();
                                try {
                                    if (Utils.isValidData(result, ActivityDetailFunFacts.this, true)) {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String data = jsonObject.getString("data");
                                        Type listType = new TypeToken<FunFacts>() {
                                        }.getType();
                                        FunFacts viewItemsList = new Gson().fromJson(data, listType);
                                        // Set before loadAdapter so the pager opens on this only
                                        // item.
                                        pos = 0 ;
                                        funFactsDetail.add(viewItemsList);
                                        loadAdapter();
                                        shareText = viewItemsList.getTitle();
                                        shareImage = viewItemsList.getFull();
                                        tvSubTitle.setText(viewItemsList.getTitle());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
