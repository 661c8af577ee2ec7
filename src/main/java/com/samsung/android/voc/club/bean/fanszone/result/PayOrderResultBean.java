/*
 * Holds the payment response's single value, which Gson reads from the JSON key "url" into
 * resultUrl, with plain get and set access.
 */
package com.samsung.android.voc.club.bean.fanszone.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayOrderResultBean {
    @Expose
    @SerializedName("url")
    String resultUrl;

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
