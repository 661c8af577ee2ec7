/*
 * Posts one message to the chat identified by chatID through the chat client. The message request
 * object is sent as the body.
 */
package br.org.elmetec.butler.communication.request.chat;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.chat.SendMessageRequest;
import br.org.elmetec.butler.communication.model.response.chat.SendMessageResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PostSendMessage extends GenericRequest<SendMessageResponse> {
    /**
     * The chat ID is passed to the API as given; only the body is checked before sending.
     */
    private String chatID;

    public PostSendMessage(SendMessageRequest sendChatMessage, String chatID) {
        super(sendChatMessage);
        this.chatID = chatID;
    }


    @Override
    protected Response<SendMessageResponse> doRequest() throws IOException {
        ApiRequest apiRequestServices = buildChatClient(ApiRequest.class);
        SendMessageRequest sendMessageRequest = (SendMessageRequest) bodyParam;
        Response<SendMessageResponse> response = null;

        // A null message skips the call; request() then gets null and leaves the result without a
        // response code.
        if (sendMessageRequest != null) {
            response = apiRequestServices.sendMessage(chatID, sendMessageRequest).execute();
        }

        return response;
    }

    /**
     * This method blocks until the call ends. Network failures come back as result codes, not
     * exceptions.
     */
    public RequestResultValues requestSendMessage() {
        return request();
    }

}
