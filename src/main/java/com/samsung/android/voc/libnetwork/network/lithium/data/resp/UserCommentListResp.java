/*
 * Holds one batch of the user's comments as an array, along with the total count, error message,
 * endpoint version and status, and turns them into a text dump for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

@Keep
public class UserCommentListResp {

    public Comment[] comments;

    public String errorMessage;

    public String endpoint_ver;

    /**
     * Kept separate from comments.length, so it can differ from the number of entries held here.
     */
    public long totalCount;

    public String status;

    /**
     * Keeps the array reference, not a copy, so later writes to the caller's array show up here.
     */
    public UserCommentListResp(Comment[] inComments, String errorMessage, String endpoint_ver, long totalCount, String status) {
        this.comments = inComments;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.totalCount = totalCount;
        this.status = status;
    }

    @Override
    public String toString() {

        // The header fields are printed first, then the comment block only when the array is
        // non-null.
        StringBuilder builder = new StringBuilder();
        builder.append("[[ User Comment List ]]\n");
        builder.append("errorMessage: ").append(errorMessage).append("\n");
        builder.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        builder.append("totalCount: ").append(totalCount).append("\n");
        builder.append("status: " + status + "\n");

        if (comments  != null) {
            builder.append("\n[Comment List] ===================================================\n");
            builder.append("\n");
            // Null entries are skipped, so an array such as [c1, null, c2] prints only c1 and c2.
            for (Comment comment : comments) {
                if (comment != null) builder.append(comment.toString());
            }
            builder.append("===================================================================\n");
        }

        return builder.toString();
    }
}
