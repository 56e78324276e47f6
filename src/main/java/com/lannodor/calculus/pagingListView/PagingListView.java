package com.lannodor.calculus.pagingListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

/**
 * A ListView that loads its items page by page. When its last row comes into view while more
 * items are expected and no page is loading, it asks its Pagingable for more and shows a loading
 * row at the end until the caller reports the page with onFinishLoading.
 */
public class PagingListView extends ListView {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private boolean isLoading;
    private boolean hasMoreItems;
    private Pagingable pagingableListener;
    private ProgressBar loadingView;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The footer is added once, before any adapter is set (older Android versions require
        // that). Its frame shrinks to nothing while the progress bar is gone.
        FrameLayout footer = new FrameLayout(getContext());
        loadingView = new ProgressBar(getContext());
        footer.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addFooterView(footer, null, false);
        loadingView.setVisibility(View.GONE);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                if (!isLoading && hasMoreItems && lastVisibleItem >= totalItemCount) {
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /**
     * Shows the loading row while more items are expected.
     */
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        loadingView.setVisibility(hasMoreItems ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends a load. The callers add the new page to their adapter themselves and pass null for
     * newItems.
     */
    public void onFinishLoading(boolean hasMoreItems, List<? extends Object> newItems) {
        isLoading = false;
        setHasMoreItems(hasMoreItems);
    }
}
