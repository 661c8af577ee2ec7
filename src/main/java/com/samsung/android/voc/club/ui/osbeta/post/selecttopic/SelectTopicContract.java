/*
 * Groups view, presenter and model interfaces with no methods; only the view extends IBaseView.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface SelectTopicContract {
    interface IView extends IBaseView {
    }

    interface IPresenter {
    }

    interface IModel {
    }
}
