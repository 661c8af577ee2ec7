/*
 * Turns feed parameter objects into calls on the shared FeedRepository. Refresh and load-more
 * return the repository's Completable for the caller to subscribe to and schedule. Removal and the
 * count updates are plain synchronous calls. The nested param classes are immutable holders whose
 * private fields are read here, which Java allows because they are nested in this class.
 */
package com.samsung.android.community.ui.feed.updater;

import com.samsung.android.community.ui.feed.data.FeedRepository;

import io.reactivex.Completable;

public class FeedSubUpdater {
    private final FeedRepository repository;

    FeedSubUpdater(FeedRepository repository) {
        this.repository = repository;
    }

    /**
     * Replaces the list using the given sort type and page size. The caller decides subscription
     * and threading.
     */
    Completable refreshFeed(RefreshFeedParam param) {
        return repository.refreshList(param.sortType, param.countPerPage);
    }

    Completable loadMoreFeed(LoadMoreFeedParam param) {
        return repository.loadMore(param.page, param.countPerPage);
    }

    /**
     * Returns only after the repository call finishes. Any exception propagates to the caller, and
     * FeedUpdaterImpl reports it as a failed event.
     */
    void removePost(RemovePostParam param) {
        repository.removePost(param.postId);
    }

    void updateReadCount(ReadCountUpdateParam param) {
        repository.updateReadCount(param.postId, param.readCount);
    }

    void updateCommentCount(CommentCountUpdateParam param) {
        repository.updateCommentCount(param.postId, param.commentCount);
    }

    public static final class CommentCountUpdateParam implements UpdateParam {
        private final int postId;
        private final int commentCount;

        public CommentCountUpdateParam(int postId, int commentCount) {
            this.postId = postId;
            this.commentCount = commentCount;
        }
    }

    public static final class ReadCountUpdateParam implements UpdateParam {
        private final int postId;
        private final int readCount;

        public ReadCountUpdateParam(int postId, int readCount) {
            this.postId = postId;
            this.readCount = readCount;
        }
    }

    public static final class RemovePostParam implements UpdateParam {
        private final int postId;

        public RemovePostParam(int postId) {
            this.postId = postId;
        }
    }

    /**
     * The constructor's pageIdx is stored as page and passed unchanged to loadMore.
     */
    public static final class LoadMoreFeedParam implements UpdateParam {
        private final int page;
        private final int countPerPage;

        public LoadMoreFeedParam(int pageIdx, int countPerPage) {
            this.page = pageIdx;
            this.countPerPage = countPerPage;
        }
    }

    public static final class RefreshFeedParam implements UpdateParam {
        private final String sortType;
        private final int countPerPage;

        public RefreshFeedParam(String sortType, int countPerPage) {
            this.sortType = sortType;
            this.countPerPage = countPerPage;
        }
    }
}
