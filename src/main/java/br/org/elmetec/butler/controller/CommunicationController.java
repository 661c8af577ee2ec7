/*
 * Builds and sends the app's HTTP requests, each through its own request object, and writes
 * successful results into the local database through DatabaseController. Customer and user info
 * calls pass straight through. Content fetches refresh the stored call-center info and mobile web
 * pages. Feedback sync posts pending feedback as support logs and folds the outcome into a service
 * code such as SERVICE_STOP, SERVICE_RENEW, SERVICE_RETRY or GONE. Chat methods work on the opened
 * chat read from the database: start stores the new chat, sync sends pending messages and then
 * pulls new ones from the stored transcript position, and complete marks the chat closed. The
 * calls block on the network, and requestSyncChat uses its AsyncTask only to poll for
 * cancellation.
 */
package br.org.elmetec.butler.controller;

import android.os.AsyncTask;
import android.text.TextUtils;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.chat.ChatRequest;
import br.org.elmetec.butler.communication.model.request.chat.CompleteChatRequest;
import br.org.elmetec.butler.communication.model.request.chat.GetMessageRequest;
import br.org.elmetec.butler.communication.model.request.chat.SendMessageRequest;
import br.org.elmetec.butler.communication.model.request.chat.SendStartTypingRequest;
import br.org.elmetec.butler.communication.model.request.chat.SendStopTypingRequest;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetSuggestedBrandshopsWorkshopsRequest;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.communication.model.response.chat.ChatResponse;
import br.org.elmetec.butler.communication.model.response.chat.CompleteChatResponse;
import br.org.elmetec.butler.communication.model.response.chat.GetMessageResponse;
import br.org.elmetec.butler.communication.model.response.chat.SendMessageResponse;
import br.org.elmetec.butler.communication.model.response.content.BusinessUnitContentInfo;
import br.org.elmetec.butler.communication.model.response.content.ContentInfo;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.communication.request.chat.GetMessage;
import br.org.elmetec.butler.communication.request.chat.PostCompleteChat;
import br.org.elmetec.butler.communication.request.chat.PostSendMessage;
import br.org.elmetec.butler.communication.request.chat.PostStartChat;
import br.org.elmetec.butler.communication.request.chat.PostStartTypingNotification;
import br.org.elmetec.butler.communication.request.content.GetContent;
import br.org.elmetec.butler.communication.request.galaxylab.GetSuggestedBrandshopsWorkshops;
import br.org.elmetec.butler.communication.request.registration.GetCustomerInfo;
import br.org.elmetec.butler.communication.request.registration.GetUserInfo;
import br.org.elmetec.butler.communication.request.registration.GetRemoteConfig;
import br.org.elmetec.butler.communication.request.registration.PutCustomerInfo;
import br.org.elmetec.butler.communication.request.registration.PutSupportLog;
import br.org.elmetec.butler.communication.request.registration.PutUserInfo;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.model.chat.ExternalMessage;
import br.org.elmetec.butler.model.chat.Message;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.notification.Notification;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Class responsible for manage the process of send and request the HTTP requests.
 */
public class CommunicationController {

    /**
     * Created on the first getInstance call. The class has no other fields, so the instance
     * carries no state between calls.
     */
    private static CommunicationController mInstance;

    private CommunicationController() {
    }

    public static CommunicationController getInstance() {

        if (mInstance == null) {
            mInstance = new CommunicationController();
        }
        return mInstance;
    }

    /**
     * Save or Update the User Details.
     */
    public RequestResultValues saveOrUpdateCustomerInfo(UserDetails userDetails) {

        // userDetails must not be null, because it is dereferenced here and again for the account
        // ID, which is passed alongside the parsed body.
        CustomerInfo customerInfo = CommunicationParser.getInstance().parseToCustomerInfo(userDetails);
        return new PutCustomerInfo(customerInfo, userDetails.getSamsungAccountID()).sendCustomerInfo();
    }

    /**
     * Save or update the user's registration (the older user endpoint).
     */
    public RequestResultValues saveOrUpdateUserInfo(UserDetails userDetails) {
        return new PutUserInfo(CommunicationParser.getInstance().parseToUserInfo(userDetails),
                userDetails.getSamsungAccountID()).sendUserInfo();
    }

    /**
     * Request the user's registration (the older user endpoint); null when userDetails is null.
     */
    public RequestResultValues requestUserInfo(UserDetails userDetails, boolean checkImei) {
        return userDetails == null ? null : new GetUserInfo(userDetails.getSamsungAccountID(), checkImei).getUserInfo();
    }

    /**
     * Make a request of User Registration informations.
     */
    public RequestResultValues requestCustomerInfo(UserDetails userDetails, BusinessUnitType businessUnitType) {

        // Stays null when userDetails is null, so callers must handle a null result as well as
        // failure codes.
        RequestResultValues requestResultValues = null;

        if (userDetails != null) {
            requestResultValues = new GetCustomerInfo(userDetails.getSamsungAccountID(), businessUnitType).getCustomerInfo();

        }
        return requestResultValues;
    }

    /**
     * Request the content for UI Application.
     */
    public RequestResultValues requestContent() {

        RequestResultValues requestResultValues;
        // Only a SUCCESS header code leads to database writes. Any other code is returned
        // untouched.
        requestResultValues = new GetContent().getContent();

        if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
            ContentInfo contentInfos = (ContentInfo) requestResultValues.getRequestResult();
            ButlerInfo butlerInfo = CommunicationParser.parseToButlerInfo(contentInfos);
            // One call-center row is kept: it is inserted on the first success and updated
            // afterwards.
            if (DatabaseController.getInstance().getCallCenterInfo() == null) {
                DatabaseController.getInstance().insertCallCenterInfo(butlerInfo);
            } else {
                DatabaseController.getInstance().updateCallCenterInfo(butlerInfo);
            }
            // Runs after the call-center write and reads the same ContentInfo from the result.
            insertAllWebViews(requestResultValues);
        }

        return requestResultValues;
    }

    private void insertAllWebViews(RequestResultValues values) {
        // Only the first unit of type mobile is used: its pages are inserted and the loop stops,
        // so later entries are ignored. If no unit is mobile, nothing is inserted.
        for (BusinessUnitContentInfo businessUnitContentInfo : ((ContentInfo) values.getRequestResult()).getContents()) {
            if (businessUnitContentInfo.getBusinessUnit() == BusinessUnitType.mobile) {
                ArrayList<WebViewPage> pages = businessUnitContentInfo.getWebViewPages();
                DatabaseController.getInstance().insertContent(pages);
                break;
            }
        }
    }

    /**
     * Synchronization of Feedback with the Server.
     */
    public RequestResultValues syncFeedback() {

        // Returned only when nothing is pending, carrying SERVICE_STOP.
        RequestResultValues requestResultValues = new RequestResultValues();
        DatabaseController databaseController = DatabaseController.getInstance();

        // Expired entries are removed first, so they are neither counted as pending nor sent.
        databaseController.deleteExpiredFeedback();

        if (databaseController.hasPendingFeedback()) {
            requestResultValues = sendFeedback(databaseController);
        } else {
            requestResultValues.setHeaderResponseCode(RequestResultCode.SERVICE_STOP);
        }
        return requestResultValues;
    }

    /**
     * Sends each pending feedback in list order and folds the per-item outcomes into one result. A
     * SUCCESS item is closed, GONE stops the loop, and any other code or a null result flags a
     * retry. The returned values are those of the last item processed, relabelled as described
     * below.
     */
    private RequestResultValues sendFeedback(DatabaseController databaseController) {
        List<Feedback> list = databaseController.getPendingFeedbackList();
        RequestResultValues requestResultValues = new RequestResultValues();
        RequestResultCode requestResultCode;
        boolean needToRetrySend = false;
        // Captured before saveLastIdByList overwrites the stored ID, and passed to
        // Util.hasNewFeedbackData after the loop.
        long lastIdFeedback = SharedPreferenceManager.getInstance().getLastIdFeedback();
        if (list != null && !list.isEmpty()) {
            // Stores the ID of the list's last item before any send.
            saveLastIdByList(list);
            // The label lets the GONE case leave the for loop from inside the switch; a plain
            // break would only exit the switch.
            sendLoop:
            for (Feedback item : list) {
                requestResultValues = sendSupportLog(item);
                if (requestResultValues != null) {
                    requestResultCode = requestResultValues.getHeaderResponseCode();
                    LogButler.print("retry_service", "feedback:: " + item + " RESPONSE_CODE:: " + requestResultCode);

                    switch (requestResultCode) {
                        case SUCCESS:
                            LogButler.print("retry_service", "Update the Feedback sent with status successfully(CLOSED)");
                            databaseController.updateFeedbackToClosed(item.getId());
                            break;

                        case GONE:
                            LogButler.print("retry_service", "The current application is not up to date. Stop the send");
                            break sendLoop;

                        default:
                            // Flags a retry but keeps going, so one failed item does not block the
                            // items after it.
                            needToRetrySend = true;
                    }
                } else {
                    needToRetrySend = true;
                }
            }
        } else {
            // A null or empty list counts as success. needToRetrySend stays false, so this SUCCESS
            // is returned unless new data is detected.
            requestResultValues.setHeaderResponseCode(RequestResultCode.SUCCESS);
        }

        // When this reports new data, any retry or GONE outcome is discarded and a fresh
        // SERVICE_RENEW result is returned.
        if (Util.hasNewFeedbackData(lastIdFeedback)) {
            needToRetrySend = false;
            requestResultValues = new RequestResultValues();
            requestResultValues.setHeaderResponseCode(RequestResultCode.SERVICE_RENEW);
        }

        // Example: item A fails and item B succeeds, so needToRetrySend is true and B's SUCCESS
        // values are relabelled SERVICE_RETRY. If B had returned GONE instead, the loop stops and
        // GONE takes precedence over the retry flag.
        if (requestResultValues != null && requestResultValues.getHeaderResponseCode() == RequestResultCode.GONE) {
            requestResultValues.setHeaderResponseCode(RequestResultCode.GONE);
        } else if (requestResultValues != null && needToRetrySend) {
            requestResultValues.setHeaderResponseCode(RequestResultCode.SERVICE_RETRY);
        } else {
            // A plain success or SERVICE_RENEW returns here without the summary log.
            return requestResultValues;
        }

        LogButler.print("retry_service", "resultSync:: " + requestResultValues.getHeaderResponseCode());

        return requestResultValues;
    }

    private void saveLastIdByList(List<Feedback> list) {
        if (list != null && !list.isEmpty()) {
            // Uses the final element, so the stored ID depends on the order of
            // getPendingFeedbackList. A null last element leaves the stored ID unchanged.
            Feedback feedback = list.get(list.size() - 1);
            if (feedback != null) {
                long lastId = feedback.getId();
                SharedPreferenceManager.getInstance().setLastIdFeedback(lastId);
            }
        }
    }

    private RequestResultValues sendSupportLog(Feedback item) {
        RequestResultValues resultValues = new RequestResultValues();
        SupportLog supportLog = CommunicationParser.parseToSupportLog(item);
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        // When there is no user, the empty default makes the check below fail, so no request is
        // sent.
        String samsungAccountID = "";
        if (userDetails != null) {
            samsungAccountID = userDetails.getSamsungAccountID();
        }
        // All three values are needed to send. Otherwise a fresh, empty RequestResultValues is
        // returned without any network call.
        if (!TextUtils.isEmpty(samsungAccountID) && supportLog != null && !TextUtils.isEmpty(item.getSupportLogId())) {
            String supportLogId = item.getSupportLogId();
            return new PutSupportLog(supportLog, supportLogId, samsungAccountID).sendSupportLog();
        }
        return resultValues;
    }

    public RequestResultValues requestStartChat() {
        // Without stored user details, an empty result is returned and no request is made.
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        RequestResultValues requestResultValues = new RequestResultValues();

        if (userDetails != null) {
            // The user's name fills the first two constructor arguments and the third is empty.
            // Email is set on the request, while phone and account ID go in the user-data map.
            ChatRequest chatRequest = new ChatRequest(
                    userDetails.getName(), userDetails.getName(), "");
            chatRequest.setEmailAddress(userDetails.getEmail());
            HashMap<String, Object> map = new HashMap<>();
            map.put("PhoneNumber", userDetails.getPhone());
            map.put("SamsungAccountId", userDetails.getSamsungAccountID());
            chatRequest.setUserData(map);
            requestResultValues = new PostStartChat(chatRequest).startChat();
            ChatResponse chatResponse = (ChatResponse) requestResultValues.getRequestResult();

            if (chatResponse != null) {
                if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                    // The body's status code is mapped through RequestResultCode.valueOf. The chat
                    // is stored only when it is CHAT_SUCCESS and the HTTP header code is also
                    // SUCCESS.
                    if (RequestResultCode.valueOf(chatResponse.getStatusCode()) == RequestResultCode.CHAT_SUCCESS) {
                        Chat chat = CommunicationParser.parseToChat(chatResponse);
                        // Starts at 1. requestSyncChat fetches messages from this position and
                        // then saves the server's next position.
                        chat.setTranscriptPosition(1);
                        DatabaseController.getInstance().insertChat(chat);
                    }
                }
            }

        }

        return requestResultValues;
    }

    public RequestResultValues requestCompleteChat() {
        RequestResultValues requestResultValues = new RequestResultValues();
        Chat chat = DatabaseController.getInstance().getChatOpened();
        // Nothing is sent without an opened chat that has a server chat ID; the empty result is
        // returned as is.
        if (chat != null && chat.getChatId() != null) {

            String userId = chat.getUserId();
            String secureKey = chat.getSecureKey();
            String alias = chat.getAlias();
            String chatId = chat.getChatId();

            CompleteChatRequest request = new CompleteChatRequest(userId, secureKey, alias);
            requestResultValues = new PostCompleteChat(request, chatId).requestCompleteChat();

            if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                CompleteChatResponse response = (CompleteChatResponse)requestResultValues.getRequestResult();
                // CHAT_NOT_RECOVERABLE_ERROR is treated like CHAT_SUCCESS, so a chat the server
                // cannot recover is also closed locally.
                if (response != null && response.getStatusCode() == RequestResultCode.CHAT_SUCCESS.getCode()
                        || response != null && response.getStatusCode() == RequestResultCode.CHAT_NOT_RECOVERABLE_ERROR.getCode()) {
                    // Status 1 is set on the object before updateChat saves it. A default
                    // typing-stopped event and the chat-finished message are added as part of the
                    // local close.
                    chat.setStatus(1);
                    EventMessage eventMessage = buildDefaultStopTyping(chat);
                    DatabaseController.getInstance().insertEventMessage(eventMessage);
                    DatabaseController.getInstance().updateChat(chat);
                    insertClosedChatExternalMessage(chat.getId());
                }
            }
        }
        return requestResultValues;
    }

    /**
     * Stores a local-only event with the placeholder nickname and the current time.
     * requestSyncChat uses it for ParticipantJoined and the two dialog events.
     */
    private void insertInternalEvent(long chatId, String type) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setNickname("Default_NickName");
        eventMessage.setType(type);
        // Same value as System.currentTimeMillis(), in epoch milliseconds.
        eventMessage.setUtcTime(new Date(System.currentTimeMillis()).getTime());
        eventMessage.setChatId(chatId);
        DatabaseController.getInstance().insertEventMessage(eventMessage);
    }

    /**
     * Adds the localized chat-finished text as an External message under the local chat row ID,
     * already marked sent (1) with origin 1.
     */
    private void insertClosedChatExternalMessage(long chatId) {
        String finishedText = ContextController.getInstance().getContext().getResources().getString(R.string.butler_chat_finished);
        WrittenMessage externalMessage = new ExternalMessage();
        externalMessage.setType("External");
        externalMessage.setNickname("Default_NickName");
        externalMessage.setText(finishedText);
        externalMessage.setOrigin(1);
        externalMessage.setSent(1);
        externalMessage.setUtcTime(new Date(System.currentTimeMillis()).getTime());
        externalMessage.setChatId(chatId);
        DatabaseController.getInstance().insertMessage(externalMessage);
    }

    /**
     * True only when the body is present, the HTTP code is SUCCESS and the body status maps to
     * CHAT_SUCCESS. Any other outcome counts as a failed send.
     */
    private boolean requestSendMessage(SendMessageRequest request, String chatId) {

        RequestResultValues requestResultValues = new PostSendMessage(request, chatId).requestSendMessage();
        SendMessageResponse response = (SendMessageResponse) requestResultValues.getRequestResult();
        return response != null && requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS
                && RequestResultCode.valueOf(response.getStatusCode()) == RequestResultCode.CHAT_SUCCESS;

    }

    private GetMessageResponse requestGetMessage(GetMessageRequest request, String chatId) {
        // No header code is checked here. requestSyncChat skips all fetch handling when the body
        // is null.
        return (GetMessageResponse) new GetMessage(request, chatId).requestGetMessage().getRequestResult();
    }

    /**
     * Synchronization of all pending chat requests with Concierge.
     */
    public Boolean requestSyncChat(AsyncTask asyncTask) {
        // Returns false with no network call when there is no active chat or no task is given.
        if (!DatabaseController.getInstance().existsActiveChat() || asyncTask == null) {
            return false;
        }

        // Pending messages are sent in list order.
        List<WrittenMessage> listSend = DatabaseController.getInstance().getAllPendingMessage();

        Chat chat = DatabaseController.getInstance().getChatOpened();
        // A chat ID of 0 is treated as not stored, and the sync is abandoned.
        if (chat == null || chat.getId() == 0) {
            return false;
        }

        boolean statusMessageSent = true;
        boolean syncResult = false;
        // One request object is reused for all messages; only its text changes.
        SendMessageRequest sendMessageRequest = new SendMessageRequest(chat.getUserId(), chat.getSecureKey(), chat.getAlias());
        for (WrittenMessage message : listSend) {
            if (asyncTask.isCancelled()) {
                LogButler.print("SendMessageRequest result was cancelled");
                break;
            }
            sendMessageRequest.setText(message.getText());
            statusMessageSent = requestSendMessage(sendMessageRequest, chat.getChatId());
            // A message is marked sent and saved only after the server accepts it. The first
            // failure stops the loop, so the later messages stay pending, in order, for the next
            // sync.
            if (statusMessageSent) {
                message.setSent(1);
                DatabaseController.getInstance().updateMessage(message);
            } else {
                break;
            }
        }

        // The fetch still runs after a failed send; only cancellation skips it. The result is the
        // last send status: with two pending messages and the second rejected, it returns false
        // even if new messages were fetched. With nothing pending it returns true, and when
        // cancelled it returns false.
        if (!asyncTask.isCancelled()) {
            GetMessageRequest getMessageRequest = new GetMessageRequest(chat.getUserId(), chat.getSecureKey(), chat.getAlias(), chat.getTranscriptPosition());
            GetMessageResponse response = requestGetMessage(getMessageRequest, chat.getChatId());
            if (response != null) {
                List<Message> lastMessageList = CommunicationParser.parseToWrittenMessage(response.getMessages());
                // The server's next position is saved before the messages are inserted, so the
                // next sync asks from there.
                chat.setTranscriptPosition(response.getNextPosition());
                DatabaseController.getInstance().updateChat(chat);

                // Local messages already marked sent are removed before the fetched messages are
                // inserted.
                DatabaseController.getInstance().removeAllLocalMessagesSent();

                // Incoming External messages are compared with these texts by exact equality to
                // raise the matching dialog event.
                String firstDialogText = ContextController.getInstance().getContext().getString(R.string.first_msg_concierge_busy);
                String secondDialogText = ContextController.getInstance().getContext().getString(R.string.second_msg_concierge_busy);

                for (Message message : lastMessageList) {
                    if (asyncTask.isCancelled()) {
                        LogButler.print("GetMessageResponse was cancelled");
                        break;
                    }
                    message.setChatId(chat.getId());
                    if (message instanceof WrittenMessage) {
                        WrittenMessage messageWritten = (WrittenMessage) message;
                        // For an Agent message, a typing-stopped event with the agent's nickname
                        // and time is inserted before the message itself.
                        if (messageWritten.getType().equals("Agent")) {
                            EventMessage eventMessage = buildStopTyping(messageWritten);
                            eventMessage.setChatId(chat.getId());
                            DatabaseController.getInstance().insertEventMessage(eventMessage);
                        }

                        // Adds its internal event and removes any stored show-dialog event.
                        if (messageWritten.getType().equals("ParticipantJoined")) {
                            insertInternalEvent(message.getChatId(), "ParticipantJoined");
                            DatabaseController.getInstance().removeEventShowDialog();
                        }

                        if (messageWritten.getType().equals("External")) {
                            if (messageWritten.getText().equals(firstDialogText)) {
                                insertInternalEvent(message.getChatId(), "ShowFirstDialog");
                            } else if (messageWritten.getText().equals(secondDialogText)) {
                                insertInternalEvent(message.getChatId(), "ShowSecondDialog");
                            }
                        }

                        DatabaseController.getInstance().insertMessage(messageWritten);

                        // For Action, the typing-stopped event is inserted after the message, the
                        // reverse of the Agent order.
                        if (messageWritten.getType().equals("Action")) {
                            EventMessage eventMessage = buildStopTyping(messageWritten);
                            eventMessage.setChatId(chat.getId());
                            DatabaseController.getInstance().insertEventMessage(eventMessage);
                        }

                    } else if (message instanceof EventMessage) {
                        // Server events are stored as received, with the local chat ID set above.
                        DatabaseController.getInstance().insertEventMessage((EventMessage) message);
                    }
                }
                // The chat is ended locally only when the server reports the end and the task is
                // not cancelled. In every other case, including cancellation,
                // handleMessageNotReader runs.
                if (response.isChatEnded() && !asyncTask.isCancelled()) {
                    DatabaseController.getInstance().endChat();
                    insertClosedChatExternalMessage(chat.getId());
                    EventMessage eventMessage = buildDefaultStopTyping(chat);
                    DatabaseController.getInstance().insertEventMessage(eventMessage);
                } else {
                    handleMessageNotReader();
                }
            }
            syncResult = statusMessageSent;
        }
        return syncResult;
    }

    /**
     * Returns null for a null message. Every caller here passes a non-null one.
     */
    private EventMessage buildStopTyping(WrittenMessage message) {
        EventMessage event = null;
        if (message != null) {
            event = new EventMessage();
            event.setNickname(message.getNickname());
            event.setType("TypingStopped");
            event.setUtcTime(message.getUtcTime());
        }
        return event;
    }

    private EventMessage buildDefaultStopTyping(Chat chat) {
        // Built from an empty message, after which the nickname, chat ID and time are overwritten
        // with the placeholder name and the chat's own timestamp.
        EventMessage event = buildStopTyping(new WrittenMessage());
        event.setNickname("Default_NickName");
        event.setChatId(chat.getId());
        event.setUtcTime(chat.getUtcTime());

        return event;
    }

    /**
     * Raises a chat notification for unread messages only while the activity cache is empty.
     * checkLastMessageSizeReader keeps the same unread count from being notified twice in a row.
     */
    private void handleMessageNotReader() {
        LogButler.print("handleMessageNotReader::Begin");

        boolean isActivityCacheEmpty = SharedPreferenceManager.getInstance().getActivityCache().isEmpty();
        if (isActivityCacheEmpty) {
            List<WrittenMessage> allWrittenMessageNotReader = DatabaseController.getInstance().getAllMessageNotReader();
            if (allWrittenMessageNotReader != null) {

                int sizeMessages = allWrittenMessageNotReader.size();

                LogButler.print("allMessageNotReader:: " + sizeMessages);

                String title = ContextController.getInstance().getContext().getResources().getString(R.string.butler_chat_with);

                // Example: 3 unread against a stored count of 2 gives the plural notification and
                // stores 3, and a later sync still at 3 shows nothing. A drop to 0 stores 0 and
                // shows nothing.
                if (checkLastMessageSizeReader(sizeMessages)) {
                    // A single unread Action message gets its own notification; any other single
                    // message shows its text.
                    if (sizeMessages == 1) {
                        WrittenMessage message = allWrittenMessageNotReader.get(0);
                        if (message.getType().equals("Action")) {
                            Notification.showChatActionNotification();
                        } else {
                            Notification.showNotification(1001, message.getText(), title);
                        }
                    } else if (sizeMessages >= 1) {
                        String message = ContextController.getInstance().getContext().getString(R.string.butler_notification_messages, sizeMessages);
                        Notification.showNotification(1001, message, title);
                    }
                }
            }
        }
        LogButler.print("handleMessageNotReader::End");
    }

    /**
     * Stores the new size whenever it differs, so decreases also update it.
     */
    private boolean checkLastMessageSizeReader(int size) {
        if (SharedPreferenceManager.getInstance().getLastSizeMessageReader() != size) {
            SharedPreferenceManager.getInstance().setLastSizeMessageReader(size);
            return true;
        }
        return false;
    }

    public RequestResultValues requestSendStartTypingNotification() {
        Chat chat = DatabaseController.getInstance().getChatOpened();
        RequestResultValues requestResultValues = null;
        // Returns null, not an empty result, when there is no opened chat with a server chat ID.
        if (chat != null && chat.getChatId() != null) {

            String userId = chat.getUserId();
            String secureKey = chat.getSecureKey();
            String alias = chat.getAlias();
            String chatId = chat.getChatId();

            SendStartTypingRequest request = new SendStartTypingRequest(userId, secureKey, alias);
            requestResultValues = new PostStartTypingNotification(request, chatId).requestSendStartTyping();
        }
        return requestResultValues;
    }

    public RequestResultValues requestSendStopTypingNotification() {
        Chat chat = DatabaseController.getInstance().getChatOpened();
        RequestResultValues requestResultValues = null;
        if (chat != null && chat.getChatId() != null) {

            String userId = chat.getUserId();
            String secureKey = chat.getSecureKey();
            String alias = chat.getAlias();
            String chatId = chat.getChatId();

            // SendStopTypingRequest is assignable to SendStartTypingRequest, and it is posted
            // through the same PostStartTypingNotification call as the start notification.
            SendStartTypingRequest request = new SendStopTypingRequest(userId, secureKey, alias);
            requestResultValues = new PostStartTypingNotification(request, chatId).requestSendStartTyping();
        }
        return requestResultValues;
    }

    /**
     * Make a request for get Suggested Brandshop/Workshop.
     */
    public RequestResultValues requestGetSuggestedBrandshopWorkshop(long idDeviceModel, int offSet) {
        // Forwarded as given, with nothing stored locally.
        GetSuggestedBrandshopsWorkshopsRequest request = new GetSuggestedBrandshopsWorkshopsRequest(idDeviceModel, offSet);
        return new GetSuggestedBrandshopsWorkshops(request).getSuggestedBrandshopWorkshops();
    }

    public RequestResultValues requestRemoteConfig(UserDetails userDetails) {
        // userDetails must not be null; it is dereferenced without a check.
        return new GetRemoteConfig(userDetails.getSamsungAccountID()).getRemoteConfig();
    }
}
