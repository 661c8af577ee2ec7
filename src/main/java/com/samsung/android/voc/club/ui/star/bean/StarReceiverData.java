/*
 * Serializable carrier of one service type string, so it can travel as an Intent extra.
 */
package com.samsung.android.voc.club.ui.star.bean;

import java.io.Serializable;

public class StarReceiverData implements Serializable {
    /**
     * 服务类型
     */
    public String serviceType;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
