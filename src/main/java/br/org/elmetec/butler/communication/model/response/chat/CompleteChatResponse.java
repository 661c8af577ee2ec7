/*
 * Reply to a complete-chat call, holding only a status code.
 */
package br.org.elmetec.butler.communication.model.response.chat;

public class CompleteChatResponse {
    private int statusCode;

    public CompleteChatResponse() {}

    public int getStatusCode() {
        return statusCode;
    }
}
