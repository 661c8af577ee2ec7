/*
 * Holds the terms list, tracks which terms are checked, and publishes through LiveData whether
 * every term with attribute "M" is checked. changeTermsAgreeStatus updates one term and then
 * recomputes that flag. userTermsAcceptance splits the list into checked and unchecked ID strings
 * and sends both to RewardsRequestManager.
 */
package com.samsung.android.rewards.ui.terms

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp

class TermsViewModel : ViewModel() {

    /**
     * Must be assigned before any other member is used, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTermsList: List<GetTermsInfoResp.Term.Detail>
    private val mIsMandatoryAgreedLiveData = MutableLiveData<Boolean>()

    fun userTermsAcceptance(context: Context): LiveData<Any> {
        // A new LiveData is made on each call and receives either the success payload or the
        // ErrorResponse, so observers must check the value's type.
        val resultLiveData = MutableLiveData<Any>()
        val allTermsValue = getTermsResult()
        val manager = RewardsRequestManager.getInstance(context)
        manager.userTermsAcceptance(context, object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(any: Any) {
                resultLiveData.value = any
            }

            override fun onFail(errorResponse: ErrorResponse) {
                resultLiveData.value = errorResponse
            }
        }, allTermsValue[0], allTermsValue[1])

        return resultLiveData
    }

    fun mandatoryAgreedLiveData(): LiveData<Boolean> {
        return mIsMandatoryAgreedLiveData
    }

    fun changeTermsAgreeStatus(changeTermsId: String, isCheck: Boolean) {
        for (term in mTermsList) {
            // Only the first term with a matching ID changes; an unknown ID changes nothing, but
            // the flag is still re-emitted.
            if (TextUtils.equals(changeTermsId, term.id)) {
                term.checked = isCheck
                break
            }
        }
        checkMandatoryAgreed()
    }

    fun checkMandatoryAgreed() {
        for (term in mTermsList) {
            // Attribute is 'M'. Pass only if all is checked
            if (TextUtils.equals("M", term.attribute)) {
                if (!term.checked) {
                    mIsMandatoryAgreedLiveData.value = false
                    return
                }
            }
        }
        // Also reached when no term has attribute "M" or the list is empty.
        mIsMandatoryAgreedLiveData.value = true
    }

    fun getTermsResult(): ArrayList<String> {
        val agreeList = ArrayList<String>()
        val optionalAgreeList = ArrayList<String>()
        val result = ArrayList<String>()
        for (term in mTermsList) {
            if (term.checked) {
                agreeList.add(term.id)
            } else {
                optionalAgreeList.add(term.id)
            }
        }
        // Index 0 holds the checked IDs and index 1 the unchecked ones: A checked, B unchecked and
        // C checked gives ["A,C", "B"].
        result.add(0,TextUtils.join(",", agreeList))
        result.add(1, TextUtils.join(",", optionalAgreeList))

        return result
    }
}
