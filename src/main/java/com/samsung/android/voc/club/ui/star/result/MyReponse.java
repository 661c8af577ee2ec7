/*
 * Splits ResponseData results from HttpResultObserver into two abstract hooks that subclasses
 * implement. A usable payload goes to reponseData; otherwise ErrorFactory builds an IError that
 * goes to errorMsg.
 */
package com.samsung.android.voc.club.ui.star.result;

import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.star.error.ErrorFactory;
import com.samsung.android.voc.club.ui.star.error.IError;

public abstract class MyReponse<T> extends HttpResultObserver<ResponseData<T>> {
    private Class mClass;
    @Override
    public void onSuccess(ResponseData<T> data) {
        // A missing payload counts as an error, code 10001, when the status is true.
        if(data == null || (data.getStatus() && data.getData() == null)) {
            errorMsg(ErrorFactory.creatError("", 10001, mClass));
        } else if (data.getStatus()) {
            reponseData(data.getData());
        } else {
            // A false status passes the response's own code and error text on, with null text
            // replaced by an empty string.
            errorMsg(ErrorFactory.creatError(data.getError() == null ? "" : data.getError(), data.getCode(), mClass));
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Failures reported through onError always carry code 10000, so they can be told apart
        // from response errors.
        errorMsg(ErrorFactory.creatError(errorMsg, 10000, mClass));
    }

    protected abstract void reponseData(T data);
    protected abstract void errorMsg(IError error);
}
