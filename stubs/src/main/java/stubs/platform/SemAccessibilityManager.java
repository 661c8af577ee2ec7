/*
 * Stand-in for AccessibilityManager.semIsScreenReaderEnabled(), a member the maker's framework adds
 * to android.view.accessibility.AccessibilityManager (android-all has none, and a platform class
 * can't take new members, so callers hand the manager here). A screen reader turns on touch
 * exploration, so it answers from that.
 */
package stubs.platform;

import android.view.accessibility.AccessibilityManager;

public final class SemAccessibilityManager {
    private SemAccessibilityManager() {
    }

    public static boolean semIsScreenReaderEnabled(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }
}
