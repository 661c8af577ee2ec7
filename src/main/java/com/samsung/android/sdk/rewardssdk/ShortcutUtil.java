package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Home-screen shortcuts the rewards pages add: one per advertising id.
 */
class ShortcutUtil {

    /** Whether a pinned shortcut with the id (or, failing that, the title) is already there. */
    static boolean hasShortcut(String title, String id) {
        Context context = RewardsSDK.getContext();
        if (context == null) {
            return false;
        }
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (info.getId().equals(id) || String.valueOf(info.getShortLabel()).equals(title)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the launcher to pin a shortcut that opens the intent; the callback hears of the result. */
    static boolean createShortcut(Context context, String id, String title, Intent intent, Bitmap icon, IntentSender callback) {
        if (context == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(title)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, callback);
    }
}
