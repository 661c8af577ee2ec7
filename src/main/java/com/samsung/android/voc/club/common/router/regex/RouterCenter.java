/*
 * Holds one routing request and turns it into an Intent. A setPathParams call normalises the
 * address with RouterUtil.correctUrl, records the link type, title and id, pulls a cid from the
 * query and rebuilds the ordered list of BaseRegex matchers for that address; route() then picks
 * the handler. Link type "2" goes to BrowserRegex. Otherwise the first matcher whose isMatch() is
 * true decides, and an address that no matcher claims falls back to WebViewRegex. All of this
 * state lives in fields, so setPathParams must run before route(), and each call replaces the
 * previous request.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.common.router.regex.base.BrowserRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaForumListRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaMainRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaMyGalaxyRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaMyThemeRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaSearchRegex;
import com.samsung.android.voc.club.common.router.regex.osbeta.OsBetaUserProfileRegex;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.text.TextUtils;

/**
 * 路由中心
 */
public class RouterCenter {

    /**
     * Matchers built by genRegices for the current address; their order is the match priority used
     * by route() and isExitedRouter().
     */
    private BaseRegex[] mRegices;

    /**
     * Corrected form of the last address given to setPathParams. It stays null until then, which
     * makes route() return null.
     */
    private String mAddress;

    private String mTitle;

    private Context mContext;

    /**
     * Compared with "2" after trimming to choose the browser path; any other value, including
     * null, goes through the matcher list.
     */
    private String mLinkType;
    private String mTargetType;
    /**
     * Tip or post id handed to TipsDetailRegex by the five-argument setPathParams.
     */
    private int mId;
    /**
     * Fourth underscore-separated piece of the cid query parameter. It is left unchanged when the
     * cid has three or fewer pieces or cannot be read, and it is reset to empty only for an empty
     * address.
     */
    private String mAccurateCid = "";

    public RouterCenter(Context context) {
        mContext = context;
    }

    /**
     * Lets RouterManager swap in each caller's Context. Matchers that are already built keep the
     * Context they were created with until the next genRegices.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public static RouterCenter create(Context context) {
        return new RouterCenter(context);
    }

    /**
     * Defaults the target and link type to "1", so the address goes through the matcher list
     * rather than the browser path.
     */
    public RouterCenter setPathParams(String address) {
        return setPathParams("1", "1", address);
    }

    public RouterCenter setPathParams(String targetType, String linkType, String address) {
        return setPathParams(targetType, linkType, address, null,0);
    }


    /**
     * Unlike the five-argument form, this leaves mId as it was and hands id 0 to TipsDetailRegex.
     */
    public RouterCenter setPathParams(String targetType, String linkType, String address, String title) {
        mLinkType = linkType;
        mTargetType = targetType;
        mAddress = RouterUtil.correctUrl(address);
        // The cid is read from the raw address passed in, not from the corrected mAddress.
        extractCid(address);
        mTitle = title;
        Log.verbose("H5交互", "setPathParams" + mAddress);

        genRegices(mAddress, mTitle,0);
        return this;
    }

    void extractCid(final String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            mAccurateCid = "";
            return;
        }
        try {
            // A missing cid makes cid null so split throws, and opaque URIs reject
            // getQueryParameter; both cases land in the catch, which only logs. Example:
            // cid=a_b_c_d splits into four pieces and stores d.
            Uri uri             = Uri.parse(sourceUrl);
            String queryCid = "cid";
            String cid          = uri.getQueryParameter(queryCid);
            String[] cidArray = cid.split("_");
            if (cidArray.length > 3) {
                // 取index == 3位置的作为cid
                mAccurateCid = cidArray[3];
            }
        } catch (Exception e) {
            SCareLog.e("RouterCenter", "extract: " + e.getMessage());
        }
    }


    public RouterCenter setPathParams(String targetType, String linkType, String address, String title, int id) {
        mLinkType = linkType;
        mTargetType = targetType;
        mAddress = RouterUtil.correctUrl(address);
        extractCid(address);
        mTitle = title;
        mId = id;
        Log.verbose("H5交互", "setPathParams" + mAddress);

        genRegices(mAddress, mTitle,mId);
        return this;
    }
    /**
     * Builds fresh matcher instances on every call. The first match wins, so a more specific
     * pattern must sit before any broader one that would also accept its addresses. Only
     * TipsDetailRegex receives the title and id.
     */
    private void genRegices(String address, String title,int id) {
        mRegices = new BaseRegex[]{
                new ProductListRegex(mContext, address),
                new PostRegex(mContext, address),
                new ReplyRegex(mContext, address),
                new ProductSublistRegex(mContext, address),
                new ProductSublist2Regex(mContext, address),
                new ProductSublist3Regex(mContext, address),
                new PhotoMainRegex(mContext, address),
                new PhotoListRegex(mContext, address),
                new PhotoListRegex2(mContext, address),
                new PhotoListRegex3(mContext, address),
                new PlateRegex(mContext, address),
                new PlateRegex2(mContext, address),
                new PlateRegex3(mContext, address),
                new PlateRegex4(mContext, address),
                new PlateRegex5(mContext,address),
                new PlateRegex6(mContext,address),
                new SearchRegex(mContext,address),
                new StarClanCoverRegex(mContext,address),
                new StarClanAllListRegex(mContext,address),
                new StarClanRegex(mContext,address),

                new UserProfileRegex(mContext, address),
                new MyPrivateMsgRegex(mContext, address),
                new MySystemMsgRegex(mContext, address),
                new MyReplyRegex(mContext, address),
                new MyPhotoRegex(mContext, address),
                new MyFollowerRegex(mContext, address),
                new MyFansRegex(mContext, address),
                new MyPostRegex(mContext, address),

                new FriendReplyRegex(mContext, address),
                new FriendPhotoRegex(mContext, address),
                new FriendFollowerRegex(mContext, address),
                new FriendFansRegex(mContext, address),
                new FriendPostRegex(mContext, address),

                new LoginRegex(mContext, address),
                new RegisterRegex(mContext, address),
                new MainPageRegex(mContext, address),
                new TipsListRegex(mContext,address),
                new TipsDetailRegex(mContext,address,title,id),
                new EvaluationOrDiscussionRegex(mContext,address),
                new LastestPostPlateRegex(mContext,address),
                new NotificationDetailRegex(mContext,address),
                new PhotoIndexRegex(mContext,address),
                new OsBetaMyGalaxyRegex(mContext,address),
                new OsBetaUserProfileRegex(mContext, address),
                new OsBetaSearchRegex(mContext,address),
                new ZircleIndexRegex(mContext,address),
                new ZUserProfileRegex(mContext,address),
                new OsBetaForumListRegex(mContext, address),
                new OsBetaMainRegex(mContext, address),
                new OsBetaMyThemeRegex(mContext, address),
                new AnalyticsRegex(mContext,address),
                new HiddenSettingRegex(mContext,address),
                new NewGuideRegex(mContext,address),
                new ScanQRCodeRegex(mContext,address),
                new SettingRegex(mContext,address),
                new ZmePostRegex(mContext,address),
                new TopicListRegex(mContext,address),
                new ZCircleMyTicketRegex(mContext,address),
                new ZlifeDetailRegex(mContext,address),
                new ZurpriseDetailRegex(mContext,address),
                new ZmeDetailRegex(mContext,address),
                new ZDetailRegex(mContext,address),
                new ClubPostRegex(mContext,address),
                new ClubPostPhotoRegex(mContext,address),
                new MyBetaTestRegex(mContext,address),
                new CommunityActivityRegex(mContext,address),
                new InternalTestingAreaRegex(mContext,address),
                new ChildModelDescriptionRegex(mContext,address)
        };
    }

    public Intent route() {
        try {
            if (mAddress == null) {
                return null;
            } else {
                Log.verbose("H5交互", "" + mAddress);

                // trim() means " 2 " also selects the browser.
                if (mLinkType != null && "2"
                        .equals(mLinkType.trim())) {
                    return new BrowserRegex(mContext, mAddress).route();
                } else {
                    // Only the first matching entry is routed. Its route() result is returned even
                    // when it is null, so later entries and the web view fallback are skipped.
                    for (BaseRegex regex : mRegices) {
                        if (regex.isMatch()) {
                            Log.verbose("regex H5交互-------", regex.getClass().getSimpleName());
                            return regex.route();
                        }
                    }

                    // 前面的都找不到，用webview加载
                    return new WebViewRegex(mContext, mAddress).route();
                }
            }
        } catch (Exception e) {
            // Any exception thrown by a matcher is printed and turned into a null result.
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Reports whether any matcher accepts the address, without the browser or web view fallbacks.
     * It replaces mRegices but not mAddress, so call setPathParams again before the next route();
     * otherwise route() would test this address's matchers while falling back with the old
     * mAddress.
     */
    public boolean isExitedRouter(String address) {
        genRegices(address, "",0);
        for (BaseRegex regex : mRegices) {
            if (regex.isMatch()) {
                return regex.isMatch();
            }
        }
        return false;
    }

}
