/*
 * Hosts the app's single screen: a side drawer that lists calculator groups, and two fragment
 * containers that show either the home tabs or one calculator. onCreate wires the ads, stores a
 * launch message for the notifications list, seeds currency preferences, and then builds the
 * sixteen menu groups in addItemToArray from string-array resources, registering calculators with
 * DBHelper along the way; selectDrawerItemMain then shows the home screen. Every other screen is
 * opened by numeric id through selectDrawerItem. It maps the id to a fragment and a tracking code,
 * or it performs an action such as share or logout directly. Home screens replace frameContainer
 * after the back stack is cleared, while calculators go onto the back stack in frameContainer2.
 * onBackPressed walks that stack and advances preference counters that trigger the interstitial ad
 * and the rate-us dialog.
 */
package com.lannodor.calculus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.FunFacts.ActivityDetailFunFacts;
import com.lannodor.calculus.Puzzle.ActivityDetailPuzzle;
import com.lannodor.calculus.activity.AppInviteWithFacebook;
import com.lannodor.calculus.activity.EnjoyAppDialog;
import com.lannodor.calculus.activity.FeedbackDialog;
import com.lannodor.calculus.adapter.NavigationAdapter;
import com.lannodor.calculus.adapter.NavigationChildAdapter;
import com.lannodor.calculus.fragment.FragmentAccelerationCalc;
import com.lannodor.calculus.fragment.FragmentAirPressure;
import com.lannodor.calculus.fragment.FragmentAngleConversion;
import com.lannodor.calculus.fragment.FragmentAreaConversion;
import com.lannodor.calculus.fragment.FragmentAverageCalc;
import com.lannodor.calculus.fragment.FragmentBMI;
import com.lannodor.calculus.fragment.FragmentBSA;
import com.lannodor.calculus.fragment.FragmentBinaryToDecimalConversion;
import com.lannodor.calculus.fragment.FragmentBinaryToHaxaDecimalConversion;
import com.lannodor.calculus.fragment.FragmentBinaryToOctalConversion;
import com.lannodor.calculus.fragment.FragmentBionominalDistributionCalc;
import com.lannodor.calculus.fragment.FragmentBreakEven;
import com.lannodor.calculus.fragment.FragmentCAGRcalc;
import com.lannodor.calculus.fragment.FragmentCPC;
import com.lannodor.calculus.fragment.FragmentCPM;
import com.lannodor.calculus.fragment.FragmentCentrifugalForce;
import com.lannodor.calculus.fragment.FragmentChemicalConversion;
import com.lannodor.calculus.fragment.FragmentCircumferenceCalc;
import com.lannodor.calculus.fragment.FragmentCombinationCalc;
import com.lannodor.calculus.fragment.FragmentCommission;
import com.lannodor.calculus.fragment.FragmentCompoundInterest;
import com.lannodor.calculus.fragment.FragmentCubeRoot;
import com.lannodor.calculus.fragment.FragmentDefaultCurrency;
import com.lannodor.calculus.fragment.FragmentDensityConversion;
import com.lannodor.calculus.fragment.FragmentDisclaimer;
import com.lannodor.calculus.fragment.FragmentDiscountCalc;
import com.lannodor.calculus.fragment.FragmentDistanceCalc;
import com.lannodor.calculus.fragment.FragmentDoubleDiscountCalc;
import com.lannodor.calculus.fragment.FragmentEMC2;
import com.lannodor.calculus.fragment.FragmentEMI;
import com.lannodor.calculus.fragment.FragmentElectricityCostCalc;
import com.lannodor.calculus.fragment.FragmentExponentCalc;
import com.lannodor.calculus.fragment.FragmentFactorCalc;
import com.lannodor.calculus.fragment.FragmentFactorialCalc;
import com.lannodor.calculus.fragment.FragmentFixedDeposite;
import com.lannodor.calculus.fragment.FragmentFractionToPercent;
import com.lannodor.calculus.fragment.FragmentFunFacts;
import com.lannodor.calculus.fragment.FragmentFutureValue;
import com.lannodor.calculus.fragment.FragmentGCF;
import com.lannodor.calculus.fragment.FragmentGCFandLLCM;
import com.lannodor.calculus.fragment.FragmentGoldenRation;
import com.lannodor.calculus.fragment.FragmentGoldenRectangleCalc;
import com.lannodor.calculus.fragment.FragmentGrossProfitMarginRatioCalc;
import com.lannodor.calculus.fragment.FragmentGst;
import com.lannodor.calculus.fragment.FragmentHome;
import com.lannodor.calculus.fragment.FragmentHourlyToSalary;
import com.lannodor.calculus.fragment.FragmentIRRCalc;
import com.lannodor.calculus.fragment.FragmentInflationCalculator;
import com.lannodor.calculus.fragment.FragmentInvestmentCalculator;
import com.lannodor.calculus.fragment.FragmentKineticEnergy;
import com.lannodor.calculus.fragment.FragmentLCM;
import com.lannodor.calculus.fragment.FragmentLengthConversion;
import com.lannodor.calculus.fragment.FragmentLinearSum;
import com.lannodor.calculus.fragment.FragmentLogin;
import com.lannodor.calculus.fragment.FragmentLoan;
import com.lannodor.calculus.fragment.FragmentGDPCalc;
import com.lannodor.calculus.fragment.FragmentProbability;
import com.lannodor.calculus.fragment.FragmentExponentialGrothCalc;
import com.lannodor.calculus.fragment.FragmentQuitSmokingSaveCalc;
import com.lannodor.calculus.fragment.FragmentChangePassword;
import com.lannodor.calculus.fragment.FragmentLoginGoogle;
import com.lannodor.calculus.fragment.FragmentMPGConversion;
import com.lannodor.calculus.fragment.FragmentMarginCalc;
import com.lannodor.calculus.fragment.FragmentMarkupCalc;
import com.lannodor.calculus.fragment.FragmentMeanMedianCalc;
import com.lannodor.calculus.fragment.FragmentMidPointCalc;
import com.lannodor.calculus.fragment.FragmentMortgageCalculator;
import com.lannodor.calculus.fragment.FragmentNotificaion;
import com.lannodor.calculus.fragment.FragmentOhmsLaw;
import com.lannodor.calculus.fragment.FragmentPercentageChange;
import com.lannodor.calculus.fragment.FragmentPercentageDecrease;
import com.lannodor.calculus.fragment.FragmentPercentageDifference;
import com.lannodor.calculus.fragment.FragmentPercentageIncrease;
import com.lannodor.calculus.fragment.FragmentPercentageOfPercentage;
import com.lannodor.calculus.fragment.FragmentPercentageOffCalc;
import com.lannodor.calculus.fragment.FragmentPermutationCalc;
import com.lannodor.calculus.fragment.FragmentPizzaComparison;
import com.lannodor.calculus.fragment.FragmentPrePostValuation;
import com.lannodor.calculus.fragment.FragmentPresentValue;
import com.lannodor.calculus.fragment.FragmentPressureConversion;
import com.lannodor.calculus.fragment.FragmentPrimeFactorCalc;
import com.lannodor.calculus.fragment.FragmentPrivacyPolicy;
import com.lannodor.calculus.fragment.FragmentProportionCalc;
import com.lannodor.calculus.fragment.FragmentPuzzle;
import com.lannodor.calculus.fragment.FragmentPythagoreanTheoremCalc;
import com.lannodor.calculus.fragment.FragmentROI;
import com.lannodor.calculus.fragment.FragmentRatingCalc;
import com.lannodor.calculus.fragment.FragmentRecuringDeposite;
import com.lannodor.calculus.fragment.FragmentRequiredRateOfReturnCalc;
import com.lannodor.calculus.fragment.FragmentRightRriangleCalc;
import com.lannodor.calculus.fragment.FragmentRootMeanCalc;
import com.lannodor.calculus.fragment.FragmentRule72;
import com.lannodor.calculus.fragment.FragmentSTPCalc;
import com.lannodor.calculus.fragment.FragmentSalaryToHourly;
import com.lannodor.calculus.fragment.FragmentSavingCalc;
import com.lannodor.calculus.fragment.FragmentScientificCalc_old;
import com.lannodor.calculus.fragment.FragmentSimpleInterest;
import com.lannodor.calculus.fragment.FragmentSimplePercentage;
import com.lannodor.calculus.fragment.FragmentSlopeCalc;
import com.lannodor.calculus.fragment.FragmentSpeedConversion;
import com.lannodor.calculus.fragment.FragmentSquareFootage;
import com.lannodor.calculus.fragment.FragmentSquareRoot;
import com.lannodor.calculus.fragment.FragmentTempuratereConversion;
import com.lannodor.calculus.fragment.FragmentThreeDimensionalDistanceCalc;
import com.lannodor.calculus.fragment.FragmentTip;
import com.lannodor.calculus.fragment.FragmentTipNetPrice;
import com.lannodor.calculus.fragment.FragmentTripleDiscountCalc;
import com.lannodor.calculus.fragment.FragmentVelocityCalc;
import com.lannodor.calculus.fragment.FragmentVoulmeCalc;
import com.lannodor.calculus.fragment.FragmentWaveLength;
import com.lannodor.calculus.fragment.FragmentWebsiteAndRevenue;
import com.lannodor.calculus.fragment.FragmentWeightConversion;
import com.lannodor.calculus.fragment.FragmentWeightMeanCalc;
import com.lannodor.calculus.fragment.FragmentWeightOnOtherPlanets;
import com.lannodor.calculus.fragment.FragmentWeightedAverageCalc;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.DialogAlert;
import com.lannodor.calculus.helper.ForceUpdateChecker;
import com.lannodor.calculus.helper.GetFavList;
import com.lannodor.calculus.helper.InstallAppUri;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.TrackEvent;
import com.lannodor.calculus.helper.TrackTracking;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.NavigationItem;
import com.lannodor.calculus.model.NavigationSubItem;
import com.lannodor.calculus.notification.ActivityNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Listens for clicks on the views registered in onCreate and acts as the ForceUpdateChecker
 * callback; the instance is also reachable statically through mInstance, as clickSeachData does
 * when it opens a single search hit.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Set by the constructor to the MainActivity most recently created, so getInstance returns
     * that object; nothing in this class clears it again.
     */
    public static MainActivity mInstance;
    /**
     * Id that onBackPressed passes to selectDrawerItem when leaving a calculator; 100 selects
     * FragmentHome tab 0 and the home container, which has no back-stack entry.
     */
    public int homeId = 100;

    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    /**
     * Second container, used for every screen that selectDrawerItem opens on the back stack; after
     * each navigation in this class one of the two containers is VISIBLE and the other GONE.
     */
    @BindView(R.id.frameContainer2)
    public FrameLayout frameContainer2;

    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;

    /**
     * Plus button that reveals llOption; the ivPlus click hides it while the panel shows, and
     * hideOptions or a tap on llOption brings it back.
     */
    @BindView(R.id.ivPlus)
    public ImageView ivPlus;
    @BindView(R.id.ivHistory)
    public ImageView ivHistory;
    @BindView(R.id.ivExample)
    public ImageView ivExample;
    @BindView(R.id.ivRefresh)
    public ImageView ivRefresh;
    @BindView(R.id.ivInfoCalculation)
    public ImageView ivInfoCalculation;
    @BindView(R.id.ivFavUnFav)
    public RelativeLayout ivFavUnFav;
    /**
     * Options panel toggled against ivPlus: the ivPlus click shows it, and its own click or
     * hideOptions after the delay hides it.
     */
    @BindView(R.id.llOption)
    public RelativeLayout llOption;

    /**
     * Back arrow in the drawer, made visible when a group's sub-items or several search results
     * fill the grid; its own click hides it and restores the group grid.
     */
    @BindView(R.id.ivBackSideMenu)
    ImageView ivBackSideMenu;
    /**
     * Drawer panel; onCreate stretches its width to the full display width.
     */
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Banner ad, loaded in onCreate and made visible only once onAdLoaded fires.
     */
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Heading above the drawer grid; selectList sets it to the chosen group's title, and the back
     * arrow hides it again.
     */
    @BindView(R.id.tvCalcTitle)
    TextView tvCalcTitle;
    /**
     * Hint overlay on the home screen; btnGotIt hides it for good by storing HOME_GOT_IT, while a
     * tap on the overlay itself hides it only until the next onCreate.
     */
    @BindView(R.id.rlInfoToClear)
    RelativeLayout rlInfoToClear;
    @BindView(R.id.btnGotIt)
    Button btnGotIt;
    /**
     * Container for FragmentHome, filled only after the back stack has been cleared; onBackPressed
     * checks whether it is visible to decide between the exit toast and a return to home.
     */
    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;
    /**
     * Drawer that holds navigationView; most navigation and the first back press while it is open
     * close it.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawer;
    /**
     * Grid inside the drawer whose adapter is swapped: NavigationAdapter over arrayMenuItem for
     * the groups, and NavigationChildAdapter for one group's sub-items or for search results.
     */
    @BindView(R.id.lvSlidermenu)
    GridView lvSlidermenu;
    /**
     * Toolbar button that opens the drawer from the left edge.
     */
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    /**
     * Search row in the drawer; selectList hides it, and id 18 or the back arrow reveals it.
     */
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;

    /**
     * Last child adapter set on the grid; it stays null until selectList or a multi-result search
     * creates one, and the ivMenu click refreshes it before the drawer opens.
     */
    NavigationChildAdapter childAdapter;

    /**
     * Top-level drawer groups in a fixed order, 0 for home through 15 for settings; later code
     * reads groups by index, so the order of the add calls in addItemToArray must keep these
     * positions.
     */
    ArrayList<NavigationItem> arrayMenuItem;
    /**
     * Result list shared with the NavigationChildAdapter that a multi-result search creates;
     * clickSeachData clears and refills this same list object on each search.
     */
    ArrayList<NavigationSubItem> searchItem;

    /**
     * Full-screen ad, created and loaded once in onCreate and shown later through
     * displayInterstitial.
     */
    private InterstitialAd interstitial;

    /**
     * Returns the instance stored by the constructor; when none exists, it calls the constructor
     * itself, which stores the new object. Synchronizing on the class keeps two callers of this
     * method from both seeing null.
     */
    public static synchronized MainActivity getInstance() {
        if (mInstance == null) {
            mInstance = new MainActivity();
        }
        return mInstance;
    }

    /**
     * Records each new activity as the shared instance, so getInstance reaches the MainActivity
     * created most recently.
     */
    public MainActivity() {
        mInstance = this;
    }

    /**
     * Builds the whole screen. ButterKnife binding comes right after setContentView because every
     * later step uses bound views. The home fragment is committed only after the menu data and the
     * search listener exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Starts the version check with this activity as the listener; when an update is required,
        // onUpdateNeeded shows the update dialog.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        // One empty AdRequest serves both the banner and the interstitial below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial unit id comes from the ad_unit_id_interstitial string resource. Loading
        // starts now so that an ad can be ready when onBackPressed asks displayInterstitial to
        // show one.
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));
        interstitial.loadAd(adRequest);

        // Of these callbacks only onAdLoaded does any work: it reveals the banner, so a failed
        // request leaves mAdView in the state the layout gave it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        // Created before any click can post hideOptions; the no-argument Handler binds to this
        // thread's looper, so the runnable later changes the views on the UI thread.
        optionHandler = new Handler();

        // A launch carrying "message" stores the text for the notifications list and forwards it
        // to ActivityNotification under the key "notification_message", once per launch (not again
        // when the activity is re-created). The main screen is still built underneath.
        if (savedInstanceState == null && getIntent().hasExtra("message")) {
            new DBHelper(MainActivity.this).insertNotification(getIntent().getExtras().getString("message"));
            Intent intent = new Intent(MainActivity.this, ActivityNotification.class);
            intent.putExtra("notification_message", getIntent().getExtras().getString("message"));
            startActivity(intent);
        }

        // Widens the NavigationView to the display width in pixels, so the open drawer spans the
        // whole screen; this runs before the first layout pass, so the first measure already uses
        // the new width.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        navigationView.getLayoutParams().width = displayMetrics.widthPixels;

        // Both lists exist before addItemToArray fills arrayMenuItem and before any search can
        // touch searchItem.
        arrayMenuItem = new ArrayList<>();
        searchItem = new ArrayList<>();

        // The keyboard's search key runs the same search as a tap on the field. Returning true
        // consumes that action, while any other action returns false and is left to the framework.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSeachData();
                    return true;
                }
                return false;
            }
        });
        // Pref.getString results are compared directly with equalsIgnoreCase here and throughout,
        // so Pref must return a non-null string that is empty when the key is unset. Only that
        // empty case gets the default, so a currency the user chose is kept.
        if (Pref.getString(this, AppConstant.DEFAULT_CURRENCY_FROM).equalsIgnoreCase("")) {
            Pref.putString(this, AppConstant.DEFAULT_CURRENCY_FROM, "USD");
        }
        // Same rule for the target currency: EUR is written only when nothing is stored yet.
        if (Pref.getString(this, AppConstant.DEFAULT_CURRENCY_TO).equalsIgnoreCase("")) {
            Pref.putString(this, AppConstant.DEFAULT_CURRENCY_TO, "EUR");
        }
        // Must run before the NavigationAdapter below and the drawer listener, because both read
        // arrayMenuItem by index.
        addItemToArray();
        getFavouriteList();
        // The install report goes out until the server has taken it; unsent tracking rows of a
        // logged-in user go out at every start.
        if (Pref.getString(this, AppConstant.INSTALL_URL).equalsIgnoreCase("")) {
            new InstallAppUri(this).execute();
        }
        TrackTracking.ExportDataTracking(this);

        // These views route to onClick below. The search box is left out because ButterKnife's
        // @OnClick already sends its taps to clickSeachData.
        ivMenu.setOnClickListener(this);
        rlInfoToClear.setOnClickListener(this);
        ivBackSideMenu.setOnClickListener(this);
        btnGotIt.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        llOption.setOnClickListener(this);
        // The drawer starts on the group grid; selectList and search later replace this adapter,
        // and the back arrow installs a new NavigationAdapter.
        lvSlidermenu.setAdapter(new NavigationAdapter(this, arrayMenuItem));

        // Shows the simple-calculator tab of FragmentHome at start; unlike selectDrawerItem,
        // selectDrawerItemMain records no tracking event.
        selectDrawerItemMain(100, getResources().getString(R.string.simple_calculator));

        // Only onDrawerOpened does any work. The login entry is relabelled on every opening so it
        // matches USER_ID at that moment, including after a login or logout that happened while
        // the drawer was closed.
        mDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // The last group is settings, and its sub-item 8 is the login/logout entry,
                // matching the logout icon at index 8 of that group's icon array. The lookup
                // depends on the settings group staying unsorted in addItemToArray and holding at
                // least nine entries.
                if (Pref.getString(MainActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
                    (arrayMenuItem.get(arrayMenuItem.size() - 1).getSubItem().get(8)).setTitle(getResources().getString(R.string.login));
                } else {
                    (arrayMenuItem.get(arrayMenuItem.size() - 1).getSubItem().get(8)).setTitle(getResources().getString(R.string.logout));
                }
                // Hides the soft keyboard each time the drawer finishes opening, so a keyboard
                // opened by a calculator field does not stay over the menu.
                Utils.hideKeyBoard(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        // The hint overlay shows on every launch until btnGotIt has stored "true"; any other
        // stored value counts as not seen.
        if (Pref.getString(this, AppConstant.HOME_GOT_IT).equalsIgnoreCase("true")) {
            rlInfoToClear.setVisibility(View.GONE);
        } else {
            rlInfoToClear.setVisibility(View.VISIBLE);
        }
        // Separate default for the currency settings, taken from the usd string resource and
        // written only when nothing is stored.
        if (Pref.getString(this, AppConstant.DEFAULT_CURRENCY_SETTING).equalsIgnoreCase("")) {
            Pref.putString(this, AppConstant.DEFAULT_CURRENCY_SETTING, getResources().getString(R.string.usd));
        }

        // A fun-fact post id in the launch intent opens its detail screen over the home screen,
        // but only on first creation and only for a non-empty id.
        if (savedInstanceState == null && getIntent().hasExtra("post_id")) {
            if (!getIntent().getExtras().getString("post_id").equalsIgnoreCase("")) {
                ActivityDetailFunFacts.startDetailActivityNotify(getIntent().getExtras().getString("post_id"), this);
            }
        }

        // Same rule for a puzzle post id, using the puzzle_post_id extra and ActivityDetailPuzzle.
        if (savedInstanceState == null && getIntent().hasExtra("puzzle_post_id")) {
            if (!getIntent().getExtras().getString("puzzle_post_id").equalsIgnoreCase("")) {
                ActivityDetailPuzzle.startDetailActivityNotify(getIntent().getExtras().getString("puzzle_post_id"), this);
            }
        }
    }

    /**
     * Builds the sixteen drawer groups and registers calculators through DBHelper.insertAllCalc.
     * Each calculator group reads parallel string arrays of titles, descriptions, formulas and
     * examples. It pairs index i with an icon and a shuffled background, builds the id from the
     * group prefix, "0" and i, and finally sorts the items by title. Each parallel array and icon
     * array must be at least as long as the title array, and no group may exceed the 17
     * backgrounds. Otherwise an index exception ends onCreate.
     */
    private void addItemToArray() {

        // Seventeen background drawables, with menu_bg_1 listed twice, so two items in a large
        // group can end up sharing that background.
        int[] naviImage
                = {
                R.drawable.menu_bg_1,
                R.drawable.menu_bg_2,
                R.drawable.menu_bg_3,
                R.drawable.menu_bg_4,
                R.drawable.menu_bg_5,
                R.drawable.menu_bg_6,
                R.drawable.menu_bg_7,
                R.drawable.menu_bg_8,
                R.drawable.menu_bg_9,
                R.drawable.menu_bg_10,
                R.drawable.menu_bg_11,
                R.drawable.menu_bg_12,
                R.drawable.menu_bg_13,
                R.drawable.menu_bg_14,
                R.drawable.menu_bg_15,
                R.drawable.menu_bg_16,
                R.drawable.menu_bg_1,
        };
        // Copied into a boxed list because Collections.shuffle works on lists; the same list is
        // reshuffled before each group, and each group takes its first n entries.
        ArrayList<Integer> arrayColorList = new ArrayList<>();
        for (int anImage : naviImage) {
            arrayColorList.add(anImage);
        }

        // Index 0 is the home entry; like index 1, it never receives a setSubItem call, and
        // clickSeachData skips any group whose sub-item list is null.
        NavigationItem navigationItem = new NavigationItem(AppConstant.home_screen, getResources().getString(R.string.home_screen));
        arrayMenuItem.add(navigationItem);
        arrayMenuItem.get(0).setBg(R.drawable.menu_bg_2);
        arrayMenuItem.get(0).setIcon(R.drawable.home);
        // Home's two tabs are registered under ids 100 and 101, the ids selectDrawerItem maps to
        // FragmentHome tabs 0 and 1. These inserts run on every onCreate, since addItemToArray is
        // called from there.
        new DBHelper(this).insertAllCalc("100", getResources().getString(R.string.simple_calculator), "", "", "");
        new DBHelper(this).insertAllCalc("101", getResources().getString(R.string.currency_convertor), "", "", "");

        navigationItem = new NavigationItem(AppConstant.scientific_calc, getResources().getString(R.string.scientific_calc));
        arrayMenuItem.add(navigationItem);
        arrayMenuItem.get(1).setBg(R.drawable.menu_bg_1);
        arrayMenuItem.get(1).setIcon(R.drawable.calculator);
        // Registered as "14", the id that the default branch of selectDrawerItem turns into
        // FragmentScientificCalc_old.
        new DBHelper(this).insertAllCalc("14", getResources().getString(R.string.scientific_calc), "", "", "");

        // Index 2, business: seven icons, so the business string arrays may hold at most seven
        // titles; selectDrawerItem has the seven cases 200 to 206 for them.
        navigationItem = new NavigationItem(AppConstant.business_calculators, getResources().getString(R.string.business_calculators));
        arrayMenuItem.add(navigationItem);
        ArrayList<NavigationSubItem> arrayTempList = new ArrayList<>();
        String[] arrSubMenu = getResources().getStringArray(R.array.business_planning_calculators);
        String[] arrSubMenuDescription = getResources().getStringArray(R.array.business_planning_calculators_desc);
        String[] arrSubMenuformula = getResources().getStringArray(R.array.business_planning_calculators_formula);
        String[] arrSubMenuEx = getResources().getStringArray(R.array.business_planning_calculators_ex);
        int[] arrSubMenuIcon
                = {
                R.drawable.break_even,
                R.drawable.roi,
                R.drawable.pre_post_money,
                R.drawable.hourly_salary,
                R.drawable.salary_hourly,
                R.drawable.ratio,
                R.drawable.gst_calc
        };

        // Shuffled before each group, so background order differs between groups and between
        // launches; a shuffle only reorders, so all 17 stay available.
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            // The id is built as text and then parsed. For a prefix of "2" and i = 3 the string is
            // "203", which parses to 203, the case selectDrawerItem opens as hourly-to-salary and
            // whose icon here is hourly_salary.
            subNavigationItem.setId(Integer.parseInt(AppConstant.business_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            // Background i comes from this group's shuffle, so no two items in one group take the
            // same list slot.
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            arrayTempList.add(subNavigationItem);
            // The database row uses the same id string as setId above, so the drawer item and its
            // stored record carry one id for this calculator.
            new DBHelper(this).insertAllCalc(AppConstant.business_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        // Sorting runs after ids, icons and backgrounds are set, so each item keeps them, while
        // its position in the drawer follows its title.
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(2).setSubItem(arrayTempList);
        arrayMenuItem.get(2).setBg(R.drawable.menu_bg_3);
        arrayMenuItem.get(2).setIcon(R.drawable.business);

        arrayTempList = new ArrayList<>();
        // Index 3, online marketing: three icons cap the group at three titles, matching cases 300
        // to 302.
        navigationItem = new NavigationItem(AppConstant.online_marketing_calculators, getResources().getString(R.string.online_marketing_calculators));
        arrayMenuItem.add(navigationItem);
        arrSubMenu = getResources().getStringArray(R.array.online_marketing_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.online_marketing_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.online_marketing_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.online_marketing_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.cpc_adword,
                R.drawable.cpm,
                R.drawable.website_revenue,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.online_marketing_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.online_marketing_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(3).setSubItem(arrayTempList);
        arrayMenuItem.get(3).setBg(R.drawable.menu_bg_4);
        arrayMenuItem.get(3).setIcon(R.drawable.online_marketing);

        // Index 4, sales: seven icons for the seven sales cases 400 to 406 in selectDrawerItem.
        navigationItem = new NavigationItem(AppConstant.sales_calculators, getResources().getString(R.string.sales_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.sales_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.sales_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.sales_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.sales_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.commission,
                R.drawable.discount,
                R.drawable.double_discount,
                R.drawable.margin,
                R.drawable.markup,
                R.drawable.percent_off,
                R.drawable.triple_discount,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.sales_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.sales_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(4).setSubItem(arrayTempList);
        arrayMenuItem.get(4).setBg(R.drawable.menu_bg_5);
        arrayMenuItem.get(4).setIcon(R.drawable.sales);

        // Index 5, conversion: fourteen icons. Items 10 to 13 have a two-digit index, so their ids
        // come out with four digits, for a prefix of "6" ids 6010 to 6013. These are the
        // conversion cases listed apart from 600 to 609.
        navigationItem = new NavigationItem(AppConstant.conversion_calculators, getResources().getString(R.string.conversion_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.conversion_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.conversion_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.conversion_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.conversion_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.angle,
                R.drawable.area,
                R.drawable.density,
                R.drawable.mpg,
                R.drawable.length,
                R.drawable.pressure,
                R.drawable.speed,
                R.drawable.temperature,
                R.drawable.weight,
                R.drawable.square_footage,
                R.drawable.chemical,
                R.drawable.hexadecimal,
                R.drawable.octal,
                R.drawable.decimal,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.conversion_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.conversion_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(5).setSubItem(arrayTempList);
        arrayMenuItem.get(5).setBg(R.drawable.menu_bg_7);
        arrayMenuItem.get(5).setIcon(R.drawable.conversion);

        // Index 6, finance: seventeen icons, paired with cases 700 to 709 and 7010 to 7016 in
        // selectDrawerItem.
        navigationItem = new NavigationItem(AppConstant.finance_calculators, getResources().getString(R.string.finance_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.finance_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.finance_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.finance_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.finance_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.cagr,
                R.drawable.interest,
                R.drawable.future_value,
                R.drawable.investment,
                R.drawable.present_value,
                R.drawable.rule,
                R.drawable.saving,
                R.drawable.proportion,
                R.drawable.mortgage,
                R.drawable.inflation,
                R.drawable.emi_calc,
                R.drawable.recurring_deposite,
                R.drawable.fixed_deposite,
                R.drawable.requiired_rate_of_return_calc,
                R.drawable.irr_calc,
                R.drawable.loan,
                R.drawable.gdp
        };
        Collections.shuffle(arrayColorList);
        // Finance has 17 entries, the largest group, which is exactly the 17 backgrounds.
        // Indexes 10 to 16 produce the 7010–7016 style IDs.
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.finance_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.finance_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(6).setSubItem(arrayTempList);
        arrayMenuItem.get(6).setBg(R.drawable.menu_bg_8);
        arrayMenuItem.get(6).setIcon(R.drawable.finance);

        // Index 7, health: two icons, matching cases 800 and 801.
        navigationItem = new NavigationItem(AppConstant.health_calculators, getResources().getString(R.string.health_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.health_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.health_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.health_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.health_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.bmi,
                R.drawable.bsa
        };

        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.health_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.health_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(7).setSubItem(arrayTempList);
        arrayMenuItem.get(7).setBg(R.drawable.menu_bg_9);
        arrayMenuItem.get(7).setIcon(R.drawable.helth);

        // Index 8, algebra: twelve icons, matching cases 900 to 909 plus 9010 and 9011 for the two
        // items whose index has two digits.
        navigationItem = new NavigationItem(AppConstant.algebra_calculators, getResources().getString(R.string.algebra_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.algebra_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.algebra_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.algebra_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.algebra_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.fraction,
                R.drawable.cube_root,
                R.drawable.exponent,
                R.drawable.simple_per,
                R.drawable.per_change,
                R.drawable.per_decrease,
                R.drawable.per_differance,
                R.drawable.per_increase,
                R.drawable.percent_off,
                R.drawable.proportion,
                R.drawable.square_root,
                R.drawable.linear_sum,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.algebra_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.algebra_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(8).setSubItem(arrayTempList);
        arrayMenuItem.get(8).setBg(R.drawable.menu_bg_10);
        arrayMenuItem.get(8).setIcon(R.drawable.algebra);

        // Index 9, geometry: nine icons for cases 1300 to 1308, so every index here has one digit.
        navigationItem = new NavigationItem(AppConstant.geometry_calculators, getResources().getString(R.string.geometry_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.geometry_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.geometry_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.geometry_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.geometry_calculators_exampe);
        arrSubMenuIcon = new int[]{
                R.drawable.circumference,
                R.drawable.distance,
                R.drawable.rectangle,
                R.drawable.mid_point,
                R.drawable.pythagorean_theorem,
                R.drawable.right_triangle,
                R.drawable.slope,
                R.drawable.three_dimensional,
                R.drawable.volume,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.geometry_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.geometry_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(9).setSubItem(arrayTempList);
        arrayMenuItem.get(9).setBg(R.drawable.menu_bg_11);
        arrayMenuItem.get(9).setIcon(R.drawable.geometry);

        // Index 10, other maths: ten icons for cases 1000 to 1009; with a two-character prefix
        // such as "10", the id still has four digits, since "10" + "0" + "7" gives 1007.
        navigationItem = new NavigationItem(AppConstant.math_other_calculators, getResources().getString(R.string.math_other_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.maths_other_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.maths_other_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.maths_other_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.maths_other_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.average_calc,
                R.drawable.factor,
                R.drawable.factorial,
                R.drawable.gcm,
                R.drawable.gcm_lcm,
                R.drawable.golden_ration,
                R.drawable.lcm,
                R.drawable.simple_per,
                R.drawable.ratio,
                R.drawable.weight_average,
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.math_other_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.math_other_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(10).setSubItem(arrayTempList);
        arrayMenuItem.get(10).setBg(R.drawable.menu_bg_12);
        arrayMenuItem.get(10).setIcon(R.drawable.math);

        // Index 11, physics: ten icons for cases 1500 to 1509.
        navigationItem = new NavigationItem(AppConstant.physics_calculators, getResources().getString(R.string.physics_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.physics_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.physics_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.physics_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.physics_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.acceleration,
                R.drawable.air_pressure,
                R.drawable.centrifugal_force,
                R.drawable.emc2,
                R.drawable.kinetic_energy,
                R.drawable.ohms_law,
                R.drawable.velocity,
                R.drawable.wavelength,
                R.drawable.planets,
                R.drawable.stp_calc
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.physics_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.physics_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(11).setSubItem(arrayTempList);
        arrayMenuItem.get(11).setBg(R.drawable.menu_bg_13);
        arrayMenuItem.get(11).setIcon(R.drawable.physics);

        // Index 12, statistics: eight icons for cases 1100 to 1107.
        navigationItem = new NavigationItem(AppConstant.statistics_calculators, getResources().getString(R.string.statistics_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.statistics_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.statistics_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.statistics_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.statistics_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.combination,
                R.drawable.permutation,
                R.drawable.mean_median_calc,
                R.drawable.binominal_calc,
                R.drawable.square_root,
                R.drawable.weight,
                R.drawable.probability,
                R.drawable.exponential_growth
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.statistics_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.statistics_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(12).setSubItem(arrayTempList);
        arrayMenuItem.get(12).setBg(R.drawable.menu_bg_14);
        arrayMenuItem.get(12).setIcon(R.drawable.statistics);

        // Index 13, other: six icons for cases 1200 to 1205.
        navigationItem = new NavigationItem(AppConstant.other_calculators, getResources().getString(R.string.other_calculators));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.other_calculators);
        arrSubMenuDescription = getResources().getStringArray(R.array.other_calculators_desc);
        arrSubMenuformula = getResources().getStringArray(R.array.other_calculators_formula);
        arrSubMenuEx = getResources().getStringArray(R.array.other_calculators_example);
        arrSubMenuIcon = new int[]{
                R.drawable.electricity,
                R.drawable.pizza,
                R.drawable.tip,
                R.drawable.tip_price,
                R.drawable.rating,
                R.drawable.quit_smoking
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.other_calculators + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setDescription(arrSubMenuDescription[i]);
            subNavigationItem.setFormula(arrSubMenuformula[i]);
            subNavigationItem.setExample(arrSubMenuEx[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
            new DBHelper(this).insertAllCalc(AppConstant.other_calculators + "0" + i, arrSubMenu[i], arrSubMenuDescription[i], arrSubMenuformula[i], arrSubMenuEx[i]);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(13).setSubItem(arrayTempList);
        arrayMenuItem.get(13).setBg(R.drawable.menu_bg_15);
        arrayMenuItem.get(13).setIcon(R.drawable.other);

        // Index 14, fun section: only the titles are read, so these items carry no description,
        // formula or example, and none is written to the database; the two icons match cases 1700
        // and 1701.
        navigationItem = new NavigationItem(AppConstant.funsection, getResources().getString(R.string.fun_section));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.fun_section);
        arrSubMenuIcon = new int[]{
                R.drawable.fun_facts,
                R.drawable.puzzale
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.funsection + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
        }
        Collections.sort(arrayTempList, new CustomComparator());
        arrayMenuItem.get(14).setSubItem(arrayTempList);
        arrayMenuItem.get(14).setBg(R.drawable.menu_bg_16);
        arrayMenuItem.get(14).setIcon(R.drawable.fun_secion);

        // Index 15, settings: ten icons for cases 1600 to 1609. This list is not sorted, so it
        // keeps the resource order that the index-8 lookup in the drawer listener needs, and its
        // entries are not written to the database.
        navigationItem = new NavigationItem(AppConstant.settings, getResources().getString(R.string.settings));
        arrayMenuItem.add(navigationItem);
        arrayTempList = new ArrayList<>();
        arrSubMenu = getResources().getStringArray(R.array.settings);
        arrSubMenuIcon = new int[]{
                R.drawable.currency_white,
                R.drawable.feedback,
                R.drawable.share_side_menu,
                R.drawable.rating,
                R.drawable.privacy,
                R.drawable.disclaimer,
                R.drawable.facebook_invitation,
                R.drawable.notification,
                R.drawable.logout,
                R.drawable.change_password
        };
        Collections.shuffle(arrayColorList);
        for (int i = 0; i < arrSubMenu.length; i++) {
            NavigationSubItem subNavigationItem = new NavigationSubItem();
            subNavigationItem.setId(Integer.parseInt(AppConstant.settings + "0" + i));
            subNavigationItem.setTitle(arrSubMenu[i]);
            subNavigationItem.setBg(arrayColorList.get(i));
            subNavigationItem.setIcon(arrSubMenuIcon[i]);
            arrayTempList.add(subNavigationItem);
        }
        arrayMenuItem.get(15).setSubItem(arrayTempList);
        arrayMenuItem.get(15).setBg(R.drawable.menu_bg_5);
        arrayMenuItem.get(15).setIcon(R.drawable.setting);
    }

    /**
     * Searches every group's sub-item titles for the trimmed query, ignoring case, and acts on the
     * number of hits. No hit shows an alert, one hit opens that screen at once, and several
     * replace the drawer grid with the results. For example, the query " Tip " becomes "tip" and
     * matches any title that contains it, such as "Tip Calculator".
     */
    @OnClick(R.id.etSearch)
    public void clickSeachData() {
        // A blank query is rejected with the enter_search alert, because the empty string is
        // contained in every title and would match them all.
        if (!etSearch.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.hideKeyBoard(MainActivity.this);
            // Cleared first because the results adapter from an earlier search, if one exists,
            // wraps this same list.
            searchItem.clear();
            for (int i = 0; i < arrayMenuItem.size(); i++) {
                // Groups without a sub-item list, such as those that never got setSubItem, are
                // skipped.
                if (arrayMenuItem.get(i).getSubItem() != null && arrayMenuItem.get(i).getSubItem() != null) {
                    for (int j = 0; j < arrayMenuItem.get(i).getSubItem().size(); j++) {
                        // The query is re-read and lower-cased for each title, and a null title
                        // would throw here, so every sub-item in a listed group must have a title.
                        if (arrayMenuItem.get(i).getSubItem().get(j).getTitle().toLowerCase().contains(etSearch.getText().toString().trim().toLowerCase())) {
                            searchItem.add(arrayMenuItem.get(i).getSubItem().get(j));
                        }
                    }
                }
            }
            if (searchItem.size() == 0) {
                DialogAlert.showAlertDialog(this, getResources().getString(R.string.no_search_records));
            } else if (searchItem.size() == 1) {
                // A single hit goes into the frequent list unless its id's decimal text starts
                // with the settings prefix, so entries such as Share or Rate are never recorded
                // there.
                if (!String.valueOf(searchItem.get(0).getId()).startsWith(String.valueOf(AppConstant.settings))) {
                    new DBHelper(this).insertFrequent(String.valueOf(searchItem.get(0).getId()), searchItem.get(0).getTitle());
                }
                // Goes through getInstance, which returns the most recently created activity; the
                // hit's description, formula and example travel into the fragment's arguments.
                MainActivity.getInstance().selectDrawerItem(searchItem.get(0).getId(), searchItem.get(0).getTitle(), true, searchItem.get(0).getDescription(), searchItem.get(0).getFormula(), searchItem.get(0).getExample());
            } else {
                // Several hits: the back arrow and heading appear and the grid switches to the
                // results; unlike selectList, this keeps the search row visible, so the query can
                // be refined.
                ivBackSideMenu.setVisibility(View.VISIBLE);
                tvCalcTitle.setVisibility(View.VISIBLE);
                childAdapter = new NavigationChildAdapter(this, searchItem);
                lvSlidermenu.setAdapter(childAdapter);
            }
        } else {
            DialogAlert.showAlertDialog(this, getResources().getString(R.string.enter_search));
        }
    }

    /**
     * Shows the sub-items of the group at position pos, which indexes arrayMenuItem in its build
     * order, hides the search row and shows the back arrow, whose click returns to the groups.
     */
    public void selectList(int pos) {
        searchLayout.setVisibility(View.GONE);
        ivBackSideMenu.setVisibility(View.VISIBLE);
        tvCalcTitle.setVisibility(View.VISIBLE);
        tvCalcTitle.setText(arrayMenuItem.get(pos).getTitle());
        childAdapter = new NavigationChildAdapter(this, arrayMenuItem.get(pos).getSubItem());
        lvSlidermenu.setAdapter(childAdapter);
    }

    /**
     * Loads favourites through GetFavList, then calls Utils.checkFavUnfav for id 100, the id the
     * home screen is opened with at start.
     */
    public void getFavouriteList() {
        GetFavList.getFavouriteList(this, false);
        Utils.checkFavUnfav(this, 100);
    }

    /**
     * Opens the simple-calculator tab of FragmentHome with the given id and title, as onCreate
     * does at start. Unlike selectDrawerItem(100, ...), it records no tracking and puts no
     * description, formula or example into the arguments.
     */
    public void selectDrawerItemMain(int id, String title) {

        Fragment fragment = new FragmentHome();

        Bundle bundle = new Bundle();
        // currentItem 0 picks the first home tab; selectDrawerItem uses 1 to 3 for the other tabs.
        bundle.putInt("currentItem", 0);

        if (fragment != null) {
            bundle.putInt("id", id);
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Home leaves no calculator behind on the back stack.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Home is committed into frameContainer without a back-stack entry, and
            // frameContainer2 is set GONE so no calculator view left there stays on screen.
            FragmentTransaction ft = fragmentManager.beginTransaction().disallowAddToBackStack();
            frameContainer.setVisibility(View.VISIBLE);
            frameContainer2.setVisibility(View.GONE);
            ft.replace(R.id.frameContainer, fragment);

            ft.commit();
        }

        // Closes the drawer even when it is already shut at start-up, in which case there is
        // nothing to close.
        mDrawer.closeDrawers();
    }

    /**
     * Opens the screen or runs the action for a menu id. The switch picks a fragment, a short
     * tracking code and any extra arguments. Actions such as feedback, share, rate, invitation and
     * logout do their work inside the switch and leave fragment null, so nothing is committed. Id
     * 18 reveals the search row and keeps the drawer open. Any other id without a case, apart from
     * 14, opens nothing but still closes the drawer.
     */
    public void selectDrawerItem(int id, String title, boolean isDisallowToBackStack, String desc, String formula, String example) {

        Fragment fragment = null;
        // Codes are not unique: "CC", "DC", "MC", "PCC", "SFC", "VC" and "FC" each label two or
        // more screens, so only the title passed alongside separates those screens in a tracking
        // row.
        String trackCode = "";

        Bundle bundle = new Bundle();

        // home screens replace the main container, everything else opens on the back stack
        boolean isAddToBackStack = true;

        switch (id) {
            // Id 0 opens FragmentLogin on the back stack in frameContainer2, where
            // onActivityResult looks for it.
            case 0:     //login
                trackCode = "SI";
                fragment = new FragmentLogin();
                break;
            //caclculator No
            case 1:
            // Ids 1 and 100 both select home tab 0.
            case 100:   //for simple calculator
                //allCalculators
                trackCode = "SC";
                bundle.putInt("currentItem", 0);
                fragment = new FragmentHome();
                // The home tabs clear isAddToBackStack, so the commit below empties the back stack
                // and uses frameContainer.
                isAddToBackStack = false;
                break;
            case 101:   // for currency calculator
                //allCalculators
                trackCode = "CC";
                bundle.putInt("currentItem", 1);
                fragment = new FragmentHome();
                isAddToBackStack = false;
                break;
            case 102:   // for favourite Calculator
                //allCalculators
                trackCode = "FC";
                bundle.putInt("currentItem", 2);
                fragment = new FragmentHome();
                isAddToBackStack = false;
                break;
            case 103:   // for Frequent Used Calculator
                //allCalculators
                trackCode = "FU";
                bundle.putInt("currentItem", 3);
                fragment = new FragmentHome();
                isAddToBackStack = false;
                break;

            //caclculator Business Planning
            case 200:   //for Break Even Calculator
                //business planning
                trackCode = "BEC";
                // Calculator cases such as this one only set a tracking code and a fragment, so
                // the screen opens on the back stack in frameContainer2.
                fragment = new FragmentBreakEven();
                break;
            case 201:   //for Return on Investment
                //business planning
                trackCode = "ROIC";
                fragment = new FragmentROI();
                break;
            case 202:   //for Pre Post Money Valuation
                //business planning
                trackCode = "PPMVC";
                fragment = new FragmentPrePostValuation();
                break;
            case 203:   //for Hourly to Salary
                //business planning
                trackCode = "HTSC";
                fragment = new FragmentHourlyToSalary();
                break;
            case 204:   //for Salary to Hourly
                //business planning
                trackCode = "STHC";
                fragment = new FragmentSalaryToHourly();
                break;
            case 205:   //for Gross Profit Margin Ratio
                //business planning
                trackCode = "GP";
                fragment = new FragmentGrossProfitMarginRatioCalc();
                break;
            case 206:
                //business planning
                trackCode = "GST";
                fragment = new FragmentGst();
                break;
            //Online Marketing
            case 300:   //for CPC (Ad Words) Calculator
                //Online Marketing
                trackCode = "CPC";
                fragment = new FragmentCPC();
                break;
            case 301:   //for CPM Calculator
                //Online Marketing
                trackCode = "CPM";
                fragment = new FragmentCPM();
                break;
            case 302:   //for Web Revenue Calculator
                //Online Marketing
                trackCode = "WRC";
                fragment = new FragmentWebsiteAndRevenue();
                break;
            //Sales
            case 400:   //for Commission Calculator
                //Sales
                trackCode = "CC";
                fragment = new FragmentCommission();
                break;
            case 401:   //for Discount Calculator
                //Sales
                trackCode = "DC";
                fragment = new FragmentDiscountCalc();
                break;
            case 402:   //for Double Discount Calculator
                //Sales
                trackCode = "DDC";
                fragment = new FragmentDoubleDiscountCalc();
                break;
            case 403:   //for Margin Calculator
                //Sales
                trackCode = "MC";
                fragment = new FragmentMarginCalc();
                break;
            case 404:   //for Markup Calculator
                //Sales
                trackCode = "MC";
                fragment = new FragmentMarkupCalc();
                break;
            case 405:   //for Percent Off Calculator
                //Sales
                trackCode = "POC";
                fragment = new FragmentPercentageOffCalc();
                break;
            case 406:   //for Triple Discount Calculator
                //Sales
                trackCode = "TDC";
                fragment = new FragmentTripleDiscountCalc();
                break;

            //Conversion
            case 600:   //for Angle Conversion Calculator
                //Conversion
                trackCode = "ACC";
                fragment = new FragmentAngleConversion();
                break;
            case 601:   //for Area Conversion Calculator
                //Conversion
                trackCode = "ARCC";
                fragment = new FragmentAreaConversion();
                break;
            case 602:   //for Density Conversion Calculator
                //Conversion
                trackCode = "DCC";
                fragment = new FragmentDensityConversion();
                break;
            case 603:   //for Mpg Conversion Calculator
                //Conversion
                trackCode = "MPGCC";
                fragment = new FragmentMPGConversion();
                break;
            case 604:   //for Length Conversion Calculator
                //Conversion
                trackCode = "LCC";
                fragment = new FragmentLengthConversion();
                break;
            case 605:   //for Pressure Conversion Calculator
                //Conversion
                trackCode = "PCC";
                fragment = new FragmentPressureConversion();
                break;
            case 606:   //for Speed Conversion Calculator
                //Conversion
                trackCode = "SCC";
                fragment = new FragmentSpeedConversion();
                break;
            case 607:   //for Temperature Conversion Calculator
                //Conversion
                trackCode = "TCC";
                fragment = new FragmentTempuratereConversion();
                break;
            case 608:   //for Weight Conversion Calculator
                //Conversion
                trackCode = "WCC";
                fragment = new FragmentWeightConversion();
                break;
            case 609:   //for Square Footage Conversion Calculator
                //Conversion
                trackCode = "SFC";
                fragment = new FragmentSquareFootage();
                break;
            //Financial
            case 700:   //for CAGRcalc Calculator
                //Financial
                trackCode = "CAGRC";
                fragment = new FragmentCAGRcalc();
                break;
            case 701:   //for CompoundInterest Calculator
                //Financial
                trackCode = "CIC";
                fragment = new FragmentCompoundInterest();
                break;
            case 702:   //for FutureValue Calculator
                //Financial
                trackCode = "FVC";
                fragment = new FragmentFutureValue();
                break;
            case 703:   //for  InvestmentCalculator Calculator
                //Financial
                trackCode = "IC";
                fragment = new FragmentInvestmentCalculator();
                break;
            case 704:   //for PresentValue Calculator
                //Financial
                trackCode = "PVC";
                fragment = new FragmentPresentValue();
                break;
            case 705:   //for Rule72 Calculator
                //Financial
                trackCode = "R72C";
                fragment = new FragmentRule72();
                break;
            case 706:   //for Saving Calculator
                //Financial
                trackCode = "SAVEC";
                fragment = new FragmentSavingCalc();
                break;
            case 707:   //for Simple Interest Calculator
                //Financial
                trackCode = "SMPLC";
                fragment = new FragmentSimpleInterest();
                break;
            case 708:   //for Mortage Calculator
                //Financial
                trackCode = "MCC";
                fragment = new FragmentMortgageCalculator();
                break;
            case 709:   //for Inflation Calculator
                //Financial
                trackCode = "IFC";
                fragment = new FragmentInflationCalculator();
                break;

            //Health
            case 800:   //for BMI Calculator
                //Health
                trackCode = "BMIC";
                fragment = new FragmentBMI();
                break;
            case 801:   //for BSA Calculator
                //Health
                trackCode = "BSAC";
                fragment = new FragmentBSA();
                break;

            //Algebra
            case 900:   //for Fraction Percent Calculator
                //Algebra
                trackCode = "FPC";
                fragment = new FragmentFractionToPercent();
                break;
            case 901:   //for Cube Root Calculator
                //Algebra
                trackCode = "CRC";
                fragment = new FragmentCubeRoot();
                break;
            case 902:   //for Exponent Calculator
                //Algebra
                trackCode = "EC";
                fragment = new FragmentExponentCalc();
                break;
            case 903:   //for Simple Percentage Calculator
                //Algebra
                trackCode = "SPC";
                fragment = new FragmentSimplePercentage();
                break;
            case 904:   //for Percentage Change Calculator
                //Algebra
                trackCode = "PCC";
                fragment = new FragmentPercentageChange();
                break;
            case 905:   //for Percentage Decrease Calculator
                //Algebra
                trackCode = "PDC";
                fragment = new FragmentPercentageDecrease();
                break;
            case 906:   //for Percentage difference Calculator
                //Algebra
                trackCode = "PDIFFC";
                fragment = new FragmentPercentageDifference();
                break;
            case 907:   //for Percentage Increase Calculator
                //Algebra
                trackCode = "PIC";
                fragment = new FragmentPercentageIncrease();
                break;
            case 908:   //for Percentage of Percentage Calculator
                //Algebra
                trackCode = "POPC";
                fragment = new FragmentPercentageOfPercentage();
                break;
            case 909:   //for Proportion Calculator
                //Algebra
                trackCode = "PROC";
                fragment = new FragmentProportionCalc();
                break;

            //Maths
            case 1000:  //for Average Calculator
                //Maths
                trackCode = "AC";
                fragment = new FragmentAverageCalc();
                break;
            case 1001:  //for FactorCalc Calculator
                //Maths
                trackCode = "FC";
                fragment = new FragmentFactorCalc();
                break;
            case 1002:  //for FactorialCalc Calculator
                //Maths
                trackCode = "FACTC";
                fragment = new FragmentFactorialCalc();
                break;
            case 1003:  //for GCF (GreatestCommonFactor) Calculator
                //Maths
                trackCode = "GCFC";
                fragment = new FragmentGCF();
                break;
            case 1004:  //for GCFandLLCM Calculator
                //Maths
                trackCode = "GCFLCMC";
                fragment = new FragmentGCFandLLCM();
                break;
            case 1005:  //for Golden Ratio Calculator
                //Maths
                trackCode = "GAC";
                fragment = new FragmentGoldenRation();
                break;
            case 1006:  //for LCM Calculator
                //Maths
                trackCode = "LCMC";
                fragment = new FragmentLCM();
                break;
            case 1007:  //for Prime Factor Calculator
                //Maths
                trackCode = "PFACTC";
                fragment = new FragmentPrimeFactorCalc();
                break;
            case 1008:  //for Ratio Calculator
                //Maths
                trackCode = "PROPC";
                // Ratio reuses the proportion screen; the "Ratio" argument with the text "true" is
                // the only thing separating it here from case 909.
                bundle.putString("Ratio", "true");
                fragment = new FragmentProportionCalc();
                break;
            case 1009:  //for Weighted Average Calculator
                //Maths
                trackCode = "WAC";
                fragment = new FragmentWeightedAverageCalc();
                break;

            //Statistics
            case 1100:  //for Combination Calculator
                //Statistics
                trackCode = "COMBC";
                fragment = new FragmentCombinationCalc();
                break;
            case 1101:  //for Permutation Calculator
                //Statistics
                trackCode = "PERMC";
                fragment = new FragmentPermutationCalc();
                break;
            case 1102:  //for Mean Median Calculator
                //Statistics
                trackCode = "MMC";
                fragment = new FragmentMeanMedianCalc();
                break;
            case 1103:  //for Binominal Distribution Calculator
                //Statistics
                trackCode = "BDC";
                fragment = new FragmentBionominalDistributionCalc();
                break;
            case 1104:  //for Root Mean Square Calculator
                //Statistics
                trackCode = "RMSC";
                fragment = new FragmentRootMeanCalc();
                break;
            case 1105:  //for Weight Mean Calculator
                //Statistics
                trackCode = "WMC";
                fragment = new FragmentWeightMeanCalc();
                break;
            case 1106:  //for Probability Calculator
                //Statistics
                trackCode = "PROB";
                fragment = new FragmentProbability();
                break;
            case 1107:  //for Exponential Growth Calculator
                //Statistics
                trackCode = "EGC";
                fragment = new FragmentExponentialGrothCalc();
                break;
            //Other
            case 1200:  //for Electricity Cost Calculator
                //Other
                trackCode = "ECC";
                fragment = new FragmentElectricityCostCalc();
                break;
            case 1201:  //for Pizza Comparison Calculator
                //Other
                trackCode = "PCC";
                fragment = new FragmentPizzaComparison();
                break;
            case 1202:  //for Tip Calculator
                //Other
                trackCode = "TC";
                fragment = new FragmentTip();
                break;
            case 1203:  //for Tip Calculator Calculator
                //Other
                trackCode = "TNC";
                fragment = new FragmentTipNetPrice();
                break;
            case 1204:  //for Rating Calculator Calculator
                //Other
                trackCode = "RC";
                fragment = new FragmentRatingCalc();
                break;
            case 1205:  //for Quit Smoking Save Calculator
                //Other
                trackCode = "QSSC";
                fragment = new FragmentQuitSmokingSaveCalc();
                break;
            //Geometery
            case 1300:  //for Circumfernce Calculator
                //Geometery
                trackCode = "CIRC";
                fragment = new FragmentCircumferenceCalc();
                break;
            case 1301:  //for Distance Calculator
                //Geometery
                trackCode = "DC";
                fragment = new FragmentDistanceCalc();
                break;
            case 1302:  //for Golden Rectangle Calculator
                //Geometery
                trackCode = "GRC";
                fragment = new FragmentGoldenRectangleCalc();
                break;
            case 1303:  //for Mid Point Calculator
                //Geometery
                trackCode = "MPC";
                fragment = new FragmentMidPointCalc();
                break;
            case 1304:  //for Pythagorean Theorem Calculator
                //Geometery
                trackCode = "PTC";
                fragment = new FragmentPythagoreanTheoremCalc();
                break;
            case 1305:  //for Right Triangle Calculator
                //Geometery
                trackCode = "RRC";
                fragment = new FragmentRightRriangleCalc();
                break;
            case 1306:  //for Slope Calculator
                //Geometery
                trackCode = "SLOPEC";
                fragment = new FragmentSlopeCalc();
                break;
            case 1307:  //for Three Dimentional Calculator
                //Geometery
                trackCode = "TDDC";
                fragment = new FragmentThreeDimensionalDistanceCalc();
                break;
            case 1308:  //for Voulme Calculator
                //Geometery
                trackCode = "VC";
                fragment = new FragmentVoulmeCalc();
                break;
            //Physics
            case 1500:  //for Acceleration Calculator
                //Physics
                trackCode = "ACCC";
                fragment = new FragmentAccelerationCalc();
                break;
            case 1501:  //for Air Pressure Calculator
                //Physics
                trackCode = "AIRC";
                fragment = new FragmentAirPressure();
                break;
            case 1502:  //for Centrifugal Force Calculator
                //Physics
                trackCode = "CFC";
                fragment = new FragmentCentrifugalForce();
                break;
            case 1503:  //for EMC2 Calculator
                //Physics
                trackCode = "EMCC";
                fragment = new FragmentEMC2();
                break;
            case 1504:  //for Kinetic Energy Calculator
                //Physics
                trackCode = "KEC";
                fragment = new FragmentKineticEnergy();
                break;
            case 1505:  //for Ohms Law Calculator
                //Physics
                trackCode = "OHMLC";
                fragment = new FragmentOhmsLaw();
                break;

            case 1506:  //for Velocity Calculator
                //Physics
                trackCode = "VC";
                fragment = new FragmentVelocityCalc();
                break;
            case 1507:  //for Wavelength Calculator
                //Physics
                trackCode = "WLC";
                fragment = new FragmentWaveLength();
                break;
            case 1508:  //for Weight on other planets Calculator
                //Physics
                trackCode = "WOOC";
                fragment = new FragmentWeightOnOtherPlanets();
                break;
            case 1509:  //for stp Calculator
                //Physics
                trackCode = "STP";
                fragment = new FragmentSTPCalc();
                break;



            //Setting
            case 1600:  //for Currency Setting
                //Setting
                trackCode = "DCURRC";
                fragment = new FragmentDefaultCurrency();
                break;
            case 1601:       //for FEEDBACK
                //Setting
                trackCode = "FEEDBACK";
                // Feedback needs a logged-in user: with USER_ID set the dialog opens, otherwise
                // the not_login alert shows. In both branches fragment stays null, so only the
                // drawer closes.
                if(!Pref.getString(MainActivity.this, AppConstant.USER_ID).equalsIgnoreCase("")) {
                    new FeedbackDialog(MainActivity.this).show();
                }else {
                    DialogAlert.showAlertDialog(MainActivity.this,getResources().getString(R.string.not_login));
                }

                break;
            case 1602:       //for SHARE
                //Setting
                trackCode = "SHARE";
                // Plain-text share of the share_text_social message followed by a newline and the
                // link string, offered through a system chooser titled with the share string.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
                break;
            case 1603:       //for RATE US
                //Setting
                trackCode = "RATE";
                // Tries the store app first, through a market URI built from this package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the activity history, while NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it as a separate task in recents.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles market URIs, the same details page opens over http in
                    // whatever app handles web links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case 1604:  //for Privacy Policy
                //Setting
                trackCode = "PP";
                fragment = new FragmentPrivacyPolicy();
                break;
            case 1605:  //for Disclaimer
                //Setting
                trackCode = "DISCLAIMER";
                fragment = new FragmentDisclaimer();
                break;
            case 1606:  //for Facebook Invitation
                //Setting
                trackCode = "FBI";
                // Starts AppInviteWithFacebook as its own activity; no fragment is committed.
                startActivity(new Intent(MainActivity.this, AppInviteWithFacebook.class));
                break;
            case 1607:   //FOR NOTIFICATION
                //Setting
                trackCode = "NOTI";
                fragment = new FragmentNotificaion();
                break;
            case 1608:   //login
                // The login entry doubles as logout: with no stored USER_ID it opens
                // FragmentLoginGoogle, otherwise it asks for confirmation, and trackCode stays
                // empty because no fragment is committed.
                if(Pref.getString(this,AppConstant.USER_ID).equalsIgnoreCase("")) {
                    trackCode = "LOGIN";
                    fragment = new FragmentLoginGoogle();
                }else {
                    new AlertDialog.Builder(this)
                            .setMessage(getResources().getString(R.string.are_you_logout))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming clears USER_ID, GMAIL_FACEBOOK and
                                    // FAV_LIST_STORE, then DBHelper resets the favourites; the
                                    // drawer entry reads login again the next time the drawer
                                    // opens.
                                    Pref.putString(MainActivity.this, AppConstant.USER_ID,"");
                                    Pref.putString(MainActivity.this, AppConstant.GMAIL_FACEBOOK,"");
                                    Pref.putString(MainActivity.this, AppConstant.FAV_LIST_STORE,"");
                                    new DBHelper(MainActivity.this).logoutUserResetFav();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .show();
                }
                break;
            case 1609:   //change password
                //Setting
                trackCode = "CP";
                fragment = new FragmentChangePassword();
                break;

            //FunSection
            case 1700:
                // No trackCode is set for the fun section, so an empty string goes into the
                // arguments and names its tracking row.
                fragment = new FragmentFunFacts();
                break;

            case 1701:
                // Like 1700, the puzzle screen opens with an empty trackCode.
                fragment = new FragmentPuzzle();
                break;
            //Conversion
            case 6010:  //for chemical conversion calculator
                //Chemical conver
                trackCode = "CCC";
                // Cases from 6010 up belong to items at index 10 or more in their group, where the
                // two-digit index makes the id four digits long.
                fragment = new FragmentChemicalConversion();
                break;
            case 6011:  //for binary To hexadecial conversion calculator
                trackCode = "BTHC";
                fragment = new FragmentBinaryToHaxaDecimalConversion();
                break;
            case 6012:  //for binary To octal conversion calculator
                trackCode = "BTOC";
                fragment = new FragmentBinaryToOctalConversion();
                break;
            case 6013:  //for binary To decimal conversion calculator
                trackCode = "BTDC";
                fragment = new FragmentBinaryToDecimalConversion();
                break;
            //Finance
            case 7010:  //for EMI calculator
                //Finance
                trackCode = "EMI";
                fragment = new FragmentEMI();
                break;
            case 7011:  //for Recuring Deposite calculator
                //Finance
                trackCode = "RECD";
                fragment = new FragmentRecuringDeposite();
                break;
            case 7012:  //for Fixed Deposite calculator
                //Finance
                trackCode = "FIXD";
                fragment = new FragmentFixedDeposite();
                break;
            case 7013:  //for Requiired Rate Of Return calculator
                //Finance
                trackCode = "RROR";
                fragment = new FragmentRequiredRateOfReturnCalc();
                break;
            case 7014:  //for IRR calculator
                //Finance
                trackCode = "IRR";
                fragment = new FragmentIRRCalc();
                break;
            case 7015:  //for Loan calculator
                //Finance
                trackCode = "LOAN";
                fragment = new FragmentLoan();
                break;
            case 7016:  //for GDP calculator
                //Finance
                trackCode = "GDP";
                fragment = new FragmentGDPCalc();
                break;
            //algebra
            case 9010:  //for square root calculator
                //algebra
                trackCode = "SFC";
                fragment = new FragmentSquareRoot();
                break;

            case 9011:  //for linear sum calculator
                //algebra
                trackCode = "LSC";
                fragment = new FragmentLinearSum();
                break;
            default:
                // Ids without a case: 14 is the scientific calculator registered in
                // addItemToArray, and 18 opens the search row.
                if (id == 14) {
                    //scientific calculator
                    trackCode = "SFC";
                    fragment = new FragmentScientificCalc_old();
                } else if (id == 18) {
                    // Makes the field focusable but does not request focus; no fragment is set,
                    // and the guard below keeps the drawer open so the user can type.
                    searchLayout.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                }
                break;
        }

        // Id 18 skips both the commit and closeDrawers.
        if (id != 18) {
            // Only a screen change is tracked; action cases and unknown ids leave fragment null,
            // record nothing and just close the drawer.
            if (fragment != null) {
                // The event label is "Left SideMenu" for every source, including search hits and
                // the return to home from onBackPressed, whose empty title is what gets logged.
                TrackEvent.eventTrack(this, title, "", "", "Left SideMenu");
                // The tracking row holds the code, the stored USER_ID, which is empty when logged
                // out, and the title.
                TrackTracking.dataTracking(this, trackCode, Pref.getString(this, AppConstant.USER_ID), title);
                // These keys join the bundle that some cases have already filled with currentItem
                // or Ratio, so fragments find both kinds in their arguments.
                bundle.putInt("id", id);
                bundle.putString("title", title);
                bundle.putString("trackCode", trackCode);
                bundle.putString("desc", desc);
                bundle.putString("example", example);
                bundle.putString("formula", formula);
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft;
                if (isAddToBackStack) {
                    // Each calculator becomes a back-stack entry named after its class, for
                    // example FragmentTip, and is drawn in frameContainer2 while frameContainer is
                    // hidden; onBackPressed relies on this split when it checks which container is
                    // visible.
                    ft = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getSimpleName());
                    frameContainer2.setVisibility(View.VISIBLE);
                    frameContainer.setVisibility(View.GONE);
                    ft.replace(R.id.frameContainer2, fragment);
                } else {
                    // Home leaves no calculator behind on the back stack.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ft = fragmentManager.beginTransaction().disallowAddToBackStack();
                    frameContainer.setVisibility(View.VISIBLE);
                    frameContainer2.setVisibility(View.GONE);
                    ft.replace(R.id.frameContainer, fragment);
                }
                // commit only schedules the transaction, and once the activity has saved its
                // state, the support library rejects it with an IllegalStateException.
                ft.commit();
            }

            mDrawer.closeDrawers();
        }
    }

    /**
     * Orders sub-items by String.compareTo on their titles, which compares UTF-16 code units and
     * is case-sensitive. "Zeta" therefore sorts before "alpha", because 'Z' is 90 and 'a' is 97. A
     * null title throws NullPointerException during the sort.
     */
    public class CustomComparator implements Comparator<NavigationSubItem> {
        @Override
        public int compare(NavigationSubItem o1, NavigationSubItem o2) {
            return o1.getTitle().compareTo(o2.getTitle());
        }
    }

    /**
     * True for three seconds after a back press on the home screen; a second press in that window
     * reaches super.onBackPressed.
     */
    boolean isBack = false;

    /**
     * Dispatches the clicks registered in onCreate by view id; ids not listed fall through the
     * switch and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnGotIt:
                // Stores HOME_GOT_IT, so onCreate keeps the overlay hidden on later launches.
                rlInfoToClear.setVisibility(View.GONE);
                Pref.putString(this, AppConstant.HOME_GOT_IT, "true");
                break;
            case R.id.ivBackSideMenu:
                // Returns the drawer from a group or from search results to the group grid with a
                // fresh NavigationAdapter; childAdapter keeps its old value.
                searchLayout.setVisibility(View.VISIBLE);
                ivBackSideMenu.setVisibility(View.GONE);
                tvCalcTitle.setVisibility(View.GONE);
                lvSlidermenu.setAdapter(new NavigationAdapter(this, arrayMenuItem));
                break;
            case R.id.ivMenu:
                Utils.hideKeyBoard(this);
                // Notifies the last child adapter, if one exists, so its grid redraws from the
                // current item data before the drawer opens.
                if (childAdapter != null) {
                    childAdapter.notifyDataSetChanged();
                }
                if (mDrawer != null) {
                    // Opens at Gravity.LEFT, while onBackPressed tests Gravity.START; in
                    // left-to-right layouts both name the same edge.
                    mDrawer.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.ivPlus:
                TrackEvent.eventTrack(this, "Option", "", "", "Option Click");
                Utils.hideKeyBoard(this);
                ivPlus.setVisibility(View.GONE);
                // While the panel shows, ivPlus is GONE, so it cannot be tapped again to post a
                // second hideOptions.
                llOption.setVisibility(View.VISIBLE);
                // hide the options again after 10 seconds
                optionHandler.postDelayed(hideOptions, 10000);
                break;
            case R.id.llOption:
                // Cancels the pending auto-hide first. Without it, opening the panel at 0 s,
                // closing it at 8 s and reopening at 9 s would let the first runnable fire at 10 s
                // and close the new panel after 1 s.
                optionHandler.removeCallbacks(hideOptions);
                ivPlus.setVisibility(View.VISIBLE);
                llOption.setVisibility(View.GONE);
                break;
            case R.id.rlInfoToClear:
                // Tapping the overlay hides it for now without storing HOME_GOT_IT, so it returns
                // at the next onCreate.
                rlInfoToClear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts and cancels hideOptions; it is assigned in onCreate, before any ivPlus click can use
     * it.
     */
    Handler optionHandler;
    /**
     * Restores the plus button and hides the panel; the object is created with the activity, but
     * it first runs 10 seconds after an ivPlus click, when the views are already bound.
     */
    Runnable hideOptions = new Runnable() {
        @Override
        public void run() {
            ivPlus.setVisibility(View.VISIBLE);
            llOption.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the interstitial only if it has finished loading, and only then resets SCREEN_CHANGE.
     * The back-press counter then starts over, while an unloaded ad leaves the counter at "2" so
     * the next back press tries again.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            Pref.putString(this, AppConstant.SCREEN_CHANGE, "");
            interstitial.show();
        }
    }

    /**
     * Handles back presses in order. An open drawer only closes. Otherwise a stored counter in
     * SCREEN_CHANGE moves from empty to "1" to "2", and from "2" on each press tries the
     * interstitial. Then comes navigation: within the exit window the default back behaviour runs,
     * and with more than one back-stack entry one entry is popped. Otherwise the rate-us counter
     * advances, and the press either arms the exit window on home or returns to home.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawers();
        } else {
            // Presses one and two store "1" and "2", and press three shows the ad if it is loaded
            // and resets the value to empty; since the value lives in preferences, the count
            // carries over between launches.
            if (Pref.getString(this, AppConstant.SCREEN_CHANGE).equalsIgnoreCase("")) {
                Pref.putString(this, AppConstant.SCREEN_CHANGE, "1");
            } else if (Pref.getString(this, AppConstant.SCREEN_CHANGE).equalsIgnoreCase("1")) {
                Pref.putString(this, AppConstant.SCREEN_CHANGE, "2");
            } else if (Pref.getString(this, AppConstant.SCREEN_CHANGE).equalsIgnoreCase("2")) {
                displayInterstitial();
            }
            if (isBack) {
                super.onBackPressed();
            } else {
                // With more than one entry, this pops back to the previous calculator.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    // Reached with zero or one back-stack entries; the pop is only queued, so the
                    // visibility check below still sees the containers as they were.
                    displyRateUsPopup();
                    getSupportFragmentManager().popBackStack();
                    // A visible frameContainer means home is the screen in view: the first press
                    // arms isBack and shows the toast, and a Handler resets isBack after 3000 ms.
                    if (frameContainer.getVisibility() == View.VISIBLE) {
                        isBack = true;
                        Toast.makeText(this, getResources().getString(R.string.press_again_for_exit), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                isBack = false;
                            }
                        }, 3000);
                    } else {
                        // A calculator is showing in frameContainer2, so home is opened with id
                        // 100 through selectDrawerItem; that clears the back stack and logs a
                        // tracking row with an empty title, and the next line hides the hint
                        // overlay.
                        selectDrawerItem(homeId, "", true, "", "", "");
                        rlInfoToClear.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Counts qualifying back presses in RATE_US_COUNT while RATE_US is empty. Calls one to seven
     * move the count from empty up to "7", and the eighth call is the first to show
     * EnjoyAppDialog. The count then stays at "7", so each later call shows the dialog again as
     * long as RATE_US stays empty; nothing in this class sets RATE_US.
     */
    protected void displyRateUsPopup() {

        if (Pref.getString(this, AppConstant.RATE_US).equalsIgnoreCase("")) {
            if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "1");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("1")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "2");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("2")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "3");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("3")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "4");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("4")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "5");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("5")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "6");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("6")) {
                Pref.putString(this, AppConstant.RATE_US_COUNT, "7");
            } else if (Pref.getString(this, AppConstant.RATE_US_COUNT).equalsIgnoreCase("7")) {
                new EnjoyAppDialog(MainActivity.this).show();
            }
        }
    }

    /**
     * Called by ForceUpdateChecker with the URL to open. Update passes that URL to redirectStore,
     * and No ends this activity with finish. The dialog is cancelable by default, so dismissing it
     * with back or an outside tap runs neither button and leaves the app open.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    /**
     * Opens updateUrl with ACTION_VIEW in a new task and leaves the choice of app to the system.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Routes activity results: Google sign-in results go to whichever login fragment is on screen,
     * and every other result goes to the callbackManager of FragmentLogin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentLoginGoogle.getInstance();
        // Google sign-in request, from FragmentLogin or FragmentLoginGoogle, whichever is shown
        if (requestCode == FragmentLoginGoogle.RC_SIGN_IN) {
            // Parses the sign-in outcome from the returned intent before deciding where to deliver
            // it.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Both login screens open on the back stack, so the one in view is the fragment in
            // frameContainer2: FragmentLogin there means id 0 opened it, and anything else is
            // handed to FragmentLoginGoogle, which id 1608 opens.
            if (getSupportFragmentManager().findFragmentById(R.id.frameContainer2) instanceof FragmentLogin) {
                FragmentLogin.getInstance().handleSignInResult(result);
            } else {
                FragmentLoginGoogle.getInstance().handleSignInResult(result);
            }
        } else {
            // Any other request code reaches FragmentLogin's static instance, so
            // FragmentLogin.getInstance() must return an instance whenever such a result arrives.
            FragmentLogin.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
