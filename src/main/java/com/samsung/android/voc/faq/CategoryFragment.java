/*
 * Shows the help categories from the global configuration data as a grid of icon-and-label tiles;
 * tapping a tile logs a usability event and opens that category through an action link carrying
 * its id. onCreateView inflates the layout, builds the grid and its adapter, and wires a go-to-top
 * control to the scroll view, and onDestroy clears that listener. The adapter binds each entry's
 * name, and its icon either from a resource id or by loading the category's icon URL with Glide,
 * then tints the icon. The options menu offers search.
 */
package com.samsung.android.voc.faq;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.picker.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment
{
    private static final String _TAG = "CategoryFragment";

    protected VocEngine mEngine = null;
    private ArrayList<CategoryData> mDataList;
    protected View mRootView;
    protected RecyclerView mCategoryListLayout;
    protected TextView mEmptyTextView;

    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    private CategoryAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Pairs a category with its display text and icon source; img stays -1 unless set, which tells
     * the adapter to load the category's icon URL instead of a drawable resource.
     */
    private static class CategoryData
    {
        public int img = -1;
        public String text;
        public CareCategory category;

        public CategoryData(CareCategory category)
        {
            // The label is the category's name() shown as is, with no further formatting.
            this.text = category.name();
            this.category = category;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(2131493196, container, false);
        setHasOptionsMenu(true);

        mEngine = ApiManager.getInstance().getEngine();
        // The title is set before updateActionBar() so the action bar picks it up.
        _title = mContext.getString(2131821773);

        mEmptyTextView = (TextView) mRootView.findViewById(2131297582);
        updateActionBar();

        setupCategoryAreaLayout(inflater);

        // The returned listener is kept so onDestroy can clear it.
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView) mRootView.findViewById(R.id.scrollView), mRootView.findViewById(2131297780), null);

        return mRootView;
    }

    private void setupCategoryAreaLayout(LayoutInflater inflater)
    {
        mCategoryListLayout = (RecyclerView) mRootView.findViewById(2131297195);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // relayout of itself.
        mCategoryListLayout.setHasFixedSize(true);

        boolean isTablet = getResources().getBoolean(2131034114);
        // Four columns on tablets and three otherwise; the tablet flag comes from a boolean
        // resource.
        mGridLayoutManager = new GridLayoutManager(getActivity(), isTablet ? 4 : 3);
        mCategoryListLayout.setLayoutManager(mGridLayoutManager);

        mDataList = new ArrayList<>();

        // The configuration may not be loaded; a null result or a null category list leaves
        // categories empty, so an error is logged and the grid shows no tiles.
        ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

        List<CareCategory> categories = new ArrayList<>();

        if (configurationData != null && configurationData.getCareCategoryList() != null)
        {
            categories = configurationData.getCareCategoryList();
        }

        if (categories.size() > 0)
        {
            for (CareCategory category : categories)
            {
                mDataList.add(new CategoryData(category));
            }
        }
        else
        {
            Log.e(_TAG, "No category document found.");
        }

        // The adapter keeps a reference to mDataList, which is filled once here and not refreshed
        // later.
        mAdapter = new CategoryAdapter(mDataList);
        mCategoryListLayout.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Existing items are cleared before inflating so the menu does not collect duplicate
        // entries when it is rebuilt.
        menu.clear();
        inflater.inflate(2131558429, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The search item logs an event, opens search through an action link and consumes the
        // selection by returning true.
        if (id == 2131298834)
        {
            UsabilityLogger.eventLog("SFQ1", "EFQ2", null);
            ActionLinkManager.performActionLink(getActivity(), ActionUri.SEARCH.toString());
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The page view is logged on every resume, so returning from a category screen logs it
        // again.
        UsabilityLogger.pageLog("SFQ1");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears and drops the go-to-top listener; the null check covers the case where
        // onCreateView never ran.
        if (this.mGoToTopListener != null)
        {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }

    /**
     * Adapter to translate category data into views
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>
    {

        /**
         * Looks up the icon and label views once per inflated tile and attaches the adapter's
         * shared click listener. That listener field is initialised when the adapter is
         * constructed, so it is already set when any holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public View categoryItemView = null;
            public ImageView mImageView = null;
            public TextView mTextView = null;
            public int itemPosition = -1;

            public ViewHolder(View itemView)
            {
                super(itemView);
                categoryItemView = itemView;
                mImageView = (ImageView) itemView.findViewById(2131297954);
                mTextView = (TextView) itemView.findViewById(2131297153);

                itemView.setOnClickListener(categoryItemClickListener);

            }
        }

        private ArrayList<CategoryData> mDataset;

        /**
         * Stores a reference to the caller's list, not a copy.
         */
        public CategoryAdapter(ArrayList<CategoryData> categoryData)
        {
            mDataset = categoryData;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493328, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {

            // The tag is set only for an in-range position whose entry has a category; a tile
            // without a tag does nothing when tapped.
            if ((position >= 0) && (position <= mDataList.size() - 1))
            {
                CategoryData category = mDataList.get(position);

                if (category != null && category.category != null)
                {
                    // The click listener later appends this id to the category action link, so id
                    // 7 produces a link ending in "?id=7".
                    holder.categoryItemView.setTag(category.category.id());
                }
            }

            holder.mTextView.setText(mDataset.get(position).text);


            // A non-negative img is treated as a drawable resource id and set directly; otherwise
            // the icon is fetched from the category's icon URL.
            if (mDataset.get(position).img >= 0)
            {
                holder.mImageView.setImageResource(mDataset.get(position).img);
            }
            else
            {
                if (mDataset.get(position).category != null)
                {
                    String url = mDataset.get(position).category.icon();
                    // DiskCacheStrategy.DATA stores the originally downloaded data on disk
                    // rather than resized results.
                    Glide.with(CategoryFragment.this.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.mImageView);
                }
            }

            // The tint is applied on every bind with SRC_IN, so the icon keeps its shape from its
            // alpha but is drawn in the single colour.
            holder.mImageView.setColorFilter(getResources().getColor(2131100179), PorterDuff.Mode.SRC_IN);
        }

        @Override
        public int getItemCount()
        {
            // The count comes from the same list used for binding, so each position passed to
            // onBindViewHolder has an entry.
            return mDataset.size();
        }

        private View.OnClickListener categoryItemClickListener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Untagged tiles are ignored: no event is logged and no link is opened.
                if (v.getTag() == null)
                {
                    return;
                }

                // The same tag value goes into the log event and into the category action link.
                UsabilityLogger.eventLog("SFQ1", "EFQ3", v.getTag().toString());
                ActionLinkManager.performActionLink(getActivity(), "voc://view/category?id=" + v.getTag());
            }
        };
    }

}
