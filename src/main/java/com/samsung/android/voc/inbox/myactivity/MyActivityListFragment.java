/*
 * Shows the signed-in user's inbox activity as a paged, pull-to-refresh list. Pages of 10 are
 * requested through ApiManager with mApiListener, each returned task id is mapped to its page in
 * mPageTransactionMap, and the listener hands responses to updateList. updateList parses the maps
 * into MembersSmpItem objects on an io thread and filters them with shouldActivityAdded. On the
 * main thread it appends ids not yet in mItemIdSet to mMyActivityItemList and submits a copy to
 * the adapter. Scrolling to the end requests the next page, a refresh clears this state and
 * restarts at page 1, and selecting tab 1 in the shared InboxViewModel rebinds the rows.
 */
package com.samsung.android.voc.inbox.myactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.inbox.InboxHelper;
import com.samsung.android.voc.inbox.InboxType;
import com.samsung.android.voc.inbox.InboxViewModel;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.smp.MembersSmpItem;
import com.samsung.android.voc.gethelp.common.smp.SmpNotiManager;

import stubs.platform.SeslRecyclerView;
import unnamed.InboxTypes;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyActivityListFragment extends BaseFragment {
    private boolean isBeta;
    private InboxHelper mInboxHelper;
    private InboxViewModel mInboxViewModel;
    private InboxType mInboxType;
    /**
     * Every item shown so far, in arrival order; the adapter receives a copy of it after each
     * page.
     */
    private final List<MembersSmpItem> mMyActivityItemList = new ArrayList();
    /**
     * inboxIds already in mMyActivityItemList, used to skip an item when a later response repeats
     * its id.
     */
    private final Set<Long> mItemIdSet = new HashSet();
    /**
     * Maps request task id to requested page. getMyActivityList fills it, onServerResponse removes
     * one entry per response, and a refresh clears it entirely.
     */
    private final SparseIntArray mPageTransactionMap = new SparseIntArray();
    private MyActivityAdapter mMyActivityAdapter;
    private MembersProgressBar mProgressLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EndlessRecyclerViewScrollListener mEndlessRVScrollListener;
    private TextView mEmptyTextView;
    private TextView mOpenWifiConfigTextView;
    private VocEngine.IListener mApiListener;

    public MyActivityListFragment() {
        this.mInboxHelper = InboxHelper.INSTANCE;
        this.mApiListener = new VocEngine.IListener() {
            public void onServerResponse(int taskId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                // SparseIntArray.get yields 0 for a task id it no longer holds, for example one
                // cleared by a refresh.
                int page = MyActivityListFragment.this.mPageTransactionMap.get(taskId);
                MyActivityListFragment.this.mPageTransactionMap.delete(taskId);
                MyActivityListFragment.this.updateList(page, parameterMapList);
            }

            public void onException(int taskId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
                // Skips every view update when isActivityFinished reports true.
                if (MyActivityListFragment.this.isActivityFinished()) {
                    return;
                }

                if (MyActivityListFragment.this.mSwipeRefreshLayout.isRefreshing()) {
                    MyActivityListFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                }

                MyActivityListFragment.this.mProgressLayout.setVisibility(View.GONE);
                MyActivityListFragment.this.mEmptyTextView.setVisibility(View.VISIBLE);
                // Error code 4016 shows the plain no-contents text. Any other error shows
                // server_error followed by the status code; for example, status 500 gives the
                // server_error text plus " (500)".
                if (errorCode == 4016) {
                    MyActivityListFragment.this.mEmptyTextView.setText(MyActivityListFragment.this.getResources().getString(R.string.no_contents));
                } else {
                    String sb = MyActivityListFragment.this.getResources().getString(R.string.server_error) + " (" + statusCode + ")";
                    MyActivityListFragment.this.mEmptyTextView.setText(sb);
                }

                // This check comes after the text above so that, for status code 12, the network
                // message replaces it. The Wi-Fi link is then shown, and clicking it opens the
                // Wi-Fi settings.
                if (statusCode == 12) {
                    MyActivityListFragment.this.mEmptyTextView.setText(MyActivityListFragment.this.getResources().getString(R.string.network_error_dialog_body));
                    MyActivityListFragment.this.mOpenWifiConfigTextView.setVisibility(View.VISIBLE);
                    // The underline flag is OR-ed in so the existing flags
                    // are kept.
                    MyActivityListFragment.this.mOpenWifiConfigTextView.setPaintFlags(MyActivityListFragment.this.mOpenWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    MyActivityListFragment.this.mOpenWifiConfigTextView.setOnClickListener((view) -> {
                        SettingsUtility.openSetting(MyActivityListFragment.this.getActivity(), SettingsType.WIFI);
                    });
                }

            }

            public void onDownloadProgress(int taskId, long transferred, long total) {
            }

            public void onUploadProgress(int taskId, long transferred, long total) {
            }
        };
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mInboxViewModel = (InboxViewModel)ViewModelProviders.of(this.requireActivity()).get(InboxViewModel.class);
        // Missing arguments mean the non-beta inbox. The flag selects the InboxType used for
        // new-item tracking and sets the adapter's row mode.
        this.isBeta = this.getArguments() != null && this.getArguments().getBoolean("beta");
        this.mInboxType = this.isBeta ? InboxTypes.INSTANCE.getSecondTabBeta() : InboxTypes.INSTANCE.getSecondTab();
        this.mMyActivityAdapter = new MyActivityAdapter(this.isBeta);
        // Stable ids come from getItemId (the inboxId). RecyclerView allows this only before the
        // adapter has observers, so it is set here, before onCreateView attaches the adapter.
        this.mMyActivityAdapter.setHasStableIds(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_inbox_list, container, false);
        Activity activity = this.requireActivity();
        this.mProgressLayout = (MembersProgressBar)layout.findViewById(R.id.progressLayout);
        this.mEmptyTextView = (TextView)layout.findViewById(R.id.emptyTextView);
        this.mEmptyTextView.setText(this.getResources().getString(R.string.no_contents));
        this.mOpenWifiConfigTextView = (TextView)layout.findViewById(R.id.openWifiConfigTextView);
        this.mSwipeRefreshLayout = (SwipeRefreshLayout)layout.findViewById(R.id.swipeRefresh);
        ContextCompat.getColor(activity, R.color.al);
        // Runs only when the account precheck passes. It discards pending requests for this
        // listener and clears the task map so old task ids no longer map to a page. It then
        // empties the id set and item list so page 1 items are accepted again, clears the adapter,
        // resets the scroll listener's paging state and requests page 1.
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (SamsungAccountHelper2.precheckAccountState(activity)) {
                ApiManager.getInstance().discardAllRequestsFrom(this.mApiListener);
                this.mPageTransactionMap.clear();
                this.mItemIdSet.clear();
                this.mMyActivityItemList.clear();
                this.mMyActivityAdapter.submitList((List)null);
                this.mEndlessRVScrollListener.reset();
                this.mEndlessRVScrollListener.setItemCountInLoading(1);
                this.getMyActivityList(1);
            }
        });
        RecyclerView recyclerView = (RecyclerView)layout.findViewById(R.id.inbox_list_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(this.mMyActivityAdapter);
        this.mEndlessRVScrollListener = new EndlessRecyclerViewScrollListener(recyclerView.getLayoutManager());
        // Receives the paging state that onSaveInstanceState wrote through saveInstance into the
        // same Bundle.
        this.mEndlessRVScrollListener.restoreInstance(savedInstanceState);
        recyclerView.addOnScrollListener(this.mEndlessRVScrollListener);
        SeslRecyclerView.seslSetGoToTopEnabled(recyclerView, true);
        // Each load-more event carries the last loaded page in pair.first; for example, 2 leads to
        // a request for page 3. The subscription is bound to the CREATED state through bindTo, and
        // errors are only logged.
        this.bindTo(Lifecycle.State.CREATED, this.mEndlessRVScrollListener.getLoadMoreObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((pair) -> {
            Log.e("MyActivityList", "onLoadMore : currentPage is " + String.valueOf(pair.first));
            this.getMyActivityList((Integer)pair.first + 1);
        }, (e) -> {
            Log.e("MyActivityList", e.getMessage(), e);
        }));
        this.setTitle();
        // Only a signed-in user triggers the first page request; otherwise the spinner is hidden
        // and no request is made.
        if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
            this.getMyActivityList(1);
        } else {
            this.mProgressLayout.setVisibility(View.GONE);
        }

        this.initPageChangedObserver();
        return layout;
    }

    public void onResume() {
        super.onResume();
        // Rebinds the existing rows with the current items; no request is made.
        this.refreshList();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Can be null when state is saved before onCreateView has run.
        if (this.mEndlessRVScrollListener != null) {
            this.mEndlessRVScrollListener.saveInstance(outState);
        }

    }

    private void initPageChangedObserver() {
        this.mInboxViewModel.getSelectedTab().observe(this.getViewLifecycleOwner(), (tab) -> {
            // Tab index 1 gets the account precheck, usage logs, removal of the communityPush and
            // supportPush notifications, and a row rebind. Any other tab calls confirmed on
            // InboxHelper for this inbox type and posts false to the new-activity flag.
            if (tab == 1) {
                if (!SamsungAccountHelper2.precheckAccountState(this.requireActivity())) {
                    return;
                }

                DIUsabilityLogKt.eventLog("SBS21", "EBS202", "Activity");
                DIUsabilityLogKt.pageLog("SBS22");
                Context context = this.requireContext();
                SmpNotiManager.removeNotification("communityPush");
                SmpNotiManager.removeNotification("supportPush");
                this.refreshList();
            } else {
                this.mInboxHelper.confirmed(this.mInboxType);
                this.mInboxViewModel.getHasNewActivity().postValue(false);
            }

        });
    }

    private void getMyActivityList(final int page) {
        Map<String, Object> parameters = new HashMap<>();
        // p is the page number, starting at 1 for the first request, and n is the page size of 10.
        parameters.put("p", page);
        parameters.put("n", 10);
        // betaProjectId is added only for the beta inbox and only when beta config data exists;
        // lithiumId is added only when user info is loaded.
        if (this.isBeta) {
            OsBetaData betaData = (OsBetaData)DIAppKt.getConfigDataManager().getBetaData();
            if (betaData != null) {
                parameters.put("betaProjectId", betaData.getProjectId());
            }
        }

        UserInfo lithiumUserInfo = (UserInfo)DIAppKt.getLithiumUserDataManager().getData();
        if (lithiumUserInfo != null) {
            parameters.put("lithiumId", lithiumUserInfo.userId);
        }

        parameters.put("inboxVersion", 4);
        // The returned task id keys the page in mPageTransactionMap so onServerResponse can look
        // it up.
        int task = ApiManager.getInstance().request(this.mApiListener, VocEngine.RequestType.INBOX_LIST, parameters);
        this.mPageTransactionMap.put(task, page);
    }

    private void setTitle() {
        this._title = this.getResources().getString(R.string.inbox_actionbar_title);
        ActionBar actionBar = ((AppCompatActivity)this.requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this._title);
        }

    }

    private void refreshList() {
        if (this.mMyActivityAdapter != null) {
            this.mMyActivityAdapter.notifyDataSetChanged();
        }

    }

    private void updateList(final int page, final List<Map<String, Object>> parameterMapList) {
        // Parsing runs on an io thread while de-duplication and view updates run on the main
        // thread. Both are bound to the CREATED state.
        this.bindTo(Lifecycle.State.CREATED, Single.fromCallable(() -> {
            ArrayList<MembersSmpItem> newItemList = new ArrayList();
            // A null or empty response yields an empty list. That list still reaches the main
            // thread and shows the no-contents text if nothing was loaded before.
            if (parameterMapList != null && !parameterMapList.isEmpty()) {
                for (Map<String, Object> parameterMap : parameterMapList) {
                    MembersSmpItem smpItem = new MembersSmpItem();
                    // inboxId may arrive as an Integer or a Long. An Integer is widened, so 42
                    // becomes 42L, and any other type leaves the item's default id.
                    Object inboxId = parameterMap.get("inboxId");
                    if (inboxId instanceof Integer) {
                        smpItem.inboxId = (long)((Integer)inboxId);
                    } else if (inboxId instanceof Long) {
                        smpItem.inboxId = (Long)inboxId;
                    }

                    // timestamp is copied only when it is a Long.
                    if (parameterMap.get("timestamp") instanceof Long) {
                        smpItem.timestamp = (Long)parameterMap.get("timestamp");
                    }

                    // Each of these casts throws ClassCastException for a non-String value, which
                    // fails the whole Single. The error consumer only logs, so none of that page
                    // is shown.
                    smpItem.category = (String)parameterMap.get("category");
                    smpItem.activityType = (String)parameterMap.get("activityType");
                    smpItem.lithiumId = (String)parameterMap.get("lithiumId");
                    smpItem.lithiumInstanceId = (String)parameterMap.get("lithiumInstanceId");
                    smpItem.lithiumTlcId = (String)parameterMap.get("lithiumTlcId");
                    smpItem.countryCode = (String)parameterMap.get("countryCode");
                    // Nested objects are read only when present and non-empty; parent and
                    // myproduct are looked up only inside target.
                    Map actor = (Map)parameterMap.get("actor");
                    if (actor != null && !actor.isEmpty()) {
                        smpItem.actorType = (String)actor.get("type");
                        smpItem.actorId = (String)actor.get("id");
                        smpItem.actorName = (String)actor.get("name");
                        smpItem.actorUrl = (String)actor.get("url");
                    }

                    Map target = (Map)parameterMap.get("target");
                    if (target != null && !target.isEmpty()) {
                        smpItem.targetType = (String)target.get("type");
                        smpItem.targetId = (String)target.get("id");
                        smpItem.targetContent = (String)target.get("content");
                        smpItem.targetUrl = (String)target.get("url");
                        smpItem.targetProductCategory = (String)target.get("productCategory");
                        Map parent = (Map)target.get("parent");
                        if (parent != null && !parent.isEmpty()) {
                            smpItem.parentType = (String)parent.get("type");
                            smpItem.parentId = (String)parent.get("id");
                            smpItem.parentContent = (String)parent.get("content");
                            smpItem.parentUrl = (String)parent.get("url");
                        }

                        Map myproduct = (Map)target.get("myproduct");
                        if (myproduct != null && !myproduct.isEmpty()) {
                            smpItem.myproductTicketId = (String)myproduct.get("ticketId");
                            smpItem.myproductProductId = (String)myproduct.get("productId");
                            smpItem.myproductStatus = (String)myproduct.get("status");
                        }
                    }

                    // A rejected item is dropped before the dedupe step and before categorizeItem.
                    if (!this.shouldActivityAdded(smpItem)) {
                        continue;
                    }

                    newItemList.add(smpItem);
                }
            } else {
                Log.e("MyActivityList", "parameterMapList == null && parameterMapList.size()==0");
            }

            // This returns every accepted item of the page, including ones skipped below as
            // duplicates, and that whole list is what categorizeItem receives.
            return newItemList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            // Keep only items not already shown
            for (MembersSmpItem item : result) {
                if (!this.mItemIdSet.contains(item.inboxId)) {
                    this.mItemIdSet.add(item.inboxId);
                    this.mMyActivityItemList.add(item);
                }
            }

            // InboxHelper receives this page's accepted items for the inbox type, and the
            // new-activity flag is then posted from hasNewItem.
            this.mInboxHelper.categorizeItem(result, this.mInboxType);
            this.mInboxViewModel.getHasNewActivity().postValue(this.mInboxHelper.hasNewItem(this.mInboxType));
            if (this.mSwipeRefreshLayout.isRefreshing()) {
                this.mSwipeRefreshLayout.setRefreshing(false);
            }

            // Every successful response hides the spinner, the error text and the Wi-Fi link left
            // by an earlier failure.
            this.mEmptyTextView.setVisibility(View.GONE);
            this.mProgressLayout.setVisibility(View.GONE);
            this.mOpenWifiConfigTextView.setVisibility(View.GONE);
            if (this.mMyActivityItemList.isEmpty()) {
                this.mMyActivityAdapter.submitList((List)null);
                this.mEmptyTextView.setVisibility(View.VISIBLE);
                this.mEmptyTextView.setText(this.getResources().getString(R.string.no_contents));
            } else {
                // A fresh copy is submitted because ListAdapter ignores a list identical to the
                // one it already holds. Passing mMyActivityItemList itself after appending would
                // therefore show no change.
                this.mMyActivityAdapter.submitList(new ArrayList(this.mMyActivityItemList));
            }

        }, (e) -> {
            Log.e("MyActivityList", e.getMessage(), e);
        }));
    }

    /**
     * Rejects COMMUNITY items when the KHOROS feature is absent, and requires non-null category,
     * activity and actor type getters. Target type, product category and my-product status are
     * optional, but when the raw string is set its getter must return non-null. The first failing
     * check logs and rejects the item.
     */
    private boolean shouldActivityAdded(MembersSmpItem item) {
        if (!DIAppKt.getConfigDataManager().hasFeature(Feature.KHOROS) && "COMMUNITY".equals(item.category)) {
            Log.e("MyActivityList", "Do not have KHOROS feature");
            return false;
        } else if (item.getCategoryType() == null) {
            Log.e("MyActivityList", "item.getCategoryType()==null");
            return false;
        } else if (item.getActivityType() == null) {
            Log.e("MyActivityList", "item.getActivityType()==null");
            return false;
        } else if (item.getActorType() == null) {
            Log.e("MyActivityList", "item.getActorType()==null");
            return false;
        } else if (item.targetType != null && item.getTargetType() == null) {
            Log.e("MyActivityList", "item.getTargetType()==null");
            return false;
        } else if (item.targetProductCategory != null && item.getTargetProductCategoryType() == null) {
            Log.e("MyActivityList", "item.getProductCategoryType()==null");
            return false;
        } else if (item.myproductStatus != null && item.getMyProductStatusType() == null) {
            Log.e("MyActivityList", "item.getMyProductStatusType()==null");
            return false;
        } else {
            return true;
        }
    }
}
