/*
 * App bar layout that keeps its state code across saved state and configuration changes.
 * onSaveInstanceState wraps the superclass state and stateInfo.state in a Bundle.
 * onRestoreInstanceState applies the saved code at once and also keeps it in pendingState. The
 * next onConfigurationChanged applies it a second time and clears it.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import unnamed.AppBarDelayedAction
import unnamed.BaseAppBarLayout

class OneUiAppBarLayout(context: Context, attrs: AttributeSet?) : BaseAppBarLayout(
    context, attrs
) {
    // state restored in onRestoreInstanceState, applied again on the next configuration change
    private var pendingState : Int? = null

    // android.view.View
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if(pendingState != null) {
            // pendingState is cleared after every configuration change, set or not, so a restored
            // value is applied again at most once.
            setAppBarState(pendingState!!)
        }
        pendingState = null
    }

    // android.view.View
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val appBarState = state.getInt(KEY_APP_BAR_STATE)
            // The superclass gets back its own nested state, not the Bundle built by
            // onSaveInstanceState.
            super.onRestoreInstanceState(state.getParcelable<Parcelable?>(KEY_SUPER_STATE))
            setAppBarState(appBarState)
            pendingState = appBarState
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    // android.view.View
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putInt(KEY_APP_BAR_STATE, stateInfo.state)
        }
        return bundle
    }

    fun setAppBarState(state: Int) {
        when (state) {
            // Code 1 calls setExpanded with true and code 2 with false; both pass false and true
            // as the other two arguments.
            1 -> {
                setExpanded(true, false, true)
            }

            2 -> {
                setExpanded(false, false, true)
            }

            4, 6 -> {
                // Codes 4 and 6 collapse first, then post AppBarDelayedAction after 100 ms with
                // the state read before collapsing. Any other code does nothing.
                val originalState = stateInfo.state
                setExpanded(false)
                postDelayed(AppBarDelayedAction(this, originalState, 10), 100)
            }

            else -> {}
        }
    }

    companion object {
        private const val KEY_SUPER_STATE = "key_super_state"
        private const val KEY_APP_BAR_STATE = "key_app_bar_state"
    }
}
