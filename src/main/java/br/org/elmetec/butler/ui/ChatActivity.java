/*
 * Runs a chat screen that shows messages stored in a local database and lets the user start a
 * chat, write to it, close it, and copy or share selected messages. Network work is handed off: an
 * AsyncTask starts the chat, typing tasks send typing signals, and ChatService receives Intents
 * that carry an action and a numeric command. Two local broadcast receivers, registered between
 * onResume and onPause, handle the service's sync and close results. Each broadcast or lifecycle
 * step rereads the database and moves a ChatState whose show*ChatUI method shows or hides the
 * input, send and start controls. The options menu switches between an end-chat menu and a
 * copy/share menu, depending on how many messages the adapter reports as selected.
 */
package br.org.elmetec.butler.ui;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.chat.ChatResponse;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.ClientMessage;
import br.org.elmetec.butler.model.chat.DateMessage;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.model.chat.Message;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.notification.Notification;
import br.org.elmetec.butler.service.ChatService;
import br.org.elmetec.butler.tasks.chat.PostSendStartTypingTask;
import br.org.elmetec.butler.tasks.chat.PostSendStopTypingTask;
import br.org.elmetec.butler.tasks.chat.PostStartChatTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.adapter.ChatAdapter;
import br.org.elmetec.butler.ui.dialog.listeners.SimpleDialogListener;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatActivity extends BaseActivity implements BaseActivity.ConnectionListener,
        ChatAdapter.OnSelectionListener,
        SimpleDialogListener {


    //region Attributes
    private ListView mChatList;

    private ChatAdapter mChatAdapter;
    //endregion


    //region Variables
    private PostStartChatTask mPostStartChatTask;

    private Button mBtnStartChat;
    private Button mBtnSend;
    private TextView mTxtStatusTyping;
    private TextView mTxtToolBarTitleTextView;
    /**
     * Holds the last UI state applied by a show*ChatUI method. It is set to UNDEFINED in onCreate,
     * and onResume uses that value to decide whether the database must be asked about a butler
     * join.
     */
    private ChatState mCurrentChatState;
    private EditText mInputText;
    private LinearLayout mInputTextContainer;
    /**
     * handleMenuClose sets this to false and handleExitChat sets it to true before the close
     * dialog is shown. onPositiveButtonClick later passes it to requestCloseChat for code 1006,
     * and the flag travels with the service request.
     */
    private boolean mCloseAndExitChat;

    /**
     * Snapshot of the chat's messages from the last reloadMessagesFromDb. Its size is compared
     * with mList's to decide whether the list must be rebuilt.
     */
    private List<Message> mDbMessagesList;
    /**
     * initView hands this list to ChatAdapter. After that, code only clears it, adds to it and
     * calls notifyDataSetChanged; it is never reassigned.
     */
    private List<Message> mList = new ArrayList<>();
    private ListenerChat mListenerChat;
    private ListenerCloseChat mListenerCloseChat;

    /**
     * Set only when the normal chat menu is inflated, so it is null until onCreateOptionsMenu has
     * run. Code outside that method checks it for null before changing its visibility.
     */
    private MenuItem menuClose;
    private MenuItem copyItem;
    private MenuItem shareItem;

    /**
     * Count of messages selected in the adapter, maintained by onSelectionListener. Any value
     * above 0 makes onCreateOptionsMenu build the copy/share menu; removeMultiChoiceHighlight
     * resets it to 0.
     */
    private int qtdItemsSelected;

    /**
     * Each field is replaced with a fresh task before every run, because an AsyncTask instance can
     * be executed only once. The field is also how a running task is detected and cancelled in
     * onDestroy.
     */
    private PostSendStartTypingTask mPostSendStartTypingTask;
    private PostSendStopTypingTask mPostSendStopTypingTask;
    /**
     * Number of pending messages seen at the last list rebuild, plus one for each message stored
     * by the send button. reloadMessagesFromDb uses it to rebuild the list once the pending queue
     * empties, even when the total message count has not changed.
     */
    private int mAllMessageNotSentQtd;



    /**
     * A menu item with an action view receives taps through that view, so onCreateOptionsMenu
     * attaches this listener to the end-chat view.
     */
    private View.OnClickListener mEndChatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleMenuClose();
        }
    };
    //endregion


    //region Dialog Showing Control
    private final int NO_DIALOG = 0;
    /**
     * Values for mLastShowDialogEvent naming which waiting dialog is on screen.
     * handleEventShowDialog compares against them so that repeated sync broadcasts do not reshow
     * the same dialog.
     */
    private final int FIRST_EVENT_DIALOG = 1;
    private final int SECOND_EVENT_DIALOG = 2;
    /**
     * Reset to NO_DIALOG after any dialog button press, when a start-chat task begins, and after
     * ListenerCloseChat shows a cancel or error dialog.
     */
    private int mLastShowDialogEvent = NO_DIALOG;
    //endregion


    //region Public Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView looks up views, so the layout must be inflated first. The three tasks are
        // created here only so that the null checks in requestStartChat and the typing listeners
        // pass; every run replaces the object.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.butler_activity_chat);

        initView();

        mCurrentChatState = ChatState.UNDEFINED;
        mPostStartChatTask = new PostStartChatTask(listenerStartChat);
        mPostSendStartTypingTask = new PostSendStartTypingTask(listenerSendStartTyping);
        mPostSendStopTypingTask = new PostSendStopTypingTask(listenerSendStopTyping);
        qtdItemsSelected = 0;
    }

    /**
     * Redraws the UI for the current state, treating the database as the authority. With no active
     * chat the closed UI is applied whatever the state. With an active chat the WAITING or ACTIVE
     * UI is reapplied, while UNDEFINED or CLOSED leaves the views as they are. The message list is
     * reloaded in every case.
     */
    private void handleStartChatState() {
        if (!DatabaseController.getInstance().existsActiveChat()) {
            showClosedChatUI();
        } else if (mCurrentChatState == ChatState.WAITING_FOR_BUTLER) {
            showWaitingForButlerChatUI();
        } else if (mCurrentChatState == ChatState.ACTIVE) {
            showActiveChatUI();
        }

        reloadMessagesFromDb();
    }

    /**
     * Runs on each invalidateOptionsMenu. If qtdItemsSelected is above 0, it builds the selection
     * menu, whose copy and share buttons act on the adapter's selected text. Otherwise it builds
     * the chat menu, with an end-chat view shown only when online, and reapplies the chat state.
     * The toolbar title comes from the same branch: 3 selected messages gives butler_qtd_items
     * formatted with 3.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        String title = "";

        LayoutInflater li = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(qtdItemsSelected>0){

            getMenuInflater().inflate(R.menu.butler_menu_context_action_menu, menu);

            copyItem = menu.findItem(R.id.butler_item_copy);

            // The icon layout is inflated without a parent, cast to ImageButton, and given its
            // image and accessibility description in code.
            ImageButton imageCopy  = (ImageButton) li.inflate(R.layout.butler_menu_item_icon,null);

            imageCopy.setImageDrawable(getResources().getDrawable(R.drawable.butler_copy_icon));

            imageCopy.setContentDescription(getString(R.string.butler_button_chat_copy));

            imageCopy.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The text is copied while the selection still exists. Clearing the selection
                    // afterwards sets qtdItemsSelected to 0, so the rebuilt menu is the chat menu
                    // again.
                    copyToClipData();
                    removeMultiChoiceHighlight();
                    invalidateOptionsMenu();
                }
            });

            copyItem.setActionView(imageCopy);

            shareItem = menu.findItem(R.id.butler_item_share);

            ImageButton imageShare  = (ImageButton) li.inflate(R.layout.butler_menu_item_icon,null);

            imageShare.setImageDrawable(getResources().getDrawable(R.drawable.butler_share_icon));

            imageShare.setContentDescription(getString(R.string.butler_button_chat_share));


            imageShare.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    shareItem();
                    removeMultiChoiceHighlight();
                    invalidateOptionsMenu();
                }
            });


            shareItem.setActionView(imageShare);

            title =  getString(R.string.butler_qtd_items, qtdItemsSelected);

        }else{

            getMenuInflater().inflate(R.menu.butler_chat_menu, menu);

            menuClose = menu.findItem(R.id.butler_menu_end_chat);

            final TextView view = (TextView) li.inflate(R.layout.butler_menu_item,null);

            view.setOnClickListener(mEndChatClickListener);

            menuClose.setActionView(view);

            // Hide end chat button based on internet
            final boolean isInternetConnected = Util.isInternetConnected(this);

            // Show or hide menuClose
            menuClose.setVisible(isInternetConnected);

            // Runs only after menuClose exists, so the state methods can change its visibility.
            // Because handleStartChatState also reloads messages, every rebuild of the normal menu
            // rereads the database.
            handleStartChatState();

            title = getResources().getString(R.string.butler_chat_with);

        }

        this.mTxtToolBarTitleTextView.setText(title);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and is routed through
        // onBackPressed, so it follows the same selection, close and exit rules. Every path still
        // returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                ConciergeSAManager.getInstance().eventLog("S000P903", "S000P9052");
                onBackPressed();
                break;
            default:
                LogButler.print("Resource not found");
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion


    //region Request
    private void requestStartChat() {
        // A null task means onDestroy has already cancelled it, and then no chat is started. While
        // a previous start is RUNNING, taps are ignored. Otherwise chat notifications are hidden
        // and a new task object is run, since an AsyncTask executes only once.
        if (mPostStartChatTask != null) {
            if (mPostStartChatTask.getStatus() != AsyncTask.Status.RUNNING) {
                ConciergeSAManager.getInstance().eventLog("S000P903", "S000P9053");
                // Hide all chat notifications related to action generated outside
                Notification.hideChatNotifications();
                mPostStartChatTask = new PostStartChatTask(listenerStartChat);
                mPostStartChatTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }
        }
    }
    //endregion


    //region Methods
    private void handleMenuClose() {
        // Offline, the tap does nothing. Online, it records that the chat should close without
        // leaving the screen and shows the close dialog; code 1006 in onPositiveButtonClick then
        // calls requestCloseChat(false).
        if (Util.isInternetConnected(this)) {
            ConciergeSAManager.getInstance().eventLog("S000P903", "S000P9051");
            mCloseAndExitChat = false;
            mDialogManager.showCloseChatFragment(getSupportFragmentManager());
        }
    }

    /**
     * Back-navigation counterpart of handleMenuClose. Online, it shows the same dialog but sets
     * the exit flag to true. Offline, the activity finishes at once without any close request.
     */
    private void handleExitChat() {
        if (Util.isInternetConnected(this)) {
            mCloseAndExitChat = true;
            mDialogManager.showCloseChatFragment(getSupportFragmentManager());
        }else{
            // No need to end the chat once there is no internet connection
            finish();
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow. The built-in title is
     * blanked so that only the custom title TextView shows text, and onCreateOptionsMenu later
     * retitles that view.
     */
    private void customizeToolbar() {
        final Toolbar toolbar = findViewById(R.id.butler_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        mTxtToolBarTitleTextView = toolbar.findViewById(R.id.butler_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);

        mTxtToolBarTitleTextView.setText(getResources().getString(R.string.butler_chat_with));
    }

    /**
     * Looks up views, wires the send and start buttons and the adapter, loads messages, sets up
     * the toolbar and attaches the typing watchers. mList gets a new list before the adapter is
     * created, so the adapter is built over that instance. The two receivers are only created
     * here; onResume registers them.
     */
    private void initView() {
        this.mChatList = findViewById(R.id.butler_chat_list);
        this.mBtnSend = findViewById(R.id.butler_btn_send);
        this.mBtnStartChat = findViewById(R.id.butler_btn_start_chat);

        this.mBtnStartChat.setText(R.string.butler_chat_start_button_message);
        this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_start_button_color));
        this.mBtnStartChat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.butler_dialog_body_text));

        this.mTxtStatusTyping = findViewById(R.id.butler_ly_StatusTyping);

        this.mInputTextContainer = findViewById(R.id.butler_input_text_container);
        this.mInputText = findViewById(R.id.butler_input_text);


        this.mBtnSend.setOnClickListener(mSendBtnClickListener);
        this.mBtnStartChat.setOnClickListener(mStartChatClickListener);

        // No internet warning
        this.mNoInternetContainer = findViewById(R.id.butler_no_internet_container);
        this.mNoInternetAvailable = findViewById(R.id.butler_no_internet_available);

        this.mList = new ArrayList<>();
        this.mChatAdapter = new ChatAdapter(this, mList);

        this.mChatList.setAdapter(mChatAdapter);

        this.mChatAdapter.setOnSelectionListener(this);

        reloadMessagesFromDb();

        // Toolbar
        customizeToolbar();
        invalidateOptionsMenu();

        this.mListenerChat = new ListenerChat();
        this.mListenerCloseChat = new ListenerCloseChat();

        setConnectionListener(this);

        prepareEditTextChange(this.mInputText);
        prepareEditTextExit(this.mInputText);
    }

    /**
     * Rebuilds mList from the database only when something changed: the stored count differs from
     * the displayed count, or the pending queue is empty while messages were counted as unsent.
     * Example: 6 shown, 6 stored, no pending rows and a counter of 1 triggers a rebuild and resets
     * the counter to 0. Example: 6 shown and 7 stored triggers a rebuild and sets the counter to
     * the current pending count.
     */
    private void reloadMessagesFromDb() {
        boolean hasNewsItens = false;

        this.mDbMessagesList = DatabaseController.getInstance().getAllMessageToChat();
        List<WrittenMessage> mListNotSent = DatabaseController.getInstance().getAllPendingMessage();

        if (mDbMessagesList.size() != mList.size()) {
            hasNewsItens = true;

        }

        // Catches pending messages that left the pending queue without changing the total count,
        // so their rows are redrawn.
        if(mListNotSent !=null && mListNotSent.isEmpty() && mAllMessageNotSentQtd > 0){
            hasNewsItens = true;
        }

        if (hasNewsItens) {
            mList.clear();
            mList.addAll(mDbMessagesList);

            LogButler.print("sizeMessages==>" + mList.size());

            mAllMessageNotSentQtd= mListNotSent.size();

            mChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers the close-result receiver on the app-local broadcast manager; onPause unregisters
     * it.
     */
    private void registerCloseChatReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("br.org.elmetec.butler.ACTION_RESULT_CLOSE_CHAT_SERVICE");

        LocalBroadcastManager.getInstance(this).registerReceiver(mListenerCloseChat, filter);
    }

    /**
     * Registers both receivers, then lets the database decide the UI. With an open chat, an
     * UNDEFINED state checks whether a butler joined; any other state is reapplied as it was.
     * Messages are then reloaded and the service is asked for new ones. Without an open chat, the
     * closed UI is shown and the service gets a stop command. Finally the typing line, the read
     * markers and the service registration (command 0) are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final IntentFilter filter = new IntentFilter();

        filter.addAction("br.org.elmetec.butler.ACTION_RESULT_SYNC_CHAT_SERVICE");

        LocalBroadcastManager.getInstance(this).registerReceiver(mListenerChat, filter);

        registerCloseChatReceiver();

        Chat chatOpened = DatabaseController.getInstance().getChatOpened();

        // A chat is treated as running here only when its status is 0. Any other status, or no
        // chat at all, takes the closed path.
        if (chatOpened != null && chatOpened.getStatus() == 0) {
            // Chat already opened

            if (mCurrentChatState == ChatState.UNDEFINED) {
                // Needed to check if any butler has joined while the app was closed
                if (hasButlerJoinedChat(chatOpened.getId())) {
                    showActiveChatUI();
                } else {
                    showWaitingForButlerChatUI();
                }
            } else if (mCurrentChatState == ChatState.WAITING_FOR_BUTLER) {
                showWaitingForButlerChatUI();
            } else {
                showActiveChatUI();
            }

            reloadMessagesFromDb();

            requestMessages();
        } else {
            showClosedChatUI();
            stopChatService();
            reloadMessagesFromDb();
        }

        handleTyping();

        updateAllMessagesReader();

        setupService(0);
    }
    //endregion


    //region ChatState
    @Override
    protected void handleInternetConnection(boolean isInternetConnected) {
        // Online, the start button is enabled again; offline, it is disabled and the end-chat item
        // is hidden. While WAITING_FOR_BUTLER the text color is left alone, so the waiting color
        // set by showWaitingForButlerChatUI stays. handleNoChatOpened then matches input and menu
        // to the database, and handleTyping hides the typing line when offline.
        super.handleInternetConnection(isInternetConnected);

        // Enable or disable the start chat button
        if (isInternetConnected) {
            this.mBtnStartChat.setEnabled(true);

            if (mCurrentChatState != ChatState.WAITING_FOR_BUTLER) {
                this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_start_button_color));
            }
        } else {
            this.mBtnStartChat.setEnabled(false);

            if (mCurrentChatState != ChatState.WAITING_FOR_BUTLER) {
                this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_start_button_color_disabled));
            }

            if (this.menuClose != null) {
                this.menuClose.setVisible(false);
            }
        }

        // Show or hide menuClose
        handleNoChatOpened();
        handleTyping();
    }

    /**
     * Unregisters the two receivers registered in onResume. It then sends command 1 with this
     * class name to the service's registration action, where onResume sent command 0.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (this.mListenerChat != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mListenerChat);
        }

        if (this.mListenerCloseChat != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mListenerCloseChat);
        }

        setupService(1);
    }

    /**
     * The selection is cleared first. Any of the three tasks that is still RUNNING is then
     * cancelled with interruption and its field set to null; a null start task also makes
     * requestStartChat ignore later calls.
     */
    @Override
    protected void onDestroy() {

        removeMultiChoiceHighlight();

        super.onDestroy();

        if (mPostStartChatTask != null && mPostStartChatTask.getStatus() == AsyncTask.Status.RUNNING) {
            mPostStartChatTask.cancel(true);
            mPostStartChatTask = null;
        }

        if (this.mPostSendStartTypingTask != null && this.mPostSendStartTypingTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.mPostSendStartTypingTask.cancel(true);
            this.mPostSendStartTypingTask = null;
        }

        if (this.mPostSendStopTypingTask != null && this.mPostSendStopTypingTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.mPostSendStopTypingTask.cancel(true);
            this.mPostSendStopTypingTask = null;
        }
    }


    /**
     * Switches to CLOSED. Input and send are hidden and disabled, any draft text is cleared, the
     * end-chat item is hidden, and the start button is shown, enabled and colored according to
     * connectivity. The keyboard is dismissed only when some view has focus, because the window
     * token is taken from that view. The list gets a 230 px bottom margin here, compared with 40
     * px in showActiveChatUI.
     */
    private void showClosedChatUI() {
        mCurrentChatState = ChatState.CLOSED;

        this.mInputTextContainer.setVisibility(View.GONE);

        this.mInputText.setVisibility(View.GONE);
        this.mBtnSend.setVisibility(View.GONE);
        this.mBtnSend.setEnabled(false);

        this.mInputText.setEnabled(false);
        this.mInputText.setText("");

        if (this.menuClose != null) {
            this.menuClose.setVisible(false);
        }

        this.mBtnStartChat.setText(R.string.butler_chat_start_button_message);

        // Verify the internet connection
        final boolean isInternetConnected = Util.isInternetConnected(this);

        //Show or Hide the Button Start to Chat
        this.mBtnStartChat.setEnabled(isInternetConnected);
        this.mBtnStartChat.setVisibility(View.VISIBLE);

        // Show or Hide the Color the Button Start to Chat
        if (isInternetConnected) {
            this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_start_button_color));
        } else {
            this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_start_button_color_disabled));
        }

        this.mBtnStartChat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.butler_dialog_body_text));

        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mChatList.getLayoutParams();
        params.setMargins(0, 0, 0, 230);
        mChatList.setLayoutParams(params);
    }

    /**
     * Switches to WAITING_FOR_BUTLER. The start button stays disabled and shows the waiting text
     * with its own color and size; input and send are hidden. The end-chat item is shown when
     * online but not hidden when offline, and the list margin keeps its previous value.
     */
    private void showWaitingForButlerChatUI() {
        mCurrentChatState = ChatState.WAITING_FOR_BUTLER;

        final boolean isInternetConnected = Util.isInternetConnected(this);

        if (this.menuClose != null) {
            if (isInternetConnected) {
                this.menuClose.setVisible(true);
            }
        }

        this.mBtnStartChat.setText(R.string.butler_chat_waiting_message);
        this.mBtnStartChat.setTextColor(getResources().getColor(R.color.butler_chat_wait_text));
        this.mBtnStartChat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.butler_dialog_body_text_wait));
        this.mBtnStartChat.setEnabled(false);

        this.mInputTextContainer.setVisibility(View.GONE);

        this.mBtnSend.setVisibility(View.GONE);
        this.mBtnSend.setEnabled(false);

        this.mInputText.setVisibility(View.GONE);
        this.mInputText.setEnabled(false);
    }

    /**
     * Switches to ACTIVE. The start button becomes INVISIBLE, so it still takes up layout space,
     * and the list's bottom margin drops to 40 px. Input and send are shown and enabled. The
     * stored dialog event is removed from the database, and notifications 3002 and 3003 are
     * cleared.
     */
    private void showActiveChatUI() {
        mCurrentChatState = ChatState.ACTIVE;

        final boolean isInternetConnected = Util.isInternetConnected(this);

        if (this.menuClose != null) {
            if (isInternetConnected) {
                this.menuClose.setVisible(true);
            }
        }

        this.mBtnStartChat.setVisibility(View.INVISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mChatList.getLayoutParams();
        params.setMargins(0, 0, 0, 40);
        mChatList.setLayoutParams(params);

        this.mInputTextContainer.setVisibility(View.VISIBLE);

        this.mBtnSend.setVisibility(View.VISIBLE);
        this.mBtnSend.setEnabled(true);

        this.mInputText.setVisibility(View.VISIBLE);
        this.mInputText.setEnabled(true);
        // Clear Dialog Show Event
        DatabaseController.getInstance().removeEventShowDialog();

        Notification.hideNotification(3002);
        Notification.hideNotification(3003);
    }

    /**
     * Enables input and send only when the database has an active chat. The end-chat item follows
     * the same rule but is made visible only when online; with no chat it is always hidden.
     */
    private void handleNoChatOpened() {
        final boolean hasChatOpened = DatabaseController.getInstance().existsActiveChat();
        final boolean isInternetConnected = Util.isInternetConnected(this);

        if (hasChatOpened) {
            this.mInputText.setEnabled(true);
            this.mBtnSend.setEnabled(true);

            if (menuClose != null) {
                if (isInternetConnected) {
                    menuClose.setVisible(true);
                }
            }
        } else {
            this.mInputText.setEnabled(false);
            this.mBtnSend.setEnabled(false);
            if (menuClose != null) {
                menuClose.setVisible(false);
            }
        }
    }
    //endregion


    //region Service
    private void requestMessages() {
        // Sends command 0 on the start-chat action. It is called after resuming with an open chat,
        // after a successful start, and after each stored message.
        Intent intentService = new Intent(this, ChatService.class);
        intentService.setAction("br.org.elmetec.butler.ACTION_START_CHAT_SERVICE");
        intentService.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 0);

        startService(intentService);
    }

    /**
     * Sends command 3 on the close-chat action, with a flag saying whether the activity should
     * finish afterwards. A progress dialog is shown only when online, and ListenerCloseChat hides
     * the last shown dialog when the result arrives.
     */
    private void requestCloseChat(boolean exitChat) {
        Intent intentService = new Intent(ChatActivity.this, ChatService.class);
        intentService.setAction("br.org.elmetec.butler.ACTION_CLOSE_CHAT_ACTIVITY");
        intentService.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 3);

        intentService.putExtra("br.org.elmetec.butler.KEY_EXIT_CHAT", exitChat);

        startService(intentService);

        if (Util.isInternetConnected(getApplicationContext())) {
            mDialogManager.showProgressDialog(getSupportFragmentManager());
        }
    }

    /**
     * Maps a failed start-chat header code to a dialog. TIMEOUT and NO_CONNECTION_AVAILABLE share
     * the no-connection dialog, and SSL_FAIL shows the wrong-date dialog and is logged. Any other
     * code shows the server-error dialog, with the code passed through MessageErrorUtil.
     */
    private void showMessageError(RequestResultCode code) {
        switch (code) {
            case TIMEOUT:
            case NO_CONNECTION_AVAILABLE:
                mDialogManager.showNoConnectionFragment(getSupportFragmentManager(),
                        MessageErrorUtil.GENESYS(code.getCode()));
                break;
            case SSL_FAIL:
                mDialogManager.showWrongDateFragment(getSupportFragmentManager());
                LogButler.print("SSL FAIL:" + code.getCode());
                break;
            default:
                mDialogManager.showServerErrorFragment(getSupportFragmentManager(),
                        MessageErrorUtil.GENESYS(code.getCode()));
                break;
        }
    }

    /**
     * Same action as requestMessages but with command 1. It is sent whenever the database shows no
     * active chat.
     */
    private void stopChatService() {
        Intent intentService = new Intent(this, ChatService.class);
        intentService.setAction("br.org.elmetec.butler.ACTION_START_CHAT_SERVICE");
        intentService.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 1);

        startService(intentService);
    }

    /**
     * Sends this activity's class name to the service's registration action: command 0 from
     * onResume and command 1 from onPause.
     */
    private void setupService(int command) {
        Intent intentService = new Intent(this, ChatService.class);
        intentService.setAction("br.org.elmetec.butler.ACTION_REGISTER_ACTIVITY");
        intentService.putExtra("br.org.elmetec.butler.EXTRA_ACTION_CLASSNAME_ACTIVITY", ChatActivity.class.getName());
        intentService.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", command);

        startService(intentService);
    }
    //endregion


    //region Listeners
    @Override
    public void onConnectionChanged(boolean isInternetConnected) {
        handleInternetConnection(isInternetConnected);
    }

    /**
     * @param positiveCode é o codigo do evento de clique no botao positivo do dialog.
     */
    @Override
    public void onPositiveButtonClick(int positiveCode) {
        // For 1006, the chat is closed with the exit flag chosen earlier by handleMenuClose or
        // handleExitChat. Codes 1010 and 1011 both go to handleWaitingChat. Whatever the code,
        // mLastShowDialogEvent returns to NO_DIALOG afterwards.
        switch (positiveCode) {
            case 1006:
                mDialogManager.hideLastShownDialog(getSupportFragmentManager());
                requestCloseChat(mCloseAndExitChat);
                break;
            case 1010:
            case 1011:
                mDialogManager.hideLastShownDialog(getSupportFragmentManager());
                handleWaitingChat();
                break;
            default:
                LogButler.print("Dialog not found");
                break;
        }

        //region Clear Dialog Shown
        mLastShowDialogEvent = NO_DIALOG;
        //endregion
    }

    /**
     * @param negativeCode é o codigo do evento de clique no botao de fechar do dialog.
     */
    @Override
    public void onNegativeButtonClick(int negativeCode) {
        // For 1006 the dialog is only dismissed, and the chat stays open. Codes 1010 and 1011 go
        // to handleGiveUpChat, which closes the chat without finishing the activity.
        switch (negativeCode) {
            case 1006:
                mDialogManager.hideLastShownDialog(getSupportFragmentManager());
                break;
            case 1010:
            case 1011:
                mDialogManager.hideLastShownDialog(getSupportFragmentManager());
                handleGiveUpChat();
                break;
            default:
                LogButler.print("Dialog not found");
                break;
        }

        //region Clear Dialog Shown
        mLastShowDialogEvent = NO_DIALOG;
        //endregion
    }
    //endregion


    //region Get to Chat Action
    private void handleWaitingChat() {
        // Sends command 4 on the close-chat action, without an exit flag; reached from dialog
        // codes 1010 and 1011 on the positive button.
        Intent intentService = new Intent(ChatActivity.this, ChatService.class);
        intentService.setAction("br.org.elmetec.butler.ACTION_CLOSE_CHAT_ACTIVITY");
        intentService.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 4);

        startService(intentService);
    }

    /**
     * Removes the stored dialog event first, then closes the chat with the exit flag false, so
     * ListenerCloseChat keeps the activity open.
     */
    private void handleGiveUpChat() {
        //region Clear Event
        DatabaseController.getInstance().removeEventShowDialog();
        //endregion

        requestCloseChat(false);
    }
    //endregion


    //region Receiver
    private class ListenerChat extends BroadcastReceiver {

        /**
         * Handles a sync result. The state UI and message list are refreshed first. If the chat is
         * gone from the database, the closed UI is forced and a stop command sent; a WAITING chat
         * switches to ACTIVE once the database records a butler join. Waiting dialogs, the typing
         * line and read markers are updated afterwards. The status extra is only logged, so the UI
         * follows the database whether or not the sync succeeded.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("br.org.elmetec.butler.ACTION_RESULT_SYNC_CHAT_SERVICE")) {

                final boolean isStatusRequestOk = intent.getBooleanExtra("br.org.elmetec.butler.KEY_SYNC_CHAT_STATUS", false);

                handleStartChatState();

                if (!DatabaseController.getInstance().existsActiveChat()) {
                    showClosedChatUI();
                    stopChatService();
                } else {
                    final Chat chatOpened = DatabaseController.getInstance().getChatOpened();

                    if (mCurrentChatState == ChatState.WAITING_FOR_BUTLER && chatOpened != null) {
                        // Check if any butler has joined in the meantime
                        if (hasButlerJoinedChat(chatOpened.getId())) {
                            showActiveChatUI();
                        }
                    }
                }

                handleEventShowDialog();

                handleTyping();

                updateAllMessagesReader();

                LogButler.print("statusRequest::" + isStatusRequestOk);
            }
        }
    }

    /**
     * Handles a close result. Example: exit false, success true, no tracked dialog and no
     * inactivity flag gives the closed UI and no dialog. Success false with the chat still active
     * gives a server-error dialog. Exit true always finishes the activity, even when the request
     * failed.
     */
    private class ListenerCloseChat extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("br.org.elmetec.butler.ACTION_RESULT_CLOSE_CHAT_SERVICE")) {

                final boolean statusCloseChatRequest =
                        intent.getBooleanExtra("br.org.elmetec.butler.KEY_CLOSE_CHAT_REQUEST_RESULT_SUCCESS", false);

                final boolean closeAndExitChat = intent.getBooleanExtra("br.org.elmetec.butler.KEY_EXIT_CHAT", false);

                final boolean chatCanceledByInactivity =
                        intent.getBooleanExtra("br.org.elmetec.butler.KEY_CHAT_CANCELLED_BY_INACTIVITY", false);

                mDialogManager.hideLastShownDialog(getSupportFragmentManager());

                // The closed UI is applied when exiting or when the service reports success. A
                // failed close without exit leaves the current UI in place.
                if (closeAndExitChat || statusCloseChatRequest) {
                    // If the request was wrong for some reason the chat must still remain opened.
                    // And the user keeps seeing the messages
                    showClosedChatUI();
                    reloadMessagesFromDb();
                    stopChatService();
                    handleTyping();
                }

                // If close and exitChat then the activity finishes.
                if (closeAndExitChat) {
                    finish();
                } else {

                    if (statusCloseChatRequest) {

                        // The cancel dialog appears only when a waiting dialog was being tracked
                        // or the service reports that inactivity cancelled the chat.
                        if (mLastShowDialogEvent != NO_DIALOG || chatCanceledByInactivity) {
                            mDialogManager.showChatCancel(getSupportFragmentManager());
                            //region Clear Event Showed
                            mLastShowDialogEvent = NO_DIALOG;
                            //endregion
                        }
                    } else {
                        // A failure is reported only if the database still shows an active chat;
                        // if the chat has already closed there, nothing is shown.
                        if (DatabaseController.getInstance().existsActiveChat()) {
                            mDialogManager.showServerErrorFragment(getSupportFragmentManager(),
                                    MessageErrorUtil.GENESYS(RequestResultCode.UNKNOWN_ERROR.getCode()));
                            //region Clear Event Showed
                            mLastShowDialogEvent = NO_DIALOG;
                            //endregion
                        }
                    }
                }
            }
        }
    }
    //endregion


    //region Tasks
    private RequestTaskListener listenerStartChat = new RequestTaskListener() {

        // The progress dialog shown here is hidden by both onTaskFinished and onTaskCancelled.
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getSupportFragmentManager());
            //region Clear Event Showed
            mLastShowDialogEvent = NO_DIALOG;
            //endregion
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {

            // A null header code only refreshes the typing line. A SUCCESS header with a response
            // body converts the body's status code with RequestResultCode.valueOf. Only
            // CHAT_SUCCESS moves to WAITING_FOR_BUTLER, reloads messages and starts the sync; any
            // other body code shows a server error. A non-SUCCESS header, or a missing body, goes
            // to showMessageError.
            final RequestResultCode requestResultCode = resultValues.getHeaderResponseCode();

            mDialogManager.hideLastShownDialog(getSupportFragmentManager());

            ChatResponse chatResponse = (ChatResponse) resultValues.getRequestResult();

            if (requestResultCode != null) {

                if ((chatResponse != null) &&
                        (requestResultCode == RequestResultCode.SUCCESS)) {

                    RequestResultCode code = RequestResultCode.valueOf(chatResponse.getStatusCode());

                    if (code == RequestResultCode.CHAT_SUCCESS) {
                        showWaitingForButlerChatUI();
                        reloadMessagesFromDb();
                        requestMessages();
                    } else {
                        mDialogManager.showServerErrorFragment(
                                getSupportFragmentManager(),
                                MessageErrorUtil.GENESYS(RequestResultCode.valueOf(chatResponse.getStatusCode()).getCode()));
                    }
                } else {
                    showMessageError(requestResultCode);
                }
            }


            handleTyping();
        }


        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getSupportFragmentManager());
        }
    };
    //endregion


    //region Private Methods
    private boolean hasButlerJoinedChat(long chatId) {
        // Asks the database whether a butler join is recorded for the chat id; onResume and
        // ListenerChat use the answer to move to ACTIVE.
        return DatabaseController.getInstance().hasButlerJoinedChat(chatId);
    }
    //endregion


    //region Event Dialog Show
    private void handleEventShowDialog() {
        // Reads two stored event types for the open chat and keeps at most one waiting dialog on
        // screen. The second dialog takes priority; the first is shown only when no second event
        // exists. When neither exists, any tracked dialog is hidden. Example: broadcasts finding
        // First, First, then Second show the first dialog once, do nothing, then replace it with
        // the second. Each switch hides the previous dialog before showing the next.
        final Chat chatOpened = DatabaseController.getInstance().getChatOpened();

        EventMessage eventDialogWaiting = DatabaseController.getInstance()
                .getEventShowDialog(chatOpened, "ShowFirstDialog");

        EventMessage eventDialogSecondWaiting = DatabaseController.getInstance()
                .getEventShowDialog(chatOpened, "ShowSecondDialog");

        if (eventDialogSecondWaiting != null && mLastShowDialogEvent != SECOND_EVENT_DIALOG) {
            // Hide the last dialog shown and show the second waiting dialog
            mLastShowDialogEvent = SECOND_EVENT_DIALOG;
            mDialogManager.hideLastShownDialog(getSupportFragmentManager());
            mDialogManager.showSecondDialogWaitingInChatFragment(getSupportFragmentManager());
        } else if (eventDialogSecondWaiting == null && eventDialogWaiting != null && mLastShowDialogEvent != FIRST_EVENT_DIALOG) {
            // Hide the last dialog shown and show the first waiting dialog
            mLastShowDialogEvent = FIRST_EVENT_DIALOG;
            mDialogManager.hideLastShownDialog(getSupportFragmentManager());
            mDialogManager.showWaitingInChatFragment(getSupportFragmentManager());
        } else if ((eventDialogWaiting == null && eventDialogSecondWaiting == null) && mLastShowDialogEvent != NO_DIALOG) {
            mDialogManager.hideLastShownDialog(getSupportFragmentManager());
            mLastShowDialogEvent = NO_DIALOG;
        }
    }

    /**
     * Hides the typing line first, so every early exit (no chat, offline, no event, another event
     * type) leaves it hidden. It is shown, with the sender's nickname, only when the latest event
     * for the open chat is TypingStarted.
     */
    private void handleTyping() {

        final Chat chatOpened = DatabaseController.getInstance().getChatOpened();

        this.mTxtStatusTyping.setText("");
        this.mTxtStatusTyping.setVisibility(View.GONE);

        if (chatOpened != null) {
            if (Util.isInternetConnected(ContextController.getInstance().getContext())) {
                EventMessage event = DatabaseController.getInstance()
                        .getLastEventMessage(chatOpened);

                //region Show or hide the typing status from the last event
                if (event != null && event.getType().equals("TypingStopped")) {
                    mTxtStatusTyping.setText("");
                    mTxtStatusTyping.setVisibility(View.GONE);
                } else if (event != null && event.getType().equals("TypingStarted")) {
                    mTxtStatusTyping.setText(getString(R.string.butler_status_typing, event.getNickname()));
                    mTxtStatusTyping.setVisibility(View.VISIBLE);
                }
                //endregion
            }
        }
    }
    //endregion


    //region Menu in different ways
    private void showItemSelected() {
        // A count of 0 or 1 uses the singular string and larger counts the plural one; each string
        // is formatted with the count.
        int qtd = 0;

        if (mChatAdapter != null) {
            qtd = mChatAdapter.getSizeItemSelected();
        }

        final String msg;

        if (qtd <= 1) {
            msg = getString(R.string.butler_one_message_selected, qtd);
        } else {
            msg = getString(R.string.butler_n_messages_selected, qtd);
        }

        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void copyToClipData() {

        if (mChatAdapter != null) {

            // The adapter supplies the selected messages joined in one StringBuilder, and its text
            // becomes a plain-text clip. The count toast is shown before the clip is set.
            StringBuilder itemsSelected = mChatAdapter.getBfItemsSelected();

            LogButler.print("itemsSelected::copy:: " + itemsSelected.toString());

            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

            showItemSelected();

            clipboardManager.setPrimaryClip(ClipData.newPlainText("", itemsSelected.toString()));
        }

    }

    private void shareItem() {

        // Sends the selected text through the system share chooser as text/plain, with an empty
        // subject and butler_share_title as the chooser title.
        StringBuilder itemsSelected = mChatAdapter.getBfItemsSelected();

        final String title = getString(R.string.butler_share_title);
        final String subject = "";

        LogButler.print("itemsSelected::share:: " + itemsSelected.toString());

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        intent.putExtra(Intent.EXTRA_TEXT, itemsSelected.toString());

        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Clears the adapter's selection and the local count together, then rebuilds the menu into
     * chat mode. When the adapter is null nothing happens, and the count keeps its value.
     */
    private void removeMultiChoiceHighlight() {

        if (mChatAdapter != null) {

            mChatAdapter.clearSelection();
            qtdItemsSelected = 0;
            invalidateOptionsMenu();
        }
    }

    //endregion


    //region Cache Data
    private void updateAllMessagesReader() {

        // Marks stored messages as read, clears notification 1001 and sets the stored unread count
        // to 0. It runs on every resume and every sync broadcast.
        DatabaseController.getInstance().updateMessagesNotRead();

        // Hide all Message Notifications
        Notification.hideNotification(1001);
        // Clear size of messages not read
        SharedPreferenceManager.getInstance().setLastSizeMessageReader(0);
    }
    //endregion


    //region States
    private enum ChatState {
        /**
         * UNDEFINED only holds from onCreate until the first show*ChatUI call; onResume treats it
         * as the signal to check for a butler join.
         */
        UNDEFINED,
        CLOSED,
        WAITING_FOR_BUTLER,
        ACTIVE,
    }
    //endregion


    //region Test Of Send Typing
    private void prepareEditTextChange(final EditText inputText) {

        // Each text change starts its own 3 s CountDownTimer, whose 1 s tick does nothing. When a
        // timer finishes, it sends the start-typing signal only if the field still holds non-blank
        // text, the device is online and no start-typing task is RUNNING. Example: three quick
        // keystrokes start three timers; about 3 s later the first launches a task, and the others
        // send again only if that task has already finished.
        if (inputText != null) {

            inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    CountDownTimer timer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {

                            // The field is read when the timer ends, not when it started. Sending
                            // the message within 3 s clears the field, so no signal is sent.
                            if (!inputText.getText().toString().trim().isEmpty()) {

                                // Notify the server that the user is typing
                                if (Util.isInternetConnected(getApplicationContext())) {
                                    if (mPostSendStartTypingTask != null && mPostSendStartTypingTask.getStatus() != AsyncTask.Status.RUNNING) {
                                        mPostSendStartTypingTask = new PostSendStartTypingTask(listenerSendStartTyping);
                                        mPostSendStartTypingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
                                    }
                                }
                            }
                        }
                    };

                    timer.start();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Losing focus sends the stop-typing signal when online and no stop task is RUNNING; gaining
     * focus does nothing.
     */
    private void prepareEditTextExit(final EditText inputText) {
        if (inputText != null) {
            inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Notify the server that the user stopped typing

                        if (Util.isInternetConnected(getApplicationContext())) {
                            if (mPostSendStopTypingTask != null && mPostSendStopTypingTask.getStatus() != AsyncTask.Status.RUNNING) {
                                mPostSendStopTypingTask = new PostSendStopTypingTask(listenerSendStopTyping);
                                mPostSendStopTypingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
                            }
                        }
                    }
                }
            });
        }
    }

    private RequestTaskListener listenerSendStartTyping = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {

        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {

            if (resultValues != null) {
                final RequestResultCode requestResultCode = resultValues.getHeaderResponseCode();
            }
        }

        @Override
        public void onTaskCancelled() {

        }
    };

    private RequestTaskListener listenerSendStopTyping = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {

        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            if (resultValues != null) {
                final RequestResultCode requestResultCode = resultValues.getHeaderResponseCode();

            }
        }

        @Override
        public void onTaskCancelled() {

        }
    };
    //endregion


    //region Listener Of View
    private View.OnClickListener mSendBtnClickListener = new View.OnClickListener() {

        // The keyboard is hidden and the field cleared before the checks, and blank text stops
        // there. With an open chat and user details, a ClientMessage is first stored in the
        // database. Only if the insert returns an id other than -1 is the message appended to
        // mList and counted as unsent. The list is then redrawn, and the service is asked to sync.
        @Override
        public void onClick(View view) {

            if (!TextUtils.isEmpty(mInputText.getText().toString())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

                WrittenMessage messageText = new ClientMessage();
                final String text = mInputText.getText().toString().trim();


                mInputText.setText("");

                final String onlyWhiteSpacesRegex = "\\s+";

                // No sending if only whitespaces
                if (text.replaceAll(onlyWhiteSpacesRegex, "").isEmpty()) {
                    // The field was already cleared above, so blank input is dropped without
                    // leaving any text behind.
                    return;
                }

                final Chat chat = DatabaseController.getInstance().getChatOpened();
                final UserDetails user = DatabaseController.getInstance().getUserDetails();

                if (chat != null) {

                    if (user != null) {

                        messageText.setNickname(user.getName());
                        messageText.setType("Client");
                        messageText.setText(text);
                        messageText.setOrigin(0);
                        // Building a Date from System.currentTimeMillis and reading getTime gives
                        // back the same epoch millisecond value.
                        messageText.setUtcTime((new Date(System.currentTimeMillis())).getTime());
                        messageText.setChatId(chat.getId());

                        // Store the written message locally
                        final long idMessage = DatabaseController.getInstance().insertMessage(messageText);

                        if (idMessage != -1) {
                            // An empty list gets a DateMessage with the same time before the first
                            // entry, so the first message of a new chat appears under a date row.
                            if (mList.size() == 0) {
                                DateMessage date = new DateMessage();
                                date.setUtcTime(messageText.getUtcTime());

                                mList.add(date);
                            }
                            mList.add(messageText);

                            //region Count the message not sent and log the send event
                            mAllMessageNotSentQtd++;

                            ConciergeSAManager.getInstance().eventLog("S000P903", "S000P9055");
                            //endregion
                        }

                        mChatAdapter.notifyDataSetChanged();

                        requestMessages();

                    }
                }


            }
        }
    };


    private View.OnClickListener mStartChatClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // requestStartChat ignores taps while a start request is RUNNING, so repeated taps
            // start at most one request at a time.
            requestStartChat();
        }
    };
    //endregion

    //region Exit Behavior handler

    /**
     * Handles the back action, also used by the toolbar back arrow:
     * 1. If in selection mode, back exits the selection mode
     * 2. If chat is active, back asks to close the chat (or finishes when there is no
     * internet connection).
     * 3. If chat is not active, back closes the chat activity normally.
     */
    @Override
    public void onBackPressed() {

        // Whether a chat is open is read from the database, not from mCurrentChatState. A chat
        // closed by the service therefore lets back leave the screen directly.
        final boolean hasChatOpened = DatabaseController.getInstance().existsActiveChat();

        if (!mChatAdapter.isInSelectMode()) {
            if (hasChatOpened) {
                handleExitChat();
            } else {
                //need to use super to actually finish the activity
                super.onBackPressed();
            }

        } else {
            removeMultiChoiceHighlight();
        }
    }
    //endregion

    //region ChatAdapterClickListener

    /**
     * Work with listener updates in ChatAdapter
     *
     * @param isSelectionGrowing indicates when the selection mode is expanded with an additional
     *                           item
     */
    @Override
    public void onSelectionListener(boolean isSelectionGrowing) {
        // Keeps qtdItemsSelected in step with the adapter, one per event. Rebuilding the menu
        // switches to the copy/share menu when the count rises above 0 and back to the chat menu
        // when it reaches 0. Example: select, select, deselect gives counts 1, 2, 1, and the title
        // is reformatted each time.
        if (mChatAdapter != null) {
            if (isSelectionGrowing) {
                qtdItemsSelected++;
            } else {
                qtdItemsSelected--;
            }
            invalidateOptionsMenu();
        }
    }
    //endregion
}
