/* Stand-in for Google Cloud Messaging (play-services-gcm, served by no registry here): the members the oldest main
 * page calls. It is Google's push service, not rebuilt: no push service answers here, so registering fails as it
 * does on a device without one. */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** Asks the push service for this app's registration id for the given senders. */
    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
