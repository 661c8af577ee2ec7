package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.common.base.IBaseView;

public interface ZpremierInsideBrowserContract {
    interface IPresenter {
    }

    interface IModel {
    }

    interface IView extends IBaseView {
        /**
         * These three switch the screen between web content, an error message and the empty state.
         */
        void showWebView();
        void showErrorView(String msg);
        void resetEmptyView();
        void updateCollectIcon(boolean isPraised);
        void updatePraised(boolean isPraised);
        void showClickCollectLoading();
        void onRepliesSuccess();
        void onRepliesFail(String msg);
        /**
         * Reports the collection count together with the collected flag. This version's screen
         * sends no such broadcast, so by default it does nothing.
         */
        default void sendCollectionBroadcast(int collectionNum, boolean isCollect) {
        }

        // The screen's set-up steps, which the presenter runs once the page's data is there.
        void setDeepLinkData(ZircleHomeBean1.DeepLinkBean deepLinkData);
        void onInitView();
        void initSocialBar();
        void initSocialBarStatus();
        void initViewPager();
        void initTabLayout();
        void initTitle();
    }
}
