/*
 * Keeps a photo list screen's state in an androidx ViewModel, so it outlives configuration
 * changes: a position, page number, the loaded posts, the banner list and the top-post section's
 * expansion state with its post count. Every member is a plain getter or setter with no checks or
 * side effects.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;

import java.util.List;

public class PhotoListFragmentViewModel extends ViewModel{
    private int pos;
    private int pageNo;

    /**
     * Stored by reference, as setList assigns the caller's list, so later changes to that list
     * show here.
     */
    private List<PhotoForumListBean> list;

    private List<PhotoListBannersBean> mZList;


    /**
     * Starts true, so the top-post section counts as collapsed until setHiddenMoreTopPost(false)
     * is called.
     */
    private boolean isHiddenMoreTopPost = true;
    private int mTopPostCount;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setList(List<PhotoForumListBean> list) {
        this.list = list;
    }

    public List<PhotoForumListBean> getList() {
        return list;
    }

    public List<PhotoListBannersBean> getmZList() {
        return mZList;
    }

    public void setmZList(List<PhotoListBannersBean> mZList) {
        this.mZList = mZList;
    }

    public boolean isHiddenMoreTopPost() {
        return isHiddenMoreTopPost;
    }

    public void setHiddenMoreTopPost(boolean hiddenMoreTopPost) {
        isHiddenMoreTopPost = hiddenMoreTopPost;
    }

    public int getTopPostCount() {
        return mTopPostCount;
    }

    public void setTopPostCount(int mTopPostCount) {
        this.mTopPostCount = mTopPostCount;
    }
}
