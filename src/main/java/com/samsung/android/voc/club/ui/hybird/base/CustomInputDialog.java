/*
 * Builds a bottom reply dialog. It shows whom the user is replying to, an edit box capped at 200
 * characters with a remaining-count label, and a post button. Typed text is mirrored into
 * mContent. Posting trims and checks it, hands it to onPostDialogListener, and then dismisses the
 * dialog. Every dismissal passes the current mContent to onDismissDialogListener, so the host can
 * keep the draft. Reply data comes from the constructor or from getInstance's bundle, and the host
 * context becomes the listener when it implements the interface.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;

/**
 * 创建一个底部评论弹窗
 */

public class CustomInputDialog extends DialogFragment {

    /**
     * Implemented by the host to receive the draft when the dialog closes and the text to post.
     */
    public interface DismissDialogListener{
        /**
         * 弹窗关闭时回调，将输入框当前的内容传出去
         * @param inputString : 输入框输入的字符串
         */
        void onDismissDialogListener(String inputString);

        /**
         * Receives the trimmed text once it passes the emptiness and length checks. The dismissal
         * that follows also sends the untrimmed draft to onDismissDialogListener.
         */
        void onPostDialogListener(String inputString);
    }


    EditText mInputArea;

    TextView mPostBtn;

    TextView mRemindCountTv;

    TextView mReplierTv;

    LinearLayout mInputDialog;

    private View mView;

    private String mReplier;

    private String mFloor;

    private DismissDialogListener mListener;

    /**
     * Length after the latest edit, set in onTextChanged and read in afterTextChanged to detect
     * overflow.
     */
    private int mCount = 0;

    private final int MAX_COUNT = 200;

    /**
     * Current text of the edit box. It is null until it is seeded or typed, and it is what gets
     * posted and reported on dismiss.
     */
    private String mContent;

    public CustomInputDialog() {
    }

    /**
     * Values given here take precedence over the bundle, because onCreate only fills fields that
     * are still empty.
     */
    public CustomInputDialog(String nickName,
                             String content,
                             String floor) {
        this.mContent = content;
        this.mFloor = floor;
        this.mReplier = nickName;
    }

    public void setDismissDialogListener(DismissDialogListener listener) {
        mListener = listener;
    }

    /**
     * Stores the reply data in the fragment arguments, where onCreate reads it back.
     */
    public static CustomInputDialog getInstance(String nickName,
                                                String content,
                                                String floor){
        CustomInputDialog dialog = new CustomInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NICK_NAME",nickName);
        bundle.putString("KEY_CONTENT",content);
        bundle.putString("KEY_FLOOR",floor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (TextUtils.isEmpty(mFloor)) {
                mFloor = bundle.getString("KEY_FLOOR");
            }
            if (TextUtils.isEmpty(mContent)) {
                mContent = bundle.getString("KEY_CONTENT");
            }
            if (TextUtils.isEmpty(mReplier)){
                mReplier = bundle.getString("KEY_NICK_NAME");
            }

            // A host context that implements the listener replaces any listener set earlier by
            // setDismissDialogListener.
            if (requireContext() instanceof DismissDialogListener) {
                setDismissDialogListener((DismissDialogListener) requireContext());
            }
        }

        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it takes effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.club_input_dialog_style);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.club_reply_input_dialog,container);
        onInitView();

        return mView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A listener must be set by this point, either by the host context or by
        // setDismissDialogListener, or this call throws.
        mListener.onDismissDialogListener(mContent);
    }

    private void onInitView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Tapping the area outside the input closes the dialog, and that close still reports the
        // draft through onDismiss.
        mView.findViewById(R.id.club_pop_area).setOnClickListener((v) -> {
            this.dismiss();
        });
        mInputArea = mView.findViewById(R.id.club_input_et);
        mRemindCountTv = mView.findViewById(R.id.club_remind_count);
        mReplierTv = mView.findViewById(R.id.club_repley_name);
        mPostBtn = mView.findViewById(R.id.club_post_btn);
        mInputDialog = mView.findViewById(R.id.club_input_dialog);
        // Example: floor "5楼" and nickname "Tom" give "回复: 5楼 Tom". An empty floor gives "回复:
        // Tom".
        mReplierTv.setText("回复:" + (TextUtils.isEmpty(mFloor)?"" : " " + mFloor) + " " + mReplier);
        if (!TextUtils.isEmpty(mContent)) {
            mInputArea.setText(mContent);
            // With no seeded text the label is not set here, so it keeps its layout text until the
            // first edit.
            int dis = MAX_COUNT - mContent.length();
            mRemindCountTv.setText("剩余字数：" + dis);
        }
        mPostBtn.setOnClickListener((v) ->{
            // Reads mContent instead of the edit box. Text that is blank after trimming is
            // rejected first, then anything shorter than 3 characters.
            String content = mContent == null ? "" : mContent.trim();
            if(TextUtils.isEmpty(content)){
                ToastUtil.toastS(getActivity(), "回复内容不能为空");
                return;
            }

            if (content.length() < 3) {
                ToastUtil.toastS(getActivity(), "抱歉，您至少需要输入3个字以上，才能发表回复");
                return;
            }
            mListener.onPostDialogListener(content);
            this.dismiss();
        });

        ScreenUtil.showSoftInput(mInputArea);

        mInputArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count can go negative briefly. For example, pasting up to 205 characters
                // shows -5 until afterTextChanged trims the text.
                mCount = s.length();
                int dis = MAX_COUNT - mCount;
                mRemindCountTv.setText("剩余字数：" + dis);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int editStart = mInputArea.getSelectionStart();
                int editEnd = mInputArea.getSelectionEnd();
                // Example: the cursor sits at 205 after a paste, so textNum is 5. Characters 200
                // to 205 are deleted, and the cursor moves to 200. Calling setText runs this
                // watcher again with 200 characters, which resets the label to 0 and does no
                // further trimming.
                if (mCount > MAX_COUNT) {
                    int textNum= mCount - MAX_COUNT;//超出的字数
                    s.delete(editStart - textNum,editEnd);
                    mInputArea.setText(s);
                    mInputArea.setSelection(editEnd - textNum);
                }

                mContent = s.toString();
            }
        });
    }

    /**
     * Reapplies the colors and backgrounds of the dialog's views from the current resources. It
     * runs only from updateStatusBar.
     */
    public void updateUi() {
        mInputDialog.setBackground(getResources().getDrawable(R.color.club_zems_white));
        mReplierTv.setTextColor(getResources().getColor(R.color.club_color_0072DE));
        mRemindCountTv.setTextColor(getResources().getColor(R.color.club_z_text_666666));
        mInputArea.setTextColor(getResources().getColor(R.color.club_title_drawable_tint_color));
        mInputArea.setBackground(getResources().getDrawable(R.drawable.club_bottom_zme_detail_bar_bg));
    }

    private void updateStatusBar() {
        final int version = Build.VERSION.SDK_INT;
        Window window = getDialog().getWindow();

        // Bar colors and icons are adjusted only on Android 10 and later. Night mode drops the
        // light-bar flags, and day mode asks for dark icons on both bars.
        if (version >= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            if (nightMode) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            updateUi();
            window.setStatusBarColor(getResources().getColor(R.color.club_base_background));
            // On Android 11 the method returns before setting the navigation bar color.
            if (version == Build.VERSION_CODES.R) {
                return;
            }
            window.setNavigationBarColor(getResources().getColor(R.color.club_base_background));
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change such as a night-mode switch, the bars and colors are
        // reapplied and the listener is rebound to the current context.
        updateStatusBar();
        if (requireContext() instanceof DismissDialogListener) {
            setDismissDialogListener((DismissDialogListener) requireContext());
        }
    }
}
