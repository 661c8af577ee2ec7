package com.samsung.android.sdk.ppmt;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * A service that receives push messages through FCM.
 */
public class PpmtFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            // Only messages with a data payload are handed over.
            Ppmt.messageReceived(getApplicationContext(), remoteMessage.getData(), Ppmt.PUSH_TYPE_FCM);
        }
    }
}
