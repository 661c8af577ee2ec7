/*
 * Turns inbox activity items into a title, body text, thumbnail URL and click action for the
 * community and support categories. Each choice goes through lookup tables keyed by activity type
 * whose values are functions, and some of those functions dispatch again on target type and then
 * on product status type. A result can therefore be picked in up to three steps. A miss at any
 * step gives an empty string or no action. The public extension functions only read these tables,
 * and onClick logs an event before running the matched navigation. Top-level properties initialise
 * in file order, so each table sits below the extractors, maps and argument builders it uses.
 */
package com.samsung.android.voc.inbox.myactivity

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.HistoryDetailType
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.data.common.di.extension.provideJsonObject
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam
import com.samsung.android.voc.common.smp.MembersSmpItem

/**
 * Field extractors shared by the tables below. Each one ignores the Context and returns one field
 * of the item, so it fits anywhere a (Context, MembersSmpItem) -> String is expected.
 */
private val ACTOR_URL: (Context, MembersSmpItem) -> String = { _, item -> item.actorUrl }
private val ACTOR_NAME: (Context, MembersSmpItem) -> String = { _, item -> item.actorName }
private val TARGET_CONTENT: (Context, MembersSmpItem) -> String = { _, item -> item.targetContent }

// Formats the string resource with the results of the given functions as arguments
private fun itemToStr(
    stringResId: Int,
    vararg toStrFunc: (Context, MembersSmpItem) -> String
): (Context, MembersSmpItem) -> String =
    { context, item ->
        val strings = toStrFunc.map{ it(context, item) }
        context.getString(stringResId, *strings.toTypedArray())
    }

/**
 * Dispatches on the item's target type. The pairs are turned into a map each time the returned
 * function runs, and a repeated target type keeps its last pair. A target type with no pair yields
 * "". Example: given POST and COMMENT pairs, an item whose target is COMMENT runs the second
 * function.
 */
private fun itemToStr(
    vararg pairs: Pair<MembersSmpItem.TargetType, (Context, MembersSmpItem) -> String>,
): (Context, MembersSmpItem) -> String =
    { context, item ->
        val function = mapOf(*pairs)[item.getTargetType()]
        function?.invoke(context, item) ?: ""
    }

/**
 * Titles per community activity type. FOLLOWED, ACCEPT and ADD format their string with the actor
 * name. LIKE and EARN first choose the string by target type, then fill in the actor name or the
 * target content. A LIKE on anything other than POST or COMMENT therefore gets "".
 */
private val COMMUNITY_TITLE = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> String>(
    MembersSmpItem.ActivityType.FOLLOWED to itemToStr(
        stringResId = R.string.my_activity_new_follower_title,
        toStrFunc = arrayOf(ACTOR_NAME)
    ),
    MembersSmpItem.ActivityType.ACCEPT to itemToStr(
        stringResId = R.string.my_activity_accepted_solution_title,
        toStrFunc = arrayOf(ACTOR_NAME)
    ),
    MembersSmpItem.ActivityType.ADD to itemToStr(
        stringResId = R.string.my_activity_received_comment_title,
        toStrFunc = arrayOf(ACTOR_NAME)
    ),
    MembersSmpItem.ActivityType.LIKE to itemToStr(
        MembersSmpItem.TargetType.POST to itemToStr(
            stringResId = R.string.my_activity_received_like_post_title,
            toStrFunc = arrayOf(ACTOR_NAME)
        ),
        MembersSmpItem.TargetType.COMMENT to itemToStr(
            stringResId = R.string.my_activity_received_like_comment_title,
            toStrFunc = arrayOf(ACTOR_NAME)
        )
    ),
    MembersSmpItem.ActivityType.EARN to itemToStr(
        MembersSmpItem.TargetType.LEVEL to itemToStr(
            stringResId = R.string.my_activity_reached_level_title,
            toStrFunc = arrayOf(TARGET_CONTENT)
        ),
        MembersSmpItem.TargetType.BADGE to itemToStr(
            stringResId = R.string.my_activity_received_badge_title,
            toStrFunc = arrayOf(TARGET_CONTENT)
        )
    )
)

/**
 * FOLLOWED reuses the actor name in a format string. ACCEPT, ADD and LIKE show the target content
 * unchanged. EARN shows one fixed string, because passing only a resource id resolves to the first
 * itemToStr with an empty vararg, so getString gets no format arguments.
 */
private val COMMUNITY_CONTENT = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> String>(
    MembersSmpItem.ActivityType.FOLLOWED to itemToStr(
        stringResId = R.string.my_activity_new_follower_content,
        toStrFunc = arrayOf(ACTOR_NAME)
    ),
    MembersSmpItem.ActivityType.ACCEPT to TARGET_CONTENT,
    MembersSmpItem.ActivityType.ADD to TARGET_CONTENT,
    MembersSmpItem.ActivityType.LIKE to TARGET_CONTENT,
    MembersSmpItem.ActivityType.EARN to itemToStr(
        R.string.my_activity_great_job_title
    )
)

/**
 * The thumbnail is the actor's URL for every activity type except EARN, which has its own rule
 * below.
 */
private val COMMUNITY_THUMBNAIL = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> String>(
    MembersSmpItem.ActivityType.FOLLOWED to ACTOR_URL,
    MembersSmpItem.ActivityType.ACCEPT to ACTOR_URL,
    MembersSmpItem.ActivityType.ADD to ACTOR_URL,
    MembersSmpItem.ActivityType.LIKE to ACTOR_URL,
    MembersSmpItem.ActivityType.EARN to { _, item ->
        if (item.getTargetType() == MembersSmpItem.TargetType.BADGE) {
            // Only badge targets give a URL; EARN items for LEVEL or any other target get an empty
            // string.
            item.targetUrl
        } else {
            ""
        }
    }
)

/**
 * Returns "" when the activity type has no entry in COMMUNITY_TITLE. The context is only needed by
 * the formatters for resource lookup.
 */
fun MembersSmpItem.getCommunityTitle(context: Context): String {
    val function = COMMUNITY_TITLE[getActivityType()]
    return function?.invoke(context, this) ?: ""
}

/**
 * Same lookup as the title but against COMMUNITY_CONTENT, with "" for unmapped activity types.
 */
fun MembersSmpItem.getCommunityContent(context: Context): String {
    val function = COMMUNITY_CONTENT[getActivityType()]
    return function?.invoke(context, this) ?: ""
}

/**
 * The context is passed along, but none of the thumbnail functions read it.
 */
fun MembersSmpItem.getCommunityThumbnailUrl(context: Context): String {
    val function = COMMUNITY_THUMBNAIL[getActivityType()]
    return function?.invoke(context, this) ?: ""
}

/**
 * Picks a string by the item's product status. If the map has that status, its resource is loaded;
 * otherwise stringResId is loaded, so some resource is always read. Example with PREBOOKING_TITLE:
 * E0001A gets its own title, while E0003 falls back to the default resource.
 */
private fun itemToStr(
    map: Map<MembersSmpItem.MyProductStatusType, Int>,
    stringResId: Int
): (Context, MembersSmpItem) -> String =
    { context, item ->
        val integer = map[item.myProductStatusType]
        integer?.run { context.getString(this) } ?: context.getString(stringResId)
    }

/**
 * Works like the previous overload, but an unmapped status returns defValue, which is "" by
 * default. Calls that pass only a map resolve here because the other overload has no default for
 * stringResId.
 */
private fun itemToStr(
    map: Map<MembersSmpItem.MyProductStatusType, Int>,
    defValue: String = ""
): (Context, MembersSmpItem) -> String =
    { context, item ->
        val integer = map[item.myProductStatusType]
        integer?.run { context.getString(this) } ?: defValue
    }

/**
 * Content strings for pre-booking updates, built by adding status-to-resource pairs onto a base
 * map. With Map.plus, a repeated status would keep the later resource. Several statuses share one
 * string; for example, E0010 and E0010A both map to the full-booking text.
 */
private val PREBOOKING_STATUS = mapOf(
    MembersSmpItem.MyProductStatusType.E0003 to R.string.my_activity_booking_canceled,
    MembersSmpItem.MyProductStatusType.E0003A to R.string.my_activity_booking_canceled_no_show,
    MembersSmpItem.MyProductStatusType.E0001A to R.string.my_activity_booking_completed,
    MembersSmpItem.MyProductStatusType.E0004A to R.string.my_activity_booking_appointment_status,
) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.E0010,
                MembersSmpItem.MyProductStatusType.E0010A,
            ), R.string.my_activity_prebooking_fullbook
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.E9999,
                MembersSmpItem.MyProductStatusType.E9999A,
            ), R.string.my_activity_prebooking_failure
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.E0001,
                MembersSmpItem.MyProductStatusType.E0004,
            ), R.string.my_activity_booking_appointment_looking_forward_to_seeing_you_soon
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST025,
                MembersSmpItem.MyProductStatusType.ST030,
            ), R.string.my_activity_repair_in_progress
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST035,
                MembersSmpItem.MyProductStatusType.ST040,
                MembersSmpItem.MyProductStatusType.ST055,
                MembersSmpItem.MyProductStatusType.ST060,
                MembersSmpItem.MyProductStatusType.ST070,
            ), R.string.my_activity_repair_completed
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST033,
                MembersSmpItem.MyProductStatusType.ST050,
                MembersSmpItem.MyProductStatusType.ST051,
                MembersSmpItem.MyProductStatusType.ST052,
            ), R.string.my_activity_repair_canceled
        )

/**
 * Pairs one string resource with each listed status so that a group can be appended to a map with
 * +. Example: [ST025, ST030] with one resource gives two pairs that both point to that resource.
 */
private fun stateToString(
    productState: Array<MembersSmpItem.MyProductStatusType>,
    stringRes: Int
) = productState.map { Pair(it, stringRes) }.toTypedArray()

/**
 * Content strings for repair updates. Here ST025 and ST030 get different strings, while
 * PREBOOKING_STATUS gives both the repair-in-progress text. The same status can therefore read
 * differently depending on the target type.
 */
private val REPAIR_STATUS = mapOf(
    MembersSmpItem.MyProductStatusType.E0001 to R.string.repair_request_service_status_consultation_booked,
    MembersSmpItem.MyProductStatusType.E0003 to R.string.my_activity_consultation_completed,
    MembersSmpItem.MyProductStatusType.ST005 to R.string.my_activity_finding_nearest,
    MembersSmpItem.MyProductStatusType.ST025 to R.string.my_activity_engineer_assigned,
    MembersSmpItem.MyProductStatusType.ST030 to R.string.my_activity_repair_in_progress,
) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST010,
                MembersSmpItem.MyProductStatusType.ST015,
            ), R.string.my_activity_service_center
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST035,
                MembersSmpItem.MyProductStatusType.ST040,
                MembersSmpItem.MyProductStatusType.ST055,
                MembersSmpItem.MyProductStatusType.ST060,
                MembersSmpItem.MyProductStatusType.ST070,
            ), R.string.my_activity_repair_completed
        ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.ST033,
                MembersSmpItem.MyProductStatusType.ST050,
                MembersSmpItem.MyProductStatusType.ST051,
                MembersSmpItem.MyProductStatusType.ST052,
            ), R.string.my_activity_repair_canceled
        )


/**
 * Registration results: SUPPORT and UNSUPPORT both show the success string, while ERROR and
 * DUPLICATED each have their own failure string.
 */
private val PRODUCT_STATUS = mapOf(
    MembersSmpItem.MyProductStatusType.ERROR to R.string.my_activity_product_registration_failure_error,
    MembersSmpItem.MyProductStatusType.DUPLICATED to R.string.my_activity_product_registration_failure_duplicate,
    ) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.SUPPORT,
                MembersSmpItem.MyProductStatusType.UNSUPPORT,
            ), R.string.my_activity_product_registration_successfully
        )


/**
 * Title overrides for pre-booking updates. Statuses not listed here fall back to the generic
 * online pre-booking title through the itemToStr overload that takes a default resource.
 */
private val PREBOOKING_TITLE = mapOf(
    MembersSmpItem.MyProductStatusType.E0001A to R.string.my_activity_appointement_changed,
) +
        stateToString(
            arrayOf(
                MembersSmpItem.MyProductStatusType.E9999A,
                MembersSmpItem.MyProductStatusType.E0010A,
            ), R.string.my_activity_couldnt_change_appointment
        )

// Title
private val SUPPORT_TITLE = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> String>(
    MembersSmpItem.ActivityType.ADD to itemToStr(
        MembersSmpItem.TargetType.FB_QNA to itemToStr(stringResId = R.string.my_activity_answer_to_question_title),
        MembersSmpItem.TargetType.FB_ERROR to itemToStr(stringResId = R.string.my_activity_response_to_error_report_title),
        MembersSmpItem.TargetType.FB_SUGGESTION to itemToStr(stringResId = R.string.my_activity_response_to_suggestion_title)
    ),
    MembersSmpItem.ActivityType.UPDATE to itemToStr(
        MembersSmpItem.TargetType.PREBOOKING to itemToStr(
            PREBOOKING_TITLE,
            stringResId = R.string.my_activity_online_prebooking
        ),
        MembersSmpItem.TargetType.REPAIR to itemToStr(stringResId = R.string.request_support_title),
        MembersSmpItem.TargetType.PRODUCT to itemToStr(stringResId = R.string.my_activity_product_registration)
    )
)


// Content
private val SUPPORT_CONTENT = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> String>(
    MembersSmpItem.ActivityType.ADD to itemToStr(
        MembersSmpItem.TargetType.FB_QNA to TARGET_CONTENT,
        MembersSmpItem.TargetType.FB_ERROR to TARGET_CONTENT,
        MembersSmpItem.TargetType.FB_SUGGESTION to TARGET_CONTENT
    ),
    MembersSmpItem.ActivityType.UPDATE to itemToStr(
        MembersSmpItem.TargetType.PREBOOKING to itemToStr(PREBOOKING_STATUS),
        MembersSmpItem.TargetType.REPAIR to itemToStr(REPAIR_STATUS),
        MembersSmpItem.TargetType.PRODUCT to itemToStr(PRODUCT_STATUS)
    )
)

/**
 * Resolves the activity type, then the target type, and for pre-booking also the product status.
 * Example: UPDATE with PREBOOKING and E0003 has no PREBOOKING_TITLE entry, so the title is the
 * online pre-booking string. Feedback ADD items get a fixed title per feedback kind.
 */
fun MembersSmpItem.getSupportTitle(context: Context): String {
    val function = SUPPORT_TITLE[getActivityType()]
    return function?.invoke(context, this) ?: ""
}

/**
 * For ADD feedback items, the content is the raw target content. For UPDATE items, it comes from
 * the status tables, and an unmapped status gives "". Example: UPDATE with PREBOOKING and E0003
 * gives the booking-canceled text.
 */
fun MembersSmpItem.getSupportContent(context: Context): String {
    val function: ((Context, MembersSmpItem) -> String)? = SUPPORT_CONTENT[getActivityType()]
    return function?.invoke(context, this) ?: ""
}

/**
 * Dispatches a click on target type. An unmatched target type does nothing, and the map is built
 * again on each click.
 */
private fun action(
    vararg pairs: Pair<MembersSmpItem.TargetType, (Context, MembersSmpItem) -> Unit>
): (Context, MembersSmpItem) -> Unit =
    { context, item ->
        val function: ((Context, MembersSmpItem) -> Unit)? = mapOf(*pairs)[item.getTargetType()]
        function?.invoke(context, item)
    }

/**
 * Same dispatch keyed on the product status type; it serves as the third level beneath a target
 * type.
 */
private fun actionP(
    vararg pairs: Pair<MembersSmpItem.MyProductStatusType, (Context, MembersSmpItem) -> Unit>
): (Context, MembersSmpItem) -> Unit =
    { context, item ->
        val function: ((Context, MembersSmpItem) -> Unit)? = mapOf(*pairs)[item.myProductStatusType]
        function?.invoke(context, item)
    }

/**
 * Opens the given ActionUri. The bundle builder is optional; when it is null, perform receives
 * null instead of arguments.
 */
private fun action(
    uri: ActionUri,
    function: ((MembersSmpItem) -> Bundle)?
): (Context, MembersSmpItem) -> Unit =
    { context, item ->
        uri.perform(context, function?.invoke(item))
    }

// Values of unsupported types are skipped
internal fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // Null values match no branch, so a key whose value is null is left out of the bundle. A
    // repeated key keeps the later value.
    return Bundle().apply {
        pairs.forEach {
            val (key, value) = it
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Char -> putChar(key, value)
                is String -> putString(key, value)
                is Byte -> putByte(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }
    }
}

/**
 * Turns key/extractor pairs into a bundle builder. Each extractor runs on the clicked item and the
 * results go through bundleOf, so a null result drops its key.
 */
private fun args(vararg pairs: Pair<String, (MembersSmpItem) -> Any?>): (MembersSmpItem) -> Bundle {
    return { item ->
        bundleOf(*pairs.map {
            Pair(it.first, it.second.invoke(item))
        }.toTypedArray())
    }
}

/**
 * Merges several bundle builders in order with putAll, and on a shared key the later builder's
 * value wins. Example: args(ARGS_PRODUCT_ID, ARGS_TICKET_ID) yields a bundle holding both
 * productId and membersTId.
 */
private fun args(
    vararg actionArgs: (MembersSmpItem) -> Bundle
): (MembersSmpItem) -> Bundle {
    return { item ->
        Bundle().apply {
            actionArgs.forEach {
                putAll(it.invoke(item))
            }
        }
    }
}

/**
 * Maps each activity type to its own handler opening the same URI with the same argument builder,
 * so the result can be spread into a mapOf.
 */
private fun action(
    types: Array<MembersSmpItem.ActivityType>,
    actionUri: ActionUri,
    function: ((MembersSmpItem) -> Bundle)?
): Array<Pair<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> Unit>> =
    types.map {
        Pair(
            it,
            action(actionUri, function)
        )
    }.toTypedArray()

/**
 * Same fan-out, keyed on target type.
 */
private fun action(
    types: Array<MembersSmpItem.TargetType>,
    actionUri: ActionUri,
    function: ((MembersSmpItem) -> Bundle)?
): Array<Pair<MembersSmpItem.TargetType, (Context, MembersSmpItem) -> Unit>> =
    types.map {
        Pair(
            it,
            action(actionUri, function)
        )
    }.toTypedArray()

/**
 * Same fan-out, keyed on product status type.
 */
private fun action(
    types: Array<MembersSmpItem.MyProductStatusType>,
    actionUri: ActionUri,
    function: ((MembersSmpItem) -> Bundle)?
): Array<Pair<MembersSmpItem.MyProductStatusType, (Context, MembersSmpItem) -> Unit>> =
    types.map {
        Pair(
            it,
            action(actionUri, function)
        )
    }.toTypedArray()

/**
 * Shares one existing handler across several statuses, for handlers such as preBookAction that do
 * more than open a single URI.
 */
private fun action(
    types: Array<MembersSmpItem.MyProductStatusType>,
    function: (Context, MembersSmpItem) -> Unit
): Array<Pair<MembersSmpItem.MyProductStatusType, (Context, MembersSmpItem) -> Unit>> =
    types.map { Pair(it, function) }.toTypedArray()


/**
 * Key/extractor helpers for args; the key string becomes the bundle key, and the extractor decides
 * its value per item.
 */
private fun topicId(itemToAny: (MembersSmpItem) -> Any?): Pair<String, (MembersSmpItem) -> Any?> {
    return Pair("topicId", itemToAny)
}

private fun userId(itemToAny: (MembersSmpItem) -> Any?): Pair<String, (MembersSmpItem) -> Any?> {
    return Pair("userId", itemToAny)
}

/**
 * The badge id is read from targetId; when it is null the key is left out of the bundle.
 */
private fun badgeId(): Pair<String, (MembersSmpItem) -> String?> {
    return Pair("badgeId", { it.targetId })
}

/**
 * The value is the same constant for every item.
 */
private fun referrer(): Pair<String, (MembersSmpItem) -> String> {
    return Pair(
        "referer",
        { "SBS22" }
    )
}


/**
 * Click handlers for community items. ACCEPT and ADD open COMMUNITY_DETAIL for the parent id. For
 * LIKE, the topic is the target itself for a post and the parent for a comment. FOLLOWED opens
 * COMMUNITY_MY_PAGE for the actor. EARN opens COMMUNITY_MY_PAGE for LEVEL, or COMMUNITY_BADGE_LIST
 * with the badge id for BADGE, both using lithiumId. User ids fall back to -1, while a null topic
 * id drops the topicId key.
 */
private val ACTION_COMMUNITY = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> Unit>(
    *action(
        arrayOf(
            MembersSmpItem.ActivityType.ACCEPT,
            MembersSmpItem.ActivityType.ADD,
        ),
        ActionUri.COMMUNITY_DETAIL,
        function = args(
            topicId { it.parentId?.toInt() },
            referrer()
        )
    ),
    MembersSmpItem.ActivityType.LIKE to action(
        MembersSmpItem.TargetType.POST to action(
            ActionUri.COMMUNITY_DETAIL,
            function = args(
                topicId { it.targetId?.toInt() },
                referrer()
            )
        ),
        MembersSmpItem.TargetType.COMMENT to action(
            ActionUri.COMMUNITY_DETAIL,
            function = args(
                topicId { it.parentId?.toInt() },
                referrer()
            )
        )
    ),
    MembersSmpItem.ActivityType.FOLLOWED to action(
        ActionUri.COMMUNITY_MY_PAGE,
        function = args(userId { it.actorId?.toInt() ?: -1 })
    ),
    MembersSmpItem.ActivityType.EARN to action(
        MembersSmpItem.TargetType.LEVEL to action(
            ActionUri.COMMUNITY_MY_PAGE,
            function = args(userId { it.lithiumId?.toInt() ?: -1 })
        ),
        MembersSmpItem.TargetType.BADGE to action(
            ActionUri.COMMUNITY_BADGE_LIST,
            function = args(userId { it.lithiumId?.toInt() ?: -1 }, badgeId())
        )
    )
)

/**
 * Ignores the item and always yields the GETHELP tab argument.
 */
internal val ARGS_TAB_GET_HELP = { _: MembersSmpItem ->
    bundleOf("tab" to "GETHELP")
}

/**
 * Ignores the item and always marks the launch as coming from a notification.
 */
private val ARGS_FROM_NOTI = { _: MembersSmpItem ->
    bundleOf("isFromNotification" to true)
}

/**
 * Reads configDataManager on each click rather than when ACTION_SUPPORT is built, so the current
 * country code is compared every time. On a mismatch, the user lands on the main activity's
 * GETHELP tab instead of booking.
 */
private fun preBookAction(): (Context, MembersSmpItem) -> Unit {
    return { context, item ->
        // Book directly only when the item's country matches the configured country
        if (configDataManager.countryCode == item.countryCode) {
            ActionUri.PRE_BOOKING_BOOK.perform(context, ARGS_PRODUCT_ID(item))
        } else ActionUri.MAIN_ACTIVITY.perform(
            context,
            ARGS_TAB_GET_HELP(item)
        )
    }
}

/**
 * A missing product id becomes -1L, so productId is always written as a Long.
 */
internal val ARGS_PRODUCT_ID = { item: MembersSmpItem ->
    bundleOf(
        "productId" to (item.myproductProductId?.toLong() ?: -1L)
    )
}

/**
 * A null ticket id drops membersTId from the bundle.
 */
private val ARGS_TICKET_ID = { item: MembersSmpItem ->
    bundleOf(
        "membersTId" to item.myproductTicketId
    )
}

/**
 * The tracking parameter is created from the product id, using -1L when the item has none.
 */
private val ARGS_TRACKING_PARAM = { item: MembersSmpItem ->
    bundleOf(
        "parameter" to ServiceTrackingPageParam.createFromProductId(item.myproductProductId?.toLong() ?: -1L)
    )
}

/**
 * Tells the history detail which feedback kind to show. Target types outside the three feedback
 * kinds yield "", and a null product category drops the productCategory key.
 */
private val ARGS_FEEDBACK = { item: MembersSmpItem ->
    bundleOf(
        "historyDetailType" to when (item.getTargetType()) {
            MembersSmpItem.TargetType.FB_QNA -> HistoryDetailType.QNA.name
            MembersSmpItem.TargetType.FB_ERROR -> HistoryDetailType.ERROR.name
            MembersSmpItem.TargetType.FB_SUGGESTION -> HistoryDetailType.OPINION.name
            else -> ""
        },
        "parentHashId" to item.targetId,
        "productCategory" to item.targetProductCategoryType?.name
    )
}

/**
 * Click handlers for support items, resolved by activity type, then target type, then for updates
 * by product status. Pre-booking E9999 and E0010 go through preBookAction, E0003 opens service
 * tracking, and the other listed statuses open the booking detail with product and ticket ids.
 * Repair statuses open service history detail. Product ERROR opens registration, and the remaining
 * product statuses open the main activity. A status missing from these lists runs nothing. Every
 * ARGS_ value used here must be declared above this property.
 */
private val ACTION_SUPPORT = mapOf<MembersSmpItem.ActivityType, (Context, MembersSmpItem) -> Unit>(
    MembersSmpItem.ActivityType.ADD to action(
        *action(
            arrayOf(
                MembersSmpItem.TargetType.FB_QNA,
                MembersSmpItem.TargetType.FB_ERROR,
                MembersSmpItem.TargetType.FB_SUGGESTION
            ),
            ActionUri.HISTORY_DETAIL,
            ARGS_FEEDBACK
        )
    ),
    MembersSmpItem.ActivityType.UPDATE to action(
        MembersSmpItem.TargetType.PREBOOKING to actionP(
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.E9999,
                    MembersSmpItem.MyProductStatusType.E0010
                ), preBookAction()
            ),
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.E0001,
                    MembersSmpItem.MyProductStatusType.E0004,
                    MembersSmpItem.MyProductStatusType.ST025,
                    MembersSmpItem.MyProductStatusType.ST030,
                    MembersSmpItem.MyProductStatusType.ST035,
                    MembersSmpItem.MyProductStatusType.ST040,
                    MembersSmpItem.MyProductStatusType.ST055,
                    MembersSmpItem.MyProductStatusType.ST060,
                    MembersSmpItem.MyProductStatusType.ST070,
                    MembersSmpItem.MyProductStatusType.ST033,
                    MembersSmpItem.MyProductStatusType.ST050,
                    MembersSmpItem.MyProductStatusType.ST051,
                    MembersSmpItem.MyProductStatusType.ST052,
                    MembersSmpItem.MyProductStatusType.E0003A,
                    MembersSmpItem.MyProductStatusType.E9999A,
                    MembersSmpItem.MyProductStatusType.E0010A,
                    MembersSmpItem.MyProductStatusType.E0001A,
                    MembersSmpItem.MyProductStatusType.E0004A,
                ), ActionUri.PRE_BOOKING_BOOK_DETAIL, args(ARGS_PRODUCT_ID, ARGS_TICKET_ID)
            ),
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.E0003,
                ), ActionUri.SERVICE_TRACKING, ARGS_TRACKING_PARAM
            ),
        ),
        MembersSmpItem.TargetType.REPAIR to actionP(
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.E0001,
                    MembersSmpItem.MyProductStatusType.E0003,
                    MembersSmpItem.MyProductStatusType.ST005,
                    MembersSmpItem.MyProductStatusType.ST010,
                    MembersSmpItem.MyProductStatusType.ST015,
                    MembersSmpItem.MyProductStatusType.ST025,
                    MembersSmpItem.MyProductStatusType.ST030,
                    MembersSmpItem.MyProductStatusType.ST035,
                    MembersSmpItem.MyProductStatusType.ST040,
                    MembersSmpItem.MyProductStatusType.ST055,
                    MembersSmpItem.MyProductStatusType.ST060,
                    MembersSmpItem.MyProductStatusType.ST070,
                    MembersSmpItem.MyProductStatusType.ST033,
                    MembersSmpItem.MyProductStatusType.ST050,
                    MembersSmpItem.MyProductStatusType.ST051,
                    MembersSmpItem.MyProductStatusType.ST052,
                ), ActionUri.SERVICE_HISTORY_DETAIL, args(ARGS_PRODUCT_ID, ARGS_TICKET_ID)
            ),
        ),
        MembersSmpItem.TargetType.PRODUCT to actionP(
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.SUPPORT,
                    MembersSmpItem.MyProductStatusType.UNSUPPORT,
                    MembersSmpItem.MyProductStatusType.DUPLICATED,
                ), ActionUri.MAIN_ACTIVITY, args(ARGS_PRODUCT_ID, ARGS_TAB_GET_HELP, ARGS_FROM_NOTI)
            ),
            *action(
                arrayOf(
                    MembersSmpItem.MyProductStatusType.ERROR,
                ), ActionUri.MY_PRODUCT_REGISTER, ARGS_PRODUCT_ID
            ),
        )
    ),
)

/**
 * Returns false without logging when the item has no category or no activity type. Past those
 * checks it always logs, then returns false only for categories other than COMMUNITY and SUPPORT.
 * It returns true even when no handler matched and nothing was opened.
 */
fun MembersSmpItem.onClick(context: Context): Boolean {
    val categoryType = categoryType ?: return false
    val activityType = getActivityType() ?: return false
    // Logged before dispatch, so every click past the two null checks is recorded, including those
    // whose category later returns false.
    eventLog("SBS22", "EBS213", provideJsonObject()
        .apply {
            // The this@onClick label is required because inside apply, this refers to the JSON
            // object.
            put("id", this@onClick.inboxId?.toString())
        }.toString())
    when (categoryType) {
        MembersSmpItem.CategoryType.COMMUNITY -> ACTION_COMMUNITY[activityType]?.invoke(context, this)
        MembersSmpItem.CategoryType.SUPPORT -> ACTION_SUPPORT[activityType]?.invoke(context, this)
        else -> {
            return false
        }
    }
    return true
}
