/*
 * Holds one subscriber's protection-plan card data, filled from a key/value map, and turns it into
 * display text for the home screen. Raw warranty dates arrive as fourteen-digit timestamp strings
 * and are reformatted through a locale-aware pattern. The remaining-days count drives both the
 * large coloured number and the expiring-soon check. Several text getters branch on the configured
 * country code, which is read again from the global configuration manager on each call, and on
 * whether the device is a tablet. A button click logs an event chosen by membership and then
 * checks connectivity.
 */
package com.samsung.android.voc.app.home.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ScPlusModel
{

    /**
     * Raw start timestamp in yyyyMMddHHmmss form; while this or the end value is null,
     * getWarrantyText returns null.
     */
    public String	warranty_start_date;
    public String	warranty_end_date;
    /**
     * Days left before expiry; 30 or fewer counts as expiring soon and switches the number to the
     * red colour.
     */
    public int	expire_days;
    /**
     * Total coverage length in days, returned by getTotalDays and shown by getTotalDaysText.
     */
    public int	warranty_days;
    public boolean	eligible;
    /**
     * Filled from the map key eula_acknowledgement_date, which does not match this field's name.
     */
    public String eula_agreement_date;
    public String	sc_webportal_uri;
    public String	policy_id;


    public ScPlusModel()
    {
    }

    /**
     * Copies each known key only when present, so absent keys leave Java defaults (null, 0,
     * false). Any failed cast or parse is printed and ends the sequence: fields read earlier keep
     * their values and later ones stay at defaults.
     */
    public ScPlusModel(Map<String, Object> data)
    {
        try
        {
            if(data.containsKey("eligible"))
                this.eligible = (Boolean)data.get("eligible");

            if(data.containsKey("sc_webportal_uri"))
                this.sc_webportal_uri = (String)data.get("sc_webportal_uri");

            if(data.containsKey("warranty_start_date"))
                this.warranty_start_date = (String)data.get("warranty_start_date");

            if(data.containsKey("warranty_end_date"))
                this.warranty_end_date = (String)data.get("warranty_end_date");

            if(data.containsKey("expire_days"))
                this.expire_days = Integer.parseInt(data.get("expire_days").toString());

            if(data.containsKey("warranty_days"))
                this.warranty_days = Integer.parseInt(data.get("warranty_days").toString());
            
            if(data.containsKey("policy_id"))
                this.policy_id = (String)data.get("policy_id");

            if(data.containsKey("eula_acknowledgement_date"))
                this.eula_agreement_date = (String)data.get("eula_acknowledgement_date");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public boolean isJoined()
    {
        // Membership depends on policy_id alone; the eligible flag plays no part.
        return policy_id != null;
    }

    public String getTitle(Context context)
    {
        return context.getResources().getString(R.string.home_samsung_care_plus);
    }

    public String getWarrantyStartDate()
    {
        String resultStartDate = null;
        if(warranty_start_date != null)
        {
            // Parses a fourteen-digit year-to-second string. On ParseException the trace is
            // printed and null is returned.
            SimpleDateFormat scDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            try
            {
                Date warrantyStartDate = scDateFormat.parse(warranty_start_date);
                SimpleDateFormat localizeDateFormat = getLocalizedFormat();
                resultStartDate = localizeDateFormat.format(warrantyStartDate);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
        }
        return resultStartDate;
    }

    public String getWarrantyEndDate()
    {
        String resultEndDate = null;
        if(warranty_end_date != null)
        {
            // Uses the same parse-then-localize steps as the start date, and returns null on a
            // missing or unparsable value.
            SimpleDateFormat scDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            try
            {
                Date warrantyEndDate = scDateFormat.parse(warranty_end_date);
                SimpleDateFormat localizeDateFormat = getLocalizedFormat();
                resultEndDate = localizeDateFormat.format(warrantyEndDate);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
        }
        return resultEndDate;
    }

    public SimpleDateFormat getLocalizedFormat()
    {
        String pattern = "MM/dd/yyyy";
        // Asks Android for the locale's preferred arrangement of this month/day/year skeleton, so
        // the order of fields follows the user's locale.
        String dateFormatPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
        SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);

        // The intermediate formatter only supplies its pattern through toPattern. The result of
        // DateUtil.removeDateSeparatorChar becomes the pattern of the returned formatter.
        String separatorStripeFormat = DateUtil.removeDateSeparatorChar(format.toPattern());
        return new SimpleDateFormat(separatorStripeFormat);
    }

    public String getWarrantyText()
    {
        // Checks only the raw fields, then joins the two localized getters as "<start> - <end>".
        if(warranty_end_date == null || warranty_start_date == null)
            return null;

        return getWarrantyStartDate() + " - " + getWarrantyEndDate();
    }

    public String getGuideText(Context context)
    {
        // Country code "AU" selects hard-coded English copy instead of resources. Any other code,
        // including null, falls through to localized strings.
        if("AU".equals(getCountryCode()))
        {
            return "A device swap program for your new device";
        }
        else
        {
            return context.getResources().getString(R.string.home_samsung_protects_your_phone_against_damages_caused_by_accidents_such_as_fluids_and_shocks_read_more);
        }
    }

    public String getSubGuideText(Context context)
    {
        if("AU".equals(getCountryCode()))
        {
            return "You can swap your eligible device twice within your 2 year "
                + "subscription. Damaged? Feel like a new colour? Just pay the "
                + "swap fee ($129) for each swap request and we’ll swap it.";
        }
        else
        {
            // Tablet and phone get different string resources.
            if(SecUtilityWrapper.isTabletDevice())
                return context.getResources().getString(R.string.home_losing_a_device_or_suffering_an_accident_is_no_joke_but_if_you_sign_up_for_samsung_care_we_have_your_back_read_more);
            else
                return context.getResources().getString(R.string.home_losing_a_device_or_suffering_an_accident_is_no_joke_but_if_you_sign_up_for_samsung_care_we_have_your_back_read_more2);
        }
    }

    public String getProtectionText(Context context)
    {
        if("AU".equals(getCountryCode()))
        {
            return "Your device swap subscription";
        }
        else
        {
            if(SecUtilityWrapper.isTabletDevice())
                return context.getResources().getString(R.string.home_samsung_care_plus_protects_your_tablet_from_accidental_damage);
            else
                return context.getResources().getString(R.string.home_samsung_care_plus_protects_your_phone_from_accidental_damage);
        }
    }

    public CharSequence getExpireText(Context context)
    {
        // The trailing space is not spanned. For expire_days 45 the text is "45 ", and both spans
        // cover indices 0 to 2, enlarging the number to 40 dp and colouring it.
        SpannableString expireDaySpannable = new SpannableString(String.valueOf(expire_days) + " ");
        expireDaySpannable.setSpan(new AbsoluteSizeSpan(DeviceUtil.dp2px(context, 40)), 0, String.valueOf(expire_days).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(!isExpireSoon())
            expireDaySpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_normal_expire_days)), 0, String.valueOf(expire_days).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            expireDaySpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_red_expire_days)), 0, String.valueOf(expire_days).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Passed to ViewUtils.spanFormat with the resource template rather than to String.format,
        // which would turn the spannable into plain text.
        return ViewUtils.spanFormat(context.getResources().getString(R.string.home_a_expires_in_b_days_left), expireDaySpannable);
    }

    public int getTotalDays()
    {
        return warranty_days;
    }

    public String getTotalDaysText(Context context)
    {
        // warranty_days is converted to a String before formatting, so the resource placeholder
        // receives text.
        return String.format(context.getResources().getString(R.string.home_your_account_expires_on_b_a_a_year_after_proof_of_purchase), String.valueOf(getTotalDays()));
    }

    public int getExpireDays()
    {
        return expire_days;
    }

    public boolean isExpireSoon()
    {
        // True when 30 or fewer days are left, including zero and negative counts: 30 gives true
        // and 31 gives false.
        return !(getExpireDays() > 30);
    }

    public void clickButton(View v)
    {
        // Event id depends on membership: non-members log EGH19 and members log EGH24.
        if(!isJoined()) UsabilityLogger.eventLog("SGH1", "EGH19");
        else UsabilityLogger.eventLog("SGH1", "EGH24");

        performMobileCare(v.getContext());
    }

    private void performMobileCare(final Context context)
    {
        // Shows the shared network error dialog when no connection is available.
        if(!NetworkUtil.isNetworkAvailable())
            DialogsCommon.showNetworkErrorDialog(context);
    }

    public String getCountryCode()
    {
        // Fetched from the global data manager on every call. The cast assumes the
        // CONFIGURATION_DATA entry is a ConfigurationDataManager.
        ConfigurationDataManager cdm = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        return cdm.getCountryCode();
    }
}
