/*
 * Plain holder for one chat session: a numeric row id, the String chat id, and the alias, secure
 * key and user id (the same values the typing requests take). It also holds a status, a transcript
 * position and a UTC time, each returned exactly as its setter stored it.
 */
package br.org.elmetec.butler.model.chat;

/**
 * A chat session with the contact centre, as kept in tb_chat.
 */
public class Chat {

    /**
     * id is a long kept apart from the String chatId, so the two must not be confused when a
     * session is looked up.
     */
    private long id;
    private String chatId;
    private String alias;
    private String secureKey;
    private String userId;
    private int status;
    /**
     * transcriptPosition is an int that starts at 0 and changes only through its setter.
     */
    private int transcriptPosition;
    private long utcTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTranscriptPosition() {
        return transcriptPosition;
    }

    public void setTranscriptPosition(int transcriptPosition) {
        this.transcriptPosition = transcriptPosition;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }
}
