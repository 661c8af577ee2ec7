/*
 * Drives the concierge home screen: the assigned butler card with business hours, the service
 * expiration notice, the next scheduled event, and three overlay dialogs for profile update,
 * expired service and expired OAuth that sit in the same layout. Each onResume starts background
 * tasks for customer info, support logs, user events and FCM sync, then renders what the local
 * database already holds; the task listeners render again when results arrive. Most navigation
 * first checks for pending terms of use and, if there are any, opens UpdateTermsOfUseActivity with
 * an integer action code instead of the target. The web page type and tag survive recreation
 * through saved state, so the page chosen before the terms flow can still open in
 * onActivityResult. initView must run in onCreateView before onResume, because every handler
 * touches the views it looks up.
 */
package br.org.elmetec.butler.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.alarmmanager.FeedbackAlarm;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.PageType;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.controller.registration.ConciergeOutOfServiceController;
import br.org.elmetec.butler.model.ButlerInfo;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.tasks.galaxylab.GetSupportLogTask;
import br.org.elmetec.butler.tasks.galaxylab.GetUserEventsTask;
import br.org.elmetec.butler.tasks.registration.GetContentTask;
import br.org.elmetec.butler.tasks.registration.GetCustomerInfoHomeTask;
import br.org.elmetec.butler.tasks.registration.GetRemoteConfigTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.tasks.registration.UpdateToSppCustomerInfoTask;
import br.org.elmetec.butler.ui.ChatActivity;
import br.org.elmetec.butler.ui.ConsultingDetailActivity;
import br.org.elmetec.butler.ui.MoreAboutActivity;
import br.org.elmetec.butler.ui.MySchedulesActivity;
import br.org.elmetec.butler.ui.UpdateTermsOfUseActivity;
import br.org.elmetec.butler.ui.WebViewActivity;
import br.org.elmetec.butler.ui.WorkshopDetailsActivity;
import br.org.elmetec.butler.ui.YourExperienceActivity;
import br.org.elmetec.butler.ui.customer.edit.CustomerEditProfileActivity;
import br.org.elmetec.butler.ui.view.GoToTopButton;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.DeviceUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;
import br.org.elmetec.butler.util.holiday.HolidayImpl;
import br.org.elmetec.butler.util.hour.SaoPauloDeviceDateTimeImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the connection listener in initView, so connectivity changes reported by the
 * base fragment are forwarded to handleInternetConnection.
 */
public class ButlerHomeFragment extends ConciergeBaseFragment implements ConciergeBaseFragment.ConnectionListener {

    /**
     * Intent extra keys read by WebViewActivity; the page type and content tag keys are also
     * reused as saved instance state keys in onSaveInstanceState and onCreate.
     */
    private static final String EXTRA_WARNING = "extra_warning";
    private static final String EXTRA_EXPIRATION_DATE = "extra_expiration_date";
    private static final String EXTRA_EXPIRATION_DAYS = "extra_expiration_days";
    private static final String EXTRA_WEB_TYPE_CONTENT = "extra_web_type_content";
    private static final String EXTRA_WEB_VIEW_URL = "extra_web_view_url";
    private static final String EXTRA_WEB_VIEW_TYPE_PAGE = "extra_web_view_type_page";
    /*
     * Butler components
     */
    private TextView mButlerTxtConciergeName;
    /**
     * Receives the attendance label, the unassigned label or the out-of-service label, depending
     * on which branch of handleButlerInformation ran last.
     */
    private TextView mButlerTxtButlerContent;
    private TextView mButlerBusinessHour;
    /**
     * Holds the expiration or warning text with its styled read more span; the same view is found
     * again by id in changeTextStyleOfReadMore.
     */
    private TextView mButlerTxtExpiration;
    /**
     * Hidden when the service is neither expired nor near expiry; its orientation is horizontal
     * for the expired notice and vertical for the warning notice.
     */
    private LinearLayout mButlerExpirationContainer;

    /**
     * Assigned butler last read from the database; callNativePhoneNumber prefers its phone number
     * when it is not the default entry and the number is not empty.
     */
    private ButlerInfo mButlerInfo;
    /**
     * Call center info read in handleContactCenterInformation; only its business hour text is
     * shown, after newlines are stripped.
     */
    private ButlerInfo mCallCenterInfo;

    /*
     * Services
     */
    private GetCustomerInfoHomeTask mGetUserInfoTask;
    private UpdateToSppCustomerInfoTask mUpdateToSppCustomerInfoTask;
    private GetSupportLogTask mGetSupportLogTask;
    private GetContentTask mGetContentTask;
    private GetUserEventsTask mGetUserEventsTask;
    /**
     * Built in onCreate from a São Paulo device clock and a holiday source;
     * handleButlerInformation asks it whether the contact center is available right now.
     */
    private ConciergeOutOfServiceController mConciergeOutOfServiceController;
    /**
     * Default number from resources, set in initView; it is used only when neither the butler nor
     * the call center record supplies a non-empty number.
     */
    private String mPhoneNumber;
    /**
     * Lazy cache filled by getUserDetails and replaced from the database after a successful
     * customer info request.
     */
    private UserDetails userDetails;
    private TextView expirationTextView;
    /**
     * Page type and tag chosen when a read more link is tapped; they are kept in fields and saved
     * state so onActivityResult can open the same page after the terms of use flow returns.
     */
    private PageType mCurrentPageType;
    private WebViewTag mCurrentWebViewTag;
    private GetRemoteConfigTask mGetRemoteConfigTask;
    /**
     * Counts access token refresh requests after UNAUTHORIZED results; with a limit of 3, results
     * one to three raise it 0 to 1, 1 to 2 and 2 to 3 and each requests a refresh, and the fourth
     * shows the expired OAuth dialog.
     */
    private int mTokenAttempts = 0;
    /**
     * True when the fragment was recreated from saved state; it prevents feedback reminders from
     * being scheduled again after a rotation or a restore.
     */
    private boolean hasSavedInstanceState = false;
    private ScrollView mHomeScrollView;
    private GoToTopButton mGoToButton;
    private View root;
    private View mButlerFrgHomeButlerAssigned;
    private View mButlerBtnStartChat;
    private View mBtnStartCall;
    private View mBulletAppointments;
    private View mButlerFeedbackContainer;
    private View mButlerMoreInformationContainer;
    /**
     * When set, it is told about a disconnect after logout from the expired OAuth overlay or from
     * dialog id 1000; when null, only the logout runs.
     */
    private UserUnauthorizedListener userUnauthorizedListener;
    /**
     * onUnauthorized shows the expired OAuth overlay at once, while an UNAUTHORIZED result code in
     * onTaskFinished goes through the token retry count instead.
     */
    private GetCustomerInfoHomeTask.RequestGetCustomerInfoTaskListener getCustomerInfoTaskListener = new GetCustomerInfoHomeTask.RequestGetCustomerInfoTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getCustomerInfoTaskListener :: onTaskStarted.");
        }

        @Override
        public void onUnauthorized() {
            showExpiredOauthDialog();
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            // Results are dropped when the task was cancelled in onDestroyView or never stored, so
            // a late callback does not render into a destroyed view.
            if (mGetUserInfoTask != null && !mGetUserInfoTask.isCancelled()) {
                handlerGetCustomerInfoTaskFinish(resultValues);
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getCustomerInfoTaskListener :: onTaskCancelled.");
        }
    };
    /**
     * Shows the appointments bullet when stored feedback is still unfilled, and schedules
     * reminders for it once after arriving from the welcome screen.
     */
    private RequestTaskListener getSupportLogTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getSupportLogTaskListener :: onTaskStarted.");
        }

        @Override
        public void onTaskFinished(RequestResultValues resulValues) {
            // Reads the database rather than the result values, so the bullet reflects the stored
            // feedback list whatever the result code was.
            List<Feedback> unfilledFeedbackList = DatabaseController.getInstance().getValidFeedbackList();
            boolean launchedFromWelcomeScreen = SharedPreferenceManager.getInstance().comeFromWelcomeScreen();
            if (unfilledFeedbackList != null && !unfilledFeedbackList.isEmpty()) {
                mBulletAppointments.setVisibility(View.VISIBLE);
                // The welcome flag is cleared before the loop, so later resumes or a recreated
                // fragment do not schedule a second reminder for the same feedback id.
                if (!hasSavedInstanceState && launchedFromWelcomeScreen) {
                    SharedPreferenceManager.getInstance().setComeFromWelcomeScreen(false);
                    for (Feedback model : unfilledFeedbackList) {
                        FeedbackAlarm.scheduleReminder(model.getRequestReminder(), model.getId());
                    }
                }
            } else {
                mBulletAppointments.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getSupportLogTaskListener :: onTaskCancelled.");
        }
    };
    /**
     * These callbacks only log; nothing in this fragment waits on or reads the remote config
     * result.
     */
    private RequestTaskListener getRemoteConfigTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getCustomerInfoTaskListener :: onTaskStarted.");
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            LogButler.print("getRemoteConfigTaskListener :: onTaskFinished.");
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getRemoteConfigTaskListener :: onTaskCancelled.");
        }
    };
    /*
     * Home components
     */
    private TextView mTxtHeader;
    private CardView mAppointmentsCardView;
    private TextView mTxtButlerHeaderCardTitle;
    private RelativeLayout mUpcomingContainer;
    private LinearLayout mEmptyUpcomingEvent;
    private LinearLayout mUpcomingHeaderContainer;
    private TextView mTxtDay;
    private TextView mTxtMonth;
    private TextView mTxtHour;
    private TextView mTxtTypeEvent;
    private TextView mTxtEventTitle;
    private TextView mTxtAddress;
    private TextView mTxtBrandshopName;
    private TextView mTxtBrandshopState;
    private Event mUpcomingEvent;
    private LinearLayout mDialogUpdateContainer;
    private LinearLayout mDialogServiceExpiredContainer;
    private LinearLayout mDialogExpiredOauthContainer;
    private Button mDialogUpdatePositiveButton;
    private Button mDialogUpdateNegativeButton;
    private Button mDialogServiceExpiredNeutralButton;
    private Button mDialogExpiredOauthNeutralButton;
    /**
     * Attached to the header view more text; with pending terms it passes action 2 and no event
     * id, otherwise it opens the schedule list.
     */
    private View.OnClickListener myScheduleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9024");
            if (hasNewTermOfUse()) {
                callUpdateTermsOUse(2, null, false, -1);
            } else {
                Intent intent = new Intent(getActivity().getApplicationContext(), MySchedulesActivity.class);
                startActivity(intent);
            }
        }
    };
    /**
     * Does nothing when no upcoming event is loaded; with pending terms it passes action 8 and the
     * event id, otherwise it opens workshop or consulting details by event type under the
     * "event_id" extra.
     */
    private View.OnClickListener eventDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9030");
            if (mUpcomingEvent != null) {
                if (hasNewTermOfUse()) {
                    callUpdateTermsOUse(8, null, false, mUpcomingEvent.getId());
                } else {
                    boolean workshop = mUpcomingEvent.getTypeEvent() == Type.WORKSHOP;
                    if (workshop) {
                        Intent intent = new Intent(getActivity(), WorkshopDetailsActivity.class);
                        intent.putExtra("event_id", mUpcomingEvent.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ConsultingDetailActivity.class);
                        intent.putExtra("event_id", mUpcomingEvent.getId());
                        startActivity(intent);
                    }
                }
            }
        }
    };
    /**
     * Positive button of the profile update overlay: it opens the profile editor flagged as coming
     * from registration, stores the current time through DateUtil and hides the overlay.
     */
    private View.OnClickListener mPositiveButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P914", "S000P9252");
            Intent intent = new Intent(getActivity(), CustomerEditProfileActivity.class);
            intent.putExtra("key_from_more_about_registration", true);
            startActivity(intent);

            DateUtil.saveCurrentTime();
            hideUpdateDialog();
        }
    };
    /**
     * Negative button: it gives accessibility back to the home regions that onResume hid while the
     * overlay was shown, stores the current time and hides the overlay.
     */
    private View.OnClickListener mNegativeButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P914", "S000P9251");
            ButlerHomeFragment.this.setComponentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

            DateUtil.saveCurrentTime();
            hideUpdateDialog();
        }
    };
    /**
     * Clearing the stored flag stops serviceExpiredScreen from showing this overlay again on later
     * renders.
     */
    private View.OnClickListener mNeutralButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedPreferenceManager.getInstance().storeCheckServiceExpiredDialog(false);
            hideServiceExpiredDialog();
        }
    };
    /**
     * Button of the expired OAuth overlay; it ends the session and closes the hosting activity.
     */
    private View.OnClickListener mNeutralExpiredOauthButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideExpiredOauthDialog();
            // Logout always runs. The listener is notified only when one was set. The hosting
            // activity is finished either way.
            Util.prepareAppLogout();
            if (userUnauthorizedListener != null) {
                userUnauthorizedListener.onUserDisconnect();
            }
            getActivity().finish();
        }
    };
    /**
     * Shows a progress dialog while user events are fetched; on finish it hides the dialog and
     * renders the upcoming event from the database, and on cancel it only hides the dialog.
     */
    private RequestTaskListener mGetUserEventsListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            handleGetUpcomingEvent();
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };

    /**
     * Takes no arguments; all state comes from the database, shared preferences and saved instance
     * state.
     */
    public static ButlerHomeFragment newInstance() {
        return new ButlerHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment gets back the web page selection and skips the remote config
        // request, which runs only on a fresh creation.
        if (savedInstanceState != null) {
            hasSavedInstanceState = true;
            mCurrentPageType = (PageType) savedInstanceState.getSerializable(EXTRA_WEB_VIEW_TYPE_PAGE);
            mCurrentWebViewTag = (WebViewTag) savedInstanceState.getSerializable(EXTRA_WEB_TYPE_CONTENT);
        } else {
            loadRemoteConfig();
        }
        // Created on every onCreate, so handleButlerInformation always finds it set once the
        // fragment exists.
        mConciergeOutOfServiceController = new ConciergeOutOfServiceController(new SaoPauloDeviceDateTimeImpl(), new HolidayImpl());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh terms of use content task starts each time the fragment becomes visible; onStop
        // cancels it if it is still running.
        startTaskTermsOfUse();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because changeTextStyleOfReadMore looks up the expiration text from it
        // later.
        root = inflater.inflate(R.layout.butler_fragment_home, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay decision comes first so screen readers skip the home regions while the
        // profile update overlay covers them.
        if (DateUtil.isShowDialogProfileUpdate()) {
            showUpdateDialog();
            setComponentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            hideUpdateDialog();
            setComponentAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
        // Starts background work; these tasks render through their listeners when they finish.
        loadGetUserTask();
        updateUserInfoFcmToSpp();
        loadGetSupportLogTask();
        getUpcomingSchedule();
        // Renders from the database right away so the screen is filled before any task finishes;
        // the listeners repeat part of this when new data arrives.
        handleContactCenterInformation();
        handleButlerInformation();
        handleGetUpcomingEvent();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTaskTermsOfUse();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written even when no link was tapped, in which case both values are null and onCreate
        // restores nulls.
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_WEB_VIEW_TYPE_PAGE, mCurrentPageType);
        outState.putSerializable(EXTRA_WEB_TYPE_CONTENT, mCurrentWebViewTag);
    }

    /**
     * Applies one accessibility importance to the six home regions, hiding them and their children
     * from screen readers or restoring automatic handling.
     */
    private void setComponentAccessibility(int value) {
        mButlerFrgHomeButlerAssigned.setImportantForAccessibility(value);
        mAppointmentsCardView.setImportantForAccessibility(value);
        mButlerFeedbackContainer.setImportantForAccessibility(value);
        mButlerMoreInformationContainer.setImportantForAccessibility(value);
        mUpcomingHeaderContainer.setImportantForAccessibility(value);
        mTxtHeader.setImportantForAccessibility(value);
    }

    /**
     * The overlays are views in the home layout rather than dialog windows; a touch listener
     * returning true takes every touch so the content beneath cannot be tapped, and the scroll
     * view is hidden from accessibility.
     */
    private void showUpdateDialog() {
        mDialogUpdateContainer.setVisibility(View.VISIBLE);
        mDialogUpdateContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    private void showServiceExpiredDialog() {
        mDialogServiceExpiredContainer.setVisibility(View.VISIBLE);
        mDialogServiceExpiredContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    private void showExpiredOauthDialog() {
        mDialogExpiredOauthContainer.setVisibility(View.VISIBLE);
        mDialogExpiredOauthContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * Each hide sets the overlay to GONE and returns the scroll view to automatic accessibility
     * importance.
     */
    private void hideUpdateDialog() {
        mDialogUpdateContainer.setVisibility(View.GONE);
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    private void hideServiceExpiredDialog() {
        mDialogServiceExpiredContainer.setVisibility(View.GONE);
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    private void hideExpiredOauthDialog() {
        mDialogExpiredOauthContainer.setVisibility(View.GONE);
        mHomeScrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    /**
     * A new task is built on each resume because an AsyncTask instance can execute only once.
     */
    private void loadGetSupportLogTask() {
        mGetSupportLogTask = new GetSupportLogTask(true, getSupportLogTaskListener);
        mGetSupportLogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Also built anew each time for the same reason; it runs on the thread pool so it does not
     * queue behind other tasks on the serial executor.
     */
    private void startTaskTermsOfUse() {
        mGetContentTask = new GetContentTask(null);
        if (mGetContentTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetContentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void stopTaskTermsOfUse() {
        // Only a running task is cancelled, with interruption allowed; a finished or pending one
        // is left alone.
        if (mGetContentTask != null && mGetContentTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetContentTask.cancel(true);
        }
    }

    private void initView(View root) {
        mButlerExpirationContainer = (LinearLayout) root.findViewById(R.id.butler_expiration_container);
        mButlerTxtExpiration = (TextView) root.findViewById(R.id.butler_txt_expiration);
        // LinkMovementMethod lets the text view receive touches for its spans; taps are handled by
        // the click listener set in changeTextStyleOfReadMore.
        mButlerTxtExpiration.setMovementMethod(LinkMovementMethod.getInstance());

        mButlerFrgHomeButlerAssigned = root.findViewById(R.id.butler_assigned_container);
        mButlerTxtConciergeName = (TextView) root.findViewById(R.id.butler_txt_concierge_name);
        mButlerTxtButlerContent = (TextView) root.findViewById(R.id.butler_txt_butler_content);
        mButlerBusinessHour = (TextView) root.findViewById(R.id.butler_business_hour);

        mAppointmentsCardView = (CardView) root.findViewById(R.id.butler_appointment_container);
        mAppointmentsCardView.setOnClickListener(eventDetailListener);
        mButlerBtnStartChat = root.findViewById(R.id.butler_btn_start_chat);
        // With pending terms of use it passes action 0, otherwise it opens the chat screen.
        mButlerBtnStartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9022");
                if (hasNewTermOfUse()) {
                    callUpdateTermsOUse(0, null, false, -1);
                } else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    startActivity(intent);
                }
            }
        });
        mBtnStartCall = root.findViewById(R.id.btn_start_call);
        // Logs the event, then goes through the permission check in callCallCenter before any call
        // is placed.
        mBtnStartCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9023");
                callCallCenter();
            }
        });

        mBulletAppointments = root.findViewById(R.id.butler_ic_bullet_appointments);
        mButlerFeedbackContainer = root.findViewById(R.id.butler_feedback_container);
        // With pending terms of use it passes action 3, otherwise it opens the experience screen.
        mButlerFeedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9025");
                if (hasNewTermOfUse()) {
                    callUpdateTermsOUse(3, null, false, -1);
                } else {
                    Intent intent = new Intent(getActivity(), YourExperienceActivity.class);
                    startActivity(intent);
                }
            }
        });
        mButlerMoreInformationContainer = root.findViewById(R.id.butler_more_information_container);
        // With pending terms of use it passes action 4, otherwise it opens the more about screen.
        mButlerMoreInformationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9026");
                if (hasNewTermOfUse()) {
                    callUpdateTermsOUse(4, null, false, -1);
                } else {
                    Intent intent = new Intent(getActivity(), MoreAboutActivity.class);
                    startActivity(intent);
                }
            }
        });

        mUpcomingHeaderContainer = (LinearLayout) root.findViewById(R.id.butler_header_card_title_container);
        mTxtDay = (TextView) root.findViewById(R.id.butler_txt_day);
        mTxtMonth = (TextView) root.findViewById(R.id.butler_txt_month);
        mTxtHour = (TextView) root.findViewById(R.id.butler_txt_hour);
        mTxtTypeEvent = (TextView) root.findViewById(R.id.butler_txt_type_event);
        mTxtEventTitle = (TextView) root.findViewById(R.id.butler_txt_event_title);
        mTxtAddress = (TextView) root.findViewById(R.id.butler_txt_address);
        mTxtBrandshopName = (TextView) root.findViewById(R.id.butler_txt_name);
        mTxtBrandshopState = (TextView) root.findViewById(R.id.butler_txt_state);
        mTxtButlerHeaderCardTitle = (TextView) root.findViewById(R.id.butler_header_card_title);
        mTxtButlerHeaderCardTitle.setText(R.string.butler_event_group_next);

        mTxtHeader = (TextView) root.findViewById(R.id.butler_header_view_more);
        mTxtHeader.setText(R.string.butler_event_group_header);
        mTxtHeader.setOnClickListener(myScheduleListener);

        createDialogUpdate(root);
        createDialogServiceExpired(root);
        createDialogExpiredOauth(root);

        // Registers this fragment with the base class so onConnectionChanged is called.
        setConnectionListener(this);

        mHomeScrollView = (ScrollView) root.findViewById(R.id.butler_home_scroll_view);
        mGoToButton = (GoToTopButton) root.findViewById(R.id.butler_go_to_button);
        // The scroll view must be found first because the go to top button is bound to it.
        mGoToButton.init(mHomeScrollView);

        mUpcomingContainer = (RelativeLayout) root.findViewById(R.id.butler_event_next_item);
        mEmptyUpcomingEvent = (LinearLayout) root.findViewById(R.id.butler_empty_upcoming_event);
        mPhoneNumber = getResources().getString(R.string.contact_center_number);
    }

    private void createDialogUpdate(View root) {
        // Buttons are looked up inside each overlay container, since the service expired and
        // expired OAuth overlays both use the id butler_btn_neutral and a lookup from the root
        // would find only one of them.
        mDialogUpdateContainer = (LinearLayout) root.findViewById(R.id.butler_dialog_update_container);
        mDialogUpdatePositiveButton = (Button) mDialogUpdateContainer.findViewById(R.id.butler_btn_positive);
        mDialogUpdatePositiveButton.setOnClickListener(mPositiveButtonListener);
        mDialogUpdateNegativeButton = (Button) mDialogUpdateContainer.findViewById(R.id.butler_btn_negative);
        mDialogUpdateNegativeButton.setOnClickListener(mNegativeButtonListener);
    }

    private void createDialogServiceExpired(View root) {
        mDialogServiceExpiredContainer = (LinearLayout) root.findViewById(R.id.butler_dialog_service_expired);
        mDialogServiceExpiredNeutralButton = (Button) mDialogServiceExpiredContainer.findViewById(R.id.butler_btn_neutral);
        mDialogServiceExpiredNeutralButton.setOnClickListener(mNeutralButtonListener);
    }

    private void createDialogExpiredOauth(View root) {
        mDialogExpiredOauthContainer = (LinearLayout) root.findViewById(R.id.butler_dialog_expired_oauth_container);
        mDialogExpiredOauthNeutralButton = (Button) mDialogExpiredOauthContainer.findViewById(R.id.butler_btn_neutral);
        mDialogExpiredOauthNeutralButton.setOnClickListener(mNeutralExpiredOauthButtonListener);
    }

    /**
     * Callback received when a permissions request has been completed.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1: call phone permission request
        if (requestCode == 1) {
            boolean permissionWasAllowed;
            // Only the first result is checked, which is CALL_PHONE given the order of the request
            // in callCallCenter; an empty result array, as from an interrupted request, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionWasAllowed = true;
            } else {
                permissionWasAllowed = false;
            }
            if (permissionWasAllowed) {
                // Granted places the call directly; denied falls back to opening the dialer with
                // the number.
                callNativePhoneNumber(mPhoneNumber);
            } else {
                callDialerPhoneNumber(mPhoneNumber);
            }
        }
    }

    private void callCallCenter() {
        // The context comes from the app-wide ContextController instead of the fragment's
        // activity.
        Context context = ContextController.getInstance().getContext();
        // Only the read phone state permission is checked here, while the request asks for both
        // CALL_PHONE and READ_PHONE_STATE.
        if (!DeviceUtil.hasReadPhoneStatePerm(context)) {
            // The runtime request with code 1 is always made. After the user chose not to be
            // asked again it is denied at once, and the result falls back to the dialer.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            callNativePhoneNumber(mPhoneNumber);
        }
    }

    private void callNativePhoneNumber(String phoneNumber) {
        // Number choice in order: a non-default assigned butler with a number, then the call
        // center record with a number, then the parameter; for example, a default butler and a
        // call center number pick the call center number.
        ButlerInfo callCenterInfo = DatabaseController.getInstance().getCallCenterInfo();
        if (mButlerInfo != null && !mButlerInfo.isDefault() && !TextUtils.isEmpty(mButlerInfo.getPhoneNumber())) {
            phoneNumber = mButlerInfo.getPhoneNumber();
        } else if (callCenterInfo != null && !TextUtils.isEmpty(callCenterInfo.getPhoneNumber())) {
            phoneNumber = callCenterInfo.getPhoneNumber();
        }
        if (hasNewTermOfUse()) {
            // Pending terms of use get action 1 and the chosen number, so the terms screen
            // receives the number to call.
            callUpdateTermsOUse(1, phoneNumber, false, -1);
        } else {
            Util.callNativePhone(phoneNumber);
        }
    }

    private void callDialerPhoneNumber(String phoneNumber) {

        if (hasNewTermOfUse()) {
            // The dialer path uses action 7 and passes the number it was given unchanged, without
            // the butler or call center lookup.
            callUpdateTermsOUse(7, phoneNumber, false, -1);
        } else {
            Util.callDialer(phoneNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the view-bound tasks that may still be running; the content task is cancelled in
        // onStop, and the customer info listener also checks isCancelled before rendering.
        if (mGetUserInfoTask != null && mGetUserInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetUserInfoTask.cancel(true);
        }
        if (mUpdateToSppCustomerInfoTask != null && mUpdateToSppCustomerInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            mUpdateToSppCustomerInfoTask.cancel(true);
        }
        if (mGetSupportLogTask != null && mGetSupportLogTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetSupportLogTask.cancel(true);
        }
    }

    private void loadGetUserTask() {
        // The request starts only when user details are already stored locally.
        UserDetails userDetails = getUserDetails();
        if (userDetails != null) {
            mGetUserInfoTask = new GetCustomerInfoHomeTask(getCustomerInfoTaskListener);
            mGetUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void updateUserInfoFcmToSpp() {
        // Runs only when shared preferences report that the FCM data still has to be sent.
        if (SharedPreferenceManager.getInstance().needUpdateFcmToSpp()) {
            mUpdateToSppCustomerInfoTask = new UpdateToSppCustomerInfoTask();
            mUpdateToSppCustomerInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored with the expired oauth dialog shown: no further token attempts
        if (savedInstanceState != null && savedInstanceState.getInt("last_dialog_id") == 1000) {
            // 3 is the retry limit checked in handlerGetCustomerInfoTaskFinish, so the next
            // UNAUTHORIZED result shows the dialog at once.
            mTokenAttempts = 3;
        }
    }

    private void loadRemoteConfig() {
        // Uses the cached user details; when none are stored, no remote config request is made.
        UserDetails userDetails = getUserDetails();
        if (userDetails != null) {
            mGetRemoteConfigTask = new GetRemoteConfigTask(userDetails, getRemoteConfigTaskListener);
            mGetRemoteConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void handleContactCenterInformation() {
        mCallCenterInfo = DatabaseController.getInstance().getCallCenterInfo();
        // Without a call center record the business hour text keeps its layout default.
        if (mCallCenterInfo != null) {
            getAndFillCallCenterInfo();
        }
    }

    private void getAndFillCallCenterInfo() {
        // Newlines are removed so the business hours show as one continuous line.
        String businessHour = mCallCenterInfo.getBusinessHour().replace("\n", "");
        mButlerBusinessHour.setText(businessHour);
    }

    private UserDetails getUserDetails() {
        // A null database result leaves the field null, so the next call queries the database
        // again.
        if (userDetails == null) {
            userDetails = DatabaseController.getInstance().getUserDetails();
        }
        return userDetails;
    }

    private void handlerGetCustomerInfoTaskFinish(RequestResultValues resultValues) {
        RequestResultCode resultCode = resultValues.getHeaderResponseCode();
        LogButler.print("handlerGetCustomerInfoTaskFinish :: onTaskFinished. ResultCode = " + resultCode);
        // SUCCESS reloads user details and renders the butler card again; UNAUTHORIZED refreshes
        // the token up to the retry limit and then shows the expired OAuth overlay; any other code
        // is ignored.
        switch (resultCode) {
            case SUCCESS:
                userDetails = DatabaseController.getInstance().getUserDetails();
                handleCustomerInformation();
                break;
            case UNAUTHORIZED:
                if (mTokenAttempts < 3) {
                    mTokenAttempts++;
                    ConciergeInterfaceManager.getInstance().requestUpdateAccessToken(getActivity().getApplicationContext());
                } else {
                    showExpiredOauthDialog();
                }
                break;
            default:
                break;
        }
    }

    private void handleCustomerInformation() {
        if (userDetails != null) {
            handleButlerInformation();
        }
    }

    private void handleButlerInformation() {
        // Renders the name or the unassigned labels first; the out-of-service text below then
        // replaces the content label, so the order of these steps sets which text wins.
        mButlerInfo = getButlerAssigned();
        if (mButlerInfo != null && !mButlerInfo.isDefault()) {
            String butlerName = mButlerInfo.getName();
            showButlerInformation(butlerName);
        } else {
            showNoButlerAssigned();
        }
        
        if(mConciergeOutOfServiceController != null && !mConciergeOutOfServiceController.isContactCenterAvailable()) {
            showOutOfServiceButler();
        }

        // Passes the field, which may still be null before the first fetch; a null user then
        // matches neither expiry predicate and the expiration container is hidden.
        handlerServiceExpired(userDetails);
    }

    private void showNoButlerAssigned() {
        mButlerTxtConciergeName.setText(getText(R.string.butler_frg_home_butler_assigned_lbl_butler_unassigned));
        mButlerTxtButlerContent.setText(getText(R.string.butler_lbl_butler_not_assigned));
    }

    private void showButlerInformation(String butlerName) {
        String butlerNameAssigned = getString(R.string.butler_frg_home_butler_assigned_lbl_butler_name_assigned, butlerName);
        mButlerTxtConciergeName.setText(butlerNameAssigned);
        mButlerTxtButlerContent.setText(getText(R.string.butler_attendance_label));
    }
    
    private void showOutOfServiceButler() {
        mButlerTxtButlerContent.setText(getText(R.string.butler_frg_see_you_tomorrow));
    }


    private void handlerServiceExpired(UserDetails userDetails) {
        // Example with dayToExpire and daysToWarning: 0 and anything is expired; 5 and 0 is the
        // warning state; 5 and 2 hides the notice and shows the butler card.
        if (hasConciergeServiceExpired(userDetails)) {
            serviceExpiredScreen();
        } else if (conciergeWillExpireService(userDetails)) {
            serviceWillExpire(userDetails.getExpirationDate());
        } else {
            showExpireContainer(View.GONE);
            mButlerFrgHomeButlerAssigned.setVisibility(View.VISIBLE);
        }
    }

    private void serviceWillExpire(Date willExpireDate) {
        // showExpireContainer sets a horizontal orientation, so the vertical orientation must be
        // applied after it.
        showExpireContainer(View.VISIBLE);
        mButlerFrgHomeButlerAssigned.setVisibility(View.VISIBLE);
        mButlerExpirationContainer.setOrientation(LinearLayout.VERTICAL);
        formatWillExpiredTextMessage(willExpireDate);
    }

    private void showExpireContainer(int visibility) {
        mButlerExpirationContainer.setVisibility(visibility);
        mButlerExpirationContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void formatWillExpiredTextMessage(Date willExpireDate) {
        String expirationDate = null;
        // A null expiration date leaves the format argument null.
        if (willExpireDate != null) {
            expirationDate  = DateUtil.format(willExpireDate, DateUtil.TypeFormatDate.DATE_SLASHED);
        }
        String willExpireText = getString(R.string.butler_service_will_expire_date, expirationDate);
        mButlerTxtExpiration.setText(changeTextStyleOfReadMore(willExpireText, false));

        // The content description adds the double touch hint so screen readers announce the
        // container as something to activate.
        mButlerExpirationContainer.setContentDescription(willExpireText + ". " + getContext().getString(R.string.butler_default_content_description_double_touch));
    }

    private void serviceExpiredScreen() {
        // The overlay appears only while the stored flag is true; its neutral button clears the
        // flag.
        if (SharedPreferenceManager.getInstance().getCheckServiceExpiredDialog()) {
            showServiceExpiredDialog();
        }
        ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9027");
        // The butler card is hidden in the expired state, leaving only the expiration notice.
        mButlerFrgHomeButlerAssigned.setVisibility(View.GONE);
        showExpireContainer(View.VISIBLE);
        String expiredText = getString(R.string.butler_service_lbl_expire);
        mButlerTxtExpiration.setText(changeTextStyleOfReadMore(expiredText, true));

        mButlerExpirationContainer.setContentDescription(expiredText + ". " + getContext().getString(R.string.butler_default_content_description_double_touch));
    }

    /**
     * Styles the part of the text from the read more label to the end and makes the whole text
     * view open the matching web content; for example, a 40 character text with the label at index
     * 30 styles indices 30 to 40.
     */
    private SpannableString changeTextStyleOfReadMore(String text, final boolean isExpiredService) {
        SpannableString spannableStringText = new SpannableString("");
        expirationTextView = (TextView) root.findViewById(R.id.butler_txt_expiration);

        // A null text returns an empty string and leaves no new click listener on the view.
        if (text != null) {
            spannableStringText = new SpannableString(text);
            expirationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callCorrectWebViewContent(isExpiredService);
                }
            });
            int startSpan = text.indexOf(getString(R.string.butler_expired_service_read_more));
            int endSpan = text.length();
            // When the label is missing, indexOf gives -1 and the text stays unstyled but still
            // clickable.
            if (startSpan != -1 && endSpan > startSpan) {
                spannableStringText.setSpan(new UnderlineSpan(), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringText.setSpan(new TextAppearanceSpan(ContextController.getInstance().getContext(), R.style.ButlerTextMedium16GrayBlack), startSpan, endSpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringText;
    }

    /**
     * Page type and tag are stored before the terms check so onActivityResult can open the same
     * page after the terms screen returns; both branches pass action 5 and wait for a result.
     */
    private void callCorrectWebViewContent(boolean isExpiredService) {
        if (isExpiredService) {
            ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9028");
            mCurrentPageType = PageType.PAGE_READ_MORE_END_OF_SERVICE;
            mCurrentWebViewTag = WebViewTag.EXPIRED;
            if (hasNewTermOfUse()) {
                callUpdateTermsOUse(5, null, true, -1);
            } else {
                callWebViewActivity(mCurrentPageType, mCurrentWebViewTag);
            }
        } else {
            mCurrentPageType = PageType.PAGE_READ_MORE_WARNING_SERVICE;
            mCurrentWebViewTag = WebViewTag.WARNING;
            if (hasNewTermOfUse()) {
                callUpdateTermsOUse(5, null, true, -1);
            } else {
                callWebViewActivity(mCurrentPageType, mCurrentWebViewTag);
            }
        }
    }

    @Override
    public void onNeutralButtonClick(int dialogId){
        // Dialog id 1000 matches the id checked in onActivityCreated; logout runs here only when a
        // listener is set.
        if (dialogId == 1000 && userUnauthorizedListener != null) {
            Util.prepareAppLogout();
            userUnauthorizedListener.onUserDisconnect();
        }
    }

    /**
     * Zero or negative days left count as expired; a null user is never expired.
     */
    private boolean hasConciergeServiceExpired(UserDetails userDetails) {
        return userDetails != null && userDetails.getDayToExpire() <= 0;
    }

    /**
     * Warning state needs zero days to warning while days to expire is still positive.
     */
    private boolean conciergeWillExpireService(UserDetails userDetails) {
        return userDetails != null && userDetails.getDaysToWarning() == 0 && userDetails.getDayToExpire() > 0;
    }

    private ButlerInfo getButlerAssigned() {
        return DatabaseController.getInstance().getAssignedButler();
    }


    @Override
    public void onConnectionChanged(boolean isConnected) {
        handleInternetConnection(isConnected);
        LogButler.print("onConnectionChanged ButlerHomeFragment");
    }

    /**
     * Implemented by the host so it can react after this fragment logs the user out.
     */
    public interface UserUnauthorizedListener {
        void onUserDisconnect();
    }

    /*
     * Call Web view activity
     */
    private void callWebViewActivity(PageType pageType, WebViewTag contentTag) {
        // The URL comes from the stored content map for the tag, or stays empty when absent; the
        // terms of use page type replaces it with the mobile page of the terms content, and the
        // read more types add the expiration date, days and a warning flag.
        Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
        String url = "";
        Map<WebViewTag, WebViewPage> contentMap = DatabaseController.getInstance().getContentMap();
        if (contentMap != null && contentMap.containsKey(contentTag)) {
            WebViewPage webViewPage = contentMap.get(contentTag);
            if (webViewPage != null) {
                url = webViewPage.getUrl();
            }
        }
        switch (pageType) {
            case PAGE_TERMS_OF_USE_PRIVACY_POLICY:
                url = DatabaseController.getInstance().findContentByTag(WebViewTag.TOU_CONCIERGE, true).getMobilePage();
                break;
            case PAGE_READ_MORE_WARNING_SERVICE:
                setDateAndDaysToWarning(intent);
                intent.putExtra(EXTRA_WARNING, true);
                break;
            case PAGE_READ_MORE_END_OF_SERVICE:
                setDateAndDaysToWarning(intent);
                intent.putExtra(EXTRA_WARNING, false);
                break;
            default:
                LogButler.print("Invalid web resource");
                break;
        }

        intent.putExtra(EXTRA_WEB_VIEW_URL, url);
        intent.putExtra(EXTRA_WEB_VIEW_TYPE_PAGE, pageType);
        intent.putExtra(EXTRA_WEB_TYPE_CONTENT, contentTag);
        startActivity(intent);
    }

    private void setDateAndDaysToWarning(Intent intent) {
        // The formatted date is null when the user has no expiration date; the remaining days are
        // sent as stored, zero or negative included.
        UserDetails userDetails = getUserDetails();
        Date dataExpiration = userDetails.getExpirationDate();
        int remainingExpirationDays = userDetails.getDayToExpire();
        String expirationDate = null;
        if (dataExpiration != null) {
            expirationDate  = DateUtil.format(dataExpiration, DateUtil.TypeFormatDate.DATE_SLASHED);
        }
        intent.putExtra(EXTRA_EXPIRATION_DATE, expirationDate);
        intent.putExtra(EXTRA_EXPIRATION_DAYS, remainingExpirationDays);
    }

    /**
     * Opens the terms of use screen with an action code; a string parameter is sent when given,
     * otherwise the event id, which callers pass as -1 when there is none.
     */
    private void callUpdateTermsOUse(int action, String param, boolean waitResult, long eventDetailId) {
        Intent intent = new Intent(getActivity(), UpdateTermsOfUseActivity.class);
        intent.putExtra("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_ACTION", action);
        if (param != null) {
            intent.putExtra("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EXTRA_PARAM", param);
        } else {
            intent.putExtra("br.org.elmetec.butler.ui.UpdateTermsOfUseActivity.EVENT_DETAIL_PARAM", eventDetailId);
        }

        // Waiting uses request code 1, which onActivityResult checks; permission results use their
        // own callback, so the same code does not collide there.
        if (waitResult) {
            startActivityForResult(intent, 1);
        } else {
            startActivity(intent);
        }
    }

    private boolean hasNewTermOfUse() {
        // Read from shared preferences on every call, so each navigation sees the current flag.
        return SharedPreferenceManager.getInstance().isTermsOfUseAvailable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the waiting terms flow opens the web page saved in the
        // fields.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            callWebViewActivity(mCurrentPageType, mCurrentWebViewTag);
        }
    }

    private void getUpcomingSchedule() {
        // && binds tighter than ||, so the database is read when a fetch is already running or
        // when the device is offline; otherwise a new fetch starts.
        if (mGetUserEventsTask != null && mGetUserEventsTask.getStatus() == AsyncTask.Status.RUNNING ||
                !Util.isInternetConnected(getActivity())) {
            mUpcomingEvent = DatabaseController.getInstance().getUpcomingEvent();
        } else {
            mGetUserEventsTask = new GetUserEventsTask(mGetUserEventsListener);
            mGetUserEventsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void handleGetUpcomingEvent() {
        // Always reads the database, so it shows whatever the last finished fetch stored.
        mUpcomingEvent = DatabaseController.getInstance().getUpcomingEvent();
        if (mUpcomingEvent == null) {
            mEmptyUpcomingEvent.setVisibility(View.VISIBLE);
            mUpcomingContainer.setVisibility(View.GONE);
        } else {
            configureUpcomingEvent();
            mUpcomingContainer.setVisibility(View.VISIBLE);
            mEmptyUpcomingEvent.setVisibility(View.GONE);
        }
    }

    private void configureUpcomingEvent() {
        // Day, month and hour all come from the event's date time value through DateUtil.
        Event upcomingEvent = mUpcomingEvent;
        String day = DateUtil.formatDay(DateUtil.getDay(upcomingEvent.getDateTime()));
        String month = DateUtil.formatMonth(DateUtil.getMonth(upcomingEvent.getDateTime()));
        String hour = DateUtil.getHourFromMilliseconds(upcomingEvent.getDateTime());

        String typeEvent;
        boolean workshop = upcomingEvent.getTypeEvent() == Type.WORKSHOP;
        // Workshops show a title line and set the announced text on the title; consultations hide
        // the title and set the announced text on the address instead.
        if(workshop) {
            typeEvent = ContextController.getInstance().getContext().getString(R.string.butler_event_item_workshop);
            mTxtEventTitle.setVisibility(View.VISIBLE);
            mTxtEventTitle.setText(upcomingEvent.getWorkshopName());
            mTxtEventTitle.setContentDescription(typeEvent + " " + upcomingEvent.getWorkshopName() + " " + upcomingEvent.getBrandshopName());
        } else {
            typeEvent = ContextController.getInstance().getContext().getString(R.string.butler_event_item_consulting_card_title);
            mTxtEventTitle.setVisibility(View.GONE);
            mTxtAddress.setContentDescription(typeEvent + " " + upcomingEvent.getBrandshopName() + " " + upcomingEvent.getFullAddress());
        }

        mTxtTypeEvent.setText(typeEvent);
        mTxtDay.setText(day);
        mTxtMonth.setText(month);
        mTxtHour.setText(hour);
        mTxtAddress.setText(upcomingEvent.getFullAddress());
        mTxtBrandshopName.setText(upcomingEvent.getBrandshopName());
        mTxtBrandshopState.setText(upcomingEvent.getCityAndState());
    }
}
