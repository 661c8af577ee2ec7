/*
 * Static helpers for the community posting and board screens. makeJson assembles a script object
 * literal describing uploaded images and videos, a cover image and localized labels, using
 * escapeString so quotes and newlines cannot break the quoted values. The other helpers share a
 * board's web URL through the system chooser, URL-encode text, hide the soft keyboard and choose a
 * list column count.
 */
package com.samsung.android.voc.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {
    /**
     * The output uses unquoted keys and single-quoted strings, so it is a script literal rather
     * than strict JSON; one image with server id "a1" and path "p" gives "{ thumbnails: [{ id:
     * 'a1', type: 'image', url: 'p' }], coverImage: '', desc: {...}}".
     */
    public static String makeJson(Context context, AttachmentFileList attachmentItems, String coverImgUri) {
        StringBuilder thumbnailJSON = new StringBuilder();
        for (AttachmentFile attachmentItem : attachmentItems) {
            // Attachments without a server ID are left out, and so are types other than image and
            // video.
            if (TextUtils.isEmpty(attachmentItem.getServerId())) {
                continue;
            }
            MLog.debug(attachmentItem.getServerId() + ", " + attachmentItem.getPath());
            // type 0 is an image, type 10 is a video
            if (attachmentItem.getType() == AttachmentFile.TYPE_IMAGE || attachmentItem.getType() == AttachmentFile.TYPE_VIDEO) {
                // The first accepted item writes the opening bracket and later ones a comma, so
                // with no accepted items the buffer stays empty and "[]" is emitted below.
                if (thumbnailJSON.length() == 0) {
                    thumbnailJSON.append('[');
                } else {
                    thumbnailJSON.append(',');
                }
                thumbnailJSON.append("{ id: '")
                    .append(attachmentItem.getServerId())
                    .append("', type: '")
                    .append(attachmentItem.getType() == AttachmentFile.TYPE_IMAGE ? "image" : "video")
                    .append("', url: '")
                    .append(attachmentItem.getPath() != null ? escapeString(attachmentItem.getPath()) : "")
                    .append("' }");
            }
        }
        if (thumbnailJSON.length() > 0) {
            thumbnailJSON.append(']');
        }

        String descJSON = "{ unavail_video: '" + escapeString(context.getString(R.string.unavailable_video)) +
            "', image_desc: '" + escapeString(context.getString(R.string.community_posting_image_description)) +
            "', video_desc: '" + escapeString(context.getString(R.string.community_posting_video_description)) +
            "', delete: '" + escapeString(context.getString(R.string.community_posting_tts_attach_delete)) +
            "', image: '" + escapeString(context.getString(R.string.file_type_image)) +
            "', video: '" + escapeString(context.getString(R.string.file_type_video)) +
            "', play: '" + escapeString(context.getString(R.string.video_play_button)) +
            "', coverImage: '" + escapeString(context.getString(R.string.cover_image)) +
            "'}";

        return "{ thumbnails: " +
                ((thumbnailJSON.length() == 0) ? "[]" : thumbnailJSON.toString()) +
                ", coverImage: '" + (coverImgUri == null ? "" : coverImgUri) +
                "', desc: " + descJSON + "}";
    }

    private static String escapeString(String s) {
        // Turns each ' into \' and each newline into a space, keeping every value on one line
        // inside its single-quoted string.
        return s.replace("'", "\\'").replace("\n", " ");
    }

    public static void shareBoard(Context context, Post board) {
        // Does nothing if the board, its web URL or the context is null.
        if (board != null && board.getWebUrl() != null && context != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, board.getWebUrl());
            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.community_board_share_popup_title));
            MLog.debug(board.getWebUrl());
            context.startActivity(shareIntent);
        }
    }

    public static String encodeString(String text) {
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run; if it
            // did, the text would be returned unencoded.
            text = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.error(""+e);
        }
        return text;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getPostColumnCount(boolean isGallery) {
        // Non-gallery lists always use one column, while gallery lists read their span count from
        // resources, with a separate value for foldable devices.
        int columnCount = 1;

        if (isGallery) {
            if (SecUtilityWrapper.isFoldDevice()) {
                columnCount = DIAppKt.appContext().getResources().getInteger(R.integer.board_recycler_view_fold_span_count);
            } else {
                columnCount = DIAppKt.appContext().getResources().getInteger(R.integer.board_recycler_view_gallery_span_count);
            }
        }

        return columnCount;
    }
}
