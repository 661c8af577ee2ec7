/*
 * Receives shared images and forwards them as one deep link, closing without showing content of
 * its own. handlerData walks the launching intent's streams, appends each accepted image path
 * followed by "/postwithimage/", and sets containNonPicType to "1" for any item that is not an
 * image file. initView UTF-8-encodes the result, builds the postwithimage/3/<flag>/<paths> route,
 * and starts it with ACTION_VIEW in a new task before finishing. handlerData has to complete
 * before the URL is assembled, since both methods share the flag.
 */
package com.samsung.android.voc.club.ui.post;

import android.content.Intent;
import android.net.Uri;
import android.view.View;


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

/**
 * 这个只是用来接受分享数据并进行跳转
 * "voc://view/galaxyclub?url=postwithimage/3/${containNonPicType}/${encodedPaths}"
 */

public class PostVocMainBlankActivity extends BaseMvpActivity {
    private final String TAG = PostVocMainBlankActivity.class.getName();
    /**
     * Reads "0" until handlerData rejects an item, then stays "1" for the rest of the activity,
     * even if other paths were accepted.
     */
    private String containNonPicType = "0";

    @Override
    public int getLayoutId() {
        return 2131558554;
    }

    @Override
    public void initView() {
        // Called before the URL is built because it also decides containNonPicType.
        String imageList = handlerData(getIntent());
        SCareLog.d(TAG, imageList);
        String encodeData;
        try {
            // Turns every "/" into "%2F" so paths and separators stay in one segment, e.g.
            // "/p.png/postwithimage/" becomes "%2Fp.png%2Fpostwithimage%2F"; with no accepted
            // images the URL ends in "/".
            encodeData = URLEncoder.encode(imageList, "UTF-8");
            SCareLog.d(TAG, "encode---" + encodeData);
            String imagePostUrl = "voc://view/galaxyclub?url=postwithimage/3/" + containNonPicType + "/" + encodeData;
            SCareLog.d("initDataFromGallery", imagePostUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(imagePostUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            // The relay closes immediately so it is not left behind the opened screen.
            finish();
        } catch (UnsupportedEncodingException e) {
            SCareLog.d(TAG, e.getMessage());
            ToastUtil.showToast(getBaseContext(), 0, "分享图片发生错误");
            finish();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are only passed to SensorsData tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    /**
     * 把分享来的图片路径拼接成以 "/postwithimage/" 分隔的字符串
     **/
    private String handlerData(Intent intent) {
        // Accepted paths /d/1.png and /d/2.png yield
        // "/d/1.png/postwithimage//d/2.png/postwithimage/", ending with a separator; with no
        // accepted paths the result is empty.
        StringBuilder dataBuilder = new StringBuilder();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // A URI whose text has neither "image" nor "Screenshot" is skipped without
                // touching the flag, unlike a path that fails isImageFile.
                if (imageUri != null && (imageUri.toString().contains("image")
                        || imageUri.toString().contains("Screenshot"))) {
                    String path = FileUtil.convertUriToPath(getBaseContext(), imageUri);
                    if (CommonUtil.isImageFile(path)) {
                        dataBuilder.append(path).append("/postwithimage/");
                    } else {
                        containNonPicType = "1";
                        SCareLog.d(TAG, "not normal type.path: " + path);
                    }
                }
            }
        }
        // Only one action can be present, so this runs instead of the single-share branch; every
        // listed URI is checked, with no URI text filter.
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris != null) {
                    for (int i = 0; i < imageUris.size(); i++) {
                        String path = FileUtil.convertUriToPath(getBaseContext(), imageUris.get(i));
                        boolean validatePath = CommonUtil.isImageFile(path);
                        if (validatePath) {
                            dataBuilder.append(path).append("/postwithimage/");
                        } else {
                            containNonPicType = "1";
                            SCareLog.d(TAG, "not normal type.path: " + path);
                        }
                    }
                }
            } else if (type.equals("*/*")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris != null) {
                    for (int i = 0; i < imageUris.size(); i++) {
                        String path = FileUtil.convertUriToPath(getBaseContext(), imageUris.get(i));
                        if (CommonUtil.isImageFile(path)) {
                            dataBuilder.append(path).append("/postwithimage/");
                        } else {
                            containNonPicType = "1";
                            SCareLog.d(TAG, "not image file.path: " + path);
                        }
                    }
                }
            }
        }

        return dataBuilder.toString();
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
}
