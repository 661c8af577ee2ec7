/*
 * Record of one support log or survey feedback entry, with its rating, comments, status, sync
 * state and timing. Survey data is kept as three JSON strings, and the getObject methods parse
 * them with Gson on demand, logging syntax errors and returning null instead of throwing.
 * isSurveyFeedbackValid uses the same parsing to decide whether the survey info and its linked
 * appointment or workshop carry non-zero ids. SyncStatus maps stored integers back to sync states.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.enums.ButlerType;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.enums.EvaluationReason;
import br.org.elmetec.butler.communication.model.enums.FeedbackStatus;
import br.org.elmetec.butler.communication.model.enums.SupportLogSourceType;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.util.LogButler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class Feedback implements Serializable{

    private long id;
    private String butlerName;
    /**
     * Read and written through getSupportLogId and setSupportLogId; no accessor is named after
     * this field.
     */
    private String feedbackId;
    private CustomerSupportType type;
    private FeedbackStatus status;
    private ButlerType butlerType;
    private String trackingId;
    private long requestReminder;
    private long requestExpiry;
    private int rating;
    private String comments;
    private SyncStatus syncStatus;
    private long dateAndTime;
    private String duration;
    /**
     * JSON text holding either an appointment or a workshop object; the parsing methods try both
     * shapes against it.
     */
    private String surveyAppointment;
    /**
     * JSON array text, parsed into a list of SurveyResponse by getObjectSurveyResponse.
     */
    private String surveyResponses;
    private String surveyInfo;
    /**
     * Boxed, so it stays null until setProblemSolved is called, letting callers tell "not
     * answered" from false.
     */
    private Boolean isProblemSolved;
    private EvaluationReason evaluationReason;
    private SupportLogSourceType sourceType;

    /**
     * Lists every field by name for logging, including the raw survey JSON strings.
     */
    @Override
    public String toString() {
        return "Feedback[" +
                "id=" + id +
                ", dateAndTime=" + dateAndTime +
                ", butlerName=" + butlerName +
                ", feedbackId=" + feedbackId +
                ", duration=" + duration +
                ", type=" + type +
                ", butlerType=" + butlerType +
                ", trackingId=" + trackingId +
                ", requestReminder=" + requestReminder +
                ", requestExpiry=" + requestExpiry +
                ", syncStatus=" + syncStatus +
                ", rating=" + rating +
                ", comments=" + comments +
                ", status=" + status +
                ", survey_info=" + surveyInfo +
                ", survey_response=" + surveyResponses +
                ", survey_appointment=" + surveyAppointment +
                ", sourceType=" + sourceType +
                ", problem_solved=" + isProblemSolved +
                ", evaluation_reason=" + evaluationReason +
                "]";
    }

    public String getSupportLogId() {
        return feedbackId;
    }

    public void setSupportLogId(String supportLogId) {
        this.feedbackId = supportLogId;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public ButlerType getButlerType() {
        return butlerType;
    }

    public void setButlerType(ButlerType butlerType) {
        this.butlerType = butlerType;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public long getRequestExpiry() {
        return requestExpiry;
    }

    public void setRequestExpiry(long requestExpiry) {
        this.requestExpiry = requestExpiry;
    }

    public long getRequestReminder() {
        return requestReminder;
    }

    public void setRequestReminder(long requestReminder) {
        this.requestReminder = requestReminder;
    }

    public FeedbackStatus getStatus() {
        return status;
    }

    public void setStatus(FeedbackStatus status) {
        this.status = status;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getButlerName() {
        return butlerName;
    }

    public void setButlerName(String butlerName) {
        this.butlerName = butlerName;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public CustomerSupportType getType() {
        return type;
    }

    public void setType(CustomerSupportType type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSurveyAppointment() {
        return surveyAppointment;
    }

    public void setSurveyAppointment(String surveyId) {
        this.surveyAppointment = surveyId;
    }

    public String getSurveyResponses() {
        return surveyResponses;
    }

    public void setSurveyResponses(String surveyResponse) {
        this.surveyResponses = surveyResponse;
    }

    public String getSurveyInfo() {
        return surveyInfo;
    }

    public void setSurveyInfo(String surveyInfo) {
        this.surveyInfo = surveyInfo;
    }

    public Boolean isProblemSolved() {
        return isProblemSolved;
    }

    /**
     * Takes a primitive, so once the value is set it can no longer go back to null.
     */
    public void setProblemSolved(boolean problemSolved) {
        isProblemSolved = problemSolved;
    }

    public EvaluationReason getEvaluationReason() {
        return evaluationReason;
    }

    public void setEvaluationReason(EvaluationReason evaluationReason) {
        this.evaluationReason = evaluationReason;
    }

    /**
     * Entries whose source type is consultant count as survey feedback; a null source type gives
     * false.
     */
    public boolean isSurveyFeedback(){
        return getSourceType() == SupportLogSourceType.consultant;
    }

    /**
     * Parses surveyInfo and tries surveyAppointment both as an Appointment and as a Workshop,
     * since the same string may hold either shape. Each block catches JsonSyntaxException on its
     * own, so a failure in one block leaves the fields it failed to fill null without stopping the
     * other block. The result is true only when the survey id is non-zero and either the
     * appointment id or the workshop id is non-zero. Example: survey id 5 with workshop id 9 and
     * appointment id 0 gives true, while survey id 0 gives false whatever the rest holds.
     */
    public boolean isSurveyFeedbackValid(){
        Gson gson = new Gson();
        SurveyInfo info = null;
        Appointment appointment = null;
        Workshop workshop = null;

        try {
            info = gson.fromJson(getSurveyInfo(), SurveyInfo.class);
            appointment = gson.fromJson(getSurveyAppointment(), Appointment.class);
        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        try {
            info = gson.fromJson(getSurveyInfo(), SurveyInfo.class);
            workshop = gson.fromJson(getSurveyAppointment(), Workshop.class);
        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        // && binds tighter than ||, so this reads as (info and appointment) or (info and
        // workshop).
        boolean isValidWithoutSurvey = info != null && appointment != null || info != null && workshop != null;
        // Requires a non-zero survey id and a non-zero id on at least one of the two parsed
        // objects.
        boolean isFullValid = info != null && info.getSurveyId() != 0
                && (appointment != null && appointment.getId() != 0 || workshop != null && workshop.getWorkshopId() != 0);


        return isValidWithoutSurvey && isFullValid;
    }

    /**
     * Returns the parsed surveyInfo, or null when the JSON is malformed; the error is logged, not
     * thrown.
     */
    public SurveyInfo getObjectSurveyInfo(){
        Gson gson = new Gson();
        SurveyInfo info = null;

        try {
            info = gson.fromJson(getSurveyInfo(), SurveyInfo.class);
        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        return info;
    }

    public Appointment getObjectAppointment(){
        Gson gson = new Gson();
        Appointment appointment = null;

        try {
            appointment = gson.fromJson(getSurveyAppointment(), Appointment.class);
        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        return appointment;
    }

    /**
     * Reads the same surveyAppointment string as getObjectAppointment, but as a WorkshopSession.
     */
    public WorkshopSession getObjectWorkshop(){
        Gson gson = new Gson();
        WorkshopSession appointment = null;

        try {
            appointment = gson.fromJson(getSurveyAppointment(), WorkshopSession.class);
        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        return appointment;
    }

    public List<SurveyResponse> getObjectSurveyResponse(){
        Gson gson = new Gson();
        List<SurveyResponse> appointment = null;

        try {
            // A TypeToken keeps the List element type at runtime, which a plain class literal
            // cannot express because of generic erasure; without it Gson would not build
            // SurveyResponse elements.
            Type listType = new TypeToken<List<SurveyResponse>>() {
            }.getType();
            appointment = gson.fromJson(getSurveyResponses(), listType);

        } catch (JsonSyntaxException e) {
            LogButler.printError(e.getMessage(), e);
        }

        return appointment;
    }

    public SupportLogSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SupportLogSourceType sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Sync state that is stored as an integer; the int valueOf overload turns that integer back
     * into a constant.
     */
    public enum SyncStatus {
        OPEN, PENDING, CLOSED, INVALID;

        /**
         * Maps ordinals 0, 1 and 2 to OPEN, PENDING and CLOSED and every other value, negatives
         * included, to INVALID. Reordering or inserting constants would change what stored numbers
         * mean.
         */
        public static SyncStatus valueOf(int ordinal) {
            if (ordinal == OPEN.ordinal()) {
                return OPEN;
            } else if (ordinal == PENDING.ordinal()) {
                return PENDING;
            } else if (ordinal == CLOSED.ordinal()) {
                return CLOSED;
            } else {
                return INVALID;
            }
        }
    }
}
