package unnamed;

import android.content.Context;

/**
 * Holds the corner helper of a rounded layout (only the members its callers use): a
 * RoundedClipHelper with the platform's rounded-corner radius of 26dp.
 */
public class ClipDelegate {
    public final Object clipHelper;

    public ClipDelegate(Context context) {
        clipHelper = new RoundedClipHelper(context, (int) (26 * context.getResources().getDisplayMetrics().density));
    }
}
