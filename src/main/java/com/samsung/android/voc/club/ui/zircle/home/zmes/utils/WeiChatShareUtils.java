/*
 * Opens a share dialog for a post from one shared instance. shareWeichat passes each text field
 * through checkString, wraps the fields in a ShareBean together with a callback that dismisses the
 * dialog when it receives true, and shows the dialog with the board id and category.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.utils;

import android.app.Activity;

import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.lang.ref.WeakReference;

public class WeiChatShareUtils {
    private WeiChatShareUtils() {
    }

    public static WeiChatShareUtils getInstance() {
        return InstanceHolder.WEI_CHAT_SHARE_UTILS;
    }


    public void shareWeichat(final Activity activity, boolean isZpremier, final String title, final String desc, String imgUrl,
                                final String shareUrl, final int boardId, final String cate) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        Activity a = activityWeakReference.get();
        if (a != null) {
            final ShareDialog shareDialog = new ShareDialog(a, isZpremier);
            shareDialog.setData(new ShareBean(checkString(title)
                    ,checkString(desc)
                    ,checkString(imgUrl)
                    ,checkString(shareUrl)
                    , dismiss -> {
                        if (dismiss)
                            shareDialog.dismiss();
            }), boardId, cate).show();
        }
    }

    /**
     * Returns "" whenever the project's TextUtils.isEmpty reports the input empty, and otherwise
     * returns the input unchanged.
     */
    private String checkString(String str) {
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }


    /**
     * The holder class is only initialized on the first getInstance call, so the single instance
     * is created lazily and exactly once by the JVM's class initialization.
     */
    private static class InstanceHolder {
        private static final WeiChatShareUtils WEI_CHAT_SHARE_UTILS = new WeiChatShareUtils();
    }
}
