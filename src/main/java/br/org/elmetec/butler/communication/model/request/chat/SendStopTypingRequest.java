package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.communication.model.enums.OperationType;

public class SendStopTypingRequest extends SendStartTypingRequest {
    /**
     * Posted the same way as the start-typing request; only the operation differs.
     */
    public SendStopTypingRequest(String userId, String secureKey, String alias) {
        super(userId, secureKey, alias);
        setOperationName(OperationType.SendStopTypingNotification);
    }
}
