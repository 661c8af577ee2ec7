/*
 * Declares the Retrofit endpoints for a user's products and product credential, all under
 * product/v1.0/user/{userid}. Retrofit generates the implementation, and MyProductHttpClient
 * reaches it through getAPI() and enqueues each returned Call. Every response body is a
 * BaseResponseVO wrapping the payload type, with Void where no payload is expected.
 */
package com.samsung.android.loyalty.network.http.myproduct;

import com.samsung.android.loyalty.network.model.myproduct.CredentialVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleResponseVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductSimpleVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductVO;
import com.samsung.android.loyalty.network.model.myproduct.ProductsListVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyProductAPI {

    @GET("product/v1.0/user/{userid}/credential")
    Call<BaseResponseVO<CredentialVO>> getCredential(@Path("userid") String saUserId,
                                                     @Query("type") String type);

    @GET("product/v1.0/user/{userid}/products/{productid}")
    Call<BaseResponseVO<ProductVO>> getProduct(@Path("userid") String saUserId,
                                               @Path("productid") String productId);

    @PUT("product/v1.0/user/{userid}/products/{productid}")
    Call<BaseResponseVO<ProductSimpleResponseVO>> updateProduct(@Path("userid") String saUserId,
                                                                @Path("productid") String productId,
                                                                @Body ProductVO productVO);

    /**
     * Sends the whole list as one request body; the literal segment "status" sits where getProduct
     * and updateProduct put a product id.
     */
    @PUT("product/v1.0/user/{userid}/products/status")
    Call<BaseResponseVO<Void>> updateProductStatusList(@Path("userid") String saUserId,
                                                       @Body List<ProductSimpleVO> productSimpleVOList);

    /**
     * All four query values are primitive ints, so each is always present in the URL, for example
     * ?productStatus=1&productVisible=0&pageSize=20&pageNum=1; a filter cannot be left out.
     */
    @GET("product/v1.0/user/{userid}/products")
    Call<BaseResponseVO<ProductsListVO>> getProductList(@Path("userid") String saUserId,
                                                        @Query("productStatus") int productStatus,
                                                        @Query("productVisible") int productVisible,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("pageNum") int pageNum);

    @GET("product/v1.0/user/{userid}/recommended/products")
    Call<BaseResponseVO<ProductsListVO>> getRecommendedProductList(@Path("userid") String saUserId,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("pageNum") int pageNum);

    /**
     * POST to the singular "product" path creates a product; the body is the same ProductVO type
     * that updateProduct sends with PUT.
     */
    @POST("product/v1.0/user/{userid}/product")
    Call<BaseResponseVO<ProductSimpleResponseVO>> registerProduct(@Path("userid") String saUserId,
                                                                  @Body ProductVO productVO);
}
