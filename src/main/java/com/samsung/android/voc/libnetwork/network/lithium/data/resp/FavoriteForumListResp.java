/*
 * Holds the board ids and category ids the user has marked as favorites, together with the
 * server's error message, endpoint version and status. The id lists are public, but the three
 * status fields have no access modifier, so only code in this package can read them. toString
 * builds a bracketed text dump of all five values for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Favorite Forum List Response.
 */

@Keep
public class FavoriteForumListResp {

    public ArrayList<String> boardids;
    public ArrayList<String> categoryids;

    /**
     * Package-private, unlike the two id lists, and printed by toString.
     */
    String errorMessage;
    String endpoint_ver;
    String status;


    public FavoriteForumListResp(ArrayList<String> boardids,
                                 ArrayList<String> categoryids,
                                 String errorMessage,
                                 String endpoint_ver,
                                 String status) {
        this.boardids = boardids;
        this.categoryids = categoryids;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.status = status;
    }


    @Override
    public String toString() {

        // Each id list is printed only when the list is non-null, and null entries inside it are
        // skipped.
        StringBuilder builder = new StringBuilder();
        builder.append("[[ Favorite Forum List ]]\n");
        builder.append("errorMessage: ").append(errorMessage).append("\n");
        builder.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        builder.append("status: ").append(status).append("\n");

        if (boardids  != null) {
            builder.append("[BoardIds] ===================================================\n");
            // Ids are appended with no separator, so ["12", "34"] prints as "1234" on one line.
            for (String boardId : boardids) {
                if (boardId != null) builder.append(boardId);
            }
            builder.append("===================================================================\n");
        }

        // The leading newline keeps this header off the line holding the last board id, because
        // the board ids print with no trailing newline.
        if (categoryids  != null) {
            builder.append("\n[CategoryIds] ===================================================\n");
            for (String categoryId : categoryids) {
                if (categoryId != null) builder.append(categoryId);
            }
            builder.append("===================================================================\n");
        }

        return builder.toString();
    }

}
