/*
 * Single shared pool of at most five RouteElements, created lazily through the Holder object; each
 * new instance starts with the link "RouteElementPool" until update sets another.
 */
package com.sec.android.voc.router

class RouteElementPool private constructor() : AbsPool<RouteElement>(5) {

    override fun newPoolInstance(): RouteElement {
        return RouteElement("RouteElementPool")
    }

    companion object {
        @JvmStatic
        val instance: RouteElementPool
            get() = Holder.instance
    }

    private object Holder {
        val instance = RouteElementPool()
    }
}
