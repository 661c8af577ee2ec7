/*
 * Retrofit endpoint that fetches content info for one business unit, with the API key placed
 * inside the path.
 */
package br.org.elmetec.butler.communication.api;

import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.response.content.ContentInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiContentService {

    /**
     * The key text lands right after "content" with no slash between the two.
     */
    @GET("content{apiKey}/content")
    Call<ContentInfo> getContent(@Path("apiKey") String key,
                                 @Query("business-unit") BusinessUnitType contentType);

}
