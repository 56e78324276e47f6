/*
 * Shows a notification's content: the notification_message extra is rendered as HTML in the
 * message view, and a non-empty launchUrl extra is opened at once with an ACTION_VIEW intent.
 * Back, whether from the button or the system key, returns to MainActivity and closes this screen.
 */
package com.lannodor.calculus.notification;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;

public class ActivityNotification extends AppCompatActivity {

    @BindView(R.id.tvNotitficationMessage)
    TextView tvNotitficationMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must follow setContentView, since binding looks up tvNotitficationMessage and ivBack in
        // the inflated layout.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("notification_message")) {
            String value = getIntent().getExtras().getString("notification_message");
            tvNotitficationMessage.setText(Html.fromHtml(value));
        }
        if (getIntent().hasExtra("launchUrl")) {
            String launchUrl = getIntent().getExtras().getString("launchUrl");
            if (launchUrl != null && !launchUrl.equalsIgnoreCase("")) {
                Uri webpage = Uri.parse(launchUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app resolves the URI directly, a system chooser is started instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(Intent.createChooser(intent, null));
                }
            }
        }
    }

    @OnClick(R.id.ivBack)
    public void clickBack() {
        // Starts MainActivity explicitly rather than relying on the back stack, then finishes this
        // screen.
        startActivity(new Intent(ActivityNotification.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }
}
