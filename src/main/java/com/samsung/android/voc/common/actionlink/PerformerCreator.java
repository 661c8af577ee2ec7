package com.samsung.android.voc.common.actionlink;

import com.samsung.android.voc.common.actionperformer.Performer;

/**
 * The functional interface which is used to supply a performer.
 */

@FunctionalInterface
public interface PerformerCreator {
    /**
     * Takes no arguments, so any data a performer needs must be captured when the creator is
     * built.
     */
    Performer create();
}
