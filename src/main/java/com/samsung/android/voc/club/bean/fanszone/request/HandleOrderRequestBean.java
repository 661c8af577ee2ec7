/*
 * Wraps the order number from an OrderAboutParam as the single exposed field, which toJson writes
 * under the key orderno, e.g. {"orderno":"123"}.
 */
package com.samsung.android.voc.club.bean.fanszone.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;

public class HandleOrderRequestBean extends BaseRequestBean{

    @SerializedName("orderno")
    @Expose
    private String orderNo;

    /**
     * Reachable only through create; the order number is copied unchanged.
     */
    private HandleOrderRequestBean(OrderAboutParam param) {
        orderNo = param.getOrderNo();
    }

    public static HandleOrderRequestBean create(OrderAboutParam param) {
        return new HandleOrderRequestBean(param);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
