/*
 * Checks whether the device language is among the supported ones and, if it is not, shows a dialog
 * listing the supported languages with a button that opens input and language settings. Tags are
 * first turned into deduplicated Locale objects, needToShow compares language codes only, and
 * showDialogIfNeeded chains that check with createDialog.
 */
package com.samsung.android.voc.composer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.util.StringBuilderPrinter;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.databinding.DialogSupportLanguagesBinding;
import com.samsung.android.voc.devicesettings.SettingsType;
import com.samsung.android.voc.devicesettings.SettingsUtility;

import java.util.ArrayList;
import java.util.Locale;

public class SupportLanguageDialog {
    static void showDialogIfNeeded(Context context, ArrayList<String> supportLocalesTag, Locale currentLocale) {
        Pair<Boolean, ArrayList<Locale>> result = needToShow(supportLocalesTag, currentLocale);
        if (result.first) {
            createDialog(context, result.second);
        }
    }

    /**
     * The flag is set when any supported locale shares currentLocale's language code, and the
     * returned boolean is its negation. Region is ignored: tags ["en_US"] with current en-GB find
     * a match, so the result is false. An empty tag list returns (false, empty) without comparing
     * anything.
     */
    static Pair<Boolean, ArrayList<Locale>> needToShow(ArrayList<String> supportLocalesTag, Locale currentLocale) {
        ArrayList<Locale> supportLangs = new ArrayList<>();

        boolean showDialog = false;
        if (supportLocalesTag.isEmpty()) {
            return Pair.create(false, supportLangs);
        }

        supportLangs.addAll(convertTagToLocale(supportLocalesTag));
        for (Locale locale : supportLangs) {
            if (locale.getLanguage().equals(currentLocale.getLanguage())) {
                showDialog = true;
                break;
            }
        }

        return Pair.create(!showDialog, supportLangs);
    }

    /**
     * Underscores become hyphens so "pt_BR" parses as the BCP 47 tag "pt-BR". Tags that convert to
     * an equal Locale are added only once, and the first-seen order is kept.
     */
    static ArrayList<Locale> convertTagToLocale(ArrayList<String> localesTag) {
        ArrayList<Locale> list = new ArrayList<>(localesTag.size());
        for (String localesTagItem : localesTag) {
            if (!list.contains(Locale.forLanguageTag(localesTagItem.replace('_', '-')))) {
                list.add(Locale.forLanguageTag(localesTagItem.replace('_', '-')));
            }
        }

        return list;
    }

    static void createDialog(Context context, ArrayList<Locale> supportedLocales) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Settings open only when the context is an Activity; otherwise the button just
                // closes the dialog.
                if (context instanceof Activity) {
                    SettingsUtility.openSetting(((Activity) context), SettingsType.INPUT_METHOD_AND_LANGUAGE);
                }
            }
        });
        builder.setTitle(R.string.device_language_settings_popup_header);

        DialogSupportLanguagesBinding binding = DialogSupportLanguagesBinding.inflate(LayoutInflater.from(context), null, false);
        builder.setView(binding.getRoot());

        StringBuilder stringBuilder = new StringBuilder();
        // Each println adds a newline, so the text shows one " - name" line per locale, named in
        // the default locale's language.
        StringBuilderPrinter printer = new StringBuilderPrinter(stringBuilder);
        for (Locale locale : supportedLocales) {
            printer.println(" - " + locale.getDisplayName());
        }
        binding.supportLangs.setText(stringBuilder.toString());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
