/*
 * Request body for a board post; Gson writes each field under the name given in its annotation.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

public class PostingBoardVO {


    @SerializedName("body")
    public String body;
    @SerializedName("subject")
    public String subject;
    @SerializedName("categoryId")
    public String categoryId;
}
