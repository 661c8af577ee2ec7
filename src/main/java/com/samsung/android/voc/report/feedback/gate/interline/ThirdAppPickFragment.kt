/*
 * Shows the installed apps in a RecyclerView, filters them by the search box, and returns the one
 * the user picks to the hosting activity. Data comes from ThirdAppHelper into onRefresh, which
 * fills the view model's full list. Search text switches the view model between that list and a
 * search list, and the mIsShowSearchData flag decides which of the two reaches the adapter. A
 * selection arrives through mThirdAppSelected, becomes the activity's RESULT_OK intent, and
 * finishes the activity. The helper stays registered from onCreateView to onDestroyView.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.voc.report.databinding.ReportFragmentThirdAppPickBinding
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfoAdapter
import com.samsung.android.voc.report.feedback.gate.interline.utils.ThirdAppHelper

/**
 * The list of installed apps to pick the one a report is about; the pick is returned to the
 * caller as "TAG_THIRD_APP_INFO".
 */
class ThirdAppPickFragment : Fragment(), ThirdAppHelper.OnThirdAppInfoListener {
    private lateinit var binding: ReportFragmentThirdAppPickBinding
    /**
     * Obtained from ViewModelProvider(this), so it outlives view recreation; the same instance is
     * given to the adapter.
     */
    private lateinit var viewModel: ThirdAppPickViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReportFragmentThirdAppPickBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[ThirdAppPickViewModel::class.java]
        val adapter = ThirdAppInfoAdapter(viewModel, object : DiffUtil.ItemCallback<ThirdAppInfo>() {
            // Rows are the same app when their package names match, and their contents are the
            // same when the ThirdAppInfo objects are equal. This lets the adapter redraw only the
            // rows that changed.
            override fun areItemsTheSame(oldItem: ThirdAppInfo, newItem: ThirdAppInfo) = oldItem.packageName == newItem.packageName
            override fun areContentsTheSame(oldItem: ThirdAppInfo, newItem: ThirdAppInfo) = oldItem == newItem
        })
        binding.rvThirdApp.layoutManager = LinearLayoutManager(context)
        binding.rvThirdApp.adapter = adapter
        // Feeds a list to the adapter and shows the empty tip for a null or empty list; for
        // example, a search with no matches hides every row and shows the tip.
        val show = { list: List<ThirdAppInfo>? ->
            adapter.submitList(list)
            binding.tvEmptyTip.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Each list observer pushes only while its mode is active, so a late update to the hidden
        // list cannot replace what is shown; a null flag counts as the full-list mode.
        viewModel.mDataAll.observe(viewLifecycleOwner) { if (viewModel.mIsShowSearchData.value != true) show(it) }
        viewModel.mDataSearch.observe(viewLifecycleOwner) { if (viewModel.mIsShowSearchData.value == true) show(it) }
        // On a mode switch, shows whichever list is now current, even if that list itself has not
        // changed.
        viewModel.mIsShowSearchData.observe(viewLifecycleOwner) { show(if (it) viewModel.mDataSearch.value else viewModel.mDataAll.value) }
        viewModel.mThirdAppSelected.observe(viewLifecycleOwner) {
            activity?.run {
                // Sends the chosen app back under TAG_THIRD_APP_INFO and closes the picker.
                setResult(Activity.RESULT_OK, Intent().putExtra("TAG_THIRD_APP_INFO", it))
                finish()
            }
        }
        binding.etSearchThirdApp.setCustomWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box returns to the full list instead of searching for an empty
                // string.
                if (s.isNullOrEmpty()) viewModel.showAllData() else viewModel.searchSpecialApp(s.toString())
            }
        })
        // Registers before the data request, so the helper already has this listener when it calls
        // onRefresh.
        ThirdAppHelper.register(this)
        viewModel.getThirdAppInfo()
        return binding.root
    }

    override fun onRefresh(data: List<ThirdAppInfo>) {
        // Uses LiveData setValue, so this must run on the main thread. It replaces the full list,
        // which reaches the adapter only while not searching.
        viewModel.mDataAll.value = data
    }

    override fun onDestroyView() {
        // Stops onRefresh calls once the view is gone; the next onCreateView registers again.
        ThirdAppHelper.unRegister(this)
        super.onDestroyView()
    }
}
