/*
 * Presenter behind a hybrid web fragment. It restores the page URL from a Bundle and loads it into
 * the view, appending Adobe visitor data unless a dialog title was saved. It also listens on RxBus
 * for login, token and logout events so it can refresh the page's cookies. Its public methods
 * carry out page actions such as reloads, JavaScript calls, screen launches and Messenger
 * broadcasts. Reply and order requests made while logged out are parked in fields and replayed by
 * onAuthResult after a "loginSuccess" event. onCreate must run before initUrl, because the bus
 * callback uses the JSHandle that onCreate creates.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import stubs.platform.SemConfiguration;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.adobe.mobile.Visitor;
import com.samsung.android.voc.club.bean.post.ContentDetailBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.fanszone.OrderProcessActivity;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserModel;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.mine.ShowPhotoListActivity;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivity;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HybirdWebBaseFragmentPresenter extends BasePresenter<HybirdWebBaseFragmentContract.IHybirdWebView> {
    /**
     * Bundle key for the title string. saveData writes it and initUrl reads it; a non-empty value
     * makes initUrl load the URL unchanged.
     */
    public static String KEY_TITLE_DIALOG="key_title_dialog";
    protected String url;
    private String titleStr;
    private Disposable mDisposable;
    private JSHandle jsHandle;
    /**
     * postId and commentId hold a reply request made while logged out, as strings. onAuthResult
     * needs both to be non-null before it opens the reply page.
     */
    private String postId;
    private String commentId;
    /**
     * Order parameters saved by toOrderProcess when the user is not logged in; onAuthResult
     * replays and then clears them.
     */
    private String[] orderParam;
    public ContentDetailBean contentDetailBean;

    /**
     * Draft reply text. It is kept when CustomInputDialog is dismissed so that reopening the
     * dialog shows it again, and it is emptied after a successful post.
     */
    private String mContent = "";

    public void initUrl(Bundle savedInstanceState) {
        // With a null Bundle nothing is loaded and no bus callback is registered.
        if(savedInstanceState == null)
            return;
        url = savedInstanceState.getString("key_url");
        // A missing URL closes the screen by a back press instead of loading an empty page; the
        // cast requires the view to be a BaseFragment.
        if(TextUtils.isEmpty(url)){
            ((BaseFragment)mView).getActivity().onBackPressed();
            return;
        }
        mView.showTitle(false,null);
        titleStr = savedInstanceState.getString(KEY_TITLE_DIALOG);
        // For example, titleStr "Help" loads url as is, while a null or empty titleStr loads
        // Visitor.appendToURL(url).
        if(!TextUtils.isEmpty(titleStr)){
            mView.loadUrl(url);
        }else {
            mView.loadUrl(Visitor.appendToURL(url));
        }

        // Registration happens only on the path where a URL was actually loaded.
        registerCallback();
    }

    public void saveData(Bundle outState) {
        outState.putString("key_url", url);
        outState.putString(KEY_TITLE_DIALOG, titleStr);
    }

    @Override
    public void onDestroy() {
        // Disposing the subscription stops bus events from reaching this presenter and its view
        // after destruction.
        unregisterCallback();
    }

    private void registerCallback() {
        //全局通知
        if(mDisposable == null) {
            mDisposable = RxBus.getDefault().toObservable(String.class)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            // Strings other than these three are ignored. On login, the page is
                            // told first and then any parked reply or order action is replayed.
                            switch (s) {
                                case "loginSuccess":
                                    KLog.e("registerCallback------>RXBUS_LOG_IN");
                                    getJsHandle().onPostLogin();
                                    onAuthResult(true);
                                    break;
                                case "sendMsgSuccess":
                                    KLog.e("registerCallback------>RXBUS_REFRESH_TOKEN");
                                    getJsHandle().setCookie();
                                    break;
                                case "logoutSuccess":
                                    KLog.e("registerCallback------>RXBUS_LOG_OUT");
                                    syncCookie();
                                    break;
                            }
                        }
                    });
        }
    }
    private void unregisterCallback() {
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void syncCookie() {
        // Cookies are pushed only when logged in with a non-empty cookie string; otherwise they
        // are reset. This is why a logout event clears the web session.
        if(LoginUtils.isLogin() && !TextUtils.isEmpty(LoginUtils.getCookies())) {
            mView.setUserCookie(url, LoginUtils.getCookies(), LoginUtils.getUserToken(mView.getBaseActivity()), LoginUtils.getInstance().getClientUUID());
        } else {
            clearUserCookie();
        }
    }

    public void clearUserCookie() {
        mView.resetUserCookie();
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        jsHandle = new JSHandle(this);
    }

    public HybirdWebBaseFragmentContract.IHybirdWebView getHybirdWebView(){
        return mView;
    }

    public void reloadPage() {
        // The reload goes through the view's postDelayed with a zero delay rather than being
        // called directly; setRefreshEnable and goBack follow the same pattern.
        mView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mView.reload();
            }
        }, 0L);
    }

    public void setRefreshEnable(final boolean enable) {
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.setRefreshEnable(enable);
            }
        }, 0L);
    }


    public void goBack() {
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.getBaseActivity().onBackPressed();
            }
        }, 0L);
    }

    public void close(boolean refresh) {
        mView.close(refresh);
    }

    public JSHandle getJsHandle() {
        return jsHandle;
    }

    public void loadJS(final String js) {
       loadJS(js,0);
    }

    public void loadJS(final String js,long delay) {
        // Only non-empty scripts starting with "javascript:" are evaluated. For example,
        // "alert(1)" is dropped without notice, as is any script when the view is null.
        if(mView != null && !TextUtils.isEmpty(js) && js.startsWith("javascript:")) {
            Log.error("--------------------loadJS----------------->"+js);
            mView.evaluateJavascript(js, null, delay);
        }
    }

    public void toOrderProcess(String[] orderParam) {
        // When logged in, the order page opens at once; otherwise the parameters are saved and
        // nothing is launched until a login event arrives.
        if(LoginUtils.isLogin()) {
            gotoOrderProcessPage(orderParam);
            return;
        }else{
            this.orderParam=orderParam;
        }
    }

    public void toReply(final BaseActivity activity, final int postId, final int commentId) {
        Log.verbose("regex H5交互-------","reply");
        if(LoginUtils.isLogin()) {
            Log.verbose("regex H5交互-------","toReply登录");
            // A logged-in user also needs a bound phone: if bound, the reply page opens; if not,
            // the phone binding screen opens.
            LoginUtils.getInstance().isBindingPhone(activity, new LoginUtils.PhoneBindingListener() {
                @Override
                public void isBinding() {
                    gotoReplyPage(postId, commentId);
                }

                @Override
                public void noBinding() {
                    gotoPhoneBindingPage();
                }
            });
        } else {
            Log.verbose("regex H5交互-------","toReply没登录");
            // The ints are stored as strings and parsed back with Integer.valueOf in onAuthResult.
            this.postId=String.valueOf(postId);
            this.commentId=String.valueOf(commentId);
        }
    }

    public void onAuthResult(boolean isSuccess) {
        if(!isSuccess) {
            return;
        }
        try{
        // A pending reply takes priority over a pending order, so one login event replays at most
        // one of them and leaves the other stored.
        if(postId != null && commentId != null) {
                gotoReplyPage(Integer.valueOf(postId), Integer.valueOf(commentId));
                commentId = null;
                postId = null;
        } else if(orderParam != null) {
            gotoOrderProcessPage(orderParam);
            orderParam = null;
        }

        }catch (Exception e){

        }
    }

    protected void gotoReplyPage(int postId, int commentId) {
        if(mView != null) {
            // Request code 3 marks the result coming back from the replies screen.
            mView.doNextForResult(RepliesActivity.class,
                    new Intent()
                            .putExtra("Pid",postId)
                            .putExtra("commentId",commentId),
                    3);
        }
    }

    private void gotoPhoneBindingPage() {
        if(mView != null) {
            mView.doNext(PhoneBindingActivity.class, new Intent(), false);
        }
    }

    private void gotoOrderProcessPage(String[] orderParam) {
        if(mView != null) {
            mView.doNext(OrderProcessActivity.class, new Intent().putExtra("orderParam",orderParam), false);
        }
    }

    public String getUrl() {
        return url;
    }

    boolean isPause;
    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }

    public void gotoShowPicturesPage(String json) {
        if(mView != null) {
            // The current page URL is passed along with the picture JSON.
            mView.doNext(ShowPhotoListActivity.class, new Intent().putExtra("postUrl", url).putExtra("json", json), false);
        }
    }
    public void replyZComment( int pId, int commentId, String username, String floor) {
        // Inside ZmeDetailActivity the activity shows its own reply dialog; elsewhere a
        // CustomInputDialog is opened with the saved draft.
        if(mView.getBaseActivity() instanceof ZmeDetailActivity) {
            ((ZmeDetailActivity)mView.getBaseActivity()).showReplyOwnerDialog(pId, username, commentId, floor);
            return;
        }
        CustomInputDialog dialog = CustomInputDialog.getInstance(username,mContent,floor);
        dialog.setDismissDialogListener(new CustomInputDialog.DismissDialogListener() {
            @Override
            public void onDismissDialogListener(String content) {
                // Dismissing without posting keeps the typed text for the next time the dialog
                // opens.
                mContent =content;
            }

            @Override
            public void onPostDialogListener(String content) {
                new ZpremierInsideBrowserModel().repliesPost(pId, commentId, null, content, null, new HttpEntity<ResponseData<RepliesActivityBean>>() {
                    @Override
                    public void onSuccess(ResponseData<RepliesActivityBean> data) {
                        // After a successful post the draft is cleared, a toast shows the
                        // response, and the page is told through onPostReply with the comment id
                        // as a string.
                        mContent = "";
                        BlueToastUtil.showSocialToast(mView.getBaseActivity(),data);
                        getJsHandle().onPostReply(true ,commentId+"");
                    }

                    @Override
                    public void onError(String desc) {
                        // On error the description is shown as a short toast and the draft is
                        // kept.
                        ToastUtil.toastS(mView.getBaseActivity(),desc);
                    }

                    @Override
                    public void onFinish() {
                    }
                },null);
            }
        });
        dialog.show(mView.getBaseActivity().getSupportFragmentManager(),null);

    }

    public void openZReportDialog(String detailUrl,int obId,int obType,String content){
        mView.openZReportDialog(detailUrl,obId,obType,content);
    }

    public void updateZmeDetailStatus(int replyCount){
        // The reply count is broadcast under a string key for any Messenger listener registered
        // with that key.
        Messenger.getDefault().send(replyCount,"KEY_MESSAGE_UPDATE_REPLY_COUNT");
    }

    public void updateZmeDetailAllStatus(int likeCount, int collectCount , int replyCount){
        // Three separate messages are sent, one per counter, in the order like, collect, reply.
        Messenger.getDefault().send(likeCount,"KEY_MESSAGE_UPDATE_LIKE_COUNT");
        Messenger.getDefault().send(collectCount,"KEY_MESSAGE_UPDATE_COLLECT_COUNT");
        Messenger.getDefault().send(replyCount,"KEY_MESSAGE_UPDATE_REPLY_COUNT");
    }


    public int getPhoneType(){
        // Builds a bit mask: 2 for a foldable, plus 1 when the display device type is 0, and 4 for
        // a tablet. For example, a foldable with type 0 gives 2|1 = 3, a tablet gives 4, and a
        // plain phone gives 0.
        int net=0;
        if(SecUtilityWrapper.isFoldDevice()){
           net=net|2;
           int type= SemConfiguration.semDisplayDeviceType(CommonData.getGlobalContext().getResources().getConfiguration());
           if(type==0){
               //mainscreen
               net=net|1;
           }
        }

        if(SecUtilityWrapper.isTabletDevice()){
            net=net|4;
        }
        KLog.i("getPhoneType "+net);
        return net;
    }

}
