/*
 * Turns a community post into a display model, built either from a string-keyed map or from a
 * lithium Post object. Display getters cap counts, mark recent posts, format the creation date and
 * return null titles safely. A click logs an event and then opens the post's detail screen through
 * an action link. equals and hashCode compare every field, so two models built from the same data
 * count as equal.
 */
package com.samsung.android.voc.Home.model;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.community.ui.Category;
import com.samsung.android.community.ui.CategoryManager;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.data.lithium.userinfo.LevelInfo;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPostModel {

    public String nickname;
    public String avatarUrl;
    public String subject;
    public String body;
    public String created;
    public String topicId;
    public String boardId;
    public String boardTitle;
    public CommunityThumbnailModel thumbnailModel;

    public UserInfo userInfo;

    /**
     * Filled from the "featuredFlag" key or the Post field of that name; false when the key is
     * absent.
     */
    public boolean featureFlag;
    public boolean hasAcceptedSolution;
    public boolean readOnly;
    public int viewCount;
    public int commentCount;
    public int likeCount;

    public CommunityPostModel() {
    }

    /**
     * The "userInfo" and "levelInfo" maps are optional, and absent boolean keys fall back to
     * false. The "readCount", "commentCount" and "likeCount" entries must be present as Integer
     * values, because the (int) casts unbox them.
     */
    public CommunityPostModel(Map<String, Object> postMap) {
        if (postMap.containsKey("userInfo")) {
            Map<String, Object> userInfoMap = (Map) postMap.get("userInfo");
            if (userInfoMap != null) {
                userInfo = new UserInfo();

                nickname = (String) userInfoMap.get("nickname");
                avatarUrl = (String) userInfoMap.get("avatarUrl");

                userInfo = new UserInfo();
                userInfo.moderatorFlag = false;
                if (userInfoMap.containsKey("moderatorFlag")) {
                    userInfo.moderatorFlag = (boolean) userInfoMap.get("moderatorFlag");
                }
                if (userInfoMap.containsKey("levelInfo")) {
                    Map<String, Object> levelInfoMap = (Map) userInfoMap.get("levelInfo");

                    if (levelInfoMap != null) {
                        boolean isLevelBold = false;
                        String levelName = null;
                        String displayColor = null;

                        if (levelInfoMap.containsKey("isLevelBold")) {
                            isLevelBold = (boolean) levelInfoMap.get("isLevelBold");
                        }
                        if (levelInfoMap.containsKey("levelName")) {
                            levelName = (String) levelInfoMap.get("levelName");
                        }
                        if (levelInfoMap.containsKey("displayColor")) {
                            displayColor = (String) levelInfoMap.get("displayColor");
                        }

                        // A LevelInfo is created whenever the levelInfo map is non-null, even if
                        // it has none of the three keys; it then holds false, null and null.
                        userInfo.levelInfo = new LevelInfo(isLevelBold, levelName, displayColor);
                    }
                }
            }
        }

        subject = (String) postMap.get("subject");
        topicId = (String) postMap.get("topicId");
        boardId = (String) postMap.get("boardId");
        boardTitle = (String) postMap.get("boardTitle");
        body = (String) postMap.get("body");
        // The map's "readCount" value becomes viewCount.
        viewCount = (int) postMap.get("readCount");
        commentCount = (int) postMap.get("commentCount");
        likeCount = (int) postMap.get("likeCount");
        created = (String) postMap.get("created");
        // thumbnailModel is set only when the key is present; otherwise it stays null.
        if (postMap.containsKey("thumbnailInfo")) {
            thumbnailModel = new CommunityThumbnailModel((Map) postMap.get("thumbnailInfo"));
        }

        // Each flag is set to false first, so a missing key leaves a defined value.
        featureFlag = false;
        if (postMap.containsKey("featuredFlag")) {
            featureFlag = (boolean) postMap.get("featuredFlag");
        }
        hasAcceptedSolution = false;
        if (postMap.containsKey("hasAcceptedSolution")) {
            hasAcceptedSolution = (boolean) postMap.get("hasAcceptedSolution");
        }

        readOnly = false;
        if (postMap.containsKey("readOnly")) {
            readOnly = (boolean) postMap.get("readOnly");
        }
    }

    /**
     * readOnly is never set from a Post and keeps its default of false. boardTitle comes from
     * CategoryManager, not from the Post.
     */
    public CommunityPostModel(Post lithiumPost) {
        userInfo = lithiumPost.userInfo;
        // userInfo is the same object as lithiumPost.userInfo, so clearing levelInfo here also
        // clears it on the Post's user info.
        userInfo.levelInfo = null;
        nickname = lithiumPost.userInfo.nickname;
        avatarUrl = lithiumPost.userInfo.avatarUrl;

        subject = lithiumPost.subject;
        body = lithiumPost.body;
        // The Post's integer id is stored as text; for example, 123 becomes "123".
        topicId = Integer.toString(lithiumPost.topicId);
        boardId = lithiumPost.boardId;
        viewCount = lithiumPost.readCount;
        commentCount = lithiumPost.commentCount;
        likeCount = lithiumPost.likeCount;
        created = lithiumPost.created;
        featureFlag = lithiumPost.featuredFlag;
        hasAcceptedSolution = lithiumPost.hasAcceptedSolution;

        // Get Board Info By boardId
        Category category = CategoryManager.getInstance().getCategory(lithiumPost.boardId);
        // boardTitle stays null unless the category, its VO and the VO's name are all non-null.
        if (category != null && category.getVO() != null && category.getVO().getName() != null) {
            boardTitle = category.getVO().getName();
        }

        if (lithiumPost.thumbnailInfo != null) {
            thumbnailModel = new CommunityThumbnailModel(lithiumPost.thumbnailInfo);
        }
    }

    /**
     * Does nothing when topicId is null. Otherwise it logs the event with a JSON payload of the
     * form {"id": topicId}. It then navigates to the detail link, passing "SEP1" as the referer in
     * the bundle.
     */
    public void clickPost(View view) {
        if (this.topicId != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("id", this.topicId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VocApplication.eventLog("SEP1", "EEP8", json.toString());
            Bundle bundle = new Bundle();
            bundle.putString("referer", "SEP1");
            ActionLinkManager.performActionLinkContext(view.getContext(), "voc://activity/community/detail?topicId=" + this.topicId, bundle);
        }
    }

    public boolean isPostExisted() {
        return this.topicId != null;
    }

    /**
     * Returns true when the post was created less than 7,200,000 ms (two hours) ago. For example,
     * a post created 90 minutes ago gives 5,400,000 ms, so the result is true. A creation time in
     * the future gives a negative difference and also counts as new.
     */
    public boolean isPostNew() {
        // by 2 hour unit
        long miliSec = DateUtil.getMiliSecFromLithiumDate(created);
        long currentMiliSec = System.currentTimeMillis();
        return ((currentMiliSec - miliSec) < 1000 * 60 * 60 * 2);
    }

    public String getDate() {
        // The lithium date string is converted to epoch milliseconds and then passed to the
        // display formatter.
        long miliSec = DateUtil.getMiliSecFromLithiumDate(created);
        String date = DateUtil.getSimpleDisplayTime(miliSec, true);
        return date;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean isFeatured() {
        return featureFlag;
    }

    public Boolean getHasAcceptedSolution() {
        return hasAcceptedSolution;
    }

    /**
     * Counts above 9999 display as "9999+". For example, 10000 gives "9999+", while 9999 gives
     * "9999". The comment and like getters below follow the same rule.
     */
    public String getViewCount() {
        return viewCount > 9999 ? "9999+" : String.valueOf(viewCount);
    }

    public String getCommentCount() {
        return commentCount > 9999 ? "9999+" : String.valueOf(commentCount);
    }

    public String getLikeCount() {
        return likeCount > 9999 ? "9999+" : String.valueOf(likeCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison makes instances of different subclasses unequal, even when their
        // fields match.
        if (o == null || !(o instanceof CommunityPostModel) || getClass() != o.getClass()) return false;
        CommunityPostModel model = (CommunityPostModel) o;
        return featureFlag == model.featureFlag &&
                hasAcceptedSolution == model.hasAcceptedSolution &&
                readOnly == model.readOnly &&
                viewCount == model.viewCount &&
                commentCount == model.commentCount &&
                likeCount == model.likeCount &&
                Objects.equals(nickname, model.nickname) &&
                Objects.equals(avatarUrl, model.avatarUrl) &&
                Objects.equals(userInfo, model.userInfo) &&
                Objects.equals(subject, model.subject) &&
                Objects.equals(body, model.body) &&
                Objects.equals(topicId, model.topicId) &&
                Objects.equals(boardId, model.boardId) &&
                Objects.equals(boardTitle, model.boardTitle) &&
                Objects.equals(created, model.created) &&
                Objects.equals(thumbnailModel, model.thumbnailModel);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models produce equal hash codes.
        return Objects.hash(nickname, avatarUrl, userInfo, subject, body, topicId, boardId, boardTitle,
                featureFlag, hasAcceptedSolution, readOnly, viewCount, commentCount, likeCount, created, thumbnailModel);
    }
}
