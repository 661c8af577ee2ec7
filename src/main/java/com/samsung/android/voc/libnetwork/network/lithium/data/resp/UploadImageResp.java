/*
 * Reads an image upload reply nested under "response" and exposes its error, status, image URL and
 * image id through null-safe getters. Each getter walks the nested objects and returns null as
 * soon as one level is absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadImageResp {
    @SerializedName("response")
    private ResponseData response;

    public Error getError() {
        if (response != null) return response.error;
        return null;
    }

    /**
     * The URL comes from response.image.url["$"], so {"response":{"image":{"url":{"$":"x"}}}}
     * gives "x", and any missing level gives null.
     */
    public String getImageUrl() {
        if (response != null && response.imageData != null && response.imageData.url != null) {
            return response.imageData.url.value;
        }
        return null;
    }

    public String getImageId() {
        if (response != null && response.imageData != null && response.imageData.id != null) {
            return response.imageData.id.value;
        }
        return null;
    }

    public String getStatus() {
        if (response != null) return response.status;
        return null;
    }

    @Keep
    public static class ResponseData {
        @SerializedName("image")
        private ImageData imageData;

        @SerializedName("error")
        private Error error;

        @SerializedName("status")
        private String status;

        /**
         * Private constructors leave creation to Gson, which still reaches them through
         * reflection.
         */
        private ResponseData() {}

        @Keep
        public static class ImageData {
            @SerializedName("id")
            SimpleTypedValue<String> id;

            @SerializedName("url")
            SimpleTypedValue<String> url;

            private ImageData() {}
        }
    }
}
