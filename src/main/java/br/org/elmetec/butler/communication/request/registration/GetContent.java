/*
 * Fetches the content descriptor from the API. doRequest supplies the Retrofit call, and
 * getContent runs it through the inherited request(), which turns the response into a
 * RequestResultValues.
 */
package br.org.elmetec.butler.communication.request.registration;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.registration.ContentDescriptor;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetContent extends GenericRequest<ContentDescriptor> {

    @Override
    protected Response<ContentDescriptor> doRequest() throws IOException {
        ApiRequest request = buildClient(ApiRequest.class);
        Call<ContentDescriptor> client = request.getContent(VERSION);
        // execute() blocks the calling thread until the HTTP response arrives or an IOException is
        // thrown.
        return client.execute();
    }

    public RequestResultValues getContent() {
        return request();
    }

}
