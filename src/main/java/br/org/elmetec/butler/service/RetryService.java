package br.org.elmetec.butler.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.tasks.registration.RetryWork;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

import java.io.Serializable;
import java.util.Date;
import java.util.PriorityQueue;

/**
 * Base for started services that run one RetryWork request and, when it fails, retry it after
 * delays taken in ascending order from a queue. Subclasses supply the action names, the task and
 * the queue in configureServer.
 */
public abstract class RetryService extends Service implements PollingScheduler.SchedulerListener, RequestTaskListener{

	public static final String BUNDLE_QUEUE_TIME = "bundle_queue_time";
	public static final String BUNDLE_COPY_QUEUE_TIME = "bundle_copy_queue_time";
	public static final String BUNDLE_FORCE_RESTART = "BUNDLE_FORCE_RESTART";

	private final String LOG_TAG = "retry_service";
	private String actionHandled;
	private String actionStopHandled;

	private RetryWork workTask;
	private PollingScheduler poolingScheduler;
	private PriorityQueue<Integer> timestamps;
	private PriorityQueue<Integer> copyTimestamps;	

	/*Indicates if the service will be restart forcedly
	 * This boolean is true if we call the killAndStartService explicitly.
	 * e.g. when the service is closed because of the swipe out situation (onTaskRemoved() event).*/
	private boolean restartService;

	/*Indicates the service status
	 * 0 - The service is ready to do a Request to Server Side
	 * 1 - The service is doing a Request
	*/
	private int serviceStatus = 0;

	/**
	 * Return the default timestamps for retries queue
		30                                   30 seconds
		60                                   60 seconds
		120                                  02 minutes
		240                                  04 minutes
		480                                  08 minutes
		960                                  16 minutes
		1920                                 32 minutes
		3840                                 64 minutes
		7680                                 02 hours
		15360                                04 hours
		30720                                08 hours
		61440                                17 hours
		122880                               34 hours [PRETTY MUCH]
	 */
	public static PriorityQueue<Integer> createDefaultTimestamp(){
		// Each delay doubles the one before it (30 * 2^12 = 122880). The queue polls its smallest
		// value first, so the order of these adds does not matter.
		PriorityQueue<Integer> timestamps = new PriorityQueue<Integer>();
		timestamps.add(30);
		timestamps.add(60);
		timestamps.add(120);
		timestamps.add(240);
		timestamps.add(480);
		timestamps.add(960);
		timestamps.add(1920);
		timestamps.add(3840);
		timestamps.add(7680);
		timestamps.add(15360);
		timestamps.add(30720);
		timestamps.add(61440);
		timestamps.add(122880);
		return timestamps;
	}

	/**
	 * This is the method where you should do all settings about the service.
	 * Be aware that you must call the buildService() and the buildScheduler() in this method.
	 */
	public abstract void configureServer();


	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started through intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This runs before any onStartCommand, so queues restored later by checkQueueTime replace
		// the ones set here.
		configureServer();
		checkRequiredFields();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = "";

		if(intent != null){
			action = intent.getAction();
		}

		// TextUtils.isEmpty also covers the null action of a sticky restart with a null intent, so
		// such starts do nothing but keep the service sticky.
		if(!TextUtils.isEmpty(action) && !TextUtils.isEmpty(actionHandled) && actionHandled.equals(action)){
			if(intent != null){
				checkQueueTime(intent);
			}

			// restartService is true only when the intent came from configureAlarmManager, which
			// forces the request past the busy check.
			checkAndDoWork(restartService);

		} else if(!TextUtils.isEmpty(action) && action.equals(actionStopHandled)){
			stopService();
		}

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		stopCurrentPooling();
		if(workTask != null){
			workTask.cancel(false);
		}
		// Later callbacks check these fields for null before using them.
		timestamps = null;
		copyTimestamps = null;
		poolingScheduler  = null;
		copyTimestamps = null;
		super.onDestroy();
	}

	/**
	 * Method used to assign the action to handle on this service and the Work task object
	 * which will do the correspondent request to the server
	 *
	 * @param actionToHandle Action that WILL be realized in this service.
	 * @param actionStopHandled  Action that WILL stop the service.
	 * @param currentTask correspondent work task object
	 */
	public void buildService(String actionToHandle, String actionStopHandled,
			RetryWork currentTask){
		actionHandled = actionToHandle;
		this.actionStopHandled = actionStopHandled;
		workTask = currentTask;
		// The queue stays empty until buildScheduler runs. With an empty queue, the first failure
		// goes straight to reachedMaxAttempted.
		timestamps = new PriorityQueue<Integer>();
		copyTimestamps = new PriorityQueue<Integer>(timestamps);
	}

	/**
	 * Set the queue of timestamps to handle as retries.
	 * @param timestamps
	 */
	public void buildScheduler(PriorityQueue<Integer> timestamps){
		this.timestamps = timestamps;
		// copyTimestamps keeps the full, unpolled queue. Its size compared with timestamps shows
		// whether a retry has happened, and it is the queue used to restart from scratch.
		copyTimestamps = new PriorityQueue<Integer>(this.timestamps);
	}

	/**
	 * This method must assure that the action that handles this service was setted and also the
	 * current worker task object
	 */
	private void checkRequiredFields(){
		// configureServer must set both fields, otherwise the service stops itself right after
		// creation.
		if(actionHandled == null || workTask == null){
			LogButler.print(LOG_TAG, "The required field is null ");
			stopService();
		}
	}



	/**
	 * Re-schedule the next pooling time
	 */
	private void reschedulePooling() {

		LogButler.print(LOG_TAG, "reschedulePooling --- start");

		// Is Internet Connected?
		boolean isInternetConnected = Util.isInternetConnected(RetryService.this);

		// logic
		Integer nextMS = timestamps != null ? timestamps.peek() : null;

		if (nextMS != null) {

			LogButler.print(LOG_TAG, "reschedulePooling - The pooling was started. Next time will be in " + (nextMS * 1000 / 1000.0) + " seconds");

			stopCurrentPooling();

			// When offline the delay is only peeked, so the same delay is tried again and no
			// attempt is spent. For example, with 30 and 60 left, a failure while offline waits 30
			// again.
			if (isInternetConnected) {
				nextMS = timestamps.poll();
			}

			poolingScheduler = new PollingScheduler(1000, nextMS);
			poolingScheduler.setSchedulerListener(this);
			poolingScheduler.startTimer();
		}

		// The queue is exhausted, so no timer is started and the subclass decides what happens
		// next.
		if(nextMS == null)	{
			LogButler.print(LOG_TAG, "reschedulePooling - Calling the method reachedMaxAttempted");
			reachedMaxAttempted(); 
		}

		//set as not busy
		serviceStatus = 0;
		LogButler.print(LOG_TAG, "reschedulePooling --- end");
	}


	/**
	 * This method should be used to verify if exist any new product on the data base. If you just want
	 * to sync something else, returning true should be enough.
	 * @param context current context
	 */
	public abstract boolean hasNewData(Context context);

	/**
	 * Stop currently pooling
	 */
	private void stopCurrentPooling() {
		// Cancel pooling
		if (poolingScheduler != null) {
			poolingScheduler.stopTimer();
		}
	}



	/**
	 * This method update the queue of timestamps.
	 * @param intent
	 */	
	private void checkQueueTime(Intent intent) {
		Serializable queueTime = intent.getSerializableExtra(BUNDLE_QUEUE_TIME);
		Serializable copyQueueTime = intent.getSerializableExtra(BUNDLE_COPY_QUEUE_TIME);

		// Both extras must be present. An intent with only one of them leaves the queues and
		// restartService unchanged.
		if(queueTime != null && copyQueueTime != null){
			timestamps = (PriorityQueue<Integer>) queueTime;
			copyTimestamps = (PriorityQueue<Integer>) copyQueueTime;

			restartService = intent.getBooleanExtra(BUNDLE_FORCE_RESTART, false);
		} else {
			LogButler.print(LOG_TAG, "No BUNDLE_QUEUE_TIME or BUNDLE_COPY_QUEUE_TIME on this intent::" + intent);
		}
	}

	/**
	 * Validates if an information is available and if the service can do the request.
	 * @param forceRequest if true, the request will be done in any case
	 */
	private void checkAndDoWork(boolean forceRequest) {

		boolean wasRetryExecuted = wasRetryExecuted();//verify if exists some retry scheduled

		LogButler.print(LOG_TAG, "========================================================");
		LogButler.print(LOG_TAG, "[Action::" + actionHandled + " serviceStatus::"+ serviceStatus + " wasRetryExecuted::+"+wasRetryExecuted+"]");

		// New data after at least one retry restarts the service with the full copy, which resets
		// the delays. This branch wins even when forceRequest is true.
		if(serviceStatus == 0 && hasNewData(getApplicationContext()) && wasRetryExecuted){
			//there are new data and the service is not busy
			LogButler.print(LOG_TAG, "Exists new data. The service will be restarted");

			killAndStartService(true, 
					false);

		} else if ((serviceStatus == 1 || wasRetryExecuted) && !forceRequest){
			//service is busy with an ongoing work or a retry is already scheduled
			LogButler.print(LOG_TAG, "The service with the action::" + actionHandled + " is busy");

		} else {
			//do the work
			syncData();
		}
	}

	/**
	 * Inform if a retry was executed.
	 * @return true if was executed
	 */
	private boolean wasRetryExecuted() {
		// True once at least one delay has been polled, e.g. 12 left of 13.
		return timestamps != null && copyTimestamps != null && copyTimestamps.size() != 0 && timestamps.size() != copyTimestamps.size();
	}

	/**
	 * Instantiate the worker task and execute it.
	 */
	private void syncData() {
		// The force flag applies to a single request only.
		restartService = false;

		if(workTask != null){
			// cancel(false) does not interrupt a running task, so its result callback can still
			// arrive.
			workTask.cancel(false);

			//We can't call execute twice on the same object
			workTask = workTask.newInstance();
			workTask.setRetryFeedbackListener(this);
			workTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
			// Marked busy at once, so a start command arriving before onTaskStarted does not
			// launch a second task.
			serviceStatus = 1;
		} else {
			//this situation should never occur
			stopService();
		}
	}

	@Override
	public void onTaskStarted() {
		LogButler.print(LOG_TAG, "onTaskStarted");
		serviceStatus = 1;
	}

	/**
	 * Callback triggered by the work task.
	 */
	@Override
	public void onTaskFinished(RequestResultValues requestResultValue) {
		
		LogButler.print(LOG_TAG, "onTaskFinished - Time:: " + DateUtil.format(new Date(System.currentTimeMillis()), DateUtil.TypeFormatDate.DATE_AND_TIME));
		
		RequestResultCode responseCode = requestResultValue!=null? requestResultValue.getHeaderResponseCode() : null;

		if (responseCode != null) {
			
			LogButler.print("RESPONSE_CODE:: " + responseCode);
			
			
			// Only codes other than these consume a retry delay. A null result stops the service
			// without retrying.
			if (responseCode == RequestResultCode.GONE || responseCode == RequestResultCode.SERVICE_STOP) {

				stopService();

			}  else if (responseCode == RequestResultCode.SERVICE_RENEW) {
				
				// The restart uses the full copy, so the delays start over.
				killAndStartService(true, false);
				
			}else if (responseCode == RequestResultCode.SUCCESS) {
				
				stopService();

			} else{
				reschedulePooling();	
			}
		} else {
			LogButler.print("stopService");
			stopService();
		}
	}

	/**
	 * Stop the current service removing it from the pool of running services
	 */
	protected void stopService() {
		LogButler.print(LOG_TAG, "----------->Killing the Service with action::" + actionHandled);
		stopCurrentPooling();
		stopSelf();
	}


	@Override
	public void onTaskCancelled() {
		stopService();
	}



	/**
	 * Triggered when the handler step that control the timer time up.
	 */
	@Override
	public void onTimeUp() {
		LogButler.print(LOG_TAG, "=========>OnTime up - size:: " + (timestamps != null ? timestamps.size() : -1) +" with action::" + actionHandled + "==============");
		checkAndDoWork(true);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		LogButler.print(LOG_TAG, "onTaskRemoved");

		// The restart carries the current, partly polled queue so retry progress survives the task
		// removal. The service is stopped below rather than inside this call.
		killAndStartService(
				false,   //stopAfterRestarted
				true); //get current queue of timestamps

		super.onTaskRemoved(rootIntent);
		stopService();
	}


	/**
	 * Method used to handle the requests, where the service will be killed and restarted.
	 * This occurs in the follow situations:
	 * 1)Exists a new data.
	 * 2)On Top of the handle of onTaskRemoved event, to avoid the cancel of the timer from this service.
	 * @param useCurrentTimestamps defines which queue will be used. If TRUE, the current queue will be used
	 * otherwise the copy one.
	 */
	private void killAndStartService(
			boolean stopAfterRestarted,
			boolean useCurrentTimestamps ) {
		stopCurrentPooling();

		if(workTask != null){
			workTask.cancel(false);
		} 

		if(timestamps != null && copyTimestamps != null){
			Intent intent = new Intent(getApplicationContext(), this.getClass());
			intent.setAction(actionHandled);

			// When either queue is empty, a restart happens only from a non-empty copy, and never
			// when the current queue was asked for.
			if(timestamps.isEmpty() || copyTimestamps.isEmpty()){

				if(!copyTimestamps.isEmpty() && !useCurrentTimestamps){
					//copy one
					intent.putExtra(BUNDLE_QUEUE_TIME, copyTimestamps);
					configureAlarmManager(intent);
				} else {
					LogButler.print(LOG_TAG, "No match with the required queue of timestamps saved. The service will not be restarted");
				}	
			} else{
				if(useCurrentTimestamps){
					//current one
					intent.putExtra(BUNDLE_QUEUE_TIME, timestamps);
				} else {
					//copy one
					intent.putExtra(BUNDLE_QUEUE_TIME, copyTimestamps);
				}

				configureAlarmManager(intent);
			} 
		}

		if(stopAfterRestarted){
			stopService();	
		}
	}

	/**
	 * Set the alarmManager to execute the current service
	 * @param intent
	 */
	private void configureAlarmManager(Intent intent){
		// The restarted instance forces its first request and rebuilds wasRetryExecuted from the
		// copy carried here.
		intent.putExtra(BUNDLE_FORCE_RESTART, true);
		intent.putExtra(BUNDLE_COPY_QUEUE_TIME, copyTimestamps);
		intent.setPackage(getPackageName());
		// Request code 1 with FLAG_ONE_SHOT. ELAPSED_REALTIME fires one second later and does not
		// wake the device.
		PendingIntent pintent = PendingIntent.getService(getApplicationContext(), 1, intent , PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarm = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		alarm.set(
				AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + 1000,
				pintent);
	}

	/**
	 *  Called when the queue of timestamps reached its end.
	 *  At this time the service will not retry the request to the Server Side.
	 */
	public abstract void reachedMaxAttempted();	
}
