/*
 * Shows a community user's profile page with like and solution counts, follower and following
 * counts, badges, follow, message and edit buttons, and a tab pager of posts, comments and, on the
 * signed-in user's own page, bookmarks. Profile data comes from an activity-scoped MyPageViewModel
 * through LiveData observers. Four local broadcast receivers, registered in onCreate and
 * unregistered in onDestroy, patch the cached counts and rebind the layout. Almost every branch
 * depends on isMe, which compares the signed-in user's id with the view model's user id. For that
 * reason onCreateView must set the user id before onViewCreated builds the widgets and the pager.
 */
package com.samsung.android.voc.community.mypage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.espresso.idling.net.UriIdlingResource;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.mypage.comment.MyCommentFragment;
import com.samsung.android.voc.community.mypage.post.MyPostFragment;
import com.samsung.android.voc.community.privatemessage.PrivateMessageAccessDeniedDialogFragment;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.lithium.badge.BadgeDetail;
import com.samsung.android.voc.data.lithium.userinfo.Badge;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp;
import com.samsung.android.voc.databinding.FragmentCommunityMyPageBinding;
import com.samsung.android.voc.espresso.AsyncOperationUiTestView;

import java.util.ArrayList;

import stubs.platform.SeslTabLayout;

public class CommunityMyPageFragment extends BaseFragment {

    private FragmentCommunityMyPageBinding binding;
    /**
     * Set only when the host activity implements AsyncOperationUiTestView, and handed to the view
     * model when it is first created.
     */
    public UriIdlingResource idlingResource;

    /**
     * Holds the signed-in user's info; isMe reads it, and the profile-change receiver copies
     * fields from it.
     */
    private final LithiumUserInfoDataManager lithiumUserInfoManager = DIAppKt.getLithiumUserDataManager();
    MyPageViewModel viewModel;
    MessageDotViewModel messageDotViewModel;
    private PagerAdapter adapter;
    /**
     * A value of -1 means no request. Any other value from the "go_to_specific_tab" argument
     * collapses the app bar once, after the first usable profile response, and is then reset to
     * -1. The value itself does not pick a tab.
     */
    private int goToSpecificTab = -1;


    /**
     * Ignores intents that have no contentState, arrive before the profile is loaded, or belong to
     * a contest category. An "add" raises the post count locally, and only on the user's own page.
     * A "delete" does not decrement; it shows the progress bar and requests the whole profile
     * again. Example: postCount 4 and an "add" gives 5, shown as the subtext of tab 0.
     */
    private BroadcastReceiver postCountChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null || !intent.hasExtra("contentState")) {
                return;
            }
            if (viewModel == null || viewModel.getUserInfo() == null) {
                return;
            }
            if (CategoryManager.isContestCategory(intent.getStringExtra("categoryId"))) {
                return;
            }
            switch (intent.getStringExtra("contentState")) {
                case "add":
                    if (isMe()) {
                        int postCount = viewModel.getUserInfo().getPostCount() + 1;
                        viewModel.getUserInfo().setPostCount(postCount);
                        setContentsCount(postCount, 0);
                    }
                    break;
                case "delete":
                    binding.progressBar.setVisibility(View.VISIBLE);
                    viewModel.request();
                    break;
                default:
                    break;
            }
            // Rebinding pushes the mutated counts into the data-bound views, because the setters
            // above change the model without notifying the binding.
            binding.setViewModel(viewModel);
        }
    };

    /**
     * Both "add" and "delete" change the comment count by exactly one, locally, and only on the
     * user's own page, then update the subtext of tab 1. Example: 7 comments and a "delete" gives
     * 6.
     */
    private BroadcastReceiver commentCountChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null || !intent.hasExtra("contentState")) {
                return;
            }
            if (viewModel == null || viewModel.getUserInfo() == null) {
                return;
            }
            if (CategoryManager.isContestCategory(intent.getStringExtra("categoryId"))) {
                return;
            }
            switch (intent.getStringExtra("contentState")) {
                case "add":
                    if (isMe()) {
                        int recombineMessageCount = viewModel.getUserInfo().getCommentCount() + 1;
                        viewModel.getUserInfo().setCommentCount(recombineMessageCount);
                        setContentsCount(recombineMessageCount, 1);
                    }
                    break;
                case "delete":
                    if (isMe()) {
                        int recombineMessageCount = viewModel.getUserInfo().getCommentCount() - 1;
                        viewModel.getUserInfo().setCommentCount(recombineMessageCount);
                        setContentsCount(recombineMessageCount, 1);
                    }
                    break;
                default:
                    break;
            }
            binding.setViewModel(viewModel);
        }
    };

    /**
     * Works in two phases. First, when the intent's userId matches this page's user, type 0 sets
     * the following count and type 1 sets the follower count, each skipped if follow_count is
     * absent (-1). Type 3 requests the profile again when the badge layout holds more child views
     * than the earned badge count. Second, on the user's own page only, it copies the display
     * fields from the manager's latest data into the cached UserInfo.
     */
    private BroadcastReceiver userInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (viewModel == null || viewModel.getUserInfo() == null)
                return;
            int userId = intent.getIntExtra("userId", -1);
            if (userId != -1 && userId == viewModel.getUserId()) {
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 0:
                        int followingCount = intent.getIntExtra("follow_count", -1);
                        if (followingCount != -1) {
                            viewModel.getUserInfo().setFollowingCount(followingCount);
                            binding.setViewModel(viewModel);
                        }
                        break;
                    case 1:
                        int followerCount = intent.getIntExtra("follow_count", -1);
                        if (followerCount != -1) {
                            viewModel.getUserInfo().setFollowerCount(followerCount);
                            binding.setViewModel(viewModel);
                        }
                        break;
                    case 3:
                        int earnedBadgeCount = viewModel.getEarnedBadgeCount();
                        // Number of badge views currently laid out, compared against what the view
                        // model reports as earned.
                        int conut = binding.myPageBadgeLayout.badges.getChildCount();
                        if (conut > earnedBadgeCount) {
                            viewModel.request();
                        }
                        break;
                }
            }

            // Reached for any page; the profile copy below applies only to the signed-in user's
            // own page.
            if ( ! isMe()) {
                return;
            }

            UserInfo userInfo = lithiumUserInfoManager.getData();
            UserInfo previousUserInfo = viewModel.getUserInfo().getUserInfo();
            if (userInfo == null || previousUserInfo == null)
                return;
            if (userInfo.autoGeneratedFlag)
                return;

            previousUserInfo.nickname = userInfo.nickname;
            previousUserInfo.avatarUrl = userInfo.avatarUrl;
            previousUserInfo.autoGeneratedFlag = userInfo.autoGeneratedFlag;
            previousUserInfo.moderatorFlag = userInfo.moderatorFlag;
            MLog.debug("previousUserInfo : " + previousUserInfo.toString());
            MLog.debug("changedUserInfo : " + userInfo.toString());
            binding.setViewModel(viewModel);
        }
    };

    /**
     * On the user's own page, follow_flag true means the user followed someone, so the following
     * count goes up by one; false lowers it, but never below zero. On another user's page, only an
     * intent whose userId matches this page updates the follow button state, the cached followFlag
     * and the follower count, with the same zero floor. Example: follower count 0 and an unfollow
     * stays at 0.
     */
    private BroadcastReceiver followChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (viewModel == null || viewModel.getUserInfo() == null)
                return;
            boolean follow = intent.getBooleanExtra("follow_flag", false);

            //myCount change
            if (isMe()) {
                if (follow) {
                    viewModel.getUserInfo().setFollowingCount(viewModel.getUserInfo().getFollowingCount() + 1);
                } else {
                    if (viewModel.getUserInfo().getFollowingCount() > 0)
                        viewModel.getUserInfo().setFollowingCount(viewModel.getUserInfo().getFollowingCount() - 1);
                }
            } else {
                // A missing userId extra falls back to USER_ID_INVALID before the comparison with
                // this page's user id.
                if (intent.getIntExtra("userId", UserInfo.USER_ID_INVALID) == viewModel.getUserId()) {
                    binding.follow.setSelected(follow);
                    viewModel.getUserInfo().getUserInfo().followFlag = follow;

                    if (follow) {
                        viewModel.getUserInfo().setFollowerCount(viewModel.getUserInfo().getFollowerCount() + 1);
                    } else {
                        if (viewModel.getUserInfo().getFollowerCount() > 0)
                            viewModel.getUserInfo().setFollowerCount(viewModel.getUserInfo().getFollowerCount() - 1);
                    }
                }
            }

            binding.setViewModel(viewModel);
        }
    };

    /**
     * The position is the tab index: 0 is posts, 1 is comments, 2 is bookmarks. The tab-count
     * check drops updates for tabs that do not exist, such as bookmarks on another user's page,
     * which has two tabs. The count is formatted through R.string.number and shown as the tab's
     * Sesl subtext.
     */
    private void setContentsCount(int count, int position) {
        if (binding.tab.getTabCount() > position) {
            TabLayout.Tab tabAt = binding.tab.getTabAt(position);
            if (tabAt != null) {
                SeslTabLayout.seslSetSubText(tabAt, getContext().getString(R.string.number, count));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered once per fragment instance, before any view exists; the receivers therefore
        // check for a loaded view model before touching it.
        registerBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AsyncOperationUiTestView) {
            idlingResource = ((AsyncOperationUiTestView) activity).getIdlingResource();
        }

        // Scoped to the activity, so every fragment in it shares the same instance and it survives
        // configuration changes. The factory runs only when no instance exists yet, so the idling
        // resource from the first creation is the one kept.
        viewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MyPageViewModel(getActivity().getApplication(), idlingResource);
            }
        }).get(MyPageViewModel.class);

        // Shared per activity in the same way; it supplies only the unread-message dot state.
        messageDotViewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MessageDotViewModel(getActivity().getApplication());
            }
        }).get(MessageDotViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_my_page, container, false);
        // The content, the tab strip and the pager get the same list width so they line up.
        Utility.setListWidth(binding.content);
        Utility.setListWidth(binding.tab);
        Utility.setListWidth(binding.viewpager);

        // The user id must reach the view model here, before onViewCreated, because isMe and the
        // pager adapter read it there. Without arguments, the view model keeps whatever user id it
        // already had.
        if (getArguments() != null) {
            setUserId(getArguments().getInt("userId", UserInfo.USER_ID_INVALID));
            goToSpecificTab = getArguments().getInt("go_to_specific_tab", -1);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initTabLayout creates the adapter that refreshPage uses, and initLiveData
        // attaches the observers before refreshPage starts the request.
        initCountLayout();
        initBadgeCard();
        initFollowButton();
        initMessageButton();
        initEditButton();
        initTabLayout();
        initLiveData();
        refreshPage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tab logging is attached here, after the binding and its tabs exist.
        setTabEventLog();
    }

    /**
     * Has no effect until onCreateView has created the view model.
     */
    public void setUserId(int userId) {
        if (viewModel != null)
            viewModel.setUserId(userId);
    }

    /**
     * Requests only when the shared view model holds no response yet, so returning to a page that
     * already loaded does not fetch again. Child lists that already exist are refreshed with the
     * same user id. The adapter must already exist, so this runs only after onViewCreated.
     */
    public void refreshPage() {
        if (viewModel != null && viewModel.getUserLiveData().getValue() == null) {
            viewModel.request();
            if (adapter.postFragment != null) {
                adapter.postFragment.refreshList(viewModel.getUserId());
            }
            if (adapter.commentFragment != null) {
                adapter.commentFragment.refreshList(viewModel.getUserId());
            }
            if (adapter.bookmarkFragment != null) {
                adapter.bookmarkFragment.refreshList(viewModel.getUserId());
            }
        }
    }

    public void scrollToBottom() {
        // Collapses the app bar without animation, which brings the tab content to the top.
        binding.appbarLayout.setExpanded(false, false);
    }

    private void initEditButton() {
        // The edit button is hidden unless the page belongs to the signed-in user.
        if (isMe()) {
            binding.edit.setVisibility(View.VISIBLE);
            binding.edit.setOnClickListener(v -> {
                ToastUtil.showLandscapeToast(getActivity());
                goToProfileEdit();
            });
        }
    }

    private void goToProfileEdit() {
        // Without a network, only the error dialog appears. The edit screen also waits until
        // profile data has loaded.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getActivity());
            return;
        }

        if (viewModel != null && viewModel.getUserInfo() != null) {
            DIUsabilityLogKt.eventLog("SMP1", "EMP2");
            ActionUri.COMMUNITY_PROFILE_EDIT.perform(getActivity(), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each receiver registered in onCreate is removed here, so no broadcast reaches this
        // fragment after destruction.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(postCountChangedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentCountChangedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userInfoChangedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(followChangedReceiver);
    }

    private void initLiveData() {
        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), resp -> {
            if (viewModel.getUserInfo() == null) {
                MLog.error("Fail to get user info.");
                binding.progressBar.setVisibility(View.GONE);
                return;
            }

            if (viewModel.getUserInfo().getUserInfo() != null && ! viewModel.getUserInfo().getUserInfo().autoGeneratedFlag) {
                binding.setViewModel(viewModel);
                binding.like.setText(getResources().getQuantityString(R.plurals.my_page_like, viewModel.getUserInfo().getLikeCount(), viewModel.getUserInfo().getLikeCount()));
                binding.solution.setText(getResources().getQuantityString(R.plurals.my_page_solution, viewModel.getUserInfo().getSolutionCount(), viewModel.getUserInfo().getSolutionCount()));
                binding.myPageBadgeLayout.setBadges(viewModel.getUserInfo().getUserInfo().Badges);
                if ( ! isMe())
                    binding.follow.setVisibility(View.VISIBLE);

                setBadgeClickEvent();
                // The pending tab request is consumed here so later responses do not collapse the
                // app bar again.
                if (goToSpecificTab != -1) {
                    scrollToBottom();
                    goToSpecificTab = -1;
                }
            }

            binding.content.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        });
        // Count updates arriving through LiveData go to tab subtexts 0 and 1.
        viewModel.getPostCountLiveData().observe(getViewLifecycleOwner(), postCount -> {
            setContentsCount(postCount, 0);
        });

        viewModel.getCommentCountLiveData().observe(getViewLifecycleOwner(), commentCount -> {
            setContentsCount(commentCount, 1);
        });

        // Only the own page has a bookmark tab, so only it observes the bookmark count.
        if (isMe()) {
            viewModel.getBookmarkCountLiveData().observe(getViewLifecycleOwner(), bookmarkCount -> {
              setContentsCount(bookmarkCount, 2);
            });
        }

        // The progress bar stays visible until the user observer handles the first response.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs badge data with badge views by index, and attaches listeners up to the smaller of the
     * two counts. Example: 5 badges in the list and 3 child views gives 3 listeners. Each click
     * logs an event, with the code depending on isMe, and opens a detail dialog built from that
     * badge.
     */
    private void setBadgeClickEvent() {
        if (viewModel.getUserLiveData().getValue() == null)
            return;

        UserInfoResp userInfo = viewModel.getUserLiveData().getValue();
        if (userInfo == null)
            return;

        ArrayList<Badge> badgeList = userInfo.getUserInfo().Badges;
        int badgeCount = binding.myPageBadgeLayout.badges.getChildCount();
        if (badgeList.size() < badgeCount)
            badgeCount = badgeList.size();

        for (int i = 0; i < badgeCount; i++) {
            // Copied into a final local variable so the click lambda can use this iteration's
            // index.
            final int badgePosition = i;
            Badge badge = badgeList.get(badgePosition);
            final View badgeView = binding.myPageBadgeLayout.badges.getChildAt(i);
            if (badgeView != null) {
                badgeView.setOnClickListener(view -> {
                    if (isMe()) {
                        DIUsabilityLogKt.eventLog("SMP1", "EMP8", badge.getBadgeTitle());
                    } else {
                        DIUsabilityLogKt.eventLog("SMP5", "EMP89", badge.getBadgeTitle());
                    }
                    BadgeDetailDialogFragment.newInstance(new BadgeDetail(badge.getBadgeTitle(),
                            "-1",
                            badge.getBadgeDescription(),
                            badge.getAcquiredDate(),
                            badge.getBadgeImageUrl()),badgeView.getId()).show(getChildFragmentManager(), BadgeDetailDialogFragment.class.getCanonicalName());
                });
            }
        }
    }

    /**
     * The follow button is wired only on other users' pages. A signed-in click sends the opposite
     * of the cached followFlag and disables the button until a follow or unfollow result arrives,
     * so repeated taps cannot queue requests. A signed-out click starts sign-in instead, and
     * failure shows a server-error toast.
     */
    private void initFollowButton() {
        if (isMe())
            return;

        binding.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    if (viewModel.getUserInfo() != null) {
                        boolean followFlag = viewModel.getUserInfo().getUserInfo().followFlag;
                        if (followFlag) {
                            DIUsabilityLogKt.eventLog("SMP5", "EMP83");
                        } else {
                            DIUsabilityLogKt.eventLog("SMP5", "EMP82");
                        }
                        viewModel.requestFollow(!followFlag);
                        binding.follow.setEnabled(false);
                    }
                } else {
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            MLog.debug("signin fail");
                            Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAbort() {
                            MLog.debug("signin abort");

                        }
                    });
                }
            }
        });
        // Either result re-enables the button; the counts themselves change through the
        // follow-changed broadcast.
        viewModel.getFollowLiveData().observe(getViewLifecycleOwner(), follow -> {
            binding.follow.setEnabled(true);
        });
        viewModel.getUnfollowLiveData().observe(getViewLifecycleOwner(), unfollow -> {
            binding.follow.setEnabled(true);
        });
    }

    private void initMessageButton() {
        // The observer only shows the dot, and only on the user's own page; the dot is hidden when
        // the message button is clicked.
        messageDotViewModel.getDotVisibility().observe(getViewLifecycleOwner(), visibility -> {
            MLog.info("dotVisibility: " + visibility);
            if (visibility && isMe()) {
                binding.messageBadgeDot.setVisibility(View.VISIBLE);
            }
        });
        messageDotViewModel.request();
        // The access-denied dialog takes precedence over everything else. On the own page the
        // click clears the dot, broadcasts that it was read and opens the thread list. On another
        // page it opens the composer with the target's serialized UserInfo, but does nothing
        // before that info has loaded.
        binding.message.setOnClickListener(v -> {
            boolean isMe = isMe();
            UserInfo targetUserInfo = viewModel.getUserInfo() != null ? viewModel.getUserInfo().getUserInfo() : null;
            // The signed-in user's info is passed as the target on the own page; otherwise the
            // target is the viewed user.
            if (PrivateMessageAccessDeniedDialogFragment.showIfNecessary(requireActivity(), false, lithiumUserInfoManager.getData(),
                    isMe ? lithiumUserInfoManager.getData() : targetUserInfo)) {
                return;
            }
            if (isMe) {
                DIUsabilityLogKt.eventLog("SMP1", "EMP32");
                binding.messageBadgeDot.setVisibility(View.GONE);
                LocalBroadcastHelper.INSTANCE.broadcast(getContext(), CommunityActions.ACTION_MESSAGE_DOT_READ, null);
                ActionUri.COMMUNITY_MESSAGE_THREADS.perform(getContext());
            } else {
                if (targetUserInfo != null) {
                    DIUsabilityLogKt.eventLog("SMP5", "EMP97");
                    Bundle args = new Bundle();
                    args.putSerializable("userInfo", targetUserInfo);
                    ActionUri.COMMUNITY_MESSAGE_COMPOSER.perform(getContext(), args);
                }
            }
        });
    }

    private void initBadgeCard() {
        // Opens the badge list for this page's user, passing along the earned badge count from the
        // view model.
        binding.myPageBadgeLayout.subheader.setOnClickListener(view -> {
            if (isMe()) {
                DIUsabilityLogKt.eventLog("SMP1", "EMP7");
            } else {
                DIUsabilityLogKt.eventLog("SMP5", "EMP88");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("userId", viewModel.getUserId());
            bundle.putInt("badgeCount", viewModel.getEarnedBadgeCount());
            ActionUri.COMMUNITY_BADGE_LIST.perform(getActivity(), bundle);
        });

        // Screen readers hear the two strings joined with a space, such as the badges label
        // followed by the view-more label.
        binding.myPageBadgeLayout.viewMore.setContentDescription(TextUtils.concat(getString(R.string.badges), " ", getString(R.string.view_more)));
        binding.myPageBadgeLayout.badgeTitle.setContentDescription(TextUtils.concat(getText(R.string.badges), " ", getText(R.string.header)));
    }

    private void initCountLayout() {
        final ViewGroup.LayoutParams layoutParams = binding.countLayout.getLayoutParams();
        // Tablets get a fixed width from resources; other devices get a width of 0.
        layoutParams.width = DeviceInfo.isTabletDevice() ? getResources().getDimensionPixelOffset(R.dimen.community_my_page_count_layout_width_tablet) : 0;
        // Zero-count plural text is shown until the first response replaces it.
        binding.like.setText(getResources().getQuantityString(R.plurals.my_page_like, 0, 0));
        binding.solution.setText(getResources().getQuantityString(R.plurals.my_page_solution, 0, 0));
        // Clicks are ignored until profile data has loaded. A click opens the follower list with
        // this page's user id and the current follower count.
        binding.followerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null && viewModel.getUserInfo() != null) {
                    if (isMe()) {
                        DIUsabilityLogKt.eventLog("SMP1", "EMP5");
                    } else {
                        DIUsabilityLogKt.eventLog("SMP5", "EMP86");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", viewModel.getUserId());
                    bundle.putInt("follow_count", viewModel.getUserInfo().getFollowerCount());
                    ActionUri.COMMUNITY_FOLLOWER_LIST.perform(v.getContext(), bundle);
                }
            }
        });

        // Works like the follower layout, but passes the following count and opens the following
        // list.
        binding.followingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel != null && viewModel.getUserInfo() != null) {
                    if (isMe()) {
                        DIUsabilityLogKt.eventLog("SMP1", "EMP6");
                    } else {
                        DIUsabilityLogKt.eventLog("SMP5", "EMP87");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", viewModel.getUserId());
                    bundle.putInt("follow_count", viewModel.getUserInfo().getFollowingCount());
                    ActionUri.COMMUNITY_FOLLOWING_LIST.perform(v.getContext(), bundle);
                }
            }
        });
    }

    private void registerBroadcastReceiver() {
        // Each receiver listens for exactly one community action name through the app-local
        // broadcast manager.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(postCountChangedReceiver, new IntentFilter(CommunityActions.ACTION_POST_CHANGED.getActionName()));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentCountChangedReceiver, new IntentFilter(CommunityActions.ACTION_COMMENT_CHANGED.getActionName()));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(userInfoChangedReceiver, new IntentFilter(CommunityActions.ACTION_PROFILE_CHANGED.getActionName()));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(followChangedReceiver, new IntentFilter(CommunityActions.ACTION_FOLLOW_CHANGED.getActionName()));
    }

    private void setTabEventLog() {
        // Logs a different event code for the own page and for another user's page. Position 2
        // logs only an own-page code, since the bookmark tab exists only there.
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (isMe()) {
                            DIUsabilityLogKt.eventLog("SMP1", "EMP11");
                        } else {
                            DIUsabilityLogKt.eventLog("SMP5", "EMP90");
                        }
                        break;
                    case 1:
                        if (isMe()) {
                            DIUsabilityLogKt.eventLog("SMP1", "EMP12");
                        } else {
                            DIUsabilityLogKt.eventLog("SMP5", "EMP91");
                        }
                        break;
                    case 2:
                        DIUsabilityLogKt.eventLog("SMP1", "EMP13");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the tab that is already showing collapses the app bar with
                // animation.
                if (binding.viewpager.getCurrentItem() == tab.getPosition()) {
                    binding.appbarLayout.setExpanded(false, true);
                }
            }
        });
    }

    private void setContentsDescription() {
        for (int i = 0; i < binding.tab.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tab.getTabAt(i);
            if (tab != null) {
                // Builds an accessibility label of the tab title plus a "k of n" phrase. Example:
                // the second of three tabs uses i + 1 = 2 and n = 3.
                tab.setContentDescription(TextUtils.concat(tab.getText(), " ", getResources().getString(R.string.home_explore_banner_k_of_n, i + 1, binding.tab.getTabCount())));
            }
        }
    }

    private void initTabLayout() {
        // The adapter fixes isMe and the user id at creation, so the tab count and child fragments
        // follow the user id set in onCreateView.
        adapter = new PagerAdapter(this, isMe(), viewModel.getUserId());
        binding.viewpager.setAdapter(adapter);
        // Swiping between tabs is disabled; pages change only through the tabs.
        binding.viewpager.setUserInputEnabled(false);
        // The offscreen limit equals the page count, so every page is created and kept, and
        // refreshPage can reach all child fragments through the adapter.
        binding.viewpager.setOffscreenPageLimit(adapter.getItemCount());
        SeslTabLayout.seslSetSubTabStyle(binding.tab);
        new TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> {
            tab.setText(adapter.getPageTitle(position));
            // A "-" subtext marks each count as unknown until setContentsCount replaces it.
            SeslTabLayout.seslSetSubText(tab, "-");
        }).attach();
        setContentsDescription();
    }

    /**
     * When no signed-in user data exists, USER_ID_INVALID is compared instead. The view model must
     * already exist, so this must not be called before onCreateView.
     */
    public boolean isMe() {
        UserInfo userInfo = lithiumUserInfoManager.getData();
        int myUserId = (userInfo == null ? UserInfo.USER_ID_INVALID : userInfo.userId);
        return myUserId == viewModel.getUserId();
    }

    /**
     * Keeps a reference to each child fragment it creates so refreshPage can refresh them. The
     * bookmark tab reuses MyPostFragment, with true as its third argument.
     */
    private class PagerAdapter extends FragmentStateAdapter {
        private int userId;
        private boolean isMe;
        private MyPostFragment postFragment;
        private MyPostFragment bookmarkFragment;
        private MyCommentFragment commentFragment;

        public PagerAdapter(Fragment fragment, boolean isMe, int userId) {
            super(fragment);
            this.isMe = isMe;
            this.userId = userId;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    postFragment = MyPostFragment.newInstance(userId, isMe, false);
                    postFragment.setMyPageViewModel(viewModel);
                    return postFragment;
                case 1:
                    commentFragment = MyCommentFragment.newInstance(userId, isMe);
                    commentFragment.setMyPageViewModel(viewModel);
                    return commentFragment;
                case 2:
                    bookmarkFragment = MyPostFragment.newInstance(userId, isMe, true);
                    bookmarkFragment.setMyPageViewModel(viewModel);
                    return bookmarkFragment;
                default:
                    // Only positions below getItemCount are ever requested, so this branch is
                    // reached only on a mismatched position.
                    throw new IllegalArgumentException("Position is wrong : " + position);
            }
        }

        @Override
        public int getItemCount() {
            // Three tabs on the user's own page and two on anyone else's, which is why bookmarks
            // appear only on the own page.
            return isMe ? (CategoryManager.getInstance().isBeta() ? 3 : 3) : 2;
        }

        public String getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.my_page_tab_post);
                case 1:
                    return getString(R.string.my_page_tab_comment);
                case 2:
                    return getString(R.string.my_page_tab_bookmark);
                // An unknown position gets an empty title.
                default:
                    return "";
            }
        }
    }
}
