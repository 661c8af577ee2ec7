/*
 * Shows the app's modal dialogs through a FragmentManager and keeps enough state to bring back the
 * last one after the screen is rebuilt. Each public show method looks up a fragment under one of
 * four shared tags, reuses it or builds a new one, and passes it to showDialog with a numeric id
 * that tells apart dialogs sharing a tag. showDialog posts the work to the calling thread's looper
 * and commits only while actions are enabled, but records the tag and id either way.
 * disableActions, enableActions, onSaveInstanceState and restoreInstanceState use that record to
 * dismiss, persist and replay the dialog through restoreDialog.
 */
package br.org.elmetec.butler.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;

/**
 * One instance tracks a single last-requested dialog, so each new request replaces the record of
 * the previous one, even if that one was never committed.
 */
public class DialogManager {

    /**
     * -1 means no dialog is recorded, and hideLastShownDialog resets to it; enableActions skips
     * both -1 and 0, the progress dialog's id, when replaying.
     */
    private int mLastShownDialogId = -1;
    /**
     * Tag of the last requested dialog. Several ids share a tag, so the tag alone does not say
     * which dialog it was; hideLastShownDialog and disableActions look the fragment up by it.
     */
    private String mLastShownDialog;
    /**
     * Extra text passed to the dialogs that take a String, kept so restoreDialog can rebuild those
     * dialogs with the same text after a restore.
     */
    private String mLastShownCodeError;
    /**
     * Starts false, so until enableActions runs, show calls only record the tag and id and commit
     * no fragment transaction.
     */
    private boolean mIsCommitEnabled = false;
    /**
     * Error object for the dialogs built from an ErrorCodeParser; it is saved as a Serializable
     * and handed back to the matching show method by restoreDialog.
     */
    private ErrorCodeParser mLastShownMyGalaxyError = null;

    /**
     * Posts the real show to a Handler, so the caller returns before any transaction runs;
     * synchronized covers only the posting, not the later run. dialogId tells apart dialogs that
     * share dialogTag.
     */
    private synchronized void showDialog(final FragmentManager manager, final String dialogTag, final DialogFragment dialog, final int dialogId) {

            // A Handler built with no argument binds to the current thread's Looper, so this must
            // be called from a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Skip showing when the same dialog is already on screen
                    boolean isSameDialog = (!isShowingDialog(manager, dialogTag) || dialogId != mLastShownDialogId);
                    // The flag is true when no fragment has the tag or the recorded id differs.
                    // Example: a restore records 1006, and the FragmentManager has already
                    // recreated OPTION_DIALOG, so the replayed showCloseChatFragment finds the tag
                    // present with the same id and commits nothing twice; a request for 1010 on
                    // that tag would still go ahead.
                    if (mIsCommitEnabled && isSameDialog) {
                        // Dismisses the fragment under the previously recorded tag and clears the
                        // record before the new dialog is added.
                        hideLastShownDialog(manager);
                        try {
                        dialog.show(manager, dialogTag);
                        // Runs the show transaction at once, so findFragmentByTag sees the new
                        // fragment on the next request instead of a pending one.
                        manager.executePendingTransactions();
                        } catch (IllegalStateException e) {
                            // show commits a transaction, which throws IllegalStateException once
                            // the host's state is saved; the failure is only logged, and the tag
                            // and id below are still recorded.
                            LogButler.print("Illegal State on adding dialog " + e.getMessage());
                        }
                    }
                    // Recorded even when nothing was committed, which is how a request made while
                    // actions are disabled is replayed later by enableActions.
                    mLastShownDialog = dialogTag;
                    mLastShownDialogId = dialogId;
                }
            };
            handler.post(runnable);
    }

    /**
     * Dismisses the fragment under the recorded tag only while commits are enabled, but clears the
     * record in every case, so a later enableActions has nothing to replay.
     */
    public synchronized void hideLastShownDialog(FragmentManager manager) {
        if (mIsCommitEnabled && manager != null) {
            Fragment prev = manager.findFragmentByTag(mLastShownDialog);
            if (prev != null) {
                DialogFragment previousDialog = ((DialogFragment) prev);
                // dismiss commits a transaction that is not allowed after state is saved; this
                // line runs only while mIsCommitEnabled is true, whereas hideDialogByTag uses
                // dismissAllowingStateLoss instead.
                previousDialog.dismiss();
            }
        }
        mLastShownDialogId = -1;
        mLastShownDialog = null;
    }

    /**
     * Uses id 0, which enableActions never replays, so re-enabling actions does not bring back a
     * progress dialog.
     */
    public void showProgressDialog(final FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("PROGRESS_DIALOG");
            // Reuses an existing PROGRESS_DIALOG fragment instead of adding a second one; because
            // the id is always 0, the posted check then skips it while it is still present.
            DialogFragment progressDialog = (fragment == null) ? ProgressDialog.newInstance() : (DialogFragment) fragment;
            showDialog(manager, "PROGRESS_DIALOG", progressDialog, 0);
        }
    }

    /**
     * The show methods below share one pattern: look up the tag, reuse the fragment found or build
     * one, then call showDialog with the id. The factory arguments take effect only when no
     * fragment exists under the tag, so a reused fragment keeps the content it was built with.
     */
    public void showDiscardChanges(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("OPTION_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    OptionDialog.newInstance(-1, R.string.butler_dialog_discard_changes, R.string.butler_dialog_continue, R.string.butler_dialog_cancel, 1007);

            showDialog(manager, "OPTION_DIALOG", dialog, 1007);
        }
    }

    public void showCancelAppointment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("OPTION_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    OptionDialog.newInstance(-1, R.string.butler_confirm_cancel_consulting_message, R.string.butler_positive_cancel_consulting, R.string.butler_negative_cancel_consulting, 1027);

            showDialog(manager, "OPTION_DIALOG", dialog, 1027);
        }
    }

    /**
     * Built from string resources alone, so restoreDialog can rebuild it from the id without any
     * stored state.
     */
    public void showExpiredOauthFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_comm_unauthorized, R.string.butler_ok, 1000);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1000);
        }
    }

    /**
     * Uses the four-argument SimpleDialog factory with an extra leading string resource, unlike
     * the three-argument calls used by most other simple dialogs.
     */
    public void showUpdateApplicationFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_dialog_update_title, R.string.butler_dialog_update_application, R.string.butler_update, 1009);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1009);
        }
    }

    public void showServerErrorFragment(FragmentManager manager, String mLastShownCodeError) {
        if(manager != null) {
            // The parameter shadows the field, so this. is needed to store it; restoreDialog
            // passes the stored text back when it rebuilds id 1001.
            this.mLastShownCodeError = mLastShownCodeError;
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_dialog_server_error, mLastShownCodeError, R.string.butler_ok, 1001);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1001);
        }
    }

    public void showCantCancelAppointment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_dialog_cant_cancel_consulting, R.string.butler_ok, 1041);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1041);
        }
    }

    public void showCantCancelWorkshop(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment : SimpleDialog.newInstance(R.string.butler_dialog_cant_cancel_workshop, R.string.butler_ok, 1042);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1042);
        }
    }

    public void showWrongDateFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_error_wrong_datetime, R.string.butler_ok, 1024);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1024);
        }
    }

    public void showCloseChatFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("OPTION_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    OptionDialog.newInstance(-1, R.string.butler_complete_chat_question, R.string.butler_dialog_close_chat, R.string.butler_dialog_cancel, 1006);

            showDialog(manager, "OPTION_DIALOG", dialog, 1006);
        }
    }

    /**
     * The waiting dialogs 1010 and 1011 share OPTION_DIALOG with the discard, cancel-appointment
     * and close-chat dialogs, so a request for one while another is present reuses the present
     * fragment under the new id.
     */
    public void showWaitingInChatFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("OPTION_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    OptionDialog.newInstance(-1, R.string.butler_dialog_waiting_message, R.string.butler_waiting, R.string.butler_give_up, 1010);

            showDialog(manager, "OPTION_DIALOG", dialog, 1010);
        }
    }

    public void showSecondDialogWaitingInChatFragment(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("OPTION_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    OptionDialog.newInstance(-1, R.string.butler_dialog_waiting_second_message, R.string.butler_waiting, R.string.butler_give_up, 1011);

            showDialog(manager, "OPTION_DIALOG", dialog, 1011);
        }
    }

    /**
     * The only dialog that uses the PERMISSION_DIALOG tag, so its lookup never picks up a fragment
     * built for a different id.
     */
    public void showNeedPermissionFragment(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("PERMISSION_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            PermissionDialog.newInstance(R.string.butler_dialog_permission_title, R.string.butler_permission_desc_settings, R.string.butler_button_permission_settings, R.string.butler_button_details_cancel, R.drawable.butler_ic_phone_icon_consulting_detail, R.string.butler_phone, 1044);

            showDialog(manager, "PERMISSION_DIALOG", dialog, 1044);
        }
    }

    public void showChatCancel(FragmentManager manager) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_dialog_chat_cancel_message, R.string.butler_ok, 1012);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1012);
        }
    }

    public void showNoConnectionFragment(FragmentManager manager, String mLastShownCodeError) {
        if(manager != null) {
            // Stored for restoreDialog, which rebuilds this dialog for both id 1004 and id 1008.
            this.mLastShownCodeError = mLastShownCodeError;
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(R.string.butler_comm_connection_failed, mLastShownCodeError, R.string.butler_ok, 1004);

            showDialog(manager, "SIMPLE_DIALOG", dialog, 1004);

        }
    }

    public void showMyGalaxyServerErrorDialog(FragmentManager manager, ErrorCodeParser errorCode) {
        if(manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog = fragment != null ? (DialogFragment) fragment :
                    SimpleDialog.newInstance(errorCode.getErrorMessageResource(),R.string.butler_ok, 1014);

            // Stored even when an existing fragment is reused; errorCode is dereferenced only when
            // the ternary builds a new dialog.
            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1014);
        }
    }

    public void showWorkshopRegistrationsNotOpen(FragmentManager manager, ErrorCodeParser errorCode) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");

            // The button label differs from the OK that most simple dialogs use, and the second
            // argument comes from MessageErrorUtil.MY_GALAXY applied to the error's result code.
            int buttonString = R.string.butler_dialog_select_other_workshop;
            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_dialog_workshop_registrations_not_open, MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()), buttonString, 1032);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1032);

        }
    }

    public void showAlreadyFinishedWorkshop(FragmentManager manager, ErrorCodeParser errorCode) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            int buttonString = R.string.butler_dialog_choose_other;
            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment
                            : SimpleDialog.newInstance(R.string.butler_dialog_workshop_session_already_finished, MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()), buttonString, 1031);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1031);

        }
    }

    public void showWorkshopWasCanceled(FragmentManager manager, ErrorCodeParser errorCode) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            int buttonString = R.string.butler_dialog_choose_other;
            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_dialog_workshop_session_canceled, MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()), buttonString, 1033);
            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1033);

        }
    }

    /**
     * Unlike the server-error and no-connection methods, this stores the text after building the
     * dialog; the order makes no difference because the factory receives the parameter, not the
     * field.
     */
    public void showWorkshopAlreadyRegistered(FragmentManager manager, String mLastShownCodeError) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            int buttonString = R.string.butler_dialog_select_other_workshop;
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_dialog_workshop_session_already_registered, mLastShownCodeError, buttonString, 1029);

            this.mLastShownCodeError = mLastShownCodeError;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1029);
        }
    }

    /**
     * Stores the text so restoreDialog can pass it back when it rebuilds id 1040.
     */
    public void showWorkshopDatePassed(FragmentManager manager, String mLastShownCodeError) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_dialog_workshop_past_session, mLastShownCodeError, R.string.butler_ok, 1040);

            this.mLastShownCodeError = mLastShownCodeError;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1040);
        }
    }

    /**
     * The message resource comes from the ErrorCodeParser itself, so a restored dialog shows the
     * same message only if the saved object is restored along with the id.
     */
    public void showNoVacanciesAvailable(FragmentManager manager, ErrorCodeParser errorCode)
    {
        if(manager != null)
        {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            int buttonString = R.string.butler_dialog_choose_other;
            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(errorCode.getErrorMessageResource(), MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()), buttonString, 1030);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1030);
        }
    }

    /**
     * This method and showVerifyDateTimeOnCellphone both take their message resource from the
     * ErrorCodeParser and differ only by id, 1017 and 1018.
     */
    public void showCustomerNotFound(FragmentManager manager, ErrorCodeParser errorCode)
    {
        if(manager != null)
        {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");

            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(errorCode.getErrorMessageResource(), R.string.butler_ok, 1017);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1017);
        }
    }

    public void showVerifyDateTimeOnCellphone(FragmentManager manager, ErrorCodeParser errorCode)
    {
        if(manager != null)
        {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null
                            ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(errorCode.getErrorMessageResource(), R.string.butler_ok, 1018);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1018);
        }
    }

    /**
     * Uses the same message resource as showNoHourAvailableForBookingConsult; only the id, 1019 or
     * 1021, tells them apart in the saved state.
     */
    public void showConsultingAlreadyBookedForThisDate(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_vacancies_available_for_this_hour, R.string.butler_ok, 1019);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1019);
        }
    }

    public void showNoHourAvailableForBookingConsult(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_vacancies_available_for_this_hour, R.string.butler_ok, 1021);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1021);
        }
    }

    /**
     * Ids 1022, 1026, 1043 and 1025 all build the same message and button; each keeps its own id,
     * so restoreDialog calls back the method that was originally used.
     */
    public void showNoDateAvailableForBookingConsult(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_consultant_available_for_this_brandshop, R.string.butler_dialog_choose_other, 1022);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1022);
        }
    }

    public void showNoBrandshopAvailableInTheCity(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_consultant_available_for_this_brandshop, R.string.butler_dialog_choose_other, 1026);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1026);
        }
    }

    /**
     * Same message as the four brandshop dialogs, but with the MY_GALAXY text of the result code
     * as the second argument, and it records errorCode for restore.
     */
    public void showNoConsultantAvailableForBookingConsult(FragmentManager manager, ErrorCodeParser errorCode) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_consultant_available_for_this_brandshop, MessageErrorUtil.MY_GALAXY(errorCode.getResultCode()), R.string.butler_dialog_choose_other, 1023);

            mLastShownMyGalaxyError = errorCode;
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1023);
        }
    }

    public void showNoBrandshopAvailableForBookingConsult(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_consultant_available_for_this_brandshop, R.string.butler_dialog_choose_other, 1043);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1043);
        }
    }

    public void showUnavailableBrandshopStore(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_consultant_available_for_this_brandshop, R.string.butler_dialog_choose_other, 1025);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1025);
        }
    }

    public void showUnavailableSessions(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_error_no_sessions_available, R.string.butler_ok, 1028);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1028);
        }
    }

    public void showWorkshopCanceledSuccess(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_cancel_workshop_success, R.string.butler_ok, 1034);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1034);
        }
    }

    public void showCanceledSuccess(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_cancel_event_success, R.string.butler_ok, 1015);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1015);
        }
    }

    /**
     * Passes a second string resource where other calls pass error text; no error state is stored,
     * so the id alone is enough to restore it.
     */
    public void showSamsungAccountErrorFragment(FragmentManager manager) {
        if (manager != null) {
            int buttonMessage = R.string.butler_ok;
            Fragment fragment = manager.findFragmentByTag("SIMPLE_DIALOG");
            DialogFragment dialog =
                    fragment != null ? (DialogFragment) fragment :
                            SimpleDialog.newInstance(R.string.butler_samsung_account_error, R.string.butler_comm_verify_connection, buttonMessage, 1020);
            showDialog(manager, "SIMPLE_DIALOG", dialog, 1020);
        }
    }

    /**
     * True when the manager holds any fragment under the tag, whether or not it is visible; a null
     * manager gives false instead of throwing.
     */
    public boolean isShowingDialog(FragmentManager manager, String tag) {
        boolean result = false;
        if(manager != null) {
            Fragment dialog = manager.findFragmentByTag(tag);
            result = dialog != null;
        }
        return result;
    }

    /**
     * dismissAllowingStateLoss lets this run even after state has been saved, where the dismiss in
     * hideLastShownDialog would not; manager must be non-null here, which disableActions checks.
     */
    private void hideDialogByTag(String tag, FragmentManager manager) {
        Fragment previousDialog = manager.findFragmentByTag(tag);
        if (previousDialog != null) {
            DialogFragment dialogFragment = ((DialogFragment) previousDialog);
            dialogFragment.dismissAllowingStateLoss();
        }
        // Flushes the dismissal so the tag lookup is empty as soon as this returns.
        manager.executePendingTransactions();
    }

    /**
     * Turns commits off first, then removes the dialog from the screen but keeps the recorded tag
     * and id, so enableActions can show it again; a null or empty tag skips the lookup.
     */
    public void disableActions(FragmentManager manager) {
        mIsCommitEnabled = false;
        if (manager != null && !TextUtils.isEmpty(mLastShownDialog)) {
            hideDialogByTag(mLastShownDialog, manager);
        }
    }

    /**
     * Writes all four record fields, including null values, so these keys exist on restore; the id
     * is -1 when no dialog is recorded.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("last_dialog_id", getLastShownDialogId());
        outState.putString("last_dialog_tag", getLastShownDialog());
        outState.putSerializable("last_show_galaxy_tag", mLastShownMyGalaxyError);
        outState.putString("last_code_error", mLastShownCodeError);
    }

    /**
     * getInt returns 0 for a missing key and getString returns null, so a bundle without these
     * keys leaves the record and the commit flag unchanged.
     */
    public void restoreInstanceState(Bundle savedInstanceState, FragmentManager manager) {
        int id = savedInstanceState.getInt("last_dialog_id");
        String tag = savedInstanceState.getString("last_dialog_tag");

        // containsKey stops a bundle that lacks the key from replacing the current error with
        // null; a key saved with a null value still overwrites it.
        if(savedInstanceState.containsKey("last_show_galaxy_tag"))
            mLastShownMyGalaxyError = (ErrorCodeParser) savedInstanceState.getSerializable("last_show_galaxy_tag");
        if(savedInstanceState.containsKey("last_code_error"))
            mLastShownCodeError = savedInstanceState.getString("last_code_error");

        // A recorded id of 1005 is not restored. Otherwise the record is put back and
        // enableActions both enables commits and replays it; after hideLastShownDialog the saved
        // tag is null, so nothing happens.
        if(id != 1005 && tag != null) {
            saveLastDialogInstance(tag, id);
            enableActions(manager);
        }
    }

    /**
     * No dialog can appear before this runs. Ids -1 and 0 are not replayed, so any progress dialog
     * is left to the caller; every other recorded id goes through restoreDialog, whose posted
     * check avoids a second copy while the fragment is still present.
     */
    public void enableActions(FragmentManager manager) {
        mIsCommitEnabled = true;
        if (manager != null && !TextUtils.isEmpty(mLastShownDialog)) {
            if(mLastShownDialogId != -1 && mLastShownDialogId != 0) {
                restoreDialog(mLastShownDialogId, manager);
            }
        }
    }

    /**
     * Sets the record without showing anything; the dialog appears only when enableActions later
     * replays it.
     */
    public void saveLastDialogInstance(String mLastShownDialog, int mLastShownDialogId) {
        this.mLastShownDialog = mLastShownDialog;
        this.mLastShownDialogId = mLastShownDialogId;
    }

    public String getLastShownDialog() {
        return mLastShownDialog;
    }

    public int getLastShownDialogId() {
        return mLastShownDialogId;
    }

    /**
     * Maps a recorded id back to the show method that produced it, supplying the stored text or
     * ErrorCodeParser where that method needs one. Each call goes through showDialog again, which
     * records the same tag and id.
     */
    private void restoreDialog(int dialogId, FragmentManager manager) {
        switch (dialogId) {
            case 1006:
                showCloseChatFragment(manager);
                break;
            // 1008 has no show method of its own here; it rebuilds the no-connection dialog, which
            // then records 1004 instead.
            case 1004:
            case 1008:
                showNoConnectionFragment(manager, mLastShownCodeError);
                break;
            case 1007:
                showDiscardChanges(manager);
                break;
            case 1000:
                showExpiredOauthFragment(manager);
                break;
            case 1009:
                showUpdateApplicationFragment(manager);
                break;
            case 1001:
                showServerErrorFragment(manager, mLastShownCodeError);
                break;
            case 1010:
                showWaitingInChatFragment(manager);
                break;
            case 1014:
                showMyGalaxyServerErrorDialog(manager, mLastShownMyGalaxyError);
                break;
            case 1011:
                showSecondDialogWaitingInChatFragment(manager);
                break;
            case 1012:
                showChatCancel(manager);
                break;
            case 1044:
                showNeedPermissionFragment(manager);
                break;
            case 1027:
                showCancelAppointment(manager);
                break;
            case 1041:
                showCantCancelAppointment(manager);
                break;
            case 1015:
                showCanceledSuccess(manager);
                break;
            case 1031:
                showAlreadyFinishedWorkshop(manager, mLastShownMyGalaxyError);
                break;
            case 1030:
                showNoVacanciesAvailable(manager, mLastShownMyGalaxyError);
                break;
            case 1019:
                showConsultingAlreadyBookedForThisDate(manager);
                break;
            case 1021:
                showNoHourAvailableForBookingConsult(manager);
                break;
            case 1022:
                showNoDateAvailableForBookingConsult(manager);
                break;
            case 1023:
                showNoConsultantAvailableForBookingConsult(manager, mLastShownMyGalaxyError);
                break;
            case 1043:
                showNoBrandshopAvailableForBookingConsult(manager);
                break;
            case 1025:
                showUnavailableBrandshopStore(manager);
                break;
            case 1026:
                showNoBrandshopAvailableInTheCity(manager);
                break;
            case 1024:
                showWrongDateFragment(manager);
                break;
            case 1028:
                showUnavailableSessions(manager);
                break;
            case 1029:
                showWorkshopAlreadyRegistered(manager, mLastShownCodeError);
                break;
            case 1032:
                showWorkshopRegistrationsNotOpen(manager, mLastShownMyGalaxyError);
                break;
            case 1033:
                showWorkshopWasCanceled(manager, mLastShownMyGalaxyError);
                break;
            case 1042:
                showCantCancelWorkshop(manager);
                break;
            case 1034:
                showWorkshopCanceledSuccess(manager);
                break;
            case 1040:
                showWorkshopDatePassed(manager, mLastShownCodeError);
                break;
            case 1020:
                showSamsungAccountErrorFragment(manager);
                break;
            case 1017:
                showCustomerNotFound(manager, mLastShownMyGalaxyError);
                break;
            case 1018:
                showVerifyDateTimeOnCellphone(manager, mLastShownMyGalaxyError);
                break;
            case 0:
                showProgressDialog(manager);
                break;
            // An id without a case is only logged, so a newly added dialog id is not restored
            // until it gets a case here.
            default:
                LogButler.print("Invalid Dialog ID to restore");
                break;
        }
    }
}
