/*
 * Stand-in for View.semSetHoverPopupType, a member the maker's framework adds to android.view.View
 * (android-all has none, and a platform class can't take new members, so callers hand the view
 * here). Type 1 is the tooltip popup: the platform's own tooltip shows the view's content
 * description on hover; other types (none, user-defined widgets) set no tooltip.
 * View.semSetRoundedCorners (the fork's rounded window corners, turned off with 0 while a page
 * fills the screen): a plain device draws no rounded corners, so it changes nothing, and
 * semGetRoundedCorners answers 0 (none); nor does it paint their colour (semSetRoundedCornerColor).
 */
package stubs.platform;

import android.view.View;

public final class SemView {
    private SemView() {
    }

    public static void semSetHoverPopupType(View view, int type) {
        view.setTooltipText(type == 1 ? view.getContentDescription() : null);
    }

    public static void semSetRoundedCorners(View view, int corners) {
    }

    public static void semSetRoundedCornerColor(View view, int corners, int color) {
    }

    public static int semGetRoundedCorners(View view) {
        return 0;
    }
}
