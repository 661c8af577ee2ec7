package com.samsung.android.voc.gethelp.common.libnetwork.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

public class NetworkUtils {
    /**
     * 네트워크 연결 상태를 반환  <br>
     * @return 네트워크 연결 여부  <br>
     *
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        // Uses the application instance, so callers need no Context of their own.
        return isNetworkAvailable(BaseApplication.Companion.getInstance());
    }

    /**
     * 네트워크 연결 상태를 반환  <br>
     *
     * @param context 앱 Context
     * @return 네트워크 연결 여부
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        // Any failure while querying connectivity is logged and reported as no network, never
        // thrown.
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as available.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            SCareLog.e("NetworkAvailable", "e: " + e.getMessage());
            return false;
        }
    }

    /**
     * Http  Response Code가 success 범위에 있는지 검사
     * @param responseCode Http  Response Code
     * @return 성공 Code인지 아닌지
     */
    public static boolean isSuccessful(int responseCode) {
        // Redirects count as success: 304 gives true, while 199 and 400 give false.
        return responseCode >= 200 && responseCode < 400;
    }
}
