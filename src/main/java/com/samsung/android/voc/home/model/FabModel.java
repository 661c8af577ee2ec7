/*
 * Reads from a parameters map whether phone care is supported, using the PHONE_CARE key with false
 * passed as the default.
 */
package com.samsung.android.voc.home.model;

import com.samsung.android.voc.extension.MapExtensionKt;

import java.util.Map;

public class FabModel {
    private boolean isSupportPhoneCare;

    public FabModel(Map<String, Object> paramsMap) {
        this.isSupportPhoneCare = MapExtensionKt.getBoolean(paramsMap, "PHONE_CARE", false);
    }
}
