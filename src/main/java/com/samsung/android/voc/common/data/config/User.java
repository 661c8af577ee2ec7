package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.config.Collection;

import java.util.List;

/**
 * The signed-in member as the configuration describes them.
 */
@AutoValue
public abstract class User {

    public static TypeAdapter<User> typeAdapter(Gson gson) {
        return new AutoValue_User.GsonTypeAdapter(gson);
    }

    @SerializedName("subscription")
    public abstract Subscription subscription();

    @SerializedName("userTypes")
    public abstract List<String> userTypes();

    @SerializedName("membersDeviceId")
    public abstract String membersDeviceId();

    @SerializedName("membersId")
    public abstract String membersId();

    @SerializedName("firstName")
    public abstract String firstName();

    @SerializedName("lastName")
    public abstract String lastName();

    @SerializedName("allowFeedback")
    public abstract AllowFeedback allowFeedback();

    @SerializedName("collection")
    public abstract Collection collection();

    @SerializedName("reminder")
    public abstract List<Reminder> reminder();
}
