/*
 * Creates and refreshes home-screen shortcuts that open a deep link through a fixed launcher
 * activity of another package. On API 26 and later, addShortcut asks the launcher to pin a
 * shortcut when pinning is supported. Otherwise it sends the older install-shortcut broadcast.
 * Both paths build their target intent with createShortcutIntentCompat. checkAndSetAppShortcut, on
 * API 25 and later, only refreshes the existing "shortcut_main" shortcut. The class holds no state
 * beyond its lazily created singleton.
 */
package com.samsung.android.rewards.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker;

import java.util.ArrayList;
import java.util.List;

public class ShortCutUtil {

    private static final String TAG = ShortCutUtil.class.getSimpleName();
    private static ShortCutUtil sInstance;

    public static ShortCutUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ShortCutUtil();
        }
        return sInstance;
    }

    private ShortCutUtil() {
    }

    public static void checkAndSetAppShortcut(Context context) {
        LogUtil.d(TAG, "checkAndSetAppShortcut");
        if (context == null) {
            LogUtil.e(TAG, "checkAndSetAppShortcut. Invalid context");
            return;
        }

        // ShortcutManager and ShortcutInfo exist only from API 25, so on earlier versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updatePinnedShortcut(context);
        }
    }

    public void addShortcut(Context context, String intentUri, String refCode,
            String shortcutName, String shortcutId, String shortLabel, String longLabel, int iconRes) {
        LogUtil.d(TAG, "addShortcut shortcutName = " + shortcutName);

        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }

        boolean isSupportPinShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        LogUtil.d(TAG, "isSupportPinShortcut = " + isSupportPinShortcut);

        // Pinning needs both API 26 and a launcher that accepts pin requests. If either is
        // missing, the legacy broadcast path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportPinShortcut) { // for Oreo
            LogUtil.d(TAG, "addShortcut : "
                    + "Platform can support PinShortcut. Thus, request to register PinShortcut to Launcher. API 26 and later");

            addPinShortcut(context, intentUri, refCode, shortcutId, shortLabel, longLabel, iconRes);
        } else {
            LogUtil.d(TAG, "addShortcut : "
                    + "Under API 26. Request a way that adding a Shortcut for the previous API versions");

            addShortcutForBeforeAndroidAPI26(context, intentUri, refCode, shortcutName, iconRes);
        }
    }

    private void addPinShortcut(Context context, String intentUri, String refCode,
            String shortcutId, String shortLabel, String longLabel, int iconRes) {
        LogUtil.d(TAG, "addPinShortcut");

        Intent shortcutIntent = createShortcutIntentCompat(context, intentUri, refCode);
        ShortcutInfoCompat pinShortcutInfo =
                new ShortcutInfoCompat.Builder(context, shortcutId)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(IconCompat.createWithResource(context, iconRes))
                        .setIntent(shortcutIntent)
                        .build();

        // The system fires this sender once the shortcut is pinned, delivering the result intent
        // as a broadcast. A mutability flag such as FLAG_IMMUTABLE is required for PendingIntents
        // on API 31 and later.
        PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, ShortcutManagerCompat.createShortcutResultIntent(context,
                pinShortcutInfo), PendingIntent.FLAG_IMMUTABLE);
        ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, shortcutCallbackIntent.getIntentSender());

    }

    /**
     * Adds refCode both as a "ref" query parameter and as an extra, so the target can read it
     * either way. For example, a URI with no query and ref "abc" becomes that URI plus "?ref=abc".
     * A null or empty refCode adds neither.
     */
    private static Intent createShortcutIntentCompat(Context context, String intentUri, String refCode) {
        LogUtil.v(TAG, "createShortcutIntentCompat intentUriData = " + intentUri + ", refCode = " + refCode);

        Intent shortCutIntent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder uriBuilder = Uri.parse(intentUri).buildUpon();
        if (!TextUtils.isEmpty(refCode)) {
            uriBuilder.appendQueryParameter("ref", refCode);
            LogUtil.d(TAG, "appended REF code : " + refCode);

            shortCutIntent.putExtra("ref", refCode);
        }
        shortCutIntent.setData(uriBuilder.build());
        // The intent names one explicit activity in another package, so the deep link is not
        // resolved by any other app.
        shortCutIntent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity");
        shortCutIntent.putExtra("duplicate", false);
        return shortCutIntent;
    }

    private void addShortcutForBeforeAndroidAPI26(Context context, String intentUri, String refCode, String shortcutName, int iconRes) {
        LogUtil.d(TAG, "addShortcutForBeforeAndroidAPI26");

        Intent shortCutIntent = createShortcutIntentCompat(context, intentUri, refCode);
        Intent addIntent = new Intent();
        // Legacy launchers install a shortcut when they receive this broadcast. The icon is passed
        // as a resource reference from the application context, and "duplicate" false asks the
        // launcher not to add a second copy.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), iconRes));
        addIntent.putExtra("duplicate", false);
        context.sendBroadcast(addIntent);

    }

    /**
     * updateShortcuts changes only shortcuts that already exist with the same id. This refreshes
     * the label, icon and intent of an already pinned main shortcut and never adds a new one. It
     * returns false when the call is rate-limited.
     */
    private static boolean updatePinnedShortcut(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid context");
            return false;
        }

        boolean result = false;
        Context appContext = context.getApplicationContext();
        final ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid shortcutManager");
            return false;
        }

        List<ShortcutInfo> shortcuts = new ArrayList<>();
        shortcuts.add(getHomeShortCutInfo(context));

        try {
            result = shortcutManager.updateShortcuts(shortcuts);
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogUtil.e(TAG, "updatePinnedShortcut. " + e);
        }

        LogUtil.i(TAG, "updatePinnedShortcut. Update " + shortcuts.size() + " pinned shortcuts. result: "+ result);

        return result;
    }

    /**
     * Builds the main shortcut with the app name as both labels and a detail deep link without a
     * ref code. Its id must match the already pinned shortcut for the update to take effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo getHomeShortCutInfo(final Context context) {
        final String appName = context.getString(R.string.app_name_rewards);
        final Intent shortcutIntent = createShortcutIntentCompat(context, RewardsDeepLinkMaker.getDetailLink(context), null);

        return new ShortcutInfo.Builder(context, "shortcut_main")
                .setShortLabel(appName)
                .setLongLabel(appName)
                .setIcon(Icon.createWithResource(context, R.drawable.rewards_members_appicon))
                .setIntent(shortcutIntent)
                .build();
    }
}
