/*
 * Connects a hybrid web page to native Android features. Most public methods gather a native
 * value, such as the OS, app version, clipboard text, push registration id, login cookies, device
 * model or network state. They send it back by building a "javascript:" URL that calls a named
 * page function, and pass that URL to presenter.loadJS. The image methods chain an RxJava picker
 * observable into an upload observable, then return the uploaded URL to the page as JSON built by
 * UploadImageResult. The class also keeps per-post refresh values, which setRefreshvValue writes
 * and getRefreshvValue reads back as a Bundle.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.utils.NotifySwitchManager;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtil;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class JSHandle {
    /**
     * Every reply and UI action goes through this presenter. Most methods dereference it, and the
     * view it returns, without a null check, so it must be set before the page calls in.
     */
    private HybirdWebBaseFragmentPresenter presenter;
    /**
     * -1 means the page never reported this value; getRefreshvValue passes -1 through unchanged,
     * so readers must treat it as "no change".
     */
    private int mPid = -1;
    private int mComment = -1;
    private int mBrowse = -1;
    /**
     * Only setRefreshvValue with type 3 changes this, and only to true; nothing in this class
     * resets it.
     */
    private boolean mDelete = false;

    public JSHandle(HybirdWebBaseFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replies with fixed data, so the page's getOS function always receives {"os":"android"}.
     */
    public void getOS() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getOS");
        String json = "{\"os\":" + "\"android\"}";
        // Produces javascript:getOS({"os":"android"}); the JSON is passed as an object literal,
        // not a quoted string.
        String jsContent = new StringBuilder().append("javascript:").append("getOS").append("(").append(json).append(")").toString();
        presenter.loadJS(jsContent);
    }

    /**
     * The reply calls the page function getVersionCode even though it carries the version name.
     */
    public void getVersionName() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getVersionName");
        String appVersionName = SystemUtil.getAPPVersionName();
        if (TextUtils.isEmpty(appVersionName)) {
            // An empty version name is replaced with "1.0.1", so the page never receives an empty
            // value.
            appVersionName = "1.0.1";
        }
        // JSONObject.quote adds the quotes and escapes quotes and backslashes, so a name of 3.2
        // yields {"versionCode":"3.2"} as a valid JS literal.
        String json = "{\"versionCode\":" + JSONObject.quote(appVersionName) + "}";
        String jsContent = "javascript:getVersionCode" + "(" + json + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * Lets the user pick one image, uploads it with business type 0, and answers the page's getURL
     * function with the image JSON. It returns silently, with no reply to the page, when there is
     * no activity or fid is empty.
     */
    public void articleAppendImg(final String fid, final boolean waterMark) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "articleAppendImg");
        final IBaseView baseView = presenter.getHybirdWebView();
        BaseActivity baseActivity = null;
        // instanceof is false for a null activity, so this single check also filters out a missing
        // activity.
        if (baseView != null && baseView.getBaseActivity() instanceof Context) {
            baseActivity = baseView.getBaseActivity();
        }
        if (baseActivity == null || TextUtils.isEmpty(fid)) {
            return;
        }
        // The picker is started on the main thread because it opens UI; the result handlers also
        // run there because they touch the view and the web page.
        createImgPickerObs(baseActivity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, ObservableSource<ArrayList<String>>>() {
                    @Override
                    public ObservableSource<ArrayList<String>> apply(String path) throws Exception {
                        if (!StringUtil.isEmpty(path) && presenter != null) {
                            setShowProgressDialog(true);
                            // Integer.valueOf throws on a non-numeric fid. Inside flatMap that
                            // exception becomes an onError, so the user sees its message through
                            // the error consumer below.
                            UploadImageBean uploadImageBean = new UploadImageBean(path, "", waterMark
                                    , Integer.valueOf(fid), "");
                            return createUploadImgObservable(baseView.getBaseActivity(), uploadImageBean);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> path) throws Exception {
                        // The upload succeeds with a list of URLs; only the first is used, and an
                        // empty list shows the localized upload-failure message instead.
                        if (path.size() > 0) {
                            String imgUrl = path.get(0);
                            String json = new UploadImageResult(imgUrl).toJson();
                            // The JSON is wrapped in single quotes, so the page receives it as a
                            // string. For example:
                            // javascript:getURL('{"State":true,"Data":{"Error":"","ErrorType":0,"fileurl":"<url>","CommPostId":0}}').
                            String jsContent = "javascript:getURL(" + "'" + json + "'" + ")";
                            presenter.loadJS(jsContent);
                        } else {
                            baseView.showMsg(SystemUtil.getCompatString(R.string.club_h5_upload_image_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any picker, parse or upload error ends the refresh indicator and shows
                        // the throwable's message, which for upload failures is the server text
                        // from uploadFaile.
                        setShowProgressDialog(false);
                        baseView.showMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * 发图,带类型
     *
     * @param netEaseDunBusinessType 上传类型
     */
    public void articleAppendImgWithType(final String fid, final boolean waterMark
            , final int netEaseDunBusinessType) {
        // Same pick-upload-reply flow as articleAppendImg; the only difference is that
        // netEaseDunBusinessType goes to the upload instead of the fixed 0.
        Log.verbose("regex H5\u4ea4\u4e92-------", "articleAppendImgWithType");
        final IBaseView baseView = presenter.getHybirdWebView();
        BaseActivity baseActivity = null;
        if (baseView != null && baseView.getBaseActivity() instanceof Context) {
            baseActivity = baseView.getBaseActivity();
        }
        if (baseActivity == null || TextUtils.isEmpty(fid)) {
            return;
        }
        createImgPickerObs(baseActivity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, ObservableSource<ArrayList<String>>>() {
                    @Override
                    public ObservableSource<ArrayList<String>> apply(String path) throws Exception {
                        if (!StringUtil.isEmpty(path) && presenter != null) {
                            setShowProgressDialog(true);
                            UploadImageBean uploadImageBean = new UploadImageBean(path, "", waterMark
                                    , Integer.valueOf(fid), "");
                            return createUploadImgWithTypeObservable(baseView.getBaseActivity(), uploadImageBean
                                    , netEaseDunBusinessType);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> path) throws Exception {
                        if (path.size() > 0) {
                            String imgUrl = path.get(0);
                            String json = new UploadImageResult(imgUrl).toJson();
                            String jsContent = "javascript:getURL(" + "'" + json + "'" + ")";
                            presenter.loadJS(jsContent);
                        } else {
                            baseView.showMsg(SystemUtil.getCompatString(R.string.club_h5_upload_image_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setShowProgressDialog(false);
                        baseView.showMsg(throwable.getMessage());
                    }
                });
    }

    /**
     * Emits exactly one path when the user picks an image, and completes without emitting when
     * nothing usable was picked. After a pick it does not complete, and it never signals an error
     * itself.
     */
    private Observable<String> createImgPickerObs(final Context context) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                ImagePicker.with(context)
                        .setTotalCount(1, SystemUtil.getCompatString(R.string.club_h5_choose_one_picture_at_most))
                        .setCallback(new ImagePickerCallback() {
                            @Override
                            public void onImgPickFinish(int pickType, Bitmap bitmap, String cameraImgPath, List<String> mPhotos) {
                                String imgPath = null;
                                // 1: album, 2: camera
                                if (pickType == 1 && !StringUtils.isNullOrZero(mPhotos)) {
                                    imgPath = mPhotos.get(0);
                                } else if (pickType == 2) {
                                    imgPath = cameraImgPath;
                                }
                                if (!StringUtil.isEmpty(imgPath)) {
                                    Log.error("createImgPickerObs", "imgPath----------->" + imgPath);
                                    e.onNext(imgPath);
                                } else {
                                    Log.error("createImgPickerObs", "imgPath----------->onComplete");
                                    e.onComplete();
                                }
                            }
                        }).start();
            }
        });
    }

    /**
     * Adapts UploadImgUtil's callback API to an Observable, always using business type 0. Success
     * emits the URL list with onNext and never calls onComplete; failure emits onError.
     */
    public Observable<ArrayList<String>> createUploadImgObservable(final BaseActivity activity, final UploadImageBean uploadImageBean) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                UploadImgUtil.uploadImg(activity, uploadImageBean, 0, new UploadImgUtil.OnUpLoadListener() {
                    @Override
                    public void uploadFaile(String msg) {
                        // The failure message becomes the Throwable's message, which the
                        // subscribers in articleAppendImg display to the user.
                        emitter.onError(new Throwable(msg));
                    }

                    @Override
                    public void uploadSuccess(ArrayList<String> urls) {
                        emitter.onNext(urls);
                    }
                });
            }
        });
    }

    /**
     * 发图,带类型
     */
    public Observable<ArrayList<String>> createUploadImgWithTypeObservable(final BaseActivity activity
            , final UploadImageBean uploadImageBean, final int netEaseDunBusinessType) {
        // Same callback-to-Observable adapter as createUploadImgObservable, but it forwards the
        // caller's business type to the upload.
        return Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                UploadImgUtil.uploadImg(activity, uploadImageBean, netEaseDunBusinessType
                        , new UploadImgUtil.OnUpLoadListener() {
                            @Override
                            public void uploadFaile(String msg) {
                                emitter.onError(new Throwable(msg));
                            }

                            @Override
                            public void uploadSuccess(ArrayList<String> urls) {
                                emitter.onNext(urls);
                            }
                        });
            }
        });
    }

    public void copy(final String content) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "copy");
        // The clipboard write is posted with zero delay, so it runs on the web view's message
        // queue and not on the thread that invoked the bridge.
        presenter.getHybirdWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) presenter.getHybirdWebView().getBaseActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // Surrounding whitespace is trimmed before copying.
                cmb.setText(content.trim());
            }
        }, 0);
    }

    public void paste() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "paste");
        // Unlike copy, this reads the clipboard directly on the calling thread.
        ClipboardManager cmb = (ClipboardManager) presenter.getHybirdWebView().getBaseActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        CharSequence clipText = cmb.getText();
        // A clipboard with no text becomes "", and text such as "  hi " becomes
        // {"clipboardContent":"hi"}.
        String text = clipText == null ? "" : clipText.toString().trim();
        String json = "{\"clipboardContent\":" + JSONObject.quote(text) + "}";
        String jsContent = "javascript:getPaste" + "(" + json + ")";
        presenter.loadJS(jsContent);
    }

    public void getCID() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getCID");
        // The CID is looked up in three places in order: the default preferences key "sppId", then
        // the club preference "key_spp_reg_id", then CommonConfig.SppRegId.
        String cid = PreferenceManager.getDefaultSharedPreferences(
                CommonData.getInstance().getAppContext()).getString("sppId", null);

        // A blank or whitespace-only value counts as missing, so lookup falls through to the next
        // source.
        if (cid == null || cid.trim().equals("")) {
            cid = SharedPreferencesUtils.getString(ClubController.getContext(),
                    "key_spp_reg_id", "");
        }

        if (cid == null || cid.trim().equals("")) {
            cid = CommonConfig.SppRegId;
        }

        String json = "{\"cid\":" + JSONObject.quote(cid) + "}";
        String jsContent = "javascript:getCID" + "(" + json + ")";
        presenter.loadJS(jsContent);
    }

    public void goBack() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "goBack");
        presenter.goBack();
    }

    public void turnOnPush() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "turnOnPush");
        // The push switch change is posted to the view's queue with zero delay and affects only
        // the COMMUNITY notification type.
        presenter.getHybirdWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.COMMUNITY, true);
            }
        }, 0);
    }

    public void turnOffPush() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "turnOffPush");
        presenter.getHybirdWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.COMMUNITY, false);
            }
        }, 0);
    }

    public void setRefreshEnable(boolean enable) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "setRefreshEnable");
        presenter.setRefreshEnable(enable);
    }

    public void refreshPage() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "refreshPage");
        presenter.reloadPage();
    }

    /**
     * Only false has an effect: it calls refreshComplate on the view's queue. Passing true posts a
     * runnable that does nothing.
     */
    public void setShowProgressDialog(final boolean isShow) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "setShowProgressDialog");
        final HybirdWebBaseFragmentContract.IHybirdWebView view = presenter.getHybirdWebView();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShow) {
                    view.refreshComplate();
                }
            }
        }, 0);
    }

    /**
     * 登陆后的回调
     */
    public void onPostLogin() {
        // Cookies are synced before the login state is read, so the page gets the state after
        // login.
        Log.verbose("regex H5\u4ea4\u4e92-------", "onPostLogin");
        presenter.syncCookie();
        boolean isLogin = LoginUtils.isLogin();
        // Logged in gives NegativeLoginCallback(1,"<cookies>"); logged out gives
        // NegativeLoginCallback(0,) with an empty second argument.
        String jsContent = "javascript:NegativeLoginCallback"
                + "(" + (isLogin ? "1" : "0") + ","
                + (isLogin ? JSONObject.quote(LoginUtils.getCookies()) : "") + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 回复后的回调
     */
    public void onPostReply(boolean isSuccess, String id) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "onPostReply");
        // The success flag is sent as the quoted string '1' or '0' and the id as a JSON string.
        // For example, success with id 42 gives NegativeReplyCallback('1',"42").
        String jsContent = "javascript:NegativeReplyCallback"
                + "(" + (isSuccess ? "'1'" : "'0'") + "," + JSONObject.quote(id) + ")";
        presenter.loadJS(jsContent);
    }

    public void onCloseWindow(boolean openListView) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "onCloseWindow");
        // openListView is passed unchanged to the presenter, which decides what to show after
        // closing.
        presenter.close(openListView);
    }

    public void setCookie() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "setCookie");
        // Sends an empty string when the user is logged out or has no cookies, so the page always
        // receives a string argument.
        String cook = LoginUtils.isLogin() && !TextUtils.isEmpty(LoginUtils.getCookies()) ? LoginUtils.getCookies() : "";
        String jsContent = "javascript:NegativeGetTokenCallback" + "(" + JSONObject.quote(cook) + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * @param type 1、评论 ；2、浏览 3、删除
     * @param pid
     */
    public void setRefreshvValue(int type, int num, int pid) {
        // pid is overwritten on every call, including unknown types, while other counts keep
        // earlier values. For example, calling (1,5,42) leaves pid 42, comment 5, browse -1 and
        // delete unchanged.
        mPid = pid;
        if (type == 1) {
            mComment = num;
        } else if (type == 2) {
            mBrowse = num;
        } else if (type == 3) {
            mDelete = true;
        }
    }

    /**
     * Builds a new Bundle with the keys "pid", "comment", "browse" and "delete"; values never set
     * stay -1 or false.
     */
    public Bundle getRefreshvValue() {
        Bundle b = new Bundle();
        b.putInt("pid", mPid);
        b.putInt("comment", mComment);
        b.putInt("browse", mBrowse);
        b.putBoolean("delete", mDelete);
        return b;
    }

    public void showPictures(String s) {
        // Passes the page's string to the presenter unchanged, without logging or parsing it.
        presenter.gotoShowPicturesPage(s);
    }

    /**
     * 获取是否打开Analytics开关
     */
    public void getAnalyticsSwitchStatus() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getAnalyticsSwitchStatus");
        // The preference defaults to true when unset, and the boolean is inlined unquoted, e.g.
        // NegativeGetAnalyticsSwitchStatus(true).
        String jsContent = "javascript:NegativeGetAnalyticsSwitchStatus"
                + "(" + SharedPreferencesUtils.getBoolean(ClubController.getContext(), "isOpenAnalyticsSwitch", true) + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 获取imei是否认证成功的状态
     */
    public void getCertificationImeiState(boolean isCertifiactionSucceed) {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getCertificationImeiState");
        // The boolean is inlined as a bare JS literal, true or false.
        String jsContent = "javascript:NegativeGetIMEIState"
                + "(" + isCertifiactionSucceed + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 获取手机型号
     */
    public void getDeviceModelName() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getDeviceModelName");
        String jsContent = "javascript:NegativeGetModelCallback"
                + "("
                + JSONObject.quote(String.valueOf(DeviceUtil.getDeviceModelName())) + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 获取手机类型
     */
    public void getPhoneType() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getPhoneType");
        String jsContent = "javascript:NegativeGetPhoneTypeCallback"
                + "("
                + JSONObject.quote(String.valueOf(presenter.getPhoneType())) + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 获取网络状态
     */
    public void getNetworkState() {
        Log.verbose("regex H5\u4ea4\u4e92-------", "getNetworkState");
        String jsContent = "javascript:NegativeGetNetworkStateCallback"
                + "("
                + "'" + NetworkUtil.isNetworkAvailable() + "')";
        presenter.loadJS(jsContent);
    }

    /**
     * 检测路由是否存在
     */
    public void checkRouterState(String macAddress) {
        // The log tag says checkRouterIsExited. The mac address is echoed back quoted as given,
        // and a null becomes "null".
        Log.verbose("regex H5\u4ea4\u4e92-------", "checkRouterIsExited");
        String jsContent = "javascript:NegativeCheckRouterState"
                + "("
                + JSONObject.quote(String.valueOf(macAddress)) + ")";
        presenter.loadJS(jsContent);
    }

    /**
     * 返回给JS的图片基本信息
     */
    private static class UploadImageResult {
        @SerializedName("State")
        @Expose
        boolean state = true;

        @SerializedName("Data")
        @Expose
        ImageInfo imageInfo;

        UploadImageResult(String imgUrl) {
            this.imageInfo = new ImageInfo(imgUrl);
        }

        /**
         * A new Gson is created on each call; output uses the keys State and Data, with Data
         * holding the ImageInfo keys.
         */
        String toJson() {
            Gson gson = new Gson();
            return gson.toJson(UploadImageResult.this);
        }
    }

    /**
     * 图片信息
     */
    private static class ImageInfo {
        @SerializedName("Error")
        @Expose
        String error;
        @SerializedName("ErrorType")
        @Expose
        int errorType;
        @SerializedName("fileurl")
        @Expose
        String imageUrl;
        @SerializedName("CommPostId")
        @Expose
        int commentPostId;

        /**
         * Only the URL varies; Error is "", ErrorType is 0 and CommPostId is 0, so the page can
         * read every key without checking for nulls.
         */
        ImageInfo(String imgUrl) {
            this.imageUrl = imgUrl;
            error = "";
            errorType = 0;
            commentPostId = 0;
        }
    }

}
