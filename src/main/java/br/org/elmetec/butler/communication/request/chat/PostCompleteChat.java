/*
 * Ends a chat by posting a completion request for chatID through the chat client's stopChatButler
 * call.
 */
package br.org.elmetec.butler.communication.request.chat;

import android.text.TextUtils;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.chat.CompleteChatRequest;
import br.org.elmetec.butler.communication.model.response.chat.CompleteChatResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PostCompleteChat extends GenericRequest<CompleteChatResponse> {
    /**
     * This chat ID is required: an empty or null value stops the request from being sent.
     */
    private String chatID;

    public PostCompleteChat(CompleteChatRequest completeChatRequest, String chatID) {
        super(completeChatRequest);
        this.chatID = chatID;
    }


    @Override
    protected Response<CompleteChatResponse> doRequest() throws IOException {
        ApiRequest apiRequestServices = buildChatClient(ApiRequest.class);
        CompleteChatRequest completeChatRequest = (CompleteChatRequest) bodyParam;
        Response<CompleteChatResponse> response = null;

        // Unlike the other chat requests, this one also requires a non-empty chatID;
        // TextUtils.isEmpty treats null and "" alike. If either check fails nothing is sent, and
        // request() receives null.
        if (completeChatRequest != null && !TextUtils.isEmpty(chatID)) {
            response = apiRequestServices.stopChatButler(chatID, completeChatRequest).execute();
        }

        return response;
    }

    /**
     * This method blocks until the call ends and returns the wrapped outcome, including any mapped
     * network failure codes.
     */
    public RequestResultValues requestCompleteChat(){
        return request();
    }
}
