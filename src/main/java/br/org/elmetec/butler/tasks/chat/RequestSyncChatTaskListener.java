/*
 * Callback pair for a chat sync: a start notice, then a finish carrying only a success flag.
 */
package br.org.elmetec.butler.tasks.chat;

public interface RequestSyncChatTaskListener {

    public void onTaskStarted();

    public void onTaskFinished(boolean success);

}
