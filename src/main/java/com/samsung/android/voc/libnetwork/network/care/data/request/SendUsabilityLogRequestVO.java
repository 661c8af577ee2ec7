/*
 * Request body that sends a batch of usability log entries under the usabilityLogList key. Callers
 * build each entry with UsabilityLogVO.create and pass the list to the outer create. Every entry
 * field is nullable, so an entry can carry only the values known for that event.
 */
package com.samsung.android.voc.libnetwork.network.care.data.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public abstract class SendUsabilityLogRequestVO {
    public static SendUsabilityLogRequestVO create(@NonNull List<UsabilityLogVO> usabilityLogList) {
        return new SendUsabilityLogRequestValue(usabilityLogList);
    }

    @SerializedName("usabilityLogList")
    public abstract List<UsabilityLogVO> usabilityLogList();

    @Keep
    public static abstract class UsabilityLogVO {
        @SerializedName("eventAction")
        @Nullable
        public abstract String eventAction();

        @SerializedName("eventTargetId")
        @Nullable
        public abstract String eventTargetId();

        @SerializedName("extraInfo")
        @Nullable
        public abstract String extraInfo();

        @SerializedName("pageId")
        @Nullable
        public abstract String pageId();

        @SerializedName("timestamp")
        @Nullable
        public abstract Long timestamp();

        @SerializedName("transactionId")
        @Nullable
        public abstract String transactionId();

        @SerializedName("type")
        @Nullable
        public abstract String type();

        /**
         * Argument order matches the accessor order, from eventAction to type; timestamp is a
         * boxed Long so it can be null.
         */
        public static UsabilityLogVO create(@Nullable String eventAction, @Nullable String eventTargetId, @Nullable String extraInfo, @Nullable String pageId, @Nullable Long timestamp, @Nullable String transactionId, @Nullable String type) {
            return new UsabilityLogValue(eventAction, eventTargetId, extraInfo, pageId, timestamp, transactionId, type);
        }
    }
}
