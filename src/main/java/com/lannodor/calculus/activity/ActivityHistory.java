/*
 * Reads "calcName" and "trackCode" from the intent, sends a History event through TrackEvent and
 * fills a plain text list from DBHelper.showHistory for that name. The same name labels the
 * subtitle and, on delete, picks which rows DBHelper.deleteRecords removes. The back icon and the
 * delete button share one click handler that dispatches on the view id.
 */
package com.lannodor.calculus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.TrackEvent;

import java.util.ArrayList;

/**
 * Lists the history rows that one calculator wrote, oldest first. Started with the extras
 * "calcName" (the name the calculator writes its rows under) and "trackCode".
 */
public class ActivityHistory extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lvHistory)
    ListView lvHistory;
    @BindView(R.id.deleteHistory)
    Button deleteHistory;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    String calcName, trackCode;
    ArrayList<String> arrayHistory;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // Without the extra, calcName is null and goes on as null to the tracker, the subtitle,
        // the query and any later delete.
        calcName = getIntent().getStringExtra("calcName");
        trackCode = getIntent().getStringExtra("trackCode");
        TrackEvent.eventTrack(this, "History", calcName, trackCode, "History");

        // Of the toolbar icons in activity_history, only back applies to this screen.
        ivMenu.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        tvSubTitle.setText(calcName);

        arrayHistory = new DBHelper(this).showHistory(calcName);
        // The adapter is given arrayHistory itself, so changes made to that list show after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrayHistory);
        lvHistory.setAdapter(adapter);

        ivBack.setOnClickListener(this);
        deleteHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.deleteHistory:
                // Deletes only this calculator's rows; the list is emptied in place.
                new DBHelper(this).deleteRecords(calcName);
                // The rows are gone from the database, so the list is cleared directly rather than
                // read again; the adapter then redraws an empty list.
                arrayHistory.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
