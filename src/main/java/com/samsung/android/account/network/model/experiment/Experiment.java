/*
 * An experiment reply parsed by Gson, holding id, version, expiry, a raw feature tree and a
 * Translation from the body. It also holds a modified stamp that
 * RemoteExperimentApi.applyModifiedHeader copies in from the Last-Modified header. setModified is
 * the only setter.
 */
package com.samsung.android.account.network.model.experiment;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Experiment {

    String id;

    int version;

    int expiresIn;

    /**
     * Kept as a Gson JsonObject, so feature values stay an unparsed JSON tree for callers to read.
     */
    @SerializedName("features")
    JsonObject features;

    Translation translation;

    String modified;

    /**
     * With no no-arg constructor, Gson bypasses this when parsing, so it runs only for direct
     * construction.
     */
    public Experiment(String id, int version, int expiresIn, JsonObject features, Translation translation, String modified) {
        this.id = id;
        this.version = version;
        this.expiresIn = expiresIn;
        this.features = features;
        this.translation = translation;
        this.modified = modified;

    }

    @Override
    public String toString() {
        return "Experiment(id=" + this.getId() + ", version=" + this.getVersion() + ", expiresIn=" + this.getExpiresIn() + ", features=" + this.getFeatures() + ", translation=" + this.getTranslation() + ", modified=" + this.getModified() + ")";
    }

    public int getExpiresIn() {
        return this.expiresIn;
    }

    public JsonObject getFeatures() {
        return this.features;
    }

    public String getId() {
        return this.id;
    }

    public String getModified() {
        return this.modified;
    }

    public Translation getTranslation() {
        return this.translation;
    }

    public int getVersion() {
        return this.version;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
