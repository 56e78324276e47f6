/*
 * Fills drawer sub-menus with rows of title, optional background and optional icon. A login or
 * logout row shows whichever label matches the saved user id. Tapping a row saves it in the
 * frequent-use table unless its id falls under the settings prefix. It then opens the row through
 * MainActivity.selectDrawerItem with its description, formula and example.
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
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.model.NavigationSubItem;

import java.util.ArrayList;

public class NavigationChildAdapter extends ArrayAdapter<NavigationSubItem> {

    ArrayList<NavigationSubItem> mArray;


    Context context;

    public NavigationChildAdapter(Context context, ArrayList<NavigationSubItem> mArray) {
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
        final NavigationSubItem item = mArray.get(position);

        if (item != null) {
            // A row counts as the account row when its stored title matches either the login or
            // the logout string, ignoring case, so its label can change without changing the item.
            if (item.getTitle().equalsIgnoreCase(context.getResources().getString(R.string.login)) || item.getTitle().equalsIgnoreCase(context.getResources().getString(R.string.logout))) {
                // An empty USER_ID preference shows the login label; any other value shows logout.
                if (Pref.getString(context, AppConstant.USER_ID).equalsIgnoreCase(""))
                    viewHolder.tvTitle.setText(context.getResources().getString(R.string.login));
                else
                    viewHolder.tvTitle.setText(context.getResources().getString(R.string.logout));
            } else
                viewHolder.tvTitle.setText(item.getTitle() + "");


            // Zero skips the call, leaving a recycled row's previous background or icon in place.
            if (item.getBg() != 0)
                viewHolder.rlBG.setBackgroundResource(item.getBg());

            if (item.getIcon() != 0)
                viewHolder.ivIcons.setBackgroundResource(item.getIcon());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The test compares decimal text, so any id whose digits begin with the digits of
                // AppConstant.settings is skipped, not only an id equal to it. Other rows are
                // saved under their stored title, which for the account row may differ from the
                // label shown.
                if (!(String.valueOf(item.getId()).startsWith(String.valueOf(AppConstant.settings))))
                    new DBHelper(context).insertFrequent(String.valueOf(item.getId()), item.getTitle());
                // The row is opened whether or not it was saved.
                MainActivity.getInstance().selectDrawerItem(item.getId(), item.getTitle(), true, item.getDescription(), item.getFormula(), item.getExample());

            }
        });

        // Return the completed view to render on screen

        return convertView;
    }


}
