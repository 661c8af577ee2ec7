/*
 * Drives a two-pane edge panel: a left pane with a refresh button, last-update time and progress
 * bar, and a right pane with shortcut buttons plus two news-and-tips rows filled from the server.
 * The platform callbacks store the context and call updateCocktailUI. For an automatic update,
 * updateCocktailUI sends an article-list request, and the reply comes back through
 * onServerResponse or onException as a success or failure call. On success each row gets its title
 * from the parsed reply, and its thumbnail is fetched with Glide, cached, scaled and pushed
 * separately. Taps come back as ACTION_REMOTE_CLICK broadcasts that open deep links, and a
 * configuration receiver rescales the cached thumbnails on rotation. The RemoteViews, bitmap cache
 * and registered receiver live in the companion, so every provider instance in the process shares
 * them.
 */
package com.samsung.android.voc.cocktail

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.newsandtips.util.DefaultArticleCategory

import stubs.platform.SemBuild

import java.util.Calendar
import java.util.HashMap

/**
 * Implements both the cocktail provider callbacks and VocEngine.IListener, so this same object is
 * passed to ApiManager.request and receives the reply.
 */
class SinglePlusCocktailProvider : SlookCocktailProvider(), VocEngine.IListener {
    /**
     * Last context handed to any callback. startActionLink and showToast read this field rather
     * than a parameter, so both do nothing until a callback has set it, and onDisabled clears it.
     */
    private var context: Context? = null
    /**
     * Parsed server reply. While it is null, the next show event in onVisibilityChanged starts a
     * request.
     */
    private var newsAndTipsData: NewsAndTipsResponseVO? = null
    /**
     * True only while the first panel id is shown; showErrorToast checks it before showing
     * anything.
     */
    private var isVisible = false
    /**
     * Set once registerReceiver has run on this instance, even if the registration threw;
     * onDisabled clears it.
     */
    private var isReceiverRegister = false
    /**
     * Orientation baseline for updateImageView, which rescales only when the current configuration
     * differs from it.
     */
    private var currentOrientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Transfer progress is ignored; only the final response or an exception changes the panel.
     */
    override fun onUploadProgress(requestId: Int, transferred: Long, total: Long) {}
    override fun onDownloadProgress(requestId: Int, transferred: Long, total: Long) {}

    /**
     * Reads the stored body for requestId from ApiManager, parses it with Gson into
     * NewsAndTipsResponseVO and reports success or failure to updateCocktailUI. If this instance
     * has no context, for example after onDisabled, the reply is dropped.
     */
    override fun onServerResponse(
        requestId: Int,
        requestType: VocEngine.RequestType,
        simpleResponseCode: Int,
        webProxyApiResponses: MutableList<Map<String, Any>?>?
    ) {
        MLog.debug("onServerResponse")
        context?.let { ctx ->
            Gson().fromJson<NewsAndTipsResponseVO>(
                ApiManager.instance.getResponse(requestId),
                object : TypeToken<NewsAndTipsResponseVO?>() {}.type
            )?.let {
                MLog.debug(it.toString())
                newsAndTipsData = it
                updateCocktailUI(ctx, CallerId.RESPONSE_COCKTAIL_SUCCESS)
            } ?: run {
                MLog.error("response is null")
                updateCocktailUI(ctx, CallerId.RESPONSE_COCKTAIL_FAIL)
            }
        }
    }

    /**
     * A failure shows a toast only in the visible, connection-error case, then restores the
     * refresh button; the last good newsAndTipsData is kept.
     */
    override fun onException(requestId: Int, type: VocEngine.RequestType, statusCode: Int, errorCode: Int, msg: String?) {
        MLog.debug("onException")
        showErrorToast(statusCode, errorCode)
        context?.let {
            updateCocktailUI(it, CallerId.RESPONSE_COCKTAIL_FAIL)
        }
    }

    /**
     * The base class receives the broadcast first. The context is stored even when it is null,
     * which clears it. Only two actions are handled here: the panel update broadcast, which starts
     * a fresh request, and this provider's own click broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        this.context = context

        if (context == null || intent == null) return

        MLog.debug("onReceive: " + intent.action)
        when (intent.action) {
            SLOOK_COCKTAIL_UPDATE -> {
                updateCocktailUI(context, CallerId.AUTO_UPDATE)
            }
            ACTION_REMOTE_CLICK -> performRemoteClick(context, intent)
        }
    }

    /**
     * Records the starting orientation as the rescale baseline and registers the configuration
     * receiver.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        MLog.debug("onEnabled")
        this.context = context
        context?.let {
            currentOrientation =  context.resources.configuration.orientation
            registerReceiver(it)
        }
    }

    /**
     * Unregisters the receiver kept in registeredReceiver, falling back to this instance's
     * orientationReceiver. It then drops the cached bitmaps, views and data, so the next enable
     * starts from scratch.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        MLog.debug("onDisabled")
        try {
            isReceiverRegister  = false
            val receiver = registeredReceiver ?: orientationReceiver
            registeredReceiver = null
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch only logs it. The receiver was registered on the
            // application context, so it is removed there.
            context?.applicationContext?.unregisterReceiver(receiver)
        } catch(e : Exception) {
            MLog.debug(e)
        }
        cacheResources[SECOND_ROW] = null
        cacheResources[FIRST_ROW] = null
        this.context = null
        newsAndTipsData = null
        leftView = null
        rightView = null
    }

    /**
     * Rebuilds both RemoteViews from their layouts, dropping any text, visibility or row click
     * intents set earlier. It does not push them; that happens on the next updateCocktailUI.
     */
    override fun onUpdate(context: Context?, cocktailManager: SlookCocktailManager?, cocktailIds: IntArray?) {
        super.onUpdate(context, cocktailManager, cocktailIds)
        MLog.debug("onUpdate")
        this.context = context
        context?.let {
            leftView = createLeftView(context)
            rightView = createRightView(context)
        }
    }

    /**
     * Tracks whether the panel is on screen. When no panel of this provider is added, cocktailIds
     * is null or empty, and isVisible keeps its old value.
     */
    override fun onVisibilityChanged(context: Context?, thisCocktailId: Int, visibility: Int) {
        super.onVisibilityChanged(context, thisCocktailId, visibility)
        this.context = context
        context?.let {
            var cocktailIds = SlookCocktailManager.getInstance(context)?.getCocktailIds(
                ComponentName(it, SinglePlusCocktailProvider::class.java)
            )
            if (cocktailIds == null || cocktailIds.isEmpty()) return
            // Only the first registered panel id drives visibility. A non-show event for that id
            // clears isVisible, as does any event for another id.
            if (thisCocktailId == cocktailIds[0]) {
                // A show event registers the orientation receiver, logs the page view and requests
                // data only if none has been loaded yet. Otherwise the shown data is refreshed
                // only by the update broadcast or a refresh tap.
                if (visibility == VISIBILITY_SHOW) {
                    MLog.debug("Samsung Members Cocktail Edge Panel is visible to user")
                    registerReceiver(it)
                    UsabilityLogger.pageLog("SED1")
                    isVisible = true
                    if (newsAndTipsData == null) {
                        updateCocktailUI(context, CallerId.AUTO_UPDATE)
                    }
                    // Font sizes are reapplied to the cached left view so they follow the current
                    // font scale; they reach the screen on the next updateCocktail.
                    leftView?.let { view-> leftViewSetFontSacle(context, view) }
                } else {
                    isVisible = false
                }
            } else {
                MLog.debug("Samsung Members Cocktail Edge Panel is hidden")
                isVisible = false
            }
        }
    }
    
    /**
     * Uses the newer layout when the SDK is N or higher and the platform level is at least 110500,
     * wires the refresh tap and sets the text sizes.
     */
    private fun createLeftView(context: Context): RemoteViews {
        val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SemBuild.SEM_PLATFORM_INT >= 110500) R.layout.activity_single_plus_cocktail_left_view_6 else R.layout.activity_single_plus_cocktail_left_view
        val left = RemoteViews(context.packageName, layoutId)
        left.setOnClickPendingIntent(REFRESH_LAYOUT_RES_ID, getClickIntent(context, REFRESH_LAYOUT_RES_ID))
        leftViewSetFontSacle(context, left)
        return left
    }

    /**
     * Each shortcut button and its image share one case in performRemoteClick. The news rows get
     * their click intents later in updateRightViewLayout, once their bundle is known.
     */
    private fun createRightView(context: Context): RemoteViews {
        val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SemBuild.SEM_PLATFORM_INT >= 110500) R.layout.activity_single_plus_cocktail_right_view_6 else R.layout.activity_single_plus_cocktail_right_view
        val right = RemoteViews(context.packageName, layoutId)
        arrayOf(
            DIAGNOSIS_LAYOUT_RES_ID, DIAGNOSIS_BITMAP_RES_ID,
            ERROR_LOG_LAYOUT_RES_ID, ERROR_LOG_BITMAP_RES_ID,
            SHOP_LAYOUT_RES_ID
        ).forEach {
            right.setOnClickPendingIntent(it, getClickIntent(context, it))
        }
        return right
    }

    /**
     * Broadcasts ACTION_REMOTE_CLICK back to this provider with the view id and an optional
     * bundle. The view id is also the request code: intents that differ only in extras count as
     * equal, so without distinct codes every button would share one PendingIntent.
     * FLAG_UPDATE_CURRENT lets a refreshed row replace its older bundle.
     */
    private fun getClickIntent(context: Context, viewId: Int, bundle: Bundle? = null): PendingIntent {
        val clickIntent = Intent(context.applicationContext, SinglePlusCocktailProvider::class.java).apply {
            action = ACTION_REMOTE_CLICK
            putExtra(ID_TAG, viewId)
            putExtra(BUNDLE_TAG, bundle)
        }
        return PendingIntent.getBroadcast(context, viewId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Opens the app's launch activity. Returns quietly if CommonData has no app context or no
     * launch intent is found.
     */
    private fun startLauncherActivity(context: Context) {
        val packageName = CommonData.getInstance().appContext?.packageName ?: return
        context.packageManager?.getLaunchIntentForPackage(packageName)?.run {
            context.startActivity(this)
        }
    }

    /**
     * Raises a shared CommonData flag. performRemoteClick sets it for every click, including
     * clicks with an unknown id.
     */
    private fun setKeyguardDismiss() {
        CommonData.isNeedToDismiss = true
    }

    /**
     * Dispatches on the clicked view id. A missing id defaults to -1 and falls to the empty else
     * branch.
     */
    private fun performRemoteClick(context: Context, intent: Intent) {
        MLog.debug("performRemoteClick")
        setKeyguardDismiss()
        when (intent.getIntExtra(ID_TAG, -1)) {
            REFRESH_LAYOUT_RES_ID -> {
                eventLog("EED2")
                updateCocktailUI(context, CallerId.AUTO_UPDATE)
            }
            DIAGNOSIS_BITMAP_RES_ID, DIAGNOSIS_LAYOUT_RES_ID -> {
                eventLog("EED7")
                goToDeepLink(context, DIAGNOSIS_DEEP_LINK_SCHEMA)
            }
            ERROR_LOG_BITMAP_RES_ID, ERROR_LOG_LAYOUT_RES_ID -> {
                eventLog("EED6")
                goToDeepLink(context, ERROR_LOG_DEEP_LINK_SCHEMA)
            }
            SHOP_LAYOUT_RES_ID -> {
                eventLog("EED1")
                goToDeepLink(context, SHOP_DEEP_LINK_SCHEMA)
            }
            NEWS_AND_TIPS_TOP_LAYOUT_RES_ID, NEWS_AND_TIPS_MIDDLE_LAYOUT_RES_ID -> {
                eventLog("EED3")
                intent.getBundleExtra(BUNDLE_TAG)?.let {
                    val sb = StringBuffer(SLINKS_ACTION_URL_NEWS_AND_TIPS_PAGE)
                    sb.append("id" + EQUAL_DELIMITER + it.getInt(ID_TAG))
                    sb.append("&title" + EQUAL_DELIMITER + Uri.encode(it.getString(DETAIL_PAGE_TITLE_TAG)))
                    it.getString(VIEW_TYPE_TAG)?.let { viewType ->
                        sb.append("&viewType" + EQUAL_DELIMITER + Uri.encode(viewType))
                    }
                    it.getString(CONTENT_TYPE_TAG)?.let { contentType ->
                        sb.append("&contentType" + EQUAL_DELIMITER + Uri.encode(contentType))
                    }
                    it.getString(URL_TAG)?.let { url ->
                        sb.append("&url" + EQUAL_DELIMITER + Uri.encode(url))
                    }
                    val slinkDeepLink = sb.toString()
                    MLog.info("NewsAndTips layout is clicked. schema - $slinkDeepLink")
                    startActionLink(slinkDeepLink)
                }
            }
            else -> {}
        }
    }

    /**
     * Ensures both views exist, applies the change for the given CallerId and, at the end, pushes
     * both views to the first panel id. When no panel is added it returns early without touching
     * the views.
     */
    private fun updateCocktailUI(context: Context, type: Int) {
        MLog.debug("updateCocktailUI. type - $type")
        val cocktailIds =
            SlookCocktailManager.getInstance(context)?.getCocktailIds(ComponentName(context, SinglePlusCocktailProvider::class.java))
        if (cocktailIds == null || cocktailIds.isEmpty()) {
            return
        }
        // Reuses the shared views so state set earlier, such as row titles, survives; only a
        // missing view is rebuilt.
        leftView = leftView?.let { it } ?: createLeftView(context)
        rightView = rightView?.let { it } ?: createRightView(context)

        when (type) {
            // An automatic update swaps the refresh button for the progress bar and requests page
            // 1 with 2 tips, one for each row. Without the phone-state permission no request is
            // made, the refresh button stays usable and the news rows are hidden.
            CallerId.AUTO_UPDATE -> {
                try {
                    if (DeviceInfo.hasReadPhoneStatePerm(context)) {
                        val params: MutableMap<String, Any> = HashMap()
                        params[PAGE_TAG] = 1
                        params[COUNT_TAG] = 2
                        params[TYPE_TAG] = "TIP"
                        MLog.debug("READ_PHONE_STATE permission is granted.")
                        leftView?.apply {
                            setViewVisibility(REFRESH_LAYOUT_RES_ID, View.GONE)
                            setViewVisibility(REFRESH_PROGRESS_BAR_RES_ID, View.VISIBLE)
                        }
                        ApiManager.instance.request(this, VocEngine.RequestType.ARTICLE_LIST_FOR_COCKTAIL, params)
                    } else {
                        MLog.debug("READ_PHONE_STATE permission is not granted.")
                        leftView?.apply {
                            setViewVisibility(REFRESH_LAYOUT_RES_ID, View.VISIBLE)
                            setViewVisibility(REFRESH_PROGRESS_BAR_RES_ID, View.GONE)
                        }
                        rightView?.apply {
                            setViewVisibility(NEWS_AND_TIPS_TOP_LAYOUT_RES_ID, View.GONE)
                            setViewVisibility(NEWS_AND_TIPS_MIDDLE_LAYOUT_RES_ID, View.GONE)
                        }
                    }
                } catch (se: SecurityException) {
                    se.printStackTrace()
                }
            }
            // Success restores the refresh button and stamps the current date and time, then fills
            // both rows for the first panel id.
            CallerId.RESPONSE_COCKTAIL_SUCCESS -> {
                leftView?.let { left ->
                    left.setViewVisibility(REFRESH_LAYOUT_RES_ID, View.VISIBLE)
                    left.setViewVisibility(REFRESH_PROGRESS_BAR_RES_ID, View.GONE)
                    val date = Calendar.getInstance()
                    val timestamp = date.timeInMillis
                    val time = DateUtil.getDisplayDateMMDD(timestamp) + " " + DateUtil.getDisplayTime(timestamp)
                    left.setTextViewText(UPDATE_TIME_RES_ID, context.getString(R.string.this_update_time, time))
                }
                newsAndTipsData?.let {
                    updateRightViewLayout(context, it, RightViewUpdateType.TOP, cocktailIds[0])
                    updateRightViewLayout(context, it, RightViewUpdateType.MIDDLE, cocktailIds[0])
                } ?: run {
                    rightView?.apply {
                        setViewVisibility(NEWS_AND_TIPS_TOP_LAYOUT_RES_ID, View.GONE)
                        setViewVisibility(NEWS_AND_TIPS_MIDDLE_LAYOUT_RES_ID, View.GONE)
                        MLog.error("newsAndTipsData is null! can't update NewsAndTips data in the Edge Panel.")
                    }
                }
            }
            CallerId.RESPONSE_COCKTAIL_FAIL -> {
                leftView?.apply {
                    setViewVisibility(REFRESH_LAYOUT_RES_ID, View.VISIBLE)
                    setViewVisibility(REFRESH_PROGRESS_BAR_RES_ID, View.GONE)
                }
            }
        }
        // Thumbnails load later, so this push shows titles and visibility first; each image then
        // arrives with its own updateCocktail call.
        SlookCocktailManager.getInstance(context)?.updateCocktail(cocktailIds[0], rightView, leftView)
    }

    /**
     * Fills one news row. TOP uses post 0 and cache slot 0, and MIDDLE uses post 1 and slot 1, so
     * FIRST_ROW and SECOND_ROW index both. A missing post, for example in a reply with a single
     * item, hides that row.
     */
    private fun updateRightViewLayout(context: Context, responseVO: NewsAndTipsResponseVO, type: RightViewUpdateType, id: Int) {
        val bundleCount: Int
        val containerId: Int
        val titleId: Int
        val resourceId: Int
        when (type) {
            RightViewUpdateType.TOP -> {
                bundleCount = FIRST_ROW
                containerId = NEWS_AND_TIPS_TOP_LAYOUT_RES_ID
                titleId = NEWS_AND_TIPS_TOP_TITLE_RES_ID
                resourceId = NEWS_AND_TIPS_TOP_IMAGE_RES_ID
            }
            else -> {
                bundleCount = SECOND_ROW
                containerId = NEWS_AND_TIPS_MIDDLE_LAYOUT_RES_ID
                titleId = NEWS_AND_TIPS_MIDDLE_TITLE_RES_ID
                resourceId = NEWS_AND_TIPS_MIDDLE_IMAGE_RES_ID
            }
        }
        val bundle = generateNewsAndTipsBundle(responseVO.postList?.getOrNull(bundleCount))
        bundle?.let { bd ->
            rightView?.let { right ->
                right.setViewVisibility(containerId, View.VISIBLE)
                right.setTextViewText(titleId, bd.getString(TITLE_TAG))
                right.setOnClickPendingIntent(containerId, getClickIntent(context, containerId, bd))
            }
            val url = bd.getString(THUMBNAIL_TAG)
            MLog.info("load thumbnail 1 - $url")
            // Glide loads the thumbnail asynchronously at 276 by 336 with center crop and caches
            // it on disk. The target runs after updateCocktailUI has already pushed the views.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .override(276, 336)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(object : CustomTarget<Bitmap?>() {
                    // The unscaled bitmap goes into cacheResources so updateImageView can rescale
                    // it on rotation. With the newer layout the height is derived from the width:
                    // a 276-pixel-wide image becomes 276 by 331 in portrait (factor 1.2), or 276
                    // by 248 in landscape on a short screen (factor 0.9). Only the right view is
                    // pushed.
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                        cacheResources[bundleCount] = bitmap
                        var bmp = bitmap
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SemBuild.SEM_PLATFORM_INT >= 110500) {
                            var scaledHeight = 1.2f
                            val config = context.resources.configuration
                            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                scaledHeight = getLandscapeHeightSacle(context)
                            }
                            MLog.debug("scaledHeight : $scaledHeight")
                            bmp = Bitmap.createScaledBitmap(bitmap, bitmap.width,
                                (bitmap.width * scaledHeight).toInt(), false)
                        }
                        rightView?.let {
                            it.setImageViewBitmap(resourceId, bmp)
                            SlookCocktailManager.getInstance(context).updateCocktail(id, it)
                        } ?: MLog.error("rightView is null!")
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } ?: run {
            MLog.error("$type newsAndTipsBundle is null!")
            rightView?.setViewVisibility(containerId, View.GONE)
        }
    }

    /**
     * Copies the post's fields into a Bundle that travels in the row's click intent, and returns
     * null for a null post. The detail title is the category name found for the post type, or null
     * if the type is missing or unmatched.
     */
    private fun generateNewsAndTipsBundle(newsAndTipsPostVO: NewsAndTipsPostVO?): Bundle? {
        newsAndTipsPostVO?.let {
            val bundle = Bundle()
            bundle.putInt(ID_TAG, newsAndTipsPostVO.id)
            bundle.putString(TITLE_TAG, newsAndTipsPostVO.title)
            bundle.putString(DETAIL_PAGE_TITLE_TAG, newsAndTipsPostVO.type?.let { DefaultArticleCategory.find(it)?.name })
            bundle.putString(VIEW_TYPE_TAG, newsAndTipsPostVO.viewType)
            bundle.putString(CONTENT_TYPE_TAG, newsAndTipsPostVO.contentType)
            bundle.putString(URL_TAG, newsAndTipsPostVO.url)
            bundle.putString(THUMBNAIL_TAG, newsAndTipsPostVO.thumbnail)
            return bundle
        }
        return null
    }

    /**
     * Rescales only when the orientation differs from currentOrientation, so other configuration
     * changes are ignored. It applies the same width-based factor as updateRightViewLayout to the
     * cached bitmaps, without the platform check, and pushes the right view. The baseline moves
     * even when rightView is null, but not when no panel is added.
     */
    private fun updateImageView(context: Context?) {
        MLog.debug("updateImageView")
        context?.let {
            val conf = it.resources.configuration
            if (currentOrientation == conf.orientation) return

            val cocktailIds = SlookCocktailManager.getInstance(it)?.getCocktailIds(
                ComponentName(it, SinglePlusCocktailProvider::class.java)
            )
            if (cocktailIds == null || cocktailIds.isEmpty()) return
            var scaledHeight = 1.2f
            if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scaledHeight = getLandscapeHeightSacle(it)
            }
            rightView?.let { view->
                cacheResources[FIRST_ROW]?.let { bmpFirst ->
                    view.setImageViewBitmap(NEWS_AND_TIPS_TOP_IMAGE_RES_ID, Bitmap.createScaledBitmap(
                        bmpFirst, bmpFirst.width, (bmpFirst.width * scaledHeight).toInt(), false
                    ))
                }
                cacheResources[SECOND_ROW]?.let { bmpSecond ->
                    view.setImageViewBitmap(NEWS_AND_TIPS_MIDDLE_IMAGE_RES_ID, Bitmap.createScaledBitmap(
                        bmpSecond, bmpSecond.width, (bmpSecond.width * scaledHeight).toInt(), false
                    ))
                }
                SlookCocktailManager.getInstance(it).updateCocktail(cocktailIds[0], rightView)
            }
            currentOrientation = conf.orientation
        }
    }

    /**
     * Registered on the application context by registerReceiver; it passes configuration changes
     * to updateImageView.
     */
    private val orientationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MLog.debug("orientation changed")
            intent?.action?.let {
                when (it) {
                    Intent.ACTION_CONFIGURATION_CHANGED -> updateImageView(context)
                }
            }
        }
    }

    /**
     * Shows a toast only while the panel is visible and only for NET_CONNECTION_ERROR; other
     * status codes are just logged.
     */
    private fun showErrorToast(statusCode: Int, errorCode: Int) {
        MLog.error("showErrorToast. statusCode - $statusCode, errorCode - $errorCode")
        if (!isVisible) {
            MLog.error("invisible. skip showing toast")
            return
        }
        if (statusCode == NET_CONNECTION_ERROR) {
            showToast(R.string.update_failed_tap_to_retry)
        }
    }

    /**
     * Builds a short toast with a custom layout from the loyalty module. It does nothing without a
     * stored context or if the text view is missing.
     */
    private fun showToast(messageId : Int) {
        context?.let {
            val inflater = LayoutInflater.from(context)
            inflater?.let {
                val view = inflater.inflate(com.samsung.android.loyalty.R.layout.hero_toast_view, null, false)
                view?.let{
                    val text = view.findViewById(com.samsung.android.loyalty.R.id.toastText) as TextView?
                    text?.let {
                        val toast = Toast(context)
                        text.setText(messageId)
                        toast.setDuration(Toast.LENGTH_SHORT)
                        toast.setView(view)
                        toast.show()
                    }
                }
            }
        }
    }

    /**
     * Picks the landscape height factor from the physical screen height, which is pixels divided
     * by vertical dpi. For example, 1080 px at 400 dpi is 2.7 inches, below 4.25, so the factor is
     * 0.9. Heights below 5.22 inches give 1.0, and larger screens keep the portrait value 1.2.
     */
    private fun getLandscapeHeightSacle(context: Context) : Float {
        val displayMetrics = context.resources.displayMetrics
        val screenHeightInInch = displayMetrics.heightPixels / displayMetrics.ydpi
        return if (screenHeightInInch < 4.25) 0.9f else if(screenHeightInInch < 5.22) 1f else 1.2f
    }

    /**
     * Opens the link as an ACTION_VIEW activity from the stored context, and returns early for an
     * empty or null link. NEW_TASK is required when starting an activity from a non-activity
     * context, and CLEAR_TASK empties the target task before the link opens.
     */
    private fun startActionLink(link: String? = null) {
        if (TextUtils.isEmpty(link)) return
        val actionLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        actionLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        actionLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        actionLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context?.startActivity(actionLinkIntent)
    }

    /**
     * Sets a text size in whole pixels, held within the Small to Large font scale range. The SP
     * conversion already includes the user's font scale, so outside the range the code divides
     * that scale out and multiplies by the limit. For example, a size converted at scale 2.0 is
     * divided by 2.0 and multiplied by LARGE's scale.
     */
    private fun setFontScale(context: Context, view: RemoteViews, id: Int, defaultFontSize: Int) {
        val resource = context.resources

        var textFontSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            defaultFontSize.toFloat(),
            resource.displayMetrics).toInt().toFloat()

        val fontScale = resource.configuration.fontScale
        MLog.debug("fontScale: $fontScale")
        // keep the text size within the Small..Large font scale range
        if (fontScale < TextUtility.FontScale.SMALL.scale) {
            MLog.debug("set to ${TextUtility.FontScale.SMALL.scale}")
            textFontSize = textFontSize / fontScale * TextUtility.FontScale.SMALL.scale
        } else if (fontScale > TextUtility.FontScale.LARGE.scale) {
            MLog.debug("set to ${TextUtility.FontScale.LARGE.scale}")
            textFontSize = textFontSize / fontScale * TextUtility.FontScale.LARGE.scale
        }
        view.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_PX, textFontSize)
    }

    /**
     * Sizes the left pane's three texts at 11, 18 and 14 sp on the newer layout, otherwise at 12,
     * 15 and 15, each held in range by setFontScale.
     */
    private fun leftViewSetFontSacle(context: Context, view: RemoteViews) {
        val firstStringSize:Int
        val secondStringSize:Int
        val thirdStringSize:Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SemBuild.SEM_PLATFORM_INT >= 110500) {
            firstStringSize = 11
            secondStringSize = 18
            thirdStringSize = 14
        } else {
            firstStringSize = 12
            secondStringSize = 15
            thirdStringSize = 15
        }
        setFontScale(context, view, UPDATE_TIME_RES_ID, firstStringSize)
        setFontScale(context, view, REFRESH_RES_ID, secondStringSize)
        setFontScale(context, view, LOADING_RES_ID, thirdStringSize)
    }


    /**
     * Opens the deep link once the intro is checked; otherwise it only launches the app's start
     * activity.
     */
    private fun goToDeepLink(context: Context, schema: String) {
        val commonData = CommonData.getInstance()
        if (commonData.isIntroChecked) {
            startActionLink(schema)
        } else {
            startLauncherActivity(context)
        }
    }

    /**
     * Every click event is logged under the same page id that onVisibilityChanged logs.
     */
    private fun eventLog(eventId: String) {
        UsabilityLogger.eventLog("SED1", eventId)
    }

    /**
     * Registers orientationReceiver on the application context. registeredReceiver is shared by
     * all instances, so while it is set no instance registers again. The flag is set even when
     * registration throws.
     */
    private fun registerReceiver(context: Context) {
        if (!isReceiverRegister && registeredReceiver == null) {
            try {
                context.applicationContext.registerReceiver(orientationReceiver, IntentFilter("android.intent.action.CONFIGURATION_CHANGED"))
                registeredReceiver = orientationReceiver
            } catch (e : Exception) {
                MLog.debug("already register")
            }
            isReceiverRegister = true
        }
    }

    /**
     * Selects which row updateRightViewLayout fills; any value other than TOP is treated as
     * MIDDLE.
     */
    enum class RightViewUpdateType {
        TOP, MIDDLE
    }

    // Reasons passed to updateCocktailUI
    private object CallerId {
        const val AUTO_UPDATE = 1
        const val RESPONSE_COCKTAIL_SUCCESS = 2
        const val RESPONSE_COCKTAIL_FAIL = 3
    }

    /**
     * Intent actions, extra keys, deep links and view ids used for the RemoteViews and for click
     * routing.
     */
    companion object {
        private const val ACTION_REMOTE_CLICK = "com.samsung.android.voc.cocktail.action.ACTION_REMOTE_CLICK"
        private const val SLOOK_COCKTAIL_UPDATE = "com.samsung.android.cocktail.v2.action.COCKTAIL_UPDATE"

        /**
         * Keys for the click-intent extras and for the post bundle; ID_TAG is used in both.
         */
        private const val ID_TAG = "id"
        private const val BUNDLE_TAG = "bundle"
        private const val TITLE_TAG = "title"
        private const val DETAIL_PAGE_TITLE_TAG = "detailPageTitle"
        private const val VIEW_TYPE_TAG = "viewType"
        private const val CONTENT_TYPE_TAG = "contentType"
        private const val URL_TAG = "url"
        private const val THUMBNAIL_TAG = "thumbnail"

        /**
         * Query parameter names sent with the article-list request.
         */
        private const val PAGE_TAG = "p"
        private const val COUNT_TAG = "n"
        private const val TYPE_TAG = "type"

        private const val DIAGNOSIS_DEEP_LINK_SCHEMA = "voc://view/diagnosisQuickChecks"
        private const val ERROR_LOG_DEEP_LINK_SCHEMA = "voc://view/gateError"
        private const val SHOP_DEEP_LINK_SCHEMA = "voc://view/normalMain?tab=HOME"
        private const val SLINKS_ACTION_URL_NEWS_AND_TIPS_PAGE = "voc://view/newsAndTipsDetail?"
        private const val EQUAL_DELIMITER = "="

        /**
         * Compared with the visibility argument of onVisibilityChanged.
         */
        private const val VISIBILITY_SHOW = 1
        private const val NET_CONNECTION_ERROR = 12

        /**
         * Row indexes into both the post list and cacheResources.
         */
        private const val FIRST_ROW = 0
        private const val SECOND_ROW = 1

        /**
         * Numeric view ids passed to the RemoteViews setters; they must match the views in the
         * layouts chosen by createLeftView and createRightView.
         */
        private const val REFRESH_LAYOUT_RES_ID = 2131298120
        private const val REFRESH_PROGRESS_BAR_RES_ID = 2131298121
        private const val UPDATE_TIME_RES_ID = 2131298993
        private const val REFRESH_RES_ID = 2131296386
        private const val LOADING_RES_ID = 2131296268

        private const val DIAGNOSIS_LAYOUT_RES_ID = 2131296457
        private const val DIAGNOSIS_BITMAP_RES_ID = 2131298882
        private const val ERROR_LOG_LAYOUT_RES_ID = 2131297047
        private const val ERROR_LOG_BITMAP_RES_ID = 2131298883
        private const val SHOP_LAYOUT_RES_ID = 2131297502

        private const val NEWS_AND_TIPS_TOP_LAYOUT_RES_ID = 2131297632
        private const val NEWS_AND_TIPS_TOP_IMAGE_RES_ID = 2131297633
        private const val NEWS_AND_TIPS_TOP_TITLE_RES_ID = 2131297634
        private const val NEWS_AND_TIPS_MIDDLE_LAYOUT_RES_ID = 2131297635
        private const val NEWS_AND_TIPS_MIDDLE_IMAGE_RES_ID = 2131297636
        private const val NEWS_AND_TIPS_MIDDLE_TITLE_RES_ID = 2131297637

        /**
         * Shared across instances, so views built in one callback can be updated by later ones.
         * cacheResources has one slot for each row.
         */
        private var leftView: RemoteViews? = null
        private var rightView: RemoteViews? = null
        private var cacheResources: Array<Bitmap?> = arrayOfNulls<Bitmap?>(SECOND_ROW +1)
        /**
         * The receiver currently registered on the application context, shared by all instances.
         */
        private var registeredReceiver: BroadcastReceiver? = null
    }
}
