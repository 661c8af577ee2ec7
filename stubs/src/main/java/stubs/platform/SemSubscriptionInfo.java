/*
 * Stand-in for SubscriptionInfo.semGetProfileClass, a member the maker's framework adds to
 * android.telephony.SubscriptionInfo (a platform class can't take new members, so callers hand the
 * info here). Answers the platform's own profile class (2 = operational).
 */
package stubs.platform;

import android.telephony.SubscriptionInfo;

public final class SemSubscriptionInfo {
    private SemSubscriptionInfo() {
    }

    public static int semGetProfileClass(SubscriptionInfo info) {
        return info.getProfileClass();
    }
}
