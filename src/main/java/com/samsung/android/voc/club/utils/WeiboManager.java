/*
 * Builds the Weibo SDK API object on first use and caches it; Holder.instance gives one shared
 * manager. initWeiboApi creates an AuthInfo from the application context and passes it, with an
 * SDK listener, to the new object.
 */
package com.samsung.android.voc.club.utils;

import com.samsung.android.voc.common.context.ContextProvider;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.SdkListener;

public class WeiboManager {
    public d.a_2 weiboApi;

    public final d.a_2 getWeiboApi() {
        // Later calls reuse the cached object; calling initWeiboApi again replaces it.
        if (null == weiboApi) {
            initWeiboApi();
        }
        return weiboApi;
    }

    public final void initWeiboApi() {
        AuthInfo auth = new AuthInfo(ContextProvider.appContext,"YOUR_WEIBO_APP_KEY", "http://www.weibo.com", "");
        //使用提供的AppKey等数据来创建微博API实例
        weiboApi = new d.a_2(ContextProvider.appContext);
        //使用申请到的信息授权创建Weibo实例
        weiboApi.a(auth, new SdkListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailure(Exception e) {

            }
        });
    }

    public static class Holder {
        public static final WeiboManager instance = new WeiboManager();
    }
}
