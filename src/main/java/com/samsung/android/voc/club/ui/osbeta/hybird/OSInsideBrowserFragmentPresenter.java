/*
 * Routes the H5 reply action to the OS beta reply screen in place of the general one, reusing
 * everything else from InsideBrowserFragmentPresenter.
 */
package com.samsung.android.voc.club.ui.osbeta.hybird;

import android.content.Intent;

import com.samsung.android.voc.club.ui.hybird.InsideBrowserFragmentPresenter;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentContract;
import com.samsung.android.voc.club.ui.osbeta.reply.OSReplyActivity;
import com.samsung.android.voc.common.util.Log;

public class OSInsideBrowserFragmentPresenter extends InsideBrowserFragmentPresenter {
    @Override
    protected void gotoReplyPage(int pid, int commentId) {
        Log.verbose("regex H5交互-------", "os beta 回复界面");
        // Nothing opens once the view is detached. Otherwise OSReplyActivity starts with "Pid" and
        // "commentId" extras and request code 3.
        if (mView != null)
            ((HybirdWebBaseFragmentContract.IHybirdWebView) mView).doNextForResult(OSReplyActivity.class, new Intent().putExtra("Pid", pid).putExtra("commentId", commentId), 3);
    }
}
