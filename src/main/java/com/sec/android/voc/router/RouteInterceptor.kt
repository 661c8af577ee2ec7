/*
 * Base class for route interceptors: eventDispatch asks allowIntercept whether to block a route,
 * then either runs onIntercepted and abandons the continuation or hands the route to process. With
 * the defaults, allowIntercept returns false and process calls continues, so a subclass that
 * overrides nothing lets every route through.
 */
package com.sec.android.voc.router

import android.content.Context
import androidx.annotation.Keep

@Keep
abstract class RouteInterceptor: InterceptorCreator {

    open fun eventDispatch(continuation: Continuation, context: Context, routeElement: RouteElement) {
        when {
            allowIntercept(context, routeElement) -> {
                onIntercepted(continuation, context, routeElement)
                // Abandon is called here after onIntercepted returns, so an intercepted route
                // stops even if the override never calls it.
                continuation.abandon()
            }
            else -> {
                process(continuation, context, routeElement)
            }
        }
    }

    /**
     * 事件决策点，如果allow返回true，可以在这里进行真正的拦截操作，比如Toast、跳转其他Activity等。
     *
     * 事件决策结束后，**必须**调用`continuation.continues()`继续；<br/>
     * 而调用`continuation.abandon()`将停止向路由表目标深入，换言之就是你在这里摧毁了本次路由请求。<br/>
     * 如果你的拦截器在执行了某些操作后，需要重新执行路由请求，可在处理事件完毕后，继续`continuation.continues()`<br/>
     */
    protected open fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
        continuation.continues()
    }

    /**
     * 是否能够放行路由，如果需要决定是否拦截，在这里编写判断逻辑，日常逻辑验证、权限验证等。
     *
     * 不关心的路由请求，请给予放行！返回false即进入[process]
     *
     * @return 是否拦截本次路由请求，返回true将触发[onIntercepted]
     */
    protected open fun allowIntercept(context: Context, routeElement: RouteElement): Boolean {
        return false
    }

    /**
     * 事件拦截点，如果不想简单的给出操作提示，对事件进行额外处理，请重写本方法。<br/>
     *
     * 事件处理完毕后，**必须调用`continuation.abandon()`摧毁本次的路由请求，这里认为你的拦截是成功的。
     * 就算你调用了`continuation.continues()`放行了路由请求，路由框架也不会产生任何反应。
     *
     * @see RouteInterceptor.process
     */
    protected open fun onIntercepted(continuation: Continuation, context: Context, routeElement: RouteElement) {}
}
