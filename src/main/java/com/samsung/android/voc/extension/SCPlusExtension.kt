/*
 * Extension functions on ScPlusModel that turn its card data into display text and start an SSO
 * flow. Date strings in yyyyMMddHHmmss form are parsed, then written out again through
 * localizedFormat. The <b> run in card_text2 is enlarged and colored. performMobileCare checks the
 * network and logs one event. Then, on the main thread, it requests a first-call value and fills a
 * MobileCareModel from account, configuration and device data. It serializes, encrypts and
 * URL-encodes that model and hands it to SSOHelper with the Activity found behind the given
 * Context.
 */
package com.samsung.android.voc.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.samsung.android.loyalty.data.UserData
import com.samsung.android.loyalty.util.FirstCallUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.SamsungCareCard
import com.samsung.android.voc.common.account.SSOHelper
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.RSAUtils
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.IDataManager
import com.samsung.android.voc.data.config.ConfigurationData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.home.model.MobileCareModel
import com.samsung.android.voc.home.model.ScPlusModel
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Asks for the locale's best month/day/year pattern, falling back to "MM/dd/yyyy" when none is
 * returned, and strips separators through Util.removeDateSeparatorChar; each read builds a new
 * formatter.
 */
val ScPlusModel.localizedFormat: SimpleDateFormat
    get() {
        val bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")
        val pattern = SimpleDateFormat(bestDateTimePattern ?: "MM/dd/yyyy").toPattern()
        return SimpleDateFormat(Util.removeDateSeparatorChar(pattern))
    }

/**
 * Walks baseContext through ContextWrapper layers until an Activity appears; reaching a context
 * that is not a wrapper ends the walk with null.
 */
fun ScPlusModel.getActivity(target: Context): Activity? {
    var context = target
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Returns the first card whose position_type equals "SPECIAL" or "DEFAULT" as isSpecial selects;
 * with no match it falls back by index, cards[0] for special and cards[1] for default.
 */
fun ScPlusModel.getPositionCard(cards: List<SamsungCareCard>, isSpecial: Boolean): SamsungCareCard {

    val position_type = if (isSpecial) "SPECIAL" else "DEFAULT"

    for (c in cards) {
        if (TextUtils.equals(position_type, c.position_type)) return c
    }

    return if (isSpecial) {
        cards[0]
    } else {
        cards[1]
    }

}

fun ScPlusModel.getEmphasizedDayText(context: Context): CharSequence? {
    val text = cardInfo.card_text2 ?: return null
    //Emphasize the marked day count (ex. 90 days left)
    //"Until <b>90 day</b> left"
    var start = text.indexOf("<b>")
    var end = text.indexOf("</b>")

    // Moves end past the four characters of the closing tag so substring(start, end) spans the
    // whole tagged run.
    end += 4

    return if (start >= 0) {
        val strBefore = text.substring(start, end)
        val strNum = text.substring(start + 3, end - 4)

        val modiText = text.replace(strBefore, strNum)
        // Shifts end back by the seven tag characters removed, e.g. "Until <b>90 day</b> left"
        // gives start 6 and end 19, and end becomes 12, spanning "90 day" in the tag-free text.
        end = end + strNum.length - strBefore.length

        val spannable: Spannable
        // Uses the warning color while isExpireSoon holds, otherwise the primary color.
        val textColors = if (isExpireSoon) ContextCompat.getColor(context, R.color.progress_activate_warning) else ContextCompat.getColor(context, R.color.primary_color)

        spannable = SpannableString(modiText)
        spannable.setSpan(AbsoluteSizeSpan(Util.dp2px(context, 46)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(textColors), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    } else {

        // Without a <b> tag the text is parsed as HTML, falling back to the raw string if fromHtml
        // gives null.
        var hideTag : Spanned? = Html.fromHtml(text)

        return hideTag ?: text
    }
}

/**
 * Returns null for null input or when the string does not parse as yyyyMMddHHmmss.
 */
fun ScPlusModel.getLocalDate(dateString: String?): String? {
    if (dateString != null) {
        try {
            val localizedFormat = localizedFormat
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            val date = format.parse(dateString)
            return localizedFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

/**
 * Null or empty input yields an empty string instead of parsed HTML.
 */
fun ScPlusModel.getHtmlText(text: String?): CharSequence =
    if (text.isNullOrEmpty()) {
        ""
    } else {
        Html.fromHtml(text) ?: text
    }

/**
 * A null uri returns silently; with no network, an error dialog is shown and nothing is logged or
 * sent.
 */
fun ScPlusModel.performMobileCare(context: Context, uri: String?) {
    uri?: return

    if (!Util.isNetworkAvailable()) {
        DialogsCommon.showNetworkErrorDialog(context)
        return
    }

    when {
        // Only the first true flag picks the event, so isExpireSoon takes precedence over
        // isViewCoverage.
        isExpireSoon -> UsabilityLogger.eventLog("SGH1", "EGH29")
        isViewCoverage -> UsabilityLogger.eventLog("SGH1", "EGH24")
        else -> UsabilityLogger.eventLog("SGH1", "EGH19")
    }

    val mainThread = Handler(Looper.getMainLooper())

    // The rest runs later on the main looper, after performMobileCare has returned.
    mainThread.post {

        // The model is built only inside this callback, using the fct value it delivers.
        FirstCallUtil.requestFirstCall { fct ->

            val mobileCare = MobileCareModel()
            val accountData = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData<IDataManager.IData>() as AccountData?
            mobileCare.model = DeviceInfo.getModelName()
            mobileCare.uid = accountData?.mUserId
            mobileCare.tel = DeviceInfo.getPhoneNumber(context)
            mobileCare.sn = UserData.getInstance().getSPaySerialNo(context)
            mobileCare.fct = fct
            mobileCare.imei = UserData.getInstance().deviceIMEI
            mobileCare.serialno = UserData.getInstance().deviceSerialNo

            val manager = GlobalDataManager.getInstance().getDataManager<ConfigurationData?>(GlobalDataType.CONFIGURATION_DATA)
            val config = manager.getData<ConfigurationData?>()

            var name : String? = config?.user?.run { fullUserName }

            // The name is set only when its UTF-8 form is at most 52 bytes; longer names are
            // logged and left unset.
            name?.let {
                if (it.toByteArray(Charsets.UTF_8).size <= 52){
                    mobileCare.name = it
                }else{
                    Log.i("SCPlusExtension","Username is too long")
                }
            }

            mobileCare.email = accountData?.mLoginID
            mobileCare.HwmemSize = DeviceInfo.getHWMemSize(context).toString()
            mobileCare.carrierId = SecUtilityWrapper.getInstance(context).carrierID
            mobileCare.MNC = DeviceInfo.getMNC(context)
            mobileCare.CSC = DeviceInfo.getCSC()
            mobileCare.contry = accountData?.mCountryCode

            val token = RSAUtils.encryptToken(Gson().toJson(mobileCare))
            var encodedToken: String? = null

            try {
                // The whole "token=..." string is URL-encoded, "=" included; if encoding throws,
                // encodedToken stays null and is still passed to SSOHelper.
                var encoded = "token=$token"
                encodedToken = URLEncoder.encode(encoded, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // SSO starts only when an Activity is found behind context; otherwise nothing happens.
            with(getActivity(context)) {
                this?.let {
                    SSOHelper(it, uri, encodedToken).startSSO()
                }
            }
        }
    }
}
