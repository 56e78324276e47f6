/*
 * Shows a paged list of puzzles fetched from a remote service. onCreateView resets the list state
 * and, when a network is available, starts getDataAsync for the first page. Each request posts the
 * current page number, the page size, the puzzle category and the stored user id through Ion. Its
 * callback parses the "data" array with Gson, appends the items to arrayPuzzle and creates or
 * refreshes the PuzzleAdapter. A full page advances from and arms the PagingListView listener,
 * which starts the next getDataAsync.
 */
package com.lannodor.calculus.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lannodor.calculus.MainActivity;
import com.lannodor.calculus.R;
import com.lannodor.calculus.adapter.PuzzleAdapter;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.Puzzle;
import com.lannodor.calculus.pagingListView.PagingListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentPuzzle extends Fragment {

    @BindView(R.id.llpuzzle)
    public PagingListView llpuzzle;

    public PuzzleAdapter adapter;
    public ArrayList<Puzzle> arrayPuzzle;

    ProgressDialog dialog;
    /**
     * hasMoreRecord tells PagingListView whether to offer more items; from is the page number sent
     * with each request, starting at 1 and growing by one per full page.
     */
    public boolean hasMoreRecord = false;
    public int from = 1;

    /**
     * The constructor stores every new instance here, so mInstance is the most recently
     * constructed fragment; getInstance creates one only when none has been constructed yet.
     */
    public static FragmentPuzzle mInstance;

    public static synchronized FragmentPuzzle getInstance() {

        if (mInstance == null) {
            mInstance = new FragmentPuzzle();
        }
        return mInstance;
    }

    public FragmentPuzzle() {
        mInstance = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puzzle, null, false);
        ButterKnife.bind(this, view);

        Utils.hideKeyBoard(getActivity());

        // The list, its adapter, the page counter and the more-pages flag are rebuilt on every
        // view creation. When offline, no request is made and the list stays empty.
        arrayPuzzle = new ArrayList<>();
        // Resetting adapter to null makes the first response create a fresh PuzzleAdapter and
        // attach it to this newly inflated list, rather than notifying an adapter bound to an
        // earlier view.
        adapter = null;
        from = 1;
        hasMoreRecord = false;
        if (Utils.isNetworkConnected(getActivity()))
            new getDataAsync(false).execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.fun_section));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.puzzle));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
    }

    /**
     * isPaging is false for the first load, which shows a blocking progress dialog, and true for
     * loads requested by the list while scrolling.
     */
    public class getDataAsync extends AsyncTask<String, Integer, String> {
        boolean isPaging;

        public getDataAsync(boolean isPaging) {
            this.isPaging = isPaging;
        }

        @Override
        protected void onPreExecute() {
            if (!isPaging)
                dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String url = "https://api.quizhost.example/post.php";
            try {
                // Ion sends the request asynchronously, so doInBackground returns right away and
                // all result handling happens in onCompleted; from and the user id are read when
                // the request is built.
                Ion.with(getActivity())
                        .load("POST", url)
                        .setBodyParameter("from", String.valueOf(from))
                        .setBodyParameter("size", String.valueOf(AppConstant.SIZE))
                        .setBodyParameter("category", AppConstant.puzzle_ID)
                        .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, final String result) {
                                try {

                                    // The dialog is dismissed before the response is checked, so
                                    // an invalid response also closes it.
                                    dialog.dismiss();
                                    if (Utils.isValidData(result, getActivity(), true)) {
                                        JSONObject jsonObject = new JSONObject(result);

                                        String data = jsonObject.getString("data");
                                        final Type listType = new TypeToken<ArrayList<Puzzle>>() {
                                        }.getType();
                                        ArrayList<Puzzle> getList = new Gson().fromJson(data, listType);
                                        // Items are appended to arrayPuzzle, the same list the
                                        // adapter holds, which is why notifyDataSetChanged is
                                        // enough to show them.
                                        for (int i = 0; i < getList.size(); i++) {
                                            arrayPuzzle.add(getList.get(i));
                                        }

                                        // A short page ends paging. If SIZE is 10, a page of 10
                                        // items moves from 1 to 2 and keeps paging on, while a
                                        // page of 7 turns it off.
                                        if (getList.size() < AppConstant.SIZE) {
                                            hasMoreRecord = false;
                                        } else {
                                            from++;
                                            hasMoreRecord = true;
                                        }

                                        if (adapter == null) {
                                            adapter = new PuzzleAdapter(getActivity(), arrayPuzzle);
                                            llpuzzle.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        // Ends the list's loading state, then sets the listener
                                        // again after every page; each load-more starts a new
                                        // getDataAsync(true).
                                        llpuzzle.onFinishLoading(hasMoreRecord, null);
                                        llpuzzle.setHasMoreItems(hasMoreRecord);
                                        llpuzzle.setPagingableListener(new PagingListView.Pagingable() {

                                            @Override
                                            public void onLoadMoreItems() {

                                                new getDataAsync(true).execute();

                                            }
                                        });
                                    } else {
                                        // On an invalid response, from and hasMoreRecord keep
                                        // their values, so a later load-more requests the same
                                        // page again.
                                        llpuzzle.onFinishLoading(hasMoreRecord, null);
                                    }
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                    llpuzzle.onFinishLoading(hasMoreRecord, null);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned string is not used, since onPostExecute only calls super.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
