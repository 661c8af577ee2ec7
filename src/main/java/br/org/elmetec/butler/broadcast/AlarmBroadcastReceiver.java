/*
 * Receives the alarm broadcast, unpacks the action code and feedback id that FeedbackAlarm packed
 * into a nested Bundle, and starts the reminder work in AlarmService.
 */
package br.org.elmetec.butler.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.org.elmetec.butler.alarmmanager.FeedbackAlarm;
import br.org.elmetec.butler.service.AlarmService;
import br.org.elmetec.butler.util.LogButler;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogButler.print("AlarmBroadcastReceiver", "onReceive::AlarmBroadcastReceiver");
        Bundle bundle = intent.getBundleExtra(FeedbackAlarm.EXTRA_BUNDLE);
        if (bundle != null) {
            // -999 and -9999 mark a missing extra, so an intent lacking either value is dropped.
            // Only the reminder action is dispatched, and any other code does nothing.
            int action = bundle.getInt(FeedbackAlarm.EXTRA_ACTION, -999);
            long idFeedback = bundle.getLong(FeedbackAlarm.EXTRA_PARAM_ID, -9999);

            if (action != -999 && idFeedback != -9999) {
                if (action == FeedbackAlarm.REMINDER_ALARM_ACTION) {
                    AlarmService.startActionReminder(idFeedback);
                }
            }
        }
    }
}
