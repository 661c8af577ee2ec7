/*
 * Declares the catalogue's Retrofit requests. Each returns a Call of the server's BaseResponseVO
 * wrapper, which ProductsHttpClient enqueues. The paths have no leading slash, so Retrofit
 * resolves them against the base URL's own path and not against the host root.
 */
package com.samsung.android.loyalty.network.http.products;

import com.samsung.android.loyalty.network.model.products.ArticleGetVO;
import com.samsung.android.loyalty.network.model.products.CatalogGetResponseVO;
import com.samsung.android.loyalty.network.model.products.PollGetResponseVO;
import com.samsung.android.loyalty.network.model.products.PollOutcomeGetResponseVO;
import com.samsung.android.loyalty.network.model.products.ProductsPollResReqVO;
import com.samsung.android.loyalty.network.model.products.SubcatsGetResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The products catalogue's requests: its segments and categories, a category's sub-categories with
 * their articles, one article, one poll and the outcome of a poll's answers.
 */
public interface ProductsAPI {
    @GET("products/catalog")
    Call<BaseResponseVO<CatalogGetResponseVO>> getCatalogStructure();

    /**
     * The id fills the path, so category 7 gives products/categories/7/subcategories.
     */
    @GET("products/categories/{categoryId}/subcategories")
    Call<BaseResponseVO<SubcatsGetResponseVO>> getSubcatsArticles(@Path("categoryId") int categoryId);

    @GET("products/articles/{articleId}")
    Call<BaseResponseVO<ArticleGetVO>> getArticle(@Path("articleId") int articleId);

    /**
     * Only fetches the poll. Answers go through getPollOutcome.
     */
    @GET("products/polls/{pollId}")
    Call<BaseResponseVO<PollGetResponseVO>> getPoll(@Path("pollId") int pollId);

    /**
     * A POST, because the answer list travels as the request body and the outcome comes back in
     * the response.
     */
    @POST("products/polls/{pollId}/outcome")
    Call<BaseResponseVO<PollOutcomeGetResponseVO>> getPollOutcome(@Path("pollId") int pollId, @Body List<ProductsPollResReqVO> answers);
}
