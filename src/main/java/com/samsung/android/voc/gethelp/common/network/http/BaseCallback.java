/*
 * Implements a Retrofit callback that only logs problems and hands no result to its caller.
 * onResponse acts only on non-2xx replies: it reads and parses the error body, and any exception
 * is logged under the "BaseCallback" tag. onFailure logs the throwable unless the call was
 * cancelled. Both methods are final, so subclasses cannot change this handling.
 */
package com.samsung.android.voc.gethelp.common.network.http;

import com.google.gson.Gson;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.network.model.BaseResponseVO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> reponse) {
        okhttp3.Response rawResponse = reponse.raw();

        if (!rawResponse.isSuccessful()) {
            try {
                ResponseBody errorBody = reponse.errorBody();
                if (errorBody != null) {
                    // string() reads the whole error body into memory, and OkHttp lets a body be
                    // read only once.
                    String errorStr = errorBody.string();
                    Gson gson = new Gson();
                    gson.fromJson(errorStr, BaseResponseVO.class);
                    // no error details can be read from the parsed body, so this always ends in the catch below
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                // Failures while reading or parsing the body are caught here as well; only the
                // message is logged and nothing is rethrown.
                SCareLog.log("BaseCallback", e.getMessage());
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // A cancelled call returns quietly, so a deliberate cancel is never logged as a failure.
        if (call != null && call.isCanceled()) {
            return;
        }
        SCareLog.log("BaseCallback", t.getMessage());
    }
}
