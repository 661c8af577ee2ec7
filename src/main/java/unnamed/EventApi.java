package unnamed;

import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseOneVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The loyalty server's event and campaign requests for the signed-in user (EventHttpClient). */
public interface EventApi {
    @GET("loyalty/v2.0/events/{eventId}")
    Call<BaseResponseVO<EventVO>> getEvent(@Path("eventId") String eventId, @Header("sessionKey") String sessionKey);

    @GET("loyalty/v2.0/events")
    Call<BaseResponseVO<EventListVO>> getEventList(@Header("sessionKey") String sessionKey, @Query("pagenum") int page, @Query("pagesize") int size);

    @GET("loyalty/v2.0/offers/prepurchase/{purchaseServiceId}")
    Call<BaseResponseVO<ResPrePurchaseOneVO>> getPrePurchase(@Path("purchaseServiceId") String purchaseServiceId, @Header("sessionKey") String sessionKey);

    @GET("loyalty/v2.0/campaigns/{campaignId}")
    Call<BaseResponseVO<CampaignListVO>> getCampaign(@Path("campaignId") String campaignId, @Header("sessionKey") String sessionKey);
}
