/*
 * Sends a typing notification for the chat identified by chatID through the chat client. The
 * response type is Object, so any parsed body is stored without a specific type.
 */
package br.org.elmetec.butler.communication.request.chat;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.chat.SendStartTypingRequest;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PostStartTypingNotification extends GenericRequest<Object> {
    /**
     * The chat ID is forwarded unchecked; only the body is tested for null.
     */
    private String chatID;

    public PostStartTypingNotification(SendStartTypingRequest sendStartTypingRequest, String chatID) {
        super(sendStartTypingRequest);
        this.chatID = chatID;
    }

    @Override
    protected Response<Object> doRequest() throws IOException {
        ApiRequest apiRequestServices = buildChatClient(ApiRequest.class);
        SendStartTypingRequest sendStartTyping = (SendStartTypingRequest) bodyParam;
        Response<Object> response = null;

        // Without a request object nothing is sent, and request() gets a null response.
        if (sendStartTyping != null) {
            response = apiRequestServices.sendStartTyping(chatID, sendStartTyping).execute();
        }

        return response;
    }

    /**
     * This method blocks until the call ends; failures are reported as result codes.
     */
    public RequestResultValues requestSendStartTyping() {
        return request();
    }

}
