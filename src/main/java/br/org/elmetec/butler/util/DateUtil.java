/*
 * Converts dates between strings, Date objects and epoch milliseconds, and builds localized
 * display phrases from string resources through getStrDayOfWeek and getStrMonth. parse and format
 * share one pattern table in handleTypeDate, so a string written with one TypeFormatDate reads
 * back with the same value. Epoch inputs use -1 as "no date": dateAndTimeMillis returns it when
 * parsing fails, and the display builders turn it into an empty string. Each SimpleDateFormat is
 * created per call in the default time zone, so no formatter instance is shared. It also stores
 * the profile-update time that isShowDialogProfileUpdate later compares against the clock.
 */
package br.org.elmetec.butler.util;

import android.content.Context;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /**
     * Key into handleTypeDate's pattern table; DATE has no case of its own and uses the default
     * yyyy-MM-dd.
     */
    public enum TypeFormatDate {
        DATE, DATE_AND_TIME, DATE_SLASHED, TIME, DATE_HOUR, DATE_GALAXY_FORMAT
    }

    /**
     * Fixed Date built from a constant epoch-millisecond value; none of this class's methods read
     * it.
     */
    public static final Date DEFAULT_DATE = new Date(4070912400L);

    /**
     * Returns null instead of throwing when the text does not match the pattern, and the
     * ParseException is only logged, so callers must check for null.
     */
    public static Date parse(String date, TypeFormatDate type) {

        try {
            final String typeFormat = handleTypeDate(type);
            final SimpleDateFormat format = new SimpleDateFormat(typeFormat, Locale.getDefault());
            return format.parse(date);

        } catch (ParseException e) {
            LogButler.printError("Error while parsing date", e);
        }

        return null;
    }

    public static long dateAndTimeMillis(String deliveredDate) {
        return dateAndTimeMillis(deliveredDate, TypeFormatDate.DATE_AND_TIME);
    }

    /**
     * Returns the parsed instant in epoch milliseconds, or -1 when parse gives null, the same
     * sentinel the display builders below treat as empty.
     */
    public static long dateAndTimeMillis(String date, TypeFormatDate type) {

        Date dataTransformada = parse(date, type);
        long dataRetorno = -1;

        if (dataTransformada != null) {
            dataRetorno = dataTransformada.getTime();
        }

        return dataRetorno;
    }

    public static String format(Date date, TypeFormatDate type) {
        final String typeFormat = handleTypeDate(type);
        final SimpleDateFormat sdf = new SimpleDateFormat(typeFormat, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Every value except DATE has a case; DATE and anything unmatched keep yyyy-MM-dd. The quoted
     * T and Z are literal characters, not zone fields.
     */
    private static String handleTypeDate(TypeFormatDate type) {

        String typeFormat = "yyyy-MM-dd";

        switch (type) {
            case DATE_AND_TIME:
                typeFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                break;
            case DATE_SLASHED:
                typeFormat = "dd/MM/yyyy";
                break;
            case TIME:
                typeFormat = "HH:mm";
                break;
            case DATE_HOUR:
                typeFormat = "dd/MM - HH:mm";
                break;
            case DATE_GALAXY_FORMAT:
                typeFormat = "yyyy-MM-dd'T'HH:mm";
                break;
            default:
                break;
        }
        return typeFormat;
    }

    public static Date formatSamsungDate(String date) {
        StringBuilder result = null;
        String year = null;
        String month = null;
        String day = null;
        result = new StringBuilder();
        if (date != null && date.length() >= 8) {
            // if we can get a valid date from the API we use it
            year = date.substring(0, 4);
            month = date.substring(4, 6);
            day = date.substring(6, 8);
            // Only the first eight characters are used, read as yyyyMMdd, and anything after them
            // is ignored; non-digits there make parse return null.
            result = result.append(year).append('-').append(month).append('-').append(day);

        } else {
            // if we cannot get a valid date from the API we sent the current date
            final long now = System.currentTimeMillis();
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded here,
            // which the yyyy-MM-dd parser still accepts because numeric fields are delimited by
            // '-'.
            result = result.append(calendar.get(Calendar.YEAR)).append('-').
                    append(calendar.get(Calendar.MONTH) + 1).append('-').append(calendar.get(Calendar.DATE));
        }
        return parse(result.toString(), TypeFormatDate.DATE);
    }

    public static String formatViewTime(long time, TypeFormatDate dateTypeFormat) {
        final Date date = new Date(time);
        return format(date, dateTypeFormat);
    }

    /**
     * Year and month must both match today's before the day is compared; for example, day 14 when
     * today is day 15 of the same month gives the "yesterday" string. Anything else is printed as
     * dd-MM-yyyy.
     */
    public static String formatViewChatDate(Context context, long time) {

        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            if (cal.get(Calendar.DATE) == today.get(Calendar.DATE)) {
                return context.getResources().getString(R.string.butler_today);
            } else if (cal.get(Calendar.DATE) == today.get(Calendar.DATE) - 1) {
                return context.getResources().getString(R.string.butler_yesterday);
            }
        }

        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return new StringBuilder(sdf.format(cal.getTime())).toString();
    }

    /**
     * Values of zero or less are returned unchanged. Otherwise adds the default zone's raw offset,
     * plus its DST savings when the current moment is in daylight time; with a raw offset of -3
     * hours and no DST, 36000000 becomes 25200000.
     */
    public static long convertFromZuluTime(long epochMilliSeconds) {

        if (epochMilliSeconds > 0) {

            final TimeZone tz = Calendar.getInstance().getTimeZone();
            final long offset = tz.getRawOffset();

            final boolean status = tz.inDaylightTime(Calendar.getInstance().getTime());

            if (status) {
                epochMilliSeconds = epochMilliSeconds + offset + tz.getDSTSavings();
            } else {
                epochMilliSeconds = epochMilliSeconds + offset;
            }
        }
        return epochMilliSeconds;

    }

    /**
     * Uses the same pattern as DATE_AND_TIME, so the result reads back through dateAndTimeMillis
     * to the same instant truncated to whole seconds.
     */
    public static String convertToZuluTime(long epochMilliSeconds) {
        final Date date = new Date(epochMilliSeconds);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        return sdf.format(date);
    }

    /**
     * Produces formatHumanDateWithoutHour's text, then ", ", the butler_as string and the HH:mm
     * time; -1 gives "".
     */
    public static String formatHumanDate(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(formatHumanDateWithoutHour(eventDate))
                    .append(", ")
                    .append(context.getString(R.string.butler_as))
                    .append(" ")
                    .append(new SimpleDateFormat("HH:mm").format(new Date(eventDate)));
        }

        return date.toString();
    }

    /**
     * Day of month, the butler_of word, the lowercased month name, " - " and the lowercased
     * weekday name.
     */
    public static String formatSessionItemDate(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date.append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(context.getString(R.string.butler_of))
                    .append(" ")
                    .append(getStrMonth(calendar.get(Calendar.MONTH)).toLowerCase())
                    .append(" - ")
                    .append(getStrDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)).toLowerCase());
        }

        return date.toString();
    }

    /**
     * Weekday, ", ", day of month, the butler_of word and month name, with the capitalization the
     * string resources have.
     */
    public static String formatHumanDateWithoutHour(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(getStrDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)))
                    .append(", ")
                    .append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(context.getString(R.string.butler_of))
                    .append(" ")
                    .append(getStrMonth(calendar.get(Calendar.MONTH)));
        }

        return date.toString();
    }

    /**
     * Same order as formatSessionItemDate but keeps the resource capitalization of month and
     * weekday.
     */
    public static String formatGalaxyDateWithoutHour(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(context.getString(R.string.butler_of))
                    .append(" ")
                    .append(getStrMonth(calendar.get(Calendar.MONTH)))
                    .append(" - ")
                    .append(getStrDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        }

        return date.toString();
    }

    /**
     * Like formatGalaxyDateWithoutHour but with the abbreviated weekday from getStrDayOfWeekAbbr.
     */
    public static String formatWorkshopDateWithoutHour(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(context.getString(R.string.butler_of))
                    .append(" ")
                    .append(getStrMonth(calendar.get(Calendar.MONTH)))
                    .append(" - ")
                    .append(getStrDayOfWeekAbbr(calendar.get(Calendar.DAY_OF_WEEK)));
        }

        return date.toString();
    }

    /**
     * Starts with the literal "Em " and ends with the butler_as word and the HH:mm time.
     */
    public static String formatHumanDateWithoutDay(long eventDate) {
        Context context = ContextController.getInstance().getContext();
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append("Em ")
                    .append(calendar.get(Calendar.DAY_OF_MONTH))
                    .append(" ")
                    .append(context.getString(R.string.butler_of))
                    .append(" ")
                    .append(getStrMonth(calendar.get(Calendar.MONTH)))
                    .append(" ")
                    .append(context.getString(R.string.butler_as))
                    .append(" ")
                    .append(new SimpleDateFormat("HH:mm").format(new Date(eventDate)));
        }

        return date.toString();
    }

    /**
     * The single-field getters below follow the same rule: one field of the instant in the default
     * zone, or "" for -1.
     */
    public static String formatHumanHour(long eventDate) {
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            date
                    .append(new SimpleDateFormat("HH:mm").format(new Date(eventDate)));
        }

        return date.toString();
    }

    public static String getDay(long eventDate) {
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(calendar.get(Calendar.DAY_OF_MONTH));
        }

        return date.toString();
    }

    public static String getMonth(long eventDate) {
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(getStrMonth(calendar.get(Calendar.MONTH)));
        }

        return date.toString();
    }

    public static String getYear(long eventDate) {
        final StringBuilder date = new StringBuilder();
        if (eventDate != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventDate);
            date
                    .append(calendar.get(Calendar.YEAR));
        }

        return date.toString();
    }

    /**
     * Splits a minute count into hours and the remainder: 45 gives "45m", 120 gives "2h", 125
     * gives "2h05m" (zero-padded under ten) and 135 gives "2h15m".
     */
    public static String getHourFromMinutes(int eventDate) {
        final int hour = eventDate / 60;
        final int minutes = eventDate % 60;
        String nValue = "";


        if (hour < 1) {
            nValue = String.valueOf(minutes) + "m";
        } else if (minutes < 10) {
            if (minutes == 0) {
                nValue = String.valueOf(hour) + "h";
            } else {
                nValue = String.valueOf(hour) + "h0" + String.valueOf(minutes) + "m";
            }
        } else {
            nValue = String.valueOf(hour) + "h" + String.valueOf(minutes) + "m";
        }

        return nValue;
    }

    /**
     * Same split as getHourFromMinutes, worded with string resources and no space between number
     * and unit: 75 gives duration + ", 1" + hour + " " + and + " 15" + minute; minutes are not
     * zero-padded in either branch.
     */
    public static String getHourFromMinutesDescription(int eventDate) {
        final int hour = eventDate / 60;
        final int minutes = eventDate % 60;
        String nValue = "";
        final String hours = ContextController.getInstance().getContext().getString(R.string.hour);
        final String minutesStr = ContextController.getInstance().getContext().getString(R.string.minute);
        final String duration = ContextController.getInstance().getContext().getString(R.string.duration);
        final String and = ContextController.getInstance().getContext().getString(R.string.and);

        if (hour < 1) {
            nValue = duration + ", " + String.valueOf(minutes) + minutesStr;
        } else if (minutes < 10) {
            if (minutes == 0) {
                nValue = duration + ", " + String.valueOf(hour) + hours;
            } else {
                nValue = duration + ", " + String.valueOf(hour) + hours + " " + and + " " + String.valueOf(minutes) + minutesStr;
            }
        } else {
            nValue = duration + ", " + String.valueOf(hour) + hours + " " + and + " " + String.valueOf(minutes) + minutesStr;
        }

        return nValue;
    }

    /**
     * Writes the timestamp that isShowDialogProfileUpdate measures the 180-day interval from.
     */
    public static void saveCurrentTime() {
        final long currentTimeMillis = System.currentTimeMillis();
        SharedPreferenceManager.getInstance().storeProfileUpdateTime(currentTimeMillis);
    }

    /**
     * False when no time was ever stored (0); otherwise true once at least 180 days have passed,
     * so a save 181 days ago gives true and one 179 days ago gives false.
     */
    public static boolean isShowDialogProfileUpdate() {
        final long sixMonths = TimeUnit.DAYS.toMillis(180);
        final long lastProfileUpdateTime = SharedPreferenceManager.getInstance().getProfileUpdateTime();
        final long currentTimeMillis = System.currentTimeMillis();
        return lastProfileUpdateTime != 0
                && (currentTimeMillis - lastProfileUpdateTime) >= sixMonths;
    }

    public static String getHourFromMilliseconds(long date) {
        final Date d = new Date(date);
        return new SimpleDateFormat("HH:mm").format(d);
    }

    /**
     * Strictly after the current instant; zero or negative inputs always give false.
     */
    public static boolean isDateGreaterThanToday(long date) {
        boolean returnValue = false;

        if (date > 0) {
            final Date now = new Date(System.currentTimeMillis());
            final Date tempDate = new Date(date);

            if (tempDate.after(now)) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * Maps Calendar.SUNDAY through Calendar.SATURDAY to resource strings; any other int gives "".
     */
    private static String getStrDayOfWeek(int dayOfWeek) {
        String day = "";
        Context context = ContextController.getInstance().getContext();
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                day = context.getString(R.string.butler_sunday);
                break;
            case Calendar.MONDAY:
                day = context.getString(R.string.butler_monday);
                break;
            case Calendar.TUESDAY:
                day = context.getString(R.string.butler_tuesday);
                break;
            case Calendar.WEDNESDAY:
                day = context.getString(R.string.butler_wednesday);
                break;
            case Calendar.THURSDAY:
                day = context.getString(R.string.butler_thursday);
                break;
            case Calendar.FRIDAY:
                day = context.getString(R.string.butler_friday);
                break;
            case Calendar.SATURDAY:
                day = context.getString(R.string.butler_saturday);
                break;
        }

        return day;
    }

    /**
     * Abbreviated counterpart of getStrDayOfWeek with the same mapping and the same "" for unknown
     * values.
     */
    public static String getStrDayOfWeekAbbr(int dayOfWeek) {
        String day = "";
        Context context = ContextController.getInstance().getContext();
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                day = context.getString(R.string.butler_sunday_abbr);
                break;
            case Calendar.MONDAY:
                day = context.getString(R.string.butler_monday_abbr);
                break;
            case Calendar.TUESDAY:
                day = context.getString(R.string.butler_tuesday_abbr);
                break;
            case Calendar.WEDNESDAY:
                day = context.getString(R.string.butler_wednesday_abbr);
                break;
            case Calendar.THURSDAY:
                day = context.getString(R.string.butler_thursday_abbr);
                break;
            case Calendar.FRIDAY:
                day = context.getString(R.string.butler_friday_abbr);
                break;
            case Calendar.SATURDAY:
                day = context.getString(R.string.butler_saturday_abbr);
                break;
        }

        return day;
    }

    /**
     * Takes Calendar's zero-based month constants, as returned by Calendar.get(Calendar.MONTH);
     * values outside them give "".
     */
    private static String getStrMonth(int month) {
        String monthName = "";
        Context context = ContextController.getInstance().getContext();
        switch (month) {
            case Calendar.JANUARY:
                monthName = context.getString(R.string.butler_january);
                break;
            case Calendar.FEBRUARY:
                monthName = context.getString(R.string.butler_february);
                break;
            case Calendar.MARCH:
                monthName = context.getString(R.string.butler_march);
                break;
            case Calendar.APRIL:
                monthName = context.getString(R.string.butler_april);
                break;
            case Calendar.MAY:
                monthName = context.getString(R.string.butler_may);
                break;
            case Calendar.JUNE:
                monthName = context.getString(R.string.butler_june);
                break;
            case Calendar.JULY:
                monthName = context.getString(R.string.butler_july);
                break;
            case Calendar.AUGUST:
                monthName = context.getString(R.string.butler_august);
                break;
            case Calendar.SEPTEMBER:
                monthName = context.getString(R.string.butler_september);
                break;
            case Calendar.OCTOBER:
                monthName = context.getString(R.string.butler_october);
                break;
            case Calendar.NOVEMBER:
                monthName = context.getString(R.string.butler_november);
                break;
            case Calendar.DECEMBER:
                monthName = context.getString(R.string.butler_december);
                break;
        }

        return monthName;
    }

    /**
     * Uses the literal " de " instead of the butler_of resource, and lowercases both names;
     * Calendar.DATE is the day of the month.
     */
    public static String getBreadcrumbsStrDate(Date date) {

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        String dayOfWeek = getStrDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
        String month = getStrMonth(c.get(Calendar.MONTH));

        final StringBuilder builder = new StringBuilder();
        builder.append(c.get(Calendar.DATE)).append(" de ").append(month.toLowerCase()).append(" - ").append(dayOfWeek.toLowerCase());

        return builder.toString();
    }

    /**
     * Left-pads a single character with "0", so "5" becomes "05"; null and longer strings are
     * returned unchanged.
     */
    public static String formatDay(String day) {
        String dayInternal = day;

        if (day != null && day.length() == 1) {
            dayInternal = "0".concat(day);
        }

        return dayInternal;
    }

    /**
     * Keeps the first three characters lowercased, so "Janeiro" becomes "jan"; null or shorter
     * input is returned unchanged.
     */
    public static String formatMonth(String month) {
        String monthInternal = month;

        if (month != null && month.length() >= 3) {
            String aux = month.substring(0, 3);
            monthInternal = aux.toLowerCase();
        }

        return monthInternal;
    }

}
