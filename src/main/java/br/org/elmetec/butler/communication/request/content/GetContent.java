/*
 * Loads content from the content client, always passing CONTENT_VERSION and the fixed
 * BusinessUnitType.mobile. It takes no parameters, so the implicit no-argument constructor only
 * loads the keys.
 */
package br.org.elmetec.butler.communication.request.content;

import br.org.elmetec.butler.communication.api.ApiContentService;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.response.content.ContentInfo;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetContent extends GenericRequest<ContentInfo>{

    @Override
    protected Response<ContentInfo> doRequest() throws IOException {
        ApiContentService apiContentService = buildContentClient(ApiContentService.class);
        // No null check is made here, so every call reaches the network.
        return apiContentService.getContent(CONTENT_VERSION, BusinessUnitType.mobile).execute();
    }

    /**
     * This method blocks until the content call ends and returns the wrapped result.
     */
    public RequestResultValues getContent() {
        return request();
    }

}
