package com.samsung.android.voc.category;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.R;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.util.ui.GoToTopUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
	protected RecyclerView mCategoryListLayout;
	protected TextView mEmptyTextView;

	protected VocEngine mEngine = null;
	protected View mRootView;

	private static final String _TAG = CategoryFragment.class.getSimpleName();

	/**
	 * Filled once in setupCategoryAreaLayout and shared with the adapter, which reads it both
	 * directly and through its own reference.
	 */
	private ArrayList<CategoryData> mDataList;
	private CategoryAdapter mAdapter;
	private GridLayoutManager mGridLayoutManager;

	/**
	 * Kept so that onDestroy can clear the listener and drop the reference.
	 */
	private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_dashboard_category_dex, container, false);

		// Without this call, onCreateOptionsMenu is not invoked and the search menu does not
		// appear.
		setHasOptionsMenu(true);

		mEngine = ApiManager.getInstance().getEngine();

		_title = mContext.getString(R.string.category);

		mEmptyTextView = (TextView) mRootView.findViewById(R.id.empty_category);

		updateActionBar();

		setupCategoryAreaLayout(inflater);

		mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(
				(ScrollView) mRootView.findViewById(androidx.picker.R.id.scrollView),
				mRootView.findViewById(com.samsung.android.voc.common.R.id.action_bar),
				null);

		return mRootView;
	}

	private void setupCategoryAreaLayout(final LayoutInflater inflater) {
		mCategoryListLayout = (RecyclerView) mRootView.findViewById(R.id.category);
		mCategoryListLayout.setHasFixedSize(true);

		int reqColumn;

		boolean isWideScreen = getResources().getBoolean(R.bool.wideScreen);
		if (isWideScreen) { // 4 columns
			reqColumn = 4;
		} else {
			reqColumn = 3;
		}

		// The column count comes from the wideScreen boolean resource, 4 when true and 3
		// otherwise, so 10 categories fill 3 rows on a wide screen and 4 rows elsewhere.
		mGridLayoutManager = new GridLayoutManager(getActivity(), reqColumn);
		mCategoryListLayout.setLayoutManager(mGridLayoutManager);

		mDataList = new ArrayList<>();
		ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
		List<CareCategory> categories = null;
		// A missing configuration or category list is treated as empty, which leaves an empty grid
		// instead of failing.
		if (configData == null || configData.getCareCategoryList() == null) {
			categories = new ArrayList<>();
		} else {
			categories = configData.getCareCategoryList();
		}

		if (categories.size() > 0) {
			for (CareCategory category : categories) {
				mDataList.add(new CategoryData(category));
			}
		} else {
			// An empty list is only logged; the grid still gets an adapter, with no items.
			Log.e(_TAG, "No category document found.");
		}
		mAdapter = new CategoryAdapter(mDataList);
		mCategoryListLayout.setAdapter(mAdapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps earlier menu items from stacking up with the category menu.
		menu.clear();
		inflater.inflate(R.menu.menu_category, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			// Search logs a usability event and then opens the search action link; all other items
			// go to the superclass.
			UsabilityLogger.eventLog("SFQ1", "EFQ2", null);
			ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.SEARCH.toString());
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Returning true marks the search item as handled.
		return true;

	}

	@Override
	public void onResume() {
		super.onResume();
		// A page-view event for this screen is logged on every resume.
		UsabilityLogger.pageLog("SFQ1");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is cleared and nulled so the fragment drops it; the null check covers the
		// case where onCreateView never set it.
		if (mGoToTopListener != null) {
			mGoToTopListener.clear();
			mGoToTopListener = null;
		}
	}

	/**
	 * Data for one grid cell: the label comes from the category name, the category supplies its id
	 * and icon URL, and img is an optional local image resource.
	 */
	private static class CategoryData {
		public String text;
		/**
		 * A value of -1 means there is no local resource, so binding falls back to loading the
		 * category icon URL with Glide.
		 */
		public int img = -1;
		public CareCategory category;

		public CategoryData(CareCategory category) {
			this.text = category.name();
			this.category = category;
		}
	}

	class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
		private ArrayList<CategoryData> mDataset;

		public class ViewHolder extends RecyclerView.ViewHolder {
			public View categoryItemView = null;
			public ImageView mImageView = null;
			public TextView mTextView = null;
			public int itemPosition = -1;

			public ViewHolder(View v) {

				super(v);

				categoryItemView = v;

				mImageView = (ImageView) v.findViewById(R.id.img);
				mTextView = (TextView) v.findViewById(R.id.txt);

				// Every holder uses the adapter's single click listener, which reads the category
				// id from the view tag.
				categoryItemView.setOnClickListener(categoryItemClickListener);
			}
		}

		private View.OnClickListener categoryItemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cells that were given no category tag ignore clicks.
				if (v.getTag() == null) {
					return;
				} else {
					UsabilityLogger.eventLog("SFQ1", "EFQ3", v.getTag().toString());
					ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/category?id=" + v.getTag());
				}
			}
		};

		public CategoryAdapter(ArrayList<CategoryData> dataset) {
			mDataset = dataset;
		}

		@Override
		public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
															 int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.category_list_item_dex, parent, false);
			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// The bounds check and the tag both use mDataList, which is the same list the adapter
			// holds as mDataset.
			if (position >= 0 && position <= mDataList.size() - 1) {
				CategoryData categoryData = mDataList.get(position);
				if (categoryData != null && categoryData.category != null) {
					// The tag set here is the only input the click listener uses.
					holder.categoryItemView.setTag(categoryData.category.id());
				}
			}

			holder.mTextView.setText(mDataset.get(position).text);
			// A local image resource takes precedence; otherwise the category's icon URL is loaded
			// with Glide, which caches the source data on disk.
			if (mDataset.get(position).img >= 0) {
				holder.mImageView.setImageResource(mDataset.get(position).img);
			} else if (mDataset.get(position).category != null) {
				String imageUrl = mDataset.get(position).category.icon();
				Glide.with(CategoryFragment.this.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mImageView);
			}

			// The blue tint applies to local and downloaded icons alike.
			holder.mImageView.setColorFilter(getResources().getColor(R.color.blue_main), PorterDuff.Mode.SRC_IN);
		}

		@Override
		public int getItemCount() {
			// The count is the number of configured categories; zero leaves the grid empty.
			return mDataset.size();
		}
	}


}
