/*
 * Builds a home-screen list of up to three community post rows from loosely typed maps. getView
 * inflates the container, and the list overload turns each map into a BoardListVO. It hands each
 * item, converted with toPost, to the Post overload, which inflates, binds and appends one row. A
 * row is added at once when CategoryManager is loaded; otherwise it is added only if a one-shot
 * observer later receives a result of 1. All rows share mViewGroup, so getView must run first.
 */
package com.samsung.android.community.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.community.LevelVO;
import com.samsung.android.community.network.model.community.ThumbnailInfoVO;
import com.samsung.android.community.network.model.community.UserInfoVO;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class CommunityHomeView {
    /**
     * Holds the container that getView returns and every row is appended to; each getView call
     * replaces it, and the Post overload logs and returns while it is null.
     */
    private ViewGroup mViewGroup;

    @Nullable
    public ViewGroup getView(Activity activity, List<Map<String, Object>> aCommunityDataList) {
        // The same log line covers all three cases: a null, finishing or destroyed activity each
        // return null before anything is inflated.
        if ((activity == null) || activity.isFinishing() || activity.isDestroyed()) {
            Log.error("[CommunityHomeView getView()] activity is null");
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the caller must attach the returned group.
        this.mViewGroup = (ViewGroup) inflater.inflate(R.layout.community_home_view, null, false);
        setView(aCommunityDataList);

        return mViewGroup;
    }

    private void setView(List<Map<String, Object>> aBoardList) {
        // A null or empty list leaves the freshly inflated layout untouched, children included,
        // and getView still returns it.
        if ((aBoardList == null) || aBoardList.isEmpty()) {
            Log.error("[CommunityHomeView] boardList is empty");
            return;
        }

        // Clears whatever children the inflated layout carries before rows are appended.
        this.mViewGroup.removeAllViews();
        // Caps the rows at three, so a list of 5 gives 3 rows and a list of 2 gives 2.
        final int size = (aBoardList.size() > 3) ? 3 : aBoardList.size();

        for (int index = 0; index < size; index++) {
            Map<String, Object> mapData = aBoardList.get(index);

            final BoardListVO item = new BoardListVO();
            // These casts need boxed Integer and String values; a value of another type throws
            // ClassCastException.
            item.id = (Integer) mapData.get("id");
            item.subject = (String) mapData.get("title");
            item.body = (String) mapData.get("body");
            item.readCount = (Integer) mapData.get("viewCount");
            item.commentCount = (Integer) mapData.get("replyCount");
            item.likeCount = (Integer) mapData.get("likeCount");
            // Parsing the text form accepts a Long, an Integer or a numeric String, so Integer
            // 1700 becomes 1700L; a missing key gives the text "null", which parseLong rejects
            // with NumberFormatException.
            item.created = Long.parseLong(String.valueOf(mapData.get("regDate")));
            // An absent flag key gives 0, and a present one must hold a Boolean.
            item.attachFlag = (mapData.containsKey("attach") && (Boolean) mapData.get("attach")) ? 1 : 0;
            item.noticeTypeCode = (Integer) mapData.get("noticeTypeCode");
            // Concatenating with "" turns any value into text, and a missing key becomes the text
            // "null".
            item.categoryId = mapData.get("categoryId") + "";
            item.moderatorReplyFlag = (mapData.containsKey("moderatorReplyFlag") && (Boolean) mapData.get("moderatorReplyFlag")) ? 1 : 0;
            item.myLikeFlag = (mapData.containsKey("myLikeFlag") && (Boolean) mapData.get("myLikeFlag")) ? 1 : 0;
            item.favoriteFlag = (mapData.containsKey("favoriteFlag") && (Boolean) mapData.get("favoriteFlag")) ? 1 : 0;
            item.newCommentFlag = 0;

            // A missing or empty userInfo map leaves userInfoVO unset on the item.
            Map<String, Object> userInfoDataMap = (Map<String, Object>) mapData.get("userInfo");
            if ((userInfoDataMap != null) && !userInfoDataMap.isEmpty()) {
                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.nickname = (String) userInfoDataMap.get("nickname");
                userInfoVO.avatarUrl = (String) userInfoDataMap.get("avatarUrl");
                userInfoVO.moderatorFlag = (Integer) userInfoDataMap.get("moderatorFlag");

                Map<String, Object> levelInfoDataMap = (Map<String, Object>) userInfoDataMap.get("levelInfo");
                if ((levelInfoDataMap != null) && !levelInfoDataMap.isEmpty()) {
                    // Only the bold flag, color and level name come from the map; the other two
                    // arguments are passed as 0.
                    userInfoVO.levelInfo = new LevelVO((Integer) levelInfoDataMap.get("isLevelBold"), (String) levelInfoDataMap.get("displayColor"), 0, (String) levelInfoDataMap.get("levelName"), 0);
                }
                item.userInfoVO = userInfoVO;
            }

            Map<String, Object> thumbnailDataMap = (Map<String, Object>) mapData.get("thumbnailInfo");
            if ((thumbnailDataMap != null) && !thumbnailDataMap.isEmpty()) {
                ThumbnailInfoVO thumbnailInfoVO = new ThumbnailInfoVO();
                thumbnailInfoVO.attachmentUrl = (String) thumbnailDataMap.get("attachmentUrl");
                thumbnailInfoVO.mimeType = (String) thumbnailDataMap.get("mimeType");
                // attachedFileCount falls back to 0 when the key is absent.
                thumbnailInfoVO.attachedFileCount = thumbnailDataMap.containsKey("attachedFileCount") ? ((Integer) thumbnailDataMap.get("attachedFileCount")).intValue() : 0;

                item.thumbnailInfoVO = thumbnailInfoVO;
            }

            // When categories are loaded, rows are appended in list order; otherwise each item
            // registers its own observer and waits.
            if (CategoryManager.getInstance().isLoaded()) {
                setView(item.toPost());
            } else {
                CategoryManager.getInstance().addObserver(new Observer() {
                    @Override
                    public void update(Observable observable, Object o) {
                        // Removing itself first makes each observer run at most once, whatever the
                        // result.
                        CategoryManager.getInstance().deleteObserver(this);

                        // The notification argument must be a Bundle carrying an int "result".
                        Bundle bundle = (Bundle) o;
                        int result = bundle.getInt("result");
                        // 1: loaded, 0: load failed, 2: server maintenance
                        if (result == 1) {
                            Log.debug("onLoaded");
                            // The final item captured above lets this row be built later from the
                            // same values.
                            setView(item.toPost());
                        } else if (result == 0) {
                            Log.debug("onLoadFailed");
                        } else if (result == 2) {
                            String errorBody = bundle.getString("message");
                            Log.debug("onServerMaintenance : " + errorBody);
                        } else {
                            Log.error("unknown result!");
                        }
                    }
                });
            }
        }
        // Hides the divider under the last row added so far. Rows added later by an observer are
        // handled as each row is appended.
        if (mViewGroup.getChildCount() > 0) {
            View lastChild = mViewGroup.getChildAt(mViewGroup.getChildCount() - 1);
            lastChild.findViewById(R.id.homeTabListDivider).setVisibility(View.GONE);
        }
    }

    private void setView(final Post aBoardListVO) {

        if (this.mViewGroup == null) {
            Log.error("null");
            return;
        }

        // The board id decides between the gallery layout and the plain list layout.
        final boolean isGallery = CategoryManager.isGalleryCategory(aBoardListVO.boardId);
        int layoutId = isGallery ? R.layout.board_item_gallery : R.layout.board_item;

        View convertView = LayoutInflater.from(this.mViewGroup.getContext()).inflate(layoutId, this.mViewGroup, false);
        // The list layout's own divider is hidden. The home-tab divider is shown instead, and it
        // is hidden on whichever row is currently last.
        if (!isGallery) {
            convertView.findViewById(R.id.postListDivider).setVisibility(View.GONE);
        }
        convertView.findViewById(R.id.homeTabListDivider).setVisibility(View.VISIBLE);
        ((CardView) convertView.findViewById(R.id.cardView)).setElevation(0);

        // Glide is bound to the application context, so image requests are not tied to the
        // activity's lifecycle.
        BoardViewHolder item = new BoardViewHolder(convertView, Glide.with(this.mViewGroup.getContext().getApplicationContext()), BoardViewHolder.PageType.HOME_TAB);

        item.bind(aBoardListVO);

        ViewGroup postContentLayout = convertView.findViewById(R.id.postContentLayout);
        postContentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getContext() != null) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.HOME_SCREEN, UserEventLog.InteractionObjectID.HOME_COMMUNITY_DETAIL, new String[]{"id"}, new String[]{String.valueOf(aBoardListVO.id)});
                    CommunityPerformerFactory.action(v.getContext(), "voc://activity/community/detail?topicId=" + aBoardListVO.id, null);
                } else {
                    Log.error("[CommunityHomeView] context is null");
                }
            }
        });
        // Shows the divider again on the row that was last, so only the newly appended row lacks
        // one; after appending A then B, A shows its divider and B does not.
        if (this.mViewGroup.getChildCount() > 0) {
            this.mViewGroup.getChildAt(this.mViewGroup.getChildCount() - 1).findViewById(R.id.homeTabListDivider).setVisibility(View.VISIBLE);
        }
        convertView.findViewById(R.id.homeTabListDivider).setVisibility(View.GONE);
        this.mViewGroup.addView(convertView);
    }
}
