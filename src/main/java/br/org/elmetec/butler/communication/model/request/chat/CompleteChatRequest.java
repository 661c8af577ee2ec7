/*
 * Operation request whose operation name is set to Complete, the same value OperationChatRequest
 * already assigns by default.
 */
package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.communication.model.enums.OperationType;

public class CompleteChatRequest extends OperationChatRequest {

    public CompleteChatRequest(String userId, String secureKey, String alias) {
        super(userId, secureKey, alias);
        setOperationName(OperationType.Complete);
    }
}
