package com.samsung.android.voc.club.ui.photo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;

import java.util.List;

/**
 * What the photo list screen keeps across recreation: the forum result, the banner data, the
 * chosen page and sort position (-1: none chosen yet), and whether the app bar is expanded.
 */
public class PhotoListActViewModel extends ViewModel {
    private PhotoForumResultBean resultBean;
    private List<HeaderBean> headerDatas;
    private int firstPos = -1;
    private int secondPos = -1;
    private boolean appBarLayoutExpanded = true;

    public PhotoForumResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(PhotoForumResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public List<HeaderBean> getHeaderDatas() {
        return headerDatas;
    }

    public void setHeaderDatas(List<HeaderBean> headerDatas) {
        this.headerDatas = headerDatas;
    }

    public int getFirstPos() {
        return firstPos;
    }

    public void setFirstPos(int firstPos) {
        this.firstPos = firstPos;
    }

    public int getSecondPos() {
        return secondPos;
    }

    public void setSecondPos(int secondPos) {
        this.secondPos = secondPos;
    }

    public boolean isAppBarLayoutExpanded() {
        return appBarLayoutExpanded;
    }

    public void setAppBarLayoutExpanded(boolean appBarLayoutExpanded) {
        this.appBarLayoutExpanded = appBarLayoutExpanded;
    }
}
