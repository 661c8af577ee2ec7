/*
 * Implements ArticleAPI.Service by wrapping a callable built for each call in an RxJava source.
 * Each method builds the matching callable with the shared Gson and hands the result of its
 * create() to fromCallable, so no request starts until subscription, and each subscription runs
 * the request again. Errors thrown while it runs reach subscribers as onError. The two like
 * methods add a fallback that turns one engine error code into an estimated count instead of a
 * failure.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;
import com.samsung.android.voc.newsandtips.vo.ArticleList;
import com.samsung.android.voc.newsandtips.vo.Favorite;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

final class VocEngineService implements ArticleAPI.Service {
    /**
     * Shared marker returned by the favorite set and delete callables; its identity carries no
     * meaning, because Completable ignores the value.
     */
    final static Object OBJECT_SUCCESS = new Object();
    private final Gson gson;

    VocEngineService(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Observable<ArticleList> listArticles(int pageNum, int pageSize, String type, String sort) {
        return Observable.fromCallable(new ArticleListCallable(gson, pageNum, pageSize, type, sort).create());
    }

    @Override
    public Observable<ArticleDetail> articleDetail(int id) {
        return Observable.fromCallable(new ArticleDetailCallable(gson, id).create());
    }

    @Override
    public Single<Favorite> listFavorites(int pageNum, int pageSize) {
        return Single.fromCallable(new FavoriteListCallable(gson, pageNum, pageSize).create());
    }

    @Override
    public Completable setFavorite(long id) {
        return Completable.fromCallable(new FavoriteSetCallable(gson, id).create());
    }

    @Override
    public Completable deleteFavorite(long id) {
        return Completable.fromCallable(new FavoriteDeleteCallable(gson, id).create());
    }

    @Override
    public Single<Long> setLike(long id, long originalLikeCount) {
        // The fallback gets originalLikeCount and true here, and false in deleteLike, so a
        // recognized failure yields one more or one fewer than the count shown.
        return Single.fromCallable(new LikeSetCallable(gson, id).create())
                .onErrorReturn(new LikeFailCheckFunction(originalLikeCount, true));
    }

    @Override
    public Single<Long> deleteLike(long id, long originalLikeCount) {
        return Single.fromCallable(new LikeDeleteCallable(gson, id).create())
                .onErrorReturn(new LikeFailCheckFunction(originalLikeCount, false));
    }
}
