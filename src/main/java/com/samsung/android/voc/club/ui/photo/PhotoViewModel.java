/*
 * Holds the photo screen's state in a lifecycle ViewModel: list scroll offset, a FAB flag, the
 * selected tab, header ad data and the loaded forum result. It has plain accessors and no logic.
 */
package com.samsung.android.voc.club.ui.photo;

import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;

import java.util.List;

public class PhotoViewModel extends ViewModel {

    //列表滑动偏移量
    private int verticalOffset= 0;

    /**
     * False until set; the class only stores it and reads it back.
     */
    private boolean FabStat = false;

    /**
     * Defaults to 0, the first tab.
     */
    private int tab;

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public List<HeaderBean> getHeaderDatas() {
        return headerDatas;
    }

    public void setHeaderDatas(List<HeaderBean> headerDatas) {
        this.headerDatas = headerDatas;
    }

    private List<HeaderBean> headerDatas;

    public PhotoForumResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(PhotoForumResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * Public as well as wrapped in accessors, so it can be changed directly.
     */
    public PhotoForumResultBean resultBean;

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public boolean isFabStat() {
        return FabStat;
    }

    public void setFabStat(boolean fabStat) {
        FabStat = fabStat;
    }
}
