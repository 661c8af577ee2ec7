/*
 * Holds one Samsung Care card chosen by position from a care response, along with warranty and
 * EULA fields, and exposes display text, day counts, dates and click handlers. The two-argument
 * constructor copies the response fields only when the chosen card is exposed. The no-argument
 * constructor leaves cardInfo unassigned.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.view.View
import com.samsung.android.voc.api.care.home.SamsungCareCard
import com.samsung.android.voc.api.care.home.SamsungCareResp
import com.samsung.android.voc.extension.getEmphasizedDayText
import com.samsung.android.voc.extension.getHtmlText
import com.samsung.android.voc.extension.getLocalDate
import com.samsung.android.voc.extension.getPositionCard
import com.samsung.android.voc.extension.performMobileCare

class ScPlusModel {
    /**
     * Every card-derived property and click handler reads this, so after the no-argument
     * constructor they throw until it is assigned.
     */
    lateinit var cardInfo: SamsungCareCard
    private var isSpecialPosition = false
    private var policyId: String? = null
    private var warrantyStartDate: String? = null
    private var warrantyEndDate: String? = null
    private var warrantyDays: String? = null
    private var expireDays: String? = null
    private var formattedEulaAgreementDate: String? = null
    private var eulaAgreementDate: String? = null

    constructor()
    constructor(resp: SamsungCareResp, isSpecialPosition: Boolean) {
        this.isSpecialPosition = isSpecialPosition
        cardInfo = getPositionCard(resp.cards, isSpecialPosition)
        // For an unexposed card the warranty and EULA fields stay null, so totalDays and passDays
        // both come out as 0.
        if (!cardInfo.exposure) return
        policyId = resp.policy_id
        warrantyStartDate = resp.warranty_start_date
        warrantyEndDate = resp.warranty_end_date
        warrantyDays = resp.warranty_days
        expireDays = resp.expire_days
        formattedEulaAgreementDate = resp.formatted_eula_acknowledgement_date
        eulaAgreementDate = resp.eula_acknowledgement_date

    }

    /**
     * True only for an exposed card whose type is VIEWCOVERAGE or NDAYSLEFT.
     */
    val isJoined: Boolean
        get() = isViewCoverage || isExpireSoon
    val isViewCoverage: Boolean
        get() = if ("VIEWCOVERAGE" == cardInfo.type) {
            cardInfo.exposure
        } else {
            false
        }
    val isExpireSoon: Boolean
        get() = if ("NDAYSLEFT" == cardInfo.type) {
            cardInfo.exposure
        } else {
            false
        }

    val titleText: CharSequence
        get() = getHtmlText(cardInfo.card_text1)

    val bodyText: CharSequence
        get() = getHtmlText(cardInfo.card_text2)

    val buttonText1: String?
        get() =cardInfo.button1_text

    val buttonText2: String?
        get() =cardInfo.button2_text

    val totalDays: Int
        get() = try {
            warrantyDays?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }

    /**
     * Days already used: warrantyDays "365" and expireDays "30" give 335. A null string counts as
     * 0, and if either string fails to parse the whole result is 0.
     */
    val passDays: Int
        get() = try {
            val total = warrantyDays?.toInt() ?: 0
            val expired = expireDays?.toInt() ?: 0
            total - expired
        } catch (e: java.lang.NumberFormatException) {
            0
        }

    val warrantyStart: String?
        get() = getLocalDate(warrantyStartDate)

    val warrantyEnd: String?
        get() = getLocalDate(warrantyEndDate)

    /**
     * All three handlers pass the view's context and one card URI to performMobileCare, and differ
     * only in which URI they pass.
     */
    fun clickAction(view: View) {
        performMobileCare(view.context, cardInfo.link_uri)
    }

    fun clickButton1(view: View) {
        performMobileCare(view.context, cardInfo.button1_link_uri)
    }

    fun clickButton2(view: View) {
        performMobileCare(view.context, cardInfo.button2_link_uri)
    }

    fun getEmphasize(context: Context): CharSequence {
        return getEmphasizedDayText(context)
    }
}
