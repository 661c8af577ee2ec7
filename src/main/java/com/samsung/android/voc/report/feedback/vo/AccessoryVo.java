/*
 * Value object holding an accessory's model name, OS version, build number and network as strings.
 * The fields are set only in the constructor and read through getters. Serializable, with equals
 * and hashCode built on all four fields so that equal instances behave alike as map keys or set
 * members.
 */
package com.samsung.android.voc.report.feedback.vo;

import java.io.Serializable;
import java.util.Objects;

public class AccessoryVo implements Serializable {
    /**
     * A fixed serial version keeps previously serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1344808277242785951L;
    private String modelName;
    private String osVersion;
    private String buildNumber;
    private String network;

    public AccessoryVo(String aModelName, String aOsVersion, String aBuildNumber, String aNetwork) {
        this.modelName = aModelName;
        this.osVersion = aOsVersion;
        this.buildNumber = aBuildNumber;
        this.network = aNetwork;
    }

    public String getModelName() { return modelName; }
    public String getOsVersion() { return osVersion;}
    public String getBuildNumber() { return buildNumber; }
    public String getNetwork() { return network; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means an instance of a subclass never equals an
        // AccessoryVo.
        if (o == null || getClass() != o.getClass()) return false;
        AccessoryVo that = (AccessoryVo) o;
        return Objects.equals(modelName, that.modelName) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(buildNumber, that.buildNumber) &&
                Objects.equals(network, that.network);
    }

    @Override
    public int hashCode() {
        return Objects.hash(modelName, osVersion, buildNumber, network);
    }
}
