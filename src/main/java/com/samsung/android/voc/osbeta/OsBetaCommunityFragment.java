/*
 * Shows the beta community screen: a greeting with the user's avatar, a row of beta sub-category
 * tiles and the most recent posts, each filled from the view model's live data. The view model is
 * obtained in onCreate and the binding in onCreateView. Observers and the first post load are
 * attached in onViewCreated, so the binding already exists when any callback runs. Pull-to-refresh
 * reloads only the recent posts, and the floating button opens the post composer, running
 * community sign-in first when needed. Each update of categories or posts clears its container and
 * rebuilds it from scratch.
 */
package com.samsung.android.voc.osbeta;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.GlideUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.community.category.Category;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.community.signin.CommunitySignIn;
import com.samsung.android.voc.community.signin.ICommunitySignInListener;
import com.samsung.android.voc.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.databinding.CarditemDiscoverCommunityCardItemBinding;
import com.samsung.android.voc.databinding.FragmentOsBetaCommunityBinding;
import com.samsung.android.voc.databinding.ItemOsBetaCommunityCategoryBinding;
import com.samsung.android.voc.home.model.CommunityPostModel;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.osbeta.vm.OsBetaCommunityViewModel;

import java.util.List;

public class OsBetaCommunityFragment extends CommunityBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private OsBetaCommunityViewModel viewModel;
    private FragmentOsBetaCommunityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance, with its loaded data, survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(OsBetaCommunityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is ignored; the binding's root is the view this
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOsBetaCommunityBinding.inflate(inflater, container, false);

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.postingFAB.setOnClickListener(v -> onFabClick(getContext()));
        Utility.setListWidth(binding.container);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner stops callbacks once the view is destroyed, so
        // they never touch a binding from an earlier view.
        viewModel.getRecentPostListLiveData().observe(getViewLifecycleOwner(), this::setRecent);
        // On failure the refresh spinner stops and the recent section switches to its empty view;
        // a network error gets its own message, and every other code gets the generic server
        // error.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), errorCode -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.recentLayout.setVisibility(View.GONE);
            binding.recentEmptyView.setVisibility(View.VISIBLE);
            if (errorCode == ErrorCode.NETWORK_ERROR) {
                Toast.makeText(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::setProfile);
        // The emitted list is not used; setCategory reads the categories directly from
        // CategoryManager.
        viewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), list -> setCategory());

        // Results arrive through the recent-post and error observers registered above.
        viewModel.loadRecentList();
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SBT2");
    }

    /**
     * Returns null for a null category, or when neither meta nor meta2 maps to a known icon type,
     * so the caller leaves such categories out.
     */
    private View getCategoryView(Category category) {
        if (category == null) {
            return null;
        }
        ItemOsBetaCommunityCategoryBinding categoryBinding = ItemOsBetaCommunityCategoryBinding.inflate(getLayoutInflater(), binding.categoryLayout, false);
        categoryBinding.getRoot().setOnClickListener(v -> {
            // Opens the board filtered to this category, passing the parent id as the beta root
            // category.
            String uri = ActionUri.COMMUNITY_BOARD.toString()
                    + "?categoryId=" + category.getVo().getId()
                    + "&betaRootCategoryId=" + category.getVo().getParentId();
            ActionUri.GENERAL.perform(getContext(), uri, null);

            DIUsabilityLogKt.eventLog("SBT2", "EBT12", Util.getJson("id", category.getVo().getId()));
        });
        categoryBinding.itemText.setText(category.getVo().getName());
        // Marks the tile as first while the container is still empty, which relies on setCategory
        // clearing the container before adding tiles.
        categoryBinding.setIsFirst(binding.categoryLayout.getChildCount() == 0);

        OsBetaCommunityCategoryType categoryType = OsBetaCommunityCategoryType.Companion.getType(category.getVo().getMeta());

        if (categoryType == null) {
            // meta2 is consulted only when meta yields no type.
            categoryType = OsBetaCommunityCategoryType.Companion.getType(category.getVo().getMeta2());
        }
        if (categoryType != null) {
            categoryBinding.itemImage.setImageResource(categoryType.getImageRes());
            return categoryBinding.getRoot();
        }
        return null;
    }

    private void setProfile(UserInfo userInfo) {
        // A null user leaves the previously shown profile unchanged.
        if (userInfo == null) {
            return;
        }
        if (!userInfo.autoGeneratedFlag) {
            GlideUtil.loadAvatarImage(userInfo.avatarUrl, binding.userAvatar, userInfo.moderatorFlag);
        } else {
            binding.userAvatar.setImageResource(R.drawable.explore_default_avatar);
        }

        binding.userNickname.setText(String.format(getResources().getString(R.string.hello_customer), userInfo.nickname));

        // The bundle is captured by the click listener and passes the user id to the community
        // my-page screen.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userInfo.userId);
        binding.userAvatar.setOnClickListener(v -> ActionUri.COMMUNITY_MY_PAGE.perform(getContext(), bundle));
    }

    /**
     * Hides both the container and its empty view, then shows exactly one of them. Example: a root
     * with three children, one with an unknown meta, yields two tiles and a visible container.
     */
    private void setCategory() {
        binding.categoryLayout.setVisibility(View.GONE);
        binding.categoryLayout.removeAllViews();
        binding.categoryEmptyView.setVisibility(View.GONE);

        CategoryManager manager = CategoryManager.getInstance();
        Category beta = manager.getRootCategory();

        // Tiles are built only in beta mode with a root category; otherwise the empty view is
        // shown.
        if (manager.isBeta() && beta != null) {
            for (Category category : beta.getChildList()) {
                if (category == null) continue;
                View categoryView = getCategoryView(category);
                if (categoryView != null) {
                    binding.categoryLayout.addView(categoryView);
                }
            }
        }

        if (binding.categoryLayout.getChildCount() > 0) {
            binding.categoryLayout.setVisibility(View.VISIBLE);
        } else {
            binding.categoryEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private View getRecentView(final Post aBoardListVO) {
        CommunityPostModel model = new CommunityPostModel(aBoardListVO, true);

        // This local binding shadows the field, so this.binding is needed to reach the recent-post
        // container used as the layout parent.
        CarditemDiscoverCommunityCardItemBinding binding = CarditemDiscoverCommunityCardItemBinding.inflate(getLayoutInflater(), this.binding.recentLayout, false);
        binding.setPost(model);
        // Setting the lifecycle owner lets live data referenced by the card's layout update it.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    private View getRecentDivider() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.osbeta_community_recent_divider, binding.recentLayout, false);
    }

    /**
     * Example: three posts produce post, divider, post, divider, post, five children in all; a
     * null or empty list shows only the empty view.
     */
    private void setRecent(List<Post> postList) {
        binding.recentLayout.setVisibility(View.GONE);
        binding.recentLayout.removeAllViews();
        binding.recentEmptyView.setVisibility(View.GONE);
        // The spinner is stopped on every result, including an empty one.
        binding.swipeRefresh.setRefreshing(false);

        if (postList == null || postList.isEmpty()) {
            binding.recentEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        for (int index = 0; index < postList.size(); index++) {
            // Dividers go only between items, never before the first.
            if (index > 0) {
                binding.recentLayout.addView(getRecentDivider());
            }
            View recentItem = getRecentView(postList.get(index));
            binding.recentLayout.addView(recentItem);
        }

        binding.recentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateActionbar() {
        if (getActivity() != null) {
            getActivity().setTitle(R.string.community_title_beta);
        }
    }

    /**
     * When the account precheck fails nothing more happens. A signed-in user goes straight to the
     * composer; otherwise sign-in runs, success opens the composer, failure shows the server
     * error, and abort does nothing.
     */
    public void onFabClick(Context context) {
        MLog.debug("onFabClick called");
        DIUsabilityLogKt.eventLog("SBT2", "EBT14");
        if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
            if (CommunitySignIn.getInstance().isSignedIn()) {
                openComposer();
            } else {
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onSuccess() {
                        MLog.info("community sign in success");
                        openComposer();
                    }

                    @Override
                    public void onFail() {
                        MLog.info("Posting Signin Fail");
                        showToastMsg(R.string.server_error);
                    }

                    @Override
                    public void onAbort() {
                        MLog.info("Posting Signin Abort");
                    }
                });
            }
        }
    }

    /**
     * The moderator warning appears only if user info has already been delivered to the view
     * model.
     */
    private void openComposer() {
        ActionUri.COMMUNITY_COMPOSER.perform(getActivity());
        UserInfo userInfo = viewModel.getUserLiveData().getValue();
        if (userInfo != null && userInfo.moderatorFlag) {
            showToastMsg(R.string.moderator_warning);
        }
    }

    private void showToastMsg(final int resID) {
        // Sign-in callbacks can arrive after the fragment is detached, and getString needs an
        // attached fragment.
        if (isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View layout = inflater.inflate(R.layout.hero_toast_view, null, false);
            TextView toastMsg = layout.findViewById(R.id.toastText);
            Toast toastView = new Toast(getActivity());
            toastMsg.setText(getString(resID));

            toastView.setDuration(Toast.LENGTH_LONG);
            toastView.setView(layout);
            toastView.show();
        }
    }

    @Override
    public void onRefresh() {
        viewModel.loadRecentList();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // No screen id is supplied; the page is logged in onResume with its own code.
        return null;
    }
}
