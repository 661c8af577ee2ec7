/*
 * Generic envelope for a server response that Gson maps from the JSON keys detail, result and
 * levelChange. The constructor takes a payload plus a code and message, and wraps the code and
 * message in a Result. Its toJson and toString render the whole envelope.
 */
package com.samsung.android.voc.common.network.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

@Keep
public final class BaseResponseVO<T> {

    @SerializedName("detail")
    private final T detail;

    @SerializedName("result")
    private final Result result;

    @SerializedName("levelChange")
    private LevelChange levelChange;

    /**
     * Code and message are stored as given, nulls included.
     */
    public BaseResponseVO(T detail, String responseCode, String responseMessage) {
        this.detail = detail;
        this.result = new Result(responseCode, responseMessage);
    }

    public T getDetail() {
        return detail;
    }

    public Result getResult() {
        return result;
    }

    public LevelChange getLevelChange() {
        return null;
    }

    /**
     * Gson walks the fields by reflection, so detail is written using its runtime type.
     */
    public String toJson() {
        // A new Gson is created on every call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // detail may be null here, so its type name is only read when it is set.
        return "BaseResponseVO<" + (detail == null ? "null" : detail.getClass().getSimpleName()) + ">{" +
                "detail=" + detail +
                ", result=" + result +
                ", levelChange=" + getLevelChange() +
                '}';
    }

    public static class LevelChange {
    }

    /**
     * Holds the server response code and message; both are final and set only by the constructor.
     */
    @Keep
    public static class Result {
        private final String responseCode;
        private final String responseMessage;

        public Result(String responseCode, String responseMessage) {
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        @Override
        public String toString() {
            // Values are quoted, so a null code prints as 'null' in quotes.
            return "Result{" +
                    "responseCode='" + responseCode + '\'' +
                    ", responseMessage='" + responseMessage + '\'' +
                    '}';
        }
    }
}
