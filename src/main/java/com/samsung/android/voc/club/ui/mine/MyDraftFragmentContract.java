/*
 * Defines the view callbacks a draft list screen implements, so a presenter can deliver loaded
 * drafts, the total count, errors, deletion results and footer changes.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;

import java.util.List;

public interface MyDraftFragmentContract {
    interface IView extends IBaseView{

        void getReplySuccess(List<DraftList> data);

        void getPostrror(String message);

        void showTotalNum(int totalNum);

        void deletePostError(String error);

        void deleteDraftSuccess(String message);

        void showAddFooterView();

        void clearFtooterView();
    }
}
