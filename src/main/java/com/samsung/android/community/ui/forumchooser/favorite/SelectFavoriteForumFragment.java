/*
 * Shows the child forums of one root category as checkboxes and hands every click to a presenter,
 * which owns the selection state. onCreate builds the presenter, initView registers one ForumItem
 * per checkbox with it, and onViewCreated then lets it restore the checked state. Leaves with no
 * children share one flexbox. When any child has its own children, each group gets a header
 * checkbox followed by a flexbox of THREAD items. The Done menu item starts the save, and
 * onSaveCompleted returns the selected ids to the calling activity.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class SelectFavoriteForumFragment extends CommunityBaseFragment implements SelectFavoriteForumView {
    private static final String TAG = SelectFavoriteForumFragment.class.getSimpleName();
    private ViewGroup mForumLayout;
    private SelectFavoriteForumPresenter mPresenter;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments first, then saved state, so a restored value under the same key overrides the
        // launch argument.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }

        // The presenter must exist and read rootCategoryId here, before onCreateView calls
        // initView, or getRootCategory returns null and nothing is built.
        mPresenter = new SelectFavoriteForumPresenterImpl(this);
        mPresenter.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        mRootView = inflater.inflate(R.layout.select_favorite_forum_fragment, container, false);
        mForumLayout = mRootView.findViewById(R.id.forumLayout);

        // Registers every ForumItem with the presenter. This must finish before onViewCreated so
        // the restored selections can find their items.
        initView();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        // Applies the favorite ids from the merged bundle to the items registered during
        // onCreateView.
        mPresenter.onViewCreated(bundle);
    }

    private void initView() {
        Category rootCategory = mPresenter.getRootCategory();
        // With no known root category the layout stays empty.
        if (rootCategory == null) {
            return;
        }

        // hasThread is true when some direct child of the root has children of its own, which
        // needs the grouped layout.
        if (mPresenter.hasThread()) {
            initForumsWithThread(rootCategory.getChildList());
        } else {
            initForumsNoThread(rootCategory.getChildList());
        }
    }

    private void initForumsNoThread(List<Category> categoryList) {
        // All categories go into a single flexbox as SUB_FORUM items; null entries are skipped.
        FlexboxLayout flexboxLayout = createFlexBox(mForumLayout);

        for (final Category category : categoryList) {
            if (category != null) {
                CheckBox itemView = createItemView(category, flexboxLayout);
                flexboxLayout.addView(itemView);
                mPresenter.addForumItem(new ForumItem(ForumItem.Type.SUB_FORUM, category.getVo().getId(), itemView));
            }
        }

        mForumLayout.addView(flexboxLayout);
    }

    private void initForumsWithThread(List<Category> categoryList) {
        for (final Category category : categoryList) {
            if (category != null) {
                // A child without children becomes a standalone header-style checkbox with no
                // child ids, so it behaves like a leaf.
                if (category.getChildList().isEmpty()) {
                    CheckBox itemView = createItemViewWithCheckBox(category, mForumLayout);
                    mForumLayout.addView(itemView);
                    mPresenter.addForumItem(new ForumItem(ForumItem.Type.SUB_FORUM, category.getVo().getId(), itemView));
                } else {
                    FlexboxLayout flexboxLayout = createFlexBox(mForumLayout);
                    CheckBox headerItemView = createItemViewWithCheckBox(category, mForumLayout);
                    mForumLayout.addView(headerItemView);
                    mForumLayout.addView(flexboxLayout);

                    // The header item is registered before its children. Each child gets this id
                    // as its parent, and its id is added to the header's child set. That link is
                    // what setSelectForum uses to cascade selections.
                    ForumItem forumItem = new ForumItem(ForumItem.Type.SUB_FORUM, category.getVo().getId(), headerItemView);
                    mPresenter.addForumItem(forumItem);
                    for (final Category childCat : category.getChildList()) {
                        if (childCat != null) {
                            CheckBox childItemView = createItemView(childCat, flexboxLayout);
                            flexboxLayout.addView(childItemView);

                            ForumItem childForumItem = new ForumItem(ForumItem.Type.THREAD, childCat.getVo().getId(), childItemView);
                            childForumItem.setParentId(category.getVo().getId());
                            forumItem.addChildId(childCat.getVo().getId());
                            mPresenter.addForumItem(childForumItem);
                        }
                    }
                }
            }
        }
    }

    private FlexboxLayout createFlexBox(ViewGroup parent) {
        // Inflated with attachToRoot false; the caller adds the view itself.
        return (FlexboxLayout) LayoutInflater.from(getActivity()).inflate(R.layout.select_favorite_forum_flexboxy, parent, false);
    }

    private CheckBox createItemView(final Category category, ViewGroup parent) {
        CheckBox itemView = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.select_favorite_forum_item, parent, false);
        itemView.setText(category.getVo().getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton toggles its checked state before the click listener runs, so this
                // is already the new state.
                boolean selected = ((CheckBox) view).isChecked();
                mPresenter.setSelectForum(category.getVo().getId(), selected);

                UserEventLog.getInstance().addUserEventLog(
                        SelectFavoriteForumPresenter.SCREEN_ID,
                        UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_SELECT_ITEM,
                        String.valueOf(category.getVo().getId()));
            }
        });
        return itemView;
    }

    private CheckBox createItemViewWithCheckBox(final Category category, ViewGroup parent) {
        // Same as createItemView but with the header layout and logged as a select-all
        // interaction. In the grouped layout, clicking it checks or unchecks all children.
        CheckBox itemView = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.select_favorite_forum_item_with_checkbox, parent, false);
        itemView.setText(category.getVo().getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = ((CheckBox) view).isChecked();
                mPresenter.setSelectForum(category.getVo().getId(), selected);

                UserEventLog.getInstance().addUserEventLog(
                        SelectFavoriteForumPresenter.SCREEN_ID,
                        UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_SELECT_ALL,
                        String.valueOf(category.getVo().getId()));
            }
        });
        return itemView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes both the current and the original favorite lists, which onCreate
        // reads back through the merged bundle.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.forum_chooser_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.forum_chooser_done) {
            UserEventLog.getInstance().addUserEventLog(
                    SelectFavoriteForumPresenter.SCREEN_ID,
                    UserEventLog.InteractionObjectID.COMMUNITY_SELECT_FAVORITE_FORUM_DONE);

            // The presenter shows progress and calls onSaveCompleted or showErrorPopup when the
            // request ends.
            mPresenter.saveFavoriteForum();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void updateActionbar() {
        getActivity().setTitle(getActivity().getString(R.string.select_forums));
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return SelectFavoriteForumPresenter.SCREEN_ID;
    }

    @Override
    public boolean isViewDestroyed() {
        // Treats the view as gone when getSafeActivity returns null; the presenter checks this
        // before every callback into the view.
        return getSafeActivity() == null;
    }

    @Override
    public Activity getCurrentActivity() {
        return getSafeActivity();
    }

    @Override
    public void showErrorPopup(ErrorCode errorCode) {
        if (isViewDestroyed()) {
            return;
        }

        // Only NETWORK_ERROR gets the detailed network message; every other code goes through
        // ToastUtil.debug with a generic server error.
        switch (errorCode) {
            case NETWORK_ERROR:
                ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG);
                break;
            default:
                ToastUtil.debug(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                break;
        }
    }

    @Override
    public void onSaveCompleted() {
        Intent result = new Intent();
        // Returns the current selection under the same key the presenter reads at start-up.
        result.putStringArrayListExtra("favoriteForumIdList", new ArrayList<>(mPresenter.getFavoriteForumIdSet()));
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void showProgress(boolean isProgressShow) {
        if (getSafeActivity() == null) {
            return;
        }

        if (isProgressShow) {
            mRootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops touch input on the window while a save is in flight; the
            // false branch lifts it again.
            getSafeActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            mRootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            getSafeActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter clears every ForumItem and drops its view reference; this fragment's
        // reference is cleared after it.
        mPresenter.onDestroy();
        mPresenter = null;
    }
}
