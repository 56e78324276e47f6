package com.lannodor.calculus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.SaveImageAsync;
import com.lannodor.calculus.helper.Utils;

/**
 * Shows the full-size image of a fun fact or puzzle (extra "imageUrl"), with a button that saves it to the Pictures folder through SaveImageAsync.
 */
public class ActivityZoomImage extends AppCompatActivity implements View.OnClickListener {

    ImageView ivZoomImage;
    ImageView ivBack;
    Button btnSave;
    ProgressBar pbLoader;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        ivZoomImage = findViewById(R.id.ivZoomImage);
        ivBack = findViewById(R.id.ivBack);
        btnSave = findViewById(R.id.btnSave);
        pbLoader = findViewById(R.id.pbLoader);

        imageUrl = getIntent().getStringExtra("imageUrl");
        // Hides the progress bar once Picasso has the image.
        Utils.loadImage(ivZoomImage, imageUrl, pbLoader);

        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSave:
                new SaveImageAsync(this, imageUrl).execute();
                break;
        }
    }
}
