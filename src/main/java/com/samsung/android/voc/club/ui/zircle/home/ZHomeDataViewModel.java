/*
 * Keeps Z home screen state in an activity-scoped ViewModel so it outlives configuration changes.
 * The new-account login result is published as LiveData so observers see updates. The title-bar
 * flag is read by ZHomeActivity.getZicleFragmentTitleBar to decide the first tab's header.
 * Everything else is plain fields with getters and setters: list data, paging, selected tab, order
 * type, sub-topics and a cached image.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.zircle.bean.ZHomeIndex;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHomeDataViewModel extends ViewModel {
    /**
     * Starts false; ZHomeActivity.onNewAccountAdded sets it through setValue, which has to run on
     * the main thread.
     */
    private MutableLiveData<Boolean> mNewAccountLogin = new MutableLiveData<>(false);
    public int mTotal;
    public boolean isZpremierDialogHasGet;

    public LiveData<Boolean> getNewAccountLogin() {
        return mNewAccountLogin;
    }

    public void setNewAccountLogin(boolean newLogin) {
        mNewAccountLogin.setValue(newLogin);
    }

    private ZpremierGroupTitlePopupBean mZpremierGroupTitlePopupBean;

    public List<ZHomeIndex> getmZHomeIndexList() {
        return mZHomeIndexList;
    }

    public ZpremierGroupTitlePopupBean getZpremierGroupTitlePopupBean() {
        return mZpremierGroupTitlePopupBean;
    }

    public void setZpremierGroupTitlePopupBean(ZpremierGroupTitlePopupBean zpremierGroupTitlePopupBean) {
        mZpremierGroupTitlePopupBean = zpremierGroupTitlePopupBean;
    }

    public void setmZHomeIndexList(List<ZHomeIndex> mZHomeIndexList) {
        this.mZHomeIndexList = mZHomeIndexList;
    }

    public List<ZHomeIndex> mZHomeIndexList;
    public boolean isPlayed;
    public Bitmap mHomeImg;

    public boolean isPlayed() {
        return isPlayed;
    }

    public Bitmap getmHomeImg() {
        return mHomeImg;
    }

    public void setmHomeImg(Bitmap mHomeImg) {
        this.mHomeImg = mHomeImg;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;


    }

    public boolean isSuppotrModel() {
        return isSuppotrModel;
    }

    public void setSuppotrModel(boolean suppotrModel) {
        isSuppotrModel = suppotrModel;
    }

    public boolean isSuppotrModel;

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Paging starts at page 1, not 0.
     */
    public int mPage = 1;

    public int getmTotal() {
        return mTotal;
    }

    public void setmTotal(int mTotal) {
        this.mTotal = mTotal;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }

    private int selectTab;


    public boolean isZpremierDialogHasGet() {
        return isZpremierDialogHasGet;
    }

    public void setZpremierDialogHasGet(boolean zpremierDialogHasGet) {
        isZpremierDialogHasGet = zpremierDialogHasGet;
    }

    /**
     * Defaults to false, so the first tab hides its title and back icon until something sets it
     * true.
     */
    private  boolean mTitleBar;
    private  String mOrderType;
    /**
     * Neither map has a setter; the getters return the instances held here, so changes made
     * through them persist in the view model.
     */
    private Map<Integer,String> orderTypeMap = new HashMap<>();

    public String getOrderType() {
        return mOrderType;
    }

    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    public boolean getTitleBar(){
       return mTitleBar;
    }

    public void setTitleBar(boolean titleBar) {

        mTitleBar = titleBar;
    }

    public Map<Integer, String> getOrderTypeMap() {
        return orderTypeMap;
    }

    public String getSubTopicTitle() {
        return mSubTopicTitle;
    }

    public void setSubTopicTitle(String subTopicTitle) {
        mSubTopicTitle = subTopicTitle;
    }

    private String mSubTopicTitle;

    public Map<String, Integer> getSubTopicsMap() {
        return mSubTopicsMap;
    }

    private Map<String, Integer> mSubTopicsMap = new HashMap<>();


}
