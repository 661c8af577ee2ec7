package unnamed;

import com.samsung.android.loyalty.network.model.benefit.event.CampaignListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventListVO;
import com.samsung.android.loyalty.network.model.benefit.event.EventVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The loyalty server's event and campaign requests by device model, with no account (EventInternalHttpClient). */
public interface EventInternalApi {
    @GET("loyalty/v2.0/models/{model}/events/{eventId}")
    Call<BaseResponseVO<EventVO>> getEventByDeviceModelAndId(@Path("model") String model, @Path("eventId") String eventId);

    @GET("loyalty/v2.0/models/{model}/events")
    Call<BaseResponseVO<EventListVO>> getEventListByDeviceModel(@Path("model") String model, @Query("pagenum") int page, @Query("pagesize") int size);

    @GET("loyalty/v2.0/models/{model}/campaigns/{campaignId}")
    Call<BaseResponseVO<CampaignListVO>> getCampaignByDeviceModelAndId(@Path("model") String model, @Path("campaignId") String campaignId);
}
