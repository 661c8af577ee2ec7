/*
 * Turns an address into a browser launch. route() first makes relative paths absolute on the app
 * server host. Addresses accepted by addressStartWithServerUrl() go to the nested
 * InterWebviewRegex, rewards-host addresses go to RewardsActivity, and all others go to
 * OutsideBrowserActivity, with each intent carrying the final URL under "key_url".
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.OutsideBrowserActivity;
import com.samsung.android.voc.club.ui.rewards.RewardsActivity;
import com.samsung.android.voc.club.utils.StringUtil;

public class WebViewRegex extends BaseRegex {

    public WebViewRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
        return "";
    }

    @Override
    public Intent route() {
        String url = getAddress();
        if (StringUtil.isEmpty(url)) {
            return null;
        }

        if (!url.startsWith("http") && !url.contains("://")) {
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = "https://" + CommonConfig.SERVER_HOST_APP + url;
        }

        // This test comes before the rewards test, so an address that passes both opens the inside
        // browser.
        if (addressStartWithServerUrl(url)) {
            // 服务器域名页面：再判断是否需要在新页面打开
            return new InterWebviewRegex(getContext(), this, url).route();
        }

        if (url.startsWith(CommonConfig.REWARDS_SERVER_HOST)) {
            return new Intent(getContext(), RewardsActivity.class).putExtra("key_url", url);
        }
        //其他域名页面
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        return new Intent(getContext(), OutsideBrowserActivity.class).putExtras(bundle);
    }

    /**
     * Lower-cases the URL before each test, so "/MyGalaxy/5" also counts, and each fragment may
     * appear anywhere in the URL, not only at the start of the path.
     */
    private boolean addressIsPre(String curUrl) {
        return curUrl.toLowerCase().contains("/mygalaxy")
                || curUrl.toLowerCase().contains("/friendgalaxy")
                || curUrl.toLowerCase().contains("/exchange")
                || curUrl.toLowerCase().contains("/event")
                || curUrl.toLowerCase().contains("/info/faqs")
                || curUrl.toLowerCase().contains("/medal/index");
    }

    private static class InterWebviewRegex extends BaseRegex {

        private WebViewRegex mWebViewRegex;

        public InterWebviewRegex(Context context, WebViewRegex webViewRegex, String address) {
            super(context, address);
            mWebViewRegex = webViewRegex;
        }

        @Override
        public Intent route() {
            KLog.e("WebViewRegex-->isMatch()-->" + isMatch());
            // Both outcomes open InsideBrowserActivity with the same URL, and only an "outer=true"
            // match or a listed path such as "/event/3" adds the new-page flag.
            Bundle bundle = new Bundle();
            bundle.putString("key_url", getAddress());
            //服务器域名页面：带有outer=true属性或预准备的页面，标记为新页面
            if (isMatch() || mWebViewRegex.addressIsPre(getAddress())) {
                bundle.putBoolean("key_open_new_page", true);
                return new Intent(getContext(), InsideBrowserActivity.class).putExtras(bundle);
            }
            //服务器域名页面：没有outer=true属性：采用一般跳转方式
            return new Intent(getContext(), InsideBrowserActivity.class)
                    .putExtras(bundle);
        }

        @Override
        public String getRegexString() {
            return "(.*)outer=true(.*)";
        }
    }
}
