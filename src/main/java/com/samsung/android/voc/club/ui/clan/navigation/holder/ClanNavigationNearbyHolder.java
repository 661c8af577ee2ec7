/*
 * Draws the nearby-search section as a set of screens chosen by an integer status on
 * ClanIndexBean.Nearby. bindData shows the panels for the current status, then wires each button
 * to report a new status code through NearByAction.changeNearByAction. The holder never changes
 * the status itself; it relies on the callback's owner to update the bean and bind again. Status
 * 1107 returns to the screen saved in previousStatus, which is stored when the
 * function-description link is tapped. Found users go into a horizontal RecyclerView backed by
 * ClanNavigationNearbyUserAdapter, and upDateFollows refreshes one of its rows.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationAdapter;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClanNavigationNearbyHolder extends RecyclerView.ViewHolder {
    /**
     * Serves as the context for strings, permission checks and image loading, and for starting
     * LoginActivity.
     */
    private ClanNavigationActivity mActivity;
    private RelativeLayout mRlHead;
    private TextView mTvNearbySearch;
    private TextView mTvNearByTips;
    private RelativeLayout mRlNearby;

    private RelativeLayout mRlFunctionDesc;
    private RelativeLayout mRlTips;
    private TextView mTvTips;
    private RelativeLayout mRlSearching;

    private TextView mTvFunctionDescription;
    private TextView mTvFunctionDescription_ok;
    private TextView mTvClearLocation;
    private TextView mTvCancel;
    private TextView mTvContinueSearch;

    private RecyclerView mRvNearby;
    private ImageView mIvSearching;
    /**
     * Stays null until a search result has been shown, so upDateFollows does nothing before then.
     */
    private ClanNavigationNearbyUserAdapter mAdapter;

    public ClanNavigationNearbyHolder(View itemView, ClanNavigationActivity activity) {
        super(itemView);
        mActivity = activity;
        mRlHead = itemView.findViewById(R.id.rl_head);
        mTvNearbySearch = itemView.findViewById(R.id.tv_search_nearby);
        mTvNearByTips = itemView.findViewById(R.id.tv_nearby_tips);
        mRlNearby = itemView.findViewById(R.id.rl_clan_nearby);
        mRlFunctionDesc = itemView.findViewById(R.id.rl_function_description);
        mRlTips = itemView.findViewById(R.id.rl_tips);
        mTvTips = itemView.findViewById(R.id.tv_tips_tips);
        mRlSearching = itemView.findViewById(R.id.rl_searching);
        mTvFunctionDescription = itemView.findViewById(R.id.tv_function_description);
        mTvFunctionDescription_ok = itemView.findViewById(R.id.tv_function_description_ok);
        mTvClearLocation = itemView.findViewById(R.id.tv_clear_location);
        mTvCancel = itemView.findViewById(R.id.tv_tips_cancel);
        mTvContinueSearch = itemView.findViewById(R.id.tv_tips_continue_search);
        mRvNearby = itemView.findViewById(R.id.rv_nearby);
        mIvSearching = itemView.findViewById(R.id.iv_searching);
    }

    @SuppressLint("CheckResult")
    public void bindData(ClanIndexBean.Nearby nearbyBean, ClanNavigationAdapter.NearByAction action) {

        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on.
        mTvClearLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvClearLocation.getPaint().setAntiAlias(true);//抗锯齿

        // Codes: 1100 is the start screen, 1101 the function description, 1102 the tips, 1103
        // searching, 1104 results, 1105 no results, and 1107 a return to the previous screen. Any
        // other code, such as the 1106 sent by clear-location, leaves the panels as the last bind
        // set them.
        int state = nearbyBean.getNearbyStatus();
        if (state == 1100) {
            reset();
        } else if (state == 1101) {
            showFunctionDescription();
        } else if (state == 1102) {
            showTips();
        } else if (state == 1103) {
            showSearching();
        } else if (state == 1104) {
            showSearchResult(nearbyBean, action);
        } else if (state == 1105) {
            showNoSearchResult();
        } else if (state == 1107) {
            // The restored code replaces state, so the saved previousStatus names a real screen.
            // When previousStatus is 1100, 1101 or missing, the start screen is shown and state
            // stays 1107. A later return then lands on the start screen again.
            int previousStatus = nearbyBean.getPreviousStatus();
            if (previousStatus == 1104) {
                showSearchResult(nearbyBean, action);
                state = 1104;
            } else if (previousStatus == 1102) {
                showTips();
                state = 1102;
            } else if (previousStatus == 1103) {
                showSearching();
                state = 1103;
            } else if (previousStatus == 1105) {
                showNoSearchResult();
                state = 1105;
            } else {
                reset();
            }
        }

        int finalState = state;
        RxView.clicks(mTvFunctionDescription)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    // Saves the screen now shown, so the description's OK button (1107) can return
                    // to it.
                    nearbyBean.setPreviousStatus(finalState);
                    action.changeNearByAction(1101, nearbyBean);
                });
        RxView.clicks(mTvFunctionDescription_ok)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    action.changeNearByAction(1107, nearbyBean);
                });
        RxView.clicks(mTvClearLocation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    action.changeNearByAction(1106, nearbyBean);
                });
        RxView.clicks(mTvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    action.changeNearByAction(1100, nearbyBean);
                });
        RxView.clicks(mTvContinueSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    action.changeNearByAction(1103, nearbyBean);
                });
        RxView.clicks(mTvNearbySearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    // The analytics event is logged before the login check, so taps from
                    // logged-out users are counted too.
                    EventApi.addEventLogAdobe("盖乐世社区:APP:星部落:搜索盖星人");
                    // A logged-out user is sent to login, and no status code is reported.
                    if (!LoginUtils.isLogin()) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        return;
                    }
                    // The label tells a first search from a repeat. reset sets the plain search
                    // label, which leads to the tips screen (1102). The result screens set the
                    // search-again label, which goes straight to searching (1103).
                    if (mTvNearbySearch.getText().toString().equals(mActivity.getString(R.string.club_clan_nearby_search))) {
                        action.changeNearByAction(1102, nearbyBean);
                    } else {
                        action.changeNearByAction(1103, nearbyBean);
                    }

                });

    }

    /**
     * The start screen. The clear-location link appears only when a logged-in user has a non-empty
     * stored location.
     */
    private void reset() {
        mRlHead.setVisibility(View.VISIBLE);
        mRlNearby.setVisibility(View.VISIBLE);
        mRlFunctionDesc.setVisibility(View.GONE);
        mRlTips.setVisibility(View.GONE);
        mRlSearching.setVisibility(View.GONE);
        mRvNearby.setVisibility(View.GONE);

        mTvNearByTips.setVisibility(View.VISIBLE);
        mTvNearByTips.setText(mActivity.getString(R.string.club_clan_nearby_tips));
        mTvNearbySearch.setText(mActivity.getString(R.string.club_clan_nearby_search));
        if (LoginUtils.isLogin() &&
                LoginUtils.getmUserBean() != null &&
                LoginUtils.getmUserBean().getUserinfo() != null &&
                !TextUtils.isEmpty(LoginUtils.getmUserBean().getUserinfo().getLocation())) {
            mTvClearLocation.setVisibility(View.VISIBLE);
        } else {
            mTvClearLocation.setVisibility(View.GONE);
        }
    }

    private void showFunctionDescription() {
        mRlHead.setVisibility(View.GONE);
        mRlNearby.setVisibility(View.GONE);
        mRlFunctionDesc.setVisibility(View.VISIBLE);
        mRlTips.setVisibility(View.GONE);
        mRlSearching.setVisibility(View.GONE);
    }

    private void showTips() {
        mRlHead.setVisibility(View.VISIBLE);
        mRlNearby.setVisibility(View.GONE);
        mRlFunctionDesc.setVisibility(View.GONE);
        mRlTips.setVisibility(View.VISIBLE);
        mRlSearching.setVisibility(View.GONE);
        // The text with permission is shown only when both fine and coarse location are granted.
        // If either is missing, the other text is used.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            mTvTips.setText(mActivity.getString(R.string.club_clan_nearby_tips_content_has_permission));
        } else {
            mTvTips.setText(mActivity.getString(R.string.club_clan_nearby_tips_content));
        }

    }

    private void showSearching() {
        mRlHead.setVisibility(View.VISIBLE);
        mRlNearby.setVisibility(View.GONE);
        mRlFunctionDesc.setVisibility(View.GONE);
        mRlTips.setVisibility(View.GONE);
        mRlSearching.setVisibility(View.VISIBLE);

        // Reloads the searching image from a local drawable each time this screen is shown.
        ImageUtils.loadCornersPicForLocal(mActivity, R.drawable.club_iv_clan_navigation_nearby_searching, mIvSearching);
    }

    /**
     * Unlike the other screens, this one leaves mRvNearby for initRv to show. It needs
     * getCleanNearByUserBeanList() to be non-null.
     */
    private void showSearchResult(ClanIndexBean.Nearby nearbyBean, ClanNavigationAdapter.NearByAction action) {
        mRlHead.setVisibility(View.VISIBLE);
        mRlNearby.setVisibility(View.VISIBLE);
        mRlFunctionDesc.setVisibility(View.GONE);
        mRlTips.setVisibility(View.GONE);
        mRlSearching.setVisibility(View.GONE);

        mTvNearByTips.setVisibility(View.GONE);
        mTvNearbySearch.setText(mActivity.getString(R.string.club_clan_nearby_search_again));
        mTvClearLocation.setVisibility(View.VISIBLE);
        initRv(nearbyBean.getCleanNearByUserBeanList().getList(), action);
    }

    private void showNoSearchResult() {
        mRlHead.setVisibility(View.VISIBLE);
        mRlNearby.setVisibility(View.VISIBLE);
        mRlFunctionDesc.setVisibility(View.GONE);
        mRlTips.setVisibility(View.GONE);
        mRlSearching.setVisibility(View.GONE);
        mRvNearby.setVisibility(View.GONE);

        mTvNearByTips.setVisibility(View.VISIBLE);
        mTvNearByTips.setText(mActivity.getString(R.string.club_clan_nearby_tips_no_result));
        mTvNearbySearch.setText(mActivity.getString(R.string.club_clan_nearby_search_again));
        mTvClearLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new layout manager and a new adapter on each call, so mAdapter always matches the
     * list now shown.
     */
    private void initRv(List<CleanNearByUserBean.Item> list, ClanNavigationAdapter.NearByAction action) {
        mRvNearby.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);

        //设置为水平布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        mRvNearby.setLayoutManager(manager);
        mAdapter = new ClanNavigationNearbyUserAdapter(mActivity,list,action);
        mRvNearby.setAdapter(mAdapter);
    }

    /**
     * position is an index in the nearby-user list. This redraws only that row, for example after
     * a follow state changes.
     */
    public void upDateFollows(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }
}
