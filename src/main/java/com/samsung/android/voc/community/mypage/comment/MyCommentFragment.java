/*
 * Shows a user's comments in a paged list and keeps that list in step with community changes.
 * onViewCreated builds the adapter, an endless-scroll listener and a MyCommentViewModel, registers
 * local broadcasts, loads page 1 on first creation, and then subscribes to the view model. Comment
 * lists, state changes, load-more requests and the total count flow into the adapter and the
 * shared MyPageViewModel. Row clicks come back through viewEventSubject and open the parent post.
 * Broadcast handlers either edit the view model's current list in place or reload it.
 */
package com.samsung.android.voc.community.mypage.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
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
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.mypage.MyPageViewModel;
import com.samsung.android.voc.community.mypage.common.MyPageViewEvent;
import com.samsung.android.voc.community.mypage.common.State;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.app.databinding.FragmentMyPageListBinding;
import com.samsung.android.voc.espresso.AsyncOperationUiTestView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.ListIterator;
import stubs.platform.SeslRecyclerView;

public class MyCommentFragment extends BaseFragment {
    MyCommentListAdapter adapter;
    EndlessRecyclerViewScrollListener endlessRVScrollListener;
    public MyCommentViewModel viewModel;

    private MyPageViewModel myPageViewModel;
    private boolean mIsMyPage;
    /**
     * Serialized, so events pushed by the adapter's rows are delivered one at a time; the adapter
     * publishes into it and onStart consumes it.
     */
    private Subject<MyPageViewEvent<Comment>> viewEventSubject = PublishSubject.<MyPageViewEvent<Comment>>create().toSerialized();

    /**
     * Holds only the broadcast subscription; registerBR clears it before adding and onDestroy
     * disposes it, so it lives beyond a single view.
     */
    private CompositeDisposable createDisposable = new CompositeDisposable();

    FragmentMyPageListBinding binding;

    private static final String TAG = MyCommentFragment.class.getCanonicalName();

    public static MyCommentFragment newInstance(int userId, boolean isMyPage) {
        Bundle args = new Bundle();
        MyCommentFragment fragment = new MyCommentFragment();
        args.putInt("userId", userId);
        args.putBoolean("isMyPage", isMyPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMyPageListBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        // With no arguments the fragment keeps the invalid user id and treats itself as another
        // user's page.
        int userId = UserInfo.USER_ID_INVALID;
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            mIsMyPage = getArguments().getBoolean("isMyPage");
        }

        adapter = new MyCommentListAdapter(viewEventSubject);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RoundedDecoration(getActivity()));
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true);
        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(binding.recyclerView.getLayoutManager());
        endlessRVScrollListener.setItemCountInLoading(1);
        // Restores the paging position from saved state, the counterpart of saveInstance in
        // onSaveInstanceState.
        endlessRVScrollListener.restoreInstance(savedInstanceState);

        // A custom factory is needed because the view model takes a constructor argument; the
        // provider is scoped to this fragment and reuses an existing instance, so create runs only
        // when none exists yet.
        viewModel =  ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                FragmentActivity activity = getActivity();
                // A test activity that implements AsyncOperationUiTestView supplies its idling
                // resource; any other activity gives null.
                UriIdlingResource idlingResource = (activity instanceof AsyncOperationUiTestView) ? ((AsyncOperationUiTestView) activity).getIdlingResource() : null;
                return (T) new MyCommentViewModel(idlingResource);
            }
        }).get(MyCommentViewModel.class);

        // The user id is set on every view creation, including when the view model is reused.
        viewModel.setUserId(userId);

        registerBR();

        // Only a fresh start loads page 1; after a restore the view model's existing data is
        // relied on.
        if(savedInstanceState == null) {
            refreshList();
        }

        initObserver();
    }

    public void setMyPageViewModel(MyPageViewModel viewModel) {
        this.myPageViewModel = viewModel;
    }

    /**
     * On a deleted post, every comment whose parentId matches is removed from the view model's
     * current list through the iterator, and the total drops by the number removed; three comments
     * on the deleted post lower it by three. A missing id (-1), a missing state or any other state
     * is ignored. The list is changed in place, and registerBR's subscriber redraws the adapter
     * afterwards.
     */
    private void actionPostChanged(Intent intent) {
        int postId = intent.getIntExtra("postId", -1);
        String contentState = intent.getStringExtra("contentState");

        if(postId != -1 && contentState!=null){
            if ("delete".equals(contentState)) {
                int deleteCount = 0;
                List<Comment> dataSet = viewModel.getCommentListProcessor().getValue();
                if (dataSet != null) {
                    for (ListIterator<Comment> iter = dataSet.listIterator(); iter.hasNext(); ) {
                        Comment comment = iter.next();
                        if (comment.parentId == postId) {
                            MLog.info("deleted post id : " + postId);
                            iter.remove();
                            deleteCount++;
                        }
                    }
                    viewModel.descreaseTotalCount(deleteCount);
                }
            }
        }
    }

    /**
     * For "change", page 1 is reloaded only if the changed comment is in the list. For "delete",
     * the first match is removed and the total drops by one. For "add", the list is reloaded only
     * on the user's own page.
     */
    private void actionCommentChanged(Intent intent) {
        int commentId = intent.getIntExtra("commentId", -1);
        String contentState = intent.getStringExtra("contentState");
        List<Comment> dataSet = viewModel.getCommentListProcessor().getValue();
        if(commentId != -1 && contentState != null) {
            switch (contentState) {
                case "change":
                    if (dataSet != null) {
                        for (Comment comment : dataSet) {
                            if (comment.id == commentId) {
                                MLog.info("changed comment id : " + commentId);
                                refreshList();
                                // This break leaves only the for loop, so refreshList runs at most
                                // once per broadcast.
                                break;
                            }
                        }
                    }
                    break;
                case "delete":
                    if(dataSet != null) {
                        for (int i = 0; i < dataSet.size(); i++) {
                            Comment comment = dataSet.get(i);
                            if (comment.id == commentId) {
                                MLog.info("deleted comment id : " + commentId);
                                // The loop breaks right after removing, so the index is never used
                                // on the shortened list.
                                dataSet.remove(comment);
                                viewModel.descreaseTotalCount(1);
                                break;
                            }
                        }
                    }
                    break;
                case "add":
                    if(mIsMyPage)
                        refreshList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches the user and reloads; if the view model does not exist yet, the id is dropped and
     * nothing loads.
     */
    public void refreshList(int uid) {
        if(viewModel!=null) {
            viewModel.setUserId(uid);
        }
        refreshList();
    }

    public void refreshList() {
        if(viewModel==null)
            return;
        // A reload always starts from page 1; later pages come from loadMore.
        viewModel.loadComment(1);
    }


    private void actionProfileChanged() {
        if (mIsMyPage) {
            refreshList();
        }
    }

    /**
     * Clearing first means a repeat call leaves a single subscription. Broadcasts from contest
     * categories are skipped, and after any other broadcast the whole adapter is redrawn, because
     * the handlers change the list in place.
     */
    private void registerBR() {
        createDisposable.clear();
        createDisposable.add(LocalBroadcastHelper.INSTANCE.register(getActivity(), CommunityActions.ACTION_POST_CHANGED, CommunityActions.ACTION_COMMENT_CHANGED, CommunityActions.ACTION_PROFILE_CHANGED)
                .subscribe((Intent intent) -> {
                    if (intent == null || intent.getAction() == null) {
                        return;
                    }
                    if (CategoryManager.isContestCategory(intent.getStringExtra("categoryId"))) {
                        return;
                    }
                    if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_POST_CHANGED.getActionName())) {
                        actionPostChanged(intent);
                    } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMENT_CHANGED.getActionName())) {
                        actionCommentChanged(intent);
                    } else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_PROFILE_CHANGED.getActionName())) {
                        actionProfileChanged();
                    }
                    adapter.notifyDataSetChanged();
                }));
    }


    @Override
    public void onStart() {
        super.onStart();

        // Subscribed on every start and observed on the main thread; only CommentClick events are
        // handled, and an event with no item is logged and dropped.
        bindTo((Lifecycle.State.STARTED), viewEventSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(
                (MyPageViewEvent<Comment> event) -> {
                    if (event instanceof MyPageViewEvent.CommentClick) {
                        MLog.debug("CommentClick clicked");

                        if(event.getItem() == null) {
                            MLog.error("comment parent (Post) is null");
                            return;
                        }

                        Bundle extras = new Bundle();
                        // The usability log codes and the referer extra differ between the user's
                        // own page and another user's page.
                        if(mIsMyPage){
                            UsabilityLogger.eventLog("SMP1","EMP19");
                            extras.putString("referer", "SMP1");
                        }else{
                            UsabilityLogger.eventLog("SMP5","EMP96");
                            extras.putString("referer","SMP5");
                        }
                        extras.putBoolean("isFromPostList",true);
                        // topicId is the comment's parent post id, so a comment on post 42 opens
                        // the detail for topicId=42.
                        CommunityPerformerFactory.action(getActivity(), ActionUri.COMMUNITY_DETAIL.toString() + "?topicId=" + event.getItem().parentId, extras);
                    }
                }));
    }

    /**
     * Returns at once when there is no view model. The scroll listener is attached last, so a
     * load-more request can only fire once its subscriber exists.
     */
    public void initObserver() {
        if (viewModel == null) {
            return;
        }

        bindTo((Lifecycle.State.CREATED), viewModel.getCommentListProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(
                commentList -> {
                    // A null list is skipped; a non-null one is submitted and the adapter is also
                    // redrawn in full.
                    if (commentList != null) {
                        adapter.submitList(commentList);
                        adapter.notifyDataSetChanged();
                    }
                }));

        bindTo((Lifecycle.State.CREATED), RxObservable.dataBindingObservable(viewModel.state).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (State state) ->{
            // A REFRESHED state resets the scroll listener, so paging starts again after page 1.
            if (state == State.REFRESHED) {
                endlessRVScrollListener.reset();
            }
        }));

        bindTo((Lifecycle.State.CREATED), endlessRVScrollListener.getLoadMoreObservable().subscribe(
                (Pair<Integer, Integer> params) -> {
            MLog.debug(TAG, "loadMore");
            // The requested page is one past the listener's first value; when it reports 1, page 2
            // is loaded.
            viewModel.loadMore(params.first + 1);
        }));

        bindTo((Lifecycle.State.CREATED), viewModel.getTotalCount().observeOn(AndroidSchedulers.mainThread()).subscribe(
                (Integer commentCount) -> {
            // The count goes both to the adapter and to the shared MyPageViewModel, which
            // setMyPageViewModel must have set before the first count arrives, since it is used
            // here without a null check.
            adapter.totalCount = commentCount;

            myPageViewModel.getCommentCountLiveData().setValue(commentCount);
        }));

        binding.recyclerView.addOnScrollListener(endlessRVScrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a save that happens before onViewCreated has built the listener.
        if(endlessRVScrollListener!=null)
            endlessRVScrollListener.saveInstance(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The broadcast subscription is released only here, not when the view is destroyed.
        createDisposable.dispose();
    }
}
