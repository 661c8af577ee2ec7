/*
 * Carries out a delayed launch request from the member detail screen. On any message it reads the
 * fragment's current activity, and if it is attached and not finishing, calls launchFragment with
 * the stored type.
 */
package com.samsung.android.loyalty.ui.member;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.loyalty.ui.MainActivity;

class MemberInfoDetailHandler extends Handler {
    private final MemberInfoDetailFragment fragment;
    private final int launchType;

    MemberInfoDetailHandler(MemberInfoDetailFragment fragment, int type) {
        this.fragment = fragment;
        this.launchType = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Casts the host to MainActivity; null means the fragment is detached.
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }

        if (!activity.isFinishing()) {
            activity.launchFragment(launchType);
        }
    }
}
