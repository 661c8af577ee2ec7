/*
 * An HttpResultObserver callback. onSuccess casts the result to ResponseData, so a payload of any
 * other type raises ClassCastException there. onError receives only a message string, and onFinish
 * does nothing.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;

class OSSearchCommunityFragmentModel$1 extends HttpResultObserver {
    @Override
    public final void onSuccess(Object o) {
        ResponseData data = (ResponseData) o;
        throw null;
    }

    @Override
    public final void onError(String msg) {
        throw null;
    }

    @Override
    public final void onFinish() {

    }
}
