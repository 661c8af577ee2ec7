/*
 * Turns one post entry from a server response map into public fields for display, and compares
 * posts by value. The map constructor reads author data from a nested userInfo map, plain post
 * fields by key, and the three counters. It also reads an optional thumbnail map and three
 * optional flags that default to false. equals and hashCode cover the same set of fields, so equal
 * posts hash alike.
 */
package com.samsung.android.voc.app.home.model;

import com.samsung.android.voc.common.data.lithium.userinfo.LevelInfo;
import com.samsung.android.voc.common.data.lithium.userinfo.UserInfo;

import java.util.Map;
import java.util.Objects;

public class CommunityPostModel {
    public String nickname;
    public String avatarUrl;
    public String subject;
    public String body;
    public String topicId;
    public String boardId;
    public String boardTitle;
    public String boardMeta;
    public String created;
    public int likeCount;
    public int commentCount;
    public int viewCount;
    public UserInfo userInfo;
    public CommunityThumbnailModel thumbnailModel;
    public boolean featureFlag;
    public boolean hasAcceptedSolution;
    public boolean readOnly;

    /**
     * Leaves every field at its default, for callers that fill the public fields themselves.
     */
    public CommunityPostModel() {
    }

    public CommunityPostModel(Map<String, Object> rawData) {
        // Author fields stay null when userInfo is absent or null. nickname and avatarUrl are
        // stored on the post itself, while moderator and level data go into UserInfo.
        if (rawData.containsKey("userInfo")) {
            Map<String, Object> user = (Map) rawData.get("userInfo");
            if (user != null) {
                userInfo = new UserInfo();
                nickname = (String) user.get("nickname");
                avatarUrl = (String) user.get("avatarUrl");

                userInfo = new UserInfo();
                userInfo.moderatorFlag = false;
                // moderatorFlag falls back to false when the key is missing.
                if (user.containsKey("moderatorFlag")) {
                    userInfo.moderatorFlag = (boolean) user.get("moderatorFlag");
                }

                if (user.containsKey("levelInfo")) {
                    Map<String, Object> level = (Map) user.get("levelInfo");
                    if (level != null) {
                        // Each level attribute is optional: a missing key keeps false or null, and
                        // the LevelInfo is still built from whatever was present.
                        boolean isLevelBold = false;
                        String levelTitle = null;
                        String levelColor = null;
                        if (level.containsKey("isLevelBold")) {
                            isLevelBold = (Boolean) level.get("isLevelBold");
                        }
                        if (level.containsKey("levelName")) {
                            levelTitle = (String) level.get("levelName");
                        }
                        if (level.containsKey("displayColor")) {
                            levelColor = (String) level.get("displayColor");
                        }
                        LevelInfo levelInfo = new LevelInfo(isLevelBold, levelTitle, levelColor);
                        userInfo.levelInfo = levelInfo;
                    }
                }
            }
        }
        // A missing string key simply yields null.
        subject = (String) rawData.get("subject");
        topicId = (String) rawData.get("topicId");
        boardId = (String) rawData.get("boardId");
        boardTitle = (String) rawData.get("boardTitle");
        boardMeta = (String) rawData.get("meta");
        body = (String) rawData.get("body");

        // The counters are unboxed directly, so the map must hold an Integer under each of these
        // keys; an absent key or a different number type fails here. The server's readCount
        // becomes viewCount.
        viewCount = (int) rawData.get("readCount");
        commentCount = (int) rawData.get("commentCount");
        likeCount = (int) rawData.get("likeCount");

        created = (String) rawData.get("created");

        // thumbnailModel stays null when thumbnailInfo is absent.
        if (rawData.containsKey("thumbnailInfo")) {
            Map<String, Object> thumbnail = (Map) rawData.get("thumbnailInfo");
            thumbnailModel = new CommunityThumbnailModel(thumbnail);
        }
        // Each flag defaults to false and is overwritten only when its key is present; the server
        // key featuredFlag maps to featureFlag.
        featureFlag = false;
        if (rawData.containsKey("featuredFlag")) {
            featureFlag = (boolean) rawData.get("featuredFlag");
        }
        hasAcceptedSolution = false;
        if (rawData.containsKey("hasAcceptedSolution")) {
            hasAcceptedSolution = (boolean) rawData.get("hasAcceptedSolution");
        }
        readOnly = false;
        if (rawData.containsKey("readOnly")) {
            readOnly = (boolean) rawData.get("readOnly");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance is never equal to a plain
        // CommunityPostModel.
        if (o == null || !(o instanceof CommunityPostModel) || getClass() != o.getClass()) return false;
        CommunityPostModel that = (CommunityPostModel) o;
        return featureFlag == that.featureFlag &&
                hasAcceptedSolution == that.hasAcceptedSolution &&
                readOnly == that.readOnly &&
                viewCount == that.viewCount &&
                commentCount == that.commentCount &&
                likeCount == that.likeCount &&
                Objects.equals(nickname, that.nickname) &&
                Objects.equals(avatarUrl, that.avatarUrl) &&
                Objects.equals(userInfo, that.userInfo) &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(body, that.body) &&
                Objects.equals(topicId, that.topicId) &&
                Objects.equals(boardId, that.boardId) &&
                Objects.equals(boardTitle, that.boardTitle) &&
                Objects.equals(created, that.created) &&
                Objects.equals(thumbnailModel, that.thumbnailModel);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal posts always produce the same hash.
        return Objects.hash(nickname, avatarUrl, userInfo, subject, body, topicId, boardId, boardTitle, featureFlag, hasAcceptedSolution, readOnly, viewCount, commentCount, likeCount, created, thumbnailModel);
    }
}
