/*
 * Hosts a post editor with a plain title field and a WebView-based rich-text body, plus a
 * first-level toolbar, a second-level font/color panel, an emoji grid and a link/video insert
 * dialog. Body HTML flows from the editor's text-change callback into mContent, the field that
 * publishNormalPost, uploadFiles, replacePath and the saved instance state all read and write.
 * Publishing first checks the title and body length. It then either publishes after a one-second
 * timer or, when picked local image paths still appear in the HTML, uploads those images, swaps
 * the paths for the returned URLs and publishes with the first URL as cover. The presenter reports
 * back through showSuccess or showFail. initView builds the editor and loads the button lists that
 * the click handlers use.
 */
package com.samsung.android.voc.club.ui.osbeta.post.normalpost;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.mine.bean.UploadImageBean;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.ui.mine.update.UploadImgUtil;
import com.samsung.android.voc.club.weidget.post.richeditor.RichEditor;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;
import com.samsung.android.voc.club.ui.post.myutils.UploadImgExif;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.post.EditorRichButton;
import com.samsung.android.voc.club.weidget.post.EmojiLayout;
import com.samsung.android.voc.club.weidget.post.InsertLayout;
import com.samsung.android.voc.club.weidget.post.RichPannelView;
import com.samsung.android.voc.club.weidget.post.richeditor.EditorListener;
import com.samsung.android.voc.club.weidget.post.richeditor.EmojiManager;
import com.samsung.android.voc.club.weidget.post.richeditor.bean.ZoneEmoji;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OSNormalPostFragment extends BaseFragment<OSNormalPostPresenter> implements OSNormalPostContract.IView, RichPannelView.PannelBtnClickListener {

    /**
     * Title input; textLimit caps it at TITLE_LENGTH characters while typing, and gaining focus
     * collapses every panel.
     */
    EditText mEdTitle;

    /**
     * Emoji grid, opened by the INSERT_EMOJI button and closed by hideEmojiLayout.
     */
    EmojiLayout rl_emoji;

    /**
     * First-level toolbar; it starts hidden and is shown when the body is tapped.
     */
    RichPannelView ll_pannel;
    /**
     * Second-level panel shared by font sizes and text colors; initSecPannel refills it and resets
     * its width on each open.
     */
    RichPannelView ll_pannel_second;

    /**
     * First-level buttons from the presenter; findRichBtnByType searches this list first, then the
     * font list, then the color list.
     */
    private List<EditorRichButton> richBtnList;

    private List<EditorRichButton> textFontSecList;
    private List<EditorRichButton> textColorSecList;
    private InsertLayout insertLayout;
    private RelativeLayout l_editor;

    /**
     * Kept so initRichBtn and initEmojiLayout can read button and emoji data from it during
     * initView.
     */
    OSNormalPostPresenter mOSNormalPostPresenter;
    /**
     * Created in code and added to l_editor inside the try block of initView, so a failure while
     * building it closes the activity.
     */
    RichEditor editor;

    /**
     * Hint overlay drawn above the editor; the text-change callback and state restore show it only
     * while the body is empty.
     */
    private TextView mTvContentHint;

    /**
     * Body HTML from the last change that stayed within the length limit; publishing rewrites it
     * with emoji placeholders and uploaded image URLs.
     */
    String mContent = "";
    /**
     * Local paths of every picked image, in pick order and never pruned; publishing checks which
     * of them still occur in the body to decide whether an upload is needed.
     */
    List<String> mImageList = new ArrayList<>();
    HashMap<String, String> mImageMap = new HashMap<>();

    /**
     * Created in initView, shown by handleProgressDialog while the post is generated, and
     * cancelled in showSuccess and showFail.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * 主线程的handler
     */
    private Handler progressHandler = null;
    /**
     * Enforced twice: textLimit truncates while typing and publishNormalPost rejects a longer
     * title.
     */
    private static final int TITLE_LENGTH = 28;
    /**
     * Cap on the body HTML length before the per-image allowance is taken off in the text-change
     * callback.
     */
    private static final int CONTENT_LENGTH = 20000;

    Gson gson;

    @Override
    public int getLayoutResId() {
        return R.layout.club_os_normalpost_fragment;
    }

    /**
     * Order matters here: initRichBtn has to fill the button lists before initEditor, since
     * setDefaultFontSize looks up TEXT_FONT_3 in them, and before initPannel, which inflates the
     * first list.
     */
    @Override
    public void initView(View view) {
        int mint= hashCode();
        System.out.print(mint);
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Bound to the thread running initView, so runnableUi posted from the Timer threads runs
        // there.
        progressHandler = new Handler();

        mEdTitle = view.findViewById(R.id.et_post_title);

        mProgressDialog = new ProgressDialog(getBaseActivity());
        // Focusing the title and opening the keyboard makes typing start in the title.
        mEdTitle.requestFocus();
        showSoftInput(mEdTitle);

        //初始化富文本编辑内容
        try {
            l_editor = view.findViewById(R.id.l_editor);
            editor = new RichEditor(getActivity());
            editor.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

            l_editor.addView(editor);

            // Added after the editor, so within l_editor the hint draws on top of the WebView.
            mTvContentHint = new TextView(getActivity());
            mTvContentHint.setText(getResources().getString(R.string.club_hint_input_article_content));
            mTvContentHint.setBackground(null);
            mTvContentHint.setTextSize(18);
            mTvContentHint.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mTvContentHint.setTextColor(getResources().getColor(R.color.club_text_black));
            mTvContentHint.setPadding((int) getResources().getDimension(R.dimen.club_17dp),
                    (int) getResources().getDimension(R.dimen.club_10dp),
                    (int) getResources().getDimension(R.dimen.club_24dp),
                    (int) getResources().getDimension(R.dimen.club_18dp));
            mTvContentHint.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            l_editor.addView(mTvContentHint);

            ll_pannel = view.findViewById(R.id.ll_pannel);
            ll_pannel_second = view.findViewById(R.id.ll_pannel_second);
            // The toolbar stays hidden until the body is touched or its container is clicked.
            ll_pannel.setVisibility(View.GONE);

            rl_emoji = (EmojiLayout) view.findViewById(R.id.rl_emoji);
            initRichBtn();
            initEditor();
            initEmojiLayout();
            initPannel();
            initInsertLayout();

            // The IME "next" action moves focus into the body; returning true consumes every
            // action, not only "next".
            mEdTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        editor.focusEditor();
                    }
                    return true;
                }
            });

            textLimit(mEdTitle, TITLE_LENGTH);

            // Receives the full body HTML after each change and either stores it in mContent or
            // truncates it and pushes the shorter HTML back into the editor.
            editor.setOnTextChangeListener(new EditorListener.OnTextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    // Each img tag lowers the allowance by 17 characters; with 3 images
                    // limitLength is 20000 - 51 = 19949.
                    int countImgLength = 0;
                    if (hasImg(text)) {
                        countImgLength = hasImgNum(text) * 17;
                        SCareLog.d("add ------------->");
                    }
                    int limitLength = CONTENT_LENGTH - countImgLength;
                    // Over the limit mContent is not updated, so it keeps the last HTML that
                    // fitted. The HTML string is cut to limitLength characters and set back into
                    // the editor.
                    if (text.length() > limitLength) {
                        // The toast and keyboard hiding are skipped once the activity is
                        // finishing.
                        if (!getActivity().isFinishing()) {
                            toastS("输入字数已达"+CONTENT_LENGTH+"字上限");
                            hideEmojiLayout();
                            hideKeyboard(mEdTitle);
                        }
                        editor.setInputEnabled(Boolean.FALSE);
                        editor.setInputEnabled(Boolean.TRUE);
                        text = text.substring(0, limitLength);
                        editor.setHtml(text);
                        int textLen = text.length();

                    } else {
                        mContent = text;
                    }
                    // A body whose only content is one leading "<br>" counts as empty: "<br>"
                    // becomes "" and the hint stays visible.
                    if (text.replaceFirst("<br>", "").length() > 0) {
                        mTvContentHint.setVisibility(View.GONE);
                    } else {
                        mTvContentHint.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Wide viewport with overview mode makes the editor page lay out to the view's width.
            WebSettings settings = editor.getSettings();
            settings.setUseWideViewPort(true);
            editor.getSettings().setLoadWithOverviewMode(true);


            // From API 29 the WebView follows the system night mode: API 33 and up allows
            // algorithmic darkening, while API 29 to 32 sets force dark on or off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                boolean darkModeFlag = (getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    editor.getSettings().setAlgorithmicDarkeningAllowed(darkModeFlag);
                } else {
                    editor.getSettings().setForceDark(darkModeFlag ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
                }
            }


            // Transparent so the container's background shows behind the page.
            editor.setBackgroundColor(Color.TRANSPARENT);
            // On ACTION_UP the raw touch point is tested against the view's on-screen rectangle;
            // inside it the body gets focus, the emoji grid closes and the toolbar appears.
            // Returning false leaves the touch to the WebView, so scrolling and caret placement
            // still work.
            editor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        if (viewScreenLocation(v).contains(x, y)) {
                            editor.focusEditor();
                            editor.clickEditor();
                            hideEmojiLayout();
                            ll_pannel.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }
            });
            // A click on the container area outside the WebView also reveals the toolbar and opens
            // the keyboard on the body.
            l_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_pannel.setVisibility(View.VISIBLE);
                    showKeyboard();
                }
            });
            editor.setOnScrollChangeListener(new RichEditor.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {

                }
            });
        } catch (Exception e) {
            getActivity().finish();
            toastS("系统webview已被禁用！");
            e.printStackTrace();
        }

    }

    /**
     * Returns the view's bounds in screen coordinates, matching getRawX/getRawY; a 1080x900 view
     * placed at (0, 300) gives RectF(0, 300, 1080, 1200).
     */
    private RectF viewScreenLocation(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        return new RectF(viewLocation[0], viewLocation[1], viewLocation[0] + view.getWidth(), viewLocation[1] + view.getHeight());
    }

    @Override
    public void initData() {
    }



    /**
     * Creates the presenter with this fragment as its view, registers it with the base class and
     * keeps it in mOSNormalPostPresenter for the rest of the fragment.
     */
    @Override
    protected OSNormalPostPresenter getPresenter() {
        mOSNormalPostPresenter = new OSNormalPostPresenter(getActivity(), this);
        addToPresenters(mOSNormalPostPresenter);
        return mOSNormalPostPresenter;
    }

    /**
     * 发帖
     */
    public void publishNormalPost(final int fid, final int tid) {
        // The empty check trims the title; the length check uses the untrimmed text.
        if (mEdTitle.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "帖子标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (mEdTitle.getText().toString().length() > TITLE_LENGTH) {
            Toast.makeText(getActivity(), "抱歉，标题长度不可超过" + TITLE_LENGTH + "个字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Emoji img tags become placeholders, and the result is written back to the field so the
        // later publish or upload sends the placeholder form.
        String mContent = this.mContent;
        mContent = replaceEmojiPath(mContent);
        this.mContent = mContent;

        // This copy drops each picked local path still in the body, then the empty-src img tags
        // left behind, so images do not count toward the length check.
        for (int t = 0; t < mImageList.size(); t++) {
            if (mContent.contains(mImageList.get(t))) {
                mContent = mContent.replace(mImageList.get(t), "");
                mContent = mContent.replaceAll("<img src=\"\" class=\"ueditor_img\" alt=\"\">", "");
            }
        }
        // After emoji placeholders are removed, a body of 32 characters or fewer is rejected;
        // "<p>hello</p>" has 12 characters and fails.
        String prueContent = reMoveEmoji(mContent);
        if (prueContent.length() <= 32) {
            Toast.makeText(getActivity(), "抱歉，请输入10字以上的内容", Toast.LENGTH_SHORT).show();
            return;
        }


        // Restores the copy with image paths, since the stripped version was only for the length
        // check.
        mContent = this.mContent;
        // isSend stays true only when none of the picked local paths still occurs in the body.
        boolean isSend = true;
        for (int t = 0; t < mImageList.size(); t++) {
            if (mContent.contains(mImageList.get(t))) {
                isSend = false;
            }
        }
        // No local images remain, so publishing goes ahead without upload and with an empty cover.
        // The task runs on the Timer's own thread after 1000 ms and cancels the timer so that
        // thread ends. Carriage returns and newlines are removed from the title first.
        if (isSend) {
            handleProgressDialog(true, "正在生成帖子...");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    progressHandler.post(runnableUi);
                    String title = mEdTitle.getText().toString().trim();
                    //屏蔽回车
                    String replaceTitle = title.replaceAll("\r|\n", "");
                    mOSNormalPostPresenter.publishPost(tid, replaceTitle, OSNormalPostFragment.this.mContent, "", "", System.currentTimeMillis() + "");
                    timer.cancel();
                }
            }, 1000);
        } else {
            // The current time in milliseconds, as a string, becomes the post token attached to
            // every uploaded image.
            uploadFiles(this.mContent, fid, tid, System.currentTimeMillis() + "");

        }

    }

    //实现Runable对象
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {

        }
    };

    /**
     * On a successful status the host activity is finished before the server message and any
     * credit message are toasted; a credit message also fires the beta-post event. On failure the
     * error is toasted and the editor stays open.
     */
    @Override
    public void showSuccess(ResponseData<PostBean> mbean) {
        mProgressDialog.cancel();
        if (mbean.getStatus()) {
            getBaseActivity().finish();
            if (mbean.getData() != null) {
                if (mbean.getData().getMessage() != null) {
                    toastL(mbean.getData().getMessage());
                }
                if (mbean.getData().getCredit() != null && mbean.getData().getCredit().getMessage() != null) {
                    toastL(mbean.getData().getCredit().getMessage());
                    EventApi.osBetaPost(getContext());
                }
            }

        } else {
            toastL(mbean.getError());

        }

    }

    /**
     * Cancels the dialog started by handleProgressDialog and shows the presenter's error text.
     */
    @Override
    public void showFail(String error) {
        mProgressDialog.cancel();
        toastL(error);
    }

    /**
     * The presenter's loading and message hooks are left empty; progress is shown through
     * handleProgressDialog instead.
     */
    @Override
    public void showMsg(String msg) {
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

    /**
     * Loads the three button lists that findRichBtnByType, resetAllRichBtn and the panels work on.
     */
    private void initRichBtn() {
        richBtnList = mOSNormalPostPresenter.getRichBtnList();
        textFontSecList = mOSNormalPostPresenter.getFontSecList();
        textColorSecList = mOSNormalPostPresenter.getFontColorSecList();
    }

    /**
     * This fragment receives first-level clicks through onRichBtnClick.
     */
    private void initPannel() {
        ll_pannel.inflateData(richBtnList);
        ll_pannel.setClickListener(this);
    }

    /**
     * Link input is passed as both arguments of insertLink; video input is inserted with a null
     * second argument.
     */
    private void initInsertLayout() {
        insertLayout = new InsertLayout(getBaseActivity());
        insertLayout.setInsertListener(new InsertLayout.InsertListener() {
            @Override
            public void onInsert(InsertLayout.InsertType insertType, String insertData) {
                switch (insertType) {
                    case LINK:
                        editor.insertLink(insertData, insertData);
                        break;
                    case VIDEO:
                        editor.insertVideo(insertData, null);
                        break;
                }
            }

            // Hides the keyboard and dismisses the dialog only when both the dialog and its input
            // field are given.
            @Override
            public void onCancel(Dialog dialog, EditText etInput) {
                if (null != etInput && null != dialog) {
                    hideKeyboard(etInput);
                    dialog.dismiss();
                }
            }

        });
        insertLayout.dialogIsShowListener(new InsertLayout.IsShowListener() {
            @Override
            public void show() {
            }

            // After 500 ms the keyboard is hidden with the fragment root's window token and focus
            // is cleared; getView is checked when the dialog hides, not when the delayed task
            // runs.
            @Override
            public void hide(EditText etInput) {
                final View mView = getView();
                if (mView != null) {
                    final InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0); //强制隐藏键盘
                                cleanFocus();
                            }
                        }, 500);
                    }
                }
            }
        });

    }

    /**
     * 初始化表情布局
     */
    private void initEmojiLayout() {
        // Each picked emoji is inserted with an id of "img" plus the current milliseconds.
        rl_emoji.setDataList(mOSNormalPostPresenter.getEmojiData());
        rl_emoji.setCallback(new EmojiLayout.Callback() {
            @Override
            public void onEmojiLayoutClick(EmojiLayout.ClickType clickType, ZoneEmoji data) {
                if (clickType == EmojiLayout.ClickType.EMOJI && data != null) {
                    editor.insertEmoji(data, "img" + System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Sets body font size 18 and padding, then makes TEXT_FONT_3 the selected default size.
     */
    private void initEditor() {
        editor.setEditorFontSize(18);
        editor.setPadding(18, 10, 10, 10);
        editor.setVerticalScrollBarEnabled(true);

        setDefaultFontSize();
        // Focusing the title collapses the emoji grid and both panels and clears every button's
        // selection, including the default size button.
        mEdTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_emoji.setVisibility(View.GONE);
                    ll_pannel.setVisibility(View.GONE);
                    ll_pannel_second.setVisibility(View.GONE);
                    hideEmojiLayout();
                    resetAllRichBtn();
                }
            }
        });
        mEdTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiLayout();
            }
        });
    }

    /**
     * Acts only when the grid is visible, and deselects the emoji button so its next click opens
     * the grid again.
     */
    private void hideEmojiLayout() {
        if (rl_emoji.getVisibility() == View.VISIBLE) {
            rl_emoji.setVisibility(View.GONE);
            findRichBtnByType(EditorRichButton.RichType.INSERT_EMOJI).setSelected(false);
        }
    }

    /**
     * Returns the first button of that type, searching first-level, then font, then color lists.
     * When none matches, a new unattached button is returned, so callers can call setSelected or
     * getExtParam without a null check.
     */
    private EditorRichButton findRichBtnByType(EditorRichButton.RichType mType) {
        for (EditorRichButton mRichBtn : richBtnList) {
            if (mRichBtn.getRichType() == mType) {
                return mRichBtn;
            }
        }
        for (EditorRichButton mRichBtn : textFontSecList) {
            if (mRichBtn.getRichType() == mType) {
                return mRichBtn;
            }
        }
        for (EditorRichButton mRichBtn : textColorSecList) {
            if (mRichBtn.getRichType() == mType) {
                return mRichBtn;
            }
        }
        return new EditorRichButton(getBaseActivity());
    }

    /**
     * Above the limit the text is cut to its first textLength characters and the cursor moved to
     * the end; pasting 35 characters into the title keeps 28. The setText call re-enters
     * onTextChanged, but the length then equals the limit, so it stops there.
     */
    public void textLimit(final EditText editText, final int textLength) {//限制输入的长度

        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int mStart,
                                      int mBefore, int mCount) {
                if (s.length() > textLength) {
                    editText.setText(s.toString().substring(0, textLength));
                    editText.setSelection(textLength);
                    toastS("输入字数已达" + textLength + "个上限");
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Counts img elements in the HTML parsed by Jsoup; 0 when there are none.
     */
    private int hasImgNum(String text) {
        Document document = Jsoup.parse(text);
        ArrayList<Element> elements = document.getElementsByTag("img");
        if (elements.size() > 0) {
            return elements.size();
        } else {
            return 0;
        }
    }

    /**
     * True when Jsoup finds at least one img element in the HTML.
     */
    private boolean hasImg(String text) {
        Document document = Jsoup.parse(text);
        ArrayList<Element> elements = document.getElementsByTag("img");
        if (elements.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Focuses the body, closes the emoji grid and then asks the input method to show the keyboard
     * for whichever view currently has focus, if any.
     */
    private void showKeyboard() {
        if (editor != null) {
            editor.focusEditor();
            editor.clickEditor();
        }
        hideEmojiLayout();

        View view = getActivity().getCurrentFocus();//获取当前获取了焦点的view
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);//显示输入法
        }
    }

    //隐藏键盘
    private void hideKeyboard(View view) {
        final View mView = getView();
        if (mView != null) {
            final InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘

            }
        }
    }

    /**
     * Clears focus from whichever view in the activity holds it.
     */
    private void cleanFocus() {
        View view = getActivity().getCurrentFocus();//获取当前获取了焦点的view
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Three switches run in turn: first-level buttons toggle panels and modes, font-size and
     * italic buttons change formatting, and color buttons set the text color. Null or placeholder
     * types are ignored. modifyPannelState runs first, so the other panel button is deselected
     * before this one flips.
     */
    @Override
    public void onRichBtnClick(int position, EditorRichButton mRichBtn) {
        if (mRichBtn.getRichType() == null || mRichBtn.getRichType() == EditorRichButton.RichType.PLACE_HOLDER) {
            return;
        }
        /**
         * 处理二级面板点击 切换
         */
        modifyPannelState(mRichBtn);
        switch (mRichBtn.getRichType()) {
            // The choice uses the selection state before the flip at the end; opening gives the
            // panel half the screen width, 540 px on a 1080 px screen.
            case TEXT_FONT:
                showKeyboard();
                if (mRichBtn.isSelected()) {
                    ll_pannel_second.setVisibility(View.GONE);
                } else {
                    initSecPannel(textFontSecList, ScreenUtil.getScreenWidth(getActivity()) / 2);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            // Passes the state the button is about to take, then flips it to match.
            case TEXT_BOLD:
                showKeyboard();
                editor.boldSelect(!mRichBtn.isSelected());
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            case INSERT_IMG:
                hideEmojiLayout();
                startImagePicker();
                break;
            case INSERT_VIDEO:
                insertLayout.show(InsertLayout.InsertType.VIDEO);
                break;
            // Opening the grid hides the keyboard first and shows the grid 80 ms later; closing
            // only hides the grid.
            case INSERT_EMOJI:
                if (mRichBtn.isSelected()) {
                    rl_emoji.setVisibility(View.GONE);
                } else {
                    hideKeyboard(mEdTitle);
                    mEdTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_emoji.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            // Width -1 equals MATCH_PARENT, so the color panel spans the full width.
            case TEXT_COLOR:
                showKeyboard();
                if (mRichBtn.isSelected()) {
                    ll_pannel_second.setVisibility(View.GONE);
                } else {
                    initSecPannel(textColorSecList, -1);
                    ll_pannel_second.setVisibility(View.VISIBLE);
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            // Shows or hides the keyboard on the title field, based on the button's state before
            // the flip.
            case KEYBOARD:
                if (mRichBtn.isSelected()) {
                    ScreenUtil.hideKeyboard(mEdTitle, getActivity());
                } else {
                    ScreenUtil.showKeyboard(mEdTitle, getActivity());
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
        }

        /**
         * 处理二级面板点击 功能
         */
        switch (mRichBtn.getRichType()) {
            // Toggles italic the same way bold is toggled.
            case TEXT_ITALIC:
                editor.italicSelect(!mRichBtn.isSelected());
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            // Choosing a size applies that button's extParam, clears every font button except
            // italic and then selects this one; clicking TEXT_FONT_4 while TEXT_FONT_2 is selected
            // leaves only TEXT_FONT_4 selected. Clicking a selected size 4, 2 or 1 falls back to
            // the default size 3.
            case TEXT_FONT_4:
                if (mRichBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_4).getExtParam());
                    resetTextFontRichBtn();
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            // Clicking TEXT_FONT_3 while it is selected only deselects it; the font size does not
            // change.
            case TEXT_FONT_3:
                if (!mRichBtn.isSelected()) {
                    editor.setFontSize(((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_3).getExtParam()));
                    resetTextFontRichBtn();
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            case TEXT_FONT_2:
                if (mRichBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize(((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_2).getExtParam()));
                    resetTextFontRichBtn();
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
            case TEXT_FONT_1:
                if (mRichBtn.isSelected()) {
                    setDefaultFontSize();
                } else {
                    editor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_1).getExtParam());
                    resetTextFontRichBtn();
                }
                mRichBtn.setSelected(!mRichBtn.isSelected());
                break;
        }
        switch (mRichBtn.getRichType()) {

            // A color applies only when it is not already selected; clicking the selected color
            // again leaves it selected.
            case TEXT_COLOR_VALUE:
                if (!mRichBtn.isSelected()) {
                    editor.setTextColor((String) mRichBtn.getExtParam());
                    resetTextColorRichBtn();
                    mRichBtn.setSelected(!mRichBtn.isSelected());
                }
                break;
        }
    }

    /**
     * Matters only while the second panel is open: switching between font and color deselects the
     * other button, and any other first-level button closes the panel and deselects both.
     */
    private void modifyPannelState(EditorRichButton mRichBtn) {
        if (ll_pannel_second.getVisibility() == View.VISIBLE) {
            if (mRichBtn.getRichType() == EditorRichButton.RichType.TEXT_FONT) {
                findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
            } else if (mRichBtn.getRichType() == EditorRichButton.RichType.TEXT_COLOR) {
                findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
            } else if (mRichBtn.isFirstLevel()) {
                findRichBtnByType(EditorRichButton.RichType.TEXT_FONT).setSelected(false);
                findRichBtnByType(EditorRichButton.RichType.TEXT_COLOR).setSelected(false);
                ll_pannel_second.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Italic is skipped because it toggles independently of the chosen size.
     */
    private void resetTextFontRichBtn() {
        for (EditorRichButton mRichBtn : textFontSecList) {
            if (mRichBtn.getRichType() == EditorRichButton.RichType.TEXT_ITALIC) continue;
            mRichBtn.setSelected(false);
        }
    }

    private void resetTextColorRichBtn() {
        for (EditorRichButton mRichBtn : textColorSecList) {
            mRichBtn.setSelected(false);
        }
    }

    /**
     * Applies the size stored in TEXT_FONT_3's extParam and marks that button selected.
     */
    private void setDefaultFontSize() {
        editor.setFontSize((Integer) findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_3).getExtParam());
        findRichBtnByType(EditorRichButton.RichType.TEXT_FONT_3).setSelected(true);
    }

    /**
     * 重置所有RichBtn 状态
     */
    private void resetAllRichBtn() {
        for (EditorRichButton mRichBtn : richBtnList) {
            if (mRichBtn == null) continue;
            if (mRichBtn.isSelected()) {
                mRichBtn.setSelected(false);
            }
        }
        for (EditorRichButton mRichBtn : textFontSecList) {
            if (mRichBtn == null) continue;
            if (mRichBtn.isSelected()) {
                mRichBtn.setSelected(false);
            }
        }
        for (EditorRichButton mRichBtn : textColorSecList) {
            if (mRichBtn == null) continue;
            if (mRichBtn.isSelected()) {
                mRichBtn.setSelected(false);
            }
        }
    }

    /**
     * The same panel serves fonts and colors, so its width and buttons are replaced each time it
     * opens; -1 fills the parent.
     */
    private void initSecPannel(List<EditorRichButton> mRichBtnList, int width) {
        ViewGroup.LayoutParams layoutParams = ll_pannel_second.getLayoutParams();
        layoutParams.width = width;
        ll_pannel_second.setLayoutParams(layoutParams);
        ll_pannel_second.inflateData(mRichBtnList);
        ll_pannel_second.setClickListener(this);
    }

    /**
     * Allows up to 9 images. Mode 1 inserts each album path, mode 2 the camera file path. Each
     * image is recorded in mImageList so publishing can find and upload it.
     */
    private void startImagePicker() {
        ImagePicker.with(getActivity())
                .setTotalCount(9, "一次最多选择9张图片")
                .setCallback(new ImagePickerCallback() {
                    @Override
                    public void onImgPickFinish(int imgPickMode, Bitmap cameraImg, String cameraImgPath, List<String> albumImg) {
                        switch (imgPickMode) {
                            case 1:
                                if (!StringUtils.isNullOrZero(albumImg)) {
                                    for (int i = 0; i < albumImg.size(); i++) {
                                        // The id uses the last six digits of the millisecond
                                        // clock; a value ending in 654321 gives "imgpick654321".
                                        String millis = System.currentTimeMillis() + "";
                                        int length = millis.length();
                                        String substring = millis.substring(length - 6);
                                        String imgPath = albumImg.get(i);
                                        editor.focusEditor();
                                        editor.insertImage(imgPath, "", "imgpick" + substring);
                                        mImageList.add(imgPath);
                                        mImageMap.put(imgPath, imgPath);
                                    }
                                }
                                break;

                            case 2:
                                if (!StringUtils.isEmpty(cameraImgPath)) {
                                    String millis = System.currentTimeMillis() + "";
                                    int length = millis.length();
                                    String substring = millis.substring(length - 6);
                                    editor.focusEditor();
                                    editor.insertImage(cameraImgPath, "", "imgpick" + substring);
                                    mImageList.add(cameraImgPath);
                                    mImageMap.put(cameraImgPath, cameraImgPath);
                                }
                                break;
                        }
                    }
                }).start();
    }

    /**
     * Delegates to EmojiManager to strip emoji placeholders, for the length check in
     * publishNormalPost.
     */
    private String reMoveEmoji(String input) {
        return EmojiManager.getInstance().reMoveEmojiPlaceHolder(input);
    }

    /**
     * Does nothing once the activity is gone or finishing. false dismisses the dialog; true
     * updates the message and shows it non-cancelable if not yet showing.
     */
    public void handleProgressDialog(final boolean show, final String msg) {
        if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            if (!show) {
                mProgressDialog.dismiss();
            } else {
                mProgressDialog.setMessage(msg);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }
            }
        }

    }

    /**
     * 替换图片路径
     *
     * @param uImageList
     * @param urlList
     * @return
     */
    private String replacePath(List<String> uImageList, ArrayList<UploadImageBean> urlList) {
        for (int t = 0; t < urlList.size(); t++) {
            this.mContent = this.mContent.replace(uImageList.get(t), urlList.get(t).getUrlPath());
        }
        return mContent;

    }

    /**
     * 替换表情路径
     *
     * @param htmlStr
     * @return
     */
    private String replaceEmojiPath(String htmlStr) {
        Document document = Jsoup.parse(htmlStr);
        ArrayList<Element> elements = document.getElementsByTag("img");
        if (elements.size() > 0) {
            for (Element element : elements) {
                if (element == null) {
                    continue;
                }
                String imgHtml = element.outerHtml();
                String localPath = EmojiManager.getInstance().emojiMatchingPlaceHolder(imgHtml);
                if (localPath != null) {
                    htmlStr = htmlStr.replace(imgHtml, localPath);
                }
            }
        }
        return htmlStr;
    }

    /**
     * 上传文件
     *
     * @param content 文章内容
     */
    public void uploadFiles(String content, final int fid, final int tid, final String posttoken) {
        List<String> upImageList = new ArrayList<>();
        List<String> imgSrcs = mImageList;
        for (int t = 0; t < imgSrcs.size(); t++) {
            if (content.contains(imgSrcs.get(t))) {
                upImageList.add(imgSrcs.get(t));
            }
        }

        ArrayList<UploadImageBean> inputList = new ArrayList<>();
        for (int t = 0; t < upImageList.size(); t++) {
            UploadImageBean uib = new UploadImageBean(upImageList.get(t), "", true, fid, posttoken);
            // When EXIF data can be read from the file it is attached to the upload bean as JSON;
            // otherwise the bean is sent without it.
            UploadImgExif uploadImgExif = new UploadImgExif(uib.getPathname());
            if (uploadImgExif.inflateExifInfo()) {
                String exifgs = gson.toJson(uploadImgExif);

                uib.setExif(exifgs);
            }


            inputList.add(uib);
        }


        UploadImgUtil.uploadImageList2(getBaseActivity(), inputList, 1, new UploadImgUtil.OnUpLoadOrderListener() {
            @Override
            public void uploadSuccess(ArrayList<UploadImageBean> uploadImageBeans) {
                // An empty body shows a toast instead of publishing; an empty or null result
                // returns without a message. The first uploaded URL becomes the cover, local paths
                // in mContent are swapped for URLs, and publishing uses the same 1000 ms timer as
                // the direct path.
                if (editor.hasContent()) {
                    String cover = "";
                    if (uploadImageBeans == null || uploadImageBeans.size() == 0) {
                        return;
                    } else {
                        cover = uploadImageBeans.get(0).getUrlPath();
                    }
                    final String finalCover = cover;
                    replacePath(upImageList, uploadImageBeans);
                    handleProgressDialog(true, "正在生成帖子...");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            progressHandler.post(runnableUi);
                            mOSNormalPostPresenter.publishPost(tid, mEdTitle.getText().toString().trim().replaceAll("\r|\n", ""), mContent, finalCover, "", System.currentTimeMillis() + "");
                            timer.cancel();
                        }
                    }, 1000);

                } else {
                    toastS("帖子内容不能为空");
                }

            }

            // Shows the upload error; the progress dialog is not opened on this path.
            @Override
            public void uploadFaile(String msg) {
                ToastUtil.toastL(getBaseActivity(), msg);
            }


        });
    }

    /**
     * Saves the last accepted body HTML under "RICH_CONTENT", only once the editor has been built.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (editor != null){
            outState.putString("RICH_CONTENT",mContent);
        }

    }

    /**
     * Puts the saved HTML back into the editor and shows the hint only when that HTML is null or
     * empty.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            String content = savedInstanceState.getString("RICH_CONTENT");
            mContent = content;
            editor.setHtml(mContent);
            if (mContent != null && mContent.length() > 0) {
                mTvContentHint.setVisibility(View.GONE);
            } else {
                mTvContentHint.setVisibility(View.VISIBLE);
            }
        }
    }

}
