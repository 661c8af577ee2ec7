/*
 * Message-fetch reply with the fetched messages, the next transcript position and whether the chat
 * has ended.
 */
package br.org.elmetec.butler.communication.model.response.chat;

import java.util.ArrayList;

public class GetMessageResponse {
    private int nextPosition;
    private boolean chatEnded;
    private ArrayList<MessageChat> messages;

    public GetMessageResponse() {}

    /**
     * Returns the list itself, which is null if it was never set.
     */
    public ArrayList<MessageChat> getMessages() {
        return messages;
    }

    public int getNextPosition() {
        return nextPosition;
    }

    public boolean isChatEnded() {
        return chatEnded;
    }
}
