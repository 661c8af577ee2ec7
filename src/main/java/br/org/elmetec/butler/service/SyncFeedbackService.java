/*
 * Sends pending feedback to the server through the retrying base service, binding its start and
 * stop actions to a SyncFeedbackTask with the default retry delays, and deleting pending feedback
 * once every retry is used.
 */
package br.org.elmetec.butler.service;

import android.content.Context;

import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.tasks.registration.SyncFeedbackTask;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

/**
 * This service does a request to the server in order to send the
 * feedback information to server side.
 */
public class SyncFeedbackService extends RetryService {


	@Override
	public void configureServer() {
		// Must run here, since onCreate calls checkRequiredFields next and stops the service if
		// the action or task is unset.
		buildService(
				"br.org.elmetec.butler.ACTION_SYNC_FEEDBACK",
				"br.org.elmetec.butler.ACTION_STOP_SYNC_FEEDBACK",
				new SyncFeedbackTask());

		// Called after buildService so this queue replaces the empty one that buildService
		// creates.
		buildScheduler(createDefaultTimestamp());
	}

	@Override
	public boolean hasNewData(Context context) {
		return Util.hasNewFeedbackData(
				SharedPreferenceManager.getInstance().getLastIdFeedback(),
				context);
	}
	

	@Override
	public void reachedMaxAttempted() {
		DatabaseController.getInstance().deletePendingFeedback();
		stopService();
	}

}
