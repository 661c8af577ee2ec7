/*
 * Defines the article service contract (listing articles, fetching one article, listing, adding
 * and removing bookmarks, and liking or unliking) plus two shared error values, and builds the
 * implementation that callers use. engineService configures one Gson with the type adapter
 * factories of ArticlePost, ArticleBanner and ArticleForyou and passes it to VocEngineService.
 * That class serves each Service method through engine callables, not through the HTTP annotations
 * declared here.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.R;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;
import com.samsung.android.voc.newsandtips.vo.ArticleForyou;
import com.samsung.android.voc.newsandtips.vo.ArticleList;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.newsandtips.vo.Favorite;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ArticleAPI {
    /**
     * ERROR_NOT_SPECIFIED is built with no fields set, while ERROR_NO_CONTENTS carries the
     * no_contents string resource as its title; both are single static instances shared by every
     * caller.
     */
    public static VocHttpException ERROR_NOT_SPECIFIED = new VocHttpException.Builder().build();
    public static VocHttpException ERROR_NO_CONTENTS = new VocHttpException.Builder()
            .titleRes(R.string.no_contents).build();

    public interface Service {
        /**
         * The query keys p and n are the page number and the page size, and ArticleListCallable
         * and FavoriteListCallable send the same keys to the engine.
         */
        @GET("/members/v2/content/article/list")
        Observable<ArticleList> listArticles(
                @Query("p") int pageNum,
                @Query("n") int pageSize,
                @Query("type") String type,
                @Query("sort") String sort);

        @GET("/members/v2/content/article/{id}")
        Observable<ArticleDetail> articleDetail(@Path("id") int id);

        @GET("/members/v2/content/article/bookmark/list")
        Single<Favorite> listFavorites(
                @Query("p") int pageNum,
                @Query("n") int pageSize);

        @PUT("/members/v2/content/article/bookmark/{id}")
        Completable setFavorite(@Path("id") long id);

        @DELETE("/members/v2/content/article/bookmark/{id}")
        Completable deleteFavorite(@Path("id") long id);

        /**
         * The like methods take the count shown before the request, so the implementation can
         * derive a fallback count when the request fails with one particular engine error; these
         * methods carry no HTTP annotation.
         */
        Single<Long> setLike(long id, long originalLikeCount);

        Single<Long> deleteLike(long id, long originalLikeCount);
    }

    /**
     * A new Gson and a new service are built on every call, so callers that want one shared
     * instance must keep the result.
     */
    public static Service engineService() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(ArticlePost.TypeAdapterFactory.create())
                .registerTypeAdapterFactory(ArticleBanner.TypeAdapterFactory.create())
                .registerTypeAdapterFactory(ArticleForyou.TypeAdapterFactory.create())
                .create();
        return new VocEngineService(gson);
    }

}
