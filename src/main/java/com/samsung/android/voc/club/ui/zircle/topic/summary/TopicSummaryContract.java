/*
 * Groups the view, model and presenter contracts. Only the view declares methods, which receive
 * the loaded post tags or an error message.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;

import java.util.List;

public interface TopicSummaryContract {
    interface IView extends IBaseView {
        void showTags(List<ZmePostTagsBean> bean);

        void showTagErrorResults(String error);
    }

    interface IModel{
    }

    interface IPresenter{
    }
}
