/*
 * Shows one avatar preview at a time: a preset image, default text, the saved avatar, the live
 * camera or an edited bitmap. Each branch hides the views that belong to the other states, and all
 * of these changes run inside a delayed transition that uses the given set. Only the camera
 * preview opens the camera, and only once its permission block runs. The other branches close it,
 * and every branch except the preset one clears the list selection. After the branch,
 * checkSaveEnable runs for every state.
 */
package com.samsung.android.community.myprofile

import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PreviewStateObserver<T>(private val fragment: ProfileEditFragment, private val set: TransitionSet) :
    Observer<PreviewState> {

    override fun onChanged(state: PreviewState) {
        if (state == null) {
            return
        }

        // Starting the transition before any visibility change lets the given set animate every
        // view toggled below.
        TransitionManager.beginDelayedTransition(fragment.binding.root as ViewGroup, set)

        when (state) {
            is PreviewState.AvatarPresetShow -> {
                fragment.binding.avatarPresetView.visibility = View.VISIBLE
                fragment.binding.imageCancel.visibility = View.VISIBLE
                fragment.binding.savedImageLayout.visibility = View.GONE
                fragment.binding.avatarDefaultTextLayout.visibility = View.GONE
                fragment.binding.cameraPreview.visibility = View.GONE
                fragment.binding.imageEdit.visibility = View.GONE
                // Clearing the edit image leaves its drawable null, so a later BITMAP_EDIT reloads
                // it from viewModel.capturedImage.
                fragment.binding.imageEdit.setImageBitmap(null)
                fragment.binding.cameraShutterBtn.visibility = View.GONE
                fragment.binding.cameraChangeBtn.visibility = View.GONE
                // thumbnail(0.1f) shows a one-tenth-size version while the full image loads, and
                // DATA caches the fetched source data on disk.
                fragment.glide.load(state.avatar.imageUrl)
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(fragment.binding.avatarPresetView)
                fragment.closeCamera()
            }
            PreviewState.DEFAULT_TEXT -> {
                fragment.binding.avatarDefaultTextLayout.visibility = View.VISIBLE
                fragment.binding.savedImageLayout.visibility = View.GONE
                fragment.binding.imageCancel.visibility = View.GONE
                fragment.binding.avatarPresetView.visibility = View.GONE
                fragment.binding.cameraPreview.visibility = View.GONE
                fragment.binding.imageEdit.visibility = View.GONE
                fragment.binding.imageEdit.setImageBitmap(null)
                fragment.binding.cameraShutterBtn.visibility = View.GONE
                fragment.binding.cameraChangeBtn.visibility = View.GONE
                fragment.clearSelectedItem()
                fragment.closeCamera()
            }
            PreviewState.SAVED_IMAGE -> {
                fragment.binding.savedImageLayout.visibility = View.VISIBLE
                fragment.binding.imageCancel.visibility = View.VISIBLE
                fragment.binding.avatarDefaultTextLayout.visibility = View.GONE
                fragment.binding.avatarPresetView.visibility = View.GONE
                fragment.binding.cameraPreview.visibility = View.GONE
                fragment.binding.imageEdit.visibility = View.GONE
                fragment.binding.imageEdit.setImageBitmap(null)
                fragment.binding.cameraShutterBtn.visibility = View.GONE
                fragment.binding.cameraChangeBtn.visibility = View.GONE
                // The saved view loads the current account avatar from userInfo.avatarUrl instead
                // of a preset.
                fragment.glide.load(fragment.userInfo.avatarUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(fragment.binding.savedImage)
                fragment.clearSelectedItem()
                fragment.closeCamera()
            }
            PreviewState.CAMERA_PREVIEW -> {
                // All view changes and openCamera run only when checkCameraPermission invokes this
                // block, while checkSaveEnable below runs once this call returns, whether or not
                // the block has run.
                fragment.checkCameraPermission {
                    fragment.binding.avatarPresetView.visibility = View.GONE
                    fragment.binding.imageCancel.visibility = View.GONE
                    fragment.binding.cameraPreview.visibility = View.VISIBLE
                    fragment.binding.savedImageLayout.visibility = View.GONE
                    fragment.binding.avatarDefaultTextLayout.visibility = View.GONE
                    fragment.binding.imageEdit.setImageBitmap(null)
                    fragment.binding.cameraShutterBtn.visibility = View.VISIBLE
                    fragment.binding.cameraChangeBtn.visibility = View.VISIBLE
                    fragment.clearSelectedItem()
                    fragment.openCamera()
                }
            }
            PreviewState.BITMAP_EDIT -> {
                fragment.binding.avatarPresetView.visibility = View.GONE
                fragment.binding.imageCancel.visibility = View.VISIBLE
                fragment.binding.cameraPreview.visibility = View.GONE
                fragment.binding.savedImageLayout.visibility = View.GONE
                fragment.binding.avatarDefaultTextLayout.visibility = View.GONE
                // The captured image is restored only if the view is empty, so an image that is
                // already shown is kept.
                if (fragment.binding.imageEdit.drawable == null && fragment.viewModel.capturedImage != null) {
                    fragment.binding.imageEdit.setImageDrawable(fragment.viewModel.capturedImage)
                }
                fragment.binding.imageEdit.visibility = View.VISIBLE
                fragment.binding.cameraChangeBtn.visibility = View.GONE
                fragment.binding.cameraShutterBtn.visibility = View.GONE
                fragment.clearSelectedItem()
                fragment.closeCamera()
            }
        }
        // Save enablement is re-evaluated after each preview state change.
        fragment.checkSaveEnable()
    }
}
