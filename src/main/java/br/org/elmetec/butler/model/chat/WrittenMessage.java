/*
 * Adds to Message the message type, the text, the sender's nickname and two int fields, sent and
 * origin, each kept as its setter stored it.
 */
package br.org.elmetec.butler.model.chat;

/**
 * A message with text written on the chat by the client, an agent or another origin.
 */
public class WrittenMessage extends Message {

    private String type;
    private String text;
    private String nickname;
    /**
     * sent and origin are plain ints with no constants defined in this class, and both read 0 when
     * never set.
     */
    private int sent;
    private int origin;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSent() {
        return sent;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
