/*
 * Binds a disclaimer screen's views to a GetHelpDisclaimerViewModel and sends user actions back to
 * it. Setters and LiveData change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks match.
 * Two checkboxes write their checked state back into the view model's per-term MutableLiveData
 * through inverse listeners. Four numbered click callbacks become Event values posted to
 * eventState. The view model may be null, in which case clicks and checkbox writes do nothing and
 * bound values fall back to false.
 */
package com.samsung.android.voc.gethelp.common.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.gethelp.common.BR
import com.samsung.android.voc.gethelp.common.R
import com.samsung.android.voc.gethelp.common.disclaimer.Event
import com.samsung.android.voc.gethelp.common.disclaimer.GetHelpDisclaimerViewModel
import com.samsung.android.voc.gethelp.common.disclaimer.GetHelpTerm
import com.samsung.android.voc.gethelp.common.disclaimer.Term
import com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener

open class LayoutGethelpIntroDisclaimerBdBindingImpl : LayoutGethelpIntroDisclaimerBdBinding, OnClickListener.Listener {
    /**
     * Bit map used throughout: 0x1 loading, 0x2 transfer term, 0x4 collect term, 0x8 agree-all
     * state, 0x10 agree-button enable, 0x20 agree-all listener, 0x40 view model, 0x100 full
     * refresh. The initial all-ones value is replaced by invalidateAll in the constructor.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: ScrollView
    /**
     * Runs when the user toggles chkTextPd and copies its checked state into the view model's
     * LiveData for the personal-data-transfer term. It is skipped when no view model is set.
     */
    private val chkTextPdandroidCheckedAttrChanged: InverseBindingListener? = object : InverseBindingListener {

        override fun onChange() {
            val checked = chkTextPd.isChecked
            val introViewModel = mIntroViewModel
            val term = GetHelpTerm.PERSONAL_DATA_TRANSFER
            introViewModel?.let {
                introViewModel.findTermState(term.term).let {
                    it.value = checked
                }
            }
        }
    }

    /**
     * Does the same write-back as the listener above, for chkTextPdc and the personal-data-collect
     * term.
     */
    private val chkTextPdcandroidCheckedAttrChanged: InverseBindingListener? = object : InverseBindingListener {

        override fun onChange() {
            val checked = chkTextPdc.isChecked
            val introViewModel = mIntroViewModel
            val term = GetHelpTerm.PERSONAL_DATA_COLLECT
            introViewModel?.let {
                introViewModel.findTermState(term.term).let {
                    it.value = checked
                }
            }
        }
    }

    /**
     * Click listeners created in the constructor with ids 1 to 4; each forwards to
     * _internalCallbackOnClick with its id.
     */
    private val mCallback2: View.OnClickListener?
    private val mCallback3: View.OnClickListener?
    private val mCallback1: View.OnClickListener?
    private val mCallback4: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, views: Array<View>) : this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 14, sIncludes, sViewsWithIds))

    /**
     * views[0] is the root and 5 is the number of LiveData observation slots used by
     * updateLiveDataRegistration below. In the bindings array, index 0 is the ScrollView root, 1
     * to 9 are views with expressions, and 10 to 13 are the id-only views listed in sViewsWithIds.
     */
    private constructor(bindingComponent: DataBindingComponent?, views: Array<View>, bindings: Array<Any?>) : super(bindingComponent, views[0], 5
        , bindings[6] as LinearLayout?, bindings[7] as Button?, bindings[8] as Button?, bindings[5] as CheckBox?, bindings[3] as CheckBox?, bindings[1] as CheckBox?, bindings[11] as TextView?, bindings[9] as SeslProgressBar?, bindings[13]
            as TextView?, bindings[4] as TextView?, bindings[12] as TextView?, bindings[2] as TextView?, bindings[10] as TextView?) {
        // Clears the tags that mapBindings used to locate these views.
        bottomLayout.setTag(null)
        btnLeft.setTag(null)
        btnRight.setTag(null)
        chkAll.setTag(null)
        chkTextPd.setTag(null)
        chkTextPdc.setTag(null)
        mboundView0 = bindings[0] as ScrollView
        mboundView0.setTag(null)
        progressBar.setTag(null)
        textPdDetail.setTag(null)
        textPdcDetail.setTag(null)
        setRootTag(views)
        // The callbacks are assigned before invalidateAll, so they exist when the first binding
        // pass attaches them.
        mCallback4 = OnClickListener(this, 4)
        mCallback2 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 3)
        mCallback1 = OnClickListener(this, 1)
        // Sets only the 0x100 bit, which every mask in executeBindings includes, so the first pass
        // refreshes every view and attaches all listeners.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x100 alone matches every mask in executeBindings
            // and other pending bits add nothing.
            mDirtyFlags = 0x100
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is set, including bits from LiveData changes not yet applied.
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Returns false for variable ids this layout does not handle, so the caller can tell the
     * variable was not accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.agreeAllClickedListener == variableId) {
            setAgreeAllClickedListener(variable as View.OnClickListener?)
        } else if (BR.introViewModel == variableId) {
            setIntroViewModel(variable as GetHelpDisclaimerViewModel?)
        } else if (BR.term == variableId) {
            setTerm(variable as Term?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setAgreeAllClickedListener(agreeAllClickedListener: View.OnClickListener?) {
        mAgreeAllClickedListener = agreeAllClickedListener
        synchronized(this) {
            // 0x20 only drives the chkAll listener update through mask 0x120.
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(com.samsung.android.voc.gethelp.common.BR.agreeAllClickedListener)
        super.requestRebind()
    }

    override fun setIntroViewModel(introViewModel: GetHelpDisclaimerViewModel?) {
        mIntroViewModel = introViewModel
        synchronized(this) {
            // 64 is 0x40, which is in every view-model mask (0x141, 0x142, 0x144, 0x148, 0x150). A
            // new view model therefore re-reads and re-registers all five LiveData values.
            mDirtyFlags = mDirtyFlags or 64
        }
        notifyPropertyChanged(com.samsung.android.voc.gethelp.common.BR.introViewModel)
        super.requestRebind()
    }

    override fun setTerm(term: Term?) {
        // Stores the term without setting a dirty bit or requesting a rebind. executeBindings
        // never reads mTerm, so this setter changes no view.
        mTerm = term
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 loading,
     * 1 transfer, 2 collect, 3 agree-all, 4 agree button. Unknown slots return false and schedule
     * nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeIntroViewModelLoadingState(`object` as LiveData<Boolean>?, fieldId)
            1 -> return onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm(`object` as MutableLiveData<Boolean>?, fieldId)
            2 -> return onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm(`object` as MutableLiveData<Boolean>?, fieldId)
            3 -> return onChangeIntroViewModelAgreeAllCheckState(`object` as LiveData<Boolean>?, fieldId)
            4 -> return onChangeIntroViewModelAgreeButtonEnable(`object` as LiveData<Boolean>?, fieldId)
        }
        return false
    }

    private fun onChangeIntroViewModelLoadingState(introViewModelLoadingState: LiveData<Boolean>?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all), which is how a LiveData value change arrives, sets
        // the bit. Returning true tells ViewDataBinding that a rebind is needed.
        if (fieldId == com.samsung.android.voc.gethelp.common.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm(introViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == com.samsung.android.voc.gethelp.common.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm(introViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == com.samsung.android.voc.gethelp.common.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeIntroViewModelAgreeAllCheckState(introViewModelAgreeAllCheckState: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == com.samsung.android.voc.gethelp.common.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    private fun onChangeIntroViewModelAgreeButtonEnable(introViewModelAgreeButtonEnable: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == com.samsung.android.voc.gethelp.common.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // The snapshot and the reset happen under the same lock, so a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        var localDirtyFlags: Long = 0
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val agreeAllClickedListener = mAgreeAllClickedListener
        val introViewModel = mIntroViewModel
        // Example: after only setAgreeAllClickedListener, the flags are 0x20. Mask 0x120 matches
        // while 0x142 and the other view-model masks do not, so only chkAll's listener is updated.
        val agreeAllClickedListenerDirty = localDirtyFlags and 0x120L
        val transferTermDirty = localDirtyFlags and 0x142L
        val introViewModelLoadingState: Boolean
        val introViewModelTransferTermChecked: Boolean
        val introViewModelAgreeAllCheckState: Boolean
        val introViewModelAgreeButtonEnable: Boolean
        // 0x15f covers the loading, transfer, agree-all, agree-button, view-model and full-refresh
        // bits. When none are set, the four values default to false but are never applied, since
        // each later use checks the same mask as its read.
        if (localDirtyFlags and 0x15fL != 0L) {
            if (localDirtyFlags and 0x141L != 0L) {
                val loadingState = introViewModel?.loadingState
                // Registers slot 0 so that later changes to loadingState reach onFieldChange; with
                // a null view model, null is registered for the slot.
                updateLiveDataRegistration(0, loadingState)
                // safeUnbox turns a null LiveData or a null value into false.
                introViewModelLoadingState = ViewDataBinding.safeUnbox(loadingState?.value)
            } else {
                introViewModelLoadingState = false
            }
            if (transferTermDirty != 0L) {
                val transferTerm = GetHelpTerm.PERSONAL_DATA_TRANSFER.term
                // The term's LiveData is looked up through findTermState on each pass, so a newly
                // set view model has its own instance observed.
                val transferTermState = introViewModel?.findTermState(transferTerm)
                updateLiveDataRegistration(1, transferTermState)
                introViewModelTransferTermChecked = ViewDataBinding.safeUnbox(transferTermState?.value)
            } else {
                introViewModelTransferTermChecked = false
            }
            if (localDirtyFlags and 0x148L != 0L) {
                val agreeAllCheckState = introViewModel?.agreeAllCheckState
                updateLiveDataRegistration(3, agreeAllCheckState)
                introViewModelAgreeAllCheckState = ViewDataBinding.safeUnbox(agreeAllCheckState?.value)
            } else {
                introViewModelAgreeAllCheckState = false
            }
            if (localDirtyFlags and 0x150L != 0L) {
                val agreeButtonEnable = introViewModel?.agreeButtonEnable
                updateLiveDataRegistration(4, agreeButtonEnable)
                introViewModelAgreeButtonEnable = ViewDataBinding.safeUnbox(agreeButtonEnable?.value)
            } else {
                introViewModelAgreeButtonEnable = false
            }
        } else {
            introViewModelTransferTermChecked = false
            introViewModelAgreeAllCheckState = false
            introViewModelLoadingState = false
            introViewModelAgreeButtonEnable = false
        }
        // Evaluated outside the 0x15f block. Example: a collect-term change sets 0x4, 0x144
        // matches, and only chkTextPdc is rechecked.
        val collectTermDirty = localDirtyFlags and 0x144L
        val introViewModelCollectTermChecked: Boolean
        if (collectTermDirty != 0L) {
            val collectTerm = GetHelpTerm.PERSONAL_DATA_COLLECT.term
            val collectTermState = introViewModel?.findTermState(collectTerm)
            updateLiveDataRegistration(2, collectTermState)
            introViewModelCollectTermChecked = ViewDataBinding.safeUnbox(collectTermState?.value)
        } else {
            introViewModelCollectTermChecked = false
        }
        // One-time wiring on a full refresh attaches the click callbacks, passes each checkbox
        // with its inverse listener to CompoundButtonBindingAdapter.b, and sets the two detail
        // texts from the GetHelpTerm constants.
        if (localDirtyFlags and 0x100L != 0L) {
            btnLeft.setOnClickListener(mCallback3)
            btnRight.setOnClickListener(mCallback4)
            CompoundButtonBindingAdapter.b(chkTextPd, chkTextPdandroidCheckedAttrChanged)
            CompoundButtonBindingAdapter.b(chkTextPdc, chkTextPdcandroidCheckedAttrChanged)
            textPdDetail.setText(GetHelpTerm.PERSONAL_DATA_TRANSFER.term.detailText)
            textPdDetail.setOnClickListener(mCallback2)
            textPdcDetail.setText(GetHelpTerm.PERSONAL_DATA_COLLECT.term.detailText)
            textPdcDetail.setOnClickListener(mCallback1)
        }
        // Example: agreeButtonEnable emitting true sets 0x10, 0x150 matches, and btnRight becomes
        // enabled; no other view is touched.
        if (localDirtyFlags and 0x150L != 0L) {
            btnRight.setEnabled(introViewModelAgreeButtonEnable)
        }
        if (agreeAllClickedListenerDirty != 0L) {
            chkAll.setOnClickListener(agreeAllClickedListener)
        }
        if (localDirtyFlags and 0x148L != 0L) {
            // The agree-all state is pushed one way only. chkAll has no inverse listener, and its
            // clicks go to the listener set by setAgreeAllClickedListener.
            CompoundButtonBindingAdapter.setChecked(chkAll, introViewModelAgreeAllCheckState)
        }
        if (transferTermDirty != 0L) {
            // Reflects the transfer term's LiveData into the checkbox, the reverse direction of
            // chkTextPdandroidCheckedAttrChanged.
            CompoundButtonBindingAdapter.setChecked(chkTextPd, introViewModelTransferTermChecked)
        }
        if (collectTermDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(chkTextPdc, introViewModelCollectTermChecked)
        }
        if (localDirtyFlags and 0x141L != 0L) {
            // A true loading state shows the progress bar. A false state or a null view model
            // hides it with GONE, so it takes no layout space.
            progressBar.setVisibility(if (introViewModelLoadingState) View.VISIBLE else View.GONE)
        }
    }

    /**
     * sourceId is the id given to each OnClickListener in the constructor: 1 textPdcDetail, 2
     * textPdDetail, 3 btnLeft, 4 btnRight. With no view model the click is ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val introViewModel: GetHelpDisclaimerViewModel?
        when (sourceId) {
            1 -> {
                introViewModel = mIntroViewModel
                introViewModel?.let {
                    val term = GetHelpTerm.PERSONAL_DATA_COLLECT.term
                    // The collect term's url, title resource and dynamic-title flag go into a
                    // ShowUrl event for observers of eventState.
                    introViewModel.eventState.value = Event.ShowUrl(term.url, term.nameResId, term.displayDynamicTitle)
                }
            }
            2 -> {
                introViewModel = mIntroViewModel
                introViewModel?.let {
                    val term = GetHelpTerm.PERSONAL_DATA_TRANSFER.term
                    introViewModel.eventState.value = Event.ShowUrl(term.url, term.nameResId, term.displayDynamicTitle)
                }

            }
            3 -> {
                introViewModel = mIntroViewModel
                introViewModel?.let {
                    // Both buttons post an event carrying 0, and observers of eventState decide
                    // what the left and right actions do.
                    introViewModel.eventState.value = Event.LeftClicked(0)
                }
            }
            4 -> {
                introViewModel = mIntroViewModel
                introViewModel?.let {
                    introViewModel.eventState.value = Event.RightClicked(0)
                }
            }
        }
    }

    companion object {
        /**
         * Null because this layout includes no other layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Views that have ids but no expressions, mapped to binding indices 10 to 13 so the
         * constructor can cast them into the binding's fields.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title, 10)
            put(R.id.txt_intro, 11)
            put(R.id.text_pdc_desc, 12)
            put(R.id.text_pd_desc, 13)
        }
    }
}
