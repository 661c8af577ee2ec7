/*
 * Shows the forum chooser: it reads the launch arguments, seeds a view model with the preselected
 * categories and labels, builds the forum list adapter and, when asked, a recent-views adapter on
 * that same model, and hands the model's selection back to the hosting activity when done is
 * chosen. The model's selected CategoryLabels is observed, and each change is passed to both
 * adapters through onCategorySelected, so the two lists show one shared selection. The root
 * category is read in onCreate, which the lifecycle runs before onCreateView builds the adapters
 * on the model. The done action adds the chosen category to the recent list unless it is the root,
 * then returns RESULT_OK with the category ids and labels and finishes the activity.
 */
package com.samsung.android.community.ui.forumchooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class to offer forum list
 *
 */
public class ForumChooserFragment extends Fragment {

    /**
     * Scoped to this fragment by ViewModelProviders.of(this); holds the root category, the
     * selected CategoryLabels and the selected id list read by the adapters and by sendResult.
     */
    private ForumChooserViewModel model;
    private ForumChooserListAdapter mForumAdapter;
    /**
     * Stays null when recent views were not requested or the presenter built no adapter, so every
     * use is null-checked.
     */
    private ForumChooserListAdapter mRecentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty-string default keeps the value passed to setRootCategory non-null when there
        // are no arguments or no root key.
        String rootCategory = "";
        if (getArguments() != null) {
            rootCategory = getArguments().getString("rootCategory", "");
            MLog.info("root category: " + rootCategory);
        }
        model = ViewModelProviders.of(this).get(ForumChooserViewModel.class);
        model.setRootCategory(rootCategory);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create the observer which updates the UI when selected changes.
        final Observer<CategoryLabels> nameObserver = newCategory -> {
            if (newCategory != null) {
                MLog.debug(newCategory.toString());
                if (mRecentAdapter != null)
                    mRecentAdapter.onCategorySelected(newCategory);
                if (mForumAdapter != null)
                    mForumAdapter.onCategorySelected(newCategory);
            }
        };

        // Only logs the selected ids; the list itself is read later by sendResult.
        final Observer<List<String>> listObserver = selectedList -> {
            if (selectedList != null)
                MLog.debug(TextUtils.join(",", selectedList));
        };

        // Registered in onViewCreated, which runs after onCreateView, so the adapters already
        // exist when the first value is delivered.
        model.getSelected().observe(this, nameObserver);
        model.getSelectedList().observe(this, listObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forum_chooser_fragment, container, false);
        Bundle arguments = getArguments();
        // Without arguments only the bare layout is returned: no adapters, no options menu and no
        // change to the recent section's visibility.
        if (arguments == null)
            return v;

        Utility.setListWidth(v.findViewById(R.id.contentView));
        ArrayList<String> categories = arguments.getStringArrayList("categoryId");
        ArrayList<String> labels = arguments.getStringArrayList("labels");
        boolean showRecent = arguments.getBoolean("showRecent");
        boolean showLabel = arguments.getBoolean("showLabel");
        boolean showFavorite = arguments.getBoolean("showFavorite");
        // Seeds the model only on a first creation; after recreation the view model, which
        // survives configuration changes, already holds the selection.
        if (categories != null && savedInstanceState == null) {
            // Only a single-category launch sets the selected CategoryLabels, with null labels
            // replaced by an empty list, e.g. ["a"] with null labels gives CategoryLabels("a",
            // []).
            if (categories.size() == 1)
                model.setSelectedCategory(new CategoryLabels(categories.get(0), labels != null ? labels : new ArrayList<>()));
            for (String categoryId : categories)
                model.addCategory(categoryId, false);
        }
        setHasOptionsMenu(true);
        RecyclerView list = v.findViewById(R.id.forumList);
        // showFavorite takes precedence; otherwise showLabel picks FORUM and its absence picks
        // FORUM_SEARCH, e.g. showFavorite=false, showLabel=true gives FORUM.
        mForumAdapter = new ForumTreeListCreator(list, model,
                showFavorite ? ForumChooserListType.FAVORITE : (showLabel ? ForumChooserListType.FORUM : ForumChooserListType.FORUM_SEARCH)).create();
        scrollToSelectedForumPosition(list);

        if (showRecent) {
            RecyclerView recent = v.findViewById(R.id.recent_list);
            mRecentAdapter = new RecentViewsPresenter(recent, model).create();
            // The presenter may return no adapter, in which case the recent section is hidden as
            // if it had not been requested.
            if (mRecentAdapter == null)
                showRecent = false;
        }
        v.findViewById(R.id.recent).setVisibility(showRecent ? View.VISIBLE : View.GONE);
        return v;
    }

    // position to the current/selected list item.
    private void scrollToSelectedForumPosition(RecyclerView list) {
        if (mForumAdapter == null) {
            return;
        }

        // Posted so it runs after the list has been laid out and its children and positions exist.
        list.post(() -> {
            CategoryLabels selected = model.getSelected().getValue();
            // An empty category id means nothing is selected, so no scroll happens.
            if (selected != null && !selected.getCategoryId().isEmpty()) {
                View current = getView();
                if (current == null) {
                    return;
                }
                NestedScrollView scrollView = current.findViewById(R.id.forum_scrollview);
                // getChildAt returns null for an index outside the laid-out children, which the
                // next line treats as offset 0.
                View settlePosition = list.getChildAt(mForumAdapter.findPosition(selected.getCategoryId()));
                // Target is the list's top plus the row's offset inside it, e.g. list at y=120 and
                // row at y=300 scrolls to 420; with no row found it scrolls to 120.
                int y = (int) (list.getY() + (settlePosition == null ? 0 : settlePosition.getY()));
                scrollView.smoothScrollTo(0, y);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen of the current list type with no event on every resume.
        if (mForumAdapter != null) {
            UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.forum_chooser_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setMenuAccessible(menu);
    }

    protected void setMenuAccessible(Menu menu) {
        // The menu is walked from last to first, so the end margin lands only on the first visible
        // item met that has a TextView background, i.e. the last such item in menu order.
        boolean first = true;
        for (int i = menu.size() - 1; i >= 0; --i) {
            MenuItem item = menu.getItem(i);
            // Re-applies the item's own enabled state so its action view and background match it.
            setMenuEnabled(item, item.isEnabled());
            View actionView = item.getActionView();
            if (actionView != null) {
                // Forwards clicks on a custom action view to onOptionsItemSelected, so done and
                // home take the same path as ordinary menu clicks.
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(item);
                    }
                });
                View background = actionView.findViewById(android.R.id.background);
                if (background != null) {
                    if (background instanceof TextView) {
                        ((TextView) background).setText(item.getTitle());
                        if (first && item.isVisible()) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) background.getLayoutParams();
                            layoutParams.setMarginEnd((int) Utility.pxFromDp(17f));
                            first = false;
                        }
                    }
                    AccessibilityUtil.setAccessibilityView(getActivity(), background);
                }
            }
        }
    }

    /**
     * Mirrors the enabled flag onto the item, its action view and that view's background so they
     * stay in step; a null item is only logged.
     */
    protected final void setMenuEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);

            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setEnabled(enabled);

                View background = actionView.findViewById(android.R.id.background);
                if (background != null) {
                    background.setEnabled(enabled);
                }
            }

        } else {
            MLog.error("setMenuEnabled - menuItem is null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.forum_chooser_done) {
            // A failure while recording the recent category is logged and does not stop the result
            // from being sent.
            try {
                String categoryId = model.getSelectedCategory().getCategoryId();
                if (!categoryId.isEmpty()) {
                    Category root = CategoryManager.getInstance().getRootCategory();
                    // The root category is never added to the recent list, and nothing is added
                    // when no root is known.
                    if (root != null && !TextUtils.equals(categoryId, root.getVo().getId())) {
                        RecentListManager.addToRecentList(requireActivity(), categoryId);
                    }
                }

            } catch (Exception e) {
                MLog.error(e);
            }

            // Finishes the activity; the logging below still runs because finish does not stop
            // this method.
            sendResult();
            if (mForumAdapter != null) {
                UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), mForumAdapter.getType().getDoneEvent());
            }
        } else if (item.getItemId() == android.R.id.home) {
            // Home logs the back event and finishes without setting a result, so the caller gets
            // the activity's default cancelled result.
            if (mForumAdapter != null) {
                UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), mForumAdapter.getType().getBackEvent());
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        // The superclass result is returned even when done or home was handled here.
        return super.onOptionsItemSelected(item);
    }

    private void sendResult() {
        Intent intent = new Intent();
        List<String> selectedList = model.getSelectedList().getValue();
        // With no selected list the intent carries no extras but is still returned with RESULT_OK.
        if (selectedList != null) {
            // Copied into an ArrayList because putStringArrayListExtra takes that type.
            intent.putStringArrayListExtra("categoryId", new ArrayList<>(selectedList));
            // The labels come from the single selected CategoryLabels, not from each selected id.
            intent.putStringArrayListExtra("labels", new ArrayList<>(model.getSelectedCategory().getLabels()));
        } else {
            MLog.info("no selected category");
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
