/*
 * Foreground service started by ConsentCheckWorker that refreshes the cached list of required
 * consents. onCreate starts a background HandlerThread and calls init, which asks requiredSync
 * whether a fetch is needed, builds a ConsentUtility only then, and puts the service in the
 * foreground with a notification. Each onStartCommand re-checks requiredSync and posts a message
 * whose what is 1 to fetch or 0 to skip. ServiceHandler handles that message on the background
 * looper and calls stopSelf once the fetch finishes, fails or is skipped. onDestroy closes the
 * ConsentUtility and quits the looper.
 */
package com.samsung.consent.carta.schedule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.samsung.consent.carta.ConsentUtility;
import com.samsung.consent.carta.R;
import com.samsung.consent.carta.exception.ExpiredCacheException;
import com.samsung.consent.carta.exception.WrongCachedException;
import com.samsung.consent.carta.utility.ConsentCache;
import com.samsung.consent.carta.utility.Dlog;

import org.json.JSONArray;

public class ConsentService extends Service {

    private static final Integer NOTIFICATION_ID = 3002;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private ConsentUtility mConsentUtility;

    /**
     * Returns true when a fetch is needed. Background sync must be on, and the required list for
     * the stored app key, version, regions and language must not be cached in ConsentCache as a
     * non-empty entry. A cached "na" entry makes getRequired return null, so it also gives true.
     * An expired, missing or unparsable entry does the same, since ConsentCache reports those by
     * throwing.
     */
    private boolean requiredSync () {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        Boolean backgroundSync = sharedPreferences.getBoolean("CartabackgroundSync", false);
        if(!backgroundSync) {
            Dlog.i("CartaService", "BackgroundSync is off");
            return false;
        }
        String appKey = sharedPreferences.getString("CartaappKey", null);
        String appVersion = sharedPreferences.getString("CartaappVersion", null);
        String queryString = ConsentUtility.getQueryString(sharedPreferences.getString("CartaapplicationRegion", null), appKey, sharedPreferences.getString("Cartalanguage", null), sharedPreferences.getString("Cartaregion", null), appVersion);
        // Uses the same "carta_required_" prefix that ConsentServer.required builds its cache key
        // with and that ConsentCache.clearCache removes.
        String cacheKey = "carta_required_" + queryString;

        Dlog.i("CartaService", "key: " + cacheKey);
        try {
            JSONArray jsonArray = ConsentCache.getRequired(this, cacheKey);
            if(jsonArray != null) {
                // cache hit
                Dlog.i("CartaService", "there is required in cache");
                return false;
            }
        }
        catch (WrongCachedException | ExpiredCacheException e) {
            Dlog.i("CartaService", "empty cache: " + e.toString());
        }
        return true;
    }

    /**
     * Called from onCreate, and again from onStartCommand whenever a sync is needed but no
     * ConsentUtility exists yet. startForeground can therefore run more than once with the same
     * id, which replaces the notification.
     */
    private void init() {
        // When no sync is needed, mConsentUtility stays null, but the service is still put in the
        // foreground. onDestroy checks for null.
        boolean sync = requiredSync();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String appKey = sharedPreferences.getString("CartaappKey", null);
        String appVersion = sharedPreferences.getString("CartaappVersion", null);
        String applicationRegion = sharedPreferences.getString("CartaapplicationRegion", null);
        String language = sharedPreferences.getString("Cartalanguage", null);
        String region = sharedPreferences.getString("Cartaregion", null);
        String deviceId = sharedPreferences.getString("CartadeviceId", null);
        String env = sharedPreferences.getString("Cartaenv", null);
        String clientSecret = sharedPreferences.getString("CartaclientSecret", null);
        String notificationChannel = sharedPreferences.getString("CartanotificationChannel", null);

        if(sync) {
            mConsentUtility = new ConsentUtility(this.getApplicationContext(), appKey, clientSecret, appVersion, applicationRegion, language, region, deviceId, true, notificationChannel, env);
        }

        // Without a stored channel name the default id is used. On Android O and later,
        // createChannel decides the final id, because from O a notification must be posted to an
        // existing channel.
        String CHANNEL_ID = notificationChannel == null ? "carta_service_channel" : notificationChannel;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            CHANNEL_ID = createChannel(notificationChannel);
        }

        PackageManager pm = this.getApplicationContext().getPackageManager();
        Integer icon=null;
        try {
            icon = pm.getApplicationInfo(this.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // icon is null only if getApplicationInfo threw; the fallback keeps setSmallIcon from
        // unboxing null.
        if(icon == null) {
            icon = R.id.icon;
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Check consent")
                .setContentText("Check your consent status...")
                .setTicker("Check consent")
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(icon)
                .build();

        // Puts the service in the foreground with notification id 3002 until it stops.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onCreate() {
        Dlog.i("CartaService", "onCreate");
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work doesn't disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        // init runs after the handler exists, and here in onCreate, so the service calls
        // startForeground soon after the worker's startForegroundService, which Android requires
        // within a short limit.
        init();
    }

    /**
     * Returns the caller's channel id if a channel with that id already exists. Otherwise it
     * creates the low-importance "carta_service_channel" and returns that id; creating an existing
     * channel again does not duplicate it. Called only on Android O and later, where
     * NotificationChannel exists.
     */
    private String createChannel(String notificationChannel) {
        Dlog.i("CartaService","createChannel");
        NotificationManager notificationManager =
                (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationChannel != null) {
            NotificationChannel mChannel = notificationManager.getNotificationChannel(notificationChannel);
            if (mChannel != null) {
                return notificationChannel;
            }
        }
        String name = "Consent Check";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel("carta_service_channel", name, importance);

        notificationManager.createNotificationChannel(mChannel);

        return "carta_service_channel";
    }


    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        Dlog.i("CartaService", "onStartCommand");
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = mServiceHandler.obtainMessage();
        // Checked again for each start, since the cache may have been filled or sync turned off
        // since onCreate. If the first init skipped ConsentUtility, init runs again to build it.
        if(requiredSync()) {
            if(mConsentUtility == null) {
                init();
            }
            // Message 1 is sent only with a non-null ConsentUtility, which handleMessage relies on
            // when it calls required.
            msg.what = mConsentUtility != null ? 1 : 0;
        }
        else {
            msg.what = 0;
        }
        // handleMessage only logs arg1; it stops the service with stopSelf() and no start id.
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind (Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        Dlog.i("CartaService", "onDestroy");
        // Null when init never found a sync was needed.
        if(mConsentUtility != null) {
            mConsentUtility.close();
        }
        // Ends the HandlerThread started in onCreate; any messages still queued are dropped.
        mServiceLooper.quit();
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Dlog.i("CartaService", "handleMessage: " + msg.what + " / " + msg.arg1);
            // Runs on the background looper. Both callbacks call stopSelf, so the service stays
            // alive until the request completes either way.
            if(msg.what == 1) {
                mConsentUtility.required(null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Dlog.i("CartaService", "consent status is updated");
                        stopSelf();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Dlog.e("CartaService", "there is an error");
                        stopSelf();
                    }
                });
            }
            else {
                Dlog.i("CartaService", "there is empty request");
                stopSelf();
            }
        }
    }
}
