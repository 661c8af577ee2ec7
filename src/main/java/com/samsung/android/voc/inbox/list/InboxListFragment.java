/*
 * Shows the inbox as a list loaded from the server ten items per page. The first page loads when
 * the view is created, and further pages load as the endless-scroll listener reports them. A swipe
 * refresh empties the adapter, resets that listener and loads page one again. Each response is
 * parsed with Gson and its new items are appended to the adapter one by one. A failure hides the
 * progress bar and shows a message, with a link to Wi-Fi settings on connection errors.
 */
package com.samsung.android.voc.inbox.list;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.widget.EndlessRecyclerOnScrollListener;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.inbox.model.Inbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InboxListFragment extends BaseFragment {
    private TextView mEmptyTextView;
    private TextView mOpenWifiConfigTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressLayout;
    private Gson mGson;
    private InboxListAdapter mInboxListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        // The adapter lives as long as the fragment, not the view, so after a view rebuild the
        // page-one load in onCreateView only adds ids the adapter does not hold yet.
        mInboxListAdapter = new InboxListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View transView = inflater.inflate(2130968875, container, false);
        mProgressLayout = (ProgressBar) transView.findViewById(R.id.progress_layout);
        mEmptyTextView = (TextView) transView.findViewById(R.id.empty_view);
        mEmptyTextView.setText(mContext.getString(2131362607));
        mOpenWifiConfigTextView = (TextView) transView.findViewById(R.id.open_wifi_config);
        mSwipeRefreshLayout = (SwipeRefreshLayout) transView.findViewById(R.id.swipe_layout);
        int orange = mContext.getResources().getColor(R.color.al);
        mSwipeRefreshLayout.setColorSchemeColors(orange, orange, orange, orange);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the reload matters: putItem skips ids it already holds, so
                // refreshed copies of existing items would otherwise be dropped.
                mInboxListAdapter.clearAllItems();
                mInboxListAdapter.notifyDataSetChanged();

                mEndlessRecyclerOnScrollListener.reset();
                getInboxList(1);
            }
        });

        RecyclerView recyclerView = (RecyclerView) transView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mInboxListAdapter);
        // onLoadMore hands the page number the listener reports straight to getInboxList as the p
        // parameter.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager, transView.findViewById(R.id.goToTop)) {
            @Override
            public void onLoadMore(int current_page) {
                Log.debug(InboxListFragment.this, "onLoadMore : currentPage is " + current_page);
                getInboxList(current_page);
            }
        };
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        setTitle();
        // This first request runs each time the view is created, not only on first launch.
        getInboxList(1);

        return transView;
    }

    private void getInboxList(final int currentPage) {
        Map<String, Object> parameterMap = new HashMap<>();
        // p carries the page number, which starts from 1 both here and on refresh, and n fixes the
        // page size at 10.
        parameterMap.put("p", currentPage);
        parameterMap.put("n", 10);

        ApiManager.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int requestCode, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> responseList) {
                // The refresh spinner is stopped here and in onException, so a swipe refresh ends
                // on either outcome.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                mEmptyTextView.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mOpenWifiConfigTextView.setVisibility(View.GONE);

                // The raw body is fetched from ApiManager by requestCode; the TypeToken subclass
                // preserves the generic ArrayList<Inbox> type that erasure would otherwise lose.
                ArrayList<Inbox> inboxes = mGson.fromJson(ApiManager.getInstance().getResponse(requestCode), new TypeToken<ArrayList<Inbox>>() {
                }.getType());
                // Only an empty first page shows the empty message; an empty later page just adds
                // nothing and leaves the list as it is.
                if (currentPage == 1 && inboxes.isEmpty()) {
                    mEmptyTextView.setVisibility(View.VISIBLE);
                    mEmptyTextView.setText(mContext.getString(2131362607));
                } else {

                    // Each item is notified as it is appended. For example, with 10 rows held, a
                    // page whose 10 items include 3 already present adds 7, each reported at the
                    // end position at that moment (10, then 11, up to 16), while duplicates add
                    // nothing and are not reported.
                    for (Inbox item : inboxes) {
                        int countBefore = mInboxListAdapter.getItemCount();
                        mInboxListAdapter.putItem(item.id, item);
                        if (mInboxListAdapter.getItemCount() > countBefore) {
                            mInboxListAdapter.notifyItemInserted(countBefore);
                        }
                    }
                }
            }

            @Override
            public void onUploadProgress(int requestCode, long progress, long total) {
            }

            @Override
            public void onDownloadProgress(int requestCode, long progress, long total) {
            }

            @Override
            public void onException(final int requestCode, VocEngine.RequestType requestType, int type, int errorCode, String errorMessage) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                mProgressLayout.setVisibility(View.GONE);
                mEmptyTextView.setVisibility(View.VISIBLE);
                // Error 4016 reuses the empty-list message; any other code shows a generic server
                // error with the type value in parentheses, e.g. type 5 appends " (5)".
                switch (errorCode) {
                    case 4016:
                        mEmptyTextView.setText(mContext.getString(2131362607));
                        break;
                    default:
                        String serverError = (mContext.getString(2131363086) + " (" + type + ")");
                        mEmptyTextView.setText(serverError);
                        break;
                }
                // This switch runs after the errorCode one, so for type 12 its network-error text
                // replaces whatever was set above.
                switch (type) {
                    // connection error
                    case 12:
                        mEmptyTextView.setText(mContext.getString(R.string.network_error_dialog_body));
                        mOpenWifiConfigTextView.setVisibility(View.VISIBLE);
                        mOpenWifiConfigTextView.setPaintFlags(mOpenWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // A new click listener is set on each connection error; it opens the
                        // device's Wi-Fi settings.
                        mOpenWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
                            }
                        });
                        break;
                }
            }
        }, VocEngine.RequestType.INBOX_LIST, parameterMap);
    }

    private void setTitle() {
        // The title is stored in the inherited _title field as well as set on the support action
        // bar, which is skipped when the activity has none.
        _title = getResources().getString(2131362457);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(_title);
        }
    }
}
