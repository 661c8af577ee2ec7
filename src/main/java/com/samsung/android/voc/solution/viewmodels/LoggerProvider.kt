/*
 * Supplies a new Logger tagged for the solution list view model.
 */
package com.samsung.android.voc.solution.viewmodels

import unnamed.Logger

object LoggerProvider : Function0<Logger> {
    override fun invoke(): Logger = Logger().apply { setTag("SolutionListViewModel") }
}
