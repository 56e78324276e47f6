/*
 * Renders one pager page: the puzzle's description as HTML and its full-size image, with a spinner
 * while the image loads. The item is looked up by index in ActivityDetailPuzzle's shared list at
 * view creation. If that list is null or too short, the page stays unfilled. Tapping the image
 * opens it in the zoom screen.
 */
package com.lannodor.calculus.Puzzle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannodor.calculus.R;
import com.lannodor.calculus.activity.ActivityZoomImage;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.Puzzle;

public class DetailPuzzleFragment extends Fragment {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    @BindView(R.id.flImage)
    FrameLayout flImage;
    Puzzle viewItem;
    View view;
    int position = 0;

    /**
     * The index goes into the arguments, so it is restored when the system recreates the fragment.
     */
    public static DetailPuzzleFragment getInstance(int position) {
        DetailPuzzleFragment detailPuzzleFragment = new DetailPuzzleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position_fun", position);
        detailPuzzleFragment.setArguments(bundle);
        return detailPuzzleFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position_fun");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.row_detail_puzzle, container, false);
        ButterKnife.bind(this, view);
        // The item is read when the view is built, so pages created after loadData see the
        // appended items.
        if (ActivityDetailPuzzle.getInstance().puzzleDetail != null && ActivityDetailPuzzle.getInstance().puzzleDetail.size() > position) {
            viewItem = ActivityDetailPuzzle.getInstance().puzzleDetail.get(position);
        }
        // setupView reads viewItem directly, so it is called only once an item was found.
        if (viewItem != null)
            setupView();
        return view;
    }

    public void setupView() {
        // An empty or missing description hides the text view rather than leaving a blank gap.
        if (viewItem.getDescription() != null && viewItem.getDescription().length() > 0) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(Html.fromHtml(viewItem.getDescription()));
        } else {
            desc.setVisibility(View.GONE);
        }

        // Without an image URL the whole image frame, spinner included, is hidden.
        if (viewItem.getFull() != null && viewItem.getFull().length() > 0) {
            flImage.setVisibility(View.VISIBLE);
            Utils.loadImage(ivImage, viewItem.getFull(), progressBarImage);
        } else {
            flImage.setVisibility(View.GONE);
        }

        loadAD();
    }

    public void loadAD() {
    }

    @OnClick(R.id.ivImage)
    public void clickImage() {
        // Passes the full image URL to ActivityZoomImage under the key "imageUrl".
        startActivity(new Intent(getActivity(), ActivityZoomImage.class).putExtra("imageUrl", viewItem.getFull()));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
