/*
 * Models one contest record: where it sits among categories, its display text and labels, its
 * media type, the posting, voting and announcement dates as raw strings, and a status name. The
 * status queries compare that name with ContestStatus constant names. isNew also converts the
 * posting start date, to measure how long ago posting opened. equals and hashCode cover every
 * field, so instances can be compared and used as keys. A fixed serialVersionUID keeps serialized
 * instances compatible.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.samsung.android.voc.data.lithium.contest.ContestStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import com.samsung.android.voc.libnetwork.util.DateUtil;
import unnamed.TextBuilderKt;

@Keep
public class Contest implements Serializable {
    /**
     * Fixed so serialized instances stay readable across builds; changing it makes earlier
     * serialized Contest objects fail to deserialize.
     */
    private static final long serialVersionUID = -1895898393805224315L;
    /**
     * In milliseconds: 2 × 60 × 60 × 1000 = 7,200,000. isNew uses a strict less-than against it,
     * so exactly two hours is no longer new.
     */
    private static final long NEW_BADGE_INTERVAL = 7200000; // 2 hours of allowed new badge time gap
    /**
     * The mediaType value isStoryContest matches, exactly and case-sensitively.
     */
    public static final String MEDIA_TYPE_STORY = "story";

    public  String categoryType;
    public  int depth;
    public  String meta;
    public  String name;
    public  String iconColor;
    public  String acceptSolutionType;
    public  String id;
    public  String iconUrl;
    public  boolean rankingDataDisplay;
    public  String parentId;
    public  String title;
    public  String shortTitle;
    public  String description;
    public  String allowedLabels;
    /**
     * Compared by list equality in equals, so the order of labels matters.
     */
    public  ArrayList<String> predefinedLabels;
    public  String rating;
    public  String mediaType;
    /**
     * Date fields stay unparsed strings; only postingDateStart is ever converted, by isNew through
     * DateUtil.
     */
    public  String postingDateStart;
    public  String postingDateEnd;
    public  String votingDateStart;
    public  String votingDateEnd;
    public  String winnerAnnouncedDate;
    /**
     * Expected to hold a ContestStatus constant name; the status queries compare exactly, so a
     * different case or spelling matches none of them.
     */
    public  String contestStatus;
    public  String contestExample;
    public  String contestRule;
    public  String webUrl;
    public int totalCount;

    /**
     * Sets only name and id; every other field stays null, zero or false, so the status queries
     * return false and mediaType must be set before isStoryContest is called.
     */
    public Contest(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public boolean isNew() {
        long now = System.currentTimeMillis();
        // Converted before the status check, so the date is parsed on every call, even when the
        // contest is not ACTIVE.
        long postingOpenDate = DateUtil.getMilliSecFromLithiumDate(postingDateStart);
        // Positive once posting has opened, negative while the start date is still in the future.
        long timeFromOpenTimeMillis = now - postingOpenDate;

        // Example: posting opened one hour ago gives 3,600,000, which is above 0 and below
        // 7,200,000, so an ACTIVE contest is new; a future start or an age of two hours or more
        // gives false.
        return TextUtils.equals(ContestStatus.ACTIVE.name(), contestStatus) && timeFromOpenTimeMillis > 0 && timeFromOpenTimeMillis < NEW_BADGE_INTERVAL;
    }

    /**
     * True only for ANNOUNCED; a null status gives false because the constant name is never null.
     */
    public boolean isWinnerAnnoucned() {
        return TextUtils.equals(ContestStatus.ANNOUNCED.name(), contestStatus);
    }

    /**
     * An announced contest also counts as ended, so isEnded and isWinnerAnnoucned are both true
     * for ANNOUNCED.
     */
    public boolean isEnded() {
        return TextUtils.equals(ContestStatus.FINISHED.name(), contestStatus) ||
                TextUtils.equals(ContestStatus.ANNOUNCED.name(), contestStatus);
    }

    /**
     * Calls equals on the constant, so a null contestStatus returns false instead of throwing.
     */
    public boolean isActive() {
        return ContestStatus.ACTIVE.name().equals(contestStatus);
    }

    /**
     * Calls equals on mediaType itself, so mediaType must be non-null; the comparison is exact and
     * case-sensitive.
     */
    public boolean isStoryContest() {
        return mediaType.equals(MEDIA_TYPE_STORY);
    }

    /**
     * Takes every field in declaration order and stores each argument as given, so the caller's
     * predefinedLabels list is shared, not copied.
     */
    public Contest(String categoryType, int depth, String meta, String name, String iconColor, String acceptSolutionType,
                   String id, String iconUrl, boolean rankingDataDisplay, String parentId, String title,
                   String shortTitle, String description, String allowedLabels, ArrayList<String> predefinedLabels,
                   String rating, String mediaType, String postingDateStart, String postingDateEnd, String votingDateStart,
                   String votingDateEnd, String winnerAnnouncedDate, String contestStatus, String contestExample,
                   String contestRule, String webUrl, int totalCount) {
        this.categoryType = categoryType;
        this.depth = depth;
        this.meta = meta;
        this.name = name;
        this.iconColor = iconColor;
        this.acceptSolutionType = acceptSolutionType;
        this.id = id;
        this.iconUrl = iconUrl;
        this.rankingDataDisplay = rankingDataDisplay;
        this.parentId = parentId;
        this.title = title;
        this.shortTitle = shortTitle;
        this.description = description;
        this.allowedLabels = allowedLabels;
        this.predefinedLabels = predefinedLabels;
        this.rating = rating;
        this.mediaType = mediaType;
        this.postingDateStart = postingDateStart;
        this.postingDateEnd = postingDateEnd;
        this.votingDateStart = votingDateStart;
        this.votingDateEnd = votingDateEnd;
        this.winnerAnnouncedDate = winnerAnnouncedDate;
        this.contestStatus = contestStatus;
        this.contestExample = contestExample;
        this.contestRule = contestRule;
        this.webUrl = webUrl;
        this.totalCount = totalCount;
    }
    /**
     * Equal only when the runtime classes match and every field matches; reference fields use
     * null-tolerant Objects.equals, and totalCount is boxed and compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Using getClass instead of instanceof means a subclass instance never equals a plain
        // Contest, which keeps equality symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        Contest that = (Contest) obj;
        return depth == that.depth
                && rankingDataDisplay == that.rankingDataDisplay
                && Objects.equals(categoryType, that.categoryType)
                && Objects.equals(meta, that.meta)
                && Objects.equals(name, that.name)
                && Objects.equals(iconColor, that.iconColor)
                && Objects.equals(acceptSolutionType, that.acceptSolutionType)
                && Objects.equals(id, that.id)
                && Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(parentId, that.parentId)
                && Objects.equals(title, that.title)
                && Objects.equals(shortTitle, that.shortTitle)
                && Objects.equals(description, that.description)
                && Objects.equals(allowedLabels, that.allowedLabels)
                && Objects.equals(predefinedLabels, that.predefinedLabels)
                && Objects.equals(rating, that.rating)
                && Objects.equals(mediaType, that.mediaType)
                && Objects.equals(postingDateStart, that.postingDateStart)
                && Objects.equals(postingDateEnd, that.postingDateEnd)
                && Objects.equals(votingDateStart, that.votingDateStart)
                && Objects.equals(votingDateEnd, that.votingDateEnd)
                && Objects.equals(winnerAnnouncedDate, that.winnerAnnouncedDate)
                && Objects.equals(contestStatus, that.contestStatus)
                && Objects.equals(contestExample, that.contestExample)
                && Objects.equals(contestRule, that.contestRule)
                && Objects.equals(webUrl, that.webUrl)
                && Objects.equals(totalCount, that.totalCount);
    }

    /**
     * Hashes the same fields equals compares, so equal contests hash alike; changing a field after
     * a contest is placed in a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(categoryType, depth, meta, name, iconColor, acceptSolutionType, id, iconUrl, rankingDataDisplay,
                parentId, title, shortTitle, description, allowedLabels, predefinedLabels, rating, mediaType,
                postingDateStart, postingDateEnd, votingDateStart, votingDateEnd, winnerAnnouncedDate,
                contestStatus, contestExample, contestRule, webUrl, totalCount);
    }

    /**
     * Null fields, including predefinedLabels, print as "null".
     */
    @Override
    public String toString() {
        // Produces name='value' pairs, with string fields in single quotes and depth,
        // rankingDataDisplay and predefinedLabels unquoted; the list prints through its own
        // toString.
        StringBuilder builder = new StringBuilder()
                .append("Contest{")
                .append("categoryType")
                .append("='")
                .append(categoryType)
                .append("', ")
                .append("depth")
                .append("=")
                .append(depth)
                .append(", ")
                .append("meta")
                .append("='")
                .append(meta)
                .append("', ")
                .append("name")
                .append("='")
                .append(name)
                .append("', ")
                .append("iconColor")
                .append("='")
                .append(iconColor)
                .append("', ")
                .append("acceptSolutionType")
                .append("='")
                .append(acceptSolutionType)
                .append("', ")
                .append("id")
                .append("='")
                .append(id)
                .append("', ")
                .append("iconUrl")
                .append("='")
                .append(iconUrl)
                .append("', ")
                .append("rankingDataDisplay")
                .append("=")
                .append(rankingDataDisplay)
                .append(", ")
                .append("parentId")
                .append("='")
                .append(parentId)
                .append("', ")
                .append("title")
                .append("='")
                .append(title)
                .append("', ")
                .append("shortTitle")
                .append("='")
                .append(shortTitle)
                .append("', ")
                .append("description")
                .append("='")
                .append(description)
                .append("', ")
                .append("allowedLabels")
                .append("='")
                .append(allowedLabels)
                .append("', ")
                .append("predefinedLabels")
                .append("=")
                .append(predefinedLabels)
                .append(", ")
                .append("rating")
                .append("='")
                .append(rating)
                .append("', ")
                .append("mediaType")
                .append("='")
                .append(mediaType)
                .append("', ")
                .append("postingDateStart")
                .append("='")
                .append(postingDateStart)
                .append("', ")
                .append("postingDateEnd")
                .append("='")
                .append(postingDateEnd)
                .append("', ")
                .append("votingDateStart")
                .append("='")
                .append(votingDateStart)
                .append("', ")
                .append("votingDateEnd")
                .append("='")
                .append(votingDateEnd)
                .append("', ")
                .append("winnerAnnouncedDate")
                .append("='")
                .append(winnerAnnouncedDate)
                .append("', ")
                .append("contestStatus")
                .append("='")
                .append(contestStatus)
                .append("', ")
                .append("contestExample")
                .append("='")
                .append(contestExample)
                .append("', ")
                .append("contestRule")
                .append("='")
                .append(contestRule)
                .append("', ")
                .append("webUrl")
                .append("='")
                .append(webUrl)
                .append("', ")
                .append("totalCount")
                .append("='");
        // totalCount, the closing "'}" and the builder are handed to a TextBuilderKt helper, whose
        // result is returned as the final string.
        return TextBuilderKt.appendAndBuild(totalCount, "'}", builder);
    }
}
