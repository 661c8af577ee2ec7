/*
 * Reads an optional phone number and summary from a customer center entry. An absent key leaves
 * the field null, and a non-string value throws ClassCastException.
 */
package com.samsung.android.voc.app.home.model;

import java.util.Map;

public class CustomerCenterModel {
    public String phoneNumber;
    public String summary;

    public CustomerCenterModel(Map<String, Object> rawData) {
        if (rawData.containsKey("phoneNumber")) {
            phoneNumber = (String) rawData.get("phoneNumber");
        }
        if (rawData.containsKey("summary")) {
            summary = (String) rawData.get("summary");
        }
    }
}
