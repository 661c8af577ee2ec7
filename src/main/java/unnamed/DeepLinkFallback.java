package unnamed;

import android.app.Activity;
import android.util.Log;

import com.samsung.android.voc.common.util.Utility;

/**
 * Opens the app's store page for an update when a link is not known to this version (only the
 * member its callers use).
 */
public class DeepLinkFallback {
    public static void openStoreForUpdate(int type, Activity activity, String link) {
        Log.i("DeepLinkFallback", "open the store for link " + link + ", type " + type);
        Utility.deepLinkOpenGalaxyAppsForUpdate(activity);
    }
}
