package com.samsung.android.voc.club.ui.hidden

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.samsung.android.voc.club.R
import com.samsung.android.voc.common.hidden.DevelopConfigViewModel
import com.samsung.android.voc.common.hidden.DevelopModeConfigPage
import com.samsung.android.voc.common.ui.compose.theme.AppRippleTheme
import com.samsung.android.voc.common.ui.compose.theme.AppTheme

/**
 * darkTheme defaults to the system setting.
 */
@Composable
private fun MainPage(model: DevelopConfigViewModel, darkTheme: Boolean = isSystemInDarkTheme()) {
        AppTheme(darkTheme = darkTheme) {
                val systemUiController = rememberSystemUiController()
                // Read inside AppTheme, so the color follows the chosen darkTheme. SideEffect
                // reapplies it after each recomposition, for example when the theme changes.
                val background = AppRippleTheme.colors.sepBackgroundColor
                // Tint the status bar to match the page background
                SideEffect {
                        systemUiController.setStatusBarColor(background)
                }
                Surface {
                        // The Scaffold's inner padding goes to the config page so its content
                        // starts below the top bar.
                        Scaffold(
                                topBar = { TopToolbar() }
                        ) { paddings ->
                                Content(model, paddings)
                        }
                }
        }
}

@Composable
private fun Content(model: DevelopConfigViewModel, values: PaddingValues = PaddingValues(0.dp)) {
        DevelopModeConfigPage(values, model.configGroups(), model, model.configItemList(), model.configResultLiveData())
}

@Composable
private fun TopToolbar() {
        TopAppBar(
                title = { Text("Config Core") },
                navigationIcon = {
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                                // Forced left-to-right so the search icon keeps the same placement
                                // in right-to-left locales.
                                ToolbarSearch {
                                        // Color.Unspecified draws the drawable in its own colors
                                        // instead of the toolbar's content tint.
                                        Icon(
                                                painterResource(R.drawable.app_ic_ab_search),
                                                contentDescription = "icon",
                                                tint = Color.Unspecified,
                                        )
                                }
                        }
                }
        )
}
