/*
 * Router interceptor that gates a route on the popup block state. When popups are not blocked, it
 * either lets the route continue or, while the app is in the background, defers a user-block
 * screen.
 */
package com.samsung.android.voc.gethelp.common.ui.userblock

import android.content.Context
import android.content.Intent
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.ui.userblock.PopupBlockState
import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor
import com.sec.android.voc.router.Continuation
import com.sec.android.voc.router.InterceptorCreator
import com.sec.android.voc.router.RouteElement

class UserBlockInterceptor : CommonGetHelpInterceptor() {
	override fun process(continuation: Continuation, context: Context, routeElement: RouteElement) {
		val popupBlockState = PopupBlockState.getInstance()
		// If popups are blocked, nothing runs and the continuation is never called, so the route
		// stops here.
		if (!popupBlockState.isPopupBlocked()) {
			if (BaseApplication.isBackground) {
				val intent = Intent(context, UserBlockActivity::class.java)
				// The route's bundle is copied so the user-block screen gets the same arguments.
				intent.putExtras(routeElement.bundle)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				// In this branch the continuation is not called; the deferred intent takes the
				// route's place.
				BaseApplication.deferUserblockActivity(intent)
			} else {
				continuation.continues()
			}
		}
	}

	companion object {
		/**
		 * JvmField exposes the factory as a static field for Java callers.
		 */
		@JvmField
		val CREATOR: InterceptorCreator.Creator<UserBlockInterceptor> =
			InterceptorCreator.Creator { UserBlockInterceptor() }
	}
}
