/*
 * Request body carrying one push registration ID under the sppRegID key; create wraps it in an
 * UpdateOsBetaPushRegIdRequestValue.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import unnamed.UpdateOsBetaPushRegIdRequestValue;

@Keep
public abstract class UpdateOsBetaPushRegIdRequestVO {
    @SerializedName("sppRegID")
    public abstract String sppRegID();

    public static UpdateOsBetaPushRegIdRequestVO create(@NonNull String sppRegID) {
        return new UpdateOsBetaPushRegIdRequestValue(sppRegID);
    }
}
