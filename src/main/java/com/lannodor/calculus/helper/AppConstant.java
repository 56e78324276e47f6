package com.lannodor.calculus.helper;

/**
 * App-wide constants: drawer group ids, preference keys and backend values.
 */
public class AppConstant {

    /**
     * Drawer group ids. A sub-item's id is the group id, then "0", then its index in the group's
     * string array (e.g. finance 7, index 10 gives 7010), so these values fix the ids that
     * MainActivity.selectDrawerItem switches on.
     */
    public static final int home_screen = 1;
    public static final int business_calculators = 2;
    public static final int online_marketing_calculators = 3;
    public static final int sales_calculators = 4;
    public static final int conversion_calculators = 6;
    public static final int finance_calculators = 7;
    public static final int health_calculators = 8;
    public static final int algebra_calculators = 9;
    public static final int math_other_calculators = 10;
    public static final int statistics_calculators = 11;
    public static final int other_calculators = 12;
    public static final int geometry_calculators = 13;
    public static final int scientific_calc = 14;
    public static final int physics_calculators = 15;
    public static final int settings = 16;
    public static final int funsection = 17;

    /**
     * Preference keys (Pref). An empty value means unset; USER_ID empty means logged out.
     */
    public static final String USER_ID = "user_id";
    public static final String EMAIL = "email";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String ADVERTISING_ID = "advertising_id";
    public static final String GMAIL_FACEBOOK = "gmail_facebook";
    public static final String FAV_LIST_STORE = "fav_list_store";
    public static final String INSTALL_URL = "install_url";
    public static final String DEFAULT_CURRENCY_FROM = "default_currency_from";
    public static final String DEFAULT_CURRENCY_TO = "default_currency_to";
    public static final String DEFAULT_CURRENCY_SETTING = "default_currency_setting";
    public static final String DEFAULT_CURRENCY_SETTING_NAME = "default_currency_setting_name";
    public static final String HOME_GOT_IT = "home_got_it";
    public static final String CURRENCY_GOT_IT = "currency_got_it";
    public static final String SWIPE_GOT_IT_DETAIL = "swipe_got_it_detail";
    public static final String SCREEN_CHANGE = "screen_change";
    public static final String RATE_US = "rate_us";
    public static final String RATE_US_COUNT = "rate_us_count";
    public static final String CURENCY_URL = "curency_url";
    public static final String CURENCY_FROM = "curency_from";
    public static final String CURENCY_TO = "curency_to";
    public static final String CURENCY_TEXT = "curency_text";

    /**
     * Page size of the fun facts and puzzle lists. A page with fewer items is the last one.
     */
    public static final int SIZE = 10;

    /**
     * Backend category ids of the fun section.
     */
    public static final String FUN_FACTS_ID = "1";
    public static final String puzzle_ID = "2";

    /**
     * Google services project id sent with the tracking export.
     */
    public static final String GOOGLE_SERVICE_ID = "000000000000";
}
