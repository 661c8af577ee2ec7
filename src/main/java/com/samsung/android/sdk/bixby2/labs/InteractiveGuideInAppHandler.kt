/*
 * Builds the user-guide payload for an internal action: it loads a guide JSON document and an
 * operand resource set, then for each step rule with ruleSpecVersion 2 or higher adds looked-up
 * strings beside the resource-name properties of its steps and layout matchers. The two update
 * helpers mutate the parsed JSON in place and append to one shared failure list, which
 * executeAction then attaches to the root as the validation result. The serialized root is
 * returned in a Bundle under userGuideData; a null context or any exception yields an empty string
 * instead.
 */
package com.samsung.android.sdk.bixby2.labs

import android.content.Context
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.samsung.android.sdk.bixby2.LogUtil
import com.samsung.android.sdk.bixby2.internalaction.InternalActionHandler
import com.samsung.android.sdk.bixby2.labs.data.FailureCause
import com.samsung.android.sdk.bixby2.labs.data.FailureType
import com.samsung.android.sdk.bixby2.labs.data.OperandResource
import com.samsung.android.sdk.bixby2.labs.data.toJson
import com.samsung.android.sdk.bixby2.labs.util.getGuideContentString
import com.samsung.android.sdk.bixby2.labs.util.getInteractiveUserGuide
import com.samsung.android.sdk.bixby2.labs.util.getMatchOperandString
import com.samsung.android.sdk.bixby2.labs.util.getOperandResources

object InteractiveGuideInAppHandler : InternalActionHandler {

    override val actionId = "bixby_getUserGuide"
    private const val TAG = "InteractiveGuideInAppHandler"
    private const val KEY_RULE_SPEC_VERSION = "ruleSpecVersion"
    private const val KEY_STEP_RULES = "stepRules"
    private const val KEY_STEPS = "steps"
    private const val KEY_LAYOUT_MATCHERS = "layoutMatchers"
    private const val KEY_GUIDE_CONTENT_RESOURCE_NAME = "guideContentResourceName"
    private const val KEY_MATCH_OPERAND_RESOURCE_NAME = "matchOperandResourceName"
    private const val KEY_GUIDE_CONTENT = "guideContent"
    private const val KEY_MATCH_OPERAND = "matchOperand"
    private const val KEY_VALIDATION_RESULT = "validationResult"
    private const val KEY_USER_GUIDE_DATA = "userGuideData"

    // Update JSON property with actual value from resource file
    private fun updateGuideContent(
        guideRule: JsonObject,
        context: Context,
        failureCases: MutableList<FailureCause>
    ) {
        // A rule without the resource-name key is skipped and records no failure; only a lookup
        // that returns null is recorded, and the rule then keeps no guideContent property.
        if (!guideRule.has(KEY_GUIDE_CONTENT_RESOURCE_NAME)) return
        val resourceName = guideRule.get(KEY_GUIDE_CONTENT_RESOURCE_NAME).asString
        // get guide content string from resource name
        // if failed to get guide content, add failure case into failure list
        getGuideContentString(context, resourceName)?.let {
            guideRule.addProperty(KEY_GUIDE_CONTENT, it)
        } ?: run {
            failureCases.add(FailureCause(FailureType.MISSING_GUIDE_CONTENT_RESOURCE, resourceName))
        }
    }

    /**
     * Same pattern as the guide-content update, but the lookup also takes the operand resources,
     * which executeAction loads once and reuses for every matcher.
     */
    private fun updateMatchOperand(
        matchRule: JsonObject,
        context: Context,
        operandResources: OperandResource,
        failureCases: MutableList<FailureCause>
    ) {
        if (!matchRule.has(KEY_MATCH_OPERAND_RESOURCE_NAME)) return
        val resourceName = matchRule.get(KEY_MATCH_OPERAND_RESOURCE_NAME).asString
        // get match operand key string from resource name
        // if failed to get match operand key string, add failure case into failure list
        getMatchOperandString(context, operandResources, resourceName)?.let {
            matchRule.asJsonObject.addProperty(KEY_MATCH_OPERAND, it)
        } ?: run {
            failureCases.add(FailureCause(FailureType.MISSING_MATCH_OPERAND_RESOURCE, resourceName))
        }
    }

    /**
     * params is not read, so the result depends only on context; failures from every step rule in
     * this call accumulate into one list.
     */
    override fun executeAction(context: Context?, params: Bundle?): Bundle {
        LogUtil.i(TAG, "getInteractiveGuide")
        val failureCases = mutableListOf<FailureCause>()
        val userGuideData = context?.let {
            // runCatching covers loading, parsing and every lookup, so a missing stepRules array,
            // a non-object element or malformed JSON all end in the failure log and an empty
            // string, discarding any partial updates.
            runCatching {
                val interactiveUserGuide = getInteractiveUserGuide(it)
                val operandResources = getOperandResources(context)

                val root: JsonObject = JsonParser.parseString(interactiveUserGuide).asJsonObject

                root.getAsJsonArray(KEY_STEP_RULES).map {
                    it.asJsonObject
                }.forEach {
                    // A rule lacking ruleSpecVersion makes get return null and asInt throw, which
                    // fails the whole payload rather than just this rule.
                    val ruleSpecVersion = it.get(KEY_RULE_SPEC_VERSION).asInt
                    when {
                        // Version 1 or lower passes through unchanged, while version 2 or 3 gets
                        // its steps resolved.
                        ruleSpecVersion >= 2 -> {
                            val steps = it.getAsJsonArray(KEY_STEPS).map {
                                it.asJsonObject
                            }
                            steps.forEach {
                                updateGuideContent(it, context, failureCases)

                                // transform resource name to match operand string when layout matchers exist
                                if (it.has(KEY_LAYOUT_MATCHERS) && it.get(KEY_LAYOUT_MATCHERS).isJsonArray) {
                                    val matchRules = it.getAsJsonArray(KEY_LAYOUT_MATCHERS).map { it.asJsonObject }

                                    matchRules.forEach { matchRule ->
                                        updateMatchOperand(matchRule, context, operandResources, failureCases)
                                    }
                                }
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }

                // include failure cases into validationResult property in root json object
                root.add(KEY_VALIDATION_RESULT, failureCases.toJson())
                // Serialized only after the validation result is attached, so the string carries
                // every mutation and every recorded failure.
                root.toString()
            }.onFailure {
                // Only the exception's string form is logged; getOrElse then substitutes an empty
                // string.
                LogUtil.e(TAG, "exception : $it")
            }.getOrElse { "" }
        } ?: ""

        // userGuideData is never null here, because the outer elvis already covers a null context.
        return Bundle().apply {
            putString(KEY_USER_GUIDE_DATA, userGuideData)
        }
    }
}
