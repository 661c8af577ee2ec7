package unnamed

import android.view.View

/**
 * One banner of a banner card: its image and what a click on it does (given the view and the
 * caller's screen or click id).
 */
open class BannerModel(
    val id: String,
    val imageUrl: String,
    val type: String,
    val onClick: (View, String) -> Unit,
)
