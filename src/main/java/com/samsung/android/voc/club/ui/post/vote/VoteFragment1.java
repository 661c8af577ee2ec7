/*
 * Hosts the screen for composing a vote post: a title field, a rich-text WebView editor with a
 * formatting toolbar, an editable list of vote options, a single/multiple choice and an end date.
 * The option list is a mutable Vote whose last row is normally an "add" placeholder. That
 * placeholder is removed before data is sent and put back when a request fails or a draft is
 * saved. Publishing and server drafts both pass through title and content checks (drafts skip
 * them). If the content holds local image paths, those images are uploaded first, then the paths
 * are swapped for URLs, and after a one-second timer the presenter is called. Local drafts are
 * written through PostDraftUtil and keyed by draftID, which is 0 until the first insert succeeds.
 */
package com.samsung.android.voc.club.ui.post.vote;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.bean.post.VotePostDraftRequestBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.DraftType;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.ui.post.mybean.votebean.Vote;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteBean;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteType;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.ui.post.myutils.datepicker.CustomDatePicker;
import com.samsung.android.voc.club.ui.post.vote.adapter.EditVoteAdapter;
import com.samsung.android.voc.club.ui.post.vote.adapter.GenItemClickListener;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.PostDraftUtil;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.EmojiLayout;
import com.samsung.android.voc.club.weidget.post.InsertLayout;
import com.samsung.android.voc.club.weidget.post.RichPannelView;
import com.samsung.android.voc.club.weidget.post.richeditor.EditorListener;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.RichEditor;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;
import com.samsung.android.voc.club.weidget.post.richeditor.interfaces.ExportHtmlListener;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VoteFragment1 extends BaseFragment<VoteFragmentPresenter> implements
        VoteFragmentContract.IView, RichPannelView.PannelBtnClickListener, OnClickListener {



    public static interface INormalArticleView extends IBaseView {
    }

    /**
     * Token for Messenger messages about vote-option fields; the consumer registered in initView
     * hides the emoji layout and both toolbars when the payload is "hasFocus".
     */
    public final static String VOTEITEM_EDITEXT_CLICK = "voteitem_edittext_click";
    /**
     * Shared, day-only formatter that turns the picked end date into the deadline string sent with
     * a post or draft, e.g. a parsed 2025-03-04 becomes "2025-03-04".
     */
    static final SimpleDateFormat gsSimpleDateFormat;
    /**
     * Upper bound passed to the date picker in initPicker; the lower bound is the current time.
     */
    private static final String MAX_DATE = "2030-12-31 23:59";
    /**
     * Values of publishVoteFocusPosition; onHiddenChanged reads them to decide whether the title
     * or the editor gets focus back.
     */
    private static final int VOTE_TITLE_FOCUS = 0;
    private static final int VOTE_CONTENT_FOCUS = 1;
    /**
     * Cap on the raw HTML length of the editor content, tags included; onTextChange lowers it by
     * 17 for each img element.
     */
    private static final int CONTENT_LENGTH = 10000;
    /**
     * Used both by the input filter on the title (textLimit) and by the length check in
     * checkeLength.
     */
    private static final int TITLE_LENGTH = 28;

    static{
        gsSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
    }

    private ImageButton vote_pickdate;
    private RadioButton mSingleType;
    private RadioButton mMultipleType;
    TextView dateview;
    /**
     * Current time as "yyyy-MM-dd HH:mm", set in initPicker and used as the picker's earliest
     * selectable value.
     */
    private String mTime;
    /**
     * Date part of mTime; the picker opens on it and onClick copies it into endtime.
     */
    private String mDate;
    private String endtime;
    private CustomDatePicker mDatePicker;
    private EditVoteAdapter adapter;
    NoScrollRecyclerView rv_vote;
    private LinearLayout votetips;//投票tips
    private EditText et_votelist;
    /**
     * Field list that showError clears; the publish and draft paths build their own local lists of
     * option texts.
     */
    final List<String> voteItemTextList = new ArrayList<>();
    private EditText voteoptions;//增加投票选项
    //新编辑器属性
    private List<EditorRichButton> richBtnList;
    private List<EditorRichButton> textFontSecList;
    private List<EditorRichButton> textColorSecList;
    RichPannelView ll_pannel;//一级工具栏
    RichPannelView ll_pannel_second;//二级工具栏
    RichEditor editor = null;
    private InsertLayout insertLayout;
    ScrollView wholeScroll = null;
    private RelativeLayout l_editor;
    /**
     * Latest editor HTML. onTextChange, the getHtml callbacks, checkeLength, replacePath and
     * restoreDraft all rewrite it, and it is what gets sent to the presenter.
     */
    String mContent = "";
    /**
     * Holds at most one element, the latest accepted content. Kept as a list so it can be put into
     * the saved-instance Bundle as a Serializable.
     */
    List<String> mClist = new ArrayList<>();
    /**
     * Title text captured by checkEmpty, checkeLength or canSubmitDraft and later passed to the
     * presenter.
     */
    String mTitleCheck = "";
    boolean isVoteOptionNotEmpty = true;
    private int num;
    Gson gson;
    EditText et_title;

    EmojiLayout rl_emoji;
    private TextView mContentHint;
    private EditText mVoteTitle;

    /**
     * 0 when the second toolbar shows font sizes, 1 when it shows colors; onConfigurationChanged
     * uses it to rebuild that toolbar at the right width.
     */
    int lpSecondType;//二级工具栏类型

    VoteFragmentPresenter mVotePostPresenter;
    /**
     * The shared option list also backs the adapter, so any change to vote.getItemList() must be
     * followed by an adapter notify call.
     */
    Vote vote;//投票对象
    private ProgressDialog mProgressDialog = null;
    /**
     * Posted to progressHandler from timer threads so the progress dialog message is updated on
     * the thread that created the handler. onDestroyView sets it to null.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            handleProgressDialog(true, "正在发布中...");
        }
    };
    /**
     * -1 until publishVote, submitVotePostDraft or saveDraftLocal reads the radio buttons; 1 means
     * single choice, 2 means multiple.
     */
    int votetype = -1;


    /**
     * 投票Item点击事件
     */
    private GenItemClickListener<Vote.Item> itemClick = new GenItemClickListener<Vote.Item>() {
        @Override
        public void onItemClick(View itemView, Vote.Item item, int position, Object... args) {
            // Only the last row can be the placeholder, so a tap there means "add". Any other tap
            // the adapter reports is treated as a delete of that position.
            if (position >= vote.getItemList().size() - 1 && vote.getItemList().get(position).isPlaceHolder()) {
                cleanFocus();
                hideKeyboard(et_title);//新增选项隐藏键盘
                // addItem
                int pos = vote.getItemList().size() - 1;
                Vote.Item newItem = new Vote.Item();
                newItem.setText("");
                vote.getItemList().add(pos, newItem);
                adapter.notifyItemInserted(pos);

                // more than 10 items: remove the add placeholder
                if (vote.getItemList().size() > 10) {
                    removePlaceHolder(vote.getItemList());
                    adapter.notifyItemRemoved(vote.getItemList().size());
                }
                // Rebinds from the insert point to the end so the rows after it show their shifted
                // positions.
                adapter.notifyItemRangeChanged(pos, vote.getItemList().size() - pos);
            } else {
                cleanFocus();
                hideKeyboard(et_title);//删除项时隐藏键盘
                // remove, the least count is 2
                if (vote.getItemList().size() == 3) {
                    Toast.makeText(getActivity(), "最少需要2个投票选项", Toast.LENGTH_SHORT).show();
                    return;
                }
                vote.getItemList().remove(position);
                adapter.notifyItemRemoved(position);
                // After a delete from a full 10-option list there is no placeholder, so one is
                // added back at the end to let the user add again.
                if (!hasPlaceHolder(vote.getItemList())) {
                    addPlaceHolder(vote.getItemList());
                }
                adapter.notifyItemRangeChanged(position, vote.getItemList().size() - position);
            }
        }
    };

    int currentRich_y;//编辑器滚动的y坐标
    /**
     * Created in initView, so runnables posted from Timer threads run on that thread's looper.
     */
    Handler progressHandler = null;
    /**
     * Id of the local draft row; 0 means none has been inserted yet. It is kept across recreation
     * through the saved-instance Bundle.
     */
    private long draftID = 0;
    HashMap listMark;
    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_vote2;
    }

    @Override
    protected VoteFragmentPresenter getPresenter() {
        mVotePostPresenter = new VoteFragmentPresenter(getActivity(), this);
        addToPresenters(mVotePostPresenter);
        return mVotePostPresenter;
    }

    @Override
    public void initView(View v) {
        // Only fields marked @Expose are written, which limits the EXIF JSON built in uploadFiles.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        progressHandler = new Handler();
        // Must come before the adapter is built, because the adapter is given this vote's item
        // list directly.
        vote = getDefaultVote();//投票对象初始化
        mSingleType = (RadioButton) v.findViewById(R.id.rbtn_club_fragment_vote_single);
        mMultipleType = (RadioButton) v.findViewById(R.id.rbtn_club_fragment_vote_multiple);
        dateview = v.findViewById(R.id.tv_club_fragment_vote_dateview);
        ll_pannel = (RichPannelView) v.findViewById(R.id.ll_pannel);
        /**
         * 整体滑动区域
         * */
        wholeScroll = (ScrollView) v.findViewById(R.id.wholeScroll);
        et_title = (EditText) v.findViewById(R.id.et_title);//投票标题EditText
        et_title.requestFocus();
        ScreenUtil.showKeyboard(et_title, et_title.getContext());
        //默认单选按钮是选中的
        mSingleType.setChecked(true);
        // Creating RichEditor (a WebView) can throw when the system WebView is unavailable; the
        // catch then finishes the activity.
        try {
            l_editor = v.findViewById(R.id.l_editor);
            ViewGroup.LayoutParams linearParams = l_editor.getLayoutParams(); //获取当前控件的布局对象
            // Picks a height in dp from the screen width in pixels and converts it to pixels, e.g.
            // width 1080 gives 200 dp, which at density 3 becomes 600 px.
            linearParams.height =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.editorMatchScreen(ScreenUtil.getScreenWidth(getActivity())), this.getResources().getDisplayMetrics());
            l_editor.setLayoutParams(linearParams);
            editor = new RichEditor(getActivity());
            editor.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            l_editor.addView(editor);
            // A TextView laid over the WebView as a placeholder hint; onTextChange and the restore
            // paths show or hide it.
            mContentHint = new TextView(getActivity());
            mContentHint.setText(getResources().getString(R.string.club_hint_input_article_content));
            mContentHint.setBackground(null);
            mContentHint.setTextSize(13);
            mContentHint.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mContentHint.setTextColor(getResources().getColor(R.color.club_text_black));
            mContentHint.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            l_editor.addView(mContentHint);
            ll_pannel_second = (RichPannelView) v.findViewById(R.id.ll_pannel_second);
            rl_emoji = (EmojiLayout) v.findViewById(R.id.rl_emoji);

            mProgressDialog = new ProgressDialog(getBaseActivity());
			/* 投票内容****************************************************/
            rv_vote = v.findViewById(R.id.rcv_club_fragment_vote_rv_vote);
            adapter = new EditVoteAdapter(getActivity(), vote.getItemList(), itemClick);
            rv_vote.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_vote.setAdapter(adapter);
			/* 投票内容 end**********************************************************/

            initRichBtn();
            initEditor();
            initEmojiLayout();
            initPannel();
            initInsertLayout();
            initPicker();
            initListener(v);
            textLimit(et_title, TITLE_LENGTH);
            editor.setOnTextChangeListener(new EditorListener.OnTextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    // An empty document is reset to "<br>" so later checks always have at least
                    // that line break to strip.
                    if(StringUtil.isEmpty(text)){
                        editor.setHtml("<br>");
                        text = "<br>";
                    }
                    boolean ifHasImg = hasImg(text);
                    // Example: 2 images give 34, so the limit becomes 9966 characters of HTML.
                    int imgNum = ifHasImg?hasImgNum(text):0;
                    int imageNumMaxNum = 17*imgNum;//图片最大限制
                    int contentLength = CONTENT_LENGTH-imageNumMaxNum;
                    // Over the limit, the HTML is cut to the limit and written back. Turning input
                    // off and on again drops the pending edit, and mContent keeps its last
                    // accepted value.
                    if (text.length() > contentLength) {
                        if (!getActivity().isFinishing()) {
                            toastS("输入字数已达"+CONTENT_LENGTH+"字上限");
                            hideEmojiLayout();
                            hideInput();
                        }
                        editor.setInputEnabled(false);
                        editor.setInputEnabled(true);
                        text = text.substring(0, contentLength);
                        editor.setHtml(text);
                    } else {
                        mClist.clear();
                        mContent = text;
                        mClist.add(text);
                    }
                    // Only the first "<br>" is removed, so content made of just the filler line
                    // counts as empty and the hint comes back.
                    if (text.replaceFirst("<br>", "").length() > 0) {//有文本内容
                        mContentHint.setVisibility(View.GONE);
                    } else {
                        mContentHint.setVisibility(View.VISIBLE);
                    }
                }
            });
            //标题点击软键盘下一项时，焦点移到编辑器
            et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        editor.focusEditor();
                    }
                    // Returns true for every action, so the title field consumes all IME actions
                    // and only NEXT moves focus to the editor.
                    return true;
                }
            });
            Messenger.getDefault().register(this, VOTEITEM_EDITEXT_CLICK, String.class, new BindingConsumer<String>() {
                @Override
                public void call(String s) {
                    if (s.equals("hasFocus")) {
                        rl_emoji.setVisibility(View.GONE);
                        ll_pannel.setVisibility(View.GONE);
                        ll_pannel_second.setVisibility(View.GONE);
                        hideEmojiLayout();
                    }
                }
            });
            editor.getSettings().setLoadWithOverviewMode(true);
            editor.getSettings().setUseWideViewPort(true);
            // Dark mode follows the system night flag: API 33 and up uses algorithmic darkening,
            // API 29 to 32 uses force dark, and older APIs change nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    editor.getSettings().setAlgorithmicDarkeningAllowed(isDarkMode);
                } else {
                    editor.getSettings().setForceDark(isDarkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
                }
            }
            // Transparent so the layout behind the WebView shows through.
            editor.setBackgroundColor(Color.TRANSPARENT);
            l_editor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_pannel.setVisibility(View.VISIBLE);
                    editor.focusEditor();
                    editor.clickEditor();
                    hideEmojiLayout();
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });

            editor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Stops the outer ScrollView from taking the gesture, so the WebView can
                        // scroll its own content.
                        wholeScroll.requestDisallowInterceptTouchEvent(true);//将事件传递给子视图
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {/*点击时，定位光标*/
                        float x = event.getRawX();
                        float y = event.getRawY();
                        // Compares the raw screen coordinates of the release with the editor's
                        // on-screen rectangle, so a drag that ends outside the editor does not
                        // move focus.
                        if (viewScreenLocation(v).contains(x, y)) {
                            editor.focusEditor();
                            editor.clickEditor();
                            ll_pannel.setVisibility(View.VISIBLE);
                        }
                        //将事件传递给父类，使其可以滑动
                        wholeScroll.requestDisallowInterceptTouchEvent(false);

                        hideEmojiLayout();
                    }
                    // Returns false so the WebView still handles the event itself, for text
                    // selection and caret placement.
                    return false;
                }
            });

            editor.setOnScrollChangeListener(new RichEditor.OnScrollChangeListener() {
                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                    // At either end of the WebView content the outer ScrollView may intercept
                    // again, so the whole page keeps scrolling.
                    wholeScroll.requestDisallowInterceptTouchEvent(false);
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    wholeScroll.requestDisallowInterceptTouchEvent(false);
                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // Last vertical scroll offset of the editor; saved in onSaveInstanceState and
                    // restored with a delay.
                    currentRich_y = t;
                }
            });

            editor.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    hideEmojiLayout();
                    return false;
                }
            });

            UsabilityLogger.pageLog("SCM21");

        } catch (Exception e) {
            //系统webview不可用时退出
            getActivity().finish();
            toastS("系统webview已被禁用！");
            e.printStackTrace();
        }
    }

    private void initRichBtn() {
        richBtnList = mVotePostPresenter.getRichBtnList();
        textFontSecList = mVotePostPresenter.getFontSecList();
        textColorSecList = mVotePostPresenter.getFontColorSecList();
    }

    private void initPannel() {
        ll_pannel.inflateData(richBtnList);
        ll_pannel.setClickListener(this);
    }

    private void initInsertLayout() {
        insertLayout = new InsertLayout(getBaseActivity());
        insertLayout.setInsertListener(new InsertLayout.InsertListener() {
            @Override
            public void onInsert(InsertLayout.InsertType type, String value) {
                switch (type) {
                    case LINK:
                        // The link value is used as both the target and the displayed text.
                        editor.insertLink(value, value);
                        break;

                    case VIDEO:
                        editor.insertVideo(value, null);
                        break;
                }
            }

            @Override
            public void onCancel(Dialog dialog, EditText etInput) {
                if (etInput != null && dialog != null) {
                    hideKeyboard(etInput);
                    dialog.dismiss();
                }
            }
        });
        insertLayout.dialogIsShowListener(new InsertLayout.IsShowListener() {
            @Override
            public void hide(EditText editText) {
                View view = getView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Waits 500 ms before hiding the keyboard and clearing focus, so the
                        // dialog has time to close before the input method is told to hide.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                cleanFocus();
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void show() {

            }
        });
    }

    private void initEditor() {
        // Applies the TEXT_FONT_4 size and marks that button selected, so the toolbar starts in
        // step with the editor.
        this.setDefaultFontSize();
        //设置编辑器字号
        editor.setEditorFontSize(13);
        editor.setVerticalScrollBarEnabled(true);
        et_title.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_emoji.setVisibility(View.GONE);
                    ll_pannel.setVisibility(View.GONE);
                    ll_pannel_second.setVisibility(View.GONE);
                    hideEmojiLayout();
                    if(adapter!=null){
                        // -1 clears the adapter's record of which option row is being edited once
                        // focus leaves the option list.
                        adapter.mVoteItemPosition = -1;
                    }
                    resetAllRichBtn();
                    publishVoteFocusPosition = VOTE_TITLE_FOCUS;
                }

            }
        });
        et_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiLayout();
            }
        });

        editor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                   if(adapter!=null){
                       adapter.mVoteItemPosition = -1;
                   }
                   ll_pannel.setVisibility(View.VISIBLE);
                    publishVoteFocusPosition = VOTE_CONTENT_FOCUS;
               }
            }
        });


    }


    /**
     * 发布投票
     */
    public void publishVote(final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken) {
        // Checks run in order: non-blank title, title length and body length, editor has content,
        // a vote type, an end date, then no empty option. Each failure shows a toast and stops.
        EventApi.get().onPublishStart(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:投票发帖", null).setPageTypebyVote());
        // Image paths are collected from mContent before getHtml runs, so the choice between the
        // upload path and the direct path depends on the content as it stands now.
        List<String> sds = findImage(mContent);
        if (checkEmpty()) {
            if (checkeLength()) {
                if (editor.hasContent()) {
                    editor.getHtml(new ExportHtmlListener() {
                        @Override
                        public void exportHtmlSuccess(String content, String firstImgUrl) {
                            // Emoji img tags are turned into placeholders before the HTML is
                            // stored for sending.
                            mContent = replaceEmojiPath(content);
                        }

                        @Override
                        public void exportHtmlFailed(int i, Throwable throwable) {

                        }
                    });
                    if (mSingleType.isChecked()) {
                        votetype = 1;
                    }
                    if (mMultipleType.isChecked()) {
                        votetype = 2;
                    }
                    if (votetype == -1) {
                        toastS("请选择一种投票类型（单选/多选）");
                    } else {
                        if (dateview.getText().toString().length() > 0) {
                            // True only when the content holds no local (non-http) ueditor images,
                            // i.e. there is nothing to upload.
                            boolean noLocalImages = sds.size() > 0 ? false : true;
                            UsabilityLogger.eventLog("SCM21", "ECMC4");
                            if (noLocalImages) {
                                Date date = DateUtil.transToDate(dateview.getText().toString());
                                // The picked date is parsed and then reformatted day-only for the
                                // server.
                                final String deadline = gsSimpleDateFormat.format(date);
                                boolean flag = false;
                                // The loop skips the placeholder row.
                                // One empty option aborts with a toast. With no rows,
                                // flag stays false and nothing is sent.
                                for (int i = 0; i < vote.getItemList().size(); i++) {
                                    if (!vote.getItemList().get(i).isPlaceHolder() && StringUtil.isEmpty(vote.getItemList().get(i).getText())) {
                                        Toast.makeText(getActivity(), "投票选项不能存在空项", Toast.LENGTH_SHORT).show();
                                        flag = false;
                                        break;
                                    } else {
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    //发表帖子
                                    Vote v = vote;
                                    // Drops the placeholder from the shared list before reading
                                    // option texts. break is needed because removing during a
                                    // for-each and then continuing would throw
                                    // ConcurrentModificationException. The failure callbacks put
                                    // the placeholder back.
                                    for (Vote.Item item : v.getItemList()) {
                                        if (item.isPlaceHolder()) {
                                            v.getItemList().remove(item);
                                            break;
                                        }
                                    }
                                    final List<String> voteItemTextList = new ArrayList<>();
                                    for (Vote.Item item : v.getItemList()) {
                                        voteItemTextList.add(item.getText());
                                    }
                                    handleProgressDialog(true, "正在生成帖子...");
                                    Timer timer = new Timer();
                                    // After a 1-second delay on the Timer's thread: the timer is
                                    // cancelled, the progress message is switched through
                                    // progressHandler, and the presenter is called from that
                                    // background thread.
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            progressHandler.post(runnableUi);
                                            mVotePostPresenter.getVoteData(pid, fid, parentfid, ptid, tid, mTitleCheck, mContent, "", "imgcode", posttoken, votetype, deadline, voteItemTextList);
                                        }
                                    }, 1000);
                                }
                            } else {
                                boolean flag = false;
                                for (int i = 0; i < vote.getItemList().size(); i++) {
                                    if (!vote.getItemList().get(i).isPlaceHolder() && StringUtil.isEmpty(vote.getItemList().get(i).getText())) {
                                        Toast.makeText(getActivity(), "投票选项不能存在空项", Toast.LENGTH_SHORT).show();
                                        flag = false;
                                        break;
                                    } else {
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    // With local images, the upload runs first, and the
                                    // placeholder removal and presenter call happen in its success
                                    // callback.
                                    uploadFiles(mContent, pid, fid, parentfid, ptid, tid, posttoken, sds);
                                }
                            }
                        } else {
                            toastS("请选择日期");
                        }
                    }
                } else {
                    toastS("帖子内容不能为空");
                }
            }
        }
    }

    /**
     * Returns true when the title has at least one non-whitespace character; it also stores the
     * raw title in mTitleCheck.
     */
    public boolean checkEmpty() {
        boolean flag = false;
        EditText title = (EditText) getView().findViewById(R.id.et_title);
        mTitleCheck = title.getText().toString();
        int lengtitle = mTitleCheck.trim().length();
        if (lengtitle == 0) {
            Toast.makeText(getActivity(), "帖子标题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Title over TITLE_LENGTH fails here. Otherwise the body needs more than 10 characters once
     * tags are removed, e.g. "<p>hello world</p>" leaves 11 and passes, while "<p>hi</p>" fails.
     * mContent is rewritten with emoji placeholders as a side effect.
     */
    public boolean checkeLength() {
        boolean flag = false;
        EditText title = (EditText) getView().findViewById(R.id.et_title);
        mTitleCheck = title.getText().toString();
        // Uses the untrimmed length, unlike checkEmpty, so surrounding spaces count toward the
        // limit.
        int lengtitle = title.getText().length();
        if (lengtitle > TITLE_LENGTH) {
            Toast.makeText(getActivity(), "抱歉，标题长度不可超过"+ TITLE_LENGTH +"个字", Toast.LENGTH_SHORT).show();
        } else {
            mContent = replaceEmojiPath(mContent);
            String subContent = stripHt(mContent);
            //帖子正文内容太短（非空禁发）
            if (subContent.length() <= 10) {
                Toast.makeText(getActivity(), "抱歉，请输入" + 10 + "字以上的内容", Toast.LENGTH_SHORT).show();
            }else{
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断是否有占位item
     */
    private boolean hasPlaceHolder(List<Vote.Item> itemList) {
        for (Vote.Item item : itemList) {
            if (item.isPlaceHolder()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除占位item
     */
    private void removePlaceHolder(List<Vote.Item> itemList) {
        for (Vote.Item item : itemList) {
            if (item.isPlaceHolder()) {
                itemList.remove(item);
                break;
            }
        }
    }

    /**
     * 添加占位item
     */
    private void addPlaceHolder(List<Vote.Item> itemList) {
        //将占位item放在列表最后
        Vote.Item placeHolder = new Vote.Item();
        placeHolder.setPlaceHolder(true);
        itemList.add(placeHolder);
    }
    /**
     * 获取默认数据
     */
    public Vote getDefaultVote() {
        // Starts with 3 empty options plus the placeholder, 4 rows in total.
        Vote vote = new Vote();
        vote.setVoteType(VoteType.SINGLE_VOTE);
        List<Vote.Item> itemList = new ArrayList<>();
        Vote.Item item = null;
        for (int i = 0; i < 3; i++) {
            item = new Vote.Item();
            item.setText("");
            itemList.add(item);
        }
        Vote.Item placeHolder = new Vote.Item();
        placeHolder.setPlaceHolder(true);
        itemList.add(placeHolder);
        vote.setItemList(itemList);
        return vote;
    }


    /**
     * Does nothing when there is no host activity, it is finishing or destroyed, or no dialog was
     * created. Otherwise it dismisses, or updates the message and shows a non-cancelable dialog if
     * it is not already shown.
     */
    public void handleProgressDialog(final boolean isShow, final String msg) {
        if (getBaseActivity() == null) {
            return;
        }
        if (getBaseActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            return;
        }
        if (getBaseActivity().isDestroyed()) {
            return;
        }
        if (!isShow) {
            mProgressDialog.dismiss();
        } else {
            mProgressDialog.setMessage(msg);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void postDelayed(Runnable action, long delayMillis) {
        // A new Handler bound to the calling thread's looper, so the action runs on that thread
        // after the delay.
        new Handler().postDelayed(action, delayMillis);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog still on screen so it does not outlive the fragment. Any exception
        // from dismiss is swallowed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    private void initEmojiLayout() {
        rl_emoji.setDataList(mVotePostPresenter.getEmojiData());
        rl_emoji.setCallback(new EmojiLayout.Callback() {
            @Override
            public void onEmojiLayoutClick(EmojiLayout.ClickType clickType, ZoneEmoji zoneEmoji) {
                if (clickType == EmojiLayout.ClickType.EMOJI && zoneEmoji != null) {
                    // Each inserted emoji gets an id from the current time in milliseconds.
                    editor.insertEmoji(zoneEmoji, "img" + System.currentTimeMillis());
                } else if (clickType == EmojiLayout.ClickType.DEL) {

                }
            }
        });
    }

    private void setDefaultFontSize() {
        // 字体大小4
        editor.setFontSize((int) this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).getExtParam());
        this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).setSelected(true);
    }

    /**
     * Searches the main toolbar, then the font-size list, then the color list, returning the first
     * button of that type. If none matches, it returns a fresh button so callers never get null.
     */
    private EditorRichButton findRichBtnByType(EditorRichButton.RichType type) {
        for (EditorRichButton richBtn : richBtnList) {
            if (richBtn.getRichType() == type) {
                return richBtn;
            }
        }
        for (EditorRichButton richBtn : textFontSecList) {
            if (richBtn.getRichType() == type) {
                return richBtn;
            }
        }
        for (EditorRichButton richBtn : textColorSecList) {
            if (richBtn.getRichType() == type) {
                return richBtn;
            }
        }
        return new EditorRichButton(getBaseActivity());
    }

    private void hideEmojiLayout() {
        if (rl_emoji.getVisibility() == View.VISIBLE) {
            rl_emoji.setVisibility(View.GONE);
            // Keeps the emoji toolbar button in step with the panel being hidden.
            this.findRichBtnByType(EditorRichButton.RichType.INSERT_EMOJI).setSelected(false);
        }
    }

    private void resetAllRichBtn() {
        for (EditorRichButton richBtn : richBtnList) {
            if (richBtn.isSelected()) {
                richBtn.setSelected(false);
            }
        }
        for (EditorRichButton richBtn : textFontSecList) {
            if (richBtn.isSelected()) {
                richBtn.setSelected(false);
            }
        }
        for (EditorRichButton richBtn : textColorSecList) {
            if (richBtn.isSelected()) {
                richBtn.setSelected(false);
            }
        }
    }

    /**
     * Finds a color button by its string ext param; if none matches, it returns a fresh button
     * instead of null.
     */
    private EditorRichButton findRichBtnByColor(String colorValue) {
        for (EditorRichButton richBtn : textColorSecList) {
            String color = (String) richBtn.getExtParam();
            if (color.equals(colorValue)) {
                return richBtn;
            }
        }
        return new EditorRichButton(getBaseActivity());
    }

    /**
     * Compares the ext param as text, e.g. a button with param 4 matches "4". Buttons with a null
     * param are skipped.
     */
    private EditorRichButton findRichBtnBySize(String sizeValue){
        for (EditorRichButton richBtn : textFontSecList) {
            //防止extparam为空时报错
            if(richBtn.getExtParam()!=null){
                String size = richBtn.getExtParam().toString();
                if (size.equals(sizeValue)) {
                    return richBtn;
                }
            }

        }
        return new EditorRichButton(getBaseActivity());
    }


    @Override
    public void showPostResult(ResponseData<VoteBean> result) {
        EventApi.get().onPublishSuccess(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:投票发帖", null).setPageTypebyVote());
        // The progress dialog is cancelled through a posted runnable whatever the result.
        boolean status = result.getStatus();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        }, 0);
        if (status) {
            //刷新列表
            Intent intentRefresh = new Intent("REFRESH_LIST_DATA");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getGlobalContext());
            localBroadcastManager.sendBroadcast(intentRefresh);
            deleteLocalDraft();
            getBaseActivity().finish();
            if (null != result.getData() && null != result.getData().getMessage()) {
                Toast.makeText(getActivity(), result.getData().getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (result.getData() != null && result.getData().getCredit() != null && result.getData().getCredit().getMessage() != null) {
                Toast.makeText(getActivity(), result.getData().getCredit().getMessage(), Toast.LENGTH_SHORT).show();
            }
            UsabilityLogger.eventLog("SCM21", "ECMC5");

        } else {
            Toast.makeText(getActivity(), result.getError(), Toast.LENGTH_SHORT).show();
            // On failure the placeholder removed before sending is added back at the end when
            // there are fewer than 10 rows, so the user can keep editing.
            int size = vote.getItemList().size();
            Vote.Item placeHolder = new Vote.Item();
            placeHolder.setPlaceHolder(true);
            if (size < 10) {
                vote.getItemList().add(size, placeHolder);
            }
            adapter.notifyDataSetChanged();
            UsabilityLogger.eventLog("SCM21", "ECMC6");
        }

    }

    @Override
    public void showError(String msg) {
        EventApi.get().onPublishFailed(AnalyticsData.createByLoginFailed(getActivity(), "盖乐世社区:APP:发帖:投票发帖", msg).setPageTypebyVote());
        UsabilityLogger.eventLog("SCM21", "ECMC6");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        }, 0);
        // Mirrors the failure branch of showPostResult: cancel the dialog, show the message, and
        // restore the placeholder when there are fewer than 10 rows.
        voteItemTextList.clear();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        int size = vote.getItemList().size();
        Vote.Item placeHolder = new Vote.Item();
        placeHolder.setPlaceHolder(true);
        if (size < 10) {
            vote.getItemList().add(size, placeHolder);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRichBtnClick(int position, EditorRichButton richBtn) {

        // Placeholder buttons and buttons without a type are ignored.
        if (richBtn.getRichType() == null || richBtn.getRichType() == EditorRichButton.RichType.PLACE_HOLDER) {
            return;
        }
        // 自动选中处理

        this.modifyPannelState(richBtn);
        // Three switches run in turn: top-level actions, then italic and font sizes, then color
        // values. Each case reads isSelected() before toggling it, so the old state decides what
        // happens.
        switch (richBtn.getRichType()) {
            case  TEXT_FONT:
                this.showKeyboard();
                // Already selected means the size panel is open, so it closes; otherwise it opens
                // at half the screen width and lpSecondType becomes 0.
                if(richBtn.isSelected()){
                    ll_pannel_second.setVisibility(View.GONE);
                }else{
                  // 二级内容显示 字体大小
                    initSecPannel(textFontSecList, ScreenUtil.getScreenWidth(getActivity())/2);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                    lpSecondType = 0;
                }
                richBtn.setSelected(!richBtn.isSelected());


                break;
            case TEXT_BOLD:
                this.showKeyboard();
                // Passes the new state, the inverse of the current selection, to the editor.
                editor.boldSelect(!richBtn.isSelected());
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case INSERT_IMG:
                hideEmojiLayout();
                hideSoftInput();
                this.startImagePicker();
                break;
            case INSERT_VIDEO:
                insertLayout.show(InsertLayout.InsertType.VIDEO);
                break;
            case INSERT_EMOJI:
                 if(richBtn.isSelected()){
                     rl_emoji.setVisibility(View.GONE);
                 }else {
                    hideKeyboard(et_title);
                    // The emoji panel appears 80 ms after the keyboard hide request, so the two do
                    // not both take the bottom of the screen.
                    et_title.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 rl_emoji.setVisibility(View.VISIBLE);
                                             }
                                         },
                            80);

                 }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case TEXT_COLOR:
                this.showKeyboard();
                if(richBtn.isSelected()){
                    ll_pannel_second.setVisibility(View.GONE);
                }else{
                   //二级内容显示
                   initSecPannel(textColorSecList, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                    lpSecondType = 1;
                }
                richBtn.setSelected(!richBtn.isSelected());

                break;
            case KEYBOARD:
                // Shows or hides the keyboard through the title field's window.
                if(richBtn.isSelected()){
                    ScreenUtil.hideKeyboard(et_title, getActivity());

                }else{
                    ScreenUtil.showKeyboard(et_title, getActivity());
                }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            default:
                break;
        }

        switch (richBtn.getRichType()) {
            case TEXT_ITALIC:
                editor.italicSelect(!richBtn.isSelected());
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case TEXT_FONT_4:
                // Tapping the size that is already selected goes back to the default size 4.
                // Otherwise the size is applied and every size button is cleared, so the toggle
                // below leaves only this one selected.
                if (richBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((int) this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).getExtParam());
                    this.resetTextFontRichBtn();
                }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case TEXT_FONT_3:
                if (richBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((int) this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_3).getExtParam());
                    this.resetTextFontRichBtn();
                }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case TEXT_FONT_2:
                if (richBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((int) this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_2).getExtParam());
                    this.resetTextFontRichBtn();
                }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            case TEXT_FONT_1:
                if (richBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((int) this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_1).getExtParam());
                    this.resetTextFontRichBtn();
                }
                richBtn.setSelected(!richBtn.isSelected());
                break;
            default:
                break;
        }

        switch (richBtn.getRichType()) {
            case TEXT_COLOR_VALUE:
                // A color can only be turned on: picking one clears all color buttons and selects
                // it, and tapping the selected color does nothing.
                if (!richBtn.isSelected()) {
                    editor.setTextColor((String) richBtn.getExtParam());
                    this.resetTextColorRichBtn();
                    richBtn.setSelected(!richBtn.isSelected());
                }
                break;
        }
    }

    private void modifyPannelState(EditorRichButton richBtn){
        //当二级工具栏显示时相互选择改变状态
        if((ll_pannel_second.getVisibility()==View.VISIBLE)){
            if(richBtn.getRichType()==EditorRichButton.RichType.TEXT_FONT){
                //当点了字体选项，取消字体颜色的选择状态
                this.findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
            }else if(richBtn.getRichType()==EditorRichButton.RichType.TEXT_COLOR){
                //当点了字体颜色选项，取消字体选项的选择状态
                this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
            }else {
                //当点击一级菜单选项时，所有选项都取消选择状态，并隐藏二级菜单
                if(richBtn.isFirstLevel()){
                  this.findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
                  this.findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
                  ll_pannel_second.setVisibility(View.GONE);
                }
            }
        }
    }


    /***
     * 初始化二级工具栏
     */
    private void initSecPannel(List<EditorRichButton> secListBtn, int width){
        // Width is in pixels or MATCH_PARENT. The panel is re-inflated with the given list each
        // time, so font and color share one view.
        ViewGroup.LayoutParams params = ll_pannel_second.getLayoutParams();
        params.width = width;
        ll_pannel_second.setLayoutParams(params);
        ll_pannel_second.inflateData(secListBtn);
        ll_pannel_second.setClickListener(this);

    }


    private void resetTextColorRichBtn() {
            for(EditorRichButton richbtn:textColorSecList){
                richbtn.setSelected(false);
              }
    }

    private void resetTextFontRichBtn() {
        for (EditorRichButton richBtn : textFontSecList) {
            // Italic keeps its state while size buttons are reset.
            if(richBtn.getRichType()==EditorRichButton.RichType.TEXT_ITALIC){
                continue;/*斜体不取消选中状态*/
            }
            richBtn.setSelected(false);
        }
    }

    private void startImagePicker() {
        ImagePicker.with(getActivity())  //设置宿主
                .setTotalCount(9, "一次最多选择9张图片")//设置图片上传总数量提示
                .setPostCallback((darkModeSwitch, type, bitmap, imgPath, pathList) -> {
                    String imgAllPath ="";
                    switch (type) {
                        case 1:
                            if(!StringUtils.isNullOrZero(pathList)){
                                String imgId = "";
                                for (int i = 0; i < pathList.size(); i++) {
                                    String pathname = pathList.get(i);
                                    // Ids join the time and the index, e.g. time T gives "imgT0",
                                    // "imgT1". Only the last id is passed on to the editor.
                                    imgId = "img"+System.currentTimeMillis() + i;
                                    // This tag layout matches the pattern in findImage, which is
                                    // how publishing later finds these local paths to upload.
                                    imgAllPath +="<img src=\"" + pathname + "\" class=\"ueditor_img\" alt=\"\" id=\""+imgId+"\">";
                                }
                                if(darkModeSwitch){
                                    editor.insertImgListDarkModeSwitch(imgAllPath, imgId);
                                } else{
                                    editor.insertImgList(imgAllPath, imgId);
                                }
                            }
                            break;
                        case 2:
                            if(!StringUtils.isEmpty(imgPath)){
                                editor.focusEditor();
                                editor.insertImage(imgPath, "", "img" + System.currentTimeMillis());
                            }
                            break;
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        // The radio buttons are wired to this listener too, but only the date button's id does
        // anything here.
        if (v.getId() == R.id.ibtn_club_fragment_vote_pickdate) {
            mDatePicker.show(mDate);
            endtime = mDate;
            hideKeyboard(et_title);//选择截止日期时隐藏键盘
        }
    }

    /**
     * 初始化日期选择器
     */
    private void initPicker() {
        // The picker allows dates from now up to MAX_DATE.
        mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mDate = mTime.split(" ")[0];
        mDatePicker = new CustomDatePicker(getContext(), "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker result is cut to its date part, e.g. "2025-03-04 10:30" shows as
                // "2025-03-04".
                dateview.setText(time.split(" ")[0]);
            }
        }, mTime, MAX_DATE);
        mDatePicker.showSpecificTime(false);
        mDatePicker.setIsLoop(false);
        mDatePicker.setDayIsLoop(false);
        mDatePicker.setMonIsLoop(false);
    }

    public void initListener(View v) {
        v.findViewById(R.id.ibtn_club_fragment_vote_pickdate).setOnClickListener(this);
        v.findViewById(R.id.rbtn_club_fragment_vote_single).setOnClickListener(this);
        v.findViewById(R.id.rbtn_club_fragment_vote_multiple).setOnClickListener(this);
    }

    public void uploadFiles(final String content, final int pid, final int fid, final int parentfid, final int ptid
            , final int tid, final String posttoken, List<String> imgpath) {
        List<String> upArr = new ArrayList<>();
        // Only paths still present in the content are uploaded, so images deleted after they were
        // found are skipped.
        for (int i = 0; i < imgpath.size(); i++) {
            if (content.contains(imgpath.get(i))) {//发帖时，添加了图片就上传
                upArr.add(imgpath.get(i));
            }
        }
        ArrayList<UploadImageBean> sds = new ArrayList<>();
        for (int i = 0; i < upArr.size(); i++) {
            final UploadImageBean bean = new UploadImageBean(upArr.get(i), "",true, fid, posttoken);
            UploadImgExif exif = new UploadImgExif(bean.getPathname());
            // EXIF JSON is attached only when the image file yields EXIF data.
            boolean hasExif = exif.inflateExifInfo();
            if(hasExif){
                bean.setExif(gson.toJson(exif));//这是每一张图片的exif
            }
            sds.add(bean);
        }
        //web服务器上传
        UploadImgUtil.uploadImageList2(getBaseActivity(), sds,1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String error) {
                toastL(error);
            }

            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> bean) {
                // The callback may arrive after the screen has gone away; in that case only a
                // debug log is written and nothing is posted.
                if (null != getActivity() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    replacePath(upArr, bean);
                    // The first uploaded image's URL is sent along with the post.
                    String jsonW = bean.get(0).getUrlPath();
                    Vote v = vote;
                    for (Vote.Item item : v.getItemList()) {
                        if (item.isPlaceHolder()) {
                            v.getItemList().remove(item);
                            break;
                        }
                    }
                    final List<String> voteItemTextList = new ArrayList<>();
                    for (Vote.Item item : v.getItemList()) {
                        voteItemTextList.add(item.getText());
                    }
                    handleProgressDialog(true, "正在生成帖子...");
                    // Deadline is taken from the date view when the upload finishes, not when
                    // publishing started.
                    Date date = DateUtil.transToDate(dateview.getText().toString());
                    final String deadline = gsSimpleDateFormat.format(date);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            progressHandler.post(runnableUi);
                            mVotePostPresenter.getVoteData(pid, fid, parentfid, ptid, tid, mTitleCheck, mContent, jsonW, "imgcode", posttoken, votetype, deadline, voteItemTextList);
                        }
                    }, 1000);
                    return;
                }
                Log.d("VIEW_EMPTY", "VIEW_EMPTY");
            }
        });
    }

    /**
     * Pairs uploaded results with local paths by index, so the upload result list has to keep the
     * order of upArr. Each local path in mContent is replaced by its URL, e.g. "/sdcard/a.jpg"
     * becomes the URL returned for it.
     */
    final void replacePath(List<String> upArr, ArrayList<UploadImageBean> sds) {
        for (int i = 0; i < sds.size(); i++) {
            final String one = upArr.get(i);
            final String two = sds.get(i).getUrlPath();
            mContent = mContent.replace(one, two);
        }
    }

    /**
     * Each img element's outer HTML is offered to EmojiManager; when it returns a replacement,
     * that text is swapped into the original string and other markup is left alone.
     */
    private String replaceEmojiPath(String html) {
        Document doc = Jsoup.parse(html);
        Elements img = doc.getElementsByTag("img");
        if (img.size() > 0) {
            Iterator<Element> iterator = img.iterator();
            while (iterator.hasNext()) {
                Element next = iterator.next();
                if (next == null) {
                    continue;
                }
                String oldElement = next.outerHtml();
                String newElement = EmojiManager.getInstance().emojiMatchingPlaceHolder(oldElement);
                if (newElement != null) {
                    html = html.replace(oldElement, newElement);
                }
            }
        }
        return html;
    }

    private String reMoveEmoji(String html) {
        return EmojiManager.getInstance().reMoveEmojiPlaceHolder(html);
    }

    /**
     * Replaces any existing filters on the field with a single length filter that shows a toast
     * when input goes past the limit.
     */
    public  void textLimit(final EditText et_edit, final int limitLength) {
        et_edit.setFilters(new InputFilter[]{new LimitLengthFilter(limitLength, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(getActivity(), "输入字数已达" + limitLength + "个上限", Toast.LENGTH_SHORT);
            }
        })});
    }

    /**
     * Parses the HTML with Jsoup and reports whether any img element exists.
     */
    private boolean hasImg(String curContent){
        Document doc = Jsoup.parse(curContent);
        Elements img = doc.getElementsByTag("img");
        boolean flag = false;
        if(img.size()>0){
            flag = true;
        }
        return flag;
    }

 /*计算图片数量*/
    private int hasImgNum(String curContent){
        int imgNum = 0;
        Document doc = Jsoup.parse(curContent);
        Elements img = doc.getElementsByTag("img");
        if(img.size()>0){
            imgNum = img.size();
        }
        return imgNum;
    }




    //返回内容中的所有图片路径
    private List<String> findImage(String content) {
        List<String> zt = new ArrayList<>();
        String regexImg = "<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">";
        Pattern p = Pattern.compile(regexImg);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String two = m.group();
            if (!two.contains("\"http://") && !two.contains("\"https://")) {
                String path = findPath(two);
                zt.add(path);
            }
        }
        return zt;
    }

    private String findPath(String img) {
        String zt = "";
        String regexPath = "src=\".*?\"";
        Pattern p = Pattern.compile(regexPath);
        Matcher m = p.matcher(img);
        while (m.find()) {
            String two = m.group();
            // Cuts the 5-character 'src="' prefix and the closing quote. With more than one match
            // the last one wins, and with none the result is "".
            zt = two.substring(5, two.length() - 1);
        }
        return zt;
    }

    public static String stripHt(String strHtml) {
        // First pass drops every tag, e.g. "<p>ab</p>" becomes "ab". The second pass applies the
        // alternation to remove tab and carriage-return characters and the other listed forms.
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");//剔出<html>的标签
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符、回车等
        return txtcontent;
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(getActivity(), "盖乐世社区:APP:发帖:投票发帖", null);
    }

    private void hideInput() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly; focus is then
            // cleared as well.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        cleanFocus();
    }

    private void cleanFocus() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    private void hideKeyboard(View v) {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the window token of the view given, while the null check is on the
                // fragment's root view.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    private void showKeyboard() {
        // Focuses the editor first so the current focus, and the view asked for the keyboard, is
        // normally the editor.
        if (editor != null) {
            editor.focusEditor();
        }
        hideEmojiLayout();
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the option rows and rebuilds any open second toolbar, since its font-size width
        // depends on the new screen width.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if((ll_pannel_second.getVisibility()==View.VISIBLE)&& lpSecondType == 0){
            initSecPannel(textFontSecList,ScreenUtil.getScreenWidth(getActivity())/2);
        }
        if((ll_pannel_second.getVisibility()==View.VISIBLE) && lpSecondType == 1){
            initSecPannel(textColorSecList,ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references and tears down the WebView: detach it, stop loading, turn off
        // JavaScript, clear history and child views, then destroy it. Last, the Messenger
        // registration made in initView is removed.
        if(null != runnableUi){
            runnableUi = null;
        }
        if(null != adapter){
            adapter = null;
        }
        if(null != l_editor && null != editor){
            l_editor.removeView(editor);
            editor.stopLoading();
            editor.getSettings().setJavaScriptEnabled(false);
            editor.clearHistory();
            editor.removeAllViews();
            editor.destroy();
        }
        Messenger.getDefault().unregister(this);
    }

    private RectF viewScreenLocation(View view) {
        // Example: a view at screen (0, 300) sized 1080x600 gives RectF(0, 300, 1080, 900), which
        // the touch handler uses for its hit test.
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        if (editor != null) {
            // Content, picked date, the whole Vote (placeholder included), editor scroll and
            // draftID are saved so recreation restores the form as it was.
            outState.putSerializable("RICH_CONTENT", (Serializable) mClist);
        }
        outState.putString("DATE_SELECTED", dateview.getText().toString());
        outState.putSerializable("VOTE_ITEM", vote);
        outState.putInt("CurrentRich_y", currentRich_y);
        outState.putLong("draftID", draftID);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mClist = (List<String>) savedInstanceState.getSerializable("RICH_CONTENT");
            // mClist is empty when no edit was accepted, and mContent then keeps its current
            // value.
            if (!mClist.isEmpty()) {
                mContent = mClist.get(0);
            }
            editor.setHtml(mContent);
            if (mContent != null && mContent.length() > 0) {
                mContentHint.setVisibility(View.GONE);
            } else {
                mContentHint.setVisibility(View.VISIBLE);
            }
            dateview.setText(savedInstanceState.getString("DATE_SELECTED"));
            vote = (Vote) savedInstanceState.getSerializable("VOTE_ITEM");
            // The restored Vote replaces the field, so the adapter is pointed at the new item
            // list.
            adapter.setDataList(vote.getItemList(), true);
            currentRich_y = savedInstanceState.getInt("CurrentRich_y");
            // Scrolling waits 500 ms so the WebView has laid out the restored HTML first.
            editor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editor.scrollTo(0, currentRich_y);
                }
            }, 500);
        }
        draftID = savedInstanceState!=null? savedInstanceState.getLong("draftID") : draftID;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment shows again, focus and the keyboard go back to whichever of the title
        // or the editor last had focus.
        if(!hidden){
            if(et_title == null || editor == null){
                return;
            }
            if(publishVoteFocusPosition == VOTE_TITLE_FOCUS ){
                et_title.requestFocus();
                showSoftInput(et_title);
            }else if(publishVoteFocusPosition == VOTE_CONTENT_FOCUS){
                editor.requestFocus();
                showSoftInput(editor);
            }
        }
    }

    private int publishVoteFocusPosition = VOTE_TITLE_FOCUS;

    /**
     * Returns false only when the title, the content (ignoring one leading "<br>"), the local
     * images and the non-empty options are all empty. With hasCheck, emoji tags in mContent are
     * also turned into placeholders.
     */
    public boolean canSubmitDraft(boolean hasCheck) {
        mTitleCheck = et_title.getText().toString();
        String curContent = mContent.replaceFirst("<br>", "");
        List<String> upArr = findImage(mContent);//内容中原本的图片
        List<String> voteItemTextList = new ArrayList<>();
        for (Vote.Item item : vote.getItemList()) {
            if ( !TextUtils.isEmpty(item.getText()) && !item.isPlaceHolder() ) {
                voteItemTextList.add(item.getText());
            }
        }
        if(mTitleCheck.length()<=0 && curContent.length()<=0 && upArr.isEmpty() && voteItemTextList.isEmpty()){
            return false;
        }
        if(hasCheck){
            mContent = replaceEmojiPath(mContent);
        }
        return true;
    }


    @Override
    public void showVoteDraftResult(ResponseData data) {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        }, 0);
        boolean status = data.getStatus();
        // Success removes the local draft and always appends a placeholder, since
        // submitVotePostDraft took it out, then tells the host activity. Failure restores it only
        // when an error text came back.
        if (status) {
            toastS("保存成功");
            deleteLocalDraft();
            Vote.Item placeHolder = new Vote.Item();
            placeHolder.setPlaceHolder(true);
            vote.getItemList().add(placeHolder);
            adapter.notifyDataSetChanged();
            ((PostMainActivity3) getActivity()).onSaveDraftSuccess();
        } else {
            if (!TextUtils.isEmpty(data.getError())) {
                Toast.makeText(getActivity(), data.getError(), Toast.LENGTH_SHORT).show();
                int size = vote.getItemList().size();
                Vote.Item placeHolder = new Vote.Item();
                placeHolder.setPlaceHolder(true);
                vote.getItemList().add(size, placeHolder);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交草稿
     */
    public void submitVotePostDraft(final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken, final String forumType) {
        List<String> sds = findImage(mContent);
        // No field checks are made here, since drafts may be incomplete; a missing date becomes an
        // empty deadline.
        if (editor.hasContent()) {
            editor.getHtml(new ExportHtmlListener() {
                @Override
                public void exportHtmlSuccess(String content, String firstImgUrl) {
                    mContent = content;

                }
                @Override
                public void exportHtmlFailed(int i, Throwable throwable) {

                }
            });
        }
        if (mSingleType.isChecked()) {
            votetype = 1;
        }
        if (mMultipleType.isChecked()) {
            votetype = 2;
        }
        final String deadline;
        if (!TextUtils.isEmpty(dateview.getText().toString())) {
            Date date = DateUtil.transToDate(dateview.getText().toString());
            deadline = gsSimpleDateFormat.format(date);
        } else {
            deadline = "";
        }
        Vote v = vote;
        // Placeholder removal works as in publishVote, with break for the same reason;
        // showVoteDraftResult or the upload failure adds it back.
        for (Vote.Item item : v.getItemList()) {
            if (item.isPlaceHolder()) {
                v.getItemList().remove(item);
                break;
            }
        }
        final List<String> voteItemTextList = new ArrayList<>();
        for (Vote.Item item : v.getItemList()) {
            voteItemTextList.add(item.getText());
        }

        boolean noLocalImages = sds.size() > 0 ? false : true;
        if (noLocalImages) {
            handleProgressDialog(true, "正在保存草稿...");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // Called from the Timer thread after one second, as on the publish path.
                    mVotePostPresenter.submitVotePostDraft(pid, fid, parentfid, ptid, tid, mTitleCheck, mContent, posttoken, votetype, deadline, voteItemTextList, forumType);
                }
            }, 1000);
        } else {
            uploadFilesForDraft(mContent, pid, fid, parentfid, ptid, tid, posttoken, sds, deadline, voteItemTextList, forumType);
        }
    }

    public void uploadFilesForDraft(final String content, final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken, List<String> imgpath, final String deadline, final List<String> voteItemTextList, final String forumType) {
        List<String> upArr = new ArrayList<>();
        for (int i = 0; i < imgpath.size(); i++) {
            if (content.contains(imgpath.get(i))) {//保存草稿时，添加了图片就上传
                upArr.add(imgpath.get(i));
            }
        }
        ArrayList<UploadImageBean> sds = new ArrayList<>();
        for (int i = 0; i < upArr.size(); i++) {
            final UploadImageBean bean = new UploadImageBean(upArr.get(i), "",true, fid, posttoken);
            UploadImgExif exif = new UploadImgExif(bean.getPathname());
            boolean hasExif = exif.inflateExifInfo();
            if(hasExif){
                bean.setExif(gson.toJson(exif));//这是每一张图片的exif
            }
            sds.add(bean);
        }
        //web服务器上传
        UploadImgUtil.uploadImageList2(getBaseActivity(), sds, 1,new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String error) {
                toastL(error);
                // Upload failure restores the placeholder, because submitVotePostDraft already
                // removed it.
                if (vote.getItemList().size() < 10) {
                    addPlaceHolder(vote.getItemList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> bean) {
                if (null != getActivity() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    replacePath(upArr, bean);
                    handleProgressDialog(true, "正在保存草稿...");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            mVotePostPresenter.submitVotePostDraft(pid, fid, parentfid, ptid, tid, mTitleCheck, mContent, posttoken, votetype, deadline, voteItemTextList, forumType);
                        }
                    }, 1000);
                    return;
                }
                Log.d("VIEW_EMPTY", "VIEW_EMPTY");
            }
        });
    }

    /**
     * Writes the form as JSON into local draft storage: the first save inserts a row and keeps its
     * id, and later saves update that row. Nothing is written when canSubmitDraft finds the form
     * empty.
     */
    public void saveDraftLocal(int pid,int fid,int parentfid,int ptid,int tid,String posttoken,String forumType){
        Log.e("PostFragment1","saveDraftLocal");
        if(!canSubmitDraft(false)){
            return;
        }
        if (mSingleType.isChecked()) {
            votetype = 1;
        }
        if (mMultipleType.isChecked()) {
            votetype = 2;
        }
        final String deadline;
        if (dateview.getText() != null && !TextUtils.isEmpty(dateview.getText().toString())) {
            Date date = DateUtil.transToDate(dateview.getText().toString());
            deadline = gsSimpleDateFormat.format(date);
        } else {
            deadline = "";
        }
        List<String> voteItems = new ArrayList<>();
        for (Vote.Item item : vote.getItemList()) {
            // Empty option texts are kept, so the draft keeps the user's row count; only the
            // placeholder is skipped.
            if (!item.isPlaceHolder()) {
                voteItems.add(item.getText());
            }
        }
        VotePostDraftRequestBean bean = new VotePostDraftRequestBean(fid,parentfid,ptid,tid,et_title.getText().toString(),mContent,posttoken,votetype,deadline,voteItems,forumType);
        if(draftID == 0){
            PostDraftUtil.Companion.getInstance()
                    .saveDraft(DraftType.Vote.getType(), new Gson().toJson(bean))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull Long aLong) {
                            Log.e("PostFragment1","insert Success");

                            // draftID is only set when the asynchronous insert succeeds, so a save
                            // before that completes still sees 0 and inserts again.
                            draftID = aLong;
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
        } else {
            Log.e("PostFragment1","update Success");

            PostDraftUtil.Companion.getInstance().updateDraft(draftID, new Gson().toJson(bean));
        }

    }

    public void restoreDraft(PostDraftDetailBean bean){
        et_title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        et_title.setSelection(et_title.getText().toString().length());
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Stored content is URL-decoded before it is shown in the editor and kept in mContent
            // and mClist.
            mContent = URLDecoder.decode("" + bean.getContent());
            if (mContent.replaceFirst("<br>", "").length() > 0) {
                mContentHint.setVisibility(View.GONE);
                editor.setHtml(mContent);
                mClist.clear();
                mClist.add(mContent);
            } else {
                mContentHint.setVisibility(View.VISIBLE);
            }
        }
        if(bean.getOptionList() != null && !bean.getOptionList().isEmpty()){
            // Saved options replace the current rows, and a placeholder is added when there are
            // fewer than 10, matching the add-row rule in itemClick.
            vote.getItemList().clear();
            for (int i = 0; i < bean.getOptionList().size(); ++i) {
                Vote.Item item =  new Vote.Item();
                item.setText(bean.getOptionList().get(i));
                vote.getItemList().add(item);
            }
            if(vote.getItemList().size() < 10){
                Vote.Item item =  new Vote.Item();
                item.setPlaceHolder(true);
                vote.getItemList().add(item);
            }
            adapter.notifyDataSetChanged();
        }
        // Type 1 restores single choice; any other value restores multiple choice.
        if(bean.getType() == 1){
            mSingleType.setChecked(true);
            mMultipleType.setChecked(false);
            vote.setVoteType(VoteType.SINGLE_VOTE);
        }else{
            mSingleType.setChecked(false);
            mMultipleType.setChecked(true);
            vote.setVoteType(VoteType.MUTIL_VOTE);
        }
        if(!TextUtils.isEmpty(bean.getEndTime())){
            dateview.setText(""+bean.getEndTime());
        }
    }

    public void deleteLocalDraft() {
        // draftID 0 means no local row exists, so there is nothing to delete.
        if (draftID != 0) {
            PostDraftUtil.Companion.getInstance().deleteDraft(draftID);
        }
    }

    /**
     * Maps the screen width in pixels to an editor height in dp, e.g. 720 gives 200 and 1440 gives
     * 280.
     */
    private int editorMatchScreen(int screenWidth) {
        if(screenWidth<=240){
            return 100;
        }else if(screenWidth<=1080){
            return 200;
        }else {
            return 280;
        }
    }




}
