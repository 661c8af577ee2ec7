/*
 * Shows the membership details screen: it sets the toolbar and title, inflates a layout holding an
 * expandable list, and requests the my-page data through MembershipHttpClient. The cache callback
 * and the network success callback each build a fresh MyPageExpandableListAdapter from the
 * response they receive and set it on the list, so whichever arrives later replaces the content.
 * Null responses are ignored, and a failure is only logged, leaving any adapter already set. Back
 * presses and the screen ID feed the usage log.
 */
package com.samsung.android.loyalty.ui.benefit.membershipdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.membership.MembershipHttpClient;
import com.samsung.android.loyalty.network.model.membership.MembershipGetMyPageResponseVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;

public class MyPageMainFragment extends LoyaltyBaseFragment {
    private ExpandableListView expandableList;
    private Context context;

    /**
     * Packs name and, only when it is non-empty, level into the arguments; no code in this class
     * reads them back.
     */
    public static Fragment newInstance(final String name, final String level) {
        final Fragment fragment = new MyPageMainFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("name", name);
        if (!TextUtils.isEmpty(level)) {
            arguments.putString("level", level);
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(getString(R.string.loyalty_my_page_membership_details));

        View view = inflater.inflate(R.layout.my_page_main_tab, container, false);
        expandableList = view.findViewById(R.id.my_page_expandable_list);
        // Both fields are set before the request is issued because either callback reads them when
        // it fires.
        context = getActivity();

        MembershipHttpClient.getInstance().getMyPage(
            new BaseListener<MembershipGetMyPageResponseVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, MembershipGetMyPageResponseVO t) {
                    MLog.debug("result=" + result + ", t=" + t);
                    if (t == null) {
                        return;
                    }

                    // A new adapter for each response, since an adapter keeps the response it was
                    // built with.
                    MyPageExpandableListAdapter adapter = new MyPageExpandableListAdapter(context, t);
                    expandableList.setAdapter(adapter);
                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    // A failure only logs; the list keeps whatever the cache callback set, or
                    // stays empty.
                    MLog.error("errorCode=" + errorCode + ", detail=" + detail);
                }
            },
            new NetworkCacheListener<MembershipGetMyPageResponseVO>() {
                @Override
                public void onCache(MembershipGetMyPageResponseVO vo) {
                    MLog.debug("vo=" + vo);
                    if (vo == null) {
                        return;
                    }

                    MyPageExpandableListAdapter adapter = new MyPageExpandableListAdapter(context, vo);
                    expandableList.setAdapter(adapter);
                }
            }
        );

        return view;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Same screen ID that the adapter uses for its click events.
        return UserEventLog.ScreenID.LOYALTY_MEMBERSHIP_DETAILS;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the back interaction after the base class has handled the press.
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MEMBERSHIP_DETAILS_BACK);
    }

    @Override
    protected boolean logOnResume() {
        return true;
    }
}
