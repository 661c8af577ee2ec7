/*
 * Turns two canned JSON replies into ResponseData objects with Gson and pushes each one through an
 * HttpResultObserver on a synchronous Observable.just stream. Each callback adds an entry to a
 * shared events list, so the assertion checks both which callbacks ran and in what order. The
 * IRxDisposable holder is backed by a plain list that records what the observer registers and
 * removes. Once both streams have ended, the test can check that nothing is still tracked.
 */
package com.samsung.android.voc.club.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.club.common.base.IRxDisposable;
import com.samsung.android.voc.club.common.bean.ResponseData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpResultObserverTest {

    @Test
    public void serverReplyReachesSuccessOrLoginPrompt() {
        List<String> events = new ArrayList<>();
        List<Disposable> tracked = new ArrayList<>();
        IRxDisposable holder = new IRxDisposable() {
            @Override
            public boolean addDisposable(Disposable disposable) {
                return tracked.add(disposable);
            }

            @Override
            public void removeDisposable(Disposable disposable) {
                tracked.remove(disposable);
            }
        };
        // The first reply succeeds with code 0. The second carries code -200, and the assertion
        // expects it to reach onError with a fixed message rather than reach onSuccess.
        for (String reply : new String[] {
                "{\"status\":true,\"code\":0,\"error\":\"\",\"data\":\"ok\"}",
                "{\"status\":false,\"code\":-200,\"error\":\"token\",\"data\":null}"}) {
            // A TypeToken subclass keeps the generic String argument, so Gson fills data as a
            // String instead of leaving the type erased.
            ResponseData<String> data = new Gson().fromJson(reply, new TypeToken<ResponseData<String>>() {}.getType());
            Observable.just(data).subscribe(new HttpResultObserver<ResponseData<String>>(holder) {
                @Override
                public void onSuccess(ResponseData<String> res) {
                    events.add("success " + res.getStatus() + " " + res.getData());
                }

                @Override
                public void onError(String error) {
                    events.add("error " + error);
                }

                @Override
                public void onFinish() {
                    events.add("finish");
                }
            });
        }
        // The first reply produces a success entry and then a finish entry. The second produces
        // only an error entry, so onFinish is not recorded on that path.
        assertEquals("[success true ok, finish, error 请登录！]", events.toString());
        // Every disposable the observer added must have been removed by the time both synchronous
        // streams complete.
        assertTrue(tracked.isEmpty());
    }
}
