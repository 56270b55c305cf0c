/*
 * A Room entity for one row of the chat_messages table, keyed by msgId. It holds text, image,
 * voice and location payloads along with send and read state.
 */
package com.alraro.common.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 聊天消息实体
 *
 * @param msgId          消息唯一ID
 * @param conversationId 会话ID
 * @param uid            用户ID
 * @param type           消息类型
 * @param fromSelf       true=自己发出 false=对方发来
 * @param content        文本内容
 * @param imageUrl       图片 URL
 * @param voiceUrl       语音 URL
 * @param voiceDuration  语音时长
 * @param sendStatus     本地发送状态
 * @param hasRead        是否已读
 */
@Entity(
        tableName = "chat_messages",
        indices = [
                Index(value = ["conversationId", "timestamp"]),
                Index(value = ["msgId"], unique = true)
        ]
)
data class ChatMessageEntity(
    @PrimaryKey val msgId: String,
    val conversationId: String,
    val uid: String,
    val type: Int,
    @get:JvmName("isFromSelf")
    val fromSelf: Boolean,
    val timestamp: Long,
    val content: String?,
    val imageUrl: String?,
    val voiceUrl: String?,
    val voiceDuration: Int,
    /** 位置消息字段：位置描述 */
    val locationAddress: String?,
    /** 位置消息字段：纬度 */
    val locationLat: Double,
    /** 位置消息字段：经度 */
    val locationLng: Double,
    /** 位置消息字段：地图缩放级别 */
    val locationScale: Int,
    val localImagePath: String?,
    val sendStatus: Int,
    @get:JvmName("isHasRead")
    val hasRead: Boolean
)
