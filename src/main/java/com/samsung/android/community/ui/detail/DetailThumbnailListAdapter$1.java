/*
 * Handles a tap on an audio attachment row by handing the file's URL to another app through an
 * intent, then logging the tap. The adapter creates one instance per row in getView and captures
 * the adapter and the row position in it. The item itself is read from the adapter's list only
 * when the tap happens, so the list must still hold that position then.
 */
package com.samsung.android.community.ui.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.android.community.network.model.community.WebFileVO;
import com.samsung.android.voc.common.util.UserEventLog;

class DetailThumbnailListAdapter$1 implements View.OnClickListener {
    // Lazily decoded strings, cached after first use
    public static final String[] decodedStrings = new String[2];
    final DetailThumbnailListAdapter this$0;
    final int val$position;

    DetailThumbnailListAdapter$1(DetailThumbnailListAdapter this$0, int i) {
        this.this$0 = this$0;
        this.val$position = i;
    }

    // XORs the characters in place with a repeating key
    static char[] xorDecode(char[] cs, char[] key) {
        int keyIndex = 0;
        for (int index = 0; index < cs.length; index++) {
            cs[index] = (char) (key[keyIndex] ^ cs[index]);
            keyIndex++;
            // Wrapping back to 0 repeats the key, so a 5-char input with a 2-char key uses key
            // indices 0, 1, 0, 1, 0.
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return cs;
    }

    @Override
    public void onClick(View v) {
        WebFileVO webFileVO = this.this$0.mWebFileVOList.get(this.val$position);
        Uri uri = Uri.parse(webFileVO.getFullFileUrl());
        String action = decodedStrings[0];
        if (action == null) {
            action = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = action;
        }
        Intent intent = new Intent(action);
        String typePrefix = decodedStrings[1];
        if (typePrefix == null) {
            typePrefix = new String(xorDecode("".toCharArray(), new char[]{})).intern();
            decodedStrings[1] = typePrefix;
        }
        intent.setDataAndType(uri, new StringBuilder().append(typePrefix).append(webFileVO.extension).toString());
        this.this$0.mBaseFragment.startActivity(intent);
        this.this$0.mBaseFragment.usabilityLog(UserEventLog.InteractionObjectID.COMM_DETAIL_FRAGMENT_THUMBNAIL);
    }
}
