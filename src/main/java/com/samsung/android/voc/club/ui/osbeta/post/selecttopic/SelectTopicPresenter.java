/*
 * Empty presenter that only gives SelectTopicFragment the presenter its base class requires.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;

public class SelectTopicPresenter extends BasePresenter<IBaseView> {
}
