package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** A compose state holding an int (a screen's selected position). */
object StateHolders {
    @JvmStatic
    fun create(initial: Int): MutableIntState = mutableIntStateOf(initial)
}
