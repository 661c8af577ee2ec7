/*
 * Sends club content to WeChat, QQ, Qzone and Weibo through their SDKs, and opens WeChat mini
 * programs. share() handles link shares and shareImage() handles image shares. Both validate the
 * bean, log an analytics event and check that the target app is installed, then hand off to a
 * per-platform sender. Most senders load the image with Glide and send from the load callback. The
 * singleton keeps the last activity, callback, WeChat handle, Weibo handler and QQ flag between
 * calls, so the host must forward onNewIntent and onActivityResult for results to reach the
 * callback.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.bean.ShareResultBean;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil extends BaseModel {

    /**
     * Used instead of WX_APP_ID whenever DeviceInfo.isSepLiteAvailable reports true; the same
     * choice is repeated in every WeChat entry point.
     */
    private static final String WX_APP_ID_LITE = "YOUR_WECHAT_APP_ID_LITE";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Authority passed both to the Tencent SDK and to FileProvider in getFileUri, so both must
     * match the provider declared for the app.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.samsung.android.voc.provider";
    /**
     * Page label attached to every analytics share event raised in share() and shareImage().
     */
    private static final String SHARE_EVENT_PAGE = "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u5206\u4eab";

    /**
     * Created eagerly, so every caller shares one instance and the per-share fields below are
     * overwritten by whichever share ran last.
     */
    private static ShareUtil sShareUtil = new ShareUtil();

    /**
     * Recreated on each WeChat call; getFileUri reads it, so it must be assigned before that
     * helper runs.
     */
    private IWXAPI mApi = null;

    /**
     * Taken from the latest ShareBean; SDK listeners that fire later report to this field, not to
     * the bean that started their share.
     */
    private ShareBean.Callback mCallBack;
    /**
     * Set only for QQ and Qzone shares so onActivityResult forwards just those results to the
     * Tencent SDK.
     */
    private boolean mIsShareToQQ = false;
    /**
     * Read by the QQ listener to show toasts only while the activity is still alive.
     */
    private Activity mActivity;

    private ShareUtil() {

    }

    public static ShareUtil getInstance() {
        return sShareUtil;
    }

    /**
     * Scales the whole bitmap by separate x and y factors through a Matrix. For a 1000x800 source
     * with targets 500 and 400, both factors are 0.5, giving a 500x400 bitmap with filtering
     * enabled.
     */
    private Bitmap zoomImage(Bitmap bgimage, double newWidth,
                             double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Shares a web link. The URL is normalised and tagged with the platform, the matching sender
     * is called, and the share is optionally reported to the server. Types 1001 and 1002 go to
     * WeChat, 1003 and 1004 to QQ and Qzone, and 1006 to Weibo.
     */
    public void share(final Activity activity, final ShareBean shareBean, int topicId, String from) {
        if (activity == null || shareBean == null) {
            return;
        }
        // Stored before validation so that toasts and callbacks from an earlier share's listeners
        // now target this activity and callback.
        mActivity = activity;
        mCallBack = shareBean.getCallback();
        if (!shareBean.checkAvailable()) {
            Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!shareBean.getUrl().startsWith("http")) {
            if (!shareBean.getUrl().startsWith("/")) {
                shareBean.setUrl("/" + shareBean.getUrl());
            }
            shareBean.setUrl("https://" + CommonConfig.SERVER_HOST_APP + shareBean.getUrl());
        }
        String platform = null;
        String packageName = null;
        String tag = null;
        // Picks the display name for the install prompt, the package to probe and the snsfrom tag.
        // Types 1005 and 1007 only show a toast here and leave the package null.
        switch (shareBean.getShareType()) {
            case 1006:
                platform = activity.getString(R.string.club_share_sina);
                packageName = "com.sina.weibo";
                tag = "sina";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeibo());
                break;
            case 1007:
                Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_poco), Toast.LENGTH_SHORT).show();

                break;
            case 1001:
                platform = activity.getString(R.string.club_share_wechat);
                packageName = "com.tencent.mm";
                tag = "weixin";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeixin());
                break;
            case 1002:
                platform = activity.getString(R.string.club_share_wechat);
                packageName = "com.tencent.mm";
                tag = "weixin";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeixin());
                break;
            case 1005:
                Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_baidu), Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                platform = activity.getString(R.string.club_share_qq);
                packageName = "com.tencent.mobileqq";
                tag = "qzone";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByQQ());
                break;
            case 1004:
                platform = activity.getString(R.string.club_share_qq);
                packageName = "com.tencent.mobileqq";
                tag = "qzone";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByQQ());
                break;
        }
        // A null or missing package fails this check, so the install hint is shown and the
        // callback receives false before any SDK is touched.
        if (!isPackageAvailable(packageName, activity)) {
            ToastUtil.toastS(activity, activity.getString(R.string.club_no_install) + platform + ","
                    + activity.getString(R.string.club_install_remind) + platform);
            if (mCallBack != null) {
                mCallBack.onResult(false);
            }
            return;
        }
        // Runs after the URL is made absolute, so the tag is appended to the final URL that the
        // senders read.
        splitUrl(tag, shareBean);
        mIsShareToQQ = shareBean.getShareType() == 1003 || shareBean.getShareType() == 1004;
        // 上报分享记录用的平台编号
        int type = -1;
        switch (shareBean.getShareType()) {
            case 1001:
                shareToWeixin(activity, shareBean, 0);
                type = 1;
                break;
            case 1002:
                type = 2;
                shareToWeixin(activity, shareBean, 1);
                break;
            case 1006:
                type = 3;
                shareToSina(activity, shareBean);
                break;
            case 1003:
                shareToQQ(activity, shareBean);
                type = 4;
                break;
            case 1004:
                shareToQzone(activity, shareBean);
                type = 4;
                break;
        }

        // Reporting needs a positive topic id and a non-empty source; otherwise the share is not
        // logged. The request is started right after the SDK call, without waiting for the share
        // result.
        if (topicId > 0 && !TextUtils.isEmpty(from)) {
            updateSharedLog(topicId, "" + type, from);
        }

    }

    /**
     * Shares a single image rather than a link. Validation uses checkImageAvailable, and no URL
     * rewriting or server logging takes place. Weibo gets the image URL directly; the other
     * platforms get a file that Glide first downloads to its cache.
     */
    public void shareImage(final Activity activity, final ShareBean shareBean) {
        if (activity == null || shareBean == null) {
            return;
        }
        mActivity = activity;
        mCallBack = shareBean.getCallback();
        if (!shareBean.checkImageAvailable()) {
            Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        String platform = null;
        String packageName = null;
        switch (shareBean.getShareType()) {
            case 1006:
                platform = activity.getString(R.string.club_share_sina);
                packageName = "com.sina.weibo";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeibo());
                break;
            case 1007:
                Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_poco), Toast.LENGTH_SHORT).show();
                break;
            case 1001:
                platform = activity.getString(R.string.club_share_wechat);
                packageName = "com.tencent.mm";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeixin());
                break;
            case 1002:
                platform = activity.getString(R.string.club_share_wechat);
                packageName = "com.tencent.mm";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByWeixin());
                break;
            case 1005:
                Toast.makeText(ClubController.getContext(), activity.getString(R.string.club_share_no_baidu), Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                platform = activity.getString(R.string.club_share_qq);
                packageName = "com.tencent.mobileqq";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByQQ());
                break;
            case 1004:
                platform = activity.getString(R.string.club_share_qq);
                packageName = "com.tencent.mobileqq";
                EventApi.get().onShare(AnalyticsData.createByShare(activity, SHARE_EVENT_PAGE).setShareTypeByQQ());
                break;
        }
        if (!isPackageAvailable(packageName, activity)) {
            Toast.makeText(activity, activity.getString(R.string.club_no_install) + platform + ","
                    + activity.getString(R.string.club_install_remind) + platform, Toast.LENGTH_SHORT).show();
            if (mCallBack != null) {
                mCallBack.onResult(false);
            }
            return;
        }
        mIsShareToQQ = shareBean.getShareType() == 1003 || shareBean.getShareType() == 1004;
        if (shareBean.getShareType() == 1006) {
            shareImageToSina(activity, shareBean.getImg());
        } else {
            // downloadOnly hands back the cached file. The WeChat senders turn it into a path or a
            // content URI, while the QQ senders pass its absolute path. The switch reuses the type
            // codes from the dispatch above.
            Glide.with(activity).downloadOnly().load(shareBean.getImg()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    switch (shareBean.getShareType()) {
                        case 1001:
                            shareImageToWeixin(activity, resource, 0);
                            break;
                        case 1002:
                            shareImageToWeixin(activity, resource, 1);
                            break;
                        case 1003:
                            shareImageToQQ(activity, resource.getAbsolutePath());
                            break;
                        case 1004:
                            shareImageToQzone(activity, resource.getAbsolutePath());
                            break;
                    }
                }
            });
        }
    }

    private void splitUrl(String snsfrom, ShareBean shareBean) {
        if (TextUtils.isEmpty(snsfrom)) {
            return;
        }
        String url = shareBean.getUrl();
        if (url.contains("?")) {
            url += "&snsfrom=" + snsfrom;
        } else {
            url += "?snsfrom=" + snsfrom;
        }
        shareBean.setUrl(url);
    }

    /**
     * Linear scan of all installed packages for an exact name match. A null name never matches, so
     * it yields false.
     */
    private boolean isPackageAvailable(String packageName, Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a WeChat webpage message. type is the SDK scene: 0 for share type 1001 and 1 for
     * 1002. When an image URL is set, the request is sent from the Glide callback, so this returns
     * before the message is sent.
     */
    private void shareToWeixin(Activity activity, final ShareBean shareBean, int type) {
        if (DeviceInfo.isSepLiteAvailable(activity)) {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID_LITE, true);
        } else {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getText();
        msg.mediaObject = webpage;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        if (!TextUtils.isEmpty(shareBean.getImg())) {
            Glide.with(activity).asBitmap().load(shareBean.getImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // bmpToByteArray crops to a square and re-encodes until the thumbnail is at
                    // most 32 KB.
                    msg.thumbData = bmpToByteArray(resource);
                    mApi.sendReq(req);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // If the remote image fails, the bundled share_icon is compressed to 32 KB and
                    // used instead, so the share still goes out.
                    Bitmap thumpBmp = compressImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon), 32);
                    msg.setThumbImage(thumpBmp);
                    mApi.sendReq(req);
                }
            });
        } else {
            // With no image URL the icon is attached as decoded, without the 32 KB compression
            // used in the failure branch.
            Bitmap thumpBmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon);
            msg.setThumbImage(thumpBmp);
            mApi.sendReq(req);
        }
    }

    /**
     * Sends a local image file to WeChat. The WeChat handle is created before getFileUri because
     * that helper asks it for the installed WeChat API level. If no usable path comes back,
     * nothing is sent and the callback is not invoked.
     */
    private void shareImageToWeixin(Activity activity, File file, int type) {
        if (DeviceInfo.isSepLiteAvailable(activity)) {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID_LITE, true);
        } else {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        }
        String imagePath = getFileUri(activity, file);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imagePath;
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        mApi.sendReq(req);
    }

    /**
     * Tag plus the current millisecond count, for example "img" followed by the epoch millis; a
     * null tag yields only the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ link share with req_type 1. When the bean has no image, the bundled icon's
     * android.resource URI is used. The result comes back through onActivityResult to
     * mQZoneShareListener.
     */
    private void shareToQQ(Activity activity, ShareBean shareBean) {
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, ClubController.getContext(), FILE_PROVIDER_AUTHORITY);
        final Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 1);
        shareParams.putString("title", shareBean.getTitle());
        shareParams.putString("summary", shareBean.getText());
        shareParams.putString("targetUrl", shareBean.getUrl());
        if (!TextUtils.isEmpty(shareBean.getImg())) {
            shareParams.putString("imageUrl", shareBean.getImg());
        } else {
            shareParams.putString("imageUrl", getResourcesUri(activity, R.mipmap.share_icon));
        }
        shareParams.putString("appName", activity.getString(R.string.app_name_chn));
        mTencent.shareToQQ(activity, shareParams, mQZoneShareListener);
    }

    /**
     * QQ image share with req_type 5, pointing at the local file Glide downloaded.
     */
    private void shareImageToQQ(Activity activity, String imagePath) {
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, ClubController.getContext(), FILE_PROVIDER_AUTHORITY);
        final Bundle shareParams = new Bundle();
        shareParams.putString("imageLocalUrl", imagePath);
        shareParams.putInt("req_type", 5);
        shareParams.putString("appName", activity.getString(R.string.app_name_chn));
        mTencent.shareToQQ(activity, shareParams, mQZoneShareListener);
    }

    /**
     * Qzone link share; the SDK takes the image as a list, holding either the bean image or the
     * bundled icon URI.
     */
    private void shareToQzone(Activity activity, ShareBean shareBean) {
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, ClubController.getContext(), FILE_PROVIDER_AUTHORITY);
        ArrayList<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(shareBean.getImg())) {
            imgs.add(shareBean.getImg() + "");
        } else {
            imgs.add(getResourcesUri(activity, R.mipmap.share_icon));
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareBean.getTitle());
        params.putString("summary", shareBean.getText());
        params.putString("targetUrl", shareBean.getUrl());
        params.putStringArrayList("imageUrl", imgs);
        mTencent.shareToQzone(activity, params, mQZoneShareListener);
    }

    /**
     * Image share to Qzone with req_type 3, sent through publishToQzone rather than shareToQzone.
     */
    private void shareImageToQzone(Activity activity, String imagePath) {
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, ClubController.getContext(), FILE_PROVIDER_AUTHORITY);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imagePath + "");
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putStringArrayList("imageUrl", imgs);
        mTencent.publishToQzone(activity, params, mQZoneShareListener);
    }

    /**
     * Kept in a field because onNewIntent needs the same handler that sent the message in order to
     * read the Weibo result.
     */
    private WbShareHandler mWbShareHandler;

    /**
     * Builds a Weibo message with text and a webpage card whose thumbnail is compressed to 32 KB.
     * When an image URL is present, sending happens in the Glide callback. A load failure falls
     * back to the bundled icon, just like a missing URL.
     */
    private void shareToSina(Activity activity, ShareBean shareBean) {
        mWbShareHandler = new WbShareHandler(activity);
        mWbShareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = shareBean.getText();
        weiboMessage.textObject = textObject;
        final ImageObject imageObject = new ImageObject();
        final WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareBean.getTitle();
        mediaObject.description = shareBean.getText();
        mediaObject.actionUrl = shareBean.getUrl();
        mediaObject.defaultText = shareBean.getText();
        weiboMessage.mediaObject = mediaObject;
        // Both branches compress to the same 32 KB limit before calling shareMessage, so the card
        // always carries a thumbnail.
        if (!TextUtils.isEmpty(shareBean.getImg())) {
            Glide.with(activity).asBitmap().load(shareBean.getImg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageObject.setImageObject(compressImage(resource, 32));
                    mediaObject.setThumbImage(compressImage(resource, 32));
                    mWbShareHandler.shareMessage(weiboMessage, true);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon);
                    imageObject.setImageObject(compressImage(bitmap, 32));
                    mediaObject.setThumbImage(compressImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon), 32));
                    mWbShareHandler.shareMessage(weiboMessage, true);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon);
            imageObject.setImageObject(compressImage(bitmap, 32));
            mediaObject.setThumbImage(compressImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon), 32));
            mWbShareHandler.shareMessage(weiboMessage, true);
        }
    }

    /**
     * Image-only Weibo share. A loaded image is scaled by compressImageOpt toward roughly 500 KB
     * instead of being squeezed to the 32 KB thumbnail limit. Failure or an empty URL falls back
     * to the bundled icon at 32 KB.
     */
    private void shareImageToSina(Activity activity, String imageUrl) {
        mWbShareHandler = new WbShareHandler(activity);
        mWbShareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final ImageObject imageObject = new ImageObject();
        imageObject.identify = Utility.generateGUID();
        weiboMessage.imageObject = imageObject;
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageObject.setImageObject(compressImageOpt(resource));
                    mWbShareHandler.shareMessage(weiboMessage, true);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    imageObject.setImageObject(compressImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon), 32));
                    mWbShareHandler.shareMessage(weiboMessage, true);
                }
            });
        } else {
            imageObject.setImageObject(compressImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_icon), 32));
            mWbShareHandler.shareMessage(weiboMessage, true);
        }
    }

    /**
     * Must be called from the host activity's onNewIntent with the intent Weibo returns. Success
     * and failure reach mCallBack, while a cancel is only logged. Nothing happens unless a Weibo
     * share has created the handler.
     */
    public void onNewIntent(Intent intent) {
        if (mWbShareHandler != null) {
            mWbShareHandler.doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    SCareLog.e("onWbShareSuccess");
                    ToastUtil.toastS(ClubController.getContext(), ClubController.getContext().getString(R.string.club_share_success));
                    if (mCallBack != null) {
                        mCallBack.onResult(true);
                    }
                }

                @Override
                public void onWbShareCancel() {
                    SCareLog.e("onWbShareCancel");
                }

                @Override
                public void onWbShareFail() {
                    SCareLog.e("onWbShareFail");
                    if (mCallBack != null) {
                        mCallBack.onResult(false);
                    }
                }
            });
        }
    }

    /**
     * Must be called from the host activity's onActivityResult. The flag is cleared after one
     * forward, so later unrelated results are not passed to the Tencent SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mIsShareToQQ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mQZoneShareListener);
            mIsShareToQQ = false;
        }
    }

    /**
     * Shared by all four QQ and Qzone senders. Completion reports true, while errors and warnings
     * report false. A cancel only logs and leaves the callback unanswered.
     */
    IUiListener mQZoneShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            SCareLog.e("onCancel");
        }

        @Override
        public void onError(UiError uiError) {
            SCareLog.e("onError");
            if (mCallBack != null) {
                mCallBack.onResult(false);
            }
        }

        @Override
        public void onComplete(Object response) {
            SCareLog.e("onComplete");
            // Skips the toast when the stored activity is finishing or destroyed, since the SDK
            // may call back after the user has left the screen.
            if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                ToastUtil.toastS(mActivity, mActivity.getString(R.string.club_share_success));
            }
            if (mCallBack != null) {
                mCallBack.onResult(true);
            }
        }

        @Override
        public void onWarning(int code) {
            SCareLog.e("onWarning");
            // -19: 无分享权限
            if (code == -19) {
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    ToastUtil.toastS(mActivity, mActivity.getString(R.string.club_qq_no_authority));
                }
            }
            if (mCallBack != null) {
                mCallBack.onResult(false);
            }
        }
    };

    /**
     * Despite its name, maxWidth is a size limit in whole kilobytes. After a first encode at
     * quality 100, it re-encodes at 90, 80 … 10, then 9 … 1 until the size fits, then decodes the
     * last bytes. Integer division means 33,791 bytes counts as 32 KB and passes a limit of 32.
     */
    public Bitmap compressImage(Bitmap bitmap, int maxWidth) {
        if (bitmap == null) {
            return null;
        }
        int quality = 90;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // 按 KB 大小逐步降低质量
        while (outputStream.toByteArray().length / 1024 > maxWidth) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            if (quality > 10) {
                quality -= 10;
            } else if (quality > 1) {
                quality -= 1;
            } else {
                break;
            }
        }
        // The result is a new bitmap decoded from the JPEG bytes, so its memory size is unchanged;
        // only the JPEG detail is lost.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream, null, null);
        try {
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            SCareLog.e("compressImage: "+ e.getMessage());
        }

        return resultBitmap;
    }

    /**
     * Measures the quality-100 JPEG size in whole KB. Above 500, both sides are divided by the
     * square root of size/500 to cut the area in proportion. For example, 2000 KB gives scale 4,
     * so 1000x800 becomes 500x400. The stream is only used for measuring.
     */
    public Bitmap compressImageOpt(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        double imageSize = outputStream.toByteArray().length / 1024;
        if (imageSize > 500) {
            double scale = ((double) imageSize / (double) 500);
            bitmap = zoomImage(bitmap, (bitmap.getWidth() / Math.sqrt(scale)), (bitmap.getHeight() / Math.sqrt(scale)));
        }
        try {
            outputStream.close();
        } catch (Exception e) {
            SCareLog.e("compressImageOpt: "+ e.getMessage());
        }
        return bitmap;
    }

    private String getResourcesUri(Activity activity, int id) {
        Resources resources = activity.getResources();
        return "android.resource" + "://" +
                resources.getResourcePackageName(id) + "/" + resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
    }

    /**
     * Returns a FileProvider content URI when the installed WeChat reports an API level at or
     * above the threshold, after granting the WeChat package read access. It returns null if the
     * file is missing, and below the threshold the plain absolute path. It reads mApi, so the
     * handle must already exist.
     */
    private String getFileUri(Context context, File imgPath) {
        // 高版本微信通过 FileProvider 授权读取文件
        if (mApi.getWXAppSupportAPI() >= 0x27000D00) {
            if (imgPath != null && imgPath.exists()) {
                Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, imgPath);
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri.toString();
            }
            return null;
        }
        return imgPath.getAbsolutePath();
    }

    /**
     * Opens a WeChat mini program. It exits silently for a dead activity or an empty userName, and
     * shows the install hint when WeChat is missing. version 1 and 2 pass through as the program
     * type, and any other value maps to 0.
     */
    public void openWeixinMiniProgram(Activity activity, String userName, String path, int version) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        String weixinName = activity.getString(R.string.club_share_wechat);
        if (!isPackageAvailable("com.tencent.mm", activity)) {
            Toast.makeText(activity, activity.getString(R.string.club_no_install) + weixinName + ","
                    + activity.getString(R.string.club_install_remind) + weixinName, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (DeviceInfo.isSepLiteAvailable(activity)) {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID_LITE, true);
        } else {
            mApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        switch (version) {
            case 1:
                req.miniprogramType = 1; // 可选打开 开发版，体验版和正式版
                break;
            case 2:
                req.miniprogramType = 2; // 可选打开 开发版，体验版和正式版
                break;
            default:
                req.miniprogramType = 0; // 可选打开 开发版，体验版和正式版
                break;
        }
        mApi.sendReq(req);
    }

    // 缩略图大小上限，单位 KB
    private static final int THUMB_SIZE = 32;

    /**
     * Tries quality 100, then 90, 80 … 10, then 9 … 1, and stops once the bytes fit in THUMB_SIZE
     * KB (32,768 bytes). If quality 1 still does not fit, that last result is returned.
     */
    private static byte[] bmpToByteArray(Bitmap bmp) {
        int quality = 100;
        byte[] b = bmpToByteArray(bmp, 100);
        while (b.length > THUMB_SIZE * 1024) {
            if (quality > 10) {
                quality -= 10;
            } else {
                quality -= 1;
            }
            if (quality <= 0) {
                break;
            }
            b = bmpToByteArray(bmp, quality);
        }
        return b;
    }

    /**
     * Crops to a square whose side is the shorter edge, taken from the top-left corner. For
     * example, 300x500 becomes 300x300. It then draws into an RGB_565 bitmap and encodes JPEG at
     * the given quality. Any alpha is dropped by the RGB_565 target.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, int quality) {
        byte[] result = null;
        int w, h;
        if (bmp.getHeight() > bmp.getWidth()) {
            w = bmp.getWidth();
            h = bmp.getWidth();
        } else {
            w = bmp.getHeight();
            h = bmp.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawBitmap(bmp, rect, rect, null);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            SCareLog.e("bmpToByteArray: "+ e.getMessage());
        }
        return result;
    }

    /**
     * Reports the topic id as a string, the platform code and the source to the server. The
     * handlers are empty, so neither success nor failure affects the share or the callback.
     */
    private void updateSharedLog(int topicId, String shareType, String from) {
        getApiService().updateSharedLog(topicId + "", shareType, from)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<ShareResultBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onSuccess(ResponseData<ShareResultBean> shareResultBeanResponseData) {

                    }
                });
    }

}
