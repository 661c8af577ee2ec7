/*
 * Holds a page of posts and pinned posts with status, error text, endpoint version and counts.
 * Three constructors cover all defaults, a plain post list, or every field given, and toString
 * renders the whole for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PostListResp {

	/**
	 * Transient, so Gson skips it in both directions; every constructor here leaves it null.
	 */
	transient public Exception error;

	public ArrayList<Post> posts;

	public ArrayList<Post> pinnedPosts;

	public String errorMessage;
	public String endpoint_ver;
	public String status;
	public long totalCount;
	public long totalPinnedPostCount;
	/**
	 * Boxed Integer, unlike the long counts, so the full constructor can store null here.
	 */
	public Integer promotedCount;

	/**
	 * 생성자
	 * 기본값을 넣어서 NPE 이슈를 없앤다.
	 */
	public PostListResp() {
		posts = new ArrayList<>();
		pinnedPosts = new ArrayList<>();
		errorMessage = "";
		endpoint_ver = "";
		status = "";
		totalCount = 0;
		totalPinnedPostCount = 0;
		promotedCount = 0;
	}

	/**
	 * The list is copied and totalCount is its size, so three posts give 3; a null argument throws
	 * NullPointerException.
	 */
	public PostListResp(List<Post> posts) {
		this.posts = new ArrayList<>(posts);
		pinnedPosts = new ArrayList<>();
		errorMessage = "";
		endpoint_ver = "";
		status = "";
		totalCount = posts.size();
		totalPinnedPostCount = 0;
		promotedCount = 0;
	}

	public PostListResp(ArrayList<Post> posts, ArrayList<Post> pinnedPosts,
						String errorMessage, String endpoint_ver,
						long totalCount, long totalPinnedPostCount, Integer promotedCount, String status) {
		// clone makes shallow copies, so later changes to the caller's lists do not reach this
		// object, though the Post objects are shared; null lists throw.
		this.posts = (ArrayList<Post>) posts.clone();
		this.pinnedPosts = (ArrayList<Post>) pinnedPosts.clone();
		this.errorMessage = errorMessage;
		this.endpoint_ver = endpoint_ver;
		this.totalCount = totalCount;
		this.totalPinnedPostCount = totalPinnedPostCount;
		this.promotedCount = promotedCount;
		this.status = status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("-- Post List -------------------------------------------------------- (begin)\n");

		sb.append("status: ").append(status).append("\n");
		sb.append("errorMessage: ").append(errorMessage).append("\n");
		sb.append("endpoint_ver: ").append(endpoint_ver).append("\n");
		sb.append("totalCount: ").append(totalCount).append("\n");

		if(posts != null){
			sb.append("-- Posts --\n");
			for (Post post : posts) {
				sb.append(post.toString());
			}
		}

		if(pinnedPosts != null){
			sb.append("-- Pinned Posts --\n");
			for (Post post : pinnedPosts) {
				sb.append(post.toString());
			}
		}

		sb.append("-- Post List -------------------------------------------------------- (end)\n");

		return sb.toString();
	}
}
