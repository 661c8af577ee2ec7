/*
 * Holds one cid value, pulled from a link's query string, in a process-wide singleton. extractCid
 * overwrites the value on every call and resets it to empty before parsing. getCid returns the
 * stored value or empty, never null.
 */
package com.samsung.android.voc.common.util;

import android.net.Uri;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;

public class OnceData {
    private static OnceData instance;
    private String cid;

    private OnceData() {
    }

    /**
     * The instance is created lazily on the first call, with no locking.
     */
    public static OnceData getInstance() {
        if (instance == null)
            instance = new OnceData();
        return instance;
    }

    public String getCid() {
        if (TextUtils.isEmpty(cid)) return "";
        return cid;
    }

    public void extractCid(String url) {
        if (TextUtils.isEmpty(url) || !LinkCenter.containVocScheme(url)) {
            cid = "";
            return;
        }
        //filter url
        String filteredUrl = filterUrl(url);
        cid = "";
        try {
            /*
            cid param from voc url, split by '_'; the fourth part is kept
            */
            Uri uri = Uri.parse(filteredUrl);
            // A missing cid parameter makes getQueryParameter return null, so split throws and the
            // catch leaves cid empty. For example, "a_b_c_d_e" keeps "d", while "a_b_c" keeps
            // empty.
            String[] cidSet = uri.getQueryParameter("cid").split("_");
            if (cidSet.length > 3) {
                cid = cidSet[3];
            }
        } catch (Exception e) {
            SCareLog.e("OnceData", "extract: " + e.getMessage());
        }
    }

    private String filterUrl(String url) {
        int cidIdx = url.indexOf("?url=");
        if (cidIdx < 0) {
            return url;
        }
        cidIdx = cidIdx + "?url=".length();
        return url.substring(cidIdx);
    }
}
