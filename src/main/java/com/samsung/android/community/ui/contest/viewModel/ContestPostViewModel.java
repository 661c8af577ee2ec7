/*
 * Loads pages of contest posts for one board from the Lithium API and publishes the accumulated
 * list through a BehaviorProcessor. setData must run first, since each request uses the stored
 * board id. Each loadPost fetches ten posts on an IO thread and then, on the main thread, appends
 * them to the last emitted list, or empties it first when page is 1, and emits that same list
 * again. New subscribers get the latest list at once because the processor replays its last value.
 */
package com.samsung.android.community.ui.contest.viewModel;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContestPostViewModel extends DisposableViewModel {

    static final String TAG = ContestPostViewModel.class.getCanonicalName();

    /**
     * Holds the last emitted list; that one list object is mutated and re-emitted on each load.
     */
    private final BehaviorProcessor<List<Post>> postListProcessor = BehaviorProcessor.create();

    private String boardId;

    public BehaviorProcessor<List<Post>> getPostListProcessor() {
        return postListProcessor;
    }

    public void setData(String boardId) {
        this.boardId = boardId;
    }

    /**
     * Page 1 restarts the list and any other page appends to it, for example page 2 adds posts 11
     * to 20. The order is passed through unchanged.
     */
    public void loadPost(int page, String order) {
        LithiumAPIClient.getService().getContestPostList(
                LithiumNetworkData.INSTANCE.getCommunityId(),
                LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                this.boardId,
                10, order, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new Observer<PostListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostListResp postListResp) {
                        Log.debug(TAG, "onNext");
                        // getValue is null until the first load has emitted.
                        List<Post> postList = postListProcessor.getValue();

                        if(postList == null) {
                            Log.debug(TAG, "make postList");
                            postList = new ArrayList<>();
                        }
                        else {
                            // the first page replaces what was loaded before
                            if(page == 1) {
                                // Clearing in place also empties the list object that subscribers
                                // received earlier.
                                postList.clear();
                            }
                        }

                        // A null or empty page still re-emits the unchanged list, so subscribers
                        // always hear back from a successful load.
                        if(postListResp.posts != null && postListResp.posts.size() != 0) {
                            postList.addAll(postListResp.posts);
                        }

                        postListProcessor.onNext(postList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged, so the processor keeps emitting later loads.
                        Log.debug(TAG, "onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
