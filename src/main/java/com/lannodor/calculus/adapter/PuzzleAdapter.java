/*
 * Lists puzzles with a title and, when getFull() is non-null and non-empty, an image loaded by
 * Utils.loadImage while a progress bar is shown. Tapping a row sends a tracking event carrying the
 * puzzle's id and opens ActivityDetailPuzzle with the full list and the tapped position.
 */
package com.lannodor.calculus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannodor.calculus.Puzzle.ActivityDetailPuzzle;
import com.lannodor.calculus.R;
import com.lannodor.calculus.helper.TrackEvent;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.Puzzle;

import java.util.ArrayList;

public class PuzzleAdapter extends ArrayAdapter<Puzzle> {

    ArrayList<Puzzle> mArray;

    Context context;

    public PuzzleAdapter(Context context, ArrayList<Puzzle> mArray) {
        super(context, 0, mArray);
        this.context = context;
        this.mArray = mArray;
    }

    public class ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
        ProgressBar progressBarImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_puzzle, parent, false);
        }
        // Lookup view for data population


        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
        viewHolder.ivImage = convertView.findViewById(R.id.ivImage);
        viewHolder.progressBarImage = convertView.findViewById(R.id.progressBarImage);

        // Populate the data into the template view using the data object
        final Puzzle item = mArray.get(position);


        if (item != null) {
            viewHolder.tvTitle.setText(item.getTitle());

            if (item.getFull() != null && item.getFull().length() > 0) {
                // Both views are made visible again, because a recycled row may have had them
                // hidden by the else branch.
                viewHolder.progressBarImage.setVisibility(View.VISIBLE);

                viewHolder.ivImage.setVisibility(View.VISIBLE);

                // The progress bar is passed to the loader along with the image view and the
                // getFull() value.
                Utils.loadImage(viewHolder.ivImage, item.getFull(), viewHolder.progressBarImage);
            } else {
                viewHolder.progressBarImage.setVisibility(View.GONE);
                // Clearing the drawable stops a recycled row from holding the previous puzzle's
                // image while it is hidden.
                viewHolder.ivImage.setImageDrawable(null);
                viewHolder.ivImage.setVisibility(View.GONE);
            }

        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the id differs between events; the other strings are fixed.
                TrackEvent.eventTrack(context, "puzzle Section", "puzzle Facts",
                        item.getId() + "", "puzzle List Click");
                int pos = position;
                // The cast requires the adapter to be built with an Activity context. The whole
                // list goes along with the tapped position.
                ActivityDetailPuzzle.startPuzzleDetailActivity(mArray, pos, (Activity) context);

            }
        });

        // Return the completed view to render on screen

        return convertView;
    }

}
