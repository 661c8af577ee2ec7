/*
 * Feeds a chat list with five row kinds: client, agent, external, date and app-action messages,
 * with a multi-select mode on top. getView classifies each message with getItemViewType and
 * inflates and caches a ViewHolder under a tag id. It fills the row through the build method for
 * its kind, then repaints the background for the row's current selection state. Selection lives in
 * a map keyed by list position: a long press on a non-action row while nothing is selected starts
 * it, and later taps toggle rows, each change redrawing the list and notifying the listener.
 * getBfItemsSelected turns the selected rows into timestamped text lines in time order.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.chat.ActionMessage;
import br.org.elmetec.butler.model.chat.AgentMessage;
import br.org.elmetec.butler.model.chat.ClientMessage;
import br.org.elmetec.butler.model.chat.DateMessage;
import br.org.elmetec.butler.model.chat.ExternalMessage;
import br.org.elmetec.butler.model.chat.Message;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * Held as passed in, not copied; every lookup reads the caller's current list.
     */
    private final List<Message> messagesList;
    /**
     * Keyed by list position, not by message, so a selection stays with its index. Its entry count
     * is what decides whether selection mode is on.
     */
    private HashMap<Integer, Boolean> mItemSelection = new HashMap<>();
    private OnSelectionListener mOnSelectionListener;
    private Context mContext;

    /**
     * Long.compare avoids the overflow a subtraction of two long times could cause when cast to
     * int.
     */
    private Comparator<Message> comparatorUtcTime = new Comparator<Message>() {
        @Override
        public int compare(Message first, Message second) {
            return Long.compare(first.getUtcTime(), second.getUtcTime());
        }
    };

    public ChatAdapter(final Context context, final List<Message> messagesList) {
        mContext = context;
        this.messagesList = messagesList;
    }

    @Override
    public int getCount() {
        return messagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return messagesList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 through 4, or the list view's recycle
        // pools would be indexed out of range.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins, so a message matching several types gets
        // the earliest one. Anything unmatched is drawn as a date row (3).
        if (messagesList.get(position) instanceof ClientMessage) {
            return 0;
        } else if (messagesList.get(position) instanceof AgentMessage) {
            return 1;
        } else if (messagesList.get(position) instanceof ActionMessage) {
            return 4;
        } else if (messagesList.get(position) instanceof ExternalMessage) {
            return 2;
        } else if (messagesList.get(position) instanceof DateMessage) {
            return 3;
        } else {
            return 3;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Message message = (Message) getItem(position);
        int type = getItemViewType(position);
        ViewHolder viewHolder;

        // New views get a fresh holder; recycled ones carry theirs under the view_holder tag id.
        if (convertView == null) {
            convertView = getTypeView(parent, type);
            viewHolder = createViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.view_holder);
        }

        convertView.setTag(R.id.view_holder, viewHolder);
        // The position is stored on the view because recycled views move between rows; the click
        // listeners below read it at click time instead of relying on the position captured at
        // bind time.
        convertView.setTag(R.id.view_position, position);

        switch (type) {

            case 0: {
                buildClientButlerItem(position, viewHolder, (ClientMessage) message);
                break;
            }
            case 1: {
                buildClientButlerItem(position, viewHolder, (AgentMessage) message);
                break;
            }
            case 2: {
                buildExternalItem(viewHolder, (ExternalMessage) message);
                break;
            }
            case 3: {
                buildDateItem(viewHolder, message);
                break;
            }
            case 4: {

                buildActionButlerItem(position, viewHolder, (ActionMessage) message);
                break;
            }
            default: {
                buildDateItem(viewHolder, message);
                break;
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag(R.id.view_position);

                // Taps only act once selection mode is on, and never on action rows. A tap toggles
                // the row; setNewSelection and removeSelection both redraw the list.
                if (getSizeItemSelected() > 0 && getItemViewType(position) != 4) {

                    if (isSelected(position)) {

                        removeSelection(position);

                    } else {

                        setNewSelection(position, true);
                    }

                    if (mOnSelectionListener != null) {
                        mOnSelectionListener.onSelectionListener(isSelected(position));
                    }

                }


            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Long press only starts selection when none exists; during selection it does
                // nothing except consume the event, since it returns true.
                if (getSizeItemSelected() == 0) {

                    int position = (int) v.getTag(R.id.view_position);

                    // Without a listener, a long press selects nothing.
                    if (mOnSelectionListener != null && getItemViewType(position) != 4) {
                        setNewSelection(position, true);
                        mOnSelectionListener.onSelectionListener(isSelected(position));
                    }
                }

                return true;
            }
        });

        // Runs after the build step so a selected row's highlight overrides the background the
        // build method chose.
        applyMultiChoiceSelection(position, viewHolder);


        return convertView;
    }

    private boolean isSelected(int position) {

        // An entry stored with false counts as not selected, though it still counts toward
        // getSizeItemSelected.
        return mItemSelection.containsKey(position) && mItemSelection.get(position) == true;
    }

    private void applyMultiChoiceSelection(int position, ViewHolder viewHolder) {

        int type = getItemViewType(position);

        // Action rows keep their own look; other views lacking the background layout are skipped.
        if (viewHolder.lnlBackground != null && type != 4) {

            if (isSelected(position)) {

                viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawable(R.drawable.butler_msg_chat_selected_item_bg, null));

            } else {

                // Recycled views may still show the selected highlight, so unselected rows get
                // their normal background back here.
                switch (type) {

                    case 0: {
                        // A failed client message (origin 0) keeps the not-sent background set by
                        // buildClientButlerItem.
                        if (((ClientMessage) messagesList.get(position)).getOrigin() != 0) {
                            viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawable(R.drawable.butler_card_background, null));
                        }
                        break;
                    }
                    case 1: {

                        viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawable(R.drawable.butler_agent_background, null));
                        break;

                    }
                    case 2: {

                        viewHolder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.butler_g, null));

                        break;
                    }
                    case 3: {

                        viewHolder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.butler_g, null));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {

        // Date and action rows are reported as disabled to the list view; the other three kinds
        // are enabled.
        if (getItemViewType(position) != 3 && getItemViewType(position) != 4) {
            return true;
        }
        return false;
    }

    private View getTypeView(ViewGroup parent, int type) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (type) {
            case 0: {
                return inflater.inflate(R.layout.butler_message_client_item, null);
            }
            case 1: {
                return inflater.inflate(R.layout.butler_message_agent_item, null);
            }
            case 2: {
                return inflater.inflate(R.layout.butler_message_external_item, null);
            }
            case 3: {
                return inflater.inflate(R.layout.butler_message_date_item, null);
            }
            case 4: {
                return inflater.inflate(R.layout.butler_message_action_item, null);
            }
            default: {
                return inflater.inflate(R.layout.butler_message_date_item, null);
            }
        }
    }

    private void buildActionButlerItem(int position, ViewHolder viewHolder, ActionMessage actionMessage) {

        // Loads the remote configuration before isActionAllowed is asked below.
        actionMessage.loadRemoteConfig();

        // Resets the activated state, since a recycled view may have been deactivated by a
        // not-allowed or not-installed action.
        setActivatedSelector(viewHolder, true);

        viewHolder.txtNickname.setText(actionMessage.getNickname());

        if (actionMessage.isActionAllowed()) {

            handleAllowedActionMessage(viewHolder, actionMessage);

        } else {

            handleNotAllowedActionMessage(viewHolder);
        }

        // Runs last, so it decides the nickname's final visibility.
        showDifferentNickname(position, viewHolder, actionMessage);
    }

    private void handleOpenAppMessage(ViewHolder viewHolder, ActionMessage actionMessage) {

        if (actionMessage.getTypeAction() == ActionMessage.TypeAction.ACTION_OPEN_APP) {

            // handleIcon reports whether the package is installed. Installed gives the open-app
            // text, an uninstalled app with a store available gives the install text, and
            // otherwise the row is shown as not installed. Other action types leave the row
            // untouched here.
            if (handleIcon(viewHolder, actionMessage)) {

                handleActionMessage(viewHolder, actionMessage, R.string.butler_open_app);

            } else {

                if (!actionMessage.canOpenStore()) {

                    handleNotEnabledActionMessage(viewHolder, actionMessage);

                } else {

                    handleActionMessage(viewHolder, actionMessage, R.string.butler_install_app);
                }

            }

        }

    }

    private boolean handleIcon(ViewHolder viewHolder, ActionMessage actionMessage) {

        Drawable icon;
        boolean iconFound = true;
        try {
            // getApplicationIcon throws NameNotFoundException when no package matches the action,
            // which is how a missing app is detected.
            icon = mContext.getPackageManager().getApplicationIcon(actionMessage.getAction());
        } catch (PackageManager.NameNotFoundException e) {

            iconFound = false;
            // Falls back to a placeholder icon so the row never keeps a recycled view's icon.
            icon = mContext.getResources().getDrawable(R.drawable.butler_agent_noicon_action_selector, null);
            LogButler.printError(e.getMessage(), e);
        }

        viewHolder.appIcon.setImageDrawable(icon);

        return iconFound;
    }

    private void handleActionMessage(ViewHolder viewHolder, ActionMessage actionMessage, int openAppText) {

        final String packageName = actionMessage.getAction();

        viewHolder.txtTitleMessage.setVisibility(View.GONE);
        // The label fills the format argument of the chosen string resource.
        String installMessage = ContextController.getInstance().getContext().getString(openAppText, actionMessage.getLabel());

        viewHolder.txtMessage.setText(installMessage);
        viewHolder.txtMessage.setAllCaps(false);
        // The package name is copied into a final local so the click opens the app from this bind
        // even after the view is recycled.
        viewHolder.lnlBubbleBackgroundInside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConciergeSAManager.getInstance().eventLog("S000P903", "S000P9054");

                Util.openApplication(mContext, packageName);
            }
        });
    }

    private void handleNotAllowedActionMessage(ViewHolder viewHolder) {

        setActivatedSelector(viewHolder, false);

        viewHolder.appIcon.setImageResource(R.drawable.butler_noappinstalled_icon);
        viewHolder.txtTitleMessage.setVisibility(View.GONE);
        viewHolder.txtMessage.setText(R.string.butler_app_not_support);
        viewHolder.txtMessage.setAllCaps(false);
        // Clears any click handler left from a recycled action row, so tapping does nothing.
        viewHolder.lnlBubbleBackgroundInside.setOnClickListener(null);

    }

    private void handleNotEnabledActionMessage(ViewHolder viewHolder, ActionMessage actionMessage) {

        setActivatedSelector(viewHolder, false);

        viewHolder.appIcon.setImageResource(R.drawable.butler_noappinstalled_icon);
        viewHolder.txtTitleMessage.setText(actionMessage.getLabel());
        viewHolder.txtTitleMessage.setVisibility(View.VISIBLE);
        viewHolder.txtTitleMessage.setAllCaps(true);
        viewHolder.txtMessage.setAllCaps(false);
        viewHolder.txtMessage.setText(R.string.butler_app_not_installed);
        viewHolder.lnlBubbleBackgroundInside.setOnClickListener(null);
    }

    private void handleOpenCameraMessage(ViewHolder viewHolder, ActionMessage actionMessage) {

        // This settings icon is replaced by handleIcon just after, with the app's icon or the
        // placeholder.
        viewHolder.appIcon.setImageResource(R.drawable.butler_agent_icon_action_settings_selector);
        final String packageName = actionMessage.getAction();
        handleIcon(viewHolder, actionMessage);

        viewHolder.txtTitleMessage.setVisibility(View.GONE);
        viewHolder.txtMessage.setText(actionMessage.getLabel());
        viewHolder.txtMessage.setAllCaps(false);
        viewHolder.lnlBubbleBackgroundInside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.openCameraInfoSettings(mContext, packageName);
            }
        });
    }

    private void handleOpenSettingsMessage(ViewHolder viewHolder, ActionMessage actionMessage) {

        final String action = actionMessage.getAction();

        viewHolder.appIcon.setImageResource(R.drawable.butler_agent_icon_action_settings_selector);

        viewHolder.txtTitleMessage.setVisibility(View.GONE);
        viewHolder.txtMessage.setText(actionMessage.getLabel());
        viewHolder.txtMessage.setAllCaps(false);
        viewHolder.lnlBubbleBackgroundInside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.openSettings(mContext, action);
            }
        });
    }

    private void handleAllowedActionMessage(ViewHolder viewHolder, ActionMessage actionMessage) {

        switch (actionMessage.getTypeAction()) {

            case ACTION_OPEN_APP: {

                handleOpenAppMessage(viewHolder, actionMessage);
                break;

            }
            case ACTION_OPEN_SETTINGS: {


                handleOpenSettingsMessage(viewHolder, actionMessage);
                break;
            }
            case ACTION_OPEN_CAMERA: {

                handleOpenCameraMessage(viewHolder, actionMessage);
                break;
            }
            default: {

                handleOpenAppMessage(viewHolder, actionMessage);
                break;
            }


        }
    }

    private void setActivatedSelector(ViewHolder viewHolder, boolean value) {

        // Null checks let this run on layouts that lack these views.
        if (viewHolder.lnlBubbleBackgroundInside != null && viewHolder.txtMessage != null) {
            viewHolder.lnlBubbleBackgroundInside.setActivated(value);
            viewHolder.txtMessage.setActivated(value);
        }
    }

    private void buildClientButlerItem(int position, ViewHolder viewHolder, WrittenMessage clientMessage) {

        viewHolder.txtNickname.setText(clientMessage.getNickname());
        viewHolder.txtMessage.setText(clientMessage.getText());
        viewHolder.txtTime.setText(DateUtil.formatViewTime(clientMessage.getUtcTime(), DateUtil.TypeFormatDate.TIME));

        // Used below to compare against the row just above; -1 means this is the first row.
        int pastPosition = position - 1;
        int type = getItemViewType(position);

        switch (type) {

            case 0: {
                // origin 0 marks a message that failed to be sent
                if (clientMessage.getOrigin() == 0) {

                    viewHolder.txtTime.setVisibility(View.INVISIBLE);

                    // Loads the drawable as for the given screen density instead of the device's.
                    viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawableForDensity(R.drawable.butler_client_background_not_sent, 640, null));
                    viewHolder.txtNickname.setTextColor(ContextCompat.getColor(mContext, R.color.butler_message_client_item_cursor_text_color));

                    viewHolder.txtMessage.setTextColor(ContextCompat.getColor(mContext, R.color.butler_chat_message_not_sent));

                } else {

                    viewHolder.txtTime.setVisibility(View.VISIBLE);

                    viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawableForDensity(R.drawable.butler_client_background_sent, 160, null));
                    viewHolder.txtNickname.setTextColor(ContextCompat.getColor(mContext, R.color.butler_message_client_item_cursor_text_color));
                    viewHolder.txtMessage.setTextColor(ContextCompat.getColor(mContext, R.color.butler_message_client_item_text_color));
                }
                break;

            }

            case 1: {
                viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawableForDensity(R.drawable.butler_agent_background, 640, null));
                break;

            }
            default: {
                if (viewHolder.lnlBackground != null)
                    viewHolder.lnlBackground.setBackground(mContext.getResources().getDrawableForDensity(R.drawable.butler_client_background_sent, 640, null));

                break;
            }
        }

        // Hides the nickname when the row above has the same type. showDifferentNickname then
        // replaces this choice with its own.
        if (pastPosition != -1 && getItemViewType(pastPosition) == type) {

            viewHolder.txtNickname.setVisibility(View.GONE);

        } else {

            viewHolder.txtNickname.setVisibility(View.VISIBLE);
        }

        showDifferentNickname(position, viewHolder, clientMessage);
    }

    private void showDifferentNickname(int position, ViewHolder viewHolder, WrittenMessage clientMessage) {

        int pastPosition = position - 1;
        WrittenMessage pastMessage = null;
        // Only a written message directly above counts. For the first row, or one below a date or
        // other non-written row, the nickname is hidden.
        if (pastPosition >= 0 && messagesList.size() > position && messagesList.get(pastPosition) instanceof WrittenMessage) {
            pastMessage = (WrittenMessage) messagesList.get(pastPosition);
        }

        int visibility = View.GONE;
        // Shown only when the nickname differs from the row above: "x" under "y" shows it, "x"
        // under "x" hides it.
        if (pastMessage != null && !pastMessage.getNickname().equals(clientMessage.getNickname())) {
            visibility = View.VISIBLE;
        }
        viewHolder.txtNickname.setVisibility(visibility);
    }

    private void buildExternalItem(ViewHolder viewHolder, WrittenMessage writtenMessage) {

        viewHolder.txtMessage.setText(writtenMessage.getText());
        viewHolder.txtTime.setText(DateUtil.formatViewTime(writtenMessage.getUtcTime(), DateUtil.TypeFormatDate.TIME));

    }

    private void buildDateItem(ViewHolder viewHolder, Message dateMessage) {

        // Date rows reuse txtTime to show the formatted chat date.
        viewHolder.txtTime.setText(DateUtil.formatViewChatDate(mContext, dateMessage.getUtcTime()));

    }

    private ViewHolder createViewHolder(View view) {

        ViewHolder viewHolder = new ViewHolder();
        // Rows of different kinds use different layouts, so some fields stay null for kinds that
        // lack the view.
        viewHolder.txtNickname = view.findViewById(R.id.butler_txtNickname);
        viewHolder.txtMessage = view.findViewById(R.id.butler_txtMsg);
        viewHolder.txtTitleMessage = view.findViewById(R.id.butler_txtTitleMsg);
        viewHolder.txtTime = view.findViewById(R.id.butler_txtTime);
        viewHolder.lnlBackground = view.findViewById(R.id.butler_lnlBubbleBackground);
        viewHolder.lnlBubbleBackgroundInside = view.findViewById(R.id.butler_lnlBubbleBackgroundInside);
        viewHolder.parent = view.findViewById(R.id.butler_parent);
        viewHolder.appIcon = view.findViewById(R.id.butler_appIcon);

        return viewHolder;
    }

    public void setNewSelection(int position, boolean value) {

        // Each call redraws the whole list so the highlight updates.
        mItemSelection.put(position, value);
        notifyDataSetChanged();

    }

    public void removeSelection(int position) {

        mItemSelection.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Also redraws the list, so every row loses its highlight.
     */
    public void clearSelection() {
        if (mItemSelection != null) {
            mItemSelection.clear();
        }
        notifyDataSetChanged();
    }

    public int getSizeItemSelected() {
        // Counts entries regardless of value, so an entry set to false still keeps selection mode
        // on.
        return mItemSelection != null ? mItemSelection.size() : 0;
    }

    private ArrayList<Message> getItemsSelected() {

        ArrayList<Message> selectedItemsList = new ArrayList<>();

        if (mItemSelection != null) {

            for (HashMap.Entry<Integer, Boolean> entry : mItemSelection.entrySet()) {
                int key = entry.getKey();
                boolean value = entry.getValue();

                if (value) {
                    if (messagesList != null) {
                        // Skips positions past the end, which can occur if the list shrank after
                        // selection.
                        if (key < messagesList.size()) {
                            selectedItemsList.add(messagesList.get(key));
                        }
                    }
                }

                // Position 0 already passes the check above when the list is not empty; the
                // contains check keeps it from being added twice.
                if (value && key == 0) {
                    if (messagesList != null) {
                        if (!messagesList.isEmpty() && !selectedItemsList.contains(messagesList.get(key))) {
                            selectedItemsList.add(messagesList.get(key));
                        }
                    }
                }

            }
        }
        // Sorted by UTC time ascending, so the output follows message order, not the order rows
        // were tapped.
        Collections.sort(selectedItemsList, comparatorUtcTime);

        return selectedItemsList;
    }

    public StringBuilder getBfItemsSelected() {
        StringBuilder message = new StringBuilder();

        ArrayList<Message> selectedItemsList = getItemsSelected();
        for (int i = 0; i < selectedItemsList.size(); i++) {

            Message selectedMessage = selectedItemsList.get(i);
            // Each line is "[date hour] nickname: text"; a message that is not a written one gets
            // only "[date hour]". Every line ends with a newline, including the last.
            if (selectedMessage != null) {

                String dateHour = DateUtil.formatViewTime(selectedMessage.getUtcTime(), DateUtil.TypeFormatDate.DATE_HOUR);

                message.append("[");
                message.append(dateHour);
                message.append("]");

                if (selectedMessage instanceof WrittenMessage) {

                    WrittenMessage clientMessage = (WrittenMessage) selectedMessage;
                    String nickName = clientMessage.getNickname();

                    message.append(" ");
                    message.append(nickName);
                    message.append(": ");
                    message.append(clientMessage.getText());

                }
                message.append("\n");
            }

        }

        return message;
    }

    public void setOnSelectionListener(OnSelectionListener listener) {

        mOnSelectionListener = listener;
    }

    public boolean isInSelectMode() {

        // Same test the tap handler uses to decide whether taps toggle selection.
        return getSizeItemSelected() > 0;
    }

    private static class ViewHolder {
        public TextView txtNickname;
        public TextView txtTitleMessage;
        public TextView txtMessage;
        public TextView txtTime;
        public LinearLayout lnlBackground;
        public LinearLayout lnlBubbleBackgroundInside;
        public FrameLayout parent;
        public ImageView appIcon;

    }

    public interface OnSelectionListener {

        /**
         * Receives the tapped row's new state: true when it was just selected, false when it was
         * just cleared.
         */
        void onSelectionListener(boolean isSelected);
    }

}
