/*
 * Bridges Retrofit's two callbacks to ConfigCallback. A 2xx status goes to onSuccess even when the
 * body is empty, as two nulls. Any other status, and any call that got no answer at all, goes to
 * onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.samsung.android.loyalty.network.model.url.UrlGetResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the config request's HTTP answer to its ConfigCallback: the body's result and detail, or
 * the status, the error body and its parsed result.
 */
public class ConfigCallbackAdapter implements Callback<BaseResponseVO<UrlGetResponseVO>> {
    private final ConfigCallback callback;

    public ConfigCallbackAdapter(ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseResponseVO<UrlGetResponseVO>> call, Response<BaseResponseVO<UrlGetResponseVO>> response) {
        if (response.isSuccessful()) {
            BaseResponseVO<UrlGetResponseVO> body = response.body();
            callback.onSuccess(body == null ? null : body.getResult(), body == null ? null : body.getDetail());
            return;
        }
        String message = null;
        BaseResponseVO.Result result = null;
        try {
            // The error body can be read only once, so its text is kept as the message and then
            // parsed. Text that fails to parse is logged and leaves the result null, while the
            // message keeps what was read.
            message = response.errorBody() == null ? null : response.errorBody().string();
            BaseResponseVO error = new Gson().fromJson(message, BaseResponseVO.class);
            result = error == null ? null : error.getResult();
        } catch (Exception e) {
            com.samsung.android.voc.common.util.Log.error(e);
        }
        // The real HTTP status is passed on, so onError can tell a server's answer from a failure
        // that had no answer.
        callback.onError(response.code(), message, result);
    }

    @Override
    public void onFailure(Call<BaseResponseVO<UrlGetResponseVO>> call, Throwable t) {
        // Status 0 marks a call with no HTTP answer, such as a timeout or no network.
        callback.onError(0, t.getMessage(), null);
    }
}
