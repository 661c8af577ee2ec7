/*
 * An EditText for writing a post that keeps an optional topic prefix at the start of the text and
 * turns "@name" mentions into AtSpan spans. Input filters run on each edit: one keeps the topic
 * prefix when text is written over position 0 and starts a mention when "@" is typed, and others
 * add a 200-character limit and, inside ZmePostActivity, an emoji block. onSelectionChanged
 * follows the caret during a mention, sending the typed query to the ClipboardListener, and keeps
 * selections from cutting into the prefix or a mention. Once the host picks a user it calls
 * handleResult to swap the typed "@query" for an AtSpan; getAtUid and getTextSpanToHtml later read
 * the spans back out.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtSpan;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.widget.LimitEditText;
import com.samsung.android.voc.common.widget.LimitLengthFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicEditText extends EditText {

    /**
     * Never reassigned here, so the null check in onSelectionChanged depends on this field alone;
     * topic handling is driven by mTopic.
     */
    private ZmePostTagsItem item = new ZmePostTagsItem("", -1);
    /**
     * Text of the topic prefix. An empty value means there is no topic, which turns off all prefix
     * protection in the filter, selection and context-menu code.
     */
    private String mTopic = "";
    /**
     * Chooses what happens when text replaces the start: true keeps the prefix in front of the new
     * text, false drops the topic through the listener.
     */
    private boolean mIsEditContent = false;
    private TopicInputConnection mInputConnection;
    private Context mContext;
    /**
     * True from typing '@' until the caret moves back before the mention start; while set, each
     * selection change updates the query.
     */
    private boolean isAting = false;
    /**
     * Offset just after the typed '@', computed as dstart + (end - start). For example, typing one
     * '@' at offset 3 gives 3 + 1 = 4.
     */
    private int atSelection = 0;
    /**
     * Query typed after '@'. handleResult uses its length to know how many characters to delete.
     */
    private String mInputName = "";

    /**
     * Keyed by uid, so one user maps to one entry. Insertion order is kept, so getAtUid lists uids
     * in the order resetSpan adds them.
     */
    private Map<String, ZPostAtBean.AtUserBean> personMap = new LinkedHashMap<>();
    private ClipboardListener clipboardListener;
    List<DynamicDrawableSpan> spans = new ArrayList<>();

    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!TextUtils.isEmpty(mTopic)) {
                mTopic.length();
            }
            TextUtils.isEmpty(mTopic);

            // Runs when a topic is set and the edit replaces a non-empty range starting at 0,
            // which would overwrite the prefix. The text is rebuilt by hand, keeping the tail
            // after the caret (spannableString1).
            if (!TextUtils.isEmpty(mTopic) && dstart == 0 && dend > 0) {
                SpannableString spannableString = new SpannableString(getText());
                CharSequence spannableString1 = spannableString.
                        subSequence(getSelectionEnd(), getText().toString().length());
                // Builds the new text, then the tail, then puts the prefix back at 0, giving
                // prefix + new text + tail. The caret ends up right after the new text: with a
                // 3-character topic and typed "x", it lands at 4.
                if (mIsEditContent) {
                    CharSequence spannableString2 = spannableString.
                            subSequence(0, mTopic.length());
                    setText(pasteText(source.toString()));
                    append(spannableString1);
                    getText().insert(0, spannableString2);
                    setSelection(source.toString().length() + mTopic.length());
                    return null;
                } else {
                    clipboardListener.unSelectTopic();
                    setText("");
                    setText(pasteText(source.toString()));
                    append(spannableString1);
                    setSelection(source.toString().length());
                    return null;
                }
            } else if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")
                    || (source.toString().endsWith("@") && getSelectionEnd() == getText().toString().length())) {
                // Refreshes personMap from the current spans so the duplicate check in
                // handleResult sees mentions as they now stand.
                resetSpan(getText());
                if (clipboardListener != null) {
                    mInputName = "";
                    clipboardListener.atUser();
                    isAting = true;
                    atSelection = dstart + end - start;
                }
            }
            // Input that is not a mention start is passed through as is.
            return source;
        }
    };

    //设置字数上限
    LimitLengthFilter limitLengthFilter  =new LimitLengthFilter(200, new LimitEditText.OnTextExceedListener() {
        @Override
        public void onExceed() {
            ToastUtil.show(mContext,mContext.getString(R.string.club_zme_post_Input_more_than_two_hundred_words),0);
        }
    });

    InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any inserted character is a surrogate (part of a supplementary character such as
            // most emoji) or an OTHER_SYMBOL, the whole chunk is dropped by returning "" and a
            // toast is shown. Returning null keeps the input.
            for (int j = start; j <end ; j++) {
                int type=Character.getType(source .charAt(j));
                if(type== Character.SURROGATE||type== Character.OTHER_SYMBOL){
                    ToastUtil.show(mContext,mContext.getString(R.string.club_zme_post_no_input_emoji),0);
                    return "";
                }
            }
            return null;
        }
    };

    public void setClipboardListener(ClipboardListener clipboardListener) {
        this.clipboardListener = clipboardListener;
    }

    public void setIsAting(boolean isAting) {
        this.isAting = isAting;
    }

    public TopicEditText(Context context) {
        this(context, null);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The emoji filter is added only inside ZmePostActivity. inputFilter comes first in both
        // arrays.
        if (getContext() instanceof ZmePostActivity){
            setFilters(new InputFilter []{ inputFilter,limitLengthFilter,emojiFilter});
        }else {
            setFilters(new InputFilter[]{inputFilter,limitLengthFilter });
        }
        mContext = context;
        // One wrapper is made up front with no target. onCreateInputConnection retargets it each
        // time, so a backspace listener set earlier stays in place across new IME connections.
        mInputConnection = new TopicInputConnection(null, true);
    }

    public void setTopic(String topic) {
        mTopic = topic;
    }

    public void setIsEditContent(boolean isEditContent) {
        mIsEditContent = isEditContent;
    }

    //增加 对软键盘删除键的监听
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        mInputConnection.setTarget(super.onCreateInputConnection(editorInfo));
        return mInputConnection;
    }

    public void setBackSpaceListener(TopicInputConnection.BackSpaceListener backSpaceListener) {
        mInputConnection.setBackSpaceListener(backSpaceListener);
    }

    //修改 光标选择范围
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Moving the caret before atSelection cancels the mention. Otherwise the text from
        // atSelection to the caret, with its first '@' removed, is sent as the query. For "hi @bo"
        // with atSelection 4 and the caret at 6, the query is "bo".
        if (isAting) {
            if (selEnd < atSelection) {
                if (clipboardListener != null) {
                    clipboardListener.cancelAt();
                    mInputName = "";
                }
                isAting = false;
            } else {
                if (clipboardListener != null) {
                    mInputName = getText().toString().substring(atSelection, selEnd).replaceFirst("@", "");
                    clipboardListener.atUser(mInputName);
                }
            }
        }

        // -1 means there is no selection, so there is nothing to adjust.
        if (selStart == -1 || selEnd == -1) {
            return;
        }
        if (item != null && !TextUtils.isEmpty(mTopic)) {
            if (selStart == selEnd) {
                // A collapsed caret anywhere in the first occurrence of the topic, or on either
                // edge of it, is pushed just past it. With topic "#a#" at 0 and the caret at 1, it
                // moves to 3.
                int i = getText().toString().indexOf(mTopic, 0);
                if (i != -1 && selStart >= i && selStart <= i + mTopic.length()) {
                    setSelection(i + mTopic.length());
                    return;
                }
            } else {
                // A range that starts inside the prefix is stretched to 0. If the whole range lies
                // inside the prefix, it becomes exactly the prefix. With a 3-character topic, 1..5
                // becomes 0..5 and 1..2 becomes 0..3.
                int length = mTopic.length();
                if (selStart < length) {
                    setSelection(0, selEnd);
                }
                if (selEnd < length) {
                    setSelection(0, length);
                }
            }
        }


        // 选择范围不截断 @ 用户
        if (selStart != selEnd) {
            // Any edge strictly inside a mention span is moved out to that span's start or end.
            // The spans are looked up over the current selection, which may already have been
            // adjusted above, but the tests use the original selStart and selEnd.
            AtSpan[] atSpan = getText().getSpans(getSelectionStart(), getSelectionEnd(), AtSpan.class);
            for (AtSpan span : atSpan) {
                if (span != null) {
                    if (selStart > getText().getSpanStart(span) &&
                            selStart < getText().getSpanEnd(span)) {
                        setSelection(getText().getSpanStart(span), selEnd);
                    }
                    if (selEnd > getText().getSpanStart(span) &&
                            selEnd < getText().getSpanEnd(span)) {
                        setSelection(selStart, getText().getSpanEnd(span));
                    }
                }
            }

        }
    }

    //对ctrl + v 和 长按键 + paste的监听
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Cutting from offset 0 while a topic exists is refused with a toast. Returning false
        // skips the default cut.
        if (id == android.R.id.cut) {
            if (getSelectionStart() == 0 && !TextUtils.isEmpty(mTopic)) {
                ToastUtil.show(mContext, mContext.getString(R.string.club_topic_list_cut_tips), 0);
                return false;
            }
        }
        // Pasting at offset 0 with a topic first tells the listener to drop the topic. The
        // clipboard text then replaces the selection in the color from pasteText, and the default
        // paste is skipped.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            if (getSelectionStart() == 0 && !TextUtils.isEmpty(mTopic)) {
                if(clipboardListener!=null) {
                    clipboardListener.unSelectTopic();
                }
            }

            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                String pasteContent = clipboardManager.getText().toString();
                Editable editable = getText();
                editable.delete(getSelectionStart(), getSelectionEnd());
                // After the delete the selection collapses to where the deleted range began, so
                // the insert goes there.
                editable.insert(getSelectionStart(), pasteText(pasteContent));
                return false;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Wraps the text in a TextAppearanceSpan that sets only a text color: family null, style 0,
     * and size -1, which leaves the size unchanged.
     */
    private SpannableString pasteText(String pasteContent) {
        SpannableString spannableString = new SpannableString(pasteContent);
        //设置复制内容的样式
        spannableString.setSpan(new TextAppearanceSpan(null, 0, -1, mContext.getResources().getColorStateList(R.color.club_zme_post_title), null), 0, pasteContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取最新的 @ span 索引
     */
    private void resetSpan(@Nullable Editable editable) {
        if (editable == null) {
            return;
        }
        // Rebuilds personMap from the AtSpans now in the text, storing each span's start and
        // inclusive end (span end - 1). Mentions deleted from the text drop out, and spans sharing
        // a uid collapse into one entry.
        AtSpan[] spans = editable.getSpans(0, getText().length(), AtSpan.class);
        personMap.clear();
        for (AtSpan span : spans) {
            ZPostAtBean.AtUserBean atUserBean = span.getUser();
            atUserBean.setStartIndex(editable.getSpanStart(span));
            atUserBean.setEndIndex(editable.getSpanEnd(span) - 1);
            personMap.put(String.valueOf(span.getUser().getUid()), span.getUser());
        }
    }

    /**
     * Refreshes from the spans first, so the list matches the text as it is now.
     */
    public List<String> getAtUid() {
        List<String> list = new ArrayList<>();
        resetSpan(getText());
        String idStr = "";
        for (ZPostAtBean.AtUserBean user : personMap.values()) {
            list.add(String.valueOf(user.getUid()));
            idStr = idStr + user.getUid() + "|";
        }
        SCareLog.d("getAtUid()", "要上传的Id集合 = " + idStr);
        return list;
    }

    /**
     * Does nothing if uid or name is empty.
     */
    public void handleResult(String uid, String name) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
            return;
        }

        int start = getSelectionEnd();
        if (start >=1) {
            // Removes the '@' and the typed query before the caret. For "hi @bo" with the caret at
            // 6 and query "bo", it deletes 6 - 1 - 2 = 3 through 6.
            getText().replace(start - 1 - mInputName.length(), start, "");
        }

        // If the uid is already mentioned, only the typed query is removed, so each user appears
        // at most once.
        if (personMap.containsKey(uid)) {
            return;
        }

        setImageSpan(uid, name);
    }

    private void setImageSpan(String uid, String name) {
        int start = getSelectionEnd();
        int end = start + name.length();
        ZPostAtBean.AtUserBean userBean = new ZPostAtBean.AtUserBean();
        userBean.setUid(Integer.parseInt(uid));
        userBean.setUserName("@" + name);
        userBean.setStartIndex(start);
        userBean.setEndIndex(end);

        personMap.put(uid, userBean);
        int before = getText().length();
        getText().insert(start, "@" + name + " ");
        int inserted = getText().length() - before;
        // The filters, such as the 200-character limit, may shorten the insertion to fewer than
        // the name plus '@' and space. In that case the partial text and the map entry are both
        // undone.
        if (inserted < name.length() + 2) {
            getText().delete(start, start + inserted);
            personMap.remove(uid);
            return;
        }
        // Sets the whole text again with the new span; setTextKeepState keeps the caret and
        // selection.
        SpannableString spannableString = new SpannableString(getText());
        spannableString.setSpan(new AtSpan(getContext(), userBean), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextKeepState(spannableString);
    }

    public String getTextSpanToHtml() {
        String str = getText().toString();
        Spanned spanned = getText();
        int length = getText().length();
        AtSpan[] spans = spanned.getSpans(0, length, AtSpan.class);
        int[] startArr = new int[spans.length];
        for (int k = 0; k < spans.length; k++) {
            startArr[k] = spanned.getSpanStart(spans[k]);
        }
        for (int i = 0; i < spans.length; i++) {
            AtSpan span = spans[i];
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.delete(startArr[i], startArr[i] + span.getUser().getUserName().length());
            stringBuilder.insert(startArr[i], span.getAt());
            str = stringBuilder.toString();

            if (i + 1 < spans.length) {
                for (int j = i + 1; j < spans.length; j++) {
                    startArr[j] = startArr[j] + span.getAt().length() - span.getUser().getUserName().length();
                }
            }
        }
        return str;
    }


    /**
     * Host callbacks: unSelectTopic when the topic is being replaced, atUser() when '@' is typed,
     * atUser(name) on each query change, and cancelAt when the caret moves before the mention.
     */
    public interface ClipboardListener {
        void unSelectTopic();
        void atUser(String name);
        void atUser();
        void cancelAt();
    }

}
