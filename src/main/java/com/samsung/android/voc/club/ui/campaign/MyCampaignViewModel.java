/*
 * Keeps campaign page state in an androidx ViewModel so that it outlives configuration changes:
 * the share info, a sign flag that starts as true, and the list of HomeIndex rows.
 */
package com.samsung.android.voc.club.ui.campaign;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.ui.main.home.HomeIndex;

import java.util.ArrayList;
import java.util.List;

public class MyCampaignViewModel extends ViewModel {

    private MyCampaignBean.ShareInfo mShareBean;
    private boolean isSign=true;
    private List<HomeIndex> saveList=new ArrayList<>();

    public List<HomeIndex> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<HomeIndex> saveList) {
        this.saveList = saveList;
    }

    /**
     * Empties the stored list in place, so any adapter holding the same reference also sees it
     * empty.
     */
    public void clearSaveData(){
        saveList.clear();
    }

    private int mDy;

    public int getDy() {
        return mDy;
    }

    public MyCampaignBean.ShareInfo getShareBean() {
        return mShareBean;
    }

    public void setShareBean(MyCampaignBean.ShareInfo shareBean) {
        mShareBean = shareBean;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
