/*
 * Row model for one event in a list: its status, type, place, workshop and brand shop details,
 * plus flags for section, header, empty and year-display rows. Address parts read back as empty
 * strings instead of null, which lets getFullAddress and getCityAndState join them with plain
 * equality checks. isNextEvent weighs the stored status together with the stored time against the
 * current clock.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.enums.galaxylab.ClosingStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;

import java.util.Date;

public class Event {
    /**
     * Local identifier, separate from eventId and workshopId; getId and setId read and write it.
     */
    private long _id;
    private String description;
    private EventStatus eventStatus;
    private ClosingStatus closingStatus;
    private Type typeEvent;
    private String brandshopName;
    private String workshopName;
    private String address;
    private String neighborhood;
    private String city;
    private String state;
    private String workshopDescription;
    private String lastUpdate;
    /**
     * This flag and the next three are only stored and returned; no method in this class reads
     * them.
     */
    private boolean isEmpty;

    private boolean isSection;
    private boolean isHeader;
    private boolean showYear;

    private String brandshopPhone;
    private long workshopId;
    private long eventId;
    /**
     * Epoch milliseconds, since isNextEvent wraps it in new Date(long) to compare it with the
     * current time.
     */
    private long dateTime;

    public String getWorkshopName() {
        return workshopName;
    }

    public void setWorkshopName(String workshopName) {
        this.workshopName = workshopName;
    }

    public String getBrandshopPhone() {
        return brandshopPhone;
    }

    public void setBrandshopPhone(String brandshopPhone) {
        this.brandshopPhone = brandshopPhone;
    }

    public long getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(long workshopId) {
        this.workshopId = workshopId;
    }


    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isShowYear() {
        return showYear;
    }

    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public ClosingStatus getClosingStatus() {
        return closingStatus;
    }

    public void setClosingStatus(ClosingStatus closingStatus) {
        this.closingStatus = closingStatus;
    }

    public Type getTypeEvent() {
        return typeEvent;
    }

    public void setTypeEvent(Type typeEvent) {
        this.typeEvent = typeEvent;
    }

    public String getBrandshopName() {
        return brandshopName;
    }

    public void setBrandshopName(String brandshopName) {
        this.brandshopName = brandshopName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return getString(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNeighborhood() {
        return getString(neighborhood);
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCity() {
        return getString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return getString(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public EventStatus getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(EventStatus status) {
        this.eventStatus = status;
    }

    public String getWorkshopDescription() {
        return workshopDescription;
    }

    public void setWorkshopDescription(String workshopDescription) {
        this.workshopDescription = workshopDescription;
    }

    /**
     * Returns the address followed by ", neighborhood" only when a neighborhood is present; a null
     * address gives an empty start. Example: address "Rua A, 10" with neighborhood "Centro" gives
     * "Rua A, 10, Centro", while a null neighborhood gives just "Rua A, 10".
     */
    public String getFullAddress() {
        boolean hasNeighborhood = !getNeighborhood().equals("");
        String full = getAddress();
        if(hasNeighborhood) full += ", " + getNeighborhood();
        return full;
    }

    /**
     * Joins city and state with " - " when both are present, otherwise returns whichever one
     * exists, otherwise an empty string. Example: city "Campinas" with a null state gives
     * "Campinas"; city "Campinas" with state "SP" gives "Campinas - SP".
     */
    public String getCityAndState(){
        boolean hasCity = !getCity().equals("");
        boolean hasState = !getState().equals("");
        String full = "";
        if(hasCity && hasState) full = getCity() + " - " + getState();
        else if(hasCity) full = getCity();
        else if(hasState) full = getState();
        return full;
    }

    /**
     * SCHEDULED and UNFINISHED count as upcoming only when dateTime lies after now, while
     * RESCHEDULED and PENDING_CANCEL count at any time and every other status gives false.
     * Example: a SCHEDULED event at a past time returns false, but a RESCHEDULED event at that
     * same time returns true.
     */
    public boolean isNextEvent() {
        final boolean futureEvent = new Date().before(new Date(getDateTime()));
        return (futureEvent && getEventStatus()== EventStatus.SCHEDULED)
                || getEventStatus() == EventStatus.RESCHEDULED
                || getEventStatus() == EventStatus.PENDING_CANCEL
                || (getEventStatus() == EventStatus.UNFINISHED && futureEvent);
    }

    /**
     * Maps null to an empty string, so the address getters never return null and the equals calls
     * in getFullAddress and getCityAndState cannot throw.
     */
    private String getString(String value) {
        return value == null? "" : value;
    }
}
