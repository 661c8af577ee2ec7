/*
 * Turns intents from a push service into app broadcasts, stored counters and status-bar
 * notifications. Work runs in onHandleIntent, which IntentService calls on its worker thread.
 * Actions that carry a result or status are turned into broadcasts. Message actions carry a JSON
 * payload. That payload is either passed to the community or loyalty push managers, or checked
 * against preference switches, shown through sendNotification, rebroadcast and counted in the
 * badge. Every literal is fetched through cachedString, which XOR-decodes text once per slot and
 * keeps it in STRING_CACHE for later calls.
 */
package com.samsung.android.voc;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.community.network.push.CommunityPushManager;
import com.samsung.android.loyalty.network.push.LoyaltyPushManager;
import com.samsung.android.voc.engine.VocEngine;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SppIntentService extends IntentService {
    /**
     * One slot per literal, filled lazily by cachedString; the slots used here run from 0 to 51,
     * so a new literal needs a larger array.
     */
    public static final String[] STRING_CACHE = new String[52];

    private static final String _TAG = SppIntentService.class.getSimpleName();

    /**
     * Reassigned on every sendNotification call instead of being set up once, so it is only meant
     * to be read inside that method.
     */
    protected NotificationManager _notificationManager;

    /**
     * IntentService uses this name for its worker thread.
     */
    public SppIntentService() {
        super(cachedString(0, "", new char[]{}));
    }

    /**
     * XORs each char with the key in place and returns the same array; the key index wraps, so a
     * 5-char input with a 2-char key uses key positions 0, 1, 0, 1, 0.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    // Decodes the string stored at the given slot on first use and caches it.
    private static String cachedString(int index, String encoded, char[] key) {
        String s = STRING_CACHE[index];
        if (s == null) {
            char[] cs = xorDecode(encoded.toCharArray(), key);
            // Interning makes repeated decodes of equal text share one String instance.
            s = new String(cs).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    /**
     * Builds and posts one notification for a push payload. The type picks a category, a message
     * and a URI suffix; types that match nothing leave the category null and post nothing. Four
     * answer-style types and one other type keep a running count in preferences and put it into
     * the message text. A non-empty contentText replaces whatever message the type chose.
     */
    private void sendNotification(int payloadId, String type, String contentText, String linkUrl) {
        if (type == null) {
            return;
        }
        _notificationManager = (NotificationManager) getSystemService(cachedString(29, "", new char[]{}));
        int typeIndex = -1;
        // Switching on hashCode first and then calling equals inside each case keeps a hash
        // collision from picking the wrong type; a miss leaves typeIndex at -1, which reaches the
        // default branch below.
        switch (type.hashCode()) {
            case -1039690024:
                if (type.equals(cachedString(34, "", new char[]{}))) {
                    typeIndex = 4;
                }
                break;
            case -934416125:
                if (type.equals(cachedString(37, "", new char[]{}))) {
                    typeIndex = 8;
                }
                break;
            case 112100:
                if (type.equals(cachedString(30, "", new char[]{}))) {
                    typeIndex = 0;
                }
                break;
            case 3020272:
                if (type.equals(cachedString(36, "", new char[]{}))) {
                    typeIndex = 7;
                }
                break;
            case 3446719:
                if (type.equals(cachedString(21, "", new char[]{}))) {
                    typeIndex = 6;
                }
                break;
            case 96784904:
                if (type.equals(cachedString(31, "", new char[]{}))) {
                    typeIndex = 1;
                }
                break;
            case 1197722116:
                if (type.equals(cachedString(32, "", new char[]{}))) {
                    typeIndex = 2;
                }
                break;
            case 1854229990:
                if (type.equals(cachedString(35, "", new char[]{}))) {
                    typeIndex = 5;
                }
                break;
            case 1958275405:
                if (type.equals(cachedString(33, "", new char[]{}))) {
                    typeIndex = 3;
                }
                break;
            default:
                break;
        }
        String uriSuffix;
        String message;
        String category;
        switch (typeIndex) {
            case 0: {
                category = cachedString(38, "", new char[]{});
                getString(R.string.notification_arrived);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Reads the stored count with a default of 0 and adds 1 before formatting, so the
                // first answer shows 1; a stored 2 shows 3 and writes 3 back.
                int count = preferences.getInt(cachedString(39, "", new char[]{}), 0) + 1;
                message = String.format(getResources().getString(R.string.qna_answer_arrived), count);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(39, "", new char[]{}), count);
                // apply() writes asynchronously, so the next push may read the new count from
                // memory before it reaches disk.
                editor.apply();
                uriSuffix = cachedString(40, "", new char[]{});
                break;
            }
            case 1: {
                category = cachedString(38, "", new char[]{});
                getString(R.string.notification_arrived);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = preferences.getInt(cachedString(41, "", new char[]{}), 0) + 1;
                message = String.format(getResources().getString(R.string.error_report_answer_arrived), count);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(41, "", new char[]{}), count);
                editor.apply();
                uriSuffix = cachedString(42, "", new char[]{});
                break;
            }
            case 2: {
                category = cachedString(38, "", new char[]{});
                getString(R.string.notification_arrived);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = preferences.getInt(cachedString(43, "", new char[]{}), 0) + 1;
                message = String.format(getResources().getString(R.string.suggestion_answer_arrived), count);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(43, "", new char[]{}), count);
                editor.apply();
                uriSuffix = cachedString(44, "", new char[]{});
                break;
            }
            case 3: {
                category = cachedString(38, "", new char[]{});
                getString(R.string.notification_arrived);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = preferences.getInt(cachedString(45, "", new char[]{}), 0) + 1;
                message = String.format(getResources().getString(R.string.internal_voc_answer_arrived), count);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(45, "", new char[]{}), count);
                editor.apply();
                uriSuffix = cachedString(46, "", new char[]{});
                break;
            }
            case 4:
                category = cachedString(34, "", new char[]{});
                getString(R.string.notice);
                message = getResources().getString(R.string.notice_updated);
                // Notice, poll and beta types link without a suffix and use fixed message text
                // with no counter.
                uriSuffix = "";
                break;
            case 5:
                category = cachedString(47, "", new char[]{});
                getString(R.string.notice);
                message = getResources().getString(R.string.notice_updated);
                uriSuffix = "";
                break;
            case 6:
                category = cachedString(21, "", new char[]{});
                getString(R.string.poll);
                message = getResources().getString(R.string.see_poll);
                uriSuffix = "";
                break;
            case 7:
                category = cachedString(36, "", new char[]{});
                getString(R.string.beta_test_fragment_title);
                message = getResources().getString(R.string.choice_beta_tester);
                uriSuffix = "";
                break;
            case 8: {
                category = cachedString(38, "", new char[]{});
                getString(R.string.notification_arrived);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = preferences.getInt(cachedString(48, "", new char[]{}), 0) + 1;
                message = String.format(getResources().getString(R.string.retail_voc_answer_arrived), count);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(48, "", new char[]{}), count);
                editor.apply();
                uriSuffix = cachedString(49, "", new char[]{});
                break;
            }
            default:
                uriSuffix = "";
                message = null;
                category = null;
                break;
        }
        // Server-supplied text wins over the locally built message, including the counter text.
        if (contentText != null && !contentText.equals("")) {
            message = contentText;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Covers the unmatched-type default, which sets no category; returning here means no URI,
        // pending intent or notification is built.
        if (category == null) {
            return;
        }
        // The URI is a fixed prefix, the category, a fixed separator, the payload id and the
        // suffix; MainActivity receives it as the intent data.
        intent.setData(Uri.parse(cachedString(50, "", new char[]{}) + category + cachedString(51, "", new char[]{})
                + payloadId + uriSuffix));
        // Uses payloadId as the request code with FLAG_UPDATE_CURRENT, so a second push with the
        // same id updates the existing pending intent instead of making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, payloadId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.stat_sys_samsung_members)
                .setLargeIcon(largeIcon).setContentTitle(getString(R.string.app_name))
                .setStyle(new Notification.BigTextStyle().bigText(message)).setContentText(message)
                .setContentIntent(pendingIntent).setAutoCancel(true).build();
        // Adds default sound, vibration and lights on top of what the builder set.
        notification.defaults |= Notification.DEFAULT_ALL;
        // Category slot 47 is posted only when VocEngine reports a beta binary; every other
        // category is always posted. Reusing payloadId as the notification id replaces an earlier
        // notification with the same id.
        if (!category.equals(cachedString(47, "", new char[]{})) || VocEngine.isBetaBinary()) {
            _notificationManager.notify(payloadId, notification);
        }
    }

    private void sendNotificationForLoyalty(Bundle bundle) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both a null intent and a null action end the call with no broadcast or notification.
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // The extra read here picks between two sub-branches; an extra that matches neither slot 3
        // nor slot 6 does nothing.
        if (action.equals(cachedString(1, "", new char[]{}))) {
            String stringExtra = intent.getStringExtra(cachedString(2, "", new char[]{}));
            if (stringExtra.equals(cachedString(3, "", new char[]{}))) {
                Log.d(_TAG, cachedString(4, "", new char[]{}));
                Intent broadcast = new Intent(cachedString(5, "", new char[]{}));
                getApplicationContext().sendBroadcast(broadcast);
            } else if (stringExtra.equals(cachedString(6, "", new char[]{}))) {
                // A missing result extra defaults to 1, so it takes the same broadcast path as the
                // slot 3 case.
                int result = intent.getIntExtra(cachedString(7, "", new char[]{}), 1);
                Log.d(_TAG, cachedString(8, "", new char[]{}) + result);
                switch (result) {
                    case 0: {
                        Log.d(_TAG, cachedString(9, "", new char[]{}));
                        // On result 0 the extra is forwarded under the same key in a different
                        // broadcast action.
                        String extra = intent.getStringExtra(cachedString(10, "", new char[]{}));
                        Intent broadcast = new Intent(cachedString(11, "", new char[]{}));
                        broadcast.putExtra(cachedString(10, "", new char[]{}), extra);
                        getApplicationContext().sendBroadcast(broadcast);
                        break;
                    }
                    case 1: {
                        Log.d(_TAG, cachedString(4, "", new char[]{}));
                        Intent broadcast = new Intent(cachedString(5, "", new char[]{}));
                        getApplicationContext().sendBroadcast(broadcast);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (action.equals(cachedString(12, "", new char[]{}))) {
            Log.d(_TAG, cachedString(13, "", new char[]{}));
            Intent broadcast = new Intent(cachedString(5, "", new char[]{}));
            getApplicationContext().sendBroadcast(broadcast);
        }
        // This check is a separate if rather than part of the chain above, so it is tested even
        // after one of those branches has run.
        if (action.equals(cachedString(6, "", new char[]{}))) {
            Log.d(_TAG, cachedString(14, "", new char[]{}));
            String stringExtra = intent.getStringExtra(cachedString(15, "", new char[]{}));
            Log.d(_TAG, cachedString(16, "", new char[]{}) + stringExtra);
            try {
                int payloadId = 0;
                // The payload arrives as JSON text; the id, type, message and link fields are all
                // read as Strings.
                JSONObject object = new JSONObject(stringExtra);
                String idValue = null;
                if (object.has(cachedString(17, "", new char[]{}))) {
                    idValue = (String) object.get(cachedString(17, "", new char[]{}));
                }
                if (idValue != null) {
                    // A missing id leaves payloadId at 0, which then serves as both the
                    // notification id and the pending-intent request code.
                    payloadId = Integer.parseInt(idValue);
                }
                String type;
                if (object.has(cachedString(18, "", new char[]{}))) {
                    type = (String) object.get(cachedString(18, "", new char[]{}));
                } else {
                    type = null;
                }
                String message;
                if (object.has(cachedString(19, "", new char[]{}))) {
                    message = (String) object.get(cachedString(19, "", new char[]{}));
                } else {
                    message = null;
                }
                String link;
                if (object.has(cachedString(20, "", new char[]{}))) {
                    link = (String) object.get(cachedString(20, "", new char[]{}));
                } else {
                    link = null;
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Objects.equals tolerates a null type. This is an exact comparison, while the two
                // routing checks below ignore case.
                boolean isPollType = Objects.equals(type, cachedString(21, "", new char[]{}));
                // For this type the URI path in field slot 23 picks the handler: a path containing
                // the slot 24 text goes to the community manager, and anything else goes to the
                // loyalty manager. Both branches return early, so the preference check, the
                // broadcast and the badge count are skipped.
                if (type != null && type.equalsIgnoreCase(cachedString(22, "", new char[]{}))) {
                    String path = Uri.parse((String) object.get(cachedString(23, "", new char[]{}))).getPath();
                    if (path.contains(cachedString(24, "", new char[]{}))) {
                        CommunityPushManager.getInstance().showSppMessage(getApplicationContext(), object);
                        return;
                    }
                    LoyaltyPushManager.getInstance().handlePushForLoyalty(getApplicationContext(), object);
                    return;
                }
                if (type != null && type.equalsIgnoreCase(cachedString(24, "", new char[]{}))) {
                    CommunityPushManager.getInstance().showSppMessage(getApplicationContext(), object);
                    return;
                }
                // Each kind of push is only shown when its preference switch is on.
                if (isPollType) {
                    if (!preferences.getBoolean(cachedString(26, "", new char[]{}), false)) {
                        return;
                    }
                } else if (!preferences.getBoolean(cachedString(25, "", new char[]{}), false)) {
                    return;
                }
                // A null type still falls through to the rebroadcast and badge update below, just
                // without a notification.
                if (type != null) {
                    sendNotification(payloadId, type, message, link);
                }
                Bundle bundle = new Bundle();
                Iterator<String> iterator = object.keys();
                // Only String-valued fields are copied into the bundle; numbers, booleans and
                // nested objects in the payload are dropped from the broadcast.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (object.get(key) instanceof String) {
                        bundle.putString(key, (String) object.get(key));
                    }
                }
                Intent broadcast = new Intent(cachedString(27, "", new char[]{}));
                broadcast.putExtras(bundle);
                getApplicationContext().sendBroadcast(broadcast);
                // The badge grows by one per push that reaches this point. The application is
                // updated first and the preference is persisted after, so later pushes start from
                // the stored value.
                int badgeCount = preferences.getInt(cachedString(28, "", new char[]{}), 0) + 1;
                VocApplication application = (VocApplication) getApplication();
                application.setBadgeCount(badgeCount);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(cachedString(28, "", new char[]{}), badgeCount);
                editor.apply();
            } catch (JSONException e) {
                // A parse failure only logs; any steps after the failing field, including the
                // broadcast and the badge update, are skipped for that push.
                Log.e(_TAG, e.getMessage(), e);
            }
        }
    }
}
