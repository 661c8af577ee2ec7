/*
 * Holds the screen state of the account-leaving pages as data-binding observables. Each field is a
 * final Observable holder created once. The setters change its value instead of replacing it, so
 * bindings that hold the object returned by a getter see every update. The visibility fields store
 * View constants and start at View.GONE. Of the code here, only LeaveServerTipsActivity uses this
 * class, and it reads and writes only the dialog flag. The presenter owns one instance for its
 * whole lifetime.
 */
package com.samsung.android.voc.club.ui.privacy;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class LeaveServerViewModel {

    private final ObservableBoolean isBgVisible = new ObservableBoolean(false);
    /**
     * Countdown text. The seconds value is kept separately in currentCountDownSeconds, which
     * starts at 0.
     */
    private final ObservableField<String> countDownStr = new ObservableField<>();
    private final ObservableInt currentCountDownSeconds = new ObservableInt(0);
    /**
     * Holds View.VISIBLE, View.INVISIBLE or View.GONE as an int, ready to bind to a view's
     * visibility. errorMsgVisibile, edVerifyCodeVisibile and failureToAcceptVisibile work the same
     * way.
     */
    private final ObservableInt countDownVisibile = new ObservableInt(View.GONE);
    private final ObservableField<String> errorMsgStr = new ObservableField<>();
    private final ObservableInt errorMsgVisibile = new ObservableInt(View.GONE);
    private final ObservableField<String> verifyCodeStr = new ObservableField<>();
    private final ObservableInt edVerifyCodeVisibile = new ObservableInt(View.GONE);
    /**
     * Starts with a fixed label and can be replaced through setSendBtnStr.
     */
    private final ObservableField<String> sendBtnStr = new ObservableField<String>("发送");
    /**
     * The send button starts enabled and the next button starts disabled.
     */
    private final ObservableBoolean sendBtnEnable = new ObservableBoolean(true);
    private final ObservableBoolean nextBtnEnable = new ObservableBoolean(false);
    private final ObservableInt failureToAcceptVisibile = new ObservableInt(View.GONE);
    /**
     * True while LeaveServerTipsActivity's confirm dialog is open. It survives activity recreation
     * because this object lives in the presenter.
     */
    private final ObservableBoolean isDialogShowing = new ObservableBoolean(false);


    /**
     * Getters return the holder itself rather than its value, so callers read it with get(), as
     * initView does for the dialog flag.
     */
    public ObservableBoolean getIsBgVisible() {
        return isBgVisible;
    }

    public void setBgVisible(boolean isBgVisible) {
        this.isBgVisible.set(isBgVisible);
    }

    public ObservableField<String> getCountDownStr() {
        return countDownStr;
    }

    public void setCountDownStr(String countDownStr) {
        this.countDownStr.set(countDownStr);
    }

    public ObservableInt getCurrentCountDownSeconds() {
        return currentCountDownSeconds;
    }

    public void setCurrentCountDownSeconds(int seconds) {
        this.currentCountDownSeconds.set(seconds);
    }

    public ObservableInt getCountDownVisibile() {
        return countDownVisibile;
    }

    public void setCountDownVisibile(int visibile) {
        this.countDownVisibile.set(visibile);
    }

    public ObservableField<String> getErrorMsgStr() {
        return errorMsgStr;
    }

    public void setErrorMsgStr(String errorMsgStr) {
        this.errorMsgStr.set(errorMsgStr);
    }

    public ObservableInt getErrorMsgVisibile() {
        return errorMsgVisibile;
    }

    public void setErrorMsgVisibile(int errorMsgVisibile) {
        this.errorMsgVisibile.set(errorMsgVisibile);
    }

    public ObservableField<String> getVerifyCodeStr() {
        return verifyCodeStr;
    }

    public void setVerifyCodeStr(String verifyCodeStr) {
        this.verifyCodeStr.set(verifyCodeStr);
    }

    public ObservableInt getEdVerifyCodeVisibile() {
        return edVerifyCodeVisibile;
    }

    public void setEdVerifyCodeVisibile(int edVerifyCodeVisibile) {
        this.edVerifyCodeVisibile.set(edVerifyCodeVisibile);
    }

    public ObservableField<String> getSendBtnStr() {
        return sendBtnStr;
    }

    public void setSendBtnStr(String sendBtnStr) {
        this.sendBtnStr.set(sendBtnStr);
    }

    public ObservableBoolean getSendBtnEnable() {
        return sendBtnEnable;
    }

    public void setSendBtnEnable(boolean sendBtnEnable) {
        this.sendBtnEnable.set(sendBtnEnable);
    }

    public ObservableBoolean getNextBtnEnable() {
        return nextBtnEnable;
    }

    public void setNextBtnEnable(boolean nextBtnEnable) {
        this.nextBtnEnable.set(nextBtnEnable);
    }

    public ObservableInt getFailureToAcceptVisibile() {
        return failureToAcceptVisibile;
    }

    public void setFailureToAcceptVisibile(int failureToAcceptVisibile) {
        this.failureToAcceptVisibile.set(failureToAcceptVisibile);
    }

    public ObservableBoolean getIsDialogShowing() {
        return isDialogShowing;
    }

    /**
     * The activity calls this with true just before showing the dialog and with false from its
     * dismiss listener.
     */
    public void setDialogShowing(boolean isDialogShowing) {
        this.isDialogShowing.set(isDialogShowing);
    }
}
