package unnamed;

import android.net.Uri;

import com.samsung.android.voc.common.actionlink.ActionUri;

/**
 * Checks an outside web link (http/https) that names one of the app's action links by its
 * authority and path (only the member its callers use).
 */
public class ActionLinkValidator {
    public static boolean isValidLink(String link) {
        String scheme = Uri.parse(link).getScheme();
        return ("http".equals(scheme) || "https".equals(scheme)) && ActionUri.isDefinedDeepLink(link);
    }
}
