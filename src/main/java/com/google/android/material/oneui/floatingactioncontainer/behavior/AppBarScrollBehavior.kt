/*
 * Abstract coordinator behavior that links its child view to any AppBarLayout in the same
 * CoordinatorLayout. The layout asks layoutDependsOn which siblings the child depends on, then
 * calls onDependentViewChanged each time one of those siblings moves or resizes.
 */
package com.google.android.material.oneui.floatingactioncontainer.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarScrollBehavior<T : View> : CoordinatorLayout.Behavior<T> {

    private val childRect : Rect

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        childRect = Rect()
    }

    final override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    final override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        // Returning true tells CoordinatorLayout that the child's size or position changed; both
        // overrides are final, so subclasses cannot widen the dependency beyond AppBarLayout.
        if (dependency is AppBarLayout) {
            return true
        }
        return false
    }

}
