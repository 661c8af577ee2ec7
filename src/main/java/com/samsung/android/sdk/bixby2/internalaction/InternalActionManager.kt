/*
 * Routes internal action ids to a fixed table of three handlers, each keyed by its own actionId,
 * with isInternalAction checking membership before callers delegate.
 */
package com.samsung.android.sdk.bixby2.internalaction

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.bixby2.labs.InteractiveGuideInAppHandler
import com.samsung.android.sdk.bixby2.labs.InteractiveGuideStateHandler
import com.samsung.android.sdk.bixby2.labs.ScreenLayoutHandler

object InternalActionManager {
    private val labsActions = mapOf<String, InternalActionHandler>(
        ScreenLayoutHandler.actionId to ScreenLayoutHandler,
        InteractiveGuideInAppHandler.actionId to InteractiveGuideInAppHandler,
        InteractiveGuideStateHandler.actionId to InteractiveGuideStateHandler,
    )

    fun executeAction(action: String, context: Context?, params: Bundle?): Bundle {
        // The safe call and elvis turn both an unknown id and a null handler result into an empty
        // Bundle.
        return labsActions[action]?.executeAction(context, params) ?: Bundle()
    }

    fun isInternalAction(action: String): Boolean {
        return labsActions.containsKey(action)
    }
}
