/*
 * The BaseListener2 counterpart of NetworkCacheInterceptor: the constructor delivers the
 * decrypted, parsed cached value to the cache listener. Successes are forwarded and then written
 * back to the cache, relying on the openDB call made in the constructor. Failures pass through
 * with status, body and result.
 */
package com.samsung.android.voc.common.network.http;

import com.google.gson.Gson;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.CommonService;

/**
 * 네트워크 캐시가 필요한 경우 사용
 * @param <T> 만들어지는 Gson 객체
 */

public class NetworkCacheInterceptor2<T> implements BaseListener2<T> {

    BaseListener2 mListener = null;
    NetworkCacheListener<T> mCacheListener = null;
    String mKey = null;
    boolean mDoEncrypt = false;

    private final Class<T> classType;

    public NetworkCacheInterceptor2(Class<T> clazz, String key, BaseListener2<T> listener, NetworkCacheListener cacheListener, boolean doEncrypt) {
        classType = clazz;
        this.mListener = listener;
        this.mCacheListener = cacheListener;
        this.mKey = key;
        mDoEncrypt = doEncrypt;
        NetworkCache.openDB();
        if(mCacheListener != null) {
            T t = null;
            try {
                String resp = NetworkCache.query(mKey);
                if (mDoEncrypt) {
                    resp = CommonService.decrypt(resp);
                }

                // Runs after the gson field initializer, which Java executes before any
                // constructor body.
                t = gson.fromJson(resp, clazz);
            } catch (Exception e) {
                MLog.error(e);
            }
            // Gets null if nothing parsed or any step threw.
            mCacheListener.onCache(t);
        }
    }

    Gson gson = new Gson();


    @Override
    public void onSuccess(BaseResponseVO.Result result, T t) {
        if(mListener != null)
            mListener.onSuccess(result, t);

        // The listener runs before the write, so a failure while encrypting or storing does not
        // keep it from seeing the data.
        String vo = gson.toJson(t);
        if (mDoEncrypt) {
            vo = CommonService.encrypt(vo);
        }
        NetworkCache.update(mKey, vo);
    }

    @Override
    public void onFail(int responseCode, String message, BaseResponseVO.Result result) {
        if(mListener != null)
            mListener.onFail(responseCode, message, result);

    }
}
