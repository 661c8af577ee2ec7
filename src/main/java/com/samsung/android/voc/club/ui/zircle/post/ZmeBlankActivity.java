package com.samsung.android.voc.club.ui.zircle.post;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.ui.mine.selectphoto.CommonUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.FileUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ZmeBlankActivity extends BaseMvpActivity{
    private final String TAG = ZmeBlankActivity.class.getSimpleName();
    /**
     * Becomes true as soon as any shared item fails the CommonUtil.d check or is not considered,
     * and is passed in the link so the target screen knows some items were dropped.
     */
    private boolean isContainOther = false;
    /**
     * Builds one string in which each accepted path is followed by the separator /zmepostimage/.
     * For two images this gives /sdcard/a.jpg/zmepostimage//sdcard/b.png/zmepostimage/. It returns
     * an empty string when the action or type is not handled or when no item passes.
     */
    private String handlerData(Intent intent) {
        StringBuilder paths = new StringBuilder();
        String action = intent.getAction();
        String type = intent.getType();
        // A single share is handled only for image/ MIME types. Any other type leaves the result
        // empty and does not set the flag.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) { //获取单张分享图片
                Uri imageUri = (Uri)intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    // A single shared image is only considered when its URI text contains "image"
                    // or "Screenshot". Any other URI is ignored and sets isContainOther.
                    if (imageUri.toString().contains("image") || imageUri.toString().contains("Screenshot")) {
                        String path = FileUtil.convertUriToPath(getBaseContext(), imageUri);
                        if (CommonUtil.isImageFile(path)) {
                            paths.append(path).append("/zmepostimage/");
                        } else {
                            isContainOther = true;
                            SCareLog.d(TAG, "not normal type.path: " + path);
                        }
                    } else {
                        isContainOther = true;
                        SCareLog.d(TAG, "not considered uri: " + imageUri);
                    }
                }
            }
        }
        // A multiple share is handled for image/ types and for the exact wildcard type. Both
        // branches apply the same check to each item and differ only in the log text.
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris != null) {
                    for(int i = 0; i < imageUris.size(); i++) {
                        // Every URI in the list is converted and checked. Unlike the single-share
                        // branch, there is no filter on the URI text here.
                        String path = FileUtil.convertUriToPath(getBaseContext(), imageUris.get(i));
                        if (CommonUtil.isImageFile(path)) {
                            paths.append(path).append("/zmepostimage/");
                        } else {
                            isContainOther = true;
                            SCareLog.d(TAG, "not normal type.path: " + path);
                        }
                    }
                }
            } else if (type.equals("*/*")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris != null) {
                    for(int i = 0; i < imageUris.size(); i++) {
                        String path = FileUtil.convertUriToPath(getBaseContext(), imageUris.get(i));
                        if (CommonUtil.isImageFile(path)) {
                            paths.append(path).append("/zmepostimage/");
                        } else {
                            isContainOther = true;
                            SCareLog.d(TAG, "not image file.path: " + path);
                        }
                    }
                }
            }
        }
        return paths.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zme_blank;
    }

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handlerData must run before the link is built, because it is the only place that sets
        // isContainOther.
        String inPathStr = handlerData(this.getIntent());
        SCareLog.d(TAG, inPathStr);
        try {
            // Encoding turns the slashes and other reserved characters in the paths into percent
            // escapes, so the whole path list travels as one part of the link.
            inPathStr = URLEncoder.encode(inPathStr, "UTF-8");
            SCareLog.d(TAG, "encode---"+inPathStr);
            // The link carries the flag as true or false, then the encoded paths. If nothing was
            // accepted, the link ends with the slash after the flag.
            Intent home = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/galaxyclub?url=/zmepostimage/" + isContainOther + "/" + inPathStr));
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            // The blank screen finishes right after starting the target, so it does not stay
            // behind it in the back stack.
            finish();
        } catch (UnsupportedEncodingException e) {
            SCareLog.d(TAG, e.getMessage());
            // On an encoding failure no link is started; the user sees an error toast and the
            // screen closes.
            ToastUtil.showToast(getBaseContext(), 0, "分享图片发生错误");
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks are only reported to the analytics tracker, and nothing else is done with them.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
