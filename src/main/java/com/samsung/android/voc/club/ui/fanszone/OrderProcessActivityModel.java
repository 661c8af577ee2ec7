/*
 * Wraps the network calls and QR drawing for the order step: getOrderCode and checkOrderState
 * build a request bean from an OrderAboutParam, call the API service with the io schedulers
 * applied and deliver the result to the given HttpResultObserver.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.voc.club.bean.fanszone.request.GetOrderCodeRequestBean;
import com.samsung.android.voc.club.bean.fanszone.request.HandleOrderRequestBean;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.utils.QRUtils;

public class OrderProcessActivityModel extends BaseModel {

    /**
     * 制造二维码的bitmap，内部吞异常了
     */
    public Bitmap makeQRCodeBitmap(Context context, String orderCode, int border) {
        // Returns null if QR creation throws, so callers must check before showing it; the image
        // is a square, border pixels on each side.
        Bitmap bitmap = null;
        try {
            bitmap = QRUtils.getInstance().createQRCode(orderCode, border, border);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void getOrderCode(OrderAboutParam param, HttpResultObserver<ResponseData<GetOrderCodeResultBean>> callBack) {

        GetOrderCodeRequestBean bean = GetOrderCodeRequestBean.create(param);
        // Only the fanszone id, product stock id and quantity from the bean go into the request.
        getApiService().getOrderCode(bean.getFanszoneid(), bean.getProductstockid(), bean.getQuantity())
                .compose(RxSchedulers.io())
                .subscribe(callBack);

    }

    public void checkOrderState(OrderAboutParam param, HttpResultObserver<ResponseData> callBack) {

        HandleOrderRequestBean bean = HandleOrderRequestBean.create(param);
        // Only the order number is sent.
        getApiService().checkOrderState(bean.getOrderNo())
                .compose(RxSchedulers.io())
                .subscribe(callBack);
    }

}
