/*
 * Stand-in for MarginLayoutParams.semSetMarginsRelative, a member the maker's framework adds to
 * android.view.ViewGroup.MarginLayoutParams (a platform class can't take new members, so callers
 * hand the params here). Sets the start, top, end and bottom margins.
 */
package stubs.platform;

import android.view.ViewGroup;

public final class SemMarginLayoutParams {
    private SemMarginLayoutParams() {
    }

    public static void semSetMarginsRelative(ViewGroup.MarginLayoutParams params, int start, int top, int end,
            int bottom) {
        params.setMarginStart(start);
        params.topMargin = top;
        params.setMarginEnd(end);
        params.bottomMargin = bottom;
    }
}
