/*
 * Carries the request fields for fanszone order calls, built only through four static factories
 * that each fill one subset of fields and leave the rest null. The subsets are stock id and
 * quantity for getting an order code, an order number plus a handle type for checking state or
 * cancelling, and an order number plus pwd for paying.
 */
package com.samsung.android.voc.club.bean.fanszone.request.param;

public class OrderAboutParam {
    private String fanszoneId;
    private String productStockId;
    private String quantity;
    private String orderNo;
    private HandleType handleType;
    private String pwd;

    private OrderAboutParam(String fanszoneId, String productStockId,String quantity){
        this.fanszoneId = fanszoneId;
        this.productStockId = productStockId;
        this.quantity = quantity;
    }
    private OrderAboutParam(HandleType handleType,String orderNo){
        this.handleType = handleType;
        this.orderNo = orderNo;
    }
    /**
     * Java picks this constructor over the (HandleType, String) one only by the type of the first
     * argument, so the payment factory leaves handleType null.
     */
    private OrderAboutParam(String orderNo,String pwd){
        this.orderNo = orderNo;
        this.pwd = pwd;
    }
    public static OrderAboutParam createByGetOrderCode(String fanszoneId, String productStockId,String quantity){
        return new OrderAboutParam(fanszoneId, productStockId,quantity);
    }

    public static OrderAboutParam createByCheckOrderState(String orderNo){
        return new OrderAboutParam(HandleType.CHECK_STATE,orderNo);
    }
    public static OrderAboutParam createByCancelOrder(String orderNo){
        return new OrderAboutParam(HandleType.CANCEL,orderNo);
    }
    public static OrderAboutParam createByPayOrder(String orderNo,String pwd){
        return new OrderAboutParam(orderNo,pwd);
    }

    public String getFanszoneId() {
        return fanszoneId;
    }

    public String getProductStockId() {
        return productStockId;
    }

    public String getQuantity() {
        return quantity;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public String getPwd() {
        return pwd;
    }

    public enum HandleType{
        CHECK_STATE,
        CANCEL
    }
}
