/*
 * Defines the auto-checkup item contract, the catalogue of item types and the lookups built on
 * them. createList makes one Item per ItemType through create and keeps those whose
 * isSupportDevice accepts the given context. Each ItemType carries a content tag that createMap
 * uses to pair types with FAQ entries, plus a function type and two flags. getConfigResult and
 * isQuickChecksConfigJsonLoaded read per-item results from the quick-checks configuration in
 * CommonData instead of running the checks.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.ArrayMap;

import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.UserType;
import com.samsung.android.voc.data.device.QuickChecksConfig;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AutoCheckup {

    /**
     * Returns a fresh instance on every call, so items never share instance state such as
     * ApnSetting's stored context. Every current enum constant has a case, so the throw is reached
     * only for a constant without one.
     */
    public static Item create(ItemType type) {
        switch (type) {
            case PHONE_USAGE:
                return new PhoneUsage();
            case RUNNING_APPS:
                return new RunningApps();
            case SETTINGS:
                return new Settings();
            case SENSORS:
                return new Sensors();
            case SOFTWARE_STATUS:
                return new SoftwareStatus();
            case REBOOT_STATUS:
                return new RebootStatus();
            case BATTERY:
                return new Battery();
            case APN_SETTING:
                return new ApnSetting();
            case NETWORK_CHIPSET:
                return new NetworkChipset();
            default:
                break;
        }
        throw new IllegalArgumentException("Can`t create type for : " + type);
    }

    /**
     * Runs synchronously: blockingGet waits on the Flowable, so the list is built on the calling
     * thread in enum declaration order, with unsupported items dropped. For example, outside API
     * 26 and 27, ApnSetting rejects the device and APN_SETTING is absent from the list.
     */
    public static List<Item> createList(Context context) {
        return Flowable.fromArray(ItemType.values())
                .map(AutoCheckup::create)
                .filter(item -> item.isSupportDevice(context))
                .toList()
                .blockingGet();
    }

    public interface Item {
        ItemType getType();

        boolean isSupportDevice(Context context);

        /**
         * Returns true when the item passes. The implementations shown here do their work on the
         * calling thread and can block for seconds, as ApnSetting and Battery do.
         */
        boolean check(Context context);
    }

    public interface AdditionalInfoProvider {
        int getAdditionalInfo();
    }

    public enum ItemType {
        PHONE_USAGE("DA_PHONE_USAGE", FunctionType.RAM_DISK, true, false),
        RUNNING_APPS("DA_RUNNING_APPS", FunctionType.RAM_DISK, true, false),
        SETTINGS("DA_PHONE_SETTINGS", FunctionType.SETTINGS),
        SENSORS("DA_SENSOR", FunctionType.SERVICE_LOCATION, false, true),
        SOFTWARE_STATUS("DA_ROOTING_STATUS", FunctionType.SERVICE_LOCATION, false, true),
        REBOOT_STATUS("DA_REBOOT_STATUS", FunctionType.NONE),
        BATTERY("DM_BATTERY", FunctionType.SERVICE_LOCATION, false, true),
        APN_SETTING("DA_NETWORK", FunctionType.APN_SETTINGS),
        NETWORK_CHIPSET("DA_NETWORK_CHIPSET", FunctionType.SERVICE_LOCATION, false, true);

        private static final Pattern titlePattern = Pattern.compile("(\\d+).*");

        public final String contentsTag;
        public final FunctionType functionType;
        public final boolean critical;
        public final boolean smartManagerRefresh;

        ItemType(String contentsTag, FunctionType functionType) {
            this(contentsTag, functionType, false, false);
        }

        /**
         * The last two parameters come as smartManagerRefresh then critical, the reverse of the
         * field order. For example, SENSORS passes false, true, so it is critical with
         * smartManagerRefresh false, while PHONE_USAGE is the opposite.
         */
        ItemType(String contentsTag, FunctionType functionType, boolean smartManagerRefresh, boolean critical) {
            this.contentsTag = contentsTag;
            this.functionType = functionType;
            this.critical = critical;
            this.smartManagerRefresh = smartManagerRefresh;
        }

        // Map AutoCheckup items to FAQ items; each item type is matched at most once.
        public static Map<ItemType, FAQResult.Item> createMap(List<FAQResult.Item> items) {
            Map<ItemType, FAQResult.Item> map = new ArrayMap<>(items.size());
            Map<String, ItemType> tags = new ArrayMap<>(values().length);
            for (ItemType type : values()) {
                tags.put(type.contentsTag, type);
            }
            for (FAQResult.Item item : items) {
                // A FAQ item with a null tag list is skipped. The scan of its tags stops at the
                // first one that claims a type, so one FAQ item maps to at most one type; for
                // instance, an item tagged DA_NETWORK and DA_SENSOR claims only APN_SETTING, which
                // leaves SENSORS for a later item.
                for (String contentsTag : (item.contentsTag() == null ? Collections.<String>emptyList() : item.contentsTag())) {
                    ItemType itemType = tags.remove(contentsTag);
                    if (itemType != null) {
                        map.put(itemType, item);
                        break;
                    }
                }
            }
            return map;
        }
    }

    public enum FunctionType {
        NONE,
        RAM_DISK,
        SETTINGS,
        SERVICE_LOCATION,
        APN_SETTINGS
    }

    /**
     * True only when the config data manager holds the ROLE_CUSTOMIZING user type and the
     * quick-checks JSON has been loaded.
     */
    public static boolean isQuickChecksConfigJsonLoaded(){
        return DIAppKt.getConfigDataManager().hasUserType(UserType.ROLE_CUSTOMIZING) && CommonData.isQuickChecksConfigJsonLoaded();
    }

    public static boolean getConfigResult(ItemType type) {

        switch (type) {
            case PHONE_USAGE:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.PhoneUsage);
            case RUNNING_APPS:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.RunningApps);
            case SETTINGS:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.Settings);
            case SENSORS:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.Sensors);
            case SOFTWARE_STATUS:
                // For SOFTWARE_STATUS the lookup also records a fail reason as a side effect, Fota
                // when the Fota config flag is set and Rooting otherwise, before it returns the
                // SoftwareStatus flag.
                if (CommonData.isQuickCheckConfig(QuickChecksConfig.Fota)) {
                    DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Fota");
                } else {
                    DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Rooting");
                }
                return CommonData.isQuickCheckConfig(QuickChecksConfig.SoftwareStatus);
            case REBOOT_STATUS:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.RebootStatus);
            case BATTERY:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.Battery);
            case APN_SETTING:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.ApnSetting);
            case NETWORK_CHIPSET:
                return CommonData.isQuickCheckConfig(QuickChecksConfig.NetworkChipset);
            default:
                throw new IllegalArgumentException("Not supported type : " + type);
        }
    }
}
