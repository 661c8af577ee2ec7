/*
 * Groups the model, presenter and view interfaces for this post screen. Only the view declares
 * methods: callbacks for loading options and for publishing a post, each with a success and a
 * failure form.
 */
package com.samsung.android.voc.club.ui.post.voc;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.voc.bean.VocOptionBean;

import java.util.List;

public class PostVocContract {
    public interface IModel {
    }

    public interface IPresenter {
    }

    public interface IView extends IBaseView {
        void getVocOptionSuccess(List<VocOptionBean> list);

        void getVocOptionError(String message);

        void publishPostSuccess(PostBean bean);

        void publishPostFail(String error);
    }
}
