/*
 * Declares the view callbacks for a vote post: the draft result is an untyped ResponseData, the
 * post result wraps a VoteBean, and errors arrive as a message string.
 */
package com.samsung.android.voc.club.ui.post.vote;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteBean;

public interface VoteFragmentContract {
    interface IView extends IBaseView {
        void showVoteDraftResult(ResponseData bean);

        void showPostResult(ResponseData<VoteBean> beans);

        void showError(String message);
    }
}
