/*
 * A single event-driven front end for feed changes. Callers push (UpdateEvent, UpdateParam) pairs
 * into a serialized subject. A subscription created in the constructor sends each pair to
 * FeedSubUpdater, LikeUpdater or BookmarkUpdater, and each handled event's outcome is published as
 * an (UpdateEvent, Result) pair on a second subject. All three sub-updaters share one
 * FeedRepositoryImpl, whose LiveData is exposed as the feed data. Asynchronous work runs on the io
 * scheduler, and its disposables sit in one CompositeDisposable, so destroy cancels them together
 * with the dispatcher.
 */
package com.samsung.android.voc.community.ui.feed.updater;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.samsung.android.voc.community.ui.feed.data.FeedRepository;
import com.samsung.android.voc.community.ui.feed.data.FeedRepositoryImpl;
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
     * toSerialized makes onNext safe to call from several threads. A PublishSubject delivers only
     * to current subscribers, so the dispatcher subscribes in the constructor to catch every event
     * pushed afterwards.
     */
    private final Subject<Pair<UpdateEvent, UpdateParam>> updateEventSubject = PublishSubject.<Pair<UpdateEvent, UpdateParam>>create().toSerialized();
    /**
     * This subject is serialized because the inner subscriptions emit from different io threads. A
     * PublishSubject keeps no history, so an observer sees only results emitted after it
     * subscribes.
     */
    private final Subject<Pair<UpdateEvent, Result>> resultSubject = PublishSubject.<Pair<UpdateEvent, Result>>create().toSerialized();
    /**
     * Holds the dispatcher subscription plus each inner subscription still in flight. Inner
     * entries are removed in doFinally, so finished work does not pile up here.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * One repository instance is shared by all sub-updaters, so a change made by any of them shows
     * up in getFeedData.
     */
    private final FeedRepository repository = new FeedRepositoryImpl();
    private final FeedSubUpdater feedSubUpdater = new FeedSubUpdater(repository);
    private final LikeUpdater likeUpdater = new LikeUpdater(repository);
    private final BookmarkUpdater bookmarkUpdater = new BookmarkUpdater(repository);

    public FeedUpdaterImpl() {
        init();
    }

    private void init() {
        // observeOn moves the dispatch off the thread that called onNext, so pushing an event
        // never blocks on the switch below.
        disposable.add(updateEventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    // event.second must be the param class that matches event.first. A mismatch
                    // throws a ClassCastException, which is caught and reported as a failure.
                    try {
                    switch (event.first) {
                        case REFRESH_LIST:
                            // A one-element array lets the lambdas share the inner Disposable,
                            // because a lambda can capture only effectively final locals.
                            // doOnSubscribe fills the array before doFinally reads it.
                            final Disposable[] refreshInner = new Disposable[1];
                            // The cast runs before subscribing, so a wrong param type throws here
                            // and reaches the catch block, not the error callback.
                            feedSubUpdater.refreshFeed((FeedSubUpdater.RefreshFeedParam) event.second)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(refreshInner[0] = d))
                                    .doFinally(() -> disposable.delete(refreshInner[0]))
                                    .subscribe(
                                            () -> resultSubject.onNext(Pair.create(UpdateEvent.REFRESH_LIST, Result.createSuccess(event.second))),
                                            err -> {
                                                Log.e(TAG, "'REFRESH_LIST' error\n" + err.getMessage(), err);
                                                // A failure carries both the throwable and the
                                                // original param, so observers can tell which
                                                // request failed.
                                                resultSubject.onNext(Pair.create(UpdateEvent.REFRESH_LIST, Result.createFail(err, event.second)));
                                            });
                            break;
                        case LOAD_MORE:
                            final Disposable[] loadMoreInner = new Disposable[1];
                            feedSubUpdater.loadMoreFeed((FeedSubUpdater.LoadMoreFeedParam) event.second)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(loadMoreInner[0] = d))
                                    .doFinally(() -> disposable.delete(loadMoreInner[0]))
                                    .subscribe(
                                            () -> resultSubject.onNext(Pair.create(UpdateEvent.LOAD_MORE, Result.createSuccess(event.second))),
                                            err -> {
                                                Log.e(TAG, "'LOAD_MORE' error\n" + err.getMessage(), err);
                                                resultSubject.onNext(Pair.create(UpdateEvent.LOAD_MORE, Result.createFail(err, event.second)));
                                            });
                            break;
                        // These three updates are synchronous and are reported as success unless
                        // they throw.
                        case REMOVE_POST:
                            feedSubUpdater.removePost((FeedSubUpdater.RemovePostParam) event.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.REMOVE_POST, Result.createSuccess(event.second)));
                            break;
                        case UPDATE_READ_COUNT:
                            feedSubUpdater.updateReadCount((FeedSubUpdater.ReadCountUpdateParam) event.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_READ_COUNT, Result.createSuccess(event.second)));
                            break;
                        case UPDATE_COMMENT_COUNT:
                            feedSubUpdater.updateCommentCount((FeedSubUpdater.CommentCountUpdateParam) event.second);
                            resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_COMMENT_COUNT, Result.createSuccess(event.second)));
                            break;
                        // A false from LikeUpdater becomes a failed Result with a null error. A
                        // call skipped because another like update is running comes back as true
                        // and is reported as a success.
                        case UPDATE_LIKE:
                            final Disposable[] likeInner = new Disposable[1];
                            likeUpdater.updateLike((LikeUpdater.LikeUpdateParam) event.second)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(likeInner[0] = d))
                                    .doFinally(() -> disposable.delete(likeInner[0]))
                                    .subscribe(
                                            isSuccess -> resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_LIKE, isSuccess ?
                                                    Result.createSuccess(event.second) : Result.createFail(null, event.second))),
                                            err -> {
                                                Log.e(TAG, "'UPDATE_LIKE' error\n" + err.getMessage(), err);
                                                resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_LIKE, Result.createFail(err, event.second)));
                                            });
                            break;
                        // This has the same outcome mapping as UPDATE_LIKE: false becomes a
                        // failure with a null error, and a call skipped because another update is
                        // running counts as a success.
                        case UPDATE_BOOKMARK:
                            final Disposable[] bookmarkInner = new Disposable[1];
                            bookmarkUpdater.updateBookmark((BookmarkUpdater.BookmarkUpdateParam) event.second)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .doOnSubscribe(d -> disposable.add(bookmarkInner[0] = d))
                                    .doFinally(() -> disposable.delete(bookmarkInner[0]))
                                    .subscribe(
                                            isSuccess -> resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_BOOKMARK, isSuccess ?
                                                    Result.createSuccess(event.second) : Result.createFail(null, event.second))),
                                            err -> {
                                                Log.e(TAG, "'UPDATE_BOOKMARK' error\n" + err.getMessage(), err);
                                                resultSubject.onNext(Pair.create(UpdateEvent.UPDATE_BOOKMARK, Result.createFail(err, event.second)));
                                            });
                            break;
                    }
                    } catch (Exception e) {
                        // Catches only what is thrown synchronously inside the switch; errors from
                        // inner streams arrive through their own error callbacks.
                        Log.e(TAG, "'" + event.first + "' error\n" + e.getMessage(), e);
                        resultSubject.onNext(Pair.create(event.first, Result.createFail(e, event.second)));
                    }
                }));
    }

    @Override
    public Subject<Pair<UpdateEvent, UpdateParam>> getUpdateEventSubject() {
        // Returns the writable subject itself so callers can push events with onNext. Calling
        // onComplete or onError on it would end the dispatcher subscription.
        return updateEventSubject;
    }

    @Override
    public Observable<Pair<UpdateEvent, Result>> getResultObservable() {
        // hide() gives a read-only view, so observers cannot emit results themselves.
        return resultSubject.hide();
    }

    @Override
    public LiveData<List<Post>> getFeedData() {
        return repository.getFeedData();
    }

    @Override
    public void destroy() {
        // clear disposes the dispatcher and all inner work still in flight but keeps the container
        // usable. init does not run again, so events sent after destroy are never handled.
        disposable.clear();
    }
}
