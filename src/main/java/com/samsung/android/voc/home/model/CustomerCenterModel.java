/*
 * Reads a customer center's phone number and summary from a parameters map. A null map or a
 * missing key leaves the field null.
 */
package com.samsung.android.voc.home.model;

import java.util.Map;

public class CustomerCenterModel {
    public String phoneNumber;
    public String summary;

    public CustomerCenterModel(Map<String, Object> paramsMap) {
        if (paramsMap == null) return;
        if (paramsMap.containsKey("phoneNumber")) {
            phoneNumber = (String)paramsMap.get("phoneNumber");
        }
        if (paramsMap.containsKey("summary")) {
            summary = (String)paramsMap.get("summary");
        }
    }
}
