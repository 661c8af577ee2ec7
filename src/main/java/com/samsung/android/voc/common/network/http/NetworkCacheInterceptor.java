/*
 * Wraps a BaseListener to add a local cache. On construction it reads the stored JSON for the key,
 * decrypts it when asked, parses it into the given class and hands it to the cache listener. Each
 * later success is forwarded first and then serialized back into the cache under the same key;
 * failures are only forwarded.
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

public class NetworkCacheInterceptor <T> implements BaseListener<T> {

    BaseListener mListener = null;
    NetworkCacheListener<T> mCacheListener = null;
    String mKey = null;
    boolean mDoEncrypt = false;

    private final Class<T> classType;

    public NetworkCacheInterceptor(Class<T> clazz, String key, BaseListener<T> listener, NetworkCacheListener cacheListener, boolean doEncrypt) {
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
                MLog.debug(resp);

                // gson is assigned by its initializer before this constructor body runs, even
                // though it is declared below.
                t = gson.fromJson(resp, clazz);
            } catch (Exception e) {
                MLog.error(e);
            }
            // Receives null when no entry parses or any step throws.
            mCacheListener.onCache(t);
        }
    }

    Gson gson = new Gson();

    public void updateVO(T t) {
        String vo = gson.toJson(t);
        if (mDoEncrypt) {
            vo = CommonService.encrypt(vo);
        }
        NetworkCache.openDB();
        NetworkCache.update(mKey, vo);
    }

    @Override
    public void onSuccess(BaseResponseVO.Result result, T t) {
        if(mListener != null)
            mListener.onSuccess(result, t);
        // A null t is written as the JSON text null, which reads back as null on the next
        // construction.
        updateVO(t);
    }

    @Override
    public void onFail(ErrorCode errorCode, String message) {
        if(mListener != null)
            mListener.onFail(errorCode, message);

    }
}
