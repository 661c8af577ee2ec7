/*
 * Holds the contact center's opening and closing times for weekdays and for Saturdays as four
 * plain strings, with a getter and setter for each. Nothing here parses or checks the strings, so
 * any format, or null, is stored and printed exactly as given.
 */
package br.org.elmetec.butler.model;

public class ContactCenterHours {

    private String weekdayInitialWorkingHours;

    private String weekdayClosureHours;

    private String saturdayInitialWorkingHours;

    private String saturdayClosureHours;

    public String getWeekdayInitialWorkingHours() {
        return weekdayInitialWorkingHours;
    }

    public void setWeekdayInitialWorkingHours(String weekdayInitialWorkingHours) {
        this.weekdayInitialWorkingHours = weekdayInitialWorkingHours;
    }

    public String getWeekdayClosureHours() {
        return weekdayClosureHours;
    }

    public void setWeekdayClosureHours(String weekdayClosureHours) {
        this.weekdayClosureHours = weekdayClosureHours;
    }

    public String getSaturdayInitialWorkingHours() {
        return saturdayInitialWorkingHours;
    }

    public void setSaturdayInitialWorkingHours(String saturdayInitialWorkingHours) {
        this.saturdayInitialWorkingHours = saturdayInitialWorkingHours;
    }

    public String getSaturdayClosureHours() {
        return saturdayClosureHours;
    }

    public void setSaturdayClosureHours(String saturdayClosureHours) {
        this.saturdayClosureHours = saturdayClosureHours;
    }

    @Override
    public String toString() {
        // Prints one labelled field per line, separated by newlines with no trailing one. The
        // weekday closing time is labelled EndWeekDay instead of its field name, and a null field
        // prints as the word null.
        return "weekdayInitialWorkingHours - " + this.weekdayInitialWorkingHours + "\n" +
               "EndWeekDay - " + this.weekdayClosureHours + "\n" +
               "saturdayInitialWorkingHours - " + this.saturdayInitialWorkingHours + "\n" +
               "saturdayClosureHours - " + this.saturdayClosureHours;
    }
}
