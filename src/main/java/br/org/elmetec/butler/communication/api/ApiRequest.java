/*
 * Declares the Retrofit endpoints for chat sessions and for the customer, user, support log,
 * config and content records. Every path begins with a slash, so Retrofit resolves it from the
 * host root and drops any path in the base URL, unlike the relative paths in ApiGalaxyLab. Chat
 * calls are keyed by a chat id in the path. The others are keyed by an API key plus, for customer
 * and user records, an account id. Each method only builds a Call, and nothing is sent until it is
 * executed or enqueued.
 */
package br.org.elmetec.butler.communication.api;

import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.chat.ChatRequest;
import br.org.elmetec.butler.communication.model.request.chat.CompleteChatRequest;
import br.org.elmetec.butler.communication.model.request.chat.GetMessageRequest;
import br.org.elmetec.butler.communication.model.request.chat.SendMessageRequest;
import br.org.elmetec.butler.communication.model.request.chat.SendStartTypingRequest;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.model.response.chat.ChatResponse;
import br.org.elmetec.butler.communication.model.response.chat.CompleteChatResponse;
import br.org.elmetec.butler.communication.model.response.chat.GetMessageResponse;
import br.org.elmetec.butler.communication.model.response.chat.SendMessageResponse;
import br.org.elmetec.butler.communication.model.response.registration.Config;
import br.org.elmetec.butler.communication.model.response.registration.ContentDescriptor;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiRequest {

    @POST("/webapi/api/v2/chats/")
    Call<ChatResponse> startChatButler(@Body ChatRequest chatRequest);

    /**
     * sendMessage, stopChatButler and sendStartTyping all POST to this same URL; only the body
     * type and the expected response type tell them apart.
     */
    @POST("/webapi/api/v2/chats/{chatId}")
    Call<SendMessageResponse> sendMessage(@Path("chatId") String chatId, @Body SendMessageRequest sendMessageRequest);

    /**
     * Fetching messages uses POST with a request body rather than GET, and its path argument is
     * named token even though it fills {chatId}.
     */
    @POST("/webapi/api/v2/chats/{chatId}/messages")
    Call<GetMessageResponse> getMessage(@Path("chatId") String token, @Body GetMessageRequest getMessageRequest);

    @POST("/webapi/api/v2/chats/{chatId}")
    Call<CompleteChatResponse> stopChatButler(@Path("chatId") String chatId, @Body CompleteChatRequest completeChatRequest);

    /**
     * The response is typed as Object, so the converter yields a generic structure instead of a
     * model class.
     */
    @POST("/webapi/api/v2/chats/{chatId}")
    Call<Object> sendStartTyping(@Path("chatId") String chatId, @Body SendStartTypingRequest sendStartTypingRequest);

    /**
     * The business unit enum becomes a query value through Retrofit's string conversion, which by
     * default uses its toString().
     */
    @GET("/{apiKey}/customer/{samsung-account-id}")
    Call<CustomerInfo> getCustomerInfo(@Path("apiKey") String apiKey,
                                       @Path("samsung-account-id") String userId,
                                       @Query(value = "business-unit") BusinessUnitType businessUnit);

    @PUT("/{apiKey}/customer/{samsung-account-id}")
    Call<CustomerInfo> putCustomerInfo(@Path("apiKey") String apiKey,
                                       @Path("samsung-account-id") String userId,
                                       @Body CustomerInfo request);

    /**
     * Credentials go in two headers rather than the path. Because pending is a primitive,
     * pending=false is sent explicitly rather than omitted.
     */
    @GET("/{apiKey}/supportlog")
    Call<List<SupportLog>> getSupportlog(@Header("Samsung-Account-Token") String accessToken,
                                         @Header("Samsung-Account-Id") String accountId,
                                         @Path("apiKey") String apiKey,
                                         @Query(value = "pending") boolean pending);

    /**
     * Unlike getSupportlog, only the account id header is sent here, with no token header.
     */
    @PUT("/{apiKey}/supportlog/{support-log-id}")
    Call<SupportLog> putSupportLog(@Header("Samsung-Account-Id") String accountId,
                                   @Path("apiKey") String apiKey,
                                   @Path("support-log-id") String supportLogId,
                                   @Body SupportLog supportLog);

    /**
     * The account id header is written in lower case; HTTP header names are case-insensitive, so
     * it matches the capitalized form used above.
     */
    @GET("/{apiKey}/config")
    Call<Config> getRemoteConfig(@Path("apiKey") String apiKey, @Header("samsung-account-id") String userId);

    @GET("/{apiKey}/content")
    Call<ContentDescriptor> getContent(@Path("apiKey") String apiKey);

    /**
     * check-imei is a primitive, so it is always sent as true or false.
     */
    @GET("/{apiKey}/user/{samsung-account-id}")
    Call<UserInfo> getUserInfo(@Path("apiKey") String apiKey, @Path("samsung-account-id") String userId,
                               @Query(value = "check-imei") boolean checkImei);

    @PUT("/{apiKey}/user/{samsung-account-id}")
    Call<UserInfo> putUserInfo(@Path("apiKey") String apiKey, @Path("samsung-account-id") String userId,
                               @Body UserInfo userInfo);
}
