// Stand-in for com.samsung.context.sdk.samsunganalytics.LogBuilders (the maker's analytics SDK, not
// served): builders of the screen-view and event logs, built as key-value maps.
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder fills one map with short keys; build() adds "t" ("pv" for screen views, "ev" for
 * events) and returns that same map, not a copy.
 */
public class LogBuilders {
    public static class ScreenViewBuilder {
        final Map<String, String> log = new HashMap<>();

        public ScreenViewBuilder setScreenView(String screenView) {
            log.put("pn", screenView);
            return this;
        }

        public ScreenViewBuilder setDimension(Map<String, String> dimension) {
            log.putAll(dimension);
            return this;
        }

        public Map<String, String> build() {
            log.put("t", "pv");
            return log;
        }
    }

    public static class EventBuilder {
        final Map<String, String> log = new HashMap<>();

        public EventBuilder setScreenView(String screenView) {
            log.put("pn", screenView);
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            log.put("en", eventName);
            return this;
        }

        public EventBuilder setDimension(Map<String, String> dimension) {
            log.putAll(dimension);
            return this;
        }

        public EventBuilder setEventValue(long eventValue) {
            log.put("ev", String.valueOf(eventValue));
            return this;
        }

        public EventBuilder setEventType(int eventType) {
            log.put("et", String.valueOf(eventType));
            return this;
        }

        public Map<String, String> build() {
            log.put("t", "ev");
            return log;
        }
    }
}
