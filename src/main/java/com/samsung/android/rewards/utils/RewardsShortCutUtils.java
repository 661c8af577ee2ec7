/*
 * Creates and updates launcher shortcuts that open deep links. Each shortcut intent is built by
 * createShortcutIntentCompat, which targets LauncherActivity in the voc package and can add a ref
 * code. checkAndSetAppShortcut is static and refreshes the fixed "shortcut_main" home shortcut on
 * API 25 and later. addShortcut is an instance method, reached through getInstance. It requests a
 * pinned shortcut when the launcher supports pinning on API 26 or later. Otherwise it falls back
 * to the legacy install-shortcut broadcast.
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
import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RewardsShortCutUtils {
    private static final String TAG = RewardsShortCutUtils.class.getSimpleName();
    /**
     * Created lazily by getInstance and held for the life of the process. It has no fields of its
     * own, so it only serves as the receiver for addShortcut.
     */
    private static RewardsShortCutUtils sInstance = null;

    private RewardsShortCutUtils() { }

    public static RewardsShortCutUtils getInstance() {
        if (null == sInstance) {
            sInstance = new RewardsShortCutUtils();
        }
        return sInstance;
    }

    public static void checkAndSetAppShortcut(Context context) {
        LogUtil.d(TAG, "checkAndSetAppShortcut");
        if (context == null) {
            LogUtil.e(TAG, "checkAndSetAppShortcut. Invalid context");
            return;
        }

        // ShortcutManager exists only from API 25 (N_MR1), so on older devices the call does
        // nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updatePinnedShortcut(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static boolean updatePinnedShortcut(Context context) {
        if(context == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid context");
            return false;
        }

        // The service is taken from the application context. A null result makes the method log
        // the problem and return false.
        ShortcutManager shortcutManager = context.getApplicationContext().getSystemService(ShortcutManager.class);
        if(shortcutManager == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid shortcutManager");
            return false;
        }

        boolean result = false;
        List<ShortcutInfo> shortcutList = new ArrayList<>();
        shortcutList.add(getHomeShortCutInfo(context));
        try {
            // updateShortcuts changes only shortcuts that already exist with the same id, so this
            // refreshes the label, icon and intent of a home shortcut pinned earlier and creates
            // nothing new. It returns false when the system rate-limits the call.
            result = shortcutManager.updateShortcuts(shortcutList);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // On these exceptions result stays false, and the count in the log below is still the
            // number of shortcuts requested.
            LogUtil.e(TAG, "updatePinnedShortcut. " + e);
        }

        LogUtil.i(TAG, "updatePinnedShortcut. Update " + shortcutList.size() + " pinned shortcuts. result: " + result );
        return result;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo getHomeShortCutInfo(Context context) {
        String shortcutName = context.getString(R.string.app_name_rewards);

        // A null ref code leaves the detail deep link unchanged and adds no "ref" extra.
        Intent shortcutIntent = createShortcutIntentCompat(context, RewardsDeepLinkMaker.getDetailNoLocaleLink(), null);

        // The id "shortcut_main" must match the id of the existing pinned shortcut, or the update
        // above has no effect.
        return new ShortcutInfo.Builder(context, "shortcut_main")
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIcon(Icon.createWithResource(context, R.drawable.rewards_members_appicon))
                .setIntent(shortcutIntent)
                .build();
    }

    private static Intent createShortcutIntentCompat(Context context, String intentUriData, final String refCode) {
        LogUtil.v(TAG, "createShortcutIntentCompat intentUriData = " + intentUriData + ", refCode = " + refCode);
        Intent intent = new Intent("android.intent.action.VIEW");

        Uri.Builder builder = Uri.parse(intentUriData).buildUpon();
        if (!TextUtils.isEmpty(refCode)) {
            builder.appendQueryParameter("ref", refCode);
            LogUtil.d(TAG, "appended REF code : " + refCode);
            intent.putExtra("ref", refCode);
        }

        intent.setData(builder.build());
        // The explicit component sends every shortcut to this launcher activity, which receives
        // the deep link as the intent data.
        intent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity");
        intent.putExtra("duplicate", false);
        return intent;
    }

    public void addShortcut(Context context, String shortcutDeepLinkUriDataPath, final String refCode, final String shortcutName, final String shortcutStringIdAPI26, final String shortcutShortVersionAPI26, final String shortcutLongVersionAPI26, final int shortcutIconResourceId) {
        LogUtil.d(TAG, "addShortcut shortcutName = " + shortcutName);

        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }

        // Asked every time, because the launcher's support for pinning can differ from device to
        // device even on the same API level.
        boolean isSupportPinShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        LogUtil.d(TAG, "isSupportPinShortcut = " + isSupportPinShortcut);

        // The legacy path is taken both below API 26 and on API 26 or later when the launcher does
        // not support pinning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportPinShortcut) {
            LogUtil.d(TAG, "addShortcut : Platform can support PinShortcut. Thus, request to register PinShortcut to Launcher. API 26 and later");
            addPinShortcut(context, shortcutDeepLinkUriDataPath, refCode, shortcutStringIdAPI26, shortcutShortVersionAPI26, shortcutLongVersionAPI26, shortcutIconResourceId);
        } else {
            LogUtil.d(TAG, "addShortcut : Under API 26. Request a way that adding a Shortcut for the previous API versions");
            addShortcutForBeforeAndroidAPI26(context, shortcutDeepLinkUriDataPath, refCode, shortcutName, shortcutIconResourceId);
        }
    }

    private void addPinShortcut(Context context, String shortcutDeepLinkUriDataPath, String refCode, String shortcutStringIdAPI26, String shortcutShortVersionAPI26, String shortcutLongVersionAPI26, int shortcutIconResourceId) {
        LogUtil.d(TAG, "addPinShortcut");

        Intent shortcutIntent = createShortcutIntentCompat(context, shortcutDeepLinkUriDataPath, refCode);
        // The string passed as shortcutStringIdAPI26 is the shortcut's id. Pinning again with the
        // same id refers to the same shortcut.
        ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context, shortcutStringIdAPI26)
                .setShortLabel(shortcutShortVersionAPI26)
                .setLongLabel(shortcutLongVersionAPI26)
                .setIcon(IconCompat.createWithResource(context, shortcutIconResourceId))
                .setIntent(shortcutIntent)
                .build();

        // The result intent is wrapped in a broadcast PendingIntent whose sender is handed to
        // requestPinShortcut. The system fires that broadcast only after the user accepts the pin.
        Intent pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo);
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
        ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, successCallback.getIntentSender());
    }

    private void addShortcutForBeforeAndroidAPI26(Context context, String shortcutDeepLinkUriDataPath, final String refCode, final String shortcutName, final int shortcutIconResourceId) {
        LogUtil.d(TAG, "addShortcutForBeforeAndroidAPI26");

        Intent shortcutIntent = createShortcutIntentCompat(context, shortcutDeepLinkUriDataPath, refCode);

        Intent intent = new Intent();
        // The legacy launcher broadcast takes the target intent, the name and an icon resource
        // from the application context as extras.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), shortcutIconResourceId));
        intent.putExtra("duplicate", false);
        context.sendBroadcast(intent);
    }
}
