/*
 * Reports whether the user allows data sharing to the club server, through one lazily created
 * instance. setAnalyticsSwitchStatus reads the stored login token and posts it with the switch
 * state only when the token is non-blank. OkHttp calls back with the reply, which is only logged.
 */
package com.samsung.android.voc.club.utils;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AnalyticsUtils {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static AnalyticsUtils mAnalyticsUtils;

    private AnalyticsUtils() {
    }


    /**
     * The second null check inside the lock stops two threads that both passed the outer check
     * from each creating an instance.
     */
    public static AnalyticsUtils getInstance() {
        if (mAnalyticsUtils == null) {
            synchronized (AnalyticsUtils.class) {
                if (mAnalyticsUtils == null) {
                    mAnalyticsUtils = new AnalyticsUtils();
                }
            }
        }
        return mAnalyticsUtils;
    }


    public void setAnalyticsSwitchStatus(boolean isSwitchOpen) {

        String sendDataStatusUrl = CommonConfig.BASE_URL_V2 + "mygalaxy/setusersharedata";
        String mToken = LoginUtils.getUserToken(ClubController.getContext());
        // A null, empty or whitespace-only token skips the request, so a logged-out user sends
        // nothing and no callback runs.
        if (mToken != null && !"".equals(mToken.trim())) {
            Map<String, String> params = new HashMap<>();
            params.put("token", mToken);
            // The boolean is sent as the text "true" or "false".
            params.put("userShareDataState", "" + isSwitchOpen);

            OkHttp3Utils.doLoginPost(sendDataStatusUrl, params, new Callback() {
                // Network failures are ignored, and this class never retries.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // On success body.string() reads and closes the body; any other response has
                    // its body closed here so the connection is released.
                    if (response.isSuccessful() && body != null) {
                        String detailBody = body.string();
                        if (detailBody != null) {
                            SCareLog.d("send analytics status = " + detailBody);
                        }
                    } else if (body != null) {
                        body.close();
                    }
                }
            });
        }
    }
}
