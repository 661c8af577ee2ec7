/*
 * Retryable task whose background work is the feedback sync call; newInstance returns a fresh task
 * with no listener attached, so a retry must set one again.
 */
package br.org.elmetec.butler.tasks.registration;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;

public class SyncFeedbackTask extends RetryWork {

    @Override
    public RetryWork newInstance() {
        return new SyncFeedbackTask();
    }

    @Override
    public RequestResultValues doBackgroundWork() {
        Thread.currentThread().setName("SyncFeedbackTask");
        return CommunicationController.getInstance().syncFeedback();
    }
}
