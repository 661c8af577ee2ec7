/*
 * Shows a feedback gate screen: a grid of categories and, once GateModel has loaded, a list of
 * FAQs. The grid holds three fixed local categories followed by the server categories supplied by
 * GateModel. Tapping a category fills a Bundle and opens a report composer activity. For error
 * reports, doOpenTypeProc first runs a chain of permission and notification-channel checks and
 * starts log collection through DumpUploader. onCreateView builds the model, grid and adapter, and
 * onViewStateRestored then attaches the adapter and applies the open type, so the grid must be set
 * up first. A broadcast with the GATE_CLOSE_BR action finishes the host activity.
 */
package com.samsung.android.voc.report.feedback.gate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.smp.NotificationChannelUtil;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.extension.ProductExtension;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.constant.ComposerDataConst;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.report.feedback.gate.interline.ThirdAppReportActivity;
import com.samsung.android.voc.report.log.DumpUploader;
import com.samsung.android.voc.report.log.LogType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Holds the selected open type, the permission-pending flag and the last composer Bundle as
 * per-instance state. Only openType, mIsPermissionShowing and the model state are written to the
 * saved-instance Bundle.
 */
public class GateFragment extends BaseGethelpFragment {
    private static final String TAG = GateFragment.class.getSimpleName();
    /**
     * Saved-state keys written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_PERMISSION_SHOWING = "PERMISSION_SHOWING";
    private static final String KEY_SELECTED_TYPE = "SELECTED_TYPE";
    /**
     * Request code used by startActivityForResult when ReportActivity is opened from a category
     * tap.
     */
    private static final int REQUEST_CODE_COMPOSER_ASK = 1;
    /**
     * Intent action of the broadcast that closes this screen; mGateCloseBr finishes the activity
     * when it receives it.
     */
    public static final String GATE_CLOSE_BR = "CloseGate";
    private static final int FAST_TRACK_DELAY_TIME = 1000; // 1 second
    /**
     * Static, so the throttle in eventLogTrack is shared by every instance of this fragment in the
     * process.
     */
    private static long lastTrackTime = 0;
    private static String lastTrackEventId = "";
    private ViewGroup _rootView;
    /**
     * Tags of the three fixed categories are FIXED_CATEGORY_BASE plus their grid position, so
     * position 2 gets 1000002. Any smaller tag is read as a server category id by the click
     * listener.
     */
    private final int FIXED_CATEGORY_BASE = 1000000;
    /**
     * The same list object is handed to CategoryAdapter, so server categories appended after the
     * adapter is created still appear in the grid.
     */
    private ArrayList<CategoryData> allCategoryDataArray;
    private GateModel gateModel = null;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mCategoryAdapter;
    private View categoryItemsArea = null;
    /**
     * Starts as the fragment arguments; each category tap replaces it with a fresh copy before
     * adding composer keys.
     */
    private Bundle initBundle = null;
    private GateFeedbackType openType = GateFeedbackType.ERROR;
    private String clientAppId = "";
    private String clientAppPackageName = "";
    private String clientAppName = "";
    private String clientAppVersion = "";
    /**
     * True while a storage permission request is pending. It is saved across recreation so that
     * doOpenTypeProc keeps the grid hidden instead of requesting again.
     */
    private boolean mIsPermissionShowing = false;
    int actionBarHeight = 0;

    /**
     * Skips notifications while the model is still loading. Otherwise it refills the FAQ list and
     * hides the progress view.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (gateModel.isLoading()) {
                Log.error("loading");
                return;
            }

            Log.debug("gateModel updated");
            updateFaqList();
            _rootView.findViewById(R.id.progress).setVisibility(View.GONE);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        _rootView = (ViewGroup)inflater.inflate(R.layout.report_fragment_gate, container, false);
        View nestedScrollView = _rootView.findViewById(R.id.nestedScrollView);
        // Applies the list width to the scroll container; onConfigurationChanged repeats this
        // after rotation or resize.
        Utility.setListWidth(nestedScrollView);

        initBundle = getArguments();

        // The observer is attached right after construction so that later model updates reach
        // updateFaqList.
        gateModel = new GateModel(initBundle, false);
        gateModel.addObserver(mObserver);
        gateModel.restoreState(savedInstanceState);

        if (savedInstanceState != null) {
            // The value is the enum ordinal written in onSaveInstanceState. A missing key yields
            // 0, which selects the first GateFeedbackType constant.
            int opentype = savedInstanceState.getInt(KEY_SELECTED_TYPE);
            openType = GateFeedbackType.values()[opentype];

            if (savedInstanceState.containsKey(KEY_PERMISSION_SHOWING)) {
                mIsPermissionShowing = savedInstanceState.getBoolean(KEY_PERMISSION_SHOWING);
            }
        } else {
            if (initBundle != null) {
                // The arguments carry a FeedbackComposerOpenType ordinal, mapped here to a
                // GateFeedbackType. A missing key reads as 0, so the first
                // FeedbackComposerOpenType constant is used.
                openType = GateFeedbackType.fromOpenType(FeedbackComposerOpenType.values()[initBundle.getInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString())]);
            } else {
                Log.error("no argument");
            }
        }

        SCareLog.i(TAG, "openType: " + openType);

        setTitle(getResources().getString(R.string.report_app_feedback_fragment_title));
        categoryItemsArea = _rootView.findViewById(R.id.categoryItemsArea);
        updateActionBar();
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            getActivity().setTitle(getTitle());
        }
        // Must run before onViewStateRestored, because doOpenTypeProc sets mCategoryAdapter on
        // mRecyclerView and both are created here.
        setupCategoryAreaLayout();
        final IntentFilter filter = new IntentFilter(GATE_CLOSE_BR);
        // Unregistered in onDestroy; this call requires the fragment to be attached to an
        // activity.
        getActivity().registerReceiver(mGateCloseBr, filter, null, null);

        // The progress view stays visible until the observer sees loading finished.
        if (gateModel.isLoading()) {
            _rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        View view_more = _rootView.findViewById(R.id.view_more);
        if (view_more != null) {
            // Hidden at first; updateFaqList shows it only when the model reports more FAQs than
            // it returned.
            view_more.setVisibility(View.GONE);
            view_more.setOnClickListener(v -> {
                UsabilityLogger.eventLog ("SFB3", "EFB23");
                Intent intent = new Intent(getActivity(), RecentImprovementActivity.class);
                intent.putExtra("productId", gateModel.getProductData().getProductId());
                getActivity().startActivity(intent);
            });
        }

        return _rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before the model is closed, so no update reaches views that are
        // being torn down.
        gateModel.deleteObserver(mObserver);
        gateModel.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gateModel.saveState(outState);
        // Stored as an ordinal, so restoring depends on GateFeedbackType keeping the same constant
        // order.
        outState.putInt(KEY_SELECTED_TYPE, this.openType.ordinal());
        outState.putBoolean(KEY_PERMISSION_SHOWING, mIsPermissionShowing);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A fresh start passes true and a restore passes false.
        if (savedInstanceState == null) {
            doOpenTypeProc(true);
        } else {
            doOpenTypeProc(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        View nestedScrollView = _rootView.findViewById(R.id.nestedScrollView);
        Utility.setListWidth(nestedScrollView);

        if (mRecyclerView != null) {
            // The span count comes from a resource, so a new configuration may change the number
            // of grid columns.
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null)
                layoutManager.setSpanCount(getResources().getInteger(R.integer.category_span_count));
        }
    }

    /**
     * Attaches the category adapter and then applies openType. For ERROR, each check in turn may
     * return early. Early returns leave the grid's visibility unchanged, except where a path hides
     * it or calls startLogDumpingAndUpdateView, which shows it. ASK, SUGGESTION on the current
     * device and any other type fall through to show the grid.
     */
    private void doOpenTypeProc(boolean haveToRequestBg) {
        mRecyclerView.setAdapter(mCategoryAdapter);
        switch (openType) {
            case ERROR:
                // A permission request is still open from before recreation, so the grid stays
                // hidden until onRequestPermissionsResult runs this method again.
                if (mIsPermissionShowing) {
                    categoryItemsArea.setVisibility(View.GONE);
                    return;
                }
                // When the popup is needed it is shown and this method stops. Its negative button
                // finishes the activity.
                if (PermissionUtil.isErrorReportNotificationPermissionPopupNeeded(getActivity(), GateFragment.this, (dialog, which) -> finishActivity())) {
                    return;
                }

                // SDK_INT above P means API 29 and up. Both buttons of the popup finish the activity,
                // so the gate never continues with the feedback channel disabled.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !NotificationChannelUtil.isChannelEnabled("1000_SamsungMembers_channel_get_help_feedback")) {
                    PermissionUtil.showFeedbackChannelPopup(getActivity(),
                            (dia, wh) -> {
                        NotificationChannelUtil.goToNotificationSetting(getActivity());
                                finishActivity();
                            },
                            (dia, wh) -> finishActivity());
                    return;
                }

                // Request code 6001 is handled in onRequestPermissionsResult. On a pending request
                // the grid is hidden and the flag is set so a recreated fragment does not ask
                // again.
                if (!PermissionUtil.isStoragePermissionAllowed(getActivity(), GateFragment.this, getTitle(), 6001,
                        (dialog, which) -> finishActivity(), false)) {
                    SCareLog.i(TAG, "no permission granted");
                    categoryItemsArea.setVisibility(View.GONE);
                    mIsPermissionShowing = true;
                    return;
                }

                ProductData productData = gateModel.getProductData();
                // Error reports are accepted only for the device in hand. Otherwise a toast
                // explains this, with tablet wording on tablets, and the grid is not shown.
                if (productData != null && !ProductExtension.isCurrentDevice(productData)) {
                    SMToast.makeText(getActivity(),
                            SecUtilityWrapper.isTabletDevice() ? R.string.report_gate_error_report_is_only_supported_from_this_device_for_tablet : R.string.report_gate_error_report_is_only_supported_from_this_device, Toast.LENGTH_SHORT).show();
                    return;
                }

                UsabilityLogger.eventLog("SFB3", "EFB26");
                HashMap<String, Object> params = new HashMap<>();
                // Label sent with the analytics event that records which open type was chosen.
                params.put("app.button", "错误报告类别");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈", params);
                // Shows a toast, holds the dump uploader service and reveals the grid.
                startLogDumpingAndUpdateView();
                return;

            case ASK:
                // Throttled, so a repeat of the same event within one second is not logged again.
                eventLogTrack("EFB25");
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("app.button", "提问类别");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈", params1);
                break;

            case SUGGESTION:
                ProductData productSuggestion = gateModel.getProductData();
                // Same current-device rule as for error reports, with suggestion wording.
                if (productSuggestion != null && !ProductExtension.isCurrentDevice(productSuggestion)) {
                    SMToast.makeText(getActivity(),
                            SecUtilityWrapper.isTabletDevice() ? R.string.report_gate_suggestion_is_only_supported_from_this_device_for_tablet : R.string.report_gate_suggestion_is_only_supported_from_this_device, Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("app.button", "建议类别");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈", params2);
                break;
            default:
                break;
        }
        // Reached only through the break statements: ASK, SUGGESTION on the current device, and
        // any other type.
        categoryItemsArea.setVisibility(View.VISIBLE);
    }

    private boolean isErrorReport() {
        return openType == GateFeedbackType.ERROR;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        mIsPermissionShowing = false;
        switch (requestCode) {
            case 6001:
            case 10001:
                boolean granted = false;
                if (grantResult.length >= 1 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    doOpenTypeProc(true);
                }
                if (!granted) {
                    SCareLog.i(TAG, "no permission granted");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;

            default:
                SCareLog.i(TAG, "unknown requestCode:" + requestCode);
                break;
        }
    }

    /**
     * Builds the grid data. Indices 0 to 2 are the fixed categories with local drawables, and the
     * server categories from gateModel follow. onBindViewHolder and getClientAppNameFromArrayList
     * both rely on this order.
     */
    private void setupCategoryAreaLayout() {
        mRecyclerView = (RecyclerView) _rootView.findViewById(R.id.categoryIconArea);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.category_span_count)));

        allCategoryDataArray = new ArrayList<>();
        allCategoryDataArray.add(new CategoryData(getString(R.string.report_gate_screen_category_slow_down), R.drawable.sendfeedback_ic_slowphone));
        allCategoryDataArray.add(new CategoryData(getString(R.string.report_gate_screen_category_lockup_restarting), R.drawable.sendfeedback_ic_lockup));
        allCategoryDataArray.add(new CategoryData(getString(R.string.report_gate_screen_category_overheating), R.drawable.sendfeedback_ic_overheating));

        // Created before the server categories are appended; the adapter shares this list, so
        // those entries still show.
        mCategoryAdapter = new CategoryAdapter(allCategoryDataArray);

        List<CareCategory> mynormalCategoryList = gateModel.getNormalCategoryList();
        // With no server categories, only the three fixed entries are shown.
        if (!mynormalCategoryList.isEmpty()) {
            for (CareCategory category : mynormalCategoryList) {
                allCategoryDataArray.add(new CategoryData(category));
            }
        } else {
            SCareLog.e(TAG, "No category document found.");
        }
    }

    @Override
    public void updateActionBar() {
        if (getActivity() == null)
            return;

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null)
            return;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // Recomputed each time the action bar is set up, using the base fragment's safeContext.
        actionBarHeight = DeviceUtil.getActionBarHeight(safeContext);
        super.updateActionBar();
    }

    @Override
    public void onDestroy(){
        if (getActivity() == null) {
            return;
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That case is logged and super.onDestroy still runs.
        try {
            getActivity().unregisterReceiver(mGateCloseBr);
        } catch (IllegalArgumentException exception) {
            Log.debug(exception.getMessage());
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SFB3");
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:发送反馈");
    }

    /**
     * Does nothing when detached. Otherwise it shows a long toast, holds the dump uploader service
     * and makes the grid visible.
     */
    private void startLogDumpingAndUpdateView() {
        if (getActivity() == null) {
            return;
        }

        SMToast.makeText(getActivity(), getActivity().getString(
                        (SecUtilityWrapper.isTabletDevice() ? R.string.report_predump_start_toast_message_for_tablet : R.string.report_predump_start_toast_message)), Toast.LENGTH_LONG)
                .show();

        DumpUploader.serviceHold(getActivity(), true);
        categoryItemsArea.setVisibility(View.VISIBLE);
    }

    /**
     * A fixed entry has a drawable id and a null category. A server entry has img set to -1 and is
     * labelled with the category name, and the adapter loads its icon from the category's URL.
     */
    private static class CategoryData {
        CategoryData(CareCategory category) {
            this.img = -1;
            this.text = category.name();
            this.category = category;
        }

        CategoryData(String text, int icon) {
            this.text = text;
            this.img = icon;
        }

        CareCategory  category;
        String text;
        int img;
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private ArrayList<CategoryData> mDataSet;

        CategoryAdapter(ArrayList<CategoryData> myDataset) {
            mDataSet = myDataset;
        }

        /**
         * Maps a label to KEY_ASK_AND_REPORT_TYPE in initBundle: the slow-down label gives 1, the
         * application label gives 2, and any other or null name gives 0. Type 2 with an error
         * report routes the tap to ThirdAppReportActivity.
         */
        private void interceptSlowType(String typeName){
            String slowPhoneType = getString(R.string.report_gate_screen_category_slow_down);
            String applicationType = getString(R.string.report_gate_screen_category_application);
            if (typeName != null && typeName.equals(slowPhoneType)) {
                initBundle.putInt("KEY_ASK_AND_REPORT_TYPE", 1);
            } else if (typeName != null && typeName.equals(applicationType)){
                initBundle.putInt("KEY_ASK_AND_REPORT_TYPE", 2);
            } else {
                initBundle.putInt("KEY_ASK_AND_REPORT_TYPE", 0);
            }
        }

        /**
         * Valid for the fixed entries at indices 0 to 2, whose text is the localized label.
         */
        private String getClientAppNameFromArrayList(int clientIndex){
            return allCategoryDataArray.get(clientIndex).text;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_listitem_gate_screen_category_type, parent, false);
            return new CategoryAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
            // Positions 0 to 2 get FIXED_CATEGORY_BASE plus the position; position 1 becomes
            // 1000001. Later positions get the server category id, or position minus 2 when the
            // entry has no category.
            if (position < 3) {
                holder.categoryItemView.setTag(FIXED_CATEGORY_BASE + position);
            } else if (position <= allCategoryDataArray.size() - 1) {
                final CategoryData data = allCategoryDataArray.get(position);
                if (data != null && data.category != null) {
                    holder.categoryItemView.setTag( data.category.id());
                } else {
                    holder.categoryItemView.setTag(position - 2);
                }
            } else {
                holder.categoryItemView.setTag(position - 2);
            }

            holder.mTextView.setText(mDataSet.get(position).text);
            AccessibilityUtil.setAccessibilityElementTypeToButton(holder.categoryItemView);
            holder.categoryItemView.setContentDescription(mDataSet.get(position).text);

            // A non-negative img is a local drawable. Otherwise Glide loads the category icon URL
            // and caches the fetched data on disk; an entry with neither keeps whatever image the
            // recycled holder had.
            if (mDataSet.get(position).img >= 0) {
                holder.mImageView.setImageResource(mDataSet.get(position).img);
            } else {
                if (mDataSet.get(position).category != null) {
                    final String url = mDataSet.get(position).category.icon();
                    Glide.with(requireContext()).load(url)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                            .into(holder.mImageView);
                }
            }

            // The same tint is applied to local and remote icons alike.
            holder.mImageView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.feedback_icon_normal), PorterDuff.Mode.SRC_IN);
        }
        @Override
        public int getItemCount() {
            return mDataSet.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View categoryItemView;
            TextView mTextView;
            ImageView mImageView;

            ViewHolder(View v) {
                super(v);
                categoryItemView = v;
                mImageView = (ImageView) v.findViewById(R.id.keyIcon);
                mTextView = (TextView) v.findViewById(R.id.buttonName);
                // Every holder shares the adapter's one click listener, which reads the category
                // from the view's tag.
                v.setOnClickListener(categoryItemClickListener);
            }
        }

        private View.OnClickListener categoryItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Ignores taps while detached or on a view that has not been bound yet.
                if (getActivity() == null || v.getTag() == null)
                    return;
                final ProductData selItemData = gateModel.getProductData();

                if (selItemData == null) {
                    Log.error("no product selected");
                    return;
                }

                ArrayList<Integer> preDefinedLogTypes = new ArrayList<>();
                // Every tag set in onBindViewHolder is an Integer, so the cast unboxes it.
                gateModel.setCurSelCategoryType((int) v.getTag());
                CharSequence title = ((TextView)v.findViewById(R.id.buttonName)).getText();
                // Each tap starts from a copy of the fragment arguments, so keys written by an
                // earlier tap do not reach this composer.
                initBundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());

                UsabilityLogger.eventLog("SFB3", "EFB28", Integer.toString(gateModel.getCurSelCategoryType()));
                HashMap<String, Object> params = new HashMap<>();
                params.put("app.button", title == null ? "空" : title.toString());
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈", params);

                // Tags below FIXED_CATEGORY_BASE are server category ids.
                if (gateModel.getCurSelCategoryType() < FIXED_CATEGORY_BASE) {
                    if (initBundle == null) {
                        initBundle = new Bundle();
                    }

                    // localCategory is the id plus 2; for example, category id 5 gives 7.
                    initBundle.putInt("localCategory", gateModel.getCurSelCategoryType() + 2);
                    initBundle.putInt("categoryId", gateModel.getCurSelCategoryType());
                    initBundle.putInt("FragmentOpenType", openType.getOpenType().ordinal());
                    // Only server categories have a non-null category. The first one whose id
                    // equals the tag sets SubTitle and the ask-and-report type. If none matches,
                    // neither is set.
                    for (int index = 0; index < allCategoryDataArray.size(); index++) {
                        if (allCategoryDataArray.get(index).category != null) {
                            if (allCategoryDataArray.get(index).category.id() == gateModel.getCurSelCategoryType()) {
                                String subTitles = allCategoryDataArray.get(index).category.name();
                                initBundle.putString("SubTitle", subTitles);
                                interceptSlowType(subTitles);
                                break;
                            }

                        }
                    }

                    initBundle.putLong("productId", selItemData.getProductId());

                    // Log types named by the server configuration for this category; only error
                    // reports start collecting them early.
                    final List<LogType> allLogTypes = getLogType(gateModel.getCurSelCategoryType());
                    if (isErrorReport()) {
                        DumpUploader.preCollect(getActivity(), allLogTypes);
                        DumpUploader.serviceHold(getActivity(), true);
                    }
                } else  { // built-in client app categories, tagged from FIXED_CATEGORY_BASE on
                    // For example, tag 1000001 gives index 1, the second fixed entry.
                    final int clientAppIndex = gateModel.getCurSelCategoryType() - FIXED_CATEGORY_BASE;

                    switch (clientAppIndex) {
                        case 0:
                            clientAppId = "PERFORMANCE_APP_ID_PLACEHOLDER";
                            clientAppPackageName = "com.samsung.android.system.performance";
                            clientAppName = getClientAppNameFromArrayList(clientAppIndex);
                            // The version sent is this app's own version code, for all three fixed
                            // entries.
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());

                            preDefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            preDefinedLogTypes.add(LogType.KERNEL.ordinal());
                            preDefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            preDefinedLogTypes.add(LogType.DROPBOX.ordinal());
                            preDefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            preDefinedLogTypes.add(LogType.ABOX.ordinal());
                            preDefinedLogTypes.add(LogType.BIXBY_SEARCH.ordinal());
                            preDefinedLogTypes.add(LogType.SFS.ordinal());
                            preDefinedLogTypes.add(LogType.TRACE.ordinal());
                            break;
                        case 1:
                            clientAppId = "PLATFORM_APP_ID_PLACEHOLDER";
                            clientAppPackageName = "com.samsung.android.system.platform";
                            clientAppName = getClientAppNameFromArrayList(clientAppIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());

                            preDefinedLogTypes.add(LogType.SYSTEM.ordinal());
                            preDefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            preDefinedLogTypes.add(LogType.KERNEL.ordinal());
                            preDefinedLogTypes.add(LogType.DROPBOX.ordinal());
                            preDefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            preDefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            preDefinedLogTypes.add(LogType.BIXBY_SEARCH.ordinal());
                            preDefinedLogTypes.add(LogType.ABOX.ordinal());
                            preDefinedLogTypes.add(LogType.SFS.ordinal());
                            break;
                        case 2:
                            clientAppId = "POWER_APP_ID_PLACEHOLDER";
                            clientAppPackageName = "com.samsung.android.system.power";
                            clientAppName = getClientAppNameFromArrayList(clientAppIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());

                            preDefinedLogTypes.add(LogType.SFS.ordinal());
                            preDefinedLogTypes.add(LogType.BIXBY_SEARCH.ordinal());
                            preDefinedLogTypes.add(LogType.ABOX.ordinal());
                            preDefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            preDefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            preDefinedLogTypes.add(LogType.CP_MODEM.ordinal());
                            preDefinedLogTypes.add(LogType.KERNEL.ordinal());
                            preDefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            break;
                    }

                    if (initBundle == null) {
                        initBundle = new Bundle();
                    }

                    initBundle.putString("packageName", clientAppPackageName);
                    initBundle.putString("appId", clientAppId);
                    initBundle.putString("appName", clientAppName);
                    // Run on the fixed label, so the slow-down entry sets type 1 and the others
                    // set 0.
                    interceptSlowType(clientAppName);
                    initBundle.putString("appVersion", clientAppVersion);
                    initBundle.putString("feedbackType", openType.getFeedbackType());
                    initBundle.putInt("localCategory", clientAppIndex);
                    initBundle.putIntegerArrayList("PreDefinedLogTypes", preDefinedLogTypes);
                    // Fixed entries always send categoryId 1 and the APP_FEEDBACK open type,
                    // whatever openType is.
                    initBundle.putInt("categoryId", 1);
                    initBundle.putInt("caller", ComposerDataConst.Caller.GATE.ordinal());
                    initBundle.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
                    initBundle.putLong("productId", selItemData.getProductId());

                    if (isErrorReport()) {
                        DumpUploader.preCollect(getActivity(), LogType.intToType(preDefinedLogTypes));
                        DumpUploader.serviceHold(getActivity(), true);
                    }
                }

                if (getActivity() != null) {
                    // getInt returns 0 when the key is absent, which routes to ReportActivity.
                    // Only type 2 on an error report goes to ThirdAppReportActivity, and that
                    // activity is started without waiting for a result.
                    if ((initBundle.getInt("KEY_ASK_AND_REPORT_TYPE") == 2) && isErrorReport()) {
                        Intent intent = new Intent(getActivity(), ThirdAppReportActivity.class);
                        intent.putExtras(initBundle);
                        Utility.startActivitySafely(getActivity(), intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        intent.putExtras(initBundle);
                        startActivityForResult(intent, REQUEST_CODE_COMPOSER_ASK);
                    }
                } else {
                    SCareLog.e(TAG, "can not start ask compose : activity is null");
                }
            }
        };
    }

    /**
     * Finishes the host activity on any non-null intent delivered for the close action.
     */
    private final BroadcastReceiver mGateCloseBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Releases the dump uploader hold taken for error reports. It does not finish or navigate
     * itself.
     */
    public void onBackPressed() {
        if (getActivity() == null) {
            return;
        }

        if (isErrorReport() && getActivity() != null) {
            DumpUploader.serviceHold(getActivity(), false);
        }
    }

    /**
     * Looks up the category in the global configuration data and converts its log type names to
     * LogType values. Names that LogType does not contain are skipped, and valueOf failures are
     * logged and skipped. A missing configuration, category or name list gives an empty list.
     */
    private List<LogType> getLogType(int categoryId) {
        List<LogType> logTypes = new ArrayList<>();
        ConfigurationData configurationData = ((ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData());
        CareCategory careCategory = null;
        if (configurationData != null) {
            careCategory = configurationData.getCategory(categoryId);
        }

        if (careCategory != null) {
            List<String> logTypeStrings = careCategory.logTypes();
            if (logTypeStrings != null && !logTypeStrings.isEmpty()) {
                for (String logName : logTypeStrings) {
                    LogType logType = null;
                    try {
                        if (LogType.contains(logName)) {
                            logType = LogType.valueOf(logName);
                        }
                    } catch (Exception e) {
                        Log.error(e.getMessage(), e);
                    }
                    if (logType != null) {
                        logTypes.add(logType);
                    }
                }
            }
        }

        return logTypes;
    }

    /**
     * Opens the ask-and-report composer through the link handler with the GATE_ASK open type, the
     * gate caller and the ask subtitle; it needs no fragment instance.
     */
    public static void launchAskAndReportComposer(Context context, long productId) {
        Bundle intentExtras = new Bundle();
        intentExtras.putLong("productId", productId);
        intentExtras.putInt("caller", ComposerDataConst.Caller.GATE.ordinal());
        intentExtras.putInt("FragmentOpenType", FeedbackComposerOpenType.GATE_ASK.ordinal());
        intentExtras.putString("SubTitle", context.getString(R.string.ask));

        PerformLinkExtKt.linkFor(context, "voc://view/askandreport", intentExtras);
    }

    /**
     * Called from the observer each time the model finishes an update. An empty list leaves the
     * FAQ section as it was. The "more" link shows when the model's total exceeds the items
     * returned; for example, 12 total and 5 returned shows it.
     */
    private void updateFaqList() {
        if (getActivity() == null) {
            return;
        }

        ArrayList<GateModel.FaqItem> faqList = gateModel.getFaqList();
        if (!faqList.isEmpty()) {
            _rootView.findViewById(R.id.faq).setVisibility(View.VISIBLE);
            View view_more = _rootView.findViewById(R.id.view_more);
            if (view_more != null) {
                if (gateModel.getTotalFaqCount() > faqList.size()) {
                    view_more.setVisibility(View.VISIBLE);
                } else {
                    view_more.setVisibility(View.GONE);
                }
            }
            RecyclerView rv_faqlist = (RecyclerView)_rootView.findViewById(R.id.faqlist);
            // Guards against adding a second divider, since this method runs on every model update
            // while the adapter is replaced each time.
            if (rv_faqlist.getItemDecorationCount() == 0) {
                rv_faqlist.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
            }
            rv_faqlist.setHasFixedSize(true);
            rv_faqlist.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_faqlist.setAdapter(new FeedbackFaqListAdapter(faqList));
        }
    }

    /**
     * Logs unless the same event id was logged less than FAST_TRACK_DELAY_TIME ago. The time is
     * updated only when a log is written: EFB25 at 0 ms is logged, at 600 ms it is skipped, and at
     * 1200 ms it is logged.
     */
    private void eventLogTrack(String eventId) {
        final long currentTime = System.currentTimeMillis();
        if (currentTime - lastTrackTime > FAST_TRACK_DELAY_TIME || !lastTrackEventId.equals(eventId)) {
            UsabilityLogger.eventLog("SFB3", eventId);
            lastTrackTime = currentTime;
            lastTrackEventId = eventId;
        }
    }

    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {
        ArrayList<GateModel.FaqItem> mItemList = null;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> item) {
            mItemList = item;
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public FeedbackFaqVH onCreateViewHolder(ViewGroup viewGroup, final int position) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.basic_simple_list_item_1, viewGroup, false);
            return new FeedbackFaqVH(v);
        }

        @Override
        public void onBindViewHolder(FeedbackFaqVH itemHolder, final int position) {
            TextView itemTextView = (TextView)itemHolder.itemView;
            GateModel.FaqItem faq = (GateModel.FaqItem)mItemList.get(position);
            itemTextView.setText(faq.title);
            itemTextView.setFocusable(true);
            itemTextView.setClickable(true);

            // The FAQ id is kept in the tag and passed as "id" when the FAQ link is opened, with
            // SFB3 as the referer.
            itemTextView.setTag(faq.id);
            itemTextView.setOnClickListener(view -> {
                Bundle info = new Bundle();
                info.putInt("id", (int) view.getTag());
                info.putString("referer", "SFB3");
                LinkCenter.getInstance().performLink(safeContext, "voc://view/faq", info);
                UsabilityLogger.eventLog("SFB3", "EFB24");
            });
        }

        class FeedbackFaqVH extends RecyclerView.ViewHolder {
            FeedbackFaqVH(View v) {
                super(v);
            }
        }
    }
}
