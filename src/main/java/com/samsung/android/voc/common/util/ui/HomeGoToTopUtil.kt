package com.samsung.android.voc.common.util.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout

/**
 * Go-to-top button of a home tab: shown while the scroll view can scroll up, scrolls it back to
 * the top on click. isScrollView tells a ScrollView from a NestedScrollView; screenId names the
 * screen the button belongs to.
 */
class HomeGoToTopUtil @JvmOverloads constructor(
    private val goToTop: View,
    private val appBar: View?,
    private val scrollView: View,
    private val isScrollView: Boolean,
    val screenId: String = ""
) : DefaultLifecycleObserver {

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        goToTop.visibility = if (scrollView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    init {
        goToTop.setOnClickListener { goToTopNow(true, false) }
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    fun goToTopNow(smoothScroll: Boolean, expandAppBar: Boolean) {
        if (smoothScroll) {
            if (isScrollView) (scrollView as ScrollView).smoothScrollTo(0, 0)
            else (scrollView as NestedScrollView).smoothScrollTo(0, 0)
        } else {
            scrollView.scrollTo(0, 0)
        }
        if (expandAppBar) (appBar as? AppBarLayout)?.setExpanded(true, smoothScroll)
    }

    fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        goToTop.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }
}
