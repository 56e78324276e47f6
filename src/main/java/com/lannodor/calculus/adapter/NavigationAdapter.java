/*
 * Fills the navigation drawer with top-level rows, each with a title, an optional background and
 * an optional icon. A tap is routed by item id. Ids 1 and 14 are saved in the frequent-use table
 * through DBHelper and then opened. Id 18 is opened without being saved. Any other id is handed to
 * MainActivity.selectList by its row position.
 */
package com.lannodor.calculus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannodor.calculus.DatabaseHelper.DBHelper;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.model.NavigationItem;

import java.util.ArrayList;

public class NavigationAdapter extends ArrayAdapter<NavigationItem> {

    ArrayList<NavigationItem> mArray;


    Context context;

    public NavigationAdapter(Context context, ArrayList<NavigationItem> mArray) {
        super(context, 0, mArray);

        this.context = context;

        this.mArray = mArray;

    }

    public class ViewHolder {
        ImageView ivIcons;
        TextView tvTitle;
        RelativeLayout rlBG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.navigation_sub_item_row, parent, false);
        }
        // Lookup view for data population


        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = convertView.findViewById(R.id.tvMenuTitle);
        viewHolder.rlBG = convertView.findViewById(R.id.rlBG);
        viewHolder.ivIcons = convertView.findViewById(R.id.ivIcons);

        // Populate the data into the template view using the data object
        final NavigationItem item = mArray.get(position);

        if (item != null) {
            // Appending "" makes a null title show as the text "null" instead of passing null.
            viewHolder.tvTitle.setText(item.getTitle() + "");

            // 0 means no resource, so nothing is set; a recycled row then keeps its earlier
            // background or icon.
            if (item.getBg() != 0)
                viewHolder.rlBG.setBackgroundResource(item.getBg());

            if (item.getIcon() != 0)
                viewHolder.ivIcons.setBackgroundResource(item.getIcon());

        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only these two ids are recorded as frequently used from the top-level list.
                if (item.getId() == 1 || item.getId() == 14) {

                    // Id 1 is saved under the simple_calculator string rather than its drawer
                    // title, while id 14 is saved under its own title.
                    if (item.getId() == 1) {
                        DBHelper dbHelper = new DBHelper(context);
                        dbHelper.insertFrequent(String.valueOf(item.getId()), context.getResources().getString(R.string.simple_calculator));
                    } else {
                        DBHelper dbHelper = new DBHelper(context);
                        dbHelper.insertFrequent(String.valueOf(item.getId()), item.getTitle());
                    }
                    // Both recorded ids open with empty description, formula and example.
                    MainActivity.getInstance().selectDrawerItem(item.getId(), item.getTitle(), true, "", "", "");
                } else if (item.getId() == 18) {
                    // Id 18 opens the same way as above but is not recorded.
                    MainActivity.getInstance().selectDrawerItem(item.getId(), item.getTitle(), true, "", "", "");
                } else
                    MainActivity.getInstance().selectList(position);
            }
        });

        // Return the completed view to render on screen

        return convertView;
    }

}
