package unnamed;

import com.samsung.android.voc.common.network.model.BaseResponseVO;

/**
 * Answer of the loyalty config request: its result and body, or the HTTP status, the error body
 * and the parsed error result (null when the body did not parse).
 */
public interface ConfigListener {
    void onSuccess(BaseResponseVO.Result result, Object data);

    void onError(int statusCode, String errorMessage, BaseResponseVO.Result responseOrNull);
}
