package com.lannodor.calculus.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;

/**
 * The rate-us prompt that MainActivity shows on root back presses once RATE_US_COUNT reaches "7".
 * "Rate now" and "Never" store RATE_US, which stops the prompt for good; "Later" restarts the
 * count, so it comes back after another seven presses.
 */
public class EnjoyAppDialog extends Dialog implements View.OnClickListener {
    public Context context;
    Button btnRateNow;
    Button btnLater;
    Button btnNever;

    public EnjoyAppDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enjoy_app_dialog);
        btnRateNow = findViewById(R.id.btnRateNow);
        btnLater = findViewById(R.id.btnLater);
        btnNever = findViewById(R.id.btnNever);
        btnRateNow.setOnClickListener(this);
        btnLater.setOnClickListener(this);
        btnNever.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRateNow:
                Pref.putString(context, AppConstant.RATE_US, "true");
                dismiss();
                // The settings' rate entry opens the store.
                MainActivity.getInstance().selectDrawerItem(1603, "", true, "", "", "");
                break;
            case R.id.btnLater:
                Pref.putString(context, AppConstant.RATE_US_COUNT, "");
                dismiss();
                break;
            case R.id.btnNever:
                Pref.putString(context, AppConstant.RATE_US, "never");
                dismiss();
                break;
        }
    }
}
