package br.org.elmetec.butler.model.chat;

/**
 * A chat event (a join, a leave, typing) without text.
 */
public class EventMessage extends Message {

    private String type;
    private String nickname;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
