/*
 * Reacts to a LimitEditText reporting that its text limit was passed by showing a toast whose
 * message embeds maxLength.
 */
package com.samsung.android.voc.club.ui.post.vote;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;

class MaxLengthListener implements LimitEditText.OnTextExceedListener {

    public final Context context;
    public final int maxLength;


    public MaxLengthListener(FragmentActivity context) {
        this.context = context;
        // The number shown is fixed at 28 here and is not read from the edit text.
        this.maxLength = 28;
    }

    @Override
    public final void onExceed() {
        StringBuilder sb = new StringBuilder("输入字数已达");
        sb.append(maxLength).append("个上限");
        ToastUtil.showToast(this.context, 0, sb.toString());
    }
}
