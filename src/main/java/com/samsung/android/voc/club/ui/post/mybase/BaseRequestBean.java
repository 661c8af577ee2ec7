/*
 * Base for request bodies: each instance records its creation time in milliseconds as a string.
 * toJson serializes only @Expose fields, so subclass fields are left out unless annotated.
 */
package com.samsung.android.voc.club.ui.post.mybase;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 请求接口的基类（带timestamp参数）
 */
public class BaseRequestBean extends BaseBean {
    @Expose
    @SerializedName("timestamp")
    protected final String mTimeStamp = String.valueOf(System.currentTimeMillis());

    public String toJson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

}
