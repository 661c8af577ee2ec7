/*
 * Shows a reply dialog in which the user types text with @mentions, with the draft kept as a
 * string in mContent. On creation the draft is rebuilt into mention spans by setTextData. A text
 * watcher then caps the input at MAX_COUNT characters, updates the remaining-count label and
 * writes the serialized text back into mContent. Typing a mention runs through the TopicEditText
 * callbacks: atUser() creates the AtUserPopupWindow and asks the host activity for users,
 * getAtUserSuccess fills and shows it, atUser(String) filters it and selectAtUser inserts the
 * choice. Posting and dismissing both hand mContent to the DismissDialogListener.
 */
package com.samsung.android.voc.club.ui.zircle.zmes;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;
import com.samsung.android.voc.club.ui.zircle.post.TopicEditText;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtUserPopupWindow;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;

import java.util.List;

public class AtUserInputDialog extends DialogFragment implements AtUserPopupWindow.AtListener, TopicEditText.ClipboardListener {

    LinearLayout mInputDialog;
    TopicEditText mInputArea;
    TextView mRemindCountTv;
    TextView mReplierTv;
    TextView mAtTv;
    TextView mPostBtn;
    private View mView;

    private String mContent;
    private String mFloor;
    /**
     * Mirrors the current length of the input area, set in onTextChanged and checked in
     * afterTextChanged.
     */
    private int mCount = 0;
    private final int MAX_COUNT = 200;
    private String mReplier;
    private DismissDialogListener mListener;
    private AtUserPopupWindow atWindow;

    public interface DismissDialogListener {
        void onDismissDialogListener(String content);
        void onPostDialogListener(String content, List<String> atUids);
    }

    public void setDismissDialogListener(DismissDialogListener listener){
        mListener = listener;
    }

    /**
     * Passes the values through arguments so they survive recreation, which builds the fragment
     * with the no-argument constructor.
     */
    public static AtUserInputDialog getInstance(String nickName, String content, String floor){
        AtUserInputDialog atUserInputDialog = new AtUserInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NICK_NAME", nickName);
        bundle.putString("KEY_CONTENT", content);
        bundle.putString("KEY_FLOOR", floor);
        atUserInputDialog.setArguments(bundle);
        return atUserInputDialog;
    }

    public AtUserInputDialog() {
    }

    public AtUserInputDialog(String nickName, String content, String floor) {
        mContent = content;
        mFloor = floor;
        mReplier = nickName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Values set by the three-argument constructor win; arguments only fill fields that are
        // still empty.
        if(getArguments() != null){
            Bundle bundle = getArguments();
            if(TextUtils.isEmpty(mFloor)){
                mFloor = bundle.getString("KEY_FLOOR");
            }
            if(TextUtils.isEmpty(mContent)){
                mContent = bundle.getString("KEY_CONTENT");
            }
            if(TextUtils.isEmpty(mReplier)){
                mReplier = bundle.getString("KEY_NICK_NAME");
            }
            // The host context becomes the listener when it implements the interface; onDismiss
            // and the post button call mListener without a null check, so one must be set before
            // either runs.
            if(requireContext() instanceof DismissDialogListener){
                setDismissDialogListener((DismissDialogListener) requireContext());
            }
        }

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.club_input_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.club_at_reply_input_dialog, container);
        onInitView();

        return mView;
    }

    /**
     * Reports the latest draft, closes any open mention popup and drops the input reference.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mListener.onDismissDialogListener(mContent);
        if (atWindow != null) {
            if (atWindow.isShowing()) {
                atWindow.dismiss();
            }
            atWindow = null;
        }
        mInputArea = null;
    }

    private void onInitView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView.findViewById(R.id.club_pop_area).setOnClickListener(v -> dismiss());
        mInputArea = mView.findViewById(R.id.club_input_et);
        mInputArea.setClipboardListener(this);
        mRemindCountTv = mView.findViewById(R.id.club_remind_count);
        mAtTv = mView.findViewById(R.id.club_at_tv);
        mReplierTv = mView.findViewById(R.id.club_repley_name);
        mPostBtn = mView.findViewById(R.id.club_post_btn);
        mInputDialog = mView.findViewById(R.id.club_input_dialog);

        // Builds the reply label, adding the floor only when present: floor "5" and name "A" give
        // the label, " 5" and " A"; an empty floor gives the label and " A".
        mReplierTv.setText("回复:" + (TextUtils.isEmpty(mFloor) ? "" : (" " + mFloor)) + " " + mReplier);
        if (!TextUtils.isEmpty(mContent)) {
            mInputArea.setText(setTextData(mContent));
            // The remaining count is only written here when a draft exists; otherwise the label
            // keeps its layout text until the first edit.
            int remineCount = MAX_COUNT - mInputArea.length();
            mRemindCountTv.setText("剩余字数：" + remineCount);
        }

        // Inserts "@" at the cursor, which lets the edit text start the same mention flow as
        // typing it.
        mAtTv.setOnClickListener(v -> {
            Editable editable = mInputArea.getText();
            int next = mInputArea.getSelectionStart();
            editable.insert(next, "@");
        });
        mPostBtn.setOnClickListener(v -> {
            // Validation uses the trimmed stored draft: empty shows one toast, fewer than 3
            // characters another, otherwise the listener receives the text and mention ids and the
            // dialog closes.
            String content = mContent == null ? "" : mContent.trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastS(getActivity(), "回复内容不能为空");
            } else {
                if (content.length() < 3) {
                    ToastUtil.toastS(getActivity(), "抱歉，您至少需要输入3个字以上，才能发表回复");
                } else {
                    mListener.onPostDialogListener(content, mInputArea.getAtUid());
                    dismiss();
                }
            }
        });
        ScreenUtil.showSoftInput(mInputArea);

        mInputArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCount = s.length();
                int remainCount = MAX_COUNT - mCount;
                mRemindCountTv.setText("剩余字数：" + remainCount);
            }

            @Override
            public void afterTextChanged(Editable caption) {
                int start = mInputArea.getSelectionStart();
                int end = mInputArea.getSelectionEnd();
                // Trims the overflow just before the cursor. With 203 characters and the cursor at
                // 150, extra is 3, characters 147 to 150 are removed and the cursor moves to 147.
                // setText re-runs this watcher, but at 200 characters the branch is skipped.
                if (mCount > MAX_COUNT) {
                    int extra = mCount - MAX_COUNT;
                    caption.delete(start - extra, end);
                    mInputArea.setText(caption);
                    mInputArea.setSelection(end - extra);
                }

                // Refreshed on every edit so dismiss and post always see the current text in its
                // serialized span form.
                mContent = mInputArea.getTextSpanToHtml();
                // Clearing the text closes an open mention popup and leaves mention mode.
                if(mCount == 0){
                    if (atWindow != null && atWindow.isShowing()) {
                        atWindow.dismiss();
                        mInputArea.setIsAting(false);
                    }
                }
            }
        });
    }

    /**
     * Re-reads every color and drawable from resources so the dialog follows a night or day
     * change; the popup is refreshed too when it exists.
     */
    public void updateUi() {
        mInputDialog.setBackground(getResources().getDrawable(R.color.club_zems_white));
        mReplierTv.setTextColor(getResources().getColor(R.color.club_color_0072DE));
        mRemindCountTv.setTextColor(getResources().getColor(R.color.club_z_text_666666));
        mInputArea.setTextColor(getResources().getColor(R.color.club_title_drawable_tint_color));
        mInputArea.setBackground(getResources().getDrawable(R.drawable.club_bottom_zme_detail_bar_bg));
        mAtTv.setBackground(getResources().getDrawable(R.drawable.club_star_space_at_bg_btn_round));
        mAtTv.setTextColor(getResources().getColor(R.color.club_mine_color_252525));

        if(atWindow != null){
            atWindow.updateUI();
        }
    }

    private void updateStatusBar(){
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getDialog().getWindow();
        // Only Q and later adjust the bars. Night mode keeps light icons off; day mode sets light
        // status and navigation bars. The navigation bar color is left alone on R.
        if(sdkInt  >= Build.VERSION_CODES.Q) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            updateUi();
            window.setStatusBarColor(getResources().getColor(R.color.club_base_background));
            if (sdkInt != Build.VERSION_CODES.R){
                window.setNavigationBarColor(getResources().getColor(R.color.club_base_background));
            }
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateStatusBar();

        // Re-attaches the listener from the current context after a configuration change.
        if(requireContext() instanceof DismissDialogListener){
            setDismissDialogListener((DismissDialogListener) requireContext());
        }
    }

    /**
     * Skips showing when the activity is gone or finishing.
     */
    private void showAtWindow() {
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }

        // The negative y offset places the popup above the dialog: with a 300 px dialog and 85
        // converted by dip2px to 255 px, the offset is -555.
        atWindow.showAsDropDown(mInputDialog, 0, -mInputDialog.getHeight() - ScreenUtil.dip2px(requireContext(), 85));
    }

    /**
     * Creates the popup if needed, loads the received user list into it and shows it.
     */
    public void getAtUserSuccess(ZPostAtBean mAtBean) {
        if(atWindow == null){
            atWindow = new AtUserPopupWindow(requireActivity(), this);
        }
        atWindow.setTotalData(mAtBean.getUserList());
        showAtWindow();
    }

    @Override
    public void selectAtUser(int id, String name) {
        // The numeric id is passed as a string; the popup closes and mention mode ends after
        // insertion.
        mInputArea.handleResult(String.valueOf(id), name);
        atWindow.dismiss();
        mInputArea.setIsAting(false);
    }

    @Override
    public void unSelectTopic() {

    }

    @Override
    public void atUser() {
        // The first trigger only creates the popup and asks a ZmeDetailActivity host for users, so
        // nothing appears until getAtUserSuccess; later triggers reopen the existing popup.
        if (atWindow == null) {
            atWindow = new AtUserPopupWindow(requireActivity(), this);
            if (getActivity() instanceof ZmeDetailActivity) {
                ((ZmeDetailActivity) getActivity()).getAtUser();
            }
        } else {
            showAtWindow();
        }
    }

    @Override
    public void atUser(String atStr) {
        // Narrows the popup list to the text typed after "@"; ignored before the popup exists.
        if(atWindow != null){
             atWindow.getFilter().filter(atStr);
        }
    }

    @Override
    public void cancelAt() {
        if(atWindow != null){
            atWindow.dismiss();
        }
    }


    /**
     * Turns stored HTML back into editable text in which each link becomes an AtSpan. Returns null
     * when the parsed result is not Spannable.
     */
    private SpannableStringBuilder setTextData(String content) {
        Spanned spanned = Html.fromHtml(GCUrlSpan.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT);
        if (spanned instanceof Spannable) {
            Spannable mSpannable = (Spannable) spanned;
            int length = mSpannable.length();
            URLSpan[] urlSpans = mSpannable.getSpans(0, length, URLSpan.class);
            // The builder copies the same characters, so span offsets read from mSpannable stay
            // valid after clearSpans removes the original formatting.
            SpannableStringBuilder mTextBuilder = new SpannableStringBuilder(spanned);
            mTextBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                ZPostAtBean.AtUserBean atUserBean = new ZPostAtBean.AtUserBean();
                // the uid follows a fixed 14-character prefix in the link URL
                String uid = urlSpan.getURL().substring(14);
                // Integer.parseInt throws NumberFormatException when the remainder of the URL is
                // not numeric.
                atUserBean.setUid(Integer.parseInt(uid));
                CharSequence sequence = mTextBuilder.subSequence(mSpannable.getSpanStart(urlSpan), mSpannable.getSpanEnd(urlSpan));
                // The visible link text becomes the mention's user name.
                String name = sequence.toString();
                atUserBean.setUid(Integer.parseInt(uid));
                atUserBean.setUserName(name);
                // Exclusive bounds keep text typed right at either edge out of the mention span.
                mTextBuilder.setSpan(new AtSpan(getActivity(), atUserBean), mSpannable.getSpanStart(urlSpan), mSpannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return mTextBuilder;
        }

        return null;
    }
}
