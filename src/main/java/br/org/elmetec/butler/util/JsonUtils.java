/*
 * Wraps one shared Gson, built with default GsonBuilder settings when the nested holder class
 * loads, so fromJson and toJson both use the same configuration.
 */
package br.org.elmetec.butler.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {

    static class GsonProvider {
        private static Gson sGson = new GsonBuilder().create();

        public static Gson getGson() {
            return sGson;
        }
    }

    public static final <T> T fromJson(String json, Class<T> clazz) {
            return GsonProvider.getGson().fromJson(json, clazz);
    }

    public static final String toJson(Object object) {
            return GsonProvider.getGson().toJson(object);
        }
    }
