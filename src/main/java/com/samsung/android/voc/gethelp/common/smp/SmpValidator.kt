/*
 * Checks an incoming push payload by passing it along a chain of validators linked through `next`.
 * Each validator judges one concern, such as intro completion, account guid match, reward keys or
 * message type, and does not call its successor itself. `MessageValidator` is the only one that
 * walks the chain, so the `next` links must be set before it runs. The callback is used only to
 * hand off a message that the chain has claimed.
 */
package com.samsung.android.voc.gethelp.common.smp

import android.text.TextUtils
import com.samsung.android.voc.common.Callback
import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.dataprovider.DataProvider
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import org.json.JSONException
import org.json.JSONObject

/**
 * Chain of Responsibility pattern 사용하여 SMP Message의 유효성을 체크합니다.
 */
internal abstract class SmpValidator {
    /**
     * 다음 Validation 대상
     */
    var next: SmpValidator? = null

    /**
     * Smp Message의 Validity를 Check 합니다.
     * @param data smp data
     * @param callback Push Block을 요청할 경우를 대비한 콜백입니다.
     * @return 성공하면 true를 반환하지만 실패할 경우에 마지막에 도달하거나 중간 과정에서 Validity가 에러일 경우 false를 반환합니다.
     */
    @Throws(JSONException::class)
    abstract fun validate(data: JSONObject, callback: Callback<String>, id: String, accountData: AccountData?): Boolean

    /**
     * Fails until the intro is complete, whatever the payload holds.
     */
    class IntroCheckValidator : SmpValidator() {
        override fun validate(data: JSONObject, callback: Callback<String>, id: String, accountData: AccountData?): Boolean {
            CommonData.getInstance()
            if (!ConfigUtils.isIntroComplete(ContextProvider.context)) {
                return false
            }
            return true
        }
    }

    /**
     * A payload without a "guid" key passes. A payload with one passes only when an account exists
     * and its guid matches.
     */
    class GuidValidator : SmpValidator() {
        @Throws(JSONException::class)
        override fun validate(data: JSONObject, callback: Callback<String>, id: String, accountData: AccountData?): Boolean {
            return if (data.has("guid")) {
                // The guid value must be a JSON string, or the cast throws.
                val drSmpGuid: String = data.get("guid") as String
                if (accountData == null) { // 계정 없이 푸시가 온 경우.
                    SCareLog.i(TAG, "Samsung Account Guid is null")
                    false
                } else if (!TextUtils.equals(drSmpGuid, accountData.guid)) {
                    SCareLog.i(TAG, "Samsung Account Guid is not matched")
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
    }

    /**
     * Checks nothing itself and acts only as the head of the chain.
     */
    class MessageValidator : SmpValidator() {
        @Throws(JSONException::class)
        override fun validate(data: JSONObject, callback: Callback<String>, pushId: String, accountData: AccountData?): Boolean {
            // Starts at `next`, so this validator is skipped. For head -> A -> B -> C, if B
            // returns false, C never runs and the result is false.
            var validator: SmpValidator? = next
            while (validator != null) {
                if (!validator.validate(data, callback, pushId, accountData)) {
                    return false
                }
                // An empty chain, with `next` null, returns true at once.
                validator = validator.next
            }
            return true
        }
    }

    /**
     * Any payload whose key is "rewards" is stopped. Support only changes which line is logged.
     */
    class RewardValidator : SmpValidator() {
        @Throws(JSONException::class)
        override fun validate(data: JSONObject, callback: Callback<String>, pushId: String, accountData: AccountData?): Boolean {
            val key: Any? = if (data.has("key")) data.get("key") else null
            // The comparison uses `equals` on `Any?`, so a non-string key never matches and
            // passes.
            if (key == "rewards") {
                // Rewards count as supported only when the supply is set, it returns true, and the
                // account is not a Med account.
                if (DataProvider.rewardsSupply?.get() == true
                    && !SecUtilityWrapper.isMedAccount()) {
                    SCareLog.i(TAG, "Call rewards handlePushMessage")
                } else {
                    SCareLog.i(TAG, "rewards is not supported")
                }
                return false // Push를 보여주지 않는다.
            }
            return true
        }
    }

    /**
     * A "notice" or "message" type is passed to the callback with the push id. The false result
     * means the message was handled here, not that it is invalid.
     */
    class MsgTypeValidator : SmpValidator() {
        @Throws(JSONException::class)
        override fun validate(data: JSONObject, callback: Callback<String>, pushId: String, accountData: AccountData?): Boolean {
            val type: Any? = if (data.has("type")) data.get("type") else null
            if ("notice" == type || "message" == type) {
                callback.onResult(pushId)
                return false
            }
            return true
        }
    }

    /**
     * Tag shared by the log lines of every nested validator.
     */
    companion object {
        private val TAG: String = "SmpNotiManager"
    }
}
