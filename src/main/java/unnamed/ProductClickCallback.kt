package unnamed

import android.view.View

/** Click action of a product card: the clicked view and the product's id. */
typealias ProductClickCallback = (View, Long) -> Unit
