/*
 * Shows a hidden developer configuration screen. onCreate gets a DevelopConfigViewModel and fills
 * it with addable config categories and four groups read from shared preferences: a push token
 * button, a log switch, a members STG switch and a host switch. It then subscribes to the view
 * model's LiveData streams and renders the page in Compose. A host choice is written back to
 * shared preferences and read as "host_switch" the next time the groups are built. Extra hosts
 * come from a JSON list stored under "customize_host".
 */
package com.samsung.android.voc.club.ui.hidden

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.common.hidden.ConfigGroup
import com.samsung.android.voc.common.hidden.ConfigItem
import com.samsung.android.voc.common.hidden.DevelopConfigViewModel
import com.samsung.android.voc.common.hidden.HiddenMenuItem
import com.samsung.android.voc.common.hidden.ItemAction
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.samsung.android.voc.common.hidden.DevelopModeConfigPage
import com.samsung.android.voc.common.ui.compose.theme.AppRippleTheme
import com.samsung.android.voc.common.ui.compose.theme.AppTheme

class HiddenDevelopModeActivity : AppCompatActivity() {
    companion object {
        const val TAG = "HiddenDevelopModeActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(this, DevelopConfigViewModel.Factory())
            .get(DevelopConfigViewModel::class.java)
        // The data is set before setContent, so the page composes with the groups already in the
        // view model.
        restoreLocalConfigData(vm)
        setupViewModelObserve(vm)
        setContent { MainPage(vm) }
    }

    private fun setupViewModelObserve(vm: DevelopConfigViewModel) {
        vm.configResultLiveData().observe(this) {
            saveCustomConfig(this, it)
        }
        // Button taps arrive here, but only the push token button acts on them.
        vm.buttonLiveData().observe(this) {
            copyPushToken(it)
        }
        // Switch toggles from every group arrive here, and only host switch toggles are handled.
        vm.switchLiveData().observe(this) { item ->
            tryUpdateClubHostConfigState(vm, item)
        }
    }

    private fun tryUpdateClubHostConfigState(
        vm: DevelopConfigViewModel,
        item: ItemAction<Boolean>
    ) {
        // The view model updates the selection in the group, and the chosen name, for example
        // "STG", is saved under the item's prefKey. clubHostConfig reads the "host_switch"
        // preference to decide which host starts checked.
        if (item.groupName == "HOST_SWITCH") {
            vm.updateConfigGroups(item.groupName, item.name)
            SharedPreferencesUtils.saveString(this, item.prefKey, item.name)
        }
    }

    private fun saveCustomConfig(context: Context, custom: List<ConfigItem>) {
    }

    private fun copyPushToken(it: ItemAction<String>) {
        val copyToken = "Push Token"
        // Both the group and the item name must be "Push Token", which matches the ButtonItem
        // built in buildConfigGroupsData.
        if (it.groupName != copyToken || it.name != copyToken) return
        val content = it.data
        // it.data only decides whether copying happens. The copied text is read from
        // CommonConfig.pushNotificationsToken when the button is tapped.
        if (content.isNullOrEmpty()) return
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("token", CommonConfig.pushNotificationsToken)
        clipboard.setPrimaryClip(clipData)
        ToastUtil.toastS(this, getString(R.string.club_copy_success))
    }

    private fun restoreLocalConfigData(vm: DevelopConfigViewModel) {
        // Categories are set before groups, and both are replaced in full on each onCreate.
        vm.setAddConfigCategory(buildAddConfigCategory())
        vm.setConfigGroups(buildConfigGroupsData(this))
    }

    /**
     * Names of the domain fields a user can add, each starting with an empty value.
     */
    private fun buildAddConfigCategory(): List<ConfigItem> {
        return listOf(
            ConfigItem("H5Domain", ""),
            ConfigItem("ApiDomain", ""),
            ConfigItem("PcDomain", ""),
            ConfigItem("Nominate", "")
        )
    }

    /**
     * The groups keep a fixed display order. Switch states default to false, so with no saved
     * preferences every switch shows off.
     */
    private fun buildConfigGroupsData(context: Context): List<ConfigGroup> {
        // The token value is captured when the group is built and is not refreshed afterwards.
        var group = ConfigGroup(
            "Push Token", "Push_Token", listOf(
                HiddenMenuItem.ButtonItem(
                    "Push Token",
                    "Push Token",
                    CommonConfig.pushNotificationsToken,
                    "",
                    "Push_Token"
                )
            )
        )
        var group1 = ConfigGroup("LOG_SWITCH",
            "log_switch",
            listOf(
                HiddenMenuItem.SwitchItem(
                    "LOG_SWITCH", "LOG_SWITCH", "打开网络日志的开关",
                    "", "log_switch",
                    mutableStateOf(
                        SharedPreferencesUtils.getBoolean(
                            context, "log_switch", false
                        )
                    )
                )
            )
        )
        var group2 = ConfigGroup(
            "MEMBERS_STG_SWITCH",
            "members_switch",
            listOf(
                HiddenMenuItem.SwitchItem(
                    "MEMBERS_STG_SWITCH", "MEMBERS_STG_SWITCH", "切换Members_STG环境",
                    "", "members_switch",
                    mutableStateOf(
                        SharedPreferencesUtils.getBoolean(
                            context, "members_switch", false
                        )
                    )
                )
            )
        )
        var group3 = clubHostConfig(context)
        return listOf(group, group1, group2, group3)
    }

    private fun clubHostConfig(context: Context): ConfigGroup {
        // "PRD" is the default, so with no saved choice the PRD item starts checked.
        val config = SharedPreferencesUtils.getString(context, "host_switch", "PRD")
        // Five built-in environments, all with empty URLs.
        val defConfigs = arrayListOf(
            DomainBean(DomainName("PRD"), DomainH5Url(), DomainApiUrl(), DomainPcUrl()),
            DomainBean(DomainName("STG"), DomainH5Url(), DomainApiUrl(), DomainPcUrl()),
            DomainBean(DomainName("GC"), DomainH5Url(), DomainApiUrl(), DomainPcUrl()),
            DomainBean(DomainName("GC2"), DomainH5Url(), DomainApiUrl(), DomainPcUrl()),
            DomainBean(DomainName("GC3"), DomainH5Url(), DomainApiUrl(), DomainPcUrl())
        )
        // user-defined hosts are stored as a JSON list of DomainBean
        var customize = SharedPreferencesUtils.getString(context, "customize_host", "")
        // An empty string is turned into null so that let skips parsing; a value of "" adds no
        // custom hosts.
        if (customize.isNullOrEmpty()) customize = null
        customize?.let {
            // TypeToken keeps the generic element type, so Gson builds DomainBean elements rather
            // than maps.
            val type = object : TypeToken<ArrayList<DomainBean>>() {}.type
            val domainConfigs: ArrayList<DomainBean> = Gson().fromJson(it, type)
            // Custom hosts are appended after the defaults. A custom name that repeats a default
            // gives a second item with the same name, and both start checked when that name is the
            // saved choice.
            defConfigs.addAll(domainConfigs)
        }
        var switchItems = arrayListOf<HiddenMenuItem.SwitchItem>()
        // Each domain becomes a switch, and only a name equal to the saved config starts true.
        // With config "GC", only the GC item is on.
        for (domain in defConfigs) {
            val item = HiddenMenuItem.SwitchItem(
                "HOST_SWITCH",
                domain.name.name,
                "切换环境至${domain.name.name}",
                "",
                "host_switch",
                mutableStateOf(domain.name.name == config)
            )
            switchItems.add(item)
        }
        return ConfigGroup("HOST_SWITCH", "host_switch", switchItems)
    }
}

/**
 * The theme follows the system dark mode unless a value is passed in.
 */
@Composable
private fun MainPage(model: DevelopConfigViewModel, darkTheme: Boolean = isSystemInDarkTheme()) {
        AppTheme(darkTheme = darkTheme) {
                val systemUiController = rememberSystemUiController()
                val background = AppRippleTheme.colors.sepBackgroundColor
                // Tint the status bar to match the page background
                SideEffect {
                        systemUiController.setStatusBarColor(background)
                }
                Surface {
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
        // Hands the view model's groups, addable item list and result LiveData to the shared
        // config page, which reports edits back through the same view model.
        DevelopModeConfigPage(values, model.configGroups(), model, model.configItemList(), model.configResultLiveData())
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopToolbar() {
        TopAppBar(
                title = { Text("Config Core") },
                navigationIcon = {
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                                ToolbarSearch {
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
