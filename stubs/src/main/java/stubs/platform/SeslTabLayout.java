/*
 * Stand-in for the member that the maker's UI fork (SESL) adds to
 * com.google.android.material.tabs.TabLayout (seslSetSubTabStyle, the smaller sub-tab look; seslSetSubText,
 * a second line under a tab's title). The served TabLayout has one look: the style call changes
 * nothing; the sub text is shown as a second line of the tab's text.
 */
package stubs.platform;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

public final class SeslTabLayout {
    private SeslTabLayout() {
    }

    public static void seslSetSubTabStyle(TabLayout tabLayout) {
    }

    /** The tab's title (kept in its tag on the first call) over the sub text. */
    public static void seslSetSubText(TabLayout.Tab tab, CharSequence subText) {
        CharSequence title = tab.getTag() instanceof CharSequence ? (CharSequence) tab.getTag() : tab.getText();
        tab.setTag(title);
        tab.setText(TextUtils.isEmpty(subText) ? title : TextUtils.concat(title, "\n", subText));
    }
}
