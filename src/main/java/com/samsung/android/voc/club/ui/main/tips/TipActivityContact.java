package com.samsung.android.voc.club.ui.main.tips;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

/**
 * 类作    用: 契约类
 */
public class TipActivityContact {
    /**
     * Same showData shape as LastestPostContract.IView, one page of forum posts.
     */
    interface IView extends IBaseView {
        void showData(ResponseData<ForumListBean> body);
    }
}
