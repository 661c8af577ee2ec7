/*
 * Warns the user when none of the configured support languages is among the device languages.
 * showDialogIfNeeded gets the configured tags from ConfigDataWrapper. needToShow turns them into a
 * deduplicated Locale list and decides whether to warn. createDialog lists those locales, with a
 * button that opens the device's input method and language settings.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.util.StringBuilderPrinter;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.data.data.ConfigDataWrapper;
import com.samsung.android.voc.databinding.DialogSupportLanguagesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportLanguageDialog {

    public static void showDialogIfNeeded(Context context, List<String> deviceLangs) {
        Pair<Boolean, ArrayList<Locale>> pair = needToShow(ConfigDataWrapper.getSupportLanguage(), deviceLangs);
        if (pair.first) {
            createDialog(context, pair.second);
        }
    }

    static Pair<Boolean, ArrayList<Locale>> needToShow(ArrayList<String> supportLangTags, List<String> deviceLangs) {
        ArrayList<Locale> supportLangs = new ArrayList<>();
        // No configured languages means no dialog and an empty list.
        if (supportLangTags.isEmpty()) {
            return Pair.create(false, supportLangs);
        }
        supportLangs.addAll(convertTagToLocale(supportLangTags));
        // Stays true unless some locale's language code exactly equals a device entry. Example:
        // tags en_US and ko_KR against device entries fr and ko; "ko" matches ko-KR, so false is
        // returned and no dialog shows.
        boolean result = true;
        for (Locale locale : supportLangs) {
            for (String tag : deviceLangs) {
                if (locale.getLanguage().equals(tag)) {
                    result = false;
                    break;
                }
            }
            if (!result) {
                break;
            }
        }
        return Pair.create(result, supportLangs);
    }

    static ArrayList<Locale> convertTagToLocale(ArrayList<String> tagList) {
        ArrayList<Locale> retList = new ArrayList<>(tagList.size());
        for (String tag : tagList) {
            // Underscores become hyphens so "en_US" parses as the tag en-US; Locale equality drops
            // duplicates, so "en_US" and "en-US" give one entry.
            if (!retList.contains(Locale.forLanguageTag(tag.replace('_', '-')))) {
                retList.add(Locale.forLanguageTag(tag.replace('_', '-')));
            }
        }
        return retList;
    }

    static void createDialog(final Context context, ArrayList<Locale> supportLangs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null listener lets Cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Settings opens only from an Activity context; with any other context the button
                // just dismisses.
                if (context instanceof Activity) {
                    SettingsUtility.openSetting((Activity) context, SettingsType.INPUT_METHOD_AND_LANGUAGE);
                }
            }
        });
        builder.setTitle(R.string.not_support_language);
        DialogSupportLanguagesBinding dialogSupportLanguagesBinding = DialogSupportLanguagesBinding.inflate(LayoutInflater.from(context), null, false);
        builder.setView(dialogSupportLanguagesBinding.getRoot());
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(sb);
        for (Locale locale : supportLangs) {
            // Each println adds a newline, giving one " - " line per locale, using its display
            // name in the default locale.
            printer.println(" - " + locale.getDisplayName());
        }
        dialogSupportLanguagesBinding.supportLangs.setText(sb.toString());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
