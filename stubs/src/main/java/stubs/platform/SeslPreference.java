/*
 * Stand-in for the member that the maker's UI fork (SESL) adds to androidx.preference.Preference
 * (seslSetSubheaderRoundedBackground: which corners of the row are drawn rounded). The served
 * Preference has no such member and can't take new ones, so callers hand the preference here. The
 * served preference list draws plain rows, so the corners change nothing.
 */
package stubs.platform;

import androidx.preference.Preference;

public final class SeslPreference {
    private SeslPreference() {
    }

    public static void seslSetSubheaderRoundedBackground(Preference preference, int corners) {
    }
}
