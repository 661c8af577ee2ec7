/*
 * Gson target for a user info response: a nested UserInfo, status, endpoint version, activity
 * counts, a ranking guide topic id and an error message. The no-argument constructor starts with
 * an empty UserInfo, so a fresh object never returns null from getUserInfo unless the parsed JSON
 * replaces it. The copy constructor gives an independent outer object. Only the UserInfo and four
 * counts have setters.
 */
package com.samsung.android.voc.data.lithium.userinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfoResp {

	/**
	 * Only this field has SerializedName. The others match JSON keys by their field names as
	 * written, such as endpoint_ver.
	 */
	@SerializedName("userInfo")
	UserInfo userInfo;
	String status;
	String endpoint_ver;
	int followingCount;
	int followerCount;
	int commentCount;
	int likeCount;
	int solutionCount;
	String rankingGuideTopicId;
	int postCount;

	String errorMessage;

	public UserInfoResp() {
		userInfo = new UserInfo();
	}

	/**
	 * Copies all fields and gives userInfo its own (shallow) copy; the source's userInfo must not be null.
	 */
	public UserInfoResp(UserInfoResp userInfoResp) {
		// Every other field is a primitive or a String, so plain assignment leaves nothing mutable
		// shared with the source.
		this.userInfo = userInfoResp.userInfo.copyUserInfo();
		this.errorMessage = userInfoResp.errorMessage;
		this.endpoint_ver = userInfoResp.endpoint_ver;
		this.postCount = userInfoResp.postCount;
		this.likeCount = userInfoResp.likeCount;
		this.followerCount = userInfoResp.followerCount;
		this.followingCount = userInfoResp.followingCount;
		this.rankingGuideTopicId = userInfoResp.rankingGuideTopicId;
		this.commentCount = userInfoResp.commentCount;
		this.solutionCount = userInfoResp.solutionCount;
		this.status = userInfoResp.status;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getEndpoint_ver() {
		return endpoint_ver;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getPostCount() {
		return postCount;
	}

	public String getRankingGuideTopicId() {
		return rankingGuideTopicId;
	}

	public int getSolutionCount() {
		return solutionCount;
	}

	public String getStatus() {
		return status;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	/**
	 * The value is stored as given. After a null, toString appends "null" and the copy constructor
	 * throws on this object.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("-- User Info Resp -----------------------------------------------(begin)\n");
		sb.append("status: " + status + "\n");
		// The error message is shown only when status is not "success", ignoring case. For
		// example, "SUCCESS" hides it, while a null status shows it.
		if (!"success".equalsIgnoreCase(status)) sb.append("errorMessage: " + errorMessage + "\n");
		sb.append("endpoint_ver: " + endpoint_ver + "\n");
		sb.append("postCount: " + postCount + "\n");
		// Adds UserInfo's own toString; no count other than postCount is printed.
		sb.append(userInfo);
		sb.append("-- User Info Resp -----------------------------------------------(end)\n");
		return sb.toString();
	}

}
