/*
 * Builds a Performer on demand; ActionLink stores one for each link.
 */
package com.samsung.android.voc.actionlink;

import com.samsung.android.voc.common.actionperformer.Performer;

@FunctionalInterface
public interface PerformerCreator {
    Performer create();
}
