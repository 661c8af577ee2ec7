/*
 * Turns a "postwithimage/type/flag/images" route into an intent that opens the post editor
 * preloaded with images. The image part is URL-decoded and split on "/postwithimage/" into a list.
 * Routing is refused while the child model is on, and post types 1 and 3 log a usability event and
 * a click-stream page view.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;


import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ChildModelUtils;
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 载入图片帖子
 */
public class PostWithImageRegex extends BaseRegex {

    @Override
    public String getRegexString() {
        return "postwithimage/(\\d+)/(\\d+)/([\\s\\S]*)";
    }

    @Override
    public Intent route() {
        if (!isMatch())
            return null;
        // Posting is blocked while the child model is on.
        if (ChildModelUtils.isChildModelEnabled()) {
            ChildModelUtils.getInstance().openChildModelHome();
            ToastUtil.showToast(ContextProvider.context, Toast.LENGTH_SHORT, ContextProvider.context.getString(R.string.child_model_post_warning_tips));
            return null;
        }
        // Post type goes into the intent as a String, unlike the int "PostType" in the edit-post
        // route.
        String postType = getMatcher().group(1);
        String containImgStr = getMatcher().group(2);
        // The matcher reads the address lowercased; the image paths keep their case as given.
        String img = getAddress().replace(getServerUrl(), "").substring(getMatcher().start(3), getMatcher().end(3));
        if (img == null)
            return null;
        try {
            img = URLDecoder.decode(img, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SCareLog.d("PostWithImageRegex" + e.getMessage());
            return null;
        }
        // For example "a.jpg/postwithimage/b.jpg" becomes ["a.jpg", "b.jpg"]; an empty image part
        // gives a list holding one empty string.
        String[] img_source = img.split("/postwithimage/");
        SCareLog.d("ZmePostImageRegex：decode---" + img);
        Intent intent = new Intent();
        intent.putExtra("IS_FROM_GALLERY", true);
        intent.putExtra("PostType", postType);
        // True only when the second number is exactly "1"; "01" or "2" give false.
        intent.putExtra("CONTAIN_NON_PIC_TYPE", "1".equals(containImgStr));
        intent.putExtra("IMAGE_LIST", new ArrayList<>(Arrays.asList(img_source)));
        intent.setClass(getContext(), PostMainActivity3.class);

        //special event called when jump from local gallery.
        if ("1".equals(postType)) {
            UsabilityLogger.eventLog("SBSC33",null);
            ClickStreamAnalytics.getInstance().sendEvent(ClickStreamAnalyticsValue.getEventId("app.smsng.postMainAnalysis.page.view"));
        } else if ("3".equals(postType)) {
            UsabilityLogger.eventLog("SBSC34",null);
            ClickStreamAnalytics.getInstance().sendEvent(ClickStreamAnalyticsValue.getEventId("app.smsng.postVocMainAnalysis.page.view"));
        }
        return intent;
    }

    public PostWithImageRegex(Context context, String url) {
        super(context, url);
    }
}
