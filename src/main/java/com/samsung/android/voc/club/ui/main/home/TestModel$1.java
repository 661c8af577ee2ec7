/*
 * Observer for String HTTP results with a no-argument constructor; its onFinish callback takes no
 * action.
 */
package com.samsung.android.voc.club.ui.main.home;

import com.samsung.android.voc.club.common.http.HttpResultObserver;

class TestModel$1 extends HttpResultObserver<String> {
    TestModel$1() {
    }

    @Override
    public void onSuccess(String t) {
        throw null;
    }

    @Override
    public void onError(String message) {
        throw null;
    }

    @Override
    public void onFinish() {
    }
}
