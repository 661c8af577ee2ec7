package com.samsung.android.voc.club.ui.hidden

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.samsung.android.voc.club.route.ClubController
import com.samsung.android.voc.club.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class HiddenDevelopModeActivityTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun choosingAHostTurnsTheOtherHostsOffAndIsKept() {
        ClubController.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HiddenDevelopModeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = (content.getChildAt(0) as ViewRootForTest).semanticsOwner
        fun nodes() = root.unmergedRootSemanticsNode.all()
        // each host's switch follows its title
        fun switchOf(host: String) = nodes().dropWhile { it.text() != "切换环境至$host" }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

        assertTrue(nodes().any { it.text() == "Config Core" })
        assertEquals(ToggleableState.On, switchOf("PRD").config[SemanticsProperties.ToggleableState])

        switchOf("STG").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ToggleableState.On, switchOf("STG").config[SemanticsProperties.ToggleableState])
        assertEquals(ToggleableState.Off, switchOf("PRD").config[SemanticsProperties.ToggleableState])
        assertEquals("STG", SharedPreferencesUtils.getString(activity, "host_switch", "PRD"))
    }
}
