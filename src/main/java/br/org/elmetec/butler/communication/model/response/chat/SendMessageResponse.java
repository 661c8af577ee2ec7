/*
 * Reply to a send-message call, holding only a status code.
 */
package br.org.elmetec.butler.communication.model.response.chat;

public class SendMessageResponse {
    private int statusCode;

    public SendMessageResponse() {}

    public int getStatusCode() {
        return statusCode;
    }
}
