/*
 * Fills a GridLayout with forum cells, at most ten in two rows of five, each a fixed fifth of the
 * screen wide. Each cell shows the forum title and a circular icon. A throttled click opens the
 * login screen, the joined-clan route or ClanCityActivity, depending on the title and the login
 * state.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClanNavigationForumHolder extends RecyclerView.ViewHolder {
    private GridLayout mGridLayout;

    public ClanNavigationForumHolder(View view) {
        super(view);
        mGridLayout = (GridLayout) view.findViewById(R.id.gridlayout);

    }

    @SuppressLint("CheckResult")
    public void bindData(List<ClanIndexBean.Forum> forums, ClanNavigationActivity activity) {
        // Clears the cells of any earlier bind. Without this, a rebound holder would add new views
        // on top of stale ones at the same grid positions.
        mGridLayout.removeAllViews();
        // forumIndex is 1-based and counts the cells placed so far. With 7 forums, row 0 takes
        // forums 1 to 5 and row 1 takes forums 6 and 7; at forumIndex 8 the check below returns.
        // An empty list returns at once with an empty grid, and a null list throws on size().
        int forumIndex = 1;
        // at most 2 rows of 5 forums each
        for (int i = 0; i <2; i++) {
            for (int j = 0; j < 5; j++) {
                if(forumIndex > forums.size()){
                    return;
                }
                GridLayout.LayoutParams innerParam = new GridLayout.LayoutParams(GridLayout.spec(i),GridLayout.spec(j));

                // Integer division, so a 1080-pixel-wide screen gives 216-pixel cells.
                innerParam.width = ScreenUtil.getScreenWidth(activity)/5;
                innerParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                ClanIndexBean.Forum forum = forums.get(forumIndex - 1);

                // Inflating with a null root drops the layout params of the item XML's root view,
                // so innerParam alone sets the cell's row, column and size when the view is added.
                View forumView = LayoutInflater.from(activity).inflate(R.layout.club_clan_navigation_forum_item, null);
                TextView tvName = (TextView) forumView.findViewById(R.id.tv_forum_title);
                ImageView ivPic = (ImageView) forumView.findViewById(R.id.iv_forum_pic);
                // Inserts a line break before the literal suffix so long names wrap onto a second
                // line. getTitle must not be null here or in the click check below.
                tvName.setText(forum.getTitle().replace("星部落","\n星部落"));
                ImageUtils.loadCirclePic(activity, forum.getIcon(), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, ivPic);
                // throttleFirst passes the first click and drops further clicks for one second.
                // The comparison below uses the raw title, not the line-broken text shown in the
                // cell.
                RxView.clicks(forumView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(unit ->{
                    if (forum.getTitle().equals("我的星部落")) {
                        if (!LoginUtils.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));

                        } else {
                            RouterManager.get(activity).routeBy(activity, "/mygalaxy/clan/joinedclan");
                        }
                    } else {
                        Intent intent = new Intent(activity, ClanCityActivity.class);
                        intent.putExtra("domain", forum.getDomain());
                        activity.startActivity(intent);
                    }
                });
                mGridLayout.addView(forumView,innerParam);
                forumIndex++;
            }
        }
    }
}
