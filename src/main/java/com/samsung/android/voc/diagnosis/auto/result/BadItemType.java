/*
 * Supplies, for each failed checkup item type, the description text, content description and
 * usability-log event ids shown with its row. Each constant overrides init to fill the shared
 * fields from app string resources, sometimes using ProgressItem.additionalInfo as a plural count
 * or languageIsEnglish to pick between two strings. BadItemFactory calls init and then reads the
 * fields, so the values reflect the latest init on that constant.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressItem;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

public enum BadItemType {
    PHONE_USAGE {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            description = DIAppKt.appContext().getString(2131888066);
            functionEventId = "EPC73";
            faqEventId = "EPC74";
        }
    },
    RUNNING_APPS {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            description = DIAppKt.appContext().getString(2131888075);
            functionEventId = "EPC75";
            faqEventId = "EPC76";
        }
    },
    SETTINGS {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            // additionalInfo serves as both the plural quantity and the format argument, so a
            // count of 3 selects the plural form for 3 and inserts 3 into it.
            description = DIAppKt.appContext().getResources().getQuantityString(2131755044, progressItem.additionalInfo, progressItem.additionalInfo);
            contentDescription = DIAppKt.appContext().getString(2131888045);
            functionEventId = "EPC77";
            faqEventId = "EPC78";
        }
    },
    SENSORS {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            // languageIsEnglish selects between two string resources; progressItem is not used
            // here.
            description = DIAppKt.appContext().getString(languageIsEnglish ? 2131888078 : 2131888080);
            functionEventId = "EPC79";
            faqEventId = "EPC80";
        }
    },
    SOFTWARE_STATUS {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            // Only the "Rooting" reason sets event ids. Any other reason resets functionEventId
            // and faqEventId to "".
            if ("Rooting".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                description = DIAppKt.appContext().getString(languageIsEnglish ? 2131888071 : 2131888072);
                functionEventId = "EPC92";
                faqEventId = "EPC81";
            } else {
                description = DIAppKt.appContext().getString(2131888095);
                functionEventId = "";
                faqEventId = "";
            }
        }
    },
    REBOOT_STATUS {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            // The plural resource is also chosen by languageIsEnglish. functionEventId is never
            // assigned, so it keeps its initial empty string and a function click on this row logs
            // nothing.
            description = DIAppKt.appContext().getResources().getQuantityString(languageIsEnglish ? 2131755042 : 2131755043, progressItem.additionalInfo, progressItem.additionalInfo);
            contentDescription = DIAppKt.appContext().getString(2131888044);
            faqEventId = "EPC82";
        }
    },
    BATTERY {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            description = DIAppKt.appContext().getString(2131888036);
            functionEventId = "EPC83";
            faqEventId = "EPC84";
        }
    },
    APN_SETTING {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            description = DIAppKt.appContext().getString(2131888054);
            functionEventId = "EPC87";
            faqEventId = "EPC88";
        }
    },
    NETWORK_CHIPSET {
        @Override
        public void init(ProgressItem progressItem, boolean languageIsEnglish) {
            description = DIAppKt.appContext().getString(2131888056);
            functionEventId = "EPC97";
            faqEventId = "EPC98";
        }
    };
    /**
     * Fields live on each enum constant and persist between init calls; a constant that never
     * assigns a field keeps its initializer value, e.g. contentDescription stays at the common
     * default for all constants except SETTINGS and REBOOT_STATUS.
     */
    String description = "";
    /**
     * Evaluated while the enum class initializes, so the app context must already be available
     * when BadItemType is first used.
     */
    String contentDescription = DIAppKt.appContext().getString(2131886712);
    String functionEventId = "";
    String faqEventId = "";

    public abstract void init(ProgressItem progressItem, boolean languageIsEnglish);
}
