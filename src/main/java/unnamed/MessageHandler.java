package unnamed;

import com.samsung.android.voc.app.smp.SmpDataManager;

/** Hands a push message's body to the app's push data handling, stamped with the time it arrived. */
public final class MessageHandler {
    private MessageHandler() {
    }

    public static void handle(String message) {
        SmpDataManager.messageReceived(message, System.currentTimeMillis());
    }
}
