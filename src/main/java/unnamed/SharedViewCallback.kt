package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/** A view's accessibility callback, shared by the lists that install it; [kind] is its merged class's form. */
class SharedViewCallback(val kind: Int) : AccessibilityDelegateCompat()

/** Installs the callback on the view. */
fun installViewCallback(view: View, callback: SharedViewCallback) = ViewCompat.setAccessibilityDelegate(view, callback)
