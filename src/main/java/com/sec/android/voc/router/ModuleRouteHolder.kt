/*
 * Process-wide, lazily created holder of the module route table: init clears the map, hands it to
 * ModulesInfo.loadModuleMap, then logs every entry it holds.
 */
package com.sec.android.voc.router

import android.util.Log
import com.sec.android.scare.scrouter.map.ModulesInfo
import com.sec.android.voc.router.common.RouteBean

class ModuleRouteHolder private constructor() {

    private val moduleRouteMap = HashMap<String, RouteBean>(128)

    fun init() {
        loadModuleMap()
    }

    private fun loadModuleMap() {
        moduleRouteMap.clear()
        ModulesInfo.loadModuleMap(moduleRouteMap)

        for ((k, v) in moduleRouteMap.entries) {
            Log.i("ModuleRouteHolder", "k: $k , v: $v")
        }
    }

    /**
     * Returns the live map rather than a copy, so it stays empty until init has run and shows any
     * later reload.
     */
    fun moduleMap(): Map<String, RouteBean> {
        return moduleRouteMap
    }

    companion object {
        @JvmStatic
        val instance: ModuleRouteHolder
            get() = Holder.instance
    }

    private object Holder {
        val instance = ModuleRouteHolder()
    }
}
