/*
 * Gson data object whose three string fields map to the JSON keys subject, body and categoryId.
 */
package com.samsung.android.voc.community.network.model.community;

import com.google.gson.annotations.SerializedName;

public class PostingBoardVO {

    @SerializedName("subject")
    public String subject;

    @SerializedName("body")
    public String body;

    @SerializedName("categoryId")
    public String categoryId;
}
