/*
 * Shows popular community tags as a clickable word cloud, keeping the tag data and cloud views in
 * static fields so they outlive any one fragment instance. getTags pulls pages of 50 tags until a
 * capped total is reached, then fillTags builds a WordCloudView for both orientations in two
 * alternating cache slots chosen by mCount % 2. onCreateView advances mCount, and addView attaches
 * the cached view for that slot and orientation, falling back to reset when the screen size
 * changed or the slot is empty. onConfigurationChanged swaps in the other orientation's view, and
 * a tapped word opens the tag popup by its ID.
 */
package com.samsung.android.community.ui.taglist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.TagListGetResponseVO;
import com.samsung.android.community.network.model.community.TagVO;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.wordcloud.ColorTemplate;
import com.samsung.android.voc.wordcloud.WordCloud;
import com.samsung.android.voc.wordcloud.WordCloudView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TagListFragment extends CommunityBaseFragment {

    /**
     * Application context captured in reset; getLayout and fillTags use it for inflation, colours
     * and resources, so reset must run before either.
     */
    private static Context mAppContext;
    // Two cached views per orientation, selected by mCount % 2
    private static WordCloudView[] mWordCloudViewLand = new WordCloudView[2];
    private static WordCloudView[] mWordCloudViewPort = new WordCloudView[2];
    /**
     * Upper bound on tags to fetch; starts at 100 and is lowered to the server's totalCount when
     * that is smaller.
     */
    private static int mTotalTags = 100;
    /**
     * Next page to request from getTagList, 1-based; set back to 1 before a fresh load.
     */
    private static int mPage = 1;
    /**
     * Alternation counter; mCount % 2 picks the cache slot for every read and fill of the view
     * arrays.
     */
    private static int mCount = 0;

    /**
     * Stored cloud sizes per orientation; while a width is zero, fillTags derives the size from
     * the screen instead.
     */
    private static int mWidthPort = 0;
    private static int mHeightPort = 0;
    private static int mWidthLand = 0;
    private static int mHeightLand = 0;

    private boolean mIsLand;
    /**
     * Screen size recorded at the last reset; addView compares against it to detect a size change.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    /**
     * Tags accumulated across pages in server order; mCloudList feeds the clouds and mTagList maps
     * a clicked word back to its ID.
     */
    private static final List<WordCloud> mCloudList = new ArrayList<>();
    private static final List<TagVO> mTagList = new ArrayList<>();
    /**
     * True while a paged fetch chain runs, so reset and onBackPressed do not start a second one.
     */
    private static boolean mIsLoading = false;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // No screen ID is supplied for usage logging.
        return null;
    }

    /**
     * Records the screen size and app context, drops all four cached views, then either starts a
     * fresh fetch when no tags are held and none is loading, or rebuilds both slots from the held
     * tags.
     */
    public static synchronized void reset(@NonNull Activity aActivity) {
        Log.debug("reset:" + DeviceUtil.getScreenWidth() + " " + DeviceUtil.getScreenHeight());

        screenHeight = DeviceUtil.getScreenHeight();
        screenWidth = DeviceUtil.getScreenWidth();
        mAppContext = aActivity.getApplicationContext();

        // A finishing or destroyed activity still updates the size and context above but keeps the
        // old cached views.
        if (aActivity.isFinishing() || aActivity.isDestroyed())
            return;

        for (int i = 0; i < 2; i++) {
            mWordCloudViewPort[i] = null;
            mWordCloudViewLand[i] = null;
        }
        mTotalTags = 100;

        if (mCloudList.size() == 0) {
            if (!mIsLoading) {
                mPage = 1;
                getTags();
            }
        } else {
            // Fills the current slot, advances mCount, then fills the other slot without
            // advancing: from mCount 3, slot 1 is filled, mCount becomes 4, slot 0 is filled; the
            // next onCreateView raises mCount to 5 and reads slot 1.
            for (int i = 0; i < 2; i++) {
                Log.debug("get tags for:" + mCount % 2);
                fillTags();
                if (i != 1)
                    mCount++;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.debug("onCreateView");
        if (getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.popular).toString());
        }
        // Advancing here flips the slot addView reads, so successive fragment views alternate
        // between the two cached copies.
        mCount++;
        Log.debug("using cache:" + mCount % 2);

        // The frame is built in code with the cloud as its child, so onConfigurationChanged can
        // swap children without recreating the view.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(frameLayout);
        return frameLayout;
    }

    private void addView(FrameLayout aFrameLayout) {

        // Cached views were sized from the old screen dimensions, so a size change makes reset
        // rebuild them before lookup.
        if (DeviceUtil.getScreenHeight() != screenHeight || DeviceUtil.getScreenWidth() != screenWidth) {
            reset(getActivity());
        }

        // Height greater than width counts as portrait; a square screen is treated as landscape.
        if (DeviceUtil.getScreenHeight() > DeviceUtil.getScreenWidth()) {
            mIsLand = false;
            if (mWordCloudViewPort[mCount % 2] != null) {
                Log.debug("using portrait");
                // A view can have only one parent and Android's addView throws otherwise, so the
                // cached view is detached from its earlier frame first; removeAllViews clears that
                // whole former parent.
                if (mWordCloudViewPort[mCount % 2].getParent() != null)
                    ((ViewGroup) mWordCloudViewPort[mCount % 2].getParent()).removeAllViews();
                aFrameLayout.addView(mWordCloudViewPort[mCount % 2]);
            } else {
                // An empty slot triggers reset, which refills the caches or starts a load; nothing
                // is attached to this frame in that pass.
                reset(getActivity());
            }
        } else {
            mIsLand = true;
            if (mWordCloudViewLand[mCount % 2] != null) {
                Log.debug("using Land");
                if (mWordCloudViewLand[mCount % 2].getParent() != null)
                    ((ViewGroup) mWordCloudViewLand[mCount % 2].getParent()).removeAllViews();
                aFrameLayout.addView(mWordCloudViewLand[mCount % 2]);
            } else {
                reset(getActivity());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is re-derived from the screen size rather than newConfig; an unchanged
        // orientation leaves the current view in place.
        boolean isLand = (DeviceUtil.getScreenHeight() < DeviceUtil.getScreenWidth());
        if (isLand == mIsLand) {
            Log.debug("ret");
            return;
        }

        mIsLand = isLand;
        ((FrameLayout) getView()).removeAllViews();
        // Without an activity the frame is left empty after clearing.
        if (getSafeActivity() == null) {
        } else {
            if (!mIsLand) {
                Log.debug("using port:" + mCount % 2);
                // If the slot for the new orientation is empty, the frame stays blank.
                if (mWordCloudViewPort[mCount % 2] != null) {
                    if (mWordCloudViewPort[mCount % 2].getParent() != null)
                        ((ViewGroup) mWordCloudViewPort[mCount % 2].getParent()).removeAllViews();
                    ((FrameLayout) getView()).addView(mWordCloudViewPort[mCount % 2]);
                }
            } else {
                Log.debug("using Land:" + mCount % 2);
                if (mWordCloudViewLand[mCount % 2] != null) {
                    if (mWordCloudViewLand[mCount % 2].getParent() != null)
                        ((ViewGroup) mWordCloudViewLand[mCount % 2].getParent()).removeAllViews();
                    ((FrameLayout) getView()).addView(mWordCloudViewLand[mCount % 2]);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After 400 ms, starts a load if no tags are held, or rebuilds the current slot's views
        // from the held tags.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.debug("get tags for:" + mCount % 2);
                if (mCloudList.size() == 0) {
                    if (!mIsLoading) {
                        mPage = 1;
                        getTags();
                    }
                } else {
                    fillTags();
                }
            }
        }, 400);
    }


    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Requests one page of 50 tags and, on success, appends it and recurses until the list reaches
     * mTotalTags. With totalCount 100, page 1 gives 50, so page 2 is fetched and brings the list
     * to 100, ending the chain; with totalCount 30 the cap drops to 30 and one page suffices.
     */
    private static void getTags() {
        Log.debug("");
        mIsLoading = true;
        CommunityClient.getInstance().getTagList(50, mPage, new BaseListener<TagListGetResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, TagListGetResponseVO aTagListGetResponseVO) {
                // A missing or empty result ends the chain and clears the loading flag without
                // touching the caches.
                if (aTagListGetResponseVO == null || aTagListGetResponseVO.result == null || aTagListGetResponseVO.result.size() <= 0) {
                    Log.error("null|empty");
                    mIsLoading = false;
                    return;
                }
                mPage++;

                for (int i = 0; i < aTagListGetResponseVO.result.size(); i++) {
                    mCloudList.add(new WordCloud(aTagListGetResponseVO.result.get(i).getTag(), aTagListGetResponseVO.result.get(i).getUsedCount()));
                }

                mTagList.addAll(aTagListGetResponseVO.result);

                Log.debug("Total tags:" + aTagListGetResponseVO.totalCount);
                if (aTagListGetResponseVO.totalCount < mTotalTags) {
                    mTotalTags = aTagListGetResponseVO.totalCount;
                }

                // Once enough tags are held, both slots are built for the current orientation with
                // the same fill-then-advance pattern as reset.
                if (mCloudList.size() >= mTotalTags) {
                    mIsLoading = false;
                    for (int i = 0; i < 2; i++) {
                        fillTags();
                        if (i != 1)
                            mCount++;
                    }
                } else {
                    // Keep loading pages until all tags are fetched
                    getTags();
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String detail) {
                // Clears the flag; pages already appended stay in the lists, and reset or
                // onBackPressed start a new fetch only while the lists are empty.
                mIsLoading = false;
            }
        }, null);
    }

    /**
     * Inflates a new WordCloudView from the application context with no parent, sets full-size
     * layout, pastel colours and the primary background, and routes word clicks to the tag popup.
     */
    private static WordCloudView getLayout() {
        Log.debug("");
        LayoutInflater inflater = (LayoutInflater) mAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WordCloudView wordCloudView = (WordCloudView) inflater.inflate(R.layout.tag_list_fragment, null);

        wordCloudView.setInitialScale(0);

        wordCloudView.setVerticalScrollBarEnabled(false);
        wordCloudView.setHorizontalScrollBarEnabled(false);

        wordCloudView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wordCloudView.setColors(ColorTemplate.PASTEL_COLORS);
        wordCloudView.setBackgroundColor(ContextCompat.getColor(mAppContext, R.color.communityColorPrimary));

        wordCloudView.setWordClickListener(new WordCloudView.WordClickListener() {
            @Override
            public void onWordClicked(String word) {
                final Activity activity = CommonData.getInstance().getCurrentActivity();
                if (activity != null) {
                    try {
                        StringBuilder builder = new StringBuilder("voc://activity/community/popup?tagId=")
                                .append(getTagId(word))
                                .append("&tagName=")
                                .append(URLEncoder.encode(word, "utf-8"));
                        CommunityPerformerFactory.action(activity, builder.toString(), null);
                        Log.debug(word);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return wordCloudView;
    }

    /**
     * Always replaces the current orientation's view in the current slot, but builds the other
     * orientation's view only when its slot is empty, so an existing copy there is kept.
     */
    private static void fillTags() {
        if (DeviceUtil.getScreenHeight() > DeviceUtil.getScreenWidth()) {
            Log.debug("fill portrait");
            if (mWordCloudViewPort[mCount % 2] == null) {
            } else {

            }
            mWordCloudViewPort[mCount % 2] = getLayout();
            fillTags(mWordCloudViewPort[mCount % 2], 0);


            if (mWordCloudViewLand[mCount % 2] == null) {
                mWordCloudViewLand[mCount % 2] = getLayout();
                fillTags(mWordCloudViewLand[mCount % 2], 1);
            }
        } else {
            Log.debug("fill Land");
            if (mWordCloudViewLand[mCount % 2] == null) {
            } else {

            }
            mWordCloudViewLand[mCount % 2] = getLayout();
            fillTags(mWordCloudViewLand[mCount % 2], 1);

            if (mWordCloudViewPort[mCount % 2] == null) {
                mWordCloudViewPort[mCount % 2] = getLayout();
                fillTags(mWordCloudViewPort[mCount % 2], 0);
            }
        }
    }

    private static void fillTags(WordCloudView aWordCloudView, int land) {

        // degree 1 means the screen is portrait and 2 landscape; land 0 targets the portrait view
        // and 1 the landscape view.
        int degree = (DeviceUtil.getScreenHeight() > DeviceUtil.getScreenWidth()) ? 1 : 2;

        final int MAX_WORDS = 70;
        int width, height;
        // View orientation matches the current screen orientation
        if ((degree == 1 && land == 0) || (degree == 2 && land == 1)) {
            // With no stored size, a view matching the screen orientation takes 92% of the width
            // and 76% of the height in dp; a 360 by 740 dp portrait screen gives the portrait view
            // 331 by 562.
            if ((land == 0 && mWidthPort == 0) || (land == 1 && mWidthLand == 0)) {
                width = (int) (DeviceUtil.dpFromPx(DeviceUtil.getScreenWidth()) * 0.92f);
                height = (int) (DeviceUtil.dpFromPx(DeviceUtil.getScreenHeight()) * 0.76f);
            } else {
                width = (land == 0) ? mWidthPort : mWidthLand;
                height = (land == 0) ? mHeightPort : mHeightLand;
            }
        } else {
            // A view for the other orientation swaps the axes: on that screen the landscape view
            // gets 740 × 0.85 = 629 by 360 × 0.76 = 273.
            if ((land == 0 && mWidthPort == 0) || (land == 1 && mWidthLand == 0)) {
                width = (int) (DeviceUtil.dpFromPx(DeviceUtil.getScreenHeight()) * 0.85f);
                height = (int) (DeviceUtil.dpFromPx(DeviceUtil.getScreenWidth()) * 0.76f);
            } else {
                width = (land == 0) ? mHeightPort : mHeightLand;
                height = (land == 0) ? mWidthPort : mWidthLand;
            }
        }
        aWordCloudView.setSize(width, height);
        aWordCloudView.clearHistory();
        // With no tags the view keeps its size and cleared history but gets no data.
        if (mCloudList.size() == 0) {
            return;
        }

        // When the is_sw600 resource is true, a larger scale and every held tag are used;
        // otherwise the scale is smaller and only the first 70 tags are shown.
        boolean isTablet = mAppContext.getResources().getBoolean(com.samsung.android.voc.common.R.bool.is_sw600);
        Log.debug(isTablet);
        if (isTablet) {
            aWordCloudView.setScale(100, 30);
            aWordCloudView.setDataSet(mCloudList);
        } else {
            aWordCloudView.setScale(60, 17);
            aWordCloudView.setDataSet(mCloudList.subList(0, (mCloudList.size() <= MAX_WORDS) ? mCloudList.size() : MAX_WORDS));
        }
        aWordCloudView.notifyDataSetChanged();
    }

    /**
     * Linear search for the first tag whose text equals the clicked word; returns 0 when none
     * matches.
     */
    private static int getTagId(String aText) {
        for (TagVO tagVO : mTagList) {
            if (tagVO.getTag().equals(aText))
                return tagVO.getId();
        }

        Log.error("not found");
        return 0;
    }
}
