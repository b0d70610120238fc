package com.bravito.webservice;

import com.bravito.WebServiceConstants;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit client for the society web service.
 */
public class WebServiceCall {

    public RestApi getWebMethod() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(WebServiceConstants.WS_DOMAIN)
                .build();
        return restAdapter.create(RestApi.class);
    }
}
