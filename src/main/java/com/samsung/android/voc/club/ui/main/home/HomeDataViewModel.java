package com.samsung.android.voc.club.ui.main.home;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.home.ShopCardItem;

import java.util.List;

/**
 * Keeps home screen state in a ViewModel so it survives configuration changes: the index list, the
 * page number, a draft-uploaded flag and a shop card item.
 */
public class HomeDataViewModel extends ViewModel {
    /**
     * Public, and also exposed through the getter and setter, so it can be changed directly.
     */
    public List<HomeIndex> homeIndexList;
    private int mPage;
    private boolean isDraftUploaded;
    private ShopCardItem mShopCardItem;

    public List<HomeIndex> getHomeIndexList() {
        return homeIndexList;
    }

    public void setHomeIndexList(List<HomeIndex> homeIndexList) {
        this.homeIndexList = homeIndexList;
    }

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }


    public boolean isDraftUploaded() {
        return isDraftUploaded;
    }

    public void setDraftUploaded(boolean draftUploaded) {
        isDraftUploaded = draftUploaded;
    }

    public ShopCardItem getShopCardItem() { return mShopCardItem; }

    public void setShopCardItem(ShopCardItem mShopCardItem) { this.mShopCardItem = mShopCardItem; }
}
