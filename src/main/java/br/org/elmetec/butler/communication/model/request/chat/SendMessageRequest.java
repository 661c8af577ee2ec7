/*
 * Chat operation tagged SendMessage that also carries message text; the text stays null until
 * setText is called.
 */
package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.communication.model.enums.OperationType;

public class SendMessageRequest extends OperationChatRequest {
    private String text;

    public SendMessageRequest(String userId, String secureKey, String alias) {
        super(userId, secureKey, alias);
        setOperationName(OperationType.SendMessage);
    }

    public void setText(String text) {
        this.text = text;
    }
}
