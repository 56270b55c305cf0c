/*
 * Stores and reads rows of the chat_messages table through Room's connection API. The constructor
 * builds an insert adapter and an update adapter, each binding the 17 entity fields to statement
 * parameters in the same column order. insertMessages runs the insert adapter over a list inside a
 * writing transaction, and getMessagesByConversation runs queryByConversation read-only, turning
 * each row back into a ChatMessageEntity. Nullable text fields map to SQL NULL and booleans to 1
 * or 0 on the way in, and back again on the way out.
 */
package com.alraro.support;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.alraro.common.db.ChatMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatMessageDao2 implements ChatMessageDao {
    /**
     * Database that performSuspending uses to get a connection for each call.
     */
    private final RoomDatabase __db;
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfChatMessageEntity;
    private final EntityInsertAdapter __insertAdapterOfChatMessageEntity;

    public ChatMessageDao2(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfChatMessageEntity = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with an existing row on a unique key replace
                // it instead of failing the insert.
                return "INSERT OR REPLACE INTO `chat_messages` (`msgId`,`conversationId`,`uid`,`type`,`fromSelf`,`timestamp`,`content`,`imageUrl`,`voiceUrl`,`voiceDuration`,`locationAddress`,`locationLat`,`locationLng`,`locationScale`,`localImagePath`,`sendStatus`,`hasRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 17 in the query's column order; reordering either the columns
            // or these calls would store values in the wrong columns.
            protected void bindEntity(SQLiteStatement statement, ChatMessageEntity entity) {
                if (entity.getMsgId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getMsgId());
                }
                if (entity.getConversationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getConversationId());
                }
                if (entity.getUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUid());
                }
                // Int fields are widened to long because SQLite binds integers as 64-bit; the
                // query side narrows them back with an int cast.
                statement.bindLong(4, (long) entity.getType());
                // Booleans are stored as 1 for true and 0 for false.
                statement.bindLong(5, entity.isFromSelf() ? 1 : 0);
                statement.bindLong(6, entity.getTimestamp());
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getContent());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getImageUrl());
                }
                if (entity.getVoiceUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getVoiceUrl());
                }
                statement.bindLong(10, (long) entity.getVoiceDuration());
                if (entity.getLocationAddress() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getLocationAddress());
                }
                // Doubles and longs are bound directly with no null branch, so these columns
                // always receive a value.
                statement.bindDouble(12, entity.getLocationLat());
                statement.bindDouble(13, entity.getLocationLng());
                statement.bindLong(14, (long) entity.getLocationScale());
                if (entity.getLocalImagePath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getLocalImagePath());
                }
                statement.bindLong(16, (long) entity.getSendStatus());
                statement.bindLong(17, entity.isHasRead() ? 1 : 0);
            }

            @Override
            protected void bind(SQLiteStatement statementBinder, Object obj) {
                // The adapter passes untyped objects; any element that is not a ChatMessageEntity
                // fails this cast.
                bindEntity(statementBinder, (ChatMessageEntity) obj);
            }
        };
        this.__updateAdapterOfChatMessageEntity = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // OR ABORT stops this statement on a constraint clash and undoes its changes; the
                // WHERE clause picks the row by the entity's msgId.
                return "UPDATE OR ABORT `chat_messages` SET `msgId` = ?,`conversationId` = ?,`uid` = ?,`type` = ?,`fromSelf` = ?,`timestamp` = ?,`content` = ?,`imageUrl` = ?,`voiceUrl` = ?,`voiceDuration` = ?,`locationAddress` = ?,`locationLat` = ?,`locationLng` = ?,`locationScale` = ?,`localImagePath` = ?,`sendStatus` = ?,`hasRead` = ? WHERE `msgId` = ?";
            }

            protected void bindEntity(SQLiteStatement statement, ChatMessageEntity entity) {
                if (entity.getMsgId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getMsgId());
                }
                if (entity.getConversationId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getConversationId());
                }
                if (entity.getUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUid());
                }
                statement.bindLong(4, (long) entity.getType());
                statement.bindLong(5, entity.isFromSelf() ? 1 : 0);
                statement.bindLong(6, entity.getTimestamp());
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getContent());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getImageUrl());
                }
                if (entity.getVoiceUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getVoiceUrl());
                }
                statement.bindLong(10, (long) entity.getVoiceDuration());
                if (entity.getLocationAddress() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getLocationAddress());
                }
                statement.bindDouble(12, entity.getLocationLat());
                statement.bindDouble(13, entity.getLocationLng());
                statement.bindLong(14, (long) entity.getLocationScale());
                if (entity.getLocalImagePath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getLocalImagePath());
                }
                statement.bindLong(16, (long) entity.getSendStatus());
                statement.bindLong(17, entity.isHasRead() ? 1 : 0);
                // Position 18 fills the WHERE placeholder with the same msgId as position 1; a
                // null msgId binds NULL, which equals no row in SQL, so nothing is updated.
                if (entity.getMsgId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getMsgId());
                }
            }

            @Override
            protected void bind(SQLiteStatement statementBinder, Object obj) {
                bindEntity(statementBinder, (ChatMessageEntity) obj);
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column binds directly as text, integer or
        // real.
        return Collections.emptyList();
    }

    /**
     * Runs on the connection that performSuspending hands in, inside its transaction.
     */
    private Object doInsert(List list, SQLiteConnection transactor) {
        // The adapter runs the prepared insert once per list element on the given connection.
        this.__insertAdapterOfChatMessageEntity.insert(transactor, list);
        // Returns the Unit value as the result of the suspending insert.
        return UnitValue.INSTANCE;
    }

    @Override
    public Object insertMessages(List list, kotlin.coroutines.Continuation continuation) {
        // Not read-only and wrapped in a transaction, so a list of messages is written together
        // or, if a row fails, not at all.
        return DBUtil.performSuspending(this.__db, false, true, objectRef -> doInsert(list, objectRef), continuation);
    }

    @Override
    public Object getMessagesByConversation(String str, kotlin.coroutines.Continuation continuation) {
        // Read-only and outside a transaction, since the block runs only one SELECT.
        return DBUtil.performSuspending(this.__db, true, false, objectRef -> queryByConversation(str, objectRef), continuation);
    }

    /**
     * Static and public so it needs only a connection; getMessagesByConversation calls it inside
     * performSuspending.
     */
    public static List queryByConversation(String str, SQLiteConnection transactor) {
        // Rows come back oldest first by timestamp; rows with equal timestamps have no set order.
        SQLiteStatement statement = transactor.prepare("SELECT * FROM chat_messages WHERE conversationId = ? ORDER BY timestamp ASC");
        try {
            // A null id binds NULL, and conversationId = NULL is never true in SQL, so the result
            // is then an empty list, not rows with a null conversation.
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, str);
            }
            // Columns are looked up by name, so the table's column order does not matter; a
            // missing column throws before any row is read.
            int msgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "msgId");
            int conversationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "conversationId");
            int uidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int fromSelfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fromSelf");
            int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
            int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
            int imageUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageUrl");
            int voiceUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceUrl");
            int voiceDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceDuration");
            int locationAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationAddress");
            int locationLatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationLat");
            int locationLngIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationLng");
            int locationScaleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationScale");
            int localImagePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "localImagePath");
            int sendStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sendStatus");
            int hasReadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasRead");
            ArrayList arrayList = new ArrayList();
            // step moves one row per pass and returns false after the last one; no matching rows
            // yields an empty list.
            while (statement.step()) {
                // Arguments follow the entity constructor order; text columns read NULL back as
                // null, integer columns are narrowed to int, and 0/1 flags become booleans, e.g. a
                // stored fromSelf of 1 gives true.
                ChatMessageEntity chatMessageEntity = new ChatMessageEntity(
                        statement.isNull(msgIdIndex) ? null : statement.getText(msgIdIndex),
                        statement.isNull(conversationIdIndex) ? null : statement.getText(conversationIdIndex),
                        statement.isNull(uidIndex) ? null : statement.getText(uidIndex),
                        (int) statement.getLong(typeIndex),
                        ((int) statement.getLong(fromSelfIndex)) != 0,
                        statement.getLong(timestampIndex),
                        statement.isNull(contentIndex) ? null : statement.getText(contentIndex),
                        statement.isNull(imageUrlIndex) ? null : statement.getText(imageUrlIndex),
                        statement.isNull(voiceUrlIndex) ? null : statement.getText(voiceUrlIndex),
                        (int) statement.getLong(voiceDurationIndex),
                        statement.isNull(locationAddressIndex) ? null : statement.getText(locationAddressIndex),
                        statement.getDouble(locationLatIndex),
                        statement.getDouble(locationLngIndex),
                        (int) statement.getLong(locationScaleIndex),
                        statement.isNull(localImagePathIndex) ? null : statement.getText(localImagePathIndex),
                        (int) statement.getLong(sendStatusIndex),
                        ((int) statement.getLong(hasReadIndex)) != 0);
                arrayList.add(chatMessageEntity);
            }
            return arrayList;
        } finally {
            // Closed in finally so the statement is released even when a lookup or read throws.
            statement.close();
        }
    }
}
