package com.samsung.android.voc.community.signin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import java.lang.ref.WeakReference;

import unnamed.AccountUtils;
import unnamed.ActivityTracker;
import unnamed.DataProviders;
import unnamed.Logger;
import unnamed.SignInCallback;
import unnamed.SignInLauncher;
import unnamed.State;
import unnamed.StateMachine;
import unnamed.UserInfoSource;

public class CommunitySignIn {
    /**
     * Cached copies of values(), which builds a new array on each call. A message's what field is
     * a Msg ordinal and is turned back into the constant by indexing msgValues, so the declaration
     * order of Msg is the message code.
     */
    public static final Event[] events = Event.values();
    public static final Msg[] msgValues = Msg.values();

    public static volatile CommunitySignIn instance;
    /**
     * Held weakly so a pending sign-in does not keep the caller alive; set by startSignIn and
     * cleared once a callback has run or when no live activity can receive it.
     */
    public WeakReference<SignInCallback> callbackRef;
    public final SignInStateMachine stateMachine;
    public final UserInfoSource userInfoSource;

    public CommunitySignIn() {
        // Started before userInfoSource is assigned; this works because the initial state's enter
        // only logs, and no message can be posted before the constructor returns and the instance
        // is published.
        stateMachine = new SignInStateMachine(CommunitySignIn.SignInStateMachine.class.getName());
        stateMachine.start();

        userInfoSource = DataProviders.getUserInfoSource();
    }

    /**
     * Message codes understood by the states, each posted as its ordinal; a what outside 0 to 14
     * would make the msgValues lookup in processMessage throw.
     */
    public enum Msg {
        SIGNIN_START,
        SIGNIN_STOP,
        SAM_LOGIN_DIALOG_OK,
        SAM_LOGIN_DIALOG_CANCEL,
        SAM_LOGOUT,
        SAM_LOGIN_PROCESSED,
        NICKNAME_QUERY_SUCCESS,
        NICKNAME_QUERY_FAIL,
        NICKNAME_DIALOG_OK,
        NICKNAME_DIALOG_CANCEL,
        NICKNAME_CREATE_SUCCESS,
        NICKNAME_CREATE_DONE,
        NICKNAME_CREATE_FAIL,
        BOARD_LOADED,
        MY_PAGE_EXIT,
    }

    /**
     * Notifications from outside the machine; handleEvent maps each to one Msg, for example
     * FRAG_NICKNAME_DETACH becomes NICKNAME_CREATE_DONE.
     */
    public enum Event {
        FRAG_NICKNAME_DETACH,
        FRAG_NICKNAME_SUCCESS,
        FRAG_NICKNAME_FAIL,
        SAM_LOGOUT,
        MAIN_SETTINGS_EXIT,
        BOARD_ATTACHED,
        MY_PAGE_EXIT,
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each
     * constructing one, which would start two state machines.
     */
    public static CommunitySignIn getInstance() {
        if (instance == null) {
            synchronized (CommunitySignIn.class) {
                if (instance == null) {
                    instance = new CommunitySignIn();
                }
            }
        }
        return instance;
    }

    public class SignInStateMachine extends StateMachine {
        public final SignInStartState signInStartState;
        public final NicknameDialogState nicknameDialogState;
        public final NicknameCreateState nicknameCreateState;
        public final NicknameQueryState nicknameQueryState;
        public final NicknameResultState nicknameResultState;
        public final NicknameDoneState nicknameDoneState;


        public SignInStateMachine(String name) {
            super(name);

            Logger.debug("Creating SM");

            // Parent state handling logout and my-page exit for the sign-in flow states
            SamLogoutState samLogoutState = new SamLogoutState();

            signInStartState = new SignInStartState();
            addState(signInStartState, samLogoutState);

            nicknameDialogState = new NicknameDialogState();
            addState(nicknameDialogState, samLogoutState);

            nicknameQueryState = new NicknameQueryState();
            addState(nicknameQueryState, samLogoutState);

            nicknameCreateState = new NicknameCreateState();
            addState(nicknameCreateState, samLogoutState);

            nicknameDoneState = new NicknameDoneState();
            // The done and result states have no SamLogoutState parent, so a SAM_LOGOUT or
            // MY_PAGE_EXIT arriving while in them is not handled by that parent.
            addRootState(nicknameDoneState);

            nicknameResultState = new NicknameResultState();
            addRootState(nicknameResultState);

            setInitialState(signInStartState);
        }

        public class SignInStartState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case SIGNIN_START:
                        // Already signed into the account: go on to check the profile nickname.
                        // Otherwise the account sign-in screen is launched and the machine stays
                        // here, with no callback notified on this path.
                        if (AccountUtils.isSignedIn(CommonData.getInstance().getContext())) {
                            transitionTo(nicknameQueryState);
                        } else {
                            Activity activity = ActivityTracker.getCurrentActivity();
                            // With a missing or finishing activity nothing is launched and the
                            // request is dropped, with the callback still stored.
                            if (activity != null && !activity.isFinishing()) {
                                SignInLauncher.launch(activity);
                            }
                        }
                        break;
                    default:
                        // Unhandled here; returning false lets the parent SamLogoutState try the
                        // message.
                        return false;
                }

                return true;
            }
        }

        public class NicknameQueryState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
                // The profile check is posted as a message to this same state rather than decided
                // inline, so the result is handled in processMessage after entry completes.
                if (userInfoSource.getData() != null) {
                    stateMachine.sendMessage(Msg.NICKNAME_QUERY_SUCCESS.ordinal());
                } else {
                    Logger.debug("userInfo is null");
                    stateMachine.sendMessage(Msg.NICKNAME_QUERY_FAIL.ordinal());
                }
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case NICKNAME_QUERY_SUCCESS:
                        UserInfo userInfo = userInfoSource.getData();
                        if (userInfo != null) {
                            String nickname = userInfo.nickname;
                            if (userInfo.autoGeneratedFlag || nickname == null || nickname.length() == 0) {
                                transitionTo(nicknameDialogState);
                            } else {
                                transitionTo(signInStartState);
                                notifySuccess();
                            }
                        } else {
                            // If the profile vanished between enter and here, the message is still
                            // consumed and the machine stays in this state until another message,
                            // such as SAM_LOGOUT through the parent, moves it.
                            Logger.error("userInfo is null!");
                        }
                        break;
                    case NICKNAME_QUERY_FAIL:
                        // Signed into the account but with no profile data: the caller is told to
                        // log in and the machine resets.
                        notifyLoginRequired();
                        transitionTo(signInStartState);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        }

        public class NicknameDialogState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
                // With no live AppCompatActivity no dialog appears and the machine waits here; a
                // later SIGNIN_START is the way out.
                showNicknameDialog();
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case NICKNAME_DIALOG_OK:
                        transitionTo(nicknameCreateState);
                        break;
                    case NICKNAME_DIALOG_CANCEL:
                        transitionTo(signInStartState);
                        notifyFailure();
                        break;
                    case SIGNIN_START:
                        transitionTo(signInStartState);
                        // Consumed here, then re-posted so that after the transition the start
                        // state sees it and re-runs the account check.
                        sendMessage(Msg.SIGNIN_START.ordinal());
                        break;
                    default:
                        return false;
                }

                return true;
            }
        }

        public class NicknameCreateState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
                Activity activity = ActivityTracker.getCurrentActivity();
                // Without a live activity the profile editor is not opened and the machine stays
                // in this state.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                UserInfo userInfo = userInfoSource.getData();
                Bundle args = new Bundle();
                // The current profile, which may be null here, is passed in the bundle to the
                // profile edit screen.
                args.putSerializable("profile:userinfo", userInfo);
                ActionUri.GENERAL.perform(activity, "voc://activity/community/profileedit?fromBoard=true", args);
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    // Creation succeeded, but success is reported only once the screen closes and
                    // NICKNAME_CREATE_DONE reaches the done state.
                    case NICKNAME_CREATE_SUCCESS:
                        transitionTo(nicknameDoneState);
                        break;
                    case NICKNAME_CREATE_DONE:
                        // Closed before any success or failure report: the caller gets a failure.
                        transitionTo(signInStartState);
                        notifyFailure();
                        break;
                    case NICKNAME_CREATE_FAIL:
                        // Creation failed; the result state waits to see whether a later attempt
                        // succeeds or the screen closes.
                        transitionTo(nicknameResultState);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }

        public class NicknameDoneState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case NICKNAME_CREATE_DONE:
                        // The nickname screen closed after a successful creation; only now is
                        // success reported.
                        transitionTo(signInStartState);
                        notifySuccess();
                        break;
                    default:
                        return false;
                }

                return true;
            }
        }

        public class NicknameResultState extends State {
            @Override
            public void enter() {
                Logger.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case NICKNAME_CREATE_SUCCESS:
                        // A success after an earlier failure still leads to the done state and a
                        // success report.
                        transitionTo(nicknameDoneState);
                        break;
                    case NICKNAME_CREATE_DONE:
                        transitionTo(signInStartState);
                        // Screen closed after a failed creation with no later success: the caller
                        // is told login is required.
                        notifyLoginRequired();
                        break;
                    default:
                        return false;
                }

                return true;
            }
        }


        public class SamLogoutState extends State {

            @Override
            public void enter() {
                Logger.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Logger.info("Received message " + msgValues[msg.what] + " in " + getName());

                switch (msgValues[msg.what]) {
                    case SAM_LOGOUT:
                        // The cached profile is cleared so the next query does not reuse the
                        // logged-out user's nickname.
                        userInfoSource.setData(null);
                        transitionTo(signInStartState);
                        break;
                    case MY_PAGE_EXIT:
                        // Leaving My Page abandons any flow in progress without notifying the
                        // callback.
                        transitionTo(signInStartState);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        }

    }


    /**
     * Runs the action at most once per stored callback, since the reference is cleared after use.
     * If the caller was already collected, nothing runs and the emptied WeakReference stays in
     * place.
     */
    private void runCallback(SignInAction callback) {
        SignInCallback rq = callbackRef == null ? null : callbackRef.get();
        if (rq != null) {
            callback.apply(rq);
            callbackRef = null;
        }
    }

    /**
     * Posts the outcome to the current activity's UI thread; with no live activity the callback is
     * dropped unnotified. The callback is read when the posted task runs, so a startSignIn in
     * between would receive this outcome instead.
     */
    public final void dispatchCallback(SignInAction callback) {
        Activity act = ActivityTracker.getCurrentActivity();
        if ( act == null || act.isFinishing() ) {
            callbackRef = null;
        } else {
            act.runOnUiThread(() -> {
                runCallback(callback);
            });
        }
    }

    public final void notifySuccess() {
        dispatchCallback(SignInCallback::onSuccess);
    }

    public final void notifyLoginRequired() {
        dispatchCallback(SignInCallback::onLoginRequired);
    }

    public final void notifyFailure() {
        dispatchCallback(SignInCallback::onFailure);
    }

    /**
     * ev must not be null, because ev.ordinal() is called; events[ev.ordinal()] is ev itself.
     */
    public void handleEvent(Event ev) {
        Logger.info("Event:" + ev);
        if (stateMachine == null) {
            return;
        }

        switch (events[ev.ordinal()]) {
            case FRAG_NICKNAME_SUCCESS:
                stateMachine.sendMessage(Msg.NICKNAME_CREATE_SUCCESS.ordinal());
                break;
            case FRAG_NICKNAME_DETACH:
                stateMachine.sendMessage(Msg.NICKNAME_CREATE_DONE.ordinal());
                break;
            case FRAG_NICKNAME_FAIL:
                stateMachine.sendMessage(Msg.NICKNAME_CREATE_FAIL.ordinal());
                break;
            case SAM_LOGOUT:
                stateMachine.sendMessage(Msg.SAM_LOGOUT.ordinal());
                break;
            case MAIN_SETTINGS_EXIT:
                stateMachine.sendMessage(Msg.SAM_LOGIN_PROCESSED.ordinal());
                break;
            case BOARD_ATTACHED:
                stateMachine.sendMessage(Msg.BOARD_LOADED.ordinal());
                break;
            case MY_PAGE_EXIT:
                stateMachine.sendMessage(Msg.MY_PAGE_EXIT.ordinal());
                break;
            default:
                Logger.error("invalid");
                break;
        }
    }

    /**
     * Lets the notify methods pass SignInCallback method references such as
     * SignInCallback::onSuccess as the action to run.
     */
    public interface SignInAction {
        void apply(SignInCallback callback);
    }

    public boolean isSignedInWithNickname() {
        boolean hasNickname = false;
        UserInfo userInfo = userInfoSource.getData();
        if (userInfo != null) {
            String nickname = userInfo.nickname;
            if (!userInfo.autoGeneratedFlag && nickname != null && nickname.length() != 0) {
                hasNickname = true;
            }
        }
        // Needs both the account sign-in and a usable profile nickname; for example, signed in
        // with a null profile gives false, so startSignIn runs the full flow.
        return AccountUtils.isSignedIn(CommonData.getInstance().getContext()) && hasNickname;
    }

    public final void showNicknameDialog() {
        Activity act = ActivityTracker.getCurrentActivity();
        // The dialog is shown through getSupportFragmentManager, so only an AppCompatActivity can
        // host it.
        if (act == null || act.isFinishing() || !(act instanceof AppCompatActivity)) {
            return;
        }
        act.runOnUiThread(() -> {
            showSignInDialog(act);
        });
    }

    private void showSignInDialog(Activity activity) {
        // The fragment is handed the state machine, and its tag is this class's canonical name.
        NicknameDialogFragment.newInstance(stateMachine).show(((AppCompatActivity) activity).getSupportFragmentManager(),
                CommunitySignIn.class.getCanonicalName());
    }

    public void startSignIn(SignInCallback callback) {
        Logger.info("start");
        // Replaces any earlier callback, so only the latest caller hears an outcome.
        callbackRef = new WeakReference<>(callback);
        if (!isSignedInWithNickname()) {
            if (stateMachine != null) {
                stateMachine.sendMessage(Msg.SIGNIN_START.ordinal());
            }
        } else {
            Logger.info("Already signed in...");
            // Fast path: no message is posted and the machine's state is left untouched.
            notifySuccess();
        }
    }
}
