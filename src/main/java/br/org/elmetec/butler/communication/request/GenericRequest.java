/*
 * Base class for this app's blocking HTTP calls. Each subclass supplies doRequest(), which picks a
 * client from one of the four build*Client helpers and executes one Retrofit call, and exposes a
 * public method that just returns request(). request() runs doRequest() once and folds every
 * outcome into a single RequestResultValues: a success, an HTTP error, or a network or parsing
 * exception. As a result, callers never see those exceptions. Constructors copy three key strings
 * from the Android context into static fields, which all subclasses read when they build their
 * calls.
 */
package br.org.elmetec.butler.communication.request;

import br.org.elmetec.butler.communication.ServiceClient;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.LogButler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Response;

public abstract class GenericRequest<R> {
    /**
     * These static fields are shared by every request object and are rewritten by each
     * construction. They stay empty when no context is set, and subclasses then pass the empty
     * string to the API.
     */
    protected static String VERSION = "";
    protected static String GALAXY_LAB_VERSION = "";
    protected static String CONTENT_VERSION = "";
    /**
     * This is the request payload, logged as JSON at construction when it is non-null. Subclasses
     * cast it back to their own request type.
     */
    protected Object bodyParam;
    /**
     * This holds values sent outside the body. The one-argument constructor fills it with a fresh
     * Object, which none of the one-argument subclasses read.
     */
    protected Object queryParam;

    /**
     * The null check lets a request be built before any context exists; the keys then keep their
     * previous or empty values.
     */
    private void init() {
        if (ContextController.getInstance().getContext() != null) {
            VERSION = ContextController.getInstance().getContext().getString(br.org.elmetec.butler.R.string.apikey);
            GALAXY_LAB_VERSION = ContextController.getInstance().getContext().getString(br.org.elmetec.butler.R.string.apikey_galaxy_lab);
            CONTENT_VERSION = ContextController.getInstance().getContext().getString(br.org.elmetec.butler.R.string.apikey_content);
        }
    }

    /**
     * With this constructor both params stay null and nothing is logged.
     */
    public GenericRequest() {
        init();
    }

    public GenericRequest(Object bodyParam) {
        this(bodyParam, new Object());
        init();
    }

    public GenericRequest(Object bodyParam, Object queryParam) {
        this.bodyParam = bodyParam;
        this.queryParam = queryParam;
        printBody(bodyParam);
        init();
    }


    /**
     * The implementation must execute the call and return its response. Returning null means
     * nothing was sent, and request() then returns a result with no response fields filled.
     */
    protected abstract Response<R> doRequest() throws IOException, IllegalArgumentException;

    protected <T> T buildClient(Class<T> tClass) {
        return ServiceClient.createServiceWithAuthentication(tClass);
    }

    protected <T> T buildContentClient(Class<T> tClass) {
        return ServiceClient.createContentServiceWithAuthentication(tClass);
    }

    protected <T> T buildChatClient(Class<T> tClass) {
        return ServiceClient.createChatServiceWithAuthentication(tClass);
    }

    protected <T> T buildGalaxyLabClient(Class<T> tClass) {
        return ServiceClient.createGalaxyLabServiceWithAuthentication(tClass);
    }

    protected RequestResultValues request() {
        RequestResultValues requestResultValues = new RequestResultValues();
        // The specific IOException subclasses must be caught before the general IOException
        // clause, otherwise Java rejects them as unreachable. UnknownHostException is reported the
        // same way as ConnectException.
        try {

            // Retrofit's execute() blocks the calling thread until a response arrives or a failure
            // is thrown.
            Response<R> response = doRequest();

            if (response != null) {

                requestResultValues.setHeaderResponseCode(RequestResultCode.valueOf(response.code()));
                if (!(response.body() instanceof Void)) {
                    requestResultValues.setRequestResult(response.body());
                }

                // Reading the error body can itself throw IOException, which lands in the
                // UNKNOWN_ERROR branch below.
                if (response.errorBody() != null) {
                    requestResultValues.setErrorCode(response.errorBody().string());
                }
                requestResultValues.setHeaders(response.headers());
            }

        } catch (ConnectException e) {
            LogButler.printError("Error: NO_CONNECTION_AVAILABLE", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.NO_CONNECTION_AVAILABLE);
        } catch (SocketTimeoutException e) {
            LogButler.printError("Error: TIMEOUT", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.TIMEOUT);
        } catch (SSLHandshakeException e) {
            LogButler.printError("Error: SSL_FAIL", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.SSL_FAIL);
        } catch (UnknownHostException e) {
            LogButler.printError("Error: UnknownHostException", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.NO_CONNECTION_AVAILABLE);
        } catch (IOException | IllegalArgumentException e) {
            // This clause catches all other I/O failures plus the IllegalArgumentException that
            // doRequest declares.
            LogButler.printError("Error: UNKNOWN_ERROR", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.UNKNOWN_ERROR);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is unchecked and comes from parsing the response JSON into the
            // expected type.
            LogButler.printError("Error: JSON_SYNTAX_RESULT", e);
            requestResultValues.setHeaderResponseCode(RequestResultCode.JSON_SYNTAX_RESULT);
        }

        // Any other runtime exception from doRequest, such as a NullPointerException, is not
        // caught and escapes before this line.
        return requestResultValues;
    }

    /**
     * A new Gson instance is built for each call, and only non-null bodies are logged.
     */
    private void printBody(final Object bodyParam) {
        if (bodyParam != null) {
            LogButler.print("Request Body: " + new Gson().toJson(bodyParam));
        }
    }

}
