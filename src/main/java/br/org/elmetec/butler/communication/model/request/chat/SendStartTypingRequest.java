/*
 * Chat operation with no extra data, tagged SendStartTypingNotification in its constructor after
 * the base fields are set.
 */
package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.communication.model.enums.OperationType;

public class SendStartTypingRequest extends OperationChatRequest {
    public SendStartTypingRequest(String userId, String secureKey, String alias) {
        super(userId, secureKey, alias);
        setOperationName(OperationType.SendStartTypingNotification);
    }
}
