/*
 * Message-fetch request for one chat session, identified by user id, secure key and alias, with
 * the tenant fixed to "Resources".
 */
package br.org.elmetec.butler.communication.model.request.chat;

public class GetMessageRequest {
    private String tenantName;
    private String userId;
    private String secureKey;
    private String alias;
    /**
     * Transcript position to read from, stored as given.
     */
    private int transcriptPosition;

    public GetMessageRequest(String userId, String secureKey, String alias, int transcriptPosition) {
        this.tenantName = "Resources";
        this.userId = userId;
        this.secureKey = secureKey;
        this.alias = alias;
        this.transcriptPosition = transcriptPosition;
    }
}
