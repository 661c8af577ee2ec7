/*
 * Presents the main tabbed screen by building a tab list from the stored tab order and a drawer
 * list from HomeData, then telling a TabMainView when to redraw. onCreate builds both lists,
 * remembers the tab order, registers badge and concierge listeners, and may start a home data
 * request whose reply arrives in mListener. That reply updates HomeData and rebuilds tabs only if
 * the order now differs from the one remembered in onCreate, then redraws the drawer, FAB and
 * action bar. onDestroy unregisters everything and nulls the activity, view and listener, so
 * onCreate must run first.
 */
package com.samsung.android.voc.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;

import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.lifecycle.IActivityFinishChecker;
import com.samsung.android.voc.concierge.ConciergeManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.CallDropLog;
import com.samsung.android.voc.log.SystemErrorReceiver;
import com.samsung.android.voc.smp.SmpManager;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

class TabMainPresenterImpl extends TabMainPresenter {
    private TabMainView mView;
    /**
     * Rebuilt in place by setupTabs, and getTabs hands out this same list, so callers see later
     * rebuilds.
     */
    private List<TabElement> mTabs = new ArrayList<>();
    /**
     * Not refilled but replaced by setupDrawer with whatever list HomeData returns.
     */
    private List<Map<String, Object>> mDrawers = new ArrayList<>();
    /**
     * Tab order captured in onCreate and compared with the current order on each server reply;
     * null until onCreate runs.
     */
    private List<TabType> oldTabOrders;
    private Activity mActivity;

    /**
     * HomeData is updated before the finishing check, so the cached data is current even when the
     * activity is already going away; only the UI work is skipped then.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int contentId, List<Map<String, Object>> rawData) {
            Log.d("TabMainPresenter", "onServerResponse");

            // Apply for Data
            HomeData.getInstance().initData(rawData, ApiManager.getInstance().getResponse(transactionId));

            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }

            if (mView != null && !mView.isFinished()) {
                // The presenter lists are rebuilt before the matching view call, so the view
                // redraws from new tabs and drawer entries rather than the old ones.
                if (isTabOrderChanged()) {
                    Log.d("TabMainPresenter", "tab order changed");
                    setupTabs();
                    mView.setupTab();
                }

                // Apply Drawer
                setupDrawer();
                mView.setupDrawer();

                // Apply FAB
                mView.setupFab();

                // Apply ActionBar
                mView.setupActionBar();

                SmpManager.getInstance().checkPushRegister();

                // The error dialog shows only when both checks pass for this activity.
                if (CallDropLog.checkConfiguration(mActivity) && SystemErrorReceiver.isNeedToReport(mActivity)) {
                    SystemErrorReceiver.showDialog(mActivity);
                }

                initConciergeManager();
            }
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int failCause, int detailedFailCause, String failMessage) {
            // On failure HomeData.initData gets null for both data and response, and only the FAB
            // is redrawn; tabs and drawer keep what onCreate built.
            HomeData.getInstance().initData(null, null);

            // Apply FAB
            if (mActivity != null && !mActivity.isFinishing() && mView != null && !mView.isFinished()) {
                mView.setupFab();

                // Only detailed cause 4034 shows a dialog; any other cause shows nothing.
                switch (detailedFailCause) {
                    case 4034:
                        DialogsCommon.showDSTFailDialog(mActivity);
                        break;
                }

                initConciergeManager();
            }
        }

        @Override
        public void onUploadProgress(int transactionId, long totalProgressBytes, long currentProgressBytes) {

        }

        @Override
        public void onDownloadProgress(int transactionId, long totalProgressBytes, long currentProgressBytes) {

        }
    };

    /**
     * Registered in onCreate and removed in onDestroy; it forwards each change straight to the
     * view.
     */
    private BadgeManager.IBadgeCountChangedListener mBadgeCountChangedListener = new BadgeManager.IBadgeCountChangedListener() {
        @Override
        public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count) {
            mView.onBadgeCountChanged(badgeType, count);
        }
    };

    /**
     * The support group's call and chat entries in TabType.getDrawerItemMap depend on concierge
     * state, so each state change rebuilds the drawer.
     */
    private Observer mConciergeStateObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            if (mView != null) {
                setupDrawer();
                mView.setupDrawer();
            }
        }
    };

    TabMainPresenterImpl(TabMainView view, Activity activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    /**
     * True only when both orders exist and differ in size or at some index. For example, old
     * [HOME, SUPPORT] against new [SUPPORT, HOME] differs at index 0 and gives true, while a null
     * on either side gives false.
     */
    boolean isTabOrderChanged() {
        boolean changed = true;
        List<TabType> newTabOrders = GlobalData.getTabOrders();

        if (oldTabOrders == null || newTabOrders == null) {
            return false;
        } else if (oldTabOrders.size() != newTabOrders.size()) {
            return changed;
        } else {

            for (int i = 0; i < newTabOrders.size(); i++) {
                TabType oldTabType = oldTabOrders.get(i);
                TabType newTabType = newTabOrders.get(i);

                if (!oldTabType.equals(newTabType)) {
                    return changed;
                }
            }
            return false;
        }
    }

    /**
     * Skips null entries, because contains is false only for null, and also types whose name is
     * empty or whose class resolves to null. Indices count only the kept tabs, so [HOME, null,
     * SUPPORT] gives indices 0 and 1 with no gap.
     */
    void setupTabs() {
        List<TabType> tabTypeOrders = GlobalData.getTabOrders();

        mTabs.clear();
        int index = 0;
        for (TabType tabType : tabTypeOrders) {
            if (TabType.contains(tabType)) {
                if (TextUtils.isEmpty(TabType.getTabName(tabType))) {
                    continue;
                } else if (TabType.getTabClass(tabType) == null) {
                    continue;
                }

                mTabs.add(TabElement.create(index++, TabType.getTabName(tabType), TabType.getTabClass(tabType), null));
            }
        }
    }

    void setupDrawer() {
        mDrawers.clear();
        HomeData homeData = HomeData.getInstance();
        mDrawers = homeData.getDrawerMap();
    }

    /**
     * Checks only whether concierge is supported, not whether it already ran. It uses mActivity,
     * so it must not run after onDestroy.
     */
    private void initConciergeManager() {
        if (GlobalData.isConciergeSupported()) {
            ConciergeInterfaceManager.getInstance().init(mActivity.getApplicationContext());
            ConciergeManager.getInstance().init();
        }
    }

    @Override
    public List<TabElement> getTabs() {
        return mTabs;
    }

    @Override
    public List<Map<String, Object>> getDrawers() {
        return mDrawers;
    }

    @Override
    public void onCreate(@Nullable Bundle savedData) {
        Log.d("TabMainPresenter", "onCreate");

        initConciergeManager();
        // Register for changing badge state with observer
        BadgeManager.getInstance().addListener(mBadgeCountChangedListener);
        ConciergeManager.getInstance().addObserver(mConciergeStateObserver);

        // Both lists and the saved order are built from current data before any request, so the
        // view has content before a reply arrives.
        setupTabs();
        setupDrawer();
        oldTabOrders = GlobalData.getTabOrders();

        // A request is sent only while the home data state is 0; otherwise the existing HomeData
        // is used as is. The setting badge is set to 1 and enabled only when the version check
        // result is 2.
        if (HomeData.getInstance().getHomeDataState() == 0) {
            ApiManager.getInstance().requestUpdate(mListener);
            if (VocApplication.getVocApplication().getVersionCheckResult() == 2) {
                BadgeManager.getInstance().setSettingBadgeCount(1);
                BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.SETTING, true);
            }
        }
    }

    @Override
    public void onResume() {
        Log.d("TabMainPresenter", "onResume");
    }

    @Override
    public void onPause() {
        Log.d("TabMainPresenter", "onPause");
    }

    @Override
    public void onStop() {
        Log.d("TabMainPresenter", "onStop");
    }

    @Override
    public void onDestroy() {
        Log.d("TabMainPresenter", "onDestroy");

        BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
        ConciergeManager.getInstance().deleteObserver(mConciergeStateObserver);
        ApiManager.getInstance().discardAllRequestsFrom(mListener);

        // HomeData is cleared unless the view implements IActivityFinishChecker and reports saved
        // state, in which case the cached data is kept.
        if (!(mView instanceof IActivityFinishChecker) || !((IActivityFinishChecker) mView).isSavedState()) {
            HomeData.getInstance().clearData();
        }

        if (mDrawers != null) {
            mDrawers.clear();
        }

        if (oldTabOrders != null) {
            oldTabOrders.clear();
        }

        if (mTabs != null) {
            mTabs.clear();
        }

        if (ConciergeManager.getInstance().isInitialized()) {
            ConciergeManager.getInstance().destroy();
        }

        // mListener was already discarded from ApiManager above, and a late callback on it meets
        // these nulls and skips its UI work.
        mActivity = null;
        mView = null;
        mListener = null;
    }
}
