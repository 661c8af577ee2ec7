/*
 * Shows FAQ categories as a grid of icon tiles for a product category. The list is fetched through
 * FaqCategoryManager on an IO thread and delivered on the main thread to build the RecyclerView.
 * Tapping a tile opens the category action link with the category id, plus the product category
 * and model name read from the arguments. The options menu offers search, which opens
 * NewSearchActivity. Subscriptions live in a CompositeDisposable that onDestroy clears together
 * with the go-to-top listener.
 */
package com.samsung.android.voc.app.category;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.category.model.FaqCategory;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.extension.ViewExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.DialogsUtils;
import com.samsung.android.voc.common.util.GoToTopUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FaqCategoryFragment extends BaseFragment {
    private static final String TAG = FaqCategoryFragment.class.getSimpleName();

    //For GoTop
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    /**
     * Holds the load subscription so onDestroy can drop it before the result arrives.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Copy of the loaded categories, rebuilt in setupCategoryAreaLayout. onBindViewHolder uses it
     * for its bounds check.
     */
    private List<FaqCategory> dataList;
    /**
     * Argument values kept only to be forwarded in the extras of a tile click. A null value is
     * left out of those extras.
     */
    private String _productCategory;
    private String _modelName;
    private View mRootView;
    protected TextView mEmptyTextView;

    public FaqCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_faq_category, container, false);
        // List width is applied from the current configuration and applied again in
        // onConfigurationChanged.
        Utility.setListWidth(mRootView.findViewById(R.id.scrollView));
        // Without this, onCreateOptionsMenu would not be called and the search item would not
        // appear.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            _productCategory = bundle.getString("productCategory", null);
            _modelName = bundle.getString("modelName", null);
        }

        setTitle(safeContext.getString(R.string.faqs));

        mEmptyTextView = mRootView.findViewById(R.id.emptyTextView);
        updateActionBar();

        // Loading is asynchronous, so the view is returned before the grid exists, and the grid is
        // filled when the result arrives.
        loadFaqCategoryList();

        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(
                mRootView.findViewById(R.id.scrollView),
                mRootView.findViewById(R.id.goToTop),
                null
        );
        return mRootView;
    }

    private void loadFaqCategoryList() {
        // With no network, an error dialog is shown and nothing is requested, so the grid stays
        // empty until the fragment is created again.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsUtils.errorDialog(getContext(), 12);
            return;
        }

        // A request is made only when arguments are present.
        if (getArguments() != null) {
            String productCategory = getArguments().getString("productCategory");
            // An empty or missing productCategory falls back to the enum name of the default
            // product's category. With no default product, the empty value is passed on and
            // becomes the cache key.
            if (TextUtils.isEmpty(productCategory) && ProductDataManager.getInstance().getDefaultProduct() != null) {
                productCategory = ProductDataManager.getInstance().getDefaultProduct().getProductCategory().name();
            }

            disposable.add(FaqCategoryManager.getInstance().loadFaqCategoryList(productCategory)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(faqCategoryList -> {
                        // An empty result leaves the grid without a layout manager or adapter, so
                        // nothing is shown.
                        if (!faqCategoryList.isEmpty()) {
                            setupCategoryAreaLayout(faqCategoryList);
                        }
                    }, throwable -> {
                        // The manager's error carries the numeric error code as its message, which
                        // is parsed back into the int the dialog expects.
                        DialogsUtils.errorDialog(getContext(), Integer.parseInt(throwable.getMessage()));
                    }));
        }
    }

    private void setupCategoryAreaLayout(List<FaqCategory> faqCategoryList) {
        RecyclerView gridList = mRootView.findViewById(R.id.grid_list);

        gridList.setHasFixedSize(true);
        // Tablets get four columns, and other devices get three.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), SecUtilityWrapper.isTabletDevice() ? 4 : 3);
        gridList.setLayoutManager(mLayoutManager);
        gridList.seslSetOutlineStrokeEnabled(false);

        dataList = new ArrayList<>();
        if (!faqCategoryList.isEmpty()) {
            dataList.addAll(faqCategoryList);
        } else {
            SCareLog.e(TAG, "No category document found.");
        }

        // The adapter holds the list received from the manager, which is the same list instance
        // the manager keeps in its cache.
        RecyclerView.Adapter categoryAdapter = new FaqCategoryFragment.CategoryAdapter(faqCategoryList);
        gridList.setAdapter(categoryAdapter);
    }

    /**
     * Binds each FaqCategory to a row with icon and name. Item count comes from mDataset, and
     * every row shares one click listener.
     */
    class CategoryAdapter extends RecyclerView.Adapter<FaqCategoryFragment.CategoryAdapter.ViewHolder> {
        private List<FaqCategory> mDataset;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View categoryItemView;
            public ImageView mImageView;
            public TextView mTextView;

            public ViewHolder(View v) {
                super(v);
                categoryItemView = v;

                mImageView = (ImageView) v.findViewById(R.id.category_image);
                mTextView = (TextView) v.findViewById(R.id.category_name);

                // Every holder uses the adapter's single listener, and the listener tells rows
                // apart by the view tag set in onBindViewHolder.
                v.setOnClickListener(categoryItemClickListener);
            }
        }

        CategoryAdapter(List<FaqCategory> myDataset) {
            mDataset = myDataset;
        }

        @Override
        public FaqCategoryFragment.CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                 int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_row, parent, false);
            FaqCategoryFragment.CategoryAdapter.ViewHolder vh = new FaqCategoryFragment.CategoryAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(FaqCategoryFragment.CategoryAdapter.ViewHolder holder, int position) {

            // The category id is stored as the row tag only when the position lies inside dataList
            // and that entry is non-null. The click listener reads this tag.
            if (position >= 0 && position <= dataList.size() - 1) {
                if (dataList.get(position) != null) {
                    holder.categoryItemView.setTag(mDataset.get(position).getId());
                }
            }

            // The name doubles as the content description, and the row is announced as a button
            // for accessibility.
            holder.categoryItemView.setContentDescription(mDataset.get(position).getName());
            AccessibilityUtil.setAccessibilityElementTypeToButton(holder.categoryItemView);
            holder.mTextView.setText(mDataset.get(position).getName());

            if (mDataset.get(position) != null) {
                String iconUrl = mDataset.get(position).getIcon();
                Glide.with(getContext())
                        .load(iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(holder.mImageView);
            }
            // SRC_IN keeps the icon's shape but paints it in feedback_icon_normal, so each loaded
            // icon appears in one color.
            holder.mImageView.setColorFilter(getResources().getColor(R.color.feedback_icon_normal), PorterDuff.Mode.SRC_IN);
            holder.categoryItemView.setFocusable(true);
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }

        /**
         * A row with no tag is ignored. Otherwise the tag is logged and parsed as the category id,
         * defaulting to 0 if it is not an int, and the category link is opened with the extras
         * built here.
         */
        private View.OnClickListener categoryItemClickListener = view -> {

            if (view.getTag() == null) {
                return;
            }
            UsabilityLogger.eventLog("SFQ1", "EFQ3", view.getTag().toString());
            Bundle extras = new Bundle();
            if (_productCategory != null) {
                extras.putString("productCategory", _productCategory);
            }
            if (_modelName != null) {
                extras.putString("modelName", _modelName);
            }
            extras.putInt("id", ViewExtKt.getTagIntOrDefault(view, 0));
            performActionLink("voc://view/category", extras);
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items added to this menu earlier are removed so that only the search menu is shown.
        menu.clear();

        inflater.inflate(R.menu.menu_option_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int action = item.getItemId();
        // Search is handled here and consumed by returning true. The intent carries the faq search
        // category and a layout type extra.
        if (action == R.id.search) {
            Bundle extras = new Bundle();
            extras.putString("searchCategory", "faq");
            UsabilityLogger.eventLog("SFQ1", "EFQ2", null);
            Intent intent = new Intent(getActivity(), NewSearchActivity.class);
            intent.putExtras(extras);
            intent.putExtra("search_layout_type", 3);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page views are logged on every resume, not only on first creation.
        UsabilityLogger.pageLog("SFQ1");
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:常见问题");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoToTopListener != null) {
            // The listener is cleared and released so it holds nothing from the destroyed view.
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }

        // clear disposes a load still in flight, so its callbacks do not build the grid after the
        // fragment is destroyed.
        disposable.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Width is recomputed after rotation or a resize, because the list width depends on the
        // new configuration.
        Utility.setListWidth(mRootView.findViewById(R.id.scrollView));
    }
}
