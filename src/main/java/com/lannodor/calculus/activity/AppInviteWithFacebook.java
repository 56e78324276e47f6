package com.lannodor.calculus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lannodor.calculus.R;

/**
 * Invite friends (settings 1606): hands the app's invite text and store link to a share chooser
 * and closes, so the user comes back to the screen they left.
 */
public class AppInviteWithFacebook extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent inviteIntent = new Intent();
        inviteIntent.setAction(Intent.ACTION_SEND);
        inviteIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_social) + " \n" + getResources().getString(R.string.link));
        inviteIntent.setType("text/plain");
        startActivity(Intent.createChooser(inviteIntent, getResources().getString(R.string.invite_friends)));
        finish();
    }
}
