/*
 * Runs the sign-in and loyalty-membership flow as a hierarchical Android StateMachine on the main
 * looper. Network callbacks for config, profile, registration and withdrawal turn their results
 * into SignInMessage ordinals and post them to the machine. The current state reacts by updating
 * the shared UserData cache (login id, loyalty URL, registration flags, maintenance window) and by
 * moving to another state. Listeners hear every outcome through notifyStateChanged, notifyService
 * and notifyNetworkFailure. getInstance builds and starts the machine in ConfigCacheState, and
 * each addListener call replays the current status to every listener through fetchConfigAndRoute.
 */
package com.samsung.android.loyalty.signin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.loyalty.network.http.ApiGateway.UrlHttpClient;
import com.samsung.android.loyalty.network.http.user.UserHttpClient;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.loyalty.network.model.url.UrlGetResponseErrorVO;
import com.samsung.android.loyalty.network.model.url.UrlGetResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserWithdrawResponseVO;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.CommonData;

import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

import com.android.internal.util.IState;
import com.android.internal.util.State;
import com.android.internal.util.StateMachine;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.util.Log;

import unnamed.AccountManager;
import unnamed.AccountUtil;
import unnamed.AppPreferences;
import unnamed.ConfigListener;
import unnamed.NetworkMonitor;

public class SignIn {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built SignIn to
     * another thread.
     */
    public static volatile SignIn instance;
    /**
     * Cached values() array. handleEvent indexes it by the event's own ordinal, so each lookup
     * gives back the same constant.
     */
    public static final SignInEvent[] events = SignInEvent.values();
    /**
     * Every processMessage decodes msg.what through this array. Any message sent to the machine
     * must therefore carry a SignInMessage ordinal; any other what value throws
     * ArrayIndexOutOfBoundsException inside the handler.
     */
    public static final SignInMessage[] messages = SignInMessage.values();
    /**
     * Holds the UserData.getInstance() result taken once at class load. Registration flags, tokens
     * and names are read and written through it.
     */
    public static final UserData userCache = UserData.getInstance();
    /**
     * Copy-on-write, so each notify loop walks a snapshot, and a listener may add or remove
     * listeners from inside a callback without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ISignInListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Ordinals of these constants are the Message.what codes. IGNORE_SAMSUNG_LOGIN is never
     * processed; it only sits in the queue as a marker that hasMessages checks.
     */
    public enum SignInMessage {
        START, SAMSUNG_LOGIN, SAMSUNG_LOGOUT,
        CONFIG_GET_SUCCESS, CONFIG_GET_TIMEOUT, CONFIG_GET_FAIL, CONFIG_GET_SERVER_MAINTENANCE, CONFIG_GET_NO_SERVICE,
        SSP_USER_GET_SUCCESS, SSP_USER_GET_FAIL,
        REGISTER_SUCCESS, REGISTER_FAIL,
        DEREGISTERED, REGISTERED,
        SAMSUNG_CHANGED, IGNORE_SAMSUNG_LOGIN
    }

    /**
     * Set in the constructor; helpers null-check it because it is null until then.
     */
    public SignInSM stateMachine = null;

    /**
     * Registered only while ListeningState is current. A change to the API server URL preference
     * becomes a SAM_CHANGED event, so the machine re-reads the account.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // Constant-first comparison, so a null key is simply ignored.
                    if ("api_server_url".equals(key)) {
                        handleEvent(SignInEvent.SAM_CHANGED, null);
                    }
                }
            };

    /**
     * Turns the config request into one message for the current state. A non-null body gives
     * CONFIG_GET_SUCCESS with the VO. HTTP 400 gives CONFIG_GET_NO_SERVICE. The maintenance
     * response code gives CONFIG_GET_SERVER_MAINTENANCE. Anything else gives CONFIG_GET_FAIL.
     */
    public class UrlConfigCallback implements ConfigListener {
        @Override
        public void onSuccess(BaseResponseVO.Result result, Object data) {
            this.onConfigLoaded(result, (UrlGetResponseVO)data);
        }

        @Override
        public void onError(int statusCode, String errorMessage, BaseResponseVO.Result responseOrNull) {
            Log.warning("code:" + statusCode + " result:" + responseOrNull);
            // Status 400 is tested first, so a 400 carrying the maintenance code still counts as
            // no service.
            if (statusCode == 400) {
                sendStateMessage(SignInMessage.CONFIG_GET_NO_SERVICE.ordinal());
            } else if (responseOrNull != null && responseOrNull.getResponseCode().equalsIgnoreCase("API.AUT_1005.503")) {
                // The error text is the payload; StartState and GetConfigState parse it with Gson
                // as a BaseResponseVO of UrlGetResponseErrorVO, so here it must be the response
                // JSON.
                sendMessageWithData(SignInMessage.CONFIG_GET_SERVER_MAINTENANCE.ordinal(), errorMessage);
            } else {
                sendStateMessage(SignInMessage.CONFIG_GET_FAIL.ordinal());
            }
        }

        /**
         * A null body goes through onError with status 0 and no result. It matches neither the 400
         * nor the maintenance branch, so it ends as CONFIG_GET_FAIL.
         */
        public void onConfigLoaded(BaseResponseVO.Result result, UrlGetResponseVO configVO) {
            if (configVO == null) {
                this.onError(0, "null", null);
            } else {
                sendMessageWithData(SignInMessage.CONFIG_GET_SUCCESS.ordinal(), configVO);
            }
        }
    }

    /**
     * Feeds the profile request's answer to the machine as SSP_USER_GET_SUCCESS with the VO, or
     * SSP_USER_GET_FAIL. ProfileFetchState and RegisterState act on these.
     */
    public class SspProfileCallback implements BaseListener {
        @Override
        public void onSuccess(BaseResponseVO.Result result, Object data) {
            this.onProfileLoaded(result, (SspUserGetResponseVO)data);
        }

        @Override
        public void onFail(ErrorCode errorType, String errorMessage) {
            Log.error("errorCode:" + errorType + " detail:" + errorMessage);
            sendStateMessage(SignInMessage.SSP_USER_GET_FAIL.ordinal());
        }

        public void onProfileLoaded(BaseResponseVO.Result result, SspUserGetResponseVO body) {
            // A null body is treated as a server error, which becomes SSP_USER_GET_FAIL.
            if (body == null) {
                this.onFail(ErrorCode.SERVER_ERROR, "response body is null");
            } else {
                Log.debug((Object) body);
                sendMessageWithData(SignInMessage.SSP_USER_GET_SUCCESS.ordinal(), body);
            }
        }
    }

    /**
     * Re-checks membership. If the preferences say the Samsung account is logged in and the
     * machine is past its startup phases, it fetches the profile from the network and also takes
     * the cached copy. Otherwise it only reports the cached profile.
     */
    public void refreshRegistration() {
        Log.debug("");

        // isStableState is true in ReadyState, ProfileFetchState, RegisterState or UnhandledState,
        // for example, but false while config or login is still being settled.
        if (AppPreferences.isSamsungLoggedIn(CommonData.getInstance().getContext())
                && this.isStableState()) {
            // Without an access token and user id no request is made, and no listener is told
            // anything.
            if (userCache.getSaAccessToken() == null
                    || userCache.getSaUserId() == null) {
                return;
            }

            Log.debug("");

            // Takes two listeners: the first gets the live answer and reports with cache=false,
            // the second gets stored data and reports with cache=true.
            UserHttpClient.getInstance().getUserSspProfileHomeInfo(
                    new BaseListener() {
                        @Override
                        public void onSuccess(BaseResponseVO.Result result, Object data) {
                            this.handleProfile(result, (SspUserGetResponseVO) data);
                        }

                        @Override
                        public void onFail(final ErrorCode errorType, final String errorMessage) {
                            Log.error("errorCode:" + errorType + " detail:" + errorMessage);
                            notifyNetworkFailure();
                        }

                        public void handleProfile(BaseResponseVO.Result result, SspUserGetResponseVO body) {
                            if (body == null) {
                                this.onFail(ErrorCode.SERVER_ERROR, "response null");
                                return;
                            }

                            // Checked again because the answer comes later; if the user logged out
                            // or the machine restarted meanwhile, the answer is dropped without
                            // notifying.
                            if (AppPreferences.isSamsungLoggedIn(CommonData.getInstance().getContext())
                            && isStableState()) {
                                saveUserProfile(body);

                                // Membership needs both flags from the server, device registered
                                // and loyalty user; one alone counts as not registered.
                                if (body.getSspUserHomeInfoVO().isDeviceRegisterYn()
                                        && body.getSspUserHomeInfoVO().isLoyaltyUserYn()) {
                                    // Posted before the cache flags are set below, so this test
                                    // still sees the old local values and fires only when the
                                    // local cache said not registered.
                                    if (!userCache.isUserDeviceRegistered() || !userCache.isUserRegistered()) {
                                        sendStateMessage(SignInMessage.REGISTERED.ordinal());
                                    }

                                    userCache.setDeviceRegistration(true);
                                    userCache.setUserRegistration(true);

                                    // A null device id leaves the previously stored id untouched
                                    // and is only logged.
                                    if (body.getSspUserHomeInfoVO().getDeviceId() != null) {
                                        userCache.setUserDeviceId(body.getSspUserHomeInfoVO().getDeviceId());
                                    } else {
                                        Log.error("***deviceId null***");
                                    }

                                    notifyStateChanged(true, true,
                                            false, body, null);
                                } else {
                                    // The server says not a member while the cache still says
                                    // member, so the loyalty data is reset and DEREGISTERED is
                                    // posted. When the cache already agreed, nothing is reset.
                                    if (userCache.isUserRegistered() || userCache.isUserDeviceRegistered()) {
                                        userCache.resetLoyaltyData();
                                        sendStateMessage(SignInMessage.DEREGISTERED.ordinal());
                                    }
                                    notifyStateChanged(true, false,
                                            false, body, null);
                                }
                            }
                        }

                    },
                    // cache callback
                    new NetworkCacheListener() {
                        @Override
                        public void onCache(Object data) {
                            // The cached answer is only reported; unlike the live path it writes
                            // nothing into userCache.
                            this.handleProfileResult((SspUserGetResponseVO) data);
                        }

                        public void handleProfileResult(SspUserGetResponseVO body) {
                            if (body != null) {
                                notifyStateChanged(true,
                                        body.getSspUserHomeInfoVO().isDeviceRegisterYn()
                                                && body.getSspUserHomeInfoVO().isLoyaltyUserYn(), true, body, null);
                            }
                        }

                    } // end cache callback
            );
        } else {
            // Cache-only path. The login flag is read from preferences again rather than assumed,
            // so a logged-out user with a cached profile is reported as logged out with that
            // profile's membership.
            UserHttpClient.getUserSspProfileHomeInfoCache(
                    new NetworkCacheListener() {
                        @Override
                        public void onCache(Object data) {
                            this.handleCachedProfile((SspUserGetResponseVO) data);
                        }

                        public void handleCachedProfile(SspUserGetResponseVO vo) {
                            Log.debug("");
                            if (vo != null) {
                                notifyStateChanged(AppPreferences.isSamsungLoggedIn(CommonData.getInstance().getContext()),
                                        vo.getSspUserHomeInfoVO().isDeviceRegisterYn() && vo.getSspUserHomeInfoVO().isLoyaltyUserYn(),
                                        true, vo, null);

                            } else {
                                // No cached profile: everything is reported false, marked as
                                // coming from cache.
                                notifyStateChanged(false, false,
                                        true, null, null);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Stores a freshly constructed, empty SspUserGetResponseVO instead of null as the saved
     * profile.
     */
    public final void clearUserProfile() {
        this.saveUserProfile(new SspUserGetResponseVO());
    }

    /**
     * Null ids on either side become the empty string before comparing. Example: account "a" and
     * saved null gives "a" against "", so changed; both null gives "" against "", so not changed.
     */
    public final boolean isAccountChanged() {
        final String accountIdU = (AccountUtil.getSamsungAccountId() != null)
                ? AccountUtil.getSamsungAccountId() : "";
        final String accountIdV = (UserData.getInstance().getSaLoginId() != null)
                ? UserData.getInstance().getSaLoginId() : "";

        return !accountIdU.equals(accountIdV);
    }

    /**
     * Reads the field once into a local, then rules out the six phases before the user's
     * membership is being worked on: config cache, start, listening, config fetch, service off and
     * idle.
     */
    public final boolean isStableState() {
        SignInSM sm = stateMachine;
        return sm != null && !sm.isConfigCacheState() && !sm.isListeningState() && !sm.isStartState()
                && !sm.isGetConfigState() && !sm.isServiceOffState() && !sm.isIdleState();
    }

    /**
     * DefaultState is the parent of ReadyState, IdleState, ProfileFetchState, RegisterState and
     * UnhandledState, so messages those return false for go to DefaultState. ServiceOffState,
     * ConfigCacheState, StartState, ListeningState and GetConfigState have no parent, so what they
     * leave unhandled goes straight to the machine's unhandledMessage.
     */
    public class SignInSM extends StateMachine {
        public DefaultState defaultState = null;
        public ReadyState readyState = null;
        public ServiceOffState serviceOffState = null;
        public IdleState idleState = null;
        public ConfigCacheState configCacheState = null;
        public StartState startState = null;
        public ListeningState listeningState = null;
        public GetConfigState getConfigState = null;
        public ProfileFetchState profileFetchState = null;
        public RegisterState registerState = null;
        public UnhandledState unhandledState = null;

        /**
         * Runs on the looper given by the SignIn constructor; every state method and
         * processMessage runs on that thread.
         */
        public SignInSM(String name, Looper looper) {
            super(name, looper);
            Log.info("Creating SM");

            defaultState = new DefaultState();
            // DefaultState is never added on its own; addState with a parent adds the parent
            // automatically when it is not there yet.
            addState(readyState = new ReadyState(), defaultState);
            addState(serviceOffState = new ServiceOffState());
            addState(idleState = new IdleState(), defaultState);
            addState(configCacheState = new ConfigCacheState());
            addState(startState = new StartState());
            addState(listeningState = new ListeningState());
            addState(getConfigState = new GetConfigState());
            addState(profileFetchState = new ProfileFetchState(), defaultState);
            addState(registerState= new RegisterState(), defaultState);
            addState(unhandledState = new UnhandledState(), defaultState);

            // The machine starts in ConfigCacheState once start() is called.
            setInitialState(configCacheState);
        }

        /**
         * Called from addListener to tell listeners where things stand. It reads the cached
         * config, which reports service on or off and fills the loyalty URL only when none is
         * stored. It then sends one notification chosen by the current state.
         */
        public final void fetchConfigAndRoute() {
            IState state = stateMachine.getCurrentState();

            Log.info("" + state);

            UrlHttpClient.getInstance().getConfigCache(
                    new NetworkCacheListener() {
                        @Override
                        public void onCache(Object data) {
                            this.handleConfig((UrlGetResponseVO) data);
                        }

                        public void handleConfig(UrlGetResponseVO configVO) {
                            if (configVO != null) {
                                if (configVO.getServiceYN().equals("Y")) {
                                    // Only an empty or missing URL is filled, so a URL stored from
                                    // a live config answer is not replaced by the cached one.
                                    if (UserData.getInstance().getLoyaltyUrl() == null
                                            || UserData.getInstance().getLoyaltyUrl().isEmpty())
                                    {
                                        UserData.getInstance().setLoyaltyUrl(configVO.getUrl());
                                    }
                                    notifyService(true);
                                } else {
                                    notifyService(false);
                                }
                            } else {
                                notifyService(false);
                            }
                        }
                    }
            );

            // The current state picks the report. Start or Listening reports logged out.
            // ServiceOff reports service off. GetConfig, ProfileFetch or Idle reports logged in
            // with the cached registration. Register reports logged in, not registered. Ready
            // reports logged in and registered. ConfigCacheState, UnhandledState and DefaultState
            // get no report here.
            if (state instanceof StartState
                    || state instanceof ListeningState) {
                notifyStateChanged(false, false,
                        false, null, null);
            } else if (state instanceof ServiceOffState) {
                notifyService(false);
            } else if (state instanceof ProfileFetchState
                    || state instanceof GetConfigState
                    || state instanceof IdleState) {
                // Idle is reached on maintenance, yet the service is still reported as on.
                if (state instanceof IdleState) {
                    notifyService(true);
                }
                notifyStateChanged(true, userCache.isUserDeviceRegistered()
                            && userCache.isUserRegistered(),
                        false, null, null);
            } else if (state instanceof RegisterState) {
                notifyStateChanged(true, false,
                        false, null, null);
            } else if (state instanceof ReadyState) {
                notifyStateChanged(true, true,
                        false, null, null);
            }
        }

        /**
         * Loads the signed-in account into the cache. It needs an access token, user id and API
         * server URL. If any is missing, it reports logged out and returns false. Otherwise it
         * wipes membership data and names, reports logged in but not registered, and returns true.
         * Callers move on only when it returns true.
         */
        public final boolean restoreSessionFromAccount() {
            AccountData data = AccountManager.getInstance().getData();
            final String accessToken = (data != null) ? data.mAccessToken : null;
            final String loginId = (data != null) ? data.mLoginID : null;
            final String userId = (data != null) ? data.mUserId : null;
            final String apiServerUrl = (data != null) ? data.mApiServerURL : null;

            // Saved before the null check, so the login id, possibly null, is stored even when
            // restoring fails; isAccountChanged later compares against this value.
            UserData.getInstance().setSaLoginId(loginId);

            if (accessToken == null || userId == null || apiServerUrl == null) {
                Log.error("null value");
                notifyStateChanged(false, false,
                        false, null, null);
                return false;
            }

            // clear user & device registration status
            Log.info("clear user & device reg status");
            // Registration flags are cleared so the next profile answer alone decides membership.
            userCache.resetLoyaltyData();

            // clear user names
            Log.debug("clear loyalty & sa name");
            userCache.setSaUserName(null);
            userCache.setLoyaltyUserName(null);

            notifyStateChanged(true, false,
                    false, null, null);

            return true;
        }

        /**
         * This and the next five helpers test the outer stateMachine field's current state;
         * isStableState combines them.
         */
        public final boolean isGetConfigState() {
            return stateMachine.getCurrentState() instanceof GetConfigState;
        }

        public final boolean isIdleState() {
            return stateMachine.getCurrentState() instanceof IdleState;
        }

        public final boolean isServiceOffState() {
            return stateMachine.getCurrentState() instanceof ServiceOffState;
        }

        public final boolean isConfigCacheState() {
            return stateMachine.getCurrentState() instanceof ConfigCacheState;
        }

        public final boolean isListeningState() {
            return stateMachine.getCurrentState() instanceof ListeningState;
        }

        public final boolean isStartState() {
            return stateMachine.getCurrentState() instanceof StartState;
        }

        /**
         * Maps states to the public STATE. ListeningState is LOGGED_OUT, ReadyState is REGISTERED,
         * UnhandledState and RegisterState are UNREGISTERED. Every other state, including the
         * config and profile phases, is UNKNOWN.
         */
        public final STATE currentState() {
            IState state = getCurrentState();
            if (state instanceof ListeningState) {
                return STATE.LOGGED_OUT;
            } else if (state instanceof ReadyState) {
                return STATE.REGISTERED;
            } else if (state instanceof UnhandledState || state instanceof RegisterState) {
                return STATE.UNREGISTERED;
            }
            return STATE.UNKNOWN;
        }

        /**
         * Catches what its five children leave: START restarts from the config cache, login and
         * logout move the flow, and registration answers are handed to RegisterState.
         */
        public class DefaultState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    case START:
                        transitionTo(configCacheState);
                        break;

                    case SAMSUNG_LOGIN:
                        // ListeningState posts IGNORE_SAMSUNG_LOGIN with a 2 s delay when it
                        // starts a profile fetch. While that marker is still queued, another login
                        // notice is dropped, so the fetch just started is not restarted.
                        if (!hasMessages(SignInMessage.IGNORE_SAMSUNG_LOGIN.ordinal())) {
                            // A restored session goes through a fresh config fetch; a failed
                            // restore waits for login.
                            if (restoreSessionFromAccount()) {
                                transitionTo(getConfigState);
                            } else {
                                transitionTo(listeningState);
                            }
                        }
                        break;

                    case SAMSUNG_LOGOUT:
                        // The saved profile is emptied before moving to ListeningState, whose
                        // enter reports logged out.
                        clearUserProfile();
                        transitionTo(listeningState);
                        break;

                    case REGISTER_SUCCESS:
                    case REGISTER_FAIL:
                        // A registration answer is handled in RegisterState.
                        deferMessage(msg);
                        transitionTo(registerState);
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * A confirmed member. Entering reports logged in and registered. It handles no message
         * itself, so DefaultState answers login, logout, START and registration answers.
         */
        public class ReadyState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                notifyStateChanged(true, true,
                        false, null, null);
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Entering reports service off. It has no parent and handles no message, so nothing sent
         * to the machine moves it out of this state.
         */
        public class ServiceOffState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                notifyService(false);
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Entered when the server reports maintenance; the maintenance window is already stored in
         * UserData. DefaultState's handling of START, login and logout moves the machine on.
         */
        public class IdleState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * The initial state. It reads the cached config, reports whether the service is on, and
         * moves to StartState from inside the cache listener. It returns false for every message
         * and has no parent, so anything arriving before that move goes unhandled and is not kept.
         */
        public class ConfigCacheState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                UrlHttpClient.getInstance().getConfigCache(
                        new NetworkCacheListener() {
                            @Override
                            public void onCache(Object data) {
                                this.handleConfig((UrlGetResponseVO) data);
                            }

                            public void handleConfig(UrlGetResponseVO configVO) {
                                if (configVO != null) {
                                    // Only exactly "Y" counts as on; the comparison is
                                    // case-sensitive.
                                    notifyService(configVO.getServiceYN().equals("Y"));
                                } else {
                                    notifyService(false);
                                }

                                transitionTo(startState);
                            }
                        }
                );


            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = false;

                switch (messages[msg.what]) {

                    default:
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Decides what to do from the account data. With no login id it reports logged out and
         * fetches config. With the same account as last time it reports the cached membership.
         * With a different account it restores the session. Both account cases then go to
         * GetConfigState.
         */
        public class StartState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                AccountData data = AccountManager.getInstance().getData();

                // No account or an empty login id: the machine stays here and waits for a
                // CONFIG_GET_* answer or a login.
                if (data == null || TextUtils.isEmpty(data.mLoginID)) {
                    Log.debug("doesn't exist");
                    notifyStateChanged(false, false,
                            false, null, null);

                    // Skips a second request and timer when a timeout is already queued.
                    if (!hasMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal())) {
                        UrlHttpClient.getInstance().getConfig(new UrlConfigCallback());
                        // 60 * 1000 = 60000 ms. StartState has no case for CONFIG_GET_TIMEOUT, so
                        // if it fires while here no retry is made; GetConfigState does handle it.
                        SignInSM.this.sendMessageDelayed(SignInMessage.CONFIG_GET_TIMEOUT.ordinal(), 60*1000L);
                    }

                    return;
                } else {
                    Log.debug("valid id exists");
                }

                // Example: account id "x" and saved login id "x" take this cached path; an empty
                // saved id always goes to the restore branch. If restoring fails,
                // restoreSessionFromAccount has already reported logged out and the machine stays
                // here.
                if (!isAccountChanged() && !TextUtils.isEmpty(UserData.getInstance().getSaLoginId())) {
                    Log.info("already registered - cache - "
                            + (userCache.isUserDeviceRegistered() && userCache.isUserRegistered()));
                    notifyStateChanged(true, userCache.isUserDeviceRegistered()
                                    && userCache.isUserRegistered(),
                            true, null, null);
                    transitionTo(getConfigState);
                } else {
                    Log.debug("account changed");
                    if (restoreSessionFromAccount()) {
                        transitionTo(getConfigState);
                    }
                }
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    case SAMSUNG_LOGIN:
                        // A successful restore moves on; a failed one keeps the machine here.
                        if (restoreSessionFromAccount()) {
                            transitionTo(getConfigState);
                        }
                        break;

                    case SAMSUNG_LOGOUT:
                        // Stays in StartState after clearing, unlike DefaultState's logout, which
                        // goes to ListeningState.
                        clearUserProfile();
                        notifyStateChanged(false, false,
                                false, null, null);
                        break;

                    case CONFIG_GET_FAIL:
                        // Only the timer is cancelled; no new request is made, so this state waits
                        // for a login or another config answer.
                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        break;

                    case CONFIG_GET_NO_SERVICE:
                        // ServiceOffState.enter reports service off after the URL is cleared.
                        UserData.getInstance().setLoyaltyUrl(null);
                        transitionTo(serviceOffState);
                        break;

                    case CONFIG_GET_SUCCESS:
                        UserData.getInstance().setLoyaltyMaintanence(false);
                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        // UrlConfigCallback only posts CONFIG_GET_SUCCESS with a non-null VO, so
                        // msg.obj is set here.
                        UrlGetResponseVO resultVO = (UrlGetResponseVO) msg.obj;
                        Log.debug(resultVO.toString());

                        // Service on: with no signed-in user, the next step is ListeningState, not
                        // a profile fetch.
                        if (resultVO.getServiceYN().equals("Y")) {
                            UserData.getInstance().setLoyaltyUrl(resultVO.getUrl());
                            notifyService(true);
                            transitionTo(listeningState);
                        } else {
                            UserData.getInstance().setLoyaltyUrl(null);
                            transitionTo(serviceOffState);
                        }
                        break;

                    case CONFIG_GET_SERVER_MAINTENANCE:
                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        // Payload is the error text from UrlConfigCallback.onError, read as JSON
                        // whose detail holds the maintenance start, end and message.
                        String jsonResp = (String) msg.obj;
                        Log.debug(jsonResp);
                        Type type = new TypeToken<BaseResponseVO<UrlGetResponseErrorVO>>() {}.getType();
                        final BaseResponseVO error = new Gson().fromJson(jsonResp, type);
                        Log.debug((Object) error);
                        UserData.getInstance().setLoyaltyMaintanence(true);
                        UserData.getInstance().setLoyaltyMaintStart(((UrlGetResponseErrorVO)error.getDetail()).getStartTimestamp());
                        UserData.getInstance().setLoyaltyMaintEnd(((UrlGetResponseErrorVO)error.getDetail()).getEndTimestamp());
                        UserData.getInstance().setLoyaltyMaintMsg(((UrlGetResponseErrorVO)error.getDetail()).getMessage());
                        transitionTo(idleState);
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Waits for a signed-in account. The preference listener is registered in enter and
         * removed in exit, so URL changes turn into SAMSUNG_CHANGED only while this state is
         * current.
         */
        public class ListeningState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                notifyStateChanged(false, false,
                        false, null, null);

                // Listen for preference changes such as the API server URL.
                AppPreferences.getPreferences(CommonData.getInstance().getContext())
                        .registerOnSharedPreferenceChangeListener(prefListener);
            }

            @Override
            public void exit() {
                AppPreferences.getPreferences(CommonData.getInstance().getContext())
                        .unregisterOnSharedPreferenceChangeListener(prefListener);
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    // START, login and account change all re-read the account the same way.
                    case START:
                    case SAMSUNG_LOGIN:
                    case SAMSUNG_CHANGED:
                        AccountData data = AccountManager.getInstance().getData();

                        // No login id: the message counts as handled and the machine stays here.
                        if (data == null || TextUtils.isEmpty(data.mLoginID)) {
                            Log.debug("empty!!");
                            return isProcessed;
                        }

                        if (restoreSessionFromAccount()) {
                            // Posts the 2000 ms marker that makes DefaultState drop login notices
                            // while ProfileFetchState runs.
                            SignInSM.this.sendMessageDelayed(SignInMessage.IGNORE_SAMSUNG_LOGIN.ordinal(), 2000L);
                            // Goes straight to the profile fetch without passing GetConfigState.
                            transitionTo(profileFetchState);
                        }
                        break;

                    case SAMSUNG_LOGOUT:
                        clearUserProfile();
                        notifyStateChanged(false, false,
                                false, null, null);
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Fetches config with a 60 s retry loop. After a failure while offline it stops the loop
         * and waits for NetworkMonitor to report the network back.
         */
        public class GetConfigState extends State implements NetworkMonitor.Listener {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                // A timeout already queued, for example one armed in StartState, means a request
                // is already under way, so none is added.
                if (!hasMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal())) {
                    UrlHttpClient.getInstance().getConfig(new UrlConfigCallback());
                    SignInSM.this.sendMessageDelayed(SignInMessage.CONFIG_GET_TIMEOUT.ordinal(), 60*1000L);
                }
            }

            @Override
            public void onNetworkLost() {
                // ignored
            }

            @Override
            public void onNetworkAvailable() {
                UrlHttpClient.getInstance().getConfig(new UrlConfigCallback());
                SignInSM.this.sendMessageDelayed(SignInMessage.CONFIG_GET_TIMEOUT.ordinal(), 60*1000L);
                // Unregisters itself after the first callback, so each registration in
                // processMessage gives exactly one restart.
                NetworkMonitor.getInstance().unregisterListener(this);
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    case CONFIG_GET_FAIL:
                        // A failure while online keeps the timer, and the next CONFIG_GET_TIMEOUT
                        // retries. Example: failing 10 s in while online means a new request at
                        // the 60 s mark.
                        if (!NetworkMonitor.isConnected()) {
                            // stop countdown and wait for the network
                            removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                            NetworkMonitor.getInstance().registerListener(this);
                        }
                        break;

                    case CONFIG_GET_NO_SERVICE:
                        UserData.getInstance().setLoyaltyUrl(null);
                        transitionTo(serviceOffState);
                        // transitionTo only takes effect after processMessage returns, so removing
                        // the timer after it still runs in this state.
                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        break;

                    case CONFIG_GET_SUCCESS:
                        UserData.getInstance().setLoyaltyMaintanence(false);
                        UrlGetResponseVO resultVO = (UrlGetResponseVO) msg.obj;
                        Log.debug((Object) resultVO);
                        if (resultVO.getServiceYN().equals("Y")) {
                            UserData.getInstance().setLoyaltyUrl(resultVO.getUrl());
                            notifyService(true);
                            // Service on with a signed-in user: the profile fetch decides
                            // membership next.
                            transitionTo(profileFetchState);
                        } else {
                            UserData.getInstance().setLoyaltyUrl(null);
                            transitionTo(serviceOffState);
                        }

                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        break;

                    case CONFIG_GET_SERVER_MAINTENANCE:
                        String jsonResp = (String) msg.obj;
                        Log.debug(jsonResp);
                        Type type = new TypeToken<BaseResponseVO<UrlGetResponseErrorVO>>() {}.getType();
                        final BaseResponseVO error = new Gson().fromJson(jsonResp, type);
                        Log.debug(((UrlGetResponseErrorVO)error.getDetail()).toString());
                        UserData.getInstance().setLoyaltyMaintanence(true);
                        UserData.getInstance().setLoyaltyMaintStart(((UrlGetResponseErrorVO)error.getDetail()).getStartTimestamp());
                        UserData.getInstance().setLoyaltyMaintEnd(((UrlGetResponseErrorVO)error.getDetail()).getEndTimestamp());
                        UserData.getInstance().setLoyaltyMaintMsg(((UrlGetResponseErrorVO)error.getDetail()).getMessage());

                        transitionTo(idleState);
                        removeMessages(SignInMessage.CONFIG_GET_TIMEOUT.ordinal());
                        break;

                    // Each timeout message issues exactly one new request and arms the next
                    // CONFIG_GET_TIMEOUT; the timer is also armed in enter(), in
                    // onNetworkAvailable() and in StartState.enter().
                    case CONFIG_GET_TIMEOUT:
                        UrlHttpClient.getInstance().getConfig(new UrlConfigCallback());
                        SignInSM.this.sendMessageDelayed(SignInMessage.CONFIG_GET_TIMEOUT.ordinal(), 60*1000L);
                        break;

                    case START:
                    case SAMSUNG_LOGOUT:
                        // Neither case here clears the saved profile, unlike DefaultState's
                        // logout.
                        transitionTo(listeningState);
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Asks for the profile with a live callback and a cache callback. The cached copy fills
         * the registration cache at once and reports with cache=true. The live answer comes back
         * as SSP_USER_GET_SUCCESS or SSP_USER_GET_FAIL.
         */
        public class ProfileFetchState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());

                UserHttpClient.getInstance().getUserSspProfileHomeInfo(new SspProfileCallback(),
                        // cache callback
                        new NetworkCacheListener() {
                            @Override
                            public void onCache(Object data) {
                                this.handleProfile((SspUserGetResponseVO) data);
                            }

                            public void handleProfile(SspUserGetResponseVO body) {
                                // A cached profile sets both registration flags from its two
                                // server flags. With none, the existing cached flags decide the
                                // report.
                                if (body != null) {
                                    saveUserProfile(body);

                                    if (body.getSspUserHomeInfoVO().isDeviceRegisterYn()
                                            && body.getSspUserHomeInfoVO().isLoyaltyUserYn()) {
                                        userCache.setDeviceRegistration(true);
                                        userCache.setUserRegistration(true);

                                        if (body.getSspUserHomeInfoVO().getDeviceId() != null) {
                                            userCache.setUserDeviceId(body.getSspUserHomeInfoVO().getDeviceId());
                                        } else {
                                            Log.error("***deviceId null***");
                                        }

                                        notifyStateChanged(true, true,
                                                true, body, null);
                                    } else {
                                        userCache.setDeviceRegistration(false);
                                        userCache.setUserRegistration(false);

                                        notifyStateChanged(true, false,
                                                true, body, null);
                                    }
                                } else if (userCache.isUserDeviceRegistered() && userCache.isUserRegistered()) {
                                    Log.info("already registered - cache");
                                    notifyStateChanged(true, true,
                                            true, null, null);
                                } else {
                                    Log.info("User NOT registered - cache");
                                    notifyStateChanged(true, false,
                                            true, null, null);
                                }
                            }
                        } // end cache callback
                );
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    case SSP_USER_GET_SUCCESS:
                        // Payload is always non-null, since SspProfileCallback sends
                        // SSP_USER_GET_FAIL for a null body.
                        SspUserGetResponseVO resultVO = (SspUserGetResponseVO) msg.obj;
                        saveUserProfile(resultVO);

                        if (resultVO.getSspUserHomeInfoVO().isDeviceRegisterYn()
                                && resultVO.getSspUserHomeInfoVO().isLoyaltyUserYn()) {

                            // The two checks only log when the old local flags disagree with each
                            // other or with the server; the server's answer is written either way.
                            if (userCache.isUserDeviceRegistered() != userCache.isUserRegistered()) {
                                Log.error("something fishy~~~");
                            }

                            if (!userCache.isUserDeviceRegistered() || !userCache.isUserRegistered()) {
                                Log.warning("***mismatch***");
                            }

                            // device registered
                            userCache.setDeviceRegistration(true);
                            userCache.setUserRegistration(true);

                            if (resultVO.getSspUserHomeInfoVO().getDeviceId() != null) {
                                userCache.setUserDeviceId(resultVO.getSspUserHomeInfoVO().getDeviceId());
                            } else {
                                Log.error("***deviceId null***");
                            }

                            transitionTo(readyState);
                            // Runs before ReadyState.enter, because the transition happens after
                            // processMessage returns. Listeners first get this report with the
                            // profile, then enter's report without it.
                            notifyStateChanged(true, true,
                                    false, resultVO, null);
                        } else {
                            if (userCache.isUserRegistered() || userCache.isUserDeviceRegistered()) {
                                Log.warning("deleted elsewhere");
                            }

                            // device not registered
                            userCache.setDeviceRegistration(false);
                            userCache.setUserRegistration(false);

                            // Not a member: UnhandledState is where the user can register, through
                            // DefaultState's deferral to RegisterState.
                            transitionTo(unhandledState);
                            notifyStateChanged(true, false,
                                    false, resultVO, null);
                        }
                        break;

                    case SSP_USER_GET_FAIL:
                        notifyNetworkFailure();

                        // Falls back on the cached flags. Registered moves to ReadyState, whose
                        // enter reports registered. Otherwise the machine reports not registered
                        // and stays here with no new request.
                        if (userCache.isUserDeviceRegistered() && userCache.isUserRegistered()) {
                            Log.info("already registered - using local");
                            transitionTo(readyState);
                        } else {
                            Log.info("NOT registered - using local");
                            notifyStateChanged(true, false,
                                    false, null, null);
                        }
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * Reached only through DefaultState deferring a REGISTER_SUCCESS or REGISTER_FAIL. It
         * applies the registration answer, then the profile answer requested after a success.
         */
        public class RegisterState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    // This is the answer to the profile request made below after a successful
                    // registration.
                    case SSP_USER_GET_SUCCESS:
                        SspUserGetResponseVO resultVO = (SspUserGetResponseVO) msg.obj;
                        if (resultVO.getSspUserHomeInfoVO().isDeviceRegisterYn()
                                && resultVO.getSspUserHomeInfoVO().isLoyaltyUserYn()) {
                            saveUserProfile(resultVO);
                            notifyStateChanged(true, true,
                                    false, resultVO, null);
                            transitionTo(readyState);
                        } else {
                            Log.warning("not registered...");
                            transitionTo(unhandledState);
                        }
                        break;

                    case SSP_USER_GET_FAIL:
                        // The registration already succeeded, so a failed profile read still
                        // counts the user as registered.
                        transitionTo(readyState);
                        notifyNetworkFailure();
                        break;

                    case REGISTER_SUCCESS:
                        UserDeviceRegisterResponseVO data = (UserDeviceRegisterResponseVO) msg.obj;
                        Log.debug((Object) data);
                        // error type 0: newly registered, 1: already registered
                        if (data.getErrorType() == 0
                                || data.getErrorType() == 1) {

                            if (data.getDeviceId() == null) {
                                Log.error("***deviceId null***");
                            }

                            // Stores the device id even when null; only the log above marks that
                            // case.
                            userCache.setUserDeviceId(data.getDeviceId());
                            userCache.setUserRegistration(true);
                            userCache.setDeviceRegistration(true);

                            notifyStateChanged(true, true,
                                    false, null, data);

                            // No cache listener. The machine stays in RegisterState until this
                            // profile answer arrives.
                            UserHttpClient.getInstance().getUserSspProfileHomeInfo(
                                    // result callback
                                    new SspProfileCallback(),
                                    // cache callback
                                    null);

                            if (data.getErrorType() == 1) {
                                Log.debug("device already registered...");
                            } else
                            {
                                Log.info("device now registered...");
                            }
                        } else {
                            transitionTo(unhandledState);
                            notifyStateChanged(true, false,
                                    false, null, data);
                        }
                        break;

                    case REGISTER_FAIL:
                        // Covers both a failed call and a null answer from userRegisterOk.
                        transitionTo(unhandledState);
                        notifyNetworkFailure();
                        break;

                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }

        /**
         * A logged-in user who is not a member. It handles nothing itself; DefaultState answers
         * login, logout, START and registration answers.
         */
        public class UnhandledState extends State {
            @Override
            public void enter() {
                Log.info("Entering " + getName());
            }

            @Override
            public boolean processMessage(Message msg) {
                Log.info("Received message " + messages[msg.what] + " in " + getName());

                boolean isProcessed = true;

                switch (messages[msg.what]) {
                    default:
                        isProcessed = false;
                        break;
                }

                return isProcessed;
            }
        }
    }

    /**
     * Double-checked locking: only the first call takes the lock and builds the SignIn, which also
     * starts its state machine.
     */
    public static SignIn getInstance() {
        if (instance == null) {
            synchronized (SignIn.class) {
                if (instance == null) {
                    instance = new SignIn();
                }
            }
        }
        return instance;
    }

    public SignIn() {
        // The machine runs on the main looper, so all state code runs on the UI thread.
        stateMachine = new SignInSM(SignInSM.class.getName(), Looper.getMainLooper());
        // start() begins processing; ConfigCacheState.enter then runs on the looper.
        stateMachine.start();
    }

    public final void saveUserProfile(SspUserGetResponseVO body) {
        UserData.getInstance().setSsp(body);
    }

    /**
     * Skips null entries while walking the snapshot.
     */
    public final void notifyNetworkFailure() {
        for (ISignInListener listener : listeners) {
            if (listener != null) {
                listener.onNetworkFailure();
            }
        }
    }

    public final void notifyService(boolean isServiceOn) {
        for (ISignInListener listener : listeners) {
            if (listener != null) {
                listener.onService(isServiceOn);
            }
        }
    }

    /**
     * Every listener gets the same Bundle under the keys "samReg", "loyalReg", "cache",
     * "userProfileVO" and "regResVO". The two VOs are Gson JSON strings, and a null VO is stored
     * as the text "null".
     */
    public final void notifyStateChanged(boolean isSamsungLoggedIn,
                            boolean isRegistered, boolean updateCache,
                            SspUserGetResponseVO userProfile,
                            UserDeviceRegisterResponseVO resp) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("samReg", isSamsungLoggedIn);
        bundle.putBoolean("loyalReg", isRegistered);
        bundle.putBoolean("cache", updateCache);
        bundle.putString("userProfileVO", new Gson().toJson(userProfile));
        bundle.putString("regResVO", new Gson().toJson(resp));

        for (ISignInListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(bundle);
            }
        }
    }

    /**
     * Turns the three account events into messages. While stateMachine is null they are dropped,
     * with only the log line.
     */
    public void handleEvent(SignInEvent event, Object object) {
        Log.info("Event:" + event);
        if (stateMachine != null) {
            switch (events[event.ordinal()]) {
                case SAM_LOGIN:
                    stateMachine.sendMessage(SignInMessage.SAMSUNG_LOGIN.ordinal());
                    break;
                case SAM_LOGOUT:
                    stateMachine.sendMessage(SignInMessage.SAMSUNG_LOGOUT.ordinal());
                    break;
                case SAM_CHANGED:
                    stateMachine.sendMessage(SignInMessage.SAMSUNG_CHANGED.ordinal());
                    break;
                default:
                    Log.error("invalid");
                    break;
            }
        }
    }

    /**
     * Where the sign-in stands for the screens: UNKNOWN until the account and the membership are
     * known.
     */
    public enum STATE {
        UNKNOWN, LOGGED_OUT, UNREGISTERED, REGISTERED
    }

    public STATE getState() {
        SignInSM sm = stateMachine;
        // Reads the field once, so a null machine gives UNKNOWN.
        return sm == null ? STATE.UNKNOWN : sm.currentState();
    }

    public static boolean getLoyaltyRegStatus(Bundle bundle) {
        // A Bundle without the key gives false.
        return bundle.getBoolean("loyalReg");
    }

    public void start() {
        // START is acted on by DefaultState's children, ListeningState and GetConfigState; the
        // other states leave it unhandled.
        sendStateMessage(SignInMessage.START.ordinal());
    }

    public void registerListener(ISignInListener listener) {
        // Mode 0 appends the listener at the end.
        addListener(listener, 0);
    }

    public void registerListener(ISignInListener listener, int mode) {
        addListener(listener, mode);
    }

    public void unregisterListener(ISignInListener listener) {
        listeners.remove(listener);
    }

    /** The screen in front: it takes the place of the screen listener set before. */
    public void setListener(ISignInListener listener) {
        // Only one screen listener is kept: a different earlier one is removed first. Passing the
        // same listener again keeps it, and addListener does not add a duplicate.
        if (screenListener != null && screenListener != listener) {
            listeners.remove(screenListener);
        }
        screenListener = listener;
        // With a null listener the previous one is still removed and nothing is added, but
        // addListener still replays the status to the remaining listeners.
        addListener(listener, 0);
    }

    public ISignInListener screenListener = null;

    public void getLatestUserInfo() {
        refreshRegistration();
    }

    /** The user agreed to join: registers this device; the answer goes to RegisterState. */
    public void userRegisterOk() {
        UserHttpClient.getInstance().registerUserDevice(new BaseListener<UserDeviceRegisterResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserDeviceRegisterResponseVO data) {
                // A null answer is treated the same as a failed call.
                if (data == null) {
                    sendStateMessage(SignInMessage.REGISTER_FAIL.ordinal());
                } else {
                    sendMessageWithData(SignInMessage.REGISTER_SUCCESS.ordinal(), data);
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String message) {
                Log.error("errorCode:" + errorCode + " detail:" + message);
                sendStateMessage(SignInMessage.REGISTER_FAIL.ordinal());
            }
        });
    }

    /** The user quits the membership: on the server's yes the device's registration is cleared. */
    public void withdrawUser() {
        UserHttpClient.getInstance().withdrawUser(new BaseListener<UserWithdrawResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, UserWithdrawResponseVO data) {
                userCache.resetLoyaltyData();
                clearUserProfile();
                // The DEREGISTERED message is posted, and listeners are told directly that the
                // user is logged in but no longer registered.
                sendStateMessage(SignInMessage.DEREGISTERED.ordinal());
                notifyStateChanged(true, false, false, null, null);
            }

            @Override
            public void onFail(ErrorCode errorCode, String message) {
                Log.error("errorCode:" + errorCode + " detail:" + message);
                notifyNetworkFailure();
            }
        });
    }

    public enum SignInEvent {
        SAM_LOGIN, SAM_LOGOUT, SAM_CHANGED
    }

    /**
     * Null and already-present listeners are not added. Mode 2 puts the listener first; any other
     * mode appends it. Every call, added or not, runs fetchConfigAndRoute, which reports the
     * current status to all listeners, not only the new one.
     */
    public final void addListener(ISignInListener listener, int mode) {
        if (listener != null && !listeners.contains(listener)) {
            // mode 2 puts the listener ahead of the others
            if (mode != 2) {
                listeners.add(listener);
            } else {
                listeners.add(0, listener);
            }
        }
        if (stateMachine != null) {
            stateMachine.fetchConfigAndRoute();
        }
    }

    public final void sendStateMessage(int messageId) {
        // Posts the message with no payload.
        sendMessageWithData(messageId, null);
    }

    /**
     * Reads the field once. A null payload sends a bare message, any other payload is carried in
     * msg.obj, and with no machine the message is dropped.
     */
    public final void sendMessageWithData(int messageId, Object payload) {
        StateMachine sm = stateMachine;
        if (sm != null) {
            if (payload == null) {
                sm.sendMessage(messageId);
            } else {
                sm.sendMessage(messageId, payload);
            }
        }
    }
}
