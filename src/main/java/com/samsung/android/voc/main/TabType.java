/*
 * Lists each main-screen tab with its title string, fragment class and icon, and turns a tab into
 * the map the navigation drawer shows. getTabName and getTabClass resolve a type to display text
 * and a fragment, with the diagnostics fragment chosen at call time. getDrawerItemMap builds
 * either a plain tab entry that carries its drawer position, or a group entry whose children
 * depend on GlobalData, concierge state, device support and SDK level. contains and
 * getTabTypeByName check or look up a type for callers building tabs from a stored order.
 */
package com.samsung.android.voc.main;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import br.org.elmetec.butler.ui.fragment.MainConciergeFragment;

import com.samsung.android.community.ui.main.MainFragment;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsFragment;
import com.samsung.android.loyalty.ui.products.ProductsMainFragment;
import com.samsung.android.voc.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.concierge.ConciergeManager;
import com.samsung.android.voc.diagnosis.hardware.gate.GateFragment;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.newsandtips.ui.NewsAndTipsFragment;
import com.samsung.android.voc.support.SupportFragment;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TabType {

    /**
     * The declaration order here is not the shown tab order, which follows
     * GlobalData.getTabOrders; values() order only affects the lookup loops below.
     */
    HOME(
            R.string.menu_home,
            HomeFragment.class,
            R.drawable.tab_home),

    SUPPORT(
            R.string.support,
            SupportFragment.class,
            R.drawable.tab_support),

    BENEFITS(
            R.string.menu_explore,
            BenefitsFragment.class,
            R.drawable.tab_benefits),

    COMMUNITY(
            R.string.menu_community,
            MainFragment.class,
            R.drawable.tab_community),

    ARTICLE(
            R.string.menu_articles,
            NewsAndTipsFragment.class,
            R.drawable.tab_articles),

    // The fragment class is resolved at runtime in getTabClass
    DIAGNOSTICS(
            SecUtilityWrapper.isTabletDevice() ? R.string.menu_optimize_device : R.string.menu_diagnosis,
            null,
            R.drawable.tab_diagnostics),

    /**
     * Uses the same icon resource as DIAGNOSTICS.
     */
    CONCIERGE(
            R.string.samsung_concierge,
            MainConciergeFragment.class,
            R.drawable.tab_diagnostics),

    CATALOGUE(
            R.string.menu_products,
            ProductsMainFragment.class,
            R.drawable.tab_catalogue);


    /**
     * String resource id, read on each getTabName call. For DIAGNOSTICS it is chosen once, when
     * the enum is initialised, from whether the device is a tablet.
     */
    @StringRes
    final int tabName;
    /**
     * Null for DIAGNOSTICS; read it through getTabClass, which fills in that case.
     */
    final Class tabClass;
    @DrawableRes
    final int tabIcon;

    TabType(@StringRes int tabName, Class tabClass, @DrawableRes int tabIcon) {
        this.tabName = tabName;
        this.tabClass = tabClass;
        this.tabIcon = tabIcon;
    }

    /**
     * Looks the string up through the application resources on each call, so it follows the
     * current configuration. tabType must be non-null.
     */
    @Nullable
    public static String getTabName(TabType tabType) {
        Resources res = VocApplication.getVocApplication().getResources();

        return res.getString(tabType.tabName);
    }

    /**
     * DIAGNOSTICS picks its fragment on every call from Utility.isSMSupported(); every other type
     * returns the class given in its constant.
     */
    @Nullable
    public static Class getTabClass(TabType tabType) {
        if (tabType.equals(DIAGNOSTICS)) {
            return Utility.isSMSupported() ? com.samsung.android.voc.diagnosis.MainFragment.class : GateFragment.class;
        }

        return tabType.tabClass;
    }

    public static int getTabIcon(TabType tabType) {
        return tabType.tabIcon;
    }

    /**
     * Every entry gets a name and an icon, and the switch adds a type of tab or group, an eventId
     * for most types and a child list for groups. Only tab entries get order set to
     * drawerTabIndex: HOME with index 3 gives name, icon, type tab and order 3, while SUPPORT gets
     * no order.
     */
    public static Map<String, Object> getDrawerItemMap(TabType tabType, int drawerTabIndex) {
        Map<String, Object> itemMap = new HashMap<>();
        itemMap.put("name", getTabName(tabType));
        itemMap.put("icon", getTabIcon(tabType));

        final VocApplication application = VocApplication.getVocApplication();
        switch (tabType) {
            case HOME:
                itemMap.put("type", "tab");
                break;

            // Children are appended in a fixed order, each a map of name, actionLink and eventId.
            // The optional ones appear only when their URL, data or feature is present.
            case SUPPORT:
                itemMap.put("type", "group");
                itemMap.put("eventId", "2008");

                List<Map<String, Object>> childs = new ArrayList<>();
                // History
                Map<String, Object> childMap = new HashMap<>();
                childMap.put("name", VocApplication.getVocApplication().getResources().getString(R.string.drawer_faq_history));
                childMap.put("actionLink", "voc://view/history");
                childMap.put("eventId", "1101");
                childs.add(childMap);

                // Feedback
                childMap = new HashMap<>();
                childMap.put("name", VocApplication.getVocApplication().getResources().getString(R.string.drawer_faq_send_feeback));
                childMap.put("actionLink", "voc://view/gate");
                childMap.put("eventId", "1102");
                childs.add(childMap);

                // FAQ
                childMap = new HashMap<>();
                childMap.put("name", VocApplication.getVocApplication().getResources().getString(R.string.faq));
                childMap.put("actionLink", "voc://view/categories");
                childMap.put("eventId", "1103");
                childs.add(childMap);


                // Manual
                if (GlobalData.getInstance().getManualUrl() != null) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.member_menual));
                    childMap.put("actionLink", GlobalData.getInstance().getManualUrl());
                    childMap.put("eventId", "1104");
                    childs.add(childMap);
                }

                // When Utility.isJPCountry() is true the group ends after history, feedback, FAQ
                // and any manual entry, and none of the entries below are added.
                if (Utility.isJPCountry()) {
                    itemMap.put("child", childs);
                    break;
                }

                // Pick up service
                if (!TextUtils.isEmpty(GlobalData.getInstance().
                        getPickupServiceUrl())) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.pickup_service));
                    childMap.put("actionLink", GlobalData.getInstance().
                            getPickupServiceUrl());
                    childMap.put("eventId", "11077");
                    childs.add(childMap);

                }

                // Call a support center
                if ((!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) && GlobalData.getInstance().getCustomerCenters().size() > 0) {
                    // Reached only while concierge is unsupported or its state is not 1, and at
                    // least one customer center exists. When concierge is unsupported, the
                    // customer center list alone decides.
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.call_support_center));
                    childMap.put("actionLink", "voc://activity/call");
                    childMap.put("eventId", "1105");
                    childs.add(childMap);
                }

                // Chat
                if ((!GlobalData.isConciergeSupported() || ConciergeManager.getInstance().getConciergeState() != 1) && GlobalData.getInstance().getChatUrl() != null) {
                    // Needs the same concierge condition as the call entry, plus a non-null chat
                    // URL.
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.chat_on_whatsapp));
                    childMap.put("actionLink", "voc://activity/chat");
                    childMap.put("eventId", "1106");
                    childs.add(childMap);
                }

                // Smart tutor
                if (GlobalData.isSmartTutorSupported()) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.smart_tutor));
                    childMap.put("actionLink", "voc://view/smartTutor");
                    childMap.put("eventId", "1107");
                    childs.add(childMap);
                }

                // Service center
                if (GlobalData.getInstance().getAsUrl() != null) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.as_global_drawer));
                    childMap.put("actionLink", GlobalData.getInstance().getAsUrl());
                    childMap.put("eventId", "1109");
                    childs.add(childMap);
                }

                // Sign language service center
                if (!TextUtils.isEmpty(GlobalData.getInstance().
                        getSignLanguageURL())) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.sign_language_service));
                    childMap.put("actionLink", GlobalData.getInstance().
                            getSignLanguageURL());
                    childMap.put("eventId", "1209");
                    childs.add(childMap);

                }

                // Mobile Care
                if (!TextUtils.isEmpty(GlobalData.getInstance().
                        getMobileCareURL())) {
                    childMap = new HashMap<>();
                    childMap.put("name", application.getResources().getString(R.string.iran_mobile_care));
                    childMap.put("actionLink", GlobalData.getInstance().
                            getMobileCareURL());
                    childMap.put("eventId", "1212");
                    childs.add(childMap);

                }

                // The child list always holds at least history, feedback and FAQ, so a support
                // group is never empty.
                itemMap.put("child", childs);

                break;

            case BENEFITS:
                itemMap.put("type", "tab");
                itemMap.put("eventId", "0005");
                break;

            case COMMUNITY:
                itemMap.put("type", "tab");
                itemMap.put("eventId", "0006");
                break;

            case ARTICLE:
                itemMap.put("type", "tab");
                itemMap.put("eventId", "0007");
                break;

            // Without Utility.isSMSupported() diagnostics is a plain tab with no eventId and so
            // receives an order key; with it, it becomes a group of diagnosis actions and gets
            // none.
            case DIAGNOSTICS:
                if (Utility.isSMSupported()) {
                    itemMap.put("type", "group");
                    itemMap.put("eventId", "0008");
                    List<Map<String, Object>> childs1 = new ArrayList<>();

                    // Quick checks
                    Map<String, Object> childMap1 = new HashMap<>();
                    childMap1.put("name", application.getResources().getString(R.string.quickcheck));
                    childMap1.put("actionLink", "voc://view/diagnosisQuickChecks");
                    childMap1.put("eventId", "1305");
                    childs1.add(childMap1);

                    // Device selfTest
                    Map<String, Object> childMap2 = new HashMap<>();
                    childMap2.put("name", application.getResources().getString(R.string.drawer_diagnosis_device_selftest));
                    childMap2.put("actionLink", "voc://view/diagnosisGate");
                    childMap2.put("eventId", "1301");
                    childs1.add(childMap2);

                    // Ram disk optimization
                    Map<String, Object> childItem;
                    childItem = new HashMap<>();

                    // Both branches share eventId and actionLink; only the title changes with
                    // RamDiskUtility.supportDiskOptimize().
                    if (!RamDiskUtility.supportDiskOptimize()) {
                        childItem.put("name", application.getResources().getString(R.string.ram_disk_optimization));
                        childItem.put("eventId", "1302");
                    } else {
                        childItem.put("name", application.getResources().getString(R.string.drawer_title_optimize_disk_space));
                        childItem.put("eventId", "1302");
                    }

                    childItem.put("actionLink", "voc://view/ramDiskOptimization");
                    childs1.add(childItem);
                    // Clear unused apps
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        // Added only when the SDK level is below Android P (API 28); on P and
                        // later this entry is left out.
                        childItem = new HashMap<>();
                        childItem.put("name", application.getResources().getString(R.string.clear_unused_apps));
                        childItem.put("actionLink", "voc://view/unusedApps");
                        childItem.put("eventId", "1304");
                        childs1.add(childItem);
                    }

                    // Recommended settings
                    childItem = new HashMap<>();
                    childItem.put("name", application.getResources().getString(R.string.drawer_diagnosis_recommended_settings));
                    childItem.put("actionLink", "voc://view/recommendedSettings");
                    childItem.put("eventId", "1303");
                    childs1.add(childItem);

                    itemMap.put("child", childs1);

                } else {
                    itemMap.put("type", "tab");
                }
                break;

            case CONCIERGE:
                itemMap.put("type", "tab");
                itemMap.put("eventId", "0035");
                break;

            case CATALOGUE:
                itemMap.put("type", "tab");
                itemMap.put("eventId", "0037");
                break;

            // Every constant has its own case, so no current value reaches this null return.
            default:
                return null;
        }

        // containsKey guards the equals call against a missing type; group entries never receive
        // an order.
        if (itemMap.containsKey("type") && itemMap.get("type").equals("tab")) {
            itemMap.put("order", drawerTabIndex);
        }

        return itemMap;
    }

    /**
     * True for any non-null value, since every enum value is among values(), so in effect it only
     * filters out null, as setupTabs uses it.
     */
    public static boolean contains(TabType tabType) {
        if (tabType != null) {
            for (TabType type : TabType.values()) {
                if (type.equals(tabType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches the exact constant name, case-sensitively: "HOME" gives HOME, while "home", an
     * unknown name, null or an empty string gives null.
     */
    @Nullable
    public static TabType getTabTypeByName(String name) {
        if (!TextUtils.isEmpty(name)) {

            for (TabType type : TabType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }

        return null;
    }
}
