/*
 * Keeps the user's bookmarked articles as an immutable list in a behavior processor, filling it
 * page by page from the favorites API and keeping it in step with like and favorite changes
 * broadcast from elsewhere. loadMore, deleteBookmark and setLike each raise a shared loading flag
 * around their request and return at once if it is already raised. Request results that touch the
 * list, and every broadcast update, are applied on the single scheduler, so list rewrites do not
 * interleave. A separate state processor tells the view whether the list is filled, empty or
 * failed to load.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.util.Log;

import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.ui.BookmarkEvent;
import com.samsung.android.voc.newsandtips.util.ArticleChangeBroadcaster;
import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.newsandtips.util.DefaultArticleCategory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class BookmarkDataViewModel extends DisposableViewModel {
    /**
     * Holds no value until the first page arrives; every reader treats that the same as an empty
     * list.
     */
    private final BehaviorProcessor<List<ArticlePost>> bookmarkListFlowable = BehaviorProcessor.create();
    /**
     * Raised in doOnSubscribe and lowered in doFinally, so it also drops on error or disposal.
     */
    private final BehaviorProcessor<Boolean> apiLoadingFlowable = BehaviorProcessor.createDefault(false);

    private final BehaviorProcessor<BookmarkEvent.VM> stateFlowable = BehaviorProcessor.createDefault(BookmarkEvent.VM.STABLE);
    /**
     * Carries article id, new like flag and new like count from this view model's own setLike
     * calls; serialized because those results are emitted on io threads.
     */
    private final Subject<Triplet<Long, Boolean, Long>> articleLikeSubject = PublishSubject.<Triplet<Long, Boolean, Long>>create().toSerialized();

    /**
     * Page loads and list filtering are kept here, apart from the broadcast subscriptions, so a
     * newly added favorite can cancel them with clear() without ending the subscriptions
     * themselves.
     */
    private final CompositeDisposable bookmarkDisposables = new CompositeDisposable();

    private final ArticleAPI.Service apiService;

    public BookmarkDataViewModel() {
        apiService = ArticleAPI.engineService();
        // Adding it to the view model's disposables ends it with the view model, while clear()
        // elsewhere only empties it and leaves it usable.
        getCompositeDisposable().add(bookmarkDisposables);
        registerObserver();

        // The first page is requested after the observers are registered, so the list starts
        // filling as soon as the view model exists.
        loadMore(0);
    }

    public Flowable<List<ArticlePost>> getBookmarkList() {
        return bookmarkListFlowable.hide();
    }

    public Flowable<Boolean> getApiLoadingState() {
        return apiLoadingFlowable.hide();
    }

    public Flowable<BookmarkEvent.VM> getState() {
        return stateFlowable;
    }

    /**
     * The page number is zero-based and each page holds 10 posts that are appended to the current
     * list; for example loadMore(2) asks for API page 3 and adds its posts after the twenty
     * already shown.
     */
    public void loadMore(int page) {
        if (apiLoadingFlowable.getValue() == Boolean.TRUE) {
            return;
        }

        // the API pages are 1-based
        Disposable disposable = apiService.listFavorites(page + 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .map(bookmark -> {
                    // Categories sent with the response refresh the shared default categories
                    // before the posts are mapped.
                    if (bookmark.categoryList != null && !bookmark.categoryList.isEmpty()) {
                        DefaultArticleCategory.updateCategory(bookmark.categoryList);
                    }
                    if (bookmark.favoriteList == null || bookmark.favoriteList.isEmpty()) {
                        return Collections.<ArticlePost>emptyList();
                    } else {
                        // Each post is marked as a favorite, since everything in this list is
                        // bookmarked; blockingGet only waits on an in-memory list.
                        return Observable.fromIterable(bookmark.favoriteList)
                                .map(post -> post.toBuilder().setFavorite(true).build())
                                .toList()
                                .blockingGet();
                    }
                })
                .doOnSubscribe(disposable1 -> apiLoadingFlowable.onNext(true))
                .doFinally(() -> apiLoadingFlowable.onNext(false))
                .subscribe(posts -> {
                    Log.d("ArticleBookmarkVM", "onSuccess" + page);
                    List<ArticlePost> now = bookmarkListFlowable.getValue() == null ? Collections.emptyList() : bookmarkListFlowable.getValue();

                    List<ArticlePost> newList = new ArrayList<>(now);
                    newList.addAll(posts);

                    // EMPTY is chosen only when the combined list is empty, so an empty later page
                    // still leaves the state STABLE.
                    if (newList.isEmpty()) {
                        stateFlowable.onNext(BookmarkEvent.VM.EMPTY);
                    } else {
                        stateFlowable.onNext(BookmarkEvent.VM.STABLE);
                    }

                    bookmarkListFlowable.onNext(Collections.unmodifiableList(newList));
                }, throwable -> {
                    Log.d("ArticleBookmarkVM", "List bookmark", throwable);
                    // ERROR is shown only when nothing was loaded before; a failed later page
                    // leaves the visible list and state as they were.
                    if (bookmarkListFlowable.getValue() == null || bookmarkListFlowable.getValue().isEmpty()) {
                        stateFlowable.onNext(BookmarkEvent.VM.ERROR);
                    }
                });

        bookmarkDisposables.add(disposable);
    }

    /**
     * On success the post is removed locally and the removal is broadcast so other screens can
     * drop the same article.
     */
    public void deleteBookmark(long id) {
        if (apiLoadingFlowable.getValue() == Boolean.TRUE) {
            return;
        }

        Disposable disposable = apiService.deleteFavorite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .doOnSubscribe(disposable1 -> apiLoadingFlowable.onNext(true))
                .doFinally(() -> apiLoadingFlowable.onNext(false))
                .subscribe(() -> {
                    deleteIdfromList(id);
                    ArticleChangeBroadcaster.broadcastFavoriteRemoved(id);
                }, throwable -> Log.e("ArticleBookmarkVM", "Delete Failed", throwable));

        // Held in the general composite rather than bookmarkDisposables, so a reload triggered by
        // a new favorite does not cancel a delete in progress.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Toggles the like: a liked article gets deleteLike, an unliked one setLike, each given the
     * current count, and the emitted value is the new count.
     */
    public void setLike(ArticlePost article) {
        if (apiLoadingFlowable.getValue()) {
            return;
        }

        Disposable dis =
                (article.like() ? apiService.deleteLike(article.id(), article.likeCount()) : apiService.setLike(article.id(), article.likeCount()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> apiLoadingFlowable.onNext(true))
                        .doFinally(() -> apiLoadingFlowable.onNext(false))
                        .subscribe(likeCount -> {
                            Log.d("ArticleBookmarkVM", "setLike");
                            // Routed through the subject so registerObserver patches the list on
                            // the single scheduler, as it does for broadcast changes.
                            articleLikeSubject.onNext(Triplet.create(article.id(), !article.like(), likeCount));
                            // The old like flag picks the broadcast: an article that was not liked
                            // is now liked, so a like-added event is sent.
                            if (!article.like()) {
                                ArticleChangeBroadcaster.broadcastLikeAdded(article.id(), likeCount);
                            } else {
                                ArticleChangeBroadcaster.broadcastLikeDeleted(article.id(), likeCount);
                            }
                        }, throwable -> Log.d("ArticleBookmarkVM", "setLike"));


        bind(dis);
    }

    private void registerObserver() {
        // Replaces the first post whose id matches with a copy carrying the new like flag and
        // count; other posts keep their instances.
        bind(ArticleChangeBroadcaster.getLikeObservable()
                .mergeWith(articleLikeSubject)
                .observeOn(Schedulers.single())
                .subscribe(triplet -> {
                    long id = triplet.first;
                    boolean like = triplet.second;
                    long likeCount = triplet.third;
                    List<ArticlePost> postList = bookmarkListFlowable.getValue();
                    // Before the first page there is nothing to patch, so the change is dropped.
                    if (postList == null || postList.isEmpty()) {
                        return;
                    }

                    // The list is copied because the emitted list is unmodifiable and may still be
                    // held by subscribers.
                    List<ArticlePost> newPostList = new ArrayList<>(postList);
                    ListIterator<ArticlePost> articleIterator = newPostList.listIterator();
                    while (articleIterator.hasNext()) {
                        ArticlePost post = articleIterator.next();
                        if (post.id() == id) {
                            articleIterator.set(post.toBuilder().setLike(like).setLikeCount(likeCount).build());
                            // Emits only when a matching post was found; a change for an article
                            // not in this list leaves the list untouched.
                            bookmarkListFlowable.onNext(newPostList);
                            break;
                        }
                    }
                }));

        Disposable disposable = ArticleChangeBroadcaster.getFavoriteObservable()
                .observeOn(Schedulers.single())
                .subscribe(pair -> {
                    long id = pair.first;
                    boolean bookmark = pair.second;

                    // A newly added bookmark's position is unknown, so the list is rebuilt from
                    // page 0. Clearing first disposes any running page load, and the reload waits
                    // until the loading flag is clear, so loadMore is not skipped. The list is
                    // emptied so the new page is not appended to the old one.
                    if (bookmark) {
                        bookmarkDisposables.clear();
                        bookmarkListFlowable.onNext(Collections.emptyList());
                        bookmarkDisposables.add(apiLoadingFlowable.filter(loading -> !loading).firstElement()
                                .subscribe(loading -> loadMore(0)));
                    } else {
                        // A favorite removed elsewhere is filtered out of the list without
                        // reloading.
                        deleteIdfromList(id);
                    }
                });

        getCompositeDisposable().add(disposable);
    }

    /**
     * Rebuilds the list without every post carrying the id, sizing the new list to the old one.
     */
    private void deleteIdfromList(long id) {
        List<ArticlePost> list = bookmarkListFlowable.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }

        Disposable disposable = Observable.fromIterable(list)
                .filter(post -> post.id() != id)
                .toList(list.size())
                .subscribe(newList -> {
                    bookmarkListFlowable.onNext(Collections.unmodifiableList(newList));
                    // Only EMPTY is set here; when posts remain the state is left as it was.
                    if (newList.isEmpty()) {
                        stateFlowable.onNext(BookmarkEvent.VM.EMPTY);
                    }
                });

        bookmarkDisposables.add(disposable);
    }
}
