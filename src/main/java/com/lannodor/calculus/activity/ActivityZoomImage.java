package com.lannodor.calculus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.SaveImageAsync;
import com.lannodor.calculus.helper.Utils;

/**
 * Shows the full-size image of a fun fact or puzzle (extra "imageUrl"), zoomed by pinching, with
 * a button that saves it to the Pictures folder through SaveImageAsync.
 */
public class ActivityZoomImage extends AppCompatActivity implements View.OnClickListener {

    ImageView ivZoomImage;
    ImageView ivBack;
    Button btnSave;
    ProgressBar pbLoader;

    String imageUrl;
    ScaleGestureDetector scaleDetector;
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);

        ivZoomImage = (ImageView) findViewById(R.id.ivZoomImage);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        btnSave = (Button) findViewById(R.id.btnSave);
        pbLoader = (ProgressBar) findViewById(R.id.pbLoader);

        imageUrl = getIntent().getStringExtra("imageUrl");
        // Hides the progress bar once Picasso has the image.
        Utils.loadImage(ivZoomImage, imageUrl, pbLoader);

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Between the fitted size and five times it.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                ivZoomImage.setScaleX(scale);
                ivZoomImage.setScaleY(scale);
                return true;
            }
        });
        ivZoomImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                return true;
            }
        });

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
