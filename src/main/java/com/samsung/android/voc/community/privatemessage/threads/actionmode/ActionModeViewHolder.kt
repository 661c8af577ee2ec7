/*
 * Turns a RecyclerView row into a selectable item for an action mode that is shared through
 * ActionModeImpl. A long press outside action mode asks the delegate to start it and selects the
 * pressed row. A tap inside action mode toggles that row's selection; otherwise the tap goes to
 * onClick. The selection is kept in a per-holder LiveData whose observer updates the Checkable.
 * bind must run before unbind, because unbind reads the bound item and removes the observer that
 * bind registered.
 */
package com.samsung.android.voc.community.privatemessage.threads.actionmode

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.data.util.Logger

open class ActionModeViewHolder<T>(
    private val parent: ViewGroup,
    userLayoutRoot: View,
    private val checkable: Checkable,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: ActionModeImpl<T>,
    var onClick: View.OnClickListener? = null
) : RecyclerView.ViewHolder(userLayoutRoot) {

    private val logger by lazy { Logger().also { it.tag = "ActionModeViewHolder" } }

    private val isActionModeLiveData: LiveData<Boolean> = delegate.isActionModeLiveData
    private val isActionMode: Boolean
        get() = delegate.isActionMode

    private val isSelectedLiveData = MutableLiveData<Boolean>()

    private val isSelected: Boolean
        get() {
            return isSelectedLiveData.value ?: false
        }

    private var item: T? = null

    init {
        setUpListeners()
    }

    /**
     * Pushes each selection value into the Checkable, and redraws it when it is also a View.
     */
    private val checkObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            checkable.isChecked = value
            (checkable as? View)?.invalidate()
        }
    }

    private fun setUpListeners() {
        itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Outside action mode the long press is always consumed; inside it, returning
                // false leaves the event unconsumed.
                if (!isActionMode) {
                    if (delegate.startActionMode()) {
                        setSelect(v, true)
                    }
                    // The press is consumed even when the delegate refuses to start action mode,
                    // so nothing is selected in that case.
                    return true
                }

                return false
            }
        })

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isActionMode) {
                    setSelect(v, !isSelected)
                } else {
                    onClick?.onClick(v)
                }
            }
        })
    }

    fun unbind() {
        if (Logger.ENABLED) {
            // When logging is on, this requires an earlier bind, because item is read with !!.
            Log.d(logger.tagInfo, logger.preLog + "unbind :${delegate.itemToId(item!!)}")
        }

        isSelectedLiveData.removeObservers(lifecycleOwner)
    }

    open fun bind(item: T) {
        this.item = item
        delegate.addItem(item)

        if (Logger.ENABLED) {
            Log.d(
                logger.tagInfo,
                logger.preLog + "bind :${delegate.itemToId(item)}, isSelected:${delegate.isSelected(item)}"
            )
        }

        // Seeds the LiveData from the delegate, so a recycled holder shows the new item's state
        // instead of the previous item's.
        isSelectedLiveData.value = delegate.isSelected(item) // sync with delegate
        isSelectedLiveData.observe(lifecycleOwner, checkObserver)

        // The tag lets both click handlers recover the bound item from the clicked view.
        itemView.setTag(R.id.item, item)
    }

    private fun setSelect(v: View, isChecked: Boolean) {
        v.getTag(R.id.item)?.let { setSelect(it as T, isChecked) }
    }

    private fun setSelect(item: T, isChecked: Boolean) {
        // postValue reaches the Checkable on a later main-thread pass, while the delegate is
        // updated right away.
        isSelectedLiveData.postValue(isChecked)
        delegate.setSelected(item, isChecked)
    }
}
