/*
 * Builds and posts marketing notifications from a Bundle of display data and reports the outcome
 * to a DisplayResultHandler. display checks the display id, then getNotification checks the
 * folded/expanded type pair and builds the notification through a Notification.Builder. The
 * builder can carry big-picture or big-text styles, banner or image-flipper RemoteViews and up to
 * three action buttons, and click and delete PendingIntents are attached after it is built.
 * setNotificationConfigs then adjusts the built notification, which is posted under displayId,
 * followed by a display broadcast. The static mIsClickIntentLaunchable flag, written while click
 * intents are created, tells display whether the landing page is expected to launch; clear cancels
 * by the same id.
 */
package com.samsung.android.sdk.smp.display;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.samsung.android.sdk.smp.R;
import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.sdk.smp.SmpReceiver;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingConstants;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.LandingIntentGenerator;
import com.samsung.android.sdk.smp.marketing.MarketingLink;

import java.util.ArrayList;

public class NotificationDisplayManager extends DisplayManager {
    private static final String TAG = NotificationDisplayManager.class.getSimpleName();
    /**
     * Static, so it is shared by all instances and calls: it is set while click PendingIntents are
     * created and read by display right after posting to pick the success reason. Button intents
     * are built before the content click intent, so the content click's value is the last one
     * written and the one reported.
     */
    private static boolean mIsClickIntentLaunchable = false;

    /**
     * Returns early with onFail for a null map or a negative id; otherwise builds, configures and
     * posts the notification, then reports success and broadcasts. Each InternalException subtype
     * caught here maps to its own feedback event and reason string.
     */
    @Override
    public void display(Context context, Bundle map, DisplayResultHandler handler) {
        if (map == null) {
            SmpLog.e(TAG, "fail to display. data null");
            handler.onFail(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }
        printBundle(map);
        // A missing displayid reads as -1 and is rejected, while 0 and above pass; the value
        // serves both as the notification id and as the request code of every PendingIntent built
        // for it.
        int displayId = map.getInt("displayid", -1);
        if (displayId < 0) {
            SmpLog.e(TAG, "fail to display. invalid displayid");
            handler.onFail(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
            return;
        }
        try {
            Notification noti = getNotification(context, map, displayId);
            // Must run after getNotification because it edits fields of the already built
            // Notification object rather than going through the builder.
            setNotificationConfigs(context, noti);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
                                                                displayId, noti);
            // A null reason means the click target is expected to launch; otherwise success is
            // still reported, but with "landing_page_may_not_launchable" as its reason.
            String reason = mIsClickIntentLaunchable ? null : "landing_page_may_not_launchable";
            handler.onSuccess(context, reason, true);

            // The broadcast title falls back to the ticker when content_title is null or empty,
            // e.g. content_title "" and ticker "Sale" give the title "Sale".
            String contentTitle = map.getString("content_title");
            String title;
            if (TextUtils.isEmpty(contentTitle))
                title = map.getString("ticker");
            else
                title = contentTitle;

            String summary = map.getString("content_text", null);
            String[] linkUris = map.getStringArray("link_uris");

            BroadcastUtil.broadcastMarketingDisplay(context, "display", "noti",
                    handler.getMid(), handler.isFirstDisplay(), title, summary, linkUris);
        } catch (InternalException.IllegalPushChannelException e) {
            handler.onFail(context, FeedbackEvent.PUSH_CHANNEL_NOT_CREATED, null);
        } catch (InternalException.ImageDecodingException | OutOfMemoryError e) {
            SmpLog.e(TAG, e.toString());
            handler.onFail(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (InternalException.AppIconNotfoundException e) {
            handler.onFail(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "app_icon_not_cound");
        } catch (InternalException.NotSupportedTypeException e) {
            handler.onFail(context, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } catch (InternalException.WrongMarketingDataException e) {
            handler.onFail(context, FeedbackEvent.CONTENTS_FILE_ERROR, e.getMessage());
        } catch (Exception e) {
            handler.onFail(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    private Notification getNotification(Context context, Bundle data, int displayId)
            throws InternalException.InvalidArgumentException, InternalException.ImageDecodingException, InternalException.IllegalPushChannelException,
            InternalException.AppIconNotfoundException, InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
        // Missing type keys default to -1 and still go to the support check, which runs before any
        // icon, link or image work is done.
        int fType = data.getInt("f_type", -1);
        int eType = data.getInt("e_type", -1);

        if (!MarketingConstants.NotificationConst.isSupportType(context,
                                                            fType, eType)) {
            SmpLog.e(TAG, "fail to get notification. not supported type");
            throw new InternalException.NotSupportedTypeException();
        }
        String marketingId = data.getString("mid");
        String tickerText = data.getString("ticker");
        int icon;
        try {
            // A configured small icon id above 0 is used; otherwise the app icon is used.
            // SmpConfiguration's IllegalStateException is rethrown as InvalidArgumentException, so
            // display reports it as a generic internal error.
            icon = SmpConfiguration.getNotifSmallIcon() > 0 ?
                    SmpConfiguration.getNotifSmallIcon() :
                    getApplicationIcon(context);
        } catch (SmpException.IllegalStateException e) {
            SmpLog.e(TAG, "fail to get notification. IllegalStateException. " + e.toString());
            throw new InternalException.InvalidArgumentException();
        }
        // When small_icon holds a path, the decoded bitmap later replaces the resource icon chosen
        // above.
        String smallIconPath = data.getString("small_icon");
        ArrayList<Bundle> linkList = getLinkList(data, "click_link");

        // A marketing id, a ticker and at least one click link are required before the builder is
        // created; without a link there would be no click target.
        if(TextUtils.isEmpty(marketingId) || TextUtils.isEmpty(tickerText)
                || linkList.size() == 0) {
            SmpLog.e(TAG, "fail to get notification. invalid data");
            throw new InternalException.InvalidArgumentException();
        }

        // Action buttons are added inside this call, so their PendingIntents are created before
        // the content click intent below.
        Notification noti = buildNotificationWithBuilder(context, fType, eType, icon, smallIconPath, tickerText, data, displayId);

        // On S and above this can throw WrongMarketingDataException("landing_page_error") when no
        // link yields a landing intent; display reports that as CONTENTS_FILE_ERROR with that
        // message.
        noti.contentIntent = getClickPendingIntent(context, marketingId, displayId, linkList);
        noti.deleteIntent = getDeletePendingIntent(context, marketingId, displayId);
        return noti;
    }

    /**
     * Custom views are applied last, after any style, and only when non-null, so types without
     * RemoteViews keep the standard template built from the text fields.
     */
    private Notification getCustomContentViewNotification(Notification.Builder builder, RemoteViews contentView,
                                                          RemoteViews bigContentView) {
        if (contentView != null)
            builder.setCustomContentView(contentView);
        if (bigContentView != null)
            builder.setCustomBigContentView(bigContentView);
        return builder.build();
    }

    private Notification buildNotificationWithBuilder(Context context, int fType, int eType, int icon,
                                                      String smallIconPath, String tickerText, Bundle data, int displayId)
            throws InternalException.ImageDecodingException,
            InternalException.InvalidArgumentException, InternalException.IllegalPushChannelException, InternalException.AppIconNotfoundException,
            InternalException.NotSupportedTypeException, InternalException.WrongMarketingDataException {
        // getNotificationBuilder declares IllegalPushChannelException for channel_type, which
        // display reports as PUSH_CHANNEL_NOT_CREATED.
        Notification.Builder builder = getNotificationBuilder(context, data);
        builder.setOngoing(false);
        builder.setTicker(tickerText);
        // A small_icon path is decoded into an Icon bitmap, so a bad path fails the build with
        // ImageDecodingException before any content is set.
        if(!TextUtils.isEmpty(smallIconPath))
            builder.setSmallIcon(Icon.createWithBitmap(decodeFile(smallIconPath)));
        else
            builder.setSmallIcon(icon);
        // folded type 1: plain text notification
        if (fType == 1) {
            // Expanded types 2 and 4 call setBasicBuilder themselves, so they also require title
            // and text even when fType is not 1.
            setBasicBuilder(context, builder, data);
        }
        // expanded type 2: big picture, 4: big text
        switch (eType) {
            case 2:
                setBigPictureBuilder(context, builder, data);
                break;
            case 4:
                setBigTextBuilder(context, builder, data);
                break;
        }
        // A null or empty stored group key leaves the notification ungrouped.
        String groupKey = getNotificationGroupKey(context);
        if (!TextUtils.isEmpty(groupKey))
            builder.setGroup(groupKey);
        setNotificationButtonBuilder(builder, data, displayId, context);
        // fType 2 or 3 give a folded custom view and eType 5 gives an expanded one; for other
        // values both are null and the builder's own template stays.
        return getCustomContentViewNotification(builder,
                                                getContentView(context, fType, data),
                                                getBigContentView(context, eType, data));

    }

    /**
     * Adds one action per button bundle in index order, so the button at index 0 is the first
     * action and, on the broadcast path, reports CLICKED_BUTTON_1.
     */
    private void setNotificationButtonBuilder(Notification.Builder builder, Bundle data, int displayId, Context context)
            throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        String mid = data.getString("mid");
        // Keys run from "noti_button0" to "noti_button2", and the scan stops at the first missing
        // index; e.g. noti_button0 and noti_button2 without noti_button1 yield a single button.
        ArrayList<Bundle> buttonList = getNotificationButtonList(data, "noti_button");
        for(int num = 0; num < buttonList.size(); num++) {
            String button_title = buttonList.get(num).getString("title");
            PendingIntent buttonClickIntent = getNotificationButtonClickPendingIntent(mid,
                    num, getNotificationButtonLinkList(data, "noti_button", num), displayId, context);
            builder.addAction(new Notification.Action.Builder(null, button_title, buttonClickIntent).build());
        }
    }

    /**
     * Collects at most five links, from "click_link0" to "click_link4", of one button bundle and
     * stops at the first gap. The button bundle is looked up again by index; the caller only
     * passes indices that getNotificationButtonList already found non-null.
     */
    private static ArrayList<Bundle> getNotificationButtonLinkList(Bundle data, String iKey, int buttonNum) {
        ArrayList<Bundle> BundleList = new ArrayList<>();
        Bundle buttonBundle = data.getBundle(iKey + buttonNum);
        for(int iter = 0; iter < 5; ++iter) {
            Bundle link = buttonBundle.getBundle("click_link" + iter);
            if(link == null)
                break;
            else
                BundleList.add(link);
        }
        return BundleList;
    }

    /**
     * Returns 0 to 3 bundles in index order and never null, so callers can loop over the result
     * directly.
     */
    private static ArrayList<Bundle> getNotificationButtonList(Bundle data, String iKey) {
        ArrayList<Bundle> bundleList = new ArrayList<>();
        for(int iter = 0; iter < 3; ++iter) {
            Bundle bundle = data.getBundle(iKey + iter);
            if(bundle == null)
                break;
            else
                bundleList.add(bundle);
        }
        return bundleList;
    }

    private PendingIntent getNotificationButtonClickPendingIntent(String mid, int buttonNum, ArrayList<Bundle> links,
                                                                  int displayId, Context context) throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        // The direct activity path needs both the app's target SDK and the running device at S or
        // above; if either is lower, a broadcast to SmpReceiver is used.
        if(DeviceInfoUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getClickPendingIntentSOrOver(context, mid, displayId, links, true);
        }
        Intent intent = getNotificationButtonClickIntentUnderS(mid, buttonNum, links, displayId, context);
        // Every button intent carries its own action, so although they all share displayId as
        // request code, PendingIntent matching (which ignores extras) keeps them apart, and
        // FLAG_UPDATE_CURRENT only refreshes the extras of the same button's intent.
        return PendingIntent.getBroadcast(context, displayId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // On S and over the landing activity is launched directly instead of via the receiver
    @TargetApi(Build.VERSION_CODES.S)
    public PendingIntent getClickPendingIntentSOrOver(
            Context context, String mid, int displayId, ArrayList<Bundle> links, boolean isButton)
            throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        // Walks the links in order. An "ignore" link turns the click into the delete
        // PendingIntent, and the first link for which the generator returns an intent with the
        // flag true wins and marks the click launchable. If none does, the first link is tried
        // again with the flag false: a result is used but marked not launchable, and null throws.
        // Example: for links A and B where only B yields an intent, B's activity intent is
        // returned and the flag is set true.
        SmpLog.i(TAG, mid, "get click pending intent. isButton: " + isButton);
        LandingIntentGenerator intentGenerator = new LandingIntentGenerator(LandingIntentGenerator.RunType.RUN_VIA_NOTIFICATION);

        MarketingLink firstLink = null;
        for (Bundle linkBundle : links) {
            MarketingLink link = MarketingLink.parse(linkBundle);

            if("ignore".equals(link.getType())) {
                SmpLog.i(TAG, mid, "click intent : switch to delete intent. link type:" + link.getType());
                return getDeletePendingIntent(context, mid, displayId);
            }

            Intent intent = intentGenerator.getLandingIntentByLinkType(context, mid, link, true, isButton);
            if(intent != null) {
                // This write is read by display to choose between a null reason and
                // "landing_page_may_not_launchable".
                mIsClickIntentLaunchable = true;
                return PendingIntent.getActivity(context, displayId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else if(firstLink == null) {
                firstLink = link;
            }
        }

        // firstLink is the first link that produced no intent in the loop; reaching this line
        // means every link failed the first try.
        Intent intent = intentGenerator.getLandingIntentByLinkType(context, mid, firstLink, false, isButton);
        if(intent == null) {
            SmpLog.e(TAG, mid, "fail to get click intent. nothing supported");
            throw new InternalException.WrongMarketingDataException("landing_page_error");
        }

        SmpLog.w(TAG, mid, "landing page may not be launchable");
        mIsClickIntentLaunchable = false;
        // Uses the same activity PendingIntent form and displayId request code as the successful
        // path.
        return PendingIntent.getActivity(context, displayId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds the pre-S button broadcast to SmpReceiver: index 0, 1 or 2 maps to CLICKED_BUTTON_1
     * to 3 and a matching MARKETING_BUTTON_n_CLICK action. mid, displayid and the event's value
     * are added, and the links are copied in order as extras click_link0, click_link1 and so on.
     */
    private Intent getNotificationButtonClickIntentUnderS(String mid, int buttonNum, ArrayList<Bundle> links,
                                                          int displayId, Context context) {
        Intent b_intent = new Intent(context, SmpReceiver.class);
        // These defaults only remain for an index above 2, and the button list stops at index 2.
        FeedbackEvent ev = FeedbackEvent.CLICKED;
        String action = null;
        switch(buttonNum) {
            case 0:
                ev = FeedbackEvent.CLICKED_BUTTON_1;
                action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_1_CLICK";
                break;
            case 1:
                ev = FeedbackEvent.CLICKED_BUTTON_2;
                action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_2_CLICK";
                break;
            case 2:
                ev = FeedbackEvent.CLICKED_BUTTON_3;
                action = "com.samsung.android.sdk.smp.MARKETING_BUTTON_3_CLICK";
                break;
        }

        b_intent.setAction(action);
        b_intent.putExtra("mid", mid);
        b_intent.putExtra("feedback_event", ev.value());
        b_intent.putExtra("displayid", displayId);
        for(int iter = 0; iter < links.size(); iter++) {
            b_intent.putExtra("click_link" + iter, links.get(iter));
        }
        return b_intent;
    }

    /**
     * Sets the title and text, which must both be non-null (empty strings pass). The large icon is
     * resolved in every case, from large_icon if given or else from the app icon, so a bad path or
     * a missing app icon fails the build even when noti_big_icon is false and the icon is not
     * shown.
     */
    private void setBasicBuilder(Context context, Notification.Builder builder, Bundle data)
            throws InternalException.ImageDecodingException, InternalException.InvalidArgumentException,
            InternalException.AppIconNotfoundException {
        String contentTitle = data.getString("content_title");
        String contentText = data.getString("content_text");
        if(contentTitle == null || contentText == null) {
            SmpLog.e(TAG, "fail to build basic notification. invalid params");
            throw new InternalException.InvalidArgumentException();
        }

        String largeIconPath = data.getString("large_icon");
        Bitmap icon = TextUtils.isEmpty(largeIconPath) ? getApplicationIconWithBitmap(context) : decodeFile(largeIconPath);

        // A missing noti_big_icon reads as false, which leaves the large icon off.
        if (data.getBoolean("noti_big_icon")) {
            builder.setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setLargeIcon(icon);
        } else {
            builder.setContentTitle(contentTitle)
                    .setContentText(contentText);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBigPictureBuilder(Context context, Notification.Builder builder, Bundle data)
            throws InternalException.ImageDecodingException, InternalException.InvalidArgumentException,
            InternalException.AppIconNotfoundException {
        // The basic fields are set first so that the style and sub text set below take precedence.
        setBasicBuilder(context, builder, data);

        // content_text becomes the expanded summary line, and big_picture must be a non-empty
        // path.
        String contentText = data.getString("content_text");
        String pictureMapPath = data.getString("big_picture");
        if(contentText == null || TextUtils.isEmpty(pictureMapPath)) {
            SmpLog.e(TAG, "fail to build bigpicture notification. invalid map");
            throw new InternalException.InvalidArgumentException();
        }

        // A decode failure or OutOfMemoryError here reaches display as img_decode_fail.
        Bitmap image = decodeFile(pictureMapPath);

        builder.setStyle(new Notification.BigPictureStyle().bigPicture(image).setSummaryText(contentText));

        // When present, sub_content_text replaces the collapsed text; e.g. content_text "Long
        // description" with sub_content_text "Tap to see" shows "Tap to see" folded, and the
        // picture with "Long description" as summary when expanded.
        String subContentText = data.getString("sub_content_text");
        if (subContentText != null) {
            builder.setContentText(subContentText);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBigTextBuilder(Context context, Notification.Builder builder, Bundle data)
            throws InternalException.ImageDecodingException, InternalException.InvalidArgumentException,
            InternalException.AppIconNotfoundException {
        setBasicBuilder(context, builder, data);

        String contentText = data.getString("content_text");
        if(contentText == null) {
            SmpLog.e(TAG, "fail to build bigtext notification. invalid map");
            throw new InternalException.InvalidArgumentException();
        }
        // The full content_text becomes the expanded big text, while sub_content_text, if given,
        // replaces it in the folded row.
        builder.setStyle(new Notification.BigTextStyle().bigText(contentText));

        String subContentText = data.getString("sub_content_text");
        if (subContentText != null) {
            builder.setContentText(subContentText);
        }
    }

    /**
     * Returns the folded custom view or null, and null keeps the builder's standard collapsed
     * layout.
     */
    private RemoteViews getContentView(Context context, int fType, Bundle data)
            throws InternalException.InvalidArgumentException, InternalException.ImageDecodingException,
            InternalException.NotSupportedTypeException {
        // folded type 2: banner, 3: view flipper
        switch (fType) {
            case 2:
                return getBannerRemoteView(context, data);
            case 3:
                return getViewFlipperRemoteView(context, data, false);
            default:
                return null;
        }
    }

    /**
     * Only eType 5 has a custom expanded view; types 2 and 4 are served by builder styles instead.
     */
    private RemoteViews getBigContentView(Context context, int eType, Bundle data)
            throws InternalException.InvalidArgumentException,
            InternalException.ImageDecodingException, InternalException.NotSupportedTypeException {
        // expanded type 5: view flipper
        switch (eType) {
            case 5:
                return getViewFlipperRemoteView(context, data, true);
            default:
                return null;
        }
    }

    /**
     * A null banner path throws InvalidArgumentException. The decoded bitmap fills banner_icon in
     * the banner/folded-flipper layout, whose variant depends on the contents type.
     */
    private RemoteViews getBannerRemoteView(Context context, Bundle data)
            throws InternalException.ImageDecodingException,
            InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException {
        Bitmap bannerIcon;
        String bannerIconPath = data.getString("banner");

        if (bannerIconPath == null) {
            SmpLog.e(TAG, "fail to make notification. banner path null");
            throw new InternalException.InvalidArgumentException();
        }

        bannerIcon = decodeFile(bannerIconPath);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getBannerOrFoldedViewFlipperLayoutId(context));
        remoteViews.setImageViewBitmap(R.id.banner_icon, bannerIcon);
        return remoteViews;
    }

    /**
     * Picks the layout by DeviceInfoUtil.getContentsType: "type3" is rejected as unsupported,
     * "type2" selects the _for_tablet layout, and any other value, null included, gets the
     * default. equals is called on the literal, so a null contents type does not throw.
     */
    private int getBannerOrFoldedViewFlipperLayoutId(Context context) throws InternalException.NotSupportedTypeException {
        String contentsType = DeviceInfoUtil.getContentsType(context);

        if("type3".equals(contentsType)) {
            SmpLog.e(TAG, "fail to get banner or viewflipper layout id. invalid contents type : "
                    + contentsType);
            throw new InternalException.NotSupportedTypeException();
        } else if("type2".equals(contentsType)) {
            return R.layout.noti_banner_or_folded_viewflipper_for_tablet;
        }

        return R.layout.noti_banner_or_folded_viewflipper;
    }

    /**
     * Builds a flipper from the images listed under e_flip_path or f_flip_path, with the interval
     * and animation read from the matching e_ or f_ keys.
     */
    private RemoteViews getViewFlipperRemoteView(Context context, Bundle data, boolean expanded)
            throws InternalException.ImageDecodingException, InternalException.InvalidArgumentException, InternalException.NotSupportedTypeException {
        String flipperImageKey, flipAnimationKey;
        ArrayList<Bitmap> bitmaps;
        int flipPeriod;

        flipperImageKey = expanded ? "e_flip_path" : "f_flip_path";

        ArrayList<String> filePaths = data.getStringArrayList(flipperImageKey);
        if (filePaths == null) {
            SmpLog.e(TAG, "fail to make notification. flipper paths null");
            throw new InternalException.InvalidArgumentException();
        }
        bitmaps = decodeFileList(filePaths);

        // A missing period reads as 0 and, like an empty decoded list, throws
        // ImageDecodingException, which display reports as img_decode_fail.
        if (expanded) {
            flipPeriod = data.getInt("e_flip_period");
        } else {
            flipPeriod = data.getInt("f_flip_period");
        }

        if (flipPeriod <= 0 || bitmaps.size() <= 0) {
            SmpLog.e(TAG, "fail to make notification. invalid flipper period, images");
            throw new InternalException.ImageDecodingException();
        }

        // The animation value chooses which of the flipper views in noti_viewflipper is made
        // visible and filled; a missing key means 0, the plain viewflipper.
        flipAnimationKey = expanded ? "e_flip_anim" : "f_flip_anim";
        int viewFlipperResId;
        if (expanded)
            viewFlipperResId = getViewFlipperResId(data.getInt(flipAnimationKey, 0));
        else
            viewFlipperResId = getViewFlipperResId(data.getInt(flipAnimationKey, 0));

        RemoteViews parentView = new RemoteViews(context.getPackageName(), R.layout.noti_viewflipper);
        parentView.setViewVisibility(viewFlipperResId, View.VISIBLE);
        // setFlipInterval takes milliseconds, so a period of 3000 flips every three seconds.
        parentView.setInt(viewFlipperResId, "setFlipInterval", flipPeriod);
        // Adds one child RemoteViews per bitmap, in list order; expanded children put the image
        // into flipper_expanded_icon, and folded ones reuse banner_icon from the banner layout.
        for (Bitmap bm : bitmaps) {
            RemoteViews childView = new RemoteViews(context.getPackageName(), getViewFlipperLayoutId(context, expanded));
            if (expanded)
                childView.setImageViewBitmap(R.id.flipper_expanded_icon, bm);
            else
                childView.setImageViewBitmap(R.id.banner_icon, bm);
            parentView.addView(viewFlipperResId, childView);
        }
        return parentView;
    }

    // from folded or expanded viewflipper type.
    private int getViewFlipperResId(int animationType) {
        // Values 1 to 3 select the animated flipper views; 0 or any other value falls back to the
        // plain viewflipper.
        switch (animationType) {
            case 1:
                return R.id.viewflipper_anim1;
            case 2:
                return R.id.viewflipper_anim2;
            case 3:
                return R.id.viewflipper_anim3;
            case 0:
            default:
                return R.id.viewflipper;
        }
    }

    private int getViewFlipperLayoutId(Context context, boolean expanded) throws InternalException.NotSupportedTypeException {
        // Folded children share the banner layout and its contents-type rules; expanded children
        // use expanded_viewflipper.
        return expanded ? getExpandedViewFlipperLayoutId(context) : getBannerOrFoldedViewFlipperLayoutId(context);
    }

    /**
     * Only "type3" is rejected, and unlike the folded case there is no tablet variant.
     */
    private int getExpandedViewFlipperLayoutId(Context context) throws InternalException.NotSupportedTypeException {
        String contentsType = DeviceInfoUtil.getContentsType(context);

        if("type3".equals(contentsType)) {
            SmpLog.e(TAG, "fail to get expanded viewflipper layout id. invalid contents type : "
                    + contentsType);
            throw new InternalException.NotSupportedTypeException();
        }

        return R.layout.expanded_viewflipper;
    }

    private Notification.Builder getNotificationBuilder(Context context, Bundle data)
            throws InternalException.IllegalPushChannelException {
        // A missing channel_type reads as -1 and is still passed to getNotificationChannelId,
        // which decides the channel id or the failure.
        int push_channel = data.getInt("channel_type", -1);
        String channelId = getNotificationChannelId(context, push_channel);
        return new Notification.Builder(context, channelId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    private String getNotificationGroupKey(Context context) {
        return PrefManager.getInstance(context).getNotiGroup();
    }

    private void setNotificationConfigs(Context context, Notification noti) {
        // when is set to 0, and flags is assigned outright, so any flags the builder put on the
        // notification are replaced by FLAG_AUTO_CANCEL alone.
        noti.when = 0;
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        int notiColor = PrefManager.getInstance(context).getNotiColor();
        // A stored color of 0 counts as unset and keeps whatever color the builder gave.
        if (notiColor != 0) {
            noti.color = notiColor;
        }
        // priority, vibration and sound only apply when no channel is set
        if(noti.getChannelId() != null)
            return;

        // Forces the maximum legacy priority on notifications without a channel.
        noti.priority = Notification.PRIORITY_MAX;

        if (context != null) {
            PrefManager prefManager = PrefManager.getInstance(context);
            if (prefManager.getVibrateEnabled()) {
                long[] vibratePattern = prefManager.getVibratePattern();
                // A null pattern falls back to the system default vibration through defaults;
                // otherwise the stored pattern is used.
                if (vibratePattern == null) {
                    noti.defaults |= Notification.DEFAULT_VIBRATE;
                } else {
                    noti.vibrate = vibratePattern;
                }
            }
            if (prefManager.getSoundEnabled()) {
                String strUri = prefManager.getSoundUriString();
                // A null or empty URI string means the default sound; any other value is parsed as
                // a Uri.
                if (TextUtils.isEmpty(strUri)) {
                    noti.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    noti.sound = Uri.parse(strUri);
                }
            }
        }
    }

    /**
     * Below S, or with a lower target SDK, the click goes through a broadcast built by
     * getClickIntent and is marked launchable once that intent exists. On S and above with a
     * matching target SDK, the landing activity is resolved up front by
     * getClickPendingIntentSOrOver.
     */
    private PendingIntent getClickPendingIntent(Context context, String mid, int displayId, ArrayList<Bundle> linkList)
            throws InternalException.WrongMarketingDataException, InternalException.InvalidArgumentException {
        if(DeviceInfoUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getClickPendingIntentSOrOver(context, mid, displayId, linkList, false);
        }
        Intent intent = getClickIntent(context, mid, linkList);
        mIsClickIntentLaunchable = true;
        return PendingIntent.getBroadcast(context, displayId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A delete broadcast keyed by displayId, which is also used as the click action when a link
     * type is "ignore".
     */
    private PendingIntent getDeletePendingIntent(Context context, String mid, int displayId) {
        Intent intent = getDeleteIntent(context, mid, "1", displayId);
        return PendingIntent.getBroadcast(context, displayId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Scales the bitmap so its width equals the longer screen side and keeps the aspect ratio with
     * integer division; e.g. on a 1080x2400 screen a 600x300 image becomes 2400x1200. If scaling
     * throws, the original bitmap is returned unchanged.
     */
    private Bitmap resizeBitmapUpToScreenSize(Context context, Bitmap original) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int maxPixels = Math.max(metrics.widthPixels, metrics.heightPixels);
        int scale = maxPixels * original.getHeight() / original.getWidth();
        try {
            return Bitmap.createScaledBitmap(original, maxPixels, scale, true);
        } catch (Exception e) {
            return original;
        }
    }

    /**
     * Cancels the notification posted under id. Returns false for a null context, an id of 0 or
     * less, or a missing NotificationManager, and true once the cancel has been requested.
     */
    @Override
    public boolean clear(Context context, int id) {
        SmpLog.i(TAG, "clear notification in the noti bar. displayId : " + id);
        if (context == null || id <= 0)
            return false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
            return true;
        }
        return false;
    }

    /**
     * Loads this app's application icon as a Bitmap. Any failure, such as the package entry not
     * being found, becomes AppIconNotfoundException, which display reports as
     * "app_icon_not_cound".
     */
    private static Bitmap getApplicationIconWithBitmap(Context context) throws InternalException.AppIconNotfoundException {
        try {
            return drawableToBitmap(
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), 0)
                            .loadIcon(context.getPackageManager())
            );
        } catch (Exception e) {
            SmpLog.e(TAG, e.toString());
            throw new InternalException.AppIconNotfoundException();
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap sized to its intrinsic width and height.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
