/*
 * Wraps an inflated EditText in a LinearLayout and exposes its hint, input type and text. setType
 * picks an input type and sets noTrim, which decides whether getEditTextContent trims the text.
 */
package com.samsung.android.voc.club.weidget.login;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.samsung.android.voc.club.R;

/**
 * 类描述:带提示的输入框
 */
public class EditTextWithRemindView extends LinearLayout {
    // 账号
    public static final int ACCOUNT = 1001;
    // 密码
    public static final int PASSWORD = 1002;
    // 验证码
    public static final int VERIFICATION = 1003;
    // 手机号
    public static final int PHONE = 1004;

    /**
     * Kept only for inflating the layout.
     */
    private Context mContext;
    private EditText mEtContent;
    /**
     * Starts false, so text is trimmed until setType(PASSWORD) is called.
     */
    private boolean noTrim = false;

    public EditTextWithRemindView(Context context) {
        this(context, null);
    }

    public EditTextWithRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor inflates; the other two chain to it, so initView runs once.
     */
    public EditTextWithRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 布局
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_layout_edittext_remind, this);
        // Every other method dereferences this view, so the inflated layout must contain this id.
        mEtContent = findViewById(R.id.et_club_layout_edit_text_remind);
    }

    /**
     * 设置类型
     *
     * @param type 输入类型
     */
    public void setType(int type) {
        // ACCOUNT and unknown values keep the layout's input type.
        switch (type) {
            case ACCOUNT:
                noTrim = false;
                break;
            case PASSWORD:
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Passwords are returned untrimmed, so surrounding spaces count. Account, verification
                // and phone reset noTrim, so their text is trimmed again.
                noTrim = true;
                break;
            case VERIFICATION:
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                noTrim = false;
                break;
            case PHONE:
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                noTrim = false;
                break;
            // An unknown type also leaves noTrim as it was, whereas ACCOUNT resets it to false.
            default:
                break;
        }
    }

    /**
     * 设置提示语
     *
     * @param resId id
     */
    public void setHint(@StringRes int resId) {
        mEtContent.setHint(resId);
    }

    /**
     * 设置提示文字
     *
     * @param str str
     */
    public void setHint(String str) {
        mEtContent.setHint(str);
    }

    public void setInputType(int type) {
        // Changes only the input type; noTrim is untouched, so a password type set here still has
        // its text trimmed.
        mEtContent.setInputType(type);
    }

    /**
     * 返回输入框文本内容
     *
     * @return str
     */
    public String getEditTextContent() {
        // Example: input "  ab " returns "ab" when noTrim is false and "  ab " unchanged when
        // true.
        return noTrim ? mEtContent.getText().toString() : mEtContent.getText().toString().trim();
    }

    public void setEditTextContent(String text) {
        mEtContent.setText(text);
    }

}
