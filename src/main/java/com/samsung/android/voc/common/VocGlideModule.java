/*
 * Supplies Glide settings: H builds an OkHttp client with 30-second connect and read timeouts and
 * registers it, wrapped in yz6, for ch4 to InputStream. Method e changes the builder only when
 * DebugFlags.DEBUG is set.
 */
package com.samsung.android.voc.common;

import android.content.Context;

import com.bumptech.glide.a;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.DebugFlags;
import unnamed.ch4;
import unnamed.sg4;
import unnamed.sm0;
import unnamed.ud8;
import unnamed.yz6;

public final class VocGlideModule extends sm0 {
    @Override
    public final void H(Context context, a glide, ud8 registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // No write timeout is set, so it keeps OkHttp's default.
        builder.connectTimeout(30, timeUnit).readTimeout(30, timeUnit);
        registry.c(ch4.class, InputStream.class, new yz6(builder.build()));
    }

    @Override
    public final void e(Context context, sg4 glideBuilder) {
        if (DebugFlags.DEBUG) {
            glideBuilder.l = 6;
        }
    }
}
