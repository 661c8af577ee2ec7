/*
 * Switches the app between server environments and tracks two developer flags, keeping all of them
 * in SharedPreferences. getHost reads the stored environment name. For a matching name, it
 * rewrites CommonConfig's four versioned base URLs, EMOJI_URL and six host fields, so it must run
 * before code reads those fields for the new environment. The names PRD, STG, GC, GC2 and GC3 are
 * fixed. Any other name is looked up in a JSON list of custom domains stored under customize_host.
 * isHiddenHostEnvChange reads a one-shot flag and clears it when set, so each change is reported
 * once.
 */
package com.samsung.android.voc.club.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.club.bean.mycommunity.DomainUrlBean;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.data.CommonData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来存放跟隐藏菜单有关的一些需要的动态获取的变量
 */

public class HiddenMenuUtil {
    /**
     * The name defaults to PRD when nothing is stored. REWARDS_SERVER_HOST, DEBUG and the other
     * CommonConfig fields are left unchanged in every case.
     */
    public static void getHost() {
        String hostString = SharedPreferencesUtils.getString(ClubController.getContext(), "host_switch", "PRD");
        switch (hostString) {
            // These repeat CommonConfig's starting values, so choosing PRD undoes any earlier
            // switch made in the same process.
            case "PRD":
                // The system properties voc.club.server and voc.club.web, where set, name the server and its web host (the stand-in) instead, as in CommonConfig.
                CommonConfig.BASE_URL_V1 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v1/";
                CommonConfig.BASE_URL_V2 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v2/";
                CommonConfig.BASE_URL_V3 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v3/";
                CommonConfig.BASE_URL_V4 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v4/";
                CommonConfig.EMOJI_URL = "http://www.clubportal.example/";
                CommonConfig.SERVER_HOST_APP = System.getProperty("voc.club.web", "h5.clubportal.example");
                CommonConfig.SERVER_HOST_APP_M = "m.clubportal.example";
                CommonConfig.SERVER_HOST_APP_OLD = "h5.oldportal.example";
                CommonConfig.SERVER_HOST_APP_M_OLD = "m.oldportal.example";
                CommonConfig.SERVER_HOST_PC = "www.clubportal.example";
                CommonConfig.SERVER_HOST_PC_OLD = "www.oldportal.example";
                break;
            // In STG each OLD host field gets the same value as its current counterpart, unlike
            // PRD, where the OLD fields name a separate domain.
            case "STG":
                CommonConfig.BASE_URL_V1 = "https://apimci.oldportal.example/v1/";
                CommonConfig.BASE_URL_V2 = "https://apimci.oldportal.example/v2/";
                CommonConfig.BASE_URL_V3 = "https://apimci.oldportal.example/v3/";
                CommonConfig.BASE_URL_V4 = "https://apimci.oldportal.example/v4/";
                CommonConfig.EMOJI_URL = "https://mci.oldportal.example/";
                CommonConfig.SERVER_HOST_APP = "h5mci.oldportal.example";
                CommonConfig.SERVER_HOST_APP_M = "mci.oldportal.example";
                CommonConfig.SERVER_HOST_APP_OLD = "h5mci.oldportal.example";
                CommonConfig.SERVER_HOST_APP_M_OLD = "mci.oldportal.example";
                CommonConfig.SERVER_HOST_PC = "mci.oldportal.example";
                CommonConfig.SERVER_HOST_PC_OLD = "mci.oldportal.example";
                break;
            // GC, GC2 and GC3 follow one pattern that differs only by the digit: all four APP host
            // fields get one h5 host, and both PC fields get one gc host.
            case "GC":
                CommonConfig.BASE_URL_V1 = "http://apigc.local.devhost.example/v1/";
                CommonConfig.BASE_URL_V2 = "http://apigc.local.devhost.example/v2/";
                CommonConfig.BASE_URL_V3 = "http://apigc.local.devhost.example/v3/";
                CommonConfig.BASE_URL_V4 = "http://apigc.local.devhost.example/v4/";
                CommonConfig.EMOJI_URL = "http://gc.local.devhost.example";
                CommonConfig.SERVER_HOST_APP = "h5.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M = "h5.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_OLD = "h5.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M_OLD = "h5.local.devhost.example";
                CommonConfig.SERVER_HOST_PC = "gc.local.devhost.example";
                CommonConfig.SERVER_HOST_PC_OLD = "gc.local.devhost.example";
                break;
            case "GC2":
                CommonConfig.BASE_URL_V1 = "http://apigc2.local.devhost.example/v1/";
                CommonConfig.BASE_URL_V2 = "http://apigc2.local.devhost.example/v2/";
                CommonConfig.BASE_URL_V3 = "http://apigc2.local.devhost.example/v3/";
                CommonConfig.BASE_URL_V4 = "http://apigc2.local.devhost.example/v4/";
                CommonConfig.EMOJI_URL = "http://gc2.local.devhost.example";
                CommonConfig.SERVER_HOST_APP = "h52.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M = "h52.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_OLD = "h52.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M_OLD = "h52.local.devhost.example";
                CommonConfig.SERVER_HOST_PC = "gc2.local.devhost.example";
                CommonConfig.SERVER_HOST_PC_OLD = "gc2.local.devhost.example";
                break;
            case "GC3":
                CommonConfig.BASE_URL_V1 = "http://apigc3.local.devhost.example/v1/";
                CommonConfig.BASE_URL_V2 = "http://apigc3.local.devhost.example/v2/";
                CommonConfig.BASE_URL_V3 = "http://apigc3.local.devhost.example/v3/";
                CommonConfig.BASE_URL_V4 = "http://apigc3.local.devhost.example/v4/";
                CommonConfig.EMOJI_URL = "http://gc3.local.devhost.example";
                CommonConfig.SERVER_HOST_APP = "h53.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M = "h53.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_OLD = "h53.local.devhost.example";
                CommonConfig.SERVER_HOST_APP_M_OLD = "h53.local.devhost.example";
                CommonConfig.SERVER_HOST_PC = "gc3.local.devhost.example";
                CommonConfig.SERVER_HOST_PC_OLD = "gc3.local.devhost.example";
                break;
            // Any other name is treated as a custom environment. customize_host holds a JSON array
            // of DomainUrlBean entries whose domainName is compared with the stored name.
            default:
                String domainUrlListString = SharedPreferencesUtils.getString(ClubController.getContext(), "customize_host", "");
                List<DomainUrlBean> domainUrlBean;
                // The anonymous TypeToken subclass keeps ArrayList<DomainUrlBean> at run time, so
                // Gson builds DomainUrlBean elements rather than generic maps.
                Type type = new TypeToken<ArrayList<DomainUrlBean>>() {}.getType();
                Gson gson = new Gson();
                domainUrlBean = gson.fromJson(domainUrlListString, type);
                // Every entry whose domainName equals the stored name is applied in list order, so
                // with duplicates the last match wins. With no match, the fields keep whatever
                // values they already held.
                for (DomainUrlBean bean : domainUrlBean) {
                    if (bean.domainName.equals(hostString)) {
                        // apiDomainUrl must end with a slash for the version to form its own
                        // segment: a base ending in "/" gives ".../v1/".
                        CommonConfig.BASE_URL_V1 = bean.apiDomainUrl + "v1/";
                        CommonConfig.BASE_URL_V2 = bean.apiDomainUrl + "v2/";
                        CommonConfig.BASE_URL_V3 = bean.apiDomainUrl + "v3/";
                        CommonConfig.BASE_URL_V4 = bean.apiDomainUrl + "v4/";
                        // EMOJI_URL keeps pcDomainUrl with its scheme, while the host fields below
                        // have the scheme removed.
                        CommonConfig.EMOJI_URL = bean.pcDomainUrl;
                        // 去掉http和https
                        CommonConfig.SERVER_HOST_APP = bean.h5DomainUrl.replace("https://", "");
                        // All four APP host fields take the same h5DomainUrl, and both PC fields
                        // take the same pcDomainUrl.
                        CommonConfig.SERVER_HOST_APP_M = bean.h5DomainUrl.replace("https://", "");
                        CommonConfig.SERVER_HOST_APP_OLD = bean.h5DomainUrl.replace("https://", "");
                        CommonConfig.SERVER_HOST_APP_M_OLD = bean.h5DomainUrl.replace("https://", "");
                        CommonConfig.SERVER_HOST_PC = bean.pcDomainUrl.replace("https://", "");
                        CommonConfig.SERVER_HOST_PC_OLD = bean.pcDomainUrl.replace("https://", "");
                        CommonConfig.SERVER_HOST_APP = CommonConfig.SERVER_HOST_APP.replace("http://", "");
                        CommonConfig.SERVER_HOST_APP_M = CommonConfig.SERVER_HOST_APP_M.replace("http://", "");
                        CommonConfig.SERVER_HOST_APP_OLD = CommonConfig.SERVER_HOST_APP_OLD.replace("http://", "");
                        CommonConfig.SERVER_HOST_APP_M_OLD = CommonConfig.SERVER_HOST_APP_M_OLD.replace("http://", "");
                        CommonConfig.SERVER_HOST_PC = CommonConfig.SERVER_HOST_PC.replace("http://", "");
                        CommonConfig.SERVER_HOST_PC_OLD = CommonConfig.SERVER_HOST_PC_OLD.replace("http://", "");
                    }
                }
                break;
        }
    }

    /**
     * False until setAsDeveloper stores true; nothing here resets it.
     */
    public static boolean isDeveloper() {
        return SharedPreferencesUtils.getBoolean(ClubController.getContext(), "isDeveloper", false);
    }

    public static void setAsDeveloper() {
        SharedPreferencesUtils.saveBoolean(ClubController.getContext(), "isDeveloper", true);
    }

    /**
     * Unlike the other methods here, this one reads its own preferences file through getData and
     * CommonData's app context. A true flag is cleared before returning, so the first call after a
     * change returns true and later calls return false until the flag is set again.
     */
    public static boolean isHiddenHostEnvChange() {
        boolean flag = SharedPreferencesUtils.getData(CommonData.getInstance().getAppContext(), "HIDDEN_CONFIG_TEMP_SP_FILE", "KEY_HIDDEN_CONFIG_HOST_CHANGE", false);
        if (flag)
            setHiddenHostEnvChange(false);
        return flag;
    }

    /**
     * Writes the file and key that isHiddenHostEnvChange reads and clears.
     */
    public static void setHiddenHostEnvChange(boolean flag) {
        SharedPreferencesUtils.saveData(CommonData.getInstance().getAppContext(), "HIDDEN_CONFIG_TEMP_SP_FILE", "KEY_HIDDEN_CONFIG_HOST_CHANGE", flag);
    }
}
