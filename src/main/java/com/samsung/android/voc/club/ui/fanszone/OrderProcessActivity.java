/*
 * Hosts the order step in a window as wide as the screen: it reads the order parameters from the
 * intent and hands them to OrderProcessActivityPresenter, which drives it through the IView calls.
 * The presenter reads the QR image size from here, pushes the QR bitmap back, toggles the retry
 * layout and asks for the pay screen.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.databinding.ClubActivityOrderProcessBinding;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;

/**
 * 抢购流程：获取购买意向码并以二维码显示，轮询订单状态，成功后进入付款页面
 */
public class OrderProcessActivity extends BaseBindingActivity<ClubActivityOrderProcessBinding, OrderProcessActivityPresenter> implements OrderProcessActivityContract.IView, DeepLinkOpponent {

    public static final String KEY_ORDER_PARAMS = "orderParam";


    private String[] mOrderParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // At least four strings are expected: the presenter sends the first three with the
        // order-code request and puts the fourth in the title.
        mOrderParams = getIntent().getStringArrayExtra(KEY_ORDER_PARAMS);
        //这里需要把必须的数据传过来
        if (mOrderParams == null || mOrderParams.length < 4) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_order_process;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected OrderProcessActivityPresenter getPresenter() {

        OrderProcessActivityPresenter orderProcessActivityPresenter = new OrderProcessActivityPresenter(this, mOrderParams);

        return orderProcessActivityPresenter;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        getWindow().setAttributes(layoutParams);
        // Only above API level 30 is the window background replaced with the transparent color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getOrderCode();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void removeRxBus() {
        mPresenter.destroy();
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getQRCodeBorder() {
        // The measured width is used for both sides of the QR bitmap, and it is 0 until the view
        // has been measured.
        return binding.ivQrCode.getMeasuredWidth();
    }

    @Override
    public void showQRBitmap(Bitmap qrBitmap) {
        binding.ivQrCode.setImageBitmap(qrBitmap);
    }

    @Override
    public void showPayOrder() {
        // Nothing happens when no order data was kept; otherwise the data goes to
        // OrderProcessPayActivity under the key orderData.
        GetOrderCodeResultBean orderReturnData = mPresenter.getOrderReturnData();
        if (orderReturnData != null)
            doNext(OrderProcessPayActivity.class, new Intent().putExtra("orderData", orderReturnData), true);
    }

    @Override
    public void netWorkFailed(boolean failed) {
        // A failure shows the retry layout and hides the QR view; success does the reverse and
        // also clears the old QR image while a new one loads.
        binding.llRetryGetOrder.setVisibility(failed ? View.VISIBLE : View.GONE);
        binding.ivQrCode.setVisibility(failed ? View.GONE : View.VISIBLE);
        if (!failed) {
            binding.ivQrCode.setImageBitmap(null);
        }

    }
}
