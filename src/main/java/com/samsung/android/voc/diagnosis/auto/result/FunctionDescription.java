/*
 * Chooses the action button label, and the label shown after a visit, for a failed item, keyed by
 * the item type's functionType. init fills the two shared fields from string resources, and NONE
 * and some SERVICE_LOCATION cases leave both empty. BadItemFactory reads function and
 * functionVisited right after calling init.
 */
package com.samsung.android.voc.diagnosis.auto.result;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnosis.auto.progress.ProgressItem;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;

public enum FunctionDescription {
    NONE {
        @Override
        public void init(ProgressItem progressItem, boolean isServiceLocationActionOn) {
            function = "";
            functionVisited = "";
        }
    },
    RAM_DISK {
        @Override
        public void init(ProgressItem progressItem, boolean isServiceLocationActionOn) {
            // The support check is repeated on every init, so the label pair follows the device's
            // current answer.
            if (RamDiskUtility.supportDiskOptimize()) {
                function = DIAppKt.appContext().getString(2131888040);
                functionVisited = DIAppKt.appContext().getString(2131888041);
            } else {
                function = DIAppKt.appContext().getString(2131886457);
                functionVisited = DIAppKt.appContext().getString(2131886458);
            }
        }
    },
    SETTINGS {
        @Override
        public void init(ProgressItem progressItem, boolean isServiceLocationActionOn) {
            function = DIAppKt.appContext().getString(2131888059);
            functionVisited = DIAppKt.appContext().getString(2131888060);
        }
    },
    SERVICE_LOCATION {
        @Override
        public void init(ProgressItem progressItem, boolean isServiceLocationActionOn) {
            // Both labels stay empty unless the caller allows the service location action; with it
            // allowed, only a SOFTWARE_STATUS item whose fail reason is "Fota" is also left empty,
            // matching BadItemFactory, which treats that case as non-critical and relabels its FAQ
            // button.
            if (isServiceLocationActionOn) {
                if (progressItem.itemType == AutoCheckup.ItemType.SOFTWARE_STATUS) {
                    if ("Fota".equals(DiagnosisDataManager.getAutoSoftwareStatusFailReason())) {
                        function = "";
                        functionVisited = "";
                    } else {
                        function = DIAppKt.appContext().getString(2131888084);
                        // The same string is used before and after a visit.
                        functionVisited = DIAppKt.appContext().getString(2131888084);
                    }
                } else {
                    function = DIAppKt.appContext().getString(2131888084);
                    functionVisited = DIAppKt.appContext().getString(2131888084);
                }
            } else {
                function = "";
                functionVisited = "";
            }
        }
    },
    APN_SETTINGS {
        @Override
        public void init(ProgressItem progressItem, boolean isServiceLocationActionOn) {
            function = DIAppKt.appContext().getString(2131888033);
            functionVisited = DIAppKt.appContext().getString(2131888033);
        }
    };

    /**
     * Shared per constant and overwritten by each init, so read them immediately after calling it.
     */
    String function = "";
    String functionVisited = "";

    public abstract void init(ProgressItem progressItem, boolean isServiceLocationActionOn);
}
