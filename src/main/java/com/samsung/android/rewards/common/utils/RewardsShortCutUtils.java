/*
 * Builds and refreshes home-screen shortcuts whose intent opens a deep link in a fixed activity of
 * another package. checkAndSetAppShortcut refreshes the home shortcut with id "shortcut_main"
 * through ShortcutManager on API 25 and later. addShortcut asks the launcher to add a new
 * shortcut. On API 26 and later, when the launcher supports pinning, it uses a pin request;
 * otherwise it uses the legacy install broadcast. Every path builds its target through
 * createShortcutIntentCompat, so the URI and ref-code handling are the same for all of them. The
 * only shared state is the singleton, created lazily.
 */
package com.samsung.android.rewards.common.utils;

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

public class RewardsShortCutUtils {
    private static final String TAG = RewardsShortCutUtils.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept while the class stays loaded; the private
     * constructor leaves no other way to get an instance.
     */
    private static RewardsShortCutUtils sInstance = null;

    /**
     * Only addShortcut is an instance method; every other public member is static and can be
     * called without this instance.
     */
    public static RewardsShortCutUtils getInstance() {
        if (null == sInstance) {
            sInstance = new RewardsShortCutUtils();
        }
        return sInstance;
    }

    private RewardsShortCutUtils() {
    }

    /**
     * A null context is logged and ignored. Below API 25 (N_MR1) nothing happens, because
     * ShortcutManager and ShortcutInfo do not exist there.
     */
    public static void checkAndSetAppShortcut(Context context) {
        LogUtil.d(TAG, "checkAndSetAppShortcut");

        if (context == null) {
            LogUtil.e(TAG, "checkAndSetAppShortcut. Invalid context");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updatePinnedShortcut(context);
        }
    }

    /**
     * updateShortcuts only changes shortcuts already published or pinned with a matching id. If
     * the user never pinned "shortcut_main", nothing is added. In that case, or when the call
     * throws, the result is false.
     */
    private static boolean updatePinnedShortcut(Context context) {
        boolean isSuccess = false;
        if (context == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid context");
            return false;
        }
        // The service is taken from the application context, so it does not depend on the lifetime
        // of the caller's context.
        ShortcutManager shortcutManager = context.getApplicationContext().getSystemService(
                ShortcutManager.class);
        if (shortcutManager == null) {
            LogUtil.e(TAG, "updatePinnedShortcut. Invalid shortcutManager");
            return false;
        }
        List<ShortcutInfo> pinnedShortcutInfoList = new ArrayList<>();
        // The list always holds exactly one entry, so the log below always reports 1 shortcut.
        pinnedShortcutInfoList.add(getHomeShortCutInfo(context));
        try {
            isSuccess = shortcutManager.updateShortcuts(pinnedShortcutInfoList);
        } catch (IllegalArgumentException | IllegalStateException e) {
            LogUtil.e(TAG, "updatePinnedShortcut. " + e);
        }
        LogUtil.i(TAG, "updatePinnedShortcut. Update " + pinnedShortcutInfoList.size()
                + " pinned shortcuts. result: " + isSuccess);
        return isSuccess;
    }

    /**
     * Some arguments are used by only one branch. shortcutName feeds only the legacy broadcast
     * path. shortcutStringId, shortLabel and longLabel feed only the pin-request path. refCode and
     * the icon feed both.
     */
    public void addShortcut(Context context, String shortcutDeepLinkUriDataPath, final String refCode,
                            final String shortcutName, final String shortcutStringId,
                            final String shortLabel, final String longLabel,
                            final int shortcutIconResourceId) {

        LogUtil.d(TAG, "addShortcut shortcutName = " + shortcutName);

        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }

        boolean isSupportPinShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context);
        LogUtil.d(TAG, "isSupportPinShortcut = " + isSupportPinShortcut);

        // Both conditions are needed: the pin API first appears in API 26, and even there a
        // launcher may decline to support pinning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupportPinShortcut) {
            LogUtil.d(TAG, "addShortcut : Platform can support PinShortcut. Thus, request to register" +
                    " PinShortcut to Launcher. API 26 and later");
            addPinShortcut(context, shortcutDeepLinkUriDataPath, refCode, shortcutStringId, shortLabel, longLabel, shortcutIconResourceId);
        } else {
            LogUtil.d(TAG, "addShortcut : Under API 26. Request a way that adding a Shortcut for the previous API versions");
            addShortcutForBeforeAndroidAPI26(context, shortcutDeepLinkUriDataPath, refCode, shortcutName, shortcutIconResourceId);
        }
    }

    /**
     * The launcher shows its own confirmation to the user. The PendingIntent built here is
     * broadcast only after the shortcut is actually pinned.
     */
    private void addPinShortcut(Context context,
                                String shortcutDeepLinkUriDataPath, String refCode,
                                String shortcutStringId, String shortLabel, String longLabel, int shortcutIconResourceId) {
        LogUtil.d(TAG, "addPinShortcut");

        Intent shortcutIntent = createShortcutIntentCompat(context, shortcutDeepLinkUriDataPath, refCode);

        // shortcutStringId is the shortcut's identity, so a later request or update with the same
        // id refers to the same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, shortcutStringId)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, shortcutIconResourceId))
                .setIntent(shortcutIntent)
                .build();

        int flags = PendingIntent.FLAG_IMMUTABLE;

        // createShortcutResultIntent produces the intent that carries the pinned shortcut's
        // details back as the success result. Request code 0 is used for every call.
        Intent pinnedShortcutCallbackIntent =
                ShortcutManagerCompat.createShortcutResultIntent(context, shortcut);

        // From API 31 a PendingIntent must state its mutability; this one is immutable.
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                pinnedShortcutCallbackIntent, flags);

        // The launcher fires this IntentSender once pinning succeeds; a declined or cancelled
        // request sends nothing.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut,
                successCallback.getIntentSender());
    }

    private static Intent createShortcutIntentCompat(Context context,
                                                     String intentUriData, final String refCode) {
        LogUtil.v(TAG, "createShortcutIntentCompat intentUriData = " + intentUriData + ", refCode = " + refCode);

        final String pkgName = "com.samsung.android.voc";
        final String classNameOfSA6 = "com.samsung.android.voc.app.LauncherActivity";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(intentUriData);
        Uri.Builder uriBuilder = uri.buildUpon();

        if(!TextUtils.isEmpty(refCode)) {
            uriBuilder.appendQueryParameter("ref", refCode);
            LogUtil.d(TAG, "appended REF code : " + refCode);
            intent.putExtra("ref", refCode);
        }

        intent.setData(uriBuilder.build());

        // An explicit component in another package, so the shortcut opens only when that package
        // and activity exist on the device.
        intent.setClassName(pkgName, classNameOfSA6);
        intent.putExtra("duplicate", false);
        return intent;
    }

    /**
     * The legacy path sends a broadcast with the launcher INSTALL_SHORTCUT action and gets no
     * result back. ic_launcher is the icon resource id, resolved against the application context.
     */
    private void addShortcutForBeforeAndroidAPI26(Context context,
                                                  String shortcutDeepLinkUriDataPath, final String refCode,
                                                  final String shortcutName, final int ic_launcher) {
        LogUtil.d(TAG, "addShortcutForBeforeAndroidAPI26");


        Intent shortcutIntent = createShortcutIntentCompat(context, shortcutDeepLinkUriDataPath, refCode);

        Intent.ShortcutIconResource drawableIconResource = Intent.ShortcutIconResource.fromContext(
                context.getApplicationContext(),  ic_launcher);


        Intent addIntent = new Intent();
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, drawableIconResource);
        // By convention this extra asks the launcher not to add a second shortcut with the same
        // name and intent.
        addIntent.putExtra("duplicate", false);
        context.sendBroadcast(addIntent);
    }

    /**
     * The home shortcut uses the app name for both labels and the detail deep link with no ref
     * code. Its id must stay "shortcut_main" so that updateShortcuts matches the shortcut already
     * pinned.
     */
    private static ShortcutInfo getHomeShortCutInfo(Context context) {
        String shortcutName = context.getString(R.string.app_name_rewards);

        Intent shortcutIntent = createShortcutIntentCompat(context, RewardsDeepLinkMaker.getDetailLink(context),null);

        Icon ic_launcher_icon = Icon.createWithResource(context, R.drawable.rewards_members_appicon);

        return new ShortcutInfo.Builder(context, "shortcut_main")
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIcon(ic_launcher_icon)
                .setIntent(shortcutIntent)
                .build();
    }

    /**
     * On API 31 (S) and later, FLAG_MUTABLE is ORed into the given flags; earlier the flags are
     * returned unchanged, since the constant does not exist there. Example: FLAG_UPDATE_CURRENT
     * becomes FLAG_UPDATE_CURRENT | FLAG_MUTABLE on API 31.
     */
    public static int pendingIntentFlagWithMutable(int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flag | PendingIntent.FLAG_MUTABLE;
        }
        return flag;
    }
}
