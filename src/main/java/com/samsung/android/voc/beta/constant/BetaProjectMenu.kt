/*
 * Menu entries for a beta project screen, each with a title string, an icon drawable and the
 * Compose Color used for the icon. The colors are written as 32-bit ARGB hex literals, where the
 * leading ff means full alpha.
 */
package com.samsung.android.voc.beta.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.samsung.android.voc.R

enum class BetaProjectMenu(@StringRes val menuTitle: Int, @DrawableRes val menuImage: Int, val menuImageColor: Color) {
    NOTICE(R.string.beta_project_notice, R.drawable.beta_notice, Color(0xffe65b17)),
    DOWNLOAD_FROM_STORE(R.string.beta_project_download_from_store, R.drawable.beta_download, Color(0xff387aff)),
    UPDATE_LATEST_VERSION(R.string.beta_project_update_version, R.drawable.beta_updating, Color(0xff65c23b)),
    SEND_FEEDBACK(R.string.beta_project_feedback, R.drawable.beta_feedback, Color(0xfffdbe4e)),
    COMMUNITY(R.string.beta_project_community, R.drawable.beta_community, Color(0xff9876df))
}
