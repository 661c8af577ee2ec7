/*
 * Identifies a message sender by nickname and MessageType; there are no setters, so both values
 * are read-only through this class.
 */
package br.org.elmetec.butler.communication.model.response.registration;

import br.org.elmetec.butler.communication.model.enums.MessageType;

/**
 * Sender information: nickname and message type.
 */

public class From {

    private String nickname;
    private MessageType type;

    public String getNickname() {
        return nickname;
    }

    public MessageType getType() {
        return type;
    }
}
