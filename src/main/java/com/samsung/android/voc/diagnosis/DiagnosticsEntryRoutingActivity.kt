/*
 * Routes each incoming intent, at creation and on every later delivery, by launching a
 * lifecycle-scoped coroutine that calls routeDiagnostics, cancelling any earlier routing job
 * first.
 */
package com.samsung.android.voc.diagnosis

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiagnosticsEntryRoutingActivity : ComponentActivity() {

    @JvmField
    var routingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        routingJob?.cancel()

        routingJob = lifecycleScope.launch {
            routeDiagnostics(this@DiagnosticsEntryRoutingActivity, intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Stored so later getIntent calls return this intent, not the one that first started the
        // activity.
        setIntent(intent)
        // Cancelling first stops an earlier intent's routing from finishing after this newer one.
        routingJob?.cancel()

        routingJob = lifecycleScope.launch {
            routeDiagnostics(this@DiagnosticsEntryRoutingActivity, intent)
        }
    }


    companion object {
        const val NO_FLAGS = 0
    }
}
