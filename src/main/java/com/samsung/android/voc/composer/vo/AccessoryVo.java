/*
 * Immutable value object holding an accessory's model name, OS version, build number and network,
 * set once through the constructor and read through getters. Equality and hashing both use all
 * four fields, so two instances with the same values compare equal and can be used interchangeably
 * as map keys or set members.
 */
package com.samsung.android.voc.composer.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Serializable lets instances travel inside an Intent or Bundle extra; there are no setters, so
 * values are fixed after construction.
 */
public class AccessoryVo implements Serializable {
    private String modelName;
    private String osVersion;
    private String buildNumber;
    private String network;

    public AccessoryVo(String modelName,
                       String osVersion,
                       String buildNumber,
                       String network) {
        this.modelName = modelName;
        this.osVersion = osVersion;
        this.buildNumber = buildNumber;
        this.network = network;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getNetwork() {
        return network;
    }

    @Override
    public boolean equals(Object o) {
        // Field-by-field comparison through Objects.equals treats two null fields as equal, so
        // nulls never throw here.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccessoryVo that = (AccessoryVo) o;
        return Objects.equals(modelName, that.modelName) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(buildNumber, that.buildNumber) &&
                Objects.equals(network, that.network);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal objects in the same hash
        // bucket.
        return Objects.hash(modelName, osVersion, buildNumber, network);
    }
}
