/*
 * Frequency choices, each holding the string resource ID used for its label.
 */
package com.samsung.android.voc.feedback.askandreport;

import com.samsung.android.voc.R;

public enum Frequency {
    NONE(R.string.frequency_need_to_choose),
    ONCE(R.string.once),
    ALWAYS(R.string.often),
    SOMETIMES(R.string.sometimes);

    private final int resourceId;

    Frequency(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Scans values() in declaration order. Any ordinal outside 0 to 3, such as -1 or 4, returns
     * NONE instead of throwing.
     */
    public static Frequency fromOrdinal(int ordinal) {
        for (Frequency f : Frequency.values()) {
            if (f.ordinal() == ordinal) {
                return f;
            }
        }
        return NONE;
    }
}
