package com.samsung.android.voc.common.hidden

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.ui.compose.theme.AppTheme
import com.samsung.android.voc.common.ui.compose.widget.ScrollAwareComposeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigSectionTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun sectionShowsItsItemsAndTheButtonSendsItsAction() {
        val buttons = MutableLiveData<ItemAction<String>>()
        val liveData = object : ConfigFieldLiveData {
            override fun switchLiveData() = MutableLiveData<ItemAction<Boolean>>()
            override fun buttonLiveData() = buttons
        }
        val items = listOf(
            HiddenMenuItem.ButtonItem("server", "network", "Server", "stage", "pref_server"),
            HiddenMenuItem.SwitchItem("network", "log", "Logging", "verbose", "pref_log", mutableStateOf(true)),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ScrollAwareComposeView(activity)
        view.setContent { AppTheme(darkTheme = false) { ConfigSection("Developer", menuItems = items, configFieldLiveData = liveData) } }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertEquals(listOf("Developer", "Server", "stage", "Choose", "Logging", "verbose"), texts)

        nodes.first { it.config.getOrNull(SemanticsProperties.Role)?.toString() == "Button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("stage", buttons.value!!.data)
        assertEquals("pref_server", buttons.value!!.prefKey)
    }
}
