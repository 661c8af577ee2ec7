/*
 * Opens a new chat by posting the chat request through the chat client. No chat ID is needed,
 * since this call has none yet.
 */
package br.org.elmetec.butler.communication.request.chat;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.chat.ChatRequest;
import br.org.elmetec.butler.communication.model.response.chat.ChatResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PostStartChat extends GenericRequest<ChatResponse> {

    public PostStartChat(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    protected Response<ChatResponse> doRequest() throws IOException {
        ApiRequest apiRequestServices = buildChatClient(ApiRequest.class);
        ChatRequest chatRequest = (ChatRequest) bodyParam;
        Response<ChatResponse> response = null;

        // A null request means no call is made and doRequest returns null.
        if (chatRequest != null) {
            response = apiRequestServices.startChatButler(chatRequest).execute();
        }

        return response;
    }

    /**
     * This method blocks until the call completes and returns the parsed response or a failure
     * code in the result.
     */
    public RequestResultValues startChat() {
        return request();
    }

}
