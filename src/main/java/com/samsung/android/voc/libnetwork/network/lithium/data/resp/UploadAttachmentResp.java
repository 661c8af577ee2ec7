/*
 * Reads an attachment upload response into nested private classes keyed by the serialized names,
 * and exposes only the image id, image URL and error through getters that return null when data is
 * absent.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.annotations.SerializedName;

public class UploadAttachmentResp {

    @SerializedName("response")
    private ResponseData response;

    private static class ResponseData {
        @SerializedName("error")
        private Error error;

        @SerializedName("image")
        private ImageData imageData;

        private static class ImageData {
            @SerializedName("id")
            SimpleTypedValue<String> id;

            @SerializedName("url")
            SimpleTypedValue<String> url;
        }
    }

    public String getImageId() {
        // Each link is checked in turn, so a response that has an error but no image returns null
        // here instead of throwing.
        if (response != null && response.imageData != null && response.imageData.id != null) {
            return response.imageData.id.value;
        }

        return null;
    }

    public String getImageUrl() {
        if (response != null && response.imageData != null && response.imageData.url != null) {
            return response.imageData.url.value;
        }

        return null;
    }

    public Error getError() {
        if (response != null) {
            return response.error;
        }

        return null;
    }
}
