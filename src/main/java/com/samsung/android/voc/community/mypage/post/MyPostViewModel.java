/*
 * Fetches a user's posts, or the posts that user has bookmarked, from the Lithium API one page at
 * a time. It publishes them through two BehaviorProcessors, one for the list and one for the total
 * count, plus an observable state field. Both loaders share one accumulated List: page 1 clears
 * it, later pages append, and the same instance is emitted again each time. A successful load
 * moves the state to LOADING, then REFRESHED on page 1 only, then FINISHED; a failed load ends in
 * ERROR. When an idling resource is given, beginLoad and endLoad bracket each request for UI
 * tests, and setUserId must supply a valid id before any load.
 */
package com.samsung.android.voc.community.mypage.post;

import androidx.databinding.ObservableField;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.community.mypage.common.State;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserPostListResp;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyPostViewModel extends DisposableViewModel {
    static final String TAG = MyPostViewModel.class.getCanonicalName();

    /**
     * The fragment turns this field into an Rx stream and watches it for REFRESHED.
     */
    public ObservableField<State> state = new ObservableField<>(State.INITIAL);

    /**
     * A BehaviorProcessor replays the latest list to new subscribers, and its getValue lets the
     * fragment and changeBookmarkStatus edit the current list in place.
     */
    private final BehaviorProcessor<List<Post>> postListProcessor = BehaviorProcessor.create();
    private final BehaviorProcessor<Integer> totalCount = BehaviorProcessor.create();

    private int userId;
    private UriIdlingResource idlingResource;
    /**
     * Set in onSubscribe to the most recent request, so a page 1 reload can cancel it.
     */
    private Disposable mApiCall;

    MyPostViewModel(UriIdlingResource idlingResource) {
        this.idlingResource = idlingResource;
    }

    public BehaviorProcessor<List<Post>> getPostListProcessor() {
        return postListProcessor;
    }

    public BehaviorProcessor<Integer> getTotalCount() {
        return totalCount;
    }

    void setUserId(final int userId) {
        this.userId = userId;
    }

    void loadPost(final int page) {
        // With an invalid id no request is made and the state is left unchanged.
        if (userId == UserInfo.USER_ID_INVALID) {
            MLog.debug(TAG, "Invalid user id.");
            return;
        }
        // A page 1 reload while loading cancels the running request and ends its idling load,
        // since a disposed request reaches neither onSuccess nor onError; later pages do not
        // cancel and run alongside.
        if (page == 1 && state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            mApiCall.dispose();
            if (idlingResource != null) {
                idlingResource.endLoad("");
            }
        }

        state.set(State.LOADING);

        // The request runs on the io scheduler and its result arrives on the main thread, the same
        // thread where the fragment's broadcast handlers edit the list.
        LithiumAPIClient.getService().getUserPostList(LithiumNetworkData.INSTANCE.getCommunityId(),
                    LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                    userId, page, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserPostListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (idlingResource != null) {
                            idlingResource.beginLoad("");
                        }
                        mApiCall = d;
                    }

                    @Override
                    public void onSuccess(UserPostListResp userPostListResp) {
                        MLog.debug(TAG, "onNext");
                        List<Post> list = postListProcessor.getValue();
                        if (list == null) {
                            MLog.debug(TAG, "make postList");
                            list = new ArrayList<>();
                        } else if (page == 1) {
                            list.clear();
                        }
                        if (userPostListResp.posts != null && userPostListResp.posts.size() != 0) {
                            list.addAll(userPostListResp.posts);
                        }

                        // The total is emitted before the list, so the adapter's totalCount is
                        // already updated when the new list is submitted.
                        totalCount.onNext((int) userPostListResp.totalCount);
                        postListProcessor.onNext(list);
                        // Setting REFRESHED and then FINISHED gives observers a distinct REFRESHED
                        // change on page 1, which the fragment uses to reset paging.
                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }
                        state.set(State.FINISHED);

                        if (idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.debug(TAG, "onError");
                        // A failure keeps the previous list and total as they were.
                        state.set(State.ERROR);
                        if (idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }
                });
    }

    void loadBookmark(final int page) {
        if (userId == UserInfo.USER_ID_INVALID) {
            MLog.debug(TAG, "Invalid user id.");
            return;
        }
        if (page == 1 && state.get() == State.LOADING) {
            MLog.debug(TAG, "already loading");
            mApiCall.dispose();
            if (idlingResource != null) {
                idlingResource.endLoad("");
            }
        }
        MLog.debug(TAG, "loading...");
        state.set(State.LOADING);

        // The same request shape as a post list, filtered to this user with "favorite" and paged
        // by the page number as a string.
        LithiumAPIClient.getService().getPostList(LithiumNetworkData.INSTANCE.getCommunityId(), null, null,
                    userId, null, Integer.toString(page), null, "favorite", null, null,
                    LithiumNetworkData.INSTANCE.getTopLevelCategoryId(), null, LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PostListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (idlingResource != null) {
                            idlingResource.beginLoad("");
                        }
                        mApiCall = d;
                    }

                    @Override
                    public void onSuccess(PostListResp postListResp) {
                        MLog.debug(TAG, "onNext");
                        List<Post> list = postListProcessor.getValue();
                        if (list == null) {
                            MLog.debug(TAG, "make postList");
                            list = new ArrayList<>();
                        } else if (page == 1) {
                            list.clear();
                        }
                        // An empty or absent page adds nothing, but the total and the unchanged
                        // list are still emitted.
                        if (postListResp.posts != null && postListResp.posts.size() != 0) {
                            list.addAll(postListResp.posts);
                        }

                        totalCount.onNext((int) postListResp.totalCount);
                        postListProcessor.onNext(list);
                        if (page == 1) {
                            state.set(State.REFRESHED);
                        }
                        state.set(State.FINISHED);

                        if (idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.debug(TAG, "onError");
                        state.set(State.ERROR);
                        if (idlingResource != null) {
                            idlingResource.endLoad("");
                        }
                    }
                });
    }

    /**
     * Flips the flag on the first post with that id and re-emits the same list so the fragment
     * redraws; unknown ids change nothing.
     */
    public void changeBookmarkStatus(int postId, boolean favoriteFlag) {
        List<Post> newPostList = postListProcessor.getValue();
        if (newPostList == null) {
            return;
        }
        for (Post post : newPostList) {
            if (post.id == postId) {
                MLog.debug("postId : " + postId +", before favoriteFlag: " + post.favoriteFlag);
                post.favoriteFlag = favoriteFlag;
                postListProcessor.onNext(newPostList);
                break;
            }
        }
    }

    public void decreaseTotalCount(final int postCount) {
        // Reads the latest emitted total and emits it reduced; for example, a total of 12 with
        // postCount 1 emits 11.
        int currentTotal = getTotalCount().getValue();
        totalCount.onNext(currentTotal - postCount);
    }
}
