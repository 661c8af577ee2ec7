/*
 * Handles the result of the notification settings upload started by EulaAgreementRequestListener.
 * On success it logs and clears the show-agreement and changing-country flags in GlobalData. On
 * failure it logs the code and message and shows the server error dialog over the activity held by
 * the outer listener. Progress callbacks are ignored.
 */
package com.samsung.android.voc;

import android.util.Log;

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.List;
import java.util.Map;

/*
 * Handles the result of sending the notification settings to the server.
 */

class MarketingNotificationListener implements VocEngine.IListener {
    /**
     * Kept only to reach its activity for the error dialog.
     */
    final private EulaAgreementRequestListener outer;

    MarketingNotificationListener(EulaAgreementRequestListener outer) {
        this.outer = outer;
    }

    @Override
    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responseBody) {
        Log.d("UserBlock", "notification info sent to server");
        // Both flags are cleared only after a successful upload; an error leaves them as they
        // were.
        GlobalData.setShowAgreementVal(false);
        GlobalData.setIsChangingCountry(false);
    }

    @Override
    public void onDownloadProgress(int requestId, long bytesDone, long bytesTotal) {

    }

    @Override
    public void onUploadProgress(int requestId, long bytesDone, long bytesTotal) {

    }

    @Override
    public void onException(int requestId, VocEngine.RequestType requestType, int statusCode, int exceptionCode,
                            String exception) {
        Log.e("UserBlock", "notification update api error : " + exceptionCode + " / " + exception);
        DialogsCommon.showServerErrorDialog(outer.activity, exceptionCode);
    }
}
