/*
 * One chat message: its type, sender, text and UTC time as a long, readable through getters only;
 * the no-arg constructor leaves all fields null or zero.
 */
package br.org.elmetec.butler.communication.model.response.chat;

import br.org.elmetec.butler.communication.model.enums.ChatType;
import br.org.elmetec.butler.communication.model.response.registration.From;

public class MessageChat {
    private ChatType type;
    private From from;
    private String text;
    private long utcTime;

    public MessageChat() {}

    public From getFrom() {
        return from;
    }

    public ChatType getType() {
        return type;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public String getText() {
        return text;
    }
}
