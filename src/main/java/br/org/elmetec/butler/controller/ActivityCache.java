/*
 * Tracks activity names with no duplicates or nulls, so callers can ask whether any name is
 * currently held.
 */
package br.org.elmetec.butler.controller;

import java.util.ArrayList;
import java.util.List;

public class ActivityCache {

    private List<String> cache;

    public ActivityCache() {
        cache = new ArrayList<>();
    }

    public void addCache(String activityName) {
        if (activityName == null) {
            return;
        }
        // Checked before adding so each name is stored at most once, and a single removeCache
        // clears it.
        if (!cache.contains(activityName)) {
            cache.add(activityName);
        }
    }

    public void removeCache(String activityName) {
        if (activityName == null) {
            return;
        }
        cache.remove(activityName);
    }

    public boolean isEmpty() {
        return cache.isEmpty();
    }

}
