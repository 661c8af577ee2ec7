package com.samsung.android.voc.diagnosis.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.material.appbar.AppBarLayout

import unnamed.ScrollableGlassEffectManager

/** The page's list: one row per status the page has a provider for, with its title and description. */
@Composable
fun SettingsStatusList(
    animationManager: ScrollableGlassEffectManager,
    appbarLayout: AppBarLayout?,
    activity: SettingsStatusReportActivity,
) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        items(activity.statusProviders.keys.toList()) { status ->
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                Text(text = stringResource(status.titleResId), style = MaterialTheme.typography.titleSmall)
                Text(text = stringResource(status.descriptionResId), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The page's floating button: what it does stands in no file (its caller hands it only the glass effect and the app bar), so it shows none. */
@Composable
fun SettingsStatusFab(animationManager: ScrollableGlassEffectManager, appbarLayout: AppBarLayout?) {
}
