/*
 * Fetches customer information for an account id within a business unit. The constructor keeps
 * both values, and getCustomerInfo delegates to the inherited request(). doRequest builds the
 * general API client, not the workshop one, and executes the lookup synchronously with the version
 * constant.
 */
package br.org.elmetec.butler.communication.request.registration;

import br.org.elmetec.butler.communication.api.ApiRequest;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetCustomerInfo extends GenericRequest<CustomerInfo> {

    private String mSamsungAccountId;
    private BusinessUnitType mBusinessUnitType;

    public GetCustomerInfo(String samsungAccountId, BusinessUnitType businessUnitType) {
        this.mSamsungAccountId = samsungAccountId;
        this.mBusinessUnitType = businessUnitType;
    }

    @Override
    protected Response<CustomerInfo> doRequest() throws IOException {
        // Neither value is checked, so nulls go to the call as they are.
        return buildClient(ApiRequest.class).getCustomerInfo(VERSION, mSamsungAccountId, mBusinessUnitType).execute();
    }

    public RequestResultValues getCustomerInfo() {
        return request();
    }
}
