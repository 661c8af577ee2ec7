/*
 * Shows the page where the user pays for an order with a password, using the order bean passed in
 * the launching intent under KEY_ORDER_DATA. The activity hands that bean to the presenter, which
 * builds the header text and makes the network calls. It then reacts to the presenter through the
 * view callbacks: it shows a dialog chosen by error code, routes to a result URL, or closes
 * itself. When the password is wrong, the dialog lets the user either clear the password to try
 * again or cancel the order through the presenter.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityOrderProcessPayBinding;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;

/**
 * @功能:订单处理页面
 */
public class OrderProcessPayActivity extends
		BaseBindingActivity<ClubActivityOrderProcessPayBinding, OrderProcessPayActivityPresenter>
		implements OrderProcessPayActivityContract.IView , DeepLinkOpponent {

	/**
	 * Intent extra key under which the caller must put a parcelable GetOrderCodeResultBean.
	 */
	public static final String KEY_ORDER_DATA = "orderData";
	/**
	 * 订单数据
	 */
	private GetOrderCodeResultBean orderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		orderBean = getIntent().getParcelableExtra(KEY_ORDER_DATA);
		// With no order bean the page is closed, because the presenter reads the order number and
		// header values from it.
		if(orderBean == null){
			finish();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.club_activity_order_process_pay;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	protected OrderProcessPayActivityPresenter getPresenter() {
		// Depends on orderBean, which onCreate assigns before it calls super.onCreate.
		return new OrderProcessPayActivityPresenter(this,orderBean);
	}

	@Override
	protected void initListener() {
		// The close button only finishes the page and does not cancel the order.
		binding.ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}


	@Override
	public void registerRxBus() {

	}

	@Override
	public void removeRxBus() {
		// Teardown forwards to the presenter's destory, whose body is empty.
		mPresenter.destory();
	}

	@Override
	public void showPayOrderErr(int code, String message) {
		// Only these three codes arrive here, because the presenter sends every other failure code
		// to showMsg; any other code would show nothing.
		switch (code){
			case -15://支付密码错误
				showPwdErrorDialog(message);
				break;
			case -12:
			case -7:
				showTipDialog(message);
				break;
		}
	}

	/**
	 * 支付密码错误
	 * @param message
	 */
    private void showPwdErrorDialog(String message) {
		SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
		dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
			@Override
			public void doAterConfirm() {
				// Setting the bound field to an empty string clears the password input, so the
				// user can enter it again.
				mPresenter.pw.set("");
			}

			@Override
			public void doAterCencel() {
				// Choosing cancel sends the cancel request for this order; the page stays open.
				mPresenter.cancelOrder();
			}
		});

		dialog.setTitle("提示信息");
		dialog.setContent(message);
		dialog.setConfirmBtnText(getString(R.string.club_order_text_re_input));
		dialog.setCancelBtnText(getString(R.string.club_order_text_cancel_order));
		dialog.show();
	}

	private void showTipDialog(String message) {
		// Confirm-only dialog: its listener does nothing, so the message is informational.
		SingleBtnDialog dialog = new SingleBtnDialog(this,
				SingleBtnDialog.CONFIRM_TYPE);
		dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
			@Override
			public void doAterConfirm() {
			}
		});
		dialog.setTitle("提示信息");
		dialog.setContent(message);
		dialog.setConfirmBtnText(getString(R.string.club_post_button_sure));
		dialog.show();
	}

	@Override
	public void gotoResultUrl(String resultUrl) {
		// Hands the server-supplied URL to the router; the presenter calls onFinish right after
		// this.
		RouterManager.get(this).routeBy(this,resultUrl);
	}

	@Override
	public void onFinish() {
		finish();
	}
}
