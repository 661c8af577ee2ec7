/*
 * Shows a toast when a LimitEditText reports that its text went past its limit. The limit is fixed
 * at 28 in the constructor and is used only in the message, which says input has reached the
 * 28-character cap.
 */
package com.samsung.android.voc.club.ui.post.post;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;

class TextLimitListener implements LimitEditText.OnTextExceedListener {
    public final Context context;
    public final int limit;

    public TextLimitListener(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        this.limit = 28;
    }

    @Override
    public final void onExceed() {
        ToastUtil.showToast(this.context, 0, "输入字数已达" + this.limit + "个上限");
    }
}
