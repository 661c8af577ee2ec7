/*
 * Wraps MyProductAPI in one process-wide client that sends every product request with headers
 * built from current account and app data. getInstance lazily creates that instance with an
 * initial header set, and the constructor subscribes to Samsung account sign-in and sign-out so
 * the headers are rebuilt whenever the account changes. Each public request method wraps the
 * caller's listener in a BaseCallback and enqueues the Retrofit Call, so results arrive
 * asynchronously. getProductList and getProduct also place a NetworkCacheInterceptor, keyed by the
 * request arguments, between the callback and the caller's listener, and clearProductListCache
 * deletes one of those cached list entries.
 */
package com.samsung.android.loyalty.network.http.myproduct;

import com.samsung.android.loyalty.network.model.myproduct.CredentialVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleResponseVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductsListVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.util.HttpHeaderUtil;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCache;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.SamsungAccount;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MyProductHttpClient extends HttpClient<MyProductAPI> {
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed client that another
     * thread published.
     */
    private static volatile MyProductHttpClient mMyProductHttpClient;

    private MyProductHttpClient(HashMap<String, String> headers) {
        super(MyProductBaseUrl.MY_PRODUCT.getUrl(), headers);

        // Only sign-in and sign-out react; account added and deleted events leave the headers as
        // they are.
        SamsungAccount.getInstance().registerListener(new SamsungAccount.AccountUpdateObserver() {
            @Override
            public void SAAdded() {
            }

            @Override
            public void SADeleted() {
            }

            @Override
            public void SASignIn() {
                // Builds a new header map so Authorization and the other values are reread from
                // CommonData at the moment of the event.
                resetAPIHeaders(getHeaders());
            }

            @Override
            public void SASignOut() {
                resetAPIHeaders(getHeaders());
            }
        });
    }

    public static MyProductHttpClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating a client.
        if (null == mMyProductHttpClient) {
            synchronized (MyProductHttpClient.class) {
                if (null == mMyProductHttpClient) {
                    mMyProductHttpClient = new MyProductHttpClient(getHeaders());
                }
            }
        }

        return mMyProductHttpClient;
    }

    /**
     * Static because getInstance calls it before any instance exists, and the account listener
     * calls it again later.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", CommonData.getInstance().getAuthorizationToken());
        // The server URL header is added only when CommonData holds a non-empty value; otherwise
        // requests carry no x-osp-server-url at all.
        if ((CommonData.getSaApiServerUrl() != null) && !CommonData.getSaApiServerUrl().isEmpty()) {
            headers.put("x-osp-server-url",CommonData.getSaApiServerUrl());
        }
        headers.put("Accept-Language", HttpHeaderUtil.getAcceptLanguage());
        // The int version code is sent as its decimal string.
        headers.put("x-version-code", CommonData.getVersionCode() + "");

        // keep the authorization token out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        // Removing the token from a copy keeps it in the returned map that requests actually use.
        loggedHeaders.remove("Authorization");
        Log.debug(loggedHeaders.toString());
        return headers;
    }

    public void getProductList(String userId, int productStatus, int productVisible, int countPerPage, int pageNum, BaseListener<ProductsListVO> listener, NetworkCacheListener<ProductsListVO> networkCacheListener) {
        Class<ProductsListVO> voClass = ProductsListVO.class;
        // The key covers every argument, so each page and filter combination is cached separately.
        String cacheKey = getProductListCacheKey(userId, productStatus, productVisible, countPerPage, pageNum);
        // Reassigning listener makes the BaseCallback below report to the interceptor, which then
        // sits between the network result and the caller's listener.
        listener = new NetworkCacheInterceptor<>(voClass, cacheKey, listener, networkCacheListener, false);

        BaseCallback<BaseResponseVO<ProductsListVO>> baseCallback = new BaseCallback<>(listener);
        Call<BaseResponseVO<ProductsListVO>> call = getAPI().getProductList(userId, productStatus, productVisible, countPerPage, pageNum);
        call.enqueue(baseCallback);
    }

    public String getProductListCacheKey(String userId, int productStatus, int productVisible, int countPerPage, int pageNum) {
        // No separator follows the prefix: userId "u1", status 1, visible 0, 20 per page and page
        // 1 give "getProductListu1,1,0,20,1".
        String cacheKey = "getProductList" + userId + "," + productStatus + "," + productVisible + "," + countPerPage + "," + pageNum;
        return cacheKey;
    }

    public void clearProductListCache(String userId, int productStatus, int productVisible, int countPerPage, int pageNum) {
        String cacheKey = getProductListCacheKey(userId, productStatus, productVisible, countPerPage, pageNum);
        // Opens the cache database, then deletes; the key must come from the same arguments as the
        // getProductList call whose entry should go.
        NetworkCache.openDB();
        NetworkCache.delete(cacheKey);
    }

    public void getRecommendedProductList(String userId, BaseListener<ProductsListVO> listener) {
        // Fixed paging, so only the first page of up to 100 recommendations is requested, and this
        // result is not cached.
        int pageSize = 100;
        int pageNum = 1;
        BaseCallback<BaseResponseVO<ProductsListVO>> baseCallback = new BaseCallback<>(listener);
        Call<BaseResponseVO<ProductsListVO>> call = getAPI().getRecommendedProductList(userId, pageSize, pageNum);
        call.enqueue(baseCallback);
    }

    public void registerProduct(ProductVO productVO, BaseListener<ProductSimpleResponseVO> listener) {
        BaseCallback<BaseResponseVO<ProductSimpleResponseVO>> baseCallback = new BaseCallback<>(listener);
        // Unlike the list methods, the user id here is read from UserData at call time instead of
        // being passed in.
        Call<BaseResponseVO<ProductSimpleResponseVO>> call = getAPI().registerProduct(UserData.getInstance().getSaUserId(), productVO);
        call.enqueue(baseCallback);
    }

    public void getProduct(String productId, BaseListener<ProductVO> listener, NetworkCacheListener<ProductVO> networkCacheListener) {
        Class<ProductVO> voClass = ProductVO.class;
        // The key uses the product id alone, so "P1" gives "getProductP1".
        String cacheKey = "getProduct" + productId;
        listener = new NetworkCacheInterceptor<>(voClass, cacheKey, listener, networkCacheListener, false);

        BaseCallback<BaseResponseVO<ProductVO>> baseCallback = new BaseCallback<>(listener);
        Call<BaseResponseVO<ProductVO>> call = getAPI().getProduct(UserData.getInstance().getSaUserId(), productId);
        call.enqueue(baseCallback);
    }

    public void updateProduct(String productId, ProductVO productVO, BaseListener<ProductSimpleResponseVO> listener) {
        BaseCallback<BaseResponseVO<ProductSimpleResponseVO>> baseCallback = new BaseCallback<>(listener);
        Call<BaseResponseVO<ProductSimpleResponseVO>> call = getAPI().updateProduct(UserData.getInstance().getSaUserId(), productId, productVO);
        call.enqueue(baseCallback);
    }

    public void updateProductStatusList(List<ProductSimpleVO> productSimpleVOList, BaseListener<Void> listener) {
        BaseCallback<BaseResponseVO<Void>> baseCallback = new BaseCallback<>(listener);
        // The response type is Void, so no product data comes back with the result.
        Call<BaseResponseVO<Void>> call = getAPI().updateProductStatusList(UserData.getInstance().getSaUserId(), productSimpleVOList);
        call.enqueue(baseCallback);
    }

    public void getCredential(String type, BaseListener<CredentialVO> listener) {
        BaseCallback<BaseResponseVO<CredentialVO>> baseCallback = new BaseCallback<>(listener);
        Call<BaseResponseVO<CredentialVO>> call = getAPI().getCredential(UserData.getInstance().getSaUserId(), type);
        call.enqueue(baseCallback);
    }
}
