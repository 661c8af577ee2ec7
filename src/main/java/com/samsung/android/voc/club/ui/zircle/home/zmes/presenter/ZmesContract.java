/*
 * A two-level view contract for the zmes list. LocalIView holds only the praise success and
 * failure callbacks, so every IView implementer receives them as well. IView adds list loading,
 * header-only mode, model strings, and delete and hide results. Each success callback carries a
 * position that ties the result to a list item.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.presenter;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;

import java.util.List;

public interface ZmesContract {
    interface LocalIView extends IBaseView {
        void showZmesPraiseError(String msg);

        void showZmesPraiseSuccess(String msg, int position);
    }

    interface IView extends LocalIView {
        void showOnlyHeader(boolean isHeader);
        void setZircleModels(List<String> zircleModels);
        void showZircleModelsError(String msg);
        void showZmesList(List<ZmesMultiItem> zmesMultiItems);
        void showZmesListError(String msg);
        void showZmesDeleteSuccess(String msg, int position);
        void showZmesDeleteError(String msg);
        void showZmesHideSuccess(String msg, int position);
        void showZmesHideError(String msg);
    }
}
