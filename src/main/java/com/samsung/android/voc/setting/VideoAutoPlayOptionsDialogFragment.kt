/*
 * Shows a dialog with three rows for choosing the video auto-play option, and saves the choice
 * through VideoAutoPlayOptions only when OK is pressed. onCreateDialog inflates the layout and
 * registers each row in radioMap through setUpItemClick. setUpSelectedItem must run after that,
 * because it checks the row for the current option by looking it up in radioMap. selectedOption
 * holds the pending choice and survives recreation through the instance-state Bundle.
 */
package com.samsung.android.voc.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.databinding.DialogVideoAutoPlayBinding
import com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding

class VideoAutoPlayOptionsDialogFragment : DialogFragment() {
    companion object {
        private const val KEY_SELECTED_OPTION = "selected_option"

        fun show(activity: AppCompatActivity) {
            activity.supportFragmentManager.let { manager ->
                if (manager.findFragmentByTag("VideoAutoPlayOptionsDialogFragment") == null) {
                    VideoAutoPlayOptionsDialogFragment().show(manager, "VideoAutoPlayOptionsDialogFragment")
                }
            }
        }
    }

    private lateinit var binding: DialogVideoAutoPlayBinding
    private val radioMap = mutableMapOf<Int, RadioButton>()
    /**
     * Must stay within 0..2, because the OK handler uses it as an index into itemTitles().
     */
    private var selectedOption = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_video_auto_play, null, false)
        binding.titles = itemTitles()

        setUpItemClick()
        setUpSelectedItem(savedInstanceState)

        return AlertDialog.Builder(requireActivity())
                .setView(binding.root)
                .setTitle(R.string.setting_video_auto_play)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    eventLog("SBS41", "EBS357")
                }
                .setPositiveButton(R.string.ok) { _, _ ->
                    eventLog("SBS41", "EBS354", itemTitles()[selectedOption])
                    VideoAutoPlayOptions.setVideoAutoPlay(selectedOption)
                }
                .create()
    }

    private fun setUpSelectedItem(savedState: Bundle?) {
        // A value restored from saved state takes priority over the stored preference. An option
        // with no row in radioMap checks nothing but is still kept.
        val option = savedState?.getInt(KEY_SELECTED_OPTION)
                ?: VideoAutoPlayOptions.getVideoAutoPlaySync()
        radioMap[option]?.isChecked = true
        selectedOption = option
    }

    // Options: 0 = never, 1 = Wi-Fi only, 2 = Wi-Fi or mobile data
    private fun setUpItemClick() {
        setUpOnClick(binding.never, 0)
        setUpOnClick(binding.wifiOnly, 1)
        setUpOnClick(binding.wifiOrMobile, 2)
    }

    private fun setUpOnClick(itemBinding: DialogVideoAutoPlayItemBinding, option: Int) {
        radioMap[option] = itemBinding.radio
        itemBinding.itemRoot.setOnClickListener {
            // Every row is unchecked first so that only the clicked row stays checked.
            radioMap.values.forEach { it.isChecked = false }
            itemBinding.radio.isChecked = true
            // The value comes from the clicked view's id, not from the option argument. Any id
            // other than never or wifi_or_mobile is treated as 1.
            selectedOption = when(it.id) {
                R.id.never -> 0
                R.id.wifi_or_mobile -> 2
                else -> 1
            }
        }
    }

    /**
     * The list order matches the option values, so selectedOption 2 logs the Wi-Fi or mobile
     * title.
     */
    private fun itemTitles(): List<String> = listOf(R.string.setting_video_auto_never,
            R.string.setting_video_auto_wifi_only,
            R.string.setting_video_auto_wifi_or_mobile).map { getString(it) }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_SELECTED_OPTION, selectedOption)
    }
}
