/*
 * Static helpers for the community screens, holding no state of their own. makeJson describes
 * uploaded image and video attachments, the cover image and localized labels as one object-literal
 * string with unquoted keys and single-quoted values. The other helpers share a post's web URL
 * through the system chooser, URL-encode text, hide the soft keyboard, read the post grid span
 * count, and open a contest post detail by building an action URI with query parameters.
 */
package com.samsung.android.voc.community.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.database.model.AttachmentFile;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {
	/**
	 * Example: a single kept attachment of type TYPE_IMAGE with server id "a1" and path "it's"
	 * yields "{ thumbnails: [{ id: 'a1', type: 'image', url: 'it\'s' }], coverImage: '', desc:
	 * {...}}" when coverImage is null.
	 */
	public static String makeJson(Context context, AttachmentFileList attachmentFileList, String coverImage) {
		StringBuilder thumnailJSon = new StringBuilder();
		for (AttachmentFile file : attachmentFileList) {
			// Attachments without a server id are left out of the thumbnail list entirely.
			if (TextUtils.isEmpty(file.getServerId())) {
				continue;
			}

			MLog.debug(file.getServerId() + ", " + file.getPath());

			// only image (0) and video (10) attachments get a thumbnail
			if (file.getType() != 0 && file.getType() != 10) {
				continue;
			}

			// The first kept entry opens the array and each later one is preceded by a comma. If
			// no entry is kept, the builder stays empty.
			if (thumnailJSon.length() == 0) {
				thumnailJSon.append('[');
			} else {
				thumnailJSon.append(',');
			}

			thumnailJSon.append("{ id: '");
			thumnailJSon.append(file.getServerId());
			thumnailJSon.append("', type: '");
			// Every kept type other than TYPE_IMAGE is labelled "video".
			if (file.getType() == AttachmentFile.TYPE_IMAGE) {
				thumnailJSon.append("image");
			} else {
				thumnailJSon.append("video");
			}
			thumnailJSon.append("', url: '");
			// A null path becomes an empty url value instead of the text "null".
			thumnailJSon.append(file.getPath() == null ? "" : escapeString(file.getPath()));
			thumnailJSon.append("' }");
		}


		// Closes the array only when it was opened.
		if (thumnailJSon.length() > 0) {
			thumnailJSon.append(']');
		}

		String translations = "{ unavail_video: '" + escapeString(context.getString(R.string.unavailable_video)) + "', " +
				"image_desc: '" + escapeString(context.getString(R.string.community_posting_image_description)) + "', " +
				"video_desc: '" + escapeString(context.getString(R.string.community_posting_video_description)) + "', " +
				"delete: '" + escapeString(context.getString(R.string.community_posting_tts_attach_delete)) + "', " +
				"image: '" + escapeString(context.getString(R.string.file_type_image)) + "', " +
				"video: '" + escapeString(context.getString(R.string.file_type_video)) + "', " +
				"play: '" + escapeString(context.getString(R.string.video_play_button)) + "', " +
				"coverImage: '" + escapeString(context.getString(R.string.cover_image)) + "'}";
		// An empty builder is written as "[]", and a null cover image as ''.
		return "{ thumbnails: " + (thumnailJSon.length() == 0 ? "[]" : thumnailJSon.toString()) +
				", coverImage: '" + (coverImage == null ? "" : coverImage) + "'" +
				", desc: " + translations + "}";
	}

	private static String escapeString(String s) {
		// Prefixes each single quote with a backslash so it cannot end the quoted value early, and
		// turns newlines into spaces so each value stays on one line.
		return s.replace("'", "\\'").replace("\n", " ");
	}

	public static void shareBoard(Context context, Post post) {
		// Returns silently when the context, the post or its URL is missing, so no empty share is
		// started.
		if (post == null || post.getWebUrl() == null || context == null) {
			return;
		}

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, post.getWebUrl());

		// Wraps the plain-text send intent in a chooser so the user picks the target app under a
		// resource-defined title.
		Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.community_board_share_popup_title));
		MLog.debug(post.getWebUrl());
		context.startActivity(shareIntent);
	}

	public static String encodeString(String url) {
		try {
			// Form-encodes the text as UTF-8, so spaces become "+". If the encoding exception is
			// raised, the input is logged and returned unchanged.
			return URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			MLog.error("" + e);
			return url;
		}
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the window that the given view is attached to. The flags value is
		// 0.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static int getPostColumnCount() {
		// Read from the app context's resources, so the span count can differ by device
		// configuration through resource qualifiers.
		return DIAppKt.appContext().getResources().getInteger(R.integer.post_list_span_count);
	}

	public static void openContestDetail(Context context, int postId, String categoryId, String statusStr, boolean isStoryContest) {
		// For example, postId 5, categoryId "c", statusStr "open" and true produce
		// "...?postId=5&categoryId=c&contestStatus=open&isStoryContest=true".
		ActionUri.GENERAL.perform(
				context,
				ActionUri.COMMUNITY_CONTEST_POST_DETAIL +
						"?postId=" + postId +
						"&categoryId=" + categoryId +
						"&contestStatus=" + statusStr +
						"&isStoryContest=" + isStoryContest,
				new Bundle()
		);
	}
}
