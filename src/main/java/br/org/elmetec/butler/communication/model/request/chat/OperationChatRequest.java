/*
 * Base for chat operation requests: holds the session's user id, secure key and alias, a fixed
 * tenant, and an operation name that subclasses set in their constructors.
 */
package br.org.elmetec.butler.communication.model.request.chat;

import br.org.elmetec.butler.communication.model.enums.OperationType;

public class OperationChatRequest {
    private OperationType operationName;
    private String userId;
    private String secureKey;
    private String alias;
    private String tenantName;

    public OperationChatRequest(String userId, String secureKey, String alias) {
        // Default used when a subclass does not call setOperationName.
        operationName = OperationType.Complete;
        tenantName = "Resources";
        this.userId = userId;
        this.secureKey = secureKey;
        this.alias = alias;
    }

    protected void setOperationName(OperationType operationName) {
        this.operationName = operationName;
    }
}
