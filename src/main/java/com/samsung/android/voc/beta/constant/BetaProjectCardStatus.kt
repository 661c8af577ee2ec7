/*
 * Status values for a beta project card, each mapped to a title string resource; BETA_NONE holds
 * 0, which is not a valid resource id, so its title must not be resolved.
 */
package com.samsung.android.voc.beta.constant

import androidx.annotation.StringRes
import com.samsung.android.voc.R

enum class BetaProjectCardStatus(@StringRes val titleResId: Int) {
    BETA_RECRUITING(R.string.beta_project_status_recruiting),
    BETA_PARTICIPATING(R.string.beta_project_status_participating),
    BETA_WAITING_PARTICIPATE(R.string.beta_project_status_waiting_participate),
    BETA_WAITING_LEAVE(R.string.beta_project_status_waiting_leave),
    BETA_HOLDING(R.string.beta_project_status_holding),
    BETA_CLOSED_RECRUIT(R.string.beta_project_status_ended_recruit),
    BETA_COMPLETE(R.string.beta_project_status_completed),
    BETA_NONE(0);
}
