package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A screen's on/off state that its compose content reads (the tier benefit's app bar expanded or not). */
object FlagStates {
    fun of(value: Boolean): MutableState<Boolean> = mutableStateOf(value)
}
