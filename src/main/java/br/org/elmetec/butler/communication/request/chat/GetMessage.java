/*
 * Fetches the messages of one chat through the chat client. The request object is sent as the body
 * and chatID selects the chat.
 */
package br.org.elmetec.butler.communication.request.chat;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.chat.GetMessageRequest;
import br.org.elmetec.butler.communication.model.response.chat.GetMessageResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetMessage extends GenericRequest<GetMessageResponse> {
    /**
     * The chat ID is passed to the API as given; it is not checked for null or empty.
     */
    private String chatID;

    public GetMessage(GetMessageRequest getMessageRequest, String chatID) {
        super(getMessageRequest);
        this.chatID = chatID;
    }

    @Override
    protected Response<GetMessageResponse> doRequest() throws IOException {
        ApiRequest apiRequestServices = buildChatClient(ApiRequest.class);
        GetMessageRequest getMessageRequest = (GetMessageRequest) bodyParam;
        Response<GetMessageResponse> response = null;

        // A null request skips the call, so request() receives null and returns a result with no
        // response code set.
        if (getMessageRequest != null) {
            response = apiRequestServices.getMessage(chatID, getMessageRequest).execute();
        }

        return response;
    }

    /**
     * This method blocks the calling thread until the call finishes or fails, and returns a result
     * even on network errors.
     */
    public RequestResultValues requestGetMessage() {
        return request();
    }

}
