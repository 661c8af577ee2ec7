/*
 * Supplies a new Logger tagged for the solution view model.
 */
package com.samsung.android.voc.solution.viewmodels

import unnamed.Logger

object SolutionLoggerProvider : Function0<Logger> {
    override fun invoke(): Logger = Logger().apply { setTag("SolutionViewModel") }
}
