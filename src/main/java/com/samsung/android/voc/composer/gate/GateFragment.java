/*
 * Runs the gate screen where the user picks a feedback type (ask, report an error or suggest), a
 * product from a spinner and a category, then opens the composer through an action link with a
 * Bundle of extras. A GateModel holds the shared state: the product list, categories, FAQ list,
 * loading flag and current selections. It notifies an Observer that refreshes the FAQ list and
 * spinner once loading ends. Three category adapters share one list that holds three fixed items
 * followed by the model's categories. The report type passes a storage-permission check, a
 * current-device check and a log-consent step before categories are shown. onCreateView must build
 * the model and layouts before onViewCreated or onViewStateRestored apply a type.
 */
package com.samsung.android.voc.composer.gate;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.R;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.log.DumpUploader;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Also serves as the spinner's selection listener, so a product change goes through
 * onItemSelected.
 */
public class GateFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Created in onCreateView; the observer, listeners and lifecycle methods below use it without
     * a null check, so they rely on onCreateView having run first.
     */
    private GateModel gateModel = null;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAskAdapter;
    private RecyclerView.Adapter mOpinionAdapter;
    private RecyclerView.Adapter mReportAdapter;
    private ViewGroup _rootView;

    /**
     * Tags at or above this value mark the three fixed category items, and tag minus this value
     * gives their index 0 to 2; for example, tapping position 1 tags 1000001, which maps back to
     * index 1. Only tags below it take the model-category branch of the click listener.
     */
    private final int FIXED_CATEGORY_BASE = 1000000;

    private View categoryItemsArea = null;
    private FeedbackTypeIconAdapter mTypeIconAdapter;

    /**
     * Starts as the fragment arguments and is handed to GateModel; each category click replaces it
     * with a fresh copy before adding composer extras.
     */
    private Bundle initBundle = null;

    /**
     * Updates that arrive while the model is still loading are ignored; the first update after
     * loading refreshes the FAQ area and rebuilds the spinner, then hides the progress view shown
     * in onCreateView.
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
            updateProductList(false);

            _rootView.findViewById(R.id.progress).setVisibility(View.GONE);
        }
    };

    /**
     * True once the report type has been chosen and not yet rejected; category clicks use it to
     * decide whether to pre-collect dumps and hold the dump service, and doOpenTypeProc uses it to
     * decide whether to release the hold.
     */
    private boolean bIsErrorReportType = false;

    /**
     * Set by doOpenTypeProc; only when true is the chosen type saved across recreation, and only
     * then does switching to another device force the ask type.
     */
    private boolean typeSelected = false;
	private ArrayList<CategoryData> allCategoryDataArray;
    /**
     * Starts as ASK, which none of the switches in doOpenTypeProc or viewUpdate handle, so it has
     * no effect until a gate type is chosen.
     */
    private ComposerFragmentOpenType openType = ComposerFragmentOpenType.ASK;
    private Spinner mProductSpinner;

    /**
     * These four values are filled only by clicks on fixed items and live on the fragment, so a
     * later click overwrites what an earlier one set.
     */
    private String clientAppId = "";
    private String clientAppPackageName = "";
    private String clientAppName = "";
    private String clientAppVersion = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the model must exist before the category area reads its category
        // list and before the spinner reads its product list.
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gate, container, false);
        initBundle = getArguments();

        gateModel = new GateModel(initBundle, false);
        gateModel.addObserver(mObserver);
        // The observer is registered before saved state is restored into the model.
        gateModel.restoreState(savedInstanceState);

        _title = getResources().getString(R.string.clogin_gate_title);
        categoryItemsArea = _rootView.findViewById(R.id.category_item_area);

        // Sets the action bar options and the title text assigned just above.
        updateActionBar();
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            getActivity().setTitle(_title);
        }

        setupFeedbackTypeAreaLayout();
        setupCategoryAreaLayout();

        // The receiver matches only the "CloseGate" action, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("CloseGate");
        getActivity().registerReceiver(mGateCloseBr, filter, null, null);

        mProductSpinner = _rootView.findViewById(R.id.product_spinner);
        ArrayList<GateModel.ProductListItem> productList = gateModel.getProductList();
        ProductListAdapter adapter = new ProductListAdapter(productList);
        mProductSpinner.setAdapter(adapter);
        // An empty product list leaves the spinner without a selection; otherwise getPositionById
        // falls back to position 0 when the model's product id is not in the list.
        if (productList.size() > 0) {
            mProductSpinner.setSelection(adapter.getPositionById(gateModel.getProductId()));
        }

        mProductSpinner.setOnItemSelectedListener(this);

        // The progress view stays visible until the observer receives a non-loading update.
        if (gateModel.isLoading()) {
            _rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        TextView faqListSubTitle = _rootView.findViewById(R.id.faq_list_subtitle);
        if (faqListSubTitle != null) {
            faqListSubTitle.setText(R.string.composer_gate_faq_list_desc);
        }

        // Hidden at first; updateFaqList shows it only when the model reports more FAQs than the
        // list holds.
        View faqListViewMore = _rootView.findViewById(R.id.faq_more_view);
        if (faqListViewMore != null) {
            faqListViewMore.setVisibility(View.GONE);

            faqListViewMore.setOnClickListener(view -> {
                UsabilityLogger.eventLog("SFB3", "EFB23");

                Intent intent = new Intent(getActivity(), RecentImprovementActivity.class);
                getActivity().startActivity(intent);

            });
        }

        // The page is logged only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            UsabilityLogger.pageLog("SFB3");
        }
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the category recycler view and category area already exist;
        // NONE leaves the gate without a preselected type.
        ComposerFragmentOpenType type = gateModel.getInitComposerOpenType();
        if (type != ComposerFragmentOpenType.NONE) {
            onTypeSelected(type);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before the model is closed, so no update reaches views that have
        // been torn down.
        gateModel.deleteObserver(mObserver);
        gateModel.close();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        gateModel.saveState(outState);

        // The type is saved by ordinal and rebuilt with values()[type], which depends on the enum
        // order staying the same between save and restore.
        if (typeSelected) {
            outState.putInt("SELECTED_TYPE", openType.ordinal());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restoring re-runs doOpenTypeProc in full, so a saved report type goes through the
        // permission, device and consent checks again.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_TYPE")) {
            int type = savedInstanceState.getInt("SELECTED_TYPE");
            doOpenTypeProc(ComposerFragmentOpenType.values()[type]);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The grid's span count equals the adapter's item count, so every type button sits in one row;
     * for example, three buttons give three columns.
     */
    private void setupFeedbackTypeAreaLayout() {
        mTypeIconAdapter = new FeedbackTypeIconAdapter();

        RecyclerView typeList = _rootView.findViewById(R.id.feedback_type_area);
        typeList.addItemDecoration(new RoundedDecoration(getActivity(), true));
        typeList.setHasFixedSize(true);
        typeList.setLayoutManager(new GridLayoutManager(getActivity(), mTypeIconAdapter.getItemCount()));
        typeList.setAdapter(mTypeIconAdapter);
    }

    private void doOpenTypeProc(ComposerFragmentOpenType type) {
        // The type and typeSelected are recorded before any check, so a report choice that is
        // stopped below still counts as selected and is saved.
        this.openType = type;
        typeSelected = true;

        switch (openType) {
            case GATE_ASK:
                UsabilityLogger.eventLog("SFB3", "EFB25");
                mRecyclerView.setAdapter(mAskAdapter);
                bIsErrorReportType = false;
                break;
            case GATE_REPORT:
                // When the permission check returns false the method stops; request code 6001 is
                // what both result callbacks match to call back in with GATE_REPORT.
                if (!PermissionUtil.isPermissionAllowed(
                        getActivity(),
                        this,
                        getString(R.string.permission_dialog_msg, _title),
                        6001,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    return;
                }

                // A product that is not the current device stops the report with a toast, and the
                // tablet or phone text is chosen by device type; a null product passes this check.
                ProductData productData = ProductDataManager.getInstance().getProductData(gateModel.getProductId());
                if (productData != null && !productData.isCurrentDevice()) {
                    Toast.makeText(getActivity(),
                            SecUtilityWrapper.isTabletDevice() ?
                    R.string.composer_error_cannot_report_outside_device_on_tablet_string
                            : R.string.composer_error_cannot_report_outside_device_on_phone_string,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                UsabilityLogger.eventLog("SFB3", "EFB26");
                mRecyclerView.setAdapter(mReportAdapter);

                // Beta mode or a stored always-attach preference starts log collection at once;
                // otherwise the consent dialog decides.
                if (gateModel.isBetaMode()) {
                    startLogDumppingAndUpdatView(openType);
                } else {
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("logAlwaysAttach", false)) {
                        startLogDumppingAndUpdatView(openType);
                    } else {
                        showDumpLoggingAgreementDialog(getActivity(), new DumpLogAgreementDialogListener() {
                            @Override
                            public void onAccept(boolean always) {
                                startLogDumppingAndUpdatView(openType);
                                // The user's always choice is stored, so next time the dialog is
                                // skipped when it was checked.
                                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("logAlwaysAttach", always).apply();
                                if (!always) {
                                    // Passed later to the composer as CheckLogAttachAtThisTimeOnly
                                    // when consent covers only this report.
                                    gateModel.setCheckLogAttachAtThisTimeOnly(true);
                                }
                            }

                            @Override
                            public void onReject() {
                                bIsErrorReportType = false;
                            }

                            @Override
                            public void onCancel() {
                                bIsErrorReportType = false;
                            }
                        });
                    }
                }
                // Set as soon as the dialog is shown, before the user answers; reject or cancel
                // set it back to false later. The report path returns here, so the category area,
                // model type and icons are updated only by startLogDumppingAndUpdatView, never by
                // the shared steps below.
                bIsErrorReportType = true;
                return;

            case GATE_OPINION:
                // Suggestions get the same current-device check as reports but need no permission
                // or consent.
                productData = ProductDataManager.getInstance().getProductData(gateModel.getProductId());
                if (productData != null && !productData.isCurrentDevice()) {
                    Toast.makeText(getActivity(),
                            SecUtilityWrapper.isTabletDevice() ?
                    R.string.composer_error_cannot_suggest_outside_device_on_tablet_string
                            : R.string.composer_error_cannot_suggest_outside_device_on_phone_string,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                UsabilityLogger.eventLog("SFB3", "EFB27");
                mRecyclerView.setAdapter(mOpinionAdapter);
                bIsErrorReportType = false;
                break;
        }

        // Leaving for ask or suggest releases any dump-service hold taken earlier for a report.
        if (!bIsErrorReportType && getActivity() != null) {
            DumpUploader.serviceHold(getActivity(), false);
        }

        categoryItemsArea.setVisibility(View.VISIBLE);
        gateModel.setCurSelComposerOpenType(openType);

        viewUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array is ignored, so the report type is not re-entered.
        if (grantResults.length < 1) {
            return;
        }

        // Only the first result is read, which matches the single permission requested with code
        // 6001.
        if (6001 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doOpenTypeProc(ComposerFragmentOpenType.GATE_REPORT);
            }

            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() == null) {
            return;
        }

        // When a screen started with code 6001 returns, the permission is checked directly rather
        // than trusting resultCode.
        if (6001 == requestCode) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                doOpenTypeProc(ComposerFragmentOpenType.GATE_REPORT);
            }
            return;
        }
    }

    /**
     * Shared by every type button; the open type comes from the tag set in
     * FeedbackTypeIconAdapter.onBindViewHolder, and views without such a tag are ignored.
     */
    View.OnClickListener typeButtonClickListener = view -> {
        if (view.getTag() == null || !(view.getTag() instanceof ComposerFragmentOpenType)) {
            return;
        }
        onTypeSelected((ComposerFragmentOpenType) view.getTag());
    };

    private void onTypeSelected(ComposerFragmentOpenType type) {
        Log.info("type: " + type);
        // The FAQ area is hidden once a type is chosen, though a later model update that finds
        // FAQs shows it again through updateFaqList.
        _rootView.findViewById(R.id.faq_list_area).setVisibility(View.GONE);
        doOpenTypeProc(type);
    }

    /**
     * Maps the model's current open type to the icon that should look selected and redraws every
     * button; other types keep the previous selection.
     */
    private void viewUpdate() {
        if (mTypeIconAdapter == null) {
            return;
        }

        switch (gateModel.getCurSelComposerOpenType()) {
            case GATE_ASK:
                mTypeIconAdapter.setSelected(FeedbackType.ASK);
                break;

            case GATE_REPORT:
                mTypeIconAdapter.setSelected(FeedbackType.ERROR);
                break;

            case GATE_OPINION:
                mTypeIconAdapter.setSelected(FeedbackType.SUGGESION);
                break;
        }

        mTypeIconAdapter.notifyDataSetChanged();
    }

    /**
     * Holds one of two kinds of entry: a fixed item with display text and a drawable id, or a
     * model category whose name is the text and whose img stays -1 so its icon is loaded from the
     * category.
     */
    private static class CategoryData {

        String text;
        int img = -1;
        CareCategory category;

        CategoryData(CareCategory category) {
            this.text = category.name();
            this.category = category;
        }

        CategoryData(String text, int img) {
            this.text = text;
            this.img = img;
        }

    }

    /**
     * The order of positions is set by getFeedbackType, not by the order of these constants.
     */
    enum FeedbackType {
        NONE, ASK, ERROR, SUGGESION
    }

    /**
     * Draws the type buttons; the position-to-type mapping depends on beta mode, and the count
     * also depends on whether suggestions are shown.
     */
    class FeedbackTypeIconAdapter extends RecyclerView.Adapter<FeedbackTypeIconAdapter.VH> {

        FeedbackType mSelected = FeedbackType.NONE;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_type_list_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {

            // Each button's tag carries the open type that typeButtonClickListener passes on.
            switch (getFeedbackType(position)) {
                case ASK:
                    holder.itemView.setTag(ComposerFragmentOpenType.GATE_ASK);
                    holder.mName.setText(getString(R.string.composer_ask_questions_string));
                    holder.mSelectedName.setText(getString(R.string.composer_ask_questions_string));
                    holder.mIcon.setImageResource(R.drawable.ic_composer_left_ask);
                    break;

                case ERROR:
                    holder.itemView.setTag(ComposerFragmentOpenType.GATE_REPORT);
                    holder.mName.setText(getString(R.string.composer_report_error_string));
                    holder.mSelectedName.setText(getString(R.string.composer_report_error_string));
                    holder.mIcon.setImageResource(R.drawable.ic_composer_left_report);
                    break;

                case SUGGESION:
                    holder.itemView.setTag(ComposerFragmentOpenType.GATE_OPINION);
                    holder.mName.setText(getString(R.string.str_widget_suggest_menu));
                    holder.mSelectedName.setText(getString(R.string.str_widget_suggest_menu));
                    holder.mIcon.setImageResource(R.drawable.ic_composer_left_suggest);
                    break;

                default:
                    break;
            }

            holder.itemView.setOnClickListener(typeButtonClickListener);

            // The selected type gets an SRC_ATOP tint with the selected background and label,
            // while other types get SRC_IN and the normal ones; without an activity the colors
            // cannot be read and the visibility is left as it was.
            if (getActivity() != null) {
                if (getFeedbackType(position) == mSelected) {
                    holder.mIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.g), PorterDuff.Mode.SRC_ATOP);
                    holder.mNormalBg.setVisibility(View.GONE);
                    holder.mSelectedBg.setVisibility(View.VISIBLE);
                    holder.mName.setVisibility(View.GONE);
                    holder.mSelectedName.setVisibility(View.VISIBLE);
                } else {
                    holder.mIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.composer_category_icon_color),
                            PorterDuff.Mode.SRC_IN);
                    holder.mNormalBg.setVisibility(View.VISIBLE);
                    holder.mSelectedBg.setVisibility(View.GONE);
                    holder.mName.setVisibility(View.VISIBLE);
                    holder.mSelectedName.setVisibility(View.GONE);
                }
            }


        }

        @Override
        public int getItemCount() {

            // For example, normal mode with suggestions gives 3 buttons (ask, error, suggest),
            // without them 2 (ask, error); beta mode gives 2 (error, suggest) or 1 (error only),
            // because beta drops the ask position.
            int count = gateModel.isShowSuggestion() ? 3 : 2;
            if (gateModel.isBetaMode()) {
                count--;
            }

            return count;
        }

        /**
         * Any position the mapping does not cover returns NONE, which matches no selection and
         * binds no text or tag.
         */
        FeedbackType getFeedbackType(int position) {

            if (gateModel.isBetaMode()) {
                if (position == 0) {
                    return FeedbackType.ERROR;
                } else if (position == 1) {
                    return FeedbackType.SUGGESION;
                }
            } else {
                if (position == 0) {
                    return FeedbackType.ASK;
                } else if (position == 1) {
                    return FeedbackType.ERROR;
                } else if (position == 2) {
                    return FeedbackType.SUGGESION;
                }
            }

            return FeedbackType.NONE;
        }

        class VH extends RecyclerView.ViewHolder {
            TextView mName;
            TextView mSelectedName;
            ImageView mIcon;
            View mNormalBg;
            View mSelectedBg;

            VH(View itemView) {
                super(itemView);
                mName = itemView.findViewById(R.id.name);
                mSelectedName = itemView.findViewById(R.id.name_selected);
                mIcon = itemView.findViewById(R.id.icon);
                mNormalBg = itemView.findViewById(R.id.background);
                mSelectedBg = itemView.findViewById(R.id.background_selected);
            }
        }

        /**
         * Only stores the type; the caller must notify the adapter, as viewUpdate does.
         */
        public void setSelected(FeedbackType type) {
            mSelected = type;
        }
    }

    private void setupCategoryAreaLayout() {
        mRecyclerView = _rootView.findViewById(R.id.category_my_recycler_view);
        mRecyclerView.addItemDecoration(new RoundedDecoration(getActivity(), true));

        mRecyclerView.setHasFixedSize(true);

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        // Tablets show 4 category columns, phones 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), isTablet ? 4 : 3));

        // set top 3 fixed item
        allCategoryDataArray = new ArrayList<>();
        allCategoryDataArray.add(new CategoryData(getString(R.string.composer_intensive_cleaning_string), R.drawable.ic_composer_intensification));
        allCategoryDataArray.add(new CategoryData(getString(R.string.composer_battery_survey_string), R.drawable.ic_composer_battery));
        allCategoryDataArray.add(new CategoryData(getString(R.string.composer_network_diagnosis_string), R.drawable.ic_composer_nertwork));

        // all three adapters share the same category list
        mAskAdapter = new CategoryAdapter(allCategoryDataArray);
        mReportAdapter = new CategoryAdapter(allCategoryDataArray);
        mOpinionAdapter = new CategoryAdapter(allCategoryDataArray);

        // append the model's categories after the fixed items
        List<CareCategory> normalCategoryList = gateModel.getNormalCategoryList();
        // With no model categories, only the three fixed items are shown.
        if (normalCategoryList.size() > 0) {
            for (CareCategory category : normalCategoryList) {
                allCategoryDataArray.add(new CategoryData(category));
            }
        } else {
            Log.error("No category document found.");
        }
    }

    /**
     * Binds category tiles and launches the composer on click; binding and clicks index both its
     * own list and the shared allCategoryDataArray, which are the same list here.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private ArrayList<CategoryData> mDataset;

        public class ViewHolder extends RecyclerView.ViewHolder {
            View categoryItemView;
            TextView mTextView;
            ImageView mImageView;

            public ViewHolder(View categoryItemView) {
                super(categoryItemView);
                this.categoryItemView = categoryItemView;
                mImageView = categoryItemView.findViewById(R.id.icon_image);
                mTextView = categoryItemView.findViewById(R.id.name);

                // One listener serves every tile and tells them apart only by the tag set during
                // binding.
                categoryItemView.setOnClickListener(categoryItemClickListener);
            }
        }

        CategoryAdapter(ArrayList<CategoryData> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {

            View categoryItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.composer_list_item, parent, false);
            return new ViewHolder(categoryItemView);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
            // Positions 0 to 2 get tags above FIXED_CATEGORY_BASE, and later entries get their
            // category id; for example, position 2 gets 1000002 and position 3 holding category id
            // 7 gets 7. Entries without a category get position minus 2.
            if (position < 3) {
                // fixed items are tagged above FIXED_CATEGORY_BASE
                holder.categoryItemView.setTag(FIXED_CATEGORY_BASE + position);

            } else if (position <= (allCategoryDataArray.size()-1)) {
                CategoryData ccd = allCategoryDataArray.get(position);
                if (ccd != null && ccd.category != null) {
                    holder.categoryItemView.setTag(ccd.category.id());
                } else {
                    holder.categoryItemView.setTag(position-2);
                }
            } else {
                holder.categoryItemView.setTag(position - 2);
            }
            holder.mTextView.setText(mDataset.get(position).text);

            // A drawable id of 0 or more means a fixed item; otherwise the category icon is loaded
            // with Glide, caching the source data on disk.
            if (mDataset.get(position).img >= 0) {
                holder.mImageView.setImageResource(mDataset.get(position).img);
            } else if (mDataset.get(position).category != null){
                String icon = mDataset.get(position).category.icon();
                Glide.with(GateFragment.this.getContext()).load(icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                		.into(holder.mImageView);
            }

            // Every tile icon gets the same SRC_IN tint, whichever way it was loaded.
            holder.mImageView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.composer_category_icon_color),
                    PorterDuff.Mode.SRC_IN);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * Takes an index into the shared list; for the fixed indices 0 to 2 it returns the fixed
         * item's display text.
         */
        private String getClientAppNameFromArrayList(int category) {
            CategoryData categoryData = allCategoryDataArray.get(category);
            return categoryData.text;
        }

        private View.OnClickListener categoryItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks with no activity or no tag are ignored.
                if (getActivity() == null || v.getTag() == null) {
                    return;
                }

                // A product must be selected because its id goes into every composer bundle.
                ProductData productData = gateModel.getCurrentProductData();
                if (productData == null) {
                    Log.error("no product selected");
                    return;
                }

                ArrayList<Integer> predefinedLogTypes = new ArrayList<>();
                // The tag is unboxed as an int, which matches every tag set in onBindViewHolder.
                gateModel.setCurSelCategoryType((int) v.getTag());

                UsabilityLogger.eventLog("SFB3", "EFB28", Integer.toString(gateModel.getCurSelCategoryType()));
                // Each click starts from a copy of the fragment arguments, so keys written by an
                // earlier click do not reach this composer.
                initBundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
                // Model category: the composer gets the category id, the gate's open type, the
                // subtitle of the first category with that id, the one-time log flag and the
                // product id.
                if (gateModel.getCurSelCategoryType() < FIXED_CATEGORY_BASE) {
                    if (initBundle == null) {
                        initBundle = new Bundle();
                    }
                    initBundle.putInt("categoryId", gateModel.getCurSelCategoryType());
                    initBundle.putInt("FragmentOpenType", gateModel.getCurSelComposerOpenType().ordinal());

                    for (int i=0; i<allCategoryDataArray.size(); i++) {
                        if (allCategoryDataArray.get(i).category != null && allCategoryDataArray.get(i).category.id() == gateModel.getCurSelCategoryType()) {
                            initBundle.putString("SubTitle", allCategoryDataArray.get(i).category.name());
                            break;
                        }
                    }

                    initBundle.putBoolean("CheckLogAttachAtThisTimeOnly", gateModel.getCheckLogAttachAtThisTimeOnly());
                    initBundle.putLong("productId", productData.getProductId());
                    // Log types come from the configuration's copy of this category, and unknown
                    // names are dropped by getLogType.
                    List<LogType> logTypes = getLogType(gateModel.getCurSelCategoryType());

                    // In report mode, dumps are pre-collected for these log types and the dump
                    // service is held before the composer opens.
                    if (bIsErrorReportType) {
                        DumpUploader.preCollect(getActivity(), logTypes);
                        DumpUploader.serviceHold(getActivity(), true);
                    }
                    ActionLinkManager.performActionLinkUri(
                            getActivity(), ActionLink.ASK_AND_REPORT.toString(), initBundle);
                } else {
                    // Fixed item: index 0, 1 or 2 picks the client app fields and a preset list of
                    // log types.
                    int nCommonIndex = gateModel.getCurSelCategoryType() - FIXED_CATEGORY_BASE;
                    switch (nCommonIndex) {
                        case 0:
                            clientAppId = "PERFORMANCE_APP_ID";
                            clientAppPackageName = "com.samsung.android.system.performance";
                            clientAppName = getClientAppNameFromArrayList(nCommonIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());

                            // Log types are stored as ordinals so they fit an Integer list in the
                            // Bundle, and LogType.intToType turns them back for pre-collection.
                            predefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            predefinedLogTypes.add(LogType.KERNEL.ordinal());
                            predefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            predefinedLogTypes.add(LogType.DROPBOX.ordinal());
                            predefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            predefinedLogTypes.add(LogType.ABOX.ordinal());
                            break;
                        case 1:
                            clientAppId = "PLATFORM_APP_ID";
                            clientAppPackageName = "com.samsung.android.system.platform";
                            clientAppName = getClientAppNameFromArrayList(nCommonIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());

                            predefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            predefinedLogTypes.add(LogType.SYSTEM.ordinal());
                            predefinedLogTypes.add(LogType.KERNEL.ordinal());
                            predefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            predefinedLogTypes.add(LogType.DROPBOX.ordinal());
                            predefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            predefinedLogTypes.add(LogType.ABOX.ordinal());
                            break;

                        case 2:
                            clientAppId = "POWER_APP_ID";
                            clientAppPackageName = "com.samsung.android.system.power";
                            clientAppName = getClientAppNameFromArrayList(nCommonIndex);
                            clientAppVersion = Integer.toString(CommonData.getVersionCode());
                            predefinedLogTypes.add(LogType.FULLDUMP.ordinal());
                            predefinedLogTypes.add(LogType.KERNEL.ordinal());
                            predefinedLogTypes.add(LogType.FILE_SYSTEM.ordinal());
                            predefinedLogTypes.add(LogType.MEDIA_PROVIDER.ordinal());
                            predefinedLogTypes.add(LogType.ABOX.ordinal());
                            break;

                        default:
                            break;
                    }

                    if (initBundle == null) {
                        initBundle = new Bundle();
                    }
                    initBundle.putString("packageName", clientAppPackageName);
                    initBundle.putString("appId", clientAppId);
                    initBundle.putString("appName", clientAppName);
                    initBundle.putString("appVersion", clientAppVersion);

                    // The feedback type string follows the gate's current open type; a type
                    // outside these three leaves it unset.
                    if (gateModel.getCurSelComposerOpenType().ordinal() == ComposerFragmentOpenType.GATE_ASK.ordinal()) {
                        initBundle.putString("feedbackType", "ask");
                    } else if (gateModel.getCurSelComposerOpenType().ordinal() == ComposerFragmentOpenType.GATE_REPORT.ordinal()) {
                        initBundle.putString("feedbackType", "error");
                    } else if (gateModel.getCurSelComposerOpenType().ordinal() == ComposerFragmentOpenType.GATE_OPINION.ordinal()) {
                        initBundle.putString("feedbackType", "opinion");
                    }

                    initBundle.putIntegerArrayList("PreDefinedLogTypes", predefinedLogTypes);
                    initBundle.putBoolean("CheckLogAttachAtThisTimeOnly", gateModel.getCheckLogAttachAtThisTimeOnly());
                    // Fixed items always open as APP_FEEDBACK with category id 1, whatever type
                    // the gate shows.
                    initBundle.putInt("categoryId", 1);
                    initBundle.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());
                    initBundle.putLong("productId", productData.getProductId());

                    if (bIsErrorReportType) {
                        DumpUploader.preCollect(getActivity(), LogType.intToType(predefinedLogTypes));
                        DumpUploader.serviceHold(getActivity(), true);
                    }

                    ActionLinkManager.performActionLinkUri(
                            getActivity(), ActionLink.ASK_AND_REPORT.toString(), initBundle);
                }

            }
        };
    }

    @Override
    public void updateActionBar() {
        // Without a host activity or a support action bar, the action bar is left unchanged.
        if (getActivity() == null) {
            return;
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

        super.updateActionBar();
    }

    @Override
    public void onDestroy() {
        if (getActivity() == null) {
            return;
        }
        try {
            // An IllegalArgumentException is raised when the receiver is not registered; it is
            // only logged.
            getActivity().unregisterReceiver(mGateCloseBr);
        } catch (IllegalArgumentException e) {
            Log.debug(e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * broadcast intent for closing me.
     */
    protected final BroadcastReceiver mGateCloseBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent receivedIntent) {
            // Any non-null intent carrying the "CloseGate" action finishes the host activity.
            if (receivedIntent == null) {
                return;
            }

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Choosing a non-mobile product launches the composer directly from onItemSelected, so on
     * return the spinner is rebuilt and reset to its first entry.
     */
    @Override
    public void onResume() {
        super.onResume();

        ProductData currentProductData = gateModel.getCurrentProductData();
        if (currentProductData != null && !currentProductData.getProductCategory().isMobileDevice()) {
            Log.error("reset to default device");
            updateProductList(true);
        }
    }

    /**
     * Callbacks for the consent dialog: accept carries whether the always option was checked,
     * reject comes from the negative button, and cancel comes from dismissing the dialog.
     */
    public interface DumpLogAgreementDialogListener
    {
        void onAccept(boolean always);
        void onReject();
        void onCancel();
    }

    /**
     * Static so it needs only an activity; it returns silently when the activity or its resources
     * are missing.
     */
    public static void showDumpLoggingAgreementDialog(@NonNull Activity activity, DumpLogAgreementDialogListener listener)
    {
        if (activity == null || activity.getResources() == null)
        {
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dump_log_alert_dialog, null);
        TextView contents = dialogLayout.findViewById(R.id.dialog_message);
        RadioButton alwaysCheckbox = dialogLayout.findViewById(R.id.always);

        contents.setText(activity.getResources().getString(SecUtilityWrapper.isTabletDevice() ?
                R.string.attached_log_dialog_msg_tablet_string :
                R.string.attached_log_dialog_msg_mobile_string));

        // The always option is read when OK is pressed, not when the dialog is built.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.askreport_logacc_dialog_title_string))
                .setView(dialogLayout)
                .setPositiveButton(activity.getResources().getString(R.string.ok),
                        (dialog, which) -> listener.onAccept(alwaysCheckbox.isChecked()))
                .setNegativeButton(activity.getResources().getString(R.string.cancel),
                        (dialog, which) -> listener.onReject())
                .setOnCancelListener(dialog -> listener.onCancel())
                .setCancelable(true)
                .show();
    }

    /**
     * Shared by the beta, stored-preference and accept paths: it shows a toast, holds the dump
     * service, shows the categories and marks the type as selected.
     */
    private void startLogDumppingAndUpdatView(ComposerFragmentOpenType type) {
        if (getActivity() == null) {
            return;
        }

        Toast.makeText(getActivity(),
                getActivity().getString(SecUtilityWrapper.isTabletDevice() ?
                        R.string.gate_collect_logs_tablet_toast_string
                        : R.string.gate_collect_logs_phone_toast_string), Toast.LENGTH_LONG).show();

        DumpUploader.serviceHold(getActivity(), true);
        categoryItemsArea.setVisibility(View.VISIBLE);
        gateModel.setCurSelComposerOpenType(type);
        viewUpdate();
    }

    /**
     * Looks the category up by id in the configuration data and turns its log type names into
     * LogType values. Names that LogType.contains rejects, or that throw in valueOf, are skipped,
     * so for example ["KERNEL", "X"] gives [KERNEL] when X is not contained. A missing
     * configuration, category or name list gives an empty list.
     */
    List<LogType> getLogType(int categoryId) {
        List<LogType> logTypeArrayList = new ArrayList<>();

        ConfigurationData configurationData = (ConfigurationData)GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

        CareCategory careCategory = null;
        if (configurationData != null) {
            careCategory = configurationData.getCategory(categoryId);
        }

        if (careCategory != null) {
            List<String> logTypes = careCategory.logTypes();

            if (logTypes != null && !logTypes.isEmpty()) {
                for (String logTypeString : logTypes) {
                    LogType logType = null;
                    try {
                        if (LogType.contains(logTypeString)) {
                            logType = LogType.valueOf(logTypeString);
                        }
                    } catch (Exception e) {
                        Log.error(e.getMessage(), e);
                    }

                    if (logType != null) {
                        logTypeArrayList.add(logType);
                    }
                }
            }
        }

        return logTypeArrayList;
    }

    /**
     * Releases the dump-service hold; it does nothing without a host activity.
     */
    public void onBackPressed() {
        if (getActivity() == null) {
            return;
        }

        DumpUploader.serviceHold(getActivity(), false);
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (getActivity() == null) {
            return;
        }

        Log.debug("selected product: " + id);
        // The id is the product id, because ProductListAdapter.getItemId returns each item's id.
        gateModel.setProductId(id);

        UsabilityLogger.eventLog("SFB3", "EFB22");

        ProductData currentProductData = gateModel.getCurrentProductData();
        if (currentProductData != null) {
            // A non-mobile product skips the gate and opens the composer in ask mode directly.
            if (!currentProductData.getProductCategory().isMobileDevice()) {
                launchAskAndReportComposer(getActivity(), currentProductData.getProductId());
            }

            // Report and suggest need the current device, so picking another device after a type
            // was chosen switches back to ask.
            if (this.typeSelected && !currentProductData.isCurrentDevice()) {
                Log.info("change to default type");
                doOpenTypeProc(ComposerFragmentOpenType.GATE_ASK);
            }
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    /**
     * Opens the composer in ask mode for the given product, with the ask label as subtitle, using
     * the context-based action link call so it also works outside the fragment.
     */
    public static void launchAskAndReportComposer(Context context, long productId) {
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productId);
        bundle.putInt("FragmentOpenType", ComposerFragmentOpenType.GATE_ASK.ordinal());
        bundle.putString("SubTitle", context.getString(R.string.composer_ask_questions_string));

        ActionLinkManager.performActionLinkUriInContext(
                context, ActionLink.ASK_AND_REPORT.toString(), bundle);
    }

    /**
     * Spinner adapter whose item ids are product ids, which links spinner positions to GateModel
     * product ids.
     */
    class ProductListAdapter extends ArrayAdapter<GateModel.ProductListItem> {

        ArrayList<GateModel.ProductListItem> mProductList;

        ProductListAdapter(ArrayList<GateModel.ProductListItem> list) {
            super(getActivity(), android.R.layout.simple_spinner_item, list);
            this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mProductList = list;
        }

        @Override
        public long getItemId(int position) {
            return mProductList.get(position).getId();
        }

        /**
         * Linear search by product id; a null list or an unknown id gives position 0.
         */
        int getPositionById(long id) {
            if (mProductList != null) {
                for (int i = 0; i < mProductList.size(); i++) {
                    if (getItemId(i) == id) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    /**
     * FAQ list area.
     */
    class FeedbackFaqListAdapter extends RecyclerView.Adapter<FeedbackFaqListAdapter.FeedbackFaqVH> {
        ArrayList<GateModel.FaqItem> mItems;

        FeedbackFaqListAdapter(ArrayList<GateModel.FaqItem> items) {
            mItems = items;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public FeedbackFaqVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.basic_simple_list_item_1, parent, false);

            return new FeedbackFaqVH(view);
        }

        @Override
        public void onBindViewHolder(FeedbackFaqVH holder, int position) {
            TextView textView = (TextView)holder.itemView;
            GateModel.FaqItem item = mItems.get(position);
            textView.setText(item.title);
            textView.setClickable(true);
            textView.setFocusable(true);
            textView.setTag(item.id);
            textView.setOnClickListener(view -> {
                // The tag holds item.id set just above and becomes the id query parameter of the
                // FAQ link.
                int idx = (int)view.getTag();

                UsabilityLogger.eventLog("SFB3", "EFB24");

                Bundle bundle = new Bundle();
                bundle.putString("referer", "SFB3");
                ActionLinkManager.performActionLinkUri(
                        GateFragment.this.getActivity(), "voc://view/faq?id=" + idx, bundle);
            });
        }

        class FeedbackFaqVH extends RecyclerView.ViewHolder {
            FeedbackFaqVH(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Builds a new adapter on every call; true selects the first entry, false restores the model's
     * product id.
     */
    private void updateProductList(boolean defaultDevice) {
        ArrayList<GateModel.ProductListItem> productList = gateModel.getProductList();
        ProductListAdapter adapter = new ProductListAdapter(productList);
        mProductSpinner.setAdapter(adapter);
        // An empty product list leaves the spinner with no selection.
        if (productList.size() > 0) {
            mProductSpinner.setSelection(defaultDevice ? 0 : adapter.getPositionById(gateModel.getProductId()));
        }
    }

    private void updateFaqList() {
        if (getActivity() == null) {
            return;
        }

        ArrayList<GateModel.FaqItem> faqList = gateModel.getFaqList();
        // An empty FAQ list leaves the area as it is, hidden by the layout or by onTypeSelected.
        if (!faqList.isEmpty()) {
            _rootView.findViewById(R.id.faq_list_area).setVisibility(View.VISIBLE);

            View faqListViewMore = _rootView.findViewById(R.id.faq_more_view);
            if (faqListViewMore != null) {
                // For example, 12 total FAQs with 5 listed shows the "more" link, and 5 of 5 hides
                // it.
                if (gateModel.getTotalFaqCount() > faqList.size()) {
                    faqListViewMore.setVisibility(View.VISIBLE);
                } else {
                    faqListViewMore.setVisibility(View.GONE);
                }
            }

            RecyclerView faqListView = _rootView.findViewById(R.id.feedback_faq_list);
            // This runs on every model update, so decorations are added only once; otherwise
            // dividers and corners would stack.
            if (faqListView.getItemDecorationCount() == 0) {
                faqListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                faqListView.addItemDecoration(new RoundedDecoration(getActivity(), true));
            }
            faqListView.setHasFixedSize(true);
            faqListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A fresh adapter is set on each update, so the list always shows the model's latest
            // FAQ items.
            faqListView.setAdapter(new FeedbackFaqListAdapter(faqList));
        }
    }

}
