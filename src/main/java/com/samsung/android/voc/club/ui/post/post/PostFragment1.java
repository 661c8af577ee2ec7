/*
 * Runs the compose screen for a normal forum post. The screen has a title EditText and a
 * WebView-based RichEditor that is added to the layout at runtime. Around them sit a toolbar, a
 * second-level font or colour panel, an emoji grid and a link/video insert dialog. The editor's
 * text-change callback keeps the accepted HTML in mContent, and publishing, server drafts and
 * local drafts all read and rewrite that one field. Publishing and server drafts first look for
 * local image paths in the content. With none, the request is sent after a one-second timer;
 * otherwise the images are uploaded first, their paths are swapped for the returned URLs, and then
 * the request is sent. The presenter reports back through the IView callbacks, which close the
 * progress dialog and, on success, clean up the local draft. getPresenter must run before
 * initView, and initView must run before the other methods, because they read the presenter, views
 * and button lists set there.
 */
package com.samsung.android.voc.club.ui.post.post;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.bean.post.PostDraftRequestBean;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.ui.post.DraftType;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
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
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class PostFragment1 extends BaseFragment<PostFragmentPresenter> implements PostFragmentContract.IView, RichPannelView.PannelBtnClickListener {

    /**
     * Second-level panel that shows either the font buttons or the colour buttons; lpSecondType
     * records which one it was last filled with.
     */
    RichPannelView ll_pannel_second;
    EditText et_title;
    RichPannelView ll_pannel;
    EmojiLayout rl_emoji;
    /**
     * Created in initView; stays null if the fragment view was never built, and is destroyed but
     * not cleared in onDestroyView.
     */
    RichEditor postEditor = null;
    /**
     * Latest editor HTML accepted by the text-change listener. checkeLength, canSubmitDraft(true)
     * and replacePath rewrite it in place, so after a publish attempt it may hold emoji
     * placeholders and uploaded URLs instead of the editor's own HTML.
     */
    String mContent = "";
    /**
     * Holds at most one element, the same HTML as mContent, so that it can be stored in the
     * saved-state Bundle as a Serializable list.
     */
    List<String> mCList = new ArrayList<>();
    /**
     * Scratch copy of the title. checkEmpty stores it trimmed, while checkeLength and
     * canSubmitDraft store it untrimmed.
     */
    String mTitleCheck = "";
    private ProgressDialog mPostProgressDialog = null;
    /**
     * Last vertical scroll offset of the editor, from the scroll listener. It is saved with the
     * instance state and used to scroll back after restore.
     */
    int currentRich_y;
    /*发帖限制*/
    private static final int POST_TITLE_FOCUS = 0;//主题标题
    private static final int POST_CONTENT_FOCUS = 1;/*发帖内容*/
    /**
     * Enforced twice: as an input filter on the title (textLimit) and again in checkeLength before
     * publishing.
     */
    private static final int TITLE_LENGTH = 28;
    /**
     * Limit on the length of the HTML string, tags included, not on visible characters.
     */
    private static final int CONTENT_LENGTH = 10000;
    /*二级面板类型：0为字体，1为颜色*/
    int lpSecondType;

    /**
     * Dialog wrapper for entering a link or video URL; built in initInsertLayout and shown from
     * the INSERT_VIDEO button.
     */
    private InsertLayout insertPostLayout;

    /**
     * Reduces HTML to bare text for the minimum-length check. Tags are removed, &nbsp; and normal
     * spaces are removed entirely, then the result is trimmed. Example: "<p>hello world</p>" gives
     * "helloworld", 10 characters.
     */
    public static String stripHt(String strHtml) {
        // Deletes everything from '<' to the next '>', so all tags go before the later steps run.
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");
        // Because the tags are already gone, only the tab and carriage-return branches of this
        // alternation can still match; bare newlines stay unless trim removes them at the ends.
        String txtcontent2 = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        // &nbsp; is first turned into a space and then removed along with every normal space on
        // the next line.
        txtcontent2 = txtcontent2.replaceAll("&nbsp;", " ");
        txtcontent2 = txtcontent2.replaceAll(" ", "");
        txtcontent2 = txtcontent2.trim();
        return txtcontent2;
    }


    /**
     * Set in getPresenter; initRichBtn and initEmojiLayout read their data from it, so
     * getPresenter must have run before initView.
     */
    PostFragmentPresenter mNormalPostPresenter;
    /**
     * Toolbar buttons. This list and the two below are the only places findRichBtnByType and
     * resetAllRichBtn search.
     */
    private List<EditorRichButton> richBtnList;
    private List<EditorRichButton> textFontSecList;
    private List<EditorRichButton> textColorSecList;

    Gson gson;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_post1;
    }

    @Override
    protected PostFragmentPresenter getPresenter() {
        // The presenter gets this fragment as its view and is registered with the base class
        // through addToPresenters.
        mNormalPostPresenter = new PostFragmentPresenter(getActivity(), this);
        addToPresenters(mNormalPostPresenter);
        return mNormalPostPresenter;
    }

    /**
     * Container for the editor and the hint label laid over it.
     */
    private RelativeLayout l_editor;

    /**
     * Placeholder label over the editor. It is hidden whenever the content minus its first "<br>"
     * is non-empty.
     */
    private TextView contentHint;

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Only fields marked @Expose are serialized by this instance.
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation() //不导出实体中没有用@Expose注解的属性
                .create();
        progressHandler = new Handler();
        et_title = (EditText) view.findViewById(R.id.et_post_title);
        // The title starts with focus and the keyboard open, matching the default
        // publishPostFocusPosition of POST_TITLE_FOCUS.
        et_title.requestFocus();
        ScreenUtil.showKeyboard(et_title, et_title.getContext());
        //初始化editor
        try {
            // Any exception while building the WebView editor or wiring its listeners lands in the
            // catch block, which finishes the activity instead of leaving a half-built screen.
            l_editor = (RelativeLayout) view.findViewById(R.id.l_editor);
            // The editor is added before the hint label, so in the RelativeLayout the label is
            // drawn on top of it.
            postEditor = new RichEditor(this.getActivity());
            postEditor.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            l_editor.addView(postEditor);

            contentHint = new TextView(this.getActivity());
            contentHint.setText(getResources().getString(R.string.club_hint_input_article_content));
            contentHint.setBackground(null);
            contentHint.setTextSize(13);
            contentHint.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            contentHint.setTextColor(getResources().getColor(R.color.club_text_black));
            contentHint.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            l_editor.addView(contentHint);

            //初始化二级面板
            ll_pannel_second = (RichPannelView) view.findViewById(R.id.ll_pannel_second);
            //初始化工具栏
            ll_pannel = (RichPannelView) view.findViewById(R.id.ll_pannel);
            // The toolbar starts hidden; editor focus, a tap on the container or a tap inside the
            // editor makes it visible.
            ll_pannel.setVisibility(View.GONE);
            //初始化表情控件
            rl_emoji = (EmojiLayout) view.findViewById(R.id.rl_emoji);

            // A single dialog instance is reused for every "publishing", "generating" and "saving
            // draft" message through handleProgressDialog.
            mPostProgressDialog = new ProgressDialog(getBaseActivity());
            // Must run before initEditor and initPannel: setDefaultFontSize and inflateData read
            // the button lists loaded here.
            initRichBtn();
            //初始化编辑框
            initEditor();
            //初始化表情框
            initEmojiLayout();
            //初始化编辑框左边按钮
            initPannel();
            initInsertLayout();
            // The keyboard's Next action on the title moves focus into the editor; returning true
            // consumes every action, not only Next.
            et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        postEditor.focusEditor();
                    }
                    return true;
                }
            });

            // Replaces any input filters on the title with a length filter of TITLE_LENGTH that
            // shows a toast when the limit is exceeded.
            textLimit(et_title, TITLE_LENGTH);

            postEditor.setOnTextChangeListener(new EditorListener.OnTextChangeListener() {

                @Override
                public void onTextChange(String text) {
                    // Empty HTML is written back as "<br>" so the editor always holds at least one
                    // line break, which the hint check below strips off.
                    if (StringUtil.isEmpty(text)) {
                        postEditor.setHtml("<br>");
                        text = "<br>";
                    }
                    // Each img tag lowers the limit by 17 characters; for example, content with
                    // two images is limited to 10000 - 2*17 = 9966 characters.
                    int replenish = CONTENT_LENGTH;
                    if (hasImg(text)) {
                        int num = 17 * hasImgNum(text);
                        replenish = replenish - num;
                    }

                    //限制输入内容
                    if (text.length() > replenish) {
                        // The toast and the closing of the keyboard and emoji grid happen only
                        // while the activity is not finishing; the truncation below happens either
                        // way.
                        if (!getActivity().isFinishing()) {
                            toastS("输入字数已达10000字上限");
                            hideEmojiLayout();
                            hideKeyboard(et_title);
                        }
                        postEditor.setInputEnabled(false);
                        postEditor.setInputEnabled(true);
                        //截断到上限
                        text = text.substring(0, replenish);
                        postEditor.setHtml(text);
                        text.length();
                    } else {
                        // Only text within the limit is stored; in the truncating branch mContent
                        // and mCList keep their previous value during this call.
                        mCList.clear();
                        mContent = text;
                        mCList.add(text);
                    }

                    // Example: "<br>" becomes "" and shows the hint, while "<br>a" leaves "a" and
                    // hides it.
                    String temp = text.replaceFirst("<br>", "");
                    if (temp.length() > 0) {
                        contentHint.setVisibility(View.GONE);
                    } else {
                        contentHint.setVisibility(View.VISIBLE);
                    }
                }
            });


            // Overview mode with a wide viewport lets the page be laid out at the WebView's full
            // width.
            WebSettings webSettings = postEditor.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            postEditor.getSettings().setUseWideViewPort(true);
            //按系统深色模式设置webview的深色渲染
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Night mode is read from the current configuration's uiMode bits, not from an app
                // setting.
                boolean isNight = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                // API 33 and later use algorithmic darkening; API 29 to 32 use the older
                // force-dark setting; below 29 nothing is changed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    postEditor.getSettings().setAlgorithmicDarkeningAllowed(isNight);
                } else {
                    //开启web内容样式强制深色模式
                    postEditor.getSettings().setForceDark(isNight ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
                }
            }
            // Transparent so that the container's background shows through the WebView.
            postEditor.setBackgroundColor(Color.TRANSPARENT);

            // A tap on the empty container area also shows the toolbar and focuses the editor with
            // the keyboard.
            l_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_pannel.setVisibility(View.VISIBLE);
                    showKeyboard();
                }
            });

            // Remembers that the content had focus, so onHiddenChanged returns focus there.
            postEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ll_pannel.setVisibility(View.VISIBLE);
                        publishPostFocusPosition = POST_CONTENT_FOCUS;
                    }
                }
            });

            postEditor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event is handled; raw screen coordinates are compared
                    // with the editor's on-screen rectangle from viewScreenLocation.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        RectF rectF = viewScreenLocation(v);
                        if (rectF.contains(x, y)) {
                            postEditor.focusEditor();
                            postEditor.clickEditor();
                            hideEmojiLayout();
                            ll_pannel.setVisibility(View.VISIBLE);
                        }
                    }
                    // Returning false leaves the touch to the WebView itself, so text selection
                    // and scrolling still work.
                    return false;
                }
            });

            postEditor.setOnScrollChangeListener(new RichEditor.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // t is the new vertical scroll offset; it is kept for onSaveInstanceState.
                    currentRich_y = t;
                }

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {

                }
            });

            postEditor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Closes the emoji grid; returning false lets the long press continue to its
                    // default handling.
                    hideEmojiLayout();
                    return false;
                }
            });

            UsabilityLogger.pageLog("SCM21");
        } catch (Exception e) {
            getActivity().finish();
            toastS("系统webview已被禁用！");
            e.printStackTrace();
        }


    }

    /* 是否有图片 */
    private boolean hasImg(String content) {
        // Jsoup parses the whole HTML and counts every img element, whatever its src or class.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        ArrayList<Element> imgList = doc.getElementsByTag("img");
        if (imgList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /* 图片数量 */
    private int hasImgNum(String content) {
        // Same parse as hasImg but returns the count; 0 when there are no img tags.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        ArrayList<Element> imgList = doc.getElementsByTag("img");
        if (imgList.size() > 0) {
            return imgList.size();
        } else {
            return 0;
        }

    }

    private void initRichBtn() {
        // The three lists come from the presenter and are shared with the panels, so selection
        // changes made here show up in the panels.
        richBtnList = mNormalPostPresenter.getRichBtnList();
        textFontSecList = mNormalPostPresenter.getFontSecList();
        textColorSecList = mNormalPostPresenter.getFontColorSecList();
    }


    private void initPannel() {
        // Fills the toolbar with the first-level buttons; clicks come back to onRichBtnClick.
        ll_pannel.inflateData(richBtnList);
        ll_pannel.setClickListener(this);
    }

    private void initInsertLayout() {
        insertPostLayout = new InsertLayout(getBaseActivity());
        insertPostLayout.setInsertListener(new InsertLayout.InsertListener() {
            @Override
            public void onInsert(InsertLayout.InsertType type, String str) {
                // The entered string is passed to both arguments of insertLink; for a video it is
                // passed with null as the second argument.
                switch (type) {
                    case LINK:
                        postEditor.insertLink(str, str);
                        break;
                    case VIDEO:
                        postEditor.insertVideo(str, null);
                        break;
                }
            }

            @Override
            public void onCancel(Dialog mDialog, EditText view) {
                // Cancel hides the keyboard of the dialog's field and dismisses the dialog only
                // when both references are non-null.
                if (view != null && mDialog != null) {
                    hideKeyboard(view);
                    mDialog.dismiss();
                }

            }
        });
        insertPostLayout.dialogIsShowListener(new InsertLayout.IsShowListener() {
            @Override
            public void show() {
            }

            @Override
            public void hide(EditText view) {
                // Hides the keyboard using the fragment root's window token 500 ms after the
                // dialog hides, then clears the activity's current focus.
                View focus = getView();
                if (focus != null) {
                    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(getActivity()
                            .INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        final InputMethodManager finalManager = manager;
                        final View finalFocus = focus;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalManager.hideSoftInputFromWindow(finalFocus.getWindowToken(), 0);
                                cleanFocus();
                            }
                        }, 500);
                    }
                }
            }
        });
    }



    private void initEditor() {
        // Needs the button lists, so initRichBtn must already have run; it selects TEXT_FONT_4 as
        // the starting size.
        setDefaultFontSize();

        float scale = getActivity().getResources().getDisplayMetrics().density;
        /* 编辑器字体及大小 */
        postEditor.setEditorFontSize(13);
        postEditor.setVerticalScrollBarEnabled(true);

        // When the title gains focus the emoji grid, toolbar and second panel close and every
        // toolbar button is deselected, because formatting applies only to the editor.
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_emoji.setVisibility(View.GONE);
                    ll_pannel.setVisibility(View.GONE);
                    ll_pannel_second.setVisibility(View.GONE);

                    hideEmojiLayout();
                    resetAllRichBtn();
                    publishPostFocusPosition = POST_TITLE_FOCUS;
                }
            }
        });

        et_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the title closes the emoji grid even when the title already has focus.
                hideEmojiLayout();
            }
        });

    }


    /**
     * Shows the "publishing" message. The Timer tasks post it through progressHandler because they
     * run on a background thread and the dialog has to be used on the main thread.
     */
    Runnable runnableUi;

    //构建Runnbale对象，在runnable中更新界面
    {
        // Instance initializer, so runnableUi exists from construction; onDestroyView sets it to
        // null again.
        runnableUi = new Runnable() {
            @Override
            public void run() {
                handleProgressDialog(true, "正在发布中...");
            }
        };
    }

    /**
     * Created in initView on the thread that builds the view, and used to hand dialog updates from
     * Timer threads back to that thread.
     */
    private Handler progressHandler = null;
    /**
     * Row id of the local draft; 0 means none has been stored yet. saveDraftLocal sets it,
     * deleteLocalDraft uses it, and it is kept in the saved state.
     */
    private long draftID = 0;

    public void publishPost(final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken) {
        EventApi.get().onPublishStart(AnalyticsData.create(getActivity(), "盖乐世社区:APP:发帖:普通发帖", null)
                .setPageTypebyPost());
        // Local image paths are collected before checkeLength swaps emoji images for placeholders,
        // so emoji tags never reach the upload list.
        List<String> list = findImage(mContent);
        // checkEmpty runs first and the && short-circuits, so checkeLength, and its rewrite of
        // mContent, runs only when the title is not blank.
        if (checkEmpty() && checkeLength()) {
            // hasImage is true exactly when no local image path was found, so the first branch
            // sends the post directly and the second uploads images first.
            boolean hasImage = list.size() > 0 ? false : true;

            UsabilityLogger.eventLog("SCM21", "ECMC4");
            if (hasImage) {
                handleProgressDialog(true, "正在生成帖子...");
                // The task runs once after 1000 ms on the Timer's own thread and cancels the Timer
                // so the thread ends; the title is read and the presenter is called from that
                // thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        progressHandler.post(runnableUi);
                        String mTitle = et_title.getText().toString().trim().replaceAll("\r|\n", "");
                        // With no uploaded images the cover argument is an empty string.
                        mNormalPostPresenter.getPostData(pid, fid, parentfid, ptid, tid, mTitle, mContent, "", "imgcode", posttoken);
                    }
                }, 1000);


            } else {
                uploadFiles(mContent, pid, fid, parentfid, ptid, tid, posttoken, list);
            }
        }
    }

    /**
     * Also stores the trimmed, newline-free title in mTitleCheck. The empty test uses that
     * trimmed title.
     */
    public boolean checkEmpty() {
        // Looks the title up again through getView(), so this must only be called while the
        // fragment has a view.
        EditText editTitle = (EditText) getView().findViewById(R.id.et_post_title);
        mTitleCheck = editTitle.getText().toString().trim().replaceAll("\r|\n", "");
        if (mTitleCheck.length() == 0) {
            Toast.makeText(getActivity(), "帖子标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the title as typed, without trimming, against TITLE_LENGTH, then rewrites mContent
     * with emoji placeholders. That rewrite stays in place even when the content check that
     * follows fails.
     */
    public boolean checkeLength() {
        EditText editTitle = (EditText) getView().findViewById(R.id.et_post_title);

        mTitleCheck = editTitle.getText().toString();

        if (mTitleCheck.length() > TITLE_LENGTH) {
            Toast.makeText(getActivity(), "抱歉，标题长度不可超过" + TITLE_LENGTH + "个字", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            //替换表情 mContent
            mContent = replaceEmojiPath(mContent);
            // Content must exceed 10 characters after stripHt: "<p>hello world</p>" gives
            // "helloworld", 10 characters, and is rejected, while one more letter passes.
            String temp = stripHt(mContent);
            if (temp.length() > 10) {

            } else {
                Toast.makeText(getActivity(), "抱歉，请输入" + 10 + "字以上的内容", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * @param showProcess 弹出/关闭 加载框 true/false
     */
    public void handleProgressDialog(final boolean showProcess, final String msg) {
        // Does nothing when the activity is gone, finishing or destroyed, or the dialog was never
        // created; this keeps a late callback from touching a dead window.
        if (getBaseActivity() != null&& !getBaseActivity().isFinishing() && mPostProgressDialog != null && !getBaseActivity().isDestroyed()) {
            if (!showProcess) {
                mPostProgressDialog.dismiss();
            } else {
                // The message is updated even while the dialog is already showing, so successive
                // steps reuse one dialog.
                mPostProgressDialog.setMessage(msg);
                if (!mPostProgressDialog.isShowing()) {
                    // Not cancelable, so the user cannot dismiss it while a request is still
                    // running.
                    mPostProgressDialog.setCancelable(false);
                    mPostProgressDialog.show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {//销毁前关闭仍在显示的dialog
        // Exceptions from dismiss are swallowed so that super.onDestroy() always runs.
        if (mPostProgressDialog != null && mPostProgressDialog.isShowing()) {
            try {
                mPostProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }


    private void initEmojiLayout() {
        // Emoji data comes from the presenter; only EMOJI clicks with a non-null emoji insert
        // anything.
        rl_emoji.setDataList(mNormalPostPresenter.getEmojiData());
        rl_emoji.setCallback(new EmojiLayout.Callback() {
            @Override
            public void onEmojiLayoutClick(EmojiLayout.ClickType type, ZoneEmoji emoji) {
                if (type == EmojiLayout.ClickType.EMOJI && emoji != null) {
                    // The id is built from the current time in milliseconds, so two inserts in the
                    // same millisecond get the same id.
                    String id = "img" + System.currentTimeMillis();
                    postEditor.insertEmoji(emoji, id);
                }
            }
        });
    }

    /**
     * Searches the toolbar, font and colour lists in that order and returns the first button of
     * the type. An unknown type gives a new, unattached button, so callers can call setSelected
     * without a null check, with no visible effect.
     */
    private EditorRichButton findRichBtnByType(EditorRichButton.RichType richType) {
        for (EditorRichButton button : richBtnList) {
            if (button.getRichType() == richType) {
                return button;
            }
        }

        for (EditorRichButton button : textFontSecList) {
            if (button.getRichType() == richType) {
                return button;
            }
        }

        for (EditorRichButton button : textColorSecList) {
            if (button.getRichType() == richType) {
                return button;
            }
        }

        return new EditorRichButton(getBaseActivity());
    }


    private void hideEmojiLayout() {
        // Only acts when the grid is visible, and then also clears the emoji toolbar button's
        // selection so the two stay in step.
        if (rl_emoji.getVisibility() == View.VISIBLE) {
            rl_emoji.setVisibility(View.GONE);
            findRichBtnByType(EditorRichButton.RichType.INSERT_EMOJI).setSelected(false);
        }
    }

    private void setDefaultFontSize() {
        // TEXT_FONT_4 is the default size; its extra parameter is cast to Integer and passed to
        // the editor.
        postEditor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).getExtParam());
        findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).setSelected(true);
    }


    /**
     * Clears the selection in all three lists; called when focus moves to the title.
     */
    private void resetAllRichBtn() {
        for (EditorRichButton button : richBtnList) {
            if (button.isSelected()) {
                button.setSelected(false);
            }
        }

        for (EditorRichButton button : textFontSecList) {
            if (button.isSelected()) {
                button.setSelected(false);
            }
        }

        for (EditorRichButton button : textColorSecList) {
            if (button.isSelected()) {
                button.setSelected(false);
            }
        }
    }


    @Override
    public void showPostResult(ResponseData<PostBean> objectResponseData) {
        // Reports publish success to analytics as soon as a response arrives, before the status is
        // checked.
        EventApi.get().onPublishSuccess(AnalyticsData.create(getBaseActivity(), "盖乐世社区:APP:发帖:普通发帖", null)
                .setPageTypebyPost());
        boolean status = objectResponseData.getStatus();
        // The dialog is cancelled in a runnable posted with 0 delay, so it closes on the next pass
        // of this thread's message loop.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPostProgressDialog != null) {
                    mPostProgressDialog.cancel();
                }
            }
        }, 0);
        // On success: a "REFRESH_LIST_DATA" local broadcast goes out, the local draft is deleted,
        // the activity finishes, and then the server message and credit message are toasted, each
        // only if present.
        if (status) {
            final Intent intent = new Intent("REFRESH_LIST_DATA");
            LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(intent);
            deleteLocalDraft();
            getBaseActivity().finish();
            if (objectResponseData.getData() != null && objectResponseData.getData().getMessage() != null) {
                Toast.makeText(getActivity(), objectResponseData.getData().getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (objectResponseData.getData() != null && objectResponseData.getData().getCredit() != null && objectResponseData.getData().getCredit().getMessage() != null) {
                Toast.makeText(getActivity(), objectResponseData.getData().getCredit().getMessage(), Toast.LENGTH_SHORT).show();
            }
            UsabilityLogger.eventLog("SCM21", "ECMC5");
        } else {
            // On a false status, the server's error text is toasted and the activity stays open so
            // the user can retry.
            Toast.makeText(getActivity(), objectResponseData.getError(), Toast.LENGTH_SHORT).show();
            UsabilityLogger.eventLog("SCM21", "ECMC6");
        }
    }


    @Override
    public void showErrorResult(String msg) {
        // Network or request failure: analytics, the usability log, closing the dialog and a toast
        // of the message, with the screen left open.
        EventApi.get().onPublishFailed(AnalyticsData.createByLoginFailed(getBaseActivity(), "盖乐世社区:APP:发帖:普通发帖", msg)
                .setPageTypebyPost());
        UsabilityLogger.eventLog("SCM21", "ECMC6");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPostProgressDialog != null) {
                    mPostProgressDialog.cancel();
                }
            }
        }, 0);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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
    public void showMsg(String msg) {

    }

    @Override
    public void onRichBtnClick(int position, EditorRichButton postEditorRichButton) {
        // Buttons with no type and PLACE_HOLDER buttons are ignored before any panel state
        // changes.
        if (postEditorRichButton.getRichType() == null || postEditorRichButton.getRichType() == EditorRichButton.RichType.PLACE_HOLDER) {
            return;
        }
        // Runs before the switches, so the second panel may already be closed and the font and
        // colour buttons deselected when the case below reads isSelected().
        modifyPannelState(postEditorRichButton);
        switch (postEditorRichButton.getRichType()) {
            // The font button toggles the second panel: opening it fills the panel with font
            // buttons at half the screen width; the selection flag is flipped afterwards.
            case TEXT_FONT:
                //打开二级面板前先调用软键盘
                showKeyboard();
                if (postEditorRichButton.isSelected()) {
                    ll_pannel_second.setVisibility(View.GONE);
                } else {
                    initSecPannel(textFontSecList, ScreenUtil.getScreenWidth(getActivity()) / 2);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                    lpSecondType = 0;
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            case TEXT_BOLD:
                showKeyboard();
                // The new bold state, the opposite of the current selection, is sent to the editor
                // before the button flips.
                postEditor.boldSelect(!postEditorRichButton.isSelected());
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            // Closes the emoji grid and the keyboard before opening the picker; results arrive in
            // startImagePicker's callback.
            case INSERT_IMG:
                hideEmojiLayout();
                hideSoftInput();
                startImagePicker();

                break;

            case INSERT_VIDEO:
                insertPostLayout.show(InsertLayout.InsertType.VIDEO);
                break;

            // Opening the emoji grid first hides the keyboard and shows the grid 80 ms later so
            // the two do not overlap on screen.
            case INSERT_EMOJI:
                if (postEditorRichButton.isSelected()) {
                    rl_emoji.setVisibility(View.GONE);
                } else {
                    //先收起键盘，再延时显示表情框
                    hideKeyboard(et_title);
                    et_title.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_emoji.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the colour panel spans the
            // full width.
            case TEXT_COLOR:
                //打开二级面板前先调用软键盘
                showKeyboard();
                if (postEditorRichButton.isSelected()) {
                    ll_pannel_second.setVisibility(View.GONE);
                } else {
                    initSecPannel(textColorSecList, -1);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                    lpSecondType = 1;
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            // This toggle shows or hides the keyboard through the title field, not through the
            // editor.
            case KEYBOARD:
                //关闭或者开键盘
                if (postEditorRichButton.isSelected()) {
                    ScreenUtil.hideKeyboard(et_title, getActivity());
                } else {
                    ScreenUtil.showKeyboard(et_title, getActivity());
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;
        }


        // Second-level buttons are handled here. Choosing a new size applies it and clears the
        // other size buttons; deselecting any size button falls back to the default size.
        switch (postEditorRichButton.getRichType()) {
            // Italic lives in the font panel but toggles on its own; resetTextFontRichBtn skips
            // it, so size changes never clear it.
            case TEXT_ITALIC:
                postEditor.italicSelect(!postEditorRichButton.isSelected());
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            // Deselecting TEXT_FONT_4 itself: setDefaultFontSize keeps it selected, then the flip
            // below clears it, leaving the default size with no size button lit. Deselecting sizes
            // 1 to 3 ends with TEXT_FONT_4 selected.
            case TEXT_FONT_4:
                if (postEditorRichButton.isSelected()) {
                    setDefaultFontSize();
                } else {
                    postEditor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).getExtParam());
                    resetTextFontRichBtn();
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;

            case TEXT_FONT_3:
                if (postEditorRichButton.isSelected()) {
                    setDefaultFontSize();
                } else {
                    postEditor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_3).getExtParam());
                    resetTextFontRichBtn();
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;
            case TEXT_FONT_2:
                if (postEditorRichButton.isSelected()) {
                    setDefaultFontSize();
                } else {
                    postEditor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_2).getExtParam());
                    resetTextFontRichBtn();
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;
            case TEXT_FONT_1:
                if (postEditorRichButton.isSelected()) {
                    setDefaultFontSize();
                } else {
                    postEditor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_1).getExtParam());
                    resetTextFontRichBtn();
                }
                postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                break;
        }


        switch (postEditorRichButton.getRichType()) {
            // Clicking the colour that is already selected does nothing; a new colour is applied
            // from its String parameter, and all colour buttons are cleared before this one is
            // selected.
            case TEXT_COLOR_VALUE:
                if (!postEditorRichButton.isSelected()) {
                    postEditor.setTextColor((String) postEditorRichButton.getExtParam());
                    resetTextColorRichBtn();
                    postEditorRichButton.setSelected(!postEditorRichButton.isSelected());
                }
                break;
        }
    }

    /**
     * Only acts while the second panel is open: switching between font and colour deselects the
     * other one. Any other first-level button closes the panel and deselects both.
     */
    private void modifyPannelState(EditorRichButton editorRichButton) {
        //确保在单字体or单颜色的时候不影响另外一方
        if (ll_pannel_second.getVisibility() != View.VISIBLE) {
            return;
        }
        if (editorRichButton.getRichType() == EditorRichButton.RichType.TEXT_FONT) {
            findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
        } else if (editorRichButton.getRichType() == EditorRichButton.RichType.TEXT_COLOR) {
            findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
        } else {
            if (editorRichButton.isFirstLevel()) {
                findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
                findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
                ll_pannel_second.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The panel is refilled and the click listener set again on every open, because the same view
     * alternates between the font and colour lists; width is in pixels or -1 for match-parent.
     */
    private void initSecPannel(List<EditorRichButton> list, int secPannelWidth) {
        ViewGroup.LayoutParams vl = ll_pannel_second.getLayoutParams();
        vl.width = secPannelWidth;
        ll_pannel_second.setLayoutParams(vl);
        ll_pannel_second.inflateData(list);
        ll_pannel_second.setClickListener(this);
    }

    /**
     * Clears every font-size button but leaves italic alone, since italic is a separate toggle in
     * the same list.
     */
    private void resetTextFontRichBtn() {
        for (EditorRichButton textFontSecBtn : textFontSecList) {
            if (textFontSecBtn.getRichType() == EditorRichButton.RichType.TEXT_ITALIC) {
                continue;
            }
            textFontSecBtn.setSelected(false);
        }
    }

    private void resetTextColorRichBtn() {
        for (EditorRichButton textColorSecBtn : textColorSecList) {
            textColorSecBtn.setSelected(false);
        }
    }

    /**
     * At most 9 images per pick. Album results (source 1) are inserted as one batch of img tags; a
     * camera result (source 2) is inserted as a single image.
     */
    private void startImagePicker() {
        ImagePicker.with(getActivity())
                .setTotalCount(9, "一次最多选择9张图片")
                .setPostCallback(new ImagePickerCallback.PublishPostImagePickerCallback() {
                    @Override
                    public void onPostImgPickFinish(boolean openDarkModeSwitch, int selectImgSource,
                                                    Bitmap cameraImg, String fileName, List<String>
                                                            pathList) {
                        String result = "";
                        switch (selectImgSource) {
                            case 1://获取到的图片来源为相册
                                if (!StringUtils.isNullOrZero(pathList)) {
                                    String key = "";
                                    for (int i = 0; i < pathList.size(); i++) {
                                        String path = pathList.get(i);

                                        key = "img" + System.currentTimeMillis() + i;
                                        // The tag is written in exactly the attribute order that
                                        // findImage's regex expects; a different order would keep
                                        // the path from being found and uploaded.
                                        result = result + "<img src=\"" + path + "\" class=\"ueditor_img\"" +
                                                " " + "alt=\"\" id=\"" + key + "\">";
                                    }

                                    if (openDarkModeSwitch) {
                                        // key holds the id of the last image in the batch when it
                                        // is passed to the editor.
                                        postEditor.insertImgListDarkModeSwitch(result, key);
                                    } else {
                                        postEditor.insertImgList(result, key);
                                    }
                                }
                                break;
                            case 2://获取到的图片来源为相机拍照
                                if (!StringUtils.isEmpty(fileName)) {
                                    postEditor.focusEditor();
                                    String id = "img" + System.currentTimeMillis();
                                    postEditor.insertImage(fileName, "", id);
                                }
                                break;
                        }
                    }
                })
                .start();
    }


    /**
     * 上传帖子中的本地图片，成功后发布帖子
     */
    public void uploadFiles(String st, final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken, List<String> postUrl) {
        final List<String> imageList = new ArrayList<>();
        final List<String> postImageList = new ArrayList<>();
        //筛选出content里面有的图片路径
        for (int i = 0; i < postUrl.size(); i++) {
            if (st.contains(postUrl.get(i))) {
                postImageList.add(postUrl.get(i));
            }
        }
        ArrayList<UploadImageBean> postimgslist = new ArrayList();
        //接口批量上传
        for (int i = 0; i < postImageList.size(); i++) {
            UploadImageBean imgBean;
            imgBean = new UploadImageBean(postImageList.get(i), "", true, fid, posttoken);
            // EXIF data is attached to the upload bean only when inflateExifInfo reports success;
            // otherwise the image is uploaded without it.
            UploadImgExif exif = new UploadImgExif(imgBean.getPathname());

            if (exif.inflateExifInfo()) {
                imgBean.setExif(gson.toJson(exif));
            }
            postimgslist.add(imgBean);
        }

        UploadImgUtil.uploadImageList2(getBaseActivity(), postimgslist, 1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String errMsg) {
                // A failed upload only shows the error; the post is not sent.
                toastL(errMsg);
            }

            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> discoveryUrlList) {
                // The callback may arrive after the screen has closed, so nothing runs unless the
                // activity is still alive.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    if (postEditor.hasContent()) {
                        // The exported HTML is ignored; mContent stays the content that is sent.
                        postEditor.getHtml(new ExportHtmlListener() {
                            @Override
                            public void exportHtmlSuccess(String html, String path) {

                            }

                            @Override
                            public void exportHtmlFailed(int reason, Throwable tr) {

                            }
                        });
                        // An empty result returns without posting and without showing a dialog.
                        if (discoveryUrlList == null || discoveryUrlList.size() == 0) {
                            return;
                        }
                        // The first uploaded image's URL becomes the post cover.
                        String cover = discoveryUrlList.get(0).getUrlPath();
                        //将content中的路径图片 替换成 discoveryUrlList 中对应的路径
                        replacePath(postImageList, discoveryUrlList);
                        handleProgressDialog(true, "正在生成帖子...");
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                progressHandler.post(runnableUi);
                                String mTitle = et_title.getText().toString().trim().replaceAll("\r|\n", "");
                                // Runs on the Timer thread one second after the upload; like the
                                // direct branch, it shows the publishing dialog through
                                // progressHandler and then calls the presenter.
                                Log.d("_sendlength", String.valueOf(mContent.length()));
                                mNormalPostPresenter.getPostData(pid, fid, parentfid, ptid, tid, mTitle, mContent, cover, "imgcode", posttoken);
                            }
                        }, 1000);
                    } else {
                        toastS("帖子内容不能为空");
                    }
                } else {
                    Log.d("VIEW_EMPTY", "VIEW_EMPTY");
                }

            }
        });
    }

    /**
     * @param postImageList 原有的不带域名的路径
     * @param newImageList  新的带域名的路径
     */
    private String replacePath(List<String> postImageList, ArrayList<UploadImageBean> newImageList) {
        // The loop follows the returned list; every occurrence of each local path in mContent is
        // replaced, and pairs with an empty side are skipped.
        for (int i = 0; i < newImageList.size(); i++) {
            if (!TextUtils.isEmpty(postImageList.get(i))
                    && !TextUtils.isEmpty(newImageList.get(i).getUrlPath())
            ) {
                mContent = mContent.replace(postImageList.get(i), newImageList.get(i).getUrlPath());
            }
        }
        return mContent;
    }

    private String replaceEmojiPath(String text) {
        // Jsoup finds the img elements, but the replacement is a plain String.replace on the
        // original text, so it only changes tags whose text equals Jsoup's re-serialized outerHtml
        // exactly.
        org.jsoup.nodes.Document doc = Jsoup.parse(text);
        ArrayList<Element> imgList = doc.getElementsByTag("img");
        String tempContent = text;
        if (imgList.size() > 0) {
            for (Element node : imgList) {
                if (node == null) {
                    continue;
                }
                String imgPath = node.outerHtml();
                // A null result means the tag is not a known emoji, and it is left as it is.
                String imgToPlaceHolder = EmojiManager.getInstance().emojiMatchingPlaceHolder(imgPath);
                if (imgToPlaceHolder != null) {
                    tempContent = tempContent.replace(imgPath, imgToPlaceHolder);
                }
            }
            return tempContent;
        } else {
            return text;
        }
    }

    /**
     * @param st 帖子内容
     * @return 内容中非http图片的路径列表
     */
    private List<String> findImage(String st) {
        List<String> imgSrcList = new ArrayList();
        // Non-greedy groups keep each match within one tag; only tags with exactly this attribute
        // order and spacing match, and '.' does not cross line breaks.
        String pattern = "<img src=\".*?\" class=\"ueditor_img\" alt=\"\" id=\".*?\">"; // 指定正则
        Pattern pattern2 = Pattern.compile(pattern);
        Matcher m = pattern2.matcher(st);
        while (m.find()) {
            String imgTag = m.group();
            if (!imgTag.contains("\"http://") && !imgTag.contains("\"https://")) {
                imgSrcList.add(findPath(imgTag));
            }
        }
        return imgSrcList;
    }

    /**
     * @param imgTag img标签
     * @return src属性的值
     */
    private String findPath(String imgTag) {
        String pattern2 = "src=\".*?\""; // 指定正则
        Pattern pattern3 = Pattern.compile(pattern2);
        Matcher m2 = pattern3.matcher(imgTag);
        String path = "";
        while (m2.find()) {
            String srcAttr = m2.group();
            // substring(5, length - 1) strips the 5-character `src="` prefix and the closing
            // quote; if several src attributes match, the last one wins, and "" is returned when
            // none does.
            path = srcAttr.substring(5, srcAttr.length() - 1);
        }
        return path;
    }

    private String reMoveEmoji(String emoji) {
        // Delegates to EmojiManager's removal of emoji placeholders from the given text.
        return EmojiManager.getInstance().reMoveEmojiPlaceHolder(emoji);
    }

    public void textLimit(final EditText postEditText, final int postTextLength) {
        // setFilters replaces any existing filters on the field with this single length filter.
        postEditText.setFilters(new InputFilter[]{new LimitLengthFilter(postTextLength, new LimitEditText.OnTextExceedListener() {
            @Override
            public void onExceed() {
                ToastUtil.show(getActivity(), "输入字数已达" + postTextLength + "个上限", Toast.LENGTH_SHORT);
            }
        })});
    }

    private void cleanFocus() {
        // Clears the activity's current focus, whichever view holds it.
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            v.clearFocus();
        }
    }

    private void showKeyboard() {
        // Focuses the editor first, so the soft input below opens for the editor's window focus
        // rather than for the title.
        if (postEditor != null) {
            postEditor.focusEditor();
            postEditor.clickEditor();
        }
        hideEmojiLayout();

        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it; the manager is not
            // null-checked here.
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(getActivity(), "盖乐世社区:APP:发帖:普通发帖", null);
    }

    private void hideKeyboard(View v) {
        // Only acts while the fragment has a view; the token comes from the given view v, not from
        // the root.
        View focus = getView();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing runnableUi drops its reference to this fragment once the view is gone.
        if (runnableUi != null) {
            runnableUi = null;
        }

        if (l_editor != null && postEditor != null) {
            // The WebView is taken out of the layout, stopped, has JavaScript disabled and its
            // history cleared, and is then destroyed.
            l_editor.removeView(postEditor);
            postEditor.stopLoading();
            postEditor.getSettings().setJavaScriptEnabled(false);
            postEditor.clearHistory();
            postEditor.removeAllViews();
            postEditor.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation or resize the open second panel is rebuilt, so the font panel gets half
        // of the new screen width.
        if (ll_pannel_second.getVisibility() == View.VISIBLE && lpSecondType == 0) {
            initSecPannel(textFontSecList, ScreenUtil.getScreenWidth(getActivity()) / 2);
        } else if (ll_pannel_second.getVisibility() == View.VISIBLE && lpSecondType == 1) {
            initSecPannel(textColorSecList, -1);
        }
    }

    private RectF viewScreenLocation(View v) {
        int[] loc = new int[2];
        //view在屏幕上的区域
        v.getLocationOnScreen(loc);
        // Converts the view's on-screen position plus its size into a rectangle in raw screen
        // coordinates, the same space as MotionEvent.getRawX/Y.
        Rect rect = new Rect(
                loc[0],
                loc[1],
                loc[0] + v.getWidth(),
                loc[1] + v.getHeight());
        return new RectF(rect);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (postEditor != null) {
            // mCList is created as an ArrayList, so the cast to Serializable holds unless the list
            // is replaced by another type.
            outState.putSerializable("RICH_CONTENT", (Serializable) mCList);
            outState.putInt("CurrentRich_y", currentRich_y);
            outState.putLong("draftID", draftID);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved HTML is put back into the editor; the scroll offset is applied 500 ms
            // later, once the page has had time to load.
            mCList = (List<String>) savedInstanceState.getSerializable("RICH_CONTENT");
            if (!mCList.isEmpty()) {
                mContent = mCList.get(0);
            }
            if (mContent != null && mContent.length() > 0) {
                contentHint.setVisibility(View.GONE);
            } else {
                contentHint.setVisibility(View.VISIBLE);
            }
            currentRich_y = (int) savedInstanceState.getInt("CurrentRich_y");
            if (postEditor != null) {
                postEditor.setHtml(mContent);
                postEditor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (postEditor != null) {
                            postEditor.scrollTo(0, currentRich_y);
                        }
                    }
                }, 500);
            }
            // Restoring draftID lets a later saveDraftLocal update the same local row instead of
            // inserting a new one.
            draftID = savedInstanceState.getLong("draftID");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, focus and the keyboard go back to whichever field last
        // had focus.
        if (!hidden) {
            if (et_title != null && postEditor != null) {
                if (publishPostFocusPosition == POST_TITLE_FOCUS) {
                    et_title.requestFocus();
                    showSoftInput(et_title);
                } else if (publishPostFocusPosition == POST_CONTENT_FOCUS) {
                    postEditor.requestFocus();
                    showSoftInput(postEditor);
                }
            }
        }
    }

    /**
     * 当前帖子信息是否为空
     *
     * @param isReplaceEmoji 是否需要替换Emoji
     * @return true为可保存草稿
     */
    public boolean canSubmitDraft(boolean isReplaceEmoji) {
        // Returns true if the title as typed is non-empty, the content minus its first "<br>" is
        // non-empty, or local images exist. For example, an empty title with "<br>" gives false;
        // when true and isReplaceEmoji is set, emojis in mContent become placeholders.
        mTitleCheck = et_title.getText().toString();
        String value = mContent.replaceFirst("<br>", "");
        List<String> list = findImage(mContent);
        if (mTitleCheck.length() > 0 || value.length() > 0 || !list.isEmpty()) {
            if (isReplaceEmoji) {
                mContent = replaceEmojiPath(mContent);
            }
            return true;
        }
        return false;
    }

    /**
     * 保存草稿
     */
    public void submitPostDraft(final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken, String forumType) {
        List<String> list = findImage(mContent);
        // Same split as publishPost: with no local images the draft is sent after one second using
        // the title as typed; otherwise uploadFilesForDraft uploads first and sends the title
        // trimmed with line breaks removed.
        boolean hasImage = list.size() > 0 ? false : true;
        if (hasImage) {
            handleProgressDialog(true, "正在保存草稿...");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    mNormalPostPresenter.submitPostDraft(pid, fid, parentfid, ptid, tid, et_title.getText().toString(), mContent, posttoken, forumType);
                }
            }, 1000);
        } else {
            uploadFilesForDraft(mContent, pid, fid, parentfid, ptid, tid, posttoken, list, forumType);
        }
    }

    @Override
    public void showPostDraftResult(ResponseData objectResponseData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPostProgressDialog != null) {
                    mPostProgressDialog.cancel();
                }
            }
        }, 0);

        if (objectResponseData.getStatus()) {
            toastS("保存成功");
            deleteLocalDraft();
            ((PostMainActivity3) getActivity()).onSaveDraftSuccess();
        } else {
            Toast.makeText(getActivity(), objectResponseData.getError(), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 草稿图片上传
     * */
    public void uploadFilesForDraft(String st, final int pid, final int fid, final int parentfid, final int ptid, final int tid, final String posttoken, List<String> postImgList, final String forumType) {
        // Returns before any upload when the activity is gone; unlike uploadFiles, there is no
        // hasContent check before sending.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        final List<String> imageList = new ArrayList<>();
        List<String> selectedImageList = new ArrayList<>();
        //筛选出content里面有的图片路径
        for (int i = 0; i < postImgList.size(); i++) {
            // Only local paths still present in the given content are uploaded.
            if (st.contains(postImgList.get(i))) {
                selectedImageList.add(postImgList.get(i));
            }
        }

        ArrayList<UploadImageBean> postimgslist = new ArrayList();
        //接口批量上传
        for (int i = 0; i < selectedImageList.size(); i++) {
            UploadImageBean imgBean;
            imgBean = new UploadImageBean(selectedImageList.get(i), "", true, fid, posttoken);
            UploadImgExif exif = new UploadImgExif(imgBean.getPathname());

            if (exif.inflateExifInfo()) {
                imgBean.setExif(gson.toJson(exif));
            }
            postimgslist.add(imgBean);
        }

        UploadImgUtil.uploadImageList2(getBaseActivity(), postimgslist, 1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadFaile(String errMsg) {
                toastL(errMsg);
            }

            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> discoveryUrlList) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    postEditor.getHtml(new ExportHtmlListener() {
                        @Override
                        public void exportHtmlSuccess(String html, String path) {

                        }

                        @Override
                        public void exportHtmlFailed(int reason, Throwable tr) {

                        }
                    });
                    if (discoveryUrlList == null || discoveryUrlList.size() == 0) {
                        return;
                    }
                    //将content中的路径图片 替换成 discoveryUrlList 中对应的路径
                    replacePath(selectedImageList, discoveryUrlList);
                    handleProgressDialog(true, "正在保存草稿...");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            String mTitle = et_title.getText().toString().trim().replaceAll("\r|\n", "");
                            Log.d("_sendlength", String.valueOf(mContent.length()));
                            mNormalPostPresenter.submitPostDraft(pid, fid, parentfid, ptid, tid, mTitle, mContent, posttoken, forumType);
                        }
                    }, 1000);
                } else {
                    Log.d("VIEW_EMPTY", "VIEW_EMPTY");
                }
            }
        });
    }

    /**
     * Stores the draft on the device instead of the server: the first save inserts a row and keeps
     * its id, and later saves update that row. Until onSuccess delivers the id, draftID stays 0,
     * so calls made before then also insert.
     */
    public void saveDraftLocal(int pid, int fid, int parentfid, int ptid, int tid, String posttoken, String forumType) {
        Log.e("PostFragment1", "saveDraftLocal");
        if (canSubmitDraft(false)) {
            // canSubmitDraft(false) leaves emoji images in mContent as they are; the title goes in
            // as typed.
            PostDraftRequestBean postDraftRequestBean = new PostDraftRequestBean(fid, parentfid, ptid, tid
                    , et_title.getText().toString(), mContent, posttoken, forumType);
            if (draftID == 0) {
                //保存草稿
                PostDraftUtil.Companion.getInstance().saveDraft(DraftType.Normal.getType(), new Gson().toJson(postDraftRequestBean)).subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("PostFragment1", d.toString());
                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        Log.e("PostFragment1", "insert Success");
                        draftID = aLong;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PostFragment1", e.toString());
                    }
                });
            } else {
                //更新草稿
                Log.e("PostFragment1", "update Success");
                PostDraftUtil.Companion.getInstance().updateDraft(draftID, new Gson().toJson(postDraftRequestBean));
            }
        }
    }

    /**
     * 当前焦点位置：标题或内容
     */
    private int publishPostFocusPosition = POST_TITLE_FOCUS;

    public void restoreDraft(PostDraftDetailBean postDraftDetailBean) {
        if (TextUtils.isEmpty(postDraftDetailBean.getTitle())) {
            et_title.setText("");
        } else {
            et_title.setText(postDraftDetailBean.getTitle());
        }
        // Moves the cursor to the end of the restored title.
        et_title.setSelection(et_title.getText().toString().length());

        if (!TextUtils.isEmpty(postDraftDetailBean.getContent())) {
            // The stored content is URL-decoded with the one-argument URLDecoder.decode, which
            // uses the platform default charset.
            mContent = "" + URLDecoder.decode(postDraftDetailBean.getContent());

            String temp = mContent.replaceFirst("<br>", "");
            // Content that is only a leading "<br>" is not loaded into the editor, and the hint
            // stays visible.
            if (temp.length() > 0) {

                contentHint.setVisibility(View.GONE);

                postEditor.setHtml(mContent);
                mCList.clear();
                mCList.add(mContent);
            } else {
                contentHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 删除本地草稿
     * */
    public void deleteLocalDraft() {
        // Deletes only when a local draft row exists; draftID keeps its value afterwards.
        if (draftID != 0) {
            PostDraftUtil.Companion.getInstance().deleteDraft(draftID);
        }
    }
}
