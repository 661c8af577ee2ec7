package br.org.elmetec.butler.controller;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.WorkshopOrderBy;
import br.org.elmetec.butler.communication.model.request.galaxylab.AppointmentRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.DeleteAppointmentRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetSuggestedAppointmentRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetWorkshopsAllRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.SubscribeWorkshopRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.TimeSlotRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.UnsubscribeWorkshopRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.WorkshopSessionRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.Consultant;
import br.org.elmetec.butler.communication.model.response.galaxylab.EventResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.Hour;
import br.org.elmetec.butler.communication.model.response.galaxylab.Slot;
import br.org.elmetec.butler.communication.model.response.galaxylab.TimeSlot;
import br.org.elmetec.butler.communication.model.response.galaxylab.User;
import br.org.elmetec.butler.communication.request.galaxylab.DeleteAppointment;
import br.org.elmetec.butler.communication.request.galaxylab.GetAppointment;
import br.org.elmetec.butler.communication.request.galaxylab.GetAvailableCities;
import br.org.elmetec.butler.communication.request.galaxylab.GetBrandshopStore;
import br.org.elmetec.butler.communication.request.galaxylab.GetBrandshopStoreById;
import br.org.elmetec.butler.communication.request.galaxylab.GetBrandshopStoreSearch;
import br.org.elmetec.butler.communication.request.galaxylab.GetSuggestedAppointments;
import br.org.elmetec.butler.communication.request.galaxylab.GetSupportLog;
import br.org.elmetec.butler.communication.request.galaxylab.GetTimeSlot;
import br.org.elmetec.butler.communication.request.galaxylab.GetUserEvents;
import br.org.elmetec.butler.communication.request.galaxylab.GetWorkshopCities;
import br.org.elmetec.butler.communication.request.galaxylab.GetWorkshopSession;
import br.org.elmetec.butler.communication.request.galaxylab.GetWorkshopSessionById;
import br.org.elmetec.butler.communication.request.galaxylab.GetWorkshopsRequest;
import br.org.elmetec.butler.communication.request.galaxylab.PostAppointment;
import br.org.elmetec.butler.communication.request.galaxylab.PostSubscribeWorkshop;
import br.org.elmetec.butler.communication.request.galaxylab.PostUnsubscribeWorkshop;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Controller level to execute all the communication requests.
 */
public class GalaxyLabController
{

    // --------------------- Attributes -----------------------------

    private static GalaxyLabController mInstance;

    // --------------------- Constructor -----------------------------

    // Prevents anyone who wants to use this class to instantiate it directly
    private GalaxyLabController()
    {

    }

    // --------------------- Methods ---------------------------------

    public static GalaxyLabController getInstance()
    {
        // Created on the first call and reused by every later call.
        if (mInstance == null)
        {
            mInstance = new GalaxyLabController();
        }
        return mInstance;
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.model.Brandshop}
     * list for a determined city.
     * <p>
     * Calling this method will made the {@link GetBrandshopStore} request.
     *
     * @param cityId Integer value with a determined city id.
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestBrandshopByCity(int cityId)
    {
        GetBrandshopStore getBrandshopStore = new GetBrandshopStore(cityId);
        return getBrandshopStore.getBrandshopStore();
    }

    /**
     * This method perform a request on server to get the available cities list.
     * <p>
     * Calling this method will made the {@link GetAvailableCities} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestAvailableCities()
    {
        return new GetAvailableCities().getAvailableCities();
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.communication.model.response.galaxylab.City}
     * list for a determined workshop id.
     * <p>
     * Calling this method will made the {@link GetWorkshopCities} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestWorkshopCities(final long workshopID)
    {
        return new GetWorkshopCities(workshopID).getWorkshopCities();
    }

    /**
     * This method perform a request on server to POST the Appointment data.
     * <p>
     * Calling this method will made the {@link PostAppointment} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestPostAppointment(AppointmentRequest appointmentRequest)
    {
        return new PostAppointment(appointmentRequest).postAppointment();
    }

    /**
     * This method perform a request to get a list of {@link br.org.elmetec.butler.communication.model.response.galaxylab.Appointment}.
     * <p>
     * Calling this method will made the {@link GetSuggestedAppointments} request.
     *
     * @param galaxyLabId Integer value with a determined galaxy lab id.
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestGetAppointmentsAll(int galaxyLabId)
    {
        GetSuggestedAppointmentRequest getSuggestedAppointmentRequest = new GetSuggestedAppointmentRequest(galaxyLabId);
        GetSuggestedAppointments getSuggestedAppointment = new GetSuggestedAppointments(getSuggestedAppointmentRequest);
        return getSuggestedAppointment.getSuggestedAppointments();
    }

    /**
     * This method perform a request to delete an {@link br.org.elmetec.butler.communication.model.response.galaxylab.Appointment}.
     * <p>
     * Calling this method will made the {@link DeleteAppointment} request.
     *
     * @param appointmentId Long value with a determined appointment id.
     * @param deviceId      String value with a determined device id.
     * @param customerId    String value with a determined customer id.
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues deleteAppointment(long appointmentId, final String deviceId, final String customerId)
    {
        DeleteAppointmentRequest deleteAppointmentRequest = new DeleteAppointmentRequest(appointmentId, deviceId, customerId);
        DeleteAppointment deleteAppointment = new DeleteAppointment(deleteAppointmentRequest);
        return deleteAppointment.deleteAppointment();
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.model.Brandshop}
     * list for a determined city.
     * <p>
     * Calling this method will made the {@link GetBrandshopStoreSearch} request.
     *
     * @param cityID Long value with a determined city id.
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestGetBrandshopStoreSearch(long cityID, int devideID)
    {
        return new GetBrandshopStoreSearch(cityID, devideID).getBrandshopStore();
    }

    /**
     * Send the request to the server to get the timeSlot list from each user consultant and format into
     * a HashMap set as the request result.
     *
     * @param usersConsultant  User[] user consultant list.
     * @param isWithAttendance Boolean flag indicating if it is with attendance.
     * @return RequestReturnValues with a response code result.
     */
    public RequestResultValues requestTimeSlot(final User[] usersConsultant, boolean isWithAttendance)
    {
        // Merged result: key is the day string from TimeSlot.getDate(), value is that day's hours,
        // each listing every consultant free at that time.
        HashMap<String, List<Hour>> returnListUserTimeSlot = new HashMap<>();
        // Stays null when usersConsultant is null or empty, so the method then returns null
        // instead of an empty map.
        RequestResultValues requestResultValues = null;
        // --- Send request to GetTimeSlotTask ---
        if (usersConsultant != null)
        {
            // For each user consultant received send one getTimeslot request.
            for (User user : usersConsultant)
            {
                // Create new consultant object to add in return list, with same id from user consultant.
                Consultant consultant = new Consultant();
                consultant.setIdConsultant(user.getId());
                // One blocking request per consultant, in array order; the variable holds the
                // latest non-null result and later carries the merged map.
                RequestResultValues userResultValues = triggerTimeSlotRequest(user, isWithAttendance);
                // A null result skips this consultant and the loop moves on to the next one.
                if (userResultValues != null)
                {
                    requestResultValues = userResultValues;
                    RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();
                    if (resultCode == RequestResultCode.SUCCESS)
                    {
                        // On SUCCESS the payload is cast unchecked to List<TimeSlot>; a different
                        // payload type fails when its elements are read.
                        List<TimeSlot> availableTimeslots = (List<TimeSlot>) requestResultValues
                                .getRequestResult();
                        if (availableTimeslots != null)
                        {
                            LogButler.print("getTimeslotTaskListener availableTimeslots not NULL");
                            if (!availableTimeslots.isEmpty())
                            {
                                // A null or empty list adds nothing for this consultant but does
                                // not stop the loop.
                                iterateTimeSlots(returnListUserTimeSlot, availableTimeslots, consultant);
                            }
                        }

                    }
                    else
                    {
                        // Any non-SUCCESS code throws away everything merged so far and returns
                        // that result unchanged, so callers get either the full map or the
                        // failure. The consultants after this one are not queried.
                        returnListUserTimeSlot.clear();
                        if (resultCode != null)
                        {
                            if (resultCode == RequestResultCode.BAD_REQUEST)
                            {
                                if (requestResultValues.getErrorCodeParser() != null)
                                {
                                    // The error parser gives an Android string resource id,
                                    // resolved through the application context only for the log
                                    // line.
                                    int msg = requestResultValues.getErrorCodeParser().getErrorMessageResource();
                                    LogButler.print("Error Body: " +
                                            ContextController.getInstance().getContext().getString(msg));
                                }
                            }
                        }
                        return requestResultValues;
                    }
                }
            }// end_for()
        }
        if (requestResultValues != null)
        {
            // The merged map replaces the raw List<TimeSlot> of the last request as the payload,
            // so on success callers read a HashMap, not a list.
            requestResultValues.setRequestResult(returnListUserTimeSlot);
        }
        return requestResultValues;
    }

    /**
     * Merges one consultant's days into the shared map. While the map is empty the first day is
     * added whole; after that every day, including later days of the same consultant, goes through
     * the merge path.
     */
    private void iterateTimeSlots(HashMap<String, List<Hour>> returnListUserTimeSlot,
                                  List<TimeSlot> availableTimeslots, Consultant consultant)
    {
        // Copy the available timesLot to user consultant in list.
        for (TimeSlot timeSlot : availableTimeslots)
        {
            // Check if there's some timeSlot in local list.
            if (!returnListUserTimeSlot.isEmpty())
            {
                // The map now has at least one day, so this day may need merging with hours
                // already recorded.
                checkIfTimeSlotExists(returnListUserTimeSlot, timeSlot, consultant);
            }
            else
            {
                addNewDayInReturnList(returnListUserTimeSlot, timeSlot, consultant);
            }
        }
    }

    /**
     * For a day already in the map, each slot either adds this consultant to the Hour with the
     * same time or adds a new Hour. The list is then re-sorted.
     */
    private void checkIfTimeSlotExists(HashMap<String, List<Hour>> returnListUserTimeSlot,
                                       TimeSlot timeSlot, Consultant consultant)
    {
        // Check if exist a timeSlot on local list for this day.
        List<Hour> hourList = existsTimeSlotDay(returnListUserTimeSlot, timeSlot.getDate());
        // If there's day timeSlot on local list, save this one on this variable
        if (hourList != null)
        {
            // For each hour than not exist in the list, will be added.
            for (Slot slot : timeSlot.getSlots())
            {
                // Check if there's some hour with this time.
                Hour hour = existsHourInDay(hourList, slot);
                // Check if the hour with these day is available the same to another consultant.
                if (hour != null)
                {
                    // Add this consultant to the list of consultant of hour object.
                    hour.getListConsultants().add(consultant);
                }
                else
                {
                    // Register hour of this day.
                    addHour(hourList, slot.getTime(), consultant);
                }
            }
            // Reorder the list of hours.
            Collections.sort(hourList, new Comparator<Hour>()
            {
                // Sorts by plain string comparison of the hour text. It matches time order only
                // while every value has the same fixed-width format, e.g. "09:00" before "10:00".
                @Override
                public int compare(Hour hour, Hour t1)
                {
                    return hour.getHour().compareTo(t1.getHour());
                }
            });

        }
        else
        {
            // There's no timeslot in local list to this day.
            // So add all hours avaliable on time as not exists.
            addNewDayInReturnList(returnListUserTimeSlot, timeSlot, consultant);
        }
    }

    /**
     * Check if exists an hour in the list with the same time as the slot.
     *
     * @param hourList List<Hour> hour list to check
     * @param slot     Slot the object to search in the hourList
     * @return Hour object if found else null.
     */
    private Hour existsHourInDay(List<Hour> hourList, Slot slot)
    {
        // Linear scan with exact string equality, so "9:00" and "09:00" count as different hours.
        for (Hour hour : hourList)
        {
            if (hour.getHour().equals(slot.getTime()))
            {
                return hour;
            }
        }
        // No hour with this time exists yet; the caller adds a new Hour.
        return null;
    }

    /**
     * Returns the live list stored in the map, so changes made by the caller go straight into the
     * merged result. Returns null when the map is null or the day is absent.
     */
    private List<Hour> existsTimeSlotDay(HashMap<String, List<Hour>> returnListUserTimeSlot, String day)
    {
        if (returnListUserTimeSlot != null)
        {
            if (returnListUserTimeSlot.containsKey(day))
            {
                return returnListUserTimeSlot.get(day);
            }
        }
        return null;
    }

    /**
     * Each Hour gets its own consultant list, so adding a consultant to one hour later never
     * changes another. A new day keeps the slot order given by the server and is not sorted. put()
     * would replace an existing entry, so this is only called when the day is absent.
     */
    private void addNewDayInReturnList(HashMap<String, List<Hour>> returnListUserTimeSlot,
                                       TimeSlot timeSlot, Consultant consultant)
    {
        List<Hour> hourListTmp = new ArrayList<Hour>();
        for (Slot slot : timeSlot.getSlots())
        {
            Hour hour = new Hour();
            List<Consultant> consultantListTmp = new ArrayList<Consultant>();
            consultantListTmp.add(consultant);
            hour.setHour(slot.getTime());
            hour.setListConsultants(consultantListTmp);
            hourListTmp.add(hour);
        }
        // Key is the raw date string, so days match only on identical text.
        returnListUserTimeSlot.put(timeSlot.getDate(), hourListTmp);
    }

    /**
     * Despite its name, the first parameter is one day's hour list. The new Hour goes at the end,
     * and the caller's sort puts it in place.
     */
    private void addHour(List<Hour> returnListUserTimeSlot, String timeSlot, Consultant consultant)
    {
        Hour hour = new Hour();
        List<Consultant> consultantListTmp = new ArrayList<Consultant>();
        consultantListTmp.add(consultant);
        hour.setHour(timeSlot);
        hour.setListConsultants(consultantListTmp);
        returnListUserTimeSlot.add(hour);
    }

    /**
     * Trigger the call to the get user time slot.
     *
     * @param user             {@link User} user consultant whose id is used in the request.
     * @param isWithAttendance Boolean flag indicating if it is with attendance.
     * @return RequestResultValues
     */
    private RequestResultValues triggerTimeSlotRequest(User user, boolean isWithAttendance)
    {
        // Request "greater" than or equals date: the previous day at 23:59.
        // Request "smaller" than date: 90 days later.
        // Call the get user time slot service to fill the list.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm");
        // Window example: on day D at any time, greaterDate is D-1 at 23:59 and smallerDate is
        // D+89 at 23:59. Both use the device's default time zone. "kk" counts hours 1 to 24, but
        // 23 is written the same either way.
        Calendar temporaryDate = Calendar.getInstance();
        // Go back one day from the current date.
        temporaryDate.add(Calendar.DAY_OF_MONTH, -1);
        // Set time hour and minute to 23:59.
        temporaryDate
                .set(Calendar.HOUR_OF_DAY, 23);
        // The calendar still holds the current seconds and milliseconds at this point.
        temporaryDate.set(Calendar.MINUTE, 59);
        // To define the correct day and hour.
        String greaterDate = formatter.format(temporaryDate.getTime());
        try
        {
            // Reading the formatted text back resets seconds and milliseconds to zero. If parsing
            // fails, the calendar keeps them, and the minute-precision output does not show them.
            temporaryDate.setTime(formatter.parse(greaterDate));
        }
        catch (ParseException e)
        {
            LogButler.printError("Error parsing current date.", e);
        }
        // Adding to DAY_OF_MONTH rolls over month and year ends, and the wall-clock 23:59 is kept.
        temporaryDate.add(Calendar.DAY_OF_MONTH, 90);
        String smallerDate = formatter.format(new Date(temporaryDate.getTimeInMillis()));
        TimeSlotRequest getUserTimeSlotRequest = new TimeSlotRequest(user.getId(),
                isWithAttendance, greaterDate, smallerDate);
        GetTimeSlot getTimeSlotTask = new GetTimeSlot(getUserTimeSlotRequest);
        return getTimeSlotTask.getTimeSlot();
    }

    /**
     * This method perform a request on server to get the Support log data.
     * <p>
     * Calling this method will made the {@link GetSupportLog} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestSupportLog(boolean isWithAttendance)
    {
        // Token and device id are read from local storage at call time. A missing user record
        // sends an empty device id instead of failing.
        final String authToken = SharedPreferenceManager.getInstance().getToken();
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        // The Samsung account id is what is sent as the device id.
        String deviceId = userDetails != null ? userDetails.getSamsungAccountID() : "";
        GetSupportLog getSupportLog = new GetSupportLog(authToken, deviceId, isWithAttendance);
        return getSupportLog.getSupportLog();
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.communication.model.response.galaxylab.Appointment}
     * with a determined id.
     * <p>
     * Calling this method will made the {@link GetAppointment} request.
     *
     * @param appointmentId String with a determined upcoming appointment id
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestGetAppointment(final String appointmentId)
    {
        GetAppointment getAppointment = new GetAppointment(appointmentId);
        return getAppointment.getAppointment();
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession}
     * with a determined id.
     * <p>
     * Calling this method will made the {@link GetWorkshopSessionById} request.
     *
     * @param workshopSessionID String with a determined workshop session bookingNumber
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestGetWorkshopSessionById(String workshopSessionID)
    {
        GetWorkshopSessionById workshopSession = new GetWorkshopSessionById(workshopSessionID);
        return workshopSession.getWorkshopSessionById();
    }

    /**
     * This method perform a request on server to get a {@link br.org.elmetec.butler.model.Brandshop}
     * with a determined brandstore card id.
     * <p>
     * Calling this method will made the {@link GetBrandshopStoreById} request.
     *
     * @param brandStoreId a determined brand store id.
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestBrandshopById(final long brandStoreId)
    {
        GetBrandshopStoreById getBrandshopStoreById = new GetBrandshopStoreById(brandStoreId);
        return getBrandshopStoreById.getBrandshopStoreById();
    }

    /**
     * This method perform a request to get a list of {@link br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession}.
     * <p>
     * Calling this method will made the {@link GetWorkshopSession} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestWorkshopSessions(WorkshopSessionRequest workshopSessionRequest)
    {
        GetWorkshopSession getWorkshopSession = new GetWorkshopSession(workshopSessionRequest);
        return getWorkshopSession.getWorkshopSession();
    }

    /**
     * This method perform a request on server to POST the subscribe workshop data.
     * <p>
     * Calling this method will made the {@link PostSubscribeWorkshop} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestSubscribeWorkshop(SubscribeWorkshopRequest subscribeWorkshopRequest)
    {
        return new PostSubscribeWorkshop(subscribeWorkshopRequest).subscribeWorkshop();
    }


    /**
     * This method perform a request on server to POST the unsubscribe workshop data.
     * <p>
     * Calling this method will made the {@link PostUnsubscribeWorkshop} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestUnsubscribeWorkshop(UnsubscribeWorkshopRequest unsubscribeWorkshopRequest)
    {
        PostUnsubscribeWorkshop postUnsubscribeWorkshop = new PostUnsubscribeWorkshop(unsubscribeWorkshopRequest);
        return postUnsubscribeWorkshop.postAppointment();
    }

    /**
     * This method perform a request to get a list of {@link br.org.elmetec.butler.communication.model.response.galaxylab.Workshop}.
     * <p>
     * Calling this method will made the {@link GetWorkshopsRequest} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestWorkshops(String city, String state, WorkshopOrderBy orderBy)
    {
        GetWorkshopsAllRequest workshopsAllRequest = new GetWorkshopsAllRequest(city, state, orderBy);

        GetWorkshopsRequest getWorkshops = new GetWorkshopsRequest(workshopsAllRequest);
        return getWorkshops.getWorkshops();
    }

    /**
     * This method perform a request on server to get a {@link EventResponse}
     * with of all the registered events for the current user device.
     * <p>
     * Calling this method will made the {@link GetUserEvents} request.
     *
     * @return {@link RequestResultValues} object with the request result.
     */
    public RequestResultValues requestUserEvents(String startDate, String returnDate, int[] statuses, int[] types)
    {
        GetUserEvents getUserEvents = new GetUserEvents(startDate, returnDate, statuses, types);
        // The header code is read without a null check, so getUserEvents() must return a non-null
        // result.
        RequestResultValues respResultValues = getUserEvents.getUserEvents();
        RequestResultCode resultCode = respResultValues.getHeaderResponseCode();
        // The local events table is only changed on SUCCESS; any other code leaves the stored
        // events as they were.
        if (resultCode == RequestResultCode.SUCCESS)
        {
            // The table is emptied before the new list is inserted. If the cast, parse or insert
            // fails, the events stay deleted.
            DatabaseController databaseController = DatabaseController.getInstance();
            // Delete all events on database, because this will get again.
            databaseController.deleteAllEvents();
            // Get all events result
            EventResponse[] eventsResponse = (EventResponse[]) respResultValues.getRequestResult();
            // Convert the communication response to an event list and insert it in database.
            databaseController.insertListEvents(CommunicationParser.getInstance().parseFromEventResponse(
                    eventsResponse));
        }

        return respResultValues;
    }
}
