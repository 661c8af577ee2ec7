/*
 * Exposes one shared object that routes the app's local storage calls to separate DAOs for user
 * details, butler and call center info, chat, content pages, feedback, events and workshops. Most
 * methods pass straight through to one DAO, and a few also notify the observer held by
 * ButlerCurrentStateUtil after a change. The rest build display lists from stored rows: chat
 * messages with date separators, events split into upcoming and past sections with year
 * separators, and open feedback filtered for validity. Callers reach it only through one of the
 * two getInstance methods.
 */
package br.org.elmetec.butler.controller;

import android.content.Context;
import android.text.TextUtils;

import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.database.ButlerInfoDAO;
import br.org.elmetec.butler.database.ChatDao;
import br.org.elmetec.butler.database.ContentDAO;
import br.org.elmetec.butler.database.EventDAO;
import br.org.elmetec.butler.database.FeedbackDAO;
import br.org.elmetec.butler.database.UserDetailsDAO;
import br.org.elmetec.butler.database.WorkshopDAO;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.ContentDb;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.model.EventStatus;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.DateMessage;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.model.chat.Message;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.util.ButlerCurrentStateUtil;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DatabaseController {
    /**
     * Shared instance created lazily by whichever getInstance overload runs first; later calls
     * return it unchanged.
     */
    private static DatabaseController mInstance;
    private UserDetailsDAO mUserDAO;
    private ButlerInfoDAO mButlerDAO;
    private ChatDao mChatDao;
    private ContentDAO mContentDao;
    private FeedbackDAO mFeedbackDao;
    private EventDAO mEventDao;
    private WorkshopDAO mWorkshopDao;

    /**
     * Builds every DAO with its no-argument constructor, so the DAOs get no Context from here.
     */
    private DatabaseController() {
        mUserDAO = new UserDetailsDAO();
        mButlerDAO = new ButlerInfoDAO();
        mChatDao = new ChatDao();
        mContentDao = new ContentDAO();
        mFeedbackDao = new FeedbackDAO();
        mEventDao = new EventDAO();
        mWorkshopDao = new WorkshopDAO();
    }

    /**
     * Passes the same Context to every DAO.
     */
    private DatabaseController(Context context) {
        mUserDAO = new UserDetailsDAO(context);
        mButlerDAO = new ButlerInfoDAO(context);
        mChatDao = new ChatDao(context);
        mContentDao = new ContentDAO(context);
        mFeedbackDao = new FeedbackDAO(context);
        mEventDao = new EventDAO(context);
        mWorkshopDao = new WorkshopDAO(context);
    }

    public static DatabaseController getInstance() {
        if (mInstance == null) {
            mInstance = new DatabaseController();
        }

        return mInstance;
    }

    /**
     * The context is used only when no instance exists yet; if the no-argument getInstance ran
     * first, this context is ignored.
     */
    public static DatabaseController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseController(context);
        }

        return mInstance;
    }

    public long insertUserDetails(UserDetails userDetails) {
        return mUserDAO.insertUserDetails(userDetails);
    }

    public UserDetails getUserDetails() {
        return mUserDAO.getUserDetails();
    }

    /**
     * Notifies the state observer after every update, whatever the DAO did.
     */
    public void updateUserDetails(UserDetails userDetails) {
        mUserDAO.updateUserDetails(userDetails);
        ButlerCurrentStateUtil.getInstance().notifyObserver();
    }

    public boolean insertButler(ArrayList<ButlerInfo> butlerList) {
        boolean isInserted = this.mButlerDAO.insertButler(butlerList);

        // The observer hears of the change only when the DAO reports that the list was inserted.
        if (isInserted) {
            ButlerCurrentStateUtil.getInstance().notifyObserver();
        }

        return isInserted;
    }

    public boolean insertCallCenterInfo(ButlerInfo butlerInfo) {
        return mButlerDAO.insertCallCenterInfo(butlerInfo);
    }

    public ButlerInfo getCallCenterInfo() {
        return mButlerDAO.getContactCenterInfo();
    }

    public boolean updateCallCenterInfo(ButlerInfo butlerInfo) {
        return mButlerDAO.updateCallCenterInfo(butlerInfo);
    }

    public long insertChat(Chat chat) {
        return mChatDao.insertChat(chat);
    }

    public boolean updateChat(Chat chat) {
        // Turns the DAO's numeric result into a boolean: true only for a count above zero.
        return mChatDao.updateChat(chat) > 0;
    }

    public boolean existsActiveChat() {
        return mChatDao.existChatOpened();
    }

    public Chat getChatOpened() {
        return mChatDao.getChatOpened();
    }

    public long insertMessage(WrittenMessage message) {
        return mChatDao.insertMessage(message);
    }

    public long insertEventMessage(EventMessage message) {
        return mChatDao.insertEventMessage(message);
    }

    public EventMessage getLastEventMessage(Chat chat) {
        return mChatDao.getLastEventMessage(chat);
    }

    public boolean updateMessage(WrittenMessage message) {
        // Same conversion as updateChat: true when the DAO returns a positive count.
        return mChatDao.updateMessage(message) > 0;
    }

    /**
     * Builds the list the chat screen shows by putting a DateMessage before the first message and
     * before every message whose calendar day differs from the one before it. Example: messages at
     * 10:00 and 11:00 on one day and 09:00 the next give [Date, m1, m2, Date, m3]. The comparison
     * uses the order returned by getAllMessage, and an empty result gives an empty list.
     */
    public List<Message> getAllMessageToChat() {
        List<WrittenMessage> allMessage = mChatDao.getAllMessage();
        List<Message> allMessageWithDate = new ArrayList<>();

        for (int i = 0; i < allMessage.size(); i++) {
            int previous = i - 1;

            // The first message has no predecessor to compare with, so it always gets a separator
            // carrying its own time.
            if (i == 0) {
                Message nexusMessage = new DateMessage();
                nexusMessage.setUtcTime(allMessage.get(i).getUtcTime());
                allMessageWithDate.add(nexusMessage);
                allMessageWithDate.add(allMessage.get(i));

                continue;
            }

            // The separator takes the newer message's time, so it shows the day that starts there.
            if (isAddDateMessage(allMessage.get(i).getUtcTime(), allMessage.get(previous).getUtcTime())) {
                Message nexusMessage = new DateMessage();
                nexusMessage.setUtcTime(allMessage.get(i).getUtcTime());
                allMessageWithDate.add(nexusMessage);
                allMessageWithDate.add(allMessage.get(i));
            } else {
                allMessageWithDate.add(allMessage.get(i));
            }
        }

        return allMessageWithDate;
    }

    // True when both timestamps fall on different calendar days
    private boolean isAddDateMessage(long current, long last) {
        // Calendar.getInstance uses the device's default time zone, so the day boundary follows
        // local time, not UTC.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(current);

        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(last);

        return currentDate.get(Calendar.YEAR) != lastDate.get(Calendar.YEAR) ||
                currentDate.get(Calendar.MONTH) != lastDate.get(Calendar.MONTH) ||
                currentDate.get(Calendar.DAY_OF_MONTH) != lastDate.get(Calendar.DAY_OF_MONTH);
    }

    public boolean updateMessagesNotRead() {
        return mChatDao.updateMessagesNotRead();
    }

    public List<WrittenMessage> getAllMessageNotReader() {
        return mChatDao.getAllMessageNotReader();
    }

    public List<WrittenMessage> getAllPendingMessage() {
        return mChatDao.getAllPendingMessage();
    }

    public void removeButlerInfo() {
        mButlerDAO.removeButlerInfo();
    }

    public void removeUserInformation() {
        mUserDAO.removerUserInformation();
    }

    public void removeChatInfo() {
        // Messages are removed first and then the chats.
        mChatDao.removeAllMessages();
        mChatDao.removeAllChats();
    }

    public void endChat() {
        // Ends the chat in the DAO and then marks every message as sent.
        mChatDao.endChat();
        mChatDao.setAllMessageWithSent();
    }

    public void removeAllLocalMessagesSent() {
        mChatDao.removeAllLocalMessagesSent();
    }

    public ButlerInfo getAssignedButler() {
        return mButlerDAO.getAssignedButler();
    }

    public void updateDefaultButlerPhoneNumber(String phoneNumber) {
        mButlerDAO.updateButlerDefaultPhoneNumber(phoneNumber);
    }

    public Map<WebViewTag, WebViewPage> getContentMap() {
        return mContentDao.getContentMap();
    }

    public ContentDb findContentByTag(WebViewTag tag, boolean hasFeedback) {
        return mContentDao.findContentByType(tag, hasFeedback);
    }

    public long insertContent(List<WebViewPage> pages) {
        return mContentDao.insertContent(pages);
    }

    public long removeEventShowDialog() {
        return mChatDao.removeEventShowDialog();
    }

    public EventMessage getEventShowDialog(Chat chat, String chatServerId) {
        return mChatDao.getEventShowDialog(chat, chatServerId);
    }

    /**
     * TextUtils.isEmpty counts null as empty, so this is false when no user row exists or the
     * stored phone is null or "".
     */
    public boolean isDevicePreviouslyValidated(){
        UserDetails userDetails = mUserDAO.getUserDetails();
        return userDetails != null && !TextUtils.isEmpty(userDetails.getPhone());
    }

    public long insertFeedback(Feedback feedback){
        // A null feedback returns -1 without touching the database.
        if(feedback == null){
            return -1;
        }

        // Mutates the caller's object: any comments it had are replaced by an empty string and its
        // status is forced to OPEN before insertion.
        feedback.setComments("");
        feedback.setSyncStatus(Feedback.SyncStatus.OPEN);
        return mFeedbackDao.insertFeedback(feedback);
    }

    public boolean updateFeedback(Feedback feedback){
        return mFeedbackDao.updateFeedback(feedback);
    }

    public List<Feedback> getPendingFeedbackList(){
        return mFeedbackDao.getPendingFeedback();
    }

    public int getLastPendingFeedbackId(){
        return mFeedbackDao.getLastPendingFeedbackId() ;
    }

    public Feedback getOpenFeedback(long id){
        return mFeedbackDao.getOpenFeedbackById(id);
    }

    public boolean hasPendingFeedback(){
        return mFeedbackDao.hasPendingFeedback();
    }

    public void updateFeedbackToClosed(long chatId){
        mFeedbackDao.updateFeedbackToClosed(chatId);
    }

    public void updateAllOpenFeedbackToClosed(List<SupportLog> chats){
        mFeedbackDao.updateAllOpenFeedbackToClosed(chats);
    }

    public void deleteExpiredFeedback(){
        mFeedbackDao.removeExpiredFeedback();
    }

    public void deletePendingFeedback(){
        mFeedbackDao.removePendingFeedback();
    }

    public void removeFeedback(){
        mFeedbackDao.removeAllData();
    }

    public Feedback getFeedback(String supportLogId){
        return mFeedbackDao.getFeedbackBySupportLogId(supportLogId);
    }

    /**
     * Counts open feedback that passes getValidFeedbackList and, as a side effect, clears the
     * feedback notifications whenever that count is zero.
     */
    public int getOpenFeedbackValidCount(){

        List<Feedback> validFeedbacks = getValidFeedbackList();

        int validFeedbackSize = 0;
        // getValidFeedbackList never returns null, so this check only guards the default of 0.
        if(validFeedbacks != null){
            validFeedbackSize = validFeedbacks.size();
        }

        if(validFeedbackSize <= 0){
            Util.clearFeedbackNotifications();
        }

        return validFeedbackSize;
    }

    public boolean hasButlerJoinedChat(long chatId) {
        return mChatDao.hasButlerJoinedChat(chatId);
    }


    public boolean insertListEvents(List<Event> events){
        return mEventDao.insertListEvents(events);
    }

    public void deleteAllEvents(){
        mEventDao.removeAllData();
    }

    public Event getEvent(long eventId) {
        return mEventDao.getEvent(eventId);
    }

    /**
     * Returns null when there are no events. Otherwise it returns a flat list for a sectioned
     * view: one header entry, a SCHEDULED section with upcoming events oldest first, a FINISHED
     * section with past events newest first, and placeholder entries marked empty when a section
     * has no events. Year separators are then placed inside the past events.
     */
    public List<Event> getAllEventsFormatted() {

        List<Event> eventList = mEventDao.getAllEvents();

        List<Event> formattedEventList = new ArrayList<>();

        if(eventList != null && eventList.size() != 0){

            // Ascending by dateTime; Collections.sort is stable, so events with equal times keep
            // the DAO's order.
            Collections.sort(eventList, new Comparator<Event>() {
                @Override
                public int compare(Event lhs, Event rhs) {
                    return lhs.getDateTime() < rhs.getDateTime() ? -1 : (lhs.getDateTime() == rhs.getDateTime() ? 0 : 1);
                }
            });

            // The header entry carries no event data, only the header flag.
            Event emptyEvent = new Event();
            emptyEvent.setHeader(true);
            formattedEventList.add(emptyEvent);

            emptyEvent = new Event();
            emptyEvent.setEventStatus(EventStatus.SCHEDULED);
            emptyEvent.setSection(true);
            emptyEvent.setShowYear(false);
            formattedEventList.add(emptyEvent);

            boolean isEmptyUpcomingEvents = true;

            for (Event e : eventList) {
                // Upcoming and past events are both taken from the same sorted list, split by
                // isNextEvent.
                if(e.isNextEvent()){
                    if(isEmptyUpcomingEvents){
                        isEmptyUpcomingEvents = false;
                    }

                    formattedEventList.add(e);
                }
            }

            // Keeps the upcoming section from rendering with no rows by adding an empty SCHEDULED
            // placeholder.
            if(isEmptyUpcomingEvents){
                emptyEvent = new Event();
                emptyEvent.setEmpty(true);
                emptyEvent.setEventStatus(EventStatus.SCHEDULED);
                formattedEventList.add(emptyEvent);
            }

            emptyEvent = new Event();
            emptyEvent.setEventStatus(EventStatus.FINISHED);
            emptyEvent.setSection(true);
            formattedEventList.add(emptyEvent);

            // Past events are listed newest first
            Collections.reverse(eventList);

            boolean isEmptyPastList = true;

            for (Event e : eventList) {
                if(!e.isNextEvent()){
                    if(isEmptyPastList){
                        isEmptyPastList = false;
                    }

                    formattedEventList.add(e);
                }
            }

            // Same placeholder rule as the upcoming section, with FINISHED status.
            if(isEmptyPastList){
                emptyEvent = new Event();
                emptyEvent.setEmpty(true);
                emptyEvent.setEventStatus(EventStatus.FINISHED);
                formattedEventList.add(emptyEvent);
            }

            // Insert a year separator before a past event whose year differs from the previous entry
            for (int i = 1; i < formattedEventList.size(); i++) {
                int previousEventPosition = i - 1;
                Event currentEvent = formattedEventList.get(i);
                Event previousEvent = formattedEventList.get(previousEventPosition);

                String eventYear = DateUtil.getYear(currentEvent.getDateTime());
                String previousEventYear = DateUtil.getYear(previousEvent.getDateTime());

                // Upcoming events and the entry right after the header never get a separator.
                boolean isEmpty = currentEvent.isNextEvent() || previousEventPosition == 0;
                boolean isSection = currentEvent.isSection();
                boolean isSameYear = eventYear.equals(previousEventYear);

                if(!isEmpty && !isSection && !isSameYear){
                    Event yearSection = new Event();
                    yearSection.setDateTime(currentEvent.getDateTime());
                    yearSection.setShowYear(true);

                    // The separator goes in at i and pushes the current event to i+1. On the next
                    // pass that event is compared with the separator, which holds the same
                    // dateTime and so the same year, so only one separator is inserted. Example:
                    // if an event from year Y is followed by one from Y-1, one separator for Y-1
                    // appears between them.
                    formattedEventList.add(i, yearSection);
                }
            }
        }else{
            return null;
        }

        return formattedEventList;
    }

    /**
     * Returns the earliest event for which isNextEvent is true, or null when no events are stored
     * or none is upcoming.
     */
    public Event getUpcomingEvent() {
        List<Event> eventList = mEventDao.getAllEvents();

        List<Event> upcomingEvents = new ArrayList<>();

        if(eventList == null || eventList.size() == 0){
            return null;
        }

        // Same ascending order as getAllEventsFormatted, so the first match below is the soonest
        // upcoming event.
        Collections.sort(eventList, new Comparator<Event>() {
            @Override
            public int compare(Event lhs, Event rhs) {
                return lhs.getDateTime() < rhs.getDateTime() ? -1 : (lhs.getDateTime() == rhs.getDateTime() ? 0 : 1);
            }
        });

        boolean isEmptyUpcomingEvents = true;

        for (Event e : eventList) {
            if(e.isNextEvent()){
                if(isEmptyUpcomingEvents){
                    isEmptyUpcomingEvents = false;
                }

                upcomingEvents.add(e);
            }
        }

        if(upcomingEvents.size() > 0){
           // Only the first element of the collected list is used.
           return upcomingEvents.get(0);
        }else{
            return null;
        }
    }

    /**
     * Returns open feedback minus survey feedback that fails isSurveyFeedbackValid; feedback that
     * is not a survey is always kept. The result is empty, never null, when the DAO returns null
     * or no rows.
     */
    public List<Feedback> getValidFeedbackList(){
        List<Feedback> openFeedbacks = mFeedbackDao.getOpenFeedbackList();
        List<Feedback> validFeedbacks = new ArrayList<>();

        if(openFeedbacks != null && openFeedbacks.size() != 0){
            for (Feedback feedback : openFeedbacks) {

                // Both checks must hold to drop an entry, so only invalid surveys are skipped.
                if(feedback.isSurveyFeedback() && !feedback.isSurveyFeedbackValid()){
                    continue;
                }

                validFeedbacks.add(feedback);
            }
        }

        return validFeedbacks;
    }

}
