/*
 * Pairs a language code with a device more-info URL, which ProductVO.transform matches against.
 */
package com.samsung.android.loyalty.network.model.myproduct;

public class DeviceMoreInfoUrlVO {
    public String languageCode;
    public String deviceMoreInfoUrl;
}
