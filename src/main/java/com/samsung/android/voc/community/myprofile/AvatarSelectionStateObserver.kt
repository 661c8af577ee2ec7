/*
 * Mirrors the avatar selection between ProfileEditFragment's short and full avatar grids and swaps
 * which grid is visible each time the avatar selection state changes. Each change first starts an
 * AutoTransition on the fragment's root. It then copies the selected position from the grid being
 * left to the grid being shown, and flips the visibility of the grids, the nickname error text and
 * the arEmoji button. It reads the fragment's lateinit binding and both adapters, so it must
 * receive values only after ProfileEditFragment.initView has created them. Only positions below
 * SPAN_COUNT - 1 are carried across, because both grids show those avatars at the same index.
 */
package com.samsung.android.voc.community.myprofile

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.samsung.android.voc.common.util.MLog

class AvatarSelectionStateObserver(
    private val fragment: ProfileEditFragment
) : Observer<AvatarSelectionState> {

    /**
     * A null value does nothing; any state other than SIMPLE or FULL still starts the transition
     * but changes no view.
     */
    override fun onChanged(value: AvatarSelectionState?) {
        value?.let { state ->
            with(fragment) {
                // The transition must begin before the visibility changes below, so that those
                // changes are captured and animated.
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup,
                    AutoTransition().addListener(object : Transition.TransitionListener {
                        override fun onTransitionEnd(transition: Transition?) {
                            // Once the full grid has finished appearing, the soft keyboard is
                            // hidden; the SIMPLE case leaves the keyboard alone.
                            if (state == AvatarSelectionState.FULL) {
                                view?.let {
                                    hideKeyboard(it.context, it)
                                }
                            }
                        }

                        override fun onTransitionResume(transition: Transition?) {}
                        override fun onTransitionPause(transition: Transition?) {}
                        override fun onTransitionCancel(transition: Transition?) {}
                        override fun onTransitionStart(transition: Transition?) {}
                    }))

                when (state) {
                    AvatarSelectionState.SIMPLE -> {
                        // With SPAN_COUNT 5 the short grid shows avatars 0 to 3 and a More item at
                        // 4. A full-grid selection of 2 is copied over, while one of 7 falls to
                        // the else branch.
                        if (fullAvatarListAdapter.selectedItemPosition < ProfileEditFragment.SPAN_COUNT - 1) {
                            if (simpleAvatarListAdapter.bindingList.size > fullAvatarListAdapter.selectedItemPosition) {
                                simpleAvatarListAdapter.changeSelectedItem(fullAvatarListAdapter.selectedItemPosition)
                            } else if (simpleAvatarListAdapter.bindingList.size == 0) {
                                // An empty short list has no rows to mark yet, so only the
                                // position is stored.
                                simpleAvatarListAdapter.selectedItemPosition =
                                    fullAvatarListAdapter.selectedItemPosition
                            } else {
                                // Reached when the short list has items but too few to hold the
                                // position.
                                MLog.error("can't see this log")
                            }
                        } else {
                            // The selection lies outside the avatars the short grid shows, so its
                            // mark is hidden and the position is reset to -1.
                            simpleAvatarListAdapter.selectedItemBinding?.selected?.run {
                                visibility = View.GONE
                            }
                            simpleAvatarListAdapter.selectedItemPosition = -1
                        }
                        with(binding) {
                            avatarSelectionSimple.visibility = View.VISIBLE
                            // Restores the arEmoji button that the FULL case hides, depending on
                            // whether the profile maker is supported.
                            setAREmojiButtonVisibility()
                            avatarSelectionFull.visibility = View.GONE
                            // The error text that FULL hides comes back unless the nickname state
                            // is LocalNormal.
                            nicknameErrorText.visibility =
                                if (viewModel.nicknameState.value is NicknameState.LocalNormal) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                        }
                    }
                    AvatarSelectionState.FULL -> {
                        // Same carry-over in the other direction. A short-grid position of 4 or
                        // more, such as the More item, leaves the full grid's selection as it is.
                        if (simpleAvatarListAdapter.selectedItemPosition < ProfileEditFragment.SPAN_COUNT - 1) {
                            if (fullAvatarListAdapter.bindingList.size > simpleAvatarListAdapter.selectedItemPosition) {
                                fullAvatarListAdapter.changeSelectedItem(simpleAvatarListAdapter.selectedItemPosition)
                            } else if (fullAvatarListAdapter.bindingList.size == 0) {
                                fullAvatarListAdapter.selectedItemPosition =
                                    simpleAvatarListAdapter.selectedItemPosition
                            } else {
                                MLog.error("can't see this log")
                            }
                        }

                        binding.apply {
                            avatarSelectionSimple.visibility = View.GONE
                            avatarSelectionFull.visibility = View.VISIBLE
                            nicknameErrorText.visibility = View.GONE
                            arEmoji.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
