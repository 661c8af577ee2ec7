/*
 * Loads a user's community comments page by page from the Lithium API and publishes them through
 * two BehaviorProcessors: the accumulated list and the server's total count. Progress goes to the
 * observable state field. Page 1 clears the list and later pages append to the same list object.
 * When an idling resource is given, each request is wrapped in beginLoad and endLoad so Espresso
 * tests can wait for it. setUserId must be called before loading, because requests with the
 * invalid user id are skipped.
 */
package com.samsung.android.voc.community.mypage.comment;

import androidx.databinding.ObservableField;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.community.mypage.common.State;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserCommentListResp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCommentViewModel extends DisposableViewModel {
    static final String TAG = MyCommentViewModel.class.getName();

    /**
     * This may be null. Every beginLoad is matched by exactly one endLoad on success, error or
     * cancellation.
     */
    private UriIdlingResource idlingResource;

    /**
     * Holds the subscription of the latest request, so a page-1 reload or onCleared can cancel it.
     */
    private Disposable mApiCall;

    /**
     * A BehaviorProcessor replays the latest list and count to late subscribers, such as a view
     * that is created again.
     */
    private final BehaviorProcessor<List<Comment>> commentListProcessor = BehaviorProcessor.create();
    /**
     * The server-side total, which can be larger than the number of comments loaded so far.
     * descreaseTotalCount lowers it when items are removed locally.
     */
    private final BehaviorProcessor<Integer> totalCount = BehaviorProcessor.create();

    private int userId;

    public ObservableField<State> state = new ObservableField<>(State.INITIAL);


    MyCommentViewModel(UriIdlingResource idlingResource) {
        this.idlingResource = idlingResource;
    }

    public BehaviorProcessor<List<Comment>> getCommentListProcessor() {
        return commentListProcessor;
    }

    public BehaviorProcessor<Integer> getTotalCount() {
        return totalCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    /**
     * @param page start from 1
     */
    void loadComment(final int page) {
        if(userId == UserInfo.USER_ID_INVALID) {
            MLog.debug(TAG, "Invalid user id.");
            return;
        }

        // Only a page-1 request cancels one already in flight. It also ends that request's idling
        // count, because a disposed observer never reaches onSuccess or onError.
        if (page == 1) {
            if (state.get() == State.LOADING) {
                MLog.debug(TAG, "already loading");
                mApiCall.dispose();
                if(idlingResource != null) {
                    idlingResource.endLoad("");
                }
            }
        }

        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);

        // The request runs on the io scheduler, and results come back on the main thread, so state
        // and the processors are updated there.
        LithiumAPIClient.getService().getUserCommentList(
                LithiumNetworkData.INSTANCE.getCommunityId(),
                LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                userId,
                page,
                LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserCommentListResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // beginLoad runs when the request subscribes, which pairs it with the
                        // endLoad in onSuccess, onError or the cancel path.
                        if(idlingResource != null) {
                            idlingResource.beginLoad("");
                        }

                        mApiCall = d;
                    }

                    @Override
                    public void onSuccess(UserCommentListResp response) {
                        MLog.debug(TAG, "onNext");

                        // The list held by the processor is reused and changed in place. For
                        // example, with 20 loaded, page 2 adds 20 more and the same list object is
                        // emitted again with 40 entries.
                        List<Comment> commentList = commentListProcessor.getValue();
                        if (commentList == null) {
                            MLog.debug(TAG, "make commentList");
                            commentList = new ArrayList<>();
                        } else if (page == 1) {
                            commentList.clear();
                        }

                        // A null or empty array adds nothing, but the count and the list are still
                        // emitted.
                        if(response.comments != null && response.comments.length != 0) {
                            commentList.addAll(Arrays.asList(response.comments));
                        }

                        totalCount.onNext((int) response.totalCount);
                        commentListProcessor.onNext(commentList);

                        // Page 1 goes through REFRESHED before FINISHED, so state observers see
                        // the refresh first.
                        if (page == 1) state.set(State.REFRESHED);
                        state.set(State.FINISHED);

                        if(idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.debug(TAG, "onError");
                        state.set(State.ERROR);
                        if(idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }
                });
    }

    public void loadMore(int nextPage) {
        loadComment(nextPage);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops any callback, so endLoad is called here only when a request was still
        // loading, which keeps the idling count balanced.
        if (mApiCall != null) {
            mApiCall.dispose();
            if (state.get() == State.LOADING && idlingResource != null) {
                idlingResource.endLoad("");
            }
        }
    }

    /**
     * The current count is unboxed, so a total must already have been published. For example, a
     * total of 12 with 2 removed publishes 10.
     */
    public void descreaseTotalCount(int removed) {
        int total = getTotalCount().getValue();
        totalCount.onNext(total - removed);
    }
}
