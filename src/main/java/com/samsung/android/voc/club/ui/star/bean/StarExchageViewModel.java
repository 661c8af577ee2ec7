/*
 * Holds the exchange page's display state as data-binding observables. Each setter writes into an
 * observable so bound views refresh, and each getter returns the observable object itself for the
 * layout to subscribe to. Numeric fields start at 0 and strings start null. The three visibility
 * ints hold View constants: the exchange-success group starts GONE, and the coin-success group and
 * account row start VISIBLE.
 */
package com.samsung.android.voc.club.ui.star.bean;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * 星灿计划兑换页面的数据存储
 */
public class StarExchageViewModel {
    /**
     * 用户名称
     */
    private final ObservableField<String> nikeNameF = new ObservableField<>();
    /**
     * 用户ID
     */
    private final ObservableField<Integer> userIdF = new ObservableField<>(0);
    /**
     * 星灿计划账户
     */
    private final ObservableField<String> SAAccountF = new ObservableField<>();
    /**
     * 当前的星币数量
     */
    private final ObservableField<Integer> currentCoinsCountF = new ObservableField<>(0);
    /**
     * 兑换文本框中的数值
     */
    private final ObservableField<Integer> exchageCoinsCountF = new ObservableField<>(0);
    /**
     * 本月星币数
     */
    private final ObservableField<Integer> exchageCoinsCountZF = new ObservableField<>(0);
    /**
     * 累计星币数
     */
    private final ObservableField<Integer> exchangeTotalCoinsCountZF = new ObservableField<>(0);
    /**
     * 兑换星灿计划成功后
     */
    private final ObservableInt exchageSuccessF = new ObservableInt(View.GONE);
    /**
     * 兑换星币数量成功后
     */
    private final ObservableInt exchagecurrentCoinsSuccess = new ObservableInt(View.VISIBLE);
    /**
     * 关联三星账户是否可见
     */
    private final ObservableInt samsungAccountVisible = new ObservableInt(View.VISIBLE);

    public ObservableInt getSamsungAccountVisible() {
        return samsungAccountVisible;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, not a boolean-like
     * flag.
     */
    public void setSamsungAccountVisible(int visible) {
        this.samsungAccountVisible.set(visible);
    }

    public void setNikeName(String nikeName) {

        this.nikeNameF.set(nikeName);
    }

    /**
     * The int is boxed into the Integer observable; the field starts at 0, never null.
     */
    public void setUserId(int userId) {
        this.userIdF.set(userId);
    }

    public void setSAAccount(String saAccount) {

        this.SAAccountF.set(saAccount);
    }

    public void setCurrentCoinsCount(int currentCoinsCount) {
        this.currentCoinsCountF.set(currentCoinsCount);
    }

    public void setexchageCoinsCount(int exchageCoinsCount) {
        this.exchageCoinsCountF.set(exchageCoinsCount);
    }

    public void setexchageCoinsCountZ(int exchageCoinsCountZ) {
        this.exchageCoinsCountZF.set(exchageCoinsCountZ);
    }

    public void setExchangeTotalCoinsCountZ(int exchangeTotalCoinsCountZ) {
        this.exchangeTotalCoinsCountZF.set(exchangeTotalCoinsCountZ);
    }

    /**
     * Takes a View visibility constant; the bound view starts GONE until this is called.
     */
    public void setExchageSuccess(int exchageSuccess) {
        this.exchageSuccessF.set(exchageSuccess);
    }

    /**
     * Takes a View visibility constant; the bound view starts VISIBLE.
     */
    public void setExchagecurrentCoinsSuccess(int exchagecurrentCoinsSuccess) {
        this.exchagecurrentCoinsSuccess.set(exchagecurrentCoinsSuccess);
    }

    /**
     * The fields are final, so a layout bound to this getter keeps receiving every later set.
     */
    public ObservableField<String> getNikeNameF() {
        return nikeNameF;
    }

    public ObservableField<Integer> getUserIdF() {
        return userIdF;
    }

    public ObservableField<String> getSAAccountF() {
        return SAAccountF;
    }

    public ObservableField<Integer> getCurrentCoinsCountF() {
        return currentCoinsCountF;
    }

    public ObservableField<Integer> getExchageCoinsCountF() {
        return exchageCoinsCountF;
    }

    public ObservableField<Integer> getExchageCoinsCountZF() {
        return exchageCoinsCountZF;
    }

    public ObservableField<Integer> getExchangeTotalCoinsCountZF() {
        return exchangeTotalCoinsCountZF;
    }

    public ObservableInt getExchageSuccessF() {
        return exchageSuccessF;
    }

    public ObservableInt getExchagecurrentCoinsSuccess() {
        return exchagecurrentCoinsSuccess;
    }
}
