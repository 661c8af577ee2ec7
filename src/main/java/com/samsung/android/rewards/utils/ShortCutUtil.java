/*
 * Manages home-screen shortcuts that open rewards deep links. checkAndSetAppShortcut refreshes the
 * already pinned main shortcut on N_MR1 and later, while addShortcut creates a new one, either
 * through a pin request on O and later or through the legacy launcher install broadcast on older
 * launchers. Both paths build the launch intent with createShortcutIntentCompat, so a referral
 * code is carried the same way in each. Static methods do the refresh work; addShortcut needs the
 * lazily created singleton.
 */
package com.samsung.android.rewards.utils;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker;

import java.util.ArrayList;
import java.util.List;

public class ShortCutUtil {
    private static final String TAG = "ShortCutUtil";
    /**
     * Created on first getInstance call and kept for the process.
     */
    private static ShortCutUtil sInstance = null;

    /**
     * Returns the shared ShortCutUtil instance.
     */
    public static ShortCutUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ShortCutUtil();
        }
        return sInstance;
    }

    private ShortCutUtil() {
    }

    /**
     * Dynamic shortcuts exist only from N_MR1, so older platforms skip the refresh.
     */
    public static void checkAndSetAppShortcut(Context context) {
        LogUtil.d(TAG, "checkAndSetAppShortcut");
        if (context == null) {
            LogUtil.e(TAG, "checkAndSetAppShortcut. Invalid context");
            return;
        }
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion >= android.os.Build.VERSION_CODES.N_MR1) {
            updatePinnedShortcut(context);
        }
    }

    /**
     * Rebuilds the main shortcut from the current app name, icon and detail deep link and pushes
     * it to the launcher; returns whether the update was accepted.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static boolean updatePinnedShortcut(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid context");
            return false;
        }

        ShortcutManager shortcutManager = (ShortcutManager)context.getApplicationContext().getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid shortcutManager");
            return false;
        }

        boolean result = false;
        List<ShortcutInfo> pinnedShortcutInfos = new ArrayList<>();


        pinnedShortcutInfos.add(getHomeShortCutInfo(context));

        try {
            // updateShortcuts only changes shortcuts already published or pinned under the same
            // id, so with no shortcut_main present nothing is added; failures are logged and leave
            // result false.
            result = shortcutManager.updateShortcuts(pinnedShortcutInfos);
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogUtil.e(TAG, "updatePinnedShortcut. " + e);
        }

        LogUtil.i(TAG, "updatePinnedShortcut. Update " + pinnedShortcutInfos.size() + " pinned shortcuts. result: " + result);

        return result;
    }


    /**
     * Create and add a new Home shortcut between Samsung Rewards APPs
     * This would be deprecated since API26. Therefore, the default route is designed by Pinned shortcut.
     * @param context
     * @param deepLink contains Deep link
     * @param refcode
     * @param appShortcutTitle
     */
    public void addShortcut(Context context, String deepLink, String refcode, String appShortcutTitle,
            String shortcutId, String shortLabel, String longLabel, int iconResId) {
        LogUtil.d(TAG, "addShortcut shortcutName = " + appShortcutTitle);
        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }

        // The pin path needs both O and a launcher that accepts pin requests; otherwise the legacy
        // broadcast is used, which newer launchers may ignore.
        boolean isSupportPinShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        LogUtil.d(TAG, "isSupportPinShortcut = " + isSupportPinShortcut);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                && isSupportPinShortcut) {
            LogUtil.d(TAG, "addShortcut : Platform can support PinShortcut. Thus, request to register PinShortcut to Launcher. API 26 and later");
            addPinShortcut(context, deepLink, refcode, shortcutId, shortLabel, longLabel, iconResId);
        } else {
            LogUtil.d(TAG, "addShortcut : Under API 26. Request a way that adding a Shortcut for the previous API versions");
            addShortcutForBeforeAndroidAPI26(context, deepLink, refcode, appShortcutTitle, iconResId);
        }
    }

    /**
     * Asks the launcher to pin a shortcut; the user confirms in the launcher UI, and the call does
     * not wait for that.
     */
    private  void addPinShortcut(Context context, String deepLink, String refcode, String shortcutId, String shortLabel,
            String longLabel, int iconResId){
        LogUtil.d(TAG, "addPinShortcut");

        Intent shortcutInfoIntent = createShortcutIntentCompat(deepLink, refcode);

        ShortcutInfoCompat pinShortcutInfo =
                new ShortcutInfoCompat.Builder(context, shortcutId)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(IconCompat.createWithResource(context, iconResId))
                        .setIntent(shortcutInfoIntent)
                        .build();

        // The immutable PendingIntent carries the compat result intent, which the launcher
        // broadcasts once the pin succeeds.
        ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo,
                PendingIntent.getBroadcast(context, 0, ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }


    /**
     * Parses deepLink as a URI and makes an ACTION_VIEW intent for it.
     */
    private static Intent createShortcutIntentCompat(String deepLink, String refCode) {
        LogUtil.v(TAG, "createShortcutIntentCompat intentUriData = " + deepLink +
                ", refCode = " + refCode);

        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);

        Uri.Builder builder = Uri.parse(deepLink).buildUpon();

        // append referral code
        if (!TextUtils.isEmpty(refCode)) {
            // The referral code is sent both as a ref query parameter and as an extra, so handlers
            // reading either see it; an empty code adds neither.
            builder.appendQueryParameter("ref", refCode);
            LogUtil.d(TAG, "appended REF code : " + refCode);
            shortcutIntent.putExtra("ref", refCode);
        }

        shortcutIntent.setData(builder.build());
        shortcutIntent.putExtra("duplicate", false); // avoid duplicate shortcuts

        return shortcutIntent;
    }

    /**
     * Legacy path: the launcher receives the launch intent, title and icon resource in one install
     * broadcast.
     */
    private void addShortcutForBeforeAndroidAPI26(Context context, String intentUriData, String refCode,
                                                  String appShortcutTitle, int iconResId) {
        LogUtil.d(TAG, "addShortcutForBeforeAndroidAPI26");

        Intent shortcutInfoIntent = createShortcutIntentCompat(intentUriData, refCode);

        Intent addToHomeIntent = new Intent();
        addToHomeIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutInfoIntent);
        addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appShortcutTitle);

        // The icon is referenced by resource through the application context so the launcher can
        // load it from this package.
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), iconResId);
        addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        addToHomeIntent.putExtra("duplicate", false); // avoid duplicate shortcuts

        context.sendBroadcast(addToHomeIntent);
    }

    /**
     * Shortcut info for the Samsung Rewards app, opening its detail deep link.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    static private ShortcutInfo getHomeShortCutInfo (Context context) {
        String appName = context.getString(R.string.app_name_rewards);

        Intent shortcutInfoIntent = createShortcutIntentCompat(RewardsDeepLinkMaker.getDetailLink(context), null);

        // The id shortcut_main must stay the same as the id of the shortcut already on the home
        // screen, or updatePinnedShortcut will not find it to update.
        return new ShortcutInfo.Builder(context, "shortcut_main")
                .setShortLabel(appName)
                .setLongLabel(appName)
                .setIcon(Icon.createWithResource(context, R.drawable.samsung_rewards_shortcut))
                .setIntent(shortcutInfoIntent)
                .build();
    }
}
