/*
 * Binds the header row at the top of the board list. The row holds a sort/filter button that shows
 * the view model's current sort and filter and opens the sort/filter dialog, and a bookmark button
 * shown only to a signed-in user whose user info is loaded. bind() does nothing when the hosting
 * activity is finishing or destroyed. Otherwise it makes the row span the full width, then sets up
 * both buttons. Each button is dimmed and disabled while the view model reports a refresh, and
 * each click logs a usability event built from the view model's page type.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.community.R;
import com.samsung.android.community.constant.FilterType;
import com.samsung.android.community.constant.SortType;
import com.samsung.android.community.databinding.BoardHeaderBinding;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.ui.board.vm.PostListViewModel;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import kotlin.Pair;

public class BoardHeaderViewHolder extends RecyclerView.ViewHolder {
    private PostListViewModel viewModel;
    private BoardHeaderBinding binding;
    private Context context;

    BoardHeaderViewHolder(BoardHeaderBinding binding, PostListViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        // The click listener casts this context to AppCompatActivity to reach its fragment
        // manager. getActivity() also overwrites this field while it unwraps the context.
        this.context = binding.sortFilterButtonLayout.getContext();
    }

    public void bind() {
        if (isActivityDestroyed()) {
            return;
        }
        initSpan();
        initSortFilterButton();
        initBookmarkButton();
    }

    private void initSpan() {
        StaggeredGridLayoutManager.LayoutParams params =
                (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // Makes the header cover every column of the staggered grid. The cast assumes the list
        // uses a StaggeredGridLayoutManager.
        params.setFullSpan(true);
    }

    private void initSortFilterButton() {
        setSortFilterText();
        // Reads the text that setSortFilterText just wrote, so that call has to come first.
        binding.sortFilterButton.setContentDescription(binding.sortFilterText.getText()
                + " " + context.getString(R.string.sort_by));
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.sortFilterButton);
        binding.sortFilterButton.setOnClickListener(v -> {
            // The dialog does not receive the sort and filter from here; it reads them from the
            // activity's PostListViewModel.
            new SortFilterDialogFragment().show(((AppCompatActivity) context).getSupportFragmentManager(),
                    SortFilterDialogFragment.class.getName());
            UserEventLog.getInstance().addUserEventLog(
                    viewModel.getPageType().getScreenId(),
                    viewModel.getPageType().getOrdering());
        });
        enableView(binding.sortFilterButton, !viewModel.isRefreshing());
    }

    private void initBookmarkButton() {
        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.bookmarkButton);
        // User info is read once per bind. The click listener captures it, so it sends the userId
        // that was current at bind time.
        UserInfo data = (UserInfo) (GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO))
                .getData();
        // With no sign-in or no loaded user info, the button is hidden and no click listener is
        // set.
        if (CommunitySignIn.getInstance().isSignedIn() && data != null) {
            binding.bookmarkButton.setOnClickListener(v -> {
                UserEventLog.getInstance().addUserEventLog(
                        viewModel.getPageType().getScreenId(),
                        viewModel.getPageType().getBookmark());
                Bundle bundle = new Bundle();
                // The tab index and the user id are the only extras passed to the my-page action.
                bundle.putInt("go_to_specific_tab", 2);
                bundle.putInt("userId", data.userId);
                ActionUri.COMMUNITY_MYPAGE.perform(v.getContext(), bundle);
            });
            binding.bookmarkButton.setVisibility(View.VISIBLE);
        } else {
            binding.bookmarkButton.setVisibility(View.GONE);
        }

        enableView(binding.bookmarkButton, !viewModel.isRefreshing());
    }

    private void setSortFilterText() {
        Pair<SortType, FilterType> sortFilter = viewModel.getSortFilter();
        // Fills the format string with two localized names: the sort type's name first, then the
        // filter type's name.
        binding.sortFilterText.setText(String.format(context.getString(R.string.community_post_list_printing_text),
                context.getString(sortFilter.component1().getNameRes()),
                context.getString(sortFilter.component2().getNameRes())));
    }

    /**
     * Disabling also lowers alpha to 0.45 so the button looks inactive; enabling restores full
     * opacity.
     */
    private void enableView(View view, boolean enable) {
        if (enable) {
            view.setEnabled(true);
            view.setAlpha(1f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.45f);
        }
    }

    private boolean isActivityDestroyed() {
        Activity activity = getActivity();

        // A null activity, meaning no Activity was found in the wrapper chain, counts as not
        // destroyed, so bind continues.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    @Nullable
    private Activity getActivity() {
        // Unwraps ContextWrapper layers until it reaches an Activity. It walks by reassigning the
        // context field, so afterwards the field holds the Activity it found or the innermost
        // non-wrapper context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }
}
