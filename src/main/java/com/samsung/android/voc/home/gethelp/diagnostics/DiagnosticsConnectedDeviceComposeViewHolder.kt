/*
 * Hosts the connected-device diagnostics Compose content inside a list item and ties it to the
 * window's lifecycle. A ConnectedDeviceViewModel scoped to the given owner is built on first use.
 * Once the item view is attached and has a lifecycle owner, a coroutine loads the connected
 * device, then records that lifecycle. From then on, an observer forwards each resume to the view
 * model, but only while the item is attached. bind() sets the Compose content, tied to the
 * enclosing NestedScrollView.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import android.app.Application
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ComposeViewHolder
import unnamed.ConnectedDeviceRepository
import unnamed.ConnectedDeviceViewModel
import unnamed.DiUsabilityLogger
import unnamed.DiagnosticsContent
import unnamed.ProductDataManager
import unnamed.Surface
import unnamed.wrapView

class DiagnosticsConnectedDeviceComposeViewHolder(
    private val scrollView: NestedScrollView,
    composeView: ComposeView,
    owner: ViewModelStoreOwner,
    application: Application,
    isDefaultDevice: LiveData<Boolean>,
    productDataManager: ProductDataManager,
    diUsabilityLogger: DiUsabilityLogger,
) : ComposeViewHolder(composeView) {
    /**
     * Built on first access through a factory that passes in the constructor dependencies;
     * ViewModelProvider returns the instance already stored in owner if there is one. NONE means
     * the lazy init is not synchronized.
     */
    private val viewModel: ConnectedDeviceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <T: ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ConnectedDeviceViewModel(
                    application,
                    repository = ConnectedDeviceRepository.create(),
                    isDefaultDevice = isDefaultDevice,
                    productDataManager = productDataManager,
                    diUsabilityLogger = diUsabilityLogger,
                ) as T
            }
        }).get(ConnectedDeviceViewModel::class.java)
    }

    /**
     * Stays null until the load coroutine sets it. Until then the attach and detach callbacks
     * below do nothing.
     */
    private var resumeLifecycle: Lifecycle? = null

    /**
     * Adding this to a lifecycle that is already resumed delivers onResume at once, so each
     * re-attach also calls onScreenResumed.
     */
    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            viewModel.onScreenResumed()
        }
    }

    init {
        // The composition is disposed only when the view tree lifecycle is destroyed, not on each
        // detach, so recycling detaches keep the content.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Keeps the resume observer registered only while the item is attached, once
        // resumeLifecycle is known.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                resumeLifecycle?.addObserver(resumeObserver)
            }

            override fun onViewDetachedFromWindow(view: View) {
                resumeLifecycle?.removeObserver(resumeObserver)
            }
        })
        // A lifecycle owner can be looked up only from an attached view. Otherwise this waits for
        // the first attach.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            ViewTreeLifecycleOwner.get(itemView)?.apply {
                lifecycleScope.launch {
                    viewModel.loadConnectedDevice()
                    // Set only after the load call returns, so resume forwarding starts after the
                    // first load.
                    resumeLifecycle = lifecycle
                    // The view may have detached during the load. In that case the attach listener
                    // adds the observer later instead.
                    if (ViewCompat.isAttachedToWindow(itemView)) {
                        lifecycle.addObserver(resumeObserver)
                    }
                }
            }
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removes itself so the load runs only on the first attach.
                    itemView.removeOnAttachStateChangeListener(this)
                    ViewTreeLifecycleOwner.get(view)?.apply {
                        lifecycleScope.launch {
                            viewModel.loadConnectedDevice()
                            resumeLifecycle = lifecycle
                            if (ViewCompat.isAttachedToWindow(itemView)) {
                                lifecycle.addObserver(resumeObserver)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(view: View) {
                }
            })
        }
    }

    /**
     * Each call replaces the content, wrapping DiagnosticsContent in a Surface.
     */
    override fun bind() {
        composeView.setContent {
            Surface {
                DiagnosticsContent(modifier = Modifier.wrapView(nestedScrollView = scrollView), viewModel = viewModel)
            }
        }
    }
}
