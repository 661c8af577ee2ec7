/*
 * Checks that DiagnosticsReminderCheckerAction records the diagnostics reminder answer through
 * ReminderAgreement. The answer starts unanswered and becomes answered after agreeAction, and
 * getCurrentAgreement follows whichever of agreeAction and disagreeAction ran last.
 */
package com.samsung.android.voc.diagnosis.gate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsReminderCheckerActionTest {

    @Test
    public void theReminderAnswerIsStoredAndTheLastChoiceWins() {
        // The application context is set before the action or ReminderAgreement is used.
        ContextProvider.setApplicationContext(RuntimeEnvironment.getApplication());
        DiagnosticsReminderCheckerAction action = new DiagnosticsReminderCheckerAction();
        assertFalse(ReminderAgreement.INSTANCE.isDiagnosticsReminderAgreementAnswered());

        action.agreeAction();
        assertTrue(ReminderAgreement.INSTANCE.isDiagnosticsReminderAgreementAnswered());
        assertTrue(action.getCurrentAgreement());

        // A disagree after an agree replaces it, so the current agreement turns false.
        action.disagreeAction();
        assertFalse(action.getCurrentAgreement());
    }
}
