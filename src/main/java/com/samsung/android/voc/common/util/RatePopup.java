/*
 * Tracks, for each popup type, whether activity has made that type eligible for a rate prompt, in
 * static state shared across the process. checkStatus sets the mark, isPopupTarget reads it, and
 * nothing here ever clears it.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

public class RatePopup {
    private static Map<PopupType, Boolean> statusMap = new ArrayMap<>();
    private static int newsntipsCount = 0;
    private static int communityCount = 0;

    static {
        for (PopupType item : PopupType.values()) {
            statusMap.put(item, false);
        }
    }

    public static boolean showPopup(@NonNull Context context, PopupType type) {
        return false;
    }

    /** Whether the screens of this type have earned the rate popup (checkStatus marks them). */
    public static boolean isPopupTarget(@NonNull Context context, PopupType type) {
        // An unmarked type, or one missing from the map, reads as false.
        return Boolean.TRUE.equals(statusMap.get(type));
    }

    public static void checkStatus(PopupType type) {
        if (statusMap == null) return;
        switch(type) {
            case COMMUNITY:
                // COMMUNITY and NEWSNTIPS need three calls each: the counter is incremented before
                // the test, so the third call sets the mark. Every other type is marked on its
                // first call.
                if (++communityCount >= 3)
                    statusMap.put(type, true);
                break;
            case NEWSNTIPS:
                if (++newsntipsCount >= 3)
                    statusMap.put(type, true);
                break;
            default:
                statusMap.put(type, true);
                break;
        }
    }

    public enum PopupType {
        FEEDBACK, PERKS, NEWSNTIPS, COMMUNITY, HARDWARE, MEMORY, OPTIMISE, UNINSTALL
    }
}
