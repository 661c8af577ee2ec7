/*
 * Forwards each event-log callback from the concierge SA manager, unchanged, to the app's
 * usability logger as category, action and label.
 */
package com.samsung.android.voc.concierge.sa;

import br.org.elmetec.butler.conciergeinterface.sa.IConciergeSAEventListener;

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class IConciergeSAEventListenerImpl implements IConciergeSAEventListener {
    @Override
    public void eventLog(String category, String action, String label) {
        UsabilityLogger.eventLog(category, action, label);
    }
}
