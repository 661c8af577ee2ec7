/*
 * Lists the available services in an app picker and opens each one, either by launching its
 * installed app or by showing its web page. onActivityCreated observes the view model's map and
 * then requests it. A null map means the request failed and an empty map means there are no
 * services; both show the empty page. Each bound cell gets a label, a click handler and an icon
 * loaded by Glide, with iconTargets keeping the pending load per icon view. Clicks are logged with
 * the install status before navigating.
 */
package com.samsung.android.voc.app.moreservices

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.FragmentMoreServicesBinding
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import java.util.WeakHashMap

class MoreServicesFragment : BaseGethelpFragment() {

    private lateinit var binding: FragmentMoreServicesBinding

    /**
     * Weak keys let icon views that are no longer referenced drop out of the map without explicit
     * removal.
     */
    private val iconTargets = WeakHashMap<View, CustomTarget<Drawable?>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = getString(R.string.more_services_title)
        updateActionBar()

        binding = FragmentMoreServicesBinding.inflate(inflater, container, false)

        binding.apppickerview.setHasFixedSize(true)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val factory = MoreServicesViewModel.Factory()
        val viewModel = ViewModelProvider(this, factory).get(MoreServicesViewModel::class.java)

        viewModel.serviceAppList.observe(this, Observer {
            it?.let { moreServiceAppList ->
                if (moreServiceAppList.isEmpty()) {
                    showEmptyItemsPage()
                    return@Observer
                }
                val dataList = ArrayList<String>()
                // The map keys (the package name, or the service id when there is none) become the
                // picker's data in the map's order. The bind listener gets the same key back and
                // uses it to look up the item.
                for (serviceId in moreServiceAppList.keys) {
                    dataList.add(serviceId)
                }
                binding.apppickerview.setAppPickerView(7, dataList, 0)
                binding.apppickerview.setOnBindListener { holder, _, serviceId ->
                    val context = holder.itemView.context
                    context?.let { ctx ->
                        iconTargets.remove(holder.appIcon)?.let { Glide.with(ctx).clear(it) }
                        // Whatever the view shows at this point serves as the placeholder and as
                        // the fallback when the download fails.
                        val defaultDrawable = holder.appIcon.drawable
                        moreServiceAppList[serviceId]?.let { moreServicesItem ->
                            holder.appLabel.text = moreServicesItem.serviceName
                            holder.item?.let { itemView ->
                                AccessibilityUtil.setAccessibilityElementTypeToButton(itemView)
                                itemView.contentDescription = moreServicesItem.serviceName
                                itemView.setOnClickListener { startServiceApp(moreServicesItem, ctx) }
                            }
                            // The new target is stored against the icon view so the next bind of
                            // that view can clear it. The DATA strategy caches only the downloaded
                            // source on disk.
                            iconTargets[holder.appIcon] = Glide.with(ctx)
                                .load(moreServicesItem.iconURL)
                                .placeholder(defaultDrawable)
                                .error(defaultDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(object : CustomTarget<Drawable?>() {
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                        holder.appIcon.setImageDrawable(resource)
                                    }

                                    // Clearing leaves the current drawable in place rather than
                                    // blanking the icon.
                                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                                })
                        }
                    }
                }
            } ?: run {
                // Null is what the view model publishes on a request error, so the network error
                // dialog follows the empty page.
                showEmptyItemsPage()
                DialogsCommon.showNetworkErrorDialog(context)
            }

        })
        // The result of this request arrives later through serviceAppList and the observer above.
        viewModel.requestServiceList()
    }

    /**
     * A service without a package name goes straight to its web page. With one, the installed app
     * is launched when the package manager returns a launch intent; otherwise the web page opens.
     * Each branch logs INSTALLED, NOT_INSTALLED or NOT_EXISTED before acting. Exceptions in the
     * launch path are only logged, so a failed launch leaves the user on this list.
     */
    private fun startServiceApp(item: MoreServicesItem, context: Context) {
        item.packageName?.let {
            try {
                val intent = context.packageManager?.getLaunchIntentForPackage(item.packageName)
                if (intent != null) {
                    usabilityLog(item.serviceId, LOGGING_DETAIL_INSTALLED)
                    context.startActivity(intent)
                } else {
                    usabilityLog(item.serviceId, LOGGING_DETAIL_NOT_INSTALLED)
                    goToContentActivity(item.serviceName, item.contentURL)
                }
            } catch (e: Exception) {
                Log.error("more services exception", e)
            }
        } ?: run {
            usabilityLog(item.serviceId, LOGGING_DETAIL_NOT_EXISTED)
            goToContentActivity(item.serviceName, item.contentURL)
        }
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SBS46")
    }

    private fun goToContentActivity(appName: String, appURL: String) {
        Log.debug("serviceName : $appName url : $appURL")
        context?.let { MoreServicesContentActivity.startContentActivity(it, appName, appURL) }
    }

    private fun showEmptyItemsPage() {
        binding.emptyTextView.visibility = View.VISIBLE
        binding.apppickerview.visibility = View.GONE
    }

    /**
     * Records the click as an event on the same page id that onResume logs, with the service id
     * and status packed into a JSON string.
     */
    private fun usabilityLog(serviceId: String, appStatus: String) {
        val logData = JsonObject().apply {
            addProperty("serviceId", serviceId)
            addProperty("appStatus", appStatus)
        }
        UsabilityLogger.eventLog("SBS46", "EBS502", logData.toString())
    }

    companion object {
        private const val LOGGING_DETAIL_INSTALLED = "INSTALLED"
        private const val LOGGING_DETAIL_NOT_INSTALLED = "NOT_INSTALLED"
        private const val LOGGING_DETAIL_NOT_EXISTED = "NOT_EXISTED"
    }
}
