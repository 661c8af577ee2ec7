/*
 * Declares an empty class, BTController, which has no members or behaviour.
 */
package com.samsung.android.voc.diagnosis.wearable.buds

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BTController
