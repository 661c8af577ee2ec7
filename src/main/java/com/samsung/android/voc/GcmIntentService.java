/*
 * Handles incoming push intents on the worker thread of an IntentService. onHandleIntent asks
 * GoogleCloudMessaging for the message type, only logs two of the types, and for a third routes
 * the payload to the community or loyalty push managers, or else checks a preference and calls
 * sendNotification. sendNotification maps the push type string to one of nine kinds and picks a
 * target, a text and a URI suffix for it, bumping per-kind counters in default SharedPreferences.
 * It then posts a notification that opens MainActivity with a built data URI. Every lookup string
 * comes from a lazily filled table through decodeString.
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

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.samsung.android.community.network.push.CommunityPushManager;
import com.samsung.android.loyalty.network.push.LoyaltyPushManager;
import com.samsung.android.voc.engine.VocEngine;

import java.util.Objects;

public class GcmIntentService extends IntentService {
    /**
     * Cache shared by all instances and indexed by table entry; a slot stays null until its entry
     * is first requested.
     */
    public static final String[] decodedStrings = new String[41];
    private static final String _TAG;
    /**
     * Fetched again on every sendNotification call, so it holds a manager only after one call has
     * run.
     */
    protected NotificationManager _notificationManager;

    static {
        _TAG = GcmIntentService.class.getSimpleName();
    }

    public GcmIntentService() {
        // IntentService uses this name for its worker thread.
        super(decodeString(0));
    }

    // Decodes a string table entry on first use and caches the interned result.
    private static String decodeString(int idx) {
        String ret = decodedStrings[idx];
        if (ret == null) {
            final char[] key = {};
            String src = "";
            // Storing the interned result means each index is decoded once, and later lookups
            // return the same String instance.
            ret = new String(xorDecode(src.toCharArray(), key)).intern();
            decodedStrings[idx] = ret;
        }
        return ret;
    }

    /**
     * XORs each char in place with the key, cycling through the key; with a 5-char string and a
     * 2-char key, the key indices used are 0,1,0,1,0. The same array it received is modified and
     * returned.
     */
    static char[] xorDecode(char[] string, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < string.length; i++) {
            string[i] = (char) (string[i] ^ key[keyIndex++]);
            if (keyIndex >= key.length)
                keyIndex = 0;
        }
        return string;
    }

    /**
     * A null title returns at once, so a push without a type never reaches the notification
     * manager.
     */
    private void sendNotification(int id, String title, String message, String activity) {
        try {
            title.getClass();
        } catch (NullPointerException npe) {
            return;
        }
        this._notificationManager = (NotificationManager) getSystemService(decodeString(18));
        Intent notificationIntent = new Intent(this, MainActivity.class);
        int type = -1;
        // The hash narrows the candidates and equals confirms the match, so a colliding hash
        // cannot pick the wrong kind; a title matching none leaves type at -1.
        switch (title.hashCode()) {
            case -1039690024:
                if (title.equals(decodeString(23))) {
                    type = 4;
                }
                break;
            case -934416125:
                if (title.equals(decodeString(26))) {
                    type = 8;
                }
                break;
            case 112100:
                if (title.equals(decodeString(19))) {
                    type = 0;
                }
                break;
            case 3020272:
                if (title.equals(decodeString(25))) {
                    type = 7;
                }
                break;
            case 3446719:
                if (title.equals(decodeString(10))) {
                    type = 6;
                }
                break;
            case 96784904:
                if (title.equals(decodeString(20))) {
                    type = 1;
                }
                break;
            case 1197722116:
                if (title.equals(decodeString(21))) {
                    type = 2;
                }
                break;
            case 1854229990:
                if (title.equals(decodeString(24))) {
                    type = 5;
                }
                break;
            case 1958275405:
                if (title.equals(decodeString(22))) {
                    type = 3;
                }
                break;
            default:
                break;
        }
        String target;
        String text;
        String suffix;
        // Kinds 0 to 3 and 8 keep a running count under their own key and put it in the text;
        // kinds 4 to 7 use fixed text and an empty URI suffix.
        switch (type) {
            case 0: {
                target = decodeString(27);
                getString(R.string.notification_arrived);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // A missing counter reads as 0, so the first such push shows 1; a stored 2 becomes
                // 3 in both the text and the saved value.
                int count = prefs.getInt(decodeString(28), 0) + 1;
                String format = getResources().getString(R.string.qna_answer_arrived);
                Object[] args = new Object[]{Integer.valueOf(count)};
                text = String.format(format, args);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(decodeString(28), count);
                // apply writes to disk asynchronously, but the in-memory value is visible to the
                // next getInt at once.
                editor.apply();
                suffix = decodeString(29);
                break;
            }
            case 1: {
                target = decodeString(27);
                getString(R.string.notification_arrived);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = prefs.getInt(decodeString(30), 0) + 1;
                String format = getResources().getString(R.string.error_report_answer_arrived);
                Object[] args = new Object[]{Integer.valueOf(count)};
                text = String.format(format, args);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(decodeString(30), count);
                editor.apply();
                suffix = decodeString(31);
                break;
            }
            case 2: {
                target = decodeString(27);
                getString(R.string.notification_arrived);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = prefs.getInt(decodeString(32), 0) + 1;
                String format = getResources().getString(R.string.suggestion_answer_arrived);
                Object[] args = new Object[]{Integer.valueOf(count)};
                text = String.format(format, args);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(decodeString(32), count);
                editor.apply();
                suffix = decodeString(33);
                break;
            }
            case 3: {
                target = decodeString(27);
                getString(R.string.notification_arrived);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = prefs.getInt(decodeString(34), 0) + 1;
                String format = getResources().getString(R.string.internal_voc_answer_arrived);
                Object[] args = new Object[]{Integer.valueOf(count)};
                text = String.format(format, args);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(decodeString(34), count);
                editor.apply();
                suffix = decodeString(35);
                break;
            }
            case 4: {
                target = decodeString(23);
                getString(R.string.notice);
                text = getResources().getString(R.string.notice_updated);
                suffix = "";
                break;
            }
            case 5: {
                target = decodeString(36);
                getString(R.string.notice);
                text = getResources().getString(R.string.notice_updated);
                suffix = "";
                break;
            }
            case 6: {
                target = decodeString(10);
                getString(R.string.poll);
                text = getResources().getString(R.string.see_poll);
                suffix = "";
                break;
            }
            case 7: {
                target = decodeString(25);
                getString(R.string.beta_test_fragment_title);
                text = getResources().getString(R.string.choice_beta_tester);
                suffix = "";
                break;
            }
            case 8: {
                target = decodeString(27);
                getString(R.string.notification_arrived);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                int count = prefs.getInt(decodeString(37), 0) + 1;
                String format = getResources().getString(R.string.retail_voc_answer_arrived);
                Object[] args = new Object[]{Integer.valueOf(count)};
                text = String.format(format, args);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(decodeString(37), count);
                editor.apply();
                suffix = decodeString(38);
                break;
            }
            // Unknown kinds get a null target, which ends the method below before anything is
            // posted.
            default:
                suffix = "";
                text = null;
                target = null;
                break;
        }
        // A non-empty message from the push payload replaces the default text.
        if (message != null && !message.equals("")) {
            text = message;
        }
        // Checked after the message override, so a payload message alone cannot make an unknown
        // kind post a notification.
        try {
            target.getClass();
        } catch (NullPointerException npe) {
            return;
        }
        {
            StringBuilder builder = new StringBuilder();
            // The URI joins a prefix, the target, a separator, the numeric id and the kind's
            // suffix; with id 7 and an empty suffix it ends in "7".
            String uri = builder.append(decodeString(39)).append(target)
                    .append(decodeString(40))
                    .append(id)
                    .append(suffix)
                    .toString();
            notificationIntent.setData(Uri.parse(uri));
        }
        {
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT: a matching pending intent for this
            // request code is kept but given the new intent's extras. The notification id doubles
            // as the request code.
            PendingIntent intent = PendingIntent.getActivity(this, id, notificationIntent, 134217728);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.stat_sys_samsung_members)
                    .setLargeIcon(bitmap)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new Notification.BigTextStyle().bigText(text))
                    .setContentText(text)
                    .setContentIntent(intent)
                    .setAutoCancel(true);
            Notification notification = builder.build();

            // DEFAULT_ALL adds the platform's default sound, vibration and lights.
            notification.defaults |= Notification.DEFAULT_ALL;
            // Pushes whose target is entry 36 are posted only when VocEngine reports a beta
            // binary; all other targets are posted. notify with an id already showing replaces
            // that notification.
            if (!target.equals(decodeString(36)) || VocEngine.isBetaBinary()) {
                _notificationManager.notify(id, notification);
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or null extras ends handling at once.
        try {
            intent.getClass();
        } catch (NullPointerException npe) {
            return;
        }
        {
            Bundle extras = intent.getExtras();
            try {
                extras.getClass();
            } catch (NullPointerException npe) {
                return;
            }
        }
        if (!intent.getExtras().isEmpty()) {
            Bundle bundle = intent.getExtras();
            // The returned type decides which branch of the labeled block runs.
            String gcm = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
            handleMessage:
            {
                if (decodeString(1).equals(gcm)) {
                    // The first two message types are only logged at error level, with the
                    // bundle's contents.
                    Log.e(_TAG, decodeString(2) + bundle.toString());
                } else if (decodeString(3).equals(gcm)) {
                    Log.e(_TAG, decodeString(4) + bundle.toString());
                } else if (decodeString(5).equals(gcm)) {
                    int id = 0;
                    // The id stays 0 when the field is absent, so such pushes share one
                    // notification id and replace each other.
                    String notificationId = (String) bundle.get(decodeString(6));
                    if (notificationId != null) {
                        id = Integer.parseInt(notificationId);
                    }
                    String type = (String) bundle.get(decodeString(7));
                    String message = (String) bundle.get(decodeString(8));
                    String link = (String) bundle.get(decodeString(9));
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // Computed before the routing checks; it picks which of two preference keys
                    // gates the notification below.
                    boolean typeMatches = Objects.equals(type, decodeString(10));
                    if (type != null && type.equalsIgnoreCase(decodeString(11))) {
                        // The path of another bundle field decides whether the community or the
                        // loyalty manager handles this type.
                        String path = Uri.parse((String) bundle.get(decodeString(12))).getPath();
                        if (path.contains(decodeString(13))) {
                            CommunityPushManager.getInstance().showGcmMessage(getApplicationContext(), bundle);
                        } else {
                            LoyaltyPushManager.getInstance().handlePushForLoyalty(getApplicationContext(), bundle);
                        }
                        // Breaking out skips the notification, broadcast and badge update but
                        // still reaches completeWakefulIntent.
                        break handleMessage;
                    }
                    if (type != null && type.equalsIgnoreCase(decodeString(13))) {
                        CommunityPushManager.getInstance().showGcmMessage(getApplicationContext(), bundle);
                        break handleMessage;
                    }
                    // Each kind of push has its own on/off preference.
                    boolean notificationsEnabled = typeMatches
                            ? prefs.getBoolean(decodeString(15), false)
                            : prefs.getBoolean(decodeString(14), false);
                    // Both preferences default to false, so a push arriving before the user has
                    // stored a choice is dropped.
                    if (!notificationsEnabled) {
                        break handleMessage;
                    }
                    // A null type skips only the notification; the broadcast and badge update
                    // below still run.
                    if (type != null) {
                        sendNotification(id, type, message, link);
                    }
                    // Rebroadcasts the whole payload so receivers elsewhere in the app can react
                    // to the push.
                    Intent intentNotification = new Intent(decodeString(16));
                    intentNotification.putExtras(bundle);
                    getApplicationContext().sendBroadcast(intentNotification);
                    // The badge count rises by one for each push that passes the preference check;
                    // it is set on the application object and then persisted.
                    int badgeCount = prefs.getInt(decodeString(17), 0) + 1;
                    VocApplication va = (VocApplication) this.getApplication();
                    va.setBadgeCount(badgeCount);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(decodeString(17), badgeCount);
                    editor.apply();
                }
            }
            // Releases the wake lock held since the receiver started this service; every branch of
            // the labeled block falls through to here.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
