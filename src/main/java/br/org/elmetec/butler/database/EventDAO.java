/*
 * Persists Event objects in the tb_event table and reads them back as Event objects. Each single
 * insert runs in its own transaction that commits only when a row was written; the list insert
 * repeats this per event rather than wrapping the whole list, so rows stored before a failure stay
 * stored. Reads map cursor rows with buildEventInfo, which turns the stored integer codes back
 * into ClosingStatus, Type and EventStatus values. Nothing here is synchronized.
 */
package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.org.elmetec.butler.communication.model.enums.galaxylab.ClosingStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.model.EventStatus;

import java.util.ArrayList;
import java.util.List;

public class EventDAO {

	private SQLiteDatabase mDatabase;
	
	public EventDAO(Context context) {
		mDatabase = new ButlerDatabaseHelper(context).getWritableDatabase();
	}
	
	public EventDAO() {
		mDatabase = new ButlerDatabaseHelper().getWritableDatabase();
	}

	/**
	 * Returns the new row id, or -1 when nothing was written. A null event yields empty values, so
	 * no insert is attempted and the transaction ends without being marked successful.
	 */
	public long insertEvent(Event event) {

		long rowInserted = -1;

		mDatabase.beginTransaction();
		
		ContentValues cvEvent = getEventContentValues(event);
		int size = cvEvent.size();
		if(size > 0) {
			rowInserted = mDatabase.insert("tb_event", null, cvEvent);
			if(rowInserted != -1) {
				mDatabase.setTransactionSuccessful();
			}
		}
		
		mDatabase.endTransaction();

		return rowInserted;
	}

	/**
	 * True only when every insert returned a row id; an empty list gives true because 0 equals 0,
	 * and a null element adds -1 and so makes the result false.
	 */
	public boolean insertListEvents(List<Event> events){
		int rowInserted = 0;
		
		for(Event event : events){
			if(insertEvent(event) != -1){
				rowInserted++;	
			}
		}
		
		return rowInserted == events.size();
	}
	
	/**
	 * Returns empty values for a null event. The closing status column is left out when the status
	 * is null, but the type and event status are read without null checks.
	 */
	private ContentValues getEventContentValues(Event event) {
		
		ContentValues cv = new ContentValues();

		if(event != null) {
			cv.put("event_id", event.getEventId());
			cv.put("workshop_id", event.getWorkshopId());
			cv.put("workshop_name", event.getWorkshopName());
			
			ClosingStatus closingStatus = event.getClosingStatus(); 
			if(closingStatus != null) {
				cv.put("closing_status", closingStatus.getStatus());
			}
			cv.put("last_update", event.getLastUpdate());
			cv.put("type_event", event.getTypeEvent().getType());
			cv.put("address", event.getAddress());
			cv.put("neighborhood", event.getNeighborhood());
			cv.put("city", event.getCity());
			cv.put("state", event.getState());
			cv.put("brandshop_name", event.getBrandshopName());
			cv.put("brandshop_phone", event.getBrandshopPhone());
			cv.put("description", event.getDescription());
			cv.put("date_time", event.getDateTime());
			cv.put("latest_status", event.getEventStatus().getEventStatus());
			cv.put("workshop_description", event.getWorkshopDescription());
		}

		return cv;
	}
	
	/**
	 * Marks the transaction successful only when at least one row was deleted; on an empty table
	 * there is nothing to commit.
	 */
	public void removeAllData() {
		mDatabase.beginTransaction();
		int rowsDeleted = mDatabase.delete("tb_event", null, null);
		if(rowsDeleted > 0) {
			mDatabase.setTransactionSuccessful();
		}
		
		mDatabase.endTransaction();
	}
	
	/**
	 * Looks up by the table's own _id column, not event_id, and returns null when no row matches.
	 */
	public Event getEvent(long idEvent) {
		Cursor cursor;
		Event event;
		
		final String selection = "_id" + " = ? ";		
		cursor = mDatabase.query(
				"tb_event", 
				null, 
				selection,
				new String[]{String.valueOf(idEvent)}, 
				null, 
				null, 
				null);
		
		if(cursor.moveToFirst()) {
			event = buildEventInfo(cursor);
		} else {
			event = null;
		}
		
		if(!cursor.isClosed()) {
			cursor.close();
		}
		
		return event;
	}
	
	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null.
	 */
	public List<Event> getAllEvents() {
		Cursor cursor;
		List<Event> events;
		
		cursor = mDatabase.query(
				"tb_event", 
				null, 
				null, 
				null, 
				null, 
				null, 
				null);
		
		if(cursor.moveToFirst()) {
			events = getEventsFromCursor(cursor);
		} else {
			events = null;
		}
		
		if(!cursor.isClosed()) {
			cursor.close();
		}
		
		return events;
	}
	
	
	/**
	 * Calls moveToFirst again itself, so it reads every row whatever the cursor's position,
	 * stopping once the cursor passes the last row.
	 */
	private List<Event> getEventsFromCursor(Cursor cursor) {
		List<Event> events = new ArrayList<>();
		
		if(cursor.moveToFirst()) {
			do {
				Event event = buildEventInfo(cursor);
				events.add(event);
				cursor.moveToNext();
			} while(!cursor.isAfterLast());
		}
		
		return events;
	}
	
	
	/**
	 * Reads the row at the cursor's current position. Columns are found by name, and the stored
	 * integers go through each enum's valueOf(int) to become status and type values again.
	 */
	private Event buildEventInfo(Cursor cursor) {
		
		Event event = new Event();

		final int cColId = cursor.getColumnIndex("_id");
		final int cColIdWorkshop = cursor.getColumnIndex("workshop_id");
		final int cColNameWorkshop = cursor.getColumnIndex("workshop_name");
		final int cColDateTime = cursor.getColumnIndex("date_time");
		final int cColEventId = cursor.getColumnIndex("event_id");
		final int cColLastUpdate = cursor.getColumnIndex("last_update");
		final int cColBrandshopName = cursor.getColumnIndex("brandshop_name");
		final int cColBrandshopPhone = cursor. getColumnIndex("brandshop_phone");
		final int cColClosingStatus = cursor.getColumnIndex("closing_status");
		final int cColType = cursor.getColumnIndex("type_event");
		final int cColDescription = cursor.getColumnIndex("description");
		final int cColAddress = cursor.getColumnIndex("address");
		final int cColNeighborhood = cursor.getColumnIndex("neighborhood");
		final int cColCity = cursor.getColumnIndex("city");
		final int cColState = cursor.getColumnIndex("state");
		final int cColLatestStatus = cursor.getColumnIndex("latest_status");
		final int cColWorkshopDescription = cursor.getColumnIndex("workshop_description");

		// _id and event_id are separate columns: getEvent searches on _id, while event_id holds
		// the value stored from getEventId.
		final long id = cursor.getLong(cColId);
		final long idWorkshop = cursor.getLong(cColIdWorkshop);
		final String nameWorkshop = cursor.getString(cColNameWorkshop);
		final long dateTime = cursor.getLong(cColDateTime);
		final String description = cursor.getString(cColDescription);
		final String address = cursor.getString(cColAddress);
		final String neighborhood = cursor.getString(cColNeighborhood);
		final String city = cursor.getString(cColCity);
		final String state = cursor.getString(cColState);
		final String brandshopName = cursor.getString(cColBrandshopName);
		final String brandshopPhone = cursor.getString(cColBrandshopPhone);
		final String lastUpdate = cursor.getString(cColLastUpdate);
		final int eventId = cursor.getInt(cColEventId);
		final int closingStatus = cursor.getInt(cColClosingStatus);
		final int eventStatus = cursor.getInt(cColLatestStatus);
		final int typeEvent = cursor.getInt(cColType);
		final String workshopDescription = cursor.getString(cColWorkshopDescription);

		event.setId(id);
		event.setWorkshopId(idWorkshop);
		event.setWorkshopName(nameWorkshop);
		event.setDateTime(dateTime);
		event.setEventId(eventId);
		event.setLastUpdate(lastUpdate);
		event.setClosingStatus(ClosingStatus.valueOf(closingStatus));
		event.setTypeEvent(Type.valueOf(typeEvent));
		event.setBrandshopName(brandshopName);
		event.setBrandshopPhone(brandshopPhone);
		event.setAddress(address);
		event.setNeighborhood(neighborhood);
		event.setCity(city);
		event.setState(state);
		event.setDescription(description);
		event.setEventStatus(EventStatus.valueOf(eventStatus));
		event.setWorkshopDescription(workshopDescription);

		return event;
	}
}
