/*
 * Shows the feedback gate screen: a list of feedback categories and, once GateModel finishes
 * loading, a list of FAQ entries. The open type comes from saved state or the fragment arguments
 * and sets the title and the checks run in doOpenTypeProc, such as storage permission for error
 * reports and a current-device check. Tapping a category builds a bundle from the arguments and
 * opens the composer through ActionUri.ASK_AND_REPORT. For error reports, DumpUploader is told to
 * pre-collect logs and hold its service first. The other open types release that hold instead, as
 * does onBackPressed.
 */
package com.samsung.android.voc.feedback.gate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.constant.GateBundleKey;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.BanUserDialogFragment;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.data.ConfigDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.feedback.FeedbackSurveyLoader;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.log.dumpuploader.DumpUploader;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GateFragment extends BaseFragment {

    /**
     * Bundle key under which onSaveInstanceState stores openType as its enum ordinal; onCreateView
     * reads it back.
     */
    private static final String SELECTED_TYPE = "SELECTED_TYPE";

    /**
     * Configuration source that getLogType uses to look up a service category's log type names.
     */
    private final ConfigurationDataManager configManager = DIAppKt.getConfigDataManager();
    private RecyclerView.Adapter mCategoryAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Shared by CategoryAdapter and the click handler. Entries 0 to 2 are the built-in categories
     * and the rest come from GateModel's normal category list, so a list index always equals the
     * adapter position.
     */
    private ArrayList<CategoryData>allCategoryDataArray;
    private GateModel gateModel = null;
    private ViewGroup _rootView;
    private View categoryItemsArea = null;
    /**
     * Starts as the fragment arguments. Each category click replaces it with a fresh copy, and
     * updateFaqList checks it for the diagnosis-result key.
     */
    private Bundle initBundle = null;
    /**
     * Stays ERROR when there is neither saved state nor arguments, so that case takes the
     * storage-permission path.
     */
    private GateFeedbackType openType = GateFeedbackType.ERROR;

    /**
     * The four client app fields are set only when one of the three built-in categories is
     * clicked, and are then copied into the composer bundle.
     */
    private String clientAppId = "";
    private String clientAppPackageName = "";
    private String clientAppName = "";
    private String clientAppVersion = "";

    /**
     * Ignores notifications while the model is still loading. After loading it rebuilds the FAQ
     * list and hides the progress view that onCreateView showed.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (gateModel.isLoading()) {
                MLog.error("loading");
                return;
            }
            MLog.debug("gateModel updated");
            updateFaqList();

            _rootView.findViewById(R.id.progress).setVisibility(View.GONE);

        }
    };

    /**
     * Finishes the host activity when a "CloseGate" broadcast arrives and ignores a null intent.
     * It is registered in onCreateView and unregistered in onDestroy.
     */
    private final BroadcastReceiver mGateCloseBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent == null)
                return;

            if(getActivity() != null) {
                getActivity().finish();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the survey load here; onDestroyView cancels it.
        FeedbackSurveyLoader.request();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gate, container, false);
        Utility.setListWidth(_rootView.findViewById(R.id.nestedScrollView));

        initBundle = getArguments();
        // The observer is attached right after the model is built and removed in onDestroyView,
        // just before gateModel.close().
        gateModel = new GateModel(initBundle, false);
        gateModel.addObserver(mObserver);
        gateModel.restoreState(savedInstanceState);

        // Saved state takes priority over the arguments. Both hold plain ordinals: the saved value
        // indexes GateFeedbackType directly, while the argument indexes FeedbackComposerOpenType
        // and goes through fromOpenType. For example, a saved 1 becomes
        // GateFeedbackType.values()[1], so reordering either enum changes which type a stored
        // number means.
        if (savedInstanceState != null) {
            int openTypeInt = savedInstanceState.getInt(SELECTED_TYPE);
            openType = GateFeedbackType.values()[openTypeInt];
        } else if(initBundle != null) {
            int openTypeInt = initBundle.getInt(GateBundleKey.COMPOSER_OPEN_TYPE.toString());
            openType = GateFeedbackType.fromOpenType(FeedbackComposerOpenType.values()[openTypeInt]);
        } else {
            MLog.error("no argument");
        }

        MLog.info("openType: " + openType);

        // The title string is used for the activity title and also passed to the permission dialog
        // in doOpenTypeProc.
        _title = getResources().getString(openType.getTitle());
        categoryItemsArea = _rootView.findViewById(R.id.categoryItemsArea);

        updateActionBar();
        setHasOptionsMenu(true);

        if (getActivity() != null) {
            getActivity().setTitle(_title);
        }

        // Fills the category list and builds the adapter but does not attach it; doOpenTypeProc
        // attaches it after view state is restored.
        setupCategoryAreaLayout();
        IntentFilter filter = new IntentFilter("CloseGate");
        // With a null scheduler, onReceive runs on the main thread, so finishing the activity
        // there is done on the UI thread.
        getActivity().registerReceiver(mGateCloseBr, filter, null, null);

        // The progress view is shown only while loading; mObserver hides it when loading ends.
        if(gateModel.isLoading()) { // Loading 상태인 경우 Progress 를 표시 한다.
            _rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        // The "view more" row starts hidden, and updateFaqList shows it only when more FAQs exist
        // than are listed. A click logs an event and opens RecentImprovementActivity for the
        // model's product id.
        View viewMoreItem = _rootView.findViewById(R.id.view_more);
        if(viewMoreItem != null) {
            viewMoreItem.setVisibility(View.GONE);
            viewMoreItem.setOnClickListener(v -> {
                DIUsabilityLogKt.eventLog("SFB3", "EFB23");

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
        gateModel.deleteObserver(mObserver);
        gateModel.close();
        // Pairs with the request made in onCreate.
        FeedbackSurveyLoader.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gateModel.saveState(outState);
        // This is the ordinal read back under SELECTED_TYPE in onCreateView.
        outState.putInt(SELECTED_TYPE, openType.ordinal());
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The lifecycle calls this after onCreateView on every view creation, including the first
        // one with a null bundle. So mRecyclerView and mCategoryAdapter already exist when
        // doOpenTypeProc runs.
        doOpenTypeProc();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // List width depends on the screen configuration, so it is applied again after a change.
        Utility.setListWidth(_rootView.findViewById(R.id.nestedScrollView));
    }

    /**
     * Attaches the category adapter and then applies the open type's rules. ASK logs and reaches
     * the common tail. SUGGESTION first requires the current device. ERROR requires storage
     * permission and the current device, and on success starts pre-dumping. Every ERROR branch
     * returns, so ERROR never reaches the tail. The tail releases the dump hold and shows the
     * category area.
     */
    private void doOpenTypeProc() {
        mRecyclerView.setAdapter(mCategoryAdapter);
        switch (openType) {
            case ASK:
                DIUsabilityLogKt.eventLog("SFB3", "EFB25");
                break;

            case ERROR:
                // Request code 6001 is the one onRequestPermissionsResult checks. The dialog
                // listener finishes the activity only if it is still alive, so it cannot act on a
                // finishing or destroyed activity.
                if(!PermissionUtil.isStoragePermissionAllowed(
                        getActivity(),
                        this,
                        _title,
                        6001,
                        (dialogInterface, i) -> {
                            Activity activity = getActivity();
                            if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                activity.finish();
                            }
                        }
                    , true
                )) {
                    MLog.info("no permission granted");
                    // The categories stay hidden until the permission result comes back and
                    // doOpenTypeProc runs again.
                    categoryItemsArea.setVisibility(View.GONE);
                    return;
                } else if(!ProductDataExtensionKt.isCurrentDevice(gateModel.getProductData())) {
                    Toast.makeText(getActivity(), DeviceInfo.isTabletDevice() ? R.string.gate_error_report_is_only_supported_from_this_device_for_tablet: R.string.gate_error_report_is_only_supported_from_this_device, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    DIUsabilityLogKt.eventLog("SFB3", "EFB26");
                    startLogDumppingAndUpdatView();
                    return;
                }

            // After the current-device check passes, SUGGESTION logs and falls through to default,
            // then continues to the common tail below.
            case SUGGESTION:
                if(!ProductDataExtensionKt.isCurrentDevice(gateModel.getProductData())) {
                    Toast.makeText(getActivity(), DeviceInfo.isTabletDevice() ? R.string.gate_suggestion_is_only_supported_from_this_device_for_tablet: R.string.gate_suggestion_is_only_supported_from_this_device, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    DIUsabilityLogKt.eventLog("SFB3", "EFB27");
                }
            default:
                break;
        }

        // Every ERROR branch returns earlier, so this hold release runs for every other type that
        // gets here.
        if(!isErrorReport()) {
            if (getActivity() != null) {
                DumpUploader.serviceHold(getActivity(), false);
            }
        }

        categoryItemsArea.setVisibility(View.VISIBLE);
    }

    private boolean isErrorReport() {
        return openType == GateFeedbackType.ERROR;
    }

    /**
     * Only request 6001 with its first result granted reruns doOpenTypeProc. An empty
     * grantResults, as from a cancelled request, a denial or any other request code finishes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean permissionGranted = false;
        if (grantResults.length >= 1) {
            switch (requestCode) {
                case 6001:
                    if (PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                        permissionGranted = true;
                    }
                    break;
            }
        }

        if (permissionGranted) {
            doOpenTypeProc();
        } else {
            MLog.info("no permission granted");

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Adds the three built-in entries in a fixed order (slow down, lockup or restarting, heating),
     * and their positions 0 to 2 become the custom indexes in the click handler. Config categories
     * are appended after the adapter is created, and they still appear because the adapter holds
     * this same list object.
     */
    private void setupCategoryAreaLayout() {
        mRecyclerView = (RecyclerView) _rootView.findViewById(R.id.categoryIconArea);
        mRecyclerView.setHasFixedSize(true);

        allCategoryDataArray = new ArrayList<>();

        allCategoryDataArray.add(new CategoryData( getString(R.string.gate_screen_category_slow_down),
                R.drawable.sendfeedback_ic_slowphone));
        allCategoryDataArray.add(new CategoryData(getString(R.string.gate_screen_category_lockup_restarting),
                R.drawable.sendfeedback_ic_lockup));

        // Only the heating label differs between phones and tablets; the icon is the same.
        int heatingMessageId = R.string.diagnosis_heating_phone;
        if (DeviceInfo.isTabletDevice()) {
            heatingMessageId = R.string.diagnosis_heating_tablet;
        }
        allCategoryDataArray.add(new CategoryData(getString(heatingMessageId),
                R.drawable.sendfeedback_ic_overheating));
        mCategoryAdapter = new CategoryAdapter(allCategoryDataArray);

        List<CareCategory> categories = gateModel.getNormalCategoryList();
        if (!categories.isEmpty()) {
            categories.stream().forEach(categoryModel ->
                    allCategoryDataArray.add(new CategoryData(categoryModel)));

        } else {
            // With no config categories, only the three built-in entries are shown.
            MLog.error("No category document found.");
        }
    }

    @Override
    public void updateActionBar() {
        if (getActivity() == null)
            return;

        // The cast assumes the host is an AppCompatActivity; without an action bar the method
        // returns before the base class updates it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null)
            return;

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_TITLE);
        super.updateActionBar();
    }

    /**
     * One category row. Config entries carry their CareCategory and img -1, so binding loads a
     * remote icon. Built-in entries carry a drawable id and a null category.
     */
    private static class CategoryData {
        CareCategory category;
        String text;
        int img;

        CategoryData(CareCategory category) {
            img = -1;
            text = category.name();
            this.category = category;
        }

        CategoryData(String text, int img) {
            this.text = text;
            this.img = img;
        }
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private ArrayList<CategoryData> mDataset;

        /**
         * Reads the tag that onBindViewHolder set. Tags below 1000000 are service category ids,
         * and tags from 1000000 up are built-in entries at that offset. A banned user gets the ban
         * dialog and no composer opens.
         */
        private View.OnClickListener categoryItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A view without a tag has not been bound yet and is ignored.
                if(getActivity() == null || view.getTag() == null)
                    return;

                int categoryId;

                ProductData productData = gateModel.getProductData();
                if(ConfigDataWrapper.isUserBanFeedback()) {
                  new BanUserDialogFragment().show(getActivity().getSupportFragmentManager(), BanUserDialogFragment.class.getName());
                  return;
                }
                ArrayList<Integer> logtypes = new ArrayList<>();
                gateModel.setCurSelCategoryType(((int) view.getTag()));
                DIUsabilityLogKt.eventLog("SFB3", "EFB28", Integer.toString(gateModel.getCurSelCategoryType()));
                // Each click starts from a copy of the fragment arguments, so keys written by an
                // earlier click do not reach this composer.
                initBundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());

                // This is the service category path; the tag is a real category id.
                if(gateModel.getCurSelCategoryType() < 1000000){
                    if(initBundle == null) {
                        initBundle = new Bundle();
                    }

                    // 서비스 카테고리 선택
                    categoryId = gateModel.getCurSelCategoryType();
                    initBundle.putInt("categoryId",categoryId);
                    initBundle.putInt("surveyCategoryId", categoryId);
                    initBundle.putInt("caller", ComposerDataConst.Caller.GATE.ordinal());
                    initBundle.putInt("FragmentOpenType", openType.getOpenType().ordinal());
                    // SubTitle comes from the first entry whose category id matches. If none
                    // matches, SubTitle keeps whatever value the copied arguments had, or stays
                    // absent.
                    for (int i = 0; i < allCategoryDataArray.size(); i++) {
                        if ((allCategoryDataArray.get(i)).category != null &&
                                (allCategoryDataArray.get(i)).category.id() == gateModel.getCurSelCategoryType()) {
                            initBundle.putString("SubTitle", (allCategoryDataArray.get(i)).category.name());
                            break;
                        }
                    }

                    initBundle.putLong("productId", productData.getProductId());
                    // Predefined log types come from the configuration for this id. For error
                    // reports they are pre-collected and the service hold is set before the
                    // composer opens; other types only open the composer.
                    List<LogType> dumpPreDefinedLogTypes = getLogType(gateModel.getCurSelCategoryType() );
                    if (isErrorReport()) {
                        DumpUploader.preCollect(getActivity(), dumpPreDefinedLogTypes);
                        DumpUploader.serviceHold(getActivity(), true);
                    }

                    ActionUri.ASK_AND_REPORT.perform(getActivity(), initBundle);
                } else { //customized category selected
                    // For example, tag 1000002 gives index 2, the third built-in entry (heating),
                    // which sets up the third client package below.
                    int customCategoryIndex = gateModel.getCurSelCategoryType() - 1000000;
                    switch (customCategoryIndex) {
                        case 0:
                            clientAppId = "<performance-app-id>";
                            clientAppPackageName = "com.samsung.android.system.performance";
                            // Works because custom indexes 0 to 2 match the first three list
                            // entries, which are the built-in ones.
                            clientAppName = getClientAppNameFromArrayList(customCategoryIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());
                            // The bundle stores log types as ordinals, and LogType.intToType
                            // converts them back for pre-collection further down.
                            logtypes.add(LogType.FULLDUMP.ordinal());
                            logtypes.add(LogType.KERNEL.ordinal());
                            logtypes.add(LogType.FILE_SYSTEM.ordinal());
                            logtypes.add(LogType.DROPBOX.ordinal());
                            logtypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            logtypes.add(LogType.ABOX.ordinal());
                            logtypes.add(LogType.BIXBY_SEARCH.ordinal());
                            logtypes.add(LogType.SFS.ordinal());
                            logtypes.add(LogType.CP_MODEM.ordinal());
                            break;
                        case 1:
                            clientAppId = "<platform-app-id>";
                            clientAppPackageName = "com.samsung.android.system.platform";
                            clientAppName = getClientAppNameFromArrayList(customCategoryIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());
                            logtypes.add(LogType.FULLDUMP.ordinal());
                            logtypes.add(LogType.SYSTEM.ordinal());
                            logtypes.add(LogType.KERNEL.ordinal());
                            logtypes.add(LogType.FILE_SYSTEM.ordinal());
                            logtypes.add(LogType.DROPBOX.ordinal());
                            logtypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            logtypes.add(LogType.ABOX.ordinal());
                            logtypes.add(LogType.BIXBY_SEARCH.ordinal());
                            logtypes.add(LogType.SFS.ordinal());
                            logtypes.add(LogType.CP_MODEM.ordinal());
                            break;
                        case 2:
                            clientAppId = "<power-app-id>";
                            clientAppPackageName = "com.samsung.android.system.power";
                            clientAppName = getClientAppNameFromArrayList(customCategoryIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());
                            logtypes.add(LogType.FULLDUMP.ordinal());
                            logtypes.add(LogType.KERNEL.ordinal());
                            logtypes.add(LogType.FILE_SYSTEM.ordinal());
                            logtypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            logtypes.add(LogType.ABOX.ordinal());
                            logtypes.add(LogType.BIXBY_SEARCH.ordinal());
                            logtypes.add(LogType.CP_MODEM.ordinal());
                            break;
                    }

                    if(initBundle == null) {
                        initBundle = new Bundle();
                    }

                    initBundle.putString("packageName", clientAppPackageName);
                    initBundle.putString("appId", clientAppId);
                    initBundle.putString("appName",  clientAppName);
                    initBundle.putString("appVersion", clientAppVersion);
                    initBundle.putString("feedbackType", openType.getFeedbackType());
                    initBundle.putIntegerArrayList("PreDefinedLogTypes", logtypes);
                    // categoryId is fixed at 1 on this path, while the survey id keeps the full
                    // tag, for example 1000001. The composer opens as APP_FEEDBACK whatever
                    // openType is, though feedbackType still carries it.
                    initBundle.putInt("categoryId", 1);
                    initBundle.putInt("surveyCategoryId", gateModel.getCurSelCategoryType());
                    initBundle.putInt("caller", ComposerDataConst.Caller.GATE.ordinal());
                    initBundle.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
                    initBundle.putLong("productId", productData.getProductId());

                    if (isErrorReport()) {
                        DumpUploader.preCollect(getActivity(), LogType.intToType(logtypes));
                        DumpUploader.serviceHold(getActivity(), true);
                    }

                    ActionUri.ASK_AND_REPORT.perform(getActivity(), initBundle);
                }
            }
        };

        /**
         * The index must be 0 to 2, the built-in entries, or the text returned belongs to some
         * other category.
         */
        private String getClientAppNameFromArrayList(int index) {
            return allCategoryDataArray.get(index).text;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View categoryItemView;

            TextView mTextView;
            ImageView mImageView;

            ViewHolder(View v) {
                super(v);
                categoryItemView = v;
                mImageView = v.findViewById(R.id.keyIcon);
                mTextView = v.findViewById(R.id.buttonName);
                // All holders share one listener, and the tag set at bind time tells their rows
                // apart.
                v.setOnClickListener(categoryItemClickListener);
            }
        }

        CategoryAdapter(ArrayList<CategoryData> myDataset) {
            mDataset = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @NonNull
        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_gate_screen_category_type, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Assigns the tag the click handler decodes. Positions 0 to 2 get 1000000 plus the
         * position, for example position 1 gives 1000001. Later positions get their category id,
         * for example 37. An entry without a category gets position minus 2 as a fallback.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if(position  < 3) {
                holder.categoryItemView.setTag(1000000 + position);
            }
            else {
                if(position <= allCategoryDataArray.size() - 1) {
                    CategoryData data = allCategoryDataArray.get(position);
                    if(data != null && data.category != null) {
                        holder.categoryItemView.setTag(data.category.id());
                    } else {
                        holder.categoryItemView.setTag(position - 2);
                    }
                } else {
                    holder.categoryItemView.setTag(position - 2);
                }
            }
            // The same text serves as the label and the accessibility description, so screen
            // readers announce the category name as a button.
            holder.mTextView.setText(mDataset.get(position).text);
            AccessibilityUtil.setAccessibilityElementTypeToButton(holder.categoryItemView);
            holder.categoryItemView.setContentDescription(mDataset.get(position).text);

            // A built-in drawable is used when img is set. Otherwise Glide loads the category's
            // icon URL, caching the retrieved source data on disk.
            if (mDataset.get(position).img >= 0) {
                holder.mImageView.setImageResource(mDataset.get(position).img);
            } else if (mDataset.get(position).category != null) {
                String url = mDataset.get(position).category.icon();
                Glide.with(requireContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(holder.mImageView);
            }
            // Both local and remote icons get the same tint through SRC_IN.
            holder.mImageView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.feedback_icon_normal), PorterDuff.Mode.SRC_IN);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }

    /**
     * Unregisters the close receiver. The platform throws IllegalArgumentException for a receiver
     * that is not registered, and that case is only logged.
     */
    @Override
    public void onDestroy() {
        if(getActivity() == null)
            return;

        try {
            getActivity().unregisterReceiver(mGateCloseBr);
        } catch (IllegalArgumentException e) {
            MLog.debug(e.getMessage());
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SFB3");
    }

    /**
     * Tells the user log dumping has started, holds the dump service and reveals the categories.
     * The method does nothing when the fragment is detached.
     */
    private void startLogDumppingAndUpdatView() {
        if(getActivity() == null)
            return;
        Snackbar.make(getActivity().getWindow().getDecorView(),
                getActivity().getString(DeviceInfo.isTabletDevice() ? R.string.predump_start_toast_message_for_tablet  : R.string.predump_start_toast_message),
                Snackbar.LENGTH_LONG)
                .show();
        DumpUploader.serviceHold(getActivity(), true);

        // Display category icon view
        categoryItemsArea.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a service category's configured log type names into LogType values. Names that
     * LogType.contains rejects, or that throw during lookup, are skipped. A null configuration, a
     * missing category or a null or empty name list gives an empty list. For example, names KERNEL
     * and DROPBOX give [KERNEL, DROPBOX].
     */
    private List<LogType> getLogType(int categoryID) {
        List<LogType> logTypes = new ArrayList<>();
        ConfigurationData data = configManager.getData();
        CareCategory category = null;
        if (data != null) {
            category = data.getCategory(categoryID);
        }
        if (category != null) {
            List<String> names = category.logTypes();
            if (names != null && !names.isEmpty()) {
                // type is reset on every path, so a rejected name never re-adds the previous
                // name's type.
                LogType type = null;
                for (String name : names) {
                    try {
                        if (LogType.contains(name)) {
                            type = LogType.valueOf(name);
                        } else {
                            type = null;
                        }
                    } catch (Exception e) {
                        MLog.error(e.getMessage(), e);
                        type = null;
                    }

                    if (type != null) {
                        logTypes.add(type);
                    }
                }
            }
        }
        return logTypes;
    }

    /**
     * Releases the dump service hold. This is not a lifecycle override, so the host must call it.
     */
    public void onBackPressed() {
        if(getActivity() == null)
            return;

        DumpUploader.serviceHold(getActivity(), false);
    }

    /**
     * Opens the composer in GATE_ASK mode with the "ask" subtitle and the product id, without
     * choosing a category.
     */
    static void launchAskAndReportComposer(Context context, long productId) {
        Bundle bundle = new Bundle();

        bundle.putLong("productId", productId);
        bundle.putInt("caller", ComposerDataConst.Caller.GATE.ordinal());
        bundle.putInt("FragmentOpenType", FeedbackComposerOpenType.GATE_ASK.ordinal());
        bundle.putString("SubTitle", context.getString(R.string.ask));

        ActionUri.ASK_AND_REPORT.perform(context, bundle);
    }

    /**
     * Each row is a single TextView tagged with its FAQ id. A tap opens that FAQ with this
     * screen's page code as referer and logs an event.
     */
    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {

        ArrayList<GateModel.FaqItem> mItems;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> item) {
            mItems = item;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        // Create new views (invoked by the layout manager)
        @NonNull
        @Override
        public GateFragment.FeedbackFaqListAdapter.FeedbackFaqVH onCreateViewHolder(@NonNull ViewGroup parent,
                                                                     int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.basic_simple_list_item_1, parent, false);
            return new GateFragment.FeedbackFaqListAdapter.FeedbackFaqVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull GateFragment.FeedbackFaqListAdapter.FeedbackFaqVH holder, int position) {

            TextView title = (TextView) holder.itemView;
            GateModel.FaqItem item = mItems.get(position);
            title.setText(item.title);
            title.setClickable(true);
            title.setFocusable(true);
            // The id is kept on the view so the click lambda reads it back from the tag instead of
            // capturing the position.
            title.setTag(item.id);
            title.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("id", (Integer)v.getTag());
                bundle.putString("referer", "SFB3");
                ActionUri.FAQ.perform(getActivity(), bundle);
                DIUsabilityLogKt.eventLog("SFB3", "EFB24");
            });
        }

        class FeedbackFaqVH extends RecyclerView.ViewHolder {
            FeedbackFaqVH(View view) {
                super(view);
            }
        }
    }

    /**
     * Does nothing when detached or when the arguments hold the diagnosis-result key. The section
     * appears only for a non-empty list. "View more" shows when the total exceeds the listed
     * items, for example 12 against 5, and is hidden for 5 against 5.
     */
    private void updateFaqList() {
        if(getActivity() == null)
            return;

        if(initBundle != null && initBundle.containsKey("keyFromDiagnosisResult")) {
            return;
        }

        ArrayList<GateModel.FaqItem> faq = gateModel.getFaqList();
        if (!faq.isEmpty()) {
            _rootView.findViewById(R.id.faq).setVisibility(View.VISIBLE);

            View view_more = _rootView.findViewById(R.id.view_more);
            if(view_more != null) {
                if(gateModel.getTotalFaqCount() > faq.size()) {
                    view_more.setVisibility(View.VISIBLE);
                }
                else {
                    view_more.setVisibility(View.GONE);
                }
            }

            RecyclerView faqlist = _rootView.findViewById(R.id.faqlist);
            // This can run on every model update, so the divider is added only once, while a new
            // adapter replaces the old one each time.
            if (faqlist.getItemDecorationCount() == 0) {
                faqlist.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
            faqlist.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            faqlist.setLayoutManager(layoutManager);

            faqlist.setAdapter(new FeedbackFaqListAdapter(faq));
        }
    }
}
