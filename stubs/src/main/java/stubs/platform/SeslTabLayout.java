/*
 * Stand-in for the member that the maker's UI fork (SESL) adds to
 * com.google.android.material.tabs.TabLayout (seslSetSubTabStyle, the smaller sub-tab look). The
 * served TabLayout has one look: the call changes nothing.
 */
package stubs.platform;

import com.google.android.material.tabs.TabLayout;

public final class SeslTabLayout {
    private SeslTabLayout() {
    }

    public static void seslSetSubTabStyle(TabLayout tabLayout) {
    }
}
