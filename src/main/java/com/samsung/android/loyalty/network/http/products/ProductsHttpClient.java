/*
 * Holds one lazily built client that sends ProductsAPI requests against the loyalty base URL. Each
 * method builds its call and enqueues it with a BaseCallback, so results reach the listeners
 * asynchronously. Every request except the poll outcome wraps its listeners in a
 * NetworkCacheInterceptor. The interceptor is keyed by a fixed name, and the name has the id
 * appended when the request takes one. The poll outcome hands its listener straight to
 * BaseCallback.
 */
package com.samsung.android.loyalty.network.http.products;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.products.ArticleGetVO;
import com.samsung.android.loyalty.network.model.products.CatalogGetResponseVO;
import com.samsung.android.loyalty.network.model.products.PollGetResponseVO;
import com.samsung.android.loyalty.network.model.products.PollOutcomeGetResponseVO;
import com.samsung.android.loyalty.network.model.products.ProductsPollResReqVO;
import com.samsung.android.loyalty.network.model.products.SubcatsGetResponseVO;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;

import java.util.HashMap;
import java.util.List;

/**
 * Client of the products catalogue on the loyalty server. Each answer is kept under its request's
 * key, so a cache listener gets the last answer before the network's (a poll is asked fresh).
 */
public class ProductsHttpClient extends HttpClient<ProductsAPI> {
    /**
     * Stays null until the first getInstance call.
     */
    private static ProductsHttpClient mProductsHttpClient = null;

    private ProductsHttpClient() {
        // The base URL is read once, when the single instance is built. A voc.server property set
        // after that point does not reach this client.
        super(BaseUrl.LOYALTY.getUrl(), new HashMap<String, String>());
    }

    public static ProductsHttpClient getInstance() {
        // Double-checked creation. The outer test skips the lock once the client exists. The inner
        // test stops two threads that both passed the outer test from each building a client.
        if (mProductsHttpClient == null) {
            synchronized (ProductsHttpClient.class) {
                if (mProductsHttpClient == null) {
                    mProductsHttpClient = new ProductsHttpClient();
                }
            }
        }
        return mProductsHttpClient;
    }

    public void getCatalogStructure(BaseListener<CatalogGetResponseVO> baseListener, NetworkCacheListener<CatalogGetResponseVO> networkCacheListener) {
        // The catalogue has a single key, because the request takes no parameters.
        getAPI().getCatalogStructure().enqueue(new BaseCallback(new NetworkCacheInterceptor(CatalogGetResponseVO.class, "products_catalog", baseListener, networkCacheListener, false)));
    }

    public void getSubcatsArticles(int categoryId, BaseListener<SubcatsGetResponseVO> baseListener, NetworkCacheListener<SubcatsGetResponseVO> networkCacheListener) {
        // The key carries the category id, so category 7 is stored as "products_subcats_7",
        // separately from the other categories.
        getAPI().getSubcatsArticles(categoryId).enqueue(new BaseCallback(new NetworkCacheInterceptor(SubcatsGetResponseVO.class, "products_subcats_" + categoryId, baseListener, networkCacheListener, false)));
    }

    public void getArticle(int articleId, BaseListener<ArticleGetVO> baseListener, NetworkCacheListener<ArticleGetVO> networkCacheListener) {
        // Article 12, for example, is keyed "products_article_12".
        getAPI().getArticle(articleId).enqueue(new BaseCallback(new NetworkCacheInterceptor(ArticleGetVO.class, "products_article_" + articleId, baseListener, networkCacheListener, false)));
    }

    public void getPoll(int pollId, BaseListener<PollGetResponseVO> baseListener) {
        // A poll passes a null cache listener to its interceptor, so only baseListener is given to
        // this request.
        getAPI().getPoll(pollId).enqueue(new BaseCallback(new NetworkCacheInterceptor(PollGetResponseVO.class, "products_poll_" + pollId, baseListener, null, false)));
    }

    public void getPollOutcome(int pollId, List<ProductsPollResReqVO> answers, BaseListener<PollOutcomeGetResponseVO> baseListener) {
        // With no interceptor here, the outcome has no cache key at all.
        getAPI().getPollOutcome(pollId, answers).enqueue(new BaseCallback(baseListener));
    }
}
