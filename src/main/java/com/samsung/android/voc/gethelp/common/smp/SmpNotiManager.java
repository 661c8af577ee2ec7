/*
 * Turns push message JSON into notifications on the device. handleMessage filters each payload by
 * its key, account guid, type and intro state, then copies its fields into a MembersSmpItem.
 * sendNotification picks the title, text, deep link, extras and channel from the item's category
 * and activity type. It then posts a group summary plus one child notification, broadcasts the
 * payload's top-level strings and refreshes the launcher badge. getFinalThumbnailImage chooses the
 * child's large icon, and removeNotification cancels posted notifications by tag.
 */
package com.samsung.android.voc.gethelp.common.smp;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.Callback;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.JsonUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.smp.MembersSmpItem.CategoryType;
import com.samsung.android.voc.gethelp.common.smp.MembersSmpItem.TargetCategoryType;
import com.samsung.android.voc.gethelp.common.smp.MembersSmpItem.TargetType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.constant.HistoryDetailType;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper: every member is static, and TAG is the only field, so calls from any thread
 * share no per-message state.
 */
public class SmpNotiManager {
    private static final String TAG;

    static {
        // Resolves to the simple class name, so every log line from this class carries the same
        // tag.
        TAG = SmpNotiManager.class.getSimpleName();
    }

    /**
     * Exceptions thrown anywhere in parsing or posting are caught at the bottom and only logged. A
     * payload whose field has the wrong JSON type, such as a numeric guid hitting the String cast,
     * therefore ends silently with no notification.
     */
    public static void handleMessage(Context appContext, String message, AccountData accountData, long pushInput, Callback<String> smpNoticeCallback) {
        SCareLog.d(TAG, "handleMessageFcm ");
        try {
            MembersSmpItem membersSmpItem = new MembersSmpItem();
            JSONObject jsonObject = new JSONObject(message);
            // getOrNull makes a missing key compare as null, so only an exact "rewards" value
            // takes this branch. The supported path here only logs and then leaves the method
            // without building a notification.
            if (Objects.equals(JsonUtils.getOrNull(jsonObject, "key"), "rewards")) {
                if (ConfigurationDataManager.getInstance().hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice()) {
                    SCareLog.d(TAG, "Call rewards handlePushMessage");
                } else {
                    SCareLog.d(TAG, "rewards is not supported");
                    return;
                }
            } else {
                // The account check runs only when the payload carries a guid; payloads without
                // one skip it entirely. A guid with no signed-in account, or one that differs from
                // mUserId, drops the message.
                if (jsonObject.has("guid")) {
                    String payloadSamsungAccountGuid = (String) jsonObject.get("guid");
                    if (accountData == null) {
                        SCareLog.d(TAG, "Samsung Account Guid is null");
                        return;
                    } else if (!TextUtils.equals(payloadSamsungAccountGuid, accountData.mUserId)) {
                        SCareLog.d(TAG, "Samsung Account Guid is not matched");
                        return;
                    }
                }

                Object type = JsonUtils.getOrNull(jsonObject, "type");
                // "notice" and "message" payloads go to the caller's callback as the raw JSON
                // string and never reach the notification code below.
                if (Objects.equals(type, "notice") || Objects.equals(type, "message")) {
                    smpNoticeCallback.onCallback(message);
                    return;
                }

                // Until the secondary intro is checked, all remaining payload types are dropped
                // before any parsing.
                if (!CommonData.getInstance().isSecondaryIntroChecked()) {
                    return;
                }

                if (jsonObject.has("betaProjectId")) {
                    extractBetaProjectId(membersSmpItem, jsonObject);
                }
                if (jsonObject.has("timestamp")) {
                    membersSmpItem.timestamp = ((Number) jsonObject.get("timestamp")).longValue();
                }
                // A payload without category is treated as SUPPORT, and one without activityType
                // as ADD. A bare support payload therefore takes the SUPPORT/ADD branch of
                // sendNotification.
                if (jsonObject.has("category")) {
                    membersSmpItem.category = (String) jsonObject.get("category");
                } else {
                    membersSmpItem.category = MembersSmpItem.CategoryType.SUPPORT.name();
                }
                if (jsonObject.has("activityType")) {
                    membersSmpItem.activityType = (String) jsonObject.get("activityType");
                } else {
                    membersSmpItem.activityType = MembersSmpItem.ActivityType.ADD.name();
                }
                if (jsonObject.has("actor")) {
                    extractActorFromJson(membersSmpItem, jsonObject);
                }
                if (jsonObject.has("target")) {
                    extractTargetFromJson(membersSmpItem, jsonObject);
                }
                if ((jsonObject.has("countryCode"))) {
                    membersSmpItem.countryCode = (String) jsonObject.get("countryCode");
                }
                if ((jsonObject.has("pushInvisible"))) {
                    // The casts need real JSON booleans; a string such as "true" throws
                    // ClassCastException and ends in the catch below.
                    membersSmpItem.pushInvisible = (Boolean) jsonObject.get("pushInvisible");
                }
                if ((jsonObject.has("content"))) {
                    membersSmpItem.content = (String) jsonObject.get("content");
                }
                if ((jsonObject.has("count"))) {
                    membersSmpItem.count = (String) jsonObject.get("count");
                }
                if ((jsonObject.has("isBeta"))) {
                    membersSmpItem.isBeta = (Boolean) jsonObject.get("isBeta");
                }
                if (jsonObject.has("id")) {
                    membersSmpItem.id = (String) jsonObject.get("id");
                }
                // type is read again here as a String. getType() in sendNotification's SUPPORT/ADD
                // branch depends on it.
                if (jsonObject.has("type")) {
                    membersSmpItem.type = (String) jsonObject.get("type");
                }

                // The caller's pushInput always replaces any timestamp read from the payload
                // above, so the payload value never survives.
                membersSmpItem.timestamp = pushInput;
                sendNotification(appContext, membersSmpItem, jsonObject);
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * org.json yields an Integer for numbers that fit in an int and a Long for larger ones. Both
     * are widened to long: 42 arrives as Integer and is stored as 42L, while 3000000000 arrives as
     * Long and is stored as is. A fractional value would fail the Long cast.
     */
    private static void extractBetaProjectId(MembersSmpItem membersSmpItem, JSONObject jsonObject) throws JSONException {
        if (jsonObject.get("betaProjectId") instanceof Integer) {
            membersSmpItem.betaProjectId = ((Integer)jsonObject.get("betaProjectId")).longValue();
        } else {
            membersSmpItem.betaProjectId = (Long) jsonObject.get("betaProjectId");
        }
    }

    /**
     * Copies the nested target object and its optional parent and myproduct objects into flat
     * fields. id, content, url, parent and ticketId are skipped when absent or JSON null. The
     * other keys only need to be present, so an explicit null there fails the String or JSONObject
     * cast and ends the message in handleMessage's catch.
     */
    private static void extractTargetFromJson(MembersSmpItem membersSmpItem, JSONObject jsonObject) throws JSONException {
        JSONObject target = (JSONObject) jsonObject.get("target");
        if (target.has("type")) {
            membersSmpItem.targetType = (String) target.get("type");
        }
        if (JsonUtils.hasAndNotNull(target, "id")) {
            membersSmpItem.targetId = (String) target.get("id");
        }
        if (JsonUtils.hasAndNotNull(target, "content")) {
            membersSmpItem.targetContent = (String) target.get("content");
        }
        if (target.has("productCategory")) {
            membersSmpItem.targetProductCategory = (String) target.get("productCategory");
        }
        if (JsonUtils.hasAndNotNull(target, "url")) {
            membersSmpItem.targetUrl = (String) target.get("url");
        }
        // parentId read here is the topic id used by the COMMUNITY deep links for comments and
        // accepted answers.
        if (JsonUtils.hasAndNotNull(target, "parent")) {
            JSONObject parent = (JSONObject) target.get("parent");
            if (parent.has("type")) {
                membersSmpItem.parentType = (String) parent.get("type");
            }
            if (parent.has("id")) {
                membersSmpItem.parentId = (String) parent.get("id");
            }
            if (parent.has("content")) {
                membersSmpItem.parentContent = (String) parent.get("content");
            }
            if (parent.has("url")) {
                membersSmpItem.parentUrl = (String) parent.get("url");
            }
        }
        if (target.has("myproduct")) {
            JSONObject myproduct = (JSONObject) target.get("myproduct");
            if (JsonUtils.hasAndNotNull(myproduct, "ticketId")) {
                membersSmpItem.myproductTicketId = (String) myproduct.get("ticketId");
            }
            if (myproduct.has("productId")) {
                membersSmpItem.myproductProductId = (String) myproduct.get("productId");
            }
            if (myproduct.has("status")) {
                membersSmpItem.myproductStatus = (String) myproduct.get("status");
            }
        }
    }

    /**
     * Each actor field is copied only when present and not JSON null; otherwise the item keeps its
     * initial value. actorName feeds the community titles, and actorUrl becomes the profile image
     * URL.
     */
    private static void extractActorFromJson(MembersSmpItem membersSmpItem, JSONObject jsonObject) throws JSONException {
        JSONObject actor = (JSONObject) jsonObject.get("actor");
        if (actor.has("type") && !actor.isNull("type")) {
            membersSmpItem.actorType = (String) actor.get("type");
        }
        if (actor.has("id") && !actor.isNull("id")) {
            membersSmpItem.actorId = (String) actor.get("id");
        }
        if (actor.has("name") && !actor.isNull("name")) {
            membersSmpItem.actorName = (String) actor.get("name");
        }
        if (actor.has("url") && !actor.isNull("url")) {
            membersSmpItem.actorUrl = (String) actor.get("url");
        }
    }

    /**
     * The JSON is used only for the final broadcast. Everything that shapes the notification comes
     * from the item, so callers must fill the item before calling.
     */
    public static void sendNotification(Context appContext, MembersSmpItem membersSmpItem, JSONObject jsonObject) {
        // When no category can be resolved from the item, nothing is posted and no broadcast or
        // badge update happens.
        CategoryType categoryType = membersSmpItem.getCategoryType();
        if (categoryType == null) {
            SCareLog.i(TAG, "CategoryType is null");
            return;
        }

        // Defaults shared by all branches: no extras, no deep link, empty texts and the notices
        // channel. A branch that does not overwrite a value posts with these.
        Bundle bundle = null;
        String activityUrl = null;
        String title = "";
        String content = "";
        String id_prefix = "1000";
        String channel_id = "1000_SamsungMembers_channel_notice_notices";
        String channel_name = "notices";

        Bitmap finalThumbnailImage = null;
        String smallTitle = "";
        // -1 means no resource icon. getFinalThumbnailImage then tries the smallTitle URL as a
        // profile picture and falls back to the app icon.
        int smallImageRid = -1;

        switch (categoryType) {
            case COMMUNITY:
                // Community pushes are dropped when they name any beta project, and also on beta
                // binaries, so beta devices never get community notifications.
                if (membersSmpItem.betaProjectId > 0) {
                    SCareLog.i(TAG, "Beta push was removed ( projectId : " + membersSmpItem.betaProjectId + " )");
                    return;
                } else if (DeviceInfo.isBetaBinary()) {
                    SCareLog.i(TAG, "Push was removed because of Beta state ( projectId : " + membersSmpItem.betaProjectId + " )");
                    return;
                }
                switch (membersSmpItem.getActivityType()) {
                    // The link uses parentId, the topic that owns the new comment, rather than the
                    // comment's own id.
                    case ADD:
                        activityUrl = "voc://activity/community/detail?topicId=" + membersSmpItem.parentId;
                        id_prefix = "2000";
                        title = appContext.getString(R.string.my_activity_received_comment_title, membersSmpItem.actorName);
                        content = membersSmpItem.targetContent;
                        smallTitle = membersSmpItem.actorUrl;
                        channel_name = "comments";
                        channel_id = "2000_SamsungMembers_channel_explore_" + channel_name;
                        break;
                    case ACCEPT:
                        activityUrl = "voc://activity/community/detail?topicId=" + membersSmpItem.parentId;
                        id_prefix = "3000";
                        title = appContext.getString(R.string.my_activity_accepted_solution_title, membersSmpItem.actorName);
                        content = membersSmpItem.targetContent;
                        smallTitle = membersSmpItem.actorUrl;
                        channel_name = "achievements";
                        channel_id = id_prefix + "_SamsungMembers_channel_explore_" + channel_name;
                        break;
                    // A LIKE needs a target type. For POST the link uses targetId; for COMMENT it
                    // uses parentId, the topic. Any other target type only logs, yet still posts
                    // with an empty title and no deep link.
                    case LIKE:
                        if (membersSmpItem.getTargetType() == null) {
                            SCareLog.e(TAG, "target type can't be null in LIKE activity type");
                            return;
                        }
                        id_prefix = "1000";
                        channel_name = "likes";
                        content = membersSmpItem.targetContent;
                        smallTitle = membersSmpItem.actorUrl;
                        channel_id = id_prefix + "_SamsungMembers_channel_explore_" + channel_name;
                        switch (membersSmpItem.getTargetType()) {
                            case POST:
                                activityUrl = "voc://activity/community/detail?topicId=" + membersSmpItem.targetId;
                                title = appContext.getString(R.string.my_activity_received_like_post_title, membersSmpItem.actorName);
                                break;
                            case COMMENT:
                                activityUrl = "voc://activity/community/detail?topicId=" + membersSmpItem.parentId;
                                title = appContext.getString(R.string.my_activity_received_like_comment_title, membersSmpItem.actorName);
                                break;
                            default:
                                SCareLog.e(TAG, "target type should be POST or COMMENT in LIKE activity type");
                                break;
                        }
                        break;
                    // A new follower gets no deep link or extras and keeps the default notices
                    // channel and id prefix.
                    case FOLLOWED:
                        bundle = null;
                        activityUrl = null;
                        title = appContext.getString(R.string.my_activity_new_follower_title, membersSmpItem.actorName);
                        content = appContext.getString(R.string.my_activity_new_follower_content, membersSmpItem.actorName);
                        smallTitle = membersSmpItem.actorUrl;
                        smallImageRid = -1;
                        break;
                    // An unlisted community activity type still posts, with empty title and text
                    // on the default channel.
                    default:
                        break;
                }
                break;
            case SUPPORT:
                // Beta-targeted support pushes pass only on a beta binary whose configured project
                // id matches. Missing beta data counts as -1: a push for project 42 passes when
                // the config holds 42 and is dropped when the config is absent.
                if (membersSmpItem.betaProjectId != 0) {
                    if (!DeviceInfo.isBetaBinary()) {
                        SCareLog.d(TAG, "This device is not BetaBinary");
                        return;
                    }

                    OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
                    int osBetaProjectId = osBetaData == null ? -1 : osBetaData.getProjectId();
                    if (osBetaProjectId != membersSmpItem.betaProjectId) {
                        SCareLog.d(TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + osBetaProjectId + " push= " + membersSmpItem.betaProjectId);
                        return;
                    }
                }

                // Unknown product categories are mapped to -1 by getIconResId and dropped here. A
                // missing category falls back to the generic others icon.
                TargetCategoryType productCategoryType = membersSmpItem.getTargetProductCategoryType();
                if (productCategoryType != null) {
                    smallImageRid = getIconResId(productCategoryType);

                    if (smallImageRid == -1) {
                        return;
                    }

                } else {
                    SCareLog.i(TAG, "productCategoryType is null");
                    smallImageRid = R.drawable.inbox_ic_others;
                }

                // These extras travel on the select intent to NotificationStatusReceiver.
                bundle = new Bundle();
                switch (membersSmpItem.getActivityType()) {
                    // ADD requires the payload's type. Lowercase and FB_ variants map to the same
                    // history kind, stored both as the HistoryDetailType ordinal and as its name.
                    case ADD:
                        if (membersSmpItem.getType() == null) {
                            SCareLog.e(TAG, "target type can't be null in SUPPORT category");
                            return;
                        }
                        bundle.putString("parentHashId", membersSmpItem.id);
                        if (productCategoryType != null) {
                            bundle.putString("productCategory", productCategoryType.name());
                        } else {
                            // Without a product category the extras claim PHONE, even though the
                            // icon above used the others drawable.
                            bundle.putString("productCategory", TargetCategoryType.PHONE.name());
                        }
                        channel_name = "feedback";
                        // id_prefix is still the default here because no SUPPORT branch changes
                        // it.
                        channel_id = id_prefix + "_SamsungMembers_channel_get_help_" + channel_name;
                        switch (membersSmpItem.getType()) {
                            case error:
                            case FB_ERROR:
                                bundle.putInt("historyType", HistoryDetailType.ERROR.ordinal());
                                bundle.putString("historyDetailType", HistoryDetailType.ERROR.name());
                                title = appContext.getString(R.string.my_activity_response_to_error_report_title);
                                content = membersSmpItem.content;
                                break;
                            case suggestion:
                            case FB_SUGGESTION:
                                bundle.putInt("historyType", HistoryDetailType.OPINION.ordinal());
                                bundle.putString("historyDetailType", HistoryDetailType.OPINION.name());
                                title = appContext.getString(R.string.my_activity_response_to_suggestion_title);
                                content = membersSmpItem.content;
                                break;
                            case qna:
                            case FB_QNA:
                                bundle.putInt("historyType", HistoryDetailType.QNA.ordinal());
                                bundle.putString("historyDetailType", HistoryDetailType.QNA.name());
                                title = appContext.getString(R.string.my_activity_answer_to_question_title);
                                content = membersSmpItem.content;
                                break;
                            default:
                                Log.i(TAG, "Undefined target type. TARGET TYPE : " + membersSmpItem.getType().toString());
                                return;
                        }
                        break;
                    // UPDATE never posts: every target type only logs and returns.
                    case UPDATE:
                        TargetType targetType = membersSmpItem.getTargetType();
                        if (targetType == null) {
                            SCareLog.e(TAG, "target type can't be null in SUPPORT category");
                            return;
                        }

                        switch (targetType) {
                            case PRODUCT:
                                Log.i(TAG, "Unexpected offline feature.");
                                break;
                            default:
                                Log.i(TAG, "Undefined target type. " + targetType);
                        }

                        return;
                    // Only DIAGNOSTICS reminders post, and only when SmpNotificationUtil allows
                    // it. Tablet and phone differ only in the body text. The link is a plain path,
                    // which Uri.parse accepts without a scheme.
                    case REMIND:
                        switch (membersSmpItem.getTargetType()) {
                            case DIAGNOSTICS:// Diagnostic reminder
                                if (!SmpNotificationUtil.shouldShowDiagnosticsReminderNotification()) {
                                    return;
                                }

                                bundle.putBoolean("fromReminderNotification", true);

                                channel_name = "diagnostics_reminder";
                                channel_id = "5001_SamsungMembers_channel_get_help_" + channel_name;

                                if (DeviceInfo.isTabletDevice()) {
                                    activityUrl = "/Diagnostic/DiagnosisGateActivity";
                                    title = appContext.getString(R.string.push_diagnostics_reminder_title);
                                    content = appContext.getString(R.string.push_diagnostics_reminder_contents_tablet);
                                } else {
                                    activityUrl = "/Diagnostic/DiagnosisGateActivity";
                                    title = appContext.getString(R.string.push_diagnostics_reminder_title);
                                    content = appContext.getString(R.string.push_diagnostics_reminder_contents);
                                }

                                break;
                            default:
                                Log.i(TAG, "Undefined target type. TARGET TYPE : " + membersSmpItem.getTargetType().toString());
                                return;
                        }
                        break;
                    default:
                        Log.i(TAG, "Undefined activity type. ACTIVITY TYPE : " + membersSmpItem.getActivityType().toString());
                        return;
                }

                break;
            // Unlike SUPPORT, NOTICE always requires a beta binary and an exact project match. A
            // notice with no betaProjectId reads as 0 and passes only when the configured id is
            // also 0.
            case NOTICE:
                if (!DeviceInfo.isBetaBinary()) {
                    Log.d(TAG, "This device is not BetaBinary");
                    return;
                }

                OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
                int osBetaProjectId = osBetaData == null ? -1 : osBetaData.getProjectId();
                if (osBetaProjectId != membersSmpItem.betaProjectId) {
                    Log.d(TAG, "Os Beta ProjectId is not matching getOsBetaProjectId= " + osBetaProjectId + " push= " + membersSmpItem.betaProjectId);
                    return;
                }

                bundle = null;
                activityUrl = "voc://view/betanotice?id=" + membersSmpItem.targetId;
                title = appContext.getString(R.string.os_beta_notice_title);
                content = membersSmpItem.content;
                smallTitle = "";
                smallImageRid = R.mipmap.app_icon;
                break;
            default:
                SCareLog.e(TAG, "category type should be COMMUNITY, SUPPORT, Undefined category.");
                return;
        }

        // The current millis are truncated to their low 32 bits. This gives each message its own
        // notification id and PendingIntent request code, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier notification that has the same action and link.
        int notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(appContext, NotificationStatusReceiver.class);
        // The select and delete actions share one receiver class and are told apart only by this
        // action string.
        intent.setAction("com.samsung.android.voc.push.RECEIVE_SELECT");
        if (activityUrl != null) {
            intent.setData(Uri.parse(activityUrl));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The app icon serves as the summary's large icon and as the fallback for every thumbnail
        // failure.
        Bitmap baseImageBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.app_icon);
        finalThumbnailImage = getFinalThumbnailImage(appContext, baseImageBitmap, smallTitle, smallImageRid);

        // Strips HTML markup, so "<b>Hi</b> there" becomes "Hi there". Null content, such as an
        // unset targetContent, is passed on as null.
        if (content != null) {
            content = Html.fromHtml(content).toString();
        }

        NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The summary groups all children under one group key. It is always posted with id 1, so
        // each new message replaces the previous summary rather than adding another.
        NotificationCompat.Builder summaryBuilder =
                new NotificationCompat.Builder(appContext)
                        .setSmallIcon(R.drawable.stat_sys_samsung_members)
                        .setColor(ContextCompat.getColor(appContext, R.color.app_primary))
                        .setLargeIcon(baseImageBitmap)
                        .setContentTitle(title)
                        .setContentText(content).
                                setStyle(new
                                        NotificationCompat.BigTextStyle()
                                        .bigText(content)).
                                setGroupSummary(true)
                        .setGroup("SamsungMembers").setAutoCancel(true);

        summaryBuilder.setContentIntent(PendingIntent.getBroadcast(appContext, notificationId, intent, DeviceUtils.pendingIntentFlagWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT)));

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(appContext)
                        .setSmallIcon(R.drawable.stat_sys_samsung_members)
                        .setColor(ContextCompat.getColor(appContext, R.color.app_primary))
                        .setLargeIcon(finalThumbnailImage)
                        .setTicker(title)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                        .setGroup("SamsungMembers")
                        .setAutoCancel(true);

        // The child reuses the same request code and intent as the summary, so both resolve to one
        // PendingIntent.
        builder.setContentIntent(PendingIntent.getBroadcast(appContext, notificationId, intent, DeviceUtils.pendingIntentFlagWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT)));

        Intent dismissIntent = new Intent(appContext, NotificationStatusReceiver.class);
        dismissIntent.setAction("com.samsung.android.voc.push.RECEIVE_DELETE");

        // Request code 0 and a fixed action make every child share a single delete PendingIntent.
        builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                        appContext,
                        0,
                        dismissIntent,
                        DeviceUtils.pendingIntentFlagWithImmutable(0)
                )
        );

        // On Oreo binaries the per-type channel chosen above is replaced by one shared channel.
        // The id is applied only when the channel feature is supported.
        if (NotificationChannelUtil.isOreoBinary()) {
            channel_id = "general_notifications";
        }

        if (NotificationChannelUtil.isSupportFeature()) {
            summaryBuilder.setChannelId(channel_id);
            builder.setChannelId(channel_id);
        }

        Notification notification = builder.build();
        // Sound, vibration and lights defaults are added to the child only; the summary keeps the
        // builder's defaults.
        notification.defaults |= Notification.DEFAULT_ALL;

        // The summary is posted before the child.
        mNotificationManager.notify(1, summaryBuilder.build());
        // Community children get a tag, which lets removeNotification find and cancel them by that
        // tag. Other children are posted untagged.
        if (membersSmpItem.getCategoryType().equals(CategoryType.COMMUNITY)) {
            mNotificationManager.notify("communityPush", notificationId, notification);
        } else {
            mNotificationManager.notify(notificationId, notification);
        }

        // Runs only after a notification has been posted; every early return above skips it.
        updateLauncherBadgeCount(jsonObject);
    }

    /**
     * Picks the child's large icon. With smallImageRid -1, a non-empty smallTitle is fetched as an
     * image on the calling thread and rounded into a circle; any failure falls back to the app
     * icon. A real resource id uses that drawable instead, and smallTitle is then used only for
     * the fetch, not the icon.
     */
    private static Bitmap getFinalThumbnailImage(Context appContext, Bitmap baseImageBitmap, String smallTitle, int smallImageRid) {
        Drawable thumbnailImageDrawable = null;
        Bitmap finalThumbnailImage;

        boolean hasProfileImage = true;
        if (!TextUtils.isEmpty(smallTitle)) {
            try {
                URL url = new URL(smallTitle);
                // try-with-resources closes the stream even when decoding throws. Malformed URLs
                // and network errors land in the catch and mark the profile image as missing.
                try (InputStream is = (InputStream) url.getContent()) {
                    thumbnailImageDrawable = Drawable.createFromStream(is, null);
                }
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage());
                hasProfileImage = false;
            }
        } else {
            hasProfileImage = false;
        }

        if (smallImageRid == -1) {
            if (hasProfileImage) {
                try {
                    // A null or non-bitmap drawable makes this line throw, which the catch turns
                    // into the app icon.
                    finalThumbnailImage = ((BitmapDrawable) thumbnailImageDrawable).getBitmap();
                    RoundedBitmapDrawable bitmapDrawableThumbnailImage;

                    bitmapDrawableThumbnailImage = RoundedBitmapDrawableFactory.create(appContext.getResources(), finalThumbnailImage);
                    // The radius is half the larger side, so a 120x80 image gets radius 60 and is
                    // clipped to a circle or pill shape.
                    bitmapDrawableThumbnailImage.setCornerRadius(Math.max(finalThumbnailImage.getWidth(), finalThumbnailImage.getHeight()) / 2.0f);
                    bitmapDrawableThumbnailImage.setAntiAlias(true);
                    // RoundedBitmapDrawable is not a BitmapDrawable, so this takes the canvas path
                    // and renders the rounded clipping into a new bitmap.
                    finalThumbnailImage = drawableToBitMap(bitmapDrawableThumbnailImage);
                } catch (Exception e) {
                    SCareLog.e(TAG, e.getMessage(), e);
                    finalThumbnailImage = baseImageBitmap;
                }
            } else {
                finalThumbnailImage = baseImageBitmap;
            }
        } else {
            try {
                finalThumbnailImage = BitmapFactory.decodeResource(appContext.getResources(), smallImageRid);
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
                finalThumbnailImage = baseImageBitmap;
            }
        }
        return finalThumbnailImage;
    }

    /**
     * Only top-level String values are copied into the broadcast. Numbers, booleans and nested
     * objects such as actor and target are dropped. For {"type":"qna","timestamp":5,"target":{}}
     * the bundle holds only type.
     */
    private static void updateLauncherBadgeCount(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        Iterator iterator;
        try {
            iterator = jsonObject.keys();
            String key;
            for (; iterator.hasNext(); ) {
                key = (String) iterator.next();

                if (jsonObject.get(key) instanceof String) {
                    bundle.putString(key, (String) jsonObject.get(key));
                }
            }

            Intent _intent = new Intent("updateMain");
            _intent.putExtras(bundle);
            // The broadcast uses the app context from CommonData rather than a caller's context,
            // and the badge is recounted from the notifications currently posted.
            CommonData.getInstance().getAppContext().sendBroadcast(_intent);
            BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
        } catch (JSONException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged and draws any other drawable at its
     * intrinsic size. -1 is PixelFormat.OPAQUE, so opaque drawables get RGB_565 without alpha and
     * the rest get ARGB_8888. A drawable with no intrinsic size makes createBitmap throw, which
     * the caller's catch turns into the app icon.
     */
    private static Bitmap drawableToBitMap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Remove Notification With Notification Tag
     */
    @TargetApi(26)
    public static void removeNotification(String notificationTag) {
        // Cancels every active notification with the given tag. count starts at the number of
        // active notifications and drops by one per cancel; when it reaches 1, cancelAll clears
        // the rest. For example, 3 active with 2 tagged cancels both, then clears the remaining
        // one, such as the group summary. Without a NotificationManager nothing happens.
        NotificationManager notificationManager = (NotificationManager) CommonData.getGlobalContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        if (notificationManager != null) {
            StatusBarNotification[] mStatusBarNotifications = notificationManager.getActiveNotifications();

            count = mStatusBarNotifications.length;
            for (StatusBarNotification mStatusNoti : mStatusBarNotifications) {
                if ((mStatusNoti.getTag() != null) && TextUtils.equals(mStatusNoti.getTag(), notificationTag)) {
                    notificationManager.cancel(mStatusNoti.getTag(), mStatusNoti.getId());
                    if (--count == 1) {
                        notificationManager.cancelAll();
                    }
                }
            }
        }
    }

    /**
     * Maps each product category to its inbox drawable. Any constant without a case returns -1,
     * which sendNotification treats as a reason to drop the push. A null argument would throw in
     * the switch, so callers check for null first, as sendNotification does.
     */
    public static int getIconResId(TargetCategoryType productCategoryType) {
        int smallImageRid;
        switch (productCategoryType) {
            case PHONE:
                smallImageRid = R.drawable.inbox_ic_phone;
                break;
            case TABLET:
                smallImageRid = R.drawable.inbox_ic_tablet;
                break;
            case SMARTWATCH:
                smallImageRid = R.drawable.inbox_ic_wearable;
                break;
            case TV:
                smallImageRid = R.drawable.inbox_ic_tv;
                break;
            case REFRIGERATOR:
                smallImageRid = R.drawable.inbox_ic_refrigerator;
                break;
            case WASHER:
                smallImageRid = R.drawable.inbox_ic_washer;
                break;
            case AIR_CONDITIONER:
                smallImageRid = R.drawable.inbox_ic_airconditioner;
                break;
            case MONITOR:
                smallImageRid = R.drawable.inbox_ic_monitor;
                break;
            case OTHER:
                smallImageRid = R.drawable.inbox_ic_others;
                break;
            default:
                smallImageRid = -1;
                SCareLog.i(TAG, "Undefined productCategoryType type. productCategoryType : " + productCategoryType);
                break;
        }
        return smallImageRid;
    }
}
