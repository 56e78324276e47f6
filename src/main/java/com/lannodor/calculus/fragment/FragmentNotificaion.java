/*
 * Shows the stored notification strings in a list and deletes them all after the user confirms.
 * onCreateView binds the views, reads the list once from DBHelper and hands it to a
 * NotificationAdapter. The Clear All button goes through onClick to a yes/no dialog, whose yes
 * handler empties both the database and that adapter. onStart relabels MainActivity's shared
 * toolbar and hides its calculator icons.
 */
package com.lannodor.calculus.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.adapter.NotificationAdapter;
import com.lannodor.calculus.helper.Utils;

import java.util.ArrayList;

public class FragmentNotificaion extends Fragment implements View.OnClickListener{

    /**
     * Injected by ButterKnife.bind in onCreateView; null before that and again after the binding's
     * unbind.
     */
    @BindView(R.id.llNotification)
    ListView llNotification;
    @BindView(R.id.btnClearAll)
    Button btnClearAll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  =   inflater.inflate(R.layout.fragment_notification,null,false);

        ButterKnife.bind(this,view);

        Utils.hideKeyBoard(getActivity());

        DBHelper dbHelper =   new DBHelper(getActivity());

        // Read once here and handed to the adapter; nothing else in this fragment re-reads the
        // table.
        ArrayList<String> list =    dbHelper.showNotification();

        NotificationAdapter notificationAdapter =   new NotificationAdapter(getActivity(),list);
        llNotification.setAdapter(notificationAdapter);

        // The fragment is its own listener, so onClick has to dispatch on the view id.
        btnClearAll.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only btnClearAll is registered, so any other id does nothing.
        switch (view.getId()){
            case R.id.btnClearAll:



                new AlertDialog.Builder(getActivity())
                        .setMessage(getResources().getString(R.string.clear_all_notification_confirm))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // Rows are deleted from the database before the adapter is
                                // cleared, so the list empties only after the stored data is gone.
                                DBHelper dbHelper   =   new DBHelper(getActivity());

                                // The cast below relies on onCreateView having set a
                                // NotificationAdapter on this list.
                                dbHelper.clearAllNotification();
                                ((NotificationAdapter) llNotification.getAdapter()).clear();

                            }
                        })



                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // No action here: the dialog closes and leaves the rows and the list
                            // untouched.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })

                        .show();


                break;
        }
    }

 @Override
    public void onStart() {
        super.onStart();

     // These title and icon views belong to MainActivity and are shared by every screen, so each
     // fragment sets them again when it starts.
     MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.notification));
     MainActivity.getInstance().tvSubTitle.setVisibility(View.GONE);
     MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
     MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
     MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
     MainActivity.getInstance().ivExample.setVisibility(View.GONE);
     MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
     MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
    }
}
