/*
 * Holds a configuration reply parsed by Gson, which fills the package-private fields by name
 * because the class has no setters.
 */
package com.samsung.android.account.network.model.configuration;

import java.util.Map;

public class ConfigurationResponse {

    int version;

    long expiresIn;

    /**
     * Gson turns untyped JSON numbers in this map into Double, so 5 arrives as 5.0.
     */
    Map<String, Object> configurations;

    @Override
    public String toString() {
        return "ConfigurationResponse(version=" + getVersion() + ", expiresIn=" + getExpiresIn() + ", configurations=" + getConfigurations() + ")";
    }

    public Map<String, Object> getConfigurations() {
        return this.configurations;
    }

    public long getExpiresIn() {
        return this.expiresIn;
    }

    public int getVersion() {
        return this.version;
    }
}
