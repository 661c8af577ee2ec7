/*
 * Takes usability events as screen, event and extra-info strings, wraps each in a LogSet stamped
 * with the current time and a transaction id, and passes it to InjectionControl, which reports it
 * to the analytics sinks and calls back injectionComplete so StackControl can hold it. A Timer
 * thread wakes each minute, takes the held entries and hands them to TransferControl, whose
 * requestLogTransfer callback posts them through ApiManager. The server-response and exception
 * callbacks then clear the held entries. sendNow skips injection and holding and posts one entry
 * at once.
 */
package com.samsung.android.voc.usabilitylog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.usabilitylog.injection.InjectionControl;
import com.samsung.android.voc.usabilitylog.stack.StackControl;
import com.samsung.android.voc.usabilitylog.transfer.TransferControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UsabilityLogManager2 implements InjectionControl.IInjector, StackControl.IStackControl, TransferControl.ITransferControl {
	private Timer _logFlushTimer;
	private TimerTask _logFlushTimerTask;
	/**
	 * _uniqueTransactionId is built once in createSubComponents and then attached unchanged to
	 * every LogSet and every request map this instance sends.
	 */
	private String
		_TAG = UsabilityLogManager2.class.getSimpleName()
		, _uniqueTransactionId;

	private InjectionControl _injectionControl = null;
	private StackControl _stackControl = null;
	private TransferControl _transferControl = null;

	/**
	 * 60,000 ms, one minute, used both as the delay before the first flush and as the repeat
	 * period.
	 */
	private int LOG_FLUSH_PERIOD = 1 * 60 * 1000;

	public UsabilityLogManager2(VocApplication vocApp, String uuid) {
		_uniqueTransactionId = "";

		// The sub-components must exist before the timer starts, because the timer task reads
		// _stackControl and _transferControl.
		createSubComponents(vocApp, uuid);
		startLogFlushTimer();
	}

	private void createSubComponents(VocApplication vocApp, String uuid) {
		_injectionControl = new InjectionControl(vocApp, this);
		_stackControl = new StackControl(vocApp, this);
		_transferControl = new TransferControl(vocApp, this);

		// For a null or empty uuid, extractPartialUUID returns it unchanged, so a null uuid yields
		// an id such as "1234null", because string concatenation prints null as "null".
		uuid = extractPartialUUID(uuid);
		_uniqueTransactionId = System.currentTimeMillis() + uuid;
	}

	private String extractPartialUUID(String uuid) {
		String partialUUID = uuid;
		if (uuid != null && uuid.length() > 0) {
			// A non-empty uuid must have at least 28 characters, or substring throws
			// StringIndexOutOfBoundsException; it keeps the 9 characters at indexes 19 to 27.
			partialUUID = uuid.substring(19, 28);
		}
		return partialUUID;
	}

	public void addLog(@NonNull String screenId, @NonNull String eventId, @Nullable String saExtraInfo) {
		// A null or empty extra info is stored as "" so the LogSet never carries null here.
		if(TextUtils.isEmpty(saExtraInfo)) {
			saExtraInfo = "";
		}
		LogSet.Builder builder =  new LogSet.Builder();
		builder.eventId(eventId).extraInfo(saExtraInfo).uniqueTransactionId(_uniqueTransactionId).timeStamp(System.currentTimeMillis()).pageId(screenId);
		logAssemblingTaskComplete(builder.create());
	}

	public void sendNow(VocEngine.IListener listener, @NonNull String screenId, @NonNull String eventId, @Nullable String saExtraInfo) {
		if(TextUtils.isEmpty(saExtraInfo)) {
			saExtraInfo = "";
		}
		LogSet.Builder builder =  new LogSet.Builder();
		builder.eventId(eventId).extraInfo(saExtraInfo).uniqueTransactionId(_uniqueTransactionId).timeStamp(System.currentTimeMillis()).pageId(screenId);
		// The map holds a one-element "requestMapList" plus "transactionId", the same keys a
		// flushed batch carries, but the response goes to the caller's listener and not to
		// TransferControl.
		Map<String, Object> parameterMap = new HashMap<>(1);
		List<Map<String, Object>> logRequestList = new ArrayList<>(1);
		logRequestList.add(builder.create().getLogSetMap());
		parameterMap.put("requestMapList", logRequestList);
		parameterMap.put("transactionId", _uniqueTransactionId);
		ApiManager.getInstance().request(listener, VocEngine.RequestType.USABILITY_LOG, parameterMap);
	}

	public void logAssemblingTaskComplete(Object inputLog) {
		if (_injectionControl != null) {
			_injectionControl.convert(inputLog);
		}
	}

	@Override
	public void injectionComplete(Object logInjectedObj) {
		if (_stackControl != null) {
			_stackControl.stackUp(logInjectedObj);
		}
	}

	@Override
	public void readyToFlush() {
	}

	public void startLogFlushTimer() {
		_logFlushTimerTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's own background thread, not the main thread, and
				// sends nothing when no entries are held.
				if (_transferControl != null && _stackControl != null) {
					List<Map<String, Object>> logData = _stackControl.getLogData();
					if (logData != null && logData.size() > 0) {
						_transferControl.requestLogTransfer(logData);
					}
				}
			}
		};

		_logFlushTimer = new Timer();
		// The first flush happens one period after start, not immediately.
		_logFlushTimer.schedule(_logFlushTimerTask, LOG_FLUSH_PERIOD, LOG_FLUSH_PERIOD);
	}

	public void stopLogTimer() {
		if (_logFlushTimer != null) {
			// cancel drops any scheduled flushes, and clearing the field makes a second stop call
			// do nothing.
			_logFlushTimer.cancel();
			_logFlushTimer = null;
		}
	}

	@Override
	public void requestLogTransfer(Map<String, Object> parameterMap) {
		if (parameterMap != null) {
			// A null map is passed to ApiManager as it is, without a transaction id.
			parameterMap.put("transactionId", _uniqueTransactionId);
		}
		ApiManager.getInstance().request(_transferControl, VocEngine.RequestType.USABILITY_LOG, parameterMap);
	}

	@Override
	public void requestComplete() {
	}

	@Override
	public void onLogTransferServerResponse() {
		if (_stackControl != null) {
			_stackControl.clearLogData();
		}
	}

	@Override
	public void onLogTransferException() {
		if (_stackControl != null) {
			// The held entries are read and handed to logTransferFailed before clearLogData, since
			// clearing first would leave nothing to hand over.
			_stackControl.logTransferFailed(_stackControl.getLogData());
			_stackControl.clearLogData();
		}
	}
}
