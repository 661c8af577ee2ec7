/*
 * Entry activity that cleans up an incoming intent, hands it to the app's router, then finishes.
 * onCreate flags app-link launches and rewrites a shared redirect link into a voc deep link. It
 * also records the calling package from the system referrer and drops stale intents replayed from
 * the recent-apps list. It then rejects non-public deep links unless the sender is a notification,
 * and strips the url extra before calling dispatchIntent. onNewIntent repeats only the
 * private-link check and the url removal. Both paths read the current intent through getIntent, so
 * setIntent must run before hasPrivateDeepLink.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.actionlink.ArticleAppLink;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.libnetwork.network.lithium.common.KhorosWebHosts;

import java.net.URI;
import java.net.URISyntaxException;

import kotlin.text.StringsKt;
import unnamed.ActionLinkValidator;
import unnamed.DeepLinkFallback;
import unnamed.IntentRouter;
import unnamed.LogFormatter;

/**
 * 외부 앱이나 알림 등에서 VOC앱을 실행할때는 대부분 항상 정의된 Activity를 사용한다.
 * 이 클래스는 VOC앱을 실행함에 있어 MAIN Activity를 사용하지 않고 대신 사용되는 클래스이다.
 * 이후 각 모듈에서 정의한 ActionLink(VOC_Scheme)로 전환하여 준다.
 */
public class LauncherActivity extends Activity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null) {
            // Data accepted by any of the three validators is flagged as an app link as is; only
            // data that all three reject is tried as a shared redirect link below.
            if (intent.getDataString() != null
                    && (ArticleAppLink.isValid(intent.getDataString())
                    || KhorosWebHosts.isKhorosWeb(intent.getDataString())
                    || ActionLinkValidator.isValidLink(intent.getDataString())
            )) {
                intent.putExtra("isLaunchedByAppLink", true);
            } else {
                String redirectLink = intent.getDataString();
                // Only data starting with the shared redirect page prefix is handled, compared
                // case-sensitively; any other rejected data passes on unchanged and without the
                // app-link flag.
                if (redirectLink != null && !TextUtils.isEmpty(redirectLink)
                        && StringsKt.startsWith(redirectLink, "https://contents.app.example/share/redirect.html", false)) {
                    Log.i("SharedRedirectLinkParser", "Redirect Link: " + redirectLink);

                    // Convert the shared redirect link into a voc:// deep link taken from its "dl=" query.
                    String deepLink = null;
                    try {
                        // getQuery returns the decoded query, which must start with dl=, so dl has
                        // to be the first parameter and everything after it is kept: a query of
                        // dl=abc&x=1 gives the voc prefix followed by abc&x=1.
                        String query = new URI(redirectLink.trim()).getQuery();
                        if (query != null && StringsKt.startsWith(query, "dl=", false)) {
                            String converted = "voc://" + query.substring("dl=".length());
                            // A deep link that this build does not define is not dispatched; the
                            // fallback is asked to open the store for an update instead, and
                            // deepLink stays null.
                            if (ActionUri.isDefinedDeepLink(converted)) {
                                Log.i("SharedRedirectLinkParser", "Converted Action Link: " + converted);
                                intent.setData(Uri.parse(converted));
                                intent.putExtra("perform_back_button_as_navi_up", true);
                                deepLink = converted;
                            } else {
                                Log.e("SharedRedirectLinkParser", "Converted Action Link: " + converted
                                        + " is not defined in current version. call deepLinkOpenGalaxyAppsForUpdate");
                                DeepLinkFallback.openStoreForUpdate(1, this, converted);
                            }
                        }
                    } catch (URISyntaxException e) {
                        Log.e("SharedRedirectLinkParser", "URISyntaxException in convertRedirectLink");
                    }

                    // deepLink is still null when the query is missing, lacks a leading dl=, names
                    // an undefined link, or fails to parse; the task is then closed and nothing is
                    // dispatched.
                    if (deepLink == null) {
                        finishAndRemoveTask();
                        Log.e("LauncherActivity", "Failed to parse the deep link from the app link");
                        return;
                    }
                    intent.putExtra("isLaunchedByAppLink", true);
                }
            }

            boolean isLaunchedByBrowser = false;
            String callerPackage = null;
            // This is the same intent object as above, now possibly carrying the rewritten data
            // and the added extras.
            intent = getIntent();
            if (null != intent) {
                // delete the original intent
                this.setIntent(new Intent());

                // With the activity's intent emptied, getReferrer cannot use a referrer extra
                // placed in the caller's intent and falls back to the referrer the system
                // recorded.
                Uri referrerUri = this.getReferrer();
                if (referrerUri != null) {
                    // For an android-app referrer the host is the calling package name;
                    // callerPackage stays null when there is no referrer.
                    callerPackage = referrerUri.getHost();
                    String dataStr = intent.getDataString();
                    if ("com.android.chrome".equals(callerPackage))  {
                        // if the caller is Chrome, and then regard it as a url clicked on the marketing push message.
                        intent.putExtra("isLaunchedByBrowser", true);
                        isLaunchedByBrowser = true;
                    } else if ("com.sec.android.app.sbrowser".equals(callerPackage)) {
                        // From this second browser package, data that mentions contactUs is not
                        // treated as a browser launch.
                        if (dataStr != null && !dataStr.contains("contactUs")) {
                            intent.putExtra("isLaunchedByBrowser", true);
                            isLaunchedByBrowser = true;
                        }
                    }
                }

                intent.putExtra("callerPackage", callerPackage);
                // The original intent is restored, now carrying callerPackage even when that value
                // is null.
                this.setIntent(intent);
            }

            if (isLaunchedByBrowser) {
                Log.i("LauncherActivity", "Launched by the browser for the SMP marketing push or the share link");
                intent.putExtra("perform_back_button_as_navi_up", true);
            }

            Intent prevIntent = getIntent();
            // The system sets this flag when the task is relaunched from the recent-apps list,
            // which replays the intent the task first started with.
            boolean isFromHistory = prevIntent != null && (prevIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

            boolean shouldClearMain = false;
            // A replayed plain launcher start with no data is dropped.
            if (isFromHistory && Intent.ACTION_MAIN.equals(intent.getAction())
                    && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {

                shouldClearMain = TextUtils.isEmpty(intent.getDataString());
            }

            boolean shouldClearViewFromLauncher = false;
            // A replayed VIEW with data is dropped only when the recorded caller was the device
            // launcher package; data from any other caller is kept.
            if (isFromHistory && Intent.ACTION_VIEW.equals(intent.getAction())
                    && !TextUtils.isEmpty(intent.getDataString())) {

                shouldClearViewFromLauncher = TextUtils.equals(intent.getStringExtra("callerPackage"), "com.sec.android.app.launcher");
            }

            boolean shouldClear = shouldClearMain || shouldClearViewFromLauncher;
            Log.i("LauncherActivity", "historyIntentCheck action=" + intent.getAction() + ", hasData=" + !TextUtils.isEmpty(intent.getDataString()) +
                    ", isFromHistory=" + isFromHistory + ", callerPackage=" + intent.getStringExtra("callerPackage") +
                    ", shouldClearMain=" + shouldClearMain + ", shouldClearViewFromLauncher=" + shouldClearViewFromLauncher + ", shouldClear=" + shouldClear);

            if (shouldClear) {
                Log.i("LauncherActivity", "Remove the previous intent passed if the app is launched by clicking the app in the recent");

                // The empty intent carries no action, data or extras, so the checks and routing
                // below see a bare start.
                intent = new Intent();
                this.setIntent(intent);
            }

            // Notification launches may open private deep links; any other sender with non-public
            // data ends here without dispatch.
            if (!LaunchIntentSender.NOTIFICATION.equals(LaunchIntentSender.getSender(intent)) && hasPrivateDeepLink()) {
                Log.i("LauncherActivity",  "This deep link is private, so it's not allowed.");
                finish();
                return;
            }

            if (intent.hasExtra("url")) {
                intent.removeExtra("url");
            }

            // Both LaunchIntentSender calls act on the final intent, after any clearing above.
            LaunchIntentSender.setLaunchFromLogData(this, intent);
            LaunchIntentSender.addPrevInfoToIntent(this, intent);
        }

        intent = getIntent();

        // A plain launcher start on a task that already has a root is finished without
        // dispatching the intent.
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && TextUtils.equals(intent.getAction(), Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        dispatchIntent(intent);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Unlike onCreate, there is no referrer, history or notification handling here: any
        // non-public deep link finishes the activity.
        if (hasPrivateDeepLink()) {
            Log.i("LauncherActivity", "This deep link is private, so it's not allowed.");
            finish();
            return;
        }

        if (intent.hasExtra("url")) {
            intent.removeExtra("url");
        }

        dispatchIntent(intent);
    }

    // A deep link that is not public may not be opened from outside.
    public final boolean hasPrivateDeepLink() {
        boolean hasPrivate = false;
        Intent intent = getIntent();
        if (intent != null) {
            String dataStr = intent.getDataString();

            // Missing or empty data never counts as private.
            if (!TextUtils.isEmpty(dataStr) && !ActionUri.isPublicDeepLink(dataStr)) {
                LogFormatter.logInfo("Action Link: ", dataStr, "LauncherActivity");
                hasPrivate = true;
            }
        }
        return hasPrivate;
    }

    public final void dispatchIntent(Intent intent) {
        if (intent != null) {
            String dataStr = intent.getDataString();
            // isAction is true only for ACTION_APP_ERROR intents.
            boolean isAction = Intent.ACTION_APP_ERROR.equals(intent.getAction()) ? true : false;
            // The data string, extras and flag are stored before routing; a null intent skips
            // storage but is still passed to the router.
            ActionUri.Store.save(this, dataStr, intent.getExtras(), isAction);
        }

        IntentRouter.route(this, intent);
        // Every dispatch, including one with a null intent, ends by finishing this activity.
        finish();
    }
}
