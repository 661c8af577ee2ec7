/*
 * Builds and describes the quick-check items. create maps each ItemType to a new Item, and
 * createList instantiates every type in enum order and keeps those whose isSupportDevice accepts
 * the context; callers then run check on each one. getConfigResult answers per type from the
 * device's quick-checks configuration flags. ItemType.createMap links FAQ entries to types through
 * their contents tags.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.util.ArrayMap;

import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.data.device.QuickChecksConfig;
import com.samsung.android.voc.diagnosis.faq.FAQResult;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AutoCheckup {
    /**
     * Returns a fresh instance on each call. Every ItemType value currently has a case, so the
     * IllegalArgumentException is reached only for a value added without one.
     */
    public static Item create(ItemType type) {
        Object item;
        switch (type) {
            case BATTERY:
                item = new Battery();
                break;
            case APN_SETTING:
                item = new ApnSetting();
                break;
            case NETWORK_CHIPSET:
                item = new NetworkChipset();
                break;
            case MEMORY_USAGE:
                item = new MemoryUsage();
                break;
            case SETTINGS:
                item = new Settings();
                break;
            case REBOOT_STATUS:
                item = new RebootStatus();
                break;
            case RUNNING_SPEED:
                item = new RunningSpeed();
                break;
            case PHONE_USAGE:
                item = new PhoneUsage();
                break;
            case RUNNING_APPS:
                item = new RunningApps();
                break;
            case SOFTWARE_STATUS:
                item = new SoftwareStatus();
                break;
            case SENSORS:
                item = new Sensors();
                break;
            default:
                throw new IllegalArgumentException("Can`t create type for : " + type);
        }

        return (Item)item;
    }

    public static List<Item> createList(final Context context) {
        // blockingGet waits until the whole array is mapped and filtered, so every constructor and
        // isSupportDevice call runs on the calling thread. The list keeps enum order: PHONE_USAGE
        // comes first, and APN_SETTING appears only on O or O_MR1.
        return (List)Flowable.fromArray(ItemType.values()).map(AutoCheckup::create).filter(new Predicate<Item>() {
            public boolean test(Item item) throws Exception {
                return item.isSupportDevice(context);
            }
        }).toList().blockingGet();
    }

    public static boolean isQuickChecksConfigJsonLoaded() {
        return DeviceInfo.isQuickChecksConfigJsonLoaded();
    }

    /**
     * Returns true only when the matching QuickChecksConfig flag is set; SOFTWARE_STATUS takes its
     * result from the SoftwareStatus flag.
     */
    public static boolean getConfigResult(ItemType type) {
        boolean result = false;
        switch (type) {
            case BATTERY:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.Battery)) {
                    result = true;
                }
                break;
            case APN_SETTING:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.ApnSetting)) {
                    result = true;
                }
                break;
            case NETWORK_CHIPSET:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.NetworkChipset)) {
                    result = true;
                }
                break;
            case MEMORY_USAGE:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.MemoryUsage)) {
                    result = true;
                }
                break;
            case SETTINGS:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.Settings)) {
                    result = true;
                }
                break;
            case REBOOT_STATUS:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.RebootStatus)) {
                    result = true;
                }
                break;
            case RUNNING_SPEED:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.RunningSpeed)) {
                    result = true;
                }
                break;
            case PHONE_USAGE:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.PhoneUsage)) {
                    result = true;
                }
                break;
            case RUNNING_APPS:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.RunningApps)) {
                    result = true;
                }
                break;
            case SOFTWARE_STATUS:
                // Every SOFTWARE_STATUS call has a side effect. It saves Fota as the fail reason
                // when the Fota flag is set, otherwise Rooting, before the SoftwareStatus flag
                // decides the result.
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.Fota)) {
                    DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Fota");
                } else {
                    DiagnosisDataManager.saveAutoSoftwareStatusFailReason("Rooting");
                }

                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.SoftwareStatus)) {
                    result = true;
                }
                break;
            case SENSORS:
                if (DeviceInfo.isQuickCheckConfig(QuickChecksConfig.Sensors)) {
                    result = true;
                }
                break;
            default:
                throw new IllegalArgumentException("Not supported type : " + type);
        }

        return result;
    }

    public interface AdditionalInfoProvider {
        int getAdditionalInfo();
    }

    /**
     * Contract for one quick check: isSupportDevice filters items in createList, and check returns
     * pass or fail. ApnSetting and Battery block the calling thread inside check.
     */
    public interface Item {
        ItemType getType();

        boolean isSupportDevice(Context context);

        boolean check(Context context);
    }

    /**
     * Declaration order fixes the order of createList's result. contentsTag must be unique per
     * type, because createMap's lookup keeps one type per tag and a repeated tag would overwrite
     * the earlier type.
     */
    public enum ItemType {
        PHONE_USAGE("DA_PHONE_USAGE", FunctionType.RAM_DISK, true, false),
        RUNNING_APPS("DA_RUNNING_APPS", FunctionType.RAM_DISK, true, false),
        SETTINGS("DA_PHONE_SETTINGS", FunctionType.SETTINGS),
        SENSORS("DA_SENSOR", FunctionType.SERVICE_LOCATION, false, true),
        RUNNING_SPEED("DA_PERFORMANCE", FunctionType.RAM_DISK, true, false),
        SOFTWARE_STATUS("DA_ROOTING_STATUS", FunctionType.SERVICE_LOCATION, false, true),
        REBOOT_STATUS("DA_REBOOT_STATUS", FunctionType.NONE),
        BATTERY("DM_BATTERY", FunctionType.SERVICE_LOCATION, false, true),
        MEMORY_USAGE("DA_MEMORY_USAGE", FunctionType.RAM_DISK, true, false),
        APN_SETTING("DA_NETWORK", FunctionType.APN_SETTINGS),
        NETWORK_CHIPSET("DA_NETWORK_CHIPSET", FunctionType.SERVICE_LOCATION, false, true);

        private static final Pattern titlePattern = Pattern.compile("(\\d+).*");
        public final String contentsTag;
        public final FunctionType functionType;
        public final boolean smartManagerRefresh;
        public final boolean critical;

        /**
         * Leaves both smartManagerRefresh and critical false, as for SETTINGS, REBOOT_STATUS and
         * APN_SETTING.
         */
        private ItemType(String contentsTag, FunctionType functionType) {
            this(contentsTag, functionType, false, false);
        }

        private ItemType(String contentsTag, FunctionType functionType, boolean smartManagerRefresh, boolean critical) {
            this.contentsTag = contentsTag;
            this.functionType = functionType;
            this.critical = critical;
            this.smartManagerRefresh = smartManagerRefresh;
        }

        /**
         * Each FAQ item claims at most one type: the first of its tags that still maps to one.
         * Removing the tag lets each type go only to the earliest item in list order. If two items
         * carry DA_NETWORK, only the first maps to APN_SETTING. An item tagged DA_NETWORK then
         * DA_SENSOR takes APN_SETTING and leaves SENSORS for a later item. A null tag list counts
         * as empty.
         */
        public static Map<ItemType, FAQResult.Item> createMap(List<FAQResult.Item> itemList) {
            final Map<ItemType, FAQResult.Item> map = new ArrayMap<>(itemList.size());
            final Map<String, ItemType> conatinerMap = new ArrayMap<>(values().length);
            for (ItemType type : values()) {
                conatinerMap.put(type.contentsTag, type);
            }

            for (FAQResult.Item item : itemList) {
                Iterable<String> contentsTagList = item.contentsTag() == null ? Collections.emptyList() : item.contentsTag();
                for (String tag : contentsTagList) {
                    ItemType type = conatinerMap.remove(tag);
                    if (type != null) {
                        map.put(type, item);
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
        APN_SETTINGS;
    }
}
