/*
 * Side panel that lists the topics of one option and publishes the user's pick. initView reads the
 * topic list and fid from the fragment arguments and wires them into SelectTopicAdapter. A click
 * sets the chosen title on a topic text view found in the activity and sends a map with the topic
 * and fid through Messenger under CLUB_OS_TOPIC_SELECTED. It then closes the right-hand drawer.
 * The presenter has no behaviour, and the loading and message hooks are left empty.
 */
package com.samsung.android.voc.club.ui.osbeta.post.selecttopic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.ui.post.myutils.MyDrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectTopicFragment extends BaseFragment<SelectTopicPresenter> {
    private RecyclerView topic;

    private ArrayList<OSTopicBean.OptionsBean.TopicsBean> list = new ArrayList<>();
    /**
     * Token under which receivers register with Messenger to get the selection map.
     */
    public static final String CLUB_OS_TOPIC_SELECTED = "club_os_topic_selected";
    int  mfid;

    @Override
    public int getLayoutResId() {
        return R.layout.club_os_selecttopic;
    }

    @Override
    public void initView(View view) {

        topic = view.findViewById(R.id.rv_topic);
        Bundle bundle = getArguments();
        // With no arguments, the list stays the empty one from the field initializer and mfid
        // stays 0.
        if (bundle != null) {
            list = bundle.getParcelableArrayList("OSBETA_TOPICS");
            mfid = bundle.getInt("FID");
        }
        SelectTopicAdapter adapter = new SelectTopicAdapter(getActivity(), list, mfid,topicItemClickListner);
        topic.setLayoutManager(new LinearLayoutManager(getActivity()));
        topic.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected SelectTopicPresenter getPresenter() {
        mPresenter = new SelectTopicPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String message) {

    }

    @Override
    public void showLoading(String msg) {

    }

    private TopicItemClickListner topicItemClickListner = new TopicItemClickListner() {
        @Override
        public void clickTopic(OSTopicBean.OptionsBean.TopicsBean topic,int fid) {
            TextView topictxt = getActivity().findViewById(R.id.tv_topic);
            topictxt.setText(topic.getTitle());

            // Receivers read the chosen topic under the key "topic" and the fid under "fid".
            Map topicdata = new HashMap();
            topicdata.put("topic", topic);
            topicdata.put("fid", fid);
            Messenger.getDefault().send(topicdata, CLUB_OS_TOPIC_SELECTED);
            // The panel sits in the activity's drawer layout, which is closed from the right edge
            // once a topic is chosen.
            MyDrawerLayout drawerLayout = getActivity().findViewById(R.id.postdrawer);
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    };
}
