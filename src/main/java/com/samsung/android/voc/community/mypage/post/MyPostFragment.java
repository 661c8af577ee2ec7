/*
 * Shows a user's own posts, another user's posts, or the user's bookmarked posts in a paged
 * staggered grid. newInstance stores the user id and the two mode flags as arguments.
 * onViewCreated reads them back, builds the adapter, the endless-scroll listener and
 * MyPostViewModel, subscribes to local broadcasts, and then calls initObserver. initObserver sends
 * the view model's list to the adapter and its total count to the shared MyPageViewModel.
 * Broadcast handlers either edit the Post objects in the view model's current list in place or
 * reload page 1, and setMyPageViewModel must be called before the first total count arrives.
 */
package com.samsung.android.voc.community.mypage.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.mypage.MyPageViewModel;
import com.samsung.android.voc.community.mypage.common.State;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.app.databinding.FragmentMyPageListBinding;
import com.samsung.android.voc.espresso.AsyncOperationUiTestView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import stubs.platform.SeslRecyclerView;

public class MyPostFragment extends BaseFragment {
    static final private String TAG = MyPostFragment.class.getCanonicalName();
    
    // Creating Fragment Instance
    public static MyPostFragment newInstance(int userId, boolean isMyPage, boolean isBookmark) {
        Bundle arguments = new Bundle();
        MyPostFragment myPostFragment = new MyPostFragment();

        // These keys must match the ones read in onViewCreated; a missing boolean reads as false
        // there, and a missing userId reads as 0 from getInt.
        arguments.putBoolean("isMyPage", isMyPage);
        arguments.putBoolean("isBookmark", isBookmark);
        arguments.putInt("userId", userId);
        myPostFragment.setArguments(arguments);

        return myPostFragment;
    }

    /**
     * Holds only the broadcast subscription; registerBR clears it before re-adding, and onDestroy
     * disposes it, so it outlives the view, unlike the subscriptions handed to bindTo.
     */
    private CompositeDisposable createDisposable = new CompositeDisposable();
    public MyPostViewModel viewModel;
    EndlessRecyclerViewScrollListener endlessRVScrollListener;
    FragmentMyPageListBinding binding;
    MyPostListAdapter adapter;
    private boolean mIsMyPage = false;
    private boolean mIsBookmark = false;
    private MyPageViewModel myPageViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyPageListBinding.inflate(inflater, container, false);

        // The cast requires the layout to give the RecyclerView a StaggeredGridLayoutManager; the
        // span count comes from Util for the current context.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.setSpanCount(Util.getPostListColumnCount(getContext()));

        return binding.getRoot();
    }

    /**
     * The page-level model that receives the post or bookmark total; the total count observer in
     * initObserver writes to it without a null check.
     */
    public void setMyPageViewModel(MyPageViewModel viewModel) {
        myPageViewModel = viewModel;
    }

    private void actionPostChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        String state = intent.getStringExtra("contentState");
        // This is the same List instance the view model holds, so a removal below changes the view
        // model's data directly without a new emission; the broadcast handler's
        // notifyDataSetChanged then redraws.
        List<Post> newPostList = viewModel.getPostListProcessor().getValue();

        if (postId == -1 || state == null) {
            return;
        }
        switch (state) {
            // Only the owner's post list reloads on a new post; bookmark lists and other users'
            // pages ignore it.
            case "add": // Add post in open list
                if (mIsMyPage && !mIsBookmark) {
                    viewModel.loadPost(1);
                }
                break;
            // Reloads page 1 only if the changed post is among the loaded items, e.g. a change to
            // post 42 is ignored when only posts 1 to 20 are loaded.
            case "change": // change post in open list
                if (newPostList != null) {
                    for (Post post : newPostList) {
                        if (post.id == postId) {
                            MLog.info("changed post id : " + postId);
                            if (mIsBookmark) {
                                viewModel.loadBookmark(1);
                            } else {
                                viewModel.loadPost(1);
                            }
                            break;
                        }
                    }
                }
                break;
            case "delete": // delete post in the list
                if (newPostList != null) {
                    // Stops at the first match so the loop never continues over the list it just
                    // shrank; the total drops by one to stay in step with the removed item.
                    for (int index = 0; index < newPostList.size(); index++) {
                        Post post = newPostList.get(index);
                        if (post.id == postId) {
                            MLog.info("delete post id : " + postId);
                            newPostList.remove(post);
                            viewModel.decreaseTotalCount(1);
                            break;
                        }
                    }
                }
                break;
        }
    }

    private void actionCommentChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        int commentCount = intent.getIntExtra("commentCount", -1);
        String state = intent.getStringExtra("contentState");
        List<Post> newPostList = viewModel.getPostListProcessor().getValue();

        // A missing post id or comment count ends the method, and so does the "change" state; any
        // other state, including null, updates the count.
        if (postId == -1 || commentCount == -1 || TextUtils.equals(state, "change")) {
            return;
        }

        if (newPostList != null) {
            for (Post post : newPostList) {
                if (post.id == postId) { // Find the commented post in the list.
                    post.commentCount = commentCount;
                    break;
                }
            }
        }
    }

    private void actionBookmarkChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        boolean favoriteFlag = intent.getBooleanExtra("bookmarkFlag", false);
        MLog.info("changed bookmark post id : " + postId);

        // In the bookmark list a toggled bookmark can add or remove entries, so page 1 is
        // reloaded; other lists only flip the flag through the view model, which re-emits the
        // list.
        if (mIsBookmark) {
            viewModel.loadBookmark(1);
        } else {
            // change bookmark state in the list
            viewModel.changeBookmarkStatus(postId, favoriteFlag);
        }
    }

    private void actionProfileChanged() {
        // Profile changes reload only when this is the user's own page, in whichever mode it
        // shows.
        if (mIsMyPage) {
            if (mIsBookmark) {
                viewModel.loadBookmark(1);
            } else {
                viewModel.loadPost(1);
            }
        }
    }

    private void actionLikeChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        int likeCount = intent.getIntExtra("likeCount", -1);
        boolean myLikeFlag = intent.getBooleanExtra("myLikeFlag", false);
        List<Post> posts = viewModel.getPostListProcessor().getValue();

        // -1 is the default for a missing extra, so an intent without a post id or like count
        // changes nothing.
        if (postId == -1 || likeCount == -1) {
            return;
        }

        if (posts != null) {
            for (Post post : posts) {
                if (post.id == postId) { // Find the liked post in the list.
                    if (myLikeFlag) {
                        MLog.info("Liked post id : " + postId);
                    } else {
                        MLog.info("Cancel liked post id : " + postId);
                    }
                    post.myLikeFlag = myLikeFlag;
                    post.likeCount = likeCount;
                    break;
                }
            }
        }
    }

    private void actionViewCountChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        int readCount = intent.getIntExtra("readCount", -1);
        List<Post> posts = viewModel.getPostListProcessor().getValue();

        // As in the like handler, -1 marks a missing extra and leaves the list untouched.
        if (postId == -1 || readCount == -1) {
            return;
        }

        if (posts != null) {
            for (Post post : posts) {
                if (post.id == postId) { // Find the viewed post in the list.
                    MLog.info(" Post (id : " + postId + ") read count : " + readCount);
                    post.readCount = readCount;
                    break;
                }
            }
        }
    }

    private void registerBR() {
        if (getActivity() == null) {
            return;
        }
        // Clearing first means a second call replaces the subscription instead of handling each
        // broadcast twice.
        createDisposable.clear();
        createDisposable.add(
            LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_POST_CHANGED,
                    CommunityActions.ACTION_COMMENT_CHANGED, CommunityActions.ACTION_BOOKMARK_CHANGED, CommunityActions.ACTION_PROFILE_CHANGED,
                    CommunityActions.ACTION_LIKE_CHANGED, CommunityActions.ACTION_READ_CHANGED)
                    .subscribe(intent -> {
                        if (intent != null && intent.getAction() != null) {
                            // Intents for contest categories return before the redraw below, so
                            // they leave the list as it is.
                            if (CategoryManager.isContestCategory(intent.getStringExtra("categoryId"))) {
                                return;
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_POST_CHANGED.getActionName())) {
                                actionPostChanged(intent);
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMENT_CHANGED.getActionName())) {
                                actionCommentChanged(intent);
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_BOOKMARK_CHANGED.getActionName())) {
                                actionBookmarkChanged(intent);
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_PROFILE_CHANGED.getActionName())) {
                                actionProfileChanged();
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
                                actionLikeChanged(intent);
                            } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_READ_CHANGED.getActionName())) {
                                actionViewCountChanged(intent);
                            }
                            // Runs after every handled or unmatched action, because the in-place
                            // edits to Post fields emit nothing the adapter could observe.
                            adapter.notifyDataSetChanged();
                        }
                    })
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }

        // Without arguments the id stays invalid, and the view model then ignores every load
        // request.
        int userId = UserInfo.USER_ID_INVALID;
        if (getArguments() != null) {
            mIsMyPage = getArguments().getBoolean("isMyPage", false);
            mIsBookmark = getArguments().getBoolean("isBookmark", false);
            userId = getArguments().getInt("userId");
        }

        // The adapter must exist before registerBR and initObserver, since both of their callbacks
        // call it.
        adapter = new MyPostListAdapter(mIsBookmark, mIsMyPage);
        binding.recyclerView.setAdapter(adapter);
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true);
        // With no item animator, the full redraws after each broadcast rebind items without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(binding.recyclerView.getLayoutManager());
        endlessRVScrollListener.setItemCountInLoading(1);
        // Restores the paging state that onSaveInstanceState wrote through saveInstance, so
        // load-more resumes after recreation.
        endlessRVScrollListener.restoreInstance(savedInstanceState);


        // The factory runs only when no MyPostViewModel is stored for this fragment yet; it passes
        // the activity's idling resource when the activity implements AsyncOperationUiTestView,
        // and null otherwise.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                UriIdlingResource idlingResource = null;
                FragmentActivity activity = getActivity();
                if (activity instanceof AsyncOperationUiTestView) {
                    idlingResource = ((AsyncOperationUiTestView) activity).getIdlingResource();
                }
                return (T) new MyPostViewModel(idlingResource);
            }
        }).get(MyPostViewModel.class);
        viewModel.setUserId(userId);


        // Registered after the view model and adapter exist, because the handlers use both.
        registerBR();

        // After recreation the retained view model still holds the list, and its BehaviorProcessor
        // replays it to the new observer, so only a first creation loads page 1.
        if (savedInstanceState == null) {
            refreshList();
        }

        initObserver();
    }

    /**
     * Sets the user id and reloads page 1 in the current mode; before onViewCreated the view model
     * is null and neither step has any effect.
     */
    public void refreshList(final int userId) {
        if (viewModel != null) {
            viewModel.setUserId(userId);
        }
        refreshList();
    }

    public void refreshList() {
        if (viewModel == null) {
            return;
        }
        if (mIsBookmark) {
            viewModel.loadBookmark(1);
        } else {
            viewModel.loadPost(1);
        }
    }

    public void initObserver() {
        if (viewModel == null) {
            return;
        }
        // The view model re-emits the same List object after changing it, so a full redraw follows
        // each submit.
        bindTo(Lifecycle.State.CREATED, viewModel.getPostListProcessor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        adapter.submitList(list);
                        adapter.notifyDataSetChanged();
                    }

                })
        );

        bindTo(Lifecycle.State.CREATED, RxObservable.dataBindingObservable(viewModel.state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // REFRESHED is set only after a page 1 load succeeds, so the scroll listener's
                    // paging restarts together with the list.
                    if (state == State.REFRESHED) {
                        endlessRVScrollListener.reset();
                    }
                }));


        bindTo(Lifecycle.State.CREATED, endlessRVScrollListener.getLoadMoreObservable().subscribe(pair -> {
            MLog.debug(TAG, "loadMore");
            if (mIsBookmark) {
                // Requests the page after pair.first; for example, a pair.first of 2 loads page 3
                // of bookmarks or posts.
                viewModel.loadBookmark(pair.first + 1);
            } else {
                viewModel.loadPost(pair.first + 1);
            }
        }));

        bindTo(Lifecycle.State.CREATED, viewModel.getTotalCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalCount -> {
                    // Bookmark totals and post totals go to separate LiveData fields in the shared
                    // model.
                    adapter.totalCount = totalCount;
                    if (mIsBookmark) {
                        myPageViewModel.getBookmarkCountLiveData().setValue(totalCount);
                    } else {
                        myPageViewModel.getPostCountLiveData().setValue(totalCount);
                    }
                }));

        // The listener is attached only after its load-more stream has a subscriber, so no
        // load-more request is emitted unheard.
        binding.recyclerView.addOnScrollListener(endlessRVScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the broadcast subscription that registerBR added.
        createDisposable.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The listener exists only once onViewCreated has run past its activity check.
        if (endlessRVScrollListener != null) {
            endlessRVScrollListener.saveInstance(outState);
        }
    }
}
