/*
 * Serializable value object describing an accessory by model name, OS version, build number and
 * network. The four strings are set once in the constructor and have no setters. equals and
 * hashCode compare all four fields and accept nulls, and toString renders them for logging. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.samsung.android.voc.feedback.vo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class AccessoryVo implements Serializable {


    /**
     * A fixed ID keeps previously serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1344808277242785951L;
    private String modelName;
    private String osVersion;
    private String buildNumber;
    private String network;


    public AccessoryVo(String modelName, String osVersion, String buildNumber, String network) {
        this.modelName = modelName;
        this.osVersion = osVersion;
        this.buildNumber = buildNumber;
        this.network = network;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        AccessoryVo that = (AccessoryVo) o;
        return Objects.equals(modelName, that.modelName) && Objects.equals(osVersion, that.osVersion) && Objects.equals(buildNumber, that.buildNumber) && Objects.equals(network, that.network);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(modelName, osVersion, buildNumber, network);
    }

    public String getModelName() {
        return modelName;
    }

    public String getNetwork() {
        return network;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields appear as the text "null", since StringBuilder.append prints null that way.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Accessory:{modelName:");
        stringBuilder.append(modelName);
        stringBuilder.append(", osVersion:");
        stringBuilder.append(osVersion);
        stringBuilder.append(", buildNumber:");
        stringBuilder.append(buildNumber);
        stringBuilder.append(", network:");
        stringBuilder.append(network);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
