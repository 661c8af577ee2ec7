/*
 * Switches the avatar picker between a compact list and a full list, carrying the selected
 * position from the list being left to the one being shown. Each change animates through a delayed
 * auto transition on the fragment's root. The two adapters on the fragment hold the selected
 * positions. Entering the full list hides the keyboard once its transition ends. The simple view
 * shows the nickname error text only when the nickname state is not LocalNormal, and the full view
 * always hides it.
 */
package com.samsung.android.community.myprofile

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.samsung.android.voc.common.util.MLog

class AvatarSelectionObserver(private val fragment: ProfileEditFragment) :
    Observer<AvatarSelectionState> {
    override fun onChanged(state: AvatarSelectionState) {
        if (state == null) {
            return
        }

        // The transition has to begin before the visibility changes below, so that it records the
        // starting layout and animates those changes.
        TransitionManager.beginDelayedTransition(
            fragment.binding.root as ViewGroup,
            AutoTransition().addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {

                }

                override fun onTransitionEnd(transition: Transition?) {
                    // The listener captures the state of this change, so only a switch to FULL
                    // hides the keyboard, and only after its transition finishes.
                    if (state == AvatarSelectionState.FULL) {
                        fragment.view?.let {
                            fragment.hideKeyboard(it.context, it)
                        }
                    }
                }

                override fun onTransitionCancel(transition: Transition?) {

                }

                override fun onTransitionPause(transition: Transition?) {

                }

                override fun onTransitionResume(transition: Transition?) {

                }
            })
        )

        when (state) {
            AvatarSelectionState.SIMPLE -> {
                // A selection beyond the simple list's visible items cannot be shown there, so it is cleared
                if (fragment.fullAvatarListAdapter.selectedItemPosition >= (ProfileEditFragment.SPAN_COUNT - 1)) {
                    // This hides the selection marker on the simple list's bound item and resets
                    // its position to -1.
                    fragment.simpleAvatarListAdapter.selectedItemBinding?.selected?.visibility = View.GONE
                    fragment.simpleAvatarListAdapter.selectedItemPosition = -1
                }
                else if (fragment.simpleAvatarListAdapter.bindingList.size > fragment.fullAvatarListAdapter.selectedItemPosition) {
                    fragment.simpleAvatarListAdapter.changeSelectedItem(fragment.fullAvatarListAdapter.selectedItemPosition)
                }
                else if (fragment.simpleAvatarListAdapter.bindingList.size == 0) {
                    // When the simple list has no bindings yet, only the position is copied and no
                    // binding is touched.
                    fragment.simpleAvatarListAdapter.selectedItemPosition = fragment.fullAvatarListAdapter.selectedItemPosition
                }
                else {
                    MLog.error("can't see this log")
                }
                fragment.binding.avatarSelectionSimple.visibility = View.VISIBLE
                fragment.binding.avatarSelectionFull.visibility = View.GONE
                // The error text reappears only in the simple view, and only when the nickname is
                // not in the LocalNormal state.
                if (fragment.viewModel.nicknameState.value is NicknameState.LocalNormal) {
                    fragment.binding.nicknameErrorText.visibility = View.GONE
                } else {
                    fragment.binding.nicknameErrorText.visibility = View.VISIBLE
                }
            }
            AvatarSelectionState.FULL -> {
                // Only positions below SPAN_COUNT - 1 carry over, so a simple-list selection of -1
                // also passes and is copied as well.
                if (fragment.simpleAvatarListAdapter.selectedItemPosition < (ProfileEditFragment.SPAN_COUNT - 1)) {
                    if (fragment.fullAvatarListAdapter.bindingList.size > fragment.simpleAvatarListAdapter.selectedItemPosition) {
                        fragment.fullAvatarListAdapter.changeSelectedItem(fragment.simpleAvatarListAdapter.selectedItemPosition)
                    }
                    else if (fragment.fullAvatarListAdapter.bindingList.size == 0) {
                        fragment.fullAvatarListAdapter.selectedItemPosition = fragment.simpleAvatarListAdapter.selectedItemPosition
                    }
                    else {
                        MLog.error("can't see this log")
                    }
                }
                fragment.binding.avatarSelectionSimple.visibility = View.GONE
                fragment.binding.avatarSelectionFull.visibility = View.VISIBLE
                // The full view always hides the nickname error text, whatever the nickname state
                // is.
                fragment.binding.nicknameErrorText.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
