/*
 * Holds an experiment's default string map, read from the JSON key "default", plus a URL.
 */
package com.samsung.android.account.network.model.experiment;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Translation {

    /**
     * Gson parses this class without running the initializer or constructor, so a reply lacking
     * "default" leaves this null; the constructor also replaces the empty map with its argument.
     */
    @SerializedName("default")
    Map<String, String> defaultTranslation = new HashMap<>();

    String url;

    public Translation(Map<String, String> defaultTranslation, String url) {
        this.defaultTranslation = defaultTranslation;
        this.url = url;
    }

    public Map<String, String> getDefaultTranslation() {
        return this.defaultTranslation;
    }

    public String getUrl() {
        return this.url;
    }
}
