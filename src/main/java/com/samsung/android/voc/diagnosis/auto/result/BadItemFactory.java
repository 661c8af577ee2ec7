/*
 * Turns a finished checkup ProgressItem into a BadItem and builds its list row. create looks up
 * the BadItemType and FunctionDescription constants whose names match the item's type and function
 * type, runs init on each, then copies their fields into a new BadItem. createBinding inflates the
 * row, binds the BadItem and forwards button clicks as the item's ItemType through the given
 * processors. A "Fota" software status fail reason changes the title, the FAQ button text and the
 * function label.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.databinding.ListitemAutoCheckupErrorBinding;
import com.samsung.android.voc.diagnostic.auto.AutoCheckupActivity;
import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressItem;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import io.reactivex.processors.PublishProcessor;

public class BadItemFactory {
    static BadItem create(Context context, ProgressItem item, boolean serviceLocationActionAvailable, boolean languageIsEnglish) {
        AutoCheckup.ItemType itemType = item.itemType;
        CharSequence title = getTitle(context, itemType);
        // valueOf throws IllegalArgumentException when the ItemType has no same-named constant.
        // The constants are shared singletons, so init must run right before their fields are read
        // below; a later create call for the same type overwrites them.
        BadItemType type = BadItemType.valueOf(itemType.name());
        type.init(item, languageIsEnglish);
        FunctionDescription description = FunctionDescription.valueOf(itemType.functionType.name());
        description.init(item, serviceLocationActionAvailable);
        return new BadItem(title, type.description, type.contentDescription, description.function, description.functionVisited, itemType, type.functionEventId, type.faqEventId);
    }

    // Critical items get a colored " *" appended to their title.
    private static CharSequence getTitle(Context context, AutoCheckup.ItemType itemType) {
        CharSequence title = AutoCheckupActivity.getItemName(context, itemType);
        if (isCriticalType(itemType)) {
            SpannableString criticalString = new SpannableString(" *");
            criticalString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tdk)), 0, criticalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder titleWithCritical = new SpannableStringBuilder(title);
            titleWithCritical.append(criticalString);
            return titleWithCritical;
        }
        return title;
    }

    /**
     * A critical SOFTWARE_STATUS with reason "Rooting" returns true, the same item with reason
     * "Fota" returns false, and any non-critical type returns false.
     */
    private static boolean isCriticalType(AutoCheckup.ItemType itemType) {
        if (itemType.critical) {
            if (itemType == AutoCheckup.ItemType.SOFTWARE_STATUS) {
                return !"Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason());
            } else {
                return true;
            }
        }
        return false;
    }

    static ListitemAutoCheckupErrorBinding createBinding(ViewGroup parent, BadItem item, PublishProcessor<AutoCheckup.ItemType> faqClickProcessor, PublishProcessor<AutoCheckup.ItemType> functionClickProcessor) {
        // Passing false leaves attaching the root view to the caller; parent still supplies the
        // layout params.
        ListitemAutoCheckupErrorBinding binding = ListitemAutoCheckupErrorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setItem(item);
        binding.functionBtn.setOnClickListener(v -> {
            functionClickProcessor.onNext(item.itemType);
            // The click is emitted first; logging is skipped when the event id is empty, e.g.
            // SOFTWARE_STATUS with a reason other than "Rooting", or REBOOT_STATUS, whose init
            // leaves it at its empty default.
            if (!TextUtils.isEmpty(item.functionEventId))
                UsabilityLogger.eventLog("SPC6", item.functionEventId);
        });
        if (item.itemType == AutoCheckup.ItemType.SOFTWARE_STATUS && "Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason()))
            binding.faqBtn.setText(2131888097);
        binding.faqBtn.setOnClickListener(v -> faqClickProcessor.onNext(item.itemType));
        return binding;
    }
}
