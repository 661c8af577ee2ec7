/*
 * Runs feed updates on io threads: callers push (event, param) pairs into a serialized subject,
 * and one long-lived subscription routes each pair to FeedSubUpdater, LikeUpdater or
 * BookmarkUpdater. Every outcome is emitted on a second subject as (event, Result). All three
 * sub-updaters share the repository built in the constructor, whose LiveData is what getFeedData
 * exposes. Every subscription, outer and inner, is tracked in one CompositeDisposable, so destroy
 * cancels both the routing and any request still running.
 */
package com.samsung.android.community.ui.feed.updater;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.samsung.android.community.ui.feed.data.FeedRepository;
import com.samsung.android.community.ui.feed.data.FeedRepositoryImpl;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

public class FeedUpdaterImpl implements FeedUpdater {
    private static final String TAG = FeedUpdaterImpl.class.getSimpleName();

    /**
     * Serialized so concurrent onNext calls from different threads are delivered one at a time.
     */
    private final Subject<Pair<UpdateEvent, UpdateParam>> updateEventSubject = PublishSubject.<Pair<UpdateEvent, UpdateParam>>create().toSerialized();
    /**
     * A PublishSubject keeps nothing, so a Result emitted before anyone subscribes to
     * getResultObservable is lost. It is serialized because results come from several io threads.
     */
    private final Subject<Pair<UpdateEvent, Result>> resultSubject = PublishSubject.<Pair<UpdateEvent, Result>>create().toSerialized();
    /**
     * Holds the routing subscription plus each in-flight inner request. Inner entries remove
     * themselves when they finish, so the set does not grow with every event.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final FeedRepository repository;
    private final FeedSubUpdater feedSubUpdater;
    private final LikeUpdater likeUpdater;
    private final BookmarkUpdater bookmarkUpdater;

    /**
     * The repository is created here and passed to each sub-updater, so their writes all land in
     * the list getFeedData returns. init runs last, after every field it routes to is assigned.
     */
    public FeedUpdaterImpl() {
        this.repository = new FeedRepositoryImpl();
        this.feedSubUpdater = new FeedSubUpdater(repository);
        this.likeUpdater = new LikeUpdater(repository);
        this.bookmarkUpdater = new BookmarkUpdater(repository);

        init();
    }

    /**
     * Subscribed once, from the constructor. A param of the wrong class for its event throws
     * ClassCastException inside this subscriber. It is caught and reported as a failure for that
     * event, and later events are still handled.
     */
    private void init() {
        disposable.add(updateEventSubject.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(pair -> {
                    try {
                    switch (pair.first) {
                        case REFRESH_LIST:
                            // A one-element array lets the doOnSubscribe lambda store the inner
                            // Disposable where the later doFinally lambda can read it, since
                            // lambdas cannot assign captured locals.
                            final Disposable[] refreshInner = new Disposable[1];
                            // Refresh and load-more report success when the Completable completes
                            // and failure with the error otherwise. The param is echoed back in
                            // both cases.
                            feedSubUpdater.refreshFeed((FeedSubUpdater.RefreshFeedParam) pair.second).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(refreshInner[0] = d)).doFinally(() -> disposable.delete(refreshInner[0])).subscribe(
                                    () -> resultSubject.onNext(Pair.create(UpdateEvent.REFRESH_LIST, Result.createSuccess(pair.second))),
                                    e -> {
                                        Log.e(TAG, "'REFRESH_LIST' error\n" + e.getMessage(), e);
                                        resultSubject.onNext(Pair.create(UpdateEvent.REFRESH_LIST, Result.createFail(e, pair.second)));
                                    }
                            );
                            break;

                        case LOAD_MORE:
                            final Disposable[] loadMoreInner = new Disposable[1];
                            feedSubUpdater.loadMoreFeed((FeedSubUpdater.LoadMoreFeedParam) pair.second).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(loadMoreInner[0] = d)).doFinally(() -> disposable.delete(loadMoreInner[0])).subscribe(
                                    () -> resultSubject.onNext(Pair.create(UpdateEvent.LOAD_MORE, Result.createSuccess(pair.second))),
                                    e -> {
                                        Log.e(TAG, "'LOAD_MORE' error\n" + e.getMessage(), e);
                                        resultSubject.onNext(Pair.create(UpdateEvent.LOAD_MORE, Result.createFail(e, pair.second)));
                                    });
                            break;

                        // These repository updates are synchronous and are reported as success
                        // right after the call. An exception here is caught below and
                        // reported as a failure.
                        case REMOVE_POST:
                            feedSubUpdater.removePost((FeedSubUpdater.RemovePostParam) pair.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.REMOVE_POST, Result.createSuccess(pair.second)));
                            break;

                        case UPDATE_READ_COUNT:
                            feedSubUpdater.updateReadCount((FeedSubUpdater.ReadCountUpdateParam) pair.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_READ_COUNT, Result.createSuccess(pair.second)));
                            break;

                        case UPDATE_COMMENT_COUNT:
                            feedSubUpdater.updateCommentCount((FeedSubUpdater.CommentCountUpdateParam) pair.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_COMMENT_COUNT, Result.createSuccess(pair.second)));
                            break;

                        case UPDATE_LIKE:
                            final Disposable[] likeInner = new Disposable[1];
                            // For like and bookmark, a false result becomes a failure with a null
                            // throwable, while an error carries its throwable. A bookmark request
                            // made while another is in flight comes back true and is reported as
                            // success.
                            likeUpdater.updateLike((LikeUpdater.LikeUpdateParam) pair.second).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(likeInner[0] = d)).doFinally(() -> disposable.delete(likeInner[0])).subscribe(
                                    b -> {
                                        if (b) {
                                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_LIKE, Result.createSuccess(pair.second)));
                                        } else {
                                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_LIKE, Result.createFail(null, pair.second)));
                                        }
                                    },
                                    e -> {
                                        Log.e(TAG, "'UPDATE_LIKE' error\n" + e.getMessage(), e);
                                        resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_LIKE, Result.createFail(e, pair.second)));
                                    });
                            break;

                        case UPDATE_BOOKMARK:
                            final Disposable[] bookmarkInner = new Disposable[1];
                            bookmarkUpdater.updateBookmark((BookmarkUpdater.BookmarkUpdateParam) pair.second).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(bookmarkInner[0] = d)).doFinally(() -> disposable.delete(bookmarkInner[0])).subscribe(
                                    b -> {
                                        if (b) {
                                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_BOOKMARK, Result.createSuccess(pair.second)));
                                        } else {
                                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_BOOKMARK, Result.createFail(null, pair.second)));
                                        }
                                    },
                                    e -> {
                                        Log.e(TAG, "'UPDATE_BOOKMARK' error\n" + e.getMessage(), e);
                                        resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_BOOKMARK, Result.createFail(e, pair.second)));
                                    });
                            break;
                    }
                    } catch (Exception e) {
                        Log.e(TAG, "'" + pair.first + "' error\n" + e.getMessage(), e);
                        // The failure carries the event that was being handled, so a subscriber
                        // can match it to its request.
                        resultSubject.onNext(Pair.create(pair.first, Result.createFail(e, pair.second)));
                    }
                })
        );
    }

    @Override
    public Subject<Pair<UpdateEvent, UpdateParam>> getUpdateEventSubject() {
        return updateEventSubject;
    }

    @Override
    public Observable<Pair<UpdateEvent, Result>> getResultObservable() {
        // hide() keeps callers from casting the result stream back to a Subject and pushing their
        // own results.
        return resultSubject.hide();
    }

    @Override
    public LiveData<List<Post>> getFeedData() {
        return repository.getFeedData();
    }

    @Override
    public void destroy() {
        // clear() disposes the routing subscription and every inner request but leaves the
        // composite usable. Events pushed afterwards reach no subscriber and are dropped.
        disposable.clear();
    }
}
