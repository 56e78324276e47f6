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
import com.lannodor.calculus.adapter.FunFactsAdapter;
import com.lannodor.calculus.helper.AppConstant;
import com.lannodor.calculus.helper.Pref;
import com.lannodor.calculus.helper.Utils;
import com.lannodor.calculus.model.FunFacts;
import com.lannodor.calculus.pagingListView.PagingListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fragment that loads fun facts from the server one page at a time and appends each page to a
 * paging list.
 */
public class FragmentFunFacts extends Fragment {
    /**
     * Every constructor call overwrites this, so it always points to the most recently created
     * fragment, not necessarily the one on screen.
     */
    public static FragmentFunFacts mInstance;
    /**
     * variable used for pagination management
     */

    @BindView(R.id.llFunFacts)
    public PagingListView llFunFacts;
    /**
     * arraylist of holding data of api
     */
    public ArrayList<FunFacts> arrayFunFacts;
    /**
     * Adapter class object
     */
    public FunFactsAdapter adapter;
    /**
     * variable for mange Progress dailog
     */
    ProgressDialog dialog;
    /**
     * check if more record avaliabe or not for show,hide progress bar
     * when listview onscroll in list if scroll into last cell and record is available so it is true if its false it mean no more record avaliable.
     **/
    public boolean hasMoreRecord = false;
    /**
     * 'from' variable for passing parameter  in when scroll if record availabel then it plus plus value of from and pass to web server for next page of records.
     */
    public int from = 1;

    public FragmentFunFacts() {
        mInstance = this;
    }

    /**
     * Creates a fragment only when none has been constructed yet. Otherwise it returns whichever
     * instance was built last.
     */
    public static synchronized FragmentFunFacts getInstance() {
        if (mInstance == null) {
            mInstance = new FragmentFunFacts();
        }
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fun_facts, null, false);
        ButterKnife.bind(this, rootView);

        Utils.hideKeyBoard(getActivity());
        init();

        return rootView;
    }

    /**
     * initialise vairable of this class
     **/
    private void init() {
        // The list, its adapter, the page counter and the more-pages flag are rebuilt each time the
        // view is created. No request is made while offline, so the list then stays empty and no
        // dialog is shown.
        arrayFunFacts = new ArrayList<>();
        adapter = null;
        from = 1;
        hasMoreRecord = false;
        if (Utils.isNetworkConnected(getActivity())) {
            new getDataAsync(false).execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.getInstance().tvMainTitle.setText(getResources().getString(R.string.fun_section));
        MainActivity.getInstance().tvSubTitle.setText(getResources().getString(R.string.fun_facts));
        MainActivity.getInstance().tvSubTitle.setVisibility(View.VISIBLE);
        MainActivity.getInstance().ivHistory.setVisibility(View.GONE);
        MainActivity.getInstance().ivFavUnFav.setVisibility(View.GONE);
        MainActivity.getInstance().ivRefresh.setVisibility(View.GONE);
        MainActivity.getInstance().ivExample.setVisibility(View.GONE);
        MainActivity.getInstance().ivInfoCalculation.setVisibility(View.GONE);
        MainActivity.getInstance().ivPlus.setVisibility(View.GONE);
    }

    /**
     * AsyncTask for get all fun facts data from web server with pagination parameter
     */
    public class getDataAsync extends AsyncTask<String, Integer, String> {
        /**
         * variable for mange pagination
         */
        boolean isPaging;

        public getDataAsync(boolean isPaging) {
            this.isPaging = isPaging;
        }

        @Override
        protected void onPreExecute() {
            if (!isPaging) {
                // The blocking dialog is only for the first page. Later pages are triggered by the
                // list's own load-more.
                dialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.please_wait));
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The Ion call is asynchronous. This method only starts it and returns at once, so
                // onPostExecute runs before any data arrives. All result handling has to stay
                // inside the callback.
                Ion.with(getActivity())
                        .load("POST", "https://server.example/post.php")
                        .setBodyParameter("from", String.valueOf(from))
                        .setBodyParameter("size", String.valueOf(AppConstant.SIZE))
                        .setBodyParameter("category", AppConstant.FUN_FACTS_ID)
                        .setBodyParameter("user_id", Pref.getString(getActivity(), AppConstant.USER_ID))
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                try {
                                    // This runs for paging requests too. It then dismisses the
                                    // dialog stored by the first load.
                                    dialog.dismiss();
                                    if (Utils.isValidData(result, getActivity(), true)) {
                                        JSONObject jsonObject = new JSONObject(result);//Getting first curly brace
                                        String response = jsonObject.getString("data");
                                        Type listType = new TypeToken<ArrayList<FunFacts>>() {
                                        }.getType();
                                        ArrayList<FunFacts> records = new Gson().fromJson(response, listType);
                                        // New records go on the end, so earlier pages stay in
                                        // place.
                                        for (int i = 0; i < records.size(); i++) {
                                            arrayFunFacts.add(records.get(i));
                                        }
                                        /***
                                         * code for pagination if records size is less than constant records than it is false for hasmore record
                                         */
                                        if (records.size() < AppConstant.SIZE) {
                                            hasMoreRecord = false;
                                        } else {
                                            from = from + 1;
                                            hasMoreRecord = true;
                                        }

                                        // The adapter is built once and holds arrayFunFacts
                                        // itself, so later pages only need a notify.
                                        if (adapter == null) {
                                            adapter = new FunFactsAdapter(getActivity(), arrayFunFacts);
                                            llFunFacts.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                        llFunFacts.onFinishLoading(hasMoreRecord, null);
                                        llFunFacts.setHasMoreItems(hasMoreRecord);
                                        // The listener is set again after every load. Each
                                        // load-more starts a new paging task that reads the
                                        // current from.
                                        llFunFacts.setPagingableListener(new PagingListView.Pagingable() {
                                            @Override
                                            public void onLoadMoreItems() {
                                                new getDataAsync(true).execute();
                                            }
                                        });
                                    } else {
                                        llFunFacts.onFinishLoading(hasMoreRecord, null);
                                    }
                                } catch (Exception e1) {
                                    // On any parse or view error the list stays as it was and the
                                    // pending load is finished.
                                    e1.printStackTrace();
                                    llFunFacts.onFinishLoading(hasMoreRecord, null);
                                }
                            }
                        });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The return value is not used; results come only through the callback.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }


    }

}
