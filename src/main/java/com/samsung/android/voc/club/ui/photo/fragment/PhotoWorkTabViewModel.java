/*
 * Keeps a photo tab's saved posts, banner list, page number and position in an androidx ViewModel
 * so they survive configuration changes, matching the arguments taken by the presenter's restore
 * method.
 */
package com.samsung.android.voc.club.ui.photo.fragment;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;

import java.util.List;

public class PhotoWorkTabViewModel extends ViewModel {
    /**
     * The setters store the caller's lists themselves, not copies.
     */
    private List<PhotoForumListBean> mlist;
    private List<PhotoListBannersBean> mZList;
    private int page;

    public List<PhotoListBannersBean> getmZList() {
        return mZList;
    }

    public void setmZList(List<PhotoListBannersBean> mZList) {
        this.mZList = mZList;
    }

    public List<PhotoForumListBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<PhotoForumListBean> mlist) {
        this.mlist = mlist;
    }

    private int postion;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
