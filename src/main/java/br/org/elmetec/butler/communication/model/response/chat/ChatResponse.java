/*
 * Chat-session reply exposing, through getters only, the chat id, the user id, secure key and
 * alias that the chat operation requests take, a status code, and a UTC time as a long.
 */
package br.org.elmetec.butler.communication.model.response.chat;

public class ChatResponse {
    private String chatId;
    private String userId;
    private String secureKey;
    private String alias;
    private int statusCode;
    private long utcTime;

    public ChatResponse() {}

    public String getChatId() {
        return chatId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public String getAlias() {
        return alias;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getUtcTime() {
        return utcTime;
    }
}
