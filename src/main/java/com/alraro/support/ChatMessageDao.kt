package com.alraro.support

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alraro.common.db.ChatMessageEntity

/** Chat messages kept on the device (table chat_messages); ChatMessageDao2 is its Room code. */
@Dao
interface ChatMessageDao {
    /** Writes the messages, replacing a stored message with the same msgId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(list: List<ChatMessageEntity>)

    /** A conversation's messages, oldest first. */
    @Query("SELECT * FROM chat_messages WHERE conversationId = :conversationId ORDER BY timestamp ASC")
    suspend fun getMessagesByConversation(conversationId: String): List<ChatMessageEntity>
}
