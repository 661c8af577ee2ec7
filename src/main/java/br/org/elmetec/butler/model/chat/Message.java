/*
 * Abstract base for chat messages that stores the fields they all share: a record id, a UTC
 * timestamp, the owning chat's id and an int reader marker. Subclasses add their own content. No
 * field is validated, so each stays 0 until set.
 */
package br.org.elmetec.butler.model.chat;

/**
 * Base class for the possible message types on the Chat
 */
public abstract class Message {

    /**
     * Exposed as getId() and setId() rather than under the field's own name.
     */
    private long _id;

    private long utcTime;

    private long chatId;

    private int messageReader;

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getMessageReader() {
        return messageReader;
    }

    public void setMessageReader(int messageReader) {
        this.messageReader = messageReader;
    }
}
