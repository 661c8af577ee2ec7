package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device's delivery of a broadcast to a receiver the app registered: a broadcast still queued
 * for a receiver that the app unregistered before it ran is dropped (finished unread), as a
 * device's receiver dispatcher forgets an unregistered receiver. Robolectric hands it over anyway
 * (the Wi-Fi check, scanning as it starts and again as it resumes, got the second scan's broadcast
 * after the first result had unregistered it, and ended in "Receiver not registered").
 */
@Implements(BroadcastReceiver.class)
public class DeviceBroadcastReceiver extends ShadowBroadcastReceiver {
    @RealObject private BroadcastReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        if (shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(registered -> registered.broadcastReceiver == receiver)) {
            super.onReceive(context, intent, abort);
        } else if (receiver.getPendingResult() != null) {
            receiver.getPendingResult().finish();
        }
    }
}
