package unnamed

import androidx.compose.runtime.Composable

/** A screen's composable content, as the compose view takes it. */
fun ComposableBlock(key: Int, content: @Composable () -> Unit, tracked: Boolean): @Composable () -> Unit = content
