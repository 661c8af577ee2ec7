/*
 * Unpacks feed parameter objects and passes their fields to the shared FeedRepository. Refresh and
 * load-more return the repository's Completable unchanged, so the caller chooses the scheduling
 * and does the subscribing. Removing a post and updating read or comment counts are plain
 * synchronous calls. The nested parameter classes are immutable holders that implement
 * UpdateParam, so FeedUpdaterImpl can route them all through one event stream.
 */
package com.samsung.android.voc.community.ui.feed.updater;

import com.samsung.android.voc.community.ui.feed.data.FeedRepository;

import io.reactivex.Completable;

public class FeedSubUpdater {
    private final FeedRepository repository;

    FeedSubUpdater(FeedRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's Completable as it is; any work done and any error raised come from
     * the repository.
     */
    Completable refreshFeed(RefreshFeedParam param) {
        return repository.refreshList(param.sortType, param.countPerPage);
    }

    /**
     * page and countPerPage are passed on without checks, so the paging rules belong to the
     * repository.
     */
    Completable loadMoreFeed(LoadMoreFeedParam param) {
        return repository.loadMore(param.page, param.countPerPage);
    }

    /**
     * Runs on the calling thread; any exception from the repository goes straight to the caller.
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

    /**
     * The fields are private but still readable by FeedSubUpdater, because a nested class shares
     * private access with its enclosing class.
     */
    public static final class RefreshFeedParam implements UpdateParam {
        private final String sortType;
        private final int countPerPage;

        public RefreshFeedParam(String sortType, int countPerPage) {
            this.sortType = sortType;
            this.countPerPage = countPerPage;
        }
    }

    public static final class LoadMoreFeedParam implements UpdateParam {
        private final int page;
        private final int countPerPage;

        public LoadMoreFeedParam(int page, int countPerPage) {
            this.page = page;
            this.countPerPage = countPerPage;
        }
    }

    public static final class RemovePostParam implements UpdateParam {
        private final int postId;

        public RemovePostParam(int postId) {
            this.postId = postId;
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

    public static final class CommentCountUpdateParam implements UpdateParam {
        private final int postId;
        private final int commentCount;

        public CommentCountUpdateParam(int postId, int commentCount) {
            this.postId = postId;
            this.commentCount = commentCount;
        }
    }
}
