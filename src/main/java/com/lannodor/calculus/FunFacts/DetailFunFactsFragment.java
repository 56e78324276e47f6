/*
 * One pager page showing a single fun fact. The position from its arguments indexes
 * ActivityDetailFunFacts' list through the static instance, and the item's HTML description and
 * full image are shown, each hidden when empty. Tapping the image opens a zoom screen for that
 * image URL.
 */
package com.lannodor.calculus.FunFacts;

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
import com.lannodor.calculus.model.FunFacts;

public class DetailFunFactsFragment extends Fragment {
    FunFacts viewItem;
    View view;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    @BindView(R.id.flImage)
    FrameLayout flImage;
    int position = 0;
    public DetailFunFactsFragment() {
    }
    /**
     * The position travels in the arguments bundle, so it is restored when the system recreates
     * the fragment.
     */
    public static DetailFunFactsFragment getInstance(int position) {
        DetailFunFactsFragment fragmentDetail = new DetailFunFactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position_fun", position);
        fragmentDetail.setArguments(bundle);
        return fragmentDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position_fun");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.row_detail_funfacts, container, false);
        ButterKnife.bind(this, view);
        // The item is read from the activity's shared list; if the position is out of range,
        // viewItem stays null and the layout is returned with no content filled in.
        if (ActivityDetailFunFacts.getInstance().funFactsDetail != null
                && ActivityDetailFunFacts.getInstance().funFactsDetail.size() > position)
            viewItem = ActivityDetailFunFacts.getInstance().funFactsDetail.get(position);
        if (viewItem != null)
            setupView();
        return view;
    }

    public void setupView() {
        // The description is rendered as HTML, so tags in the text become formatting.
        if (viewItem.getDescription() != null && viewItem.getDescription().length() > 0) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(Html.fromHtml(viewItem.getDescription()));
        } else {
            desc.setVisibility(View.GONE);
        }

        // The image frame, with its progress bar, is hidden when there is no full-image URL.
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
        // Opens the zoom screen with the item's full-image URL under the imageUrl extra.
        startActivity(new Intent(getActivity(), ActivityZoomImage.class).putExtra("imageUrl", viewItem.getFull()));
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
