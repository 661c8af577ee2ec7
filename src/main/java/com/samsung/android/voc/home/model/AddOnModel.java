/*
 * Reads the latest inbox timestamp from a parameters map. INBOX holds a nested map whose
 * latestDateTime value is converted with toString and parsed into a long. latestDateTime stays 0
 * when either key is absent.
 */
package com.samsung.android.voc.home.model;

import java.util.Map;

public class AddOnModel {
    public long latestDateTime;

    private Map<String, Object> inboxMap;

    public AddOnModel(Map<String, Object> paramsMap) {
        setData(paramsMap);
    }

    private void setData(Map<String, Object> paramsMap) {

        if (paramsMap.containsKey("INBOX")) {
            inboxMap = (Map) paramsMap.get("INBOX");
            if (inboxMap.containsKey("latestDateTime")) {
                latestDateTime = Long.valueOf(inboxMap.get("latestDateTime").toString());
            }
        }
    }
}
