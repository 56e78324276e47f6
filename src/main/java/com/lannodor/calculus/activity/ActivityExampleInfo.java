/*
 * Shows an example, or a description with a formula, passed in through the launching intent's
 * extras, under a title and subtitle also read from those extras. ButterKnife fills the view
 * fields right after setContentView, so every view call in onCreate depends on that order. A
 * native ad is requested, and its view is set visible in onAdLoaded. When the text to show is
 * empty, a dialog tells the user and closes the screen once it is confirmed.
 */
package com.lannodor.calculus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.TrackEvent;

public class ActivityExampleInfo extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvExampleInfo)
    TextView tvExampleInfo;
    @BindView(R.id.tvExampleInfo2)
    TextView tvExampleInfo2;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.adView)
    NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_info);
        ButterKnife.bind(this);
        // The request names a registered test device, so that device is served test ads rather
        // than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("EE921D38C9E21159EE6DEBBA098F7E63")
                .build();
        adView.loadAd(adRequest);
        // Only onAdLoaded adds behaviour, which is revealing the ad view; the other callbacks just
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

        ivMenu.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // The title and subtitle come from the "screen_title" and "text" extras, which are also
        // the labels sent with the tracking events below.
        tvMainTitle.setText(getIntent().getStringExtra("screen_title"));
        tvSubTitle.setText(getIntent().getStringExtra("text"));
        // The "example" extra selects the example view: its HTML is rendered into the first text
        // view, and an empty string raises the not-example dialog instead of leaving a blank
        // screen.
        if (getIntent().hasExtra("example")) {
            TrackEvent.eventTrack(this, getIntent().getStringExtra("screen_title"), getIntent().getStringExtra("text"), "", "Example");
            tvExampleInfo.setText(Html.fromHtml(getIntent().getStringExtra("example")));
            if (getIntent().getStringExtra("example").equalsIgnoreCase("")) {
                showAlertDialog(getResources().getString(R.string.not_example));
            }
        }
        // The "desc" extra selects the info view, which also renders "formula" into the second
        // text view. The dialog appears only when both are empty, so a description without a
        // formula still shows. If both "example" and "desc" are present, this branch runs last and
        // its text replaces the example in the first view.
        if (getIntent().hasExtra("desc")) {
            TrackEvent.eventTrack(this, getIntent().getStringExtra("screen_title"), getIntent().getStringExtra("text"), "", "Example");
            tvExampleInfo.setText(Html.fromHtml(getIntent().getStringExtra("desc")));
            tvExampleInfo2.setText(Html.fromHtml(getIntent().getStringExtra("formula")));
            if (getIntent().getStringExtra("desc").equalsIgnoreCase("") && getIntent().getStringExtra("formula").equalsIgnoreCase("")) {
                showAlertDialog(getResources().getString(R.string.not_info));
            }
        }
        ivBack.setOnClickListener(this);
    }

    /**
     * Shows a message with a single positive button that finishes this activity, so acknowledging
     * the message also closes the screen.
     */
    public void showAlertDialog(String text1) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(text1)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Only the back icon is registered with this listener, and tapping it behaves like the system
     * back action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
