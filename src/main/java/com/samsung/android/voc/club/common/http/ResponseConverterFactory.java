/*
 * Passes every request and response body conversion to one GsonConverterFactory built on a default
 * Gson, so JSON keys map to bean fields by Gson's default rules. It returns a converter for every
 * type, so Retrofit uses it for all bodies and never reaches converter factories added after it.
 */
package com.samsung.android.voc.club.common.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads the club server's JSON replies into their types (ResponseData and the beans) and writes
 * JSON request bodies, with Gson.
 */
public class ResponseConverterFactory extends Converter.Factory {

    /**
     * Each factory builds one Gson, and all of its converters share it.
     */
    private final GsonConverterFactory gson = GsonConverterFactory.create(new Gson());

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
