/*
 * Value object describing the calling client, device and locale; Lombok generates accessors,
 * equals, hashCode, toString, a builder and an all-arguments constructor.
 */
package com.samsung.android.account.consent.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
public class Condition {
    String clientId;
    String packageName;
    String appVersion;
    String applicationRegion;
    String region;
    String language;
    /**
     * Kept out of the generated toString, so printing a Condition omits the device id.
     */
    @ToString.Exclude
    String deviceId;
    boolean useCache;
}
