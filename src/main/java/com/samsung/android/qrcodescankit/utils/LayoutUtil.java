/*
 * Rewrites ConstraintLayout.LayoutParams anchors using side codes 1 to 7, which constraintSideName
 * names LEFT, RIGHT, TOP, BOTTOM, BASELINE, START and END. setConstraint ties one side of the view
 * to a side of the parent (0, PARENT_ID) and unsets the other anchor for that side with -1
 * (UNSET). It throws when the two sides lie on different axes. constrainTopAndBottom calls it
 * twice to pin both vertical edges, and clearMargins zeroes the margins.
 */
package com.samsung.android.qrcodescankit.utils;

import androidx.constraintlayout.widget.ConstraintLayout;

import stubs.platform.SemMarginLayoutParams;

public class LayoutUtil {

    /**
     * Only the start side's anchors change; an unknown start code returns with lp untouched.
     */
    public static void setConstraint(ConstraintLayout.LayoutParams lp, int start, int end) {
        switch (start) {
            case 1:
                if (end != 1) {
                    if (end != 2) {
                        // Example: LEFT to TOP, codes 1 and 3, throws with the message LEFT to TOP
                        // undefined.
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    // Example: (1, 2) sets leftToRight to the parent and unsets leftToLeft,
                    // placing the view's left edge at the parent's right edge.
                    lp.leftToLeft = -1;
                    lp.leftToRight = 0;
                    return;
                }
                lp.leftToLeft = 0;
                lp.leftToRight = -1;
                return;
            case 2:
                if (end != 1) {
                    if (end != 2) {
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    lp.rightToLeft = -1;
                    lp.rightToRight = 0;
                    return;
                }
                lp.rightToLeft = 0;
                lp.rightToRight = -1;
                return;
            case 3:
                if (end != 3) {
                    if (end != 4) {
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    // Top and bottom anchors also unset baselineToBaseline, so the new vertical
                    // link is not paired with a baseline one.
                    lp.topToTop = -1;
                    lp.topToBottom = 0;
                    lp.baselineToBaseline = -1;
                    return;
                }
                lp.topToTop = 0;
                lp.topToBottom = -1;
                lp.baselineToBaseline = -1;
                return;
            case 4:
                if (end != 3) {
                    if (end != 4) {
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    lp.bottomToTop = -1;
                    lp.bottomToBottom = 0;
                    lp.baselineToBaseline = -1;
                    return;
                }
                lp.bottomToTop = 0;
                lp.bottomToBottom = -1;
                lp.baselineToBaseline = -1;
                return;
            case 5:
                // Baseline pairs only with baseline, and it unsets all four top and bottom anchors
                // before linking.
                if (end != 5) {
                    throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                }
                lp.topToTop = -1;
                lp.topToBottom = -1;
                lp.bottomToTop = -1;
                lp.bottomToBottom = -1;
                lp.baselineToBaseline = 0;
                return;
            case 6:
                if (end != 6) {
                    if (end != 7) {
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    // START and END mirror LEFT and RIGHT using the layout-direction-aware fields,
                    // e.g. (6, 7) ties the view's start to the parent's end.
                    lp.startToStart = -1;
                    lp.startToEnd = 0;
                    return;
                }
                lp.startToStart = 0;
                lp.startToEnd = -1;
                return;
            case 7:
                if (end != 6) {
                    if (end != 7) {
                        throw new IllegalArgumentException(constraintSideName(start) + " to " + constraintSideName(end) + " undefined");
                    }
                    lp.endToStart = -1;
                    lp.endToEnd = 0;
                    return;
                }
                lp.endToStart = 0;
                lp.endToEnd = -1;
                return;
            default:
                return;
        }
    }

    public static void clearMargins(ConstraintLayout.LayoutParams lp) {
        // After the relative call with all zeros, left and right are also set to 0 directly.
        SemMarginLayoutParams.semSetMarginsRelative(lp, 0, 0, 0, 0);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
    }

    /**
     * Feeds the exception text in setConstraint; codes outside 1 to 7 give UNDEFINED.
     */
    public static String constraintSideName(int side) {
        switch (side) {
            case 1:
                return "LEFT";
            case 2:
                return "RIGHT";
            case 3:
                return "TOP";
            case 4:
                return "BOTTOM";
            case 5:
                return "BASELINE";
            case 6:
                return "START";
            case 7:
                return "END";
            default:
                return "UNDEFINED";
        }
    }

    /**
     * With both edges on the parent and the default bias, the view centres vertically; any
     * baseline link is unset as a side effect.
     */
    public static void constrainTopAndBottom(ConstraintLayout.LayoutParams container) {
        setConstraint(container, 3, 3);
        setConstraint(container, 4, 4);
    }
}
