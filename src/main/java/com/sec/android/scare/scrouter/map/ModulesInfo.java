/*
 * Fills a caller-supplied route map by reflection. The static block records the module class names
 * once, at class load. loadModuleMap looks up each name in that order and calls that class's
 * static loadModuleMap(Map), handing every module the same map so their entries collect in one
 * place. A module whose class is missing, that lacks the method, or whose method throws is logged
 * and skipped, and the remaining modules still run.
 */
package com.sec.android.scare.scrouter.map;

import android.util.Log;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public final class ModulesInfo {
    private static final List<String> MODULES;

    static {
        MODULES = new ArrayList<>();

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_app");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_club");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_common");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_basic");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_diagnosis");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_faq");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_report");

        MODULES.add("com.sec.android.scare.scrouter.map.module._Module_survey");

    }

    private ModulesInfo() {
    }

    public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        for (String moduleName : MODULES) {
            try {
                Class<?> clazz = Class.forName(moduleName);

                // invoke takes null as its target because the module method is static; an
                // exception thrown inside that method arrives wrapped in
                // InvocationTargetException.
                clazz.getMethod("loadModuleMap", Map.class).invoke(null, storeList);

            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Log.e("ModulesInfo", e.getMessage());
            }
        }
    }
}
