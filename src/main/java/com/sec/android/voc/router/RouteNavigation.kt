/*
 * Resolves a RouteElement's link to a RouteBean from the module map and starts the activity that
 * route names. The exact link is tried first. On a miss, keys are built from the link's scheme,
 * authority and path plus each wildcard suffix, and the query parameters are copied into the
 * element's bundle along the way. A route with an interceptor is handed to that interceptor on the
 * main dispatcher, and the activity starts only if the interceptor calls continues. A route
 * without one starts its activity immediately, and lookup or start failures are logged rather than
 * thrown.
 */
package com.sec.android.voc.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sec.android.voc.router.common.RouteBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteNavigation {
    companion object {
        private val wildcardCases = arrayOf("", "/", "*", "/*")

        @JvmStatic
        fun navigate(context: Context, target: RouteElement) {
            tryNavigate(context, target, ModuleRouteHolder.instance.moduleMap())
        }

        private fun tryNavigate(context: Context, target: RouteElement, routeMap: Map<String, RouteBean>) {
            // The exact lookup uses the whole link including its query string, and a hit here
            // skips the wildcard path, so query parameters are then not copied into the bundle.
            val route = routeMap[target.link] ?: findWildcardPathRoute(target, routeMap)

            if (route == null) {
                Log.e("RouteNavigation", "not target route defined. " + target.link)
            } else if (!route.hasTargetClass()) {
                Log.e("RouteNavigation", "Target class was not found.")
            } else if (route.hasInterceptor()) {
                // The interceptor runs in a coroutine launched on the main dispatcher, so this
                // method returns before the interceptor has decided anything.
                CoroutineScope(Dispatchers.Main).launch {
                    handleInterceptor(context, route, target)
                }
            } else {
                finalNavigate(context, route.targetClass(), target)
            }
        }

        private fun handleInterceptor(context: Context, route: RouteBean, target: RouteElement) {
            val interceptor = getInterceptorInstance(route.interceptor)
            if (interceptor != null) {
                // The interceptor may call continues later or never; the flag makes navigation
                // happen at most once.
                interceptor.eventDispatch(object : Continuation {
                    // Once continued or abandoned, further calls are ignored
                    private var accepted = false
                    override fun continues() {
                        if(!accepted) {
                            accepted = true
                            finalNavigate(context, route.targetClass(), target)
                        }
                    }

                    override fun abandon() {
                        accepted = true
                    }
                }, context, target)
            } else {
                // With no interceptor instance the navigation is dropped, not performed without
                // interception.
                Log.e("RouteNavigation", route.interceptor + " does not exist.")
            }
        }

        // Looks up routes registered as scheme://authority/path followed by a wildcard suffix
        fun findWildcardPathRoute(target: RouteElement, routeMap: Map<String, RouteBean>): RouteBean? {
            val uri = Uri.parse(target.link)
            // The caller's bundle is changed before any key is matched, so the parameters stay in
            // it even when no route is found.
            extractUriParametersIntoBundle(uri, target.bundle)
            val basicPath = uri.scheme + "://" + uri.authority + uri.path
            wildcardCases.forEach { case ->
                val fullPathKey = basicPath + case
                val route: RouteBean? = routeMap[fullPathKey]
                if (route != null) {
                    return route
                }
            }
            return null
        }

        internal fun extractUriParametersIntoBundle(uri: Uri, bundle: Bundle) {
            uri.queryParameterNames.forEach {
                bundle.putString(it, uri.getQueryParameter(it))
            }
        }


        internal fun getInterceptorInstance(interceptorClz: String): RouteInterceptor? {
            return getInterceptorCreator(interceptorClz)
        }

        internal fun getInterceptorCreator(interceptorClz: String): RouteInterceptor? {
            try {
                val clazz = Class.forName(interceptorClz)
                // A static CREATOR field is preferred; the no-arg constructor is used only when
                // that field is absent or null. If a CREATOR exists but is not a Creator, the
                // result is null.
                var obj = getCreatorFieldOrNull(clazz)
                if (obj == null) {
                    val instance = clazz.newInstance()
                    if (instance is RouteInterceptor) {
                        return instance
                    }
                }
                if (obj is InterceptorCreator.Creator<*>) {
                    obj = obj.create()
                    if (obj is RouteInterceptor) {
                        return obj
                    }
                }
            } catch (e: Exception) {
                Log.e("RouteNavigation", "getInterceptorCreator ${e.message}")
            }
            return null
        }

        private fun getCreatorFieldOrNull(clazz: Class<*>): Any? {
            var creator: Any? = null
            try {
                // getDeclaredField sees only fields declared on this class, not inherited ones,
                // and any lookup or access error yields null.
                val creatorField = clazz.getDeclaredField("CREATOR")
                creatorField.isAccessible = true
                creator = creatorField.get(null)
            } catch (e: Exception) {
            }
            return creator
        }

        private fun finalNavigate(context: Context, targetClass: String, routeElement: RouteElement) {
            val intent = assembleIntent(context, targetClass, routeElement)
            startTargetActivity(context, intent, routeElement)
        }

        internal fun assembleIntent(context: Context, targetClass: String, routeElement: RouteElement): Intent {
            val intent = Intent()
            intent.setClassName(context, targetClass)
            // The bundle may already hold query parameters copied by the wildcard lookup.
            intent.putExtras(routeElement.bundle)
            // A value of 0 means no extra flags were requested.
            if (routeElement.flags != 0) {
                intent.addFlags(routeElement.flags)
            }
            return intent
        }

        private fun startTargetActivity(context: Context, intent: Intent, route: RouteElement) {
            try {
                // A non-activity context has no task of its own, so a new task is required, and no
                // request code or transition can be applied.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(context, intent, route.optionsBundle)
                } else {
                    // Only a positive request code delivers a result back; 0 or a negative value
                    // uses a plain start.
                    if (route.requestCode > 0) {
                        ActivityCompat.startActivityForResult(context, intent, route.requestCode, route.optionsBundle)
                    } else {
                        ContextCompat.startActivity(context, intent, route.optionsBundle)
                    }
                    // The transition is overridden only when both animations are non-zero.
                    if (route.enterAnim != 0 && route.exitAnim != 0) {
                        context.overridePendingTransition(route.enterAnim, route.exitAnim)
                    }
                }
            } catch (e: Exception) {
                Log.e("RouteNavigation", "start target failed " + e.message)
            }
        }
    }
}
