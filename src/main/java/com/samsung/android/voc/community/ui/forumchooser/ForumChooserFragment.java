/*
 * Lets the user pick forum categories from a tree list, and optionally a recent list, then hands
 * the choice back to the host activity as its result. onCreate reads the root category from the
 * arguments into a fragment-scoped ForumChooserViewModel. onCreateView reads the initial
 * selection, labels and the showRecent and showLabel flags, and builds both adapters over that
 * shared model. The observer registered in onViewCreated pushes each selected CategoryLabels to
 * whichever adapters exist, which keeps them in step. The done item stores a non-root choice in
 * the recent list, then sendResult returns the ids and labels with RESULT_OK and finishes the
 * activity.
 */
package com.samsung.android.voc.community.ui.forumchooser;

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

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.ui.forumchooser.forum.CategoryLabels;

import java.util.ArrayList;
import java.util.List;

public class ForumChooserFragment extends Fragment {
    /**
     * Holds the selection state shared with both adapters; it is created in onCreate so that it
     * exists before onCreateView uses it.
     */
    private ForumChooserViewModel model;
    private ForumChooserListAdapter mForumAdapter;
    /**
     * Stays null when showRecent is false or the presenter builds nothing, so every use is
     * null-checked.
     */
    private ForumChooserListAdapter mRecentAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty string when there are no arguments, so setRootCategory never
        // receives null.
        String rootCategory = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            rootCategory = getArguments().getString("rootCategory", "");
            MLog.info("root category: " + rootCategory);
        }
        // Scoped to this fragment, so the model and its selection survive a configuration change.
        model = ViewModelProviders.of(this).get(ForumChooserViewModel.class);
        model.setRootCategory(rootCategory);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        model.getSelected().observe(this, categoryLabels -> {
            if (categoryLabels != null) {
                MLog.debug(categoryLabels.toString());
                if (mRecentAdapter != null) {
                    mRecentAdapter.onCategorySelected(categoryLabels);
                }
                if (mForumAdapter != null) {
                    mForumAdapter.onCategorySelected(categoryLabels);
                }
            }
        });

        // Only logs the selected id list; the result is read from it later in sendResult.
        model.getSelectedList().observe(this, strings -> {
            if (strings != null) {
                MLog.debug(TextUtils.join(",", strings));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.forum_chooser_fragment, container, false);

        Bundle bundle = getArguments();
        // Without arguments the bare layout is returned, with no lists or options menu, and both
        // adapters stay null.
        if (bundle == null) {
            return root;
        }

        Utility.setListWidth(root.findViewById(R.id.contentView));

        ArrayList<String> selectedCategories = bundle.getStringArrayList("categoryId");
        ArrayList<String> labels = bundle.getStringArrayList("labels");
        boolean showRecent = bundle.getBoolean("showRecent");
        boolean showLabel = bundle.getBoolean("showLabel");
        // The initial selection is applied only on first creation, because after recreation the
        // retained ViewModel already holds it. For ["a"] with no labels this sets
        // CategoryLabels("a", []) and adds "a". For ["a","b"] only addCategory runs, for each id.
        if (selectedCategories != null && savedInstanceState == null) {
            if (selectedCategories.size() == 1) { // single select can have labels
                if (labels == null) {
                    labels = new ArrayList<>();  // if no labels provided, treat as empty label
                }
                model.setSelectedCategory(new CategoryLabels(selectedCategories.get(0), labels));
            }
            for (String id : selectedCategories) {
                model.addCategory(id, false);
            }
        }

        setHasOptionsMenu(true);

        // prepare category list
        RecyclerView mForumListView = root.findViewById(R.id.forumList);
        // showLabel selects FORUM rather than FORUM_SEARCH, and that type later supplies the
        // screen id and event ids used for logging.
        ForumTreeListCreator forumTreeListCreator =
            new ForumTreeListCreator(
                mForumListView,
                model,
                showLabel ? ForumChooserListType.FORUM : ForumChooserListType.FORUM_SEARCH);
        mForumAdapter = forumTreeListCreator.create();

        // Must follow the adapter assignment, because the scroll helper returns early while
        // mForumAdapter is null.
        scrollToSelectedForumPosition(mForumListView);

        // prepare recentTab
        if (showRecent) {
            RecyclerView mRecentListView = root.findViewById(R.id.recent_list);
            RecentViewsPresenter recentPresenter = new RecentViewsPresenter(mRecentListView, model);
            mRecentAdapter = recentPresenter.create();

            // A null adapter from the presenter hides the recent frame even when showRecent was
            // requested.
            if (mRecentAdapter == null) {
                showRecent = false;
            }
        }
        View recentFrame = root.findViewById(R.id.recent);
        recentFrame.setVisibility(showRecent ? View.VISIBLE : View.GONE);

        return root;
    }

    private void scrollToSelectedForumPosition(RecyclerView forumList) {
        if (mForumAdapter == null) {
            return;
        }
        // Posted so that it runs after layout, when the child views have positions. getView is
        // rechecked because the view may already be gone by then.
        forumList.post(() -> {
            CategoryLabels categoryLabels = model.getSelected().getValue();
            if(categoryLabels == null || categoryLabels.getCategoryId().isEmpty()) {
                return;
            }

            View view = getView();
            if (view == null) {
                return;
            }

            NestedScrollView scrollView = view.findViewById(R.id.forum_scrollview);
            // ViewGroup.getChildAt returns null for an index outside the laid-out children. The
            // offset then falls back to 0, which scrolls to the top of the list.
            View childView = forumList.getChildAt(mForumAdapter.findPosition(categoryLabels.getCategoryId()));

            // The target is the list's y inside the scroll content plus the child's y inside the
            // list. With the list at 120 and the child at 300, the view scrolls to 420.
            float top = forumList.getY() +  (childView == null ? 0.0f:  childView.getY());
            scrollView.smoothScrollTo(0, (int) top);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mForumAdapter != null) {
            // Logs a screen view on every resume, using the screen id of the list type.
            UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), null);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.forum_chooser_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setMenuAccessible(menu);
    }

    /**
     * Walks the items from last to first, so the 17dp end margin goes to the last visible item
     * whose background view is a TextView, and only to that one. Each action view also gets a
     * click listener, so tapping it still reaches onOptionsItemSelected.
     */
    protected void setMenuAccessible(final Menu menu) {
        boolean bFind = false;
        for (int i = menu.size()-1; i >= 0; i--) {
            final MenuItem item = menu.getItem(i);
            setMenuEnabled(item, item.isEnabled());

            View v = item.getActionView();
            if(v != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(item);
                    }
                });
                View btnem = v.findViewById(android.R.id.background);
                if(btnem != null) {
                    if(btnem instanceof TextView) {
                        ((TextView) btnem).setText(item.getTitle());
                        if(!bFind && item.isVisible()) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnem.getLayoutParams();
                            lp.setMarginEnd((int) Utility.pxFromDp(17));
                            bFind = true;
                        }
                    }
                    AccessibilityUtil.setAccessibilityView(getActivity(), btnem);
                }
            }
        }
    }

    /**
     * Applies one enabled state to the item, its action view and that view's inner background
     * view, so that all three match.
     */
    protected final void setMenuEnabled(MenuItem menuItem, boolean bEnabled) {
        if(menuItem != null) {
            menuItem.setEnabled(bEnabled);
            View v = menuItem.getActionView();
            if(v != null) {
                v.setEnabled(bEnabled);
                View btnem = v.findViewById(android.R.id.background);
                if(btnem != null) {
                    btnem.setEnabled(bEnabled);
                }
            }
        } else {
            MLog.error("setMenuEnabled - menuItem is null");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.forum_chooser_done) {
            // Any exception while recording the recent entry is logged and swallowed, so the
            // result is still sent.
            try {
                String categoryId = model.getSelectedCategory().getCategoryId();
                if (!categoryId.isEmpty()) {
                    Category root = CategoryManager.getInstance().getRootCategory();
                    // The root category is never added to the recent list, and nothing is added
                    // while the root is unknown.
                    if (root != null && !TextUtils.equals(categoryId, root.getVo().getId())) {
                        RecentListManager.addToRecentList(requireActivity(), categoryId);
                    }
                }
            } catch (Exception e) {
                // ignore any exceptions
                MLog.error(e);
            }
            // finish does not stop this method, so the done event is still logged after the result
            // is set.
            sendResult();
            if (mForumAdapter != null) {
                UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), mForumAdapter.getType().getDoneEvent());
            }
        } else if (item.getItemId() == android.R.id.home) {
            if (mForumAdapter != null) {
                UserEventLog.getInstance().addUserEventLog(mForumAdapter.getType().getScreenId(), mForumAdapter.getType().getBackEvent());
            }
            // Back or home closes the chooser without setting any result.
            if (getActivity() != null) {
                getActivity().finish();
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendResult() {
        Intent data = new Intent();
        List<String> selectedList = model.getSelectedList().getValue();
        // When no list is selected, the activity still gets RESULT_OK, but with an intent that
        // carries no extras.
        if (selectedList != null) {
            data.putStringArrayListExtra("categoryId", new ArrayList<>(selectedList));
            data.putStringArrayListExtra("labels", new ArrayList<>(model.getSelectedCategory().getLabels()));
        } else {
            MLog.info("no selected category");
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
