/*
 * Shows the map of strings passed in the intent extra "data" through the composable
 * FeedbackDataContent.
 */
package com.samsung.android.voc.common.configmode

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

@Suppress("UNCHECKED_CAST")
class FeedbackDataViewerActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a map, becomes null instead of throwing.
        val meta = intent.getSerializableExtra("data") as? Map<String, String?>
        setContent {
            FeedbackDataContent(meta)
        }
    }
}
