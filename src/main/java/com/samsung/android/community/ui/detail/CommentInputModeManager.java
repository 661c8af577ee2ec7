/*
 * Tracks which kind of comment input is active (a new comment, a reply, or an edit of either)
 * together with the comment it targets, and rewrites a comment EditText to match.
 * setCommentInputMode stores both values and immediately refreshes the field.
 * updateCommentEdittext can be called again later to reapply the stored mode.
 */
package com.samsung.android.community.ui.detail;

import android.widget.EditText;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment;

public class CommentInputModeManager {

    public enum InputMode {
        ADD_COMMENT_MODE,
        ADD_REPLY_MODE,
        EDIT_COMMENT_MODE,
        EDIT_REPLY_MODE,
        ADD_REPLY_AGAIN_MODE
    }
    private InputMode mInputMode;
    private Comment mFocusedComentVO = null;

    public void setCommentInputMode(InputMode inputMode, Comment focusedComment, EditText editText) {
        mInputMode = inputMode;
        mFocusedComentVO = focusedComment;

        updateCommentEdittext(editText);
    }

    /**
     * A switch on a null mode throws, so setCommentInputMode must run first. Adding a comment
     * clears the text, and reply modes only change the hint, keeping whatever was typed. Edit
     * modes need a non-null focused comment: its body is loaded and the cursor placed after it,
     * e.g. body "Thanks" gives selection 6.
     */
    public void updateCommentEdittext(EditText editText) {

        MLog.debug("comment mode - " + mInputMode);

        switch (mInputMode) {
            case ADD_COMMENT_MODE:
                editText.setText("");
                editText.setHint(R.string.community_comments_send_edittext_hint);
                break;
            case ADD_REPLY_MODE:
            case ADD_REPLY_AGAIN_MODE:
                editText.setHint(R.string.community_comments_reply_hint);
                break;
            case EDIT_REPLY_MODE: {
                editText.setText(mFocusedComentVO.getBody());
                editText.setHint(R.string.community_comments_reply_hint);
                //focus to end of line after set cursor to the edittext
                editText.setSelection(mFocusedComentVO.getBody().length());
                break;
            }
            case EDIT_COMMENT_MODE:
                editText.setText(mFocusedComentVO.getBody());
                editText.setHint(R.string.community_comments_send_edittext_hint);
                editText.setSelection(mFocusedComentVO.getBody().length());
                break;
            default:
                break;
        }
    }

    public InputMode getCommentInputMode() {
        return mInputMode;
    }

    public Comment getFocusedCommentVO() {
        return mFocusedComentVO;
    }
}
