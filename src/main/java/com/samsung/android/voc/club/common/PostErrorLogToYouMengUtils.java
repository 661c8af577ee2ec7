/*
 * Reports bad responses from three account endpoints. The URL picks a path key, ClassNameUtils
 * names the class the response is parsed into, and the key with the raw response goes to
 * ErrorPostUtil.PostErrorForUM when the parsed data is null or parsing fails. Other URLs are
 * ignored.
 */
package com.samsung.android.voc.club.common;

import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.data.http.CommonResponseData;

public class PostErrorLogToYouMengUtils {

    /**
     * Keys are matched by case-sensitive substring in this order. Example:
     * ".../mygalaxy/sendmessage?x=1" gives the key "mygalaxy/sendmessage".
     */
    public static void postError(String url,String response) {
        String compare = "mygalaxy/GetUserBasicInfo";
        if (url.contains(compare)) {
            compare = "mygalaxy/GetUserBasicInfo";
        }else if (url.contains("mygalaxy/sendmessage")) {
            compare = "mygalaxy/sendmessage";
        }else if (url.contains("mygalaxy/getuserinfo")) {
            compare = "mygalaxy/getuserinfo";
        }else {
            compare = null;
        }

        if (compare != null) {
            try {
                // A class lookup failure or a JSON mismatch is caught and reported the same way as
                // empty data.
                CommonResponseData club_commonResponseBean = (CommonResponseData) GsonUtils.fromJson(response,
                        Class.forName(ClassNameUtils.getClassName(compare)));
                KLog.d("PostErrorLogToYouMengUtils", "response: "+club_commonResponseBean);
                if (club_commonResponseBean.getData() == null) {
                    ErrorPostUtil.PostErrorForUM(compare + ":" + response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorPostUtil.PostErrorForUM(compare + ":" + response);
            }
        }


    }

}
