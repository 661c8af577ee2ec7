/*
 * Supplies its VocEngineAdapterCallable base with the parts of an FAQ search request: the request
 * type, a parameter map carrying the content tag, and a parser that turns a response body into an
 * FAQResult. It is exposed as an RxJava Single.
 */
package com.samsung.android.voc.diagnostic.faq;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.api.VocEngineAdapterCallable;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.Map;

public class FAQLoadingCallable extends VocEngineAdapterCallable<FAQResult> {
    private final String contentsTag;

    private FAQLoadingCallable(String contentsTag) {
        super(createGson());
        this.contentsTag = contentsTag;
    }

    /**
     * Both FAQ factories are registered so that FAQResult and its Item list are read through their
     * own adapters.
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(FAQResult.TypeAdapterFactory.create())
                .registerTypeAdapterFactory(FAQResult.Item.TypeAdapterFactory.create())
                .create();
    }

    public static Single<FAQResult> createWithTag(String contentsTag) {
        // The callable is built once here; Single.fromCallable runs it on each subscription, not
        // at this call.
        return Single.fromCallable(new FAQLoadingCallable(contentsTag).create());
    }

    @Override
    protected Map<String, Object> getParamMap() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("contentsTag", contentsTag);
        // isBeta is added only for beta builds; otherwise the key is left out rather than sent as
        // false.
        if (DeviceInfo.isBetaBinary()) {
            params.put("isBeta", true);
        }
        return params;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.SEARCH_FAQ;
    }

    @Override
    protected FAQResult returnValue(String body) {
        return getGson().fromJson(body, FAQResult.class);
    }
}
