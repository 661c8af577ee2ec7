/*
 * Converts between the server's communication models and the app's local models in both
 * directions. The inbound paths turn registration data, content pages, chat transcripts, support
 * logs and event listings into objects the app stores or shows. The outbound paths rebuild request
 * objects from the locally stored user details, adding data read from the device through
 * DeviceUtil. JSON held as strings inside local models is decoded and encoded with Gson, and
 * malformed JSON is logged through LogButler instead of being thrown. Most methods are static; the
 * instance methods are reached through the lazily created singleton, and none of them keeps state
 * between calls.
 */
package br.org.elmetec.butler.parser;

import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.enums.ChatType;
import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.Gender;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.enums.galaxylab.ClosingStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.EventType;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatusWorkshop;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.communication.model.request.registration.ButlerInfoCommunication;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.request.registration.ImeiRegistry;
import br.org.elmetec.butler.communication.model.request.registration.UserInfo;
import br.org.elmetec.butler.communication.model.response.chat.ChatResponse;
import br.org.elmetec.butler.communication.model.response.chat.MessageChat;
import br.org.elmetec.butler.communication.model.response.content.BusinessUnitContentInfo;
import br.org.elmetec.butler.communication.model.response.content.ContentInfo;
import br.org.elmetec.butler.communication.model.response.content.WebViewDescriptor;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.Attendees;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.CustomerSurvey;
import br.org.elmetec.butler.communication.model.response.galaxylab.EventResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.RequestFeedback;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.communication.model.response.registration.ContactCenterInfo;
import br.org.elmetec.butler.communication.model.response.registration.CustomerFeedback;
import br.org.elmetec.butler.communication.model.response.registration.PhoneRegistry;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.communication.model.response.registration.WorkingPeriod;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.ContentDb;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.model.EventStatus;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.model.chat.Message;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.JsonUtils;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;
import br.org.elmetec.butler.validator.ValidatorUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stateless mapper: every method builds its result only from its arguments, the device helpers
 * and, for chat messages, the stored user details.
 */
public class CommunicationParser {
    /**
     * Holds the single instance; it stays null until the first call to getInstance.
     */
    private static CommunicationParser mInstance;

    private CommunicationParser() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CommunicationParser getInstance() {

        if(mInstance == null) {
            mInstance = new CommunicationParser();
        }

        return mInstance;
    }

    /**
     * Expands one contact record into one ButlerInfo per working period, each sharing the record's
     * name and phone number. For example, three periods give three entries that differ only in
     * their period. A null period list gives a single entry with no period, while an empty list
     * gives an empty result.
     */
    public static ArrayList<ButlerInfo> parseToButlerInfo(ButlerInfoCommunication butlerInfoCommunication) {
        ArrayList<ButlerInfo> butlerInfos = new ArrayList<>();

        ArrayList<WorkingPeriod> workingHours = butlerInfoCommunication.getWorkingHours();

        if (workingHours == null) {
            ButlerInfo info = new ButlerInfo();
            info.setName(butlerInfoCommunication.getName());
            info.setPhoneNumber(butlerInfoCommunication.getPhoneNumber());

            butlerInfos.add(info);

        } else {
            int size = workingHours.size();

            for (int i = 0; i < size; i++){
                ButlerInfo info = new ButlerInfo();
                info.setWorkingPeriod(workingHours.get(i));
                info.setName(butlerInfoCommunication.getName());
                info.setPhoneNumber(butlerInfoCommunication.getPhoneNumber());

                butlerInfos.add(info);
            }

        }

        return butlerInfos;
    }

    /**
     * Resolves the IMEI expiration date. When the registry has one, it is parsed with the
     * date-only format; otherwise a fixed literal is parsed with the date-and-time format, so the
     * caller always gets a fallback value instead of leaving the date unset.
     */
    private Date checkExpirationDate(ImeiRegistry imeiRegistry) {
        Date d = null;
        if (imeiRegistry.getExpirationDate() != null) {
            d = DateUtil.parse(imeiRegistry.getExpirationDate(), DateUtil.TypeFormatDate.DATE);
        } else {
            // The fallback string includes a time and a zone, so it needs the DATE_AND_TIME format
            // rather than the DATE format used above.
            d = DateUtil.parse("2099-01-01T00:00:00Z", DateUtil.TypeFormatDate.DATE_AND_TIME);
        }

        return d;
    }

    /**
     * Merges server customer data into an existing UserDetails and returns that same instance. A
     * text field or list replaces the stored value only when it is non-empty, so blanks from the
     * server keep the local values. The phone, however, is always reset. If either argument is
     * null, nothing changes and userDetails is returned as given.
     */
    public UserDetails buildUserDetails(CustomerInfo userInfo, UserDetails userDetails) {

        if (userInfo != null && userDetails != null) {
            String name = userInfo.getName();
            if (!name.isEmpty()) {
                userDetails.setName(name);
            }

            String email = userInfo.getEmail();
            if (!email.isEmpty()) {
                userDetails.setEmail(email);
            }

            // The serial number comes from the device itself, not from the server payload, and is
            // stored only when it is non-empty.
            String serialNumber = DeviceUtil.getSerialNumber();
            if (serialNumber != null && !serialNumber.equals("")) {
                userDetails.setSerialNumber(serialNumber);
            }

            String birthdate = userInfo.getBirthdate();
            if (!birthdate.isEmpty()) {
                userDetails.setBirthdate(birthdate);
            }

            String cpf = userInfo.getCpf();
            if (!cpf.isEmpty()) {
                userDetails.setCPF(cpf);
            }

            List<DayPeriod> preferredAttendancePeriods = userInfo.getPreferredAttendancePeriods();
            if (!preferredAttendancePeriods.isEmpty()) {
                userDetails.setDayPeriod(preferredAttendancePeriods);
            }

            /**
             * Only the first phone number of the list is kept.
             */
            userDetails.setPhone("");
            // The phone is cleared just before this, so a null or empty list leaves an empty
            // string instead of the previously stored number.
            if (userInfo.getPhoneNumbers() != null) {
                for (String phone : userInfo.getPhoneNumbers()) {
                    userDetails.setPhone(phone);
                    break;
                }
            }

            // Only registries whose IMEI equals this device's IMEI are applied. If none match, the
            // expiration fields stay as they were. If several match, each one overwrites the last,
            // so the final match in list order wins.
            List<ImeiRegistry> imeiRegistryList = userInfo.getImeiRegistries();
            if (imeiRegistryList != null) {
                String deviceIMEI = DeviceUtil.getDeviceIMEI();

                for (ImeiRegistry imeiRegistry : imeiRegistryList) {

                    // Null entries in the list are skipped rather than compared.
                    if ((imeiRegistry != null) && imeiRegistry.getImei().equals(deviceIMEI)) {
                        Date expirationDate = checkExpirationDate(imeiRegistry);
                        int daysToExpire = imeiRegistry.getDaysToExpire();
                        int daysToWarning = imeiRegistry.getDaysToWarning();

                        userDetails.setDayToExpire(daysToExpire);
                        userDetails.setExpirationDate(expirationDate);
                        userDetails.setDaysToWarning(daysToWarning);
                        userDetails.setIMEI(imeiRegistry.getImei());
                    }
                }
            }
        }
        return userDetails;
    }

    /**
     * Builds a contact-center ButlerInfo from the content listing, always with butler type 1. Its
     * hours and phone come from the mobile business unit. Without a mobile entry, both are set to
     * empty strings rather than left unset.
     */
    public static ButlerInfo parseToButlerInfo(ContentInfo contentInfo) {
        ButlerInfo butlerInfo = new ButlerInfo();
        butlerInfo.setButlerType(Integer.parseInt("1"));
        /**
         * In this case, the content info we want to get are only from mobile.
         * See {@link BusinessUnitContentInfo}
         */
        ContactCenterInfo contactCenterInfo = null;
        // The loop does not stop at the first match, so if several mobile entries exist, the last
        // one supplies the contact data.
        for (BusinessUnitContentInfo businessUnitContentInfo : contentInfo.getContents()) {
            if (businessUnitContentInfo.getBusinessUnit() == BusinessUnitType.mobile) {
                contactCenterInfo = businessUnitContentInfo.getContactCenterInfo();
            }
        }

        String phoneNumber = "";
        String businessHour = "";

        if (contactCenterInfo != null) {
            businessHour = contactCenterInfo.getWorkingHours();
            phoneNumber = contactCenterInfo.getPhoneNumber();
        }
        butlerInfo.setBusinessHour(businessHour);
        butlerInfo.setPhoneNumber(phoneNumber);

        return butlerInfo;
    }

    /**
     * Copies the session identifiers and time. A null response yields an empty Chat rather than
     * null, so callers always get an object back.
     */
    public static Chat parseToChat(ChatResponse chatResponse) {
        Chat chat = new Chat();

        if (chatResponse != null) {
            chat.setChatId(chatResponse.getChatId());
            chat.setUserId(chatResponse.getUserId());
            chat.setSecureKey(chatResponse.getSecureKey());
            chat.setAlias(chatResponse.getAlias());
            chat.setUtcTime(chatResponse.getUtcTime());
        }

        return chat;
    }

    /**
     * Turns a chat transcript into displayable messages while keeping server order. Written
     * messages become WrittenMessage objects. Typing events and participant-joined events become
     * EventMessage objects only when an agent sent them. Null entries, entries with no sender and
     * every other event type are dropped, and an empty or null input gives an empty list.
     */
    public static List<Message> parseToWrittenMessage(List<MessageChat> messageChatList) {
        List<Message> messageList = new ArrayList<>();
        WrittenMessage message;

        // The stored user details are read once before the loop; they supply the nickname for
        // messages the client sent.
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();

        if (messageChatList != null && messageChatList.size() > 0) {

            for (MessageChat msgChat : messageChatList) {
                if (msgChat != null && msgChat.getFrom() != null) {

                    /**
                     * Besides written messages, events of type TypingStarted and
                     * TypingStopped are also handled based on the ChatType we receive.
                     */
                    if (msgChat.getType() == ChatType.Message) {
                        message = new WrittenMessage();

                        // Client messages show the locally stored user name instead of the server
                        // nickname, or an empty string when no user details are stored.
                        if (msgChat.getFrom().getType().name().equals("Client")){
                            message.setNickname(userDetails != null ? userDetails.getName() : "");
                        } else {
                            message.setNickname(msgChat.getFrom().getNickname());
                        }

                        message.setType(msgChat.getFrom().getType().toString());
                        message.setUtcTime(msgChat.getUtcTime());
                        message.setText(msgChat.getText());

                        // Every written message received through this path gets these same three
                        // flag values.
                        message.setOrigin(1);
                        message.setSent(1);
                        message.setMessageReader(0);

                        // Only agent messages can become actions. The text checked here is the one
                        // just set from msgChat, and it is replaced by the key that
                        // Util.getKeyMessage extracts from it, with the type changed from the
                        // sender type to "Action".
                        if (Util.hasActionMessage(msgChat.getText())
                                && msgChat.getFrom().getType().name().equals("Agent")) {
                            message.setType("Action");
                            message.setText(Util.getKeyMessage(message.getText()));
                        }

                        messageList.add(message);

                    } else if (msgChat.getType() == ChatType.TypingStarted
                               || msgChat.getType() == ChatType.TypingStopped) {

                        /**
                         * Typing events are only kept when they come from an agent.
                         */
                        if (msgChat.getFrom().getType().name().equals("Agent")) {
                            messageList.add(buildEventMessage(msgChat));
                        }

                    } else if(msgChat.getFrom().getType().name().equals("Agent")) {
                        /**
                         * Only ParticipantJoined events from an agent are kept.
                         */
                        if (msgChat.getType() == ChatType.ParticipantJoined) {
                            messageList.add(buildEventMessage(msgChat));
                        }
                    }
                }
            }
        }

        return messageList;
    }

    /**
     * Builds an event entry whose type string is the ChatType constant's name and whose nickname
     * is set only when the sender is present. A null input yields an empty EventMessage.
     */
    private static EventMessage buildEventMessage(MessageChat msgChat) {
        EventMessage eventMessage = new EventMessage();

        if (msgChat != null) {
            if (msgChat.getFrom() != null) {
                eventMessage.setNickname(msgChat.getFrom().getNickname());
            }

            eventMessage.setType(msgChat.getType().toString());
            eventMessage.setUtcTime(msgChat.getUtcTime());
        }

        return eventMessage;
    }

    /**
     * Maps a web view page to a storable row. The same URL is saved as both the banner and the
     * mobile page, and the descriptor is stored as a JSON string. The tag must match a WebViewTag
     * constant name exactly, or Enum.valueOf throws IllegalArgumentException.
     */
    public static ContentDb parseToContentDb(WebViewPage page){

        ContentDb contentDb = new ContentDb();

        contentDb.setBanner(page.getUrl());
        contentDb.setDefault(false);
        contentDb.setMobilePage(page.getUrl());
        contentDb.setMobilePageLastModified(page.getLastModified());
        contentDb.setWebViewDescriptor(JsonUtils.toJson(page.getWebViewDescriptor()));
        contentDb.setWebViewTag(WebViewTag.valueOf(page.getTag()));

        return contentDb;
    }

    /**
     * Reverses parseToContentDb. The page id is the tag's enum ordinal, so reordering the
     * WebViewTag constants changes the ids of stored pages. The banner field is not read back.
     */
    public static WebViewPage parseToWebView(ContentDb contentDb){

        WebViewPage page = new WebViewPage();
        page.setId(contentDb.getWebViewTag().ordinal());
        page.setTag(contentDb.getWebViewTag().toString());
        page.setLastModified(contentDb.getMobilePageLastModified());
        page.setUrl(contentDb.getMobilePage());
        page.setWebViewDescriptor(JsonUtils.fromJson(contentDb.getWebViewDescriptor(), WebViewDescriptor.class));

        return page;
    }

    /**
     * Builds the upload form of a local Feedback, carrying the source type and exactly one of two
     * payloads. A plain feedback becomes a CustomerFeedback. A survey becomes a CustomerSurvey
     * whose info and responses are decoded from the JSON strings held in Feedback.
     */
    public static SupportLog parseToSupportLog(Feedback feedback) {
        SupportLog supportLog = new SupportLog();
        Gson gson = new Gson();

        supportLog.setSourceType(feedback.getSourceType());

        if (!feedback.isSurveyFeedback()) {
            CustomerFeedback customerFeedback = new CustomerFeedback();

            customerFeedback.setRating(feedback.getRating());
            customerFeedback.setComments(feedback.getComments());
            // The evaluation reason is sent as its toString text.
            customerFeedback.setEvaluationReason(feedback.getEvaluationReason().toString());
            customerFeedback.setProblemSolved(feedback.isProblemSolved());

            supportLog.setFeedback(customerFeedback);

        } else {
            CustomerSurvey customerSurvey = new  CustomerSurvey();

            // If the info parses but the responses are malformed, the exception is logged and the
            // already-set info is kept. The expiry, reminder and status below are still filled in
            // either way.
            try {
                if (feedback.getSurveyInfo() != null) {
                    SurveyInfo surveyInfo = gson.fromJson(feedback.getSurveyInfo(), SurveyInfo.class);

                    customerSurvey.setSurveyInfo(surveyInfo);
                }


                if (feedback.getSurveyResponses() != null) {
                    SurveyResponse[] erArray = gson.fromJson(feedback.getSurveyResponses(), SurveyResponse[].class);

                    customerSurvey.setSurveyResponses(erArray);
                }
            } catch (JsonSyntaxException e) {
                LogButler.printError(e.getMessage(), e);
            }

            // Local expiry and reminder values are converted to Zulu time before upload.
            customerSurvey.setRequestExpiry(DateUtil.convertToZuluTime(feedback.getRequestExpiry()));
            customerSurvey.setRequestReminder(DateUtil.convertToZuluTime(feedback.getRequestReminder()));
            customerSurvey.setStatus(feedback.getStatus());

            supportLog.setSurvey(customerSurvey);
        }

        return supportLog;
    }

    /**
     * Converts a received support log into a local Feedback, returning null for null input. A
     * missing dateAndTime falls back to the current time. The dates are converted back from Zulu
     * time, and the payload-specific fields are copied by setSpecificFeedbackData.
     */
    private static Feedback parseToFeedback(SupportLog supportLog) {
        if (supportLog == null) {
            return null;
        }

        Feedback feedback = new Feedback();
        feedback.setSupportLogId(supportLog.getSupportLogId());

        String dateAndTime = supportLog.getDateAndTime();
        long formattedDateAndTime = dateAndTime != null ?
                DateUtil.dateAndTimeMillis(dateAndTime) : Calendar.getInstance().getTimeInMillis();

        feedback.setDateAndTime(DateUtil.convertFromZuluTime(formattedDateAndTime));
        feedback.setTrackingId(supportLog.getTrackingId());
        feedback.setDuration(supportLog.getDuration());
        feedback.setType(supportLog.getType());
        feedback.setButlerName(supportLog.getButlerName());
        feedback.setButlerType(supportLog.getButlerType());
        feedback.setSourceType(supportLog.getSourceType());

        RequestFeedback customerFeedback = supportLog.getFeedback();
        RequestFeedback customerSurvey = supportLog.getSurvey();
        // When the log carries both payloads, the customer feedback takes precedence over the
        // survey.
        RequestFeedback reqFeedback = customerFeedback != null ? customerFeedback : customerSurvey;
        setSpecificFeedbackData(reqFeedback, feedback);

        return feedback;
    }

    /**
     * Copies the expiry, reminder and status shared by both payload kinds, then branches on the
     * runtime type. A CustomerFeedback supplies rating and comments. Any other RequestFeedback is
     * cast to CustomerSurvey, and its info and responses are serialized back into the JSON strings
     * that Feedback stores.
     */
    private static void setSpecificFeedbackData(RequestFeedback reqFeedback, Feedback feedback) {
        Gson gson = new Gson();

        feedback.setRequestExpiry(DateUtil.convertFromZuluTime(
                DateUtil.dateAndTimeMillis(reqFeedback.getRequestExpiry())));

        feedback.setRequestReminder(DateUtil.convertFromZuluTime(
                DateUtil.dateAndTimeMillis(reqFeedback.getRequestReminder())));

        feedback.setStatus(reqFeedback.getStatus());


        if (reqFeedback instanceof CustomerFeedback) {
            CustomerFeedback customerFeedback = (CustomerFeedback) reqFeedback;
            feedback.setRating(customerFeedback.getRating());
            feedback.setComments(customerFeedback.getComments());
        } else {
            CustomerSurvey customerSurvey = (CustomerSurvey) reqFeedback;

            if (customerSurvey.getSurveyInfo() != null) {
                // Starts as an empty string so a serialization error still stores "" rather than
                // leaving the field unset.
                String json = "";

                try {
                    json = gson.toJson(customerSurvey.getSurveyInfo(), SurveyInfo.class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    LogButler.printError(jsonSyntaxException.getMessage(), jsonSyntaxException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    LogButler.printError(illegalArgumentException.getMessage(), illegalArgumentException);
                }

                feedback.setSurveyInfo(json);
            }

            if (customerSurvey.getSurveyResponses() != null) {
                String json = "";

                try {
                    json = gson.toJson(customerSurvey.getSurveyResponses(), SurveyResponse[].class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    LogButler.printError(jsonSyntaxException.getMessage(), jsonSyntaxException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    LogButler.printError(illegalArgumentException.getMessage(), illegalArgumentException);
                }

                feedback.setSurveyResponses(json);
            }
        }
    }

    /**
     * Parses a support log from JSON, validates its required fields and converts it only when that
     * validation passes. Null input, malformed JSON or failed validation each give null, and the
     * validation result is logged in every case.
     */
    public static Feedback parseToFeedbackFromJson(String json) {
        Feedback feedback = null;
        Gson gson = new Gson();
        SupportLog supportLog = null;
        boolean isValidSupportLog = false;

        if (json != null) {
            try {
                supportLog = gson.fromJson(json, SupportLog.class);
                isValidSupportLog = ValidatorUtil.validateFeedbackRequiredFields(supportLog);

                if(supportLog != null && isValidSupportLog) {
                    feedback = parseToFeedback(supportLog);
                }

            } catch (JsonSyntaxException e) {
                LogButler.printError(e.getMessage(), e);
            }
        }

        LogButler.print("isValidSupportLog:: " + isValidSupportLog);

        return feedback;
    }

    /**
     * Decodes a PhoneRegistry, returning null when the input is null or Gson reports a syntax
     * error, which is logged.
     */
    public static PhoneRegistry parseToPhoneRegistryFromJson(String json) {
        Gson gson = new Gson();
        PhoneRegistry phoneRegistry = null;

        if (json != null) {
            try {
                phoneRegistry = gson.fromJson(json, PhoneRegistry.class);

            } catch (JsonSyntaxException e) {
                LogButler.printError(e.getMessage(), e);
            }
        }

        return phoneRegistry;
    }

    /**
     * Decodes an ImeiRegistry with the same rules: null input or malformed JSON gives null after
     * logging.
     */
    public static ImeiRegistry parseToImeiRegistryFromJson(String json) {
        Gson gson = new Gson();
        ImeiRegistry imeiRegistry = null;

        if (json != null) {
            try {
                imeiRegistry = gson.fromJson(json, ImeiRegistry.class);

            } catch (JsonSyntaxException e) {
                LogButler.printError(e.getMessage(), e);
            }
        }

        return imeiRegistry;
    }

    /**
     * Same validation and conversion as parseToFeedbackFromJson for an already-decoded log. Null
     * input or failed validation returns null, and the validation result is logged.
     */
    public static Feedback parseToFeedbackFromSupportLog(SupportLog supportLog) {
        Feedback feedback = null;
        boolean isValidSupportLog = false;

        if (supportLog != null) {
            isValidSupportLog = ValidatorUtil.validateFeedbackRequiredFields(supportLog);

            if (isValidSupportLog) {
                feedback = parseToFeedback(supportLog);
            }
        }

        LogButler.print("isValidSupportLog:: " + isValidSupportLog);

        return feedback;
    }

    /**
     * Builds the user registration request from stored details. A gender of not_informed is
     * omitted, like a null one. The phone registry list stays null when no phone is stored, and
     * otherwise holds one entry with the verification code and expiry data. A null UserDetails
     * yields an empty UserInfo.
     */
    public UserInfo parseToUserInfo(UserDetails userDetails) {

        UserInfo userInfo = new UserInfo();

        if(userDetails != null){
            userInfo.setName(userDetails.getName());
            userInfo.setCpf(userDetails.getCPF());
            userInfo.setEmail(userDetails.getEmail());
            userInfo.setBirthdate(userDetails.getBirthdate());
            userInfo.setIMEI(userDetails.getIMEI());
            userInfo.setSerialNumber(userDetails.getSerialNumber());

            if(userDetails.getGender() != null && userDetails.getGender() != Gender.not_informed){
                userInfo.setGender(userDetails.getGender());
            }

            List<PhoneRegistry> phoneRegistries = null;
            if(!userDetails.getPhone().equals("")) {

                phoneRegistries = new ArrayList<>();

                PhoneRegistry phoneRegistry = new PhoneRegistry();
                phoneRegistry.setPhoneNumber(userDetails.getPhone());
                phoneRegistry.setVerificationCode(userDetails.getValidationCode());
                setExpirationDate(userDetails, phoneRegistry);
                phoneRegistry.setDayToExpire(userDetails.getDayToExpire());
                phoneRegistry.setDaysToWarning(userDetails.getDaysToWarning());

                phoneRegistries.add(phoneRegistry);
            }

            userInfo.setPhoneRegistries(phoneRegistries);

            // The periods are copied into a new list rather than passing the stored list itself.
            List<DayPeriod> preferredAttendancePeriods = new ArrayList<>();
            for(DayPeriod dayPeriod : userDetails.getDayPeriodList()) {
                preferredAttendancePeriods.add(dayPeriod);
            }

            userInfo.setPreferredAttendancePeriods(preferredAttendancePeriods);

            // Device model and country code are read from the device at call time, not from the
            // stored details.
            userInfo.setDeviceModel(DeviceUtil.getDeviceModel());
            userInfo.setCountryCode(DeviceUtil.getCountryCode());
        }

        return userInfo;
    }

    /**
     * Formats the stored expiration date as a date-only string, falling back to
     * DateUtil.DEFAULT_DATE when none is stored.
     */
    private void setExpirationDate(UserDetails userDetails, PhoneRegistry phoneRegistry) {

        if (userDetails.getExpirationDate() != null) {
            phoneRegistry.setExpirationDate(DateUtil.format(userDetails.getExpirationDate(), DateUtil.TypeFormatDate.DATE));
        } else {
            phoneRegistry.setExpirationDate(DateUtil.format(DateUtil.DEFAULT_DATE, DateUtil.TypeFormatDate.DATE));
        }
    }

    /**
     * Builds the customer request from stored details. The verification code is included only when
     * non-empty. One IMEI registry is built for this device from the stored serial number and IMEI
     * plus the current device model, and the phone is passed as stored.
     */
    public CustomerInfo parseToCustomerInfo(UserDetails userDetails) {

        CustomerInfo customerInfo = new CustomerInfo();

        if (userDetails != null) {
            customerInfo.setName(userDetails.getName());
            customerInfo.setCpf(userDetails.getCPF());
            customerInfo.setEmail(userDetails.getEmail());
            customerInfo.setBirthdate(userDetails.getBirthdate());

            if (!userDetails.getValidationCode().isEmpty()) {
                customerInfo.setVerificationCode(userDetails.getValidationCode());
            }

            ImeiRegistry imeiRegistry = new ImeiRegistry();

            imeiRegistry.setSerialNumber(userDetails.getSerialNumber());
            imeiRegistry.setImei(userDetails.getIMEI());
            imeiRegistry.setDeviceModel(DeviceUtil.getDeviceModel());

            ArrayList<ImeiRegistry> imeiArray = new ArrayList<>();
            imeiArray.add(imeiRegistry);

            customerInfo.setImeiRegistries(imeiArray);

            customerInfo.setPhoneNumber(userDetails.getPhone());

            List<DayPeriod> preferredAttendancePeriods = new ArrayList<>();
            for(DayPeriod dayPeriod : userDetails.getDayPeriodList()) {
                preferredAttendancePeriods.add(dayPeriod);
            }

            customerInfo.setPreferredAttendancePeriods(preferredAttendancePeriods);
        }

        return customerInfo;
    }

    /**
     * Maps a mixed event listing to local events. Each entry's generic data is turned into a Gson
     * tree and decoded into the concrete class chosen by its type code. Only the WORKSHOP_SESSION
     * code selects WorkshopSession, and every other code is treated as an Appointment. Null
     * results are skipped.
     */
    public List<Event> parseFromEventResponse(EventResponse[] eventResponseArray) {
        List<Event> events = new ArrayList<>();

        Gson gson = new Gson();

        for(EventResponse evResponse : eventResponseArray) {
            // Converting to a JSON tree first lets the untyped data object be re-read as either
            // concrete class without a second network payload.
            JsonObject jsonObject = gson.toJsonTree(evResponse.getData()).getAsJsonObject();

            Event event;

            if (evResponse.getType() == EventType.WORKSHOP_SESSION.getEventType()) {
                WorkshopSession workshop = gson.fromJson(jsonObject, WorkshopSession.class);
                event = parseFromWorkshopSession(workshop);
            } else {
                Appointment appointment = gson.fromJson(jsonObject, Appointment.class);
                event = parseFromAppointment(appointment);
            }

            if (event != null) {
                events.add(event);
            }
        }

        return events;
    }

    /**
     * Maps a workshop session to an Event. City and state are set only when both the city and its
     * state are present. The date uses the Galaxy format and is stored as epoch milliseconds. The
     * status string must match a LatestStatusWorkshop constant name exactly, or valueOf throws.
     */
    private Event parseFromWorkshopSession(WorkshopSession workshopSession) {
        Event event = null;

        if (workshopSession != null) {
            event = new Event();

            event.setEventId(workshopSession.getId());
            event.setWorkshopId(workshopSession.getWorkshopId());
            event.setWorkshopName(workshopSession.getWorkshopTitle());

            event.setWorkshopDescription(workshopSession.getWorkshopDescription());

            BrandshopStoreInfo storeInfo = workshopSession.getStoreInfo();

            if (storeInfo != null) {
                event.setBrandshopName(storeInfo.getName());
                event.setBrandshopPhone(storeInfo.getPhone());
                event.setAddress(storeInfo.getAddress());

                City city = storeInfo.getCity();

                if (city != null) {
                    if (city.getState() != null) {
                        event.setCity(city.getName());
                        event.setState(city.getState().getAcronym());
                    }

                }
            }

            Date newDate  = DateUtil.parse(workshopSession.getDatetime(), DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
            event.setDateTime(newDate.getTime());

            event.setTypeEvent(Type.WORKSHOP);

            LatestStatusWorkshop latestStatus =
                    LatestStatusWorkshop.valueOf(workshopSession.getLatestStatus());

            // Only the first attendee decides attendance.
            Attendees attendees = workshopSession.getAttendees()[0];

            // A session whose status is FINISHED but whose first attendee did not attend becomes
            // NO_SHOW. For example, FINISHED with attended set to false gives NO_SHOW, while
            // FINISHED with attended set to true is mapped through parseFromLatestStatusWorkshop.
            if (attendees != null &&
                    latestStatus == LatestStatusWorkshop.FINISHED && !attendees.isAttended()) {
                event.setEventStatus(EventStatus.NO_SHOW);
            } else {
                event.setEventStatus(EventStatus.parseFromLatestStatusWorkshop(latestStatus));
            }

        }

        return event;
    }

    /**
     * Maps an appointment to an Event. The date, closing status, last update, status, type and
     * description are all set inside the store-info branch, so an appointment without store info
     * yields an event carrying only its id.
     */
    private Event parseFromAppointment(Appointment appointment) {
        Event event = null;

        if (appointment != null) {
            event = new Event();

            event.setEventId(appointment.getId());

            BrandshopStoreInfo storeInfo = appointment.getStoreInfo();

            if (storeInfo != null) {
                event.setBrandshopName(storeInfo.getName());
                event.setAddress(storeInfo.getAddress());
                event.setBrandshopPhone(storeInfo.getPhone());

                City city = storeInfo.getCity();

                if (city != null) {
                    if (city.getState() != null) {
                        event.setCity(city.getName());
                        event.setState(city.getState().getAcronym());
                    }
                }

                DateUtil.TypeFormatDate typeFormatDate =
                        DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT;
                Date newDate  = DateUtil.parse(appointment.getDatetime(), typeFormatDate);
                event.setDateTime(newDate.getTime());
                // The closing, latest-status and type strings must each match their enum constant
                // names exactly, or valueOf throws IllegalArgumentException.
                event.setClosingStatus(ClosingStatus.valueOf(appointment.getClosingStatus()));
                event.setLastUpdate(appointment.getLastUpdate());

                LatestStatus latestStatus = LatestStatus.valueOf(appointment.getLatestStatus());
                Type type = Type.valueOf(appointment.getType());

                event.setEventStatus(EventStatus.parseFromLatestStatus(latestStatus));
                event.setTypeEvent(type);

                event.setDescription(appointment.getDescription());
            }
        }

        return event;
    }

    /**
     * Copies the workshop fields one to one. A null response gives null.
     */
    public Workshop parseToWorkshop(WorkshopResponse workshopResponse) {
        Workshop workshop = null;

        if (workshopResponse != null) {
            workshop = new Workshop();

            workshop.setWorkshopId(workshopResponse.getId());
            workshop.setTitle(workshopResponse.getTitle());
            workshop.setDescription(workshopResponse.getDescription());
            workshop.setImageUrlDownload(workshopResponse.getImageUrlDownload());
            workshop.setLoading(workshopResponse.isLoading());
            workshop.setDuration(workshopResponse.getDuration());
        }

        return workshop;
    }

    /**
     * Maps each entry in order. A null entry adds a null element to the list rather than being
     * skipped.
     */
    public List<Workshop> parseToWorkshopList(WorkshopResponse[] workshopResponseList) {
        List<Workshop> workshopList = new ArrayList<>();

        for(WorkshopResponse workshopResponse : workshopResponseList) {
            Workshop workshop = parseToWorkshop(workshopResponse);
            workshopList.add(workshop);
        }

        return workshopList;
    }

}
