/*
 * Turns network callbacks from ZmesModel and ZircleFragmentModel into view calls for a list of
 * posts: loading a page, praising, hiding or deleting a post, and fetching zircle model names. The
 * list, praise, hide and delete handlers check the payload in onSuccess. When it is missing, they
 * hand a localized message to their own onError, so the view gets the same error path for both
 * cases. Row actions carry the adapter position through to the success call. The presenter also
 * holds the item list, current page and scroll position for callers to save and read back.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.presenter;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.zircle.home.ZircleFragmentModel;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.BasePage;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZerviceList;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the zmes list. Every callback reports to mView, and only the praise and
 * zircle-models callbacks check it for null first.
 */
public class ZmesPresenter extends BasePresenter<ZmesContract.IView> {

    /**
     * Runs the list, praise, hide and delete requests, while mZircleModel supplies the model
     * names.
     */
    private ZmesModel mZmesModel = new ZmesModel();
    private ZircleFragmentModel mZircleModel = new ZircleFragmentModel();
    /**
     * Holds the exact list reference passed to saveZmesMultiItem, not a copy, so clearSaveData and
     * resetItemCalcHeight act on the caller's list.
     */
    private List<ZmesMultiItem> mSaveZmesMultiItem = new ArrayList<>();
    /**
     * Only written through setmRecycleScrollPosition.
     */
    private int mRecycleScrollPosition;
    private int mCurrentPage;

    /**
     * Passes page, rows and orderType to ZmesModel unchanged. The view receives the items, or an
     * empty list when the request fails.
     */
    public void getZmesListData(final int page, int rows, String orderType) {
        mZmesModel.getZmeList(page, rows, orderType, new HttpEntity<ZerviceList<ZmesListBean>>() {
            @Override
            public void onSuccess(ZerviceList<ZmesListBean> bean) {
                BasePage<ZmesListBean> zervicelist = bean.getZervicelist();
                List<ZmesMultiItem> newListItems = new ArrayList<>();

                // Every element is a ZmesListBean, and addAll only compiles because that type is a
                // ZmesMultiItem subtype.
                if (zervicelist != null && zervicelist.getDatalist() != null) {
                    newListItems.addAll(zervicelist.getDatalist());
                } else {
                    // A missing page body counts as an error: onError shows an empty list and the
                    // message, then the line below calls showZmesList a second time with another
                    // empty list.
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_error));
                }
                mView.showZmesList(newListItems);
            }

            @Override
            public void onError(String s) {
                // Only this exact error text is reported to ErrorPostUtil, tagged with the
                // endpoint path; the view gets every message regardless.
                if (s.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("zme/GetZmeIndexData");
                List<ZmesMultiItem> errorListItems = new ArrayList<>();
                mView.showZmesList(errorListItems);
                mView.showZmesListError(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Praises a post and reports position back with the result. Both callbacks cast mView to
     * ZmesContract.LocalIView without checking, so the view must implement it.
     */
    public void getZmesPriase(int postId, int position) {
        mZmesModel.getZmePraise(postId, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView == null) return;
                // Success needs the response, its data and its message all to be non-null.
                // Otherwise the localized praise error goes through onError.
                if (data != null && data.getData() != null && data.getData().getMessage() != null) {
                    ((ZmesContract.LocalIView) mView).showZmesPraiseSuccess(data.getData().getMessage(), position);
                    BlueToastUtil.showSocialToast(((ZmesContract.LocalIView) mView).getBaseActivity(), data);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_priase_error));
                }
            }

            @Override
            public void onError(String s) {
                if (mView != null) {
                    ((ZmesContract.LocalIView) mView).showZmesPraiseError(s);
                }
                // This check sits outside the null check, so the report is still sent after the
                // view is gone.
                if (s.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zme/praise");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A non-null response string goes to showZmesHideSuccess with position, and a null one becomes
     * the localized hide error.
     */
    public void getZmesHide(int postId, int position) {
        mZmesModel.getZmesHide(postId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    mView.showZmesHideSuccess(data, position);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_hide_error));
                }
            }

            @Override
            public void onError(String s) {
                mView.showZmesHideError(s);
                if (s.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zme/hidpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Follows the getZmesHide flow, with the delete endpoint, the delete error string and the
     * delpost report tag.
     */
    public void getZmesDelete(int postId, int position) {
        mZmesModel.getZmesDelete(postId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    mView.showZmesDeleteSuccess(data, position);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_delete_error));
                }
            }

            @Override
            public void onError(String s) {
                mView.showZmesDeleteError(s);
                if (s.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zme/delpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * hideLoading is called only on success, and the list inside the response is handed to the
     * view as is.
     */
    public void getZircleModels() {
        mZircleModel.getZircleModels(new HttpEntity<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.setZircleModels(data.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showZircleModelsError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces the stored reference without clearing the previous list.
     */
    public void saveZmesMultiItem(List<ZmesMultiItem> zmesMultiItems) {
        mSaveZmesMultiItem = zmesMultiItems;
    }

    public List<ZmesMultiItem> getmSaveZmesMultiItem() {
        return mSaveZmesMultiItem;
    }

    public void setmRecycleScrollPosition(int mRecycleScrollPosition) {
        this.mRecycleScrollPosition = mRecycleScrollPosition;
    }

    public void setcurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Empties the list in place, which also empties the list the caller gave to saveZmesMultiItem.
     */
    public void clearSaveData() {
        mSaveZmesMultiItem.clear();
    }

    /**
     * Casts every saved item to ZmesListBean, so any other ZmesMultiItem type in the list throws
     * ClassCastException.
     */
    public void resetItemCalcHeight() {
        //把保存的计算高度重置
        for (ZmesMultiItem bean : mSaveZmesMultiItem) {
            ((ZmesListBean)bean).clearWidthContentCalc();
        }
    }
}
