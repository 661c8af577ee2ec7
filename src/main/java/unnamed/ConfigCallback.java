package unnamed;

import com.samsung.android.loyalty.network.model.url.UrlGetResponseVO;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

/**
 * The loyalty config request's answer under a cache key: made with a cache listener it hands over
 * the stored config at once; a fetched config goes to the listener and into the cache.
 */
public class ConfigCallback extends NetworkCacheInterceptor<UrlGetResponseVO> {
    private final ConfigListener configListener;

    public ConfigCallback(String key, ConfigListener listener, NetworkCacheListener cacheListener) {
        super(UrlGetResponseVO.class, key, null, cacheListener, false);
        this.configListener = listener;
    }

    @Override
    public void onSuccess(BaseResponseVO.Result result, UrlGetResponseVO data) {
        if (configListener != null) {
            configListener.onSuccess(result, data);
        }
        super.onSuccess(result, data);
    }

    public void onError(int statusCode, String errorMessage, BaseResponseVO.Result responseOrNull) {
        if (configListener != null) {
            configListener.onError(statusCode, errorMessage, responseOrNull);
        }
    }
}
