/*
 * Holds one page of the user's posts, along with the total count, error message, endpoint version
 * and status, and formats them into a text dump framed by begin and end lines for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;

@Keep
public class UserPostListResp {
    /**
     * May be null, in which case toString omits the posts block but still prints the end marker.
     */
    public ArrayList<Post> posts;

    public String errorMessage;

    public String endpoint_ver;

    public long totalCount;

    public String status;

    /**
     * Stores the list reference as given.
     */
    public UserPostListResp(ArrayList<Post> inPosts, String errorMessage, String endpoint_ver, long totalCount, String status) {
        this.posts = inPosts;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.totalCount = totalCount;
        this.status = status;
    }

    /**
     * Prints the status fields first, then each post's own toString output, and always closes with
     * the end marker line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("-- User Post List -------------------------------------------------------- (begin)\n");
        sb.append("status: ").append(status).append("\n");
        sb.append("errorMessage: ").append(errorMessage).append("\n");
        sb.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        sb.append("totalCount: ").append(totalCount).append("\n");
        if (posts != null) {
            sb.append("-- Posts --\n");
            // Unlike the comment list dump, this loop has no null check on each element.
            for (Post post : posts) {
                sb.append(post.toString());
            }
        }
        sb.append("-- User Post List -------------------------------------------------------- (end)\n");

        return sb.toString();
    }
}
