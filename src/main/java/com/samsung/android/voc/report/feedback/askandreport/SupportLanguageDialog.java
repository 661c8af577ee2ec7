/*
 * Warns when none of the given language tags matches a preferred language code. needToShow turns
 * the tags into distinct Locales and compares their language codes; showDialogIfNeeded then opens
 * an alert listing those locales, with a button that opens the input and language settings.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.util.StringBuilderPrinter;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.databinding.ReportDialogSupportLanguagesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportLanguageDialog {

    public static void showDialogIfNeeded(final Context context, ArrayList<String> langs, List<String> preferLangCodes) {
        final Pair<Boolean, ArrayList<Locale>> need = needToShow(langs, preferLangCodes);
        // A null flag counts as false, so no dialog opens.
        if (need.first == null ? false : need.first.booleanValue()) {
            createDialog(context, need.second);
        }
    }

    /**
     * Returns a pair (show dialog, distinct locales). An empty tag list gives (false, empty), so
     * no dialog opens. Only the language part is compared, exactly: "en_US" becomes Locale en-US,
     * whose language "en" matches the code "en". A single match anywhere sets supported and ends
     * the scan, giving false.
     */
    static Pair<Boolean, ArrayList<Locale>> needToShow(final ArrayList<String> systemLangs, List<String> preferLangCodes) {
        final ArrayList<Locale> supportLangs = new ArrayList<Locale>();

        boolean supported = false;

        if (!systemLangs.isEmpty()) {
            supportLangs.addAll(convertTagToLocale(systemLangs));

            for (Locale locale : supportLangs) {
                boolean found = false;
                for (String lang : preferLangCodes) {
                    if (locale.getLanguage().equals(lang)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    supported = true;
                    break;
                }
            }
        } else {
            return Pair.create(false, supportLangs);
        }
        return Pair.create(!supported, supportLangs);
    }

    /**
     * Underscores become hyphens so tags such as "zh_CN" parse as language tags. Locales equal to
     * one already added are skipped, so "zh_CN" and "zh-CN" yield a single entry.
     */
    static ArrayList<Locale> convertTagToLocale(ArrayList<String> tags) {
        final ArrayList<Locale> locales = new ArrayList<Locale>(tags.size());
        for (String tag : tags) {
            if (!locales.contains(Locale.forLanguageTag(tag.replace('_', '-')))) {
                locales.add(Locale.forLanguageTag(tag.replace('_', '-')));
            }
        }
        return locales;
    }

    static void createDialog(final Context context, ArrayList<Locale> supportLangs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancel only closes the dialog. Settings opens the input and language screen only when
        // the context is an Activity.
        builder.setNegativeButton(R.string.cancel,null);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (context instanceof Activity) {
                    SettingsUtility.openSetting((Activity)context, SettingsType.INPUT_METHOD_AND_LANGUAGE);
                }
            }
        });
        builder.setTitle(R.string.not_support_language);
        ReportDialogSupportLanguagesBinding binding = ReportDialogSupportLanguagesBinding.inflate(LayoutInflater.from(context), null, false);
        builder.setView(binding.getRoot());

        // StringBuilderPrinter.println adds a newline after each entry, giving one " - name" line
        // per locale, in the display name of the default locale.
        StringBuilder builderStr = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(builderStr);
        for (Locale locale : supportLangs) {
            printer.println(" - " + locale.getDisplayName());
        }
        binding.supportLangs.setText(builderStr.toString());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
