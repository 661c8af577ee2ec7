/*
 * Declares the callbacks the tips screen implements for loading the post list and for praising,
 * unpraising, collecting and uncollecting a post, each with a success and an error callback.
 */
package com.samsung.android.voc.club.ui.main.tips;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

/**
 * 类作    用: 契约类
 */
public class TipActivityContact {
    interface IView extends IBaseView {
        void getTipsDataSuccess(ForumListBean data);
        void getTipsDataFail(String message);
        /**
         * Success callbacks return the row position and the praised or collected flag along with
         * the result.
         */
        void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraised);
        void praisePostError(String msg);
        void cancelPraisePostSuccess(Object data, int position, boolean isPraised);
        void cancelPraisePostError(String msg);
        void collectedPostSuccess(Object result, int position, boolean isCollected);
        void collectedPostError(String msg);
        void cancelCollectedPostSuccess(Object result, int position, boolean isCollected);
        void cancelCollectedPostError(String msg);
    }
}
