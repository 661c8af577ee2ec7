/*
 * Drives the order step: getOrderCode asks the server for an order code, draws it as a QR bitmap
 * sized by the view and, once that is shown, starts polling the order state. Polling is a chain of
 * single two-second timers: each timer calls checkOrderState, and each answer without a true
 * status arms the next timer, so a new check starts only after the previous answer arrives. A
 * confirmed order stops the timer and asks the view for the pay screen. mOrderReturnData, kept
 * from the order-code response, supplies the order number for each check and the data for that
 * screen.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.fanszone.request.param.OrderAboutParam;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OrderProcessActivityPresenter extends BasePresenter<OrderProcessActivityContract.IView> {

    protected Context context;

    /**
     * Entries 0 to 2 feed the order-code request and entry 3 the title; the constructor reads
     * entry 3, so the array needs at least four entries.
     */
    private String[] orderParams;

    public ObservableField<String> title = new ObservableField<>();
    /**
     * Set true on a usable order code and also on a network error; set false when the server
     * answers without one.
     */
    public ObservableBoolean getOrderInfoSucceed = new ObservableBoolean(false);

    private OrderProcessActivityModel mModel;

    private GetOrderCodeResultBean mOrderReturnData;

    /**
     * Handle of the latest two-second timer; a new timer replaces it, and stopCheckStateInterval
     * disposes it.
     */
    private Disposable mCheckStateSubscribe;

    public OrderProcessActivityPresenter(Context context, String[] orderParams) {
        this.context = context;
        this.orderParams = orderParams;
        // For example, an entry-3 value of A gives the title 【A】店员.
        title.set("【" + orderParams[3] + "】店员");
        mModel = getModel(OrderProcessActivityModel.class);
    }

    public void destroy() {
        stopCheckStateInterval();
    }

    public BindingCommand close = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (mView != null)
                mView.close();
        }
    });

    public BindingCommand onRetryClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getOrderCode();
        }
    });

    public void getOrderCode() {
        // Hides the retry layout and clears the previous QR image before the new request.
        mView.netWorkFailed(false);
        mModel.getOrderCode(
                OrderAboutParam.createByGetOrderCode(orderParams[0], orderParams[1], orderParams[2]),
                new HttpResultObserver<ResponseData<GetOrderCodeResultBean>>(this) {
                    @Override
                    public void onSuccess(ResponseData<GetOrderCodeResultBean> data) {
                        // A response counts only with a true status, a data object and a non-empty
                        // order code; anything else shows an error dialog.
                        if (data.getStatus() && data.getData() != null && !TextUtils.isEmpty(data.getData().getOrderCode())) {
                            getOrderInfoSucceed.set(true);
                            mOrderReturnData = data.getData();
                            Bitmap bitmap = mModel.makeQRCodeBitmap(context, data.getData().getOrderCode(), mView.getQRCodeBorder());
                            // If the bitmap cannot be drawn, no image is shown and polling never
                            // starts, though the order data is still kept.
                            if (bitmap != null) {
                                mView.showQRBitmap(bitmap);
                                //订单码生成后，开始全局定时轮询请求状态
                                beginCheckStateInterval();
                            }
                        } else {
                            getOrderInfoSucceed.set(false);
                            if (!TextUtils.isEmpty(data.getError())) {
                                showErrDialog(data.getError());
                            } else {
                                showErrDialog(context.getString(R.string.club_load_error));
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        getOrderInfoSucceed.set(true);
                        mView.netWorkFailed(true);
                        mView.showMsg(msg);
                        // Only this exact message triggers an error report for the getordercode
                        // path.
                        if (msg.equals("数据转换异常"))
                            ErrorPostUtil.PostErrorForUM("fanszone/getordercode");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void showErrDialog(String msg) {
        // The context must be a BaseActivity, and the activity passes itself; dismissing the
        // dialog in any way closes the view.
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) context, SingleBtnDialog.CONFIRM_TYPE);
        singleBtnDialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mView != null)
                    mView.close();
            }
        });
        singleBtnDialog.setTitle("提示信息");
        singleBtnDialog.setContent(msg);
        singleBtnDialog.setConfirmBtnText(context.getString(R.string.club_post_button_sure));
        singleBtnDialog.show();
    }

    public void checkOrderState() {
        // Does nothing before an order code has been received.
        if (mOrderReturnData != null)
            mModel.checkOrderState(OrderAboutParam.createByCheckOrderState(mOrderReturnData.getOrderNo()),
                    new HttpResultObserver<ResponseData>(this) {
                        @Override
                        public void onSuccess(ResponseData data) {
                            // A true status ends polling and opens the pay screen; any other
                            // answer arms another two-second wait, so checks repeat until the
                            // server confirms.
                            if (data.getStatus()) {
                                stopCheckStateInterval();
                                mView.showPayOrder();
                            } else {
                                beginCheckStateInterval();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // A network error shows the retry layout and arms no new timer, so
                            // polling stops until a retry gets a fresh code.
                            mView.netWorkFailed(true);
                            if (msg.equals("数据转换异常"))
                                ErrorPostUtil.PostErrorForUM("fanszone/checkorder");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
    }

    /**
     * 两秒计时，查询状态
     * */

    private void beginCheckStateInterval() {
        // The timer emits once rather than repeatedly, and the result is handled on the main
        // thread, so checkOrderState can touch the view.
        mCheckStateSubscribe = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                checkOrderState();
                            }
                        });
    }

    private void stopCheckStateInterval() {
        // Does nothing if no timer was ever started.
        if (mCheckStateSubscribe != null)
            mCheckStateSubscribe.dispose();
    }

    /**
     * Null until a valid order-code response arrives.
     */
    public GetOrderCodeResultBean getOrderReturnData() {
        return mOrderReturnData;
    }


}
