/*
 * Retrofit turns each method into a GET request under loyalty/v2.0/membership. The per-member
 * requests put the user id in the path and send the device id as a header, while the level list
 * needs neither.
 */
package unnamed;

import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelHistoryResponseVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetLevelResponseVO;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/** The loyalty server's membership requests (MembershipHttpClient): the member's page, the levels and the member's level history. */
public interface MembershipApi {
    /**
     * Each method returns an unstarted Call that the caller must execute or enqueue.
     */
    @GET("loyalty/v2.0/membership/{userId}/mypage")
    Call<BaseResponseVO<MembershipGetMyPageResponseVO>> getMyPage(@Path("userId") String userId, @Header("deviceId") String deviceId);

    @GET("loyalty/v2.0/membership/levels")
    Call<BaseResponseVO<MembershipGetLevelResponseVO>> getLevel();

    @GET("loyalty/v2.0/membership/{userId}/levelhistory")
    Call<BaseResponseVO<MembershipGetLevelHistoryResponseVO>> getLevelHistory(@Path("userId") String userId, @Header("deviceId") String deviceId);
}
