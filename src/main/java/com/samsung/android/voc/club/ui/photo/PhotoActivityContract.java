/*
 * Declares the view callbacks for a photo screen with a header banner and a photo list.
 * getBannerMeasuredHeight returns a value, so the view is queried as well as notified.
 */
package com.samsung.android.voc.club.ui.photo;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;

import java.util.List;

public interface PhotoActivityContract {

    interface IView extends IBaseView {
        void setHeaderDatas(List<HeaderBean> datas);

        void setPhotoListDatas(PhotoForumResultBean bean);

        void setBGABannerAutoPlay(boolean autoPlay);

        /**
         * The only member that returns a value, so whoever calls it depends on the view having
         * already measured its banner.
         */
        int getBannerMeasuredHeight();

        void setOffscreenPageLimit(int index, String[] mPhotoTitles);
    }
}
