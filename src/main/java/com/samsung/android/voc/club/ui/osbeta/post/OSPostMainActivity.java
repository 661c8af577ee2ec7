/*
 * Hosts the post-composing screen: a body fragment for the post text and a right-side drawer where
 * a topic is picked. On start it reads the forum title, topic id and topic title from the intent
 * and asks the presenter for the topic options. When they arrive, the first option group's topics
 * and forum id go to a topic-picking fragment inside the drawer. The chosen topic comes back as a
 * Messenger message under CLUB_OS_TOPIC_SELECTED, which sets Tid, mTopicsTitle and mFid, and
 * publishing passes mFid and Tid to the body fragment. A failed load shows an error view whose
 * retry reloads the options, and leaving the screen asks for confirmation through the presenter's
 * dialog.
 */
package com.samsung.android.voc.club.ui.osbeta.post;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.osbeta.OSBaseMvpActivity;
import com.samsung.android.voc.club.ui.osbeta.post.normalpost.OSNormalPostFragment;
import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.OSTopicBean;
import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.SelectTopicFragment;
import com.samsung.android.voc.club.ui.post.myutils.MyDrawerLayout;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportHelper;

public class OSPostMainActivity extends OSBaseMvpActivity<OSPostMainPresenter> implements OSPostMainContract.IView, OnEmptyClickListener {
    FrameLayout slide;
    LinearLayout exit;
    ImageView slideback;
    Button publishbtn;
    RelativeLayout slideoption;
    /**
     * loadTopicsSuccess only appends to this list and nothing here clears it, so each successful
     * load adds to the entries already present.
     */
    ArrayList<OSTopicBean.OptionsBean.TopicsBean> list=new ArrayList<OSTopicBean.OptionsBean.TopicsBean>();
    private String mOsformtitle;
    /**
     * Set only by the topic-selected message, so it stays 0 until a topic has been picked in the
     * drawer.
     */
    int mFid;
    LinearLayout slidetopic;
    MyDrawerLayout drawerLayout;
    TextView product,topic;
    /**
     * Starts from the topicsTID extra, which getInt reads as 0 when it is absent, and is replaced
     * by the id of each selected topic.
     */
    int Tid;
    private String mTopicsTitle;
    private EmptyView mEmptyView;
    OSNormalPostFragment mOsNormalPostFragment;
    /**
     * Kept in step by the drawer listener and decides whether back closes the drawer or asks to
     * exit.
     */
    private Boolean drawerOpen = false;
    /**
     * Token shared by the sender of the selection and the registration in initMessage; both sides
     * must use the same string.
     */
    public static final String CLUB_OS_TOPIC_SELECTED = "club_os_topic_selected";
    private static final String TAG = OSPostMainActivity.class.getName();

    public OSPostMainActivity() {
    }
    @Override
    protected OSPostMainPresenter getPresenter() {
        // The presenter must exist before initView, because initView calls loadOption on
        // mPresenter right away.
        this.mPresenter = new OSPostMainPresenter();
        this.addToPresenters(this.mPresenter);
        return this.mPresenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can show the chosen title again.
        outState.putString("topicsTitle", mTopicsTitle);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTopicsTitle = savedInstanceState.getString("topicsTitle");
        // An empty title or the literal "全部" title leaves the topic label untouched, the same rule
        // initView applies.
        if(!TextUtils.isEmpty(mTopicsTitle)&&!"全部".equals(mTopicsTitle)) {
            if(topic!=null) {
                topic.setText(mTopicsTitle);
            }else{
                Log.d(TAG, "onRestoreInstanceState: topic为空");
            }
        }

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            mOsformtitle = extras.getString("forumTitle");
            Tid = extras.getInt("topicsTID");
            // A title the activity already holds wins over the one carried in the intent.
            if(TextUtils.isEmpty(mTopicsTitle)) {
                mTopicsTitle = extras.getString("topicsTitle");
            }
        }
        getWindow().setBackgroundDrawable(null);
        setTheme(R.style.club_PostTheme_not21);
        slidetopic = (LinearLayout) findViewById(R.id.slidetopic);

        product = (TextView)findViewById(R.id.tv_product);
        topic = (TextView) findViewById(R.id.tv_topic);
        drawerLayout = (MyDrawerLayout) findViewById(R.id.postdrawer);
        slide = (FrameLayout) findViewById(R.id.selecttopic);
        exit = (LinearLayout) findViewById(R.id.exit);
        publishbtn = (Button) findViewById(R.id.publishbtn);
        slideback = (ImageView)findViewById(R.id.back);

        product.setText(mOsformtitle+">");
        if(!TextUtils.isEmpty(mTopicsTitle)&&!"全部".equals(mTopicsTitle)){
            topic.setText(mTopicsTitle);
        }

        slideoption = (RelativeLayout)findViewById(R.id.club_rl_post_slideotpion);
        mEmptyView = new EmptyView(this, slideoption);
        // The request is asynchronous; its result arrives later in loadTopicsSuccess or
        // loadTopicsFailed.
        mPresenter.loadOption("sm-g9550","7.0");
        // The drawer panel takes half the screen width at full height on the END side, e.g. a 1080
        // px wide screen gives a 540 px panel.
        int screenWidth = ScreenUtil.getScreenWidth(getBaseActivity());
        int drawWith = (screenWidth / 2);
        int drawHight = (ViewGroup.LayoutParams.MATCH_PARENT);
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(drawWith, drawHight);
        layoutParams.gravity = Gravity.END;
        slide.setLayoutParams(layoutParams);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // 主体fragment
        if (mOsNormalPostFragment == null) {
            // If the fragment manager already holds a fragment tagged ONPF, for instance after
            // recreation, it is reused so postcontainer never gets a second body fragment.
            mOsNormalPostFragment = (OSNormalPostFragment) getSupportFragmentManager().findFragmentByTag("ONPF");
            if (mOsNormalPostFragment == null) {
                mOsNormalPostFragment = new OSNormalPostFragment();
                ft.add(R.id.postcontainer, mOsNormalPostFragment, "ONPF");
            }
        }
        // Commits even when nothing was added, in which case the transaction is empty.
        ft.commit();
        // The message handler is registered with this activity, so topic picks made in the drawer
        // reach it.
        initMessage();

    }
    private void initMessage() {
        Messenger.getDefault().register(this, CLUB_OS_TOPIC_SELECTED, HashMap.class, new BindingConsumer<HashMap>() {
            @Override
            public void call(HashMap o) {
                // The map must carry an Integer under fid, because the cast below unboxes it; the
                // topic entry may be null, and then Tid and the title keep their values.
                OSTopicBean.OptionsBean.TopicsBean topic = (OSTopicBean.OptionsBean.TopicsBean) o.get("topic");
                if(topic!=null){
                    Tid = topic.getTId();
                    // Tid is always replaced by the selected topic, but an empty topic title keeps
                    // the previous mTopicsTitle.
                    if(!TextUtils.isEmpty(topic.getTitle())){
                        mTopicsTitle = topic.getTitle();
                    }
                }
                mFid = (int) o.get("fid");
            }
        });
    }



    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        //点击选择版块按钮弹出slide
        slidetopic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        //点击退出按钮关闭当前
        exit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                mPresenter.showConfirmAndCancelDialog(OSPostMainActivity.this);
            }
        });
        //点击发布按钮，发布帖子
        publishbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The label is filled only from the intent or the restored title, and the
                // selection handler changes only the ids and mTopicsTitle; an empty label opens
                // the drawer instead of publishing.
                if(StringUtil.isEmpty(topic.getText().toString())){
                    drawerLayout.openDrawer(Gravity.END,true);
                    return;
                }
                // mFid is still 0 here if no topic-selected message has arrived.
                mOsNormalPostFragment.publishNormalPost(mFid,Tid);
            }
        });
        slideback.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                drawerLayout.closeDrawer(Gravity.END,true);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@androidx.annotation.NonNull View drawerView, float slideOffset) {

                // While the drawer moves, the keyboard is hidden for whichever view holds focus,
                // and that focus is then cleared so page inputs do not keep it; input_method is
                // the platform's input method service name.
                View localView = activity.getCurrentFocus();
                if (localView != null)
                {
                    InputMethodManager localInputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
                    localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
                cleanFocus();
            }

            @Override
            public void onDrawerOpened(@androidx.annotation.NonNull View drawerView) {
                // Publishing is blocked while the drawer is open and enabled again when it closes.
                OSPostMainActivity.this.publishbtn.setClickable(false);
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(@androidx.annotation.NonNull View drawerView) {
                OSPostMainActivity.this.publishbtn.setClickable(true);
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_postmain_activity;
    }

    @Override
    public void onClick(View v) {

    }
    private void getIncomeMsg() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            String[] from_main_page = extras.getStringArray("from_main_page");
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void loadTopicsSuccess(OSTopicBean topics) {
        // Clears any error view left by an earlier failed load before the topics are shown.
        mEmptyView.resetNormalView();
        // Assumes at least one option group and reads only the first; e.g. a group with 3 topics
        // and FId 12 puts 3 entries in list and passes FID 12 with them.
        int topicscount = topics.getOptions().get(0).getTopics().size();
        for(int i=0;i<topicscount;i++){
            list.add(topics.getOptions().get(0).getTopics().get(i));
        }
        int id = topics.getOptions().get(0).getFId();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("OSBETA_TOPICS",list);
        bundle.putInt("FID",id);
        // The topics and forum id go to SelectTopicFragment, shown through startContainerActivity
        // with the option_fragment container id.
        startContainerActivity(SelectTopicFragment.class.getCanonicalName(),bundle,R.id.option_fragment);
    }


    @Override
    public void loadTopicsFailed(String error) {
        // The error view's retry comes back through setOnClickEmptyErrorListener, which issues the
        // same load again.
        toastS("版块列表加载失败，" + error);
        mEmptyView.setEmptyView(this,error,EmptyType.LOAD_ERROR);
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open drawer first, and only with the drawer closed does it ask whether to
        // leave the editor.
        if (drawerOpen) {
            drawerLayout.closeDrawer(Gravity.END,true);
        } else {
            mPresenter.showConfirmAndCancelDialog(this);
        }
    }
    //将Slide中下的输入框内的焦点清除掉
    public void cleanFocus() {
        // With no focused view there is nothing to clear.
        View _oldView = getCurrentFocus();
        if (_oldView != null) {
            _oldView.clearFocus();
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Every empty type retries the same option load with the same arguments as initView.
        mPresenter.loadOption("sm-g9550","7.0");
    }
}
