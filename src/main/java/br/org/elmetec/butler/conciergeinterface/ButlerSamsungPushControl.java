/*
 * Turns push payloads into local notifications. The payload's summary string is first parsed as
 * feedback. Feedback that has not expired is stored once per support log id, shown with a body
 * chosen by support type, and given a reminder alarm. Otherwise the string is tried as a phone
 * registry and then as an IMEI registry. A match against the registries parsed from the stored
 * user details raises an expiration-service notification.
 */
package br.org.elmetec.butler.conciergeinterface;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.alarmmanager.FeedbackAlarm;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.request.registration.ImeiRegistry;
import br.org.elmetec.butler.communication.model.response.registration.PhoneRegistry;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.notification.Notification;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ButlerSamsungPushControl extends ButlerObservable {
    public void handlePushMessage(JSONObject jsonObject) {
        // json is null when the object is null, its type is not concierge, or a key is missing; it
        // is still passed on to the parsers.
        String json = getSPPMessage(jsonObject);

        LogButler.print(ButlerSamsungPushControl.class.getSimpleName(),
                "//////////////////////////////////////////////////////////");
        LogButler.print(ButlerSamsungPushControl.class.getSimpleName(), "handlePushMessage");
        LogButler.print(ButlerSamsungPushControl.class.getSimpleName(),
                "//////////////////////////////////////////////////////////");
        LogButler.print(ButlerSamsungPushControl.class.getSimpleName(), "json: " + json);

        // A null feedback drives the fallback chain: phone registry first, then IMEI registry.
        Feedback feedback = CommunicationParser.parseToFeedbackFromJson(json);
        if (feedback != null) {
            // Expired requests are dropped with no database write and no notification.
            if (DateUtil.isDateGreaterThanToday(feedback.getRequestExpiry())) {
                Feedback stored = DatabaseController.getInstance().getFeedback(feedback.getSupportLogId());
                long feedbackId;
                // Only unseen support log ids are inserted. For a repeat, the stored row's id
                // is used.
                if (stored == null) {
                    feedbackId = DatabaseController.getInstance().insertFeedback(feedback);
                } else {
                    feedbackId = stored.getId();
                }

                // An id of -1 stops both the notification and the reminder.
                if (feedbackId != -1) {
                    String title =
                            ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_title);

                    String body =
                            ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_body);

                    // workshop has its own body, training and technical_diagnosis share the
                    // consultant body, and inboundCall, outboundCall, chat and any other type keep
                    // the generic body.
                    CustomerSupportType customerSupportType = feedback.getType();

                    switch (customerSupportType) {
                        case inboundCall:
                            break;
                        case outboundCall:
                            break;
                        case workshop:
                            body = ContextController.getInstance().getContext()
                                    .getString(R.string.butler_notification_feedback_workshop_body);
                            break;
                        case training:
                            body = ContextController.getInstance().getContext()
                                    .getString(R.string.butler_notification_feedback_consultant_body);
                            break;
                        case chat:
                            break;
                        case technical_diagnosis:
                            body = ContextController.getInstance().getContext()
                                    .getString(R.string.butler_notification_feedback_consultant_body);

                            break;
                        default:
                            break;
                    }

                    // The counter is raised before each notification is shown; every feedback
                    // notification uses id 2001.
                    SharedPreferenceManager.getInstance().increaseNotificationCount();
                    Notification.showNotification(2001, body, title);

                    // The reminder time comes from the feedback and is tied to feedbackId, which
                    // is the existing row's id for a repeated support log id, so a repeat refers
                    // to the same row as the first delivery.
                    FeedbackAlarm.scheduleReminder(feedback.getRequestReminder(),
                            feedbackId);
                }
            }
        } else {
            PhoneRegistry phoneRegistry = CommunicationParser.parseToPhoneRegistryFromJson(json);
            // A registry with a null or empty phone number counts as not parsed and falls through
            // to the IMEI attempt.
            if (phoneRegistry != null && phoneRegistry.getPhoneNumber() != null && !phoneRegistry.getPhoneNumber()
                    .isEmpty()) {
                sendPhoneRegistryNotification(phoneRegistry);
            } else {
                ImeiRegistry imeiRegistry = CommunicationParser.parseToImeiRegistryFromJson(json);
                if (imeiRegistry != null) {
                    sendImeiregistryNotification(imeiRegistry);
                }
            }
        }
    }

    /**
     * With no stored user details nothing happens. A notification with id 4001 is shown once per
     * stored entry whose number equals the received one, so two matching entries show it twice.
     */
    private void sendPhoneRegistryNotification(PhoneRegistry receivedPhoneRegistry) {
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        if (userDetails != null) {
            List<PhoneRegistry> phoneRegistryList = CommunicationParser.getInstance().parseToUserInfo(userDetails)
                    .getPhoneRegistries();
            if (phoneRegistryList != null) {
                for (int i = 0; i < phoneRegistryList.size(); ++i) {
                    PhoneRegistry phoneRegistry = phoneRegistryList.get(i);
                    // Matching uses exact string equality, so numbers written in different formats
                    // do not match.
                    if (phoneRegistry.getPhoneNumber().equals(receivedPhoneRegistry.getPhoneNumber())) {
                        phoneRegistryList.set(i, receivedPhoneRegistry);

                        String pushMessageTitle = ContextController.getInstance().getContext()
                                .getString(R.string.butler_notification_expiration_service_title);

                        String pushMessageDescription = ContextController.getInstance().getContext()
                                .getString(R.string.butler_notification_expiration_service_message);
                        SharedPreferenceManager.getInstance().increaseNotificationCount();
                        Notification.showNotification(4001,
                                pushMessageDescription, pushMessageTitle);
                    }
                }
            }
        }
    }

    /**
     * Mirrors sendPhoneRegistryNotification, but reads IMEI registries from the customer-info
     * parse and matches on exact IMEI equality, with the same id 4001, title and message.
     */
    private void sendImeiregistryNotification(ImeiRegistry receivedImeiRegistry) {
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        if (userDetails != null) {
            List<ImeiRegistry> imeiRegistryList = CommunicationParser.getInstance().parseToCustomerInfo(userDetails)
                    .getImeiRegistries();

            if (imeiRegistryList != null) {
                for (int i = 0; i < imeiRegistryList.size(); ++i) {
                    ImeiRegistry imeiRegistry = imeiRegistryList.get(i);
                    if (imeiRegistry.getImei().equals(receivedImeiRegistry.getImei())) {
                        imeiRegistryList.set(i, receivedImeiRegistry);

                        String pushMessageTitle = ContextController.getInstance().getContext()
                                .getString(R.string.butler_notification_expiration_service_title);

                        String pushMessageDescription = ContextController.getInstance().getContext()
                                .getString(R.string.butler_notification_expiration_service_message);
                        SharedPreferenceManager.getInstance().increaseNotificationCount();
                        Notification.showNotification(4001,
                                pushMessageDescription, pushMessageTitle);
                    }
                }
            }
        }
    }

    /**
     * Returns sumary only when type equals concierge ignoring case, so "Concierge" qualifies.
     * Otherwise, or when a key is missing and JSONException is thrown, it returns null.
     */
    private String getSPPMessage(JSONObject jsonObject) {
        String result = null;

        if (jsonObject != null) {
            try {
                if (jsonObject.getString("type").equalsIgnoreCase("concierge")) {
                    result = jsonObject.getString("sumary");
                }
            } catch (JSONException e) {
                // The error is logged and swallowed, so handlePushMessage never sees the
                // exception.
                LogButler.print("Json error formatter", e.getMessage());
            }
        }
        return result;
    }
}
