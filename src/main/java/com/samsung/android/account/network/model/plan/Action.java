/*
 * Immutable value holding a type, URL and action string, with Lombok generating getters and
 * equality.
 */
package com.samsung.android.account.network.model.plan;

import lombok.Value;

@Value
public class Action {
    String type;
    String url;
    String action;

    public Action(String type, String url, String action) {
        this.type = type;
        this.url = url;
        this.action = action;
    }
}
