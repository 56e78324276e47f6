/*
 * Shows frequently used entries as tiles, each with its title on a background picked at random
 * from arrayBG. Tapping a tile opens that entry through
 * MainActivity.getInstance().selectDrawerItem, passing its id, title, description, formula and
 * example.
 */
package com.lannodor.calculus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.Collections;

public class FrequentUsedAdapter extends ArrayAdapter<FrequentlyUsed> {

    ArrayList<FrequentlyUsed> mArray;



    Context context;

    public FrequentUsedAdapter(Context context, ArrayList<FrequentlyUsed> mArray) {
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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.currency_item_main, parent, false);
        }
        // Lookup view for data population


        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);

        final FrequentlyUsed item = mArray.get(position);
        // The 15 background ids are copied into a new list and shuffled on every bind, and only
        // the first is used, so a tile may get a different background each time it is redrawn.
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < arrayBG.length; i++) {
            arrayList.add(arrayBG[i]);
        }
        Collections.shuffle(arrayList);

        // For a null entry nothing is set, so a recycled row keeps the text and background it
        // already had.
        if (item != null) {
            viewHolder.tvTitle.setText(item.getTitle());

            // Random background from the shuffled list
            viewHolder.tvTitle.setBackgroundResource(arrayList.get(0));

        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // item was captured as final, so the tap opens the entry bound in this call even
                // after the row is recycled.
                MainActivity.getInstance().selectDrawerItem(item.getId(), item.getTitle(), true, item.getDescription(), item.getFormula(), item.getExample());

            }
        });

        // Return the completed view to render on screen

        return convertView;
    }


    /**
     * Although declared after getView, this array is filled when the adapter is constructed, so it
     * is ready before the first bind.
     */
    int[] arrayBG = {R.drawable.menu_bg_1, R.drawable.menu_bg_2, R.drawable.menu_bg_3, R.drawable.menu_bg_4, R.drawable.menu_bg_5, R.drawable.menu_bg_6, R.drawable.menu_bg_7, R.drawable.menu_bg_8, R.drawable.menu_bg_9, R.drawable.menu_bg_10, R.drawable.menu_bg_11, R.drawable.menu_bg_12, R.drawable.menu_bg_13, R.drawable.menu_bg_15, R.drawable.menu_bg_16};

}
