package com.samsung.android.voc.actionlink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.ui.members.SamsungRewards;
import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.AppFeatures;
import com.samsung.android.voc.common.CustomerCenterListener;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.common.devicesettings.SettingsGuide;
import com.samsung.android.voc.common.devicesettings.SettingsGuideActivity;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.ui.attach.screengathering.ScreenGathering;
import com.samsung.android.voc.common.ui.attach.screengathering.ScreenRecordingService;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.data.ConfigDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.lithium.KhorosWebHosts;
import com.samsung.android.voc.web.UsTextChatActivity;
import com.samsung.android.voc.web.WebActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActionLinkManager {
    private static final String TAG = "ActionLinkManager";

    private ActionLinkManager() {
    }

    /**
     * Returns false when ActionUri rejects the link, when a voc host or path is unknown, or when
     * the other-scheme path has no Activity or fails the account check. Returns true once the link
     * is handed to a performer or handler, even if the activity it starts then fails, since
     * several handlers only log failures. parameter may be null and is passed on as is.
     */
    public static boolean performActionLinkUri(Context context, String actionLinkUri, Bundle parameter) {
        Log.d(TAG, "performActionLinkUri, actionLinkUri=" + actionLinkUri);
        if (!ActionUri.canPerformActionLink(context, actionLinkUri)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLinkUri);
            return false;
        }

        // The link is trimmed so that surrounding whitespace cannot end up in the scheme. Opaque
        // URIs such as tel:123 are not hierarchical, and getQueryParameter throws on them, hence
        // the guard.
        Uri uri = Uri.parse(actionLinkUri.trim());
        if (uri.isHierarchical()) {
            if (uri.getQueryParameter("src") != null) {
                DIUsabilityLogKt.setWebReferrer(uri.getQueryParameter("src"));
            }
            if (uri.getQueryParameter("cid") != null) {
                DIUsabilityLogKt.setCid(uri.getQueryParameter("cid"));
            }
        }
        // A registered Performer takes priority over every scheme-based branch below, and the
        // referrer and cid values are already set when it runs.
        Performer performer = ActionUri.getPerformer(actionLinkUri);
        if (performer != null) {
            performer.doAction(context, actionLinkUri, parameter);
            Log.d(TAG, "ActionLinkPerformed, actionLinkUri=" + actionLinkUri);
            return true;
        }

        // A missing scheme or host becomes an empty string so the equals checks and the switch
        // never see null. An empty scheme falls through to handleOtherActionLink.
        String schema = (uri.getScheme() != null) ? uri.getScheme() : "";
        String host = (uri.getHost() != null) ? uri.getHost() : "";

        if ("voc".equals(schema)) {
            if ("view".equals(host)) {
                return handleVocViewActionLink(context, uri, parameter);
            } else if ("activity".equals(host)) {
                return handleVocActivityActionLink(context, actionLinkUri, uri, parameter);
            }
            // A voc link with any other host is rejected and is not passed to the generic handler.
            return false;
        }

        return handleOtherActionLink(context, actionLinkUri, parameter);
    }

    private static boolean handleVocViewActionLink(Context ctx, Uri uri, Bundle parameter) {
        String viewType = (uri.getPath() != null) ? uri.getPath() : "";
        if (viewType.length() > 1) {
            viewType = viewType.substring(1);
        }

        switch (viewType) {
            case "community":
                String openType = uri.getQueryParameter("openType");
                String categoryId = uri.getQueryParameter("categoryId");
                String actionLinkUri;
                if (TextUtils.equals(openType, "activity")) {
                    StringBuilder stringBuilder = new StringBuilder("voc://activity/community/board");
                    if (!TextUtils.isEmpty(categoryId))
                        stringBuilder.append("?categoryId=")
                                .append(categoryId);
                    actionLinkUri = stringBuilder.toString();
                } else {
                    // A new Bundle is created when none was given, and a caller's Bundle is
                    // changed in place. A non-numeric id is logged and the tab still opens without
                    // it.
                    if (parameter == null)
                        parameter = new Bundle();

                    if (!TextUtils.isEmpty(categoryId)) {
                        try {
                            parameter.putInt("categoryId", Integer.parseInt(categoryId));
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "invalid categoryId: " + categoryId, e);
                        }
                    }
                    actionLinkUri = "voc://view/main?tab=COMMUNITY";
                }
                // The rewritten link re-enters performActionLinkUri. Its result is ignored, and
                // this case always reports true.
                performActionLinkUri(ctx, actionLinkUri, parameter);
                return true;
            case "galaxyLabs":
                try {
                    // Opens an external app by explicit package and class name. If the app is not
                    // installed, the exception is only logged and true is still returned.
                    Intent galaxyLabsIntent = DIObjectKt.provideIntent();
                    galaxyLabsIntent.setAction(Intent.ACTION_MAIN);
                    galaxyLabsIntent.setClassName("com.samsung.android.app.galaxylabs", "com.samsung.android.app.galaxylabs.GalaxyLabsMainActivity");
                    ctx.startActivity(galaxyLabsIntent);
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return true;
            default:
        }
        return false;
    }

    private static boolean handleVocActivityActionLink(Context ctx, String userActionLinkUri, Uri uri, Bundle parameter) {
        String activityType = (uri.getPath() != null) ? uri.getPath() : "";
        if (activityType.length() > 1) {
            activityType = activityType.substring(1);
        }

        switch (activityType) {
            case "stopRecording":
                // Only runs on API levels above P, where the stop flag is set before the recording
                // service is stopped. On P and below nothing is stopped, but true is still
                // returned.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    Log.i(TAG, "stop recording");
                    ScreenGathering.setStopRecordingRequested();
                    Intent intentStopSR = DIObjectKt.provideIntent();
                    intentStopSR.setClass(ctx.getApplicationContext(), ScreenRecordingService.class);
                    ctx.stopService(intentStopSR);
                }
                return true;
            case "call":
                // The customer-centre listener needs an Activity, so wrapped contexts are
                // unwrapped first. Without an Activity the request is logged and skipped.
                Activity callActivity = scanForActivity(ctx);
                if (callActivity == null) {
                    Log.e(TAG, "No Activity!");
                    return true;
                }
                CustomerCenterListener customerCenterListener = new CustomerCenterListener(callActivity, GlobalData.getInstance().getCustomerCenters());
                // onClick is called directly with a null View rather than from a real click.
                customerCenterListener.onClick(null);
                return true;
            case "chat":
                doChatAction(ctx, parameter);
                return true;
            case "setting":
                doSettingAction(ctx, userActionLinkUri, uri);
                return true;
            case "sharing":
                doSharingAction(ctx);
                return true;
            default:
                return false;
        }
    }

    private static void doChatAction(Context ctx, Bundle parameter) {
        if (SamsungAccountUtil.isSignIn(ctx) && SamsungAccountHelper2.precheckAccountState((Activity) ctx)) {
            String chatUrl;
            if (parameter != null && parameter.containsKey("chatURL")) {
                chatUrl = parameter.getString("chatURL");
            } else {
                chatUrl = ConfigDataWrapper.getChatUrl();
            }
            if (chatUrl != null && (chatUrl.startsWith("http://") || (chatUrl.startsWith("https://")))) {
                String countryCode = DIAppKt.getConfigDataManager().getCountryCode();
                // For the three listed country codes, the URL opens in an external viewer in a new
                // task. Otherwise, on a US-enabled build, a URL containing the fixed chat-client
                // address opens UsTextChatActivity. All remaining URLs go through SSOHelper.
                if (TextUtils.equals(countryCode, "RU") || TextUtils.equals(countryCode, "UA") || TextUtils.equals(countryCode, "KZ")) {
                    Intent intent = DIObjectKt.provideIntent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(chatUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } else {
                    if (AppFeatures.US_REGION_ENABLED && chatUrl.contains("https://chat-bot-assets.ecom-mobile-samsung.com/v1/chatclient/index.html?isHQ=1")) {
                        Intent usIntent = DIObjectKt.provideIntent();
                        usIntent.setClass(ctx, UsTextChatActivity.class);
                        usIntent.putExtra("chatURL", chatUrl);
                        ctx.startActivity(usIntent);
                    } else {
                        SSOHelper ssoHelper = new SSOHelper((Activity) ctx, chatUrl, null);
                        ssoHelper.startSSO();
                    }
                }
            }
        } else {
            // Reached when not signed in or the precheck failed. Offline, the network error dialog
            // is shown; online, the add-account dialog is offered if an Activity can be found.
            if (!Util.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(ctx);
            } else {
                Activity activity = scanForActivity(ctx);
                if (activity != null) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(activity);
                } else {
                    Log.e(TAG, "No Activity!");
                }
            }
        }
    }

    /**
     * From LauncherActivity, the whole link is forwarded to SettingsGuideActivity as the
     * actionLink extra. Elsewhere, the type query must name a SettingsType constant: type=X calls
     * SettingsType.valueOf("X"), and an unknown name throws IllegalArgumentException, which is
     * caught and logged below. A missing type does nothing.
     */
    private static void doSettingAction(Context ctx, String userActionLinkUri, Uri uri) {
        if (ctx instanceof LauncherActivity) {
            Intent intent = DIObjectKt.provideIntent();
            intent.setClass(ctx, SettingsGuideActivity.class);
            intent.putExtra("actionLink", userActionLinkUri);
            ctx.startActivity(intent);
        } else {
            String type = uri.getQueryParameter("type");

            if (type != null) {
                Activity activity = Activity.class.cast(ctx);
                if (activity == null) {
                    throw new RuntimeException("Should call with Activity");
                } else {
                    try {
                        // The guide with guideText is shown only when openSetting reports success.
                        if (SettingsUtility.openSetting(activity, SettingsType.valueOf(type))) {
                            String guideText = uri.getQueryParameter("guideText");

                            SettingsGuide settingsGuide = SettingsGuide.create(activity);
                            settingsGuide.openSettingGuide(guideText);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                        Log.e(TAG, "Unknown Setting Error");
                    }
                }
            }
        }
    }

    /**
     * Builds the share text by formatting a tablet or phone message with a fixed link, then wraps
     * the send intent in a chooser.
     */
    private static void doSharingAction(Context ctx) {
        String messageFormat = (DeviceInfo.isTabletDevice()) ? ctx.getResources().getString(R.string.sharing_body_message_tablet) : ctx.getResources().getString(R.string.sharing_body_message);
        String body = String.format(messageFormat, "http://bit.ly/1rjtDOM");

        Intent sendIntent = DIObjectKt.provideIntent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);

        String titleStr = (DeviceInfo.isJapanDevice()) ? ctx.getResources().getString(R.string.sharing_title_message_jpn) : ctx.getResources().getString(R.string.sharing_title_message);
        Spannable titleMsg = new SpannableString(titleStr);

        // The chooser title is sized to 18 dip, since the second argument true means dip units,
        // across its whole length.
        titleMsg.setSpan(new AbsoluteSizeSpan(18, true), 0, titleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Intent shareIntent = Intent.createChooser(sendIntent, titleMsg);

        try {
            ctx.startActivity(shareIntent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Handles every non-voc scheme, but only from an Activity whose account precheck passes;
     * otherwise it returns false without acting. Once inside, it returns true whether or not the
     * started intent succeeded.
     */
    private static boolean handleOtherActionLink(Context ctx, String userActionLinkUri, Bundle parameter) {
        if (ctx instanceof Activity) {
            if (SamsungAccountHelper2.precheckAccountState((Activity) ctx)) {
                Uri uri = Uri.parse(userActionLinkUri.trim());
                if (uri == null)
                    return false;
                // Unknown schemes, including an empty one, fall to a generic ACTION_VIEW intent.
                switch (uri.getScheme() != null ? uri.getScheme() : "") {
                    case "http":
                    case "https":
                        doHttpAction(ctx, userActionLinkUri, uri, parameter);
                        break;
                    // Both tel and call open the dialer, and startDialActivity rewrites call: to
                    // tel: first.
                    case "tel":
                    case "call":
                        startDialActivity(ctx, userActionLinkUri);
                        break;
                    case "smsto":
                        Intent intent = DIObjectKt.provideIntent();
                        intent.setAction(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(userActionLinkUri));
                        try {
                            ctx.startActivity(intent);
                        } catch (Exception e) { Log.e(TAG, e.getMessage(), e); }
                        break;
                    case "samsungrewards":
                        // action=coupons_box opens the coupon list. Other rewards links carry the
                        // full URI, and go to the deep-link receiver when the Bundle sets
                        // initialize_rewards or are forwarded to the rewards UI otherwise.
                        if ("coupons_box".equals(uri.getQueryParameter("action"))) {
                            ActionUri.COUPON_LIST.perform(ctx);
                        } else {
                            Intent intentRewards = DIObjectKt.provideIntent();
                            intentRewards.setAction(Intent.ACTION_MAIN);
                            intentRewards.setData(Uri.parse(userActionLinkUri));
                            try {
                                if (parameter != null && parameter.getBoolean("initialize_rewards", false)) {
                                    intentRewards.putExtras(parameter);
                                    RewardsDeepLinkReceiver.onReceive(ctx.getApplicationContext(), intentRewards);
                                }else {
                                    SamsungRewards.INSTANCE.forwardDeepLink(ctx, intentRewards);
                                }
                            } catch (Exception e) { Log.e(TAG, e.getMessage(), e); }
                        }
                        break;
                    default:
                        startViewActivity(ctx, userActionLinkUri);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Community-forum web links are turned into native action links. Other web links open
     * externally or in WebActivity, depending on the Bundle flags.
     */
    private static void doHttpAction(Context ctx, String userActionLinkUri, Uri uri, Bundle parameter) {
        if (KhorosWebHosts.Companion.isKhorosWeb(userActionLinkUri)) {
            // Topic id: a numeric path segment not preceded by "-id" or "/page"
            Pattern pattern = Pattern.compile(".*(?<!-id)(?<!\\/page)\\/(\\d+)");
            // For ".../td-p/12345", the last "/" followed by digits and not preceded by -id or
            // /page is matched, so group(1) is 12345. A "/page/2" ending is skipped.
            Matcher matcher = pattern.matcher(userActionLinkUri);
            if (matcher.find()) {
                MLog.debug(TAG,"native community actionlink from url topic id : " + matcher.group(1));
                String topicId = matcher.group(1);
                // The original URL is encoded into the actionLink query so it stays a single
                // parameter value, and the new link re-enters performActionLinkUri.
                performActionLinkUri(ctx, ActionUri.COMMUNITY + "?topicId=" + topicId + "&actionLink=" + Uri.encode(userActionLinkUri), null);
            } else {
                // As a fallback, a /con-p/ segment gives a contest id made of everything up to the
                // next whitespace, including any later path or query text.
                Pattern cpPattern = Pattern.compile("/con-p/(\\S+)");
                Matcher cpMatcher = cpPattern.matcher(userActionLinkUri);

                if (cpMatcher.find()) {
                    MLog.debug(TAG,"native community actionlink from url contest board id : " + cpMatcher.group(1));
                    performActionLinkUri(ctx, "voc://activity/community/contestDetail?contestId=" + cpMatcher.group(1), null);
                } else {
                    Log.e(TAG, "cant find topic id and contest board id");
                    // When neither id is found, the main activity opens instead of the web page.
                    ActionUri.MAIN_ACTIVITY.perform(ctx);
                }
            }
            return;
        }
        // EXTERNAL opens the link outside the app. With SSO also set, a successful startSSO ends
        // here, and only a failed start falls back to the plain view intent.
        if (parameter != null && parameter.getBoolean(WebFragParam.EXTERNAL.toString(), false)) {
            if (parameter.getBoolean(WebFragParam.SSO.toString(), false)) {
                SSOHelper ssoHelper = new SSOHelper((Activity)ctx, uri.toString(), null);
                if (ssoHelper.startSSO()) {
                    return;
                }
            }
            Intent webIntent = DIObjectKt.provideIntent();
            webIntent.setAction(Intent.ACTION_VIEW);
            webIntent.setData(uri);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                MLog.error(TAG, "ActivityNotFoundException " + e.getMessage());
            }
        } else {
            // For the in-app path, caller extras are copied first and the URL and CHANGABLE_TITLE
            // are put after them, so these two always override same-named keys from the Bundle.
            Intent webIntent = DIObjectKt.provideIntent();



            webIntent.setClass(ctx, WebActivity.class);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (parameter != null) {
                webIntent.putExtras(parameter);
            }
            webIntent.putExtra(WebFragParam.URL.toString(), userActionLinkUri);
            webIntent.putExtra(WebFragParam.CHANGABLE_TITLE.toString(), "true");
            ctx.startActivity(webIntent);
        }
    }

    /**
     * For example, call:123 becomes tel:123. replace swaps every occurrence, not only the prefix.
     * A failed start is logged and a toast is shown.
     */
    private static void startDialActivity(Context ctx, String userActionLinkUri) {
        if (userActionLinkUri.startsWith("call:"))
            userActionLinkUri = userActionLinkUri.replace("call:", "tel:");

        Intent intent = DIObjectKt.provideIntent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(userActionLinkUri));
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ToastUtil.show(ctx, R.string.community_ban_dialog_title, 0);
        }
    }

    private static void startViewActivity(Context ctx, String userActionLinkUri) {
        Intent intent = DIObjectKt.provideIntent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(userActionLinkUri));
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Walks ContextWrapper base contexts until it finds an Activity. Returns null for a null
     * context or for one that is neither an Activity nor a wrapper.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }
}
