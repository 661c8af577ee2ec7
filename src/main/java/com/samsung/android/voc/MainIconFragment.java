/*
 * Builds the main home screen: a grid of shortcut icons, a swipeable carousel of header cards, and
 * the startup steps that decide when the activity is marked ready. onCreateView starts up to three
 * startup jobs, each releasing one permit of _waitSemaphore: an optimizer check thread, a
 * MAIN_UPDATE request sent after the account check, and the welcome animation. A fourth thread
 * acquires all the permits, then calls setReady and rebuilds the header. updateHeaderView builds
 * the carousel from cached views, using state filled in by server responses, push broadcasts and
 * OptimizationManager callbacks. Optimizer work runs on worker threads that wait on
 * _optimizationLock for each step, and UI changes are posted back through _handler.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.util.BroadcastUtils;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;
import com.samsung.android.voc.optimizer.SettingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class MainIconFragment extends FragmentBase {
    private static final String _TAG = MainIconFragment.class.getSimpleName();

    /**
     * Request code handed to GooglePlayServicesUtil.getErrorDialog when checkPlayServices finds a
     * user-recoverable error.
     */
    protected static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Sender id passed to GoogleCloudMessaging.register by registerGCMId.
     */
    protected static final String GCM_PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
    /**
     * Preference key for the GCM id last acknowledged by a REGISTER_GCM_ID response; when it is
     * absent or empty, onCreateView marks GCM registration as needed.
     */
    protected static final String PREFERENCES_KEY_GCM_ID = "gcmId";
    /**
     * Application id put in the registration broadcast sent by registerSPPId.
     */
    protected static final String SPP_APP_ID = "YOUR_SPP_APP_ID";
    /**
     * Preference key for the SPP id last acknowledged by a REGISTER_SPP_ID response; absent or
     * empty means registration is needed.
     */
    protected static final String PREFERENCES_KEY_SPP_ID = "sppId";

    /**
     * Non-null exactly while auto scroll is running. start and stop use it as the running flag,
     * and once the activity is ready updateHeaderView rebuilds only while it is set.
     */
    protected Timer _viewPagerScrollTimer;
    /**
     * Number of startup jobs still outstanding; each increment in onCreateView is matched by a
     * decrement next to the semaphore release that ends that job.
     */
    protected volatile int _jobCount;
    /**
     * Set when updateHeaderView had to skip a rebuild; startAutoScrollViewPager replays the
     * rebuild as soon as the timer is running again.
     */
    protected boolean _isUpdateReserved;
    /**
     * Answer count shown by the ANSWER_ARRIVED header. It is set from the qnaList size or a push
     * count, raised by one for a push without a count, and reset to 0 when that header's button is
     * clicked.
     */
    protected int _answerCount;
    /**
     * Volatile because the touch listener, the timer start and the worker threads all read it. It
     * is true from initializeOptimization until finalizeOptimization, and while true it blocks
     * swipes and auto scroll.
     */
    protected volatile boolean _isOptimizing = false;
    /**
     * Byte counts stored by onOptimized and converted to whole megabytes by finalizeOptimization.
     */
    protected long _savedMemorySize;
    protected long _savedDiskSize;

    /**
     * Decided once in onCreateView from preferences; acted on only in the first MAIN_UPDATE
     * response before the activity is ready, and cleared when the server acknowledges a non-empty
     * id.
     */
    protected boolean _isGCMIdRegistrationNeeded;
    protected boolean _isSPPIdRegistrationNeeded;

    protected View _rootView;
    protected ViewGroup _pageBulletLayout;
    protected ViewGroup _iconLayout;
    protected ViewPager _headerViewPager;
    protected MenuItem _betaTestMenuItem;
    protected MenuItem _internalVocMenuItem;
    protected View _viewDetailIconLayout;

    protected DeviceInfo _deviceInfo;
    protected String _registeredGCMId;
    protected String _registeredSPPId;
    protected OptimizationManager _optimizationManager;
    /**
     * Pages currently served by the pager adapter, in display order; only updateHeaderView
     * replaces its contents.
     */
    protected final List<View> _headerViewList = new ArrayList<>();
    /**
     * Caches one header view per type, so each rebuild reuses the same View instances and the list
     * comparison in updateHeaderView detects only real changes.
     */
    protected final Map<HeaderType, View> _headerTypeViewMap = new HashMap<>();
    /**
     * Notices from the latest MAIN_UPDATE response plus any pushed since; each entry becomes one
     * carousel page.
     */
    protected final List<NoticeData> _noticeDataList = new ArrayList<>();
    /**
     * Header view per notice. NoticeData does not override equals or hashCode, so lookups go by
     * object identity.
     */
    protected final Map<NoticeData, View> _noticeDataViewMap = new HashMap<>();
    /**
     * Starts with zero permits. Each startup job releases one, and the ready-check thread blocks
     * until it can take all of them at once.
     */
    protected final Semaphore _waitSemaphore = new Semaphore(0);
    /**
     * Optimizer types waiting for a worker thread. They are queued on the UI thread before the
     * thread starts, and the worker drains the queue with poll.
     */
    protected final Queue<OptimizerBase.Type> _optimizationQueue = new LinkedList<>();
    /**
     * Monitor shared by the worker loops, which wait on it after starting each step, and by the
     * optimization listener, which calls notifyAll when a step reports back.
     */
    protected final Object _optimizationLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        // Registers for "updateMain" push broadcasts, the SPP result broadcasts and optimization
        // callbacks; onDetach undoes all three.
        super.onAttach(activity);

        IntentFilter intentFilter = new IntentFilter("updateMain");
        BroadcastUtils.registerNotExportedReceiver(_mainActivity, _pushMessageReceiver, intentFilter);

        IntentFilter sppIntentFilter = new IntentFilter();
        sppIntentFilter.addAction("sppSuccess");
        sppIntentFilter.addAction("sppFail");
        BroadcastUtils.registerNotExportedReceiver(_mainActivity, _sppRegistrationReceiver, sppIntentFilter);

        VocApplication vocApplication = (VocApplication) _mainActivity.getApplication();
        vocApplication.registerOptimizationManagerListener(_optimizationManagerListener);
    }

    @Override
    public void onDetach() {
        // Removes the optimization listener and both receivers registered in onAttach, before the
        // fragment loses its activity.
        VocApplication vocApplication = (VocApplication) _mainActivity.getApplication();
        vocApplication.unregisterOptimizationManagerListener(_optimizationManagerListener);

        _mainActivity.unregisterReceiver(_pushMessageReceiver);
        _mainActivity.unregisterReceiver(_sppRegistrationReceiver);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_main_icon, container, false);

        // Required so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        VocApplication vocApplication = (VocApplication) _mainActivity.getApplication();
        _optimizationManager = vocApplication.getOptimizationManager();
        _deviceInfo = _engine.getDeviceInfo();
        _pageBulletLayout = (ViewGroup) _rootView.findViewById(R.id.pageBulletLayout);

        _viewDetailIconLayout = _rootView.findViewById(R.id.viewDetailIconLayout);
        // Hidden until a selected page carries a ViewDetailIconData tag with both text and a
        // listener.
        _viewDetailIconLayout.setVisibility(View.GONE);

        _headerViewPager = (ViewPager) _rootView.findViewById(R.id.headerViewPager);
        // The adapter reads _headerViewList directly, so the pager shows whatever updateHeaderView
        // last put there.
        _headerViewPager.setAdapter(_headerViewPagerAdapter);
        _headerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the detail button only when the selected page's tag has both text and a
                // listener. A page with no tag, such as WELCOME, or with a null listener, such as
                // a notice without a link, hides the button.
                View currentHeaderView = _headerViewList.get(position);
                if (currentHeaderView != null) {
                    ViewDetailIconData viewDetailIconData =
                            (ViewDetailIconData) currentHeaderView.getTag();
                    if (viewDetailIconData != null) {
                        String viewDetailIconText = viewDetailIconData.getViewDetailIconText();
                        View.OnClickListener onClickListener = viewDetailIconData.getOnClickListener();
                        if (viewDetailIconText != null && onClickListener != null) {
                            _viewDetailIconLayout.setVisibility(View.VISIBLE);
                            ((TextView) _viewDetailIconLayout.findViewById(R.id.viewDetailText)).
                                    setText(viewDetailIconText);
                            _viewDetailIconLayout.setOnClickListener(onClickListener);
                        } else {
                            _viewDetailIconLayout.setVisibility(View.GONE);
                        }
                    } else {
                        _viewDetailIconLayout.setVisibility(View.GONE);
                    }
                }
                updatePageBulletPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging stops the timer so auto scroll does not fight the finger. Returning to
                // idle starts a new timer, which also restarts the ten-second countdown. SETTLING
                // changes nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        startAutoScrollViewPager();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopAutoScrollViewPager();
                        break;
                }
            }
        });

        _headerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while optimizing, so the user cannot swipe
                // away from the progress page.
                return _isOptimizing;
            }
        });

        _iconLayout = (ViewGroup) _rootView.findViewById(R.id.iconLayout);

        _title = _mainActivity.getString(R.string.app_name);

        ImageView searchImageView = (ImageView) _rootView.findViewById(R.id.searchImageView);
        searchImageView.setColorFilter(
                _mainActivity.getResources().getColor(R.color.a));
        searchImageView.setAlpha(0.43f);

        EditText searchEditText = (EditText) _rootView.findViewById(R.id.searchEditText);
        // Not focusable and no long press, so the field acts as a button that opens the search
        // view and never takes text here.
        searchEditText.setFocusable(false);
        searchEditText.setLongClickable(false);
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performActionLink("voc://view/search");
            }
        });

        // Four icons, placed two per row by addMainIcon, form a two-by-two grid: FAQ and
        // consultant in the first row, feedback and diagnosis in the second.
        addMainIcon(R.drawable.home_faq,
                _mainActivity.getResources().getString(R.string.faqs),
                "voc://view/categories");

        addMainIcon(R.drawable.home_consultant,
                _mainActivity.getResources().getString(R.string.consultant),
                "voc://view/consultant?FragmentOpenType=" +
                        HistoryFragment.FragmentOpenType.ASK_HISTORY.ordinal());

        addMainIcon(R.drawable.home_feedback,
                _mainActivity.getResources().getString(R.string.feedbacks),
                "voc://view/feedbacks?FragmentOpenType=" +
                        HistoryFragment.FragmentOpenType.FEEDBACKS_HISTORY.ordinal());

        addMainIcon(R.drawable.home_self_diagnose,
                _mainActivity.getResources().getString(R.string.hardware_diagnose),
                "voc://view/diagnosis");

        // The activity is not ready yet, so this builds only the WELCOME page, which
        // startInitialNormalHeaderAnimation uses later.
        updateHeaderView();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                _mainActivity.getApplicationContext());

        // Sets notifications on only when the key has never been written; an existing choice is
        // never overwritten.
        if (!sharedPreferences.contains("notificationSetting")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("notificationSetting", true);
            editor.apply();
        }

        // GCM registration is considered only when Play services report success. The registration
        // itself waits for the first MAIN_UPDATE response.
        if (checkPlayServices()) {
            String gcmRegistrationId =
                    sharedPreferences.getString(PREFERENCES_KEY_GCM_ID, null);

            if (gcmRegistrationId == null || gcmRegistrationId.length() == 0) {
                _isGCMIdRegistrationNeeded = true;
            }
        }

        String sppRegistrationId = sharedPreferences.getString(PREFERENCES_KEY_SPP_ID, null);
        if (sppRegistrationId == null || sppRegistrationId.length() == 0) {
            _isSPPIdRegistrationNeeded = true;
        }

        // A device name saved by an earlier MAIN_UPDATE response goes into DeviceInfo. On the
        // first run the name comes later, from deviceGroupName in onServerResponse.
        if (sharedPreferences.contains("deviceName")) {
            _deviceInfo.setDeviceName(sharedPreferences.getString("deviceName", null));
        }

        // Ends at 3 when an OptimizationManager exists and at 2 otherwise; the ready-check thread
        // must acquire exactly this many permits.
        int startupJobCount = 0;
        if (_optimizationManager != null) {
            _jobCount++;
            startupJobCount++;

            // Startup checks run in the order memory, disk, app, and only optimizers the manager
            // reports as available are queued.
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.MEMORY)) {
                _optimizationQueue.add(OptimizerBase.Type.MEMORY);
            }
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.DISK)) {
                _optimizationQueue.add(OptimizerBase.Type.DISK);
            }
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.APP)) {
                _optimizationQueue.add(OptimizerBase.Type.APP);
            }

            Thread optimizationCheckThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each check starts while holding the lock, then wait() releases the lock
                    // until the listener calls notifyAll, so checks run one at a time in queue
                    // order. An interrupt is logged and the loop moves to the next type.
                    while (_optimizationQueue.size() > 0) {
                        OptimizerBase.Type type = _optimizationQueue.poll();

                        try {
                            synchronized (_optimizationLock) {
                                _optimizationManager.check(type);
                                _optimizationLock.wait();
                            }
                        } catch (InterruptedException e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }
                    }
                    // Posted to the UI thread because this runs on the worker. Once the activity
                    // is ready, the APP result can add the APPS_UNUSED page.
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateHeaderView();
                        }
                    });
                    Log.d(_TAG, "Job finished: Optimization check");
                    // Ends the optimization-check job with one permit.
                    _waitSemaphore.release();
                    _jobCount--;
                }
            });
            optimizationCheckThread.start();
        }

        _mainActivity.detectRecommendedSettings();
        _mainActivity.checkAccount();

        _jobCount++;
        startupJobCount++;

        // Second job. waitAccountCheck blocks, so it runs off the UI thread. Its permit is
        // released by the MAIN_UPDATE handling in onServerResponse or onException, not here.
        Thread requestUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(_TAG, "Waiting account check finished.");
                _mainActivity.waitAccountCheck();
                Log.d(_TAG, "Check finished: Account");
                requestUpdate();
            }
        });
        requestUpdateThread.start();

        _jobCount++;
        startupJobCount++;

        // Third job. Posted so it runs after this view is returned; the animation method releases
        // its own permit.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startInitialNormalHeaderAnimation();
            }
        });

        startAutoScrollViewPager();

        // Waits until every pending startup job has released the semaphore, then marks the activity ready
        final int startupJobs = startupJobCount;
        Thread readyCheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(_TAG, "Waiting for " + startupJobs + " jobs finished.");

                    _waitSemaphore.acquire(startupJobs);
                    Log.d(_TAG, "All jobs have been finished.");
                } catch (InterruptedException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                // Runs once acquire returns, or after an interrupt has been logged. setReady must
                // come before updateHeaderView, because only a ready activity gets the full set of
                // pages.
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        _mainActivity.setReady();
                        updateHeaderView();
                    }
                });
            }
        });
        readyCheckThread.start();

        return _rootView;
    }

    /**
     * Adds an icon tile to the last row of _iconLayout and opens a new row when the last one
     * already holds two tiles. For example, the third call finds a full row and inflates a second
     * one. The tag holds actionLink for _mainIconClickListener. The call adds nothing when both
     * title and link are null; a null link alone still adds a tile that does nothing when clicked.
     */
    protected void addMainIcon(int iconId, String title, String actionLink) {
        if (title == null && actionLink == null) {
            return;
        }

        LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup horizontalLayout = null;

        // Rows are the direct children of _iconLayout, so only the most recent row can have room.
        if (_iconLayout.getChildCount() > 0) {
            horizontalLayout = (ViewGroup) _iconLayout.
                    getChildAt(_iconLayout.getChildCount() - 1);
        }

        if (horizontalLayout == null || horizontalLayout.getChildCount() >= 2) {
            horizontalLayout = (ViewGroup) listItemLayoutInflater.inflate(
                    R.layout.view_layout_horizontal_main_icon, _iconLayout, false);
            _iconLayout.addView(horizontalLayout);
        }

        ViewGroup categoryItemView = (ViewGroup) listItemLayoutInflater.
                inflate(R.layout.listitem_main_icon, horizontalLayout, false);
        // The click listener reads the link back from this tag.
        categoryItemView.setTag(actionLink);

        ImageView iconImageView = (ImageView) categoryItemView.findViewById(R.id.iconImageView);
        iconImageView.setImageDrawable(_mainActivity.getResources().getDrawable(iconId));

        TextView titleTextView = (TextView) categoryItemView.findViewById(R.id.titleTextView);
        titleTextView.setText(title);

        categoryItemView.setClickable(true);
        categoryItemView.setOnClickListener(_mainIconClickListener);

        horizontalLayout.addView(categoryItemView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so items from an earlier inflation are not duplicated. The two
        // item references are kept so updateOptionsMenu can change their visibility when a
        // response or push arrives later.
        menu.clear();

        inflater.inflate(R.menu.menu_main_icon, menu);

        _betaTestMenuItem = menu.findItem(R.id.action_beta_test);
        _internalVocMenuItem = menu.findItem(R.id.action_internal_voc);

        // Applies the beta and internal statuses right away, since responses may have set them
        // before the menu existed.
        updateOptionsMenu();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item ids not handled here reach the base class.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_notice:
                performActionLink("voc://view/notice");
                break;
            case R.id.action_beta_test:
                performActionLink("voc://view/beta");
                break;
            case R.id.action_setting:
                performActionLink("voc://view/setting");
                break;
            case R.id.action_internal_voc:
                performActionLink("voc://view/internalVocHistory?FragmentOpenType=" +
                        HistoryFragment.FragmentOpenType.INTERNAL_VOC_HISTORY.ordinal());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    protected void startAutoScrollViewPager() {
        // Starts only when no timer is running, the fragment is visible and no optimization is
        // active, so repeated calls never stack timers.
        if (_viewPagerScrollTimer == null && !_isHidden && !_isOptimizing) {
            Log.d(_TAG, "Starting view pager auto scroll timer.");
            _viewPagerScrollTimer = new Timer();

            // TimerTask runs on the timer's own thread, so the page change is posted to _handler.
            // The index advances and wraps: with three pages at index 2 the next is 0, and with
            // one page nothing moves.
            _viewPagerScrollTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (_headerViewList.size() > 1) {
                                int i = _headerViewPager.getCurrentItem() + 1;
                                if (i >= _headerViewList.size()) {
                                    i = 0;
                                }
                                _headerViewPager.setCurrentItem(i);
                            }
                        }
                    });
                }
            }, 10000, 10000);

            // Replays a rebuild deferred while the timer was null; updateHeaderView now passes its
            // check because the timer is set.
            if (_isUpdateReserved) {
                updateHeaderView();
            }
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is cleared and the next start creates
     * a new one.
     */
    protected void stopAutoScrollViewPager() {
        if (_viewPagerScrollTimer != null) {
            Log.d(_TAG, "Stopping view pager auto scroll timer.");
            _viewPagerScrollTimer.cancel();
            _viewPagerScrollTimer.purge();
            _viewPagerScrollTimer = null;
        }
    }

    /**
     * Inflates the page for a header type and, for APPS_UNUSED, SETTING_RECOMMENDED,
     * NEED_OPTIMIZATION and ANSWER_ARRIVED, tags it with the detail-button text and action.
     * updateHeaderView tags BETA_SELECTED and NOTICE_UPDATED pages itself, and CUSTOM_WELCOME has
     * no case, so it returns null. The pager is passed only for layout parameters; the adapter
     * adds the page later.
     */
    protected View createHeaderView(HeaderType type) {
        LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View headerView = null;

        switch (type) {
            case WELCOME:
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_normal,
                        _headerViewPager, false);
                break;
            case APPS_UNUSED: {
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_setting,
                        _headerViewPager, false);
                ImageView backgroundImageView =
                        (ImageView) headerView.findViewById(R.id.backgroundImageView);
                // The background image is set only if the inflated layout contains that view.
                if (backgroundImageView != null) {
                    backgroundImageView.setImageResource(R.drawable.home_bg_clear_apps);
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        performActionLink("voc://view/unusedApps");
                    }
                };
                ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                        _mainActivity.getString(R.string.detail),
                        onClickListener);
                headerView.setTag(viewDetailIconData);
                break;
            }
            case SETTING_RECOMMENDED: {
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_setting,
                        _headerViewPager, false);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        performActionLink("voc://view/recommendedSettings");
                    }
                };
                ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                        _mainActivity.getString(R.string.detail),
                        onClickListener);
                headerView.setTag(viewDetailIconData);
                break;
            }
            case BETA_SELECTED: {
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_beta_selected,
                        _headerViewPager, false);
                break;
            }
            case NEED_OPTIMIZATION: {
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_need_optimization,
                        _headerViewPager, false);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button starts the optimization on the same page instead of opening
                        // another screen.
                        initializeOptimization();
                    }
                };
                ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                        _mainActivity.getString(R.string.resolve),
                        onClickListener);
                headerView.setTag(viewDetailIconData);
                break;
            }
            case ANSWER_ARRIVED: {
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_answer_arrived,
                        _headerViewPager, false);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performActionLink("voc://view/history");
                        // Clearing the count makes the next rebuild drop the ANSWER_ARRIVED page.
                        _answerCount = 0;
                    }
                };
                ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                        _mainActivity.getString(R.string.show_answer),
                        onClickListener);
                headerView.setTag(viewDetailIconData);
                break;
            }
            case NOTICE_UPDATED:
                headerView = listItemLayoutInflater.inflate(R.layout.view_main_header_notice_updated,
                        _headerViewPager, false);
                break;
        }

        return headerView;
    }

    /**
     * Called once at the start of each optimization run by initializeOptimization.
     */
    protected void addOptimizationLogSet() {
        addLog(0, "detail_action", "opti", "category_id", -1);
    }

    protected void initializeOptimization() {
        // Ignored while a run is active, so repeated taps on the button start only one run.
        if (!_isOptimizing) {
            // Stops auto scroll so the carousel stays on the progress page.
            stopAutoScrollViewPager();
            _isOptimizing = true;
            _pageBulletLayout.setVisibility(View.INVISIBLE);
            addOptimizationLogSet();

            long duration = 500;

            // This method is reached from the NEED_OPTIMIZATION button, so that view is already
            // cached in the map.
            final View needOptimizationHeaderView =
                    _headerTypeViewMap.get(HeaderType.NEED_OPTIMIZATION);
            final TextView titleTextView =
                    (TextView) needOptimizationHeaderView.findViewById(R.id.titleTextView);
            // Hidden at once and again when the fade ends, so the title never shows during the
            // progress display.
            titleTextView.setVisibility(View.GONE);

            final ViewGroup optimizeProgressLayout =
                    (ViewGroup) needOptimizationHeaderView.findViewById(R.id.optimizeProgressLayout);
            final ProgressBar progressBar =
                    (ProgressBar) needOptimizationHeaderView.findViewById(R.id.progressBar);

            AnimationSet readyBgFadeOutAnimation = new AnimationSet(true);
            readyBgFadeOutAnimation.setInterpolator(new AccelerateInterpolator());
            readyBgFadeOutAnimation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            readyBgFadeOutAnimation.setDuration(duration);
            readyBgFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(duration);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    titleTextView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            titleTextView.startAnimation(fadeOutAnimation);

            AnimationSet progressBgFadeInAnimation = new AnimationSet(true);
            progressBgFadeInAnimation.setInterpolator(new DecelerateInterpolator());
            progressBgFadeInAnimation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            progressBgFadeInAnimation.setDuration(duration);
            progressBgFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            final AnimationSet optimizeProgressAnimation = new AnimationSet(true);
            optimizeProgressAnimation.setInterpolator(new LinearInterpolator());
            optimizeProgressAnimation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            optimizeProgressAnimation.setDuration(duration);
            // fillAfter keeps the progress layout fully opaque after the fade-in ends.
            optimizeProgressAnimation.setFillAfter(true);
            optimizeProgressAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    optimizeProgressLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the tag stops this page offering the resolve button again.
                    // createHeaderView runs only once per cached view, so the tag stays null for
                    // later rebuilds.
                    needOptimizationHeaderView.setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Hides the button now; onPageSelected would not run because the page does not change.
            _viewDetailIconLayout.setVisibility(View.GONE);

            // Starts the progress fade 100 ms before the 500 ms title fade ends, so the two
            // overlap slightly.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    optimizeProgressLayout.startAnimation(optimizeProgressAnimation);
                }
            }, duration - 100);

            progressBar.setVisibility(View.VISIBLE);

            // A manual run optimizes disk first and then memory, the reverse of the startup check
            // order.
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.DISK)) {
                _optimizationQueue.add(OptimizerBase.Type.DISK);
            }
            if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.MEMORY)) {
                _optimizationQueue.add(OptimizerBase.Type.MEMORY);
            }

            Thread optimizationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same handshake as the startup check: startOptimization posts the status text
                    // and calls optimize, then wait() holds the loop until onOptimized calls
                    // notifyAll.
                    while (_optimizationQueue.size() > 0) {
                        OptimizerBase.Type type = _optimizationQueue.poll();

                        try {
                            synchronized (_optimizationLock) {
                                startOptimization(type);
                                _optimizationLock.wait();
                            }
                        } catch (InterruptedException e) {
                            Log.e(_TAG, e.getMessage(), e);
                        }
                    }

                    AnimationSet optimizeIconAnimation = new AnimationSet(true);
                    optimizeIconAnimation.setInterpolator(new LinearInterpolator());
                    optimizeIconAnimation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                    optimizeIconAnimation.addAnimation(new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                    optimizeIconAnimation.setDuration(500);
                    optimizeIconAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    // Posted to the UI thread because this code runs on the optimization worker.
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            TextView optimizationStatusTextView = (TextView)
                                    _headerTypeViewMap.get(HeaderType.NEED_OPTIMIZATION).
                                            findViewById(R.id.optimizationStatusTextView);
                            optimizationStatusTextView.setText(_mainActivity.getString(R.string.optimization_finished));
                        }
                    });

                    // finalizeOptimization runs 1000 + 500 = 1500 ms later, leaving the finished
                    // message on screen for that long.
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finalizeOptimization();
                        }
                    }, 1000 + optimizeIconAnimation.getDuration());
                }
            });

            optimizationThread.start();
        }
    }

    protected void finalizeOptimization() {
        // Runs on the UI thread through the handler. It reverses the progress display, shows the
        // saved sizes and ends the optimizing state.
        if (_isOptimizing) {
            long duration = 500;

            final View needOptimizationHeaderView =
                    _headerTypeViewMap.get(HeaderType.NEED_OPTIMIZATION);
            final ProgressBar progressBar =
                    (ProgressBar) needOptimizationHeaderView.findViewById(R.id.progressBar);
            final LinearLayout optimizeProgressLayout = (LinearLayout) needOptimizationHeaderView.
                    findViewById(R.id.optimizeProgressLayout);

            final AnimationSet optimizeProgressAnimation = new AnimationSet(true);
            optimizeProgressAnimation.setInterpolator(new LinearInterpolator());
            optimizeProgressAnimation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            optimizeProgressAnimation.setDuration(duration);
            optimizeProgressAnimation.setFillAfter(true);
            optimizeProgressAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            _handler.post(new Runnable() {
                @Override
                public void run() {
                    optimizeProgressLayout.startAnimation(optimizeProgressAnimation);
                }
            });

            // Once the 500 ms fade-out is over, the progress views are removed and the result
            // layout takes their place.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    optimizeProgressLayout.setVisibility(View.GONE);
                    ViewGroup optimizationResultLayout = (ViewGroup)
                            needOptimizationHeaderView.findViewById(R.id.optimizationResultLayout);
                    optimizationResultLayout.setVisibility(View.VISIBLE);
                }
            }, duration);

            // Bytes become rounded megabytes: 5,767,168 / 1,048,576 = 5.5, which Math.round turns
            // into 6.
            int savedMemorySizeInMB = Math.round(_savedMemorySize / (1.0f * 1024 * 1024));
            int savedDiskSizeInMB = Math.round(_savedDiskSize / (1.0f * 1024 * 1024));

            Log.d(_TAG, "savedMemorySizeInMB=" + savedMemorySizeInMB +
                    ", savedDiskSizeInMB=" + savedDiskSizeInMB);

            TextView memoryOptimizedSizeTextView =
                    (TextView) needOptimizationHeaderView.findViewById(R.id.memoryOptimizedSizeTextView);
            String memoryCleared = String.valueOf(savedMemorySizeInMB) + "MB";
            memoryOptimizedSizeTextView.setText(String.format(
                    _mainActivity.getString(R.string.memory),
                    memoryCleared));

            TextView diskOptimizedSizeTextView =
                    (TextView) needOptimizationHeaderView.findViewById(R.id.diskOptimizedSizeTextView);
            String diskCleard = String.valueOf(savedDiskSizeInMB) + "MB";
            diskOptimizedSizeTextView.setText(String.format(
                    _mainActivity.getString(R.string.disc),
                    diskCleard));

            // _isOptimizing is cleared before the restart so startAutoScrollViewPager passes its
            // guard.
            _pageBulletLayout.setVisibility(View.VISIBLE);
            _isOptimizing = false;
            startAutoScrollViewPager();
        }
    }

    /**
     * Called on the worker thread while it holds _optimizationLock. The status text is posted to
     * the UI thread, but optimize runs on the caller's thread. Only DISK and MEMORY have status
     * strings, so other types leave statusString null. With no manager nothing starts.
     */
    protected void startOptimization(final OptimizerBase.Type type) {
        if (_optimizationManager != null) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    String statusString = null;

                    switch (type) {
                        case DISK:
                            statusString = _mainActivity.getString(R.string.optimizing_disk);
                            break;
                        case MEMORY:
                            statusString = _mainActivity.getString(R.string.optimizing_memory);
                            break;
                    }
                    TextView optimizationStatusTextView = (TextView)
                            _headerTypeViewMap.get(HeaderType.NEED_OPTIMIZATION).
                                    findViewById(R.id.optimizationStatusTextView);
                    optimizationStatusTextView.setText(statusString);
                }
            });
            _optimizationManager.optimize(type);
        }
    }

    protected void startInitialNormalHeaderAnimation() {
        // Releases exactly one startup permit on both paths. Both paths post to the handler, so
        // the release always happens after the current message.
        Log.d(_TAG, "startInitialNormalHeaderAnimation");

        final View welcomeHeaderView = _headerTypeViewMap.get(HeaderType.WELCOME);
        if (welcomeHeaderView == null) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(_TAG, "Job finished: Initial animation");
                    _waitSemaphore.release();
                    _jobCount--;
                }
            });
        } else {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup greetingsLayout =
                            (ViewGroup) welcomeHeaderView.findViewById(R.id.greetingsLayout);
                    // The greeting is made visible and then faded in from the fade_in animation
                    // resource.
                    greetingsLayout.setVisibility(View.VISIBLE);

                    Animation alphaAnimation =
                            AnimationUtils.loadAnimation(_mainActivity, R.anim.fade_in);
                    greetingsLayout.startAnimation(alphaAnimation);

                    String deviceName = "";

                    TextView dearTextView =
                            (TextView) welcomeHeaderView.findViewById(R.id.dearTextView);
                    dearTextView.setText(String.format(
                            _mainActivity.getResources().getString(R.string.dear_customer),
                            deviceName));

                    Log.d(_TAG, "Job finished: Initial animation");
                    _waitSemaphore.release();
                    _jobCount--;
                }
            });
        }
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getActionBar();
        if (actionBar != null) {
            // Limits the action bar to showing the title before the base class applies the rest.
            // Without an action bar, the base update is skipped too.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            super.updateActionBar();
        }
    }

    @Override
    public void updateContents() {
        // Rebuilds the pages, then refreshes the detail button as onPageSelected does, because the
        // current page's tag may have changed without a page change.
        updateHeaderView();

        int index = _headerViewPager.getCurrentItem();
        View currentHeaderView = _headerViewList.get(index);
        if (currentHeaderView != null) {
            ViewDetailIconData viewDetailIconData =
                    (ViewDetailIconData) currentHeaderView.getTag();
            if (viewDetailIconData != null) {
                String viewDetailIconText = viewDetailIconData.getViewDetailIconText();
                View.OnClickListener onClickListener = viewDetailIconData.getOnClickListener();
                if (viewDetailIconText != null && onClickListener != null) {
                    _viewDetailIconLayout.setVisibility(View.VISIBLE);
                    ((TextView) _viewDetailIconLayout.findViewById(R.id.viewDetailText)).
                            setText(viewDetailIconText);
                    _viewDetailIconLayout.setOnClickListener(onClickListener);
                } else {
                    _viewDetailIconLayout.setVisibility(View.GONE);
                }
            } else {
                _viewDetailIconLayout.setVisibility(View.GONE);
            }
        }

        // Repeats MAIN_UPDATE after startup when an access token exists but the beta status is
        // still unknown.
        if (_mainActivity.isReady() && _engine.getSamsungAccountAccessToken() != null &&
                _mainActivity.getBetaTesterStatus() == null) {
            requestUpdate();
        }

        super.updateContents();
    }

    /**
     * Before the activity is ready this always rebuilds, and only the WELCOME page is added. Once
     * ready it rebuilds only while the scroll timer runs; otherwise it sets _isUpdateReserved so
     * startAutoScrollViewPager can repeat the call. Views are taken from the caches or created
     * once, so the same instance is reused on every pass.
     */
    protected void updateHeaderView() {
        if (!_mainActivity.isReady() || _viewPagerScrollTimer != null) {
            List<View> headerViewList = new ArrayList<>();
            View welcomeHeaderView = _headerTypeViewMap.get(HeaderType.WELCOME);
            if (welcomeHeaderView == null) {
                welcomeHeaderView = createHeaderView(HeaderType.WELCOME);
                _headerTypeViewMap.put(HeaderType.WELCOME, welcomeHeaderView);
            }

            if (welcomeHeaderView != null) {
                String deviceName = "";

                TextView dearTextView =
                        (TextView) welcomeHeaderView.findViewById(R.id.dearTextView);
                dearTextView.setText(String.format(
                        _mainActivity.getResources().getString(R.string.dear_customer),
                        deviceName));

                headerViewList.add(welcomeHeaderView);
            }

            // The remaining pages follow WELCOME in this order: optimization, unused apps,
            // recommended settings, beta, answers, then each notice.
            if (_mainActivity.isReady()) {
                // The NEED_OPTIMIZATION page is always present when an OptimizationManager exists.
                if (_optimizationManager != null) {
                    View needOptimizationHeaderView = _headerTypeViewMap.get(HeaderType.NEED_OPTIMIZATION);
                    if (needOptimizationHeaderView == null) {
                        needOptimizationHeaderView = createHeaderView(HeaderType.NEED_OPTIMIZATION);
                        _headerTypeViewMap.put(HeaderType.NEED_OPTIMIZATION, needOptimizationHeaderView);
                    }

                    if (needOptimizationHeaderView != null) {
                        headerViewList.add(needOptimizationHeaderView);
                    }

                    List<String> unusedAppList = _mainActivity.getUnusedAppList();
                    // Uses a plural resource chosen by the count and formatted with it; for
                    // example, three unused apps select the quantity string for 3 and fill in 3.
                    if (unusedAppList != null && unusedAppList.size() > 0) {
                        View appsUnusedHeaderView = _headerTypeViewMap.get(HeaderType.APPS_UNUSED);
                        if (appsUnusedHeaderView == null) {
                            appsUnusedHeaderView = createHeaderView(HeaderType.APPS_UNUSED);
                            _headerTypeViewMap.put(HeaderType.APPS_UNUSED, appsUnusedHeaderView);
                        }

                        if (appsUnusedHeaderView != null) {
                            TextView titleTextView = (TextView) appsUnusedHeaderView.
                                    findViewById(R.id.titleTextView);
                            titleTextView.setText(
                                    String.format(
                                            getResources().getQuantityString(R.plurals.unused_apps_found,
                                                    unusedAppList.size()),
                                            unusedAppList.size()));
                        }
                        headerViewList.add(appsUnusedHeaderView);
                    }
                }

                List<SettingManager.SettingType> recommendedSettingList = _mainActivity.
                        getRecommendedSettingList();
                if (recommendedSettingList != null && recommendedSettingList.size() > 0) {
                    View settingRecommendedHeaderView = _headerTypeViewMap.get(HeaderType.SETTING_RECOMMENDED);
                    if (settingRecommendedHeaderView == null) {
                        settingRecommendedHeaderView = createHeaderView(HeaderType.SETTING_RECOMMENDED);
                        _headerTypeViewMap.put(HeaderType.SETTING_RECOMMENDED, settingRecommendedHeaderView);
                    }

                    if (settingRecommendedHeaderView != null) {
                        TextView titleTextView = (TextView) settingRecommendedHeaderView.
                                findViewById(R.id.titleTextView);
                        titleTextView.setText(
                                String.format(
                                        getResources().getQuantityString(R.plurals.recommended_settings_found,
                                                recommendedSettingList.size()),
                                        recommendedSettingList.size()));
                    }
                    headerViewList.add(settingRecommendedHeaderView);
                }

                MainActivity.BetaTesterStatus betaTesterStatus = _mainActivity.getBetaTesterStatus();
                // Every status declared after NOT_BETA_TESTER counts as taking part in the beta,
                // so the order of the enum's values matters.
                if (betaTesterStatus != null &&
                        betaTesterStatus.ordinal() > MainActivity.BetaTesterStatus.NOT_BETA_TESTER.ordinal()) {
                    View betaSelectedHeaderView = _headerTypeViewMap.get(HeaderType.BETA_SELECTED);
                    if (betaSelectedHeaderView == null) {
                        betaSelectedHeaderView = createHeaderView(HeaderType.BETA_SELECTED);
                        _headerTypeViewMap.put(HeaderType.BETA_SELECTED, betaSelectedHeaderView);
                    }

                    if (betaSelectedHeaderView != null) {
                        int titleStringId;
                        int viewDetailStringId;
                        // NOT_AGREED_EULA gets the choice title and the start button; every other
                        // participating status gets the participate title and the apply button.
                        // The tag is rebuilt on every pass, so the labels follow status changes.
                        switch (betaTesterStatus) {
                            case NOT_AGREED_EULA:
                                titleStringId = R.string.choice_beta_tester;
                                viewDetailStringId = R.string.start;

                                break;
                            default:
                                titleStringId = R.string.participate_beta_tester;
                                viewDetailStringId = R.string.apply;

                                break;
                        }

                        TextView titleTextView = (TextView) betaSelectedHeaderView.
                                findViewById(R.id.titleTextView);
                        titleTextView.setText(titleStringId);

                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                performActionLink("voc://view/beta");
                            }
                        };
                        ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                                _mainActivity.getString(viewDetailStringId),
                                onClickListener);
                        betaSelectedHeaderView.setTag(viewDetailIconData);

                        headerViewList.add(betaSelectedHeaderView);
                    }
                }

                // The answer page appears only while at least one answer is counted.
                if (_answerCount > 0) {
                    View answerArrivedHeaderView = _headerTypeViewMap.get(HeaderType.ANSWER_ARRIVED);
                    if (answerArrivedHeaderView == null) {
                        answerArrivedHeaderView = createHeaderView(HeaderType.ANSWER_ARRIVED);
                        _headerTypeViewMap.put(HeaderType.ANSWER_ARRIVED, answerArrivedHeaderView);
                    }

                    if (answerArrivedHeaderView != null) {
                        TextView titleTextView = (TextView) answerArrivedHeaderView.
                                findViewById(R.id.titleTextView);
                        String titleString = String.format(
                                _mainActivity.getString(R.string.answer_arrived),
                                _answerCount);
                        titleTextView.setText(titleString);

                        headerViewList.add(answerArrivedHeaderView);
                    }
                }

                // Each notice gets its own page, in list order; its view is cached by object
                // identity in _noticeDataViewMap.
                for (NoticeData noticeData : _noticeDataList) {
                    View noticeUpdatedHeaderView = _noticeDataViewMap.get(noticeData);
                    if (noticeUpdatedHeaderView == null) {
                        noticeUpdatedHeaderView = createHeaderView(HeaderType.NOTICE_UPDATED);
                        _noticeDataViewMap.put(noticeData, noticeUpdatedHeaderView);
                    }

                    if (noticeUpdatedHeaderView != null) {
                        String titleString;

                        // NOTICE and POLL use fixed strings; BANNER shows the server title.
                        switch (noticeData._type) {
                            case NOTICE:
                                titleString = _mainActivity.getString(R.string.notice_updated);
                                break;
                            case POLL:
                                titleString = _mainActivity.getString(R.string.see_poll);
                                break;
                            default:
                                titleString = noticeData._title;
                                break;
                        }
                        TextView titleTextView = (TextView) noticeUpdatedHeaderView.
                                findViewById(R.id.titleTextView);
                        titleTextView.setText(titleString);

                        if (noticeData._bannerURL != null && noticeData._bannerURL.length() > 0) {
                            ImageView backgroundImageView = (ImageView)
                                    noticeUpdatedHeaderView.findViewById(R.id.backgroundImageView);
                            requestImage(backgroundImageView, noticeData._bannerURL);
                        }

                        String linkURL = noticeData._linkURL;
                        if (linkURL == null || linkURL.length() == 0) {
                            switch (noticeData._type) {
                                case NOTICE:
                                    linkURL = "voc://view/notice?id=" + noticeData._id;
                                    break;
                                default:
                                    linkURL = null;
                                    break;
                            }
                        }
                        final String finalLinkURL = linkURL;
                        View.OnClickListener onClickListener = null;
                        if (finalLinkURL == null) {
                            onClickListener = null;
                        } else {
                            onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    performActionLink(finalLinkURL);
                                }
                            };
                        }

                        // The button label comes from the notice when it has one, otherwise from
                        // the detail string.
                        if (noticeData._buttonTitle != null && noticeData._buttonTitle.length() > 0) {
                            ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                                    noticeData._buttonTitle,
                                    onClickListener);
                            noticeUpdatedHeaderView.setTag(viewDetailIconData);
                        } else {
                            ViewDetailIconData viewDetailIconData = new ViewDetailIconData(
                                    _mainActivity.getString(R.string.detail),
                                    onClickListener);
                            noticeUpdatedHeaderView.setTag(viewDetailIconData);
                        }

                        headerViewList.add(noticeUpdatedHeaderView);
                    }
                }
            }

            // Bullets are recreated only when the page count changes, one bullet per page.
            if (headerViewList.size() != _headerViewList.size()) {
                _pageBulletLayout.removeAllViews();

                LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < headerViewList.size(); i++) {
                    ImageView bulletImageView = (ImageView) listItemLayoutInflater.inflate(
                            R.layout.view_header_view_bullet, _pageBulletLayout, false);
                    _pageBulletLayout.addView(bulletImageView);
                }
            }

            // View does not override equals, so this compares the pages by identity. The adapter
            // is notified only when pages were added, removed or reordered, so an unchanged list
            // does not reset the pager.
            if (!headerViewList.equals(_headerViewList)) {
                _headerViewList.clear();
                _headerViewList.addAll(headerViewList);
                _headerViewPagerAdapter.notifyDataSetChanged();
            }

            // Bullets are shown only when there are at least two pages to swipe between.
            if (_headerViewList.size() > 1) {
                _pageBulletLayout.setVisibility(View.VISIBLE);
                updatePageBulletPosition();
            } else {
                _pageBulletLayout.setVisibility(View.GONE);
            }

            _isUpdateReserved = false;
        } else {
            _isUpdateReserved = true;
        }
    }

    protected void updatePageBulletPosition() {
        // Highlights the bullet at the pager's current index and turns all others off. It relies
        // on there being one bullet per page.
        int currentIndex = _headerViewPager.getCurrentItem();

        for (int i = 0; i < _pageBulletLayout.getChildCount(); i++) {
            ImageView bulletImage = (ImageView) _pageBulletLayout.getChildAt(i);
            bulletImage.setImageDrawable(
                    _mainActivity.getResources().getDrawable(
                            (i == currentIndex) ? R.drawable.home_keyvisual_swipe_on :
                                    R.drawable.home_keyvisual_swipe_off));
        }
    }

    /**
     * Sends the engine's latest card and category modified times as cardVersion and
     * categoryVersion; the result is handled in the MAIN_UPDATE case of onServerResponse.
     */
    protected void requestUpdate() {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("cardVersion",
                _engine.getLatestModifiedTime());
        parameterMap.put("categoryVersion",
                _engine.getLatestCategoryModifiedTime());

        request(VocEngine.RequestType.MAIN_UPDATE, parameterMap);
    }

    protected void registerGCMId() {
        // register makes a blocking network call, so it runs on a new thread. On IOException
        // pushId stays null, and the null id is still sent to the server.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(_mainActivity);
        final GoogleCloudMessaging finalGcm = gcm;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String pushId = null;

                try {
                    pushId = finalGcm.register(GCM_PROJECT_NUMBER);
                } catch (IOException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }

                requestRegisterGCMId(pushId);
            }
        });
        t.start();
    }

    /**
     * Sends the registration request as a broadcast from a background thread. The result comes
     * back asynchronously as the sppSuccess or sppFail action handled by _sppRegistrationReceiver.
     */
    protected void registerSPPId() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Intent regIntent = new Intent("com.sec.spp.action.SPP_REQUEST");
                regIntent.putExtra("reqType", 1);
                regIntent.putExtra("appId", SPP_APP_ID);
                regIntent.putExtra("userdata", _mainActivity.getPackageName());
                regIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                _mainActivity.sendBroadcast(regIntent);
            }
        });
        t.start();
    }

    protected void requestRegisterGCMId(String pushId) {
        // Keeps the id so onServerResponse can save it once the server answers REGISTER_GCM_ID.
        _registeredGCMId = pushId;

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("pushRegID",
                pushId);

        request(VocEngine.RequestType.REGISTER_GCM_ID, parameterMap);
    }

    protected void requestRegisterSPPId(String pushId) {
        // Keeps the id so onServerResponse can save it once the server answers REGISTER_SPP_ID.
        _registeredSPPId = pushId;

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("sppRegID",
                pushId);

        request(VocEngine.RequestType.REGISTER_SPP_ID, parameterMap);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode,
            List<Map<String, Object>> parameterMapList) {
        // This editor is used by the two registration cases; the MAIN_UPDATE case opens its own
        // editor for the device name.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_mainActivity);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();

        switch (requestType) {
            case REGISTER_GCM_ID:
                // The id is stored even when it is null or empty, but the need flag is cleared
                // only for a non-empty id.
                preferencesEditor.putString(PREFERENCES_KEY_GCM_ID, _registeredGCMId);
                preferencesEditor.apply();

                if (_registeredGCMId != null && _registeredGCMId.length() > 0) {
                    _isGCMIdRegistrationNeeded = false;
                }
                break;
            case REGISTER_SPP_ID:
                preferencesEditor.putString(PREFERENCES_KEY_SPP_ID, _registeredSPPId);
                preferencesEditor.apply();

                if (_registeredSPPId != null && _registeredSPPId.length() > 0) {
                    _isSPPIdRegistrationNeeded = false;
                }
                break;
            case MAIN_UPDATE: {
                boolean isContentsUpdateNeeded = false;

                // Only the first map of the response is read.
                if (parameterMapList != null && parameterMapList.size() > 0) {
                    Map<String, Object> firstResultMap = parameterMapList.get(0);

                    String deviceGroupName =
                            (String) firstResultMap.get("deviceGroupName");

                    // The device name is written only once; later responses never replace a saved
                    // name.
                    if (!sharedPreferences.contains("deviceName")) {
                        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                        sharedPreferencesEditor.putString("deviceName", deviceGroupName);
                        sharedPreferencesEditor.apply();

                        _deviceInfo.setDeviceName(deviceGroupName);
                    }

                    // Each recognized type switches on a feature and refreshes the UI that shows
                    // it; unknown type strings are ignored.
                    if (firstResultMap.containsKey("inhouseTypes")) {
                        List<String> inHouseTypes = (List<String>)
                                firstResultMap.get("inhouseTypes");

                        for (String type : inHouseTypes) {
                            switch (type) {
                                case "IN_HOUSE_VOC":
                                    _mainActivity.setInternalVocUserStatus(
                                            MainActivity.InternalVocUserStatus.INTERNAL_VOC_USER);
                                    updateOptionsMenu();

                                    break;
                                case "CONTENTS_PREVIEW":
                                    _mainActivity.setPreview(true);
                                    updateActionBar();
                                    break;
                            }
                        }
                    }

                    // The notice list and its cached views are replaced on every response, so
                    // notices pushed earlier and missing from this response disappear.
                    _noticeDataList.clear();
                    _noticeDataViewMap.clear();
                    List<Map<String, Object>> noticeMapList =
                            (List<Map<String, Object>>) firstResultMap.get("noticeList");
                    if (noticeMapList != null) {
                        for (Map<String, Object> noticeMap : noticeMapList) {
                            NoticeData noticeData = new NoticeData();

                            if (noticeMap.containsKey("noticeId")) {
                                // The cast needs a boxed Integer; any other value type throws
                                // ClassCastException.
                                noticeData._id = (int) noticeMap.get("noticeId");
                            }

                            noticeData._title = (String) noticeMap.get("title");
                            noticeData._bannerURL = (String) noticeMap.get("bannerURL");
                            noticeData._buttonTitle = (String) noticeMap.get("button");
                            noticeData._linkURL = (String) noticeMap.get("linkURL");

                            if (noticeMap.containsKey("noticeType")) {
                                switch ((String) noticeMap.get("noticeType")) {
                                    case "NOTICE":
                                        noticeData._type = NoticeData.Type.NOTICE;
                                        break;
                                    case "POLL":
                                        noticeData._type = NoticeData.Type.POLL;
                                        break;
                                    case "BANNER":
                                        noticeData._type = NoticeData.Type.BANNER;
                                        break;
                                }
                            }

                            _noticeDataList.add(noticeData);
                        }
                    }

                    if (firstResultMap.containsKey("betaInfo")) {
                        // The server integer is used as an index into the enum's values, so its
                        // numbering must match the declaration order; a value outside the range
                        // throws.
                        int betaInfo = (int) firstResultMap.get("betaInfo");
                        _mainActivity.setBetaTesterStatus(MainActivity.BetaTesterStatus.values()[betaInfo]);

                        updateOptionsMenu();
                    }

                    if (firstResultMap.containsKey("qnaList")) {
                        List<Map<String, Object>> updatedQNAList =
                                (List<Map<String, Object>>) firstResultMap.get("qnaList");

                        if (updatedQNAList != null) {
                            // The answer count becomes the number of entries in qnaList.
                            _answerCount = updatedQNAList.size();
                        }
                    }

                    MainActivity.PrecheckType precheckType = MainActivity.PrecheckType.NONE;
                    if (firstResultMap.containsKey("precheck")) {
                        // Uses the same ordinal rule as betaInfo; handlePrecheck runs only when
                        // the key is present.
                        precheckType = MainActivity.PrecheckType.values()[(int) firstResultMap.get("precheck")];

                        _mainActivity.handlePrecheck(precheckType);
                    }

                    // Saving the content cache and push registration happen only in the response
                    // that arrives before the activity is ready.
                    if (!_mainActivity.isReady()) {
                        if (precheckType == MainActivity.PrecheckType.NONE) {
                            // Fallback time used when the response has no categoryVersion.
                            long categoryModifiedTime = 1427846400000L;

                            if (firstResultMap.containsKey("categoryVersion")) {
                                categoryModifiedTime = (long) firstResultMap.
                                        get("categoryVersion");
                            }

                            final List<Map<String, Object>> updateCardList =
                                    (List<Map<String, Object>>) firstResultMap.get("cardList");
                            final List<Map<String, Object>> updateCategoryList =
                                    (List<Map<String, Object>>) firstResultMap.get("categoryList");

                            // If either list is present, the cache is saved and this job's permit
                            // is released by the save listener instead of at the end of this case.
                            if (updateCardList != null || updateCategoryList != null) {
                                isContentsUpdateNeeded = true;
                            } else {
                                isContentsUpdateNeeded = false;
                            }

                            if (isContentsUpdateNeeded) {
                                Log.d(_TAG, "Cards/Categories Updates found. Saving cache map...");

                                VocEngine.ICacheMapSaveListener cacheMapSaveListener =
                                        new VocEngine.ICacheMapSaveListener() {
                                            @Override
                                            public void onCacheMapSaved(boolean success) {
                                                // If the engine is not loaded yet, the cache is
                                                // loaded first and the release is posted to the
                                                // handler; otherwise the release happens directly in
                                                // the callback. The success flag does not change
                                                // either path.
                                                if (!_engine.isLoaded()) {
                                                    _engine.loadCacheMap();
                                                    _handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Log.d(_TAG, "Job finished: MAIN_UPDATE request");
                                                            _waitSemaphore.release();
                                                            _jobCount--;
                                                        }
                                                    });
                                                } else {
                                                    Log.d(_TAG, "Job finished: MAIN_UPDATE request");
                                                    _waitSemaphore.release();
                                                    _jobCount--;
                                                }
                                            }
                                        };

                                _engine.requestSaveCacheMap(
                                        updateCategoryList, categoryModifiedTime,
                                        updateCardList, cacheMapSaveListener);
                            } else {
                                Log.d(_TAG, "No contents need to be updated.");
                            }
                        }

                        if (_isGCMIdRegistrationNeeded) {
                            registerGCMId();
                        }
                        if (_isSPPIdRegistrationNeeded) {
                            registerSPPId();
                        }
                    }
                } else {
                    Log.e(_TAG, "parameterMapList is empty");
                }

                // Before ready, and with no cache save pending, the MAIN_UPDATE permit is released
                // here. This covers an empty response, a precheck other than NONE, or no card or
                // category updates. After ready, the response just rebuilds the header.
                if (!_mainActivity.isReady()) {
                    if (!isContentsUpdateNeeded) {
                        Log.d(_TAG, "Job finished: MAIN_UPDATE request");
                        _waitSemaphore.release();
                        _jobCount--;
                    }
                } else {
                    updateHeaderView();
                }
            }
            break;
            default:
                // All other request types go to the base class.
                super.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
                break;
        }
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode,
            int errorCode, String errorMessage) {
        // A failed MAIN_UPDATE still releases its permit, so the ready-check thread is not left
        // waiting.
        switch (requestType) {
            case MAIN_UPDATE:
                Log.d(_TAG, "Job failed: MAIN_UPDATE request");
                _waitSemaphore.release();
                _jobCount--;
                if (_isGCMIdRegistrationNeeded) {

                }
                if (_isSPPIdRegistrationNeeded) {

                }
                break;
        }

        // For these error codes, and for any request type, a non-cancelable dialog is shown whose
        // only button finishes the activity.
        switch (errorCode) {
            case 4015:
            case 4020:
            case 4021:
                AlertDialog alertDialog = new AlertDialog.Builder(_mainActivity)
                        .setTitle(R.string.ono_on_one_saver_dialog_title)
                        .setMessage(R.string.device_not_supported)
                        .setPositiveButton(R.string.exit,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        _mainActivity.finish();
                                    }
                                })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
                break;
        }
    }

    protected boolean checkPlayServices() {
        // Returns true only when Play services report SUCCESS. For a user-recoverable error, the
        // resolution dialog is shown only if package info for com.android.vending is found; a
        // missing package is logged. Other errors are only logged.
        boolean checkResult = false;
        final int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(_mainActivity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = _mainActivity.getPackageManager().getPackageInfo(
                            "com.android.vending", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
                if (packageInfo != null) {
                    Dialog errorDialog =
                            GooglePlayServicesUtil.getErrorDialog(resultCode, _mainActivity,
                                    PLAY_SERVICES_RESOLUTION_REQUEST);
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                }
            } else {
                Log.i(_TAG, "This device is not supported.");
            }
        } else {
            checkResult = true;
        }

        return checkResult;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it no longer posts page changes after the fragment is gone.
        stopAutoScrollViewPager();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the timer while the fragment is not in front; onResume starts it again.
        stopAutoScrollViewPager();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when ready; during startup, onCreateView has already started the timer.
        if (_mainActivity.isReady()) {
            startAutoScrollViewPager();
        }
    }

    protected void updateOptionsMenu() {
        // Both items are null until onCreateOptionsMenu runs, so calls from responses or pushes
        // made before that are skipped.
        if (_betaTestMenuItem != null) {
            MainActivity.BetaTesterStatus betaTesterStatus =
                    _mainActivity.getBetaTesterStatus();

            if (betaTesterStatus != null &&
                    betaTesterStatus.ordinal() > MainActivity.BetaTesterStatus.NOT_BETA_TESTER.ordinal()) {
                _betaTestMenuItem.setVisible(true);
            } else {
                _betaTestMenuItem.setVisible(false);
            }
        }

        if (_internalVocMenuItem != null) {
            MainActivity.InternalVocUserStatus internalVocUserStatus =
                    _mainActivity.getInternalVocUserStatus();

            // The internal item is visible only for statuses declared after NOT_INTERNAL_VOC_USER;
            // a null status hides it.
            _internalVocMenuItem.setVisible(
                    internalVocUserStatus != null &&
                            internalVocUserStatus.ordinal() > MainActivity.InternalVocUserStatus.NOT_INTERNAL_VOC_USER.ordinal());
        }
    }

    /**
     * Serves pages straight from _headerViewList. instantiateItem adds the cached View itself and
     * destroyItem removes it, so the same instance can be added again later. POSITION_NONE makes
     * ViewPager treat every page as removed on notifyDataSetChanged, so all pages are rebuilt from
     * the new list.
     */
    protected final PagerAdapter _headerViewPagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = _headerViewList.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return _headerViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * Handles "updateMain" push broadcasts, where the type extra chooses which header state
     * changes. A non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    protected final BroadcastReceiver _pushMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();

                if (extras.containsKey("type")) {
                    int id = 0;
                    String idString = (String) extras.get("id");

                    if (idString != null) {
                        id = Integer.parseInt(idString);
                    }

                    String type = (String) extras.get("type");
                    String title = (String) extras.get("title");

                    if (type != null) {
                        View headerView = null;

                        switch (type) {
                            case "qna":
                                String countString = (String) extras.get("count");

                                if (countString != null) {
                                    // A count in the push replaces the total; a push without a
                                    // count adds one answer.
                                    _answerCount = Integer.parseInt(countString);
                                } else {
                                    _answerCount++;
                                }

                                updateHeaderView();

                                headerView = _headerTypeViewMap.get(HeaderType.ANSWER_ARRIVED);
                                break;
                            case "banner":
                            case "poll":
                            case "notice":
                                NoticeData noticeData = new NoticeData();

                                noticeData._id = id;
                                noticeData._title = title;
                                noticeData._bannerURL = (String) extras.get("bannerURL");
                                noticeData._buttonTitle = (String) extras.get("button");
                                noticeData._linkURL = (String) extras.get("linkURL");

                                switch (type) {
                                    case "notice":
                                        noticeData._type = NoticeData.Type.NOTICE;
                                        break;
                                    case "poll":
                                        noticeData._type = NoticeData.Type.POLL;
                                        break;
                                    case "banner":
                                        noticeData._type = NoticeData.Type.BANNER;
                                        break;
                                }

                                // Appended without checking for duplicates, so the same notice
                                // pushed twice gives two pages.
                                _noticeDataList.add(noticeData);

                                updateHeaderView();

                                headerView = _noticeDataViewMap.get(noticeData);
                                break;
                            case "beta":
                                // A beta push with id 0 sets the NOT_AGREED_EULA status; other ids
                                // only rebuild the header.
                                if (id == 0) {
                                    _mainActivity.
                                            setBetaTesterStatus(MainActivity.BetaTesterStatus.NOT_AGREED_EULA);
                                    updateOptionsMenu();
                                }
                                updateHeaderView();

                                headerView = _headerTypeViewMap.get(HeaderType.BETA_SELECTED);
                                break;
                            default:
                                break;
                        }

                        // Jumps to the page for this push only when updateHeaderView actually
                        // rebuilt, that is, when ready with the timer running. Stopping and
                        // restarting the timer gives the page a full ten seconds. For an unknown
                        // type headerView stays null and indexOf returns -1.
                        if (_mainActivity.isReady() && _viewPagerScrollTimer != null) {
                            stopAutoScrollViewPager();

                            int index = _headerViewList.indexOf(headerView);
                            _headerViewPager.setCurrentItem(index);

                            startAutoScrollViewPager();
                        }
                    }
                }
            }
        }
    };

    protected final BroadcastReceiver _sppRegistrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // A successful registration sends its RegistrationID to the server; a failure is
                // ignored.
                switch (action) {
                    case "sppSuccess":
                        String sppId = intent.getStringExtra("RegistrationID");
                        requestRegisterSPPId(sppId);
                        break;
                    case "sppFail":
                        break;
                }
            }
        }
    };

    /**
     * Receives optimizer results on whatever thread the manager calls from. Each callback ends
     * with notifyAll, which wakes the worker waiting in whichever loop is running.
     */
    protected final OptimizationManager.IListener _optimizationManagerListener = new OptimizationManager.IListener() {
        @Override
        public void onChecked(OptimizerBase.Type type, Bundle data) {
            switch (type) {
                case MEMORY: {
                    long availableSize = data.getLong("availableSize");
                    long totalSize = data.getLong("totalSize");
                    // For example, 2 GB free of 8 GB gives 25.0. A zero total gives Infinity or
                    // NaN in float division, and the value is only logged.
                    float freeInPercent = (1.0f * availableSize / totalSize) * 100.0f;

                    Log.d(_TAG, "onChecked, type=" + type +
                            ", availableSize=" + availableSize +
                            ", totalSize=" + totalSize +
                            ", " + freeInPercent + "% free");
                    break;
                }
                case DISK: {
                    long availableSize = data.getLong("availableSize");
                    long totalSize = data.getLong("totalSize");
                    float freeInPercent = (1.0f * availableSize / totalSize) * 100.0f;

                    Log.d(_TAG, "onChecked, type=" + type +
                            ", availableSize=" + availableSize +
                            ", totalSize=" + totalSize +
                            ", " + freeInPercent + "% free");
                    break;
                }
                case SECURITY: {
                    int malwareCount = data.getInt("malwareCount");

                    Log.d(_TAG, "onChecked, type=" + type +
                            ", malwareCount=" + malwareCount);
                    break;
                }
                case APP: {
                    ArrayList<String> inactiveAppList =
                            (ArrayList<String>) data.getSerializable("inactiveAppList");

                    Log.d(_TAG, "onChecked, type=" + type +
                            ", inactiveAppList=");

                    if (inactiveAppList != null) {
                        for (String inactiveAppPackageName : inactiveAppList) {
                            Log.d(_TAG, "inactiveApp=" + inactiveAppPackageName);
                        }

                        // Removes the entry equal to the name of this code's Java package before
                        // the list is published as unused apps; a null list is passed on as it is.
                        inactiveAppList.remove(getClass().getPackage().getName());
                    }

                    _mainActivity.setUnusedAppList(inactiveAppList);
                    break;
                }
            }

            // notifyAll requires holding the monitor; this wakes the check thread blocked in
            // wait().
            synchronized (_optimizationLock) {
                _optimizationLock.notifyAll();
            }
        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle data) {
            switch (type) {
                case MEMORY: {
                    // The reported availableSize is kept as the amount saved and shown in
                    // megabytes by finalizeOptimization.
                    _savedMemorySize = data.getLong("availableSize");

                    Log.d(_TAG, "onOptimized, type=" + type +
                            ", availableSize=" + _savedMemorySize);
                    break;
                }
                case DISK: {
                    _savedDiskSize = data.getLong("availableSize");

                    Log.d(_TAG, "onOptimized, type=" + type +
                            ", availableSize=" + _savedDiskSize);
                    break;
                }
            }

            synchronized (_optimizationLock) {
                _optimizationLock.notifyAll();
            }
        }
    };

    /**
     * For pages within one width of the centre, the background shifts by -position * (pageWidth /
     * 3), using integer division. For example, width 900 at position 0.5 moves it -150 px. Pages
     * further away have alpha reset to 1.
     */
    protected final ViewPager.PageTransformer _headerViewPageTransformer = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1f) {
                view.setAlpha(1f);
            } else if (position <= 1f) {
                float backgroundImageTranslationX = -position * (pageWidth / 3);

                View backgroundImageView = view.findViewById(R.id.backgroundImageView);
                if (backgroundImageView != null) {
                    backgroundImageView.setTranslationX(backgroundImageTranslationX);
                }
            } else {
                view.setAlpha(1f);
            }
        }
    };

    protected final View.OnClickListener _mainIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the link stored by addMainIcon; a tile with a null link does nothing.
            String actionLink = (String) v.getTag();

            if (actionLink != null) {
                performActionLink(actionLink);
            }
        }
    };

    /**
     * Keys for the header view cache. createHeaderView has no case for CUSTOM_WELCOME and returns
     * null for it.
     */
    protected enum HeaderType {
        WELCOME,
        CUSTOM_WELCOME,
        APPS_UNUSED,
        SETTING_RECOMMENDED,
        BETA_SELECTED,
        NEED_OPTIMIZATION,
        ANSWER_ARRIVED,
        NOTICE_UPDATED
    }

    /**
     * One notice, banner or poll, filled from a MAIN_UPDATE response or a push broadcast. There is
     * no equals or hashCode, so each instance is its own map key.
     */
    protected static class NoticeData {
        /**
         * Used to build the fallback notice link when no linkURL is given.
         */
        protected int _id;
        protected Type _type;
        protected String _title;
        protected String _bannerURL;
        protected String _buttonTitle;
        protected String _linkURL;

        /**
         * Only NOTICE and POLL get fixed titles in updateHeaderView; BANNER shows _title.
         */
        protected enum Type {
            NOTICE,
            POLL,
            BANNER
        }
    }

    /**
     * Stored as a header view's tag. It gives the detail button's label and click action, and the
     * button is shown only when both are non-null.
     */
    private class ViewDetailIconData {
        private String _viewDetailIconText;
        private View.OnClickListener _onClickListener;

        ViewDetailIconData(String viewDetailIconText, View.OnClickListener onClickListener) {
            _viewDetailIconText = viewDetailIconText;
            _onClickListener = onClickListener;
        }

        private String getViewDetailIconText() {
            return _viewDetailIconText;
        }

        private View.OnClickListener getOnClickListener() {
            return _onClickListener;
        }
    }
}
