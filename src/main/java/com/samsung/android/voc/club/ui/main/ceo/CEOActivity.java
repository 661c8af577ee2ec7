/*
 * Builds a screen with a title bar, three tab strips and a vertical list of 30 generated rows.
 * onCreate finds the title bar before initListener attaches its click listener. It fills mData
 * through setData before handing that same list to CEOAdapter, so the list shows every row on its
 * first layout.
 */
package com.samsung.android.voc.club.ui.main.ceo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.ceo.CEOListBean;
import com.samsung.android.voc.club.common.wediget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CEOActivity extends AppCompatActivity {
    /**
     * Holds the rows shown in the list. CEOAdapter keeps a reference to this list, not a copy, so
     * later changes here reach the adapter only after it is notified.
     */
    private List<CEOListBean> mData = new ArrayList<>();
    TitleBar titleBar;
    private RecyclerView forumListrv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_activity_ceo_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        titleBar = findViewById(R.id.title_bar);
        titleBar.init("CEO聊天室", R.mipmap.club_ic_menu_black, "", R.mipmap.club_ic_search_black, "",0);
        // Must come after titleBar is assigned, because initListener calls a method on it.
        initListener();

        // Each of the three tab strips gets three tabs of its own, and no listener here connects
        // them to the list below.
        TabLayout one =  findViewById(R.id.forum_tab);
        one.addTab(one.newTab().setText("Tab 1"));
        one.addTab(one.newTab().setText("Tab 2"));
        one.addTab(one.newTab().setText("Tab 3"));

        TabLayout two =  findViewById(R.id.forum_tab1);
        two.addTab(two.newTab().setText("Tab 1"));
        two.addTab(two.newTab().setText("Tab 2"));
        two.addTab(two.newTab().setText("Tab 3"));

        TabLayout three =  findViewById(R.id.forum_tab2);
        three.addTab(three.newTab().setText("Tab 1"));
        three.addTab(three.newTab().setText("Tab 2"));
        three.addTab(three.newTab().setText("Tab 3"));

        forumListrv = findViewById(R.id.forum_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        forumListrv.setLayoutManager(layoutManager);
        // The list is filled before the adapter is built, so getItemCount already returns 30 on
        // the first layout.
        setData();
        CEOAdapter adapter = new CEOAdapter(mData, this);
        forumListrv.setAdapter(adapter);
    }

    private void setData() {
        // Appends and never clears, so a second call would leave 60 rows.
        for (int i = 0; i < 30; i++) {
            mData.add(new CEOListBean("你追我，如果你追到我，我就让你嘿嘿嘿！！！" +
                    " 你追我，如果你追到我，我就让你嘿嘿嘿！！！"));
        }
    }

    protected void initListener() {
        // All three callbacks are empty, so taps on the title bar do nothing here.
        titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void centerClick() {

            }

            @Override
            public void rightClick() {

            }
        });
    }
}
