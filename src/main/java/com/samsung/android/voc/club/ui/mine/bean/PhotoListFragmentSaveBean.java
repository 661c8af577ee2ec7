package com.samsung.android.voc.club.ui.mine.bean;

import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;

import java.io.Serializable;
import java.util.List;

/**
 * What the photo list keeps across a restart: the loaded entries, the page bean and its user, the
 * scroll position and the page number (0: not kept).
 */
public class PhotoListFragmentSaveBean implements Serializable {
    private List<MyPostPhotoBean.ListEntity> saveList;
    private MyPostPhotoBean bean;
    private MyPostPhotoBean.UserinfoEntity userInfo;
    private int position;
    private int page;

    public List<MyPostPhotoBean.ListEntity> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<MyPostPhotoBean.ListEntity> saveList) {
        this.saveList = saveList;
    }

    public MyPostPhotoBean getBean() {
        return bean;
    }

    public void setBean(MyPostPhotoBean bean) {
        this.bean = bean;
    }

    public MyPostPhotoBean.UserinfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MyPostPhotoBean.UserinfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
