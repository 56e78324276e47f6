/*
 * Shows puzzles one per page in a swipeable pager, starting either from the list FragmentPuzzle
 * has already loaded or from a single puzzle fetched by its post id. On the list path, the list,
 * the `from` paging cursor and `hasMoreRecord` are taken from FragmentPuzzle's instance. After
 * each extra page they are written back to it and its adapter is notified, so the two screens stay
 * in step. Selecting the second-to-last page starts getDataAsync, whose callback hands the reply
 * to loadData; loadData appends the items and rebuilds the pager adapter. Each page reads its item
 * through the static mInstance, so puzzleDetail must hold an item before loadAdapter creates the
 * page for it. Sharing uses the title and image of the page currently selected.
 */
package com.lannodor.calculus.Puzzle;

import android.Manifest;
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
import com.lannodor.calculus.adapter.DetailPuzzlePagerAdapter;
import com.lannodor.calculus.fragment.FragmentPuzzle;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.TrackEvent;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.Puzzle;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityDetailPuzzle extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to false once a page comes back shorter than AppConstant.SIZE. It stops further loads
     * and turns on the end-of-list toast. Being static, it is shared by every instance and
     * outlives the activity.
     */
    public static boolean hasMoreRecord = true;
    /**
     * Assigned in the constructor, so it refers to the most recently constructed activity;
     * DetailPuzzleFragment reads the list through it.
     */
    public static ActivityDetailPuzzle mInstance;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.vpView)
    ViewPager vpView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivShareDetail)
    ImageView ivShareDetail;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.rlInfoswipe)
    RelativeLayout rlInfoswipe;
    @BindView(R.id.btnGotItSWipe)
    Button btnGotItSWipe;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    DetailPuzzlePagerAdapter adapter;
    ProgressDialog dialog;
    /**
     * Backing list of the pager. On the list path it is the same object as FragmentPuzzle's
     * arrayPuzzle, so loadData's appends show up in both screens.
     */
    public ArrayList<Puzzle> puzzleDetail;
    /**
     * shareText and shareImage track the selected page and are what the share action sends.
     */
    String shareText = "";
    String shareContent = "";
    String shareImage = "";
    /**
     * Paging cursor sent as the "from" parameter. It is advanced only after a full page; with a
     * page size of 10, a reply of 10 items moves it from 1 to 2, while a reply of 7 leaves it and
     * ends paging.
     */
    int from = 1;
    /**
     * Index of the selected page, used for the share action; both open paths overwrite the
     * default.
     */
    int pos = 3;
    /**
     * True while a next-page request is outstanding.
     */
    boolean isLoadingMore = false;

    /**
     * Android builds the activity through this constructor, so every new screen replaces the
     * static reference.
     */
    public ActivityDetailPuzzle() {
        mInstance = this;
    }

    /**
     * Returns the last constructed activity. If none exists it constructs a bare one whose
     * puzzleDetail stays null, because onCreate never runs on it; DetailPuzzleFragment checks for
     * that null.
     */
    public static synchronized ActivityDetailPuzzle getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityDetailPuzzle();
        }
        return mInstance;
    }


    /**
     * Starts the screen on the list path of onCreate, which positions the pager at pos; the list
     * is also sent along as JSON under the key "viewitem_lisst".
     */
    public static void startPuzzleDetailActivity(ArrayList<Puzzle> puzzleDetail, int pos, Activity activity) {
        Intent puzzleDetailIntet = new Intent(activity, ActivityDetailPuzzle.class);
        puzzleDetailIntet.putExtra("viewitem_lisst", new Gson().toJson(puzzleDetail));
        puzzleDetailIntet.putExtra("position", pos);

        activity.startActivity(puzzleDetailIntet);
    }

    /**
     * The presence of "post_id" makes onCreate fetch that single puzzle instead of using
     * FragmentPuzzle's list.
     */
    public static void startDetailActivityNotify(String postId, Activity activity) {
        Intent puzzleIntent = new Intent(activity, ActivityDetailPuzzle.class);
        puzzleIntent.putExtra("post_id", postId);

        activity.startActivity(puzzleIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_detail);
        ButterKnife.bind(this);
        // Starts empty so the page listener and the pages see a non-null list before the post
        // fetch has filled it.
        puzzleDetail = new ArrayList<>();
        rlInfoswipe.setOnClickListener(this);
        btnGotItSWipe.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        tvMainTitle.setText(getResources().getString(R.string.puzzle));
        ivBack.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);

        checkSwipeShow();
        if (getIntent().hasExtra("post_id")) {
            new getDataAsyncPost().execute();
        } else {
            // Needs extras on the intent, as startPuzzleDetailActivity supplies.
            pos = getIntent().getExtras().getInt("position");
            hasMoreRecord = FragmentPuzzle.getInstance().hasMoreRecord;
            from = FragmentPuzzle.getInstance().from;
            puzzleDetail = FragmentPuzzle.getInstance().arrayPuzzle;
            // The adapter is set before the title so the pager opens on pos right away.
            loadAdapter();

            // If pos is past the end but the list has items, the title and share data fall back to
            // the first item: size 2 with pos 5 gives pos 0. An empty list runs neither branch and
            // leaves them blank.
            if (puzzleDetail.size() > pos) {
                shareText = puzzleDetail.get(pos).getTitle();
                shareImage = puzzleDetail.get(pos).getFull();
                tvSubTitle.setText(puzzleDetail.get(pos).getTitle());
            } else if (puzzleDetail.size() != 0) {
                pos = 0;
                shareText = puzzleDetail.get(0).getTitle();
                shareImage = puzzleDetail.get(0).getFull();
                tvSubTitle.setText(puzzleDetail.get(0).getTitle());
            }
        }
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll step, so the end notice appears while the user drags on the
                // last page once nothing more can come.
                if (puzzleDetail.size() - 1 == position) {
                    if (!hasMoreRecord) {
                        Toast.makeText(ActivityDetailPuzzle.this, getResources().getString(R.string.no_more_puzzle_record), Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the subtitle, the share data and pos in line with the page just selected.
                shareText = puzzleDetail.get(position).getTitle();
                shareImage = puzzleDetail.get(position).getFull();
                tvSubTitle.setText(puzzleDetail.get(position).getTitle());
                pos = position;
                // Load the next page when the second-to-last item is reached
                if (Utils.isNetworkConnected(ActivityDetailPuzzle.this)) {
                    // The next page is requested one step before the end: with 10 items, selecting
                    // index 8 starts it. isLoadingMore blocks a second request until the callback
                    // clears it. When offline, nothing is requested.
                    if (puzzleDetail.size() - 2 == position) {
                        if (hasMoreRecord && !isLoadingMore) {
                            isLoadingMore = true;
                            new getDataAsync().execute();
                        }
                    }
                }
                if (puzzleDetail.size() - 1 == position) {
                    if (!hasMoreRecord) {
                        Toast.makeText(ActivityDetailPuzzle.this, getResources().getString(R.string.no_more_puzzle_record), Toast.LENGTH_SHORT).show();

                    }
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
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
                // The banner is made visible only once an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }


        });
    }

    /**
     * Builds a fresh adapter over puzzleDetail each time and returns to pos, so appended pages
     * appear without moving the user off the current page.
     */
    private void loadAdapter() {
        adapter = new DetailPuzzlePagerAdapter(ActivityDetailPuzzle.this, getSupportFragmentManager(), puzzleDetail);
        vpView.setAdapter(adapter);
        vpView.setCurrentItem(pos);
    }


    /**
     * Ion's asString().setCallback returns at once, so doInBackground only starts the request. The
     * reply arrives in onCompleted, which clears isLoadingMore and then calls loadData. The
     * exception argument is ignored, so a failed request also goes to loadData, where
     * Utils.isValidData decides.
     */
    public class getDataAsync extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                Ion.with(ActivityDetailPuzzle.this)
                        .load("POST", "https://apps.puzzlehost.example/post.php")
                        .setBodyParameter("from", String.valueOf(from))
                        .setBodyParameter("size", String.valueOf(AppConstant.SIZE))
                        .setBodyParameter("category", AppConstant.puzzle_ID)
                        .setBodyParameter("user_id", Pref.getString(ActivityDetailPuzzle.this, AppConstant.USER_ID))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                isLoadingMore = false;
                                loadData(result);
                            }
                        });

            } catch (Exception e) {
                // A failure while building the request clears the flag, so a later page change can
                // try again.
                isLoadingMore = false;
                e.printStackTrace();

            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Reads the "data" array of the reply into Puzzle objects and appends them in order. It then
     * updates the cursor and the more flag, rebuilds the adapter and copies the paging state back
     * to FragmentPuzzle. A parse error is printed, and any items already appended stay in the
     * list.
     */
    private void loadData(String result) {
        try {
            if (Utils.isValidData(result, this, false)) {
                JSONObject jsonObject = new JSONObject(result);
                String responseData = jsonObject.getString("data");

                Type listType = new TypeToken<ArrayList<Puzzle>>() {
                }.getType();

                ArrayList<Puzzle> puzzleDataList = new Gson().fromJson(responseData, listType);

                for (int i = 0; i < puzzleDataList.size(); i++) {
                    puzzleDetail.add(puzzleDataList.get(i));
                }
                // A short page is taken as the last one; only a full page advances from.
                if (puzzleDataList.size() < AppConstant.SIZE) {
                    hasMoreRecord = false;

                } else {
                    from++;
                    hasMoreRecord = true;
                }

                loadAdapter();
                // The list is shared, so FragmentPuzzle's adapter must be told about the new
                // items, and its cursor and flags must match.
                FragmentPuzzle.getInstance().adapter.notifyDataSetChanged();
                vpView.setPageMargin(10);
                FragmentPuzzle.getInstance().from = from;
                FragmentPuzzle.getInstance().hasMoreRecord = hasMoreRecord;
                FragmentPuzzle.getInstance().llpuzzle.setHasMoreItems(hasMoreRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The swipe hint stays hidden once "true" (in any letter case) has been stored by the got-it
     * button.
     */
    private void checkSwipeShow() {
        if (Pref.getString(this, AppConstant.SWIPE_GOT_IT_DETAIL).equalsIgnoreCase("true")) {
            rlInfoswipe.setVisibility(View.GONE);
        } else {
            rlInfoswipe.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGotItSWipe:
                rlInfoswipe.setVisibility(View.GONE);
                // Persisting the flag keeps the hint hidden the next time the screen opens.
                Pref.putString(ActivityDetailPuzzle.this, AppConstant.SWIPE_GOT_IT_DETAIL, "true");
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.rlShare:
            case R.id.ivShareDetail:
                // Guards the empty list, where pos can point past the end.
                if (pos >= puzzleDetail.size()) {
                    break;
                }
                TrackEvent.eventTrack(ActivityDetailPuzzle.this, "Puzzle", puzzleDetail.get(pos).getTitle(), puzzleDetail.get(pos).getId() + "", "Share");
                final Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + " \n\n" + shareContent + " \n\n" + getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));

                if (shareImage != null && !shareImage.equals("")) {
                    // Keeps the last path segment including its leading slash: ".../img/p1.jpg"
                    // gives "/p1.jpg"; it is used as the title of the stored image.
                    final String bitmapName = shareImage.substring(shareImage.lastIndexOf('/'), shareImage.length());
                    // The image is fetched off the main thread; the share goes on once it is there.
                    new AsyncTask<String, Integer, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(String... params) {
                            return Utils.getBitmapFromURL(params[0]);
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // If the download fails and the bitmap is null, nothing is shared at
                            // all.
                            if (bitmap != null) {
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // From API 23, storage write access has to be granted at run time
                                // before insertImage. Without it the permission is requested and
                                // this share is dropped, so the user must tap share again.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (checkPermission()) {
                                        Uri imageUri =
                                                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, bitmapName, null));
                                        sendIntent.setType("image/*");
                                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                                    } else {
                                        requestPermission();
                                    }
                                } else {
                                    Uri imageUri =
                                            Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, bitmapName, null));
                                    sendIntent.setType("image/*");
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                                }
                            }
                        }
                    }.execute(shareImage);
                } else {
                    // With no image URL the share is text only.
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
                }
                break;
            case R.id.rlInfoswipe:
                // Tapping the overlay hides it for this screen only, without saving the
                // preference.
                rlInfoswipe.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Asks for the storage permission, also when a rationale is due. Request code 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * True only when write access to external storage is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fetches the one puzzle named by the intent's "post_id" while a progress dialog is shown. The
     * reply goes to a callback, as in getDataAsync.
     */
    public class getDataAsyncPost extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(ActivityDetailPuzzle.this,
                    "", getResources().getString(R.string.please_wait));
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                Ion.with(ActivityDetailPuzzle.this)
                        .load("POST", "https://apps.puzzlehost.example/post.php")
                        .setBodyParameter("category", AppConstant.puzzle_ID)
                        .setBodyParameter("post_id", getIntent().getExtras().getString("post_id"))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                // The dialog is dismissed before parsing, so it also goes away
                                // when the reply is invalid.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                try {
                                    if (Utils.isValidData(result, ActivityDetailPuzzle.this, true)) {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String responseData = jsonObject.getString("data");

                                        // Here "data" holds a single object rather than an array.
                                        Type listType = new TypeToken<Puzzle>() {
                                        }.getType();

                                        Puzzle puzzleData = new Gson().fromJson(responseData, listType);
                                        // The item is added and pos reset before loadAdapter, so
                                        // page 0 finds it through mInstance.
                                        pos = 0;
                                        puzzleDetail.add(puzzleData);
                                        loadAdapter();
                                        shareText = puzzleData.getTitle();
                                        shareImage = puzzleData.getFull();
                                        tvSubTitle.setText(puzzleData.getTitle());
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();

            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }
}
