package br.org.elmetec.butler.tasks.registration;

import androidx.core.util.Pair;

import br.org.elmetec.butler.communication.model.RequestResultValues;

/**
 * The listener interface to receive task events and return the result
 * values.
 *
 */
public interface RequestPairTaskListener<T> {

	void onTaskStarted();
	/**
	 * Receives the response values in first and the typed result in second.
	 */
	void onTaskFinished(final Pair<RequestResultValues, T> result);
	void onTaskCancelled();
}
