package unnamed;

import com.samsung.android.loyalty.network.model.url.UrlGetResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The API gateway's loyalty config request: whether the service runs here and its server URL.
 */
public interface GatewayApi {
    @GET("loyalty/config")
    Call<BaseResponseVO<UrlGetResponseVO>> fetchConfig(
            @Header("x-device-id") String deviceId,
            @Query("locale") String locale,
            @Query("configHash") String configHash);
}
