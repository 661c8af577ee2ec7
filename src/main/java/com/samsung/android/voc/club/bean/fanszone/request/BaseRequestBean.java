/*
 * Serializes the subclass to JSON with a fresh Gson that writes only fields marked @Expose.
 */
package com.samsung.android.voc.club.bean.fanszone.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BaseRequestBean {

    public String toJson() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(this);
    }
}
