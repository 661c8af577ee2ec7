// Stand-in for com.samsung.android.sdk.smp.SmpFcmService (the maker's push SDK, not served): the
// Firebase messaging service that an app extends. It hands each message's data to the app's
// messageReceived; no marketing message is shown here (the SDK's own display is not rebuilt).
package com.samsung.android.sdk.smp;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.SmpMessage;

public abstract class SmpFcmService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        messageReceived(new SmpMessage(remoteMessage.getData()));
    }

    public abstract void messageReceived(SmpMessage smpMessage);
}
