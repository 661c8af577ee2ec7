/*
 * RxJava Observer that turns each emitted response into onSuccess then onFinish, and each stream
 * error into a message string passed to onError(String). onNext casts every item to
 * CommonResponseData, so T must be that type or a subtype. A code of -200 becomes a login-required
 * error. Otherwise the interceptor from CommonHttpManager.getNextAct() may consume the response,
 * in which case neither success nor finish runs. No error path calls onFinish. The Disposable from
 * onSubscribe is kept in mDisposable.
 */
package com.samsung.android.voc.common.data.http;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class CommonHttpResultObserver<T> implements Observer<T> {
    protected Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        // The cast throws ClassCastException for any other T, and the call fails before any
        // callback runs.
        CommonResponseData response = (CommonResponseData) t;

        // -200 is the code that maps to the login-required message, and the interceptor is not
        // consulted for it.
        if (response.getCode() == -200) {
            onError("请登录！");
        } else {
            boolean flag = false;
            if (CommonHttpManager.INSTANCE.getNextAct() != null) {
                flag = CommonHttpManager.INSTANCE.getNextAct().intercept(response);
            }

            // true from the interceptor means it consumed the response. For example, a response
            // with code 0 and no interceptor goes straight to onSuccess and then onFinish.
            if (!flag) {
                onSuccess(t);
                onFinish();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Each known exception type maps to its own message. None of these classes subclasses
            // another, so the order of the checks does not change which branch is taken.
            if (e instanceof SocketTimeoutException) {
                //请求超时
                onError("请求超时");
            } else if (e instanceof ConnectException) {
                //网络连接超时
                onError("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                //安全证书异常
                onError("安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                // Only 504 and 404 get specific messages. Any other HTTP status, such as 500, gets
                // the generic request-failed message.
                if (code == 504) {
                    //网络异常
                    onError("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    //请求的地址不存在
                    onError("请求的地址不存在");
                } else {
                    //请求失败
                    onError("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                //未知主机错误
                onError("请检查您的网络并重试");
            } else if (e instanceof JsonSyntaxException) {
                //解析错误
                onError("数据转换异常");
            } else {
                //未知错误
                onError("服务器异常，请重试！");
            }
        } catch (Exception e1) {
            // Exceptions thrown by a subclass's onError(String) are caught and printed here, so
            // they do not reach the stream.
            e1.printStackTrace();
        } finally {
            // Runs on every error path and logs the raw exception message.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(String error);

    public abstract void onSuccess(T res);

    public abstract void onFinish();
}
