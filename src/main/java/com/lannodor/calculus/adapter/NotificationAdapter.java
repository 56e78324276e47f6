package com.lannodor.calculus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannodor.calculus.R;
import com.lannodor.calculus.notification.ActivityNotification;

import java.util.ArrayList;

/**
 * Rows of notification messages stored as HTML strings.
 */
public class NotificationAdapter extends ArrayAdapter<String> {

    ArrayList<String> mArray;

    Context context;

    public NotificationAdapter(Context context, ArrayList<String> mArray) {
        super(context, 0, mArray);

        this.context = context;

        this.mArray = mArray;

    }

    public class ViewHolder {
        TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_notification, parent, false);
        }
        // Lookup view for data population


        ViewHolder viewHolder = new ViewHolder();
        // The row shows the message rendered from HTML.
        viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);

        // Populate the data into the template view using the data object
        viewHolder.tvTitle.setText(Html.fromHtml(mArray.get(position)));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The raw HTML string, not the rendered text, goes to ActivityNotification under
                // the key notification_message, which the receiver must read.
                context.startActivity(new Intent(context, ActivityNotification.class).putExtra("notification_message", mArray.get(position)));
            }
        });

        // Return the completed view to render on screen

        return convertView;
    }

}
