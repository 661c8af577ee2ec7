/*
 * Hosts a community main screen with pull-to-refresh, a scroll view and a go-to-top button. The
 * button appears while the view can scroll upward and hides 2.5 seconds after the last scroll.
 * onCreate always subscribes to a profile-changed local broadcast. Outside a CommunityBaseActivity
 * it also initializes the community from the activity intent and observes CommonData. Swipes, that
 * broadcast, CommonData notifications and view creation all call refresh, and onDestroy removes
 * the observer and disposes the subscription.
 */
package com.samsung.android.community.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.base.CommunityBaseActivity;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.common.ui.IMainFabSupporter;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.data.config.CommonData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Observable;
import java.util.Observer;

public class MainFragment extends CommunityBaseFragment 
    implements IMainFabSupporter, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefresh;
    private NestedScrollView mScrollView;
    
    private View mGoToTopButton;
    private View mRootView;
    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment; it only schedules the hide runnable.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * Collects the broadcast subscription made in registerBR; once disposed in onDestroy, anything
     * added to it later is disposed at once.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.community_new_main, container, false);
        
        mSwipeRefresh = mRootView.findViewById(R.id.swipeRefresh);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.tw_loading_progress_color1, R.color.tw_loading_progress_color2);

        mScrollView = mRootView.findViewById(R.id.main_scrollview);
        
        mGoToTopButton = mRootView.findViewById(R.id.community_go_to_top);
        // The button starts hidden and only a scroll event can show it.
        mGoToTopButton.setVisibility(View.INVISIBLE);
        mGoToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    // Posting runs the scroll after work already queued on the view, and the
                    // zero-velocity fling first stops any scroll still in motion.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fling(0); // stop fling for accurate value of scrollToTop
                            mScrollView.smoothScrollTo(0, 0);
                        }
                    });
                }
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll event resets the hide timer through showGoToTopButton.
                showGoToTopButton();    
            }
        });
        // The delayed hide task touches the button only if it is still visible.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mGoToTopButton.getVisibility() == View.VISIBLE) {
                    mGoToTopButton.setVisibility(View.INVISIBLE);
                }
            }
        };

        // The returned instance is discarded; the call is made only for its effect.
        CategoryManager.getInstance();
        refresh();
        return mRootView;
    }

    private void refresh() {
        
    }

    /**
     * Listens on the application context for ACTION_PROFILE_CHANGED and refreshes only when the
     * delivered action name matches.
     */
    private void registerBR() {
        mDisposable.add(LocalBroadcastHelper.INSTANCE.register(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_PROFILE_CHANGED).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                if (intent != null 
                    && intent.getAction() != null 
                    && TextUtils.equals(intent.getAction(), CommunityActions.ACTION_PROFILE_CHANGED.getActionName())) {
                    refresh();
                }
            }
        }));
    }

    /**
     * A null intent only logs; a null bundle keeps the defaults (country code null, project "0",
     * empty meta, beta off, initHeader on), so initialization can still run.
     */
    private void initCommunity(Intent communityIntent) {
        Log.debug("[initCommunity]");
        if (communityIntent == null) {
            Log.debug("[initCommunity] intent == null");
        } else {
            Bundle bundle = communityIntent.getExtras();
            String countryCode = null;
            String projectId = "0";
            String meta = "";
            boolean betaMode = false;
            boolean initHeader = true;

            if (bundle != null) {
                initHeader = bundle.getBoolean("initHeader", true);
                betaMode = bundle.getBoolean("osBetaMode", false);
                countryCode = bundle.getString("countryCode", null);

                // An empty country code becomes null, so an empty value and an absent one are
                // treated alike.
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = null;
                }

                projectId = bundle.getString("osBetaProjectId", "0");
                meta = bundle.getString("meta", "");
            } else {
                Log.debug("[initCommunity] bundle == null");
            }

            if (initHeader) {
                Log.debug("[initCommunity] old countryCode = " + CommunityInitializer.getCode());
                Log.debug("[initCommunity] old meta = " + CommunityInitializer.getMeta());
                Log.debug("[initCommunity] old projectId = " + CommunityInitializer.getProjectId());
                Log.debug("[initCommunity] new countryCode = " + countryCode);
                Log.debug("[initCommunity] new meta = " + meta);
                Log.debug("[initCommunity] new betaMode = " + betaMode);
                Log.debug("[initCommunity] new projectId = " + projectId);
                // Only country code, project id and beta flag decide whether to reinitialize; meta
                // is passed to initialize but cannot trigger it alone.
                if (CommunityInitializer.shouldInit(countryCode, projectId, betaMode)) {
                    Log.debug("[initCommunity] CommunityInitializer.initialize()");
                    CommunityInitializer.initialize(countryCode, projectId, meta, betaMode);
                }
            }
        }
    }

    /**
     * Added to CommonData in onCreate and removed in onDestroy; any notification, whatever its
     * argument, calls refresh.
     */
    private Observer mainObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            refresh();
        }
    };

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
    }

    @Override
    protected void updateActionbar() {
        
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_MAIN;
    }
    
    private void showGoToTopButton() {
        mHandler.removeCallbacks(mRunnable);
        // canScrollVertically(-1) is false at the top, so at scrollY 0 the button hides and no
        // timer is set.
        final boolean visiblity = mScrollView.canScrollVertically(-1) ;
        mGoToTopButton.setVisibility(visiblity ? View.VISIBLE : View.INVISIBLE);
       
        if (visiblity) {
            // Any later scroll cancels this before it fires, so the button hides 2500 ms after the
            // last scroll.
            mHandler.postDelayed(mRunnable, 2500);
        }
    }
    
    @Override
    public boolean isFabVisible() {
        // The floating button is shown with a non-default compose icon and its description.
        return true;
    }

    @Override
    public boolean isDefaultFab() {
        return false;
    }

    @Override
    public int getIconResource() {
        return R.drawable.tw_fab_compose_mtrl;
    }

    @Override
    public int getIconDescription() {
        return R.string.community_compose;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initCommunity reads getActivity().getIntent(), so this needs an attached activity.
        if (!(getActivity() instanceof CommunityBaseActivity)) {
            initCommunity(getActivity().getIntent());
            CommonData.getInstance().addObserver(mainObserver);
        }
        registerBR();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same host check as onCreate, so the observer is removed only where it was
        // added.
        if (!(getActivity() instanceof CommunityBaseActivity)) {
            CommonData.getInstance().deleteObserver(mainObserver);
        }
        mDisposable.dispose();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
