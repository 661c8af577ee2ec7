/*
 * Builds the pay-order request body from an OrderAboutParam. The order number is copied, and the
 * password is replaced by the result of StringUtil.encryptPassword before toJson writes both under
 * orderno and pwd. equals and hashCode compare these two stored values.
 */
package com.samsung.android.voc.club.bean.fanszone.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;
import com.samsung.android.voc.club.utils.StringUtil;

import java.util.Objects;

public class PayOrderRequestBean extends BaseRequestBean{

    @SerializedName("orderno")
    @Expose
    private String orderNo;

    @SerializedName("pwd")
    @Expose
    private String pwd;

    /**
     * The field is first set to the raw value and then overwritten only when it is non-null. A
     * null password therefore stays null, and Gson's default null handling leaves pwd out of the
     * JSON.
     */
    private PayOrderRequestBean(OrderAboutParam param) {
        orderNo = param.getOrderNo();

        String pwd = param.getPwd();
        this.pwd = pwd;
        if (pwd != null) {
            this.pwd = StringUtil.encryptPassword(pwd);
        }
    }

    public static PayOrderRequestBean create(OrderAboutParam param) {
        return new PayOrderRequestBean(param);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Stores the value as given, without passing it through encryptPassword as the constructor
     * does.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "PayOrderRequestBean{" +
                "orderNo='" + orderNo + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PayOrderRequestBean)) return false;
        PayOrderRequestBean that = (PayOrderRequestBean) o;
        return Objects.equals(getOrderNo(), that.getOrderNo()) &&
                Objects.equals(getPwd(), that.getPwd());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getOrderNo(), getPwd());
    }
}
