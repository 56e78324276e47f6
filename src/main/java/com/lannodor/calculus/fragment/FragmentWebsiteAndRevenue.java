/*
 * Website revenue calculator screen: visits times page views per visit gives page views, and page
 * views times RPM divided by 1000 gives revenue. Text watchers on the visits, page-views-per-visit
 * and RPM fields recompute after every edit; getResult writes the page-view field and then always
 * calls getResultRPM, so revenue tracks page views. Each completed computation adds a history line
 * through DBHelper under the calculator title. onCreateView also wires the toolbar icons held by
 * the MainActivity singleton to this fragment's arguments, and onStart makes those icons visible
 * and refreshes the titles and currency labels.
 */
package com.lannodor.calculus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityExampleInfo;
import com.lannodor.calculus.activity.ActivityHistory;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;

import java.util.Calendar;
import java.util.Date;

public class FragmentWebsiteAndRevenue extends Fragment {
    @BindView(R.id.etVisits)
    EditText etVisits;
    @BindView(R.id.etPageViewPerVisits)
    EditText etPageViewPerVisits;
    @BindView(R.id.etPageView)
    EditText etPageView;
    @BindView(R.id.etPageRPM)
    EditText etPageRPM;
    @BindView(R.id.etRevenue)
    EditText etRevenue;
    @BindView(R.id.lblRs)
    TextView lblRs;
    @BindView(R.id.lblRss)
    TextView lblRss;
    Date mCurrentTime;
    int id;
    String title,trackCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_website_revenue, null, false);
        ButterKnife.bind(this, view);
        // setOnClickListener keeps a single listener per view, so these handlers on the shared
        // MainActivity icons replace whatever the previous screen attached and stay until another
        // screen replaces them.
        MainActivity.getInstance().ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing visits first fires getResult, which blanks page views and then revenue;
                // because every later field is already empty, no history rows are written while
                // resetting.
                etVisits.setText("");
                etPageViewPerVisits.setText("");
                etPageView.setText("");
                etPageRPM.setText("");
                etRevenue.setText("");
            }
        });
        // Final so the click handlers below can read it; without arguments, id stays 0 and title
        // and trackCode stay null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            title = bundle.getString("title");
            trackCode = bundle.getString("trackCode");
        }
        MainActivity.getInstance().ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.example));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.web_site_revenue_ex));
                // The example extra is only sent when arguments exist, and the same holds for desc
                // and formula in the info handler.
                if (bundle != null)
                    intent.putExtra("example", bundle.getString("example"));
                startActivity(intent);
            }
        });
        MainActivity.getInstance().ivInfoCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExampleInfo.class);
                intent.putExtra("screen_title", getResources().getString(R.string.info));
                intent.putExtra("title", title);
                intent.putExtra("trackCode", trackCode);
                intent.putExtra("text", getResources().getString(R.string.web_site_revenue_info));
                if (bundle != null) {
                    intent.putExtra("desc", bundle.getString("desc"));
                    intent.putExtra("formula", bundle.getString("formula"));
                }
                startActivity(intent);
            }
        });

        MainActivity.getInstance().ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ActivityHistory.class);
                intent.putExtra("calcName",title);
                intent.putExtra("trackCode",trackCode);
                startActivity(intent);
            }
        });


        // The returned state is ignored here; the click handler calls it again to read the state
        // at the moment of toggling.
        Utils.checkFavUnfav(getActivity(), id);
        MainActivity.getInstance().ivFavUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is made unclickable before the current state is read and passed to
                // makeFavUnfav as the prior state.
                MainActivity.getInstance().ivFavUnFav.setClickable(false);
                boolean isOldFav = Utils.checkFavUnfav(getActivity(), id);
                Utils.makeFavUnfav(getActivity(), id, title, isOldFav,trackCode);
            }
        });
        etVisits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });
        etPageViewPerVisits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResult();
            }
        });

        // Revenue is recomputed when the RPM text changes, and by getResult after it writes
        // etPageView.
        etPageRPM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getResultRPM();
            }
        });
        return view;
    }

    /**
     * Needs both inputs non-blank; otherwise the page-view field is cleared. Either way the revenue
     * follows the page views. On a parse failure the exception is printed and the fields keep their
     * previous text.
     */
    private void getResult() {
        try {
            // Trimmed text compared with the empty string means blank or whitespace-only input
            // counts as missing.
            if(!etVisits.getText().toString().trim().equalsIgnoreCase("")
                    && !etPageViewPerVisits.getText().toString().trim().equalsIgnoreCase("")) {
                double visits = Utils.parseDoubleValue(etVisits.getText().toString().trim());
                double pageV = Utils.parseDoubleValue(etPageViewPerVisits.getText().toString().trim());
                // Example: 1200 visits and 2.5 page views per visit give 3000.0 page views, which
                // is formatted into etPageView.
                double pageView = (visits * pageV);
                etPageView.setText(Utils.decimalFormater(pageView));
                // The history line uses Java's double text, e.g. "1200.0 * 2.5 = 3000.0", not the
                // formatted field text.
                new DBHelper(getActivity()).insert(title, visits + " * " + pageV + " = " + pageView);
            } else
                etPageView.setText("");
            // Runs in both branches, so revenue is recomputed from new page views or cleared when
            // page views were cleared.
            getResultRPM();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both RPM and page views non-blank, otherwise revenue is cleared; the page-view text is
     * the one getResult wrote via Utils.decimalFormater, so commas are stripped before parsing.
     */
    private void getResultRPM() {
        try {
            if(!etPageRPM.getText().toString().trim().equalsIgnoreCase("")
                    && !etPageView.getText().toString().trim().equalsIgnoreCase("")) {
                double pageRPM = Utils.parseDoubleValue(etPageRPM.getText().toString().trim());
                double pageView = Utils.parseDoubleValue(etPageView.getText().toString().trim().replace(",","") );
                // RPM is revenue per thousand page views: 3000 page views at RPM 4 give 3000 * 4 /
                // 1000 = 12.0.
                double revenue = (pageView * pageRPM) / 1000;
                etRevenue.setText(Utils.decimalFormater(revenue));
                // Every successful RPM recompute writes a row, so one keystroke in visits can add
                // two rows: one from getResult and one from here.
                new DBHelper(getActivity()).insert(title, "(" + pageRPM + " * " + pageView + ")/1000 = " + revenue);
            } else
                etRevenue.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on each start, so the shared toolbar is reset for this screen whenever it returns to
     * the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.online_marketing_calculators));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.web_site_revenue));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivExample.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivPlus.setVisibility(View.VISIBLE);
        // Both currency labels are reloaded from the stored currency setting on every start, so a
        // changed setting shows when the user comes back.
        lblRs.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        lblRss.setText(Pref.getString(getActivity(), AppConstant.DEFAULT_CURRENCY_SETTING));
        mCurrentTime = Calendar.getInstance().getTime();
    }
}
