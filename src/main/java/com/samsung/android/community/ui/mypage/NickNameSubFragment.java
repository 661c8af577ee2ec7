/*
 * Lets the user type a nickname, check with the server that it is free, and then save it. An input
 * filter and a text watcher limit which characters are allowed and how many bytes the text may
 * take, and they keep a count label up to date. Button taps, edits and network answers are turned
 * into Msg ordinals and sent to NicknameSM, which runs on the main looper. Its Idle, Edit,
 * Checking, Save and Saving states decide how the button looks, which errors show and which
 * request to send. A successful save stores the nickname and leaves the screen through the
 * parent's back stack.
 */
package com.samsung.android.community.ui.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.NicknameRequestVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.sm.State;
import com.samsung.android.voc.common.util.sm.StateMachine;

public class NickNameSubFragment extends BaseFragment {

    /**
     * Created once in onAttach and then reused; sendMessage only logs and drops the message while
     * this is null.
     */
    private NicknameSM mNicknameSM = null;
    private Button mButton;
    private EditText mNickNameET;
    private TextView mErrorTV;
    /**
     * Last text whose byte count fit within the limit; it is restored whenever an edit makes the
     * text too long.
     */
    private String mBeforeText;

    /**
     * States turn message.what back into a Msg by indexing this array, so every message code sent
     * to the machine must be a Msg ordinal.
     */
    private static final Msg[] mMsgVals = NickNameSubFragment.Msg.values();

    @Override
    public void onAttach(Activity aActivity) {
        // Both onAttach overloads share the null check, so only one machine is created and started
        // even if both overloads run.
        super.onAttach(aActivity);
        if (mNicknameSM == null) {
            mNicknameSM = new NicknameSM(NicknameSM.class.getName(), Looper.getMainLooper());
            mNicknameSM.start();
        }
    }

    @Override
    public void onAttach(Context aContext) {
        super.onAttach(aContext);
        if (mNicknameSM == null) {
            mNicknameSM = new NicknameSM(NicknameSM.class.getName(), Looper.getMainLooper());
            mNicknameSM.start();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // The limit is compared against getBytes().length in the default charset, not against the
        // number of chars. With UTF-8, the two Hangul syllables "가나" count as 6.
        int maxChars = getActivity().getResources().getInteger(R.integer.communityNickNameMaxChars);
        View view = inflater.inflate(R.layout.nickname_sub_fragment, container, false);
        mButton = (Button) view.findViewById(R.id.nickNameBut);
        mErrorTV = (TextView) view.findViewById(R.id.nickNameErrorTV);
        mErrorTV.setVisibility(View.GONE);

        // nick count TV
        final TextView nickNameCountTV = (TextView) view.findViewById(R.id.nickNameCountTV);
        nickNameCountTV.setText(String.format("%d/%d", 0, maxChars));

        mNickNameET = (EditText) view.findViewById(R.id.nickNameET);

        // If any char in the inserted range fails the check, the whole insertion is rejected.
        // Returning "" inserts nothing and returning null keeps the source, so pasting "ab!" adds
        // nothing at all.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Letters and digits, plus non-spacing and combining spacing marks, are allowed
                    boolean isLetterOrDigit = Character.isLetterOrDigit(source.charAt(i)) ||
                            Character.getType(source.charAt(i)) == Character.NON_SPACING_MARK ||
                            Character.getType(source.charAt(i)) == Character.COMBINING_SPACING_MARK;
                    // The Hangul filler counts as a letter for Character.isLetterOrDigit, so it
                    // needs this separate test to be rejected.
                    if (!isLetterOrDigit || source.charAt(i) == '\u3164') { // \u3164 Hangul filler
                        // Show special character error
                        mErrorTV.setText(R.string.communityNicknameSpecial);
                        mErrorTV.setVisibility(View.VISIBLE);
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the field, so this filter is the only one
        // that applies.
        mNickNameET.setFilters(new InputFilter[]{filter});
        mNickNameET.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mNickNameET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is taken only while the current text is within the limit, so
                // mBeforeText always holds a value that fits.
                if (mNickNameET.getText().toString().getBytes().length <= maxChars) {
                    mBeforeText = mNickNameET.getText().toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = mNickNameET.getText().toString().getBytes().length;
                // The listener is removed during setText so that restoring the old text does not
                // run onTextChanged again. The caret is then moved to the end of the restored
                // text, and this branch sends no TEXT_CHANGED.
                if (length > maxChars) {
                    mNickNameET.removeTextChangedListener(this);
                    mNickNameET.setText(mBeforeText);
                    mNickNameET.addTextChangedListener(this);
                    mNickNameET.setSelection(mBeforeText.length());
                    mErrorTV.setText(getString(R.string.communityNicknameMaximum, maxChars));
                    mErrorTV.setVisibility(View.VISIBLE);
                } else {
                    nickNameCountTV.setText(String.format("%d/%d", length, maxChars));
                    // Skipping the send while a TEXT_CHANGED is already queued turns a burst of
                    // keystrokes into a single message.
                    if ((mNicknameSM != null) && !mNicknameSM.hasMessage(Msg.TEXT_CHANGED.ordinal())) {
                        sendMessage(Msg.TEXT_CHANGED.ordinal());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Picks which side the counter sits on. It goes left for right-to-left text, for
                // digits-only text in a right-to-left context, or for empty text in a
                // right-to-left context, and right otherwise. For example, "123" in a
                // right-to-left locale puts it on the left.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                String text = mNickNameET.getText().toString();
                int rule;
                if (text.length() != 0) {
                    if (BidiFormatter.getInstance().isRtl(text)) {
                        rule = RelativeLayout.ALIGN_PARENT_LEFT;
                    } else if (BidiFormatter.getInstance().isRtlContext() &&
                            text.matches("[0-9]+")) {
                        rule = RelativeLayout.ALIGN_PARENT_LEFT;
                    } else {
                        rule = RelativeLayout.ALIGN_PARENT_RIGHT;
                    }
                } else {
                    if (BidiFormatter.getInstance().isRtlContext()) {
                        rule = RelativeLayout.ALIGN_PARENT_LEFT;
                    } else {
                        rule = RelativeLayout.ALIGN_PARENT_RIGHT;
                    }
                }
                params.addRule(rule);
                nickNameCountTV.setLayoutParams(params);
            }
        });
        // The width comes from a separately inflated button measured with 0 specs, which is
        // UNSPECIFIED, and it is raised to at least half the screen width. On a 1080-pixel screen,
        // a measured 300 becomes 540.
        Button test_button = (Button) inflater.inflate(R.layout.my_page_measure_button, null);
        test_button.measure(0, 0);
        int width = test_button.getMeasuredWidth();
        if (width < DeviceUtil.getScreenWidth() / 2) {
            width = DeviceUtil.getScreenWidth() / 2;
        }
        mButton.setWidth(width);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(Msg.BUTTON_PRESSED.ordinal());
            }
        });

        // This moves the machine from Idle to Edit, and entering Edit sets up the check button.
        sendMessage(Msg.SHOW_NICK_EDIT.ordinal());
        showKeypad();

        return view;
    }

    /**
     * Called when a state is entered, which can happen after the fragment is removed; isAdded
     * keeps resources and views from being used then.
     */
    private void changeToSaveBut() {
        if (isAdded()) {
            mButton.setText(R.string.communityMyPageSave);
            mButton.setTextColor(ColorUtil.getColor(this, R.color.communityMyPageSave));
            mButton.setBackgroundResource(R.drawable.my_page_button_save);
        }
    }

    private void changeToCheckBut() {
        if (isAdded()) {
            mButton.setText(R.string.communityNicknameUniq);
            mButton.setTextColor(ColorUtil.getColor(this, R.color.common_button_text_color));
            mButton.setBackgroundResource(R.drawable.button_background_ripple_grace);
        }
    }

    private void checkNickname() {
        // The text is captured when the request is sent, so the answer can be matched against
        // whatever the field holds when it arrives.
        String proposedNick = mNickNameET.getText().toString();
        CommunityClient.getInstance().checkNickname(proposedNick, new BaseListener<Boolean>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Boolean nickAvailable) {
                // An answer for text edited since is dropped: the edit has left this check, and a
                // newer check must not take it.
                if (!proposedNick.equals(mNickNameET.getText().toString())) {
                    return;
                }
                // A null body is treated as a failure by calling this listener's own onFail, which
                // sends NICK_CHECK_FAIL.
                if (nickAvailable != null) {
                    sendMessage(Msg.NICK_AVAILABILITY.ordinal(), nickAvailable);
                } else {
                    onFail(ErrorCode.SERVER_ERROR, "response body is null");
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String detail) {
                Log.error("err:" + detail);
                sendMessage(Msg.NICK_CHECK_FAIL.ordinal());
            }
        });
    }

    private void updateNickname() {
        // A false or null answer both go to onFail, so the machine only ever sees
        // NICK_UPDATE_SUCCESS or NICK_UPDATE_FAIL.
        String proposedNick = mNickNameET.getText().toString();
        CommunityClient.getInstance().updateNickname(
                new NicknameRequestVO(proposedNick), new BaseListener<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponseVO.Result result, Boolean update) {
                        if (update != null) {
                            if (update) {
                                sendMessage(Msg.NICK_UPDATE_SUCCESS.ordinal());
                            } else {
                                onFail(ErrorCode.SERVER_ERROR, "t is false");
                            }
                        } else {
                            onFail(ErrorCode.SERVER_ERROR, "response body is null");
                        }
                    }

                    @Override
                    public void onFail(ErrorCode errorCode, String detail) {
                        Log.error("fail:" + detail);
                        sendMessage(Msg.NICK_UPDATE_FAIL.ordinal());
                    }
                });
    }

    /**
     * Builds a long toast from a custom layout. Nothing is shown once the fragment is no longer
     * added, because the activity may be gone.
     */
    private void nickNameToast(int rid) {
        if (isAdded()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.hero_toast_view, null, false);
            TextView toastTV = (TextView) view.findViewById(R.id.toastText);
            Toast toast = new Toast(getActivity());
            toastTV.setText(getActivity().getResources().getString(rid));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the width rule from onCreateView because the screen width can change with the
        // configuration.
        Button test_button = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.my_page_measure_button, null);
        test_button.measure(0, 0);
        int width = test_button.getMeasuredWidth();
        if (width < DeviceUtil.getScreenWidth() / 2) {
            width = DeviceUtil.getScreenWidth() / 2;
        }
        mButton.setWidth(width);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeypad();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tells sign-in that the screen has gone, then sends FRAG_DETACH. Any state below AllState
        // handles it by returning to Idle.
        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.FRAG_NICKNAME_DETACH);
        sendMessage(Msg.FRAG_DETACH.ordinal());
    }

    private void hideKeypad() {
        // The window token is null while the field is not attached to a window, and hiding then
        // would have nothing to act on.
        if (mNickNameET != null && mNickNameET.getWindowToken() != null
                && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mNickNameET.getWindowToken(), 0);
        }
    }

    private void showKeypad() {
        if (mNickNameET != null) {
            mNickNameET.setFocusable(true);
            mNickNameET.requestFocus();
            // The keypad is requested after 400 ms. The runnable checks the activity and isResumed
            // again, because the fragment may have paused or detached in the meantime.
            mNickNameET.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null && isResumed()) {
                        InputMethodManager imm = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mNickNameET, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, 400);
        }

    }

    private void showNickname() {
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
            FragmentManager fm = getParentFragment().getChildFragmentManager();
            // The count is read before popBackStack because the pop is asynchronous. With 1 entry,
            // the pop empties the stack and MyPageSubFragment is put in the filler. With 2 or
            // more, the pop just shows the previous entry.
            int previousStack = fm.getBackStackEntryCount();
            fm.popBackStack();
            if (previousStack == 1) {
                fm.beginTransaction()
                        .replace(R.id.myPageFiller, new MyPageSubFragment(), MyPageSubFragment.class.getName())
                        .addToBackStack(MyPageSubFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
    }

    private void sendMessage(int msg) {
        sendMessage(msg, null);
    }

    /**
     * A null obj sends a plain message; NICK_AVAILABILITY is the only sender here that passes an
     * object, a Boolean.
     */
    private void sendMessage(int msg, Object obj) {
        if (mNicknameSM != null) {
            if (obj == null) {
                mNicknameSM.sendMessage(msg);
            } else {
                mNicknameSM.sendMessage(msg, obj);
            }
        } else {
            Log.error("null");
        }
    }

    /**
     * The ordinals serve as message codes. Both senders and states use ordinal and mMsgVals, so
     * reordering keeps them consistent.
     */
    private enum Msg {
        SHOW_NICK_EDIT,
        BUTTON_PRESSED,
        TEXT_CHANGED,
        NICK_AVAILABILITY,
        NICK_CHECK_FAIL,
        NICK_UPDATE_SUCCESS,
        NICK_UPDATE_FAIL,
        FRAG_DETACH
    }

    private class NicknameSM extends StateMachine {
        private IdleState mIdleState = null;
        private EditState mEditState = null;
        private CheckingState mCheckingState = null;
        private SaveState mSaveState = null;
        private SavingState mSavingState = null;
        private AllState mAllState = null;

        /**
         * Idle has no parent. The other four states are children of AllState, which handles
         * FRAG_DETACH for all of them. The machine starts in Idle.
         */
        private NicknameSM(String name, Looper aLooper) {
            super(name, aLooper);
            Log.debug("Creating SM");

            mAllState = new AllState();

            mIdleState = new IdleState();
            addState(mIdleState);

            mEditState = new EditState();
            addState(mEditState, mAllState);

            mCheckingState = new CheckingState();
            addState(mCheckingState, mAllState);

            mSaveState = new SaveState();
            addState(mSaveState, mAllState);

            mSavingState = new SavingState();
            addState(mSavingState, mAllState);

            setInitialState(mIdleState);
        }

        /**
         * Lets the text watcher test for a queued message with the inherited hasMessages.
         */
        public boolean hasMessage(int msgID) {
            return hasMessages(msgID);
        }

        class AllState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());

                // FRAG_DETACH is the only message handled here; every other message returns false.
                switch (mMsgVals[message.what]) {
                    case FRAG_DETACH:
                        transitionTo(mIdleState);
                        retVal = true;
                        break;
                    default:
                        retVal = false;

                }
                return retVal;
            }
        }

        private class IdleState extends State {

            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());
                // Idle reacts only to SHOW_NICK_EDIT, so edits and taps before the edit screen is
                // shown, or after a save or detach, change nothing.
                switch (mMsgVals[message.what]) {
                    case SHOW_NICK_EDIT:
                        transitionTo(mEditState);
                        retVal = true;
                        break;
                    default:
                        retVal = false;
                }
                return retVal;
            }
        }

        private class EditState extends State {

            @Override
            public void enter() {
                Log.info("Entering " + getName());
                // Runs on first display and whenever Checking or Save drops back, so the button
                // always returns to its check style and the keypad reopens.
                changeToCheckBut();
                showKeypad();
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());
                switch (mMsgVals[message.what]) {
                    case BUTTON_PRESSED:
                        ((CommunityBaseFragment) getParentFragment()).usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_NICKNAME_CHECK);
                        String proposedNick = mNickNameET.getText().toString();
                        // Empty text shows an error and stays in Edit, so no empty check request
                        // is ever sent.
                        if (proposedNick.length() != 0) {
                            transitionTo(mCheckingState);
                        } else {
                            mErrorTV.setText(R.string.communityNicknameNoText);
                            mErrorTV.setVisibility(View.VISIBLE);
                        }
                        retVal = true;
                        break;
                    case TEXT_CHANGED:
                        // Any accepted edit clears the error shown. The overflow branch sends no
                        // TEXT_CHANGED, so its error stays until a later edit.
                        if (mErrorTV.getVisibility() == View.VISIBLE) {
                            mErrorTV.setVisibility(View.GONE);
                        }
                        retVal = true;
                        break;
                    default:
                        retVal = false;
                }
                return retVal;
            }
        }

        private class CheckingState extends State {

            @Override
            public void enter() {
                Log.info("Entering " + getName());
                // The request is sent on entry. Its answer arrives later as NICK_AVAILABILITY or
                // NICK_CHECK_FAIL. TEXT_CHANGED drops back to Edit, where that answer goes
                // unhandled; BUTTON_PRESSED falls through unhandled while checking.
                checkNickname();
                // An error left over from Edit is hidden while the check runs.
                if (mErrorTV.getVisibility() == View.VISIBLE) {
                    mErrorTV.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());
                switch (mMsgVals[message.what]) {
                    case NICK_AVAILABILITY:
                        // The checkNickname listener only sends this message with a non-null
                        // Boolean, so this branch is purely defensive.
                        if ((message.obj == null) || !(message.obj instanceof Boolean)) {
                            Log.error("message.obj is null or it's not instance of Boolean!");
                        } else {
                            Boolean nickAvailable = (Boolean) message.obj;
                            // If the fragment is no longer added, the answer is logged and the
                            // machine returns to Idle without touching the UI.
                            if (isAdded()) {
                                if (nickAvailable) {
                                    nickNameToast(R.string.communityNicknameAvailable);
                                    transitionTo(mSaveState);
                                } else {
                                    mErrorTV.setText(R.string.communityNicknameInUse);
                                    mErrorTV.setVisibility(View.VISIBLE);
                                    transitionTo(mEditState);
                                }
                            } else {
                                Log.error("not added");
                                transitionTo(mIdleState);
                            }
                        }
                        retVal = true;
                        break;
                    case NICK_CHECK_FAIL:
                        // A failed check shows a server error and goes back to Edit, so the next
                        // tap starts a new check.
                        nickNameToast(R.string.community_server_error_occurred);
                        transitionTo(mEditState);
                        retVal = true;
                        break;
                    // An edit while checking makes the pending answer stale, so it needs a new
                    // check.
                    case TEXT_CHANGED:
                        transitionTo(mEditState);
                        retVal = true;
                        break;
                    default:
                        retVal = false;
                }
                return retVal;
            }
        }

        private class SaveState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
                // Entering Save means the current text passed a check, so the button switches to
                // saving.
                changeToSaveBut();
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());
                switch (mMsgVals[message.what]) {
                    case BUTTON_PRESSED:
                        ((CommunityBaseFragment) getParentFragment()).usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_NICKNAME_SAVE);
                        transitionTo(mSavingState);
                        retVal = true;
                        break;
                    case TEXT_CHANGED:
                        // Any edit after a successful check makes that check stale. The error is
                        // hidden and the machine goes back to Edit, so the text must be checked
                        // again.
                        if (mErrorTV.getVisibility() == View.VISIBLE) {
                            mErrorTV.setVisibility(View.GONE);
                        }
                        transitionTo(mEditState);
                        retVal = true;
                        break;
                    default:
                        retVal = false;
                }
                return retVal;
            }
        }

        private class SavingState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
                // The keypad is hidden before the request. Saving handles no BUTTON_PRESSED or
                // TEXT_CHANGED, so taps and edits during the save do nothing.
                hideKeypad();
                updateNickname();
            }

            @Override
            public boolean processMessage(Message message) {
                boolean retVal;
                Log.info("Received message " + mMsgVals[message.what] + " in " + getName());
                switch (mMsgVals[message.what]) {
                    case NICK_UPDATE_SUCCESS:
                        // The nickname is stored locally from the field's current text once the
                        // server reports success.
                        String proposedNick = mNickNameET.getText().toString();
                        CommunityMemberData.getInstance().setNickname(proposedNick);
                        // The toast and navigation happen only while the fragment is visible. The
                        // sign-in success event and the return to Idle happen in either case.
                        if (isAdded() && isResumed()) {
                            nickNameToast(R.string.communityNicknameSaved);
                            showNickname();
                        } else {
                            Log.warning("not");
                        }
                        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.FRAG_NICKNAME_SUCCESS);
                        transitionTo(mIdleState);
                        retVal = true;
                        break;
                    case NICK_UPDATE_FAIL:
                        if (isAdded()) {
                            nickNameToast(R.string.community_server_error_occurred);
                        }
                        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.FRAG_NICKNAME_FAIL);
                        // A failed save returns to Save and keeps the save button, so the user can
                        // tap it again without a new check.
                        transitionTo(mSaveState);
                        retVal = true;
                        break;
                    default:
                        retVal = false;
                }
                return retVal;
            }
        }
    }
}
