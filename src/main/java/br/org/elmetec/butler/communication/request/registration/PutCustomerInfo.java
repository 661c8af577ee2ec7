/*
 * Sends updated customer information for an account id. The CustomerInfo goes to the superclass as
 * the body and the id string as the query parameter. doRequest casts both back and issues one
 * synchronous put call, and sendCustomerInfo delegates to the inherited request().
 */
package br.org.elmetec.butler.communication.request.registration;

import android.text.TextUtils;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PutCustomerInfo extends GenericRequest<CustomerInfo> {

    public PutCustomerInfo(CustomerInfo body, String query) {
        super(body, query);
    }

    @Override
    protected Response<CustomerInfo> doRequest() throws IOException, IllegalArgumentException {
        ApiRequest apiRequest = buildClient(ApiRequest.class);
        String samsungId = (String) this.queryParam;
        CustomerInfo customerInfo = (CustomerInfo) this.bodyParam;
        // The id must be non-null and non-empty and the body must be non-null. Otherwise null is
        // returned and nothing is sent.
        if(!TextUtils.isEmpty(samsungId) && customerInfo != null) {
            return apiRequest.putCustomerInfo(VERSION, samsungId, customerInfo).execute();
        }
        return null;
    }

    public RequestResultValues sendCustomerInfo() {
        return request();
    }
}
