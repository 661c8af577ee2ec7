/*
 * Maps each app shortcut to the action link it opens. The link is fixed per constant and read
 * through the public actionLink field.
 */
package com.samsung.android.voc;

import com.samsung.android.voc.actionlink.ActionLink;

public enum AppShortCut {
    FEEDBACK_GATE(ActionLink.GATE),
    FEEDBACK_ASK(ActionLink.GATE_ASK),
    FEEDBACK_ERROR(ActionLink.GATE_ERROR),
    DIAGNOSIS_GATE(ActionLink.DIAGNOSIS_GATE_ACTIVITY),
    FAQ(ActionLink.CATEGORIES),
    DIAGNOSIS_QUICK_CHECKS(ActionLink.DIAGNOSIS_QUICK_CHECKS_ACTIVITY);

    public final ActionLink actionLink;

    AppShortCut(ActionLink actionLink) {
        this.actionLink = actionLink;
    }
}
