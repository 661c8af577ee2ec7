/*
 * Static helpers for posting and sharing community content. makeJson turns uploaded image and
 * video attachments into an object literal in JavaScript syntax, with unquoted keys and
 * single-quoted strings rather than strict JSON, and adds the cover image and localized labels.
 * escapeString keeps each of those labels and paths inside its quotes. shareBoard offers a post's
 * web address to other apps through a chooser, and encodeString URL-encodes text as UTF-8.
 */
package com.samsung.android.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {
    /**
     * ctx and attachList must be non-null; null items in the list are skipped rather than failing.
     */
    public static String makeJson(Context ctx, AttachmentFileList attachList, String coverImage){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i< attachList.size(); i++){
            AttachmentFile item = attachList.get(i);
            // skip attachments not yet uploaded to the server
            if(item == null || TextUtils.isEmpty(item.getServerId()))
                continue;
            MLog.debug(item.getServerId() + ", " + item.getPath());
            // type 0 is an image, type 10 a video
            if(item.getType() == AttachmentFile.TYPE_IMAGE || item.getType() == AttachmentFile.TYPE_VIDEO){
                // The bracket opens with the first kept item and a comma goes before each later
                // one, so skipped attachments leave no gap or stray comma.
                if(sb.length() == 0){
                    sb.append('[');
                } else {
                    sb.append(',');
                }

                // For example, one image with id 12 and path /a/b.jpg yields [{ id: '12', type:
                // 'image', url: '/a/b.jpg' }].
                sb.append("{ id: '");
                sb.append(item.getServerId());
                sb.append("', type: '");
                if(item.getType() == AttachmentFile.TYPE_IMAGE)
                    sb.append("image");
                else
                    sb.append("video");
                sb.append("', url: '");
                sb.append(item.getPath() != null ? escapeString(item.getPath()) : "");
                sb.append("' }");

            }

        }
        
        // Closed only if it was opened; a list with nothing kept becomes [] at the return instead.
        if(sb.length() > 0){
            sb.append(']');
        }

        String desc = "{ unavail_video: '" + escapeString(ctx.getString(R.string.unavailable_video)) +
                "', image_desc: '" + escapeString(ctx.getString(R.string.community_posting_image_description)) +
                "', video_desc: '" + escapeString(ctx.getString(R.string.community_posting_video_description)) +
                "', delete: '" + escapeString(ctx.getString(R.string.community_posting_tts_attach_delete)) +
                "', image: '" + escapeString(ctx.getString(R.string.file_type_image)) +
                "', video: '" + escapeString(ctx.getString(R.string.file_type_video)) +
                "', play: '" + escapeString(ctx.getString(R.string.video_play_button)) +
                "', coverImage: '" + escapeString(ctx.getString(R.string.cover_image)) + "'}";


        // A null coverImage becomes an empty quoted string.
        return "{ thumbnails: " + (sb.length() == 0 ? "[]" : sb.toString()) + ", coverImage: '" + (coverImage == null ? "" : coverImage)  + "', desc: " + desc + "}";
    }

    /**
     * Backslash-escapes single quotes and turns newlines into spaces, so "it's\nok" becomes "it\'s
     * ok" and stays a one-line quoted value.
     */
    private static String escapeString(String text){
        return text.replace("'", "\\'").replace("\n", " ");
    }
    
    public static void shareBoard(Context context, Post post) {
    	// Returns silently when there is no post, no web URL or no context.
    	if (post == null || post.getWebUrl() == null || context == null) {
    		return;
    	}
    	
	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, post.getWebUrl());

	    // Wrapping the intent in a chooser makes the user pick the target app, under the share
	    // popup title.
	    sharingIntent = Intent.createChooser(sharingIntent, context.getString(R.string.community_board_share_popup_title));
	    MLog.debug(post.getWebUrl());
	    context.startActivity(sharingIntent);
    }
    
    public static String encodeString(final String text) {
        String value = text;
        try {
            // Spaces become + and non-ASCII characters become percent-encoded UTF-8 bytes; if the
            // encoding is reported unsupported, the text comes back unencoded.
            value = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.error("" + e);
        }
        return value;
    }
}
