/*
 * Keeps a chat up to date by polling the server and handles requests to close it. A
 * PollingScheduler calls onTimeUp every 5 seconds, and executeSyncTask then starts a SyncChatTask
 * and rearms the timer. A close request from the UI, or a 2 minute countdown that runs while no
 * butler has joined, starts a PostCompleteChatTask. While that task runs, synchronization is held
 * back. When the device is offline, the close stays pending and is retried on the next poll.
 * Results go out as local broadcasts, and a cache of registered activity class names is kept in
 * shared preferences.
 */
package br.org.elmetec.butler.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.chat.CompleteChatResponse;
import br.org.elmetec.butler.controller.ActivityCache;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.notification.Notification;
import br.org.elmetec.butler.tasks.chat.PostCompleteChatTask;
import br.org.elmetec.butler.tasks.chat.RequestSyncChatTaskListener;
import br.org.elmetec.butler.tasks.chat.SyncChatTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

import java.util.Date;

/**
 * This Service is responsible for synchronizing the posts at periodic intervals to update the chat messages.
 * When the user has sent a complete chat request (end chat) it aborts synchronization immediately and process
 * the complete chat request.
 */
public class ChatService extends Service implements PollingScheduler.SchedulerListener, RequestSyncChatTaskListener {
    // 0 = inactive, 1 = active
    private int mServiceStatus = 0;
    /**
     * Set to 1 when a close-chat task starts and back to 0 in notifyCloseChatUi; while it is 1,
     * executeSyncTask does no sync.
     */
    private int mServiceCloseChatStatus = 0;
    private PollingScheduler mScheduler;
    private SyncChatTask mSyncChatTask;
    private PostCompleteChatTask mPostCompleteChatTask;
    private ActivityCache mActivityCache;
    /**
     * 120000 ms, so a waiting dialog event leads to an automatic close after 2 minutes.
     */
    private final long TIME_TO_FINISH_CHAT = 120000;
    private CountDownTimer mCountDownTimerDialog;
    /**
     * The countdown ticks each second, 120 ticks in all, and each tick only logs.
     */
    private final long TIME_TICK = 1000;
    /**
     * True while the countdown runs, so checkAllButlersBusy never starts a second one.
     */
    private boolean hasCounterTime = false;
    /**
     * Stays true until the server confirms the close, so each poll retries a close that failed or
     * could not be sent offline.
     */
    private boolean mCloseChatPending = false;
    /**
     * Marks a close started by the countdown, so the success broadcast can report the inactivity.
     */
    private boolean mCloseChatByInactivity = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mScheduler = new PollingScheduler(1* 1000, 5); // 5 * 1 seconds = 5 seconds
        // onTimeUp calls executeSyncTask, which restarts the timer, so polling goes on until
        // stopTimer is called.
        mScheduler.setSchedulerListener(this);
        mActivityCache = new ActivityCache();
        SharedPreferenceManager.getInstance().setActivityCache(mActivityCache, this);
        // Stores the application context for helpers reached through ContextController.
        ContextController.getInstance().setContext(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Command 0 syncs now, 1 stops polling, and 2 broadcasts the status. The extra is required
        // here, so its default of 2 applies only in the other branches.
        if ((intent != null) && "br.org.elmetec.butler.ACTION_START_CHAT_SERVICE".equals(intent.getAction()) && intent.hasExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND")) {
            int command = intent.getIntExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 2);
            switch (command) {
                case 0:
                    executeSyncTask();
                    break;
                case 1:
                    LogButler.print("COMMAND_KILL_SERVICE");
                    if (mSyncChatTask != null) {
                        // cancel(false) does not interrupt a running request; polling stops, but
                        // the service keeps running.
                        mSyncChatTask.cancel(false);
                    }
                    mScheduler.stopTimer();
                    break;
                case 2:
                    sendStatus();
                    break;
                default:
                    LogButler.print("Unknown command");
                    break;
            }
        } else if ((intent != null) && "br.org.elmetec.butler.ACTION_REGISTER_ACTIVITY".equalsIgnoreCase(intent.getAction())) {
            int command = intent.getIntExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 2);
            String className = intent.getStringExtra("br.org.elmetec.butler.EXTRA_ACTION_CLASSNAME_ACTIVITY");

            if (!TextUtils.isEmpty(className)) {
                switch (command) {
                    case 0:
                        mActivityCache.addCache(className);
                        SharedPreferenceManager.getInstance().setActivityCache(mActivityCache, this);
                        break;
                    case 1:
                        mActivityCache.removeCache(className);
                        SharedPreferenceManager.getInstance().setActivityCache(mActivityCache, this);
                        break;
                    case 2:
                        break;
                    default:
                        LogButler.print("Unknown command: " + command);
                        break;
                }

                sendActivityCacheResult();
            }
        } else if ((intent != null) && "br.org.elmetec.butler.ACTION_CLOSE_CHAT_ACTIVITY".equalsIgnoreCase(intent.getAction())) {
            int command = intent.getIntExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 2);
            switch (command) {
                // Command 3 closes the chat at the user's request. It stops the countdown, clears
                // the dialog event and marks the close as pending. When the device is offline, the
                // request is left to the next poll.
                case 3:

                    cancelCountDownTimerDialog();
                    //Clean first dialog
                    DatabaseController.getInstance().removeEventShowDialog();

                    mCloseChatPending = true;
                    mCloseChatByInactivity = false;

                    if (Util.isInternetConnected(getApplicationContext())) {
                        boolean exitChat = intent.getBooleanExtra("br.org.elmetec.butler.KEY_EXIT_CHAT", false);
                        executeCloseChatTask(exitChat);
                    }
                    break;

                // Command 4 means the user keeps waiting, so the pending close is dropped along
                // with the dialog and its notifications.
                case 4:
                    mCloseChatPending = false;
                    executeWaitChat();

                    break;
                default:
                    LogButler.print("Unknown command");
                    break;
            }
        }

        // The system may recreate the service with a null intent, which every branch above
        // ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mScheduler.stopTimer();
        if (mCountDownTimerDialog != null) {
            mCountDownTimerDialog.cancel();
            hasCounterTime = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A new task is created each time because an AsyncTask can run only once.
     */
    private void processAsyncChatSync() {
        mSyncChatTask = new SyncChatTask(this);
        try {
            // The thread pool executor lets a sync and a close task run at the same time instead
            // of queuing on the serial executor.
            mSyncChatTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } catch (IllegalStateException e) {
            LogButler.printError("Cannot execute task: the task is already running: ", e);
        }
    }


    private void processAsyncCompleteChatSync(final boolean exitChat) {

        mPostCompleteChatTask = new PostCompleteChatTask(new RequestTaskListener() {
            @Override
            public void onTaskStarted() {
                // Marks the close as in progress and stops a running sync so no new poll result
                // arrives during the close.
                mServiceCloseChatStatus = 1;

                if((mSyncChatTask != null) && (mSyncChatTask.getStatus() == AsyncTask.Status.RUNNING)){
                    mSyncChatTask.cancel(false);
                }
            }

            @Override
            public void onTaskFinished(RequestResultValues result) {
                boolean success = false;
                CompleteChatResponse response = (CompleteChatResponse) result.getRequestResult();

                if (response != null) {

                    // Only CHAT_SUCCESS counts. Any other code, or a null response, keeps
                    // mCloseChatPending true, so the next poll tries again.
                    if(response.getStatusCode() == RequestResultCode.CHAT_SUCCESS.getCode()) {
                        success = true;
                        mCloseChatPending = false;
                        if((mSyncChatTask != null) && (mSyncChatTask.getStatus() == AsyncTask.Status.RUNNING)) {
                            mSyncChatTask.cancel(false);
                        }
                    }
                }

                // The UI is told in every case; success is false unless the server confirmed the
                // close.
                notifyCloseChatUi(success, exitChat);
            }

            @Override
            public void onTaskCancelled() {
                notifyCloseChatUi(false, exitChat);
            }
        });

        try {
            mPostCompleteChatTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } catch (IllegalStateException e) {
            LogButler.printError("Cannot execute task: the task is already running: ", e);
        }
    }

    /**
     * Checks run in order. A running close skips the sync. A pending close with internet is
     * retried instead of syncing. When a sync is flagged as running, a new one starts only if the
     * last task is no longer running. Otherwise a sync starts. The timer is rearmed in every case,
     * so polling never stops by itself.
     */
    private void executeSyncTask() {

        if (mServiceCloseChatStatus == 1) {
            //Skip synchronization while a close chat request is in progress.
        } else if (mCloseChatPending && (Util.isInternetConnected(getApplicationContext()))) {
            executeCloseChatTask(false);
        } else if (mServiceStatus == 1) {
            if((mSyncChatTask == null) || (mSyncChatTask.getStatus() != AsyncTask.Status.RUNNING)) {
                processAsyncChatSync();
            }
        } else {
            processAsyncChatSync();
        }
        // startTimer replaces the timer without cancelling it, so stopping first keeps only one
        // countdown alive.
        mScheduler.stopTimer();
        mScheduler.startTimer();
    }

    /**
     * A close is skipped only when one is flagged as in progress and its task is still running. A
     * flag left at 1 with a finished task still allows a new request.
     */
    private void executeCloseChatTask(boolean exitChat) {
        if (mServiceCloseChatStatus != 1) {
            processAsyncCompleteChatSync(exitChat);
        }else if ((mPostCompleteChatTask == null) || (mPostCompleteChatTask.getStatus() != AsyncTask.Status.RUNNING)) {
            processAsyncCompleteChatSync(exitChat);
        }
    }

    private void executeWaitChat() {
        // Removing the dialog event lets the next checkAllButlersBusy see no event, so no
        // countdown restarts.
        DatabaseController.getInstance().removeEventShowDialog();

        if (mCountDownTimerDialog != null) {
            mCountDownTimerDialog.cancel();
        }

        hasCounterTime = false;
        // These are the same notifications that cancelCountDownTimerDialog hides.
        Notification.hideNotification(3003);
        Notification.hideNotification(3002);
    }

    /**
     * Notifies when interval between two consecutive polling is completed.
     */
    @Override
    public void onTimeUp() {
        LogButler.print("onTimeUp::" + DateUtil.format(new Date(System.currentTimeMillis()), DateUtil.TypeFormatDate.DATE_AND_TIME));
        // Each scheduler expiry leads to one sync attempt and a new 5 second wait.
        executeSyncTask();
    }

    private void sendStatus() {
        Intent intent = new Intent("br.org.elmetec.butler.ACTION_STATUS_CHAT_SERVICE");
        // Sends 1 while a sync task is between start and finish and 0 otherwise.
        intent.putExtra("br.org.elmetec.butler.KEY_SERVICE_STATUS", mServiceStatus);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onTaskStarted() {
        // Called by SyncChatTask when it starts; notifyUi sets the value back to 0.
        mServiceStatus = 1;
    }

    @Override
    public void onTaskFinished(boolean success) {
        // The dialog countdown is updated from the fresh data before the UI hears of the sync
        // result.
        checkAllButlersBusy();
        notifyUi(success);
    }

    /**
     * Does nothing while a close is pending. When a butler has joined the open chat, it cancels
     * the countdown. When a dialog event exists and no countdown runs, it starts the 2 minute
     * countdown. When the event is gone or no chat is open, a running countdown is cancelled.
     */
    private void checkAllButlersBusy() {
        if(mCloseChatPending){
            return;
        }
        Chat chat = DatabaseController.getInstance().getChatOpened();
        EventMessage eventMessage = null;
        if(chat != null) {
            eventMessage = DatabaseController.getInstance().getEventShowDialog(chat, null);
            if (DatabaseController.getInstance().hasButlerJoinedChat(chat.getId())) {
                cancelCountDownTimerDialog();
                return;
            }
        }
        if (eventMessage != null && !hasCounterTime) {
            mCountDownTimerDialog = new CountDownTimer(TIME_TO_FINISH_CHAT, TIME_TICK) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogButler.print("countDownTime::" + DateUtil.format(new Date(System.currentTimeMillis()), DateUtil.TypeFormatDate.DATE_AND_TIME));
                }

                @Override
                public void onFinish() {
                    // At expiry, the chat is closed as inactive. When offline, the close stays
                    // pending for executeSyncTask.
                    cancelCountDownTimerDialog();
                    DatabaseController.getInstance().removeEventShowDialog();
                    mCloseChatPending = true;
                    mCloseChatByInactivity = true;
                    if (Util.isInternetConnected(getApplicationContext())) {
                        executeCloseChatTask(false);
                    }


                }
            }.start();
            hasCounterTime = true;

            // Notifications are shown only while the app is in the background. The
            // "ShowFirstDialog" event type gets the first waiting notice, and any other type
            // replaces notification 3002 with the keep-waiting notice.
            if (Util.isButlerAppInBackground()) {
                if(eventMessage.getType().equals("ShowFirstDialog")){
                    Notification.showWaitForButlerNotification();
                }else {
                    Notification.hideNotification(3002);
                    Notification.showKeepWaitingForButlerNotification();
                }

            }
        }else if(eventMessage == null && hasCounterTime){
            cancelCountDownTimerDialog();
        }

    }

    /**
     * The notifications are hidden even when no countdown was ever created.
     */
    private void cancelCountDownTimerDialog() {
        if (mCountDownTimerDialog != null) {
            mCountDownTimerDialog.cancel();
            hasCounterTime = false;
        }
        Notification.hideNotification(3002);
        Notification.hideNotification(3003);
    }

    private void notifyUi(boolean success) {
        // Resetting to 0 lets the next poll start a new sync.
        mServiceStatus = 0;
        Intent intent = new Intent("br.org.elmetec.butler.ACTION_RESULT_SYNC_CHAT_SERVICE");
        intent.putExtra("br.org.elmetec.butler.KEY_SYNC_CHAT_STATUS", success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void notifyCloseChatUi(boolean success, boolean exitChat) {
        // Resetting the flag lets executeSyncTask resume syncing on the next poll.
        mServiceCloseChatStatus = 0;
        Intent intent = new Intent("br.org.elmetec.butler.ACTION_RESULT_CLOSE_CHAT_SERVICE");
        intent.putExtra("br.org.elmetec.butler.KEY_CLOSE_CHAT_REQUEST_RESULT_SUCCESS", success);
        intent.putExtra("br.org.elmetec.butler.KEY_EXIT_CHAT", exitChat);
        // The inactivity extra is added only on success and the flag is cleared then. After a
        // failure it stays set for the retry.
        if(success && mCloseChatByInactivity){
            intent.putExtra("br.org.elmetec.butler.KEY_CHAT_CANCELLED_BY_INACTIVITY", mCloseChatByInactivity);
            mCloseChatByInactivity = false;
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Notification.hideNotification(3003);
        Notification.hideNotification(3002);

        // The cancelled notice is shown only when the close succeeded and the app is in the
        // background.
        if(success && Util.isButlerAppInBackground()){
            Notification.showChatCancelledNotification();
        }
    }

    private void sendActivityCacheResult() {
        Intent intent = new Intent("br.org.elmetec.butler.ACTION_REGISTER_ACTIVITY_RESULT");
        // The cache-size extra carries a boolean that is true when the cache is empty.
        intent.putExtra("br.org.elmetec.butler.EXTRA_CACHE_SIZE", mActivityCache.isEmpty());
        intent.putExtra("br.org.elmetec.butler.EXTRA_SERVICE_STATUS", mServiceStatus);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Stops the scheduler when task from the application was removed and, if a chat is
     * still active, schedules a restart of the synchronization.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Runs only when a chat is still active. Polling stops, and an alarm 1 second later
        // restarts the service with command 0 so syncing resumes. FLAG_ONE_SHOT lets the pending
        // intent fire once, and ELAPSED_REALTIME does not wake a sleeping device.
        if (DatabaseController.getInstance().existsActiveChat()) {
            mScheduler.stopTimer();
            if(mSyncChatTask != null){
                mSyncChatTask.cancel(false);
            }

            Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
            restartServiceIntent.setAction("br.org.elmetec.butler.ACTION_START_CHAT_SERVICE");
            restartServiceIntent.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 0);

            //Limit the intent to this application package.
            restartServiceIntent.setPackage(getPackageName());
            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
        }

        // Both statuses are reset whether or not a restart was scheduled, since the running tasks
        // were cancelled or are no longer tracked.
        mServiceStatus = 0;
        mServiceCloseChatStatus = 0;
        super.onTaskRemoved(rootIntent);
    }
}
