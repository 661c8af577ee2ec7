/*
 * Hosts HomeGetHelpFragment in a FragmentActivity, with WATCH_DIAG switched on and a watch paired
 * through WearableDevicePickerTest.connectAWatch. It reads the Compose card through its semantics
 * tree: nodes collects every unmerged semantics node under the card's ComposeView, and texts
 * gathers their Text values. waitFor pumps the looper until a condition holds or 30 seconds of
 * wall time pass. The test clicks the clickable node whose subtree shows the watch name and checks
 * that GateActivity is started for that device.
 */
package com.samsung.android.voc.diagnosis.entry

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.samsung.android.voc.app.home.HomeGetHelpFragment
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.sec.android.voc.router.ScRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The GetHelp page's connected device card lists the watch the wearable manager app reports; a tap opens its diagnostics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WearableDiagnosisCardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val configuration = ConfigurationDataManager::class.java.getDeclaredField("mConfigurationData").apply { isAccessible = true }
    /**
     * Read when the test instance is built. JUnit builds a fresh instance for each test, so this
     * is the configuration from before that test.
     */
    private val configurationBefore = configuration.get(ConfigurationDataManager.getInstance())

    @After
    fun restoreTheConfiguration() {
        // the configuration is one a process
        configuration.set(ConfigurationDataManager.getInstance(), configurationBefore)
    }

    /**
     * Returns the node followed by all its descendants, depth first in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The first child of a ComposeView is the Compose root that implements ViewRootForTest. The
     * unmerged tree is used so that text inside a clickable row stays a node of its own.
     */
    private fun nodes(card: ComposeView) =
        (card.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()

    /**
     * getOrNull gives null for nodes without text, and orEmpty makes those nodes add nothing.
     */
    private fun texts(card: ComposeView) =
        nodes(card).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun waitFor(condition: () -> Boolean) {
        // Each round advances the looper 100 ms and sleeps 20 ms of real time. The condition is
        // checked once more after the loop, so the assertion reports the final state.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("not within 30 s", condition())
    }

    @Test
    fun theCardListsTheConnectedWatchAndItsTapOpensTheDiagnosticsHomeForIt() {
        // The server's configuration turns watch diagnostics on.
        configuration.set(ConfigurationDataManager.getInstance(), Gson().fromJson("{\"features\":[\"WATCH_DIAG\"]}", ConfigurationData::class.java))
        WearableDevicePickerTest.connectAWatch()
        ScRouter.init(app)
        CommonData.getInstance().setSecondaryIntroChecked(true)

        // visible() attaches the window, without which card.isShown cannot become true.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // commitNow adds the fragment synchronously, so the card can be looked up on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeGetHelpFragment()).commitNow()
        val card = activity.findViewById<ComposeView>(com.samsung.android.voc.app.R.id.wearable_diagnosis_card)
        waitFor { card.isShown && texts(card).contains("My watch") }
        assertTrue(texts(card).toString(), texts(card).contains(app.getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_connedted_device_diagnostics)))

        // The click handler sits on an ancestor of the "My watch" text node, so this picks the
        // first clickable node whose subtree contains that text. Its OnClick action is then
        // invoked directly.
        nodes(card).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.all().any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "My watch" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        waitFor {
            // The elvis chain keeps the first intent found, trying the activity's queue and then
            // the application's.
            started = started ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started != null
        }

        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started!!.component!!.className)
        val device = started!!.extras!!.getParcelable<WearableDevice>("WearableDevice")
        assertNotNull(device)
        assertEquals("watch-1", device!!.deviceId)
        // On this path the "referer" is "SGH1", unlike the "SDN1" of the device picker path.
        assertEquals("SGH1", started!!.getStringExtra("referer"))
    }
}
