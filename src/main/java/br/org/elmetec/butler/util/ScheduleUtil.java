/*
 * Turns booking data into a prefilled calendar insert screen in whatever calendar app handles the
 * intent. Each public overload takes an appointment, a workshop session or a flat event. It builds
 * a title from string resources and a location of the form "Name - Address, City, State" from
 * whichever pieces are non-null. It then gets a begin time in milliseconds and hands everything to
 * one of two private helpers. Those helpers compute the end time, either one hour or a duration in
 * minutes, drop a description equal to the default resource text, and start the activity.
 */
package br.org.elmetec.butler.util;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.model.Event;

import java.util.Calendar;
import java.util.Date;

public class ScheduleUtil {

    /**
     * One-hour variant, so a 14:00 begin ends at 15:00, and a 23:30 begin rolls into 00:30 of the
     * next day. The description must be non-null because equals is called on it directly, which is
     * why the public callers start it as "".
     */
    private static void saveReminderInOtherApplications(Context context, long beginMillis, String location, String description, String title) {
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(beginMillis);
        endTime.add(Calendar.HOUR, 1);

        String defaultDescription = context.getString(R.string.butler_consulting_confirm_default_description);

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // When the description equals the default confirm text resource, it is left off the event,
        // so that placeholder never lands in the calendar entry.
        if (!description.equals(defaultDescription)) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }

        // The calendar app shows the prefilled form, and the event is saved only if the user
        // confirms there. If no app can handle ACTION_INSERT, the ActivityNotFoundException
        // propagates to the caller.
        context.startActivity(intent);
    }

    /**
     * Same as the one-hour variant, but the end is begin plus duration minutes, so a 90-minute
     * event starting at 14:00 ends at 15:30. A null description is left out.
     */
    private static void saveReminderInOtherApplications(Context context, long beginMillis, int duration, String location, String description, String title) {
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(beginMillis);
        endTime.add(Calendar.MINUTE, duration);

        String defaultDescription = context.getString(R.string.butler_consulting_confirm_default_description);

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        if (description != null && !description.equals(defaultDescription)) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }

        context.startActivity(intent);
    }

    /**
     * Titles the reminder with the consulting label and parses the appointment's datetime string.
     * It then uses the one-hour helper.
     */
    public static void saveReminderInOtherApplications(Context context, Appointment appointment) {
        // BUILD TITLE
        String title = context.getString(R.string.butler_reminder_event_title, context.getString(R.string.butler_event_item_consulting));

        // FORMAT DATE TO GET MILLIS
        String appointmentDate = appointment.getDatetime();
        // Starting from "" keeps the one-hour helper's equals call away from null when the
        // appointment has no description.
        String description = "";
        String location = "";

        if (appointment.getDescription() != null) {
            description = appointment.getDescription();
        }

        // BUILD LOCATION
        if (appointment.getStoreInfo() != null) {
            // Each piece is appended only when non-null, separators included. A store with just a
            // name and a city yields "Name - City, ", and one with no store info leaves the
            // location as "".
            if (appointment.getStoreInfo().getName() != null) {
                location += appointment.getStoreInfo().getName() + " - ";
            }
            if (appointment.getStoreInfo().getAddress() != null) {
                location += appointment.getStoreInfo().getAddress() + ", ";
            }
            if (appointment.getStoreInfo().getCity() != null) {
                if (appointment.getStoreInfo().getCity().getName() != null) {
                    location += appointment.getStoreInfo().getCity().getName() + ", ";
                }
                if (appointment.getStoreInfo().getCity().getState() != null) {
                    if (appointment.getStoreInfo().getCity().getState().getAcronym() != null) {
                        location += appointment.getStoreInfo().getCity().getState().getAcronym();
                    }
                }
            }
        }
        // When parsing returns null, no intent is started and the method returns without notice.
        Date date = DateUtil.parse(appointmentDate, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
        if (date != null) {
            saveReminderInOtherApplications(context, date.getTime(), location, description, title);
        }
    }

    /**
     * Titles the reminder with the workshop title, and the end time comes from the workshop
     * duration instead of a fixed hour. The workshop description is passed through as-is, possibly
     * null, which the duration helper tolerates.
     */
    public static void saveReminderInOtherApplications(Context context, WorkshopSession workshopSession) {
        // BUILD TITLE
        String title = context.getString(R.string.butler_reminder_event_title, workshopSession.getWorkshopTitle());

        // BUILD LOCATION
        BrandshopStoreInfo storeInfo = workshopSession.getStoreInfo();
        String location = "";
        if (storeInfo != null) {
            if (storeInfo.getName() != null) {
                location += storeInfo.getName() + " - ";
            }
            if (storeInfo.getAddress() != null) {
                location += storeInfo.getAddress() + ", ";
            }
            if (storeInfo.getCity() != null) {
                if (storeInfo.getCity().getName() != null) {
                    location += storeInfo.getCity().getName() + ", ";
                }
                if (storeInfo.getCity().getState() != null) {
                    if (storeInfo.getCity().getState().getAcronym() != null) {
                        location += storeInfo.getCity().getState().getAcronym();
                    }
                }
            }
        }

        // FORMAT DATE TO GET MILLIS
        String appointmentDate = workshopSession.getDatetime();
        // Treated as minutes by the helper, so a duration of 90 with a 14:00 begin gives a 15:30
        // end.
        int duration = workshopSession.getWorkshopDuration();

        // Both a missing datetime and an unparsable one skip the reminder entirely.
        if (appointmentDate != null) {
            Date date = DateUtil.parse(appointmentDate, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
            if (date != null) {
                saveReminderInOtherApplications(context, date.getTime(), duration, location, workshopSession.getWorkshopDescription(), title);
            }
        }
    }

    /**
     * Accepts an event whose time is already a number. It is passed straight through as the begin
     * time with no parsing, and the fixed one-hour length applies even for workshops.
     */
    public static void saveReminderInOtherApplications(Context context, Event event) {
        String description = "";
        String title;

        // Only Type.WORKSHOP gets the workshop name in the title; every other type gets the
        // consulting label.
        if (event.getTypeEvent().equals(Type.WORKSHOP)) {
            title = context.getString(R.string.butler_reminder_event_title, event.getWorkshopName());
            if (event.getWorkshopDescription() != null) {
                description = event.getWorkshopDescription();
            }
        } else {
            title = context.getString(R.string.butler_reminder_event_title, context.getString(R.string.butler_event_item_consulting));
        }

        // A non-null event description overrides the workshop description chosen above.
        if (event.getDescription() != null) {
            description = event.getDescription();
        }

        // Same "Name - Address, City, State" layout as the other overloads, built from the event's
        // flat fields.
        String brandshop = "";

        if (event.getBrandshopName() != null) {
            brandshop += event.getBrandshopName() + " - ";
        }

        if (event.getAddress() != null) {
            brandshop += event.getAddress() + ", ";
        }

        if (event.getCity() != null) {
            brandshop += event.getCity() + ", ";
        }

        if (event.getState() != null) {
            brandshop += event.getState();
        }

        ScheduleUtil.saveReminderInOtherApplications(context, event.getDateTime(), brandshop, description, title);
    }
}
