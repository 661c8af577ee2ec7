/*
 * Makes the two order API calls, paying with the order number and password, and cancelling with
 * the order number alone. Each call builds a request bean from an OrderAboutParam, applies the io
 * transform from RxSchedulers and subscribes the caller's observer, so results reach the caller
 * only through that observer.
 */
package com.samsung.android.voc.club.ui.fanszone;

import com.samsung.android.voc.club.bean.fanszone.request.HandleOrderRequestBean;
import com.samsung.android.voc.club.bean.fanszone.request.PayOrderRequestBean;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;
import com.samsung.android.voc.club.bean.fanszone.result.PayOrderResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

/**
 * @功能:订单兑换页面
 */
public class OrderProcessPayActivityModel extends BaseModel {
	public void payOrder(OrderAboutParam orderAboutParam, HttpResultObserver<ResponseData<PayOrderResultBean>> observer) {
		// The request bean supplies the order number and password as separate arguments to the
		// payOrder API.
		PayOrderRequestBean requestBean = PayOrderRequestBean.create(orderAboutParam);
		getApiService()
				.payOrder(requestBean.getOrderNo(), requestBean.getPwd())
				.compose(RxSchedulers.<ResponseData<PayOrderResultBean>>io())
				.subscribe(observer);
	}

	public void cancelOrder(OrderAboutParam orderAboutParam, HttpResultObserver<ResponseData> observer) {
		// Cancelling needs only the order number, taken from the request bean built for handling
		// the order.
		HandleOrderRequestBean requestBean = HandleOrderRequestBean.create(orderAboutParam);
		getApiService()
				.cancelOrder(requestBean.getOrderNo())
				.compose(RxSchedulers.<ResponseData>io())
				.subscribe(observer);
	}
}
