/*
 * Presents an order to the pay page and runs the pay and cancel flows. The constructor builds the
 * header text from the order; the layout binds the password field and the pay command. payOrder
 * refuses an empty password, then sends the request. On success it shows a message, routes to a
 * result URL if one is given, and closes. On failure it passes codes -15, -12 and -7 to the view's
 * dialog handler and shows the server error for any other code. cancelOrder is started by the
 * view's wrong-password dialog.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.bean.fanszone.result.PayOrderResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

/**
 * @功能:订单处理页面
 */
public class OrderProcessPayActivityPresenter extends BasePresenter<OrderProcessPayActivityContract.IView> {

	/**
	 * header绑定的数据
	 */
	public ObservableField<String> title = new ObservableField<>();
	/**
	 * 支付密码
	 */
	public ObservableField<String> pw = new ObservableField<>();

	private OrderProcessPayActivityModel mModel;
	/**
	 * The order being paid; its order number is used for both the pay and the cancel request.
	 */
	private GetOrderCodeResultBean payOrderInfo;

	/**
	 * Toast上下文
	 */
	protected Context context;

	public OrderProcessPayActivityPresenter(Context context, GetOrderCodeResultBean data) {
		this.context = context;
		payOrderInfo = data;
		mModel = getModel(OrderProcessPayActivityModel.class);

		// Three lines of text, for example name Watch, count 2, credits 300: "exchanging Watch,
		// quantity: 2", then "pay 300 star coins", then a prompt to enter the payment password.
		title.set("您正在兑换"+data.getProductName()+"，数量："+data.getProductCount()+"个" +
				"\n" +
				"应支付"+data.getProductCredits()+"星币" +
				"\n" +
				"如确认无误，请输入支付密码");
	}

    public BindingCommand onPayOrderClick = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			payOrder();
		}
	});

	/**
	 * 支付订单
	 */
	public void payOrder() {
		// TextUtils.isEmpty treats null and "" alike, so an untouched or cleared field sends no
		// request.
		if(TextUtils.isEmpty(pw.get())){
			mView.showMsg(context.getString(R.string.club_order_text_pwd_empty));
			return;
		}

		mModel.payOrder(
				OrderAboutParam.createByPayOrder(payOrderInfo.getOrderNo(),pw.get()),
				new HttpResultObserver<ResponseData<PayOrderResultBean>>(OrderProcessPayActivityPresenter.this) {

			@Override
			public void onSuccess(ResponseData<PayOrderResultBean> bean) {
				// A successful status can still carry error text, and that text is shown in place
				// of the generic success string.
				if (bean.getStatus()) {
					if(!TextUtils.isEmpty(bean.getError())){
						mView.showMsg(bean.getError());
					}else{
						mView.showMsg(context.getString(R.string.club_order_text_pay_success));
					}

					// The page closes in both branches; a result URL only adds the route before
					// closing.
					if(bean.getData() == null || TextUtils.isEmpty(bean.getData().getResultUrl())){
						mView.onFinish();//关闭
					}else{
						mView.gotoResultUrl(bean.getData().getResultUrl());//跳转
						mView.onFinish();//关闭
					}
				} else {
					int code = bean.getCode();
					switch (code){
						case -15://支付密码错误
						case -12:
						case -7:
							// The view picks the dialog for each of these codes: a retry-or-cancel
							// dialog for -15 and a plain tip for -12 and -7.
							mView.showPayOrderErr(bean.getCode(),bean.getError());
							break;
						default:
							mView.showMsg(bean.getError());
							break;
					}
				}
			}

			@Override
			public void onError(String message) {
				mView.showMsg(message);
				// Only the data-conversion error message is reported through ErrorPostUtil, tagged
				// with the pay endpoint path.
				if (message.equals("数据转换异常")) {
					ErrorPostUtil.PostErrorForUM("fanszone/payorder");
				}
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * 取消订单
	 */
	public void cancelOrder() {
		mModel.cancelOrder(
				OrderAboutParam.createByCancelOrder(payOrderInfo.getOrderNo())
				,new HttpResultObserver<ResponseData>(OrderProcessPayActivityPresenter.this) {

					@Override
					public void onSuccess(ResponseData bean) {
						// After a cancel, feedback appears only when the status is true and error
						// text is present; a false status shows nothing.
						if (bean.getStatus()) {
							if(!TextUtils.isEmpty(bean.getError())){
								mView.showMsg(bean.getError());
							}
						}
					}

					@Override
					public void onError(String message) {
						// Cancel errors are not shown to the user; only the data-conversion
						// message is reported, under the cancel endpoint tag.
						if (message.equals("数据转换异常")) {
							ErrorPostUtil.PostErrorForUM("fanszone/cancelorder");
						}
					}

					@Override
					public void onFinish() {
					}
				});
	}

	public void destory(){
	}
}
