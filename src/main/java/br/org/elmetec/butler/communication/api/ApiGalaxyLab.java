/*
 * Declares the Retrofit endpoints for booking consultations and workshops: time slots, cities,
 * stores, appointments, the customer's schedule and workshop sessions with subscribe and
 * unsubscribe. Every path starts with the shared base that holds an {apiKey} placeholder, so each
 * method takes the key as its first argument. Each method only builds a Call, and nothing is sent
 * until it is executed or enqueued. Query and path names come from the string constants, so
 * renaming one changes the name sent for every method that uses it.
 */
package br.org.elmetec.butler.communication.api;

import br.org.elmetec.butler.communication.model.request.galaxylab.AppointmentRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.EventResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.TimeSlot;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiGalaxyLab {

    String API_GALAXY_LAB = "{apiKey}/pt/concierge/";

    /**
     * Must equal the placeholder name inside API_GALAXY_LAB, or Retrofit throws when a method is
     * first parsed because the path names no longer match.
     */
    String KEY = "apiKey";
    String STATUS = "status";
    String COMMENTS = "comments";
    String LAST_UPDATE = "lastUpdate";
    String BEGIN_NUMBER = "beginNumber";
    String END_NUMBER = "endNumber";
    String ORDER_BY = "orderBy";
    String STATS_ONLY = "stats";
    String WORKSHOP_ID = "workshop-id";
    String SESSION_ID = "session-id";
    String APPOINTMENT_ID = "appointment-id";
    /**
     * Used with int arrays in getUserEvents, where each element becomes its own repeated query
     * parameter.
     */
    String SA_ID = "sa";
    String SW_ID = "sw";
    String STORE_ID = "store";

    String MAX = "max";

    String DATE_START = "dtStart";
    String DATE_END = "dtEnd";
    String CITY = "city";
    String AVAILABLE_ONLY = "availableOnly";
    String CONSULTANT = "consultant";

    String BRANDSHOP_STORE_ID = "brandshopstore-id";

    /**
     * Boolean is boxed, so a null availableOnly drops that parameter from the URL, while the
     * primitive consultantId is always sent. Dates travel as plain strings in whatever format the
     * caller builds.
     */
    @GET(API_GALAXY_LAB + "appointments/timeslots")
    Call<List<TimeSlot>> getTimeslot(@Path(KEY) String apiKey,
                                     @Query(CONSULTANT) int consultantId,
                                     @Query(AVAILABLE_ONLY) Boolean availableOnly,
                                     @Query(DATE_START) String dateStart,
                                     @Query(DATE_END) String dateEnd);

    /**
     * Returns an array rather than a List, and callers read it from the response body, which is
     * null on non-2xx responses.
     */
    @GET(API_GALAXY_LAB + "brandshopstores/cities")
    Call<City[]> getAvailableCities(@Path(KEY) String apiKey);

    @GET(API_GALAXY_LAB + "brandshopstores/search")
    Call<BrandshopStore[]> getBrandshopStoreByCity(@Path(KEY) String apiKey, @Query(CITY) int cityId);

    /**
     * Same URL as getBrandshopStoreByCity, with an added workshop query parameter; both ids are
     * primitives and are always sent.
     */
    @GET(API_GALAXY_LAB + "brandshopstores/search")
    Call<BrandshopStore[]> getBrandshopStoreSearch(@Path(KEY) String apiKey,
                                                   @Query("workshop") long workshopId,
                                                   @Query(CITY) int cityId);

    /**
     * The path template is built by concatenation into brandshopstores/{brandshopstore-id}, which
     * stays a compile-time constant as the annotation requires.
     */
    @GET(API_GALAXY_LAB + "brandshopstores/{" + BRANDSHOP_STORE_ID + "}")
    Call<BrandshopStore> getBrandshopStoreById(@Path(KEY) String apiKey,
                                               @Path(BRANDSHOP_STORE_ID) long storeId);


    /**
     * The appointment id is a String here but a long in deleteAppointment, so a caller holding one
     * form must convert it to reach the other.
     */
    @GET(API_GALAXY_LAB + "appointments/{" + APPOINTMENT_ID + "}")
    Call<Appointment> getAppointment(@Path(KEY) String apiKey,
                                     @Path(APPOINTMENT_ID) String token);

    @GET(API_GALAXY_LAB + "appointments/suggestions")
    Call<BrandshopStore[]> getSuggestedAppointments(@Path(KEY) String apiKey,
                                                    @Query(value = MAX) int value);

    /**
     * Retrofit uses this Content-Type for the serialized AppointmentRequest body in place of the
     * converter's media type.
     */
    @Headers("Content-Type:application/json")
    @POST(API_GALAXY_LAB + "appointments")
    Call<Appointment> postAppointment(@Path(KEY) String apiKey,
                                      @Body AppointmentRequest requestParams);

    /**
     * DELETE carries comments and lastUpdate as query parameters rather than a body, and a null
     * string omits its parameter. Call<Void> means only the status code matters.
     */
    @DELETE(API_GALAXY_LAB + "appointments/{" + APPOINTMENT_ID + "}")
    Call<Void> deleteAppointment(@Path(KEY) String apiKey,
                                @Path(APPOINTMENT_ID) long token,
                                @Query(COMMENTS) String comments,
                                @Query(LAST_UPDATE) String lastUpdate);

    /**
     * Array query values repeat the name once per element, so saIds {4, 7} and swIds {9} give
     * sa=4&sa=7&sw=9. A null array omits that name.
     */
    @GET(API_GALAXY_LAB + "customers/schedule")
    Call<EventResponse[]> getUserEvents(@Path(KEY) String apiKey,
                                        @Query(DATE_START) String dtStart,
                                        @Query(DATE_END) String dtEnd,
                                        @Query(SA_ID) int[] saIds,
                                        @Query(SW_ID) int[] swIds);

    /**
     * Shorter overload of the workshop list that sends only the range bounds, with no stats or
     * orderBy parameters at all.
     */
    @GET(API_GALAXY_LAB + "workshops")
    Call<WorkshopResponse[]> getWorkshops(@Path(KEY) String apiKey,
                                          @Query(value = BEGIN_NUMBER) String beginNumber,
                                          @Query(value = END_NUMBER) String endNumber);


    /**
     * The primitive statsOnly and orderBy are always appended, e.g. stats=false&orderBy=0, unlike
     * the shorter overload that leaves them out.
     */
    @GET(API_GALAXY_LAB + "workshops")
    Call<WorkshopResponse[]> getWorkshops(@Path(KEY) String apiKey,
                                          @Query(value = BEGIN_NUMBER) String beginNumber,
                                          @Query(value = END_NUMBER) String endNumber,
                                          @Query(value = STATS_ONLY) boolean statsOnly,
                                          @Query(value = ORDER_BY) int orderBy);

    @GET(API_GALAXY_LAB + "workshops/{" + WORKSHOP_ID + "}/sessions/cities")
    Call<City[]> getWorkshopCities(@Path(KEY) String apiKey,
                                   @Path(WORKSHOP_ID) long workshopId);

    /**
     * Each status in the list becomes its own status parameter, so [1, 3] gives status=1&status=3;
     * storeId and workshopId are always sent.
     */
    @GET(API_GALAXY_LAB + "workshops/sessions")
    Call<WorkshopSession[]> getWorkshopSession(@Path(KEY) String apiKey,
                                               @Query(value = STORE_ID) long storeId,
                                               @Query(value = "workshop") long workshopId,
                                               @Query(value = STATUS) List<Integer> status);

    /**
     * The session id is a String here but a long in subscribe and unsubscribeWorkshop.
     */
    @GET(API_GALAXY_LAB + "workshops/sessions/{" + SESSION_ID + "}")
    Call<WorkshopSession> getWorkshopSessionById(@Path(KEY) String apiKey,
                                                 @Path(SESSION_ID) String sessionId);

    @GET(API_GALAXY_LAB + "workshops/{" + WORKSHOP_ID + "}/suggestions")
    Call<BrandshopStore[]> getWorkshopsSuggested(@Path(KEY) String apiKey,
                                                 @Path(WORKSHOP_ID) long workshopId, @Query(value = MAX) int max);

    /**
     * POST without a body, so Retrofit sends an empty request body and success is judged from the
     * status alone.
     */
    @POST(API_GALAXY_LAB + "workshops/{" + WORKSHOP_ID + "}/sessions/{" + SESSION_ID + "}/subscribe")
    Call<Void> subscribe(@Path(KEY) String apiKey,
                                @Path(WORKSHOP_ID) long workshopId,
                                @Path(SESSION_ID) long sessionId);

    @POST(API_GALAXY_LAB + "workshops/{" + WORKSHOP_ID + "}/sessions/{" + SESSION_ID + "}/unsubscribe")
    Call<Void> unsubscribeWorkshop(@Path(KEY) String apiKey,
                                      @Path(WORKSHOP_ID) long workshopId,
                                      @Path(SESSION_ID) long sessionId);


}
