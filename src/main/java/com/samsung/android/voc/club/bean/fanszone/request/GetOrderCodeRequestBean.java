/*
 * Builds the order-code request body from an OrderAboutParam by copying its fanszone id, product
 * stock id and quantity strings. toJson from BaseRequestBean then writes them under lower-case
 * keys. Each field carries @Expose so that it is not dropped.
 */
package com.samsung.android.voc.club.bean.fanszone.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;

public class GetOrderCodeRequestBean extends BaseRequestBean{

    @SerializedName("fanszoneid")
    @Expose
    private String fanszoneid;

    @SerializedName("productstockid")
    @Expose
    private String productstockid;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    /**
     * Private, so instances come only from create. A null param throws NullPointerException on the
     * first getter call. Values are copied as given, and a null one is left out of the JSON by
     * Gson's default null handling.
     */
    private GetOrderCodeRequestBean(OrderAboutParam param) {
        fanszoneid = param.getFanszoneId();
        productstockid = param.getProductStockId();
        quantity = param.getQuantity();
    }

    public static GetOrderCodeRequestBean create(OrderAboutParam param) {
        return new GetOrderCodeRequestBean(param);
    }

    public String getFanszoneid() {
        return fanszoneid;
    }

    public void setFanszoneid(String fanszoneid) {
        this.fanszoneid = fanszoneid;
    }

    public String getProductstockid() {
        return productstockid;
    }

    public void setProductstockid(String productstockid) {
        this.productstockid = productstockid;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
