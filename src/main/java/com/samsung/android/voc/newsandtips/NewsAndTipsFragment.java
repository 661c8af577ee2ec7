/*
 * Shows a paged list of news and tip posts from the server, with filtering by type,
 * pull-to-refresh, thumbnail downloads and status screens for empty, offline and error results.
 * onCreateView builds the views and then either requests page one through request() or has the
 * model load cached data. onServerResponse and onException route results to the model, the image
 * maps or showBasicView. The adapter asks for the next page from onBindViewHolder once binding
 * reaches _iPageAddThreshold rows from the end, and _bIsPageRequestPending and _iCurPage are
 * shared between the request and response paths. Thumbnail downloads are tracked in parallel maps
 * keyed by transaction id: requestImageForItem fills them, and setImageToTargetView or onException
 * (which retries once) empties them.
 */
package com.samsung.android.voc.newsandtips;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.main.TabMainActivity;
import com.samsung.android.voc.notice.NoticeItem;
import com.samsung.android.voc.util.ui.RecycleUtils;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.io.File;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view that NewsAndTipsModel calls back after registerListener in onCreateView. It
 * is also the swipe refresh listener, but only while showBasicView is in STABLE state. It handles
 * touches so that secondary-button presses open context menus.
 */
public class NewsAndTipsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        NewsAndTipsModel.INewsAndTipsView, View.OnTouchListener {

    // Fragment Argument
    public enum OpenType {
        /**
         * The ordinal of each constant is what the "OpenType" argument and the saved state key
         * carry, so reordering these constants changes which filter a stored int restores. title
         * is the label used by the sort dialog handler and by currentFilter.
         */
        ENTIRE(R.string.news_and_tips_all),
        NEWS(R.string.news),
        TIPS(R.string.tips);

        public final @StringRes int title;

        private OpenType(@StringRes int title) {
            this.title = title;
        }
    }

    private final String TAG = getClass().getSimpleName().toString();
    /**
     * Prefix for the in-app action links that doItemAction builds for INTERNAL items.
     */
    private final String ACTION_LINK_BASE = "voc://view/";

    private ViewGroup           _rootView;
    private TextView            _emptyTextView;
    private ViewGroup           _progressLayout;
    private TextView            _openWifiConfigTextView;

    /**
     * Created in onCreateView. It owns the item list the adapter shows, and most methods read its
     * size to pick a screen state, so it must exist before showBasicView or setRecyclerView runs.
     */
    private NewsAndTipsModel    mNewsAndTipsModel = null;
    private OpenType _openType                    = OpenType.ENTIRE;
    private OpenType _tempOpenType                = OpenType.ENTIRE; // save OpenType temporarily

    private SwipeRefreshLayout  _swipeRefresh;
    private RecyclerView        _recyclerView;
    private RecyclerViewAdapter _recyclerViewAdapter;

    /**
     * Minimum row height that calNumOfItemsOnSinglePage uses to estimate how many rows fit on the
     * screen. ADDITIONAL_DISP_ITEM adds one more row for a partly visible item.
     */
    final private int ITEM_MIN_HEIGHT_DP = 108;
    final private int ADDITIONAL_DISP_ITEM = 1;
    /**
     * Page size values, derived once per onCreateView: rows per screen, rows per request (sent as
     * the n parameter), and how many rows from the end binding must reach before the next page is
     * requested.
     */
    private int         _iNumOfItemsOnSinglePage = 0;
    private int         _iNumOfItemsToLoad = 0;
    private int         _iPageAddThreshold = 0;
    /**
     * Page number sent as p in the next list request. It is reset to 1 for a refresh or a filter
     * change and advanced only after a non-empty response.
     */
    private int         _iCurPage = 1;
    /**
     * Set by startPreCaching and cleared on every NEWS_AND_TIPS response or exception, so only one
     * preload request is in flight at a time.
     */
    private boolean     _bIsPageRequestPending = false;

    private final int   PRELOAD_COUNT = 1;

    /**
     * Query keys for the list request: p is the page number, n the page size and type the filter
     * value.
     */
    private final String REQUEST_PARAM_PAGE = "p";
    private final String REQUEST_PARAM_SIZE = "n";
    private final String REQUEST_PARAM_TYPE = "type";

    /**
     * Five maps keyed by the transaction id that requestDownload returns. An id counts for
     * setImageToTargetView and onException only when all five hold it, as checked by checkAllMaps.
     * Insertion order is kept.
     */
    private final LinkedHashMap<Integer, Integer>           _imageViewPositionMap = new LinkedHashMap(); // imageView position
    private final LinkedHashMap<Integer, ImageView>         _imageViewMap         = new LinkedHashMap(); // target imageView
    private final LinkedHashMap<Integer, String>            _imagePathMap         = new LinkedHashMap(); // download target path
    private final LinkedHashMap<Integer, String>            _targetImageUrlMap    = new LinkedHashMap(); // image URL
    private final LinkedHashMap<Integer, Boolean>           _firstTryMap          = new LinkedHashMap(); // TRUE if first try to download
    /**
     * Maps each NEWS_AND_TIPS transaction id to its refresh flag. The flag is read back when the
     * response or exception for that id arrives.
     */
    private final LinkedHashMap<Integer, Boolean>           _transactionIdNewOrOldMap = new LinkedHashMap();

    /**
     * Progress view of the most recently bound NONE-type row. Its tag holds that row's position,
     * and showBasicView toggles it only when the tag equals the last index of the model list.
     */
    private View                                            _itemProgressBar = null;

    private DateFormat mDateformat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private View subAppBar = null;
    private View filterBy = null;
    private TextView currentFilter = null;
    /**
     * Set in onCreateView from the host activity. When false, the sub app bar is hidden and the
     * options menu supplies the filter instead.
     */
    private boolean bIsThisFragmentAttachedToTabMain = true;
    /**
     * When true, phone rows fill the width. When false (landscape), onBindViewHolder narrows each
     * row to 360 dp and centers it.
     */
    private boolean showAsPortraitInPhoneMode = true;

    /**
     * Rebuilt on every showSortDialog call by setupCustomMenu, which dismisses any earlier
     * instance first.
     */
    private Dialog mSortDialog;
    private ViewGroup mSortDialogInnerView;

    /**
     * Forwards a menu click to onOptionsItemSelected and returns false whatever that returns.
     */
    MenuItem.OnMenuItemClickListener onMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            onOptionsItemSelected(item);
            return false;
        }
    };

    /**
     * Natural width of the sort dialog content plus CUSTOM_MENU_MOVEMENT_OFFSET_DP, applied as the
     * dialog window width.
     */
    private int mSortInnerViewWidth = 0;
    private final int CUSTOM_MENU_DEFAULT_SIDE_MARGIN_DP = 5;
    private final int CUSTOM_MENU_MOVEMENT_OFFSET_DP = 10;

    /**
     * Labels in the sort dialog. setupCustomMenu looks them up and showSortDialog restyles them to
     * mark the current filter.
     */
    private TextView tvSortAll = null;
    private TextView tvSortNews = null;
    private TextView tvSortTips = null;

    /**
     * Handles the three rows of the sort dialog: it closes the dialog, switches _openType and
     * _title, then clears and refetches the list. An unknown view id leaves the filter as it was
     * but still triggers the reload.
     */
    final View.OnClickListener _customMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (mSortDialog != null) {
                mSortDialog.dismiss();
            }

            switch (v.getId()) {
                case R.id.tpx_pull_option_sort_all:
                    _openType = OpenType.ENTIRE;
                    NewsAndTipsFragment.this._title = getString(OpenType.ENTIRE.title);
                    break;
                case R.id.tpx_pull_option_sort_news:
                    _openType = OpenType.NEWS;
                    NewsAndTipsFragment.this._title = getString(OpenType.NEWS.title);
                    break;
                case R.id.tpx_pull_option_sort_tips:
                    _openType = OpenType.TIPS;
                    NewsAndTipsFragment.this._title = getString(OpenType.TIPS.title);
                    break;
                default:
                    break;
            }

            replaceEntireItems();

            // The action bar title is pushed only inside NewsAndTipsActivity. In the tab host, the
            // sub app bar label set below is the visible change.
            if (getActivity() instanceof NewsAndTipsActivity) {
                updateActionBar();
            }

            currentFilter.setText(_title);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the model must exist before the adapter is built from its list, and
        // setBasicView, setSwipeRefresh and setRecyclerView must all run before showBasicView
        // touches their views.
        TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "NewsAndTipsFragment::onCreateView");

        // Inflate the layout for this fragment
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_and_tips, container, false);
        timingLogger.addSplit("inflate");

        if (getActivity() instanceof TabMainActivity) { // connected to tab main
            bIsThisFragmentAttachedToTabMain = true;
        } else { // not connected to tab main (activity is created through intent or home screen
            bIsThisFragmentAttachedToTabMain = false;
            setHasOptionsMenu(true);
        }

        // Copies an OpenType argument into _openType when one is present.
        if (parseArguments() == false);

        /* Read the OpenType before the view is destroyed or just created */
        if (savedInstanceState != null && savedInstanceState.containsKey("OpenType")) {
            // Saved state is read after the arguments, so a filter chosen before the fragment was
            // recreated wins over the one it was opened with.
            _openType = OpenType.values()[savedInstanceState.getInt("OpenType")];
        }

        timingLogger.addSplit("savedInstance");

        mNewsAndTipsModel = new NewsAndTipsModel(mContext);
        // Registering this fragment lets the model call back through INewsAndTipsView once it has
        // data.
        mNewsAndTipsModel.registerListener(this);

        // Page sizes must be known before the first request, because getNewsAndTipsFromServer
        // sends _iNumOfItemsToLoad.
        calNumOfItemsOnSinglePage();

        setBasicView();
        timingLogger.addSplit("setBasicView");

        setTitle();

        setSwipeRefresh();

        setRecyclerView();

        setSubAppBar();

        // Starts in STABLE, which also attaches this fragment as the refresh listener. The network
        // branch below then switches to PROGRESSING at once.
        showBasicView(ViewStatus.STABLE, 0);
        timingLogger.addSplit("showBasicView");

        // 1. check network connection
        // 2. call getNewsAndTipsFromServer refresh is false
        if(checkNetwork()) {
            Log.d(TAG, "call on create");
            getNewsAndTipsFromServer(false); // refresh false
        } else {
            // When offline at start, the model's cached items are shown and the server is not
            // called.
            mNewsAndTipsModel.loadLocalCachedData();
        }

        timingLogger.addSplit("readData");

        if (getActivity() instanceof NewsAndTipsActivity) {
            updateActionBar();
        }

        // Writes the recorded splits to the log, passing the launch threshold to TimingLogger.
        timingLogger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD);

        return _rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");

        RecyclerView.LayoutManager lm = _recyclerView.getLayoutManager();

        // A GridLayoutManager gets three columns in portrait and four in landscape.
        if(lm instanceof GridLayoutManager) { // tablet
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((GridLayoutManager)lm).setSpanCount(3);
            } else {
                ((GridLayoutManager)lm).setSpanCount(4);
            }
        } else { // phone
            // Phone row widths are set in onBindViewHolder, so the flag is flipped and every row
            // is rebound through viewUpdate.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showAsPortraitInPhoneMode = true;
            } else {
                showAsPortraitInPhoneMode = false;
            }
            viewUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * set basic views for empty text case or progress
     */
    private void setBasicView() {
        _emptyTextView  = (TextView)_rootView.findViewById(R.id.empty_text);
        _progressLayout = (ViewGroup)_rootView.findViewById(R.id.progress_layout);

        _openWifiConfigTextView = (TextView)_rootView.findViewById(R.id.wifi_off_btn);
        // ORs the underline flag into the existing paint flags, so the flags already set are kept.
        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings from the network error screen.
                SettingUtility.openSetting(NewsAndTipsFragment.this.getActivity(), SettingUtility.SettingType.WIFI);
            }
        });
    }

    /**
     * Switches between the list, the full-screen progress, the empty message and the error
     * screens. Error states turn into STABLE when the model already holds rows, so a failed page
     * append keeps the loaded rows on screen. statusCode appears only in the UNKNOWN message; for
     * example, status 500 shows the server_error text followed by " (500)".
     */
    private void showBasicView(ViewStatus viewStatus, int statusCode) {

        if(getSafeActivity() == null) { // Activity is null -> can't activate UI concern task.
            Log.d(TAG, "skip ui update");
            return;
        }

        // skip showing network error where there are news yet
        if ( (viewStatus == ViewStatus.UNKNOWN || viewStatus == ViewStatus.NETWORK_ERROR) &&
                mNewsAndTipsModel.getNewsAndTipsItemListSize() > 0 ) {
            viewStatus = ViewStatus.STABLE;
        }

        // hide progressbar at the end of recyclerview if viewStatus is not progressing
        if (viewStatus != ViewStatus.PROGRESSING
                && _itemProgressBar != null
                && (int) _itemProgressBar.getTag() == mNewsAndTipsModel.getNewsAndTipsItemListSize() - 1) {
            _itemProgressBar.setVisibility(View.GONE);
        }

        _progressLayout.setVisibility(View.GONE); // think that top progress bar is always going to gone without any case.
        switch (viewStatus) {
            case PROGRESSING: {
                // Detaching the refresh listener while loading keeps a pull gesture from starting
                // another request on top of this one.
                _swipeRefresh.setOnRefreshListener(null);
                _emptyTextView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                if (_itemProgressBar != null && (int) _itemProgressBar.getTag() == mNewsAndTipsModel.getNewsAndTipsItemListSize() - 1) {
                    _itemProgressBar.setVisibility(View.VISIBLE);
                }
            } break;

            // STABLE is the only state that reattaches this fragment as the refresh listener and
            // makes the list visible again.
            case STABLE: {
                _swipeRefresh.setVisibility(View.VISIBLE);
                _swipeRefresh.setRefreshing(false);
                _swipeRefresh.setOnRefreshListener(this);
                _emptyTextView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                _recyclerView.setVisibility(View.VISIBLE);
            } break;

            // The three empty-screen states hide the list container. They differ only in the
            // message and in whether the Wi-Fi settings link appears.
            case NO_CONTENTS: {
                _swipeRefresh.setVisibility(View.GONE);
                _swipeRefresh.setRefreshing(false);
                _swipeRefresh.setOnRefreshListener(null);
                _emptyTextView.setText(R.string.news_and_tips_no_item);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
            } break;

            case NETWORK_ERROR: {
                _swipeRefresh.setVisibility(View.GONE);
                _swipeRefresh.setRefreshing(false);
                _swipeRefresh.setOnRefreshListener(null);
                _emptyTextView.setText(R.string.network_error_dialog_body);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.VISIBLE);
            } break;

            case UNKNOWN: {
                _swipeRefresh.setVisibility(View.GONE);
                _swipeRefresh.setRefreshing(false);
                _swipeRefresh.setOnRefreshListener(null);
                String serverError = mContext.getString(R.string.server_error) + " (" + statusCode + ")"; // default value
                _emptyTextView.setText(serverError);
                _emptyTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
            } break;

            default:
                break;
        }
    }

    /**
     * Returns false only when there is no arguments bundle. Otherwise it returns true, whether or
     * not the bundle holds an OpenType.
     */
    private boolean parseArguments() {

        Bundle args = getArguments();

        if (args == null) {
            return false;
        }

        if (args.containsKey("OpenType")) {
            _openType = OpenType.values()[args.getInt("OpenType")];
        }

        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any inherited items so that only the medium_open_option menu is shown.
        menu.clear();
        inflater.inflate(R.menu.medium_open_option, menu);

        menu.findItem(R.id.filter).setTitle(R.string.filter_title);

        setMenuAccessible(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Marks the item checked before dispatching. Only the filter item has its own action;
        // every item is also passed to the base class.
        item.setChecked(true);

        switch (item.getItemId()) {

            case R.id.filter: {
                showSortDialog();
            } break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh AlertDialog around tpx_pull_option and places it as a drop-down near
     * filterBy. filterBy must already be bound by setSubAppBar, because its window position sets
     * the y offset.
     */
    private void setupCustomMenu() {

        if (mSortDialogInnerView != null) {
            mSortDialogInnerView = null;
        }

        mSortDialogInnerView = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.tpx_pull_option, null);

        View sortAll = mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_all);
        sortAll.setOnClickListener(_customMenuClickListener);

        View sortNews = mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_news);
        sortNews.setOnClickListener(_customMenuClickListener);

        View sortTips = mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_tips);
        sortTips.setOnClickListener(_customMenuClickListener);

        tvSortAll = (TextView)mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_all_text);
        tvSortNews = (TextView)mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_news_text);
        tvSortTips = (TextView)mSortDialogInnerView.findViewById(R.id.tpx_pull_option_sort_tips_text);

        // measure(0, 0) passes an UNSPECIFIED spec for both sides, so the measured width is the
        // content's natural width.
        mSortDialogInnerView.measure(0, 0);

        // For example, if the content measures 400 px and dp2px turns 10 dp into 30 px, the window
        // becomes 430 px wide.
        mSortInnerViewWidth = mSortDialogInnerView.getMeasuredWidth() + Utility.dp2px(getActivity(), CUSTOM_MENU_MOVEMENT_OFFSET_DP);

        if (mSortDialog != null) {
            mSortDialog.dismiss();
            mSortDialog = null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(mSortDialogInnerView);
        dialogBuilder.setCancelable(true);

        mSortDialog = dialogBuilder.create();
        mSortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSortDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = mSortDialog.getWindow();
        dialogWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.news_sort_all_background));
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the drop-down at full brightness.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The dialog is anchored to the top end corner, or to the top start corner in
        // right-to-left layouts.
        if (Utility.isRTL()) {
            dialogWindow.setGravity(Gravity.START | Gravity.TOP);
        } else {
            dialogWindow.setGravity(Gravity.END | Gravity.TOP);
        }

        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.copyFrom(mSortDialog.getWindow().getAttributes());
        param.width = mSortInnerViewWidth;

        int[] loc = new int[2];
        filterBy.getLocationInWindow(loc);

        // With edge gravity, x and y are offsets from the anchored edges, so 13 dp moves the
        // dialog in from that side.
        int movementOffsetPxX = Utility.dp2px(getActivity(), 13);
        // For example, filterBy at window y 300 px and 100 px tall gives y = 250, so the dialog
        // top sits half a control height above the control's top.
        int movementOffsetPxY = loc[1] - filterBy.getHeight() / 2;

        param.x = movementOffsetPxX;
        param.y = movementOffsetPxY;

        mSortDialog.getWindow().setAttributes(param);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds instead of being
        // pushed back inside them.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void showSortDialog() {

        setupCustomMenu();

        // The dialog is shown only if it was built and both fonts can be created; otherwise the
        // method returns early.
        if (mSortDialog == null) {
            return;
        }

        Typeface typeface = Typeface.create(getString(R.string.font_sans_serif), Typeface.NORMAL);
        Typeface typefaceMedium = Typeface.create(getString(R.string.font_sans_serif_medium), Typeface.NORMAL);

        if (typeface == null || typefaceMedium == null) {
            return;
        }

        // All three labels are reset to the default color and typeface first, so only the current
        // filter ends up blue and bold.
        tvSortAll.setTextColor(getResources().getColor(com.samsung.android.community.R.color.tar));
        tvSortAll.setTypeface(null);

        tvSortNews.setTextColor(getResources().getColor(com.samsung.android.community.R.color.tar));
        tvSortNews.setTypeface(null);

        tvSortTips.setTextColor(getResources().getColor(com.samsung.android.community.R.color.tar));
        tvSortTips.setTypeface(null);

        switch (_openType) {
            case ENTIRE :
                tvSortAll.setTextColor(getResources().getColor(R.color.widget_text_blue));
                tvSortAll.setTypeface(null, Typeface.BOLD);
                break;
            case NEWS :
                tvSortNews.setTextColor(getResources().getColor(R.color.widget_text_blue));
                tvSortNews.setTypeface(null, Typeface.BOLD);
                break;
            case TIPS :
                tvSortTips.setTextColor(getResources().getColor(R.color.widget_text_blue));
                tvSortTips.setTypeface(null, Typeface.BOLD);
                break;
            default :
                break;
        }

        mSortDialog.show();
        // The measured width is applied to the window once it is shown.
        mSortDialog.getWindow().setLayout(mSortInnerViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clears the list and fetches page one for the current _openType. The work is posted so it
     * runs after stopScroll, and layout is frozen during the clear so the recycler never lays out
     * a half-changed list.
     */
    private void replaceEntireItems() {

        _recyclerView.stopScroll();
        _recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Replace layout");

                _recyclerView.setLayoutFrozen(true);

                // Page 1 is restored before the request so the new filter starts from the top.
                _iCurPage = 1;
                mNewsAndTipsModel.removeAllNewsAndTipsItem();
                _recyclerViewAdapter.notifyDataSetChanged();

                Log.d(TAG, "call on replace");

                // The list is now empty, so this call shows the full-screen progress. The lines
                // below hide the list until a STABLE state makes it visible again.
                getNewsAndTipsFromServer(false); // refresh false
                _progressLayout.setVisibility(View.VISIBLE);
                _swipeRefresh.setVisibility(View.GONE);
                _swipeRefresh.setOnRefreshListener(null);
                _recyclerView.setVisibility(View.GONE);

                _recyclerView.setLayoutFrozen(false);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the filter is saved. Items and the page number are refetched after the fragment is
        // recreated.
        outState.putInt("OpenType", _openType.ordinal());
    }

    /**
     *      set action bar's title (ex. all 'news', 'tips')
     */
    private void setTitle() {
        // ENTIRE uses news_and_tips here, while the sort dialog uses news_and_tips_all, so the
        // first title can differ from the one shown after choosing All.
        switch (_openType) {
            case ENTIRE:
                this._title = mContext.getResources().getString(R.string.news_and_tips);
                break;
            case NEWS:
                this._title = mContext.getResources().getString(R.string.news);
                break;
            case TIPS:
                this._title = mContext.getResources().getString(R.string.tips);
                break;
            default:
                break;
        }

        // The host activity may have no action bar, so the title is set only when one exists.
        ActionBar actionBar = getActivity().getActionBar();

        if (actionBar != null) {
            actionBar.setTitle(_title);
        }
    }

    private void setSwipeRefresh() {
        _swipeRefresh = (SwipeRefreshLayout)_rootView.findViewById(R.id.swipe_refresh_layout);
        int color = mContext.getResources().getColor(R.color.roadmap_by_tab_color);
        // The same color is passed four times so every segment of the spinner uses it.
        _swipeRefresh.setColorSchemeColors(color, color, color, color);
    }

    @Override
    public void onRefresh() {
        // network check
        if(checkNetwork()) {
            Log.d(TAG, "call on refresh");
            getNewsAndTipsFromServer(true); // refresh true
        } else {
            _swipeRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _swipeRefresh.setRefreshing(false);
                }
            }, 1000/* cycle time of SwipeRefresh's circle rotation */);
        }
    }

    private boolean setRecyclerView() {

        _recyclerView = (RecyclerView)_rootView.findViewById(R.id.news_and_tips_recycler_view);
        // Tells the recycler that changes to the items do not change its own size.
        _recyclerView.setHasFixedSize(true);

        // Hooks the go-to-top button and mOnScrollListener to the list. onDestroy removes the same
        // hook.
        Utility.setGoToTopEventForRecyclerView(_recyclerView, _rootView.findViewById(R.id.goToTop), this.mOnScrollListener);

        // The adapter is given the model's item list, and that list is later cleared and refilled
        // without building a new adapter.
        _recyclerViewAdapter = new RecyclerViewAdapter(mNewsAndTipsModel.getNewsAndTipsItemList());
        _recyclerView.setAdapter(_recyclerViewAdapter);

        // Without an item animator, notifyItemChanged after an image download redraws the row
        // without an animation.
        _recyclerView.setItemAnimator(null);

        return true;
    }

    private boolean setSubAppBar() {

        subAppBar    = _rootView.findViewById(R.id.sub_app_bar);
        filterBy     = _rootView.findViewById(R.id.filter_by);
        currentFilter = (TextView)_rootView.findViewById(R.id.cur_filter);

        filterBy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                VocApplication.eventLog("S000P511", "S000E5104");

                NewsAndTipsFragment.this.showSortDialog();
            }
        });

        // Outside the tab host, the sub app bar is hidden and the filter is reached through the
        // options menu.
        if(bIsThisFragmentAttachedToTabMain == false) {
            subAppBar.setVisibility(View.GONE);
        }

        // Context menus and secondary-click handling are wired only above Android M and only when
        // isDexMode reports true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && SecUtilityWrapper.isDexMode()) {
            registerForContextMenu(filterBy);
            filterBy.setOnTouchListener(this);
        }

        // Shows the label of the filter in effect at creation, which can come from arguments or
        // saved state.
        currentFilter.setText(_openType.title);

        return true;
    }

    private int calNumOfItemsOnSinglePage() {

        // 1. calculate the number of min view item on a screen
        // calculate the number of additional items for pre-parse
        // _iPageAddThreshold value is needed
        int iMinHeightOfItem = Utility.dp2px(mContext, ITEM_MIN_HEIGHT_DP);
        Point tempPoint = new Point();

        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(tempPoint); // set screen size to tempPoint

        // Example: if the display is 2000 px tall and dp2px turns 108 dp into 324 px, 2000 / 324
        // gives 6 rows, plus 1 makes 7 per screen. 7 * 1.5 = 10.5 rounds up to 11 to load, and the
        // threshold is 11 - 7 = 4.
        _iNumOfItemsOnSinglePage = (tempPoint.y / iMinHeightOfItem) + ADDITIONAL_DISP_ITEM;
        _iNumOfItemsToLoad = (int)Math.ceil(_iNumOfItemsOnSinglePage * 1.5); // ceil = round up to the nearest integer
        _iPageAddThreshold = _iNumOfItemsToLoad - _iNumOfItemsOnSinglePage;

        return _iNumOfItemsToLoad;
    }

    /**
     * Builds the p, n and type parameters and sends one NEWS_AND_TIPS request. A refresh restarts
     * at page 1 and leaves the spinner to SwipeRefreshLayout. Any other load enters PROGRESSING,
     * and with an empty list it shows the full-screen progress in place of the list.
     */
    private void getNewsAndTipsFromServer(boolean bIsThisNewContentsTargeted) { // refresh
        // Read NoticeItem data from server (CGI call)
        final Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put(REQUEST_PARAM_SIZE, Integer.toString(_iNumOfItemsToLoad));

        if (bIsThisNewContentsTargeted) {
            _iCurPage = 1;
        } else {
            showBasicView(ViewStatus.PROGRESSING, 0);
            if (mNewsAndTipsModel.getNewsAndTipsItemListSize() <= 0) {
                _progressLayout.setVisibility(View.VISIBLE);
                _swipeRefresh.setVisibility(View.GONE);
                _swipeRefresh.setOnRefreshListener(null);
            }
        }

        parameterMap.put(REQUEST_PARAM_PAGE, Integer.toString(_iCurPage));

        // Maps each filter to the type value sent to the server.
        switch (_openType) {
            case ENTIRE : parameterMap.put(REQUEST_PARAM_TYPE, "all");  break;
            case NEWS   : parameterMap.put(REQUEST_PARAM_TYPE, "news"); break;
            case TIPS   : parameterMap.put(REQUEST_PARAM_TYPE, "tips"); break;
        }

        // The returned id is how the response or exception is matched back to this request's
        // refresh flag.
        int transactionId = request(VocEngine.RequestType.NEWS_AND_TIPS, parameterMap);
        _transactionIdNewOrOldMap.put(transactionId, bIsThisNewContentsTargeted); // TRUE if previous request was for REFRESH
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        // Responses that arrive after the activity is finishing or destroyed are dropped, so no
        // view of a closed screen is touched.
        if (mNewsAndTipsModel == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        switch (requestType) {
            case IMAGE_DOWNLOAD: {
                setImageToTargetView(transactionId, requestType, statusCode, parameterMapList);
            }
            break;

            case NEWS_AND_TIPS: {
                // Any list reply, even an empty one, releases the preload lock so a later bind can
                // request again.
                _bIsPageRequestPending = false;
                // A null or empty result means no more items: the page number is not advanced, and
                // the screen shows the list if it has rows or the no-item message if it does not.
                if(parameterMapList == null) {
                    if (mNewsAndTipsModel.getNewsAndTipsItemListSize() <= 0) {
                        showBasicView(ViewStatus.NO_CONTENTS, statusCode);
                    } else {
                        showBasicView(ViewStatus.STABLE, statusCode);
                    }
                    break;
                } else if(parameterMapList.size() == 0) {
                    scrollToLastItem();
                    if (mNewsAndTipsModel.getNewsAndTipsItemListSize() <= 0) {
                        showBasicView(ViewStatus.NO_CONTENTS, statusCode);
                    } else {
                        showBasicView(ViewStatus.STABLE, statusCode);
                    }
                    break;
                }

                // Advanced before merging, so the next request asks for the following page. For
                // example, after page 1 succeeds, the next preload sends p=2.
                _iCurPage++;
                boolean bIsThisForNewContents = _transactionIdNewOrOldMap.remove(transactionId);

                // The refresh flag recorded at request time is handed to the model together with
                // the parsed items.
                mNewsAndTipsModel.setNewItems(bIsThisForNewContents, transactionId, requestType, statusCode, parameterMapList);

                if (bIsThisForNewContents) {
                    _swipeRefresh.setRefreshing(false);
                }

                showBasicView(ViewStatus.STABLE, statusCode);
            }
            break;

            default:
                break;
        }

        super.onServerResponse(transactionId, requestType, statusCode, parameterMapList);
    }

    private void scrollToLastItem() { // do nothing...
    }

    /**
     * Returns true only when all five image maps are non-empty and each one holds the id. A
     * response for an id that was already consumed or never recorded is therefore ignored. The
     * refresh flag map is not checked.
     */
    private boolean checkAllMaps(int transactionId) {

        if ( _imageViewPositionMap == null || _imageViewPositionMap.size() <= 0 ||
                _imageViewMap == null || _imageViewMap.size() <= 0 ||
                _imagePathMap == null || _imagePathMap.size() <= 0 ||
                _targetImageUrlMap == null || _targetImageUrlMap.size() <= 0 ||
                _firstTryMap == null || _firstTryMap.size() <= 0 ) {

            return false;
        }

        if ( _imageViewPositionMap.containsKey(transactionId) == false ||
                _imageViewMap.containsKey(transactionId) == false ||
                _imagePathMap.containsKey(transactionId) == false ||
                _targetImageUrlMap.containsKey(transactionId) == false ||
                _firstTryMap.containsKey(transactionId) == false ) {

            return false;
        }

        return true;
    }

    /**
     * set downloaded image to target view (imageview)
     */
    private void setImageToTargetView(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        if (_recyclerViewAdapter == null) {
            return ;
        }

        if (checkAllMaps(transactionId) == false) {
            return ;
        }

        // All five entries are removed before decoding, so a later callback with the same id fails
        // checkAllMaps.
        int targetPosition              = _imageViewPositionMap.remove(transactionId);
        ImageView imageView             = _imageViewMap.remove(transactionId);
        String imagePath                = _imagePathMap.remove(transactionId);
        String targetImageUrl           = _targetImageUrlMap.remove(transactionId);
        _firstTryMap.remove(transactionId);

        if (imageView != null && imagePath != null) {
            // decode path to img
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills options.outWidth and outHeight and returns no bitmap. The
            // second pass decodes at reduced size.
            options.inJustDecodeBounds = true;
            Bitmap decodedImg = BitmapFactory.decodeFile(imagePath, options);

            options.inSampleSize = 2; // factor of how much to reduce the image size in any dimension (2 means to 1/4)
            options.inJustDecodeBounds = false;
            decodedImg = BitmapFactory.decodeFile(imagePath, options);

            // resize to width, height
            if (decodedImg != null) {
                Bitmap bitmapImage = Bitmap.createScaledBitmap(decodedImg, options.outWidth, options.outHeight, true);

                if (bitmapImage != null) {
                    imageView.setImageBitmap(bitmapImage);
                    imageView.invalidate();
                }
            }
        }

        // Rebinding makes onBindViewHolder read the downloaded file from its local path. This is
        // skipped when the list no longer reaches the position, for example after a filter change.
        if (this.mNewsAndTipsModel.getNewsAndTipsItemListSize() > targetPosition) {
            _recyclerViewAdapter.notifyItemChanged(targetPosition);
        }

        Log.d(TAG, "IMAGE_DOWNLOAD complete : " + transactionId + " / " + targetImageUrl);
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        if (mNewsAndTipsModel == null) {
            return ;
        }

        switch (requestType) {
            // The first failure retries once under a new transaction id with firstTry set to
            // false. A second failure only logs, so each thumbnail request gets at most two
            // attempts.
            case IMAGE_DOWNLOAD: {
                Log.d(TAG, "IMAGE_DOWNLOAD failed");
                if (checkAllMaps(transactionId) == false) {
                    Log.d(TAG, "IMAGE_DOWNLOAD checkAllMaps is false : " + transactionId);
                    return ;
                }

                Log.d(TAG, "IMAGE_DOWNLOAD / checkAllMaps is true");

                int position                    = _imageViewPositionMap.remove(transactionId);
                ImageView imageView             = _imageViewMap.remove(transactionId);
                String imageFilePath            = _imagePathMap.remove(transactionId);
                String targetImageUrl           = _targetImageUrlMap.remove(transactionId);
                Boolean isFirstTry              = _firstTryMap.remove(transactionId);

                if (isFirstTry) {
                    // The retry reuses the URL and file path. The old id's entries were removed
                    // above, so only the new id is tracked.
                    int transactionID = requestDownload(VocEngine.RequestType.IMAGE_DOWNLOAD, targetImageUrl, imageFilePath, false);

                    _imageViewPositionMap.put(transactionID, position);
                    _imageViewMap.put(transactionID, imageView);
                    _imagePathMap.put(transactionID, imageFilePath);
                    _targetImageUrlMap.put(transactionID, targetImageUrl);
                    _firstTryMap.put(transactionID, false);

                    Log.d(TAG, "IMAGE_DOWNLOAD retry : " + transactionID + " / " + targetImageUrl);

                } else {
                    Log.d(TAG, "IMAGE_DOWNLOAD failed again : " + transactionId + " / " + targetImageUrl);
                }
            } break;

            case NEWS_AND_TIPS: {
                // Releasing the preload lock lets a later bind try the page again.
                _bIsPageRequestPending = false;
                switch(statusCode) {
                    case 12: // Device is not connected to network
                        showBasicView(ViewStatus.NETWORK_ERROR, statusCode);
                    break;

                    // Errors other than status 12 end in UNKNOWN, unless errorCode is 4016, which
                    // shows the no-item screen. showBasicView still turns either state into STABLE
                    // when rows are already loaded.
                    default: {
                        showBasicView(ViewStatus.UNKNOWN, statusCode);
                        switch(errorCode) {
                            case 4016: {
                                showBasicView(ViewStatus.NO_CONTENTS, statusCode);
                            } break;
                            default: {
                                showBasicView(ViewStatus.UNKNOWN, statusCode);
                            } break;
                        }

                        // Drops the refresh flag recorded for this request and stops any refresh
                        // spinner.
                        boolean bIsThisForNewContents = _transactionIdNewOrOldMap.remove(transactionId);
                        _swipeRefresh.setRefreshing(false);
                    } break;
                }

            } break;

            default:
                // Any other request type shows the error screen along with its status code.
                showBasicView(ViewStatus.UNKNOWN, statusCode);
            break;
        }
    }

    @Override
    public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {
        super.onDownloadProgress(transactionId, receivedSoFar, totalSize);
    }

    @Override
    public void onDestroy() {
        // Undoes the hook from setRecyclerView before the view resources are recycled.
        Utility.removeGoToTopEventForRecyclerView(_recyclerView, _rootView.findViewById(R.id.goToTop));

        RecycleUtils.recursiveRecycle(_rootView); // recycle all background resource

        if (_recyclerView != null) {
            _recyclerView.removeAllViews();
        }

        super.onDestroy();
    }

    /**
     * Binds the rows of the list it was built with. Paging decisions and clicks still read sizes
     * and items from the fragment's model.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> {

        private List<NewsAndTipsItem> newsAndTipsItemList;
        private SparseBooleanArray selectedItems;

        RecyclerViewAdapter(List<NewsAndTipsItem> modelList) {

            // A null list is rejected here, so getItemCount can call size() without a check.
            if(modelList == null) {
                throw new IllegalArgumentException("modelData must not be null");
            }

            newsAndTipsItemList = modelList;
            selectedItems = new SparseBooleanArray();
        }

        public void addData(NewsAndTipsItem newModelData, int position) {
            // Inserts at the given index and notifies only that one insertion.
            newsAndTipsItemList.add(position, newModelData);
            notifyItemInserted(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The is_sw600 resource picks the row layout. The same flag chooses between the phone
            // and tablet branches in onBindViewHolder.
            boolean sw600 = viewGroup.getContext().getResources().getBoolean(com.samsung.android.voc.engine.R.bool.is_sw600);
            View itemView;
            if(sw600 == false) {
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_and_tips_item, viewGroup, false);
            } else { // for tablet
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_and_tips_item_grid, viewGroup, false);
            }

            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            if (newsAndTipsItemList == null || newsAndTipsItemList.size() <= 0) {
                return ;
            }

            final NewsAndTipsItem newsAndTipsItem = newsAndTipsItemList.get(position);            // newsAndTipsItemList data (row data)

            if(newsAndTipsItem == null) {
                return ;
            }

            // The holder keeps the id and position so its click listener can act on this row
            // later.
            viewHolder.id = newsAndTipsItem.mId;
            viewHolder.position = position;

            // text body
            if (newsAndTipsItem.mSummary.length() > 0) {
                viewHolder.bodyTextView.setText(newsAndTipsItem.mSummary);
                viewHolder.bodyTextView.setVisibility(View.VISIBLE);
                viewHolder.titleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bodyTextView.setVisibility(View.GONE);
                viewHolder.titleDivider.setVisibility(View.GONE);
            }

            // Activation comes from selectedItems and is false when the position has no entry.
            viewHolder.itemView.setActivated(selectedItems.get(position, false));
            // Each bind first resets the holder to a normal row, which matters because holders are
            // reused. The NONE case below then hides the content and keeps only the progress area.
            viewHolder.itemBase.setVisibility(View.VISIBLE);
            viewHolder.itemDivider.setVisibility(View.VISIBLE);
            viewHolder.itemProgressBar.setVisibility(View.GONE);

            switch(newsAndTipsItem.mPostType) {
                case NEWS : {
                    viewHolder.typeImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_news));
                    String typeName = mContext.getResources().getString(R.string.news);
                    viewHolder.typeTextView.setText(typeName);

                    viewHolder.typeImageView.setColorFilter(mContext.getResources().getColor(R.color.widget_news_standard_text_color));
                    viewHolder.typeTextView.setTextColor(mContext.getResources().getColor(R.color.widget_news_standard_text_color));
                }
                break;

                case TIP : {
                    viewHolder.typeImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tes));
                    String typeName = mContext.getResources().getString(R.string.tips);
                    viewHolder.typeTextView.setText(typeName);

                    viewHolder.typeImageView.setColorFilter(mContext.getResources().getColor(R.color.widget_tips_standard_text_color));
                    viewHolder.typeTextView.setTextColor(mContext.getResources().getColor(R.color.widget_tips_standard_text_color));
                }
                break;

                // NONE rows act as the end-of-list loading row. The fragment keeps their progress
                // view and position so showBasicView can show or hide it.
                case NONE: {
                    viewHolder.itemBase.setVisibility(View.GONE);
                    viewHolder.itemDivider.setVisibility(View.GONE);

                    _itemProgressBar = viewHolder.itemProgressBar;
                    _itemProgressBar.setTag(position);
                }
                break;
            }

            // text title
            StringBuilder builder = new StringBuilder(50);
            builder.append(newsAndTipsItem.mTitle);
            viewHolder.titleTextView.setText(builder.toString());
            // thumbnail
            if (newsAndTipsItem.mThumbnail != null && newsAndTipsItem.mThumbnail.length() > 0) {
                String imageUrl = newsAndTipsItem.mThumbnail;
                String imagePath = DataManager.getInstance().getLocalResourcePathFromUrl(imageUrl, true);

                // When a local path exists, the file is decoded. If decoding fails, the image is
                // requested again and the thumbnail stays hidden until the download completes and
                // notifyItemChanged rebinds the row.
                if ( imagePath != null) {
                    // read image bounds
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap decodedImg = BitmapFactory.decodeFile(imagePath, options);

                    // decode path to img
                    options.inSampleSize = 2; // factor of how much to reduce the image size in any dimension (2 means to 1/4)
                    options.inJustDecodeBounds = false;
                    decodedImg = BitmapFactory.decodeFile(imagePath, options);

                    // resize to width, height
                    Bitmap bitmapImage = null;
                    if (decodedImg != null) {
                        bitmapImage = Bitmap.createScaledBitmap(decodedImg, options.outWidth, options.outHeight, true);
                    }

                    if (bitmapImage == null) { // stored data file is impaired. It must be downloaded again.
                        requestImageForItem(viewHolder.thumbnailImageView, imageUrl, position);
                        viewHolder.thumbnailImageView.setVisibility(View.GONE);
                    } else {
                        viewHolder.thumbnailImageView.setImageBitmap(bitmapImage);
                        viewHolder.thumbnailImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.thumbnailImageView.setVisibility(View.GONE);
                }
            } else { // no url path
                viewHolder.thumbnailImageView.setVisibility(View.GONE);
            }

            // The date is hidden for every row.
            viewHolder.dateTextView.setVisibility(View.GONE);

            boolean sw600 = getActivity().getResources().getBoolean(com.samsung.android.voc.engine.R.bool.is_sw600);

            if(sw600 == false) {
                ViewGroup.LayoutParams lpItemBase = viewHolder.itemBase.getLayoutParams();

                LinearLayout.LayoutParams paramsTypeIndicator = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout.LayoutParams paramsTitleDivider = ((LinearLayout.LayoutParams)viewHolder.titleDivider.getLayoutParams());

                // Phone rows alternate sides. Removing and re-adding a child moves it to the end,
                // so even positions end with visual then script, while odd positions move the
                // visual block after the script block; text alignment follows. For example, row 0
                // aligns to start and row 1 to end.
                if (position % 2 == 0) {
                    viewHolder.itemBase.removeView(viewHolder.visualContentView);
                    viewHolder.itemBase.addView(viewHolder.visualContentView);

                    viewHolder.itemBase.removeView(viewHolder.scriptContentView);
                    viewHolder.itemBase.addView(viewHolder.scriptContentView);

                    viewHolder.titleTextView.setGravity(Gravity.START);
                    viewHolder.bodyTextView.setGravity(Gravity.START);
                    viewHolder.dateTextView.setGravity(Gravity.START);

                    paramsTypeIndicator.gravity = Gravity.START;
                    paramsTitleDivider.gravity = Gravity.START;

                } else {

                    viewHolder.itemBase.removeView(viewHolder.visualContentView);
                    viewHolder.itemBase.addView(viewHolder.visualContentView);

                    viewHolder.titleTextView.setGravity(Gravity.END);
                    viewHolder.bodyTextView.setGravity(Gravity.END);
                    viewHolder.dateTextView.setGravity(Gravity.END);

                    paramsTypeIndicator.gravity = Gravity.END;
                    paramsTitleDivider.gravity = Gravity.END;
                }

                viewHolder.typeIndicator.setLayoutParams(paramsTypeIndicator);
                viewHolder.titleDivider.setLayoutParams(paramsTitleDivider);

                // In landscape, each row is narrowed to 360 dp and centered instead of spanning
                // the whole width.
                if (showAsPortraitInPhoneMode == true) {
                    lpItemBase.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    viewHolder.itemBase.setLayoutParams(lpItemBase);
                } else {
                    lpItemBase.width          = Utility.dpToPx(360);
                    viewHolder.itemBase.setLayoutParams(lpItemBase);
                    viewHolder.itemBase.setGravity(Gravity.CENTER_HORIZONTAL);
                }

            } else {

                // Tablet rows get a 24 dp bottom margin, but only when the parent layout is a
                // LinearLayout.
                if (viewHolder.itemBase.getLayoutParams() instanceof LinearLayout.LayoutParams) {

                    LinearLayout.LayoutParams lpItemBase = (LinearLayout.LayoutParams) viewHolder.itemBase.getLayoutParams();
                    lpItemBase.setMargins(0, 0, 0, Utility.dpToPx(24)); // 24dp
                    viewHolder.itemBase.setLayoutParams(lpItemBase);
                }
            }

            // Runs on every bind, so reaching the threshold row is what starts the next page.
            startPreCaching(position);

        } // onBindViewHolder

        private void startPreCaching(int position) {
            // request the next page when the bound position reaches the page add threshold
            if (!_bIsPageRequestPending && position == mNewsAndTipsModel.getNewsAndTipsItemListSize() - _iPageAddThreshold) {

                _bIsPageRequestPending = true;
                Log.d(TAG, "call on precache");
                getNewsAndTipsFromServer(false); // refresh false
            }
        }

        @Override
        public int getItemCount() {
            return newsAndTipsItemList.size();
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * -1 until the first bind sets them.
             */
            long id = -1;
            int position = -1;

            LinearLayout itemBase;
            TextView titleTextView;
            View titleDivider;
            TextView bodyTextView;
            TextView dateTextView;
            ImageView thumbnailImageView;
            ViewGroup typeIndicator;
            TextView typeTextView;
            ImageView typeImageView;
            View itemProgressBar;
            View itemDivider;

            ViewGroup visualContentView;
            ViewGroup scriptContentView;

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the id and position from the most recent bind of this holder.
                    doItemAction(id, position);
                }
            };

            public ItemViewHolder(View itemView) {
                super(itemView);

                itemBase            = (LinearLayout) itemView.findViewById(R.id.news_and_tips_item_base);
                titleTextView       = (TextView)itemView.findViewById(R.id.news_and_tips_item_title);
                titleDivider        = itemView.findViewById(R.id.body_divider);
                bodyTextView        = (TextView)itemView.findViewById(R.id.news_and_tips_item_body);
                thumbnailImageView  = (ImageView) itemView.findViewById(R.id.news_and_tips_item_thumbnail);
                typeIndicator       = (ViewGroup)itemView.findViewById(R.id.type_indicator_layout);
                typeTextView        = (TextView)itemView.findViewById(R.id.type_text);
                typeImageView       = (ImageView) itemView.findViewById(R.id.type_image);
                itemProgressBar     = itemView.findViewById(R.id.progress_bar);
                itemDivider         = itemView.findViewById(R.id.divider);

                visualContentView   = (ViewGroup) itemView.findViewById(R.id.visual_content_layout);
                scriptContentView   = (ViewGroup) itemView.findViewById(R.id.script_content_layout);

                dateTextView = (TextView)itemView.findViewById(R.id.date_text);

                itemView.setOnClickListener(clickListener);
                // Same gate as filterBy: a secondary click on a row opens the root context menu
                // through onTouch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && SecUtilityWrapper.isDexMode()) {
                    registerForContextMenu(itemView);
                    itemView.setOnTouchListener(NewsAndTipsFragment.this);
                }
            }
        }
    }

    /**
     * save url for download target imageview in map
     * in order not to download same file for too many times (duplicated downloading requests)
     *
     * @param position target position
     * @param sourceURL image URL
     * @return true if the image should be requested
     */
    private boolean checkDuplicatedDownloadTarget(int position, String sourceURL) {

        // Returns false only when some pending download already targets this position and some
        // pending download, possibly a different one, uses this URL. For example, if position 3 is
        // pending for URL A, position 3 with URL B is allowed, and so is position 5 with URL A.
        int existPosition = -1;
        boolean positionAlreadyExit = false;

        for (int key : _imageViewPositionMap.keySet()) {
            existPosition = _imageViewPositionMap.get(key);
            if (existPosition == position) {
                positionAlreadyExit = true;
            }
        }

        String existImageUrl = "";
        boolean urlAlreadyExit = false;

        for (int key : _targetImageUrlMap.keySet()) {
            existImageUrl = _targetImageUrlMap.get(key);
            if (existImageUrl.compareTo(sourceURL) == 0) {
                urlAlreadyExit = true;
            }
        }

        // both values should be true to return false (thumb should not be requested)
        if (positionAlreadyExit == false || urlAlreadyExit == false) {
            return true;
        }

        return false;
    }

    /**
     * CGI call if image file is not exist, otherwise draw image on view
     * save image file name to map for when the cgi result is received
     *
     * @param targetImageView drawable target view
     * @param sourceURL server's URL String
     * @param position target position for update
     */
    protected void requestImageForItem(ImageView targetImageView, String sourceURL, int position) {
        if (sourceURL == null) {
            return ;
        }

        // If the file already exists and decodes, it is shown directly and no download starts. A
        // file that fails to decode is deleted so the download can write a fresh copy. With a null
        // view, the code falls through to the download.
        String imageFilePath = DataManager.getInstance().getLocalResourcePathFromUrl(sourceURL, true);

        File imageFile = new File(imageFilePath);
        if (imageFile.exists() && imageFile.isFile()) {
            Drawable bitmap = Drawable.createFromPath(imageFilePath);
            if (bitmap != null) {
                if (targetImageView != null) {
                    targetImageView.setImageDrawable(bitmap);
                    return ;
                }

            } else {
                imageFile.delete();
            }
        }

        // Entries are recorded under the new id with firstTry set to true, which allows one retry
        // in onException.
        if (checkDuplicatedDownloadTarget(position, sourceURL)) {
            int transactionId = requestDownload(VocEngine.RequestType.IMAGE_DOWNLOAD, sourceURL, imageFilePath, false);
            _imageViewPositionMap.put(transactionId, position);
            _imageViewMap.put(transactionId, targetImageView);
            _imagePathMap.put(transactionId, imageFilePath);
            _targetImageUrlMap.put(transactionId, sourceURL);
            _firstTryMap.put(transactionId, true);
        }
    }

    /**
     * do the case specific action (ex. internal, external)
     */
    private void doItemAction(long id, int position) {
        // Out-of-range positions are ignored, for example a click from a holder bound before the
        // list was cleared.
        if (position < 0 || mNewsAndTipsModel.getNewsAndTipsItemListSize() <= position) {
            return ;
        }

        VocApplication.eventLog("S000P511", "S000E1056",
                Utility.getJson("id", Long.toString(mNewsAndTipsModel.getNewsAndTipsItem(position).mId)));

        NewsAndTipsItem newsAndTipsItem = mNewsAndTipsModel.getNewsAndTipsItem(position);
        // NONE rows, which are the loading row, do nothing when clicked.
        if (newsAndTipsItem.mPostType != NoticeItem.PostType.NONE) {
            RatePopup.checkStatus(RatePopup.PopupType.NEWSNTIPS);

            switch(newsAndTipsItem.mContentType) {
                case EXTERNAL: {
                    Bundle bundle = new Bundle();
                    // The BROWSER view type adds the EXTERNAL flag. The post type is passed in
                    // every case.
                    if (NoticeItem.ViewType.BROWSER.equals(mNewsAndTipsModel.getNewsAndTipsItem(position).mViewType)) {
                        bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                    }
                    bundle.putString(WebFragParam.TYPE.toString(), mNewsAndTipsModel.getNewsAndTipsItem(position).mPostType.toString());

                    performActionLink(mNewsAndTipsModel.getNewsAndTipsItem(position).mUrl, bundle);
                } break;

                case INTERNAL: {
                    // Uri.encode percent-encodes the title, so for example "A&B" becomes "A%26B"
                    // and cannot break the query string.
                    String strActionLink = ACTION_LINK_BASE + "newsAndTipsDetail?id=" + id + "&title=" + Uri.encode(mNewsAndTipsModel.getNewsAndTipsItem(position).mTitle);

                    performActionLink(strActionLink);
                } break;

                default: break;
            }
        }
    }

    private void showGoToTopButton(boolean bShow) {

        // Shows or hides the go-to-top button from a single flag.
        _rootView.findViewById(R.id.goToTop).setVisibility( (bShow ? View.VISIBLE : View.GONE) );
    }

    @Override
    public void viewUpdate() {

        if(getSafeActivity() == null) { // Activity is null -> can't activate UI concern task.
            Log.d(TAG, "Dont update view");
            return ;
        }

        // View update on the handler
        _handler.post(new Runnable() {
            @Override
            public void run() {

                // Clearing the pool discards cached holders, so rows taken from it are recreated
                // and then bound under the current width rule after an orientation change.
                if (NewsAndTipsFragment.this._recyclerView != null && NewsAndTipsFragment.this._recyclerView.getRecycledViewPool() != null) {
                    NewsAndTipsFragment.this._recyclerView.getRecycledViewPool().clear();
                }

                if (_recyclerViewAdapter == null) {
                    _recyclerViewAdapter = new RecyclerViewAdapter(mNewsAndTipsModel.getNewsAndTipsItemList());
                    Log.d(TAG, "Create new Adapter");
                }

                // Items are copied in one by one only when the adapter currently shows none.
                if (_recyclerViewAdapter.getItemCount() <= 0) {
                    for (int i = 0; i < mNewsAndTipsModel.getNewsAndTipsItemListSize(); i++) {
                        _recyclerViewAdapter.addData(mNewsAndTipsModel.getNewsAndTipsItem(i), i);
                    }
                }

                Log.d(TAG, "View Updated : " + _recyclerViewAdapter.getItemCount());
                _recyclerViewAdapter.notifyDataSetChanged();

                // Ends in STABLE, which shows the list and reattaches the refresh listener.
                showBasicView( ViewStatus.STABLE, 0);
            }
        });
    }


    // ####################################### UTILITY FUNCTION ######################################

    private boolean checkNetwork() {
        ConnectivityManager connManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        // false when there is no active network
        return (activeNetwork != null) ? activeNetwork.isConnectedOrConnecting() : false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.clear();
        // Rows and the root layout get a single refresh item with id 0. filterBy gets ids 100 to
        // 102, which onContextItemSelected maps to ENTIRE, NEWS and TIPS.
        if (v.getId() == R.id.news_and_tips_item_layout || v.getId() == R.id.news_and_tips_root_layout) {
            menu.setHeaderTitle(R.string.news_and_tips_title);
            menu.add(0, 0, 0, com.samsung.android.voc.common.R.string.dex_context_menu_refresh);
        } else if (v.getId() == R.id.filter_by) {
            menu.setHeaderTitle(R.string.filter_title);
            menu.add(0, 100, 0, R.string.news_and_tips_all);
            menu.add(0, 101, 0, R.string.news);
            menu.add(0, 102, 0, R.string.tips);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every choice reloads from page one. Only the sort dialog path also updates _title and
        // currentFilter.
        if(item.getItemId() == 0) {
            replaceEntireItems();
        } else if (item.getItemId() == 100) {
            _openType = OpenType.ENTIRE;
            replaceEntireItems();
        } else if (item.getItemId() == 101) {
            _openType = OpenType.NEWS;
            replaceEntireItems();
        } else if (item.getItemId() == 102) {
            _openType = OpenType.TIPS;
            replaceEntireItems();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a press with the secondary button opens the menu. The y position is shifted by the
        // view's screen position and, in the tab host, by its offset and a 96 dp toolbar height;
        // for example, density 2.0 turns 96 dp into 192 px.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int y = location[1];

            Activity activity = getActivity();
            if (activity != null && activity instanceof TabMainActivity) {

                y -= ((TabMainActivity) activity).getOffset();

                int floatingToolbarHeight = 96;
                int floatingToolbarHeightPx = (int) (floatingToolbarHeight * Resources.getSystem().getDisplayMetrics().density);
                y -= floatingToolbarHeightPx;

            }
            // showContextMenu with coordinates exists only from Android N.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _rootView.showContextMenu(event.getX(), event.getY() + y);
            }
        }
        // Returns false so the touch still reaches the view's normal handling.
        return false;
    }

    /**
     * Screen states that showBasicView switches between.
     */
    public enum ViewStatus {
        UNKNOWN,
        NO_CONTENTS, // no result
        NETWORK_ERROR,
        PROGRESSING,
        STABLE, // default screen
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // Hides the go-to-top button at the very top. It shows the button on a downward scroll
            // while more content lies below. Scrolling up, or scrolling at the bottom, leaves it
            // as it was.
            if (!recyclerView.canScrollVertically(-1)) {
                showGoToTopButton(false);
            } else if (recyclerView.canScrollVertically(1)) {
                if (dy >= 0) {
                    if (dy > 0) {
                        showGoToTopButton(true);
                    }
                }
            }
        }
    };

}
