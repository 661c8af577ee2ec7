/*
 * Is the public entry point for navigation from links and list items. A process-wide singleton
 * owns one RouterCenter. The routeBy overloads unpack a Routeable or raw link into target type,
 * link type, URL, title and id; getRouteIntent feeds them to RouterCenter.setPathParams and
 * route(), and handleRouteIntent hands the resulting Intent to the caller's
 * RouterHandleIntentListener. routeAll first sorts a raw value into the app's own scheme links,
 * other apps' schemes (confirmed through a dialog or refused with a toast) and ordinary web or
 * path links, which go through routeBy. Separate helpers open the user's own or another user's
 * community page and decide which deep links need login.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.router.regex.base.Routeable;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.hybird.base.HybirdHttpUtils;
import com.samsung.android.voc.club.ui.mine.dialog.CustomDialog;
import com.samsung.android.voc.club.ui.osbeta.friendcommunity.OSFriendCommunityActivity;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityActivity;
import com.samsung.android.voc.club.ui.rewards.RewardsActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;

import java.util.List;

/**
 * 路由管理类
 */
public class RouterManager {
    /**
     * Created lazily by get() and shared by every caller, so routing requests overwrite each
     * other's RouterCenter state.
     */
    private static RouterManager sSingleton;
    private final RouterCenter mRouterCenter;

    /**
     * Address prefixes that need a signed-in user; isNeedLoginRoute tests only the first two
     * entries.
     */
    private static final String[] NEED_LOGIN_ROUTES = {
            "/mygalaxy",
            "/photo/"
    };

    private RouterManager(Context context) {
        // The RouterCenter starts with the application Context, but get() replaces it with the
        // caller's Context on every call.
        this.mRouterCenter = RouterCenter.create(context.getApplicationContext());
    }

    /**
     * Returns the shared instance after pointing its RouterCenter at the given Context, which
     * affects the matchers built from then on.
     */
    public static RouterManager get(Context context) {
        if (sSingleton == null || sSingleton.mRouterCenter == null) {
            sSingleton = new RouterManager(context);
        }
        sSingleton.mRouterCenter.setContext(context);
        return sSingleton;
    }

    public boolean routeBy(RouterHandleIntentListener listener, Routeable routeable) {
        if (routeable == null)   return false;
        // List beans and tip beans also supply a title and an id (PId or Tid) that reach
        // TipsDetailRegex; any other Routeable is routed with a null title and id 0.
        if (routeable instanceof ForumListBean.ListBean) {
            return routeBy(listener, routeable.getTargetType(), routeable.getLinkType(), routeable.getUrl(),
                    ((ForumListBean.ListBean)routeable).getTitle(),((ForumListBean.ListBean)routeable).getPId());
        } else if (routeable instanceof HomeCenterBean1.TipsBean) {
            {
                return routeBy(listener, routeable.getTargetType(), routeable.getLinkType(), routeable.getUrl(),
                        ((HomeCenterBean1.TipsBean)routeable).getTitle(),((HomeCenterBean1.TipsBean)routeable).getTid());
            }
        } else {
            return routeBy(listener, routeable.getTargetType(), routeable.getLinkType(), routeable.getUrl());
        }
    }

    public boolean routeBy(RouterHandleIntentListener listener, String link) {
        // Empty links are refused with false. Otherwise the target and link type default to "1",
        // which keeps the link out of the browser branch.
        if (StringUtil.isEmpty(link))   return false;
        return routeBy(listener, "1", "1", link);
    }

    private boolean routeBy(RouterHandleIntentListener listener, String targetType,
                            String linkType, String url) {
        // 默认无标题
        return routeBy(listener, targetType, linkType, url, null);
    }

    public boolean routeBy(RouterHandleIntentListener listener, String targetType,
                           String linkType, String url, String title) {
        return handleRouteIntent(listener, getRouteIntent(targetType, linkType, url, title));
    }


    private boolean routeBy(RouterHandleIntentListener listener, String targetType,
                            String linkType, String url, String title,int id) {

        return handleRouteIntent(listener, getRouteIntent(targetType, linkType, url, title, id));
    }



    public Intent getRouteIntent(String targetType, String linkType, String url) {
        return getRouteIntent(targetType, linkType, url, null);
    }

    public Intent getRouteIntent(String targetType, String linkType, String url, String title) {
        // setPathParams must come first because route() reads only the state it leaves in the
        // shared RouterCenter.
        mRouterCenter.setPathParams(targetType, linkType, url, title);
        return mRouterCenter.route();
    }

    public Intent getRouteIntent(String targetType, String linkType, String url, String title, int id) {
        mRouterCenter.setPathParams(targetType, linkType, url, title,id);
        return mRouterCenter.route();
    }

    protected boolean handleRouteIntent(RouterHandleIntentListener listener, Intent intent) {
        // A null Intent or listener yields false; otherwise the listener decides and its answer is
        // returned.
        if (intent == null || listener == null) return false;
        return listener.onHandleRouteIntent(intent);
    }
    /**
     * Opens the MINE tab when the signed-in user's UId equals id. When the user is not signed in,
     * has no user bean or has a different id, it opens FriendCommunityActivity for that id
     * instead.
     */
    public void gotoOtherCommunity(Context context, int id){
        if(LoginUtils.isLogin() && LoginUtils.getmUserBean()!=null){
            //1. 已登录且id为自己
            if( LoginUtils.getmUserBean().getUserinfo().getUId() == id){
                startMineIntent(context );
                return;
            }
        }
        //2. 未登录或id非自己
        startOtherCommunityIntent(context, id);
    }
    /**
     * Starts RewardsActivity with the given URL in key_url; the URL is not checked.
     */
    public void gotoRewards(Context context, String url){
        Intent intent  = new Intent( context , RewardsActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }


    private void startMineIntent(Context context) {
        Intent intent= new  Intent();
        // The target activity is named by a string, so renaming or moving that class is not caught
        // at compile time.
        intent.setClassName(context, "com.samsung.android.voc.app.home.integration.OneHomeActivity");
        intent.putExtra("tab", "MINE");
        context.startActivity(intent);
    }

    private void startOtherCommunityIntent(Context context, int id) {
        Intent intent  = new Intent( context , FriendCommunityActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Makes the same decision as gotoOtherCommunity, but leads to the OS beta community screens.
     */
    public void gotoOtherCommunityOSBeta(Context context, int id){
        if(LoginUtils.isLogin() && LoginUtils.getmUserBean()!=null){
            //1. 已登录且id为自己
            if( LoginUtils.getmUserBean().getUserinfo().getUId() == id){
                startMineIntentOSBeta(context );
                return;
            }
        }
        //2. 未登录或id非自己
        startOtherCommunityIntentOSBeta(context, id);
    }
    private void startMineIntentOSBeta(Context context) {

        IntentUtils.get().goActivity(context, OSMyCommunityActivity.class);
    }

    private void startOtherCommunityIntentOSBeta(Context context, int id) {
        Intent intent  = new Intent( context , OSFriendCommunityActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private static boolean isNeedLoginRoute(String originUrl) {
        // The address is first normalised with RouterUtil.correctUrl, so only paths that begin
        // with "/mygalaxy" or "/photo/" after correction count; an empty result is never a login
        // route.
        final String url = RouterUtil.correctUrl(originUrl);
        if (StringUtil.isEmpty(url)) return false;
        else {
            String[] routes = NEED_LOGIN_ROUTES;
            return url.startsWith(routes[0]) || url.startsWith(routes[1]);
        }
    }

    /**
     * 判断此 deepLink 是否为未登录时需要登录的路由
     * @param deepLink
     * @return true 表示未登录且此deepLink需要登录
     */
    public static boolean isNoActionRoute(String deepLink) {
        // Signed-in users never get true. For a signed-out user, a login-only link also stores its
        // cid in the shared RouterCenter before true is returned.
        if (LoginUtils.isLogin()) {
            return  false;
        }
        if (isNeedLoginRoute(deepLink)) {
            // 提取 cid
            RouterManager.get(ContextProvider.getApplicationContext()).mRouterCenter.extractCid(deepLink);
            return true;
        } else {
            return false;
        }
    }

    public void routeAll(Context context, RouterHandleIntentListener listener, String value) {
        if (context == null)  return;
        if (StringUtil.isEmpty(value))    return;
        // For links in the app's own scheme, a galaxyclub link with a url query parameter routes
        // that inner URL, and every other link is passed to LinkCenter. The url parameter is read
        // from the full original value, not from linkSub.
        if (LinkCenter.containVocScheme(value)) {
            String linkSub = LinkCenter.filterVocIfValid(value);
            if (linkSub==null || TextUtils.isEmpty(linkSub))   return;
            if (linkSub.contains("galaxyclub")&&linkSub.contains("url")  ) {
                Uri dataUri = Uri.parse(value);
                String url = dataUri.getQueryParameter("url");
                if (TextUtils.isEmpty(url))  return;
                routeBy(listener, url);
            } else {
                //非论坛内链只隐式跳转
                LinkCenter.getInstance().switchVocGetHelp(context, linkSub);
            }
        } else if (!(value.startsWith("http")||value.startsWith("https")||value.startsWith("tel:")||value.startsWith("sms:")||value.startsWith("mailto:")||value.startsWith("geo:0,0?q=")||value.startsWith("/"))  ) {
            if (value.contains("scheme")) {{
                Uri dataUri = Uri.parse(value);
                value = dataUri.getQueryParameter("scheme");
            }}
            if (TextUtils.isEmpty(value))    return;
            // A type that is not found in the whitelist becomes "otherApp" and takes the default
            // branch.
            String schemeType = HybirdHttpUtils.getWhiteSchemeType(value);
            Uri schemeUri = Uri.parse(value);
            Intent schemeIntent = new Intent(Intent.ACTION_VIEW,schemeUri);
            // NEW_TASK lets the Intent start from a non-Activity Context when the dialog is
            // confirmed.
            schemeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String tip = "";
            if (TextUtils.isEmpty(schemeType)) {
                schemeType = "otherApp";
            }
            // The branches differ only in the tip shown when the app is missing; an installed app
            // always gets the confirmation dialog.
            switch (schemeType) {

                case "eshopapp://":
                    tip = context.getString(R.string.club_h5_pop_tip_to_user_setup_eshop);
                    if (isInstall(schemeIntent)) {
                        showJumpThirdAppDialog(context,schemeIntent,schemeType);
                    }else {
                        ToastUtil.toastS(context, tip);
                    }
                    break;
                case "sassistant://":
                    tip = context.getString(R.string.club_h5_pop_tip_to_user_setup_salife);
                    if (isInstall(schemeIntent)) {
                        showJumpThirdAppDialog(context,schemeIntent,schemeType);
                    }else {
                        ToastUtil.toastS(context, tip);
                    }
                    break;
                default:
                    tip = context.getString(R.string.club_h5_pop_tip_to_user_setup_third_app);
                    if (isInstall(schemeIntent)) {
                        showJumpThirdAppDialog(context,schemeIntent,schemeType);
                    }else {
                        ToastUtil.toastS(context, tip);
                    }
                    break;

            }

        }else {
            // Web, tel:, sms:, mailto:, geo: and path values go to routeBy, where RouterCenter
            // picks a matcher or falls back to the web view.
            routeBy(listener, value);

        }
    }

    /**
     * True when at least one activity answers the Intent under MATCH_DEFAULT_ONLY. It uses
     * ClubController's Context instead of the caller's.
     */
    private boolean isInstall(Intent intent) {
        PackageManager pm = ClubController.getContext().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }


    /**
     * The dialog text is built as prefix + app name + suffix. eshop and sassistant use their own
     * app-name strings, and any other type keeps the generic name.
     */
    private void showJumpThirdAppDialog(final Context context, final Intent intent, String schemeType) {
        String appName = null;
        appName = context.getString(R.string.club_h5_pop_tip_third_app);

        switch (schemeType) {
            case "eshopapp://":
                appName = ClubController.getContext().getString(R.string.club_h5_scheme_eshop);

                break;
            case "sassistant://":
                appName = ClubController.getContext().getString(R.string.club_h5_scheme_salife);

                break;

        }

        CustomDialog dialog;
        dialog = new CustomDialog(context, R.style.club_dialog_style);
        // Confirm dismisses the dialog and then launches the scheme Intent; cancel only dismisses
        // it.
        dialog.setmCustomDialogListener(new CustomDialog.CustomDialogListener() {
            @Override
            public void onConfirmed() {
                dialog.dismiss();
                context.startActivity(intent);
            }

            @Override
            public void onCancelled() {
                dialog.dismiss();
            }
        });

        dialog.setTitle(context.getString(R.string.club_h5_pop_tip_title));
        dialog.setContent(context.getString(R.string.club_h5_pop_tip_to_user) + appName + context.getString(R.string.club_h5_pop_tip_to_user_open_third_app) );
        dialog.show();
    }

}
