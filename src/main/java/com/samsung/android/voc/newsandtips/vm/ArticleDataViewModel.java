/*
 * Holds the article list for one news-and-tips category and keeps it in step with the server, a
 * local cache and favorite or like changes. The current ArticleList lives in articleListProcessor,
 * which replays its latest value to subscribers; loadArticles, the like handler and the favorite
 * handler each copy that value, change the copy and push it through the serialized emitter. The
 * constructor starts a refresh and then subscribes to change events; setCategory, refresh and
 * loadMore start later loads, and a load is ignored while state.isLoading() holds. setFavorite and
 * setLike call the server and report success both to in-model subjects and through app-wide
 * broadcasts, and registerObserver merges both back into the list.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.api.ArticleCache;
import com.samsung.android.voc.newsandtips.util.ArticleChangeBroadcaster;
import com.samsung.android.voc.newsandtips.util.CollectionUtil;
import com.samsung.android.voc.newsandtips.util.DefaultArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleForyou;
import com.samsung.android.voc.newsandtips.vo.ArticleList;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.reactivestreams.Subscriber;

import unnamed.ArticleItem;

public class ArticleDataViewModel extends DisposableViewModel {
    private static final String TAG = "ArticleViewModel";


    /**
     * started() refreshes only while the state is still INITIAL.
     */
    public ObservableField<State> state = new ObservableField<>(State.INITIAL);
    /**
     * ALL is the default and the only category whose first page is read from and saved to the
     * cache.
     */
    public ObservableField<ArticleCategory> curCategory = new ObservableField<>(ArticleCategory.ALL);

    /**
     * createDefault makes getValue() return a list from the start, which the copy steps in
     * loadArticles and registerObserver rely on.
     */
    private final BehaviorProcessor<ArticleList> articleListProcessor = BehaviorProcessor.createDefault(ArticleList.getEmpty());
    /**
     * Values are pushed from the main thread in loadArticles and from io threads in
     * registerObserver, so all pushes go through this serialized wrapper.
     */
    private final Subscriber<ArticleList> articleListEmitter = articleListProcessor.toSerialized();
    private final PublishSubject<Pair<Long, Boolean>> favoriteChangeProcessor = PublishSubject.create();
    /**
     * setFavorite emits on an io thread through this serialized wrapper; registerObserver merges
     * the subject with the favorite broadcasts.
     */
    private final Observer<Pair<Long, Boolean>> favoriteChangeEmitter = favoriteChangeProcessor.toSerialized();
    /**
     * Carries (articleId, liked, likeCount) from setLike into the like handler in
     * registerObserver.
     */
    private final Subject<Triplet<Long, Boolean, Long>> articleChangeSubject = PublishSubject.<Triplet<Long, Boolean, Long>>create().toSerialized();

    /**
     * Sent as the sort argument of every list request; setCategory compares against it to skip
     * reloads that change nothing.
     */
    public String articleCurrentSort = "RECENTS";

    private ArticleAPI.Service apiService;
    private ArticleCache articleCache;

    /**
     * A null category keeps the default ALL.
     */
    public ArticleDataViewModel(ArticleAPI.Service apiService, ArticleCache articleCache, ArticleCategory articleCategory) {
        Log.d(TAG, "create");
        this.apiService = apiService;
        this.articleCache = articleCache;

        if(articleCategory != null) curCategory.set(articleCategory);

        // The first refresh starts before registerObserver subscribes to change events.
        started();
        registerObserver();
    }



    public Flowable<ArticleList> getArticleListProcessor() {
        // hide() returns a Flowable that can't be cast back to the processor, so callers can only
        // subscribe.
        return articleListProcessor.hide();
    }


    /**
     * Swaps curCategory for the entry of the same type, e.g. one with a newer name, without
     * reloading; with several matches the last one wins, and with none the current category stays.
     */
    public void updateCategory(final List<ArticleCategory> categoryList) {
        for (ArticleCategory category : categoryList) {
            if (Objects.equals(category.type, curCategory.get().type)) {
                curCategory.set(category);
            }
        }
    }

    public void setCategory(ArticleCategory articleCategory, String sort) {
        // Nothing happens when both the category type and the sort are unchanged.
        if (curCategory.get().type.equals(articleCategory.type) && articleCurrentSort.equals(sort)) {
            return;
        }
        articleCurrentSort = sort;
        Log.d(TAG, "Set CategoryVO :" + articleCategory);
        curCategory.set(articleCategory);
        // If a load is already running, loadArticles ignores this refresh while the new category
        // and sort stay set.
        refresh();
    }


    /**
     * Pages are zero-based here; loadMore(1) requests page 2 from the server and appends its
     * posts.
     */
    public void loadMore(int page) {
        loadArticles(State.LOADING, page);
    }

    public void refresh() {
        // Page 0 replaces the post list and, for ALL, is served from the cache first.
        loadArticles(State.REFRESHING, 0);
    }



    /**
     * On success the pair goes both to the local subject and to a broadcast; both reach the
     * favorite handler, and distinctUntilChanged drops the second copy when no other pair arrives
     * in between. Errors are only logged and the list stays unchanged.
     */
    public void setFavorite(final boolean setFavorite, final long articleId) {
        Completable completable = setFavorite ? apiService.setFavorite(articleId) : apiService.deleteFavorite(articleId);
        getCompositeDisposable().add(completable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    favoriteChangeEmitter.onNext(Pair.create(articleId, setFavorite));
                    if (setFavorite) {
                        ArticleChangeBroadcaster.broadcastFavoriteAdded(articleId);
                    } else {
                        ArticleChangeBroadcaster.broadcastFavoriteRemoved(articleId);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "set favorite", e);
                }
            }));
    }

    /**
     * The request direction follows the item's current like flag and sends its current count; e.g.
     * an unliked item with count 5 calls setLike, and the server's reply, say 6, becomes the new
     * count.
     */
    public void setLike(final ArticleItem article) {
        Single<Long> single;
        if (article.like()) {
            single = apiService.deleteLike(article.id(), article.likeCount());
        } else {
            single = apiService.setLike(article.id(), article.likeCount());
        }

        bind(single
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(new DisposableSingleObserver<Long>() {
                @Override
                public void onSuccess(Long likeCount) {
                    // The new like state is the inverse of the flag on the item as passed in, and
                    // likeCount is the server's value rather than a local plus or minus one.
                    articleChangeSubject.onNext(Triplet.create(article.id(), !article.like(), likeCount));
                    if (article.like()) {
                        ArticleChangeBroadcaster.broadcastLikeDeleted(article.id(), likeCount);
                    } else {
                        ArticleChangeBroadcaster.broadcastLikeAdded(article.id(), likeCount);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "set Like", e);
                }
            }));
    }

    private void started() {
        // The refresh runs only while the state is still INITIAL.
        if (State.INITIAL == state.get()) {
            Log.d(TAG, "started");
            refresh();
        }
    }

    private void loadArticles(State loadingState, final int page) {
        // A second load is dropped, not queued, while one is running.
        if (state.get().isLoading()) {
            return;
        }

        Log.d(TAG, "loading...");
        state.set(loadingState);

        final String category = curCategory.get().type;
        // The cache is read only for the first page of ALL; cache items are tagged false so that
        // they are never saved back.
        Observable<Pair<Boolean, ArticleList>> cache = (page == 0 && ArticleCategory.ALL.type.equals(category) ? loadCache() : Observable.<ArticleList>empty())
            .map(new Function<ArticleList, Pair<Boolean, ArticleList>>() {
                @Override
                public Pair<Boolean, ArticleList> apply(ArticleList articleList) throws Exception {
                    return Pair.create(false, articleList);
                }
            });

        // Requests 10 articles with the server page one above the local page, in the current
        // category and sort.
        Observable<ArticleList> api = apiService.listArticles(page + 1, 10, category, articleCurrentSort);
        Observable<Pair<Boolean, ArticleList>> web = api
            .map(new Function<ArticleList, Pair<Boolean, ArticleList>>() {
                @Override
                public Pair<Boolean, ArticleList> apply(ArticleList articleList) throws Exception {
                    return Pair.create(true, articleList);
                }
            });
        // The cache result comes before the server result, and each arrival emits a new list.
        bind(Observable.concat(cache, web)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<Pair<Boolean, ArticleList>>() {
                // Called on the main thread once for the cache result and once for the server
                // result, so a refresh of ALL can emit two lists in a row.
                @Override
                public void onNext(final Pair<Boolean, ArticleList> resultPair) {
                    Log.d(TAG, "onNext");
                    boolean fromWeb = resultPair.first;
                    ArticleList fromArticle = resultPair.second;
                    ArticleList result = new ArticleList();

                    // Banners, categories and for-you items are replaced as a whole by each
                    // arrival, so an arrival whose list is null or empty clears them; e.g. 3
                    // cached banners followed by a server reply with none leaves no banners.
                    ArticleList sourceArticleList = articleListProcessor.getValue().copy();
                    sourceArticleList.bannerList.clear();
                    if (!CollectionUtil.isNullOrEmpty(fromArticle.bannerList)) {
                        sourceArticleList.bannerList.addAll(fromArticle.bannerList);
                    }
                    result.bannerList.addAll(sourceArticleList.bannerList);

                    sourceArticleList.categoryList.clear();
                    if (!CollectionUtil.isNullOrEmpty(fromArticle.categoryList)) {
                        sourceArticleList.categoryList.addAll(fromArticle.categoryList);
                    }
                    // sourceArticleList is a copy of the processor's current value and is changed in place.
                    // result is a new list built from it and emitted.
                    DefaultArticleCategory.updateCategory(sourceArticleList.categoryList);
                    result.categoryList.addAll(sourceArticleList.categoryList);

                    // The first page replaces the posts; later pages are appended.
                    if (page == 0) {
                        sourceArticleList.postList.clear();
                    }
                    // Always append.
                    if (!CollectionUtil.isNullOrEmpty(fromArticle.postList)) {
                        // On a refresh the cache and server emissions both have page 0, so the
                        // server posts replace the cached ones instead of following them.
                        sourceArticleList.postList.addAll(fromArticle.postList);
                    }
                    result.postList.addAll(sourceArticleList.postList);

                    sourceArticleList.foryouList.clear();
                    if (!CollectionUtil.isNullOrEmpty(fromArticle.foryouList)) {
                        sourceArticleList.foryouList.addAll(fromArticle.foryouList);
                    }
                    result.foryouList.addAll(sourceArticleList.foryouList);

                    // LOADED is set after every emission, the cache one included, while the
                    // request to the server may still be running.
                    state.set(State.LOADED);
                    articleListEmitter.onNext(result);

                    // Only server results for ALL are saved; the saved list holds every post
                    // gathered so far, e.g. both pages after loadMore(1).
                    if (fromWeb && ArticleCategory.ALL.type.equals(category)) {
                        saveCache(sourceArticleList);
                    }
                }

                // A failure while reading the cache ends the concatenated stream before the server
                // request is made.
                @Override
                public void onError(Throwable e) {
                    state.set(State.ERROR);
                    VocHttpException ex;
                    if (e instanceof VocHttpException) {
                        ex = (VocHttpException) e;
                    } else {
                        // Errors other than VocHttpException are reported as
                        // ArticleAPI.ERROR_NOT_SPECIFIED.
                        ex = ArticleAPI.ERROR_NOT_SPECIFIED;
                    }

                    // The error is set on the current value itself, not on a copy, and that same
                    // object is emitted again.
                    ArticleList articleList = articleListProcessor.getValue();
                    articleList.setError(ex);
                    articleListEmitter.onNext(articleList);
                    Log.d(TAG, "Article List", e);
                }

                @Override
                public void onComplete() {
                    Log.d(TAG, "onComplete");
                    // Observers of state see REFRESHED only after a page-0 load, followed at once
                    // by STABLE.
                    if (page == 0) {
                        state.set(State.REFRESHED);
                    }
                    state.set(State.STABLE);
                }
            }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // articleCache.clear() is called after the base class cleanup.
        articleCache.clear();
    }

    /**
     * Package-private hooks around the cache; loadArticles goes through them rather than calling
     * articleCache directly.
     */
    void saveCache(final ArticleList articleList) {
        articleCache.saveCache(articleList);
    }

    Observable<ArticleList> loadCache() {
        return articleCache.loadCache();
    }

    private void registerObserver() {
        // Like changes from other screens (broadcasts) and from this model (articleChangeSubject)
        // share one handler, which runs on an io thread.
        bind(ArticleChangeBroadcaster.getLikeObservable()
            .mergeWith(articleChangeSubject)
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .subscribe(likeInfo -> {
                long articleId = likeInfo.first;
                boolean like = likeInfo.second;
                long likeCount = likeInfo.third;
                // Works on a copy of the current value and emits that copy only when an item
                // matches; an unknown id emits nothing.
                ArticleList articleList = articleListProcessor.getValue().copy();
                ListIterator<ArticleBanner> bannerIter = articleList.bannerList.listIterator();
                while (bannerIter.hasNext()) {
                    ArticleBanner banner = bannerIter.next();
                    // The search stops at the first match, checking banners, then posts, then
                    // for-you items, so an article that appears in both banners and posts is
                    // updated only in the banner list.
                    if (banner.id() == articleId) {
                        bannerIter.set(banner.toBuilder()
                            .setLike(like)
                            .setLikeCount(likeCount)
                            .build());
                        articleListEmitter.onNext(articleList);
                        return;
                    }
                }

                ListIterator<ArticlePost> iter = articleList.postList.listIterator();
                while (iter.hasNext()) {
                    ArticlePost post = iter.next();
                    if (post.id() == articleId) {
                        iter.set(post.toBuilder()
                            .setLike(like)
                            .setLikeCount(likeCount)
                            .build());
                        articleListEmitter.onNext(articleList);
                        return;
                    }
                }

                ListIterator<ArticleForyou> foryouListIterator = articleList.foryouList.listIterator();
                while (foryouListIterator.hasNext()) {
                    ArticleForyou foryou = foryouListIterator.next();
                    if (foryou.id() == articleId) {
                        foryouListIterator.set(foryou.toBuilder()
                                .setLike(like)
                                .setLikeCount(likeCount)
                                .build());
                        articleListEmitter.onNext(articleList);
                        return;
                    }
                }

            }));

        // Handles favorite changes the same way as like changes, but only banners and posts are
        // searched, so for-you items keep their favorite flag.
        bind(ArticleChangeBroadcaster.getFavoriteObservable()
            .mergeWith(favoriteChangeProcessor)
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .subscribe(favoriteInfo -> {
                long articleId = favoriteInfo.first;
                boolean favorite = favoriteInfo.second;

                // As in the like handler, a copy is changed and emitted only on a match.
                ArticleList articleList = articleListProcessor.getValue().copy();
                ListIterator<ArticleBanner> bannerIter = articleList.bannerList.listIterator();
                while (bannerIter.hasNext()) {
                    ArticleBanner banner = bannerIter.next();
                    if (banner.id() == articleId) {
                        bannerIter.set(banner.toBuilder()
                            .setFavorite(favorite)
                            .build());
                        articleListEmitter.onNext(articleList);
                        return;
                    }
                }

                ListIterator<ArticlePost> iter = articleList.postList.listIterator();
                while (iter.hasNext()) {
                    ArticlePost post = iter.next();
                    if (post.id() == articleId) {
                        iter.set(post.toBuilder()
                            .setFavorite(favorite)
                            .build());
                        articleListEmitter.onNext(articleList);
                        return;
                    }
                }
            }));
    }
}
