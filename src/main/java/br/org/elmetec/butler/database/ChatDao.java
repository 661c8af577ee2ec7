/*
 * Reads and writes the app's local chat store: one table of chat sessions and one of messages,
 * both reached through a single writable SQLiteDatabase opened in the constructor and shared by
 * every method. Writes go through ContentValues built by the private get*ContentValues helpers.
 * Most updates and deletes run inside a begin, setTransactionSuccessful, end transaction, so a
 * thrown error rolls them back. Reads use either query or a raw SELECT assembled by
 * buildSQLWithInClauses, then map cursor rows into WrittenMessage subclasses, EventMessage or Chat
 * objects. Written messages and event rows share the messages table and are told apart only by the
 * text in the type column.
 */
package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.org.elmetec.butler.communication.model.enums.MessageType;
import br.org.elmetec.butler.model.chat.ActionMessage;
import br.org.elmetec.butler.model.chat.AgentMessage;
import br.org.elmetec.butler.model.chat.Chat;
import br.org.elmetec.butler.model.chat.ClientMessage;
import br.org.elmetec.butler.model.chat.EventMessage;
import br.org.elmetec.butler.model.chat.ExternalMessage;
import br.org.elmetec.butler.model.chat.WrittenMessage;
import br.org.elmetec.butler.util.LogButler;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {

    /**
     * Opened once per instance and kept for the instance's whole life; the class never closes it.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Opens the database without a Context; the other constructor passes one to the helper. Either
     * way the handle is writable, because the class both reads and writes through it.
     */
    public ChatDao() {
        mDatabase = new ButlerDatabaseHelper().getWritableDatabase();
    }

    public ChatDao(Context context) {
        mDatabase = new ButlerDatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Marks every row in the messages table as read, since there is no where clause, so events and
     * all message types are touched. Returns true when at least one row changed, so an empty table
     * yields false.
     */
    public boolean updateMessagesNotRead() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("messageRead", 1);

        // setTransactionSuccessful must run before endTransaction in the finally block; if update
        // throws, endTransaction rolls back and the exception reaches the caller.
        mDatabase.beginTransaction();
        int status = 0;
        try {
            status = mDatabase.update("tb_messages", contentValues, null, null);

            // Grava o banco de dados
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
        return status > 0;
    }

    /**
     * Returns the new row id, or -1 when insert fails or when chat is null, because the helper
     * then returns empty ContentValues and no insert is attempted.
     */
    public long insertChat(Chat chat) {
        long response = -1;
        ContentValues contentValues = getChatContentValues(chat);

        if (contentValues.size() > 0) {
            response = mDatabase.insert("tb_chat", null, contentValues);
        }

        return response;
    }

    /**
     * Matches the row by the chat's local _id from getId, not by its chatId field, and rewrites
     * all seven columns the helper sets. Returns the number of rows changed, or -1 for a null
     * chat.
     */
    public long updateChat(Chat chat) {
        long status = -1;

        if (null != chat) {
            ContentValues contentValues = getChatContentValues(chat);

            mDatabase.beginTransaction();
            try {
                status = mDatabase.update("tb_chat", contentValues, "_id = ? ",
                        new String[]{String.valueOf(chat.getId())});

                // Grava o banco de dados
                mDatabase.setTransactionSuccessful();
            } finally {
                mDatabase.endTransaction();
            }
        }

        return status;
    }

    /**
     * A chat counts as open when its status is 0; endChat writes 1. True if at least one such row
     * exists.
     */
    public boolean existChatOpened() {
        boolean response = false;

        Cursor cursor = mDatabase.query("tb_chat", null, "status = ? ",
                new String[]{String.valueOf(0)}, null, null, null);

        if (cursor != null) {
            response = cursor.moveToFirst();
            cursor.close();
        }

        return response;
    }

    /**
     * Same rule as insertChat: a null message gives empty values and -1 without touching the
     * table.
     */
    public long insertMessage(WrittenMessage writtenMessage) {
        long response = -1;
        ContentValues contentValues = getMessageContentValues(writtenMessage);

        if (contentValues.size() > 0) {
            response = mDatabase.insert("tb_messages", null, contentValues);
        }

        return response;
    }

    /**
     * Event rows go into the same table as written messages, but the helper stores them with sent
     * and origin set to 1, which keeps them out of the pending query and out of
     * removeAllLocalMessagesSent.
     */
    public long insertEventMessage(EventMessage eventMessage) {
        long response = -1;
        ContentValues contentValues = getEventMessageContentValues(eventMessage);

        if (contentValues.size() > 0) {
            response = mDatabase.insert("tb_messages", null, contentValues);
        }

        return response;
    }

    /**
     * Deletes both dialog events across all chats, not only the current one, and returns how many
     * rows were removed.
     */
    public long removeEventShowDialog() {
        String whereClause = "type = ?  OR type = ? ";
        String[] whereArgs = new String[]{
                "ShowFirstDialog",
                "ShowSecondDialog"};

        mDatabase.beginTransaction();
        long status = 0;
        try {
            status = mDatabase.delete("tb_messages", whereClause, whereArgs);

            // Grava o banco de dados
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Looks only at rows whose chatId equals the chat's getId, sorted newest utcTime first, and
     * reads just the first row, so the latest match wins. Returns null when nothing matches or
     * when the query throws.
     */
    public EventMessage getEventShowDialog(Chat chat, String eventType) {
        EventMessage response = null;
        String sql;
        Cursor cursor = null;
        String[] whereArgs;

        // eventType picks the names to search: null searches both, the exact first-dialog name
        // searches that one, and any other text, including an unknown name, searches the second.
        if (null == eventType) {
            whereArgs = new String[]{
                    "ShowFirstDialog",
                    "ShowSecondDialog"};
        } else if (eventType.equals("ShowFirstDialog")) {
            whereArgs = new String[]{
                    "ShowFirstDialog"};
        } else {
            whereArgs = new String[]{
                    "ShowSecondDialog"};
        }

        try {
            // With both names and a chat id of 7 this builds SELECT * FROM tb_messages WHERE type
            // IN (?,?) AND chatId = 7 ORDER BY utcTime  DESC . The same array must size the
            // placeholders and be passed as bind args, or the counts will not match.
            sql = buildSQLWithInClauses("tb_messages", "type", whereArgs, String.valueOf(chat.getId()), "utcTime", " DESC ");
            cursor = mDatabase.rawQuery(sql, whereArgs);
            response = getEventMessageFromCursor(cursor);

        } catch (SQLiteException sqliteException) {
            LogButler.printError("Error get message", sqliteException);
        } finally {
            if (cursor != null) {
                // Se o cursor está com referencia de dados, então feche
                cursor.close();
            }
        }

        return response;
    }

    /**
     * Works like updateChat: matches by getId and returns the rows changed, or -1 for null.
     */
    public long updateMessage(WrittenMessage writtenMessage) {
        long status = -1;

        if (null != writtenMessage) {
            ContentValues contentValues = getMessageContentValues(writtenMessage);

            mDatabase.beginTransaction();
            try {
                status = mDatabase.update("tb_messages", contentValues, "_id = ? ",
                        new String[]{String.valueOf(writtenMessage.getId())});

                // Grava o banco de dados
                mDatabase.setTransactionSuccessful();
            } finally {
                mDatabase.endTransaction();
            }
        }

        return status;
    }

    /**
     * Loads the four written-message types from every chat in insertion order by _id; event rows
     * are left out by the IN filter. On a SQLite error the error is logged and the empty list is
     * returned instead of null.
     */
    public List<WrittenMessage> getAllMessage() {
        List<WrittenMessage> list = new ArrayList<>();
        Cursor cursor = null;
        String sql;
        String[] whereArgs = new String[]{
                "Agent",
                "Client",
                "External",
                "Action"};

        try {
            // chatId is null here, so no chat filter is added.
            sql = buildSQLWithInClauses("tb_messages", "type", whereArgs, null, "_id", " ASC ");
            cursor = mDatabase.rawQuery(sql, whereArgs);
            if (cursor != null) {
                list = getMessagesFromCursor(cursor);
            }
        } catch (SQLiteException sqliteException) {
            LogButler.printError("Error get message", sqliteException);
        } finally {
            if (cursor != null) {
                // Se o cursor está com referencia de dados, então feche
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Builds the placeholder list for an IN clause: 3 gives ?,?,? and 1 gives ?. Zero or a
     * negative count gives an empty string.
     */
    private String buildINClauses(int numOfParams) {
        StringBuilder sb = new StringBuilder();

        if (numOfParams >= 1) {
            sb.append("?");

            for (int i = 1; i < numOfParams; i++) {
                sb.append(",?");
            }
        }

        return sb.toString();
    }

    /**
     * Assembles a raw SELECT with one placeholder per whereArgs entry. chatId, orderBy and
     * orderMode are appended as literal text rather than bound; every caller here passes a number
     * from getId or a fixed string.
     */
    private String buildSQLWithInClauses(String tableName, String columnName, String[] whereArgs, String chatId, String orderBy, String orderMode) {
        int numOfRepeat = whereArgs.length;
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append(tableName);
        sb.append(" WHERE ");
        sb.append(columnName);
        sb.append(" IN (");
        sb.append(buildINClauses(numOfRepeat));
        sb.append(")");

        // A null chatId leaves out the chat filter, so rows from all chats match.
        if (null != chatId) {
            sb.append(" AND chatId = ");
            sb.append(chatId);
        }

        sb.append(" ORDER BY ");
        sb.append(orderBy);
        sb.append(" ");
        sb.append(orderMode);
        return sb.toString();
    }

    /**
     * Unread Agent and Action messages from any chat, oldest first. Unlike getAllMessage, this
     * returns null, not an empty list, when the query throws.
     */
    public List<WrittenMessage> getAllMessageNotReader() {
        List<WrittenMessage> list = null;
        Cursor cursor = null;
        String whereClause = "messageRead = ?  AND (type = ?  OR type = ? )";
        // Agent comes from the enum's toString while Action is a literal; both must equal the
        // stored type text for rows to match.
        String[] whereArgs = new String[]{String.valueOf(0), MessageType.Agent.toString(), "Action"};

        try {
            cursor = mDatabase.query("tb_messages",
                    null,
                    whereClause,
                    whereArgs,
                    null,
                    null,
                    "utcTime ASC ");

            list = getMessagesFromCursor(cursor);
        } catch (SQLiteException sqliteException) {
            LogButler.printError("Error get message", sqliteException);
        } finally {
            if (cursor != null) {
                // Se o cursor está com referencia de dados, então feche
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Pending means sent = 0, whatever the type or chat; event rows never match because they are
     * stored with sent 1. Returns null if the query throws.
     */
    public List<WrittenMessage> getAllPendingMessage() {
        List<WrittenMessage> list = null;
        Cursor cursor = null;
        String[] whereArgs = new String[]{String.valueOf(0)};

        try {
            cursor = mDatabase.query("tb_messages",
                    null,
                    "sent = ? ",
                    whereArgs,
                    null,
                    null,
                    null);
            list = getMessagesFromCursor(cursor);
        } catch (SQLiteException sqliteException) {
            LogButler.printError("Error get message", sqliteException);
        } finally {
            if (cursor != null) {
                // Se o cursor está com referencia de dados, então feche
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Maps each row to the WrittenMessage subclass chosen by getTypeByCode and copies nine columns
     * into it. Column indexes are looked up once before the loop. An empty cursor yields an empty
     * list. The cursor is not closed here; callers close it in their finally blocks.
     */
    private List<WrittenMessage> getMessagesFromCursor(Cursor cursor) {
        List<WrittenMessage> messages = new ArrayList<>();

        if (cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex("_id");
            int chatIdColumn = cursor.getColumnIndex("chatId");
            int typeColumn = cursor.getColumnIndex("type");
            int textColumn = cursor.getColumnIndex("text");
            int sentColumn = cursor.getColumnIndex("sent");
            int originColumn = cursor.getColumnIndex("origin");
            int messageReaderColumn = cursor.getColumnIndex("messageRead");
            int nicknameColumn = cursor.getColumnIndex("nickname");
            int utcTimeColumn = cursor.getColumnIndex("utcTime");

            do {
                long id = cursor.getLong(idColumn);
                long chatId = cursor.getLong(chatIdColumn);
                String type = cursor.getString(typeColumn);
                String text = cursor.getString(textColumn);
                String nickname = cursor.getString(nicknameColumn);
                int sent = cursor.getInt(sentColumn);
                int origin = cursor.getInt(originColumn);
                long utcTime = cursor.getLong(utcTimeColumn);
                int messageReader = cursor.getInt(messageReaderColumn);

                // The subclass is chosen from the type text and setType then stores that same
                // text, so the object keeps the raw value even when it fell back to
                // ExternalMessage.
                WrittenMessage message = getTypeByCode(type);
                message.setId(id);
                message.setChatId(chatId);
                message.setType(type);
                message.setText(text);
                message.setNickname(nickname);
                message.setSent(sent);
                message.setOrigin(origin);
                message.setUtcTime(utcTime);
                message.setMessageReader(messageReader);

                messages.add(message);

            } while (cursor.moveToNext() && !cursor.isAfterLast());
        }

        return messages;
    }

    /**
     * Maps the type text to a subclass through a position code: Client gives 1 and a
     * ClientMessage, while unmatched text such as an event name gives -1 and falls to the default
     * ExternalMessage. The comparison is case-sensitive.
     */
    private WrittenMessage getTypeByCode(String type) {

        int position = -1;

        if (type.equals("Agent")) {
            position = 0;
        } else if (type.equals("Client")) {
            position = 1;
        } else if (type.equals("Action")) {
            position = 2;
        } else if (type.equals("External")) {
            position = 3;
        }

        WrittenMessage typeName;

        switch (position) {

            case 0: // Agent
                typeName = new AgentMessage();
                break;
            case 1: // Client
                typeName = new ClientMessage();
                break;
            case 2: // Action
                typeName = new ActionMessage();
                break;
            case 3: // External
                typeName = new ExternalMessage();
                break;
            default: // Outros tipos são tratados como External
                typeName = new ExternalMessage();
                break;

        }

        return typeName;
    }

    /**
     * A null chat gives empty values, which the insert path treats as nothing to write. _id is
     * never put, so updates leave a row's key unchanged.
     */
    private ContentValues getChatContentValues(Chat chat) {
        ContentValues contentValuesChat = new ContentValues();
        if (null != chat) {

            contentValuesChat.put("chatId", chat.getChatId());
            contentValuesChat.put("secureKey", chat.getSecureKey());
            contentValuesChat.put("alias", chat.getAlias());
            contentValuesChat.put("userId", chat.getUserId());
            contentValuesChat.put("utcTime", chat.getUtcTime());
            contentValuesChat.put("transcriptPosition", chat.getTranscriptPosition());
            contentValuesChat.put("status", chat.getStatus());
        }

        return contentValuesChat;
    }

    /**
     * The id is left out; updateMessage uses it to find the row instead.
     */
    private ContentValues getMessageContentValues(WrittenMessage writtenMessage) {
        ContentValues contentValuesMessage = new ContentValues();
        if (null != writtenMessage) {

            contentValuesMessage.put("chatId", writtenMessage.getChatId());
            contentValuesMessage.put("type", writtenMessage.getType());
            contentValuesMessage.put("text", writtenMessage.getText());
            contentValuesMessage.put("sent", writtenMessage.getSent());
            contentValuesMessage.put("origin", writtenMessage.getOrigin());
            contentValuesMessage.put("nickname", writtenMessage.getNickname());
            contentValuesMessage.put("messageRead", writtenMessage.getMessageReader());
            contentValuesMessage.put("utcTime", writtenMessage.getUtcTime());
        }

        return contentValuesMessage;
    }

    /**
     * Event rows carry no text, so only five of the event's own fields are copied.
     */
    private ContentValues getEventMessageContentValues(EventMessage eventMessage) {
        ContentValues contentValuesMessage = new ContentValues();
        if (null != eventMessage) {

            contentValuesMessage.put("chatId", eventMessage.getChatId());
            contentValuesMessage.put("type", eventMessage.getType());
            contentValuesMessage.put("nickname", eventMessage.getNickname());
            contentValuesMessage.put("messageRead", eventMessage.getMessageReader());
            contentValuesMessage.put("utcTime", eventMessage.getUtcTime());

            // messageRead is put twice and ContentValues keeps the last value per key, so the
            // event's own read flag is replaced by 1. With origin and sent also fixed at 1, event
            // rows are skipped by the pending query and by removeAllLocalMessagesSent, which
            // deletes only origin 0.
            contentValuesMessage.put("origin", 1);
            contentValuesMessage.put("sent", 1);
            contentValuesMessage.put("messageRead", 1);
        }

        return contentValuesMessage;
    }

    /**
     * Returns a Chat built from the open row, status 0. If several rows are open, the loop
     * overwrites the same object for each, so the last row read wins. If none is open, an empty
     * new Chat is returned rather than null.
     */
    public Chat getChatOpened() {
        Cursor cursor = null;
        Chat chat = new Chat();
        cursor = mDatabase.query("tb_chat",
                null,
                "status = ? ",
                new String[]{String.valueOf(0)},
                null,
                null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex("_id");
            int chatIdColumn = cursor.getColumnIndex("chatId");
            int aliasColumn = cursor.getColumnIndex("alias");
            int secureKeyColumn = cursor.getColumnIndex("secureKey");
            int userIdColumn = cursor.getColumnIndex("userId");
            int statusColumn = cursor.getColumnIndex("status");
            int transcriptPositionColumn = cursor.getColumnIndex("transcriptPosition");
            int utcTimeColumn = cursor.getColumnIndex("utcTime");

            do {
                long id = cursor.getLong(idColumn);
                String chatId = cursor.getString(chatIdColumn);
                String alias = cursor.getString(aliasColumn);
                String secureKey = cursor.getString(secureKeyColumn);
                String userId = cursor.getString(userIdColumn);
                int status = cursor.getInt(statusColumn);
                int transcriptPosition = cursor.getInt(transcriptPositionColumn);
                long utcTime = cursor.getLong(utcTimeColumn);

                chat.setId(id);
                chat.setChatId(chatId);
                chat.setAlias(alias);
                chat.setSecureKey(secureKey);
                chat.setUserId(userId);
                chat.setStatus(status);
                chat.setTranscriptPosition(transcriptPosition);
                chat.setUtcTime(utcTime);

            } while (cursor.moveToNext() && !cursor.isAfterLast());
        }

        if (cursor != null) {
            cursor.close();
        }

        return chat;
    }

    /**
     * Closes every chat by setting status to 1 on all rows, with no where clause; afterwards
     * existChatOpened returns false. Returns the number of rows changed.
     */
    public long endChat() {
        long status = -1;

        ContentValues contentValuesChat = new ContentValues();
        contentValuesChat.put("status", 1);

        mDatabase.beginTransaction();
        try {
            status = mDatabase.update("tb_chat", contentValuesChat, null, null);
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Marks every message of any chat or type as sent; after this getAllPendingMessage returns an
     * empty list.
     */
    public long setAllMessageWithSent() {
        long status = -1;

        ContentValues contentValuesMessage = new ContentValues();
        contentValuesMessage.put("sent", 1);

        mDatabase.beginTransaction();
        try {
            status = mDatabase.update("tb_messages", contentValuesMessage, null, null);
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Deletes rows that are sent and have origin 0, keeping unsent rows and everything with origin
     * 1, which includes every event row.
     */
    public long removeAllLocalMessagesSent() {
        long status = -1;
        String whereClause = "sent = ?  AND origin = ? ";
        mDatabase.beginTransaction();
        try {
            status = mDatabase.delete("tb_messages", whereClause, new String[]{String.valueOf(1), String.valueOf(0)});
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Empties the messages table, events included, and returns the number of rows deleted.
     */
    public long removeAllMessages() {
        long status = -1;
        mDatabase.beginTransaction();
        try {
            status = mDatabase.delete("tb_messages", null, null);
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Deletes every chat row; rows in the messages table are not removed by this call.
     */
    public long removeAllChats() {
        long status = -1;
        mDatabase.beginTransaction();
        try {
            status = mDatabase.delete("tb_chat", null, null);
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return status;
    }

    /**
     * Searches both typing names for the chat, newest utcTime first, and reads only the top row,
     * so it reports whichever typing state came last. Returns null when there is none or after a
     * logged SQLite error.
     */
    public EventMessage getLastEventMessage(Chat chat) {
        EventMessage message = null;
        Cursor cursor = null;
        String sql;
        String[] whereArgs = new String[]{
                "TypingStarted",
                "TypingStopped"};

        try {
            sql = buildSQLWithInClauses("tb_messages", "type", whereArgs, String.valueOf(chat.getId()), "utcTime", " DESC ");
            cursor = mDatabase.rawQuery(sql, whereArgs);
            message = getEventMessageFromCursor(cursor);

        } catch (SQLiteException e) {
            LogButler.printError("Error get message", e);
        } finally {
            if (cursor != null) {
                // Se o cursor está com referencia de dados, então feche
                cursor.close();
            }
        }

        return message;
    }

    /**
     * Reads only the first row into a new EventMessage, copying five columns; text, sent, origin
     * and the read flag are not loaded. Returns null for a null or empty cursor and leaves closing
     * the cursor to the caller.
     */
    private EventMessage getEventMessageFromCursor(Cursor cursor) {
        EventMessage eventMessage = null;

        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex("_id");
            int chatIdColumn = cursor.getColumnIndex("chatId");
            int typeColumn = cursor.getColumnIndex("type");
            int nicknameColumn = cursor.getColumnIndex("nickname");
            int utcTimeColumn = cursor.getColumnIndex("utcTime");

            long id = cursor.getLong(idColumn);
            long chatId = cursor.getLong(chatIdColumn);
            String type = cursor.getString(typeColumn);
            String nickname = cursor.getString(nicknameColumn);
            long utcTime = cursor.getLong(utcTimeColumn);


            eventMessage = new EventMessage();
            eventMessage.setId(id);
            eventMessage.setChatId(chatId);
            eventMessage.setType(type);
            eventMessage.setNickname(nickname);
            eventMessage.setUtcTime(utcTime);
        }

        return eventMessage;
    }

    /**
     * True once a ParticipantJoined row exists whose chatId column equals the given value; any
     * other type or chat gives false.
     */
    public boolean hasButlerJoinedChat(long chatId) {
        boolean response = false;

        Cursor cursor = mDatabase.query("tb_messages", null,
                "chatId = ?  AND type = ? "
                , new String[]{String.valueOf(chatId), "ParticipantJoined"},
                null, null, null);

        if (cursor != null){
            response = cursor.moveToFirst();
            cursor.close();
        }

        return response;
    }
}
