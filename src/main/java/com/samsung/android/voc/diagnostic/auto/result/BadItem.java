/*
 * Builds the display model for one failed auto-check item and inflates its list row. create
 * derives the title, description, FAQ label, function button labels and analytics event IDs from
 * several inputs: the item type, its function type, the phone/tablet flag, the foreign-country
 * flag and the software-status fail reason. createBinding binds a BadItem to a row and sends
 * function and FAQ clicks to the caller's processors. It also logs usability and analytics events,
 * but only when the item has event IDs.
 */
package com.samsung.android.voc.diagnostic.auto.result;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup.ItemType;
import com.samsung.android.voc.diagnostic.auto.item.AutoItemUtils;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import io.reactivex.processors.PublishProcessor;

import java.util.HashMap;

public final class BadItem {

    /**
     * Starts false and is observable, so data-binding layouts react when it changes.
     */
    public final ObservableBoolean visited = new ObservableBoolean(false);
    public final CharSequence title;
    public final String description;
    /**
     * create fills this slot with the FAQ button label.
     */
    public final String contentDescrpition;
    public final String function;
    /**
     * Holds the function button label once the item has been visited. For the service-location and
     * APN function types it equals function.
     */
    public final String functionVisited;
    public final ItemType itemType;
    /**
     * An empty ID means no usability or analytics event is logged for that button.
     */
    public final String functionEventId;
    public final String faqEventId;

    BadItem(CharSequence title, String description, String contentDescrpition, String function, String functionVisited, ItemType itemType, String functionEventId, String faqEventId) {
        this.title = title;
        this.description = description;
        this.contentDescrpition = contentDescrpition;
        this.function = function;
        this.functionVisited = functionVisited;
        this.itemType = itemType;
        this.functionEventId = functionEventId;
        this.faqEventId = faqEventId;
    }

    /**
     * Any field still empty after the switches below means no case matched. For example, an item
     * type missing from the first switch keeps an empty description and no event IDs.
     */
    static BadItem create(Context context, ProgressItem item, boolean isForeignCountry, boolean isPhone) {
        String description = "";
        String title = AutoItemUtils.getItemName(context, item.itemType);
        String function = "";
        String functionVisited = "";

        String functionEventId = "";
        String faqEventId = "";
        String faq = context.getString(R.string.diagnostic_contact_us_faq_button);
        CharSequence spanName;
        // Critical types get a " *" in the tdk color after the name. The exception is a
        // software-status item whose fail reason is "Fota", which keeps the plain name.
        if (item.itemType.critical) {
            if (item.itemType != ItemType.SOFTWARE_STATUS ||
                    !"Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                SpannableString criticalText = new SpannableString(" *");
                criticalText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tdk)), 0, criticalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spanTitle = new SpannableStringBuilder(title);
                spanTitle.append(criticalText);
                spanName = spanTitle;
            } else {
                spanName = title;
            }
        } else {
            spanName = title;
        }

        switch (item.itemType) {
            case PHONE_USAGE:
                description =  context.getString(R.string.diagnostic_quick_checks_phone_usage_desc);
                functionEventId = "EPC73";
                faqEventId = "EPC74";
                break;
            case RUNNING_APPS:
                description = context.getString(R.string.diagnostic_quick_checks_running_apps_desc);
                functionEventId = "EPC75";
                faqEventId = "EPC76";
                break;
            case SETTINGS:
                // additionalInfo both picks the plural form and fills in the count. For example, a
                // value of 1 selects the singular form and places 1 in the text.
                description = context.getResources().getQuantityString(R.plurals.diagnostic_quick_checks_last_settings_desc_plurals_phone, item.additionalInfo, item.additionalInfo);
                faq = context.getString(R.string.diagnostic_quick_checks_faq_settings);
                functionEventId = "EPC77";
                faqEventId = "EPC78";
                break;
            // No functionEventId is set, so a function click here logs nothing.
            case REBOOT_STATUS:
                description = context.getResources().getQuantityString(isPhone ? R.plurals.diagnostic_quick_checks_last_reboot_desc_plurals_phone : R.plurals.diagnostic_quick_checks_last_reboot_desc_plurals_tablet, item.additionalInfo, item.additionalInfo);
                faq = context.getString(R.string.diagnostic_quick_checks_faq_restart);
                faqEventId = "EPC82";
                break;
            case BATTERY:
                description = context.getString(R.string.diagnostic_quick_checks_battery_desc);
                functionEventId = "EPC83";
                faqEventId = "EPC84";
                break;
            case MEMORY_USAGE:
                description = context.getString(R.string.diagnostic_quick_checks_memory_usage_desc);
                functionEventId = "EPC85";
                faqEventId = "EPC86";
                break;
            // Only an FAQ event ID is set here. A function click logs nothing.
            case RUNNING_SPEED:
                description = context.getString(isPhone ? R.string.diagnostic_quick_checks_performance_desc_phone : R.string.diagnostic_quick_checks_performance_desc_tablet);
                faqEventId = "EPC96";
                break;
            case SOFTWARE_STATUS:
                // Any other fail reason, including "Fota", shows the update-available text and
                // sets no event IDs.
                if ("Rooting".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                    description = context.getString(isPhone ? R.string.diagnostic_quick_checks_rooting_desc_phone : R.string.diagnostic_quick_checks_rooting_desc_tablet);
                    functionEventId = "EPC92";
                    faqEventId = "EPC81";
                } else {
                    description = context.getString(R.string.diagnostic_quick_checks_software_update_is_available);
                }
                break;
            case SENSORS:
                description = context.getString(isPhone ? R.string.quick_checks_sensors_desc_phone : R.string.quick_checks_sensors_desc_tablet);
                functionEventId = "EPC79";
                faqEventId = "EPC80";
                break;
            case APN_SETTING:
                description = context.getString(R.string.diagnostic_quick_checks_network_apn);
                functionEventId = "EPC87";
                faqEventId = "EPC88";
                break;
            case NETWORK_CHIPSET:
                description = context.getString(R.string.diagnostic_quick_checks_network_chipset_desc);
                functionEventId = "EPC97";
                faqEventId = "EPC98";

        }

        // Button labels follow functionType rather than the item type, so several item types can
        // share one action. Function types with no case here leave both labels empty.
        switch (item.itemType.functionType) {
            case SETTINGS:
                function = context.getString(R.string.diagnostic_quick_checks_optimize_settings);
                functionVisited = context.getString(R.string.diagnostic_quick_checks_optimized_settings);
                break;
            case RAM_DISK:
                function = context.getString(R.string.diagnostic_quick_checks_clean_ram_storage);
                functionVisited = context.getString(R.string.diagnostic_quick_checks_cleaned_ram_storage);
                break;
            // Labels are only set when isForeignCountry is true. A software-status item failing
            // for "Fota" gets none, even abroad.
            case SERVICE_LOCATION:
                if (isForeignCountry) {
                    if (item.itemType == ItemType.SOFTWARE_STATUS) {
                        if ("Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                            function = "";
                            functionVisited = "";
                        } else {
                            function = context.getString(R.string.diagnostic_quick_checks_service_location);
                            functionVisited = context.getString(R.string.diagnostic_quick_checks_service_location);

                        }
                    } else {
                        function = context.getString(R.string.diagnostic_quick_checks_service_location);
                        functionVisited = context.getString(R.string.diagnostic_quick_checks_service_location);
                    }
                }
                break;
            case APN_SETTINGS:
                function = context.getString(R.string.diagnostic_quick_checks_apn_settings);
                functionVisited = context.getString(R.string.diagnostic_quick_checks_apn_settings);
                break;
        }

        return new BadItem(spanName, description, faq, function, functionVisited, item.itemType, functionEventId, faqEventId);
    }

    /**
     * The row is inflated without being attached to parent, so the caller adds the view itself.
     */
    static DiagnosticListitemAutoCheckupErrorBinding createBinding(ViewGroup parent, BadItem item,
                                                                   PublishProcessor<ItemType> faqClickProcessor, PublishProcessor<ItemType> functionClickProcessor) {
        DiagnosticListitemAutoCheckupErrorBinding binding = DiagnosticListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        binding.setItem(item);

        // Both button texts are read once here and reused by the click listeners for the analytics
        // payload. faqBtnText is read before the "Fota" label change below, so it keeps the
        // earlier text.
        CharSequence functionBtnText = binding.functionBtn.getText();
        CharSequence faqBtnText = binding.faqBtn.getText();

        final ItemType type = item.itemType;
        // The item type is emitted before any logging, so the caller's action runs even when no
        // event ID is set.
        binding.functionBtn.setOnClickListener(v -> {
            functionClickProcessor.onNext(type);
            if (!TextUtils.isEmpty(item.functionEventId)) {
                UsabilityLogger.eventLog("SPC6", item.functionEventId);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("app.name", item.title);
                hashMap.put("app.button", functionBtnText == null ? "" : functionBtnText.toString());
                AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u8bca\u65ad:\u81ea\u52a8\u68c0\u67e5", hashMap);
            }
        });

        // A software-status item failing for "Fota" relabels the FAQ button as a software update.
        if (item.itemType == ItemType.SOFTWARE_STATUS && "Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
            binding.faqBtn.setText(R.string.diagnostic_quick_checks_update_software);
        }

        // A PublishProcessor drops any click emitted while nothing subscribes.
        binding.faqBtn.setOnClickListener(v -> {
            faqClickProcessor.onNext(type);
            pushFaqEventLog(item, faqBtnText);
        });
        return binding;
    }

    /**
     * Does nothing when faqEventId is empty, for example for a software-status item whose reason
     * is not "Rooting". Otherwise it logs the ID under the fixed screen code "SPC6" and sends the
     * title and button text as an analytics event.
     */
    private static void pushFaqEventLog(BadItem item, CharSequence faqBtnText) {
        if (!TextUtils.isEmpty(item.faqEventId)) {
            UsabilityLogger.eventLog("SPC6", item.faqEventId);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("app.name", item.title);
            hashMap.put("app.button", faqBtnText == null ? "" : faqBtnText.toString());
            AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u8bca\u65ad:\u81ea\u52a8\u68c0\u67e5", hashMap);
        }
    }
}
