/*
 * Adapts Retrofit's two-argument callbacks to a SearchListener. A successful response hands its
 * body, cast to SearchResponseVO, to onSuccess. Other HTTP codes and transport failures become
 * onFail with an ErrorCode and a detail string. The Call-taking overrides only delegate to the
 * single-argument overloads, and failures of cancelled calls are dropped.
 */
package com.samsung.android.community.network.http.search;

import com.samsung.android.community.network.model.search.SearchResponseVO;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback<T> implements Callback<T>{
    protected SearchListener mListener;

    public SearchCallback(SearchListener listener) {
        mListener = listener;
    }

    public void onResponse(Response<T> response) {
        Log.debug(this, "isSuccess: " + response.isSuccessful() + ", responseCode: " + response.code());
        if (response.isSuccessful()) {
            if (mListener != null) {
                if (response.body() == null) {
                    mListener.onSuccess(null);
                } else {
                    // The body is cast to SearchResponseVO whatever T is, so this callback suits
                    // only calls typed with that class.
                    mListener.onSuccess((SearchResponseVO) response.body());
                }
            }
        } else {
            int responseCode = response.code();
            // Codes are sorted into bands. 404 gives CLIENT_ERROR with the code and the reason
            // phrase joined, e.g. "404Not Found". 503 gives SERVER_ERROR with just "503". Any
            // other non-2xx code, such as 302, gives UNKNOWN_ERROR.
            if (responseCode >= 400 && responseCode < 500) {
                mListener.onFail(ErrorCode.CLIENT_ERROR, String.valueOf(response.code()) + response.message());
            } else if (responseCode >= 500 && responseCode < 600){
                mListener.onFail(ErrorCode.SERVER_ERROR, String.valueOf(response.code()));
            } else {
                mListener.onFail(ErrorCode.UNKNOWN_ERROR, String.valueOf(response.code()));
            }
        }
    }

    public void onFailure(Throwable t) {
        // The whole stack trace text, not just the message, is passed to the listener as the
        // failure detail.
        mListener.onFail(ErrorCode.UNKNOWN_ERROR, StringUtil.getStackTrace(t));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Retrofit also reports a cancel through onFailure; checking isCanceled keeps a deliberate
        // cancel from reaching the listener as an error.
        if (!call.isCanceled()) {
            onFailure(t);
        }
    }
}
