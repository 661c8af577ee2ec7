/*
 * Parses JSON into a ResponseData wrapper whose payload type is given at run time. Java erases
 * generics, so each method builds a ParameterizedType by hand, either ResponseData<T> or
 * ResponseData<List<T>>. Gson then reads those type arguments to build the payload objects.
 */
package com.samsung.android.voc.club.common;

import com.google.gson.Gson;
import com.samsung.android.voc.club.common.bean.ResponseData;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {
    public static <T> ResponseData<List<T>> fromJsonArray(Reader json, Class<T> clz) {
        Type type = new ParameterizedTypeImpl(ResponseData.class,
                new Type[]{new ParameterizedTypeImpl(List.class, new Class[]{clz})});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> ResponseData<T> fromJsonObject(Reader json, Class<T> clz) {
        // The only difference from fromJson is the input: this method reads from a Reader,
        // fromJson from a String.
        Type type = new ParameterizedTypeImpl(ResponseData.class, new Class[]{clz});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> ResponseData<T> fromJson(String json, Class<T> clz) {
        Type type = new ParameterizedTypeImpl(ResponseData.class, new Class[]{clz});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * A minimal ParameterizedType; the null owner type means the raw type is treated as top-level.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null args array becomes an empty array, so getActualTypeArguments never returns
            // null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return this.args;
        }

        @Override
        public Type getRawType() {
            return this.raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
