/*
 * Hosts a post editor that switches among post, photo, vote, feedback and live fragments in one
 * container, with a right-side drawer for choosing a forum section and topic. Launch extras or a
 * draft entry seed the wanted section. The presenter then loads the section tree, and
 * loadOptionSuccess matches that tree against the seed to fill the label and the ids (mFid,
 * mParentFId, mPTId, mTopicsTID) that publish and draft calls pass to the visible fragment.
 * Switching type goes through a save-draft dialog, and onSaveDraftSuccess later finishes either
 * the pending switch or the activity, depending on mIsSwitch. A three-minute timer and onStop both
 * trigger local draft saves, and instance state carries the section tree and choices across
 * recreation.
 */
package com.samsung.android.voc.club.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;
import com.samsung.android.voc.club.ui.post.live.LiveFragment;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;
import com.samsung.android.voc.club.ui.post.myutils.MyDrawerLayout;
import com.samsung.android.voc.club.ui.post.myutils.SelectSectionAdapter;
import com.samsung.android.voc.club.ui.post.myutils.SpinnerUtils;
import com.samsung.android.voc.club.ui.post.photo.PhotoFragment;
import com.samsung.android.voc.club.ui.post.post.PostFragment1;
import com.samsung.android.voc.club.ui.post.voc.PostVocFragment;
import com.samsung.android.voc.club.ui.post.vote.VoteFragment1;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Acts as the presenter's view for section and draft loading and as the empty view's retry
 * listener; the view references below are bound once in initViewID and used by every handler.
 */
public class PostMainActivity3 extends BaseMvpActivity<PostMainPresenter> implements PostMainContract.IView, OnEmptyClickListener, DeepLinkOpponent {

    /**
     * Type indexes passed to setType and stored in mSwitchIndex; they differ from the DraftList
     * post-type codes that initData maps onto them.
     */
    public static final int POST = 0;
    public static final int PHOTO = 1;
    public static final int VOTE = 2;
    public static final int VOC = 3;
    public static final int LIVE = 4;

    LinearLayout option_ll;
    LinearLayout topics_ll;
    LinearLayout exit_ll;
    RelativeLayout slideOption;
    Button mPublishButton;
    TextView mOption;
    LinearLayout mOptionLayout;
    RecyclerView option_rv;
    RecyclerView topic_rv;
    ImageView tp_back;
    ImageView option_exit;
    TextView mPop;
    SelectSectionAdapter mAdapter;
    String optionTitle;
    String optionChildTitle;
    String topicsTitle;
    String photo_topicsTitle;
    TextView op_selecthint;
    String loadErrMsg = "";
    /**
     * The chained initializer leaves both flags false: drawerOpen is declared first, then the
     * initializer of isAdministrator assigns false to drawerOpen and takes that value itself.
     */
    private Boolean drawerOpen, isAdministrator = drawerOpen = false;
    private int mFid = 0;
    private int mParentFId = 0;
    private int mPTId = 0;
    private int mTopicsTID = 0;
    /**
     * Held as a string equal to LOAD_NORMAL_OPTION or LOAD_STARCLUB_OPTION and sent to the
     * presenter's loadOption and to draft saves; a draft entry sets it from its forum type.
     */
    private String optionType = "1";//Normal
    private List<OptionBean> mOptionBeanList = new ArrayList<>();
    /**
     * autoOption is true when a launch-selected child has topics but the requested topic was not
     * found among them; autoHasTopic records that the selected child has any topics and is passed
     * to checkOption.
     */
    private boolean autoOption = false;
    private boolean autoHasTopic = false;
    /**
     * Topic list of the currently chosen child section, reused whenever the topic panel must be
     * rebuilt after a relabel, a drawer reopen or recreation.
     */
    private List<OptionBean.OptionsBean.TopicsBean> topicsList_record;
    /**
     * Type index the screen opened with, from the draft's post type or the ENTRY_CODE extra;
     * loadOptionSuccess uses it to give a photo entry its own topic panel.
     */
    private int ENTRY_CODE = 0;
    /**
     * mSelectOption is the text shown in mOption for normal types: either a prompt string or a
     * path such as A>B or A>B>T. lv1option, lv2option and selectTopic hold names from launch
     * extras and are later overwritten with marker strings once the user picks.
     */
    private String mSelectOption;
    private String optionTotalName;
    private String selectTopic;
    private String lv1option;
    private String lv2option;
    private EmptyView mEmptyView;
    /**
     * Topic ids are kept apart for normal and photo types so that setType can restore the right
     * one into mTopicsTID when the type changes.
     */
    private int normal_topicsID;
    private int photo_topicsID;
    private MyDrawerLayout mPostMainLayout;
    private FrameLayout mFrameLayout;
    private PostFragment1 mPostFragment;
    private VoteFragment1 mVoteFragment;
    private PhotoFragment mPhotoFragment;
    private PostVocFragment mPostVocFragment;
    //直播fragment
    private LiveFragment mLiveFragment;
    public static String LOAD_NORMAL_OPTION = "1";
    public static String LOAD_STARCLUB_OPTION = "2";
    private OptionBean.OptionsBean galaxyPhotoBean;
    //草稿箱
    private DraftList listBean;
    /**
     * Daemon timer (the true argument) driving periodic local draft saves; cancelled and nulled in
     * onDestroy.
     */
    private Timer timer = new Timer(true);
    /**
     * Created during construction on the UI thread, so its messages run saveDraftLocal there
     * rather than on the timer thread; only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                saveDraftLocal();
            }
        }
    };
    /**
     * Runs on the timer's own thread and only posts a message, so fragment and view access stays
     * on the handler's thread.
     */
    private TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    private boolean isFromDraft = false;
    /**
     * True on a fresh start; onCreate clears it when saved state exists, so initData reuses the
     * saved section tree instead of reloading and skips re-requesting draft data.
     */
    private boolean NEEDATA = true;
    /**
     * Set when a new type is picked from the spinner; onSaveDraftSuccess reads it to decide
     * between completing the switch and finishing the activity.
     */
    private boolean mIsSwitch = false;
    /**
     * Gives each draft post type one token, so repeated saves and the final publish of that type
     * share it.
     */
    private Map<Integer, String> mPostTokenMap = new HashMap<>();
    /**
     * Mirrors the type last passed to setType and is saved in state; together with mSwitchText it
     * also holds the target of a switch that is waiting for a draft save.
     */
    private int mSwitchIndex = 0;
    private String mSwitchText = "";
    /**
     * Once true, onStop no longer schedules a delayed local save; it is set on publish and on each
     * choice in the exit dialog.
     */
    private boolean isUserBackPressed = false;


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // No fragment transition animation, so the hide and show calls in setType take effect at
        // once.
        return new DefaultNoAnimator();
    }

    @Override
    protected PostMainPresenter getPresenter() {
        // Creates the presenter and registers it via addToPresenters before returning it; every
        // handler here then uses mPresenter.
        mPresenter = new PostMainPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_acitivity_postcommon3;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list is stored as Serializable, so the concrete list received from the presenter
        // must be serializable for the bundle to hold it; the same cast applies to
        // topicsList_record below.
        outState.putSerializable("SAVA_BEAN", (Serializable) mOptionBeanList);
        outState.putString("Select_Option", mSelectOption);
        outState.putString("OptionTitle", optionTitle);
        outState.putString("OptionChildTitle", optionChildTitle);
        outState.putString("TopicsTitle", topicsTitle);
        outState.putString("PhotoTopicsTitle", photo_topicsTitle);

        outState.putInt("Fid", mFid);
        outState.putInt("ParentFId", mParentFId);
        outState.putInt("PTId", mPTId);
        outState.putInt("Nomal_TopicsID", normal_topicsID);
        outState.putInt("Photo_TopicsID", photo_topicsID);

        outState.putString("lv2option", lv2option);
        outState.putString("selectTopic", selectTopic);

        // The spinner label is saved as text, and restore tells which type was active by comparing
        // this text with the type strings.
        outState.putString("POP_TEXT", mPop.getText().toString());

        outState.putBoolean("DrawerOpen", drawerOpen);

        outState.putSerializable("Topics_List", (Serializable) topicsList_record);
        // Only written when the topic panel is visible; restore reads it with a default of false.
        if (topics_ll.getVisibility() == View.VISIBLE)
            outState.putBoolean("ShowTopics", true);

        outState.putString("ErrMsg", loadErrMsg);
        outState.putInt("mSwitchIndex", mSwitchIndex);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so it runs after initData has already set labels and
        // fragments, and it overwrites them with the saved choices.
        super.onRestoreInstanceState(savedInstanceState);

        mFid = savedInstanceState.getInt("Fid");
        mParentFId = savedInstanceState.getInt("ParentFId");
        mPTId = savedInstanceState.getInt("PTId");
        normal_topicsID = savedInstanceState.getInt("Nomal_TopicsID");
        photo_topicsID = savedInstanceState.getInt("Photo_TopicsID");

        topicsList_record = (List<OptionBean.OptionsBean.TopicsBean>) savedInstanceState.getSerializable("Topics_List");
        //确认是照片则显示不同的选项
        mPop.setText(savedInstanceState.getString("POP_TEXT"));
        mSelectOption = savedInstanceState.getString("Select_Option");
        optionTitle = savedInstanceState.getString("OptionTitle");
        optionChildTitle = savedInstanceState.getString("OptionChildTitle");
        topicsTitle = savedInstanceState.getString("TopicsTitle");
        photo_topicsTitle = savedInstanceState.getString("PhotoTopicsTitle");
        // For photo, the label becomes the photo prefix plus the chosen topic title, or stays as
        // initData set it when no topic was chosen; other types show the saved path.
        if (mPop.getText().toString().equals(getString(R.string.club_post_phototext))) {
            if (photo_topicsTitle != null)
                mOption.setText(getString(R.string.club_post_phtoto_option_default) + photo_topicsTitle);
        } else {
            mOption.setText(mSelectOption);
        }
        // The section row is hidden for the feedback type, whose spinner text equals
        // club_post_voc.
        mOptionLayout.setVisibility(getResources().getString(R.string.club_post_voc).equals(mPop.getText().toString()) ? View.GONE : View.VISIBLE);
        lv2option = savedInstanceState.getString("lv2option");
        selectTopic = savedInstanceState.getString("selectTopic");

        // Photo always shows its own topic panel, so only the other types reopen the saved topic
        // list here.
        if (savedInstanceState.getBoolean("ShowTopics") && !mPop.getText().toString().equals(getString(R.string.club_post_phototext))) {
            option_ll.setVisibility(View.GONE);
            topics_ll.setVisibility(View.VISIBLE);
            mPresenter.initTopicsView(this, topicsList_record, topic_rv, topicsClick);
        }

        drawerOpen = savedInstanceState.getBoolean("DrawerOpen", drawerOpen);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // State is read before super.onCreate so that NEEDATA, the section tree, the load error
        // and the last type are already set when later setup reads them.
        if (savedInstanceState != null) {
            NEEDATA = false;
            mOptionBeanList = (List<OptionBean>) savedInstanceState.getSerializable("SAVA_BEAN");
            loadErrMsg = savedInstanceState.getString("ErrMsg");
            mSwitchIndex = savedInstanceState.getInt("mSwitchIndex");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        setAutoLogin(true);
        setTheme(R.style.club_PostTheme_not21);
        initViewID();
        mEmptyView = new EmptyView(this, slideOption);
        // The admin flag is read only when both a token and a user bean exist; otherwise it stays
        // false, and it is passed to getPostTypeDatas to build the type list.
        if ((LoginUtils.getUserToken(getBaseActivity()) != null) && (LoginUtils.getmUserBean() != null)) {
            isAdministrator = LoginUtils.getmUserBean().getUserinfo().isAdmin();
        }
        // The first local save runs 180000 ms (3 × 60 × 1000) after setup and then every 180000 ms
        // until onDestroy cancels the timer.
        timer.schedule(task, 3 * 60 * 1000, 3 * 60 * 1000);
    }

    public void initViewID() {
        mPostMainLayout = (MyDrawerLayout) findViewById(R.id.dlayout_club_activity_postcommon_main);
        mFrameLayout = (FrameLayout) findViewById(R.id.flayout_club_activity_postcommon_fragment_container);
        exit_ll = (LinearLayout) findViewById(R.id.llayout_club_activity_postcommon_exit);
        mPop = findViewById(R.id.club_popwindow);
        mPublishButton = (Button) findViewById(R.id.btn_club_activity_postcomon_publishbtn);
        mOption = (TextView) findViewById(R.id.tv_club_activity_postcommon_option);
        mOptionLayout = findViewById(R.id.ll_optionLayout);
        op_selecthint = findViewById(R.id.headtext);
        tp_back = findViewById(R.id.option_topic_back);
        option_exit = findViewById(R.id.option_exit);
        option_ll = findViewById(R.id.option_ll);
        topics_ll = findViewById(R.id.topic_ll);
        slideOption = findViewById(R.id.club_rl_post_slideotpion);
        option_rv = findViewById(R.id.op_rv);
        topic_rv = findViewById(R.id.topic_rv);
    }

    @Override
    protected void initListener() {

        // Exit goes through the same confirm dialog as back, which checks for unsaved edits first.
        exit_ll.setOnClickListener(view -> {
            hideSoftInput();
            showConfirmAndCancelDialog();
        });

        mPop.setOnClickListener(view -> {
            hideSoftInput();
            mPresenter.cleanFocus(this);
            // The type list depends on the forum kind, the admin flag and the domain name from the
            // launch bundle.
            ArrayList<String> names = mPresenter.getPostTypeDatas(optionType, this, isAdministrator, optionTotalName);
            SpinnerUtils utils = new SpinnerUtils(this, mPop, names);
            utils.setOnItemSelectListener(text -> {
                // The flag is set before any dialog so that a later draft-save callback knows a
                // switch is pending.
                mIsSwitch = true;
                mOptionLayout.setVisibility(getResources().getString(R.string.club_post_voc).equals(text) ? View.GONE : View.VISIBLE);
                if (text.equals(getResources().getString(R.string.club_post_posttext))) {
                    // Each type switches only when its fragment is not already visible, so picking
                    // the current type does nothing.
                    if (mPostFragment == null || !mPostFragment.isVisible()) {
                        showConfirmAndSwitchDialog(text, POST);
                    }
                } else if (text.equals(getResources().getString(R.string.club_post_phototext))) {
                    if (mPhotoFragment == null || !mPhotoFragment.isVisible()) {
                        showConfirmAndSwitchDialog(text, PHOTO);
                    }
                } else if (text.equals(getResources().getString(R.string.club_post_votetext))) {
                    if (mVoteFragment == null || !mVoteFragment.isVisible()) {
                        showConfirmAndSwitchDialog(text, VOTE);
                    }
                } else if (text.equals(getResources().getString(R.string.club_post_voc))) {
                    if (mPostVocFragment == null || !mPostVocFragment.isVisible()) {
                        showConfirmAndSwitchDialog(text, VOC);
                    }
                } else if (text.equals(getResources().getString(R.string.club_post_livetext))) {
                    // Live switches at once without the save-draft dialog. The label follows the
                    // same three cases as switchType: a parent only gives A>, nothing chosen gives
                    // the prompt for the forum kind, and otherwise the stored path is shown.
                    mPop.setText(text);
                    if ((optionTitle != null) && optionChildTitle == null) {
                        mOption.setText(optionTitle + ">");
                    } else if (optionTitle == null && optionChildTitle == null) {
                        if (LOAD_STARCLUB_OPTION.equals(optionType)) {
                            mSelectOption = getResources().getString(R.string.club_post_selectstarcluboptions);
                        } else {
                            mSelectOption = getResources().getString(R.string.club_post_selectoptions);
                        }
                        mOption.setText(mSelectOption);
                    } else {
                        mOption.setText(mSelectOption);
                    }
                    setType(LIVE);
                }
            });
            utils.showPopupWindow();
        });

        mPublishButton.setOnClickListener(view -> {

            // Feedback posts are sent by their fragment, bypassing the section check and the
            // token.
            if (mPostVocFragment != null && mPostVocFragment.isVisible()) {
                mPostVocFragment.sendVocPost();
                return;
            }
            // checkOption gets the names or marker strings in lv2option and selectTopic, whether
            // the child has topics, and the topic id; when it fails, the drawer opens so the user
            // can finish choosing.
            if (mPresenter.checkOption(this, lv2option, selectTopic, autoHasTopic, mTopicsTID)) {
                // Set before publishing so that the onStop auto-save is not scheduled while
                // leaving after a post.
                isUserBackPressed = true;
                String postToken = getPostToken();
                if (mPostFragment != null && mPostFragment.isVisible()) {
                    // Live publishing passes the POST index 0 as its first argument, and vote
                    // passes a literal 0.
                    mPostFragment.publishPost(POST, mFid, mParentFId, mPTId, mTopicsTID, postToken);
                } else if (mLiveFragment != null && mLiveFragment.isVisible()) {
                    mLiveFragment.publishLive(POST, mFid, mParentFId, mPTId, mTopicsTID, postToken);
                } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
                    mVoteFragment.publishVote(0, mFid, mParentFId, mPTId, mTopicsTID, postToken);
                } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
                    // Photo publishing ignores the chosen section ids and passes these fixed
                    // string values; only the topic id comes from the selection.
                    String fid = "0";
                    String ptId = "31";
                    String parentFID = "127";
                    String topicId = String.valueOf(mTopicsTID);
                    mPhotoFragment.publishPhoto(fid, ptId, parentFID, "0", topicId, postToken);
                }
            } else {
                if (getString(R.string.club_post_phototext).equals(mPop.getText().toString())) {
                    SCareLog.d(getString(R.string.club_post_phototext));
                } else {
                    // If strTimes gives 2 for the label and ">", as for a label like A>B> built
                    // when a child has topics, the drawer opens on the topic list instead of the
                    // section list.
                    if (mPresenter.strTimes(mOption.getText().toString(), ">") == 2) {
                        if (topicsList_record != null) {
                            mPresenter.initTopicsView(PostMainActivity3.this, topicsList_record, topic_rv, topicsClick);
                            option_ll.setVisibility(View.GONE);
                            topics_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The drawer opens in both branches; for photo the panel already shows photo
                // topics.
                mPostMainLayout.openDrawer(GravityCompat.END, true);

            }
        });

        mOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same panel choice as the failed-publish path, so tapping the label lands on the
                // topic list when the section is chosen but the topic is not.
                if (!getString(R.string.club_post_phototext).equals(mPop.getText().toString())) {
                    if (mPresenter.strTimes(mOption.getText().toString(), ">") == 2) {
                        if (topicsList_record != null) {
                            mPresenter.initTopicsView(PostMainActivity3.this, topicsList_record, topic_rv, topicsClick);
                            option_ll.setVisibility(View.GONE);
                            topics_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
                mPostMainLayout.openDrawer(GravityCompat.END, true);
            }
        });

        mPostMainLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Hides the keyboard as soon as the drawer moves so it does not cover the section
                // list.
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                mPresenter.cleanFocus(PostMainActivity3.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While the drawer is open, the type spinner and publish button ignore clicks;
                // drawerOpen steers back-button handling and is saved with state.
                mPop.setClickable(false);
                mPublishButton.setClickable(false);
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mPop.setClickable(true);
                mPublishButton.setClickable(true);
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        option_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostMainLayout.closeDrawer(GravityCompat.END);
            }
        });

        tp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo has only the topic panel, so back closes the drawer; other types return
                // from topics to the section list.
                if (getString(R.string.club_post_phototext).equals(mPop.getText().toString())) {
                    mPostMainLayout.closeDrawer(GravityCompat.END);
                } else {
                    topics_ll.setVisibility(View.GONE);
                    option_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        int entry = 0;
        Intent newIntent = getIntent();
        // There are two launch paths: a DraftList extra reopens a saved draft, and otherwise
        // ENTRY_CODE and the key_domain array preselect a type and a section.
        Serializable draftExtra = newIntent.getSerializableExtra("draftData");
        if (draftExtra != null) {
            isFromDraft = true;
            listBean = (DraftList) getIntent().getSerializableExtra("draftData");
            // Draft post types 0, 3 and 6 map to POST, VOTE and PHOTO; any other value leaves
            // entry at 0, the POST index.
            if (listBean.getPostType() == 0) {
                entry = POST;
            } else if (listBean.getPostType() == 3) {
                entry = VOTE;
            } else if (listBean.getPostType() == 6) {
                entry = PHOTO;
            }

            optionType = "" + listBean.getForumType();
            // Seeds the token map with the draft's own token so that saves and publishing reuse it
            // instead of creating a new one.
            mPostTokenMap.put(listBean.getPostType(), listBean.getPostToken());
        } else {
            entry = newIntent.getIntExtra("ENTRY_CODE", 0);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                optionTotalName = bundle.getString("key_domain_z", "");
                String[] strings;
                // Element layout used here: when element 0 equals the literal "全部", element 2
                // becomes the level-one name. Otherwise element 0 is the level-two name and
                // element 1 the topic, unless it equals that literal. An array longer than three
                // entries selects the star-club kind, and a shorter one the normal kind.
                if ((strings = bundle.getStringArray("key_domain")) != null) {
                    if ("全部".equals(strings[0])) {
                        lv1option = strings[2];
                    } else {
                        lv2option = strings[0];
                        if ("全部".equals(strings[1])) {
                            SCareLog.i("PostMainActivity3", "all");
                        } else {
                            selectTopic = strings[1];
                        }
                    }
                    if (strings.length > 3) {
                        optionType = LOAD_STARCLUB_OPTION;//StarClub
                    } else {
                        optionType = LOAD_NORMAL_OPTION;//Normal
                    }
                }
            }
        }
        // The prompt shown before any section is picked depends on the forum kind.
        if (LOAD_STARCLUB_OPTION.equals(optionType)) {
            mSelectOption = getResources().getString(R.string.club_post_selectstarcluboptions);
        } else {
            mSelectOption = getResources().getString(R.string.club_post_selectoptions);
        }
        ENTRY_CODE = entry;
        // Photo uses its own default label. Vote and feedback set the spinner text, while post and
        // live keep the spinner's current text.
        if (entry == PHOTO) {
            mOption.setText(getResources().getString(R.string.club_post_photograph_optiondefault));
            mPop.setText(getResources().getString(R.string.club_post_phototext));
        } else {
            mOption.setText(mSelectOption);
            if (entry == VOTE) {
                mPop.setText(getResources().getString(R.string.club_post_votetext));
            } else if (entry == VOC) {
                mPop.setText(getResources().getString(R.string.club_post_voc));
            }
        }
        mOptionLayout.setVisibility(getResources().getString(R.string.club_post_voc).equals(mPop.getText().toString()) ? View.GONE : View.VISIBLE);

        if (optionType.equals(LOAD_NORMAL_OPTION)) {
            optionType = LOAD_NORMAL_OPTION;
        } else if (optionType.equals(LOAD_STARCLUB_OPTION)) {
            optionType = LOAD_STARCLUB_OPTION;
        }
        // A fresh start asks the presenter for the section tree. After recreation the saved tree
        // is replayed through loadOptionSuccess, or the saved error through loadOptionError when
        // the list is empty.
        if (NEEDATA) {
            mPresenter.loadOption(optionType, optionTotalName);
        } else {
            if (mOptionBeanList.size() > 0) {
                loadOptionSuccess(mOptionBeanList);
            } else {
                loadOptionError(loadErrMsg);
            }
        }
        // setType runs before draft data is requested, so the fragment for the draft's type exists
        // when loadDraftDataSuccess calls restoreDraft.
        if (NEEDATA) {
            setType(ENTRY_CODE);
        } else {
            setType(mSwitchIndex);
        }
        if (isFromDraft && NEEDATA) {
            // The draft token is parsed as a long, so it must be a decimal number string.
            mPresenter.getDraftData(Long.valueOf(listBean.getPostToken()));
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {

        // Tapping the error view always reloads the section tree, including after a draft-load
        // error.
        mPresenter.loadOption(optionType, optionTotalName);
    }

    @Override
    public void loadOptionSuccess(final List<OptionBean> optionBeanList) {
        // Builds the section list. For a launch that named a child section and is not a photo
        // entry, it finds that child and fills the ids and label; for a named level-one section it
        // fills only the parent part. Example: lv2option B under group A with topics [T1, T2] and
        // selectTopic T2 gives the label A>B>T2, the ids of B and the mTopicsTID of T2, and opens
        // the topic panel.
        mEmptyView.resetNormalView();
        boolean value = false;
        mOptionBeanList = optionBeanList;
        option_rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectSectionAdapter(this, optionBeanList, itemClick);
        option_rv.setAdapter(mAdapter);
        if (lv2option != null && ENTRY_CODE != PHOTO) {
            // The outer scan stops at the first group whose options list is null; the break at the
            // end of a match ends only the scan of that group's children.
            for (int i = 0; i < optionBeanList.size() && optionBeanList.get(i).getOptions() != null; i++) {
                for (int j = 0; j < optionBeanList.get(i).getOptions().size(); j++) {
                    if (!lv2option.equals(optionBeanList.get(i).getOptions().get(j).getTitle()))
                        continue;
                    optionTitle = optionBeanList.get(i).getTitle();

                    optionChildTitle = lv2option;
                    mSelectOption = optionTitle + ">" + optionChildTitle;
                    mFid = optionBeanList.get(i).getOptions().get(j).getFId();
                    mParentFId = optionBeanList.get(i).getOptions().get(j).getParentFId();
                    mPTId = optionBeanList.get(i).getOptions().get(j).getPTId();
                    if (optionBeanList.get(i).getOptions().get(j).getTopics() != null) {

                        if (optionBeanList.get(i).getOptions().get(j).getTopics().size() > 0) {
                            //一级选项下有二级选项
                            autoHasTopic = true;
                            // A trailing ">" marks a child whose topic is still to be picked, e.g.
                            // A>B>.
                            mSelectOption += ">";
                            topicsList_record = optionBeanList.get(i).getOptions().get(j).getTopics();
                            autoOption = true;
                        }
                    }

                    if (selectTopic != null && optionBeanList.get(i).getOptions().get(j).getTopics() != null) {
                        //有可能一级选项没有话题
                        for (int k = 0; k < optionBeanList.get(i).getOptions().get(j).getTopics().size(); k++) {
                            // value is reset to false after each non-matching topic and left true
                            // only by the break on a match, so autoOption stays true when no topic
                            // matches.
                            if (selectTopic.equals(optionBeanList.get(i).getOptions().get(j).getTopics().get(k).getTitle())) {
                                topicsTitle = selectTopic;
                                mSelectOption += selectTopic;
                                mTopicsTID = optionBeanList.get(i).getOptions().get(j).getTopics().get(k).getTId();
                                normal_topicsID = mTopicsTID;
                                autoOption = false;
                                topicsList_record = optionBeanList.get(i).getOptions().get(j).getTopics();
                                value = true;
                                break;
                            }
                            value = false;
                        }
                    }
                    break;
                }
            }

            mOption.setText(mSelectOption);
            // The topic panel opens when the named topic matched, or when a topic was requested
            // but not found under a child that has topics. An empty saved list leaves the section
            // panel and returns, skipping the rest of this method, including draft matching.
            if (value || (selectTopic != null && autoOption)) {
                if (topicsList_record.size() == 0) {
                    return;
                }
                option_ll.setVisibility(View.GONE);
                topics_ll.setVisibility(View.VISIBLE);
                mPresenter.initTopicsView(PostMainActivity3.this, topicsList_record, topic_rv, topicsClick);
            }
        } else if (lv1option != null) {

            // Level-one matching accepts either a group title or a child title and records the
            // group; with several matches the last one wins, and the label becomes e.g. A>.
            for (int i = 0; i < optionBeanList.size(); i++) {
                if (lv1option.equals(optionBeanList.get(i).getTitle())) {

                    optionTitle = optionBeanList.get(i).getTitle();
                }
                if ((optionBeanList.get(i).getOptions() != null) && (optionBeanList.get(i).getOptions().size() > 0)) {
                    for (int k = 0; k < optionBeanList.get(i).getOptions().size(); k++) {
                        if (lv1option.equals(optionBeanList.get(i).getOptions().get(k).getTitle())) {

                            optionTitle = optionBeanList.get(i).getTitle();
                        }
                    }
                }
            }
            if (optionTitle != null) {
                mSelectOption = optionTitle + ">";

                mOption.setText(mSelectOption);
            }
        }
        // Finds the photo section by a fixed group title and child title; its topics feed the
        // photo topic panel here and in setType. This loop reads the title and options list of
        // every group.
        for (OptionBean parentOption : optionBeanList) {
            if (parentOption.getTitle().equals("综合区")) {
                for (OptionBean.OptionsBean option : parentOption.getOptions()) {
                    if (option.getTitle().equals("盖乐世影像"))
                        galaxyPhotoBean = option;
                }
            }
        }
        if (galaxyPhotoBean != null && ENTRY_CODE == PHOTO) {
            option_ll.setVisibility(View.GONE);
            topics_ll.setVisibility(View.VISIBLE);
            mPresenter.initTopicsView(PostMainActivity3.this, galaxyPhotoBean.getTopics(), topic_rv, topicsClick);
        }

        // Draft entries match their stored ids after the tree is in place, which overrides any
        // selection made above.
        if (isFromDraft) {
            loadDraftOptions();
        }
    }

    @Override
    public void loadOptionError(final String error) {

        // The error is kept in loadErrMsg so it survives recreation and can be shown again by
        // initData.
        toastS(getString(R.string.club_post_tip_clan_error) + error);
        loadErrMsg = error;
        mEmptyView.setEmptyView(this, error, EmptyType.LOAD_ERROR);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {


    }

    @Override
    public void showLoading() {


    }

    /**
     * On a topic pick, sets mTopicsTID. For photo it labels the prefix plus the title and stores
     * the photo topic; otherwise it builds A>B>T and stores the normal topic. Marker strings then
     * replace lv2option and selectTopic before the drawer closes.
     */
    PostMainContract.OptionTopicsClick topicsClick = new PostMainContract.OptionTopicsClick() {
        @Override
        public void topicsClick(Context context, OptionBean.OptionsBean.TopicsBean bean) {
            mTopicsTID = bean.getTId();
            if (mPop.getText().toString().equals(getString(R.string.club_post_phototext))) {
                mOption.setText(getString(R.string.club_post_phtoto_option_default) + bean.getTitle());
                photo_topicsTitle = bean.getTitle();
                photo_topicsID = bean.getTId();
            } else {
                normal_topicsID = bean.getTId();
                topicsTitle = bean.getTitle();
                mSelectOption = optionTitle + ">" + optionChildTitle + ">" + topicsTitle;
                mOption.setText(mSelectOption);
            }
            lv2option = "TopicSelectedFinish";
            selectTopic = "TopicsSelectd";
            mPostMainLayout.closeDrawer(Gravity.END);

        }
    };

    /**
     * On a child-section pick, stores the section ids from the map, which must hold Integer values
     * under FId, ParentFId and PTId for the casts. A child with topics switches the drawer to its
     * topic list; otherwise the pick is final and the label becomes A>B.
     */
    PostMainContract.OptionChildItemClick itemClick = new PostMainContract.OptionChildItemClick() {
        @Override
        public void childItemClick(Context context, Map map, List<OptionBean.OptionsBean.TopicsBean> topicsList) {

            String title = (String) map.get("OPTION_TITLE");
            String ChildTitle = (String) map.get("OP_CHILD_TITLE");
            int id = (int) map.get("Id");
            mFid = (int) map.get("FId");
            mParentFId = (int) map.get("ParentFId");
            mPTId = (int) map.get("PTId");

            optionTitle = title;
            optionChildTitle = ChildTitle;
            if (topicsList != null && topicsList.size() > 0) {
                option_ll.setVisibility(View.GONE);
                topics_ll.setVisibility(View.VISIBLE);
                topicsList_record = topicsList;
                mPresenter.initTopicsView(context, topicsList, topic_rv, topicsClick);
            } else {
                // A child without topics clears the stored normal topic id so that setType does
                // not carry an old topic to the new section.
                normal_topicsID = 0;

                lv2option = "ItemSelectedFinish";
                mSelectOption = optionTitle + ">" + optionChildTitle;
                mOption.setText(mSelectOption);

                mPostMainLayout.closeDrawer(Gravity.END);
            }
        }
    };

    /**
     * Records the type, restores the matching topic id and refreshes the drawer panels, then hides
     * every fragment and shows the chosen one in one transaction.
     */
    private void setType(final int index) {
        mSwitchIndex = index;
        mTopicsTID = normal_topicsID;
        tp_back.setVisibility(View.VISIBLE);
        mPresenter.showSelectView(option_ll, topics_ll, mOption.getText().toString());
        if (mPresenter.strTimes(mOption.getText().toString(), ">") == 2 && (index != PHOTO)) {
            if (topicsList_record != null) {
                mPresenter.initTopicsView(PostMainActivity3.this, topicsList_record, topic_rv, topicsClick);
            }
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each fragment is looked up by tag before being created, so after recreation the fragment
        // the FragmentManager restored is reused rather than a second copy being added.
        mPresenter.hideFragment(transaction, mPostFragment, mVoteFragment, mPhotoFragment, mPostVocFragment, mLiveFragment);

        if (index == POST) {
            if (mPostFragment == null) {
                mPostFragment = (PostFragment1) getSupportFragmentManager().findFragmentByTag("pubpost");
                if (mPostFragment != null) {
                    transaction.show(mPostFragment);
                } else {
                    mPostFragment = new PostFragment1();
                    transaction.add(R.id.flayout_club_activity_postcommon_fragment_container, mPostFragment, "pubpost");
                    transaction.show(mPostFragment);
                }
            } else {
                transaction.show(mPostFragment);
            }
        }
        if (index == PHOTO) {
            // Photo replaces the topic id set above with the photo topic id and always shows the
            // photo topic panel.
            mTopicsTID = photo_topicsID;
            if (galaxyPhotoBean != null) {
                mPresenter.initTopicsView(this, galaxyPhotoBean.getTopics(), topic_rv, topicsClick);
            }
            option_ll.setVisibility(View.GONE);
            topics_ll.setVisibility(View.VISIBLE);

            if (mPhotoFragment == null) {
                mPhotoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentByTag("pubphoto");
                if (mPhotoFragment != null) {
                    transaction.show(mPhotoFragment);
                } else {
                    mPhotoFragment = new PhotoFragment();
                    transaction.add(R.id.flayout_club_activity_postcommon_fragment_container, mPhotoFragment, "pubphoto");
                    transaction.show(mPhotoFragment);
                }
            } else {
                transaction.show(mPhotoFragment);
            }
        }
        if (index == VOTE) {
            if (mVoteFragment == null) {
                mVoteFragment = (VoteFragment1) getSupportFragmentManager().findFragmentByTag("pubvote");
                if (mVoteFragment != null) {
                    transaction.show(mVoteFragment);
                } else {
                    mVoteFragment = new VoteFragment1();
                    transaction.add(R.id.flayout_club_activity_postcommon_fragment_container, mVoteFragment, "pubvote");
                    transaction.show(mVoteFragment);
                }
            } else {
                transaction.show(mVoteFragment);
            }
        }

        if (index == VOC) {

            // The feedback fragment gets lv2option under select_option as its arguments, which are
            // reset on each switch to this type.
            Bundle bundle = new Bundle();
            bundle.putString("select_option", lv2option);

            if (mPostVocFragment == null) {
                mPostVocFragment = (PostVocFragment) getSupportFragmentManager().findFragmentByTag("pubvoc");
                if (mPostVocFragment != null) {
                    mPostVocFragment.setArguments(bundle);
                    transaction.show(mPostVocFragment);
                } else {
                    mPostVocFragment = new PostVocFragment();
                    mPostVocFragment.setArguments(bundle);
                    transaction.add(R.id.flayout_club_activity_postcommon_fragment_container, mPostVocFragment, "pubvoc");
                    transaction.show(mPostVocFragment);
                }
            } else {
                mPostVocFragment.setArguments(bundle);
                transaction.show(mPostVocFragment);
            }
        }

        //直播界面
        if (index == LIVE) {
            if (mLiveFragment == null) {
                mLiveFragment = (LiveFragment) getSupportFragmentManager().findFragmentByTag("publive");
                if (mLiveFragment != null) {
                    transaction.show(mLiveFragment);
                } else {
                    mLiveFragment = new LiveFragment();
                    transaction.add(R.id.flayout_club_activity_postcommon_fragment_container, mLiveFragment, "publive");
                    transaction.show(mLiveFragment);
                }
            } else {
                transaction.show(mLiveFragment);
            }
        }

        // Nothing changes on screen until commit; hideFragment and the show calls above only queue
        // operations on this transaction.
        transaction.commit();
    }

    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A D-pad down press lets children of the fragment container take focus before the
        // container; any touch-down reverses this, so the container takes focus first.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mFrameLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mFrameLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the timer stops further periodic saves once the activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Asks the visible post, vote or photo fragment whether it has unsaved content. With changes,
     * the dialog offers saving a draft or discarding the local copy and leaving; without them, it
     * only asks to confirm quitting.
     */
    private void showConfirmAndCancelDialog() {
        boolean isChange = false;
        if (mPostFragment != null && mPostFragment.isVisible()) {
            isChange = mPostFragment.canSubmitDraft(false);
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            isChange = mVoteFragment.canSubmitDraft(false);
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            isChange = mPhotoFragment.canSubmitDraft();
        }
        if (isChange) {
            SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            dialog.setCancelBtnText(getString(R.string.club_draft_not_save));
            dialog.setConfirmBtnText(getString(R.string.club_draft_save));
            dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    isUserBackPressed = true;
                    // Clearing mIsSwitch makes onSaveDraftSuccess finish the activity after the
                    // draft is saved instead of switching type.
                    mIsSwitch = false;
                    submitDraft();
                }

                @Override
                public void doAterCencel() {
                    isUserBackPressed = true;
                    deleteLocalDraft();
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
            dialog.setTitle(getString(R.string.club_post_tips));
            dialog.setContent(getString(R.string.club_draft_ask_save));
            dialog.show();
        } else {
            SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    isUserBackPressed = true;
                    activity.finish();
                }

                @Override
                public void doAterCencel() {
                }
            });
            dialog.setTitle(getString(R.string.club_post_tips));
            dialog.setContent(getString(R.string.club_draft_quit));
            dialog.show();
        }
    }

    private void submitDraft() {
        // When the label still shows the normal-forum prompt, the section ids are zeroed so the
        // draft does not carry ids of a section that is not shown; the topic id is passed as is.
        if (mOption != null && mOption.getText() != null && getResources().getString(R.string.club_post_selectoptions).equals(mOption.getText().toString())) {
            mFid = 0;
            mParentFId = 0;
            mPTId = 0;
        }
        String postToken = getPostToken();
        if (mPostFragment != null && mPostFragment.isVisible()) {
            mPostFragment.submitPostDraft(POST, mFid, mParentFId, mPTId, mTopicsTID, postToken, optionType);
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            mVoteFragment.submitVotePostDraft(0, mFid, mParentFId, mPTId, mTopicsTID, postToken, optionType);
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            // Photo drafts pass fixed section values plus the chosen topic id, as photo publishing
            // does.
            mPhotoFragment.submitPhotoPostDraft(POST, 31, 127, 0, mTopicsTID, postToken);
        }
    }

    private void saveDraftLocal() {
        // Uses the same zeroing and fragment choice as submitDraft but stores through each
        // fragment's saveDraftLocal; it is called from the timer handler and from the delayed
        // onStop save.
        if (mOption != null && mOption.getText() != null && getResources().getString(R.string.club_post_selectoptions).equals(mOption.getText().toString())) {
            mFid = 0;
            mParentFId = 0;
            mPTId = 0;
        }
        String postToken = getPostToken();
        if (mPostFragment != null && mPostFragment.isVisible()) {
            mPostFragment.saveDraftLocal(POST, mFid, mParentFId, mPTId, mTopicsTID, postToken, optionType);
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            mVoteFragment.saveDraftLocal(0, mFid, mParentFId, mPTId, mTopicsTID, postToken, optionType);
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            mPhotoFragment.saveDraftLocal(POST, 31, 127, 0, mTopicsTID, postToken);
        }
    }

    private void deleteLocalDraft() {
        // Only the visible fragment's local draft is removed.
        if (mPostFragment != null && mPostFragment.isVisible()) {
            mPostFragment.deleteLocalDraft();
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            mVoteFragment.deleteLocalDraft();
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            mPhotoFragment.deleteLocalDraft();
        }
    }

    @Override
    public void loadDraftDataSuccess(PostDraftDetailBean detailBeans) {
        // A null result is replaced with an empty bean so the list entry's title is still
        // restored; draft types other than 0, 3 and 6 restore nothing.
        if (detailBeans == null) {
            detailBeans = new PostDraftDetailBean();
        }
        detailBeans.setTitle(listBean.getTitle());
        if (listBean.getPostType() == 0) {
            mPostFragment.restoreDraft(detailBeans);
        } else if (listBean.getPostType() == 3) {
            mVoteFragment.restoreDraft(detailBeans);
        } else if (listBean.getPostType() == 6) {
            mPhotoFragment.restoreDraft(detailBeans);
        }

    }

    @Override
    public void loadDraftDataError(String msg) {
        toastS("" + msg);
        loadErrMsg = msg;
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    private void loadDraftOptions() {
        // Finds the child section whose parent id, id and PT id all equal the draft's, and
        // rebuilds the selection from it. Example: a post draft under A>B with topic T gives the
        // label A>B>T, the ids of B and the mTopicsTID of T; if no topic id matches, the label
        // stays A>B>.
        for (OptionBean optionBean : mOptionBeanList) {
            if (optionBean.getOptions() != null)
            for (OptionBean.OptionsBean optionsBean : optionBean.getOptions()) {
                if (optionsBean.getParentFId() == listBean.getParentFId() && optionsBean.getFId() == listBean.getFId() && optionsBean.getPTId() == listBean.getPTId()) {
                    mFid = listBean.getFId();
                    mParentFId = listBean.getParentFId();
                    mPTId = listBean.getPTId();
                    optionTitle = optionBean.getTitle();
                    optionChildTitle = optionsBean.getTitle();
                    lv2option = "ItemSelectedFinish";
                    normal_topicsID = 0;
                    // Photo drafts keep the photo label and topic list; only other types show the
                    // section path.
                    if (listBean.getPostType() != 6) {
                        mSelectOption = optionTitle + ">" + optionChildTitle + ">";
                        mOption.setText(mSelectOption);
                        topicsList_record = optionsBean.getTopics();
                    }
                    if (optionsBean.getTopics() != null)
                    for (OptionBean.OptionsBean.TopicsBean topicsBean : optionsBean.getTopics()) {
                        if (topicsBean.getTId() == listBean.getTId()) {
                            mTopicsTID = listBean.getTId();
                            if (mPop.getText().toString().equals(getString(R.string.club_post_phototext))) {
                                mOption.setText(getString(R.string.club_post_phtoto_option_default) + topicsBean.getTitle());
                                photo_topicsTitle = topicsBean.getTitle();
                                photo_topicsID = topicsBean.getTId();
                            } else {
                                normal_topicsID = topicsBean.getTId();
                                topicsTitle = topicsBean.getTitle();
                                mSelectOption = optionTitle + ">" + optionChildTitle + ">" + topicsTitle;
                                mOption.setText(mSelectOption);
                            }
                            lv2option = "TopicSelectedFinish";
                            selectTopic = "TopicsSelectd";
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the exit dialog, except that saving stores the target type in mSwitchText and
     * mSwitchIndex so onSaveDraftSuccess can complete the switch; discarding deletes the local
     * draft and switches at once.
     */
    private void showConfirmAndSwitchDialog(String text, int index) {
        boolean isChange = false;
        if (mPostFragment != null && mPostFragment.isVisible()) {
            isChange = mPostFragment.canSubmitDraft(false);
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            isChange = mVoteFragment.canSubmitDraft(false);
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            isChange = mPhotoFragment.canSubmitDraft();
        }
        if (isChange) {
            SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            dialog.setCancelBtnText(getString(R.string.club_draft_not_save));
            dialog.setConfirmBtnText(getString(R.string.club_draft_save));
            dialog.setConfirmAndCloselListener(new SingleBtnDialog.ConfirmAndCloselListener() {
                @Override
                public void doAterConfirm() {
                    mSwitchText = text;
                    mSwitchIndex = index;
                    submitDraft();
                }

                @Override
                public void doAterCencel() {
                    deleteLocalDraft();
                    switchType(text, index);
                }

                @Override
                public void doAfterDismiss() {
                    // Dismissing the dialog clears the pending-switch flag.
                    mIsSwitch = false;
                }
            });
            dialog.setTitle(getString(R.string.club_post_tips));
            dialog.setContent(getString(R.string.club_draft_ask_save));
            dialog.show();
        } else {
            switchType(text, index);
        }
    }

    private void switchType(String text, int index) {
        // Label cases before setType: a parent without a child shows A>, nothing chosen shows the
        // prompt for the forum kind, and otherwise the stored path is shown. Photo then replaces
        // this with the photo prefix plus the chosen photo topic, if any.
        if ((optionTitle != null) && optionChildTitle == null) {
            mOption.setText(optionTitle + ">");
        } else if (optionTitle == null && optionChildTitle == null) {
            if (LOAD_STARCLUB_OPTION.equals(optionType)) {
                mSelectOption = getResources().getString(R.string.club_post_selectstarcluboptions);
            } else {
                mSelectOption = getResources().getString(R.string.club_post_selectoptions);
            }
            mOption.setText(mSelectOption);
        } else {
            mOption.setText(mSelectOption);
        }
        if (index == PHOTO) {
            if (photo_topicsTitle != null)
                mOption.setText(getResources().getString(R.string.club_post_photograph_optiondefault) + photo_topicsTitle);
            else
                mOption.setText(getResources().getString(R.string.club_post_photograph_optiondefault));
        }
        setType(index);
        // The spinner text changes after setType, which reads only the option label.
        mPop.setText(text);
        mIsSwitch = false;
    }

    public void onSaveDraftSuccess() {
        // Runs after a draft save: with a pending switch it applies the stored type, and otherwise
        // it closes the screen.
        if (mIsSwitch) {
            switchType(mSwitchText, mSwitchIndex);
        } else {
            finish();
        }
    }

    // Tokens are keyed by the draft post type: 0 post, 3 vote, 6 photo
    private String getPostToken() {
        // Returns an empty string when no post, vote or photo fragment is visible. Example: the
        // first call on vote with the clock at 1234567 ms stores "1234567" under key 3, and later
        // vote saves and the publish return it.
        String postToken = "";
        if (mPostFragment != null && mPostFragment.isVisible()) {
            if (mPostTokenMap.containsKey(0)) {
                postToken = mPostTokenMap.get(0);
            } else {
                postToken = String.valueOf(System.currentTimeMillis());
                mPostTokenMap.put(0, postToken);
            }
        } else if (mVoteFragment != null && mVoteFragment.isVisible()) {
            if (mPostTokenMap.containsKey(3)) {
                postToken = mPostTokenMap.get(3);
            } else {
                postToken = String.valueOf(System.currentTimeMillis());
                mPostTokenMap.put(3, postToken);
            }
        } else if (mPhotoFragment != null && mPhotoFragment.isVisible()) {
            if (mPostTokenMap.containsKey(6)) {
                postToken = mPostTokenMap.get(6);
            } else {
                postToken = String.valueOf(System.currentTimeMillis());
                mPostTokenMap.put(6, postToken);
            }
        }
        return postToken;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When leaving without an explicit choice, a local save runs 5000 ms later, but only if
        // the activity is then neither destroyed nor finishing.
        if (!isUserBackPressed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PostMainActivity3.this.isDestroyed() && !isFinishing()) {
                        saveDraftLocal();
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onClick(View v) {


    }

    public void setText(String text) {

    }


    @Override
    public void initStatusBar() {


    }

    @Override
    public void onBackPressedSupport() {
        // Back first steps from the topic list to the section list when the back arrow is shown,
        // then closes the drawer; with the drawer closed, it asks before leaving.
        if (drawerOpen) {
            if ((topics_ll.getVisibility() == View.VISIBLE) && (tp_back.getVisibility() == View.VISIBLE)) {
                topics_ll.setVisibility(View.GONE);
                option_ll.setVisibility(View.VISIBLE);
            } else {
                mPostMainLayout.closeDrawer(Gravity.END, true);

            }
        } else {
            showConfirmAndCancelDialog();
        }
    }

}
