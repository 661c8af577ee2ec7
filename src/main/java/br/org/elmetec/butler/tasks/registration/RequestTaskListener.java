package br.org.elmetec.butler.tasks.registration;

import br.org.elmetec.butler.communication.model.RequestResultValues;

/**
 * The listener interface to receive task events and return the result
 * values.
 *
 */
public interface RequestTaskListener {

	void onTaskStarted();
	/**
	 * RetryWork calls this from onPostExecute; cancelled runs get onTaskCancelled instead.
	 */
	void onTaskFinished(final RequestResultValues result);
	void onTaskCancelled();
}
