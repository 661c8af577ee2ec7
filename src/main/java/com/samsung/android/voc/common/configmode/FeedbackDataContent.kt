package com.samsung.android.voc.common.configmode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The feedback data sent with a report: one row per key with its value (a missing map shows no rows). */
@Composable
fun FeedbackDataContent(meta: Map<String, String?>?) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        items(meta?.entries?.toList() ?: emptyList()) { (key, value) ->
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                Text(text = key, style = MaterialTheme.typography.titleSmall)
                Text(text = value ?: "", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
