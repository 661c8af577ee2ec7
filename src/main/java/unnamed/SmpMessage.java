package unnamed;

import androidx.collection.ArrayMap;

import java.util.Map;

/** A push message the push SDK hands to its FCM service: the message's data, in an ArrayMap. */
public final class SmpMessage {
    private final ArrayMap<String, String> data = new ArrayMap<>();

    public SmpMessage(Map<String, String> data) {
        this.data.putAll(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
