/*
 * Shows the user's nickname inside the parent's myPageFiller container, and a tap swaps it for the
 * nickname editor on the parent's child back stack. The text comes from cached member data when
 * the view is created. Between onResume and onPause the fragment is registered as a data listener,
 * and onDataChange refreshes the text from the cache.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.member.ICommunityDataListener;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class MyPageSubFragment extends BaseFragment implements ICommunityDataListener {
    private TextView mNickNameTV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        View view = inflater.inflate(R.layout.my_page_sub_fragment, container, false);
        ViewGroup llG = (ViewGroup) view.findViewById(R.id.myPageNicknameLayoutContainer);
        boolean self = true;
        if (self) {
            // The editor replaces this page in the parent's container and is pushed on the
            // parent's back stack, so the parent's back handling returns here; the cast expects
            // the parent to be a CommunityBaseFragment.
            llG.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MyPageSubFragment.this.getParentFragment() != null
                            && MyPageSubFragment.this.getParentFragment().getChildFragmentManager() != null) {
                        MyPageSubFragment.this.getParentFragment().getChildFragmentManager().beginTransaction().replace(R.id.myPageFiller,
                            new NickNameSubFragment(),
                            NickNameSubFragment.class.getName()).addToBackStack(
                            NickNameSubFragment.class.getName()).commitAllowingStateLoss();
                        ((CommunityBaseFragment) MyPageSubFragment.this.getParentFragment())
                                .usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_NICKNAME);
                    } else {
                        Log.error("null");
                    }
                }
            });
        } else {
            view.findViewById(R.id.myPageEditIV).setVisibility(View.GONE);
        }
        mNickNameTV = (TextView) view.findViewById(R.id.myPageNickTV);
        // Signed-out users, and signed-in users with no cached nickname, see the input-nickname
        // prompt instead.
        if (CommunitySignIn.getInstance().isSignedIn()) {
            if (CommunityMemberData.getInstance().getNickname() != null) {
                mNickNameTV.setText(CommunityMemberData.getInstance().getNickname());
            } else {
                mNickNameTV.setText(R.string.communityMyPageInputNickname);
                Log.error("null");
            }
        } else {
            mNickNameTV.setText(R.string.communityMyPageInputNickname);
        }
        return view;
    }

    public void onResume() {
        super.onResume();
        Log.debug("onResume");
        // Registration is paired with unregistering in onPause, so the shared member data does not
        // call back into a paused fragment.
        CommunityMemberData.getInstance().registerListener(this);
    }

    public void onPause() {
        super.onPause();
        Log.debug("");
        CommunityMemberData.getInstance().unregisterListener(this);
    }

    /**
     * Does nothing here; MyPageFragment's onBackPressed pops the child back stack.
     */
    public void onBackPressed() {
        Log.debug("");
    }

    public void onDataChange() {
        // A null nickname is ignored, so clearing the cached nickname leaves the old text on
        // screen.
        if (isAdded() && CommunityMemberData.getInstance().getNickname() != null) {
            mNickNameTV.setText(CommunityMemberData.getInstance().getNickname());
        }
    }
}
