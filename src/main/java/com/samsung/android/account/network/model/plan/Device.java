/*
 * Checks whether the running device is in an experiment's device target: its id must fall in the
 * sample described by Sampling, and Build.MODEL must match the model list.
 */
package com.samsung.android.account.network.model.plan;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.ModuloHelper;

import java.util.ArrayList;
import java.util.List;

public class Device {
    Sampling sampling;
    @SerializedName("modelNameList")
    List<String> models = new ArrayList<>();

    public Device(Sampling sampling, List<String> modelNameList) {
        this.sampling = sampling;
        this.models = modelNameList;
    }

    private boolean isApplicableDevice(String deviceId) {
        return ModuloHelper.isTargetSample(deviceId, sampling);
    }

    private boolean isApplicableModel() {
        String modelName = Build.MODEL;
        Dlog.d("isApplicableModel : " + modelName + ", " + models);
        // An empty model list matches every model; once a list is given, a blank model name
        // matches none.
        if (models.size() == 0) {
            return true;
        } else {
            if (TextUtils.isEmpty(modelName)) {
                return false;
            } else {
                for (String model : models) {
                    // Asterisks are stripped and the rest is used as a prefix, so the entry AB-1*
                    // matches the model AB-12.
                    if (modelName.startsWith(model.replaceAll("\\*", ""))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public List<String> getModels() {
        return models;
    }

    public Sampling getSampling() {
        return sampling;
    }

    public boolean isApplicable(String deviceId) {
        // Sampling is checked first; the model test runs only for devices inside the sample.
        return isApplicableDevice(deviceId) && isApplicableModel();
    }
}
