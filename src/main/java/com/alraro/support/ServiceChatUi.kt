/*
 * One composable keeps the page state: a snapshot list of messages tied to serviceUid, plus the
 * input text. On resume it replaces the list with the loaded conversation while keeping unsent
 * messages. Sending adds a pending message at once, and the send callback either clears its
 * pending flag or removes it. shown turns non-text messages into short labels.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.alraro.im.bean.ImMessageBean

/**
 * The customer-service chat page of ServiceChatActivity: a title bar with back and the service's
 * name, the conversation with the service account as the server keeps it (ImManager, read again
 * each time the page resumes, so the service's replies show) and an input row that sends to it.
 */
object ServiceChatUi {
    @Composable
    fun drawServiceChatPage(
        serviceUid: String,
        serviceName: String,
        serviceAvatar: String,
        onBack: () -> Unit
    ) {
        // Keyed on serviceUid, so switching accounts starts a fresh list. Each add, remove or
        // clear on this state list recomposes the LazyColumn.
        val messages = remember(serviceUid) { mutableStateListOf<ImMessageBean>() }
        // Not keyed, so typed text survives a change of serviceUid.
        val input = remember { mutableStateOf("") }
        LifecycleResumeEffect(serviceUid) {
            // The pending messages are collected when loading completes, not when the request
            // starts.
            ImManager.getInstance().loadMessages(serviceUid) { loaded ->
                // messages still being sent stay at the end
                val sending = messages.filter { it.isLoading }
                messages.clear()
                messages.addAll(loaded)
                messages.addAll(sending)
            }
            // LifecycleResumeEffect requires this block, but there is nothing to release here.
            onPauseOrDispose { }
        }
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Box(Modifier.fillMaxWidth().height(48.dp)) {
                Text(
                    "<",
                    Modifier.align(Alignment.CenterStart).clickable { onBack() }.padding(horizontal = 16.dp),
                    fontSize = 20.sp
                )
                Text(serviceName, Modifier.align(Alignment.Center), fontSize = 17.sp)
            }
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(messages) { message ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (message.isFromSelf) Arrangement.End else Arrangement.Start) {
                        Text(shown(message), Modifier.background(Color(0xFFEFEFEF)).padding(10.dp))
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextField(input.value, { input.value = it }, Modifier.weight(1f))
                Button({
                    val text = input.value.trim()
                    // Input that is only whitespace is ignored and stays in the field. Otherwise
                    // the trimmed text is what gets sent.
                    if (text.isNotEmpty()) {
                        val message = ImMessageBean(serviceUid, text, true)
                        // The message is marked loading before it is added. A reload that arrives
                        // mid-send then keeps it at the end.
                        message.isLoading = true
                        messages.add(message)
                        input.value = ""
                        ImManager.getInstance().sendMessage(serviceUid, message, object : ApiCallback() {
                            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                                message.isLoading = false
                                // Any non-zero code counts as a failure, so the message is removed
                                // and the server's msg is shown. With code 0 it stays in the list
                                // and is no longer loading.
                                if (code != 0) {
                                    messages.remove(message)
                                    ToastUtil.show(msg)
                                }
                            }

                            // A network error removes the message without a toast. The input was
                            // already cleared, so the user must type the text again.
                            override fun onError() {
                                message.isLoading = false
                                messages.remove(message)
                            }
                        })
                    }
                }, Modifier.padding(start = 8.dp)) { Text("发送") }
            }
        }
    }

    /** A message's row text: its text, or what it holds. */
    private fun shown(message: ImMessageBean): String = when (message.type) {
        // Image and voice get fixed labels, and a location shows its address after the label. A
        // text message with null content shows an empty bubble.
        ImMessageBean.TYPE_IMAGE -> "[图片]"
        ImMessageBean.TYPE_VOICE -> "[语音]"
        ImMessageBean.TYPE_LOCATION -> "[位置] " + message.locationAddress
        else -> message.content ?: ""
    }
}
