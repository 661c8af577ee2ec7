/*
 * Deserialized plan payload with no constructor, holding a version, an expiry value, the
 * ApplicationVersion list and a map of experiments. Its collection getters swap a missing list or
 * map for an empty one and log it, so callers never receive null.
 */
package com.samsung.android.account.network.model.plan;

import com.samsung.android.account.utils.Dlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanResponse {
    int version;
    int expiresIn;
    List<ApplicationVersion> versionList;
    Map<String, String> experiments;

    public Map<String, String> getExperiments() {
        if (experiments == null) {
            Dlog.d("empty experiment urls");
            experiments = new HashMap<>();
        }
        return experiments;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getVersion() {
        return version;
    }

    public List<ApplicationVersion> getVersionList() {
        if (versionList == null) {
            Dlog.d("empty version list");
            versionList = new ArrayList<>();
        }
        return versionList;
    }

    @Override
    public String toString() {
        // toString goes through the getters, so printing an object also fills in any missing
        // collections.
        return "PlanResponse(version=" + getVersion() + ", expiresIn=" + getExpiresIn() +
            ", versionList=" + getVersionList() + ", experiments=" + getExperiments() + ")";
    }
}
