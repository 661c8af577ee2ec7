/*
 * Lets the user pick one forum category, either from a tree of selectors or from a list of
 * recently used forums, and returns the chosen id to the host activity. The tree reports changes
 * through Observer.update and the recent list reports them through the view model's selected
 * LiveData. Both paths write the single mCategoryId field and mirror the choice into the other
 * view. The Done menu item checks that the id resolves to a known category and stores it as recent
 * unless it is the root. It then sets RESULT_OK with a "categoryId" extra and finishes the
 * activity.
 */
package com.samsung.android.community.ui.forumchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.lithium.category.CategoryVO;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ForumTreeChooserFragment extends Fragment implements Observer {

	/**
	 * Screen id passed with every usage log event this fragment records.
	 */
	public static UserEventLog.ScreenID SCREEN_ID = UserEventLog.ScreenID.COMMUNITY_SELECT_FORUM;

	ForumTreeSelectPresenter mForumSelects;
	ForumChooserListAdapter mRecentViews;
	ForumChooserViewModel mModel;
	/**
	 * Current selection: arguments, tree and recent list all write it, and isMandatoryAllSelected
	 * and sendResult read it.
	 */
	private String mCategoryId = CategoryVO.NONE_CATEGORY_ID;

	/**
	 * The id is stored under the same "categoryId" key that onCreateView reads back.
	 */
	public static ForumTreeChooserFragment newInstance(String categoryId) {
		ForumTreeChooserFragment fragment = new ForumTreeChooserFragment();
		Bundle args = new Bundle();
		args.putString( "categoryId", categoryId );
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate( R.layout.forum_chooser_fragment, container, false );
		Bundle args = getArguments();
		if ( args == null ) {
			return container;
		}
		mCategoryId = args.getString( "categoryId", CategoryVO.NONE_CATEGORY_ID );
		// Needed so onCreateOptionsMenu runs and the Done item is shown.
		setHasOptionsMenu(true);

		mForumSelects = new ForumTreeSelectPresenter( (ViewGroup) result.findViewById(R.id.forum_select_layout), false );
		// From here on, tree changes reach update() below.
		mForumSelects.addObserver( this );

		// The view model is scoped to this fragment, and the recent list presenter gets the same
		// instance, so its selections come back through getSelected().
		mModel = new ViewModelProvider(this).get(ForumChooserViewModel.class);
		mRecentViews = new RecentViewsPresenter((RecyclerView) result.findViewById(R.id.recent_list), mModel).create();
		// A recent forum picked in the list: the tree shows it too.
		mModel.getSelected().observe(this, labels -> {
			// Only picks made in the recent list are handled here, since tree picks already arrive
			// through update().
			if (mModel.getSelectedFrom() == ForumChooserListType.RECENT) {
				mCategoryId = labels.getCategoryId();
				Category category = CategoryManager.getInstance().getCategory( mCategoryId );
				if ( category != null ) {
					Log.debug( category.getVo().toString() );
				}
				mForumSelects.setCategoryWithInit( new CategoryLabels( mCategoryId, new ArrayList<>() ) );
				UserEventLog.getInstance().addUserEventLog(SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT_RECENT);
			}
		});

		// The starting id from the arguments is shown as selected in both the tree and the recent
		// list.
		if ( mCategoryId != null ) {
			mForumSelects.setCategory( new CategoryLabels( mCategoryId, new ArrayList<>() ) );
			if ( mRecentViews != null ) {
				mRecentViews.onCategorySelected( new CategoryLabels( mCategoryId, new ArrayList<>() ) );
			}
		}

		// The screen view is logged on first creation only, not when the fragment is recreated
		// with saved state.
		if (savedInstanceState == null) {
			UserEventLog.getInstance().addUserEventLog(SCREEN_ID, null);
		}

		return result;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.forum_chooser_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu( menu );
		setMenuAccessible( menu );
	}

	/**
	 * Items are walked from last to first, so the first visible item with a TextView background
	 * found is the last visible one in menu order. Only that item gets the 17dp end margin.
	 */
	protected void setMenuAccessible(final Menu menu) {
		boolean visibleCollected = false;
		for (int i = menu.size() - 1; i >= 0; i--) {
			final MenuItem item = menu.getItem( i );
			// Re-applies each item's own enabled state so its action view and background view
			// match it.
			setMenuEnabled( item, item.isEnabled() );

			final View actionView = item.getActionView();
			if (actionView != null) {
				// Clicks on a custom action view are forwarded by hand to onOptionsItemSelected,
				// so such items behave like plain menu items.
				actionView.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ForumTreeChooserFragment.this.onOptionsItemSelected( item );
					}
				} );

				View view = actionView.findViewById( android.R.id.background );
				if (view != null) {
					if (view instanceof TextView) {
						((TextView) view).setText( item.getTitle() );
						if (!visibleCollected && item.isVisible()) {
							visibleCollected = true;
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
							layoutParams.setMarginEnd( (int) Utility.pxFromDp( 17f ) );
						}
					}
					AccessibilityUtil.setAccessibilityView( getActivity(), view );
				}
			}
		}
	}

	/**
	 * Enables or disables the item, its action view and the action view's background together; a
	 * null item is only logged.
	 */
	protected final void setMenuEnabled(final MenuItem menuItem, final boolean enabled) {
		if (menuItem != null) {
			menuItem.setEnabled( enabled );

			final View actionView = menuItem.getActionView();
			if (actionView != null) {
				actionView.setEnabled( enabled );

				final View view = actionView.findViewById( android.R.id.background );
				if (view != null) {
					view.setEnabled( enabled );
				}
			}
		} else {
			Log.error( "setMenuEnabled - menuItem is null" );
		}
	}

	/**
	 * Returns true only when mCategoryId resolves to a category in CategoryManager; otherwise it
	 * shows a toast and returns false.
	 */
	private boolean isMandatoryAllSelected() {
		boolean result = true;

		Category cat = CategoryManager.getInstance().getCategory( mCategoryId );
		if ( cat == null ) {
			result = false;
			ToastUtil.show(getActivity(), R.string.community_forum_model_not_selected_toast, Toast.LENGTH_SHORT );
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		switch(itemId) {
			case R.id.forum_chooser_done :

				if ( isMandatoryAllSelected() ) {
					try {
						Category root = CategoryManager.getInstance().getRootCategory();
						// The root category is never added to the recent list. Any failure while
						// storing is logged and does not stop the result from being sent.
						if(root != null && !TextUtils.equals(mCategoryId, root.getVo().getId())) {
							RecentListManager.addToRecentList(requireActivity(), mCategoryId);
						}
					} catch(Exception e) {
						Log.error(e);
					}
					sendResult();
					UserEventLog.getInstance().addUserEventLog(SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_DONE);
				}
		}

		// Every item, Done included, is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Does nothing when the fragment is no longer attached to an activity.
	 */
	public void sendResult() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra( "categoryId", mCategoryId );
		if ( getActivity() != null ) {
			getActivity().setResult( Activity.RESULT_OK, resultIntent );
			getActivity().finish();
		}
	}

	@Override
	public void update(Observable observable, Object object) {
		// The tree's change is pushed to the recent list (the recent list's comes through the view
		// model), so both views show the same selection.
		if ( observable instanceof ForumTreeSelectPresenter ) {
			// The object sent by the tree presenter is a CategoryLabels carrying the new id.
			mCategoryId = ((CategoryLabels) object).getCategoryId();
			Log.debug( CategoryManager.getInstance().getCategory( mCategoryId ).getVo().toString() );
			if ( mRecentViews != null ) {
				mRecentViews.onCategorySelected( (CategoryLabels) object );
			}
			UserEventLog.getInstance().addUserEventLog(SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_FORUM_CHOOSER_SELECT);
		}
	}
}
