/*
 * Builds and posts Android notifications through static methods that all take the Context from
 * ContextController. Each public show method reads its title and message from string resources and
 * passes a fixed id to one of three posting helpers, which share createBasicNotificationBuilder.
 * That builder picks the screen opened on tap from the id and, on API 26 and up, registers the
 * "concierge_app" channel. The same ids key the cancel calls, so hideChatNotifications removes
 * what the chat show methods post. The two waiting notifications carry buttons that send commands
 * 3 and 4 to ChatService.
 */
package br.org.elmetec.butler.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.service.ChatService;
import br.org.elmetec.butler.ui.ChatActivity;
import br.org.elmetec.butler.ui.YourExperienceActivity;
import br.org.elmetec.butler.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Notification {

    /**
     * Posts a plain notification. Posting again with the same id replaces the visible one instead
     * of adding a second.
     */
    public static void showNotification(int id, String message, String title) {
        NotificationCompat.Builder builder = createBasicNotificationBuilder(id, message, title);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ContextController.getInstance().getContext());
        notificationManager.notify(id, builder.build());
    }

    /**
     * Adds big-text style so a long message can be expanded instead of cut to one line. With
     * onlyOnce true, reposting under an id that is still showing updates it silently.
     */
    private static void showBigNotification(
            int id,
            String message,
            String title,
            boolean onlyOnce
    ) {
        NotificationCompat.Builder builder = createBasicNotificationBuilder(id, message, title);

        builder.setOnlyAlertOnce(onlyOnce);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message);
        builder.setStyle(bigTextStyle);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ContextController.getInstance().getContext());
        notificationManager.notify(id, builder.build());
    }

    /**
     * Buttons appear in list order, so the give-up action from getWaitForButlerActions comes
     * before the wait action.
     */
    private static void showActionNotification(
            int id,
            String message,
            String title,
            List<NotificationCompat.Action> actionList,
            boolean onlyOnce
    ) {
        NotificationCompat.Builder builder = createBasicNotificationBuilder(id, message, title);

        builder.setOnlyAlertOnce(onlyOnce);
        for (NotificationCompat.Action action : actionList) {
            builder.addAction(action);
        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message);
        builder.setStyle(bigTextStyle);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ContextController.getInstance().getContext());
        notificationManager.notify(id, builder.build());
    }

    /**
     * The id chooses both the target screen and the PendingIntent request code. For example, 3002
     * falls in the chat group, giving code 0 and ChatActivity, while 2001 gives code 1 and
     * YourExperienceActivity. Any other id gives code 1 and the intent from Util.goToMembers.
     */
    private static NotificationCompat.Builder createBasicNotificationBuilder(
            int id,
            String message,
            String title
    ) {

        Context context = ContextController.getInstance().getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Intent intent;
        int requestCode;
        switch (id) {
            // Chat related notifications open the chat screen
            case 1001:
            case 3001:
            case 3002:
            case 3003:
                requestCode = 0;
                intent = new Intent(context, ChatActivity.class);
                break;
            case 2001:
            case 2002:
                requestCode = 1;
                intent = new Intent(context, YourExperienceActivity.class);
                break;
            default:
                requestCode = 1;
                intent = Util.goToMembers(context);
        }
        // CLEAR_TOP closes activities above an already running instance of the target instead of
        // stacking a second copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_UPDATE_CURRENT, notifications whose request code and intent match share one
        // PendingIntent, and the later one overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentText(message);
        builder.setContentTitle(title);
        // Defaults and priority govern sound and heads-up display only below API 26. From API 26
        // on, the channel's importance decides this.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Runs on every build. Registering an existing channel id again only updates its name and
        // description, so the first importance set stays in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "Channel to show a notification in a device API 26 or high";
            CharSequence name = "channel_concierge_app";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("concierge_app", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = ContextController.getInstance().getContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("concierge_app");
            }
        }

        return builder;
    }

    /**
     * Removes only a notification posted under this id with no tag. An id that is not showing is
     * ignored.
     */
    public static void hideNotification(int notificationId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ContextController.getInstance().getContext());
        notificationManager.cancel(notificationId);
    }

    /**
     * Id 3002 routes a tap on the body to ChatActivity, while the two buttons go to ChatService
     * instead.
     */
    public static void showWaitForButlerNotification() {
        Context context = ContextController.getInstance().getContext();
        String title = context.getResources().getString(R.string.butler_app_name);
        String message = context.getResources().getString(R.string.butler_dialog_waiting_message);
        showActionNotification(
                3002,
                message,
                title,
                getWaitForButlerActions(),
                true
        );
    }

    /**
     * Id 1001 opens ChatActivity on tap and carries no buttons.
     */
    public static void showChatActionNotification() {
        Context context = ContextController.getInstance().getContext();
        String title = context.getResources().getString(R.string.butler_chat_action_title);
        String message = context.getResources().getString(R.string.butler_chat_action_content_message);
        showBigNotification(
                1001,
                message,
                title,
                true
        );
    }

    /**
     * Uses 3003, separate from the first waiting notice's 3002, so each can be posted or cancelled
     * on its own.
     */
    public static void showKeepWaitingForButlerNotification() {
        Context context = ContextController.getInstance().getContext();
        String title = context.getResources().getString(R.string.butler_app_name);
        String message = context.getResources().getString(R.string.butler_dialog_waiting_second_message);

        showActionNotification(
                3003,
                message,
                title,
                getWaitForButlerActions(),
                true
        );
    }

    /**
     * Both intents target ChatService with the same action and differ only in the
     * KEY_SERVICE_COMMAND extra: 3 for give up, 4 for wait. Extras are ignored when PendingIntents
     * are matched, so the separate request codes 2 and 3 are what keep them distinct. With one
     * shared code, FLAG_UPDATE_CURRENT would make both buttons send the later command.
     */
    private static List<NotificationCompat.Action> getWaitForButlerActions() {
        Context context = ContextController.getInstance().getContext();
        String waitForButler = context.getResources().getString(R.string.butler_waiting);
        String giveUp = context.getResources().getString(R.string.butler_give_up);

        List<NotificationCompat.Action> actions = new ArrayList<>();

        Intent giveUpIntent = new Intent(context, ChatService.class);
        giveUpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        giveUpIntent.setAction("br.org.elmetec.butler.ACTION_CLOSE_CHAT_ACTIVITY");
        giveUpIntent.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 3);

        Intent waitForButlerIntent = new Intent(context, ChatService.class);
        waitForButlerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        waitForButlerIntent.setAction("br.org.elmetec.butler.ACTION_CLOSE_CHAT_ACTIVITY");
        waitForButlerIntent.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 4);

        PendingIntent pendingGiveUpIntent = PendingIntent.getService(
                context,
                2,
                giveUpIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        PendingIntent pendingWaitForButlerIntent = PendingIntent.getService(
                context,
                3,
                waitForButlerIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Action giveUpAction = new NotificationCompat.Action(R.drawable.butler_notification_dismiss, giveUp, pendingGiveUpIntent);
        NotificationCompat.Action waitForButlerAction = new NotificationCompat.Action(R.drawable.butler_notification_wait, waitForButler, pendingWaitForButlerIntent);

        actions.add(giveUpAction);
        actions.add(waitForButlerAction);

        return actions;
    }

    /**
     * Clears every chat id first, 3001 included, so no waiting notice is left beside the result.
     * The newlines are stripped from the resource text so the message reads as one line.
     */
    public static void showChatCancelledNotification() {
        hideChatNotifications();
        String title = ContextController.getInstance().getContext()
                .getString(R.string.butler_notification_chat_finished_title);
        showBigNotification(
                3001,
                ContextController.getInstance().getContext()
                        .getString(R.string.butler_dialog_chat_cancel_message)
                        .replace("\n", ""),
                title,
                true
        );
    }

    /**
     * Cancelling an id that is not showing does nothing. 1001 is cleared here as well.
     */
    public static void hideChatNotifications() {
        // Cancels the chat group plus id 0. For each id, the cancel has no effect if nothing is
        // posted under it.
        hideNotification(3001);
        hideNotification(3003);
        hideNotification(3002);
        hideNotification(1001);
        hideNotification(0);
    }
}
