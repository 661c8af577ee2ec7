/*
 * Shows the benefits tab as a pull-to-refresh list whose content comes from a BenefitsSource
 * chosen by account state. refresh() drops any current source and creates one for each case:
 * signed in and verified, signed in but not verified, or signed out. The fragment observes that
 * source, and each update() replaces all list items and stops the refresh spinner once the source
 * reports FINISHED. The last item list is kept so a configuration change can rebuild the adapter
 * and restore the scroll position. The options menu opens the coupon list, and a context menu on
 * the root view offers a manual refresh.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import stubs.platform.SeslRecyclerView;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsSource;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BenefitsFragment extends LoyaltyBaseFragment implements SwipeRefreshLayout.OnRefreshListener, Observer {


    private BenefitsRecyclerViewAdapter mRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;
    private CoordinatorLayout mRootView;
    private BenefitsSource mSource;
    private List<BenefitsItem> mItems;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the first fully visible position before the adapter is replaced, because the new
        // adapter starts empty.
        int firstIndex = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        mRecyclerViewAdapter = new BenefitsRecyclerViewAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // mItems stays null until the first source update, so before that the new adapter stays
        // empty.
        if (mItems != null) {
            mRecyclerViewAdapter.addAll(mItems);
        }

        // NO_POSITION, for example when no item is fully visible, skips the scroll.
        if (firstIndex != RecyclerView.NO_POSITION) {
            mRecyclerView.getLayoutManager().scrollToPosition(firstIndex);
        }

        Utility.setListWidth(mRootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.benefits_fragment, container, false);
        mRootView = (CoordinatorLayout) view.findViewById(R.id.benefits_main);
        Utility.setListWidth(mRootView);

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.benefits_refresh);
        mSwipeRefresh.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.benefits_list);

        // onConfigurationChanged casts this layout manager to LinearLayoutManager, so
        // BenefitsLayoutManager must remain one or that cast throws.
        mRecyclerView.setLayoutManager(new BenefitsLayoutManager(getActivity()));
        mRecyclerViewAdapter = new BenefitsRecyclerViewAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        SeslRecyclerView.seslSetGoToTopEnabled(mRecyclerView, true);

        // context menu
        registerForContextMenu(mRootView);
        getBaseActivityManager().setTitle(R.string.benefits_context_menu_title);

        usabilityLog();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.benefits_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_coupon);
        // Both the item and its action view may be absent, so each is null-checked before the
        // description is set.
        if (item != null) {
            if (item.getActionView() != null) {
                View actionIcon = item.getActionView();
                actionIcon.setContentDescription(getString(R.string.my_coupons));
                AccessibilityUtil.setAccessibilityElementTypeToButton(actionIcon);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_coupon);
        View actionView = item.getActionView();
        if (actionView != null) {
            actionView.setContentDescription(getResources().getString(R.string.my_coupons));
            // Tooltips exist from API 26 (Android O) onward; older devices get only the content
            // description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actionView.setTooltipText(getString(R.string.my_coupons));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_coupon) {
            // Reports the coupon item as consumed; every other item goes to the base class.
            ActionUri.COUPON_LIST.perform(getContext(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            MLog.error("activity == null");
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored needRefreshBenefitList flag chooses between a silent refresh and a refresh
        // with a visible spinner.
        boolean isNotified = settings.getBoolean("needRefreshBenefitList", false);
        MLog.debug("needRefreshBenefitList="+isNotified);

        if (!isNotified) {
            // Without the flag, the latest user info is requested and the list is rebuilt without
            // showing the spinner or logging a refresh.
            SignIn.getInstance().getLatestUserInfo();
            refresh();
        } else {
            // Clears the flag first so it causes only one visible refresh.
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("needRefreshBenefitList", false);
            editor.apply();

            // Show Indicator
            mSwipeRefresh.setRefreshing(true);
            // Goes through onRefresh so the refresh interaction is logged as well.
            this.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching the listener and the source's observers keeps callbacks from reaching the
        // destroyed fragment.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setOnRefreshListener(null);
            mSwipeRefresh = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView = null;
        }

        //clear benefits datasource
        if (mSource != null) {
            mSource.removeReference();
            mSource.deleteObservers();
            mSource = null;
        }
    }

    @Override
    public void onRefresh() {
        MLog.debug("null");
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MAIN_REFRESH);
        refresh();
    }

    private void refresh() {
        // Detaches the old source before a new one is created, so its later notifications no
        // longer reach update().
        if (mSource != null) {
            mSource.deleteObservers();
            mSource.removeReference();
            mSource = null;
        }
        if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
            if (SamsungAccountUtil.checkValidationState(CommonData.getInstance().getAppContext())) {
                updateWithAccount();
            } else {
                updateWithAccountNotVerified();
            }
        } else {
            updateWithoutAccount();
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The refresh entry is added only for the root view registered in onCreateView.
        if (v.getId() == R.id.benefits_main) {
            menu.setHeaderTitle(R.string.benefits_context_menu_title);
            menu.add(0, 0, 0, R.string.dex_context_menu_refresh);
        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item id 0 is the refresh entry added in onCreateContextMenu; the return value still
        // comes from the base class.
        if (item.getItemId() == 0) {
            mSwipeRefresh.setRefreshing(true);
            this.onRefresh();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void update(Observable o, Object arg) {
        // This unchecked cast requires every source to notify with a Pair of a status and the full
        // item list.
        Pair<Integer, List<BenefitsItem>> pair = (Pair<Integer, List<BenefitsItem>>) arg;

        // The adapter is cleared and refilled on every notification, so each one must carry the
        // complete list rather than only the changes.
        mRecyclerViewAdapter.clear();
        mRecyclerViewAdapter.addAll((List<BenefitsItem>) pair.second);
        mItems = (List<BenefitsItem>) pair.second;

        // The spinner keeps running while intermediate results arrive and stops only on FINISHED;
        // mSwipeRefresh is null after onDestroy.
        if (pair.first.intValue() == BenefitsSource.FINISHED) {
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    private void updateWithAccount() {
        mSource = new BenefitsSourceWithAccount(this);
        // The observer is added before update() so that a notification raised during update()
        // still reaches this fragment.
        mSource.addObserver(this);
        mSource.update();
    }

    private void updateWithoutAccount() {
        mSource = new BenefitsSourceWithoutAccount(this);
        mSource.addObserver(this);
        mSource.update();
    }

    private void updateWithAccountNotVerified() {
        mSource = new BenefitsSourceWithAccountNotVerified(this);
        mSource.addObserver(this);
        mSource.update();
    }

    // Usability Logging
    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_MAIN;
    }

    @Override
    public void onBackPressed() {
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MAIN_COUPON_BACK);
        super.onBackPressed();
    }
}
