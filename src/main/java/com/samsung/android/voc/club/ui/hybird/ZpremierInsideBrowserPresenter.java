/*
 * Drives the inside-browser screen. Each public method starts a request on
 * ZpremierInsideBrowserModel, and its HttpEntity callbacks push the result into the view as praise
 * or collect icon states, error or empty views, toasts, or the full screen setup. Every callback
 * uses mView, so a view must be attached when a response comes back. Un-collecting waits for a
 * confirmation dialog, while praise, collect, reply and deep-link loading call the model at once.
 * initDataFromDeepLink gives the loaded data to the view before asking it to build its web view,
 * social bar, pager, tabs and title in a fixed order.
 */
package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;

import java.util.List;

public class ZpremierInsideBrowserPresenter extends BasePresenter<ZpremierInsideBrowserContract.IView> {
    /**
     * Obtained once in the constructor through BasePresenter.getModel, and every request in this
     * class goes through it.
     */
    private ZpremierInsideBrowserModel mModel;

    ZpremierInsideBrowserPresenter() {
        mModel = getModel(ZpremierInsideBrowserModel.class);
    }

    /**
     * Only forwards to the view. It is also called after deep-link data arrives, so the web view
     * is built after that data is set.
     */
    public void initWebView() {
        mView.showWebView();
    }

    /**
     * One request feeds both toggles, and the runtime type of the payload decides which icon is
     * updated. A List is read as praise-check entries and only its first entry counts, so an empty
     * list would throw at get(0). A PostCollectedResultBean updates the collect icon. Any other
     * payload leaves both icons unchanged.
     */
    public void initSocialBar(int ID, int orderType) {
        mModel.checkSocialStatus(ID, orderType, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (data.getData() instanceof List) {
                    List<PhotoCheckIsPriseListBean> isLikeList = (List<PhotoCheckIsPriseListBean>) data.getData();
                    mView.updatePraised(isLikeList.get(0).isPraised());

                }else if(data.getData() instanceof PostCollectedResultBean ){
                    PostCollectedResultBean isCollected = (PostCollectedResultBean) data.getData();
                    mView.updateCollectIcon(isCollected.isCollected());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // An error text containing the network-check message is shown even to a signed-out
                // user, and a signed-in user sees every error. Otherwise, for a signed-out user,
                // no error is shown: the empty view is cleared and both icons are reset to off.
                if (errorMsg.contains("请检查您的网络并重试")) {
                    mView.showErrorView(errorMsg);
                } else if (LoginUtils.isLogin()) {
                    mView.showErrorView(errorMsg);
                } else {
                    mView.resetEmptyView();
                    mView.updatePraised(false);
                    mView.updateCollectIcon(false);
                }
            }

            @Override
            public void onFinish() {
                // Clears the empty view once the request ends, whatever the outcome.
                mView.resetEmptyView();
            }
        });
    }

    /**
     * The praise icon turns on only after the server answers. On failure the error is toasted and
     * the icon is forced off, so the icon follows the server's answer rather than the tap.
     */
    public void changePraised(int ID) {
        mModel.praisedPost(ID, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> prise) {
                mView.updatePraised(true);

                BlueToastUtil.showSocialToast(mView.getBaseActivity(), prise);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.toastS(mView.getBaseActivity(), errorMsg);
                mView.updatePraised(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Works like changePraised. The collect icon turns on only on success, and on error it is
     * forced off and the error text is toasted.
     */
    public void collect(int ID, int sourceType) {
        mModel.collectPost(ID, sourceType, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                mView.updateCollectIcon(true);
            }

            @Override
            public void onError(String errorMsg) {
                mView.updateCollectIcon(false);
                ToastUtil.toastS(mView.getBaseActivity(), errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Does not call the server directly. Removal waits for the user to confirm in a dialog.
     */
    public void cancelCollect(int ID, int sourceType) {
        showCancalCollectDialog(ID, sourceType);
    }

    private void showCancalCollectDialog(int ID, int sourceType) {
        // Confirm shows a loading state and sends the cancel request. On success the icon turns
        // off, and on error the message is toasted and the icon goes back on. Cancel also sets the
        // icon on, which restores the collected state the user was about to remove.
        SingleBtnDialog dialog = new SingleBtnDialog(mView.getBaseActivity(), SingleBtnDialog.ALL_TYPE, SingleBtnDialog.GRAVITCENTER);
        dialog.setCancelBtnText("取消");
        dialog.setConfirmBtnText("删除收藏");
        dialog.setTitle("删除提示");
        dialog.setContent("您确定要删除收藏的内容吗？");
        dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                mView.showClickCollectLoading();
                mModel.cancelCollectPost(ID, sourceType, new HttpEntity<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        mView.updateCollectIcon(false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.toastS(mView.getBaseActivity(), errorMsg);
                        mView.updateCollectIcon(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void doAterCencel() {
                mView.updateCollectIcon(true);
            }
        });
        dialog.show();
    }

    public void sendReplies(int ID, int inReplyToId, String content) {
        // Only the post id, the id being replied to and the text are sent, and the other model
        // arguments are null. On success the view is notified and the social toast is shown. On
        // failure the message goes to the view instead of being toasted here.
        mModel.repliesPost(ID, inReplyToId, null, content, null, new HttpEntity<ResponseData<RepliesActivityBean>>() {

            @Override
            public void onSuccess(ResponseData<RepliesActivityBean> result) {
                mView.onRepliesSuccess();
                BlueToastUtil.showSocialToast(mView.getBaseActivity(), result);
            }

            @Override
            public void onError(String errorMsg) {
                mView.onRepliesFail(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        },null);
    }

    public void initDataFromDeepLink(int postId) {
        // Page 1, 20 rows, an empty order type and topic 0 are fixed, so only postId changes
        // between calls.
        mModel.getDataFromDeepLink(1, 20, "", 0, postId, new HttpEntity<ResponseData<ZircleHomeBean1>>() {

            @Override
            public void onSuccess(ResponseData<ZircleHomeBean1> data) {
                // The deep-link bean must be set before the init calls below, which build the
                // screen from it. A response without data would throw here.
                mView.setDeepLinkData(data.getData().getDeepLinkBean());
                initWebView();
                mView.onInitView();
                mView.initSocialBar();
                mView.initSocialBarStatus();
                mView.initViewPager();
                mView.initTabLayout();
                mView.initTitle();
                mView.resetEmptyView();
            }

            @Override
            public void onError(String s) {
                mView.showErrorView(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
