/*
 * Turns a "/zmepostimage/flag/images" route into an intent that opens the ZME post screen with a
 * list of images and an "other" flag. The image part is URL-decoded and split on "/zmepostimage/".
 * Routing is refused while the child model is on; a successful route always logs a usability event
 * and a click-stream page view.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;


import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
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
 * ZME载入图片帖子
 */
public class ZmePostImageRegex extends BaseRegex {
    @Override
    public String getRegexString() {
        return "/zmepostimage/([A-Za-z]+)/([\\s\\S]*)";
    }

    @Override
    public Intent route() {
        if (!isMatch())
            return null;
        // Posting is blocked while the child model is on.
        if (ChildModelUtils.isChildModelEnabled()) {
            ChildModelUtils.getInstance().openChildModelHome();
            String warningTips = ContextProvider.context.getString(R.string.child_model_post_warning_tips);
            ToastUtil.showToast(ContextProvider.context, Toast.LENGTH_SHORT, warningTips);
            return null;
        }
        ArrayList<String> images = new ArrayList<>();
        // The pattern allows letters only, so this group is never a path segment.
        String isOther = getMatcher().group(1);
        // The matcher reads the address lowercased; the image paths keep their case as given.
        String img = getAddress().replace(getServerUrl(), "").substring(getMatcher().start(2), getMatcher().end(2));
        // True only for the exact text "true"; any other letters give false.
        boolean message_other = isOther != null && isOther.equals("true");
        if (img == null) {
            return null;
        }
        try {
            img = URLDecoder.decode(img, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SCareLog.d("ZmePostImageRegex" + e.getMessage());
            return null;
        }
        // For example "a.jpg/zmepostimage/b.jpg" becomes two entries; an empty image part gives
        // one empty string.
        String[] img_souce_list = img.split("/zmepostimage/");
        SCareLog.d("ZmePostImageRegex：decode---" + img);
        images.addAll(Arrays.asList(img_souce_list));

        Intent intent = new Intent();
        // The images go in as an ArrayList, which Intent stores as a Serializable extra.
        intent.putExtra("key_z_post_image", images);
        intent.putExtra("key_z_post_image_other", message_other);
        intent.setClass(getContext(), ZmePostActivity.class);

        UsabilityLogger.eventLog("SBSC32",null);
        ClickStreamAnalytics.getInstance().sendEvent(ClickStreamAnalyticsValue.getEventId("app.smsng.zmeBlankAnalysis.page.view"));
        return intent;
    }

    public ZmePostImageRegex(Context context, String url) {
        super(context, url);
    }
}
