/*
 * Schedules an exact wake-up alarm. When it fires, it delivers a broadcast to
 * AlarmBroadcastReceiver carrying an action code and a feedback id in a nested Bundle. The public
 * entry point fills in the reminder action and the context held by ContextController. The receiver
 * reads the values back with the same extra keys.
 */
package br.org.elmetec.butler.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.org.elmetec.butler.broadcast.AlarmBroadcastReceiver;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;

import java.util.Date;

public class FeedbackAlarm {

    /**
     * Extra keys are prefixed with this class's fully qualified name, and the receiver must look
     * them up through these same constants.
     */
    public static final String EXTRA_ACTION = FeedbackAlarm.class.getName() + ".EXTRA_ACTION";
    public static final String EXTRA_BUNDLE = FeedbackAlarm.class.getName() + ".EXTRA_BUNDLE";
    public static final String EXTRA_PARAM_ID = FeedbackAlarm.class.getName() + ".EXTRA_PARAM_ID";
    /**
     * Action codes stored under EXTRA_ACTION; the receiver compares the received int against these
     * values.
     */
    public static final Integer REMINDER_ALARM_ACTION = 101;
    public static final Integer EXPIRATION_ALARM_ACTION = 102;

    public static void scheduleReminder(long milliseconds, long idFeedback) {
        FeedbackAlarm.scheduleAlarm(milliseconds, idFeedback, REMINDER_ALARM_ACTION);
    }


    private static void scheduleAlarm(long milliseconds, long idFeedback, Integer actionId) {
        scheduleAlarm(milliseconds, idFeedback, actionId, ContextController.getInstance().getContext());
    }

    private static void scheduleAlarm(long milliseconds, long idFeedback, Integer actionId,
            Context context) {
        // Start alarm manager
        Intent i = new Intent(context, AlarmBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ACTION, actionId);
        bundle.putLong(EXTRA_PARAM_ID, idFeedback);
        i.putExtra(EXTRA_BUNDLE, bundle);
        LogButler.print("feedback_alarm",
                "milliseconds:: " + milliseconds + " idFeedback::AlarmID " + idFeedback
                        + " actionId:: " + actionId);
        LogButler.print("feedback_alarm",
                DateUtil.format(new Date(milliseconds), DateUtil.TypeFormatDate.DATE_AND_TIME));
        // The feedback id, cast to int, is the request code. Scheduling again for the same id gets
        // the same PendingIntent with its extras replaced, and setExact on it replaces the earlier
        // alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, (int) idFeedback, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With RTC_WAKEUP, milliseconds is wall-clock epoch time and the alarm wakes the device.
        am.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent);
    }
}
