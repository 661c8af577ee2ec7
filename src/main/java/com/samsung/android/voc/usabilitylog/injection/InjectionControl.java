/*
 * Passes each LogSet from UsabilityLogManager2 to three sinks in a fixed order: Samsung Analytics,
 * Adobe Analytics, then the context-framework survey. Only after that does it hand the same LogSet
 * back through IInjector.injectionComplete so it can be stacked. It also serves as the callback
 * target of all three sinks and broadcasts the context-framework Intent through the application.
 */
package com.samsung.android.voc.usabilitylog.injection;

import android.content.Intent;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.usabilitylog.LogSet;

public class InjectionControl implements
		ContextFrameworkControl.IContextFrameworkControl,
		SamsungAnalyticsInjection.ISamsungAnalyticsInjection,
		AdobeAnalyticsInjection.IAdobeAnalyticsInjection {
	private String
			_TAG = InjectionControl.class.getSimpleName();

	private VocApplication _vocApp = null;
	private IInjector _listener = null;
	private SamsungAnalyticsInjection _samsungAnalyticsInjection = null;
	private AdobeAnalyticsInjection _adobeAnalyticsInjection = null;
	private ContextFrameworkControl _contextFrameworkControl = null;

	public interface IInjector {
		void injectionComplete(Object object);
	}

	public InjectionControl(VocApplication vocApp, IInjector listener) {
		_vocApp = vocApp;
		_listener = listener;

		_samsungAnalyticsInjection = new SamsungAnalyticsInjection(this);
		_adobeAnalyticsInjection = new AdobeAnalyticsInjection(this);
		// The application serves both as the package-name source and as the Context the survey
		// Intent is broadcast through.
		_contextFrameworkControl = new ContextFrameworkControl(this, _vocApp.getPackageName(), this._vocApp);
	}

	public void convert(Object inputLog) {
		if (_listener != null && inputLog != null) {
			// The input must be a LogSet or a ClassCastException is thrown. Each sink call runs
			// synchronously, so an exception in one skips the later sinks and the stacking
			// callback.
			LogSet logSet = (LogSet) inputLog;
			Log.info(logSet.getScreenId() + ", " + logSet.getEventId() + ", " + logSet.getExtraInfo());
			_samsungAnalyticsInjection.logInjection(inputLog);
			_adobeAnalyticsInjection.logInjection(inputLog);
			_contextFrameworkControl.contextFrameworkInjection(inputLog);
			// The listener is called after all three sinks, so a log is stacked only once it has
			// been reported.
			_listener.injectionComplete(logSet);
		}
	}

	/////////////// Implementation for ContextFramework Callback ///////////////

	@Override
	public void sendContextFrameworkData(Intent intent) {
		// Sends the survey Intent that ContextFrameworkControl has already broadcast once through
		// its own Context.
		_vocApp.sendBroadcast(intent);
	}

	/////////////// Implementation for Samsung Analytics Callback ///////////////
	@Override
	public void sendComplete() {
	}

}
