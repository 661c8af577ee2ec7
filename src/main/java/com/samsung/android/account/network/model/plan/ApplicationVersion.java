/*
 * Describes a version range and the experiment groups served within it, read from JSON through
 * Gson field mapping.
 */
package com.samsung.android.account.network.model.plan;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ApplicationVersion {
    private final Long start;
    private final Long end;

    /**
     * May be null after deserialization; getGroups replaces it with an empty map.
     */
    @SerializedName("experimentGroups")
    private Map<String, Group> groups;

    public ApplicationVersion(Long start, Long end, Map<String, Group> groups) {
        this.start = start;
        this.end = end;
        this.groups = groups;
    }

    public Long getEnd() {
        return end;
    }

    public Map<String, Group> getGroups() {
        if (groups == null) {
            groups = new HashMap<>();
        }

        return groups;
    }

    public Long getStart() {
        return start;
    }

    /**
     * Both bounds are inclusive and both are required: if either is null nothing matches. With
     * start=10 and end=20, timestamps 10 and 20 pass and 21 fails.
     */
    public boolean isApplicable(long timestamp) {
        return start != null && end != null &&
            start <= timestamp && timestamp <= end;
    }

    @Override
    public String toString() {
        return "ApplicationVersion(start=" + getStart() + ", end=" + getEnd() + ")";
    }
}
