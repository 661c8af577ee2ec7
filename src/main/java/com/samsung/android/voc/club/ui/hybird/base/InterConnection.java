/*
 * Bridges a hybrid web page's script to native features: each @JavascriptInterface method becomes
 * callable from the page once an instance is registered with the WebView. Most methods forward to
 * the presenter's JS handle or to the fragment, which answer the page or change native UI. Others
 * start activities, send in-process local broadcasts keyed by action strings, or query a rewards
 * balance. The fragment and presenter are captured once in the constructor and shared by every
 * call.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogActivity;
import com.samsung.android.voc.club.ui.main.home.GlobalDialogForIncentivesActivity;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleShareBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection.ZmesCollectionBean;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 和H5交互的所有接口
 *
 */
public class InterConnection {
    /**
     * Supplies the context, activity and UI hooks that most bridge calls use; it is set only in
     * the constructor.
     */
    private HybirdWebBaseFragment mFragment;
    private HybirdWebBaseFragmentPresenter mPresenter;

    public InterConnection(HybirdWebBaseFragment webFragment) {
        mFragment = webFragment;
        // The presenter is read once here, so every later call uses this reference rather than
        // asking the fragment again.
        mPresenter = webFragment.getPresenter();
    }

    /**
     * login 登录
     */
    @JavascriptInterface
    public void login(String invitationCode, String source) {
        // Methods marked @JavascriptInterface are invoked on a thread owned by the WebView, not
        // the main thread, which is why the thread name is worth logging.
        Log.error("InterConnection", Thread.currentThread().getName());
        Log.error("regex H5交互-------", "login");
        // invitationCode and source are only logged; the login intent built below carries neither
        // of them.
        Log.error("regex H5交互-------", "invitationCode------->" + invitationCode);
        Log.error("regex H5交互-------", "source------->" + source);

        //跳转登录页面
        Intent intent = new Intent(mFragment.getContext(), LoginActivity.class);
        mFragment.startActivity(intent);
    }

    /**
     * reply
     * 回复，打开回复对话框
     */
    @JavascriptInterface
    public void reply(int pid, int floorId) {
        // A reply request that arrives while the presenter is paused is dropped, not queued.
        if (mPresenter != null && !mPresenter.isPause) {
            mPresenter.toReply(mFragment.getBaseActivity(), pid, floorId);
        }
    }

    /**
     * goBack
     * 返回到上一个页面
     */
    @JavascriptInterface
    public void goBack() {
        Log.error("regex H5交互-------", "goBack");
        Log.error("-------------------------------->goBack");
        // Leaving the page is handled by the JS handle.
        mPresenter.getJsHandle().goBack();
    }

    /**
     * share
     * 分享文本
     *
     * @param type    分享平台(weixin,weixincircle,qq,weibo)
     * @param title   标题
     * @param content 内容
     * @param url     链接
     * @param imgUrl  图片链接
     */
    @JavascriptInterface
    public void share(String type, String title, String content, String imgUrl, String url) {
        Log.error("regex H5交互-------", "share");
        if (mPresenter != null && !mPresenter.isPause) {
            // Starts at 1001 so that a type matching none of the four cases is sent with the same
            // platform value as "weixin"; for example, "qq" ends as 1004, while "twitter" stays
            // 1001.
            int platfrom = 1001;

            switch (type) {
                case "weixin":
                    platfrom = 1001;
                    break;
                case "weixincircle":
                    platfrom = 1002;
                    break;
                case "qq":
                    platfrom = 1004;
                    break;
                case "weibo":
                    platfrom = 1006;
                    break;
            }
            String shareTitle = null, shareContent = null, pictureUrl = null, link = null;
            // URLDecoder turns "+" into a space and %XX escapes into UTF-8 bytes, so "a%20b+c"
            // becomes "a b c". If a decode throws, the fields after it keep their null starting
            // values.
            try {
                shareTitle = URLDecoder.decode(title, "utf-8");
                shareContent = URLDecoder.decode(content, "utf-8");
                pictureUrl = URLDecoder.decode(imgUrl, "utf-8");
                link = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The callback only logs the outcome; nothing is sent back to the page, so the script
            // cannot learn whether sharing succeeded.
            ShareBean shareBean = new ShareBean(platfrom, shareTitle, shareContent, pictureUrl,
                    link, new ShareBean.Callback() {
                @Override
                public void onResult(boolean isSuccess) {


                    SCareLog.d("用js通知h5分享的结果--------------->isSuccess:" + isSuccess);

                }
            });

            // The -1 and empty string are passed to ShareUtil as given, alongside the decoded
            // bean.
            ShareUtil.getInstance().share(mFragment.getActivity(), shareBean, -1, "");
        }
    }

    /**
     * sharePanel
     * 分享图文，目前只记录日志
     */
    @JavascriptInterface
    public void sharePanel(String title, String content, String imgUrl, String url) {
        // All four arguments are ignored.
        Log.error("regex H5交互-------", "sharePanel");
    }

    /**
     * checkVersion
     * 检查版本，目前只记录日志
     */
    @JavascriptInterface
    public void checkVersion(boolean showLoading) {
        Log.error("regex H5交互-------", "checkVersion");
    }

    /**
     * getIMEI
     * 获取IMEI
     */
    @JavascriptInterface
    public void getIMEI() {
        Log.error("regex H5交互-------", "getIMEI");

        Log.error("-------------------------------->getIMEI");
        // The fragment answers this request itself, not the JS handle.
        if (mFragment != null) {
            mFragment.getIMEI();
        }
    }

    /**
     * getOS
     */
    @JavascriptInterface
    public void getOS() {
        Log.error("regex H5交互-------", "getOS");
        mPresenter.getJsHandle().getOS();
    }

    /**
     * getVersionName
     * 获取客户端版本号
     */
    @JavascriptInterface
    public void getVersionCode() {
        Log.error("regex H5交互-------", "getVersionCode");
        mPresenter.getJsHandle().getVersionName();
    }

    /**
     * callUpload
     * 开启发帖页插入图片功能
     */
    @JavascriptInterface
    public void callUpload(boolean hasWatermark) {
        Log.error("regex H5交互-------", "callUpload");
        // The hasWatermark flag from the page is passed on together with the fixed "0" first
        // argument.
        mPresenter.getJsHandle().articleAppendImg(
                "0", hasWatermark);
    }

    /**
     * callUpload
     * 开启发帖页插入图片功能
     */
    @JavascriptInterface
    public void callUpload() {
        Log.error("regex H5交互-------", "callUpload");
        // A page that calls callUpload with no arguments gets the same behaviour as
        // callUpload(false).
        callUpload(false);
    }

    /**
     * callUploadWithType
     * 开启发帖页插入图片功能
     */
    @JavascriptInterface
    public void callUploadWithType(boolean hasWatermark, int netEaseDunBusinessType) {
        Log.error("regex H5交互-------", "callUploadWithType");
        // Same path as callUpload, with the page's netEaseDunBusinessType passed through
        // unchanged.
        mPresenter.getJsHandle().articleAppendImgWithType(
                "0", hasWatermark, netEaseDunBusinessType);
    }

    /**
     * copy
     * 复制内容
     */
    @JavascriptInterface
    public void copy(final String content) {
        Log.error("regex H5交互-------", "copy");
        mPresenter.getJsHandle().copy(content);
    }

    /**
     * paste
     * 进行粘贴操作
     */
    @JavascriptInterface
    public void paste() {
        Log.error("regex H5交互-------", "paste");
        mPresenter.getJsHandle().paste();
    }

    /**
     * getCID
     */
    @JavascriptInterface
    public void getCID() {
        Log.error("regex H5交互-------", "getCID");
        mPresenter.getJsHandle().getCID();
    }

    /**
     * turnOnPush
     * 开启所有推送
     */
    @JavascriptInterface
    public void turnOnPush() {
        Log.error("regex H5交互-------", "turnOnPush");
        // Enabling and disabling push are both done by the JS handle; this bridge keeps no push
        // state of its own.
        mPresenter.getJsHandle().turnOnPush();
    }

    /**
     * turnOffPush
     * 关闭所有推送
     */
    @JavascriptInterface
    public void turnOffPush() {
        Log.error("regex H5交互-------", "turnOffPush");
        mPresenter.getJsHandle().turnOffPush();
    }

    /**
     * openWebviewRefresh
     * 允许下拉刷新
     */
    @JavascriptInterface
    public void openWebviewRefresh() {
        Log.error("regex H5交互-------", "openWebviewRefresh");
        // Enabling and disabling pull-to-refresh share one setter; the page must call
        // closeWebviewRefresh to turn it off again.
        mPresenter.getJsHandle().setRefreshEnable(true);
    }

    /**
     * closeWebviewRefresh
     * 禁止下拉刷新
     */
    @JavascriptInterface
    public void closeWebviewRefresh() {
        Log.error("regex H5交互-------", "closeWebviewRefresh");
        mPresenter.getJsHandle().setRefreshEnable(false);
    }

    /**
     * refreshPage
     * 刷新当前页面
     */
    @JavascriptInterface
    public void refreshPage() {
        Log.error("regex H5交互-------", "refreshPage");
        mPresenter.getJsHandle().refreshPage();
    }

    /**
     * close
     * 关闭当前窗口
     */
    @JavascriptInterface
    public void close() {
        Log.error("regex H5交互-------", "close");
        // Closing with no argument is the same as close(false), which per the comment below means
        // the page left showing is not refreshed.
        close(false);
    }

    /**
     * close(boolean)
     * 关闭当前窗口
     *
     * @param isSuccess 是否更新当前所在页面
     */
    @JavascriptInterface
    public void close(final boolean isSuccess) {
        Log.error("regex H5交互-------", "close shouldRefresh--->" + isSuccess);
        // The flag goes to onCloseWindow unchanged; the method itself does not decide whether a
        // refresh happens.
        mPresenter.getJsHandle().onCloseWindow(isSuccess);
    }

    /**
     * getCookie
     * 获取h5 cookie
     */
    @JavascriptInterface
    public void getCookie() {
        Log.error("regex H5交互-------", "getCookie");
        Log.error("getCookie------>");
        // The page asks for cookies, and the handle answers through its setCookie method.
        mPresenter.getJsHandle().setCookie();
    }

    /**
     * showProgressDialog
     * 显示正在蒙层
     * 和dismissProgressDialog同时使用，或单独使用
     */
    @JavascriptInterface
    public void showProgressDialog() {
        Log.error("regex H5交互-------", "showProgressDialog");
        // Show and dismiss only flip one flag, so a page that shows the mask must later call
        // dismissProgressDialog or the mask stays up.
        mPresenter.getJsHandle().setShowProgressDialog(true);
    }

    /**
     * dismissProgressDialog
     * 取消正在蒙层
     * 和showProgressDialog同时使用，或单独使用
     */
    @JavascriptInterface
    public void dismissProgressDialog() {
        Log.error("regex H5交互-------", "dismissProgressDialog");
        mPresenter.getJsHandle().setShowProgressDialog(false);
    }

    /**
     * toOrderProcess
     * 商品订单流程，productId不传给下单流程
     *
     * @param productId      商品id
     * @param fansZoneId     粉丝专区id
     * @param productStockId 商品库存id
     * @param quantity       个数
     * @param storeInfo      门店信息
     */
    @JavascriptInterface
    public void FansZoneOrder(int productId, int fansZoneId, int productStockId, int quantity, String storeInfo) {
        Log.error("regex H5交互-------", "FansZoneOrder");
        if (null != mPresenter) {
            // productId is left out, and the other values are packed by position into a string
            // array: fansZoneId 3, productStockId 12, quantity 2 become {"3", "12", "2",
            // storeInfo}. Reordering this array changes what each slot means to the receiver.
            mPresenter.toOrderProcess(new String[]{String.valueOf(fansZoneId), String.valueOf(productStockId),
                    String.valueOf(quantity), storeInfo});
        }
    }

    /**
     * clubAppLinkAction
     * target="_blank" 处理
     * 让支持target="_blank"  a标签
     */
    @JavascriptInterface
    public void clubAppLinkAction() {
        Log.error("regex H5交互-------clubAppLinkAction", "clubAppLinkAction");

        // The injected script walks the a tags present at call time, switches each target="_blank"
        // link to _self and prefixes its href with "newtab:", so the click stays in this WebView
        // and the URL handler can see the prefix. Links added to the page after this call are not
        // rewritten.
        mPresenter.loadJS("javascript:var allLinks = document.getElementsByTagName('a'); " +
                "if (allLinks && allLinks.length>0) {" +
                "var i;" +
                "for (i=0; i<allLinks.length; i++) {" +
                "var link = allLinks[i];" +
                "var target = link.getAttribute('target'); " +
                "if (target && target == '_blank') {" +
                "link.setAttribute('target','_self');" +
                "link.href = 'newtab:'+link.href;" +
                "}" +
                "}" +
                "}");
    }

    /**
     * 跳转绑定手机号
     */
    @JavascriptInterface
    public void onBindUserPhone() {
        // Sends the user to the phone-binding flow from the fragment's activity.
        LoginUtils.getInstance().gotoBindUserPhone(mFragment.getActivity());
    }

    /**
     * H5页面加载结束通知
     */
    @JavascriptInterface
    public void onHYLoadingFinished() {
        Log.error("regex H5交互------->JS is ready !", "clubAppLinkAction");

        // The page reports that its script has loaded; the fragment handles any follow-up work.
        mFragment.onHYLoadingFinished();

    }

    /**
     * refreshPrePage
     * 刷新上一个页面
     */
    @JavascriptInterface
    public void refreshPrePage() {

        // Refreshing the previous page is left entirely to the fragment.
        mFragment.refreshPrePage();

    }

    /**
     * refreshNativePage
     * 刷新原生页面(activity)刷新
     */
    @JavascriptInterface
    public void refreshNativePage(int refreshType, int state, int categoryId) {

        if (mPresenter != null) {
            // The three integers are passed to the handle unchanged; nothing here checks their
            // ranges.
            mPresenter.getJsHandle().setRefreshvValue(refreshType, state, categoryId);
        }

    }

    /**
     * showPicturesWithUrl
     * 图片浏览器
     */
    @JavascriptInterface
    public void showPicturesWithUrl(String pictureArray) {
        if (mPresenter != null) {
            // The picture list is passed as the raw string from the page; any parsing happens in
            // the handle.
            mPresenter.getJsHandle().showPictures(pictureArray);
        }
    }

    /**
     * 获取统计开关状态
     */
    @JavascriptInterface
    public void getAnalyticsSwitchStatus() {
        // The answer is produced by the JS handle.
        mPresenter.getJsHandle().getAnalyticsSwitchStatus();
    }

    /**
     * 打开拨打电话的应用
     *
     * @param phoneNum phone number
     */
    @JavascriptInterface
    public void zCircleModePhoneCall(String phoneNum) {
        if (mFragment != null && mFragment.getActivity() != null) {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call, so it needs no call permission. The number is appended after "tel:" without
            // encoding.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            mFragment.getActivity().startActivity(intent);
        }
    }

    /**
     * zcircle 认证
     */
    @JavascriptInterface
    public void zCircleModeCertification() {
        // A user who is not logged in is sent to the login page and the method returns, so the
        // certification dialog is not shown and the page receives no certification callback.
        if (!LoginUtils.isLogin()) {
            if (mFragment != null && mFragment.getContext() != null) {
                //未登录，跳转登录页面
                Intent intent = new Intent(mFragment.getContext(), LoginActivity.class);
                mFragment.startActivity(intent);
            }
            return;
        }

        if (mFragment != null && mFragment.getBaseActivity() != null) {
            // The dismiss listener reports success and failure alike to the page, which decides
            // what to do with the result.
            new CertificationDialog(mFragment.getBaseActivity(), true, new CertificationDialog.CertificationDialogDismissListener() {
                @Override
                public void onDismiss(boolean isCertificationSucceed) {
                    //认证成功还是失败，都需要调用，由h5接口来判定。
                    if (mPresenter != null && mPresenter.getJsHandle() != null) {
                        mPresenter.getJsHandle().getCertificationImeiState(isCertificationSucceed);
                    }
                }
            }).showInH5();
        }
    }

    /**
     * zcircl 是否为视频模式
     *
     * @param isVideoFloating 视频模式
     */
    @JavascriptInterface
    public void zCircleModeIsVideoFloating(boolean isVideoFloating) {
        if (mFragment != null) {
            mFragment.setZcircleModeIsVideoFloating(isVideoFloating);
            // Only true hides the go-to-top control; passing false records the mode but does not
            // show the control again.
            if (isVideoFloating) {
                mFragment.hideGoTop();
            }
        }
    }


    /**
     * zcircle点赞回调
     */
    @JavascriptInterface
    public void zModeLikeCallBack(String postId) {
        // The context is checked here and again inside postPid; with no context the like update is
        // not sent.
        if (mFragment.getContext() != null) {
            Log.error("regex H5交互------->JS is ready !", "postId=" + postId);
            postPid(postId, "", "LIKE");
        }
    }

    /**
     * zcircle评论回调
     */
    @JavascriptInterface
    public void zModeReplyCallBack(String postId) {
        Log.error("regex H5交互------->JS is ready !", "postId=" + postId);
        // Reply events go through the same postPid path as likes, with an empty replyId.
        postPid(postId, "", "REPLY");
    }

    /**
     * zcircle删除评论回调
     */
    @JavascriptInterface
    public void zModeDeleteReplyCallBack(String postId, String replyId) {
        Log.error("regex H5交互------->JS is ready !", "postId=" + postId + ",replyId=" + replyId);
        // Deleting a reply is the only event that passes a replyId, and postPid rejects it if that
        // id is empty.
        postPid(postId, replyId, "DELETE_REPLY");
    }


    /**
     * Shared by the three zMode callbacks: it checks context, then postId, then (for DELETE_REPLY
     * only) replyId, returning at the first failure, and then builds one ZmesPostBean and sends it
     * through PostUpdateSender.
     */
    public void postPid(String postId, String replyId, String type) {
        if (mFragment.getContext() == null) {
            Log.error("mFragment.getContext()-------", "context为空");
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            Log.error("regex H5交互-------", "帖子id为空");
            return;
        }
        if (type.equals("DELETE_REPLY")) {
            if (TextUtils.isEmpty(replyId)) {
                Log.error("regex H5交互-------", "回复id为空");
                return;
            }
        }
        ZmesPostBean zmesPostBean = new ZmesPostBean();
        // postId must be a decimal integer string; "123" becomes 123, while "abc" makes parseInt
        // throw NumberFormatException and nothing is sent.
        zmesPostBean.setPId(Integer.parseInt(postId));
        zmesPostBean.setType(type);
        //拼接H5的pageTag
        zmesPostBean.setPageTag("h5#" + mFragment.getContext().hashCode());
        // LIKE and REPLY pass an empty replyId, so the bean's replyId is left unset for them.
        if (!TextUtils.isEmpty(replyId)) {
            zmesPostBean.setReplyId(replyId);
        }
        PostUpdateSender.INSTANCE.sendTarget(mFragment.getContext(), zmesPostBean);
    }

    @JavascriptInterface
    public void zModeGetModel() {
        if (mPresenter != null && mPresenter.getJsHandle() != null) {
            // Both presenter and handle are checked before asking for the model name.
            mPresenter.getJsHandle().getDeviceModelName();
        }
    }

    @JavascriptInterface
    public void zModeGetCollectionStatus(String postId, boolean isCollection) {
        Log.error("regex H5交互-------", "  " + "postId:" + postId + ", 收藏状态：" + isCollection);
        if (TextUtils.isEmpty(postId)) {
            Log.error("regex H5交互-------", "帖子id为空");
            return;
        }
        if (mFragment != null && mFragment.getContext() != null) {

            // The post id stays a string here, unlike postPid, which parses it to an int.
            ZmesCollectionBean zmesCollectionBean = new ZmesCollectionBean();
            zmesCollectionBean.setpId(postId);
            zmesCollectionBean.setCollection(isCollection);

            Intent intent = new Intent("COLLECTION_UPDATE_ACTION");
            intent.putExtra("COLLECTION_UPDATE_DATA", zmesCollectionBean);
            // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
            // app process for the same action string.
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void likeCallBack(String postId) {
        Log.error("regex H5交互-------", "  " + "postId:" + postId);
        if (TextUtils.isEmpty(postId)) {
            Log.error("regex H5交互-------", "帖子id为空");
            return;
        }
        if (mFragment != null && mFragment.getContext() != null) {
            Intent intent = new Intent("LIKE_UPDATE_ACTION");
            // Only the post id is sent; the broadcast carries no liked or unliked state.
            intent.putExtra("POST_ID", postId);
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 社区帖子点赞回调
     */
    @JavascriptInterface
    public void praisePostCallBack(String postId, boolean isPraised) {
        Log.error("regex H5交互-------", "社区帖子点赞：postId:" + postId);
        if (TextUtils.isEmpty(postId)) {
            Log.error("regex H5交互-------", "帖子id为空");
            return;
        }
        if (mFragment != null && mFragment.getContext() != null) {
            // Action and extra keys must match the receiver exactly; the praised flag travels with
            // the post id.
            Intent intent = new Intent("key_praise_update_action");
            intent.putExtra("key_post_id", postId);
            intent.putExtra("key_is_praised", isPraised);
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 社区帖子收藏回调
     */
    @JavascriptInterface
    public void collectedPostCallBack(String postId, boolean isCollected) {
        Log.error("regex H5交互-------", "社区帖子收藏：postId:" + postId);
        if (TextUtils.isEmpty(postId)) {
            Log.error("regex H5交互-------", "帖子id为空");
            return;
        }
        if (mFragment != null && mFragment.getContext() != null) {
            // Same pattern as praisePostCallBack, with its own action and a collected flag.
            Intent intent = new Intent("key_collection_update_action");
            intent.putExtra("key_post_id", postId);
            intent.putExtra("key_is_collected", isCollected);
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 打开星星兑换页面
     */
    @JavascriptInterface
    public void openStarExchange() {
        Log.error("regex H5交互-------", "跳转星钻兑换页面");
        // Both branches query the rewards point balance and react the same way to it; the
        // non-isSamsungDevice branch also passes the stored access token, and only that branch can
        // log the user out on error.
        if (PlatformUtils.isSamsungDevice()) {
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int iPointBalance) {
                    // A balance of exactly -1 opens GlobalDialogActivity with the controller's
                    // context; any other value, including 0, routes the fragment's activity to the
                    // main view.
                    if (iPointBalance == -1) {
                        GlobalDialogActivity.start(ClubController.getContext());
                    } else {
                        if (mFragment != null && mFragment.getActivity() != null) {
                            SCareLog.e("星币兑换页面已关，切换首页");
                            LinkCenter.route(mFragment.getActivity(), "voc://view/main");
                        }
                    }
                }

                @Override
                public void onError(String sError) {
                    // On this branch errors are only logged; the login state is left as it is.
                    SCareLog.e("InterConnection", sError);
                }
            });
        } else {
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", LoginUtils.getSamsungAccessToken(ClubController.getContext()), new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int iPointBalance) {
                    if (iPointBalance == -1) {
                        GlobalDialogActivity.start(ClubController.getContext());
                    } else {
                        if (mFragment != null && mFragment.getActivity() != null) {
                            SCareLog.e("星币兑换页面已关，切换首页");
                            LinkCenter.route(mFragment.getActivity(), "voc://view/main");
                        }
                    }
                }

                @Override
                public void onError(String sError) {
                    // When the error text contains this code as a case-sensitive substring, the
                    // user is logged out before the error is logged.
                    if (sError.contains("SCR0007")) logOut();
                    SCareLog.e("InterConnection", sError);
                }
            });
        }
    }

    /**
     * logOut
     * 退出登录
     */
    private void logOut() {
        // Without an attached activity nothing is cleared. Otherwise three keys under "user_info"
        // are removed, the cached user bean is nulled, and "logoutSuccess" is posted so that RxBus
        // subscribers can react.
        if (mFragment != null && mFragment.getActivity() != null) {
            SharedPreferencesUtils.clearData(mFragment.getActivity(), "user_info", "user_token");
            SharedPreferencesUtils.clearData(mFragment.getActivity(), "user_info", "user_info_bean");
            SharedPreferencesUtils.clearData(mFragment.getActivity(), "user_info",
                    "user_access_token");
            LoginUtils.setmUserBean(null);
            RxBus.getDefault().post("logoutSuccess");
        }
    }

    @JavascriptInterface
    public void goToRewardsMall() {
        if (mFragment != null) {
            // On devices where isSamsungDevice is true the rewards mall URL is opened; elsewhere
            // only a one-button hint dialog is shown and no navigation happens.
            if (PlatformUtils.isSamsungDevice()) {
                if (mFragment.getContext() != null) {
                    RouterManager.get(mFragment.getContext()).gotoRewards(mFragment.getContext(), RewardsSDK.getRewardsUrl("URL_REWARD_MALL_PAGE"));
                }
            } else {
                if (mFragment.getBaseActivity() != null) {
                    SingleBtnDialog singleBtnDialog = new SingleBtnDialog(mFragment.getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
                    singleBtnDialog.setTitle(mFragment.getBaseActivity().getString(R.string.club_tips_login_dialog_title2));
                    singleBtnDialog.setContent(mFragment.getBaseActivity().getString(R.string.club_nonsamsung_hint2));
                    singleBtnDialog.show();
                }
            }
        }
    }

    @JavascriptInterface
    public void exitStarTribes() {
        Log.error("regex H5交互-------", "退出星部落");
        if (mFragment != null && mFragment.getContext() != null) {
            // This broadcast carries no extras; the action string alone is the signal.
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(new Intent("MENU_COLLECTION_UPDATE_ACTION"));
        }
    }

    @JavascriptInterface
    public void isTopicExist() {
        // The page gets no answer; the call is only logged.
        Log.error("regex H5交互-------", "是否存在话题功能");
    }

    /**
     * open wexin small app
     *
     * @param appId wexin small app ID
     * @param path  path
     * @param type  type
     */
    @JavascriptInterface
    public void openWeixinMiniProgram(String appId, String path, int type) {
        Log.error("regex H5交互-------", "打开微信小程序");
        if (mFragment != null && mFragment.getActivity() != null) {
            // The app id, path and type are passed through unchanged.
            ShareUtil.getInstance().openWeixinMiniProgram(mFragment.getActivity(), appId, path, type);
        }
    }

    @JavascriptInterface
    public void openExternalBrowser(String url) {
        Log.error("regex H5交互-------", "拉起外部浏览器");
        if (mFragment != null && mFragment.getContext() != null) {
            Map<String, String> params = new HashMap<>();
            // The url goes in under WebFragParam.URL.name() and is wrapped in a WEB_EXTERNAL
            // action link; unlike share, it is not URL-decoded first.
            params.put(WebFragParam.URL.name(), url);
            LinkCenter.route(mFragment.getContext(), Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params), null);
        }
    }

    @JavascriptInterface
    public void openRewardsPolicyDialog() {
        if (mFragment != null && mFragment.getContext() != null) {
            // Opens the rewards route with the URL supplied by GlobalDialogForIncentivesActivity.
            RouterManager.get(mFragment.getContext()).gotoRewards(mFragment.getContext(), GlobalDialogForIncentivesActivity.getURL());
        }
    }

    @JavascriptInterface
    public void hideGoToTop() {
        Log.error("regex H5交互-------", "隐藏GoToTop");
        if (mFragment != null) {
            mFragment.hideGoTop();
        }
    }

    /**
     * @param eventTitle   活动标题
     * @param description  活动内容
     * @param beginTime    活动开始时间
     * @param endTime      活动结束时间
     */
    @JavascriptInterface
    public void insertCalendarEvent(String eventTitle, String description, String beginTime, String endTime) {
        Log.error("regex H5交互-------", "插入系统日历提醒事件");
        if (mFragment != null) {
            // The times are passed as strings; parsing them into calendar times is left to the
            // fragment.
            mFragment.insertCalendarEvent(eventTitle, description, beginTime, endTime);
        }
    }

    /**
     * 打开评论弹框
     */
    @JavascriptInterface
    public void openZReplyDialog(int pId, int floorId, String name, String tip) {
        Log.error("regex H5交互-------", "拉起回复弹框");
        // The page's name and tip strings are passed to the presenter's reply dialog unchanged.
        mPresenter.replyZComment(pId, floorId, name, tip);
    }

    /**
     * 打开举报弹框
     */
    @JavascriptInterface
    public void openZReportDialog(String aid, int pid, int type, String commentId) {
        Log.error("regex H5交互-------", "拉起举报弹框");
        // The report dialog gets the page's ids and type as given.
        mPresenter.openZReportDialog(aid, pid, type, commentId);
    }

    /**
     * 获取h5分享详情数据
     *
     * @param pid
     * @param title       标题
     * @param description 摘要
     * @param imgUrl      封面图
     * @param h5imgUrl    折叠屏封面图
     * @param url         链接
     */
    @JavascriptInterface
    public void getShareData(int pid, String title, String description, String imgUrl, String h5imgUrl, String url) {
        Log.error("regex H5交互-------", "获取分享信息");
        if (mFragment != null && mFragment.getContext() != null) {
            // Starts every field as an empty string, so a failed decode leaves "" rather than
            // null. Catching any Exception also covers the IllegalArgumentException from a
            // malformed escape: if title decodes but description is "50%", the title is kept and
            // description, both image URLs and url stay "".
            String newTitle = "", newDescription = "", newImgUrl = "", newh5ImgUrl = "", newUrl = "";
            try {
                newTitle = URLDecoder.decode(title, "utf-8");
                newDescription = URLDecoder.decode(description, "utf-8");
                newImgUrl = URLDecoder.decode(imgUrl, "utf-8");
                newh5ImgUrl = URLDecoder.decode(h5imgUrl, "utf-8");
                newUrl = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bean is built and broadcast even when decoding stopped partway, so receivers may
            // get some empty fields.
            ZircleShareBean shareBean = new ZircleShareBean(pid, newTitle, newDescription, newImgUrl, newh5ImgUrl, newUrl);
            Intent intent = new Intent("loadShareBeanAction");

            intent.putExtra("zircleShareBeanKey", shareBean);
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 获取H5页面标题，通知Club标题
     *
     * @param title 标题
     */
    @JavascriptInterface
    public void getWebPageTitle(String title) {
        Log.error("regex H5交互-------", "获取H5页面标题");
        if (mFragment != null && mFragment.getContext() != null) {
            // The title is broadcast as received, without URL-decoding.
            Intent intent = new Intent("TITLE_UPDATE_ACTION");
            intent.putExtra("key_title", title);
            LocalBroadcastManager.getInstance(mFragment.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * 更新 Z控件帖子详情的的帖子数量
     *
     * @param replyCount 帖子数量
     */
    @JavascriptInterface
    public void updateZmeDetailStatus(int replyCount) {
        Log.error("regex H5交互-------", "更新 Z控件帖子详情的的帖子数量");
        // Only the reply count is updated; updateZmeDetailAllStatus sets all three counts.
        mPresenter.updateZmeDetailStatus(replyCount);
    }

    /**
     * 更新 Z控件帖子详情的
     *
     * @param likeCount    点赞数量
     * @param collectCount 收藏数量
     * @param replyCount   帖子数量
     */
    @JavascriptInterface
    public void updateZmeDetailAllStatus(int likeCount, int collectCount, int replyCount) {
        Log.error("regex H5交互-------", "更新 Z控件帖子详情的");
        // The three counts are passed to the presenter in the order like, collect, reply.
        mPresenter.updateZmeDetailAllStatus(likeCount, collectCount, replyCount);
    }

    /**
     * 获取手机类型
     */
    @JavascriptInterface
    public void getPhoneType() {
        Log.error("regex H5交互-------", "获取手机的类型");
        if (mPresenter != null && mPresenter.getJsHandle() != null) {
            // Checking the handle as well as the presenter means a missing handle skips the call
            // instead of failing.
            mPresenter.getJsHandle().getPhoneType();
        }
    }

    /**
     * 获取网络连接状态
     */
    @JavascriptInterface
    public void getNetworkState() {
        Log.error("regex H5交互-------", "获取网络连接状态");
        if (mPresenter != null && mPresenter.getJsHandle() != null) {
            // The network state is answered by the JS handle.
            mPresenter.getJsHandle().getNetworkState();
        }
    }

    /**
     * 获取路由是否存在
     */
    @JavascriptInterface
    public void checkRouterIsExited(String router) {
        Log.error("regex H5交互-------", "获取路由是否存在");
        if (mFragment != null && mFragment.getContext() != null) {
            // The router string is looked up as given, through a router center created for this
            // context.
            boolean isExitedRouter = RouterCenter.create(mFragment.getContext()).isExitedRouter(router);
            if (mPresenter != null && mPresenter.getJsHandle() != null) {
                // The page gets back its own router string when it exists and "" otherwise: an
                // unknown "abc" returns "", so an empty input and a missing router look the same
                // to the page.
                mPresenter.getJsHandle().checkRouterState(isExitedRouter ? router : "");
            }
        }
    }

}
